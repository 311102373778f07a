/*
 * Sends a single SPA datagram over UDP to either a controller or a gateway. Each entry point first
 * gathers the target host, SPA port, password and access string. It then starts a thread that
 * resolves the host, picks the first IPv4 address and gets the packet text from buildSpaPacket.
 * buildSpaPacket sets four public fields and calls the no-argument native sendSPAPacket under the
 * object's lock. The result is sent once from a fresh DatagramSocket. The native library is loaded
 * when the class initializes.
 */
package com.Telnelio.TunnelSdk.utils.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.Telnelio.TunnelSdk.service.vpn.RouteManager;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.TunnelSdk.utils.SecurityUtils;
import com.Telnelio.TunnelSdk.utils.httpcode.HttpCode;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class SendSpa {
    public static SendSpa sendSpa = new SendSpa();

    private SendSpa() {
    }

    public static SendSpa getInstance() {
        return sendSpa;
    }

    /**
     * 防止连续拨表
     */
    private static long lastClickTime;

    /**
     * Returns true when the call may proceed, meaning at least 2000 ms have passed since the
     * previous call. Rejected calls also reset the time. Calls at 0, 1500 and 3000 ms after a
     * first call give false at 1500 and false again at 3000, because only 1500 ms separate those
     * two.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean allowed = time - lastClickTime >= MIN_CLICK_DELAY_TIME;
        // 每次调用都刷新时间，两次调用过快时返回false
        lastClickTime = time;
        return allowed;
    }

    private static final int MIN_CLICK_DELAY_TIME = 2000;//单位毫秒
    /**
     * 从controller发送SPA包  首先从SP里面获取SPA以及IP地址
     */
    public void doSpaInController(Context context) {
        // A call that comes within 2000 ms of the previous one does nothing at all.
        if (isFastClick()){
            final String ip, port, passwd, access;
            try {
                SharedPreferences jzz = context.getSharedPreferences("jzz", Context.MODE_PRIVATE);
                String dress = jzz.getString("dress", "");
                jzz.getString("dress_Port", "");
                String door_port = jzz.getString("door_Port", "");
                String ServerPort1 = jzz.getString("ServerPort", "");
                String PasswdStr = jzz.getString("PasswdStr", "");
                //判断SP中存储的IP和开门端口是否为空，为空返回SPA失败
                if (StringUtils.isEmpty(dress) || StringUtils.isEmpty(door_port)) {
                    return;
                }
                // Comma-separated door ports become comma-separated tcp/ entries, and empty items
                // are skipped. For example, "80,,443" gives "tcp/80,tcp/443", and a single "22"
                // gives "tcp/22".
                if (door_port.contains(",")) {
                    String[] split = door_port.split("[,]");
                    StringBuilder ports = new StringBuilder();
                    for (String p : split) {
                        if (StringUtils.isEmpty(p)) {
                            continue;
                        }
                        if (ports.length() > 0) {
                            ports.append(",");
                        }
                        ports.append("tcp/").append(p);
                    }
                    access = ports.toString();
                } else {
                    access = "tcp/" + door_port;
                }

                ip = dress;
                // If either the server port or the password is missing, both fall back together.
                // The port becomes 62201 and the password becomes lowerCaseMd5Encode of a fixed
                // phrase, so a stored port without a stored password is not used.
                if (StringUtils.isEmpty(ServerPort1) || StringUtils.isEmpty(PasswdStr)) {
                    port = "62201";
                    passwd = SecurityUtils.lowerCaseMd5Encode("SPA_DEFAULT_PASSWORD");
                } else {
                    port = ServerPort1;
                    passwd = PasswdStr;
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while reading preferences shows the SPA error message and sends
                // nothing.
                Utils.getInstance().LOG_Show(HttpCode.SERVICE_ERROR_SPA.desc());  //请求网络失败
                return;
            }

            // Resolution and sending run on a new thread because Android throws
            // NetworkOnMainThreadException for network access on the main thread.
            new Thread(new Runnable() {
                InetAddress targetAddress;

                @Override
                public void run() {
                    try {
                        InetAddress[] allByName = InetAddress.getAllByName(ip);
                        for (InetAddress inetAddress : allByName) {
                            Log.i("getHostAddress", "run: " + inetAddress.getHostAddress());
                            // Only the first IPv4 address is used, and the break stops the loop
                            // even if the packet came back null. A host with no IPv4 address sends
                            // nothing and reports no error.
                            if (Utils.getInstance().isIpv4(inetAddress)) {
                                targetAddress = inetAddress;
                                // The host string as stored, not the resolved address, is passed
                                // to the packet builder.
                                String spaPacket = buildSpaPacket(ip, port, passwd, access);
                                if (spaPacket != null) {
                                    byte[] bytes = spaPacket.getBytes();
                                    // port must parse as an int. A non-numeric value throws
                                    // NumberFormatException, which the outer catch turns into the
                                    // SPA error message.
                                    DatagramPacket spaPacketForSend = new DatagramPacket(bytes, bytes.length, targetAddress, Integer.parseInt(port));
                                    DatagramSocket datagramSocket = new DatagramSocket();
                                    MyLog.v("EnSDK", "doSpaInController resolved_IP: " + targetAddress);
                                    MyLog.v("EnSDK", "doSpaInController spaPacket: " + spaPacket); //输出spa包的内容
                                    try {
                                        RouteManager.protectSocket(datagramSocket);
                                        datagramSocket.send(spaPacketForSend);
                                        MyLog.v("EnSDK", " doSpaInController spaPacket: SPASUCCESS");  //spa包发送成功
                                    } catch (IOException e) {
                                        Utils.getInstance().LOG_Show(HttpCode.SERVICE_ERROR_SPA.desc());  //请求网络失败
                                        MyLog.v("doSpaInController", "IOException: " + e.getMessage());
                                    }
                                    // Reached after a successful send or after a handled
                                    // IOException.
                                    datagramSocket.close();
                                }
                                break;
                            }
                        }
                    } catch (Exception e) {
                        Utils.getInstance().LOG_Show(HttpCode.SERVICE_ERROR_SPA.desc());
                        MyLog.v("doSpaInController", "IOException: " + e.getMessage());
                    }
                }
            }).start();
        }
    }

    /**
     * 调用Native方法，用于在Native层产生SPA包的内容
     */
    public native String sendSPAPacket();

    /**
     * 设置字段并在同一锁内生成SPA包
     */
    private synchronized String buildSpaPacket(String ip, String port, String passwd, String access) {
        // Setting the fields and calling the native builder under one lock stops a concurrent
        // controller or gateway send from replacing the fields in between.
        resolved_ip = ip;
        server_port = port;
        passwd_str = passwd;
        access_str = access;
        return sendSPAPacket();
    }

    /**
     * Within this class they are set only by buildSpaPacket, just before the native call, and they
     * keep the last values afterwards.
     */
    public String resolved_ip;
    public String server_port;
    public String passwd_str;
    public String access_str;

    static {
        // Runs once when the class initializes; if the EnSDK library cannot be loaded,
        // initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("EnSDK");
    }

    /**
     * 从网关密钥生成SPA包
     */
    public void doSpaInGateway(Context context) {
        // Unlike doSpaInController, there is no fast-click guard and no fallback port or password.
        // The values come straight from the gateway data, and the single Telnelio port forms the
        // access string.
        CoreDataBean.SpaGatewayData spaGatewayData = Utils.getInstance().getSpaGatewayData(context);

        String TelnelioIp = spaGatewayData.getTelnelioIp();
        String TelnelioPort = spaGatewayData.getTelnelioPort();
        String SpaPort = spaGatewayData.getSpaPort();
        String SpaPassword = spaGatewayData.getSpaPassword();
        //拼接Access字符串
        final String access = "tcp/" + TelnelioPort;
        final String ip = TelnelioIp;
        final String port = SpaPort;
        final String passwd = SpaPassword;

        new Thread(new Runnable() {
            InetAddress targetAddress;

            @Override
            public void run() {

                try {
                    InetAddress[] allByName = InetAddress.getAllByName(ip);
                    for (InetAddress inetAddress : allByName) {
                        // Same rule as the controller path: only the first IPv4 address is used,
                        // then the loop breaks.
                        if (Utils.getInstance().isIpv4(inetAddress)) {
                            targetAddress = inetAddress;
                            String spaPacket = buildSpaPacket(ip, port, passwd, access);
                            if (spaPacket != null) {

                                try {
                                    byte[] bytes = spaPacket.getBytes();
                                    DatagramPacket spaPacketForSend = new DatagramPacket(bytes, bytes.length, targetAddress, Integer.parseInt(port));
                                    // Unlike the controller path, this socket is not passed to
                                    // RouteManager.protectSocket before sending.
                                    DatagramSocket datagramSocket = new DatagramSocket();
                                    MyLog.v("doSpaInGateway", "doSpaInGateway: " + targetAddress);
                                    MyLog.v("doSpaInGateway", "spaPacket: " + spaPacket); //输出spa包的内容
                                    try {
                                        MyLog.v("doSpaInGateway", "spaPacket: SUCCESS");

                                        datagramSocket.send(spaPacketForSend);
                                    } catch (IOException e) {
                                        Utils.getInstance().LOG_Show(HttpCode.SERVICE_ERROR_SPA.desc());  //请求网络失败
                                        e.printStackTrace();
                                    }
                                    datagramSocket.close();
                                } catch (Exception e) {
                                    Utils.getInstance().LOG_Show(HttpCode.SERVICE_ERROR_SPA.desc());  //请求网络失败
                                    MyLog.v("doSpaInGateway", "IOException: " + e.getMessage());
                                }
                            }
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.getInstance().LOG_Show(HttpCode.SERVICE_ERROR_SPA.desc());
                    Log.v("doSpaInGateway", "run: " + e.toString());
                }
            }
        }).start();
    }
}
