/*
 * Opens the tunnel to the gateway and logs in over it, then hands off to the VPN service.
 * authenticate picks the gateway address from global settings, connects over a secure channel or a
 * TLS socket, sends an auth packet and reads a 12-byte reply. On success it reads the virtual
 * IPv4, IPv6 and mask from the next packet, stores them, reports them through one of two
 * controllers, and calls notifyConnectResult. The socket, secure channel and connection flags are
 * static, so every instance shares them, and getSocket and getSecureChannel read that shared
 * state.
 */
package com.Telnelio.TunnelSdk.service;

import static com.Telnelio.EnUES.model.tool.StringUtils.isEmpty;
import static com.Telnelio.TunnelSdk.utils.httpcode.HttpCode.SETUP_FAILED_VIRTUAL_CARD;
import static com.Telnelio.TunnelSdk.utils.httpcode.HttpCode.tunnelError1;
import static com.Telnelio.TunnelSdk.utils.httpcode.HttpCode.tunnelError2;
import static com.Telnelio.TunnelSdk.utils.httpcode.HttpCode.tunnelError3;
import static com.Telnelio.TunnelSdk.utils.tool.Utils.ISAUTHORIZATION;
import static com.Telnelio.TunnelSdk.utils.tool.Utils.LOG_Show;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;

import com.Telnelio.TunnelSdk.BooleanConstants;
import com.Telnelio.TunnelSdk.api.CallBack;
import com.Telnelio.TunnelSdk.prenser.EnSDK;
import com.Telnelio.TunnelSdk.prenser.EnSDK_TWO;
import com.Telnelio.TunnelSdk.utils.Bean.ReceiveBean;
import com.Telnelio.TunnelSdk.utils.Bean.TunnelVars;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.Gateway_codeBean;
import com.Telnelio.EnUES.model.bean.VirtualipBean;
import com.Telnelio.TunnelSdk.utils.PacketBuilder;
import com.Telnelio.TunnelSdk.utils.Param.VirtualipParam;
import com.Telnelio.TunnelSdk.utils.proxy.EasyX509TrustManager;
import com.Telnelio.TunnelSdk.utils.tool.ByteUtils;
import com.Telnelio.TunnelSdk.utils.tool.Control.control_One.Control;
import com.Telnelio.TunnelSdk.utils.tool.Control.control_Two.Control_Two;
import com.Telnelio.TunnelSdk.utils.tool.CoreDataBean;
import com.Telnelio.TunnelSdk.utils.tool.GlobalVars;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.TunnelSdk.utils.tool.Utils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Each instance holds one gateway address and one set of parsed addresses; the static fields hold
 * the live connection for the whole process.
 */
public class TunnelConnector {
    /**
     * The TLS socket made by connectTcp; it is used only when useSecureChannel is false.
     */
    private static Socket socket;
    /**
     * The channel used for the GMSSL and QUIC connect types; it is replaced on each authenticate
     * call that reaches the connect step.
     */
    private static TunnelSocket secureChannel;
    /**
     * useSecureChannel decides which of socket or secureChannel every read, write and close goes
     * to, so it must match whichever connect call last succeeded.
     */
    public static Boolean forceTcp = false;
    public static Boolean useSecureChannel = false;
    public static Boolean secureConnected = false;

    /**
     * Stays null until a gateway entry parses, and authenticate stops early while it is still
     * null.
     */
    private SocketAddress gatewayAddress;
    /**
     * One read fills this buffer, and all three address scans run over that same slice of it.
     */
    byte[] receiveBuffer = new byte[2048];
    private String gatewayIp;
    private int gatewayPort;
    private Context context;
    private ReceiveBean.TunnelListen tunnelListen;
    String authResult;
    /**
     * These stay empty unless their tag is found; if both are still empty after parsing, the setup
     * fails.
     */
    String virtualIp = "";
    String virtualIpv6 = "";
    Utils utils = Utils.getInstance();

    public TunnelConnector(Context context) {
        this.context = context;
    }

