package com.Telnelio.EnUES.model.utils;

import java.net.InetAddress;

/**
 * 根据子网掩码得到起始ip地址
 */

public class IpCaculate {
    /**
     * 根据掩码位数得到点分格式的子网掩码
     *
     * @param netMask
     * @return
     */
    public static String getNetMask(String netMask) {
        StringBuilder sb = new StringBuilder();
        Integer netMask1 = 0;
        try {
            netMask1 = Integer.parseInt(netMask);
        } catch (NumberFormatException e) {
            System.out.println(e.getMessage());
            return null;
        }
        // Prefix 32 gives n=4 and m=0, so the loops below never touch ip[4].
        if (netMask1 > 32)
            return null;
        int n = netMask1 / 8;
        int m = netMask1 % 8;
        int ip[] = new int[4];
        for (int i = 0; i < n; i++) {
            ip[i] = 255;
        }
        for (int i = n; i < 4; i++) {
            ip[i] = 0;
        }
        // Adds the top m bits of the partial octet: prefix 20 gives n=2 and m=4, so
        // ip[2]=128+64+32+16=240 and the mask is 255.255.240.0.
        while (m > 0) {
            ip[n] += Math.pow(2, 8 - m);
            m--;
        }
        for (int i = 0; i < 4; i++) {
            if (i == 3) {
                sb.append(ip[i]);
            } else {
                sb.append(ip[i] + ".");
            }
        }
        return sb.toString();
    }

    /**
     * 根据ip/掩码位数计算ip段的起始ip地址
     *
     * @param s
     * @param flag
     * @return
     */
    public static String getStartIp(String s, String flag) {
        StringBuffer sb = new StringBuffer();
        if(s == null){
            return null;
        }
        // The part after "/" goes through getNetMask, and a null mask ends the method.
        String ip = s.split("/")[0];
        String netMask = s.split("/")[1];
        netMask = IpCaculate.getNetMask(netMask);
        int inetIp[] = new int[4];
        int inetMask[] = new int[4];
        if (4 != ip.split("\\.").length || netMask == null) {
            return null;
        }
        for (int i = 0; i < 4; i++) {
            try {
                inetIp[i] = Integer.parseInt(ip.split("\\.")[i]);
                inetMask[i] = Integer.parseInt(netMask.split("\\.")[i]);
                if (inetIp[i] > 255 || inetIp[i] < 0 || inetMask[i] > 255
                        || inetMask[i] < 0) {
                    return null;
                }
                inetIp[i] = inetIp[i] & inetMask[i];
                if (i == 3) {
                    if("0".equals(flag)) {
                        sb.append(inetIp[i]);
                    }
                    if("1".equals(flag))
                    {
                        sb.append(inetIp[i]+1);
                    }
                } else {
                    sb.append(inetIp[i] + ".");
                }
            } catch (NumberFormatException e) {
                System.out.println(e.getMessage());
                return null;
            }
        }
        return sb.toString();
    }
    public static String getEndIp(String s) {
        StringBuffer sb = new StringBuffer();
        // Asks for the first host so the last octet can be stepped back to the network address
        // below.
        String str = getStartIp(s, "1");
        int netMask = 0;
        if(s == null || str == null){
            return null;
        }
        String netMaskStr = s.split("/")[1];
        int endIp[] = new int[4];
        try {
            netMask = Integer.parseInt(netMaskStr);
            // Number of addresses in the block; count1 is the offset from the network address to
            // the broadcast address.
            int count = 1 << (32 - netMask);
            int count1 = count-1;
            for (int i = 0; i < 4; i++) {
                endIp[i] = Integer.parseInt(str.split("\\.")[i]);
                if(i==3)
                {
                    endIp[i] -=1;
                    break;
                }
            }
            endIp[3]=endIp[3]+count1;
        } catch (NumberFormatException e) {
            System.out.println(e.getMessage());
        }
        if(endIp[3]>255)
        {
            int t = endIp[3]/256;
            endIp[3] = endIp[3]%256;
            endIp[2] = endIp[2]+t;

        }
        if(endIp[2] >255)
        {
            int t = endIp[2]/256;
            endIp[2] = endIp[2]%256;
            endIp[1] +=t;
            // Octet 1 is carried into octet 0 only inside the octet 2 overflow branch.
            if (endIp[1] >255)
            {
                int t1 = endIp[1]/256;
                endIp[1] = endIp[1]%256;
                endIp[0] +=t1;
            }
        }
        for (int i=0;i<4;i++)
        {
            if(i==3)
            {
                endIp[i] -= 1;
            }
            // A dot goes only before octets after the first one.
            if(""!=sb.toString() && sb.length()!=0){
                sb.append("."+endIp[i]);
            }else{
                sb.append(endIp[i]);
            }
        }
        return sb.toString();
    }

    /**
     * 把ip地址转换为long值
     * @param ipaddr
     * @return
     */
    public static long ipTolong(InetAddress ipaddr)
    {
        long ip = 0;
        byte[] addr = ipaddr.getAddress();
        for(byte b:addr)
        {
            ip = (ip << 8) | (b & 0xff);
        }
        return ip;

    }
}
