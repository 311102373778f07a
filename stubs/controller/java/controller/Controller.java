package controller;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the access controller (the server that issues policies to gateways, which is not
 * rebuilt here). A small HTTPS server on 127.0.0.1 with a self-signed certificate that answers the
 * paths the app calls, from the data files in controller/ and from each request. Modules in
 * controller.routes add the paths of each area of the app. It also listens on a UDP port for SPA
 * knocks and keeps what it received.
 *
 * Options: the server type it presents (2: /enclient, the default; 1: /telnelio and /enlink) and
 * the version it reports in its Version (type 2) or Current-Version (type 1) header.
 * Run alone: java controller.Controller [port] [type] [version] [spaPort]
 */
public class Controller {

    /** A handler of one path. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    /** A group of paths of one area of the app. */
    public interface Module {
        void register(Controller controller);
    }

    /** Area modules, loaded when present. */
    private static final String[] MODULES = {
            "controller.routes.SetupRoutes", "controller.routes.LoginRoutes", "controller.routes.CheckRoutes",
            "controller.routes.OtherLoginRoutes", "controller.routes.ResetRoutes", "controller.routes.PortalRoutes",
            "controller.routes.TunnelRoutes", "controller.routes.ApprovalRoutes", "controller.routes.MessageRoutes",
            "controller.routes.ProfileRoutes", "controller.routes.SettingsRoutes", "controller.routes.Type1Routes"};

    public static final Gson GSON = new Gson();

