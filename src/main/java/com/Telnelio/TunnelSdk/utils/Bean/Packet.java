package com.Telnelio.TunnelSdk.utils.Bean;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;

/**
 * An IPv4 packet read from the VPN interface. The constructor parses the IP header and, for TCP
 * and UDP, the transport header; backingBuffer is then positioned at the transport payload.
 */
public class Packet {

    public static final int TCP = 6;
    public static final int UDP = 17;

    public IP4Header ip4Header;
    public TCPHeader tcpHeader;
    public UDPHeader udpHeader;
    public ByteBuffer backingBuffer;

    private boolean isTCP;
    private boolean isUDP;

    public Packet(ByteBuffer buffer) {
        int start = buffer.position();
        this.ip4Header = new IP4Header(buffer);
        // skip IP options, if any
        buffer.position(start + ip4Header.headerLength);
        if (ip4Header.protocol == TCP) {
            this.tcpHeader = new TCPHeader(buffer);
            this.isTCP = true;
        } else if (ip4Header.protocol == UDP) {
            this.udpHeader = new UDPHeader(buffer);
            this.isUDP = true;
        }
        this.backingBuffer = buffer;
    }

    public boolean isTCP() {
        return isTCP;
    }

    public boolean isUDP() {
        return isUDP;
    }

    static InetAddress toAddress(byte[] raw) {
        try {
            return InetAddress.getByAddress(raw);
        } catch (UnknownHostException e) {
            // only thrown for a wrong array length, which the callers never pass
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public String toString() {
        return "Packet{" +
                "ip4Header=" + ip4Header +
                ", tcpHeader=" + tcpHeader +
                ", udpHeader=" + udpHeader +
                '}';
    }

    /** IPv4 header (RFC 791). */
    public static class IP4Header {

        public int version;
        /** Header length in bytes (IHL x 4). */
        public int headerLength;
        public int totalLength;
        public int protocol;
        public InetAddress sourceAddress;
        public InetAddress destinationAddress;

        IP4Header(ByteBuffer buffer) {
            int versionAndIhl = buffer.get() & 0xFF;
            version = versionAndIhl >> 4;
            headerLength = (versionAndIhl & 0x0F) * 4;
            buffer.get(); // type of service
            totalLength = buffer.getShort() & 0xFFFF;
            buffer.getInt(); // identification, flags and fragment offset
            buffer.get(); // time to live
            protocol = buffer.get() & 0xFF;
            buffer.getShort(); // header checksum
            byte[] address = new byte[4];
            buffer.get(address, 0, 4);
            sourceAddress = toAddress(address);
            address = new byte[4];
            buffer.get(address, 0, 4);
            destinationAddress = toAddress(address);
        }

        @Override
        public String toString() {
            return "IP4Header{" +
                    "version=" + version +
                    ", headerLength=" + headerLength +
                    ", totalLength=" + totalLength +
                    ", protocol=" + protocol +
                    ", sourceAddress=" + sourceAddress.getHostAddress() +
                    ", destinationAddress=" + destinationAddress.getHostAddress() +
                    '}';
        }
    }

    /** TCP header (RFC 793); options are skipped. */
    public static class TCPHeader {

        public static final int FIN = 0x01;
        public static final int SYN = 0x02;
        public static final int RST = 0x04;
        public static final int ACK = 0x10;

        public int sourcePort;
        public int destinationPort;
        /** Header length in bytes (data offset x 4). */
        public int headerLength;
        public int flags;

        TCPHeader(ByteBuffer buffer) {
            int start = buffer.position();
            sourcePort = buffer.getShort() & 0xFFFF;
            destinationPort = buffer.getShort() & 0xFFFF;
            buffer.getInt(); // sequence number
            buffer.getInt(); // acknowledgement number
            headerLength = ((buffer.get() & 0xFF) >> 4) * 4;
            flags = buffer.get() & 0xFF;
            if (headerLength >= 20) {
                buffer.position(start + headerLength);
            } else {
                buffer.position(start + 20);
            }
        }

        public boolean isSYN() {
            return (flags & SYN) == SYN;
        }

        @Override
        public String toString() {
            return "TCPHeader{" +
                    "sourcePort=" + sourcePort +
                    ", destinationPort=" + destinationPort +
                    ", flags=" + flags +
                    '}';
        }
    }

    /** UDP header (RFC 768); length counts the 8-byte header and the payload. */
    public static class UDPHeader {

        public int sourcePort;
        public int destinationPort;
        public int length;

        UDPHeader(ByteBuffer buffer) {
            sourcePort = buffer.getShort() & 0xFFFF;
            destinationPort = buffer.getShort() & 0xFFFF;
            length = buffer.getShort() & 0xFFFF;
            buffer.getShort(); // checksum
        }

        @Override
        public String toString() {
            return "UDPHeader{" +
                    "sourcePort=" + sourcePort +
                    ", destinationPort=" + destinationPort +
                    ", length=" + length +
                    '}';
        }
    }
}
