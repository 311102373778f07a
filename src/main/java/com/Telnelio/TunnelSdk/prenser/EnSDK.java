package com.Telnelio.TunnelSdk.prenser;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.Telnelio.TunnelSdk.api.CallBack;
import com.Telnelio.TunnelSdk.service.TelnelioVpnService;
import com.Telnelio.TunnelSdk.utils.Bean.LoginOutBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_One.ResultTunnelBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.GenerateKey;
import com.Telnelio.TunnelSdk.utils.Param.INITBean;
import com.Telnelio.TunnelSdk.utils.httpcode.HttpCode;
import com.Telnelio.TunnelSdk.utils.tool.Control.control_One.Control;
import com.Telnelio.TunnelSdk.utils.tool.CrashHandler2;
import com.Telnelio.TunnelSdk.utils.tool.MyLog;
import com.Telnelio.TunnelSdk.utils.tool.NetworkConnectChangedReceiver;
import com.Telnelio.TunnelSdk.utils.tool.ReceiverRegistry;
import com.Telnelio.TunnelSdk.utils.tool.Utils;

/**
 * SDK facade for server type 1 (the /telnelio API): the app calls it, it delegates to Control,
 * as EnSDK_TWO does to Control_Two for type 2.
 */
public class EnSDK {

    private static EnSDK instance = new EnSDK();

    public static EnSDK getInstance() {
        return instance;
    }

    /**
     * APP初始化: stores the server, then probes the type-2 key path and the type-1 key path to
     * set the server type. cack gets the type-2 probe's result.
     */
    public void EnSDK_INIT(final Context context, INITBean initBean, final CallBack<GenerateKey> cack) {
        MyLog.v("EnSDK_INIT-----", HttpCode.EnSDK_INIT.desc());
        if (initBean == null) {
            return;
        }
        Control.getInstance().Init(context, initBean, new CallBack<GenerateKey>() {
            @Override
            public void cack(GenerateKey generateKey) {
                if (cack != null) {
                    cack.cack(generateKey);
                }
            }
        });
    }

    /**
     * 开启调试
     */
    public void EnSDK_DEBUGMODE(boolean debugmode) {
        MyLog.v("EnSDK_DEBUGMODE-----", HttpCode.EnSDK_DEBUGMODE.desc());
        Utils.LOGSWITCH = debugmode;
    }

    /**
     * 全局捕获异常
     */
    public void EnSDK_EXCEPTIONCATCH(Context context) {
        MyLog.v("EnSDK_EXCEPTIONCATCH-----", HttpCode.EnSDK_EXCEPTIONCATCH.desc());
        CrashHandler2.getInstance().init(context);
    }

    /**
     * 启动隧道
     */
    public void EnSDK_STARTTUNNEL(Context context) {
        MyLog.v("EnSDK_STARTTUNNEL-----", HttpCode.EnSDK_STARTTUNNEL.desc());
        EnSDK_REOPENTUNNEL(context, new CallBack<ResultTunnelBean>() {
            @Override
            public void cack(ResultTunnelBean cack) {
            }
        });
    }

    /**
     * 获取策略拉起服务: fetches the terminal rules and opens the tunnel.
     */
    public void EnSDK_REOPENTUNNEL(Context context, final CallBack<ResultTunnelBean> cack) {
        MyLog.v("EnSDK_REOPENTUNNEL-----", HttpCode.EnSDK_REOPENTUNNEL.desc());
        Control.getInstance().Reopen(context, new CallBack<ResultTunnelBean>() {
            @Override
            public void cack(ResultTunnelBean resultTunnelBean) {
                if (cack != null) {
                    cack.cack(resultTunnelBean);
                }
            }
        });
    }

    /**
     * 判断隧道是否运行: the state is read 1 s after the call, on the caller's looper.
     */
    public synchronized void EnSDK_ISRUNNING(final CallBack cack) {
        MyLog.v("EnSDK_ISRUNNING-----", HttpCode.EnSDK_ISRUNNING.desc());
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                cack.cack(TelnelioVpnService.isVpnActive());
            }
        }, 1000);
    }

    /**
     * 关闭隧道, and the VPN service with it.
     */
    public void EnSDK_STOPTUNNEL(Context context) {
        MyLog.v("EnSDK_STOPTUNNEL-----", HttpCode.EnSDK_STOPTUNNEL.desc());
        Control.getInstance().StopTunnel(context, "-1");
    }

    /**
     * 关闭隧道 but keep the VPN service running, for a reopen that follows.
     */
    public void EnSDK_STOPTUNNEL_v3(Context context) {
        MyLog.v("EnSDK_STOPTUNNEL-----", HttpCode.EnSDK_STOPTUNNEL.desc());
        Control.getInstance().StopTunnel(context, "0");
    }

    /**
     * APP注销登录
     */
    public void EnSDK_LOGINOUT(final Context context, final CallBack<LoginOutBean> cack) {
        MyLog.v("EnSDK_LOGINOUT-----", HttpCode.EnSDK_LOGINOUT.desc());
        Control.getInstance().getLoginOut(context, new CallBack<LoginOutBean>() {
            @Override
            public void cack(LoginOutBean loginOutBean) {
                if (cack != null) {
                    cack.cack(loginOutBean);
                }
            }
        });
    }

    /**
     * 注册监听: registers context for the tunnel events on EventBus.
     */
    public void EnSDK_TUNNELLISTENSIGNUP(Context context) {
        MyLog.v("EnSDK_TUNNELLISTENSIGNUP-----", HttpCode.EnSDK_TUNNELLISTENSIGNUP.desc());
        Control.getInstance().TunnelListenSignUp(context);
    }

    /**
     * 向控制器发送SPA敲门包
     */
    public void EnSDK_SPACONTRNLLER(Context context) {
        MyLog.v("EnSDK_SPACONTRNLLER-----", HttpCode.EnSDK_SPACONTRNLLER.desc());
        Control.getInstance().SpaController(context);
    }

    /**
     * 向网关发送SPA敲门包
     */
    public void EnSDK_SPAGATEWAY(Context context) {
        MyLog.v("EnSDK_SPAGATEWAY-----", HttpCode.EnSDK_SPAGATEWAY.desc());
        Control.getInstance().SpaGateWay(context);
    }

    /**
     * 监听网络切换变化
     */
    public NetworkConnectChangedReceiver EnSDK_NETWORKCHANGES(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        NetworkConnectChangedReceiver receiver = NetworkConnectChangedReceiver.getInstance();
        ReceiverRegistry.getInstance().registerReceiver(context, receiver, filter);
        MyLog.v("EnSDK_NETWORKCHANGES-----", HttpCode.EnSDK_NETWORKCHANGES.desc());
        return receiver;
    }

    /**
     * 注销网络切换监听
     */
    public void EnSDK_NETWORKCHANGESLOGOUT(Context context, NetworkConnectChangedReceiver receiver) {
        if (receiver != null) {
            ReceiverRegistry.getInstance().unregisterReceiver(context, receiver);
        }
    }
}
