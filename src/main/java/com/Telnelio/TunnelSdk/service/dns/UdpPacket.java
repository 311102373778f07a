package com.Telnelio.TunnelSdk.service.dns;

/** A UDP header read and written in place inside a byte array, followed by its payload. */
public class UdpPacket {

    public static final int HEADER_LENGTH = 8;

    public final byte[] data;
    public final int offset;

    public UdpPacket(byte[] data, int offset) {
        this.data = data;
        this.offset = offset;
    }

    public int getSourcePort() {
        return PacketUtils.readShort(data, offset);
    }

    public void setSourcePort(int port) {
        PacketUtils.writeShort(data, offset, port);
    }

    public int getDestinationPort() {
        return PacketUtils.readShort(data, offset + 2);
    }

    public void setDestinationPort(int port) {
        PacketUtils.writeShort(data, offset + 2, port);
    }

    /** Length of header plus payload. */
    public int getLength() {
        return PacketUtils.readShort(data, offset + 4);
    }

    public void setLength(int length) {
        PacketUtils.writeShort(data, offset + 4, length);
    }

    public int getPayloadOffset() {
        return offset + HEADER_LENGTH;
    }

    public int getPayloadLength() {
        return Math.max(0, getLength() - HEADER_LENGTH);
    }
}
