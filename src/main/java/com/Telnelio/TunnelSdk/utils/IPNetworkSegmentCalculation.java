/*
 * Computes the first address of an IPv4 block from a dotted address and a dotted mask, walking the
 * octets in step. Each octet is ANDed with its mask octet. For octets whose mask is not 255, the
 * block's top value and the number of mask bits are derived from the mask octet's binary string.
 * The lowest address, highest address and prefix length are all printed, but only the lowest is
 * returned.
 */
package com.Telnelio.TunnelSdk.utils;

public class IPNetworkSegmentCalculation {
    /**
     * 递归运算2^n
     */
    private static int calculate(int n){
        // Recurses n levels deep, so n must be zero or more to reach the base case. Example: n=3
        // gives 2*2*2*1 = 8.
        if (n == 0){
            return 1;
        } else {
            return 2*calculate(n-1);
        }
    }

    /**
     * 返回计算结果IP网段第一位IP
     * @param ip 形如"101.26.0.0"
     * @param mask 形如"255.254.0.0"
     * @return
     */
    public static String findMask(String ip, String mask) {
        String minIP = "";
        String maxIP = "";
        int masks = 0;
        String[] ips = ip.split("[.]");
        String[] masks2 = mask.split("[.]");

        //创建StringBuffer添加各段运算后结果
        StringBuffer minResult = new StringBuffer();
        StringBuffer maxResult = new StringBuffer();

        //遍历掩码各段
        for (int i = 0;i < masks2.length;i++){
            // The loop runs once per mask octet, so the ip needs at least as many octets; each
            // octet is parsed as a decimal int.
            int mask2 = Integer.valueOf(masks2[i]);
            int ip2 = Integer.valueOf(ips[i]);

            //运算获得当前段ip与掩码按位与运算后结果
            int result0 = mask2 & ip2;
            //当前实际IP段等于按位与运算后结果，则继续判断后续IP段，否则当前IP段已经不具有唯一性，重新计算获得不变
            //段末尾IP段。
            if (ip2 == result0 && mask2 == 255){
                minResult.append(ip2);
                minResult.append(".");
                maxResult.append(ip2);
                maxResult.append(".");
                masks += 8;
            } else {
                // Example: ip octet 27 with mask octet 254 gives 27 & 254 = 26 for the low bound.
                minResult.append(result0);
                minResult.append(".");
                Integer max = maxNetSeg(Integer.toBinaryString(mask2), result0);
                maxResult.append(max);
                maxResult.append(".");

                masks += subMaskNum(Integer.toBinaryString(mask2));
            }
        }

        //获得各段IP连接后最终结果
        minIP = minResult.substring(0, minResult.length() - 1);
        maxIP = maxResult.substring(0, maxResult.length() - 1);
        System.out.println("minip "+minIP);
        System.out.println("maxip "+maxIP);
        System.out.println("mask "+masks);
        return  minIP;
    }

    /**
     * 返回当前段网段中最大IP值
     * @param mask 当前掩码段二进制形式字符串
     * @param result0 当前掩码段与实际ip相与运算的结果
     * @return
     */
    private static Integer maxNetSeg(String mask, int result0){
        //StringBuffer反转当前掩码段二进制形式
        StringBuffer reverse = new StringBuffer(mask).reverse();
        String temp = reverse.toString();

        // Example: mask 254 is 11111110, reversed 01111111. The first 1 is at index 1, so the max
        // is result0 + 2 - 1, and 26 gives 27. An all-zero mask octet has no 1 and gives 255.
        if (temp.indexOf("1") != -1){
            //将当前掩码按位与运算结果再加上2^n（n为反转后掩码段第一个1的位置）-1
            int result00 = result0 + calculate(temp.indexOf("1")) - 1;
            return result00;
        }else {
            return 255;
        }
    }


    //获得子掩码位数
    private static Integer subMaskNum(String mask){
        // Counts the bits up to the last 1, so 11111110 gives 7. Integer.toBinaryString drops
        // leading zeros, so a zero octet becomes "0" and gives 0.
        if (mask.lastIndexOf("1") != -1){
            return mask.lastIndexOf("1")+1;
        }
        else {
            return 0;
        }
    }
}
