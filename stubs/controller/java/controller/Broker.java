package controller;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Locale;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * Stand-in for the push server: Debian's mosquitto, run as a child process on a free loopback
 * port (plain MQTT, which the controller publishes through), behind a TLS WebSocket front that
 * the app connects to (wss://host:port/mqtt/; this mosquitto build has no WebSocket listener of
 * its own). The front relays the WebSocket frames' payload to mosquitto and mosquitto's bytes
 * back in binary frames.
 */
public class Broker {
    private static final String WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private Process mosquitto;
    private int mqttPort;
    private ServerSocket front;
    private File dir;

    public Broker start() throws Exception {
        dir = Files.createTempDirectory("broker").toFile();
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            mqttPort = probe.getLocalPort();
        }
        File conf = new File(dir, "mosquitto.conf");
        Files.write(conf.toPath(), ("listener " + mqttPort + " 127.0.0.1\nallow_anonymous true\npersistence false\n")
                .getBytes(StandardCharsets.UTF_8));
        String exe = new File("/usr/sbin/mosquitto").canExecute() ? "/usr/sbin/mosquitto" : "mosquitto";
        mosquitto = new ProcessBuilder(exe, "-c", conf.getAbsolutePath()).redirectErrorStream(true)
                .redirectOutput(new File(dir, "mosquitto.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(mosquitto::destroy));
        long end = System.currentTimeMillis() + 10000;
        while (!listening(mqttPort)) {
            if (!mosquitto.isAlive() || System.currentTimeMillis() > end) {
                throw new IllegalStateException("mosquitto did not start: "
                        + new String(Files.readAllBytes(new File(dir, "mosquitto.log").toPath()), StandardCharsets.UTF_8));
            }
            Thread.sleep(50);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Broker.class.getClassLoader().getResourceAsStream("controller/controller.p12")) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        front = ssl.getServerSocketFactory().createServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            while (!front.isClosed()) {
                try {
                    Socket app = front.accept();
                    new Thread(() -> relay(app), "broker-ws").start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "broker-front");
        t.setDaemon(true);
        t.start();
        return this;
    }

    /** host:port of the WebSocket front, as the MQTT settings give it to the app. */
    public String address() {
        return "127.0.0.1:" + front.getLocalPort();
    }

    /** Publishes a message (QoS 1, not retained) through mosquitto's plain port. */
    public void publish(String topic, String payload) throws Exception {
        MqttClient client = new MqttClient("tcp://127.0.0.1:" + mqttPort, "controller-" + System.nanoTime(), new MemoryPersistence());
        client.connect();
        try {
            client.publish(topic, new MqttMessage(payload.getBytes(StandardCharsets.UTF_8)));
        } finally {
            client.disconnect();
            client.close();
        }
    }

    public void stop() {
        try {
            if (front != null) front.close();
        } catch (IOException ignored) {
            // closed already
        }
        if (mosquitto != null) mosquitto.destroy();
        if (dir != null) {
            File[] files = dir.listFiles();
            if (files != null) for (File f : files) f.delete();
            dir.delete();
        }
    }

    private static boolean listening(int port) {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 200);
            return true;
        } catch (IOException no) {
            return false;
        }
    }

    /** One app connection: the WebSocket handshake, then both directions relayed. */
    private void relay(Socket app) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(app.getInputStream()));
            OutputStream out = app.getOutputStream();
            String key = null, protocol = null, line, path = null;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                if (path == null) path = line.split(" ").length > 1 ? line.split(" ")[1] : "";
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String name = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                if (name.equals("sec-websocket-key")) key = line.substring(colon + 1).trim();
                if (name.equals("sec-websocket-protocol")) protocol = line.substring(colon + 1).trim().split(",")[0].trim();
            }
            if (key == null || path == null || !path.startsWith("/mqtt")) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                app.close();
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + WS_GUID).getBytes(StandardCharsets.UTF_8)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                    + accept + "\r\n" + (protocol == null ? "" : "Sec-WebSocket-Protocol: " + protocol + "\r\n") + "\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            out.flush();
            Socket broker = new Socket(InetAddress.getLoopbackAddress(), mqttPort);
            Thread back = new Thread(() -> toApp(broker, app), "broker-ws-back");
            back.setDaemon(true);
            back.start();
            toBroker(in, out, broker);
        } catch (Exception e) {
            close(app);
        }
    }

    /** The app's frames (masked), unwrapped to mosquitto; ping answered, close ends both. */
    private static void toBroker(DataInputStream in, OutputStream appOut, Socket broker) {
        try {
            OutputStream out = broker.getOutputStream();
            while (true) {
                int b0 = in.readUnsignedByte(), b1 = in.readUnsignedByte();
                long len = b1 & 0x7f;
                if (len == 126) len = in.readUnsignedShort();
                else if (len == 127) len = in.readLong();
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) in.readFully(mask);
                byte[] payload = new byte[(int) len];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                int opcode = b0 & 0x0f;
                if (opcode == 0x8) break;
                if (opcode == 0x9) {
                    synchronized (appOut) {
                        appOut.write(frame(0xA, payload, payload.length));
                        appOut.flush();
                    }
                } else if (opcode <= 0x2) {
                    out.write(payload);
                    out.flush();
                }
            }
        } catch (IOException end) {
            // either side closed
        }
        close(broker);
    }

    /** mosquitto's bytes to the app in binary frames. */
    private static void toApp(Socket broker, Socket app) {
        try {
            InputStream in = broker.getInputStream();
            OutputStream out = app.getOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) >= 0) {
                synchronized (out) {
                    out.write(frame(0x2, buf, n));
                    out.flush();
                }
            }
        } catch (IOException end) {
            // either side closed
        }
        close(app);
        close(broker);
    }

    private static byte[] frame(int opcode, byte[] data, int n) {
        ByteArrayOutputStream f = new ByteArrayOutputStream(n + 10);
        f.write(0x80 | opcode);
        if (n < 126) {
            f.write(n);
        } else if (n < 65536) {
            f.write(126);
            f.write(n >> 8);
            f.write(n);
        } else {
            f.write(127);
            for (int i = 7; i >= 0; i--) f.write((int) ((long) n >> (8 * i)));
        }
        f.write(data, 0, n);
        return f.toByteArray();
    }

    private static String readLine(DataInputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') {
            if (c != '\r') sb.append((char) c);
        }
        return c < 0 && sb.length() == 0 ? null : sb.toString();
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
            // closed already
        }
    }
}
