/*
 * Tests whether an IPv4 or IPv6 address falls inside a network given in CIDR form. Each test first
 * turns the network into a textual start-end range, or for a single IPv4 host just the address. It
 * then compares the target against those bounds: numerically through ipv4ToLong for IPv4, and
 * through IPv6Address ordering for IPv6.
 */
package com.Telnelio.TunnelSdk.utils;

import com.Telnelio.TunnelSdk.utils.tool.IpSubnetRange;
import com.googlecode.ipv6.IPv6Address;
import com.googlecode.ipv6.IPv6Network;

public class IpRangeUtils {

    /**
     * Adds the bytes as unsigned values from 0 to 255, so 0xFF counts as 255, not -1.
     */
    public static int sumBytes(byte[] bytes) {
        int sum = 0;
        for (int i = 0; i < bytes.length; i++) {
            int i1 = (int) bytes[i];
            sum += i1 & 0xFF;
        }
        return sum;
    }

    /**
     * 转化成ip段，例如 10.10.12.1-10.10.12.100
     *
     * @param ipAddr
     * @return
     */
    protected static String toIpRange(String ipAddr) {
        // A bare address is treated as a /32 host, which returns the address itself with no dash.
        if (!ipAddr.contains("/")) {
            ipAddr = ipAddr + "/32";
        }
        String ipStartAddress = "";
        String ipEndAddress = "";
        if (ipAddr == null) {
            return null;
        }
        String[] ipParts = ipAddr.split("/");
        String ip = ipParts[0];
        String mask = ipParts[1];
        if ("32".equalsIgnoreCase(mask)) {//单ip
            return ip;
        } else {
            //子网信息
            ipStartAddress = IpSubnetRange.getStartAddress(ip, mask);
            ipEndAddress = IpSubnetRange.getEndAddress(ip, mask);
            if (ipv4ToLong(ipStartAddress) > ipv4ToLong(ipEndAddress)) {
                return ipEndAddress + "-" + ipStartAddress;
            }
            return ipStartAddress + "-" + ipEndAddress;

        }
    }


    /**
     * 判断Ip是否在一个Ipv4范围中
     *
     * @param region     ip网段 10.10.12.0/24 或单个ip
     * @param targetAddr 目标Ip 10.10.12.50
     * @return boolean   是否在范围中
     */
    public static boolean isIpInRange(String region, String targetAddr) {
        String ipRange = toIpRange(region);
        // A dash marks a range to compare numerically. Without one the region was a single host,
        // and only exact string equality with the target matches.
        if (ipRange.contains("-")) {
            String[] addrList = ipRange.split("-");
            long startIpInLong = ipv4ToLong(addrList[0]);
            long endIpInLong = ipv4ToLong(addrList[1]);
            long addrInLong = ipv4ToLong(targetAddr);
            // Both bounds are inclusive.
            if (startIpInLong <= addrInLong && addrInLong <= endIpInLong) {
                return true;
            } else {
                return false;
            }
        } else {
            if (targetAddr.equals(ipRange)) {
                return true;
            } else {
                return false;
            }
        }


    }

    /**
     * 转化成ipv6地址段，形如 起始地址-结束地址
     *
     * @param region
     * @return
     */
    protected static String toIpv6Range(String region) {
        IPv6Network parse = IPv6Network.fromString(region);
        // toLongString gives the full uncompressed form. The bounds are then ordered by the sum of
        // their character codes, not numerically.
        String IPv6Start = parse.getFirst().toLongString();
        String iPv6End = parse.getLast().toLongString();
        //排序
        if (sumBytes(IPv6Start.getBytes()) > sumBytes(iPv6End.getBytes())) {
            return iPv6End + "-" + IPv6Start;
        }
        return IPv6Start + "-" + iPv6End;
    }


    /**
     * 判断ipv6地址是从属网络
     * @param region
     * @param targetAddr
     * @return
     */
    public static boolean isIpv6InRange(String region, String targetAddr) {
        String ipv6Range = toIpv6Range(region);

        // A bare target becomes a /128 network. This lets IPv6Network parse it and lets it equal a
        // region written as the same /128 text.
        if(!targetAddr.contains("/")) {
            targetAddr += "/128";
        }
        if (targetAddr.equals(region))
            return true;
        if (ipv6Range.contains("-")) {
            String[] addrList = ipv6Range.split("-");
            IPv6Address startIp = IPv6Address.fromString(addrList[0]);
            IPv6Address endIp = IPv6Address.fromString(addrList[1]);
            // For a target given with a prefix, only its first address is tested.
            IPv6Address addr = IPv6Network.fromString(targetAddr).getFirst();
            // Puts the bounds in numeric order, since toIpv6Range orders them only by character
            // sum.
            if (startIp.compareTo(endIp) > 0) {
                IPv6Address tmp = startIp;
                startIp = endIp;
                endIp = tmp;
            }
            if (startIp.compareTo(addr) <= 0 && endIp.compareTo(addr) >= 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }

    }


    /**
     * 将ipv4转化为long值
     */
    public static long ipv4ToLong(String ipInString) {

        String ip = ipInString;
        long[] ipSlices = new long[4];
        // Finds the three dots by index, so the input must be dotted-quad text; each part is
        // parsed as decimal.
        int firstSplit = ip.indexOf(".");
        int secondSplit = ip.indexOf(".", firstSplit + 1);
        int thridSplisz = ip.indexOf(".", secondSplit + 1);

        String str1 = ip.substring(0, firstSplit);
        String str2 = ip.substring(firstSplit + 1, secondSplit);
        String str3 = ip.substring(secondSplit + 1, thridSplisz);
        String str4 = ip.substring(thridSplisz + 1);
        ipSlices[0] = Long.parseLong(str1);
        ipSlices[1] = Long.parseLong(str2);
        ipSlices[2] = Long.parseLong(str3);
        ipSlices[3] = Long.parseLong(str4);

        return (ipSlices[0] << 24) + (ipSlices[1] << 16) + (ipSlices[2] << 8) + ipSlices[3];
    }
}
