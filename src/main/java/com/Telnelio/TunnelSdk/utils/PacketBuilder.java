/*
 * Assembles one packet carrying a group id and a domain as length-prefixed fields. buildPacket
 * gathers fixed byte runs and field bytes in an ArrayList and counts their total length as it
 * goes. It then overwrites the placeholder length at list index 2 with that total, and concatBytes
 * flattens the list into one array.
 */
package com.Telnelio.TunnelSdk.utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class PacketBuilder {

    public static byte[] HEADER_A = new byte[]{1};
    public static byte[] HEADER_B = new byte[]{0x01};
    public static byte[] ZERO_PAD = new byte[]{0, 0, 0, 0};
    public static byte[] ONE_PAD = new byte[]{1, 0, 0, 0};
    public static byte[] TYPE_SEP = new byte[]{1, 0};
    public static byte[] TYPE_END = new byte[]{2, 0};
    public final static byte[] HANDSHAKE_PREFIX = {
            0x01,
            0x02,
            0x00,
            0x1f,//31
            (byte)0x80,
            0x01,
            0x00,
            0x04,
            0x01,
            0x00,
            0x00,
            0x00
    };

    public static byte[] buildPacket(String domain, String groupId){

        // headerLen counts every byte added, including the two length bytes, so it ends as the
        // whole packet size.
        short headerLen = 0;

        //开始拼装一个rdp包
        ArrayList<byte[]> tmp = new ArrayList<byte[]>();

        //同步头2字节
        tmp.add(HEADER_A);
        headerLen += HEADER_A.length;
        tmp.add(HEADER_B);
        headerLen += HEADER_B.length;

        //整个包长度2字节
        tmp.add(shortToBytes((short) 12));
        headerLen += 2;
        //写死的魔法串 4字节
        tmp.add(ZERO_PAD);
        headerLen += ZERO_PAD.length;
        tmp.add(ONE_PAD);
        headerLen += ONE_PAD.length;
        tmp.add(TYPE_SEP);
        headerLen += TYPE_SEP.length;
        //组ID标识符
        int groupIdLen = groupId.length();
        try {
            // The length byte holds the UTF-8 byte count, not the char count. Through the (byte)
            // cast it keeps only the low 8 bits, so the field expects at most 255 bytes.
            groupIdLen = groupId.getBytes("utf-8").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        tmp.add(new byte[]{(byte) groupIdLen});
        headerLen++;
        try {
            tmp.add(
                    groupId.getBytes("utf-8")
            );
            headerLen += groupIdLen;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        tmp.add(TYPE_END);
        headerLen += TYPE_END.length;
        //实际连接
        int tun_len = domain.length();
        tmp.add(new byte[]{(byte) tun_len});
        headerLen++;
        try {
            tmp.add(
                    domain.getBytes("utf-8")
            );
            headerLen += tun_len;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // A single 0xFF byte ends the packet.
        tmp.add(new byte[]{(byte) 0xFF});
        headerLen++;
        //我们就拼装完毕了
        tmp.set(2, shortToBytes(headerLen));
        return concatBytes(tmp);
    }



    public static byte[] concatBytes(ArrayList<byte[]> all) {
        // Works in two passes: the first sizes the output, and the second copies each array in
        // list order at a running offset.
        int length = 0;
        for (byte[] b : all) {
            length+=b.length;
        }
        byte[] ret = new byte[length];
        int next = 0;
        for (byte[] b : all) {
            System.arraycopy(b, 0, ret, next, b.length);
            next+=b.length;
        }
        return ret;
    }
    /**
     * 将short的高低bit转换为byte
     */
    public static byte[] shortToBytes(short a)
    {
        byte[] ret = new byte[2];
        // Writes the high byte first, so 24 becomes {0x00, 0x18} and 300 becomes {0x01, 0x2C}.
        ret[0]=(byte)((a>>8)&0xFF);
        ret[1]=(byte)(a&0xFF);
        return ret;
    }
}
