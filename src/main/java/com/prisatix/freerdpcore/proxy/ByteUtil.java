package com.prisatix.freerdpcore.proxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Byte helpers of the gateway frame protocol. Every frame starts with a 2-byte type and a 2-byte
 * big-endian total length (header included): 0x01 0x01 is an auth frame, 0x01 0x02 a heartbeat,
 * 0x02 0x07 a data frame.
 */
public class ByteUtil {

    public static final byte[] AUTH_TYPE = new byte[]{0x01, 0x01};

    /** The gateway's 12-byte answer to an accepted auth frame: auth header, status 0. */
    public static final byte[] VPN_AUTH_SUCCESS = new byte[]{0x01, 0x01, 0x00, 0x0C, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Builds the auth frame: header, then token, target host, user name, password and group as
     * 2-byte-length-prefixed UTF-8 strings, then the 4-byte local port id.
     */
    public static byte[] VPNAuthData(String token, String host, String userName, String password,
                                     String groupName, int port) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            for (String s : new String[]{token, host, userName, password, groupName}) {
                byte[] b = (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
                body.write(shortToByteArray((short) b.length));
                body.write(b);
            }
            body.write(intToByteArray(port));
        } catch (IOException e) {
            // ByteArrayOutputStream does not throw
        }
        byte[] payload = body.toByteArray();
        byte[] frame = new byte[payload.length + 4];
        System.arraycopy(AUTH_TYPE, 0, frame, 0, 2);
        System.arraycopy(shortToByteArray((short) frame.length), 0, frame, 2, 2);
        System.arraycopy(payload, 0, frame, 4, payload.length);
        return frame;
    }

    /** Reads exactly length bytes, or returns null if the stream ends or fails first. */
    public static byte[] getBytes(InputStream is, int length) {
        byte[] result = new byte[length];
        int count = 0;
        while (count < length) {
            int read;
            try {
                read = is.read(result, count, length - count);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            if (read < 0) {
                return null;
            }
            count += read;
        }
        return result;
    }

    /** Big-endian bytes of a short. */
    public static byte[] shortToByteArray(short s) {
        return new byte[]{(byte) (s >> 8), (byte) s};
    }

    /** Big-endian bytes of an int. */
    public static byte[] intToByteArray(int i) {
        return new byte[]{(byte) (i >> 24), (byte) (i >> 16), (byte) (i >> 8), (byte) i};
    }

    /** The big-endian short at index. */
    public static short getShort(byte[] b, int index) {
        return (short) (((b[index] & 0xff) << 8) | (b[index + 1] & 0xff));
    }
}
