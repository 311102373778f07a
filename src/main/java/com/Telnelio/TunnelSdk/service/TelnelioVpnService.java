/*
 * Runs an Android VpnService that captures device traffic on a tun interface and relays it through
 * a gateway connection. That connection is a plain Socket or a TunnelSocket channel, chosen by
 * TunnelConnector.useSecureChannel. onStartCommand fetches the connection, builds the interface in
 * establishVpn from the addresses, routes and allowed apps held in TunnelVars and GlobalVars, arms
 * an alarm-driven heartbeat, and starts TunnelWorker, possibly after a reachability probe.
 * TunnelWorker runs one thread that frames outgoing packets with a 12-byte header after checking
 * new TCP connections, DNS queries and IPv6 destinations against whitelists, and another that
 * unwraps gateway frames back onto the interface. Those threads and the heartbeat share flags such
 * as pingFailed, heartbeatAck and idleSeconds; a failed read or write, or too many missed
 * heartbeats, ends in reconnect, which tears down with stopTunnel and rebuilds the link.
 */
package com.Telnelio.TunnelSdk.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import android.util.Log;
import android.widget.Toast;

import com.Telnelio.TunnelSdk.R;
import com.Telnelio.TunnelSdk.api.RequestCallBack;
import com.Telnelio.TunnelSdk.service.dns.DnsMessage;
import com.Telnelio.TunnelSdk.service.dns.DnsProxy;
import com.Telnelio.TunnelSdk.service.dns.IpPacket;
import com.Telnelio.TunnelSdk.service.dns.PacketUtils;
import com.Telnelio.TunnelSdk.service.dns.RouteManager;
import com.Telnelio.TunnelSdk.service.dns.UdpPacket;
import com.Telnelio.TunnelSdk.utils.Bean.Packet;
import com.Telnelio.TunnelSdk.utils.Bean.PacketIpv6;
import com.Telnelio.TunnelSdk.utils.Bean.ReceiveBean;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.TunnelSdk.utils.Bean.TunnelVars;
import com.Telnelio.TunnelSdk.utils.IpMaskUtils;
import com.Telnelio.TunnelSdk.utils.IpRangeUtils;
import com.Telnelio.TunnelSdk.utils.httpcode.HttpCode;
import com.Telnelio.TunnelSdk.utils.tool.ByteUtils;
import com.Telnelio.TunnelSdk.utils.tool.Control.control_Two.Control_Two;
import com.Telnelio.TunnelSdk.utils.tool.Control.control_Two.LoginPersistence;
import com.Telnelio.TunnelSdk.utils.tool.GlobalVars;
import com.Telnelio.TunnelSdk.utils.tool.MyLog;
import com.Telnelio.TunnelSdk.utils.tool.Resquest;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.TunnelSdk.utils.tool.Utils;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Android creates one service instance, but several fields here are static, so their values
 * outlive a single instance and are visible to other classes through the public ones.
 */
public class TelnelioVpnService extends VpnService {
    private static final String TAG = TelnelioVpnService.class.getSimpleName();
    /**
     * Set true in onStartCommand and false by stopTunnel, onDestroy and onRevoke; other classes
     * read it directly or through isVpnActive.
     */
    public static boolean vpnActive = false;
    /**
     * Liveness flag: readBytes and readFromUdp set it whenever any byte arrives from the gateway,
     * and the heartbeat receiver clears it on each tick, so a tick that finds it false means no
     * data arrived during the last interval.
     */
    private static boolean heartbeatAck;
    public static String EXTRA_FROM_WHERE = "START_FROM_WHERE";
    /**
     * Timestamp of the last canReconnectNow call, allowed or refused, used to throttle reconnect
     * attempts to one per three seconds.
     */
    private static long lastHeartbeatTime;
    public static String EXTRA_FROM_APPS = "START_FROM_APPS";
    /**
     * Copied from the EXTRA_FROM_WHERE extra of the start intent; when it equals EXTRA_FROM_APPS,
     * establishVpn skips the DNS and policy routes.
     */
    public static String startSource;
    private static boolean retryEnabled = true;
    /**
     * Cleared by scheduleRetry once its retry budget is used up, which stops further retryConnect
     * calls from that path; stopTunnel sets it back to true.
     */
    private static boolean reconnectAllowed = true;
    VpnService.Builder vpnBuilder;
    private Utils utils = Utils.getInstance();
    private FileOutputStream tunnelOutput;
    private FileInputStream tunnelInput;
    boolean stopped = false;

