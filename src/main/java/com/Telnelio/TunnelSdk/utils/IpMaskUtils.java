/*
 * Converts prefix lengths to dotted masks and derives a network address from a CIDR string.
 * getNetworkAddress splits "a.b.c.d/n", turns n into a mask through prefixToMask, and then ANDs
 * each address octet with its mask octet. Bad input in either step gives null rather than an
 * exception.
 */
package com.Telnelio.TunnelSdk.utils;

public class IpMaskUtils {
    /**
     * prefixToMask  根据掩码位获取子网掩码
     *
     * @param maskBit 掩码位
     * @return subMask
     */
    public static String prefixToMask(String maskBit) {
        Integer mask = null;
        // 掩码位有效性检查
        try {
            mask = Integer.parseInt(maskBit);
        } catch (NumberFormatException e) {
            System.out.println(e.getMessage());
            return null;
        }

        if (mask > 32) {
            return null;
        }

        StringBuilder subMask = new StringBuilder();
        int[] array = new int[4];
        // 整除
        int quotient = mask / 8;
        // 取余
        int remainder = mask % 8;

        for (int i = 0; i < quotient; i++) {
            array[i] = 255;
        }
        for (int i = quotient; i < 4; i++) {
            array[i] = 0;
        }

        // Sets the top remainder bits of the partial octet. For remainder 4 this adds 128+64+32+16
        // = 240, so /20 becomes 255.255.240.0. With remainder 0 the loop is skipped, so /32 never
        // touches array[4].
        for (int i = 0; i < remainder; i++) {
            array[quotient] += (1 << (8 - i - 1));
        }

        // Joins the four octets with dots, with no dot after the last one.
        for (int i = 0; i < 4; i++) {
            if (i == 3)
                subMask.append(array[i]);
            else
                subMask.append(array[i] + ".");
        }

        return subMask.toString();
    }

    /**
     * getNetworkAddress  获取主机IP和子网掩码，并根据mode字段计算并返回网络地址
     *
     * @param ipAndMaskBit 主机IP地址和子网掩码位 形如, 220.45.4.123/24
     * @param mode         0：表示获取网络地址  1：表示获取网络地址末段加一
     * @return netWork  路由
     */
    public static String getNetworkAddress(String ipAndMaskBit, String mode) {
        String ipAddress = null;
        String subMask = null;
        int ip[] = new int[4];
        int subIp[] = new int[4];
        StringBuffer netWork = new StringBuffer();
        String[] array = null;

        // 分割主机IP地址和子网掩码位字段
        if (ipAndMaskBit == null) {
            return null;
        }
        array = ipAndMaskBit.split("/");
        if (array.length < 2) {
            return null;
        }
        ipAddress = array[0];
        subMask = array[1];

        // A non-numeric prefix or one above 32 makes subMask null; this is checked below together
        // with the octet count.
        subMask = prefixToMask(subMask);

        // 判断输入的主机IP地址和子网掩码位是否有效
        if (4 != ipAddress.split("\\.").length || subMask == null) {
            return null;
        }

        // 计算网络地址算法
        for (int i = 0; i < 4; i++) {
            try {
                ip[i] = Integer.parseInt(ipAddress.split("\\.")[i]);
                subIp[i] = Integer.parseInt(subMask.split("\\.")[i]);
                // 取值范围有效性检查
                if (ip[i] > 255 || ip[i] < 0 || subIp[i] > 255 || subIp[i] < 0) {
                    return null;
                } else {
                    ip[i] = ip[i] & subIp[i];
                    if (i == 3) {
                        if ("0".equals(mode)) {
                            netWork.append(ip[i]);
                        }
                        if ("1".equals(mode)) {
                            netWork.append(ip[i] + 1);
                        }
                    } else {
                        netWork.append(ip[i] + ".");
                    }
                }

            } catch (NumberFormatException e) {
                System.out.println(e.getMessage());
                return null;
            }
        }
        return netWork.toString();
    }

}
