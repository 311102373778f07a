package com.Telnelio.TunnelSdk.service.dns;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers DNS queries that must not go through the tunnel: the query read from the VPN interface
 * is sent to a DNS server of the real network from a protected socket, and the reply is written
 * back to the interface as if it came from the address the app asked.
 */
public class DnsProxy {

    private static final String TAG = "DnsProxy";
    private static final int DNS_PORT = 53;
    private static final long QUERY_TIMEOUT_MS = 10000;
    private static final int MAX_PACKET = 65535;

    private final DatagramSocket socket;
    private final Map<Integer, PendingQuery> pending = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private Thread receiver;

    public DnsProxy() throws IOException {
        socket = new DatagramSocket();
    }

    /** Starts the thread that relays replies back to the VPN interface. */
    public synchronized void start() {
        if (receiver != null) {
            return;
        }
        receiver = new Thread(new Runnable() {
            @Override
            public void run() {
                receiveLoop();
            }
        }, TAG);
        receiver.setDaemon(true);
        receiver.start();
    }

    /**
     * Sends the query held by udpPacket to the first IPv4 server of dnsServers (or, with none, to
     * the query's own destination). The packet's bytes are copied, so the caller may reuse them.
     */
    public void forwardQuery(IpPacket ipPacket, UdpPacket udpPacket, DnsMessage dnsMsg, List<InetAddress> dnsServers) {
        int payloadLength = Math.min(udpPacket.getPayloadLength(), udpPacket.data.length - udpPacket.getPayloadOffset());
        if (payloadLength < 12) {
            return;
        }
        byte[] query = new byte[payloadLength];
        System.arraycopy(udpPacket.data, udpPacket.getPayloadOffset(), query, 0, payloadLength);

        PendingQuery item = new PendingQuery();
        item.clientIp = ipPacket.getSourceIp();
        item.clientPort = udpPacket.getSourcePort();
        item.serverIp = ipPacket.getDestinationIp();
        item.serverPort = udpPacket.getDestinationPort();
        item.originalId = PacketUtils.readShort(query, 0);
        item.name = dnsMsg != null && dnsMsg.questions.length > 0 ? dnsMsg.questions[0].name : "";
        item.time = System.currentTimeMillis();

        try {
            InetAddress target = pickServer(dnsServers, item.serverIp);
            item.target = target;
            int proxyId = register(item);
            PacketUtils.writeShort(query, 0, proxyId);
            RouteManager.protect(socket);
            socket.send(new DatagramPacket(query, query.length, target, DNS_PORT));
        } catch (IOException e) {
            Log.w(TAG, "forward failed for " + item.name + ": " + e);
        }
    }

    private InetAddress pickServer(List<InetAddress> dnsServers, int queriedIp) throws IOException {
        if (dnsServers != null) {
            for (InetAddress server : dnsServers) {
                if (server instanceof Inet4Address) {
                    return server;
                }
            }
        }
        return PacketUtils.toInetAddress(queriedIp);
    }

    /** Gives the query an id of its own, so queries of different apps cannot collide. */
    private synchronized int register(PendingQuery item) {
        long now = System.currentTimeMillis();
        Iterator<PendingQuery> old = pending.values().iterator();
        while (old.hasNext()) {
            if (now - old.next().time > QUERY_TIMEOUT_MS) {
                old.remove();
            }
        }
        int id;
        do {
            id = 1 + random.nextInt(0xFFFF);
        } while (pending.containsKey(id));
        pending.put(id, item);
        return id;
    }

    private void receiveLoop() {
        byte[] buffer = new byte[MAX_PACKET];
        while (!socket.isClosed()) {
            try {
                DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
                socket.receive(reply);
                if (reply.getLength() >= 12 && isFromServer(reply)) {
                    relay(buffer, reply.getLength());
                }
            } catch (IOException e) {
                if (socket.isClosed()) {
                    break;
                }
                Log.w(TAG, "receive failed: " + e);
            }
        }
    }

    private boolean isFromServer(DatagramPacket reply) {
        PendingQuery item = pending.get(PacketUtils.readShort(reply.getData(), 0));
        return item != null && reply.getPort() == DNS_PORT && item.target != null
                && item.target.equals(reply.getAddress());
    }

    /** Builds an IPv4/UDP packet around the reply and writes it to the VPN interface. */
    private void relay(byte[] reply, int length) {
        PendingQuery item = pending.remove(PacketUtils.readShort(reply, 0));
        if (item == null) {
            return;
        }
        int udpLength = UdpPacket.HEADER_LENGTH + length;
        int totalLength = IpPacket.HEADER_LENGTH + udpLength;
        byte[] packet = new byte[totalLength];
        IpPacket ipPacket = new IpPacket(packet, 0);
        ipPacket.writeHeader(17, totalLength, item.serverIp, item.clientIp);
        UdpPacket udpPacket = new UdpPacket(packet, IpPacket.HEADER_LENGTH);
        udpPacket.setSourcePort(item.serverPort);
        udpPacket.setDestinationPort(item.clientPort);
        udpPacket.setLength(udpLength);
        System.arraycopy(reply, 0, packet, udpPacket.getPayloadOffset(), length);
        PacketUtils.writeShort(packet, udpPacket.getPayloadOffset(), item.originalId);
        RouteManager.sendUdpPacket(ipPacket, udpPacket);
    }

    /** Where a forwarded query came from. */
    private static class PendingQuery {
        int clientIp;
        int clientPort;
        int serverIp;
        int serverPort;
        int originalId;
        InetAddress target;
        String name;
        long time;
    }
}
