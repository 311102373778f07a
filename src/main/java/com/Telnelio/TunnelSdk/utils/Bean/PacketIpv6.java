package com.Telnelio.TunnelSdk.utils.Bean;

import java.net.InetAddress;
import java.nio.ByteBuffer;

/**
 * An IPv6 packet read from the VPN interface. The fixed header is parsed, common extension
 * headers are skipped, and a UDP header is parsed when one follows.
 */
public class PacketIpv6 {

    private static final int HOP_BY_HOP = 0;
    private static final int ROUTING = 43;
    private static final int FRAGMENT = 44;
    private static final int DESTINATION_OPTIONS = 60;

    public IP6Header ip6Header;
    public Packet.UDPHeader udpHeader;
    public ByteBuffer backingBuffer;

    private boolean isUDP;

    public PacketIpv6(ByteBuffer buffer) {
        this.ip6Header = new IP6Header(buffer);
        int next = ip6Header.nextHeader;
        int guard = 0;
        while ((next == HOP_BY_HOP || next == ROUTING || next == DESTINATION_OPTIONS || next == FRAGMENT)
                && buffer.remaining() >= 8 && guard++ < 8) {
            int start = buffer.position();
            int following = buffer.get() & 0xFF;
            int length = next == FRAGMENT ? 8 : ((buffer.get() & 0xFF) + 1) * 8;
            buffer.position(Math.min(buffer.limit(), start + length));
            next = following;
        }
        if (next == Packet.UDP && buffer.remaining() >= 8) {
            this.udpHeader = new Packet.UDPHeader(buffer);
            this.isUDP = true;
        }
        this.backingBuffer = buffer;
    }

    public boolean isUDP() {
        return isUDP;
    }

    /** Fixed IPv6 header (RFC 8200). */
    public static class IP6Header {

        public int payloadLength;
        public int nextHeader;
        public InetAddress sourceAddress;
        public InetAddress destinationAddress;

        IP6Header(ByteBuffer buffer) {
            buffer.getInt(); // version, traffic class and flow label
            payloadLength = buffer.getShort() & 0xFFFF;
            nextHeader = buffer.get() & 0xFF;
            buffer.get(); // hop limit
            byte[] address = new byte[16];
            buffer.get(address, 0, 16);
            sourceAddress = Packet.toAddress(address);
            address = new byte[16];
            buffer.get(address, 0, 16);
            destinationAddress = Packet.toAddress(address);
        }
    }
}