    /**
     * Turns each byte into two lowercase hex digits, unsigned, padding single digits with a
     * leading zero; for example {0x0A, (byte)0xFF} gives "0aff".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        String temp = null;
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF stops negative bytes from sign-extending, so (byte)0xFF gives "ff"
            // and not "ffffffff".
            temp = Integer.toHexString(bytes[i] & 0xFF);
            if (temp.length() == 1) {
                //1得到一位的进行补0操作
                stringBuffer.append("0");
            }

            stringBuffer.append(temp);
        }
        return stringBuffer.toString();

    }

    public static Socket getSocket() {
        return socket;
    }


    /**
     * authenticate calls this only with result true. A false result posts a stop event and returns
     * without checking the connection.
     */
    private void notifyConnectResult(boolean isRestart, boolean result) {
        LOG_Show("service通道建立结果==>重连:" + isRestart + ";结果:" + result);

        if (!result) {
            EventBus.getDefault().post(new ReceiveBean.StopTelnelioVpnEvent(true, "-1"));
            return;
        }
        // The connection test reads the secure flag or the plain socket, whichever is in use;
        // authenticate sets secureConnected to true before writing on the secure channel.
        boolean isConnected = useSecureChannel ? (secureConnected) : getSocket().isConnected();
        // On a reconnect, only the reconnect event is posted; no activity or service is started.
        if (isRestart) {
            EventBus.getDefault().post(new ReceiveBean.ReconnectTelnelioVpnEvent(result));
        } else {
            if (isConnected) {
                Intent intent = null;
                // VpnService.prepare returns an Intent when the user has not yet granted VPN
                // consent. In that case a helper activity is opened in place of the service.
                Intent vpnPrepareIntent = VpnService.prepare(context);
                if (vpnPrepareIntent != null) {
                    //没有VPN权限
                    intent = new Intent(context, TelnelioUtilActivity.class);
                    // NEW_TASK is needed because the context here may not be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    // The login client type chooses which of two VPN service classes to start;
                    // both start the same way.
                    if (GlobalVars.getInstance().getLOGIN_CLIENT_TYPE().equals("SUICAI")) {
                        intent = new Intent(context, TelnelioVpnSuiCaiService.class);
                        // From API 26 on, a background start must be a foreground-service start.
                        if (Build.VERSION.SDK_INT >= 26) {
                            context.startForegroundService(intent);
                        } else {
                            context.startService(intent);
                        }
                    } else {
                        intent = new Intent(context, TelnelioVpnService.class);
                        if (Build.VERSION.SDK_INT >= 26) {
                            context.startForegroundService(intent);
                        } else {
                            context.startService(intent);
                        }
                    }

                }
            }

        }
    }

    public static TunnelSocket getSecureChannel() {
        return secureChannel;
    }


