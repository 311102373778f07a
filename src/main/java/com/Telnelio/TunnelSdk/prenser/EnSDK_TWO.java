/*
 * Provides a single shared entry point for an Android tunnel client. Most methods forward a
 * request to Control_Two and pass its callback result straight back, sometimes after logging it or
 * reshaping it. EnSDK_REOPENTUNNEL first compares the cached NETWORK_CONTROL_POLICY and
 * TERMINAL_RULES_POLICY versions with the server. It then either rebuilds the tunnel from the
 * database copy or asks Control_Two to reopen it. A process lifecycle observer builds a background
 * HandlerThread when the app reaches the foreground; that thread calls SendSpa.doSpaInController
 * now and every 100 seconds, and it is torn down when the app goes to the background. State is
 * shared through the GlobalVars, Utils and TunnelVars singletons and through static fields here,
 * so values set by init, login and the setters are read by later calls.
 */
package com.Telnelio.TunnelSdk.prenser;

import android.Manifest;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.Telnelio.TunnelSdk.api.CallBack;
import com.Telnelio.TunnelSdk.api.ReqCallBack;
import com.Telnelio.TunnelSdk.database.StrategyBean;
import com.Telnelio.TunnelSdk.service.TelnelioVpnService;
import com.Telnelio.TunnelSdk.service.TunnelConnector;
import com.Telnelio.TunnelSdk.utils.Bean.LoginOutBean;
import com.Telnelio.TunnelSdk.utils.Bean.ReceiveBean;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.TunnelSdk.utils.Bean.TunnelVars;
import com.Telnelio.TunnelSdk.utils.Bean.bean_One.ResultBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.Access_bypassBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.AttestationBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.ChangePassBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.ChangePassCodeBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.CheckCodeBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.CodeLoginBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.ControllerBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.DeviceUnitBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.GatewayListBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.GatewayServerBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.GenerateKey;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.GetpassThroughWithUrlBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.LoginReportBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.MQTTSOCKETBEAN;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.PhoneCodeBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.RefreshTokenResultBean;
import com.Telnelio.EnUES.model.bean.RememberBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.Result;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.ResultTunBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.SendSecondCodeBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.StrategeReqBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.StrategeResultBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.ThroughWithUrlBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.TokenResult;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.TunnelBeanTwo;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.Tunnel_ConnectBean;
import com.Telnelio.TunnelSdk.utils.Param.INITBean;
import com.Telnelio.TunnelSdk.utils.Param.LOGINBean;
import com.Telnelio.TunnelSdk.utils.Param.TicketParam;
import com.Telnelio.TunnelSdk.utils.Param.param_Two.ChangePassCodeParam;
import com.Telnelio.TunnelSdk.utils.Param.param_Two.ChangePassParam;
import com.Telnelio.TunnelSdk.utils.Param.param_Two.CheckCodeParam;
import com.Telnelio.TunnelSdk.utils.Param.param_Two.CodeLoginParam;
import com.Telnelio.TunnelSdk.utils.Param.param_Two.DoTelnelioParam;
import com.Telnelio.TunnelSdk.utils.Param.param_Two.FindByUsernameParam;
import com.Telnelio.TunnelSdk.utils.Param.param_Two.LoginReportParam;
import com.Telnelio.TunnelSdk.utils.Param.param_Two.NoPassLoginParam;
import com.Telnelio.TunnelSdk.utils.Param.param_Two.PhoneCodeParam;
import com.Telnelio.TunnelSdk.utils.Param.param_Two.SendSecondCodeParam;
import com.Telnelio.TunnelSdk.utils.encryption.Aes;
import com.Telnelio.TunnelSdk.utils.httpcode.HttpCode;
import com.Telnelio.TunnelSdk.utils.tool.Control.control_Two.Control_Two;
import com.Telnelio.TunnelSdk.utils.tool.Control.control_Two.LoginPersistence;
import com.Telnelio.TunnelSdk.utils.tool.CoreDataBean;
import com.Telnelio.TunnelSdk.utils.tool.GlobalVars;
import com.Telnelio.TunnelSdk.utils.tool.MyLog;
import com.Telnelio.TunnelSdk.utils.tool.NetworkConnectChangedReceiver;
import com.Telnelio.TunnelSdk.utils.tool.SendSpa;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.Telnelio.TunnelSdk.utils.tool.ReceiverRegistry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.Body;

/**
 * Holds per-process SDK state: login_state, isOpen, the knock HandlerThread and the reconnect
 * settings, next to static state for the knock handler, the connect type and the click timer.
 */
public class EnSDK_TWO {

    /**
     * 登录状态，默认 0
     */
    int login_state = 0;


    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same login_state, isOpen and handlerThread.
     */
    private static EnSDK_TWO instance = new EnSDK_TWO();

    public static EnSDK_TWO getInstance() {
        return instance;
    }

    /**
     * Static, so one connect-type label is shared by all callers; it is written only by
     * EnSDK_setConnectType as "QUIC", "GMSSL" or "TLS".
     */
    public static String type = "";

    List<String> inDomainFilter;
    List<String> inIpList;
    boolean isKnocking = false;

    /**
     * 启动隧道
     */
    public void EnSDK_STARTTUNNEL(Context context) {
        // Delegates to EnSDK_REOPENTUNNEL with a callback that does nothing, so the outcome of the
        // reopen, success or failure, is not reported to the caller.
        MyLog.v("EnSDK_STARTTUNNEL-----", HttpCode.EnSDK_STARTTUNNEL.desc());
        EnSDK_REOPENTUNNEL(context, new CallBack<ResultTunBean>() {
            @Override
            public void cack(ResultTunBean cack) {
            }
        });
    }


    /**
     * 校验隧道网络配置规则 返回隧道信息
     */
    public void EnSDK_STARTTUNNEL_CHECK(Context context, CallBack<TunnelBeanTwo> cack) {
        MyLog.v("EnSDK_STARTTUNNEL-CHECK-----", HttpCode.EnSDK_STARTTUNNEL.desc());
        // Asks Control_Two for tunnel data under the key "Tunnel" and hands the TunnelBeanTwo to
        // the caller unchanged.
        Control_Two.getInstance().getTunnel2(context, "Tunnel", new CallBack<TunnelBeanTwo>() {
            @Override
            public void cack(TunnelBeanTwo tunnelBean) {
                cack.cack(tunnelBean);
            }
        });
    }

