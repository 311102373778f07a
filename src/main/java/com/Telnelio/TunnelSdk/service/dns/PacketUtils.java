package com.Telnelio.TunnelSdk.service.dns;

import java.net.InetAddress;
import java.net.UnknownHostException;

/** Byte helpers and the IPv4/UDP checksums (RFC 791, RFC 768) for the DNS proxy. */
public final class PacketUtils {

    private PacketUtils() {
    }

    static int readShort(byte[] data, int at) {
        return ((data[at] & 0xFF) << 8) | (data[at + 1] & 0xFF);
    }

    static void writeShort(byte[] data, int at, int value) {
        data[at] = (byte) (value >> 8);
        data[at + 1] = (byte) value;
    }

    static int readInt(byte[] data, int at) {
        return ((data[at] & 0xFF) << 24) | ((data[at + 1] & 0xFF) << 16)
                | ((data[at + 2] & 0xFF) << 8) | (data[at + 3] & 0xFF);
    }

    static void writeInt(byte[] data, int at, int value) {
        data[at] = (byte) (value >> 24);
        data[at + 1] = (byte) (value >> 16);
        data[at + 2] = (byte) (value >> 8);
        data[at + 3] = (byte) value;
    }

    public static InetAddress toInetAddress(int ip) throws UnknownHostException {
        byte[] raw = new byte[4];
        writeInt(raw, 0, ip);
        return InetAddress.getByAddress(raw);
    }

    public static int toInt(InetAddress address) {
        byte[] raw = address.getAddress();
        if (raw.length != 4) {
            throw new IllegalArgumentException("not an IPv4 address: " + address);
        }
        return readInt(raw, 0);
    }

    /** Sets the IP header checksum and the UDP checksum (with its pseudo header). */
    public static void computeChecksum(IpPacket ipPacket, UdpPacket udpPacket) {
        byte[] ip = ipPacket.data;
        int headerLength = ipPacket.getHeaderLength();
        writeShort(ip, ipPacket.offset + 10, 0);
        writeShort(ip, ipPacket.offset + 10, finish(sum(ip, ipPacket.offset, headerLength, 0)));

        byte[] udp = udpPacket.data;
        int udpLength = udpPacket.getLength();
        writeShort(udp, udpPacket.offset + 6, 0);
        long pseudo = 0;
        pseudo += (ipPacket.getSourceIp() >>> 16) + (ipPacket.getSourceIp() & 0xFFFF);
        pseudo += (ipPacket.getDestinationIp() >>> 16) + (ipPacket.getDestinationIp() & 0xFFFF);
        pseudo += ipPacket.getProtocol();
        pseudo += udpLength;
        int checksum = finish(sum(udp, udpPacket.offset, udpLength, pseudo));
        // a computed zero is sent as all ones; zero means "no checksum" in UDP
        writeShort(udp, udpPacket.offset + 6, checksum == 0 ? 0xFFFF : checksum);
    }

    private static long sum(byte[] data, int offset, int length, long start) {
        long sum = start;
        int i = 0;
        for (; i + 1 < length; i += 2) {
            sum += readShort(data, offset + i);
        }
        if (i < length) {
            sum += (data[offset + i] & 0xFF) << 8;
        }
        return sum;
    }

    private static int finish(long sum) {
        while ((sum >> 16) != 0) {
            sum = (sum & 0xFFFF) + (sum >> 16);
        }
        return (int) (~sum & 0xFFFF);
    }
}
