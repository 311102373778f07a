package controller;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stand-in for WeChat's OAuth API (api.weixin.qq.com), a sign-in service that is not rebuilt.
 * It runs as an HTTP proxy on 127.0.0.1: a CONNECT to api.weixin.qq.com:443 is accepted and the
 * TLS inside it is answered with a certificate for that name (wechat.p12, trusted by the test
 * JVM); any other CONNECT target is refused. It answers GET /sns/oauth2/access_token,
 * /sns/oauth2/refresh_token, /sns/auth and /sns/userinfo from its own state: the WeChat accounts
 * of wechat.json, the codes issued when a user approved an app (authorize), and the access and
 * refresh tokens issued for them. A code not issued or used twice, and an unknown token, are
 * refused with WeChat's errcode/errmsg answers.
 */
public class WeChat {
    public static final String HOST = "api.weixin.qq.com";

    private final Map<String, JsonObject> accounts = new HashMap<>();
    /** Codes issued and not yet used, by code: the account. */
    private final Map<String, JsonObject> codes = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> refreshTokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private SSLContext ssl;
    private ServerSocket proxy;

    public WeChat() {
        try (InputStream in = WeChat.class.getClassLoader().getResourceAsStream("controller/wechat.json")) {
            JsonArray list = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("accounts");
            for (JsonElement e : list) accounts.put(e.getAsJsonObject().get("account").getAsString(), e.getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Listens on a free loopback port. */
    public WeChat start() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = WeChat.class.getClassLoader().getResourceAsStream("controller/wechat.p12")) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::accept, "wechat-proxy");
        t.setDaemon(true);
        t.start();
        return this;
    }

    public void stop() {
        try {
            if (proxy != null) proxy.close();
        } catch (IOException ignored) {
        }
    }

    public int port() {
        return proxy.getLocalPort();
    }

    /** The WeChat user (an account of wechat.json) approves the app's sign-in request: a fresh code. */
    public String authorize(String account) {
        JsonObject a = accounts.get(account);
        if (a == null) throw new IllegalArgumentException("no WeChat account " + account);
        String code = token(16);
        codes.put(code, a);
        return code;
    }

    private void accept() {
        while (!proxy.isClosed()) {
            try {
                Socket s = proxy.accept();
                Thread t = new Thread(() -> connection(s), "wechat-connection");
                t.setDaemon(true);
                t.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void connection(Socket s) {
        try (Socket plain = s) {
            String[] head = head(plain.getInputStream());
            if (head == null) return;
            OutputStream out = plain.getOutputStream();
            String[] line = head[0].split(" ");
            if (line.length < 2 || !"CONNECT".equals(line[0]) || !(HOST + ":443").equalsIgnoreCase(line[1])) {
                out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            try (SSLSocket tls = (SSLSocket) ssl.getSocketFactory().createSocket(plain, HOST, 443, true)) {
                tls.setUseClientMode(false);
                tls.startHandshake();
                InputStream in = tls.getInputStream();
                OutputStream tlsOut = tls.getOutputStream();
                String[] request;
                while ((request = head(in)) != null) {
                    byte[] body = answer(request[0]).toString().getBytes(StandardCharsets.UTF_8);
                    tlsOut.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
                            + body.length + "\r\nConnection: keep-alive\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                    tlsOut.write(body);
                    tlsOut.flush();
                }
            }
        } catch (IOException ignored) {
            // the client went away
        }
    }

    /** Reads a request head byte by byte (so no TLS byte after it is taken); its lines, or null at the end. */
    private static String[] head(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            b.write(c);
            String s = b.toString("ISO-8859-1");
            if (s.endsWith("\r\n\r\n")) return s.trim().split("\r\n");
        }
        return null;
    }

    /** The answer to "GET /path?query HTTP/1.1". */
    private JsonObject answer(String requestLine) throws IOException {
        String[] parts = requestLine.split(" ");
        String target = parts.length > 1 ? parts[1] : "";
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        Map<String, String> query = new HashMap<>();
        if (q >= 0) {
            for (String pair : target.substring(q + 1).split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) query.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        if (!"GET".equals(parts[0])) return error(43001, "require GET method");
        switch (path) {
            case "/sns/oauth2/access_token": {
                if (empty(query.get("appid")) || empty(query.get("secret"))) return error(41002, "appid missing");
                if (!"authorization_code".equals(query.get("grant_type"))) return error(40002, "invalid grant_type");
                String code = query.get("code");
                if (empty(code)) return error(41008, "missing code");
                JsonObject a = codes.remove(code);
                if (a == null) return error(40029, "invalid code");
                return tokens(a);
            }
            case "/sns/oauth2/refresh_token": {
                if (empty(query.get("appid"))) return error(41002, "appid missing");
                if (!"refresh_token".equals(query.get("grant_type"))) return error(40002, "invalid grant_type");
                JsonObject a = refreshTokens.get(String.valueOf(query.get("refresh_token")));
                if (a == null) return error(40030, "invalid refresh_token");
                JsonObject o = tokens(a);
                refreshTokens.remove(o.get("refresh_token").getAsString());
                o.addProperty("refresh_token", query.get("refresh_token"));
                return o;
            }
            case "/sns/auth": {
                JsonObject a = accessTokens.get(String.valueOf(query.get("access_token")));
                if (a == null) return error(40001, "invalid credential, access_token is invalid or not latest");
                if (!a.get("openid").getAsString().equals(query.get("openid"))) return error(40003, "invalid openid");
                return error(0, "ok");
            }
            case "/sns/userinfo": {
                JsonObject a = accessTokens.get(String.valueOf(query.get("access_token")));
                if (a == null) return error(40001, "invalid credential, access_token is invalid or not latest");
                if (!a.get("openid").getAsString().equals(query.get("openid"))) return error(40003, "invalid openid");
                JsonObject o = a.deepCopy();
                o.remove("account");
                o.add("privilege", new JsonArray());
                return o;
            }
            default:
                return error(40066, "invalid url");
        }
    }

    /** A new access token and refresh token for the account. */
    private JsonObject tokens(JsonObject a) {
        String access = token(24), refresh = token(24);
        accessTokens.put(access, a);
        refreshTokens.put(refresh, a);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        o.addProperty("expires_in", 7200);
        o.addProperty("refresh_token", refresh);
        o.addProperty("openid", a.get("openid").getAsString());
        o.addProperty("scope", "snsapi_userinfo");
        o.addProperty("unionid", a.get("unionid").getAsString());
        return o;
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", message);
        return o;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
