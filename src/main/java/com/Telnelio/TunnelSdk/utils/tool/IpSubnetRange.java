package com.Telnelio.TunnelSdk.utils.tool;

/**
 * First and last IPv4 address of a subnet. The mask is a prefix length ("24") or a dotted mask
 * ("255.255.255.0").
 */
public class IpSubnetRange {

    /** Network address of ip under mask, e.g. 10.1.2.3 / 24 -> 10.1.2.0. */
    public static String getStartAddress(String ip, String mask) {
        long m = maskToLong(mask);
        return longToIp(ipToLong(ip) & m);
    }

    /** Broadcast address of ip under mask, e.g. 10.1.2.3 / 24 -> 10.1.2.255. */
    public static String getEndAddress(String ip, String mask) {
        long m = maskToLong(mask);
        return longToIp((ipToLong(ip) & m) | (~m & 0xFFFFFFFFL));
    }

    private static long maskToLong(String mask) {
        mask = mask.trim();
        if (mask.contains(".")) {
            return ipToLong(mask);
        }
        int prefix = Integer.parseInt(mask);
        if (prefix <= 0) {
            return 0L;
        }
        if (prefix >= 32) {
            return 0xFFFFFFFFL;
        }
        return (0xFFFFFFFFL << (32 - prefix)) & 0xFFFFFFFFL;
    }

    private static long ipToLong(String ip) {
        String[] parts = ip.trim().split("\\.");
        long result = 0;
        for (int i = 0; i < 4; i++) {
            result = (result << 8) | (Integer.parseInt(parts[i]) & 0xFF);
        }
        return result;
    }

    private static String longToIp(long value) {
        return ((value >> 24) & 0xFF) + "." + ((value >> 16) & 0xFF) + "." + ((value >> 8) & 0xFF) + "." + (value & 0xFF);
    }
}
