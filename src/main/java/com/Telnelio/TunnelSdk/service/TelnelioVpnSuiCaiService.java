/*
 * Runs an Android VpnService that reads outgoing IP packets from a virtual interface, sends the
 * ones that pass its rules to a gateway over a socket, and writes the gateway's replies back into
 * the interface. onStartCommand builds the interface with setupVpn, arms a heartbeat alarm and
 * starts TunnelRelayTask. That task's writer thread frames each packet with a 12-byte header after
 * matchesRule filters it, and its reader thread unpacks framed replies. The relay threads, the
 * heartbeat receiver and the reconnect paths share static and volatile flags such as
 * tunnelRunning, tunnelActive, socketBroken and heartbeatAck. When the socket breaks, stopTunnel
 * tears the session down and recovery depends on the server type: reconnect for type 1, otherwise
 * detectAndRetry or reconnectTunnel, which use tryConnectGateways and reconnectGateway; three
 * silent heartbeat ticks stop the tunnel and call qiehuan.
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
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import android.util.Log;
import android.widget.Toast;

import com.Telnelio.TunnelSdk.R;
import com.Telnelio.TunnelSdk.api.CallBack;
import com.Telnelio.TunnelSdk.prenser.EnSDK_TWO;
import com.Telnelio.TunnelSdk.utils.Bean.TelnelioTunnelRoute;
import com.Telnelio.TunnelSdk.utils.Bean.Packet;
import com.Telnelio.TunnelSdk.utils.Bean.ReceiveBean;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.TunnelSdk.utils.Bean.TunnelVars;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.CheckGwBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.GatewayListBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.MQTTSOCKETBEAN;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.TunnelBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.Tunnel_ConnectBean;
import com.Telnelio.EnUES.model.bean.VirtualipBean;
import com.Telnelio.TunnelSdk.utils.IPNetworkSegmentCalculation;
import com.Telnelio.TunnelSdk.utils.IpMaskUtils;
import com.Telnelio.TunnelSdk.utils.IpRangeUtils;
import com.Telnelio.TunnelSdk.utils.Param.VirtualipParam;
import com.Telnelio.TunnelSdk.utils.httpcode.HttpCode;
import com.Telnelio.TunnelSdk.utils.tool.ByteUtils;
import com.Telnelio.TunnelSdk.utils.tool.Control.control_One.Control;
import com.Telnelio.TunnelSdk.utils.tool.Control.control_Two.Control_Two;
import com.Telnelio.TunnelSdk.utils.tool.CoreDataBean;
import com.Telnelio.TunnelSdk.utils.tool.GlobalVars;
import com.Telnelio.TunnelSdk.utils.tool.MyLog;
import com.Telnelio.TunnelSdk.utils.tool.MyMqttService;
import com.Telnelio.TunnelSdk.utils.tool.SendSpa;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.TunnelSdk.utils.tool.Utils;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TelnelioVpnSuiCaiService extends VpnService {
    private static final String tag = TelnelioVpnSuiCaiService.class.getSimpleName();

    /**
     * Intent extra key read in onStartCommand; its value is stored in startSource.
     */
    public static String startFromWhere = "START_FROM_WHERE";
    /**
     * When startSource equals this value on Lollipop or later, setupVpn only logs the third-party
     * start and adds no routes from the in-IP rules.
     */
    public static String startFromApps = "START_FROM_APPS";
    public static String startSource = null;

    /**
     * Cleared when a final connect attempt fails or when scheduleRetry reaches maxRetries;
     * scheduleRetry's runnable only calls reconnect while it is true.
     */
    private static boolean reconnectAllowed = true;
    /**
     * Set true at the end of a successful onStartCommand and set false in onDestroy.
     */
    public static boolean vpnRunning = false;

    /**
     * The alarm fires 3000 ms after scheduleHeartbeat, and heartbeatReceiver re-arms it with the
     * same value, so a ping goes out about every 3 s.
     */
    private final int intervalMs = 3000; //心跳线程执行时间间隔
    /**
     * Used both as the broadcast action of the heartbeat PendingIntent and as the filter
     * registered in onCreate, which is how the alarm reaches heartbeatReceiver; one value serves
     * both, so they cannot drift apart.
     */
    private final String serviceName = "TelnelioVpnSuiCaiService";

    /**
     * Created on the main looper in onStartCommand; stopTunnel and scheduleRetry use it, so both
     * need onStartCommand to have run first.
     */
    private Handler mainHandler;
    /**
     * Both streams wrap the interface's file descriptor in setupVpn; the writer thread reads
     * outgoing packets from tunnelInput and the reader thread writes gateway payloads to
     * tunnelOutput.
     */
    private FileInputStream tunnelInput;
    private FileOutputStream tunnelOutput;
    private ParcelFileDescriptor vpnInterface;//vpn网卡
    private PendingIntent configureIntent;//启动vpn的intent
    /**
     * Created lazily by scheduleHeartbeat and reused by the receiver's re-arm and by
     * cancelHeartbeat.
     */
    private PendingIntent heartbeatIntent; //心跳定时
    private Utils utils = Utils.getInstance();

    /**
     * Static because the static readFully sets it. Any bytes read from the socket count, not only
     * ping replies, and heartbeatReceiver clears it on each tick that finds it set.
     */
    private static  boolean heartbeatAck = false;
    private static boolean heartbeatEnabled = true;
    /**
     * Counts heartbeat ticks without data, and the third miss stops the tunnel. It starts at 1, so
     * a fresh session stops after two silent ticks.
     */
    private int heartbeatLife = 1;
    /**
     * Copied into bytes 8 to 11 of every outgoing frame header; setupVpn replaces it with the
     * bytes of TunnelVars' tunnel id.
     */
    private byte[] tunnelIdBytes = {0, 0, 0, 0};

    /**
     * The 12 bytes that sendPing writes to the socket on each heartbeat tick.
     */
    private byte[] pingPacket = {1, 1, 0, 12, 0, 0, 0, 0, 3, 0, 0, 0};
    private boolean pendingStop = false;

    private static int defaultRetryCount = 1;
    /**
     * Shown in the scheduleRetry toast and compared with maxRetries; stopTunnel and a successful
     * reconnect event both set it back to defaultRetryCount.
     */
    private static int retryCount = defaultRetryCount;

    /**
     * Taken from TunnelConnector.getSocket in onStartCommand and again in TunnelRelayTask. Both
     * relay threads and sendPing use it, and onDestroy closes it.
     */
    private Socket tunnelSocket; //隧道通信Socket
    /**
     * Set true before setupVpn in onStartCommand and false by stopTunnel and onDestroy.
     * startTunnel refuses to connect while it is true, so a new connection has to follow a
     * stopTunnel.
     */
    public static boolean tunnelRunning = false;

    /**
     * Starts true and is set false when a relay starts or when a reconnect thread throws; while it
     * is true, reconnect and reconnectTunnel only stop the tunnel and return.
     */
    private volatile boolean reconnecting = true;
    /**
     * Attempt number used in reconnect's error log; stopTunnel and a relay start both clear it.
     */
    private int reconnectCount = 0;

    /**
     * Limit checked by scheduleRetry's runnable; the toast text there shows the same 10 as a
     * literal.
     */
    private int maxRetries = 10;
    /**
     * Set by either relay thread on a failure and volatile, so the other thread sees it on its
     * next pass. Only the writer acts on it by stopping the tunnel and starting recovery, and a
     * relay start clears it.
     */
    private volatile boolean socketBroken = false;


    /**
     * Partial wake lock taken in onCreate and released in onDestroy, so it keeps the CPU running
     * for the whole life of the service.
     */
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Frame header reused for every outgoing packet: bytes 0-1 type, 2-3 total length, 4-7
     * reserved, 8-11 tunnel id. Only the writer thread fills it.
     */
    byte headerBuffer[] = new byte[12];

    VpnService.Builder vpnBuilder;
    /**
     * Taken from TunnelVars when the service object is built; detectAndRetry inserts gateways that
     * pass their check at its front, and tryConnectGateways connects to its first entry.
     */
    List<GatewayListBean> gatewayBeans = TunnelVars.getInstance().getTunnelsBeans();
    /**
     * Set by tryConnectGateways and reconnectGateway, either from the lists stored in GlobalVars
     * or from the gateway bean, and then appended into TunnelVars' rule lists.
     */
    List<String> inIpList;  //tun下发数据
    List<String> inDomainFilter;  //tun下发过滤域名
    /**
     * Set false at the start of each detect round and true by any gateway check callback that
     * passes; it is read after the round's sleep.
     */
    private boolean checkPassed;
    /**
     * The pending scheduleRetry task; stopTunnel removes it from mainHandler so that an earlier
     * post does not retry a tunnel that has stopped.
     */
    private Runnable retryRunnable;
    boolean connectPending = false; //是否在断线重连过程中
    /**
     * Loop condition of both relay threads. A relay start sets it true, and stopTunnel and
     * onDestroy set it false so the threads leave on their next pass.
     */
    private volatile boolean tunnelActive=false;
    /**
     * Set true once a relay has protected its socket; until then reconnect stops the tunnel and
     * does nothing else.
     */
    private volatile boolean readyToReconnect=false;


    /**
     * 检测隧道是否匹配规则
     *
     * @param data 规则值;目标IP;目标端口
     * @return
     */
    private Boolean matchesRule(String data)  {
        //获取规则
        List<String> inIpList = TunnelVars.getInstance().getInIpList();

        //规则判空
        if(utils.isEmpty(inIpList)){
            // With no rules nothing matches, so the writer thread forwards no TCP SYN and no UDP
            // datagram except those bound for the tunnel DNS server.
            return false;
        }
        //数据切割
        String[] split = data.split(";");
        String tunnel_protocol =split[0];//协议
        String tunnel_ip = split[1];     //目标IP
        String tunnel_port = split[2];   //目标端口


        String gateway_ip = GlobalVars.getInstance().getGateway_ip();
        //以下为判断目标IP与端口是否在内网规则中
        for (String mIpList : inIpList) {
            String _speil="";
            boolean v6=false;

            String[] split_ = mIpList.split(";");
            //协议
            String tunnel_protocol_ = split_[0];
            //规则为单个ip时,按/32进行计算
            if (!split_[1].contains("/")) {
                _speil = split_[1] + "/32";
            } else {
                _speil = split_[1];
            }
            // A colon marks an IPv6 rule, whose range check uses the normalised ip/prefix form; an
            // IPv4 rule is passed to the range check as written in the rule.
            if(_speil.contains(":")){
                v6 = true;
            }

            String ipOnly = _speil.split("/")[0];
            String subnetMask = _speil.split("/")[1];
            if (ipOnly.equals("0.0.0.0")) {
                return true;
            } else {
                boolean inRange =false;
                if (v6){
                    //判断条件规则中ip（转换成范围IP）
                    inRange = IpRangeUtils.isIpInRange(ipOnly + "/" + subnetMask, tunnel_ip);
                }else{
                    //判断条件规则中ip（转换成范围IP）
                    inRange = IpRangeUtils.isIpInRange(split_[1], tunnel_ip);
                }

                // After an address match, a protocol or port mismatch moves on to the next rule
                // instead of returning false, so a later rule can still match.
                if (inRange) {
                    //如果协议相等则判断端口
                    //若规则中出现ANY标志,不区分协议
                    if (tunnel_protocol_.equals(tunnel_protocol) || tunnel_protocol_.equals("ANY")) {
                        //判断端口是否在限定范围内
                        if (split_[2].contains("-")) {
                            // Range example: rule port '8000-8100' with packet port 8050 gives
                            // 8000 <= 8050 <= 8100, which matches; port 9000 fails and the next
                            // rule is tried. Both bounds are inclusive, and a non-numeric bound or
                            // port throws NumberFormatException.
                            String[] split_port = split_[2].split("-");
                            int port1 = Integer.parseInt(split_port[0]);
                            int port2 = Integer.parseInt(split_port[1]);
                            int Int_Tunnel_port = Integer.parseInt(split[2]);
                            if ((Int_Tunnel_port < port1 || port2 < Int_Tunnel_port) && !split_[2].equals("ANY")) {
                                //不在允许端口范围内
                                continue;
                            } else {
                                return true;
                            }
                        } else {
                            // A single port is compared as text, so '443' matches only '443',
                            // while ANY matches every port.
                            if (tunnel_port.equals(split_[2]) || "ANY".equals(split_[2])) {
                                return true;
                            } else {
                                continue;
                            }
                        }
                    }
                }
            }
        }
        //没有匹配的规则
        return false;
    }


    /**
     * 心跳定时任务
     *
     * @param time
     */
    private void scheduleHeartbeat(int time) {
        // The PendingIntent is built once and kept in heartbeatIntent, so every later call and the
        // receiver's re-arm reuse the same broadcast, whose action is serviceName.
        if (heartbeatIntent == null) {
            heartbeatIntent = PendingIntent.getBroadcast(this, 0, new Intent(TelnelioVpnSuiCaiService.this.serviceName), 0);
            if (heartbeatIntent == null) {
                return;
            }
        }

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later this is a one-shot alarm with a zero-length window, time ms from
            // now (3000 when called from onStartCommand); heartbeatReceiver schedules each
            // following tick itself.
            alarmManager.setWindow(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + time, 0, heartbeatIntent);
        } else {
            long triggerAt = System.currentTimeMillis();
            // Older versions get a repeating alarm every time ms instead, and the receiver does
            // not re-arm on those versions.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAt + time, time, heartbeatIntent);
        }

    }

    /**
     *  连续探测线路，探测成功后进行重连
     * @param detectTimes  探测次数
     * @param detectInterval  探测时间
     * @param retryTimes 重试次数
     * @param retryInterval  重试时间
     */
    private void detectAndRetry(int detectTimes, int detectInterval, int retryTimes, int retryInterval) {
        // Each entry of tunnel_ip is a list of gateways, and every gateway of every list is
        // checked in each round. With an empty outer list the method returns at once and nothing
        // is retried.
        List<List<TunnelBean.DataBean.GatewayListBean>> tunnel_ips = GlobalVars.getInstance().getTunnel_ip();

        if (tunnel_ips.size() > 0) {
            //注意：探测时间也是按秒进行计算
        for (int detect_i = 0; detect_i < detectTimes;) {
            // detect_i is one-based from here on, so the toast reads e.g. '1/3' on the first of
            // three rounds, and the last round is the one where detect_i == detectTimes.
            detect_i++;
            ToastUtils.showMessageString(this, "VPN正在进行第"+detect_i+"/"+detectTimes+"次探测");
            checkPassed = false;

            // All checks of a round are issued before the round waits detectInterval seconds;
            // appending '000' turns the number into milliseconds, so 5 becomes 5000 and 0 becomes
            // 0.
            for (int j = 0; j < tunnel_ips.size(); j++) {
                for (int k = 0; k < tunnel_ips.get(j).size(); k++) {
                    //对线路ID进行检测
                    String getga_id = tunnel_ips.get(j).get(k).getUniqueNo();
                    Log.i("CheckGateWayID", "startVpn: " + getga_id);
                    // The check answers asynchronously: a callback that arrives after this round's
                    // sleep sets checkPassed for a later round, or for none.
                    Control_Two.getInstance().CheckGateWayID(TelnelioVpnSuiCaiService.this, getga_id, new CallBack<CheckGwBean>() {
                        @Override
                        public void cack(CheckGwBean checkGwBean) {
                            if (checkGwBean.getCode().equals("200") && checkGwBean.getData()!=null) {
                                //对最新的线路进行赋值
                                GatewayListBean newGatewayBean=new GatewayListBean();
                                CheckGwBean.DataBean data = checkGwBean.getData();
                                // Only id and ip are copied. The ip must hold the '||'-separated
                                // parts that tryConnectGateways splits, and the bean's other
                                // fields keep their defaults.
                                newGatewayBean.setId(data.getId());
                                newGatewayBean.setIp(data.getIp());

                                // Each passing check inserts its gateway at index 0, the only
                                // entry tryConnectGateways uses.
                                gatewayBeans.add(0, newGatewayBean);

                                checkPassed=true;
                            }else{
                                Log.i("CheckGateWayID", "check failed: " + getga_id);
                            }
                        }
                    });
                }

            }
            //接口的返回值不是同步的
            try {
                //注意：探测时间也是按秒进行计算
             Thread.sleep(Long.parseLong( detectInterval+"000"));
            } catch (InterruptedException e) {
                // An interrupted sleep ends the wait early, and the round is judged by whatever
                // checks have answered by then.
                e.printStackTrace();
            }
            // The gateway checks answer asynchronously, so checkPassed is read after the sleep and
            // is true if any check of this round has passed by then.
            if(checkPassed){

                //如果返回的状态码正确，则进行状态上报
                VirtualipParam virtualipParam = new VirtualipParam();
                virtualipParam.setVirtualIp("");
                // The virtual IP request is sent once, before the connect attempts, and its result
                // is not waited for here.
                Control.getInstance().getVirtualip(TelnelioVpnSuiCaiService.this, virtualipParam);

                boolean connect_success =  false;
                //连接重试
                    Log.i("checkGwClient", "checkGwClient: " + retryTimes);
                    // j is one-based inside the loop, so tryConnectGateways sees attempts
                    // 1..retryTimes and treats time == retryTimes as the final attempt, where a
                    // failure makes it give up and call qiehuan.
                    for (int j = 0; j < retryTimes; ) {
                        j++;
                        connect_success = tryConnectGateways(gatewayBeans, j, retryInterval,retryTimes);
                        Log.i("checkGwClient", "checkGwClient: "+connect_success);
                        if (connect_success) {
                            break;
                        }else{
                            Utils.LOG_Show(HttpCode.SERVICE_START_FAILED.desc());
                        }
                    }
                    // After a passing round the detect loop ends whether or not a connect attempt
                    // succeeded, so no further rounds run.
                    break;
            }else{
                Log.i("checkGwClient", "checkGwClient: " + detect_i + "---" + detectTimes);
                // Only the last failed round gives up by clearing reconnectAllowed and calling
                // qiehuan; an earlier failed round just moves on to the next one.
                if (detect_i == detectTimes && !checkPassed) {
                    ToastUtils.showMessageString(TelnelioVpnSuiCaiService.this, "VPN探测失败");
                    Utils.getInstance().setTunnelListen(HttpCode.STOP_SERVICE.code(), HttpCode.STOP_SERVICE.desc());
                    Utils.LOG_Show(HttpCode.STOP_SERVICE.desc());
                    //失败进行关闭隧道
                    utils.LOG_Show(HttpCode.CLOSING_TUNNEL.desc(), "run:-------------- ");
                    reconnectAllowed = false;
                    utils.qiehuan(TelnelioVpnSuiCaiService.this);
                }
            }
        }

        }else{
            return ;
        }
    }

    /**
     * Recovery for server type 2, run from a failed-reconnect event: stops the tunnel, asks again
     * for the virtual IP, then tries reconnectGateway up to retryTimes times, passing
     * retryInterval to it as milliseconds. It is synchronized on the service like reconnect, so
     * the two recoveries never run at the same time.
     */
    private synchronized void reconnectTunnel(int retryTimes,long retryInterval){
        stopTunnel("-1");
        // stopTunnel runs even when a recovery is already in progress, so a repeated event still
        // tears the interface down before returning.
        if (reconnecting) {
            Utils.LOG_Show("正在重连中...");
            return;
        }
        if (!EventBus.getDefault().isRegistered(TelnelioVpnSuiCaiService.this)) {
            EventBus.getDefault().register(TelnelioVpnSuiCaiService.this);
        }
        // With EventBus's default thread mode this event reaches this service's own
        // StopTelnelioVpnEvent handler on the posting thread, so stopTunnel runs a second time
        // before the retries.
        EventBus.getDefault().post(new ReceiveBean.StopTelnelioVpnEvent(true, "-1"));
        VirtualipParam virtualipParam = new VirtualipParam();
        virtualipParam.setVirtualIp("");
        Control_Two.getInstance().getVirtualip(TelnelioVpnSuiCaiService.this, virtualipParam,new CallBack<VirtualipBean>(){
            @Override
            public void cack(VirtualipBean virtualipBean) {

            }
        });
        //连接重试
        for (int j = 0; j < retryTimes; j++) {
            // j is zero-based here; reconnectGateway adds one for its toast and treats time + 1 ==
            // times as the final attempt.
            boolean connect_success = reconnectGateway(j, retryTimes, retryInterval);
            if (connect_success) {
                //重连成功时，重新连接MQTT
                if (!StringUtils.isEmpty(GlobalVars.getInstance().getMQTT_ID())) {
                    GlobalVars.getInstance().setMQTT_ID(  utils.getCoreData(TelnelioVpnSuiCaiService.this).getUser_Id());
                    String uniqueID = new Utils().getUniqueID(TelnelioVpnSuiCaiService.this);
                    Control_Two.getInstance().MQTT_CONNECT(TelnelioVpnSuiCaiService.this, utils.getCoreData(TelnelioVpnSuiCaiService.this).getUser_Id(), uniqueID, new CallBack<MQTTSOCKETBEAN>() {
                        @Override
                        public void cack(MQTTSOCKETBEAN mqtt_socket_bean) {
                            //启动mqtt
                            if (mqtt_socket_bean.getCode().equals("200")) {
                                Log.i("mqttbean", "cack: " + mqtt_socket_bean.getData().getClientId());
                                MyMqttService.startMqttService(TelnelioVpnSuiCaiService.this);
                            }
                        }
                    });

                }
                // The first successful attempt ends the loop; a failure is only logged, and the
                // next attempt sleeps again inside reconnectGateway.
                break;
            }else{
                Utils.LOG_Show(HttpCode.SERVICE_START_FAILED.desc());
            }
        }
    }

    /**
     * Null entries are skipped, and an IOException from one close is logged without stopping the
     * others, so callers can pass fields that were never opened.
     */
    private static void closeAll(Closeable... closeables) {
        for (Closeable cb : closeables) {
            if (cb != null) {
                try {
                    cb.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 开启信息传输通道
     */
    private boolean startTunnel(Context context) {
            // Returns false without connecting when no base URL is saved, when TunnelVars holds
            // neither in-IP nor in-domain rules, or while tunnelRunning is set; callers reach here
            // after stopTunnel has cleared that flag.
            if ( StringUtils.isEmpty(Utils.getInstance().getSaveBaseUrl(context))){
                return false;
            }
            //判断是否满足条件来决定开始传输
            if (utils.isEmpty(TunnelVars.getInstance().getInIpList()) && utils.isEmpty(TunnelVars.getInstance().getInDomain())) {
                return false;
            }

            //是否已开启
            if (isRunning()) return false;
            // authenticate(false, ...) returns the socket, and success is judged only by
            // isConnected. A null socket throws at the log line, which reconnectGateway catches
            // and tryConnectGateways passes on to its caller.
            TunnelConnector tunnelConnector = new TunnelConnector(context);

            //TCP认证
            Socket socket = tunnelConnector.authenticate(false,context);
            Log.v("EnSDK_TAG", "startTunnel: " + socket.isConnected());
            if ( socket.equals("") || socket.equals(null) ) {
                return false;
            } else {
                if (!socket.isConnected()) {//是否是连接或关闭状态
                    return false;
                } else {
                    return true;
                }
            }
    }

    /**
     * Makes one connect attempt to the first gateway in gatewayBeans after waiting retryInterval
     * seconds, and returns whether startTunnel got a connected socket. time is the one-based
     * attempt number; on the final one (time == retryTimes) a failure clears reconnectAllowed and
     * calls qiehuan. An empty list calls qiehuan at once.
     */
    private boolean tryConnectGateways(List<GatewayListBean> gatewayBeans, int time, int retryInterval,int retryTimes) {
        Log.i("startVpn", "startVpn: " + retryInterval);
        Log.i("startVpn", "time: " + time);
        Log.i("startVpn", "retryTimes: " + retryTimes);
        //启动连接时添加等待时间
        try {
            // retryInterval is in seconds: appending '000' gives milliseconds, so 3 becomes 3000.
            Thread.sleep(Long.parseLong(retryInterval+"000"));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        //连接重试
        ToastUtils.showMessageString(this, "VPN正在进行第"+time+"/"+retryTimes+"次重连");

        boolean isConnect_flag = false;

        if (!utils.isEmpty(gatewayBeans)) {
            // The loop runs once, so only index 0 is tried; detectAndRetry puts the latest gateway
            // that passed its check there.
            for (int i = 0; i < 1; i++) {
                GatewayListBean gatewayBean = gatewayBeans.get(i);
                String ip = gatewayBean.getIp();
                //取网关ip和域名，分开存储
                String[] split = ip.split("\\|\\|");
                // An empty ip splits into one empty part and is skipped before any index past 0 is
                // read; with a single entry the attempt then fails.
                if (StringUtils.isEmpty(ip)) {
                    continue;
                }
                GlobalVars.getInstance().setGateway_domain_name(split[0]);
                GlobalVars.getInstance().setGateway_ip(split[1]);
                //存储线路ID
                GlobalVars.getInstance().setGateway_id(gatewayBean.getId());
                GlobalVars.getInstance().setGateWay_Name(gatewayBean.getName());
                String dns = gatewayBean.getDns();
                Log.i("onResponse_dns", "onResponse: " + dns);
                String internalDnsResolveStatus = gatewayBean.getInternalDnsResolveStatus();
                // DNS settings are stored only when the gateway supplies a DNS server, and its
                // resolve status only alongside it; otherwise the values stored earlier stay.
                if (!StringUtils.isEmpty(dns)) {
                    //存储dns
                    GlobalVars.getInstance().setTunnel_DNS(dns);
                    //将dns状态存入本地
                    if (!StringUtils.isEmpty(internalDnsResolveStatus)) {
                        GlobalVars.getInstance().setTunnel_DNSResolveStatus(internalDnsResolveStatus);
                    }

                }
                // When getVersion is true the rules come from the lists kept in GlobalVars, with a
                // UDP port 53 rule for the DNS server added; otherwise they come from the gateway
                // bean itself.
                if (Utils.getInstance().getVersion(TelnelioVpnSuiCaiService.this)) {

                    //如果不为空
                    if (!StringUtils.isEmpty(dns)) {

                        String dnsRule = "UDP" + ";" + dns + "/32" + ";" + 53;
                        //获取存储的下发条件
                        if (GlobalVars.getInstance().getGateWay_InIpList() != null && !GlobalVars.getInstance().getGateWay_InIpList().isEmpty()) {
                            GlobalVars.getInstance().getGateWay_InIpList().add(dnsRule);
                        } else {
                            List<String> inIpList = new ArrayList<>();
                            inIpList.clear();
                            //将dns规则进行组装
                            inIpList.add(dnsRule);
                            //将组装的进行存储
                            GlobalVars.getInstance().setGateWay_InIpList(inIpList);
                        }
                    }
                    //将存储的下发条件进行赋值
                    inIpList = GlobalVars.getInstance().getGateWay_InIpList();
                    inDomainFilter = GlobalVars.getInstance().getGateWay_InDomainFilter();

                    Log.i("getTunnel_rulues", "onResponse:inIpList33   " + inIpList);
                    Log.i("getTunnel_rulues", "onResponse:inIpList44   " + inDomainFilter);
                } else {
                    inIpList = gatewayBean.getInIpList();
                    inDomainFilter = gatewayBean.getInDomainFilter();
                }
                // 下发策略中若出现InDomain等于空时
                if (inIpList != null) {
                    // Rules are appended to TunnelVars' lists and do not replace what is there, so
                    // entries from earlier attempts stay and can repeat.
                    for (int j = 0; j < inIpList.size(); j++) {
                        TunnelVars.getInstance().getInIpList().add(inIpList.get(j));
                        Log.i("getTunnel_rulues", "onResponse:inIpList   " + inIpList.get(j));
                    }
                }

                if (inDomainFilter != null) {
                    for (int j = 0; j < inDomainFilter.size(); j++) {
                        TunnelVars.getInstance().getInDomain().add( inDomainFilter.get(j));
                        Log.i("getTunnel_rulues", "onResponse:inDomainFilter   " + inDomainFilter.get(j));
                    }
                }
                String domainPort = split[0];
                String domainPort_port = split[2];

                List<TelnelioTunnelRoute> tunnelRoutes = new ArrayList<TelnelioTunnelRoute>();
                try {
                    // The SPA password comes from the 'jzz' preferences under PasswdStr and is
                    // empty when unset. Any exception in this block is logged, and the attempt
                    // goes on with an empty route list.
                    SharedPreferences pre = getSharedPreferences("jzz", MODE_PRIVATE);
                    String domainName = domainPort.split(":")[0];
                    String passwd = pre.getString("PasswdStr", "");
                    //将数据进行存储
                    CoreDataBean.SpaGatewayData spaGatewayData = new CoreDataBean.SpaGatewayData();
                    spaGatewayData.setTelnelioPort(domainPort_port);
                    spaGatewayData.setSpaPassword(passwd);
                    spaGatewayData.setTelnelioIp(domainName);
                    spaGatewayData.setSpaPort(gatewayBean.getSpaPort());

                    utils.setSpaGatewayData(TelnelioVpnSuiCaiService.this, spaGatewayData);
                    SendSpa.getInstance().doSpaInGateway(TelnelioVpnSuiCaiService.this);

                    //计算子网IP
                    String fnRouteIp = IPNetworkSegmentCalculation.findMask(domainName, "255.255.0.0");
                    TelnelioTunnelRoute route = new TelnelioTunnelRoute();
                    route.setFnRouteIp(fnRouteIp);
                    route.setSubnetMask("255.255.0.0");
                    tunnelRoutes.add(route);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The tunnel id is the gateway's index, so it is always 0 here; setupVpn turns it
                // into the header's tunnel-id bytes.
                TunnelVars.getInstance().setTunnelId(i);
                // 添加路由
                TunnelVars.getInstance().setTunnelRoutes(tunnelRoutes);

                boolean flag = startTunnel(this);
                Log.i("startflag", "startVpn: " + flag);
                if (flag) {
                    isConnect_flag = true;
                    break;
                }
            }
        } else {
            //进行切换
           utils.qiehuan(TelnelioVpnSuiCaiService.this);
        }
        // Final-attempt failure: with retryTimes 3 this runs only when time is 3, after the third
        // failed attempt.
        if (retryTimes == time && !isConnect_flag) {
            //连接失败进行关闭隧道
            utils.LOG_Show(HttpCode.CLOSING_TUNNEL.desc(), "run:-------------- ");
            reconnectAllowed = false;
            utils.qiehuan(TelnelioVpnSuiCaiService.this);
        }
        return isConnect_flag;
    }


    /**
     * Reads exactly readLength bytes, looping because one read may return fewer, e.g. 64 bytes may
     * arrive as 40 then 24. A readLength of 0 returns an empty array without reading, and a
     * negative one throws before the try.
     */
    public static byte[] readFully(InputStream in, int readLength) {
        byte[] readBuffer = new byte[readLength];
        int offset = 0;
        int numRead = 0;
        try {
            // The loop stops early when read returns 0 or -1 at end of stream. A short read then
            // yields null, as does an exception.
            while (offset < readBuffer.length && (numRead = in.read(readBuffer, offset, readBuffer.length - offset)) > 0) {
                offset += numRead;
                //读到数据即代表收到了心跳回应
                heartbeatAck = true;
            }
            if (offset < readBuffer.length) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.v("getBytes_VPN", "getBytes_Exception: " + e.toString());
            return null;
        }
        return readBuffer;
    }

    /**
     * 停止信息通道
     */
     private void stopTunnel(String msg) {
        // Ends one tunnel session: cancels a pending retry and the heartbeat alarm, clears
        // tunnelRunning and tunnelActive so the relay threads leave their loops, closes the
        // interface, resets the retry counters and asks the service to stop. The gateway socket is
        // not closed here; the relay threads and onDestroy close it.
        mainHandler.removeCallbacks(retryRunnable);
        Utils.LOG_Show(HttpCode.STOP_SERVICE.desc());
        tunnelRunning = false;
        tunnelActive = false;
        cancelHeartbeat();
        closeAll(vpnInterface);
        retryCount = defaultRetryCount;
        //将重连次数归零
        reconnectCount = 0;
        // reconnectAllowed goes back to true on every stop, so a false value set after a failed
        // final attempt lasts only until the next stopTunnel.
        reconnectAllowed = true;
        // stopSelf returns at once, so callers such as reconnect and the writer thread's recovery
        // keep running after it.
        stopSelf();
    }
    /**
     * Takes the partial wake lock only while the field is null, so repeated calls do not stack;
     * onDestroy releases it and clears the field.
     */
    private void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "telnelioVpn_heartBeat_wakelock");
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }
    }

    /**
     * Cancels the alarm behind heartbeatIntent and does nothing when scheduleHeartbeat never
     * created the intent. The intent itself is kept, so a later scheduleHeartbeat reuses it.
     */
    private void cancelHeartbeat() {
        Utils.LOG_Show("heartbeat#cancelHeartbeatTimer");
        if (heartbeatIntent == null) {
            return;
        }
        ((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(heartbeatIntent);
    }

    /**
     * Reports tunnelRunning, the flag that startTunnel checks before it connects.
     */
    public static synchronized boolean isRunning() {
        return tunnelRunning;
    }

    /**
     * 信息通道重连
     */
    private synchronized void reconnect() {
        // Recovery for server type 1, used by the writer thread and by scheduleRetry's runnable:
        // stops the tunnel, then, once a relay has run, starts a thread that authenticates again
        // with authenticate(true, ...). Its return value is not read here; an exception clears
        // reconnecting and is logged with the attempt number.
        stopTunnel("-1");
        if (reconnecting) {
            Utils.LOG_Show("正在重连中...");
            return;
        }
        // readyToReconnect is set only by TunnelRelayTask, so a call made before any relay
        // protected its socket stops the tunnel and does nothing more.
        if (readyToReconnect) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            reconnectCount++;
            // Authentication runs on a new thread, so the caller, which can be the retry runnable
            // on the main thread, does not block on it.
            new Thread() {
                @Override
                public void run() {
                    try {
                        new TunnelConnector(getApplicationContext()).authenticate(true, TelnelioVpnSuiCaiService.this);
                    } catch (Exception e) {
                        reconnecting = false;
                        e.printStackTrace();
                        Utils.LOG_Show("第" + reconnectCount + "次重连异常：" + e.toString());
                    }
                }
            }.start();
        }
    }

    /**
     * Starts one relay session: takes the authenticated socket, keeps it out of the VPN with
     * protect, resets the session flags, then starts a writer thread (interface to gateway) and a
     * reader thread (gateway to interface). Both loop while tunnelActive and end when socketBroken
     * is set; only the writer then stops the tunnel and starts recovery.
     */
    private class TunnelRelayTask implements Runnable {
        private final String tag = TunnelRelayTask.class.getSimpleName();
        ByteBuffer packet;

        /**
         * Parts of the 12-byte outgoing header: two type bytes, two length bytes rewritten for
         * each packet, and four reserved bytes.
         */
        private byte[] TYPE_DATA = {1, 4};
        private byte[] RESERVED = {0, 0, 0, 0};
        private byte[] LENGTH = {0, 0};

        /**
         * One interface read lands in readBuffer, and byte_sendMessageBuffer holds the 12-byte
         * header plus that packet. A packet over 2036 bytes does not fit, so the copy throws and
         * marks the socket broken.
         */
        byte readBuffer[] =  new byte[2048];
        byte len[] =  new byte[2048];
        byte[] byte_sendMessageBuffer = new byte[2048];



        @Override
        public void run() {
            //开始连接信息通道
            Utils.LOG_Show("=====================" + HttpCode.START_SERVICE.desc());
            Utils.getInstance().setTunnelListen(HttpCode.START_SERVICE.code(), HttpCode.START_SERVICE.desc());

            tunnelSocket = TunnelConnector.getSocket();
            // protect keeps the socket's own traffic off the VPN interface; without it the frames
            // sent to the gateway would be routed back into the tunnel. If the socket is missing
            // or cannot be protected, no relay threads start and the session flags keep their old
            // values.
            if (tunnelSocket == null || !protect(tunnelSocket)) {
                Utils.LOG_Show("Cannot protect the sslSocket");
                return;
            }
            // These resets mark a live session: reconnect is allowed again, the relay loops may
            // run, and a broken flag left by the previous session is cleared.
            reconnecting = false;
            readyToReconnect = true;
            tunnelActive = true;
            reconnectCount = 0;
            socketBroken = false;
//写
            new Thread(){
                @Override
                public void run() {
                    //输入流，从VPN中获取数据
                    while (tunnelActive) {
                        // The writer is the only thread that handles a broken socket: it closes
                        // the socket, stops the tunnel, chooses recovery by server type and then
                        // leaves the loop.
                        if (socketBroken) {
                            //请求本地停止服务
                            try {
                                tunnelSocket.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // Server type 1 authenticates again through reconnect; any other type
                            // first checks the current gateway id and then runs detectAndRetry
                            // with retry counts taken from the server or from GlobalVars.
                            int serType = Utils.getInstance().getSERVERTYPE(TelnelioVpnSuiCaiService.this);
                            //停止服务
                            stopTunnel("999");
                            //信息通道重连
                            if(serType==1){
                                TelnelioVpnSuiCaiService.this.reconnect();
                            }else{
                                //先对线路进行检测
                                Control_Two.getInstance().CheckGateWayID(TelnelioVpnSuiCaiService.this, GlobalVars.getInstance().getGateway_id(), new CallBack<CheckGwBean>() {
                                    @Override
                                    public void cack(CheckGwBean checkGwBean) {
                                        // Code 1001 from the gateway check starts no detection, so
                                        // recovery ends here in that case.
                                        if(checkGwBean.getCode().equals("1001")){
                                            TunnelBean tunnelBean = new TunnelBean();
                                            tunnelBean.setCode(checkGwBean.getCode());
                                            tunnelBean.setMessages(checkGwBean.getMessages());
                                        }else{
                                            // When no retry configuration is stored, the counts
                                            // are fetched first: a 200 reply with data supplies
                                            // them, a 200 reply without data starts nothing, and
                                            // any other code falls back to the counts kept in
                                            // GlobalVars.
                                            if (StringUtils.isEmpty(GlobalVars.getInstance().getRETRY_CONF())) {
                                                EnSDK_TWO.getInstance().EnSDK_CONNECT_NUMBER(TelnelioVpnSuiCaiService.this, new CallBack<Tunnel_ConnectBean>() {
                                                    @Override
                                                    public void cack(Tunnel_ConnectBean tunnel_connectBean) {
                                                        Log.i("tunnel_connectBean", "cack: " + tunnel_connectBean.getCode());
                                                        if (tunnel_connectBean.getCode().equals("200")) {
                                                            if(tunnel_connectBean.getData()!=null){
                                                                //detect_times探测次数  detect_interval探测时间  retry_times重试次数  retry_interval重试时间
                                                                int detect_times = tunnel_connectBean.getData().getDetectTimes();
                                                                int detect_interval = tunnel_connectBean.getData().getDetectInterval();
                                                                int retry_times = tunnel_connectBean.getData().getRetryTimes();
                                                                int retry_interval = tunnel_connectBean.getData().getRetryInterval();
                                                                //探测
                                                                detectAndRetry(detect_times, detect_interval,retry_times, retry_interval);
                                                            }
                                                        } else {
                                                            //将本地存储的信息拿出来使用
                                                            int retry_times = GlobalVars.getInstance().getRetryTimes();
                                                            int retry_interval = GlobalVars.getInstance().getRetryInterval();
                                                            int detect_times = GlobalVars.getInstance().getDetectTimes();
                                                            int detect_interval = GlobalVars.getInstance().getDetectInterval();
                                                            //探测
                                                            detectAndRetry( detect_times, detect_interval, retry_times, retry_interval);
                                                        }
                                                    }
                                                });
                                            } else {
                                                //将本地存储的信息拿出来使用
                                                int retry_times = GlobalVars.getInstance().getRetryTimes();
                                                int retry_interval = GlobalVars.getInstance().getRetryInterval();
                                                int detect_times = GlobalVars.getInstance().getDetectTimes();
                                                int detect_interval = GlobalVars.getInstance().getDetectInterval();
                                                //探测
                                                detectAndRetry( detect_times, detect_interval, retry_times, retry_interval);
                                            }
                                        }
                                    }
                                });
                            }

                            break;
                        }
                        try {
                            // setBlocking(true) in setupVpn makes this read wait for the next
                            // outgoing packet; each read returns one whole IP packet, up to the
                            // 2048-byte buffer.
                            int len1 = tunnelInput.read(readBuffer);
                            if (len1 > 0) {
                                byte af = readBuffer[0];
                                //组装通道的头部信息
                                //TYPE LENGTH_H LENGTH_L 预留 隧道ID
                                System.arraycopy(TYPE_DATA, 0, headerBuffer, 0, TYPE_DATA.length);
                                System.arraycopy(LENGTH, 0, headerBuffer, TYPE_DATA.length, LENGTH.length);
                                System.arraycopy(RESERVED, 0, headerBuffer, LENGTH.length + TYPE_DATA.length, RESERVED.length);
                                System.arraycopy(tunnelIdBytes, 0, headerBuffer, RESERVED.length + TYPE_DATA.length + LENGTH.length, tunnelIdBytes.length);

                                packet = ByteBuffer.wrap(readBuffer);

                                // Packet parses the IPv4 header and the TCP or UDP header from the
                                // buffer; only the addresses, ports and the SYN flag are used
                                // below.
                                Packet curPacket = new Packet(packet);

                                String tunnel_ip = curPacket.ip4Header.destinationAddress.getHostAddress();

                                //源IP
                                String source_ip = curPacket.ip4Header.sourceAddress.getHostAddress();

                                String local_ip = TunnelVars.getInstance().getVirtualIp();
                                //数据判断是否为虚拟网卡中获取的数据
                                if (source_ip.equals(local_ip)) {
                                    //判断DNS是否放行
                                    String gateway_ip = GlobalVars.getInstance().getTunnel_DNS();
                                    //判断是否匹配DNS,无需判断端口
                                    if (tunnel_ip.equals(gateway_ip)) {
                                        int sendLength = len1;
                                        // The length counts the 12-byte header too: a 60-byte
                                        // packet gives 72, so LENGTH is {0, 72}; a 1400-byte
                                        // packet gives 1412 = 0x0584, so LENGTH is {0x05, 0x84}.
                                        LENGTH[0] = (byte) (((sendLength + 12) >> 8) & 0xFF);
                                        LENGTH[1] = (byte) ((sendLength + 12) & 0xFF);
                                        //将长度信息拼接到报文头中
                                        System.arraycopy(LENGTH, 0, headerBuffer, TYPE_DATA.length, LENGTH.length);

                                        System.arraycopy(headerBuffer, 0, byte_sendMessageBuffer, 0, headerBuffer.length);

                                        System.arraycopy(readBuffer, 0, byte_sendMessageBuffer, headerBuffer.length, len1);

                                        // A write exception is caught at the end of the loop body
                                        // and sets socketBroken, so a failed send leads to
                                        // recovery on the next pass.
                                        tunnelSocket.getOutputStream().write(byte_sendMessageBuffer, 0, sendLength + 12);


                                    } else {

                                        if (curPacket.isTCP()) {
                                            int destinationPort = curPacket.tcpHeader.destinationPort;
                                            //协议;目标IP;端口   TCP;203.0.113.10;443
                                            String s1 = "TCP" + ";" + tunnel_ip + ";" + destinationPort;

                                            // For TCP only the SYN that opens a connection is
                                            // checked against the rules; segments without SYN are
                                            // forwarded without a check.
                                            if (curPacket.tcpHeader.isSYN()) {

                                                // Port 0 is never forwarded, for TCP SYNs here and
                                                // for UDP below.
                                                if (destinationPort != 0) {
                                                    //判断数据是否处于内网规则中
                                                    if (matchesRule(s1)) {
                                                        int sendLength = len1;
                                                        LENGTH[0] = (byte) (((sendLength + 12) >> 8) & 0xFF);
                                                        LENGTH[1] = (byte) ((sendLength + 12) & 0xFF);
                                                        //将长度信息拼接到报文头中
                                                        System.arraycopy(LENGTH, 0, headerBuffer, TYPE_DATA.length, LENGTH.length);
                                                        System.arraycopy(headerBuffer, 0, byte_sendMessageBuffer, 0, headerBuffer.length);
                                                        System.arraycopy(readBuffer, 0, byte_sendMessageBuffer, headerBuffer.length, len1);
                                                        tunnelSocket.getOutputStream().write(byte_sendMessageBuffer, 0, sendLength + 12);

                                                    }
                                                }

                                            } else {
                                                int sendLength = len1;
                                                LENGTH[0] = (byte) (((sendLength + 12) >> 8) & 0xFF);
                                                LENGTH[1] = (byte) ((sendLength + 12) & 0xFF);
                                                //将长度信息拼接到报文头中
                                                System.arraycopy(LENGTH, 0, headerBuffer, TYPE_DATA.length, LENGTH.length);
                                                System.arraycopy(headerBuffer, 0, byte_sendMessageBuffer, 0, headerBuffer.length);
                                                System.arraycopy(readBuffer, 0, byte_sendMessageBuffer, headerBuffer.length, len1);
                                                tunnelSocket.getOutputStream().write(byte_sendMessageBuffer, 0, sendLength + 12);

                                            }
                                        }

                                        // Every UDP datagram is checked against the rules, not
                                        // only the first of a flow.
                                        if (curPacket.isUDP()) {
                                            int destinationPort = curPacket.udpHeader.destinationPort;
                                            //协议;目标IP;端口   UDP;203.0.113.10;443
                                            String s1 = "UDP" + ";" + tunnel_ip + ";" + destinationPort;

                                            if (destinationPort != 0) {
                                                //判断数据是否处于内网规则中
                                                if (matchesRule(s1)) {
                                                    int sendLength = len1;
                                                    LENGTH[0] = (byte) (((sendLength + 12) >> 8) & 0xFF);
                                                    LENGTH[1] = (byte) ((sendLength + 12) & 0xFF);
                                                    //将长度信息拼接到报文头中
                                                    System.arraycopy(LENGTH, 0, headerBuffer, TYPE_DATA.length, LENGTH.length);
                                                    System.arraycopy(headerBuffer, 0, byte_sendMessageBuffer, 0, headerBuffer.length);
                                                    System.arraycopy(readBuffer, 0, byte_sendMessageBuffer, headerBuffer.length, len1);
                                                    tunnelSocket.getOutputStream().write(byte_sendMessageBuffer, 0, sendLength + 12);

                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure in the loop body, whether a parse error, a rule that
                            // throws or a failed write, marks the socket broken; both threads see
                            // it on their next pass.
                            socketBroken = true;
                        }
                    }
                }
            }.start();

//读

            new Thread() {
                @Override
                public void run() {

                    //输出流，从信息通道获取数据
                    while (tunnelActive) {

                        // The reader only closes the socket and leaves on a broken flag; stopping
                        // the tunnel and recovery are left to the writer thread.
                        if (socketBroken) {
                            try {
                                tunnelSocket.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            break;
                        }

                        // Incoming frames start with an 8-byte header whose bytes 2-3 give the
                        // frame's total length, so the body to read is that length minus 8. A null
                        // header from a failed read throws on indexing and is caught below as a
                        // broken socket.
                        try {
                            //从信息传输里面取，然后发送到本地虚拟网卡
                            //读报文头
                            byte[] header = readFully(tunnelSocket.getInputStream(), 8);

                            //读取ping包的返回值
                            if (header[0] == 1 && header[1] == 2 && header[2] == 0 && header[3] == 12) {
                                // Frames starting with the bytes 1, 2, 0, 12 are taken as the
                                // heartbeat reply. Since header[3] is 12, 4 more bytes are read
                                // and dropped so the stream stays at the next frame; heartbeatAck
                                // was already set by readFully.
                                Utils.LOG_Show("--------------------ping----ok----------------");
                                byte[] byte_over = readFully(tunnelSocket.getInputStream(), header[3]-8);
                                continue;
                            }

                            //读取数据包的返回值
                            int _len = ByteUtils.readShort(header, 2);

                            // A length under 8 reads no body, and the loop reads the next 8 bytes
                            // as a header. Example: a length of 72 reads a 64-byte body.
                            if (_len >= 8) {
                                byte[] content = readFully(tunnelSocket.getInputStream(), _len - 8);
                                // readFully returns null when the socket read throws or the stream
                                // ends. That marks the socket broken and ends this reader; the
                                // writer thread handles recovery.
                                if (content != null) {
                                    // The body is consumed before the type check, so frames whose
                                    // byte 1 is not 4 or 8 are skipped without breaking the
                                    // framing. A failed interface write is only logged and does
                                    // not end the session.
                                    if ((header[1] == 4) || (header[1] == 8)) {
                                        //写入虚拟网卡中
                                        try {
                                            tunnelOutput.write(content);
                                            tunnelOutput.flush();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        continue;
                                    }
                                }else{
                                    socketBroken = true;
                                    MyLog.v("隧道", "content 内容为空异常");
                                    break;
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            MyLog.v("隧道", "read exception: " + e.toString());
                            socketBroken = true;
                        }
                    }
                }
            }.start();
        }
    }

    /**
     * Builds and opens the virtual interface from TunnelVars and GlobalVars: the virtual address,
     * routes from the in-IP rules, an optional DNS server and an optional app allow-list. Returns
     * true once the interface and its streams are open; any exception reports the stop, calls
     * stopTunnel and qiehuan, and returns false.
     */
    private boolean setupVpn() {
        try {
            vpnBuilder= new Builder();

            String virtualIp = TunnelVars.getInstance().getVirtualIp();

            //添加虚拟网卡IP
            if (!StringUtils.isEmpty(virtualIp)) {
                // getMaskIp supplies the prefix length for the address. With an empty virtual IP
                // no address is added, and the writer's source check against that IP then matches
                // nothing.
                vpnBuilder.addAddress(TunnelVars.getInstance().getVirtualIp(), TunnelVars.getInstance().getMaskIp());
                utils.LOG_Show(HttpCode.SETUP_VIRTUAL_CARD.desc(), TunnelVars.getInstance().getVirtualIp() + "/" + TunnelVars.getInstance().getMaskIp());
            }
            //判断启动来源
            if (startFromApps.equals(startSource) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Utils.LOG_Show("=====================" + HttpCode.THIRD_PARTY_START_SERVICE.desc() + "=====================");
            } else {
                Utils.LOG_Show("=====================" + HttpCode.SERVICE_ENTRY_START.desc() + "=====================");

                List<String> inIpList = TunnelVars.getInstance().getInIpList();
                Utils.LOG_Show("下发策略信息:" + inIpList.toString());
                List<String> inDomain = TunnelVars.getInstance().getInDomain();
                //根据下发的ip与掩码添加路由
                if (utils.nonEmpty(inIpList)) {
                    for (String rule : inIpList) {
                        String[] split = rule.split(";");
                        String ip = split[1];

                        String ip_1 = ip.split("/")[0];
                        // Routes are added only while a gateway IP is saved; with none saved the
                        // rules add no routes.
                        if (utils.getGateway_Ip(this) != null) {
                            String[] ip_datas =  ip.split("/");
                            // IPv6 rules: 'fd00::/64' adds a /64 route and a bare address a /128.
                            // An error here is logged and the remaining rules are still processed.
                            if(ip.contains(":")){
                                    try
                                    {
                                     if(ip_datas.length>1){
                                         vpnBuilder.addRoute(ip_datas[0], Integer.parseInt(ip_datas[1]));
                                     }else{
                                         vpnBuilder.addRoute(ip_datas[0], 128);
                                     }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        Utils.LOG_Show(HttpCode.SETUP_FAILED_VIRTUAL_CARD.desc());
                                        }
                            }else{
                                if (ip_datas.length > 1) {
                                    //计算网络地址作为路由
                                    String data_address = IpMaskUtils.getNetworkAddress(ip, "0");
                                    vpnBuilder.addRoute(data_address, Integer.parseInt(ip_datas[1]));
                                } else {
                                    vpnBuilder.addRoute(ip_datas[0], 32);
                                }
                            }
                        }
                    }
                }
            }
            String tunnel_dnsResolveStatus = GlobalVars.getInstance().getTunnel_DNSResolveStatus();
            // The DNS server is added only when the stored resolve status is the string 'true' and
            // a DNS address is stored.
            if (!StringUtils.isEmpty(tunnel_dnsResolveStatus) && tunnel_dnsResolveStatus.equals("true")) {
                String tunnel_dns = GlobalVars.getInstance().getTunnel_DNS();
                if (!StringUtils.isEmpty(tunnel_dns)) {
                    Utils.LOG_Show("添加dns成功:" + tunnel_dns);
                    vpnBuilder.addDnsServer(tunnel_dns);
                }
            }
            //当为true时，仅允许指定应用走vpn
            if (GlobalVars.getInstance().isVPN_COUNT()) {
                String[] countPGNames = {Control_Two.getInstance().Get_PackName(this), "com.Telnelio.TunnelSdk"};
                PackageManager packageManager = getPackageManager();

                for (int i = 0; i < countPGNames.length; i++) {
                    String countPGName = countPGNames[i];
                    try {
                        packageManager.getPackageInfo(countPGName, 0);
                        vpnBuilder.addAllowedApplication(countPGName);
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                }
            }

        // The tunnel id is turned into the header's tunnel-id bytes before the interface opens, so
        // the next writer session uses it.
        tunnelIdBytes = ByteUtils.intToBytes(TunnelVars.getInstance().getTunnelId());


            //启动虚拟网卡
            vpnInterface = vpnBuilder
                    .setSession("My Llibrary")
                    .setConfigureIntent(configureIntent)
                    .setBlocking(true)
                    .establish();
            // establish returns null when the app is not prepared for VPN or consent was revoked;
            // getFileDescriptor then throws and setup fails through the catch.
            tunnelInput = new FileInputStream(vpnInterface.getFileDescriptor());

            tunnelOutput = new FileOutputStream(vpnInterface.getFileDescriptor());

            return true;

        } catch (Exception e) {
            e.printStackTrace();
            String msg = "";
            //虚拟网卡配置错误
            Utils.getInstance().setTunnelListen(HttpCode.STOP_SERVICE.code(), HttpCode.STOP_SERVICE.desc());
            msg = HttpCode.SETUP_FAILED_VIRTUAL_CARD.desc() + ":" + e.toString();
            Utils.LOG_Show(msg);
            // A failed setup stops the session and calls qiehuan; onStartCommand then returns
            // without starting the heartbeat or a relay.
            stopTunnel("999");
            utils.qiehuan(TelnelioVpnSuiCaiService.this);
            return false;
        }
    }

/**
 * Used on a failed reconnect event for server type 1: after 5 s on the main thread it shows the
 * attempt count and either reconnects or, when retryCount equals maxRetries (10), clears
 * reconnectAllowed and asks Control to stop the tunnel. stopTunnel removes the runnable while it
 * is still pending.
 */
public void scheduleRetry(){
    Utils.LOG_Show(HttpCode.SERVICE_START_FAILED.desc());
    retryRunnable = new Runnable(){
        @Override
        public void run() {
            Toast.makeText(TelnelioVpnSuiCaiService.this, "VPN正在进行第"+retryCount+"/10次重连", Toast.LENGTH_SHORT).show();
            utils.LOG_Show(HttpCode.PROCESSING_TIMES.desc(), "run: " + retryCount);
            if (retryCount == maxRetries) {
                //失败进行关闭隧道
                utils.LOG_Show(HttpCode.CLOSING_TUNNEL.desc(), "run:-------------- ");
                reconnectAllowed=false;
                Control.getInstance().StopTunnel(TelnelioVpnSuiCaiService.this, "1");
            }
            if(reconnectAllowed){
                retryCount++;
                // The runnable removes itself from mainHandler before reconnecting, so no copy of
                // it stays queued.
                mainHandler.removeCallbacks(retryRunnable);
                reconnect();
            }


        }
    };
    mainHandler.postDelayed(retryRunnable, 5000);
}




    //尝试连接网关
    public boolean reconnectGateway(int time, int times, long interval) {
        //启动连接时添加等待时间
        try {
            // interval is used directly as milliseconds here, unlike the seconds taken by
            // tryConnectGateways. time is zero-based: the toast shows time + 1, and time + 1 ==
            // times marks the final attempt.
            Thread.sleep(interval);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        GatewayListBean newGatewayBean = new GatewayListBean();
        int i = 0;
        int j = 0;
        ToastUtils.showMessageString(TelnelioVpnSuiCaiService.this, "VPN正在进行第"+(time+1)+"/"+times+"次重连");
        // The gateway list comes from the connect JSON saved in GlobalVars; JSON that cannot be
        // parsed or holds no data throws, is caught at the end, and counts as a failed attempt.
        String connect_json = GlobalVars.getInstance().getConnect_json();
        boolean connect_success = false;
        try {
            TunnelBean tunnelBean = new TunnelBean();

            //通过json对象解析
            tunnelBean = Utils.getInstance().toJson(connect_json, TunnelBean.class);
            List<TunnelBean.DataBean.GatewayListBean> gateway_list = tunnelBean.getData().getGateway_list();

            Log.i(tag, "reconnect: "+connect_json);
            List<GatewayListBean> tunnelsBeans = TunnelVars.getInstance().getTunnelsBeans();

            // Every gateway from the JSON is inserted into TunnelVars' gateway list at its own
            // index, so the new entries come first in JSON order, followed by the older ones; each
            // attempt inserts them again.
            for ( int k = 0; k < gateway_list.size(); k++) {
                //拿到发现网关返回的json赋值给GatewayListBean
                TunnelBean.DataBean.GatewayListBean gatewayListBean = gateway_list.get(k);
                newGatewayBean = new GatewayListBean();

                newGatewayBean.setId(gatewayListBean.getUniqueNo());
                newGatewayBean.setIp(gatewayListBean.getIp());

                newGatewayBean.setDns(gatewayListBean.getDns());
                newGatewayBean.setSpaPort(gatewayListBean.getSpaPort());
                newGatewayBean.setInternalDnsResolveStatus(gatewayListBean.getInternalDnsResolveStatus());

                newGatewayBean.setInIpList(gatewayListBean.getInIpList());
                newGatewayBean.setInDomain(gatewayListBean.getInDomain());
                newGatewayBean.setInDomainFilter(gatewayListBean.getInDomainFilter());
                tunnelsBeans.add(k, newGatewayBean);
            }

            if (!utils.isEmpty(gateway_list)) {
            for (i = 0; i < 1; ) {
                TunnelBean.DataBean.GatewayListBean gatewayListBean = gateway_list.get(i);

                //重连 应该拿到对应的网关，判断是否为同一个，如果是就进行重新连接
                String ip = gatewayListBean.getIp();
                String CurrentDomainName = GlobalVars.getInstance().getGateway_domain_name();

                String[] split = ip.split("\\|\\|");

                if (ip.contains(CurrentDomainName)&&!StringUtils.isEmpty(CurrentDomainName)) {

                    GlobalVars.getInstance().setGateway_domain_name(split[0]);
                    GlobalVars.getInstance().setGateway_ip(split[1]);
                    //存储线路ID
                    GlobalVars.getInstance().setGateway_id(gatewayListBean.getUniqueNo());
                    GlobalVars.getInstance().setGateWay_Name(gatewayListBean.getName());
                    String dns = gatewayListBean.getDns();
                    Log.i("onResponse_dns", "onResponse: " + dns);
                    String internalDnsResolveStatus = gatewayListBean.getInternalDnsResolveStatus();
                    if (!StringUtils.isEmpty(dns)) {
                        //存储dns
                        GlobalVars.getInstance().setTunnel_DNS(dns);
                        //将dns状态存入本地
                        if (!StringUtils.isEmpty(internalDnsResolveStatus)) {
                            GlobalVars.getInstance().setTunnel_DNSResolveStatus(internalDnsResolveStatus);
                        }

                    }
                    if (Utils.getInstance().getVersion(TelnelioVpnSuiCaiService.this)) {

                            //如果不为空
                            if (!StringUtils.isEmpty(dns)) {

                                String dnsRule = "UDP" + ";" + dns + "/32" + ";" + 53;
                                //获取存储的下发条件
                                if (GlobalVars.getInstance().getGateWay_InIpList() != null && !GlobalVars.getInstance().getGateWay_InIpList().isEmpty()) {
                                    GlobalVars.getInstance().getGateWay_InIpList().add(dnsRule);
                                } else {
                                    List<String> inIpList = new ArrayList<>();
                                    inIpList.clear();
                                    //将dns规则进行组装
                                    inIpList.add(dnsRule);
                                    //将组装的进行存储
                                    GlobalVars.getInstance().setGateWay_InIpList(inIpList);
                                }
                            }
                            //将存储的下发条件进行赋值
                            inIpList = GlobalVars.getInstance().getGateWay_InIpList();
                            inDomainFilter = GlobalVars.getInstance().getGateWay_InDomainFilter();
                            // newGatewayBean here is the bean built for the last gateway in the
                            // copy loop, and it receives the stored rule lists.
                            newGatewayBean.setInIpList(inIpList);
                            newGatewayBean.setInDomainFilter(inDomainFilter);
                            Log.i("getTunnel_rulues", "onResponse:inIpList33   " + inIpList);
                            Log.i("getTunnel_rulues", "onResponse:inIpList44   " + inDomainFilter);
                    } else {
                        inIpList = gatewayListBean.getInIpList();
                        inDomainFilter = gatewayListBean.getInDomainFilter();
                    }
                    // 下发策略中若出现InDomain等于空时
                    if (inIpList != null) {
                        for (j = 0; j < inIpList.size(); j++) {
                            TunnelVars.getInstance().getInIpList().add(inIpList.get(j));
                            Log.i("getTunnel_rulues", "onResponse:inIpList   " + inIpList.get(j));
                        }
                    }

                    if (inDomainFilter != null) {
                        for (int w = 0; w < inDomainFilter.size(); w++) {
                            TunnelVars.getInstance().getInDomain().add(inDomainFilter.get(w));
                            Log.i("getTunnel_rulues", "onResponse:inDomainFilter   " + inDomainFilter.get(w));
                        }
                    }
                    // The same three '||' parts are used as in tryConnectGateways; too few parts
                    // throw and are caught as a failed attempt.
                    String domainPort = split[0];
                    String domainPort_port = split[2];

                    List<TelnelioTunnelRoute> tunnelRoutes = new ArrayList<TelnelioTunnelRoute>();
                    try {
                        SharedPreferences pre = getSharedPreferences("jzz", MODE_PRIVATE);
                        String domainName = domainPort.split(":")[0];
                        String passwd = pre.getString("PasswdStr", "");
                        //将数据进行存储
                        CoreDataBean.SpaGatewayData spaGatewayData = new CoreDataBean.SpaGatewayData();
                        spaGatewayData.setTelnelioPort(domainPort_port);
                        spaGatewayData.setSpaPassword(passwd);
                        spaGatewayData.setTelnelioIp(domainName);
                        spaGatewayData.setSpaPort(gatewayListBean.getSpaPort());

                        utils.setSpaGatewayData(TelnelioVpnSuiCaiService.this, spaGatewayData);
                        SendSpa.getInstance().doSpaInGateway(TelnelioVpnSuiCaiService.this);

                        //计算子网IP
                        String fnRouteIp = IPNetworkSegmentCalculation.findMask(domainName, "255.255.0.0");
                        TelnelioTunnelRoute route = new TelnelioTunnelRoute();
                        route.setFnRouteIp(fnRouteIp);
                        route.setSubnetMask("255.255.0.0");
                        tunnelRoutes.add(route);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    TunnelVars.getInstance().setTunnelId(i);
                    // 添加路由
                    TunnelVars.getInstance().setTunnelRoutes(tunnelRoutes);

                    boolean flag = startTunnel(this);
                    if (flag) {
                        connect_success = true;
                        break;
                    }
                }
                i++;
            }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: with times 3, time 2 is the final attempt. A final failure clears
        // reconnectAllowed, waits 1 s, then restarts initialisation through Init_SuiCai with
        // initBeans, or with initBeans_one if the first is null; with both null it returns false.
        if (times == time + 1 && !connect_success) {
            //连接失败进行关闭隧道
            connectPending=false;
            utils.LOG_Show(HttpCode.CLOSING_TUNNEL.desc(), "run:-------------- ");
            reconnectAllowed = false;
            List initBeans = GlobalVars.getInstance().getInitBeans();
            Log.i("reconnect", "reconnect: 000"+initBeans);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (initBeans == null) {
                initBeans = GlobalVars.getInstance().getInitBeans_one();
                if (initBeans == null) {
                    return connect_success;
                }
            }
                Control_Two.getInstance().Init_SuiCai(TelnelioVpnSuiCaiService.this, initBeans);

        }

        return connect_success;

    }

    /**
     * 发送心跳
     */
    public void sendPing() {
        // The write runs on a new thread because heartbeatReceiver calls this on the main thread,
        // where Android does not allow network I/O. A missing or closed socket is only logged; the
        // missing reply is then counted by heartbeatReceiver.
        new Thread() {
            @Override
            public void run() {
                try {
                    tunnelSocket.getOutputStream().write(pingPacket, 0, 12);
                } catch (Exception e) {
                    e.printStackTrace();
                    MyLog.v("隧道-", "ping不通 Exception:" + e.toString());
                }
            }
        }.start();
    }


    /**
     * Takes the wake lock and registers heartbeatReceiver for the serviceName action before any
     * alarm can fire; onDestroy unregisters it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.LOG_Show(serviceName);
        acquireWakeLock();

        IntentFilter filter = new IntentFilter();
        filter.addAction(this.serviceName);
        registerReceiver(heartbeatReceiver, filter);

    }


    /**
     * Runs on each heartbeat alarm: sends a ping, re-arms the alarm intervalMs ahead, then checks
     * whether any socket data arrived since the last tick.
     */
    private BroadcastReceiver heartbeatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //向tunnel发送
            if (intent.getAction().equals(serviceName) ){

                sendPing();

                //心跳再次设置
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    ((AlarmManager) getSystemService(ALARM_SERVICE)).setExact(AlarmManager.RTC_WAKEUP,
                            System.currentTimeMillis() + intervalMs, heartbeatIntent);
                }

                    // Trace: after data arrives, life resets to 0; silent ticks raise it to 1, 2
                    // and 3, and the third stops the tunnel and calls qiehuan. The stop fires only
                    // at exactly 3. The re-arm above comes first, so the cancel in stopTunnel
                    // removes the alarm that was just set.
                    if (heartbeatAck) {
                        heartbeatAck = false;
                        heartbeatLife = 0;
                    } else {
                        heartbeatLife++;
                        if (heartbeatLife == 3) {
                            Utils.LOG_Show("=====================" + HttpCode.STOP_SERVICE.desc());
                            Utils.getInstance().setTunnelListen(HttpCode.STOP_SERVICE.code(), HttpCode.STOP_SERVICE.desc());
                            stopTunnel("999");
                            Utils.getInstance().qiehuan(TelnelioVpnSuiCaiService.this);
                        }
                    }
                MyLog.v("ping----ok","HEARTBEAT_PING "+heartbeatAck +" --- HEARTBEAT_PING_LIFE:"+heartbeatLife);

            }
        }
    };

    @Override
    public void onDestroy() {
        // The tunnel flags are cleared first so the relay loops stop. Then the interface and the
        // tunnel socket are closed, listeners and MQTT are stopped, and the alarm and receiver are
        // removed.
        Utils.LOG_Show("Service...onDestroy...begin");
        super.onDestroy();
        tunnelRunning = false;
        tunnelActive = false;
        EventBus.getDefault().post(new ReceiveBean.StopVpnSuccessEvent(true));
        // Unlike stopTunnel, this also closes the gateway socket, which makes a relay thread
        // blocked reading it throw and leave its loop.
        closeAll(vpnInterface, tunnelSocket);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        MyMqttService.stopMqttService(this);
        vpnRunning = false;
        cancelHeartbeat();
        // Pairs with the registration in onCreate.
        unregisterReceiver(heartbeatReceiver);
        // The wake lock is released only if it is still held, and the field is cleared so a later
        // onCreate takes a new one.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;

        Utils.getInstance().setTunnelListen(HttpCode.STOP_SERVICE.code(), HttpCode.STOP_SERVICE.desc());
        Utils.LOG_Show("Service...onDestroy...end");

    }

    @Subscribe
    public void onEventMainThread(ReceiveBean.ReconnectTelnelioVpnEvent event) {

        if (!event.isSuccess()) {
            int SERVERTYPE = utils.getSERVERTYPE(this);
            if (SERVERTYPE ==2){
                reconnectTunnel(GlobalVars.getInstance().getConnect_count(),GlobalVars.getInstance().getConnect_time());
            }else if (utils.getSERVERTYPE(this)==1){
                scheduleRetry();
            }

        } else {
            retryCount = defaultRetryCount;
            Utils.LOG_Show(HttpCode.SERVICE_START_SUCCESS.desc());
            Intent intent = VpnService.prepare(TelnelioVpnSuiCaiService.this);
            startService(new Intent(TelnelioVpnSuiCaiService.this, TelnelioVpnSuiCaiService.class));//启动服务
        }

    }

    /**
     * Stops the tunnel only when the event's flag is set; reconnectTunnel posts such an event to
     * this service.
     */
    @Subscribe
    public void onEventMainThread(ReceiveBean.StopTelnelioVpnEvent event) {
        if (event.isSuccess()) {
            stopTunnel(event.getMflag());
        }
    }

    /**
     * Called on each start of the service: goes foreground, creates mainHandler, registers for
     * events, records the start source, then sets up the interface, arms the heartbeat and starts
     * a relay. It always returns START_STICKY, including when setup fails or throws.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        //开启前台服务
        try {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            int SDK_INT = Build.VERSION.SDK_INT;  //安卓SDK版本
            // On Android 8 and later a notification needs a channel, so a low-importance channel
            // is created first and notification id 1 is used for startForeground.
            if (SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_LOW; //IMPORTANCE_LOW=2
                String id = "service_01";//渠道id
                String name = getString(R.string.app_name);//渠道名称
                NotificationChannel mChannel = new NotificationChannel(id, name, importance);
                mNotificationManager.createNotificationChannel(mChannel);
                Notification notification = new Notification.Builder(getApplicationContext(), id).setSmallIcon(R.mipmap.logo).build();
                MyLog.v("lint", "startForeground");
                startForeground(1, notification);
            }

            tunnelSocket = TunnelConnector.getSocket();
            // mainHandler has to exist before setupVpn, because a failed setup calls stopTunnel,
            // which uses it.
            mainHandler = new Handler(Looper.getMainLooper());

            /**
             * 注册EventBus以使用它进行单独进程-服务通信
             */
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            // The start source extra is read only on Lollipop or later; otherwise startSource is
            // cleared, so setupVpn adds routes from the rules.
            if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP && intent != null && intent.getStringExtra(startFromWhere) != null) {
                startSource = intent.getStringExtra(startFromWhere);
            } else {
                startSource = null;
            }

            // tunnelRunning is set before setupVpn, and while it stays true startTunnel refuses
            // new connections.
            tunnelRunning = true;

            // A failed setup has already stopped the session, so neither the heartbeat nor the
            // relay is started.
            if (!setupVpn()) {
                return START_STICKY;
            }
            //启动心跳定时
            scheduleHeartbeat(intervalMs);

            //启动连接信息通道线程
            new Thread(new TunnelRelayTask()).start();
            // vpnRunning is set as soon as the relay thread is started, before that thread has
            // protected its socket.
            vpnRunning = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return START_STICKY;
    }

}
