package com.Telnelio.TunnelSdk.service.dns;

/**
 * An IPv4 header read and written in place inside a byte array, starting at offset. Addresses
 * are ints in network order (the first octet in the high byte).
 */
public class IpPacket {

    public static final int HEADER_LENGTH = 20;

    public final byte[] data;
    public final int offset;

    public IpPacket(byte[] data, int offset) {
        this.data = data;
        this.offset = offset;
    }

    /** Header length in bytes (IHL x 4). */
    public int getHeaderLength() {
        return (data[offset] & 0x0F) * 4;
    }

    public int getTotalLength() {
        return PacketUtils.readShort(data, offset + 2);
    }

    public void setTotalLength(int length) {
        PacketUtils.writeShort(data, offset + 2, length);
    }

    public int getProtocol() {
        return data[offset + 9] & 0xFF;
    }

    public int getSourceIp() {
        return PacketUtils.readInt(data, offset + 12);
    }

    public void setSourceIp(int ip) {
        PacketUtils.writeInt(data, offset + 12, ip);
    }

    public int getDestinationIp() {
        return PacketUtils.readInt(data, offset + 16);
    }

    public void setDestinationIp(int ip) {
        PacketUtils.writeInt(data, offset + 16, ip);
    }

    /** Writes a plain 20-byte header: version 4, no options, TTL 64, the given protocol. */
    public void writeHeader(int protocol, int totalLength, int sourceIp, int destinationIp) {
        data[offset] = 0x45;
        data[offset + 1] = 0;
        setTotalLength(totalLength);
        PacketUtils.writeShort(data, offset + 4, 0);      // identification
        PacketUtils.writeShort(data, offset + 6, 0x4000); // don't fragment
        data[offset + 8] = 64;
        data[offset + 9] = (byte) protocol;
        PacketUtils.writeShort(data, offset + 10, 0);     // checksum, set by PacketUtils
        setSourceIp(sourceIp);
        setDestinationIp(destinationIp);
    }
}
