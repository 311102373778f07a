/*
 * Static helpers for building and parsing binary packet data: fixed 12-byte headers, small
 * constant fields, conversions between bytes and numbers, and reading an exact number of bytes
 * from a stream. The methods share no state. The BYTE_, INT_ and SHORT_ constants are public,
 * non-final arrays shared by every caller.
 */
package com.Telnelio.TunnelSdk.utils.tool;

import android.util.Log;

import java.io.InputStream;

public class ByteUtils {

    // 数据包头
    public static final byte[] PACKET_HEADER_A = {0x02, 0x02, 0x00, 0x0c, 0x00, 0x00, 0x00, 0x00, 0x02, 0x00, 0x00, 0x00};
    public static final byte[] PACKET_HEADER_B = {0x02, 0x01, 0x00, 0x0c, 0x00, 0x00, 0x00, 0x00, 0x03, 0x00, 0x00, 0x00};

    // 公共的数值
    public static byte[] BYTE_2 = {0x02};
    public static byte[] BYTE_1 = {0x01};
    public static byte[] ZERO_INT = {0, 0, 0, 0};
    public static byte[] INT_2 = {2, 0, 0, 0};
    public static byte[] SHORT_1 = {1, 0};
    public static byte[] SHORT_2 = {2, 0};
    public static byte[] SHORT_3 = {3, 0};
    public static byte[] SHORT_5 = {5, 0};
    public static byte[] SHORT_19 = {19, 0};
    public static byte[] SHORT_24 = {24, 0};
    public static byte[] SHORT_34 = {34, 0};
    public static byte[] SHORT_44 = {44, 0};

    // 字节转成无符号整数
    public static int toUnsigned(byte b) {
        // The mask drops sign extension, so the result is always in 0..255; for example (byte)
        // 0xF0, which is -16, gives 240.
        return b & 0xFF;
    }

    // 计算整数中1的个数
    public static int countOneBits(int i) {
        // Counts by scanning the binary string for each '1'. For 10 the string is "1010", giving
        // 2. For a negative int the string has 32 digits, so -1 gives 32.
        String s = Integer.toBinaryString(i);
        int index = 0;
        int count = 0;
        while ((index = s.indexOf("1", index)) != -1) {
            index++;
            count++;
        }
        return count;
    }

    /*
     *     * 从字节数组中指定的位置读取一个Short类型的数据。
     *     *     * @param buf 字节数组
     *     *     * @param offset 指定的位置
     *     *     * @return 读取的Short类型数据。
     *     */
    public static short readShort(byte[] buf, int offset) {
        // Reads big-endian, with buf[offset] as the high byte. The low byte is masked so its sign
        // does not leak into the high bits: {0x01, 0xFF} gives 0x01FF, which is 511. The call
        // needs offset + 1 < buf.length.
        short s0 = buf[offset + 0];
        short s1 = buf[offset + 1];
        s0 <<= 8;
        s1 &= 0xFF;
        short s = (short) (s0 | s1);
        return s;
    }

    // 从输入流中读取指定长度的字节组
    public static byte[] readBytes(InputStream stream, int size) {
        byte[] bytes = new byte[size];
        int r;
        int index = 0;
        try {
            // A single read may return fewer bytes than asked, so the loop keeps filling from
            // index until size bytes are in.
            while (index < size) {
                r = stream.read(bytes, index, size - index);
                // End of stream (-1) or a zero-length read before size bytes arrive returns null
                // and drops the partial data, and an exception also gives null. A size of 0
                // returns an empty array without reading.
                if (r <= 0) {// 等于0应该也算读取结束了
                    return null;
                }
                index += r;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("getBytes_VPN", "getBytes: " + e.toString());
            return null;
        }
        return bytes;

    }

    // 从字节组中取出指定的字节
    public static byte[] subBytes(byte[] src, int begin, int count) {
        byte[] bs = new byte[count];
        Log.i("subBytes", "subBytes: " + begin);
        Log.i("subBytes", "subBytes: " + count);
        // Copies src[begin .. begin+count-1] into bs[0 .. count-1]. A range that runs past src
        // throws ArrayIndexOutOfBoundsException.
        for (int i = begin; i < begin + count; i++) bs[i - begin] = src[i];
        return bs;
    }

    // 整型转成字节组
    public static byte[] intToBytes(int x) {
        byte[] data = new byte[4];
        // Big-endian, most significant byte first, so 0x01020304 becomes {1, 2, 3, 4}.
        data[0] = (byte) ((x >> 24) & 0xFF);
        data[1] = (byte) ((x >> 16) & 0xFF);
        data[2] = (byte) ((x >> 8) & 0xFF);
        data[3] = (byte) (x & 0xFF);
        return data;
    }
}