    /**
     * 判断隧道是否运行
     */
    public synchronized void EnSDK_ISRUNNING(CallBack cack) {
        MyLog.v("EnSDK_ISRUNNING-----", HttpCode.EnSDK_ISRUNNING.desc());
        // A Handler built with no arguments binds to the calling thread's Looper, so this must be
        // called from a thread that has one, such as the main thread. The answer is a Boolean read
        // one second later, not at call time, and synchronized covers only the posting.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                cack.cack(TelnelioVpnService.isVpnActive());
            }
        }, 1000);
    }

    /**
     * 重新开启隧道
     */
    private boolean isOpen = false;


    /**
     * vpn是否断开重连
     */
    public void EnSDK_RECONNECTION(boolean reconnection) {
        // Only stores the flag in GlobalVars; whatever reconnect logic reads RECONNECT_FLAG
        // decides what it means.
        GlobalVars.getInstance().setRECONNECT_FLAG(reconnection);
    }

    /**
     * The result reaches the caller through cack. The returned boolean is just the isOpen field at
     * return time. In the cached-policy branch isOpen is assigned only inside callbacks, so if
     * checkPolicyRule answers after this method returns, the returned value still comes from an
     * earlier call.
     */
    public boolean EnSDK_REOPENTUNNEL(final Context context, final CallBack<ResultTunBean> cack) {
        MyLog.v("EnSDK_REOPENTUNNEL-----", HttpCode.EnSDK_REOPENTUNNEL.desc());
        // With no stored refresh token, the policy version check and the token-refresh retry
        // cannot work, so the tunnel is reopened straight away.
        if (StringUtils.isEmpty(Utils.getInstance().getRefreshToken(context))) {
            isOpen = Control_Two.getInstance().Reopen(context, new CallBack<ResultTunBean>() {
                @Override
                public void cack(ResultTunBean bean2) {
                    cack.cack(bean2);
                }
            });


            return isOpen;
        }
        // Both policy types must be cached for the version check; if either lookup returns null,
        // execution falls through to the plain Reopen at the end of the method.
        StrategyBean strategyBean = LoginPersistence.getInstance().getStrategyFromDatabase(context, "NETWORK_CONTROL_POLICY");
        StrategyBean strategyBean2 = LoginPersistence.getInstance().getStrategyFromDatabase(context, "TERMINAL_RULES_POLICY");
        if (strategyBean != null && strategyBean2 != null) {//如果有一个为空 就去重新获取
            MyLog.v("EnSDK", "本地有缓存的策略");
            List<StrategeReqBean> strategeReqBeans = new ArrayList<>();
            StrategeReqBean strategeReqBean = new StrategeReqBean();
            strategeReqBean.setPolicyType(strategyBean.getStrategyType());
            strategeReqBean.setVersion(strategyBean.getStrategyVersion());

            StrategeReqBean strategeReqBean2 = new StrategeReqBean();
            strategeReqBean2.setPolicyType(strategyBean2.getStrategyType());
            strategeReqBean2.setVersion(strategyBean2.getStrategyVersion());

            strategeReqBeans.add(strategeReqBean);
            strategeReqBeans.add(strategeReqBean2);
            // Sends the cached type and version of both policies so the server can say, for each
            // one, whether a newer version exists.
            Control_Two.getInstance().checkPolicyRule(context, strategeReqBeans, new ReqCallBack<StrategeResultBean>() {
                @Override
                public void onFailure(String code, String message) {
                    // A failed check is taken as a possibly expired token: the token is refreshed
                    // and the tunnel is reopened from scratch. If the refresh also fails, its code
                    // and message are returned in a ResultTunBean and no reopen is attempted.
                    MyLog.v("EnSDK", "checkPolicyRule code" + code + "---message---" + message);

                    //刷新token后重试
                    Control_Two.getInstance().refreshNewToken(context, Utils.getInstance().getRefreshToken(context),new ReqCallBack<RefreshTokenResultBean>() {
                        @Override
                        public void onFailure(String code, String message) {
                            ResultTunBean resultTunBean = new ResultTunBean();
                            resultTunBean.setCode(code);
                            resultTunBean.setMessages(message);
                            cack.cack(resultTunBean);
                        }

                        @Override
                        public void onSuccess(RefreshTokenResultBean bean) {
                            // The new token and refresh token are saved, and the user token in
                            // CoreDataBean is updated, before Reopen runs, so that the reopen
                            // requests carry the fresh token.
                            RefreshTokenResultBean.DataBean dataBean = bean.getData();
                            String token = dataBean.getToken();
                            String refreshToken = dataBean.getRefreshToken();
                            Utils.getInstance().setToken(context, token);
                            Utils.getInstance().setRefreshToken(context, refreshToken);
                            CoreDataBean coreDataBean = Utils.getInstance().getCoreData(context);

                            coreDataBean.setUser_Token(dataBean.getToken());
                            Utils.getInstance().setCoreData(context, coreDataBean);
                            isOpen = Control_Two.getInstance().Reopen(context, cack);

                        }
                    });
                }

                @Override
                public void onSuccess(StrategeResultBean strategeResultBean) {
                    // A null data list is treated as an unusable answer and sends control to the
                    // else branch, which reopens through the server like an update would.
                    List<StrategeResultBean.DataBean> data = strategeResultBean.getData();

                    // Becomes true if any entry for either of the two policy types has update
                    // equal to the string "true". For example,
                    // [{NETWORK_CONTROL_POLICY,"false"},{TERMINAL_RULES_POLICY,"true"}] sets it,
                    // while entries of other types never do.
                    boolean isflag = false;
                    if (data != null){
                        for (int i = 0; i < data.size(); i++) {
                            String policyType = data.get(i).getPolicyType();
                            String update = data.get(i).getUpdate();

                            if ("true".equals(update) && policyType.equals("NETWORK_CONTROL_POLICY")) {
                                isflag = true;
                            }
                            if ("true".equals(update) && policyType.equals("TERMINAL_RULES_POLICY")) {
                                isflag = true;
                            }
                        }
                        Log.i("refreshrefresh", "Request: " + isflag);

                        // Neither cached policy is out of date, so the tunnel is rebuilt locally
                        // from the database copies with no further server calls.
                        if (!isflag) {

                            loadStrategyFromDatabase(context, new CallBack() {
                                @Override
                                public void cack(Object result) {
                                    // cack is called only when the VPN reports active after the
                                    // local open; if it is not active, this path gives the caller
                                    // no callback at all.
                                    if (TelnelioVpnService.isVpnActive()) {
                                        isOpen = true;
                                        ResultTunBean resultTunBean = new ResultTunBean();
                                        resultTunBean.setCode("200");
                                        cack.cack(resultTunBean);
                                    }
                                }
                            });
                            return;
                        }
                        Log.i("refreshrefresh", "Request: " + isflag);

                        MyLog.v("EnSDK", "需要更新网络策略");
                        // At least one policy changed on the server, so Control_Two.Reopen fetches
                        // fresh rules rather than using the stale cache.
                        isOpen = Control_Two.getInstance().Reopen(context, new CallBack<ResultTunBean>() {
                            @Override
                            public void cack(ResultTunBean bean2) {
                                cack.cack(bean2);
                            }
                        });
                        return;
                    }else {
                        // The server code and message are only logged here; the caller gets
                        // whatever Reopen reports, not this failure.
                        MyLog.v("EnSDK", "checkPolicy接口数据为空,走重新拉取策略逻辑--异常码---" + strategeResultBean.getCode() + "---异常信息" + strategeResultBean.getMessages());
                        isOpen = Control_Two.getInstance().Reopen(context, new CallBack<ResultTunBean>() {
                            @Override
                            public void cack(ResultTunBean bean2) {
                                cack.cack(bean2);
                            }
                        });
                    }



                }
            });
            // The result comes from the checkPolicyRule callbacks above; the early return keeps
            // the fallback Reopen below from running a second time.
            return isOpen;
        }
        // Reached when one or both cached policies are missing, so the rules have to be fetched
        // fresh.
        isOpen = Control_Two.getInstance().Reopen(context, new CallBack<ResultTunBean>() {
            @Override
            public void cack(ResultTunBean bean2) {
                cack.cack(bean2);
            }
        });
        return isOpen;
    }


    /**
     * 自定义当前包是否走通道
     */
    public void EnSDK_ACCESS_BYPASS(final Context context, String bypass, String pass_inside, int pass_out, final CallBack<Access_bypassBean> cack) {
        // bypass, pass_inside and pass_out are passed to Control_Two unchanged, and its
        // Access_bypassBean is returned as is.
        Control_Two.getInstance().getACCESS_BYPASS(context, bypass, pass_inside, pass_out, new CallBack<Access_bypassBean>() {
            @Override
            public void cack(Access_bypassBean access_bypassBean) {
                cack.cack(access_bypassBean);
            }
        });
    }

    /**
     * 获取密钥
     */
    public void EnSDK_KEY(final Context context, final CallBack<GenerateKey> cack) {
        MyLog.v("EnSDK_KEY-----", HttpCode.EnSDK_KEY.desc());
        // Relays the GenerateKey result from Control_Two.getKey without changing it.
        Control_Two.getInstance().getKey(context, new CallBack<GenerateKey>() {
            @Override
            public void cack(GenerateKey generateKey) {
                cack.cack(generateKey);
            }
        });
    }

    /**
     * 距上次调用是否已超过最小点击间隔
     */

    private static long lastClickTime;

    /**
     * The minimum gap in milliseconds, 3 seconds, that isFastClick requires between two calls
     * before it returns true.
     */
    private static final int MIN_CLICK_DELAY_TIME = 3000;

    /**
     * Returns true when at least 3000 ms have passed since the previous call, of any result.
     * Because lastClickTime starts at 0, the first call always returns true.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        // The timestamp is updated even when false is returned. For example, calls at 0, 1000 and
        // 3500 ms return true, false, false, because 3500 − 1000 = 2500 < 3000.
        lastClickTime = curClickTime;
        return flag;
    }


    /**
     * APP初始化
     */
    public void EnSDK_INIT(final Context context, List<INITBean> initBeans, final CallBack<GenerateKey> cack) {
        MyLog.v("EnSDK_INIT-----", HttpCode.EnSDK_INIT.desc());
        // A null list makes the whole call a no-op: nothing is initialized, knockDoor is not
        // called and cack is never invoked.
        if (initBeans != null) {
            // The list already stored in GlobalVars is read before the new one is stored. If it
            // exists, Init runs with that earlier list and the argument is only saved; the
            // argument is used for Init only when getInitBeans returns null.
            List<INITBean> beans = GlobalVars.getInstance().getInitBeans();
            GlobalVars.getInstance().setInitBeans_one(initBeans);
            if (beans != null) {
                Control_Two.getInstance().Init(context, beans, new CallBack<GenerateKey>() {
                    @Override
                    public void cack(GenerateKey generateKey) {
                        if (cack != null) {
                            cack.cack(generateKey);
                        }
                    }
                });
                // Sends a knock to the controller right after Init is requested, without waiting
                // for the init callback, and restarts the repeat chain if the handler already
                // exists.
                knockDoor(context);
            } else {
                Control_Two.getInstance().Init(context, initBeans, new CallBack<GenerateKey>() {
                    @Override
                    public void cack(GenerateKey generateKey) {
                        if (cack != null) {
                            cack.cack(generateKey);
                        }
                    }
                });
                knockDoor(context);
            }
        }

    }

    /**
     * APP初始化
     */
    public void EnSDK_INIT_SUICAI(final Context context, List<INITBean> initBeans) {
        MyLog.v("EnSDK_INIT-----", HttpCode.EnSDK_INIT.desc());
        // Sets Control_Two's static connect_init to 1 before init, unlike EnSDK_INIT; no callback
        // is given and knockDoor is not called.
        Control_Two.connect_init = 1;
        if (initBeans != null) {
            // Same choice as in EnSDK_INIT: an earlier list stored in GlobalVars wins over the
            // argument, which is only saved.
            List<INITBean> beans = GlobalVars.getInstance().getInitBeans();
            GlobalVars.getInstance().setInitBeans_one(initBeans);
            if (beans != null) {
                Control_Two.getInstance().Init_SuiCai(context, beans);
            } else {
                Control_Two.getInstance().Init_SuiCai(context, initBeans);
            }
        }

    }

    /**
     * 账号登录
     */
    public void EnSDK_LOGIN(final Context context, @Body LOGINBean loginBean, final CallBack<Result> cack) {
        MyLog.v("EnSDK_LOGIN-----", HttpCode.EnSDK_LOGIN.desc());
        // The login bean is kept in GlobalVars and the tunnel DNS is cleared before the request,
        // so later calls see this login and no DNS left from a previous session.
        GlobalVars.getInstance().setLoginBeans(loginBean);
        GlobalVars.getInstance().setTunnel_DNS("");
        Control_Two.getInstance().getLoginKey(context, loginBean, new CallBack<Result>() {
            @Override
            public void cack(Result result) {
                // On the OK code, the running flag of the returned tunnel list is set from the
                // live VPN state. On any other code the data is removed, so callers see only the
                // code and message.
                if (result.getCode().equals(HttpCode.OK.code())) {
                    result.getData().getTunnelsBeans().setRunning(TelnelioVpnService.isVpnActive());
                } else {
                    result.setData(null);
                }
                cack.cack(result);
            }
        });
    }


    /**
     * 登录认证后 发起第二次验证请求
     */
    public void EnSDK_LOGIN_CERTIFICATION(final Context context, SendSecondCodeParam sendSecondCodeParam, final CallBack<SendSecondCodeBean> cack) {

        // Forwards the second-factor send request; the response code is logged before it is handed
        // on.
        Control_Two.getInstance().SEND_CERTIFICATIONCODE(context, sendSecondCodeParam, new CallBack<SendSecondCodeBean>() {
            @Override
            public void cack(SendSecondCodeBean sendSecondCodeBean) {
                Log.i("sendSecondCodeBean", "cack: " + sendSecondCodeBean.getCode());
                cack.cack(sendSecondCodeBean);
            }
        });
    }

    /**
     * 登录认证后 校验第二次验证码
     */
    public void EnSDK_LOGIN_CHECKCERTIFICATION(final Context context, CheckCodeParam checkCodeParam, final CallBack<CheckCodeBean> cack) {
        Control_Two.getInstance().CHECK_CERTIFICATIONCODE(context, checkCodeParam, new CallBack<CheckCodeBean>() {
            @Override
            public void cack(CheckCodeBean checkCodeBean) {

                Log.i("checkCodeBean", "cack: " + checkCodeBean.getCode());
                cack.cack(checkCodeBean);
            }
        });
    }


    /**
     * TCP-UDP 选路
     */
    public boolean EnSDK_TunnelSelect(Context context, GatewayServerBean bean, String url) {
        // Synchronous, unlike most methods here: the selection result comes straight back from
        // Control_Two.getTunnelSelect.
        return Control_Two.getInstance().getTunnelSelect(context, bean, url);
    }


    private void loadStrategyFromDatabase(final Context context, final CallBack callBack) {
        // Runs on a new plain thread, so the callback also runs on that thread. The caller reaches
        // this only after checking that both policy rows exist.
        new Thread(new Runnable() {
            @Override
            public void run() {
                MyLog.v("EnSDK", "loadStrategyFromDatabase");
                // The network policy detail is JSON that is parsed into TunnelBeanTwo and handed
                // to Control_Two as in-memory IP and domain rules.
                StrategyBean netStrategyBean = LoginPersistence.getInstance().getStrategyFromDatabase(context, "NETWORK_CONTROL_POLICY");
                String strategyDetail = netStrategyBean.getStrategyDetail();
                try {
                    TunnelBeanTwo tunnelBeanTwo = Utils.getInstance().toJson(strategyDetail, TunnelBeanTwo.class);
                    List<TunnelBeanTwo.DataBean> data = tunnelBeanTwo.getData();
                    Control_Two.getInstance().setIpAndDomainToMem(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The terminal rules detail string is passed unparsed to openTunnel, which starts
                // the tunnel from it.
                StrategyBean netStrategyBean2 = LoginPersistence.getInstance().getStrategyFromDatabase(context, "TERMINAL_RULES_POLICY");
                String strategyDetail2 = netStrategyBean2.getStrategyDetail();
                Control_Two.getInstance().openTunnel(context, strategyDetail2);
                // Signals only that openTunnel returned; the value is null, and the caller checks
                // the VPN state itself.
                callBack.cack(null);
            }
        }).start();

    }


    /**
     * 关闭隧道
     */
    public void EnSDK_STOPTUNNEL(Context context) {
        // Stopping carries no context or callback; the caller learns the outcome only through
        // whatever subscribers report.
        MyLog.v("EnSDK_STOPTUNNEL-----", HttpCode.EnSDK_STOPTUNNEL.desc());
        // Stopping is only requested through an EventBus event. The tunnel is closed by whichever
        // subscriber handles StopTelnelioVpnEvent, not within this call.
        EventBus.getDefault().post(new ReceiveBean.StopTelnelioVpnEvent(true, "-1"));
    }


    /**
     * APP注销登录
     */
    public void EnSDK_LOGINOUT(final Context context, final CallBack<LoginOutBean> cack) {
        MyLog.v("EnSDK_LOGINOUT-----", HttpCode.EnSDK_LOGINOUT.desc());
        Control_Two.getInstance().getLoginOut(context, new CallBack<LoginOutBean>() {
            @Override
            public void cack(LoginOutBean loginOutBean) {
                cack.cack(loginOutBean);
            }
        });
    }


    /**
     * 快捷登录
     */
    public void EnSDK_QUICKLOGIN(final Context context, String deviceToken, final CallBack<ResultBean> cack) {
        MyLog.v("EnSDK_QUICKLOGIN-----", HttpCode.EnSDK_KEY.desc());
        // The log line reuses the EnSDK_KEY description; the request itself is the quick login
        // with deviceToken.
        Control_Two.getInstance().quick_login(context, deviceToken, new CallBack<ResultBean>() {
            @Override
            public void cack(ResultBean resultBean) {
                cack.cack(resultBean);
            }
        });
    }


    /**
     * 用户注册接口监听
     *
     * @param context
     */
    public void EnSDK_LISTENINGTOREGISTER(Context context) {
        MyLog.v("EnSDK_LISTENINGTOREGISTER-----", HttpCode.EnSDK_TUNNELLISTENSIGNUP.desc());
        // Only starts listening through Control_Two; nothing is returned, and no callback is
        // taken.
        Control_Two.getInstance().ListeningToRegister(context);
    }


    /**
     * 发送验证码
     */
    public void EnSDK_SENDCODE(final Context context, String phoneNum, String account, final CallBack<PhoneCodeBean> cack) {
        // Both phone number and account are required; if either is empty, this only logs and
        // returns, and cack is never called.
        if (StringUtils.isEmpty(phoneNum) || StringUtils.isEmpty(account)) {
            MyLog.v("EnSDK_SENDCODE-----", "用户名与手机号为空");
            return;
        }
        PhoneCodeParam phoneCodeParam = new PhoneCodeParam();
        phoneCodeParam.setLoginNum(phoneNum);
        phoneCodeParam.setAccount(account);

        Control_Two.getInstance().getUserPhoneCode(context, phoneCodeParam, new CallBack<PhoneCodeBean>() {
            @Override
            public void cack(PhoneCodeBean phoneCodeBean) {
                cack.cack(phoneCodeBean);
            }
        });
    }


    /**
     * 验证码登录
     */
    public void EnSDK_VERIFY_CODE_LOGIN(final Context context, NoPassLoginParam loginBean, final CallBack<Result> cack) {
        MyLog.v("EnSDK_LOGIN-----", HttpCode.EnSDK_LOGIN.desc());
        // Unlike EnSDK_LOGIN, the login bean is not stored in GlobalVars; only the tunnel DNS is
        // cleared.
        GlobalVars.getInstance().setTunnel_DNS("");
        Control_Two.getInstance().getnoPassLoginKey(context, loginBean, new CallBack<Result>() {
            @Override
            public void cack(Result result) {
                Log.i("ENSDK_Tunnel", "cack: " + result.getCode() + "------" + result.getMessages());
                // Code "2080" is the one non-OK code that keeps its data for the caller; every
                // other non-OK code has its data set to null.
                if (result.getCode().equals(HttpCode.OK.code())) {
                    result.getData().getTunnelsBeans().setRunning(TelnelioVpnService.isVpnActive());
                } else if (result.getCode().equals("2080")) {
                    // 暂不处理
                } else {
                    result.setData(null);
                }
                cack.cack(result);
            }
        });

    }


    /**
     * 隧道监听注销（注销完成）
     */
    public void EnSDK_TUNNELLISTENSIGNUP(final Context context) {
        MyLog.v("EnSDK_TUNNELLISTENSIGNUP-----", HttpCode.EnSDK_TUNNELLISTENSIGNUP.desc());
        // Delegates to Control_Two.TunnelListenSignUp; nothing is returned.
        Control_Two.getInstance().TunnelListenSignUp(context);

    }

    /**
     * 监听注销
     */
    public void EnSDK_LISTENINGTOCANCELLATION(Context context) {
        Control_Two.getInstance().ListeningToCancellation(context);
    }


    /**
     * 获取通道标志
     */
    public void EnSDK_CONTROLLER(final Context context) {
        MyLog.v("EnSDK_CONTROLLER-----", HttpCode.API_CONTROLLER.desc());
        // The controller response is only logged; no caller sees it, because this method takes no
        // callback.
        Control_Two.getInstance().getControllerSort(context, new CallBack<ControllerBean>() {
            @Override
            public void cack(ControllerBean controllerBean) {
                Log.i("EnSDK_CONTROLLER-----", "cack: " + controllerBean.getCode());
            }
        });
    }


    /**
     * 开启调试
     */
    public void EnSDK_DEBUGMODE(boolean debugmode) {
        MyLog.v("EnSDK_DEBUGMODE-----", HttpCode.EnSDK_DEBUGMODE.desc());
        // Flips a static switch on Utils, which is process-wide and takes effect for all later
        // logging that reads it.
        Utils.LOGSWITCH = debugmode;
    }


    /**
     * 重置获取隧道列表时使用的版本号   开启这方法是必须传对应的版本号
     */
    public void EnSDK_HEAD_VERSION(String headVersion) {
        // Must be set before the tunnel list is fetched if a specific version header is needed,
        // since the fetch reads it from GlobalVars.
        GlobalVars.getInstance().setLoginHeadVersion(headVersion);
    }


    /**
     * 设置启动隧道时是否需要选路
     */

    public void EnSDK_AGENCY(boolean is_agency) {
        // Only stored; it takes effect the next time a tunnel start reads the AGENCY flag.
        GlobalVars.getInstance().setAGENCY(is_agency);
    }

    /**
     * 获取sdk当前的版本号
     */
    public String EnSDK_GETVERSION(Context context) {
        MyLog.v("EnSDK_GETVERSION-----", HttpCode.EnSDK_KEY.desc());
        // The log line reuses the EnSDK_KEY description; the value returned comes from
        // Utils.getVersionName.
        return Utils.getInstance().getVersionName(context);
    }

    /**
     * 设置语言
     */
    public void EnSDK_LANGUAGE(Context context, String language) {
        // An empty or null language is ignored, so an earlier setting stays. Otherwise it is
        // written both through Utils, with the context, and into GlobalVars.
        if (!StringUtils.isEmpty(language)) {
            Utils.getInstance().setLanguage(context, language);
            GlobalVars.getInstance().setLANGUAGE(language);
            MyLog.v("EnSDK_LANGUAGE-----语言", language);
        }
    }

    /**
     * 是否开启MQTT
     */
    public void EnSDK_MQTT(boolean mqttFlag) {
        // Only records the flag; nothing is connected here.
        GlobalVars.getInstance().setMQTT_FLAG(mqttFlag);

    }

    /**
     * 言行规则检测的文件存放位置
     */
    public void EnSDK_DETECT(String path) {
        // An empty path is ignored and the earlier path stays.
        if (!StringUtils.isEmpty(path)) {
            GlobalVars.getInstance().setDETECE_PATH(path);
        }
    }

    /**
     * 是否查询vpn设备信息
     */
    public void EnSDK_GETFILENAME(Context context, boolean vpncount) {

        // The context is not used; only the flag is stored.
        GlobalVars.getInstance().setVPN_COUNT(vpncount);
    }


    /**
     * 监听网络切换变化
     */
    public NetworkConnectChangedReceiver EnSDK_NETWORKCHANGES(Context context) {
        // Covers Wi-Fi on/off, Wi-Fi network state and general connectivity changes, so both Wi-Fi
        // and mobile switches reach the receiver.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        myIntentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        myIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        NetworkConnectChangedReceiver networkConnectChangedReceiver = NetworkConnectChangedReceiver.getInstance();
        // The shared singleton receiver is registered through ReceiverRegistry, not directly on
        // the context, and the same instance is returned, so every call hands back one object.
        ReceiverRegistry.getInstance().registerReceiver(context, NetworkConnectChangedReceiver.getInstance(), myIntentFilter);
        MyLog.v("EnSDK_NETWORKCHANGES-----", HttpCode.EnSDK_NETWORKCHANGES.desc());
        return networkConnectChangedReceiver;
    }


    /**
     * 发送验证码
     */
    public void EnSDK_SEND_VERIFY_CODE(final Context context, CodeLoginParam codeLoginParam, final CallBack<CodeLoginBean> cack) {
        // Relays the CodeLoginBean from Control_Two.getCodeLogin unchanged.
        Control_Two.getInstance().getCodeLogin(context, codeLoginParam, new CallBack<CodeLoginBean>() {
            @Override
            public void cack(CodeLoginBean codeLoginBean) {
                cack.cack(codeLoginBean);
            }
        });
    }

    /**
     * 获取token
     */
    public void EnSDK_TOKEN(final Context context, final CallBack<TokenResult> cack) {
        MyLog.v("EnSDK_TOKEN-----", HttpCode.EnSDK_KEY.desc());
        Control_Two.getInstance().getToken(context, new CallBack<TokenResult>() {
            @Override
            public void cack(TokenResult generateKey) {
                // A null callback is allowed here; the token request still runs and its result is
                // dropped.
                if (cack != null) {
                    cack.cack(generateKey);
                }

            }
        });
    }


    /**
     * 验证码加密
     */
    public String encryption(String header, String verid) {
        Log.i("tokentoken", "encryption");
        String userId = null;
        // An empty or null header returns null without encrypting.
        if (!StringUtils.isEmpty(header)) {
            // The header must have at least three '-'-separated parts, or this throws
            // ArrayIndexOutOfBoundsException. For "a-b-cd3f" the third part is "cd3f".
            String substring = header.split("-")[2];
            // The third part and its reverse (for example "cd3f" and "f3dc") are the two extra
            // arguments to Aes.encrypt, so both come from the header alone.
            String reversestr = new StringBuilder(substring).reverse().toString();

            userId = Aes.encrypt(verid, substring, reversestr);
        }
        return userId;
    }

    //更换密码发送验证码
    public void EnSDK_CHANGEPASS_CODE(final Context context, ChangePassCodeParam codeParam, final CallBack<ChangePassCodeBean> cack) {
        MyLog.v("EnSDK_SENDCODE-----", HttpCode.API_SEND_CODE.desc());
        // Relays the ChangePassCodeBean unchanged; the log tag and description are shared with the
        // send-code path.
        Control_Two.getInstance().getChangePassword_code(context, codeParam, new CallBack<ChangePassCodeBean>() {
            @Override
            public void cack(ChangePassCodeBean changePassCodeBean) {
                cack.cack(changePassCodeBean);
            }
        });
    }

    //更换登录密码接口
    public void EnSDK_CHANGEPASS(final Context context, ChangePassParam changePassParam, final CallBack<ChangePassBean> cack) {
        MyLog.v("EnSDK_SENDCODE-----", HttpCode.API_SEND_CODE.desc());
        // Relays the ChangePassBean from Control_Two.getChangePassword unchanged.
        Control_Two.getInstance().getChangePassword(context, changePassParam, new CallBack<ChangePassBean>() {
            @Override
            public void cack(ChangePassBean changePassBean) {
                cack.cack(changePassBean);
            }
        });
    }


    /**
     * 获取vpn隧道状态
     **/
    public void EnSDK_CONNECT_NUMBER(final Context context, final CallBack<Tunnel_ConnectBean> cack) {
        // A null callback is tolerated; the request still runs.
        Control_Two.getInstance().CONNECT_NUMBER(context, new CallBack<Tunnel_ConnectBean>() {
            @Override
            public void cack(Tunnel_ConnectBean tunnel_connectBean) {
                if (cack != null) {
                    cack.cack(tunnel_connectBean);
                }
            }
        });
    }


    /**
     * 监测App是否运行在前台
     **/

    HandlerThread handlerThread;
    /**
     * Static and shared: the Handler on the BackgroundService thread that runs doSpaInController.
     * It is null until initHandlerThread runs and again after destroyResource, and knockDoor
     * checks for that.
     */
    static Handler handler;
    /**
     * Static, self-rescheduling knock task; it reads the static handler each time it runs, so it
     * works as long as handler is set.
     */
    static Runnable doSpaInController;

    /**
     * Each of the three objects is created only if missing, so calling this twice does not start a
     * second thread. Creation order matters: the handler needs the thread's Looper, and the
     * runnable uses the handler.
     */
    private void initHandlerThread(Context mContext) {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("BackgroundService");
            handlerThread.start();
        }
        if (handler == null) {
            handler = new Handler(handlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    MyLog.v("SendSpa", "handleMessage");
                }
            };
        }
        if (doSpaInController == null) {
            doSpaInController = new Runnable() {
                @Override
                public void run() {
                    // It reschedules itself before sending, so the next run is due 100 s (100 ×
                    // 1000 ms) after this one started, however long doSpaInController takes.
                    handler.postDelayed(doSpaInController, 100 * 1000);
                    SendSpa.getInstance().doSpaInController(mContext);
                    MyLog.v("SendSpa", "runnable sendSPAPacket");
                }
            };
        }
    }

    /**
     * The controller is contacted once right away. Any pending runnable is then removed, so
     * repeated calls never stack several chains, and a fresh chain starts 200 ms later and repeats
     * every 100 s. If initHandlerThread has not run yet, only the immediate contact happens. On the
     * shown paths it runs on the first ON_START after registering.
     */
    public static synchronized void knockDoor(final Context context) {
        // The immediate knock runs on the calling thread; only the repeating chain runs on the
        // BackgroundService thread.
        SendSpa.getInstance().doSpaInController(context);
        if (handler != null) {
            handler.removeCallbacks(doSpaInController);
            handler.postDelayed(doSpaInController, 200);
        }


    }

    /**
     * Registers with ProcessLifecycleOwner, so ON_START and ON_STOP arrive for the whole app going
     * to foreground and background, not for one activity. Calling this twice adds two observers.
     */
    public void EnSDK_registerListenerAppForGround(final Context mContext) {
        LifecycleEventObserver lifecycleEventObserver = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                MyLog.v("SendSpa", event.toString());
                if (event.equals(Lifecycle.Event.ON_START)) {
                    MyLog.v("SendSpa", "onStart");
                    // Records "reception" on each foreground entry; ON_STOP below records
                    // "background".
                    Utils.getInstance().setAppState(mContext, "reception");

                    // handlerThread is null at first start and after each ON_STOP, because
                    // destroyResource clears it, so this branch, including the VPN restart check,
                    // runs on every return to the foreground.
                    if (handlerThread == null) {
                        initHandlerThread(mContext);


                        Log.i("EnSDK_AppForGround", "版本号: " + Utils.getInstance().getSERVERTYPE(mContext));
                        Log.i("EnSDK_AppForGround", "隧道状态: " + TelnelioVpnService.isVpnActive());
                        Log.i("EnSDK_AppForGround", "登录状态: " + login_state);
                        Log.i("EnSDK_AppForGround", "用户是否主动关闭隧道: " + Utils.getInstance().getCloseTunnel(mContext));

                        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(mContext.CONNECTIVITY_SERVICE);
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        if (activeNetworkInfo != null) {
                            Log.i("EnSDK_AppForGround", "网络状态: " + activeNetworkInfo.isAvailable());
                        }

                        // An automatic restart needs all of the following: server type 2, VPN not
                        // active, login_state 1 (set through EnSDK_STATE), an active network and
                        // an available network. A null network info skips the restart.
                        if (Utils.getInstance().getSERVERTYPE(mContext) == 2 && !TelnelioVpnService.isVpnActive() && login_state == 1 && activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                            // The automatic restart is skipped if Utils records that the user
                            // closed the tunnel.
                            if (!Utils.getInstance().getCloseTunnel(mContext)) { //如果不是用户主动关闭
                                // Only the cached terminal rules are needed to start the VPN here;
                                // if none are stored, nothing starts and no error is raised.
                                StrategyBean netStrategyBean2 = LoginPersistence.getInstance().getStrategyFromDatabase(mContext, "TERMINAL_RULES_POLICY");
                                if (netStrategyBean2 != null) {
                                    String jsonStr = netStrategyBean2.getStrategyDetail();
                                    Log.i("jsonStrjsonStr", "onStateChanged: " + jsonStr);
                                    Utils.getInstance().startVpn(mContext, jsonStr);

                                }


                            }
                        }


                    } else {
                        MyLog.v("SendSpa", "直接敲门");
                    }
                    // Runs on every ON_START, whether or not the thread was just built, so a knock
                    // is sent each time the app comes to the foreground.
                    knockDoor(mContext);
                }
                // Going to the background stops the periodic knocks by destroying the thread; the
                // next ON_START rebuilds it.
                if (event.equals(Lifecycle.Event.ON_STOP)) {
                    Utils.getInstance().setAppState(mContext, "background");
                    MyLog.v("SendSpa", "onStop");
                    if (handlerThread != null) {
                        MyLog.v("SendSpa", "销毁handlerThread");
                        destroyResource();
                    }
                }

            }
        };

        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleEventObserver);
    }

    /**
     * Always returns an empty string; whatever Utils.getDnsAddr produces is not returned to the
     * caller.
     */
    public static String EnSDK_GETLOCALDNSAddr(Context context) {
        Utils.getDnsAddr(context);
        return "";
    }

    /**
     * Must only be called while handlerThread is non-null, which the ON_STOP branch checks first.
     */
    private void destroyResource() {
        // Quitting the Looper drops the pending delayed knock, so the 100 s chain ends here and
        // not after one more run.
        handlerThread.getLooper().quit();
        handlerThread = null;
        // Clearing all three fields makes initHandlerThread rebuild thread, handler and runnable
        // together on the next foreground entry.
        doSpaInController = null;
        handler = null;
        isKnocking = false;
    }


    /**
     * 设置重连次数接口
     **/
    int connect_count = 0;
    long connect_time;

    /**
     * Zero or negative values are ignored and leave the earlier setting, so callers can change
     * only one of count and time. The connect_count and connect_time fields of this class are not
     * written here.
     */
    public void EnSDK_SETCONNECTTIME(Context context, int count, long connect_time) {
        if (connect_time > 0) {
            GlobalVars.getInstance().setConnect_time(connect_time);
        }
        if (count > 0) {
            GlobalVars.getInstance().setConnect_count(count);
        }
    }

    /**
     * 获取登录状态
     **/
    public int EnSDK_GETSTATE() {
        // Returns the value last given to EnSDK_STATE, or 0 if it was never set; the lifecycle
        // restart check requires 1.
        return login_state;
    }

    /**
     * 设置登录状态
     **/
    public void EnSDK_STATE(int login_state) {
        // Read by the ON_START restart check, so setting 1 after login allows automatic VPN
        // restart when the app returns to the foreground.
        this.login_state = login_state;
    }

    /**
     * 获取本地保存的用户信息
     **/
    public String EnSDK_USERINFO() {

        // Returns the login result string held in GlobalVars, without a network call.
        return GlobalVars.getInstance().getLoginResult();
    }

    /**
     * 获取通道列表
     **/
    public List<GatewayListBean> EnSDK_getGatewayList() {

        // Returns the tunnel list held in TunnelVars, without a network call.
        return TunnelVars.getInstance().getTunnelsBeans();
    }

    /**
     * 自定义通道透传
     **/
    public void EnSDK_passThroughWithUrl(Context context, DoTelnelioParam doTelnelioParam, final CallBack<GetpassThroughWithUrlBean> callBack) {
        // A timeout is stored only when the parameter exists and its timeout is non-zero, so 0
        // keeps the earlier value. A null parameter is still passed to Control_Two.
        if (doTelnelioParam != null && doTelnelioParam.getTimeout() != 0) {
            GlobalVars.getInstance().setPassThrough(doTelnelioParam.getTimeout());

        }
        Control_Two.getInstance().getpassThroughWithUrl(context, doTelnelioParam, new CallBack<ThroughWithUrlBean>() {
            @Override
            public void cack(ThroughWithUrlBean cack) {
                GetpassThroughWithUrlBean getpassThroughWithUrlBean;
                // Only code "200" with non-null data counts as success; the data is then parsed
                // into the caller's bean type.
                if (cack.getCode().equals("200") && cack.getData() != null) {

                    try {
                        // On a successful parse, the parsed bean goes to the caller and the method
                        // returns before the failure fields below are set.
                        getpassThroughWithUrlBean = Utils.getInstance().toJson(cack.getData(), GetpassThroughWithUrlBean.class);
                        callBack.cack(getpassThroughWithUrlBean);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        getpassThroughWithUrlBean = new GetpassThroughWithUrlBean();

                    }

                } else {
                    // Every non-success outcome, whether a non-200 code, null data or a parse
                    // exception, ends as a fresh bean with response_code "500" and the description
                    // "请求失败".
                    getpassThroughWithUrlBean = new GetpassThroughWithUrlBean();
                }
                getpassThroughWithUrlBean.setResponse_code("500");
                getpassThroughWithUrlBean.setResponse_desc("请求失败");
                callBack.cack(getpassThroughWithUrlBean);

            }
        });
    }


    /**
     * 主动刷新Token
     */
    public void EnSDK_refreshToken(Context context, String refreshToken, final ReqCallBack<RefreshTokenResultBean> reqCallBack) {
        // Follows the same steps as the refresh in EnSDK_REOPENTUNNEL, but reports to the caller
        // instead of reopening the tunnel.
        Control_Two.getInstance().refreshNewToken(context, refreshToken, new ReqCallBack<RefreshTokenResultBean>() {
            @Override
            public void onFailure(String code, String message) {
                reqCallBack.onFailure(code, message);
            }

            @Override
            public void onSuccess(RefreshTokenResultBean resultStringBean) {
                RefreshTokenResultBean.DataBean dataBean = resultStringBean.getData();
                String token = dataBean.getToken();
                String refreshToken = dataBean.getRefreshToken();
                // Both tokens and the CoreDataBean user token are saved before onSuccess is
                // called, so code in the callback already sees the new values.
                Utils.getInstance().setToken(context, token);
                Utils.getInstance().setRefreshToken(context, refreshToken);
                CoreDataBean coreDataBean = Utils.getInstance().getCoreData(context);
                coreDataBean.setUser_Token(dataBean.getToken());
                Utils.getInstance().setCoreData(context, coreDataBean);
                reqCallBack.onSuccess(resultStringBean);
            }
        });
    }

    /**
     * 通过票据登录
     */
    public void EnSDK_TICKET_LOGIN(final Context context, @Body TicketParam ticketParam, final CallBack<Result> cack) {
        MyLog.v("EnSDK_LOGIN-----", HttpCode.EnSDK_LOGIN.desc());
        // Unlike EnSDK_LOGIN, the parameter is not stored in GlobalVars and the tunnel DNS is not
        // cleared; the response is reshaped the same way.
        Control_Two.getInstance().getLoginTicketKey(context, ticketParam, new CallBack<Result>() {
            @Override
            public void cack(Result result) {
                // OK keeps the data and marks the tunnel list running from the live VPN state; any
                // other code removes the data.
                if (result.getCode().equals(HttpCode.OK.code())) {
                    result.getData().getTunnelsBeans().setRunning(TelnelioVpnService.isVpnActive());
                } else {
                    result.setData(null);
                }
                cack.cack(result);
            }
        });
    }

    /**
     * Forwards the login report and logs the response code before handing the bean on unchanged.
     */
    public void EnSDK_LOGIN_REPORT(final Context context, LoginReportParam loginReportParam, final CallBack<LoginReportBean> cack) {
        Control_Two.getInstance().Report_login(context, loginReportParam, new CallBack<LoginReportBean>() {
            @Override
            public void cack(LoginReportBean loginReportBean) {
                Log.i("loginReportBean", "cack: " + loginReportBean.getCode());
                cack.cack(loginReportBean);
            }
        });

    }

    /**
     * Forwards the username lookup; the RememberBean response is logged and passed on unchanged.
     */
    public void EnSDK_LOGIN_USER(final Context context, FindByUsernameParam findByUsernameParam, final CallBack<RememberBean> cack) {
        Control_Two.getInstance().CheckUser(context, findByUsernameParam, new CallBack<RememberBean>() {
            @Override
            public void cack(RememberBean rememberBean) {
                Log.i("rememberBean", "cack: " + rememberBean.getCode());
                cack.cack(rememberBean);
            }
        });
    }

    /**
     * Relays the DeviceUnitBean from Control_Two.Device_app after logging its code.
     */
    public void EnSDK_LOGIN_DEVICE(final Context context, final CallBack<DeviceUnitBean> cack) {
        Control_Two.getInstance().Device_app(context, new CallBack<DeviceUnitBean>() {
            @Override
            public void cack(DeviceUnitBean deviceUnitBean) {
                Log.i("deviceUnitBean", "cack: " + deviceUnitBean.getCode());
                cack.cack(deviceUnitBean);
            }
        });
    }

    /**
     * Relays the AttestationBean from Control_Two.AttestationType after logging its code.
     */
    public void EnSDK_ATTESTATION_TYPE(final Context context, final CallBack<AttestationBean> cack) {
        Control_Two.getInstance().AttestationType(context, new CallBack<AttestationBean>() {
            @Override
            public void cack(AttestationBean attestationBean) {
                Log.i("attestationBean", "cack: " + attestationBean.getCode());
                cack.cack(attestationBean);
            }
        });
    }

    /**
     * 通过MQTT获取连接方式（GMSSL 或 QUIC）并设置
     */
    public static void EnSDK_MQTT_ConnectType(Context context) {
        // The user id from CoreDataBean becomes the MQTT id and is also sent with the device's
        // unique id in the connect request.
        GlobalVars.getInstance().setMQTT_ID(Utils.getInstance().getCoreData(context).getUser_Id());
        String uniqueID = new Utils().getUniqueID(context);
        // Static, so it goes back through getInstance() to reach EnSDK_setConnectType from inside
        // the callback.
        Control_Two.getInstance().MQTT_CONNECT(context, Utils.getInstance().getCoreData(context).getUser_Id(), uniqueID, new CallBack<MQTTSOCKETBEAN>() {
            @Override
            public void cack(MQTTSOCKETBEAN mqttsocketbean) {
                if (mqttsocketbean.getCode().equals("200")) {
                    Log.i("EnSDK_setConnectType", "isMobileQuic: " + mqttsocketbean.getData().isMobileQuic());
                    Log.i("EnSDK_setConnectType", "isGm: " + mqttsocketbean.getData().isGm());
                    // GM wins when both flags are true. If neither is true, or the code is not
                    // "200", EnSDK_setConnectType is not called and the earlier connect type
                    // stays.
                    if (mqttsocketbean.getData().isGm()) {
                        EnSDK_TWO.getInstance().EnSDK_setConnectType(context, "GMSSL");
                    } else if (mqttsocketbean.getData().isMobileQuic()) {
                        EnSDK_TWO.getInstance().EnSDK_setConnectType(context, "QUIC");
                    }
                }
            }
        });
    }

    /**
     * The raw string is saved through Utils first. The in-memory mode is then derived from it
     * without regard to case: for example, "Quic" gives forceTcp true and type "QUIC".
     */
    public void EnSDK_setConnectType(Context context, String type) {
        Log.i("EnSDK_setConnectType", "connectType: " + type);
        Utils.getInstance().setConnectType(context, type);
        // QUIC and GMSSL both set TunnelConnector.forceTcp to true; only the TLS fallback sets it
        // to false.
        if (type.equalsIgnoreCase("quic")) {
            TunnelConnector.forceTcp = true;
            this.type = "QUIC";
        } else if (type.equalsIgnoreCase("gmssl")) {
            TunnelConnector.forceTcp = true;
            this.type = "GMSSL";
        } else {
            // Any string other than quic or gmssl, in any case, falls back to TLS with forceTcp
            // off.
            TunnelConnector.forceTcp = false;
            this.type = "TLS";
        }
    }

    /**
     * 是否已获得写外部存储权限
     */
    public static boolean hasExternalStoragePermission(Context context) {

        // checkCallingOrSelfPermission returns only GRANTED or DENIED, so "not DENIED" means the
        // permission is granted.
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED;
    }

    /**
     * 比较两个版本号的大小
     */
    public static int compareVersion(String v1, String v2) {
        // Identical strings return 0 before any parsing, even if their parts are not numbers.
        if (v1.equals(v2)) {
            return 0;
        }
        // Splits on literal dots; each part is later read with Integer.parseInt, so a part such as
        // "1a" throws NumberFormatException.
        String[] version1Array = v1.split("\\.");
        String[] version2Array = v2.split("\\.");
        // Only the shared prefix is compared part by part. For example, "1.10.0" against "1.9"
        // compares 1 with 1, then 10 with 9, and stops there with diff 1.
        int len = Math.min(version1Array.length, version2Array.length);
        int diff = 0;
        int i = 0;
        for (; i < len; i++) {
            diff = Integer.parseInt(version1Array[i]) - Integer.parseInt(version2Array[i]);
            if (diff != 0) {
                break;
            }
        }
        // When the shared prefix is equal, a longer version is greater only if one of its extra
        // parts is non-zero. "2.0.0" against "2" gives 0; "1.2" against "1.2.1" gives −1.
        if (diff == 0) {
            for (int j = i; j < version1Array.length; j++) {
                if (Integer.parseInt(version1Array[j]) > 0) {
                    return 1;
                }
            }
            for (int j = i; j < version2Array.length; j++) {
                if (Integer.parseInt(version2Array[j]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            // The first differing part decides the result, which is reduced to 1 or −1 whatever
            // the size of the gap.
            return diff > 0 ? 1 : -1;
        }
    }
}