    private Socket tcpSocket;
    /**
     * Channel used instead of tcpSocket when TunnelConnector.useSecureChannel is true; every read,
     * write and close in this class branches on that flag to pick the transport.
     */
    private TunnelSocket udpChannel;
    private Handler mainHandler;
    int connectStep;
    /**
     * Started in onCreate; the outbound thread hands it DNS queries for domains not on the
     * whitelist, together with dnsServers, instead of sending them through the tunnel.
     */
    DnsProxy dnsProxy;
    private static int defaultReconnectCount = 1;
    /**
     * Counts scheduleRetry rounds, starting from defaultReconnectCount; it is reset to that
     * default by stopTunnel and by a successful reconnect event.
     */
    private static int reconnectCount = 1;
    /**
     * Descriptor of the established tun interface; tunnelInput and tunnelOutput are streams over
     * the same descriptor and become unusable once it is closed.
     */
    private ParcelFileDescriptor tunnelFd;
    /**
     * Loop condition for both TunnelWorker threads; clearing it in stopTunnel, onDestroy or
     * onRevoke makes them exit after their current blocking call returns.
     */
    private boolean tunnelRunning = false;
    /**
     * DNS servers of the underlying network, read once per onStartCommand; establishVpn routes
     * their IPv4 addresses into the tunnel, and dnsProxy uses them for queries it forwards.
     */
    List<InetAddress> dnsServers;
    public static boolean serviceStarted;
    private final int connectTimeoutMs = 5000;
    private final String serviceName = "TelnelioVpnService";
    /**
     * The last four bytes of every outgoing frame header; establishVpn replaces the zero default
     * with the tunnel id from TunnelVars before the interface is built.
     */
    private byte[] tunnelKey = new byte[]{0, 0, 0, 0};
    /**
     * Sent as-is by sendPing on each heartbeat tick; the inbound thread recognises the gateway's
     * 1,2,0,12 reply and discards it.
     */
    private byte[] pingPacket = new byte[]{1, 1, 0, 12, 0, 0, 0, 0, 3, 0, 0, 0};
    private final static int HEARTBEAT_TIMEOUT = 5000;
    private Runnable reconnectRunnable;
    private boolean pendingStop = false;
    private boolean connecting = false;
    private boolean socketHealthy = true;
    private int reconnectAttempts = 0;
    private int maxReconnects = 10;
    /**
     * Shared failure flag: whichever thread sets it, both TunnelWorker loops stop relaying, close
     * the transport and call reconnect on their next pass; run clears it when a new tunnel starts.
     */
    private boolean pingFailed = false;
    private PowerManager.WakeLock wakeLock = null;
    // 12-byte tunnel header: type(2) + length(2) + reserved(4) + tunnel key(4)
    byte[] headerBuffer = new byte[12];
    private boolean closing = false;
    /**
     * Holds either "Socket_VPN" or "SOCKET_ERROR"; the network receiver reconnects only on a
     * transition from "SOCKET_ERROR" to an available network.
     */
    private String networkState = "Socket_VPN";
    /**
     * Consecutive heartbeat ticks without data from the gateway; it starts at 1, is reset to 0 by
     * a tick that sees heartbeatAck, and reconnect fires when it reaches exactly
     * HEARTBEAT_PING_LIFE.
     */
    private int missedHeartbeats = 1;
    /**
     * Raw gateway address string from Utils; establishVpn adds whitelist routes only while it is
     * non-null.
     */
    String gatewayIp;
    /**
     * onStartCommand takes the text before the first "||" in gatewayIp and splits it on ':' into
     * these parts.
     */
    String[] gatewayParts;
    /**
     * Idle limit in seconds read in onStartCommand; 0 disables the idle check in the heartbeat
     * receiver.
     */
    int sessionExpiredConfig;
    /**
     * Grows by 5 on each 5-second heartbeat tick and is reset whenever the outbound thread tunnels
     * an allowed TCP SYN, a UDP packet or an IPv6 packet.
     */
    int idleSeconds = 0;
    private static final int HEARTBEAT_PING_LIFE = 5;
    private static final int HEARTBEAT_PING_INTERVAL = 5000;
    /**
     * Probe counter for detectNetwork, raised by 100 per call; the tenth call reaches 1000 and
     * starts the tunnel without probing.
     */
    int RETRY_DEALY = 0;
    /**
     * Runs every HEARTBEAT_TIMEOUT milliseconds while the alarm is armed: it sends a ping, re-arms
     * the alarm, counts missed acknowledgements and enforces the idle limit.
     */
    private BroadcastReceiver heartbeatReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            // The receiver is registered for this one action in onCreate, and scheduleHeartbeat's
            // PendingIntent carries the same action and the own package name.
            if (intent.getAction().equals(serviceName)) {
                sendPing();

                // scheduleHeartbeat uses a one-shot setWindow alarm on KitKat and later, so each
                // tick must schedule the next; on older releases setRepeating already repeats.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    AlarmManager aman = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                    aman.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + HEARTBEAT_TIMEOUT, heartbeatIntent);
                }
                // A tick that sees data from the gateway consumes the flag and clears the miss
                // count, so the next tick counts from zero.
                if (heartbeatAck) {
                    if (heartbeatAck) {
                        heartbeatAck = false;
                        missedHeartbeats = 0;
                    }
                } else {
                    // Trace: after an ack resets the count to 0, five silent ticks raise it to 5
                    // and trigger reconnect, about 25 seconds; from the initial value of 1 it
                    // takes four silent ticks.
                    missedHeartbeats++;
                    if (missedHeartbeats == HEARTBEAT_PING_LIFE) {
                        MyLog.v("EnSDK", "心跳保活失败重连 --- HEARTBEAT_PING_LIFE:" + missedHeartbeats);
                        reconnect();
                    }
                }
                // Trace with a limit of 300: sixty ticks without tunneled traffic bring
                // idleSeconds to 300, which reports SERVICE_OUT and stops the whole service with
                // stopTunnel("-1").
                if (sessionExpiredConfig != 0) {
                    idleSeconds += 5;
                    if (idleSeconds >= sessionExpiredConfig) {
                        idleSeconds = 0;
                        utils.LOG_Show("=====================" + HttpCode.SERVICE_OUT.desc());
                        Utils.getInstance().setTunnelListen(HttpCode.SERVICE_OUT.code(), HttpCode.SERVICE_OUT.desc());
                        stopTunnel("-1");
                    }
                    Log.i("ping----ok", "NoflowTime: " + idleSeconds + " --- session_expired_config:" + sessionExpiredConfig);
                }
                MyLog.v("EnSDK", "HEARTBEAT_PING " + heartbeatAck + " --- HEARTBEAT_PING_LIFE:" + missedHeartbeats);
            }
        }
    };
    private PendingIntent configureIntent;
    private PendingIntent heartbeatIntent;
    /**
     * Listens for connectivity changes: losing the network tears the tunnel down but keeps the
     * service alive, and regaining it after such a loss calls reconnect.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // stopTunnel("1") closes the interface and socket without stopSelf; marking
                // SOCKET_ERROR lets the other branch know a reconnect is due.
                if (activeInfo == null || !activeInfo.isAvailable()) {
                    MyLog.v("EnSDK", "收到无连接广播，无网络关闭网卡 不关服务");
                    stopTunnel("1");
                    networkState = "SOCKET_ERROR";
                    MyLog.v("隧道-", "网络异常");

                } else {
                    MyLog.v("EnSDK", "收到系统连接广播" + activeInfo.toString());
                    // Only a broadcast that follows a recorded loss reconnects, so ordinary
                    // connectivity broadcasts while the tunnel is healthy do nothing.
                    if (networkState.equals("SOCKET_ERROR")) {
                        networkState = "Socket_VPN";
                        MyLog.v("EnSDK", "网络切换--重连网络");
                        reconnect();
                    }
                }
            }
        }
    };
    int checkCount = 0;

    /**
     * Returns true when an IPv6 destination is covered by any whitelist entry containing ':';
     * entries without ':' are ignored here and handled by matchesPolicy.
     */
    private boolean matchesIpv6Rule(String target) {
        List<String> inIpList = TunnelVars.getInstance().getInIpList();
        if (utils.isEmpty(inIpList)) {
            return false;
        }
        for (String rule : inIpList) {
            if (rule.contains(":")) {
                String ipv6 = rule;
                // Entries may carry a prefix field before ';', such as "ANY;2001:db8::/32"; only
                // the part after the first ';' is kept.
                if (ipv6.contains(";")) {
                    ipv6 = ipv6.split(";")[1];
                }
                // A bare address becomes a single-host range, so "2001:db8::1" is checked as
                // "2001:db8::1/128"; an entry containing "/0" accepts every IPv6 destination at
                // once.
                if (!ipv6.contains("/")) {
                    ipv6 = ipv6 + "/128";
                } else if (ipv6.contains("/0")) {
                    return true;
                }
                // IpRangeUtils.isIpv6InRange decides membership; the loop returns on the first
                // matching entry and returns false when none match or the list is empty.
                boolean result = IpRangeUtils.isIpv6InRange(ipv6, target);
                if (result) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sets up the relay for one connection: run protects the socket and starts an outbound and an
     * inbound thread, and the buffers below belong to this worker, while headerBuffer is shared
     * with the service.
     */
    private class TunnelWorker implements Runnable {
        private final String TAG = TunnelWorker.class.getSimpleName();
        /**
         * Header type bytes for IPv4 and IPv6 frames; the inbound thread treats frames whose
         * second byte is 4 or 8 as packets for the interface.
         */
        private byte[] ipv4Prefix = new byte[]{1, 4};
        private byte[] ipv6Prefix = new byte[]{1, 8};
        /**
         * Stays zero and fills header bytes 4 to 7; dataLength is rewritten for each packet before
         * it is copied into headerBuffer.
         */
        private byte[] tunnelId = new byte[]{0, 0, 0, 0};
        private byte[] dataLength = new byte[]{0, 0};
        /**
         * Each buffer holds 2048 bytes, so an outbound frame of readLen plus 12 header bytes must
         * fit in outBuffer; a packet longer than 2036 bytes would not.
         */
        byte[] readBuffer;
        byte[] sendBuffer;
        byte[] outBuffer;
        ByteBuffer byteBuffer;


        public TunnelWorker() {
            readBuffer = new byte[2048];
            sendBuffer = new byte[2048];
            outBuffer = new byte[2048];
        }

        /**
         * Parses the DNS message from an IPv4 UDP packet already decoded by Packet; note that it
         * changes the limit of that packet's backing buffer.
         */
        private DnsMessage parseDns(Packet packet) {
            InetAddress dstAddress = packet.ip4Header.destinationAddress;
            InetAddress sourceAddress = packet.ip4Header.sourceAddress;
            String dstIp = dstAddress.getHostAddress();
            String srcIp = sourceAddress.getHostAddress();
            StringBuffer buffer = new StringBuffer();
            byte[] payload = packet.backingBuffer.array();
            int size = packet.backingBuffer.limit() - packet.backingBuffer.position();
            for (int i = 0; i < size; i++) {
                buffer.append(String.format("%02X ", payload[i]));
            }
            ByteBuffer buf = packet.backingBuffer;
            // limit the buffer to the UDP payload (UDP length minus the 8-byte UDP header)
            buf.limit(buf.position() + packet.udpHeader.length - 8);
            // The limit is set relative to the current position, so with a UDP length of 40 the
            // parse sees the 32 bytes of the DNS payload and nothing past them.
            DnsMessage dns = DnsMessage.parse(packet.backingBuffer);
            return dns;
        }


        /**
         * Checks a queried domain against the whitelist from TunnelVars; entries use a
         * "prefix;pattern" form, and a bare "*" entry allows every domain.
         */
        private boolean isDomainAllowed(String domain) {
            List<String> inDomain = TunnelVars.getInstance().getInDomain();
            for (String rule : inDomain) {
                if (rule.contains(";")) {
                    String pattern = rule.split(";")[1];
                    // Wildcard trace: for the pattern "*.example.com", splitting on '*' leaves
                    // ".example.com", so "a.example.com" matches by suffix while "example.com"
                    // itself needs an exact entry.
                    if (pattern.contains("*.") && domain.endsWith(pattern.split("[*]")[1])) {
                        return true;
                    }
                    if (domain.equals(pattern)) {
                        return true;
                    }
                } else if (rule.equals("*")) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Only the first question of the message is checked; the assert has no effect unless
         * assertions are enabled, so a null message would fail on the next line instead.
         */
        public boolean checkDnsQuery(DnsMessage dnsMsg) {
            assert dnsMsg != null;
            String domain = dnsMsg.questions[0].name;
            MyLog.v("EnSDK", "---domain---" + domain);
            boolean result = isDomainAllowed(domain);
            return result;
        }

        /**
         * Must run after onStartCommand has fetched the connection; the relay threads are started
         * only if the socket can be protected.
         */
        @Override
        public void run() {
            // protect keeps the gateway socket's own traffic off the VPN interface, so tunneled
            // frames are not routed back into the tunnel; if protection fails the worker returns
            // without starting any thread.
            if (!TunnelConnector.useSecureChannel) {
                tcpSocket = TunnelConnector.getSocket();
                if (tcpSocket == null || !protect(tcpSocket)) {
                    utils.LOG_Show("Cannot protect the sslSocket");
                    return;
                }
            } else {
                int fd = udpChannel.getFD();
                if (!protect(fd)) {
                    utils.LOG_Show("Cannot protect the udpSocket");
                    return;
                }
            }
            // Resets the failure state left by a previous tunnel, so both new threads begin in
            // relay mode and the retry counter starts over.
            socketHealthy = false;
            tunnelRunning = true;
            reconnectAttempts = 0;
            pingFailed = false;

            // Outbound thread: reads packets from the interface, filters them, prefixes the
            // 12-byte header and writes the frame to the gateway.
            Thread T1 = new Thread() {

                public void run() {
                    while (tunnelRunning) {
                        if (!pingFailed) {
                            try {
                                // The interface was built with setBlocking(true), so this read
                                // waits for the next packet; each read returns one IP packet.
                                int readLen = tunnelInput.read(readBuffer);
                                if (readLen > 0) {
                                    // The high nibble of the first byte is the IP version, so a
                                    // first byte of 0x45 gives 4 and 0x60 gives 6.
                                    int ip = (readBuffer[0] & 0xf0) >> 4;
                                    if (ip == 4) {
                                        // Rebuilds the fixed parts of the shared header for IPv4:
                                        // type, the previous length, zero id and the tunnel key;
                                        // the length is overwritten once the packet size is known.
                                        System.arraycopy(ipv4Prefix, 0, headerBuffer, 0, ipv4Prefix.length);
                                        System.arraycopy(dataLength, 0, headerBuffer, ipv4Prefix.length, dataLength.length);
                                        System.arraycopy(tunnelId, 0, headerBuffer, ipv4Prefix.length + dataLength.length, tunnelId.length);
                                        System.arraycopy(tunnelKey, 0, headerBuffer, ipv4Prefix.length + dataLength.length + tunnelId.length, tunnelKey.length);
                                        byteBuffer = ByteBuffer.wrap(readBuffer);
                                        Packet packet = new Packet(byteBuffer);

                                        String dstIp = packet.ip4Header.destinationAddress.getHostAddress();
                                        String srcIp = packet.ip4Header.sourceAddress.getHostAddress();
                                        Log.i("sendData0", "run0: " + dstIp);
                                        String vip = TunnelVars.getInstance().getVirtualIp();
                                        // IPv4 packets whose source is not the virtual address are
                                        // dropped without being forwarded.
                                        if (srcIp.equals(vip)) {
                                            if (packet.isTCP()) {
                                                int dstPort = packet.tcpHeader.destinationPort;
                                                String flow = "TCP;" + dstIp + ";" + dstPort;
                                                // Only connection-opening SYN segments are checked
                                                // against the policy; later segments of a connection
                                                // take the branch without any policy check.
                                                if (packet.tcpHeader.isSYN()) {
                                                    if (dstPort != 0) {
                                                        boolean allow = matchesPolicy(flow);
                                                        if (allow) {
                                                            // Length trace: a 60-byte packet gives 72, written
                                                            // big-endian as bytes 0x00 and 0x48 into header
                                                            // positions 2 and 3, then header and packet are
                                                            // copied into outBuffer and 72 bytes are sent.
                                                            int tunnelDataLen = readLen + 12;
                                                            idleSeconds = 0;
                                                            short len = (short) tunnelDataLen;
                                                            dataLength[0] = (byte) (len >> 8 & 0xFF);
                                                            dataLength[1] = (byte) (len & 0xFF);
                                                            System.arraycopy(dataLength, 0, headerBuffer, ipv4Prefix.length, dataLength.length);
                                                            System.arraycopy(headerBuffer, 0, outBuffer, 0, headerBuffer.length);
                                                            System.arraycopy(readBuffer, 0, outBuffer, headerBuffer.length, readLen);
                                                            // The same framed bytes go to whichever transport
                                                            // was chosen; for the channel, a negative return
                                                            // marks the link failed so both threads start the
                                                            // reconnect path.
                                                            if (!TunnelConnector.useSecureChannel) {
                                                                tcpSocket.getOutputStream().write(outBuffer, 0, tunnelDataLen);
                                                            } else {
                                                                if (udpChannel.writeBytes(outBuffer, 0, tunnelDataLen) < 0) {
                                                                    MyLog.v("EnSDK", "write exception: ");
                                                                    pingFailed = true;
                                                                    networkState = "SOCKET_ERROR";
                                                                }
                                                            }
                                                        }

                                                    }
                                                } else {
                                                    // Same framing as the SYN case, without the policy
                                                    // check and without resetting the idle timer.
                                                    int tunnelDataLen = readLen + 12;
                                                    short len = (short) tunnelDataLen;
                                                    dataLength[0] = (byte) (len >> 8 & 0xFF);
                                                    dataLength[1] = (byte) (len & 0xFF);
                                                    System.arraycopy(dataLength, 0, headerBuffer, ipv4Prefix.length, dataLength.length);
                                                    System.arraycopy(headerBuffer, 0, outBuffer, 0, headerBuffer.length);
                                                    System.arraycopy(readBuffer, 0, outBuffer, headerBuffer.length, readLen);
                                                    if (!TunnelConnector.useSecureChannel) {
                                                        tcpSocket.getOutputStream().write(outBuffer, 0, tunnelDataLen);
                                                    } else {
                                                        if (udpChannel.writeBytes(outBuffer, 0, tunnelDataLen) < 0) {
                                                            MyLog.v("EnSDK", "write exception: ");
                                                            pingFailed = true;
                                                            networkState = "SOCKET_ERROR";
                                                        }
                                                    }
                                                }
                                            } else if (packet.isUDP()) {
                                                MyLog.i("EnSDK", "收到UDP报文");
                                                // UDP to port 0 is dropped; any other port is
                                                // tunneled, except DNS queries to port 53 for
                                                // domains that are not whitelisted.
                                                int dstPort = packet.udpHeader.destinationPort;
                                                if (dstPort != 0) {
                                                    if (dstPort == 53) {
                                                        IpPacket ipPacket = new IpPacket(readBuffer, 0);
                                                        UdpPacket udpPacket = new UdpPacket(readBuffer, 20);
                                                        DnsMessage dnsMsg = parseDns(packet);
                                                        boolean result = checkDnsQuery(dnsMsg);
                                                        if (!result) {
                                                            MyLog.i("EnSDK-LINT", "域名不在白名单中走代理");
                                                            // Non-whitelisted queries are handed to the DNS
                                                            // proxy and the continue skips tunneling, so only
                                                            // whitelisted domains are resolved through the
                                                            // gateway.
                                                            dnsProxy.forwardQuery(ipPacket, udpPacket, dnsMsg, dnsServers);
                                                            continue;
                                                        }
                                                    }
                                                    MyLog.i("EnSDK-LINT", "域名在白名单中走隧道流量");
                                                    int tunnelDataLen = readLen + 12;
                                                    idleSeconds = 0;
                                                    short len = (short) tunnelDataLen;
                                                    dataLength[0] = (byte) (len >> 8 & 0xFF);
                                                    dataLength[1] = (byte) (len & 0xFF);
                                                    System.arraycopy(dataLength, 0, headerBuffer, ipv4Prefix.length, dataLength.length);
                                                    System.arraycopy(headerBuffer, 0, outBuffer, 0, headerBuffer.length);
                                                    System.arraycopy(readBuffer, 0, outBuffer, headerBuffer.length, readLen);
                                                    if (!TunnelConnector.useSecureChannel) {
                                                        tcpSocket.getOutputStream().write(outBuffer, 0, tunnelDataLen);
                                                    } else {
                                                        if (udpChannel.writeBytes(outBuffer, 0, tunnelDataLen) < 0) {
                                                            MyLog.v("EnSDK", "write exception: ");
                                                            pingFailed = true;
                                                            networkState = "SOCKET_ERROR";
                                                        }
                                                    }
                                                }
                                            } else {
                                                // Any other IPv4 protocol from the virtual address
                                                // is framed and tunneled without a policy check.
                                                MyLog.i("EnSDK", "收到非udp tcp报文 可能是ping报文");
                                                int tunnelDataLen = readLen + 12;
                                                short len = (short) tunnelDataLen;
                                                dataLength[0] = (byte) (len >> 8 & 0xFF);
                                                dataLength[1] = (byte) (len & 0xFF);
                                                System.arraycopy(dataLength, 0, headerBuffer, ipv4Prefix.length, dataLength.length);
                                                System.arraycopy(headerBuffer, 0, outBuffer, 0, headerBuffer.length);
                                                System.arraycopy(readBuffer, 0, outBuffer, headerBuffer.length, readLen);
                                                if (!TunnelConnector.useSecureChannel) {
                                                    tcpSocket.getOutputStream().write(outBuffer, 0, tunnelDataLen);
                                                } else {
                                                    if (udpChannel.writeBytes(outBuffer, 0, tunnelDataLen) < 0) {
                                                        MyLog.v("EnSDK", "write exception: ");
                                                        pingFailed = true;
                                                        networkState = "SOCKET_ERROR";
                                                    }
                                                }
                                            }

                                        }

                                    }
                                    // IPv6 packets are not filtered by source; the destination
                                    // alone decides through matchesIpv6Rule, and port 53 queries
                                    // are only logged, not proxied.
                                    if (ip == 6) {
                                        MyLog.v("EnSDK-LINT", "收到packetIpv6报文");
                                        System.arraycopy(ipv6Prefix, 0, headerBuffer, 0, ipv6Prefix.length);
                                        System.arraycopy(dataLength, 0, headerBuffer, ipv6Prefix.length, dataLength.length);
                                        System.arraycopy(tunnelId, 0, headerBuffer, ipv6Prefix.length + dataLength.length, tunnelId.length);
                                        System.arraycopy(tunnelKey, 0, headerBuffer, ipv6Prefix.length + dataLength.length + tunnelId.length, tunnelKey.length);
                                        byteBuffer = ByteBuffer.wrap(readBuffer);
                                        PacketIpv6 packetIpv6 = new PacketIpv6(byteBuffer);
                                        if (packetIpv6.isUDP()) {
                                            int destinationPort = packetIpv6.udpHeader.destinationPort;
                                            if (destinationPort == 53) {
                                                MyLog.v("EnSDK-LINT", "收到packetIpv6 dns 查询 报文");
                                            }
                                        }
                                        String toHostAddress = packetIpv6.ip6Header.destinationAddress.getHostAddress();
                                        // Packets whose destination matches no IPv6 rule are
                                        // dropped.
                                        boolean allowed = matchesIpv6Rule(toHostAddress);
                                        if (allowed) {
                                            int tunnelDataLen = readLen + 12;
                                            idleSeconds = 0;
                                            short len = (short) tunnelDataLen;
                                            dataLength[0] = (byte) (len >> 8 & 0xFF);
                                            dataLength[1] = (byte) (len & 0xFF);
                                            System.arraycopy(dataLength, 0, headerBuffer, ipv6Prefix.length, dataLength.length);
                                            System.arraycopy(headerBuffer, 0, outBuffer, 0, headerBuffer.length);
                                            System.arraycopy(readBuffer, 0, outBuffer, headerBuffer.length, readLen);
                                            if (!TunnelConnector.useSecureChannel) {
                                                tcpSocket.getOutputStream().write(outBuffer, 0, tunnelDataLen);
                                            } else {
                                                if (udpChannel.writeBytes(outBuffer, 0, tunnelDataLen) < 0) {
                                                    MyLog.v("EnSDK", "write exception: ");
                                                    pingFailed = true;
                                                    networkState = "SOCKET_ERROR";
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                MyLog.v("EnSDK", "write exception: " + e.toString());
                                pingFailed = true;
                            }
                        } else {
                            // Failure branch: closes the active transport, which also makes the
                            // inbound thread's blocking read fail, then calls reconnect once and
                            // leaves the loop.
                            try {
                                if (TunnelConnector.useSecureChannel) {
                                    udpChannel.close();
                                } else {
                                    if (tcpSocket != null) {
                                        tcpSocket.close();
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            MyLog.v("EnSDK", "网络读写发生异常 触发重连");
                            reconnect();
                            break;
                        }
                    }
                }
            };
            T1.start();

            // Inbound thread: reads framed data from the gateway and writes the IP packets it
            // carries to the interface.
            Thread T2 = new Thread() {
                public void run() {
                    while (tunnelRunning) {
                        if (!pingFailed) {
                            try {
                                byte[] resHeader;
                                if (!TunnelConnector.useSecureChannel) {
                                    // Reads the first 8 header bytes; readBytes and readFromUdp
                                    // return null on end of stream or error, and mark liveness for
                                    // the heartbeat when they get data.
                                    resHeader = readBytes(tcpSocket.getInputStream(), 8);
                                } else {
                                    resHeader = readFromUdp(8);
                                }
                                if (resHeader == null) {
                                    MyLog.v("EnSDK", "读取头8个字节 exception: ");
                                    pingFailed = true;
                                }
                                // heartbeat reply: skip its remaining 4 bytes
                                if (resHeader[0] == 1 && resHeader[1] == 2 && resHeader[2] == 0 && resHeader[3] == 12) {
                                    if (!TunnelConnector.useSecureChannel) {
                                        readBytes(tcpSocket.getInputStream(), 4);
                                    } else {
                                        // Over the channel the heartbeat reply's last 4 bytes must
                                        // be consumed too, or the next header read would start
                                        // mid-frame.
                                        byte[] pingPacket = readFromUdp(4);
                                        if (pingPacket == null) {
                                            MyLog.v("EnSDK", "ping 报文读取失败 exception: ");
                                            pingFailed = true;
                                        }
                                    }
                                    continue;
                                }

                                // The length field at offset 2 covers the whole frame, so the
                                // remaining bytes are that length minus the 8 already read.
                                int bodyLen = ByteUtils.readShort(resHeader, 2);
                                // Trace: a length of 68 reads 60 more bytes; a value under 8 is
                                // treated as having no body and the loop moves on to the next
                                // header.
                                if (bodyLen >= 8) {
                                    byte[] payload;
                                    if (!TunnelConnector.useSecureChannel) {
                                        payload = readBytes(tcpSocket.getInputStream(), bodyLen - 8);
                                    } else {
                                        payload = readFromUdp(bodyLen - 8);
                                    }
                                    if (payload == null) {
                                        pingFailed = true;
                                        MyLog.v("EnSDK", "content 内容为空exception ");
                                    }
                                    // Frames whose second header byte is 4 or 8 carry IP packets
                                    // and are written straight to the interface; a write error is
                                    // only logged and does not trigger reconnect.
                                    if (resHeader[1] == 4 || resHeader[1] == 8) {
                                        try {
                                            tunnelOutput.write(payload);
                                            tunnelOutput.flush();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (resHeader[1] == 1 && payload[0] == 0x26) {
                                        String msgId = String.format("%02x%02x", payload[2], payload[3]);
                                        if (msgId.contains("810b")) {
                                            Utils.getInstance();
                                            utils.LOG_Show(HttpCode.APP_TWICE_ATTESTATION.desc());
                                            Utils.getInstance().setTunnelListen(HttpCode.APP_TWICE_ATTESTATION.code(), HttpCode.APP_TWICE_ATTESTATION.desc());
                                        }
                                    }
                                } else {
                                    Log.i("TelnelioVpnService", "run: continue");
                                    continue;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                MyLog.v("隧道", "read exception: " + e.toString());
                                pingFailed = true;
                            }
                        } else {
                            // Closes the transport and calls reconnect, as the outbound thread
                            // does; each thread can call reconnect once when it leaves, and
                            // canReconnectNow limits how often they take effect.
                            try {
                                if (TunnelConnector.useSecureChannel) {
                                    udpChannel.close();
                                } else {
                                    if (tcpSocket != null) {
                                        tcpSocket.close();
                                    }
                                }
                                MyLog.v("EnSDK", "网络读取发生异常 触发重连");
                                reconnect();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;
                        }

                    }
                }
            };
            T2.start();
        }
    }

    /**
     * Loops until exactly length bytes have been read, because stream reads may return fewer;
     * returns null at end of stream or on any exception, so callers must check for null.
     */
    public static byte[] readBytes(InputStream stream, int length) {
        int count = 0;
        byte[] snameArr = new byte[length];
        while (count < length) {
            int snameLen;
            try {
                snameLen = stream.read(snameArr, count, length - count);
                if (snameLen > 0) {
                    count += snameLen;
                    // Any successful chunk counts as a sign of life for the heartbeat receiver,
                    // whether it is data or a heartbeat reply.
                    heartbeatAck = true;
                } else
                    return null;
            } catch (Exception e) {
                e.printStackTrace();
                MyLog.v("getBytes_VPN", "getBytes_Exception: " + e.toString());
                return null;
            }
        }
        return snameArr;
    }

    /**
     * Closes each given object and skips nulls; IOExceptions are printed and do not stop the
     * remaining closes.
     */
    private void closeQuietly(Closeable... closables) {
        for (Closeable closable : closables) {
            try {
                // With the secure channel in use, the channel is closed quietly on every iteration
                // as well, so it is shut down even when only the interface descriptor is passed.
                if (TunnelConnector.useSecureChannel) {
                    udpChannel.closeQuietly();
                }
                if (closable != null) {
                    closable.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the heartbeat PendingIntent once and reuses it, then arms the first alarm ms
     * milliseconds from now with RTC_WAKEUP, which fires even while the device sleeps.
     */
    private void scheduleHeartbeat(int ms) {
        if (heartbeatIntent == null) {
            Intent intent = new Intent(serviceName);
            intent.setPackage(getPackageName());
            // FLAG_IMMUTABLE is applied from Android M onward; later releases require a mutability
            // flag, and this intent never needs changing after creation.
            int pendingFlags = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingFlags = PendingIntent.FLAG_IMMUTABLE;
            }
            heartbeatIntent = PendingIntent.getBroadcast(TelnelioVpnService.this, 0, intent, pendingFlags);
            if (heartbeatIntent == null) {
                return;
            }
        }
        AlarmManager manager = (AlarmManager) TelnelioVpnService.this.getSystemService(Context.ALARM_SERVICE);
        // A zero-length window makes the alarm fire at the exact time; it fires once, and the
        // receiver schedules the next tick.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            manager.setWindow(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + ms, 0, heartbeatIntent);
        } else {
            manager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + ms, ms, heartbeatIntent);
        }
    }


    private boolean matchesPolicy(String policy) {
        List<String> inIpList = TunnelVars.getInstance().getInIpList();
        if (utils.isEmpty(inIpList)) {
            return false;
        }
        String[] flowItems = policy.split(";");
        String protocol = flowItems[0];
        String dstIp = flowItems[1];
        String port = flowItems[2];
        for (String rule : inIpList) {
            // Entries containing ':' are IPv6 rules and are left to matchesIpv6Rule.
            if (!rule.contains(":")) {
                String[] ruleItems = rule.split(";");
                String ruleIp = ruleItems[1];
                if (!ruleIp.contains("/")) {
                    ruleIp = ruleIp + "/32";
                }
                boolean ipv6 = ruleIp.contains(":");
                String ip = ruleIp.split(":")[0];
                String mask = ruleIp.split("/")[1];
                if (ip.split("/")[0].equals("0.0.0.0")) {
                    return true;
                }
                boolean ipMatch;
                if (ipv6) {
                    ipMatch = IpRangeUtils.isIpInRange(ip + "/" + mask, dstIp);
                } else {
                    ipMatch = IpRangeUtils.isIpInRange(ruleItems[1], dstIp);
                }
                // The protocol must equal the flow's or be "ANY" before the port field is
                // examined; the loop continues to the next rule otherwise.
                if (ipMatch && (protocol.equals(ruleItems[0]) || ruleItems[0].equals("ANY"))) {
                    // A port field with '-' is an inclusive range, so "80-90" accepts 80 and 90;
                    // without '-' the port must match exactly or the field must be "ANY".
                    if (ruleItems[2].contains("-")) {
                        int portStart = Integer.parseInt(ruleItems[2].split("-")[0]);
                        int portEnd = Integer.parseInt(ruleItems[2].split("-")[1]);
                        int flowPort = Integer.parseInt(flowItems[2]);
                        if (flowPort >= portStart && flowPort <= portEnd) {
                            return true;
                        }
                        if (ruleItems[2].equals("ANY")) {
                            return true;
                        }
                    } else if (port.equals(ruleItems[2]) || "ANY".equals(ruleItems[2])) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Tears the tunnel down and resets the retry counters; the flag "-1" also stops the service,
     * while any other value leaves it running so a later reconnect can reuse it.
     */
    private void stopTunnel(String mflag) {
        utils.LOG_Show("=====================" + HttpCode.STOP_SERVICE_ERROR.desc());
        Utils.getInstance().setTunnelListen(HttpCode.STOP_SERVICE_ERROR.code(), HttpCode.STOP_SERVICE_ERROR.desc());
        vpnActive = false;
        tunnelRunning = false;
        // Closing the descriptor ends the interface, and closing the socket unblocks the worker
        // threads, which then see tunnelRunning false and exit.
        closeQuietly(tunnelFd, tcpSocket);
        cancelHeartbeat();
        // Resetting these counters gives the next reconnect cycle a fresh retry budget.
        reconnectCount = defaultReconnectCount;
        reconnectAttempts = 0;
        reconnectAllowed = true;
        TunnelVars.getInstance().setVirtualIp("");
        // Only an exact "-1" stops the service; callers pass "1" to stop the tunnel but keep the
        // service alive.
        if (mflag.equals("-1")) {
            stopSelf();
        }
    }

    /**
     * Cancelling the alarm alone stops the heartbeat, because on KitKat and later each tick is
     * re-armed by the receiver; nothing happens if the intent was never created.
     */
    private void cancelHeartbeat() {
        Utils.LOG_Show("heartbeat#cancelHeartbeatTimer");
        if (heartbeatIntent == null) return;
        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        manager.cancel(heartbeatIntent);
    }

    /**
     * Throttles reconnects to one per 3000 ms. The timestamp is updated even on refusal, so calls
     * at 0, 2000 and 4000 ms give allowed, refused, refused, because each gap from the previous
     * call is under 3000.
     */
    public static boolean canReconnectNow() {
        long now = System.currentTimeMillis();
        boolean allow = (now - lastHeartbeatTime >= 3000);
        lastHeartbeatTime = now;
        return allow;
    }

    /**
     * Synchronized on the class, but vpnActive is also written without this lock elsewhere.
     */
    public static synchronized boolean isVpnActive() {
        return vpnActive;
    }

    /**
     * Starts a background thread that tries to authenticate a new gateway connection up to five
     * times; synchronization covers only starting that thread, not the attempts themselves.
     */
    private synchronized void retryConnect() {
        Thread retryTask = new Thread() {
            @Override
            public void run() {
                Socket tunnelSocket = null;
                for (int i = 0; i < 5; i++) {
                    try {
                        Log.i("零信任通道正在进行第", "run: " + i);
                        TunnelConnector connector = new TunnelConnector(getApplicationContext());
                        // authenticate is called with this service, which appears to let the
                        // connector drive the restart; a new TunnelConnector is made for each
                        // attempt.
                        tunnelSocket = connector.authenticate(true, TelnelioVpnService.this);
                        ToastUtils.showMessageString(TelnelioVpnService.this, "零信任通道正在进行第" + (i + 1) + "/5次重连");
                        // An unconnected socket waits 2 seconds before the next try; after the
                        // fifth failed try the service is stopped with stopTunnel("-1").
                        if (!tunnelSocket.isConnected()) {
                            Thread.sleep(2000);
                            if (i + 1 == 5) {
                                stopTunnel("-1");
                            }
                        } else {
                            break;
                        }
                    } catch (Exception exp) {
                        socketHealthy = false;
                        exp.printStackTrace();
                        utils.LOG_Show("第" + reconnectAttempts + "次重连异常：" + exp.toString());
                        break;
                    }
                }
            }
        };
        retryTask.start();
    }

    /**
     * Builds and establishes the tun interface and opens its streams; returns false after stopping
     * the service when anything throws, including a null descriptor from establish.
     */
    private boolean establishVpn() {
        try {
            vpnBuilder = new VpnService.Builder();
            List<String> inIpList = TunnelVars.getInstance().getInIpList();
            // The IPv4 virtual address is added with the mask from TunnelVars, and skipped when no
            // address is set.
            if (!StringUtils.isEmpty(TunnelVars.getInstance().getVirtualIp())) {
                this.vpnBuilder.addAddress(TunnelVars.getInstance().getVirtualIp(), TunnelVars.getInstance().getMaskIp());
                utils.LOG_Show(HttpCode.SETUP_VIRTUAL_CARD.desc(), TunnelVars.getInstance().getVirtualIp() + "/" + TunnelVars.getInstance().getMaskIp());
            }
            // The IPv6 virtual address is added only when some whitelist entry contains ':', using
            // a /128 prefix.
            if (inIpList.toString().contains(":")) {
                if (!StringUtils.isEmpty(TunnelVars.getInstance().getVirtualIpv6())) {
                    this.vpnBuilder.addAddress(TunnelVars.getInstance().getVirtualIpv6(), 128);
                    utils.LOG_Show(HttpCode.SETUP_VIRTUAL_CARD_ipv6.desc(), TunnelVars.getInstance().getVirtualIpv6() + "/128");
                }
            }
            // A start from other apps on Lollipop or later skips the DNS server routes and all
            // whitelist routes below.
            if (EXTRA_FROM_APPS.equals(startSource) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                utils.LOG_Show("=====================" + HttpCode.THIRD_PARTY_START_SERVICE.desc()
                        + "=====================");
            } else {
                utils.LOG_Show("=====================" + HttpCode.SERVICE_ENTRY_START.desc() + "=====================");
                utils.LOG_Show("下发策略信息:" + inIpList.toString());
                MyLog.v("EnSDK-LINT", "下发策略domain白名单信息:" + TunnelVars.getInstance().getInDomain().toString());
                // The underlying network's IPv4 DNS servers are routed into the interface as /32
                // hosts, so their queries reach the outbound thread for the DNS filter.
                if (dnsServers != null) {
                    for (int i = 0; i < dnsServers.size(); i++) {
                        InetAddress dnsAddr = dnsServers.get(i);
                        if (Utils.getInstance().isIpv4(dnsAddr)) {
                            String dnsHost = dnsAddr.getHostAddress();
                            vpnBuilder.addRoute(dnsHost, 32);
                            MyLog.v("EnSDK-LINT", "添加到dns代理服务器地址" + dnsHost);
                        }
                    }
                }
                // Each whitelist entry has the form "PROTO;addr[/prefix];port", and the address
                // part becomes a route; a bare IPv4 address becomes /32 and a bare IPv6 address
                // /128.
                if (utils.nonEmpty(inIpList)) {
                    for (String addr : inIpList) {
                        String addrIp = addr.split(";")[1];
                        String[] detailIpAddr = addrIp.split("/");
                        // No whitelist route is added when gatewayIp is null.
                        if (gatewayIp != null) {
                            if (addrIp.contains(":")) {
                                try {
                                    if (detailIpAddr.length > 1) {
                                        int prefix = Integer.parseInt(detailIpAddr[1]);
                                        vpnBuilder.addRoute(detailIpAddr[0], prefix);
                                    } else {
                                        vpnBuilder.addRoute(detailIpAddr[0], 128);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Utils.LOG_Show(HttpCode.SETUP_FAILED_VIRTUAL_CARD.desc());
                                }
                            } else {
                                // An IPv4 entry with a prefix passes through
                                // IpMaskUtils.getNetworkAddress before being routed with that
                                // prefix; a malformed IPv4 entry throws into the outer catch and
                                // stops the service.
                                if (detailIpAddr.length > 1) {
                                    String ipAddr = IpMaskUtils.getNetworkAddress(addrIp, "0");
                                    vpnBuilder.addRoute(ipAddr, Integer.parseInt(detailIpAddr[1]));
                                } else {
                                    vpnBuilder.addRoute(detailIpAddr[0], 32);
                                }
                            }
                        }
                    }
                }
            }
            // A DNS server from GlobalVars is set on the interface only when the resolve status is
            // the exact string "true" and a server address is present.
            String mDnsStatus = GlobalVars.getInstance().getTunnel_DNSResolveStatus();
            if (!StringUtils.isEmpty(mDnsStatus) && mDnsStatus.equals("true")) {
                String dns = GlobalVars.getInstance().getTunnel_DNS();
                if (!StringUtils.isEmpty(dns)) {
                    Utils.LOG_Show("添加dns成功:" + dns);
                    vpnBuilder.addDnsServer(dns);
                }
            }
            // Once any allowed application is added, only the listed apps send traffic through the
            // VPN; packages not installed are skipped because addAllowedApplication would throw
            // for them.
            if (GlobalVars.getInstance().isVPN_COUNT()) {
                PackageManager pm = getPackageManager();
                String[] packageNames = new String[]{
                        Control_Two.getInstance().Get_PackName(this),
                        "com.Telnelio.TunnelSdk"
                };
                for (String packageName : packageNames) {
                    try {
                        pm.getPackageInfo(packageName, 0);
                        vpnBuilder.addAllowedApplication(packageName);
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                }
            }
            // Must run before establish so the outbound thread frames packets with the current
            // tunnel id.
            tunnelKey = ByteUtils.intToBytes(TunnelVars.getInstance().getTunnelId());
            // The session name is shown in system VPN settings, and blocking mode makes
            // tunnelInput reads in the outbound thread wait for data.
            tunnelFd = vpnBuilder.setSession("My Llibrary").setConfigureIntent(configureIntent).setBlocking(true).establish();
            // Both streams share the interface descriptor: the outbound thread reads from one, and
            // the inbound thread and sendUdpPacket write to the other.
            tunnelInput = new FileInputStream(tunnelFd.getFileDescriptor());
            tunnelOutput = new FileOutputStream(tunnelFd.getFileDescriptor());
            // RouteManager gets this service once the interface exists; onDestroy detaches it.
            RouteManager.attach(this);
        } catch (Exception e) {
            e.printStackTrace();
            utils.LOG_Show(HttpCode.SETUP_FAILED_VIRTUAL_CARD.desc() + ":" + e.toString());
            stopTunnel("-1");
            return false;
        }
        return true;
    }

    /**
     * Tears the tunnel down, then rebuilds it if the throttle and the global RECONNECT_FLAG allow;
     * it blocks the calling thread for one second before checking the network.
     */
    public void reconnect() {
        stopTunnel("1");
        // The tunnel is stopped even when the rebuild is refused, so a throttled call still leaves
        // no tunnel until another path restarts it.
        boolean allowed = canReconnectNow();
        if (allowed && GlobalVars.getInstance().isRECONNECT_FLAG()) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            // Without an available network the state is set to SOCKET_ERROR, so the network
            // receiver reconnects once connectivity comes back.
            if (info != null && info.isAvailable()) {
                networkState = "Socket_VPN";
                // Server type 1 re-authenticates through retryConnect; other types reload the
                // stored terminal policy on a new thread and restart through utils.startVpn.
                if (Utils.getInstance().getSERVERTYPE(TelnelioVpnService.this) == 1) {
                    retryConnect();
                } else new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String policy = LoginPersistence.getInstance()
                                .getStrategyFromDatabase(TelnelioVpnService.this, "TERMINAL_RULES_POLICY")
                                .getStrategyDetail();
                        utils.startVpn(TelnelioVpnService.this, policy);
                    }
                }).start();
            } else {
                networkState = "SOCKET_ERROR";
            }
        }
    }

    /**
     * Writes a finished IP/UDP packet into the interface so the local app receives it as if it
     * came from the network.
     */
    public void sendUdpPacket(IpPacket ipPacket, UdpPacket udpPacket) {
        try {
            // Checksums are recomputed first, since the packet is assembled outside the kernel and
            // would be dropped with stale checksums.
            PacketUtils.computeChecksum(ipPacket, udpPacket);
            InetAddress dstAddress = PacketUtils.toInetAddress(ipPacket.getDestinationIp());
            String dstIp = dstAddress.getHostAddress();
            InetAddress srcAddress = PacketUtils.toInetAddress(ipPacket.getSourceIp());
            String srcIp = srcAddress.getHostAddress();
            StringBuffer buffer = new StringBuffer();
            byte[] payload = ipPacket.data;
            int size = ipPacket.getTotalLength() - ipPacket.offset;
            for (int i = ipPacket.offset; i < size; i++) {
                buffer.append(String.format("%02X ", payload[i]));
            }
            // Writes getTotalLength bytes starting at the packet's offset in its backing array; an
            // IOException is only logged.
            tunnelOutput.write(ipPacket.data, ipPacket.offset, ipPacket.getTotalLength());
            tunnelOutput.flush();
        } catch (IOException e) {
            MyLog.e("VpnService send UDP packet catch an exception %s", e);
        }
    }

    /**
     * Channel counterpart of readBytes: loops until len bytes arrive, marks liveness for the
     * heartbeat, and returns null on a read result of zero or less or on any exception.
     */
    public byte[] readFromUdp(int len) {
        int count = 0;
        byte[] data = new byte[len];
        while (count < len) {
            try {
                int ret = udpChannel.readBytes(data, count, len - count);
                if (ret <= 0) {
                    MyLog.v("EnSDK", "readBytes异常: ");
                    return null;
                } else {
                    count += ret;
                    heartbeatAck = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                MyLog.v("getBytes_VPN", "getBytes_Exception: " + e.toString());
                return null;
            }
        }
        return data;
    }


    /**
     * Posts one retry round to the main thread after 5 seconds; each round shows its count, runs
     * retryConnect and raises the count, and the round that finds 10 disables retries and stops
     * the service.
     */
    public void scheduleRetry() {
        utils.LOG_Show(HttpCode.SERVICE_START_FAILED.desc());
        reconnectRunnable = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(TelnelioVpnService.this, "VPN正在进行第" + reconnectCount + "/10次重连", Toast.LENGTH_SHORT).show();
                utils.LOG_Show(HttpCode.PROCESSING_TIMES.desc(), "run: " + reconnectCount);
                // Trace: rounds with counts 1 to 9 each retry; the round that sees 10 sets
                // reconnectAllowed to false and calls stopTunnel("-1"), which resets the count to
                // the default but leaves retries disabled.
                if (reconnectCount == 10) {
                    utils.LOG_Show(HttpCode.CLOSING_TUNNEL.desc(), "run:-------------- ");
                    reconnectAllowed = false;
                    stopTunnel("-1");
                }
                // Removing the callback drops any other pending copy of this runnable before the
                // retry runs.
                if (reconnectAllowed) {
                    reconnectCount++;
                    mainHandler.removeCallbacks(reconnectRunnable);
                    retryConnect();
                }
            }
        };
        // Requires mainHandler, which onStartCommand creates; before that this call would fail.
        mainHandler.postDelayed(reconnectRunnable, 5000);
    }

    /**
     * Probes the given URL with a 100 ms request before starting the tunnel, retrying on failure
     * until the counter reaches 1000.
     */
    public void detectNetwork(String url) {
        RETRY_DEALY += 100;
        // RETRY_DEALY is never reset here, so after ten calls the tunnel starts without a probe,
        // and the counter keeps its value for the life of the service.
        if (RETRY_DEALY == 1000) {
            startTunnel();
        } else {
            Resquest.getInstance().DetectOkHttpRequest(this, url, "GET", null, 100, new RequestCallBack() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                            // A failure whose text contains the virtual IP starts the tunnel at
                            // once; any other failure probes again through a recursive call, and
                            // any response starts the tunnel.
                            if (e.toString().contains(TunnelVars.getInstance().getVirtualIp())) {
                                startTunnel();
                            } else {
                                detectNetwork(url);
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response, String data) {
                            startTunnel();
                        }
                    }
            );
        }
    }

    /**
     * Sends pingPacket on a new thread so the alarm receiver never blocks on network I/O; a failed
     * send sets pingFailed, which triggers the workers' reconnect path.
     */
    public void sendPing() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    if (TunnelConnector.useSecureChannel) {
                        if (udpChannel.writeBytes(pingPacket, 0, pingPacket.length) < 0) {
                            MyLog.v("EnSDK", "ping不通 Exception:");
                            pingFailed = true;
                        }
                    } else {
                        tcpSocket.getOutputStream().write(pingPacket, 0, pingPacket.length);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    MyLog.v("EnSDK", "ping不通 IOException:" + ex.toString());
                    pingFailed = true;
                }
            }
        };
        thread.start();
    }


    /**
     * Reports START_SERVICE to the listener and runs a new TunnelWorker on its own thread; the
     * interface and connection must already be set up.
     */
    public void startTunnel() {
        Utils.getInstance().setTunnelListen(HttpCode.START_SERVICE.code(), HttpCode.START_SERVICE.desc());
        Utils.getInstance().LOG_Show("-----=====================" + HttpCode.START_SERVICE.desc());
        Thread worker = new Thread(new TunnelWorker());
        worker.start();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        utils.LOG_Show("TelnelioVpnService");
        // The heartbeat receiver is registered as not exported on API 33 and later, where dynamic
        // receivers must declare whether other apps may send to them.
        IntentFilter filter = new IntentFilter();
        filter.addAction(serviceName);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(heartbeatReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(heartbeatReceiver, filter);
        }
        IntentFilter networkfilter = new IntentFilter();
        networkfilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, networkfilter);
        // If the DNS proxy fails to start, the error is only printed and dnsProxy stays set but
        // not started.
        try {
            dnsProxy = new DnsProxy();
            dnsProxy.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        utils.LOG_Show("Service...onDestroy...begin");
        // Clears the stored gateway configuration before anything else, so it is gone even if a
        // later step throws.
        GlobalVars.getInstance().setGATEWAY_SERVER_JSON(null);
        vpnActive = false;
        tunnelRunning = false;
        Utils.getInstance().setTunnelListen(HttpCode.STOP_SERVICE.code(), HttpCode.STOP_SERVICE.desc());
        Utils.getInstance().LOG_Show("=====================" + HttpCode.STOP_SERVICE.desc());
        ReceiveBean.StopVpnSuccessEvent event = new ReceiveBean.StopVpnSuccessEvent(true);
        // Posts StopVpnSuccessEvent before the sockets are closed, so subscribers learn of the
        // stop immediately.
        EventBus.getDefault().post(event);
        // Closing the socket and descriptor unblocks both worker threads; with tunnelRunning
        // already false they leave their loops.
        closeQuietly(tunnelFd, tcpSocket);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        serviceStarted = false;
        cancelHeartbeat();
        // Both receivers must be unregistered here, because they were registered in onCreate on
        // this service's context.
        unregisterReceiver(heartbeatReceiver);
        unregisterReceiver(networkReceiver);
        RouteManager.detach();
        utils.LOG_Show("Service...onDestroy...end");
    }

    /**
     * The system calls this when the user or another VPN app takes the VPN away; only the
     * interface is closed here, not the gateway socket.
     */
    @Override
    public void onRevoke() {
        super.onRevoke();
        vpnActive = false;
        tunnelRunning = false;
        closeQuietly(tunnelFd);
        cancelHeartbeat();
        Utils.getInstance().setTunnelListen(HttpCode.STOP_SERVICE.code(), HttpCode.STOP_SERVICE.desc());
        utils.LOG_Show("=====================" + HttpCode.STOP_SERVICE.desc());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            NotificationManager notificationManager
                    = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // On API 26 and later a started service must enter the foreground with a notification,
            // so a low-importance channel is created first.
            if (Build.VERSION.SDK_INT >= 26) {
                String CHANNEL_ONE_ID = "service_01";
                String CHANNEL_ONE_NAME = getString(R.string.app_name);
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                        CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(notificationChannel);
                Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ONE_ID)
                        .setSmallIcon(R.mipmap.logo).build();
                MyLog.v("lint", "startForeground");
                startForeground(1, notification);
            }
            MyLog.i("lint", "onStartCommand start server");
            // The connection opened before this start is picked up from TunnelConnector;
            // TunnelWorker uses it later, so it must exist before startTunnel or detectNetwork
            // runs.
            if (!TunnelConnector.useSecureChannel) {
                tcpSocket = TunnelConnector.getSocket();
            } else {
                udpChannel = TunnelConnector.getSecureChannel();
            }
            mainHandler = new Handler(Looper.getMainLooper());
            dnsServers = Utils.getDnsAddr(this);
            // Guarded so repeated start commands do not register twice with EventBus, which would
            // raise an error for a duplicate subscriber.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && intent != null && intent.getStringExtra(EXTRA_FROM_WHERE) != null) {
                startSource = intent.getStringExtra(EXTRA_FROM_WHERE);
            } else {
                startSource = null;
            }
            vpnActive = true;
            MyLog.i("lints", "onStartCommand   " + isVpnActive());
            this.gatewayIp = utils.getGateway_Ip(this);
            String targetIp = gatewayIp.split("\\|\\|")[0];
            gatewayParts = targetIp.split(":");
            // establishVpn has already stopped the service on failure, so the tunnel and heartbeat
            // are never started in that case.
            if (!establishVpn()) {
                return START_STICKY;
            }
            // The heartbeat is armed before the tunnel starts, so early ticks may count misses
            // while the worker is still connecting.
            scheduleHeartbeat(HEARTBEAT_PING_INTERVAL);
            sessionExpiredConfig = GlobalVars.getInstance().getSession_expired_config();
            // When a detect path is configured the tunnel starts only after the probe in
            // detectNetwork; otherwise it starts at once.
            String detectPath = GlobalVars.getInstance().getDETECE_PATH();
            if (!StringUtils.isEmpty(detectPath)) {
                detectNetwork(detectPath);
            } else {
                startTunnel();
            }
            serviceStarted = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 1 is START_STICKY, so the system may restart the service with a null intent after
        // killing it; exceptions above are printed and still return this.
        return 1;
    }

    /**
     * No threadMode is given, so EventBus calls this on the posting thread despite the method
     * name; the event's flag is passed to stopTunnel, where "-1" also stops the service.
     */
    @Subscribe
    public void onEventMainThread(ReceiveBean.StopTelnelioVpnEvent event) {
        String mflag = event.getMflag();
        stopTunnel(mflag);
    }

    @Subscribe
    public void onEventMainThread(ReceiveBean.ReconnectTelnelioVpnEvent event) {
        // A successful reconnect resets the retry counter and restarts this service, so
        // onStartCommand rebuilds the interface and worker.
        if (event.isSuccess()) {
            reconnectCount = defaultReconnectCount;
            utils.LOG_Show(HttpCode.SERVICE_START_SUCCESS.desc());
            VpnService.prepare(this);
            startService(new Intent(this, TelnelioVpnService.class));
        } else if (utils.getSERVERTYPE(TelnelioVpnService.this) == 1) {
            scheduleRetry();
        }
    }

}
