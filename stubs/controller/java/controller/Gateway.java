package controller;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.google.gson.JsonObject;

/**
 * Stand-in for the gateway: TLS on 127.0.0.1 with the controller's certificate, on one port that
 * also answers a plain HTTP probe (the app's reachability check) and SPA knocks on a UDP port.
 * Two kinds of connection come in over TLS:
 * - the remote desktop proxy: an auth frame (session token, target host:port, user, password,
 *   group, port id), accepted when the token is a live session of that user and the password is
 *   the user's; then it relays to the target: the app's data frames are unwrapped to the target,
 *   the target's bytes come back wrapped in data frames, a keep-alive frame ahead of the first;
 * - the zero-trust tunnel: an auth frame (user name, session token), accepted when the token is
 *   a live session of that user; the answer carries a result code, then the tunnel's network
 *   settings (a virtual IP of the gateway's pool, its mask). Afterwards heartbeats are answered
 *   and the app's IP packets are counted.
 */
public class Gateway {
    private static final byte[] HEARTBEAT = {0x01, 0x02, 0x00, 0x0C, 0, 0, 0, 0, 0, 0, 0, 0};
    /** The start of a tunnel auth frame's body (after its 4-byte head). */
    private static final byte[] TUNNEL_AUTH = {0, 0, 0, 0, 1, 0, 0, 0, 1, 0};
    /** Result codes of a tunnel auth: accepted, user not authenticated. */
    private static final int OK = 0x0000, REFUSED = 0x8000;

    private final Controller controller;
    private ServerSocket server;
    private DatagramSocket spa;
    /** The TLS side, behind the public port: TLS connections are relayed to it. */
    private ServerSocket tls;
    private String pool = "10.66.0";
    private final AtomicInteger nextHost = new AtomicInteger(2);
    /** Virtual IPs handed out: user name -> IP (kept for the user's next tunnel). */
    private final Map<String, String> leases = new ConcurrentHashMap<>();
    /** Open tunnels: connection -> user name. */
    private final Map<Socket, String> tunnels = new ConcurrentHashMap<>();
    private final Map<String, Integer> packets = new ConcurrentHashMap<>();
    private final List<String> knocks = Collections.synchronizedList(new ArrayList<>());

    public Gateway(Controller controller) {
        this.controller = controller;
    }