    /** Requests being answered now, by any controller stand-in of this class loader. */
    private static final AtomicInteger serving = new AtomicInteger();
    private final int type;
    private final String version;
    private HttpsServer server;
    private DatagramSocket spaSocket;
    private final Map<String, Handler> exact = new ConcurrentHashMap<>();
    private final Map<String, Handler> prefixes = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, JsonElement> data = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final List<String> enTokens = Collections.synchronizedList(new ArrayList<>());
    private final List<String> spaKnocks = Collections.synchronizedList(new ArrayList<>());
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** Free-form state of the modules (codes sent, statuses kept, ...). */
    public final Map<String, Object> state = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    public Controller(int type, String version) {
        this.type = type;
        this.version = version;
        for (String name : MODULES) {
            try {
                ((Module) Class.forName(name).getDeclaredConstructor().newInstance()).register(this);
            } catch (ClassNotFoundException absent) {
                // that area has no paths yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
    }

    public int type() {
        return type;
    }

    public String version() {
        return version;
    }

    // ------------------------------------------------------------------ lifecycle

    /** Starts HTTPS on 127.0.0.1:port (0 = a free port) and the SPA listener on spaPort (0 = free). */
    public Controller start(int port, int spaPort) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = resource("controller.p12")) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", ex -> {
            serving.incrementAndGet();
            try {
                serve(ex);
            } finally {
                serving.decrementAndGet();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        spaSocket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), spaPort));
        Thread spa = new Thread(this::listenSpa, "controller-spa");
        spa.setDaemon(true);
        spa.start();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (spaSocket != null) spaSocket.close();
    }

    /** Whether any controller stand-in is answering a request now. */
    public static boolean serving() {
        return serving.get() > 0;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public int spaPort() {
        return spaSocket.getLocalPort();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        int type = args.length > 1 ? Integer.parseInt(args[1]) : 2;
        String version = args.length > 2 ? args[2] : "3.2.0";
        int spa = args.length > 3 ? Integer.parseInt(args[3]) : 62201;
        Controller c = new Controller(type, version).start(port, spa);
        System.out.println("controller stand-in: https://127.0.0.1:" + c.port() + " type " + type
                + " version " + version + ", SPA udp " + c.spaPort());
    }

    // ------------------------------------------------------------------ routes

    /** Answers method + exact path (the query is not part of it). */
    public void route(String method, String path, Handler handler) {
        exact.put(method + " " + path, handler);
    }

    /** The handler of method + exact path registered so far (a later module may extend it), or null. */
    public Handler handler(String method, String path) {
        return exact.get(method + " " + path);
    }

    /** Answers method + every path that starts with prefix (path parameters follow it). */
    public void prefix(String method, String prefix, Handler handler) {
        prefixes.put(method + " " + prefix, handler);
    }

    /** Paths the app asked for, as "METHOD /path", in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** How many times that request ("METHOD /path") came in. */
    public long count(String request) {
        return requests().stream().filter(request::equals).count();
    }

    private Handler find(String method, String path) {
        Handler h = exact.get(method + " " + path);
        if (h != null) return h;
        synchronized (prefixes) {
            String best = null;
            for (String key : prefixes.keySet()) {
                if ((method + " " + path).startsWith(key) && (best == null || key.length() > best.length())) best = key;
            }
            return best == null ? null : prefixes.get(best);
        }
    }

    private boolean servedFamily(String path) {
        boolean typeOne = path.startsWith("/telnelio") || path.startsWith("/enlink");
        boolean typeTwo = path.startsWith("/enclient");
        return type == 1 ? !typeTwo : !typeOne;
    }

    private void serve(HttpExchange ex) throws IOException {
        Request req = new Request(this, ex);
        String path = req.path.replaceAll("/{2,}", "/");
        requests.add(req.method + " " + path);
        Reply reply;
        Handler h = servedFamily(path) ? find(req.method, path) : null;
        if (h == null) {
            reply = type == 1 && !servedFamily(path) ? new Reply(404, "<html><body>404 Not Found</body></html>".getBytes(StandardCharsets.UTF_8), "text/html;charset=UTF-8") // a type-1 server has no /enclient API at all
                    : Reply.status(404, "{\"code\":\"404\",\"messages\":\"Not Found\"}");
        } else {
            try {
                reply = h.handle(req);
            } catch (Exception e) {
                e.printStackTrace();
                reply = Reply.status(500, json(fail("500", String.valueOf(e))));
            }
        }
        byte[] body = reply.body;
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.getResponseHeaders().set(type == 1 ? "Current-Version" : "Version", version);
        String requestId = req.header("requestId");
        if (type == 2 && requestId != null && reply.contentType.startsWith("application/json")) {
            String text = new String(body, StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("requestId", requestId);
            ex.getResponseHeaders().set("finger", sha256(text + requestId + "northwind" + requestId));
        }
        for (Map.Entry<String, String> e : reply.headers.entrySet()) ex.getResponseHeaders().add(e.getKey(), e.getValue());
        ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ------------------------------------------------------------------ answers

    /** {"code":"200","messages":"success","data":data} */
    public static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.addProperty("messages", "success");
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    /** {"code":code,"messages":messages} */
    public static JsonObject fail(String code, String messages) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("messages", messages);
        return o;
    }

    public static String json(Object o) {
        return GSON.toJson(o);
    }

    // ------------------------------------------------------------------ data

    /** The data file controller/name.json, loaded once per controller; changes stay in memory. */
    public JsonElement data(String name) {
        return data.computeIfAbsent(name, n -> {
            try (InputStream in = resource(n + ".json")) {
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (IOException | NullPointerException e) {
                throw new IllegalStateException("no data file controller/" + n + ".json", e);
            }
        });
    }

    /** The users of users.json. */
    public JsonArray users() {
        return data("users").getAsJsonObject().getAsJsonArray("users");
    }

    /** The user with this user name, phone or email, or null. */
    public JsonObject user(String nameOrContact) {
        if (nameOrContact == null) return null;
        for (JsonElement e : users()) {
            JsonObject u = e.getAsJsonObject();
            for (String key : new String[]{"username", "mobile", "email"}) {
                if (u.has(key) && nameOrContact.equals(u.get(key).getAsString())) return u;
            }
        }
        return null;
    }

    private static InputStream resource(String name) {
        return Controller.class.getClassLoader().getResourceAsStream("controller/" + name);
    }

    // ------------------------------------------------------------------ keys and sessions

    /** A new key token; its last "-" part (16 characters) is the AES key of passwords sent with it. */
    public String newEnToken() {
        String t = hex(4) + "-" + hex(2) + "-" + hex(8);
        enTokens.add(t);
        return t;
    }

    /**
     * The plain text of a value the app AES-encrypted (CBC/PKCS5, Base64) with the last "-" part
     * of a key token as key and its reverse as IV; tries the given token, else each one issued.
     */
    public String decrypt(String base64, String enToken) {
        List<String> tokens = new ArrayList<>();
        if (enToken != null) tokens.add(enToken);
        synchronized (enTokens) {
            for (int i = enTokens.size() - 1; i >= 0; i--) tokens.add(enTokens.get(i));
        }
        for (String t : tokens) {
            String[] parts = t.split("-");
            String key = parts[parts.length - 1];
            try {
                return aes(Cipher.DECRYPT_MODE, base64, key);
            } catch (Exception wrongKey) {
                // try the next
            }
        }
        return null;
    }

    /** AES/CBC/PKCS5 with key and its reverse as IV; text in and Base64 out, or Base64 in and text out. */
    public static String aes(int mode, String text, String key) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(new StringBuilder(key).reverse().toString().getBytes(StandardCharsets.UTF_8)));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        // a strict decoder: a wrong key whose output happens to end in valid padding rarely gives valid UTF-8 as well
        return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(c.doFinal(Base64.getMimeDecoder().decode(text)))).toString();
    }

    /** Opens a session for the user: returns its access token. */
    public String login(String username) {
        String token = hex(4) + "-" + hex(4) + "-" + hex(8);
        sessions.put(token, username);
        return token;
    }

    /** A refresh token of the session token. */
    public String refreshTokenOf(String token) {
        return refreshTokens.computeIfAbsent(token, t -> "r" + hex(8));
    }

    /** The session token a refresh token belongs to, or null. */
    public String sessionOfRefresh(String refresh) {
        for (Map.Entry<String, String> e : refreshTokens.entrySet()) {
            if (e.getValue().equals(refresh)) return e.getKey();
        }
        return null;
    }

    /** Makes token a session of the user too (e.g. the key token the login was sent with). */
    public void bindSession(String token, String username) {
        sessions.put(token, username);
    }

    /** Ends a session. */
    public void logout(String token) {
        if (token != null) sessions.remove(token);
    }

    /** Ends every session of a user (e.g. after a password change). */
    public void logoutUser(String username) {
        sessions.values().removeIf(username::equals);
    }

    /** The user name of a live session token, or null. */
    public String sessionUser(String token) {
        return token == null ? null : sessions.get(token);
    }

    // ------------------------------------------------------------------ SPA

    /** The SPA knocks received, as the packets' text. */
    public List<String> spaKnocks() {
        synchronized (spaKnocks) {
            return new ArrayList<>(spaKnocks);
        }
    }

    /**
     * Checks a knock "SPA1:nonce:time:access:digest" against the MD5 of a pre-shared key: the
     * digest is the 64-bit FNV-1a hash of passwd:nonce:time:access, as libEnSDK builds it.
     */
    public static boolean knockValid(String packet, String passwdMd5) {
        String[] f = packet.split(":", 5);
        if (f.length != 5 || !"SPA1".equals(f[0])) return false;
        int last = f[4].lastIndexOf(':');
        String access = last < 0 ? f[3] : f[3] + ":" + f[4].substring(0, last);
        String digest = last < 0 ? f[4] : f[4].substring(last + 1);
        long h = 0xcbf29ce484222325L;
        for (byte b : (passwdMd5 + ":" + f[1] + ":" + f[2] + ":" + access).getBytes(StandardCharsets.UTF_8)) {
            h ^= (b & 0xff);
            h *= 0x100000001b3L;
        }
        return String.format("%016x", h).equals(digest);
    }

    private void listenSpa() {
        byte[] buf = new byte[2048];
        while (!spaSocket.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                spaSocket.receive(p);
                spaKnocks.add(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8));
            } catch (IOException closed) {
                return;
            }
        }
    }

    // ------------------------------------------------------------------ helpers

    public String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** A numeric code of n digits (verification codes). */
    public String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    public static String sha256(String s) {
        return digest("SHA-256", s);
    }

    public static String md5(String s) {
        return digest("MD5", s);
    }

    private static String digest(String alg, String s) {
        try {
            byte[] d = MessageDigest.getInstance(alg).digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** One request the app sent. */
    public static class Request {
        public final Controller controller;
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final byte[] raw;
        private final HttpExchange exchange;

        Request(Controller controller, HttpExchange ex) throws IOException {
            this.controller = controller;
            this.exchange = ex;
            this.method = ex.getRequestMethod();
            this.path = ex.getRequestURI().getPath();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int i = pair.indexOf('=');
                    String k = i < 0 ? pair : pair.substring(0, i);
                    String v = i < 0 ? "" : pair.substring(i + 1);
                    query.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int n;
            InputStream in = ex.getRequestBody();
            while ((n = in.read(b)) > 0) out.write(b, 0, n);
            raw = out.toByteArray();
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String body() {
            return new String(raw, StandardCharsets.UTF_8);
        }

        /** The body as a JSON object (an empty one when there is none). */
        public JsonObject json() {
            String b = body().trim();
            if (b.isEmpty() || !b.startsWith("{")) return new JsonObject();
            return JsonParser.parseString(b).getAsJsonObject();
        }

        public String query(String name) {
            return query.get(name);
        }

        /** The bearer token of the request (Authorization, entoken or the Cookie). */
        public String token() {
            String auth = header("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) return auth.substring(7).trim();
            if (header("entoken") != null) return header("entoken");
            String cookie = header("Cookie");
            if (cookie != null) {
                for (String part : cookie.split(";")) {
                    String p = part.trim();
                    if (p.startsWith("Bearer ")) return p.substring(7).trim();
                    if (controller.sessionUser(p) != null) return p;
                }
            }
            return null;
        }

        /** The logged-in user of this request, or null. */
        public JsonObject user() {
            return controller.user(controller.sessionUser(token()));
        }
    }

    /** An answer. */
    public static class Reply {
        public final int status;
        public final byte[] body;
        public final String contentType;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        /** 200 with a JSON body. */
        public static Reply json(Object body) {
            String text = body instanceof String ? (String) body : GSON.toJson(body);
            return new Reply(200, text.getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
        }

        public static Reply status(int status, String jsonText) {
            return new Reply(status, jsonText.getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
        }

        public static Reply html(String html) {
            return new Reply(200, html.getBytes(StandardCharsets.UTF_8), "text/html;charset=UTF-8");
        }

        public static Reply bytes(byte[] body, String contentType) {
            return new Reply(200, body, contentType);
        }

        /** 401 "session ended". */
        public static Reply unauthorized() {
            return status(401, GSON.toJson(fail("401", "Login has expired, please log in again")));
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }
}