    /**
     * Builds a TLS socket using the EasyX509TrustManager instance and connects to gatewayAddress,
     * waiting up to 6000 ms. It also records the type as TCP.
     */
    private void connectTcp() throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException {
        EnSDK_TWO.type = "TCP";
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[]{new EasyX509TrustManager(null)}, null);
        socket = sslContext.getSocketFactory().createSocket();
        LOG_Show("认证网关：" + gatewayAddress.toString());
        socket.connect(gatewayAddress, 6000);
    }


    //service建连接时，type：false  ;   重连 ，type：true
    public Socket authenticate(boolean type, Context context) {
        // type false means a first connect and true means a reconnect. The same static socket
        // field is returned on every path, so callers using the secure channel must read it
        // through getSecureChannel.
        secureConnected = false;
        LOG_Show("Connection——service.............");
        try {
            //服务重连清除旧通道
            if (type) {
                // On a reconnect, the old channel is closed first, chosen by the useSecureChannel
                // flag left from the last connect.
                if (useSecureChannel) secureChannel.close(); else getSocket().close();
            }
            //开始-结束 时间戳 ：start-END
            String start = new SimpleDateFormat("mm:ss:SSS").format(new Date(System.currentTimeMillis()));
            // The user name and token from this stored data go into the auth packet; the token is
            // also kept as the session id.
            CoreDataBean coreDataBean = utils.getCoreData(context);

            String USER_NAME = coreDataBean.getUser_Name();
            String Token = coreDataBean.getUser_Token();

            // A domain-name entry takes priority over a plain IP entry. Both use host:port, or
            // [ipv6]:port when the text contains "::".
            if (!isEmpty(GlobalVars.getInstance().getGateway_domain_name())) {
                String gateway_domain_name = GlobalVars.getInstance().getGateway_domain_name();
                String domain_name;
                String port;
                // For example, "[fd00::1]:443" split on "]:" gives "[fd00::1" and "443", and
                // substring(1) drops the bracket to leave "fd00::1".
                if (gateway_domain_name.contains("::")) {
                    String[] split = gateway_domain_name.split("]:");
                    domain_name = split[0].substring(1);
                    port = split[1];
                } else {
                    String[] split = gateway_domain_name.split(":");
                    domain_name = split[0];
                    port = split[1];
                }
                // The route IP is cleared first, so it stays empty if the name does not resolve.
                // In that case gatewayAddress keeps whatever this instance already had.
                GlobalVars.getInstance().setGateway_ip_route("");
                String inetAddress = utils.getInetAddress(context, domain_name);
                if (!isEmpty(inetAddress)) {
                    gatewayIp = inetAddress;
                    gatewayPort = Integer.parseInt(port);
                    GlobalVars.getInstance().setGateway_ip_route(inetAddress);
                    this.gatewayAddress = new InetSocketAddress(gatewayIp, gatewayPort);
                }
            } else {
                if (!isEmpty(GlobalVars.getInstance().getGateway_ip())) {
                    String gateway_ip = GlobalVars.getInstance().getGateway_ip();
                    String port;
                    if (gateway_ip.contains("::")) {
                        String[] split = gateway_ip.split("]:");
                        gatewayIp = split[0].substring(1);
                        port = split[1];
                    } else {
                        String[] split = gateway_ip.split(":");
                        gatewayIp = split[0];
                        port = split[1];
                    }
                    gatewayPort = Integer.parseInt(port);
                    this.gatewayAddress = new InetSocketAddress(gatewayIp, gatewayPort);
                }
            }

            // With no usable gateway entry, nothing is connected and the current static socket is
            // returned.
            if (gatewayAddress == null) {
                LOG_Show(tunnelError1.desc());
                return socket;
            }
            //连接协议开始
            if (BooleanConstants.TRUE_VALUE || forceTcp) {
                try {
                    secureChannel = new TunnelSocket();
                    secureChannel.setType(utils.getConnectType(this.context));
                    // GMSSL is given 3 as its last connect argument and QUIC is given 3000. Any
                    // other type uses the TLS socket.
                    if (utils.getConnectType(this.context).equals("GMSSL")) {
                        LOG_Show("国密连接--" + gatewayIp);
                        secureChannel.connect(gatewayIp, gatewayPort, 3);
                        useSecureChannel = true;
                    } else if (utils.getConnectType(this.context).equals("QUIC")) {
                        LOG_Show("QUIC连接--" + gatewayIp);
                        secureChannel.connect(gatewayIp, gatewayPort, 3000);
                        useSecureChannel = true;
                    } else {
                        LOG_Show("TCP连接--" + gatewayIp);
                        connectTcp();
                        useSecureChannel = false;
                    }
                } catch (Exception e) {
                    // Any failure of the chosen type falls back to the TLS socket. If that also
                    // throws, the outer catch handles it.
                    LOG_Show("连接失败：启动TCP连接" + e.toString());
                    connectTcp();
                    useSecureChannel = false;
                    e.printStackTrace();
                }
            } else {
                connectTcp();
            }
            byte[] authData;
            LOG_Show("首次认证的用户名为：" + USER_NAME);
            GlobalVars.getInstance().setToken(Token);
            // The auth request is built from the token and user name; the gateway's answer is read
            // as exactly 12 bytes.
            byte[] authPacket = PacketBuilder.buildPacket(Token, USER_NAME);
            if (useSecureChannel) {
                // Set before the write so that notifyConnectResult later sees the secure channel
                // as connected.
                secureConnected = true;
                secureChannel.write(authPacket);
                authData = new byte[12];
                secureChannel.readBytes(authData, 0, authData.length);
            } else {
                LOG_Show("使用tcp方式登录");
                socket.getOutputStream().write(authPacket);
                authData = ByteUtils.readBytes(socket.getInputStream(), 12);
            }

            // This guards the TCP path, where ByteUtils.readBytes may give back no data.
            if(authData==null){
                LOG_Show(tunnelError1.desc());
                return socket;
            }

            // Bytes 10 and 11 make the status. For example, 0x80 and 0x09 give "0x8009", and
            // "0x0000" means success.
            authResult = String.format("0x%02x%02x", authData[10], authData[11]);
            LOG_Show("service认证信息为：--" + authResult);
            String end = new SimpleDateFormat("mm:ss:SSS").format(new Date(System.currentTimeMillis()));
            calculateRecodeTime(start, end);

            if (authData.length >= 12 && authResult.equalsIgnoreCase("0x0000")) {

                byte[] netConfigData;
                byte[] routeData;
                int readLength;
                //网关上的认证成功
                if (useSecureChannel) {
                    // The packet after a successful auth carries the virtual interface settings;
                    // readLength bytes of it are copied out.
                    readLength = secureChannel.read(receiveBuffer);
                    netConfigData = ByteUtils.subBytes(receiveBuffer, 0, readLength);
                } else {
                    //认证成功后的数据，包含了虚拟网卡的ip和掩码
                    readLength = socket.getInputStream().read(receiveBuffer);
                    netConfigData = ByteUtils.subBytes(receiveBuffer, 0, readLength);
                }

                //虚拟网卡接口地址（ipv6）
                byte[] virtualIpv6Data = ByteUtils.subBytes(receiveBuffer, 0, readLength);

                //子网掩码
                routeData = ByteUtils.subBytes(receiveBuffer, 0, readLength);

                // Finds the first 0x35 byte, skips it and the two bytes after it, and takes 16
                // bytes as the IPv6 address.
                for (int i = 0; i < virtualIpv6Data.length; i++) {
                    //求虚拟网卡接口地址（ipv6）

                    if (virtualIpv6Data[i] == 0x35) {
                        // The slice runs from the tag to the end of the data, so offsets below are
                        // counted from the tag.
                        byte[] valid_ipv6 = ByteUtils.subBytes(virtualIpv6Data, i, virtualIpv6Data.length - i);//从35
                        // 开始截取到数据结束
                        //获取到的报文格式为:35 00整个报文 03跳过
                        byte[] virtualIpv6Array = ByteUtils.subBytes(valid_ipv6, 3, 16);//判断valid_ipv6
                        // 从下标3 开始往下截取byte数据
                        if (virtualIpv6Array.length != 16) {
                            // If fewer than 16 bytes follow, the setup stops without closing the
                            // connection.
                            LOG_Show(SETUP_FAILED_VIRTUAL_CARD.desc());
                            return socket;
                        }
                        try {
                            //进行拼装
                            String ipv6String = bytesToHex(virtualIpv6Array);
                            // The 32 hex digits are cut into eight groups of four, so bytes fd 00
                            // 00 … 01 become "fd00:0000:…:0001", with no zero compression.
                            virtualIpv6 = ipv6String.substring(0, 4) + ":" + ipv6String.substring(4, 8) + ":"
                                    + ipv6String.substring(8, 12) + ":" + ipv6String.substring(12, 16)
                                    + ":" + ipv6String.substring(16, 20) + ":" + ipv6String.substring(20, 24) + ":"
                                    + ipv6String.substring(24, 28) + ":" + ipv6String.substring(28, 32);
                        } catch (Exception e) {
                            LOG_Show(SETUP_FAILED_VIRTUAL_CARD.desc());
                            return socket;
                        }
                        break;
                    }
                }


                // Finds the first 0x0b byte and reads the 4 bytes that start 3 past it as the IPv4
                // address.
                for (int i = 0; i < netConfigData.length; i++) {//查找坐标0b
                    if (netConfigData[i] == 0x0b) {
                        byte[] valid_ipv4 = ByteUtils.subBytes(netConfigData, i, netConfigData.length - i);//
                        // 从0b所在位置开始截取到数据结束
                        //获取到的报文格式为:....0b 00整个报文 03跳过
                        byte[] ipv4Array = ByteUtils.subBytes(valid_ipv4, 3, 4);

                        // A slice shorter than 4 bytes ends the setup without closing the
                        // connection.
                        if (ipv4Array.length != 4) {
                            LOG_Show(SETUP_FAILED_VIRTUAL_CARD.desc());
                            return socket;
                        }
                        try {
                            String ipv4String = ByteUtils.toUnsigned(ipv4Array[0]) + "." + ByteUtils.toUnsigned(ipv4Array[1]) + "."
                                    + ByteUtils.toUnsigned(ipv4Array[2]) + "." + ByteUtils.toUnsigned(ipv4Array[3]);
                            //获取到的虚拟IP字符串
                            virtualIp = ipv4String;
                        } catch (Exception e) {
                            LOG_Show(SETUP_FAILED_VIRTUAL_CARD.desc());
                            return socket;
                        }
                        break;
                    }
                }


                // The mask uses tag 0x0c with the same 3-byte skip, and is turned into a prefix
                // length.
                for (int i = 0; i < routeData.length; i++) {
                    if (routeData[i] == 0x0c) {
                        byte[] valid_ipv4 = ByteUtils.subBytes(routeData, i, routeData.length - i);
                        // The mask is read from the same buffer as the other two, because all
                        // three slices cover the same bytes.
                        byte[] ipv4Array = ByteUtils.subBytes(valid_ipv4, 3, 4);
                        if (ipv4Array.length != 4) {
                            LOG_Show("获取虚拟网卡掩码地址失败");
                            return socket;
                        }
                        // The prefix length is the count of set bits across all four bytes, so ff
                        // ff ff 00 gives 8+8+8+0 = 24.
                        int ipv41 = 0;
                        try {

                            for (int k = 0; k < 4; k++) {
                                //0--255
                                int unsigned = ByteUtils.toUnsigned(ipv4Array[k]);
                                int count = ByteUtils.countOneBits(unsigned);
                                ipv41 = ipv41 + count;
                            }
                            // The stored value is a bit count, not a dotted mask.
                            TunnelVars.getInstance().setMaskIp(ipv41);
                        } catch (Exception e) {
                            LOG_Show("获取虚拟网卡掩码地址失败");
                            return socket;
                        }
                        break;
                    }
                }

                // Only the case where neither address was found closes the connection before
                // returning.
                if (virtualIp.isEmpty() && virtualIpv6.isEmpty()) {
                    LOG_Show(SETUP_FAILED_VIRTUAL_CARD.desc());
                    if (useSecureChannel) {
                        secureChannel.closeQuietly();
                    } else {
                        socket.close();
                    }
                    return socket;
                } else {
                    // The session id and gateway id are sent, plus whichever addresses were found;
                    // with an empty token nothing is reported.
                    VirtualipParam param = new VirtualipParam();
                    int servertype = utils.getSERVERTYPE(this.context);
                    if (!isEmpty(Token)) {
                        if (!isEmpty(virtualIp)) {
                            param.setVirtualIp(virtualIp);
                            TunnelVars.getInstance().setVirtualIp(virtualIp);
                        }
                        param.setSessionId(Token);
                        param.setGateway(GlobalVars.getInstance().getGateway_id());

                        if (!isEmpty(virtualIpv6)) {
                            TunnelVars.getInstance().setVirtualIpv6(virtualIpv6);
                            param.setVirtualIpV6(virtualIpv6);
                        }
                        // SERVERTYPE 1 uses the first controller with no callback. Any other value
                        // uses the second, which retries on failure.
                        if(servertype==1){
                            Control.getInstance().getVirtualip(this.context, param);
                        }else {
                            // If the code is not "200", the request is sent again, up to three
                            // tries in all; the last result is ignored.
                            Control_Two.getInstance().getVirtualip(this.context, param, new CallBack<VirtualipBean>() {
                                @Override
                                public void cack(VirtualipBean lasted) {
                                    if(!lasted.getCode().equals("200")){
                                        Control_Two.getInstance().getVirtualip(TunnelConnector.this.context, param, new CallBack<VirtualipBean>() {
                                            @Override
                                            public void cack(VirtualipBean lasted) {
                                                if(!lasted.getCode().equals("200")){
                                                    Control_Two.getInstance().getVirtualip(TunnelConnector.this.context, param, new CallBack<VirtualipBean>() {
                                                        @Override
                                                        public void cack(VirtualipBean lasted) {

                                                        }
                                                    });
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                            // The gateway-code request runs next to the virtual-IP report, without
                            // waiting for it, and retries the same way, up to three tries.
                            Control_Two.getInstance().GATEWAY_CODE(this.context, new CallBack<Gateway_codeBean>() {
                                @Override
                                public void cack(Gateway_codeBean result) {
                                    if(!result.getCode().equals("200")){
                                        Control_Two.getInstance().GATEWAY_CODE(TunnelConnector.this.context, new CallBack<Gateway_codeBean>() {
                                            @Override
                                            public void cack(Gateway_codeBean result) {
                                                if(!result.getCode().equals("200")){
                                                    Control_Two.getInstance().GATEWAY_CODE(TunnelConnector.this.context, new CallBack<Gateway_codeBean>() {
                                                        @Override
                                                        public void cack(Gateway_codeBean result) {

                                                        }
                                                    });
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                }
                LOG_Show("service认证成功");
                // Success is reported even when the token was empty and no address report was
                // sent.
                notifyConnectResult(type, true);
            } else {//连接失败
                // A failed status builds a listener object whose content is filled in only for the
                // three known codes.
                tunnelListen = new ReceiveBean.TunnelListen();
                tunnelListen.setMyflag(true);
                LOG_Show("service异常:" + authResult);

                // 0x8000, 0x8009 and 0x800B map to tunnelError1, 2 and 3. Any other code leaves
                // the content unset and only logs.
                boolean loginerror1 = authResult.equalsIgnoreCase("0x8000");
                boolean loginerror2 = authResult.equalsIgnoreCase("0x8009");
                boolean loginerror3 = authResult.equalsIgnoreCase("0x800B");
                if (loginerror1) {
                    tunnelListen.setMycontent(tunnelError1.code(), tunnelError1.desc());
                    LOG_Show(tunnelError1.desc());
                } else {
                    if (loginerror2) {
                        tunnelListen.setMycontent(tunnelError2.code(), tunnelError2.desc());
                        LOG_Show(tunnelError2.desc());
                    } else {
                        if (loginerror3) {
                            tunnelListen.setMycontent(tunnelError3.code(), tunnelError3.desc());
                            LOG_Show(tunnelError3.desc());
                        }
                    }
                }
                // Whatever the code, the generic setup-failure result is set and ISAUTHORIZATION
                // is marked -1.
                utils.setTunnelListen(SETUP_FAILED_VIRTUAL_CARD.code(), SETUP_FAILED_VIRTUAL_CARD.desc());
                ISAUTHORIZATION = -1;
                return socket;
            }
        } catch (Exception e) {
            // Any exception not handled inside the connect step, including a failed TLS fallback
            // or a read error, comes here.
            e.printStackTrace();
            LOG_Show("service异常:" + e.toString());
            ISAUTHORIZATION = -1;
            // The recorded time is reset, because calculateRecodeTime may not have run.
            GlobalVars.getInstance().setRecodetime(0);
            // Only for that one client type is utils.qiehuan called before the failure is
            // reported.
            if (GlobalVars.getInstance().getLOGIN_CLIENT_TYPE().equals("SUICAI")) {
                utils.qiehuan(this.context);
            }
            // A "connection closed" message starts the tunnel again, through EnSDK when SERVERTYPE
            // is 1 and EnSDK_TWO otherwise.
            if(e.toString().contains("connection closed")){
                if(utils.getSERVERTYPE(this.context)==1){
                    EnSDK.getInstance().EnSDK_STARTTUNNEL(this.context);
                }else {
                    EnSDK_TWO.getInstance().EnSDK_STARTTUNNEL(this.context);
                }
            }
            ToastUtils.showMessageString(this.context, SETUP_FAILED_VIRTUAL_CARD.desc());
            utils.setTunnelListen(SETUP_FAILED_VIRTUAL_CARD.code(), SETUP_FAILED_VIRTUAL_CARD.desc());
            return socket;

        }
        // Reached only after a successful auth in which at least one address was found.
        return socket;
    }

    //计算出登陆认证认证和创建tunnel通道的时间
    public void calculateRecodeTime(String start, String end) {
        // Takes two "mm:ss:SSS" stamps and stores the time between them in milliseconds. If the
        // minutes differ, it stores 0.
        String[] split1 = start.split(":");
        String start1 = split1[0];
        String start2 = split1[1];
        String start3 = split1[2];
        String[] split2 = end.split(":");
        String end1 = split2[0];
        String end2 = split2[1];
        String end3 = split2[2];
        int start1int = Integer.parseInt(start1);
        int start2int = Integer.parseInt(start2);
        int start3int = Integer.parseInt(start3);
        int end1int = Integer.parseInt(end1);
        int end2int = Integer.parseInt(end2);
        int end3int = Integer.parseInt(end3);
        // Works only inside one minute. For example, 12:05:900 to 13:05:900 differs in minutes, so
        // 0 is stored.
        if (start1int == end1int) {
            if (start2int != end2int) {
                // Adding "000" multiplies the seconds by 1000. For example, 12:05:900 to 12:06:150
                // gives a = 5000+900 = 5900 and b = 6000+150 = 6150, so 250 ms.
                String s = start2int + "000";
                String e = end2int + "000";
                int start2s = Integer.parseInt(s);
                int end2e = Integer.parseInt(e);
                int a = start2s + start3int;
                int b = end2e + end3int;
                int recodetime = b - a;
                GlobalVars.getInstance().setRecodetime(recodetime);
            } else {
                // Within the same second, only the milliseconds differ, so 12:05:100 to 12:05:340
                // gives 240.
                if (start3int != end3int) {
                    GlobalVars.getInstance().setRecodetime(end3int - start3int);
                } else {
                    GlobalVars.getInstance().setRecodetime(0);
                }
            }
        } else {
            // Stamps in different minutes give 0, even if they are only milliseconds apart.
            GlobalVars.getInstance().setRecodetime(0);
        }
    }

}