    public Gateway start() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Gateway.class.getClassLoader().getResourceAsStream("controller/controller.p12")) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        tls = ssl.getServerSocketFactory().createServerSocket(0, 50, InetAddress.getLoopbackAddress());
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        spa = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket app = server.accept();
                    new Thread(() -> accept(app), "gateway-conn").start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "gateway");
        t.setDaemon(true);
        t.start();
        Thread v = new Thread(() -> {
            while (!tls.isClosed()) {
                try {
                    Socket app = tls.accept();
                    new Thread(() -> serve(app), "gateway-tls").start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "gateway-tls-accept");
        v.setDaemon(true);
        v.start();
        Thread u = new Thread(this::listenSpa, "gateway-spa");
        u.setDaemon(true);
        u.start();
        return this;
    }

    public int port() {
        return server.getLocalPort();
    }

    public int spaPort() {
        return spa.getLocalPort();
    }

    /** The first three octets of the virtual IPs this gateway hands out, e.g. "10.66.1". */
    public Gateway pool(String prefix) {
        pool = prefix;
        return this;
    }

    /** The virtual IP of the user's open tunnel, or null. */
    public String tunnelOf(String user) {
        return tunnels.containsValue(user) ? leases.get(user) : null;
    }

    /** IP packets received through the user's tunnels. */
    public int packetsOf(String user) {
        return packets.getOrDefault(user, 0);
    }

    /** The SPA knocks received, as the packets' text. */
    public List<String> knocks() {
        synchronized (knocks) {
            return new ArrayList<>(knocks);
        }
    }

    /** Stops answering: the port is closed and open tunnels are dropped (a gateway that is down). */
    public void stop() throws IOException {
        server.close();
        tls.close();
        spa.close();
        for (Socket s : tunnels.keySet()) close(s);
    }

    /** TLS (a handshake starts with 0x16) or a plain HTTP probe on the same port. */
    private void accept(Socket raw) {
        try {
            InputStream in = raw.getInputStream();
            int first = in.read();
            if (first < 0) {
                close(raw);
                return;
            }
            if (first != 0x16) {
                probe(raw, in);
                return;
            }
            Socket inner = new Socket(InetAddress.getLoopbackAddress(), tls.getLocalPort());
            inner.getOutputStream().write(first);
            Thread back = new Thread(() -> pipe(inner, raw), "gateway-pipe");
            back.setDaemon(true);
            back.start();
            pipe(raw, inner);
        } catch (IOException | RuntimeException e) {
            close(raw);
        }
    }

    /** Copies from one socket to the other until either closes, then closes both. */
    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) >= 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException end) {
            // either side closed
        }
        close(from);
        close(to);
    }

    /** Answers an HTTP request with 200 and a small JSON body. */
    private static void probe(Socket raw, InputStream in) throws IOException {
        int last = 0, n;
        while ((n = in.read()) >= 0) {
            if (n == '\n' && last == '\n') break;
            if (n != '\r') last = n;
        }
        byte[] body = "{\"code\":\"200\",\"messages\":\"gateway\"}".getBytes(StandardCharsets.UTF_8);
        OutputStream out = raw.getOutputStream();
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
        close(raw);
    }

    private void serve(Socket app) {
        try {
            DataInputStream in = new DataInputStream(app.getInputStream());
            OutputStream out = app.getOutputStream();
            byte[] head = new byte[4];
            in.readFully(head);
            byte[] body = new byte[(((head[2] & 0xff) << 8) | (head[3] & 0xff)) - 4];
            in.readFully(body);
            if (startsWith(body, TUNNEL_AUTH)) {
                tunnel(app, in, out, body);
                return;
            }
            ByteBuffer b = ByteBuffer.wrap(body);
            String token = string(b), host = string(b), user = string(b), password = string(b);
            JsonObject u = controller.user(user);
            boolean ok = head[0] == 1 && head[1] == 1 && user.equals(controller.sessionUser(token))
                    && u != null && password.equals(u.get("password").getAsString());
            out.write(new byte[]{0x01, 0x01, 0x00, 0x0C, 0, 0, 0, (byte) (ok ? 0 : 1), 0, 0, 0, 0});
            out.flush();
            if (!ok) {
                app.close();
                return;
            }
            int colon = host.lastIndexOf(':');
            Socket target = new Socket();
            target.connect(new InetSocketAddress(host.substring(0, colon), Integer.parseInt(host.substring(colon + 1))), 5000);
            new Thread(() -> toApp(target, app), "gateway-back").start();
            toTarget(in, target);
        } catch (IOException | RuntimeException e) {
            close(app);
        }
    }

    /**
     * A tunnel: the auth body holds the user name and the session token as 1-byte-length
     * strings. Accepted: code 0, then the network settings as type-length-value items (0x0b the
     * virtual IPv4, 0x0c its mask); then frames until the app closes.
     */
    private void tunnel(Socket app, DataInputStream in, OutputStream out, byte[] body) throws IOException {
        int at = TUNNEL_AUTH.length;
        int userLen = body[at] & 0xff;
        String user = new String(body, at + 1, userLen, StandardCharsets.UTF_8);
        at += 1 + userLen + 2;
        int tokenLen = body[at] & 0xff;
        String token = new String(body, at + 1, tokenLen, StandardCharsets.UTF_8);
        boolean ok = controller.user(user) != null && user.equals(controller.sessionUser(token));
        int code = ok ? OK : REFUSED;
        out.write(new byte[]{0x01, 0x01, 0x00, 0x0C, 0, 0, 0, 0, 0, 0, (byte) (code >> 8), (byte) code});
        out.flush();
        if (!ok) {
            app.close();
            return;
        }
        String ip = leases.computeIfAbsent(user, k -> pool + "." + host());
        tunnels.put(app, user);
        byte[] settings = ByteBuffer.allocate(22).put((byte) 1).put((byte) 1).putShort((short) 22).putInt(0)
                .put((byte) 0x0b).putShort((short) 7).put(InetAddress.getByName(ip).getAddress())
                .put((byte) 0x0c).putShort((short) 7).put(new byte[]{(byte) 255, (byte) 255, (byte) 255, 0}).array();
        out.write(settings);
        out.flush();
        byte[] head = new byte[4];
        try {
            while (true) {
                in.readFully(head);
                byte[] rest = new byte[(((head[2] & 0xff) << 8) | (head[3] & 0xff)) - 4];
                in.readFully(rest);
                if (head[1] == 1 && rest.length >= 5 && rest[4] == 3) {
                    out.write(HEARTBEAT);
                    out.flush();
                } else if (head[1] == 4 || head[1] == 8) {
                    packets.merge(user, 1, Integer::sum);
                }
            }
        } catch (IOException end) {
            tunnels.remove(app);
            close(app);
        }
    }

    /** The next host number of the pool; the settings are scanned bytewise, so 11, 12 and 53 are skipped. */
    private int host() {
        int h;
        do {
            h = nextHost.getAndIncrement();
        } while (h == 11 || h == 12 || h == 53);
        return h;
    }

    private void listenSpa() {
        byte[] buf = new byte[2048];
        while (!spa.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                spa.receive(p);
                knocks.add(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8));
            } catch (IOException closed) {
                return;
            }
        }
    }

    private static boolean startsWith(byte[] body, byte[] prefix) {
        if (body.length < prefix.length) return false;
        for (int i = 0; i < prefix.length; i++) {
            if (body[i] != prefix[i]) return false;
        }
        return true;
    }

    /** The app's data frames, unwrapped, to the target; heartbeats are dropped. */
    private static void toTarget(DataInputStream in, Socket target) {
        try {
            OutputStream out = target.getOutputStream();
            byte[] head = new byte[4];
            while (true) {
                in.readFully(head);
                byte[] payload = new byte[(((head[2] & 0xff) << 8) | (head[3] & 0xff)) - 4];
                in.readFully(payload);
                if (head[0] == 2 && head[1] == 7) out.write(payload);
            }
        } catch (IOException end) {
            close(target);
        }
    }

    /** The target's bytes, wrapped in data frames, to the app. */
    private static void toApp(Socket target, Socket app) {
        try {
            InputStream in = target.getInputStream();
            OutputStream out = app.getOutputStream();
            byte[] buf = new byte[4096];
            boolean first = true;
            int n;
            while ((n = in.read(buf)) >= 0) {
                ByteBuffer frame = ByteBuffer.allocate((first ? HEARTBEAT.length : 0) + n + 4);
                if (first) frame.put(HEARTBEAT);
                frame.put((byte) 2).put((byte) 7).putShort((short) (n + 4)).put(buf, 0, n);
                out.write(frame.array());
                out.flush();
                first = false;
            }
        } catch (IOException end) {
            // either side closed
        }
        close(app);
        close(target);
    }

    private static String string(ByteBuffer b) {
        byte[] s = new byte[b.getShort() & 0xffff];
        b.get(s);
        return new String(s, StandardCharsets.UTF_8);
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
            // closed already
        }
    }
}
