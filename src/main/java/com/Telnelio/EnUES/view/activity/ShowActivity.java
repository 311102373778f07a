/*
 * Runs the main signed-in screen: a five-page ViewPager driven by a bottom tab bar, plus the
 * handlers that react to tunnel, network-policy, unread-message and refresh events. initView loads
 * saved settings, registers three local receivers (one of them also with the system), builds the
 * pages, and starts a loading indicator that TunelListen completes once the tunnel reports a start
 * or a failure. Tunnel events from EventBus and server result codes lead to startLoginActivity,
 * which stops the tunnel, logs out through the API for the server type, clears stored session data
 * and reopens the login screen. A refresh broadcast starts a version check, whose presenter
 * callbacks compare versions and may show an update dialog. The static servertype (1 or 2) selects
 * the server API, URL prefix and logout path at each of these steps.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.MarketUtil;
import com.Telnelio.EnUES.model.UserInfo;
import com.Telnelio.EnUES.model.bean.GenerateKeyResult;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.MQTTSOCKETBEAN;
import com.Telnelio.EnUES.model.bean.NoReadAllPageBean;
import com.Telnelio.EnUES.model.bean.ServiceModeBean;
import com.Telnelio.EnUES.model.bean.VersionControlBean;
import com.Telnelio.EnUES.model.bean.VersionControlBeanTwo;
import com.Telnelio.EnUES.model.bean.VirtualipParam;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.ActivityManagerUtils;
import com.Telnelio.EnUES.model.tool.CommonUtils;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.BroadCastManager;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.model.utils.EditSPUtils;
import com.Telnelio.EnUES.model.utils.MyMqttService;
import com.Telnelio.EnUES.model.utils.VersionCodeUtil;
import com.Telnelio.EnUES.presenter.ShowPresenter;
import com.Telnelio.EnUES.view.adapter.MFragmentPagerAdapter;
import com.Telnelio.EnUES.view.fragment.ShowFragment.CenterFragment;
import com.Telnelio.EnUES.view.fragment.ShowFragment.CommunityFragment;
import com.Telnelio.EnUES.view.fragment.ShowFragment.InformationFragment;
import com.Telnelio.EnUES.view.fragment.ShowFragment.NetGateFragment;
import com.Telnelio.EnUES.view.fragment.ShowFragment.WorkbenchFragment;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.api.CallBack;
import com.Telnelio.TunnelSdk.api.RequestCallBack;
import com.Telnelio.TunnelSdk.prenser.EnSDK;
import com.Telnelio.TunnelSdk.prenser.EnSDK_TWO;
import com.Telnelio.TunnelSdk.utils.Bean.LoginOutBean;
import com.Telnelio.TunnelSdk.utils.Bean.ReceiveBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.MQTTIDBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.ResultTunBean;
import com.Telnelio.EnUES.model.bean.VirtualipBean;
import com.Telnelio.TunnelSdk.utils.httpcode.HttpCode;
import com.Telnelio.TunnelSdk.utils.tool.Control.control_Two.Control_Two;
import com.Telnelio.TunnelSdk.utils.tool.NetworkConnectChangedReceiver;
import com.Telnelio.TunnelSdk.utils.tool.Resquest;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;
import com.kongzue.kongzueupdatesdk.v3.UpdateUtil;
import com.kyle.radiogrouplib.NestedRadioLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Overrides the lifecycle hooks of BaseRemenBerPassword and receives presenter results through the
 * IHomeView.setShowdata callbacks; the fields p, enAPPUtils and saveData used below are inherited.
 */
public class ShowActivity extends BaseRemenBerPassword<ShowPresenter> implements IHomeView.setShowdata {
    /*
    底部导航
     */
    @BindView(R.id.net_gate_btn)
    NestedRadioLayout net_gate_iv;
    @BindView(R.id.net_gate_tv)
    TextView net_gate_tv;
    @BindView(R.id.work_btn)
    NestedRadioLayout workiv;
    @BindView(R.id.work_tv)
    TextView workTv;
    @BindView(R.id.home_btn)
    NestedRadioLayout homeIv;
    @BindView(R.id.center_btn)
    NestedRadioLayout center_iv;
    @BindView(R.id.center_tv)
    TextView center_tv;
    @BindView(R.id.my_btn)
    NestedRadioLayout myIv;
    @BindView(R.id.my_tv)
    TextView myTv;
    /**
     * Holds the five pages built in InitFragment, in the index order 0 to 4 that select,
     * onViewClicked and TunelListen rely on.
     */
    @BindView(R.id.vp_main)
    ViewPager viewPager;
    /**
     * Unread-message dot, shown or hidden only by ShowMessageReceiver.
     */
    @BindView(R.id.count_iv)
    ImageView count_iv;

    /**
     * Kept as fields so the delayed runnable in TunelListen can check netGateFragment before it
     * jumps to page 0.
     */
    private NetGateFragment netGateFragment;
    private WorkbenchFragment workbenchFragment;
    private InformationFragment homeFragment;
    private CenterFragment centerFragment;
    private CommunityFragment mineFragment;

    private FragmentManager fragmentManager;
    private ArrayList<Fragment> list_fragment; //存放fragment的集合
    /**
     * Read by the delayed runnable in onCreate; a "check" value of "1" is one of the two
     * conditions for connecting MQTT.
     */
    SharedPreferences check_sp;
    private SharedPreferences name;
    /**
     * Holds "dressBaseUrl", the saved server base URL, which initView copies into GlobalVars and
     * compares against the stored touch info.
     */
    private SharedPreferences jzz;
    private SharedPreferences mqtt_connect;
    private SharedPreferences mqtt_success;
    /**
     * Its "check" flag is written false after each version check request in LocalReceiver.
     */
    private SharedPreferences first;
    /**
     * Store whose third-party login keys startLoginActivity overwrites with empty values on
     * logout.
     */
    private SharedPreferences jzMM;
    private SharedPreferences.Editor thirdpartydit;
    /**
     * Its "check" flag is set true in initView and set back to false in startLoginActivity.
     */
    private SharedPreferences firstStartApp;
    /**
     * Registered with both the local manager and the system, so onsonDestory has to unregister it
     * from both.
     */
    private LocalReceiver mReceiver = null;//本地广播
    private LocalGateReceiver gateReceiver = null;//本地广播
    private NetworkConnectChangedReceiver networkConnectChangedReceiver;
    ShowMessageReceiver showMessageReceiver;
    /**
     * One Intent reused for every VPN_CHECK broadcast; each send overwrites its "vpn_check" extra
     * with the on or off value.
     */
    Intent intent_vpn_check;
    private Unbinder bind;
    private UpdateUtil updateUtil;
    /**
     * Static, so the value is shared by every instance; it is read from Utils in initView and
     * reread by LocalReceiver, and the branches below test for 1 or 2.
     */
    private static int servertype;

    /**
     * Loading indicator started at the end of initView and completed by TunelListen when the
     * tunnel reports a start, or 3000 ms after a reported failure.
     */
    ProgressSubscriber progressSubscriber_start;
    private boolean sessionOutFlag = false;
    int count = 0;
    /**
     * The update dialog shown most recently; each dialog method replaces it, and the button
     * listeners dismiss whatever it holds at click time.
     */
    private CustomerDialog cleanDialog;

    public boolean connect_flag;
    int index = 0;

    @Override
    protected void initView() {
        HttpMethods.logout = 0;
        updateUtil = new UpdateUtil(this);
        EnSDK_TWO.getInstance().EnSDK_RECONNECTION(true);
        check_sp = getSharedPreferences("manamagerCheckmanamagerCheck", Context.MODE_PRIVATE);
        jzMM = getSharedPreferences("as", Context.MODE_PRIVATE);
        mqtt_success = getSharedPreferences("mqtt_type_socket", 0);

        //监测网络状态
        networkConnectChangedReceiver = EnSDK.getInstance().EnSDK_NETWORKCHANGES(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("RefreshAll");
        mReceiver = new LocalReceiver();
        //注册本地广播
        BroadCastManager.getInstance().registerReceiver(this, mReceiver, filter);
        // The connectivity action is added to the same filter before the system registration, so
        // that registration covers both RefreshAll and connectivity changes.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mReceiver, filter);
        IntentFilter gate_filter = new IntentFilter();
        gate_filter.addAction("NETWORK_POLICY");//重新开启VPN隧道
        gateReceiver = new LocalGateReceiver();
        BroadCastManager.getInstance().registerReceiver(this, gateReceiver, gate_filter);
        IntentFilter show_filter = new IntentFilter();
        show_filter.addAction("Message_SHOW_MESSAGE");//红点显示
        showMessageReceiver = new ShowMessageReceiver();
        BroadCastManager.getInstance().registerReceiver(this, showMessageReceiver, show_filter);

        GlobalVars.getInstance().setUserName(enAPPUtils.getCoreData(this).getAccount());
        SharedPreferences check = getSharedPreferences("manamagerCheck", Context.MODE_PRIVATE);
        String checked = check.getString("check", "");
        enAPPUtils.LOG_Show("checkr", "initView: " + checked.toString());
        GlobalVars.getInstance().setTunnelText("");
        jzz = getSharedPreferences("jzz", Context.MODE_PRIVATE);
        name = getSharedPreferences("name", Context.MODE_PRIVATE);
        firstStartApp = getSharedPreferences("firstStartApp", Context.MODE_PRIVATE);
        // Marks the app as started; startLoginActivity writes this flag back to false on logout.
        firstStartApp.edit().putBoolean("check", true).commit();
        String string = jzz.getString("dressBaseUrl", "");
        GlobalVars.getInstance().setBaseUrl(string);
        first = getSharedPreferences("first", Context.MODE_PRIVATE);
        //初始化组件
        bind = ButterKnife.bind(this);
        //获取用户模式
        p.getServiceMode(this);
        sessionOutFlag = false;
        // Creates the page list and the fragment manager that the adapter needs right after.
        InitFragment();

        viewPager.setAdapter(new MFragmentPagerAdapter(fragmentManager, list_fragment));
        // With five pages the farthest neighbour is four away, so a limit of 5 keeps every
        // fragment alive while switching tabs.
        viewPager.setOffscreenPageLimit(5);
        //底部导航颜色切换
        select(2);
        // select is called directly because the page listener is attached only afterwards, so no
        // onPageSelected arrives for the starting page 2.
        viewPager.setCurrentItem(2);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

        servertype = Utils.getInstance().getSERVERTYPE(this);
        // Stored touch info is kept only if its server address, user name and password all match
        // the current ones; any mismatch, such as a changed saved base URL, replaces it with an
        // empty UserInfo. Server type 1 takes the user name from the core data and type 2 takes it
        // from the "name" store.
        if (servertype == 1) {
            UserInfo info = CommonUtils.getTouchInfo(this);
            String timeOneBaseUrl = jzz.getString("dressBaseUrl", "");
            String pwd = name.getString("password", "");
            String userName = enAPPUtils.getCoreData(this).getUser_Name();
            if (!timeOneBaseUrl.equals(info.getServerIp()) || !userName.equals(info.getUserName()) || !pwd.equals(info.getPwd())) {
                CommonUtils.setTouchInfo(this, new UserInfo());
            }
        } else if (servertype == 2) {
            UserInfo info = CommonUtils.getTouchInfo(this);
            String timeOneBaseUrl = jzz.getString("dressBaseUrl", "");
            String pwd = name.getString("password", "");
            String userName = name.getString("username", "");
            if (!timeOneBaseUrl.equals(info.getServerIp()) || !userName.equals(info.getUserName()) || !pwd.equals(info.getPwd())) {
                CommonUtils.setTouchInfo(this, new UserInfo());
            }
        }

        intent_vpn_check = new Intent();
        intent_vpn_check.setAction("VPN_CHECK");
        progressSubscriber_start = new ProgressSubscriber(R.string.loading, this);
        // Shows the loading indicator at startup; it stays up until TunelListen completes it.
        progressSubscriber_start.onStart();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_show;
    }

    @Override
    protected void initdata() {
    }

    @Override
    protected ShowPresenter setPresenter() {
        return new ShowPresenter();
    }


    @Override
    protected void onsonDestory() {
        // Releases the three local receivers, the system registration of mReceiver, the SDK
        // network receiver and the EventBus subscription, and detaches the page listener before
        // unbinding the views.
        BroadCastManager.getInstance().unregisterReceiver(this, mReceiver);
        unregisterReceiver(mReceiver);
        BroadCastManager.getInstance().unregisterReceiver(this, gateReceiver);
        BroadCastManager.getInstance().unregisterReceiver(this, showMessageReceiver);
        EnSDK.getInstance().EnSDK_NETWORKCHANGESLOGOUT(this, networkConnectChangedReceiver);
        EventBus.getDefault().unregister(this);
        viewPager.clearOnPageChangeListeners();
        if (Objects.nonNull(bind))
            bind.unbind();

    }

    /**
     * mqtt连接
     */
    public void Mqtt_Connect() {
        String scan_userid = GlobalVars.getInstance().getScan_userid();
        String uniqueID = Utils.getInstance().getUniqueID(this);
        // The request body pairs the scanned user id with this device's unique id.
        MQTTIDBean bean = new MQTTIDBean();
        bean.setUserId(scan_userid);
        bean.setFeatureCode(uniqueID);
        // Failures are only logged and non-200 responses are ignored, so nothing here retries the
        // connection.
        Resquest.getInstance().HttpReq1Controller(this, HttpCode.API_MQTT.desc(), "POST", bean, new RequestCallBack() {
            MQTTSOCKETBEAN mqttbean = new MQTTSOCKETBEAN();

            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("连接", "onFailure: " + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response, String s) {
                // The HTTP callback runs off the main thread. prepare gives that thread a Looper
                // for work such as the service start below, once per pooled thread.
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                if (response.code() == 200) {
                    Log.i("lint", "启动服务 MyMqttService: ");
                    // Stores the raw response body in GlobalVars before starting the service,
                    // since the start call itself passes only the context.
                    GlobalVars.getInstance().setMQTT_JSON(s);
                    MyMqttService.startService(ShowActivity.this);
                }
            }
        });
    }

    /**
     * Releases the virtual IP through the API that servertype selects: type 1 goes through the
     * presenter with the session id saved under "taken", and any other type goes through the SDK
     * with empty IPv4 and IPv6 values and a callback that ignores the result.
     */
    public void clearVirtualIp() {
        if (servertype == 1) {
            VirtualipParam virtualipParam = new VirtualipParam();
            String sessionid = saveData.getString("taken", "");
            virtualipParam.setSessionId(sessionid);
            p.clearVirtualIp(this, virtualipParam);
        } else {
            com.Telnelio.TunnelSdk.utils.Param.VirtualipParam virtualipParam = new com.Telnelio.TunnelSdk.utils.Param.VirtualipParam();
            virtualipParam.setVirtualIp("");
            virtualipParam.setVirtualIpV6("");
            Control_Two.getInstance().getVirtualip(ShowActivity.this, virtualipParam, new CallBack<VirtualipBean>() {
                @Override
                public void cack(VirtualipBean virtualipBean) {
                }
            });
        }
    }


    @Override
    public void successReadAllPage(NoReadAllPageBean bean) {
        // Builds one Examine_MSG broadcast with the unread counts by type: 99 fills
        // "message_count_all", 2 fills "message_count_examin", 0 fills "message_count_gong", and
        // other types are skipped. A repeated type overwrites the earlier extra, and a missing
        // type leaves its extra absent.
        if ("200".equals(bean.getCode())) {
            Intent examin_intent = new Intent();
            for (int i = 0; i < bean.getData().size(); i++) {
                if (bean.getData().get(i).getType() == 99) {
                    examin_intent.putExtra("message_count_all", bean.getData().get(i).getCount());
                }
                if (bean.getData().get(i).getType() == 2) {
                    examin_intent.putExtra("message_count_examin", bean.getData().get(i).getCount());
                }
                if (bean.getData().get(i).getType() == 0) {
                    examin_intent.putExtra("message_count_gong", bean.getData().get(i).getCount());
                }
            }

            examin_intent.putExtra("mqtt_msg", "Examine_MSG");
            examin_intent.setAction("Examine_MSG");
            BroadCastManager.getInstance().sendBroadCast(ShowActivity.this, examin_intent);
        } else {
            // Any code other than "200" shows the server message and sends no broadcast.
            Toast.makeText(ShowActivity.this, bean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * EventBus delivers this on the main thread, so the view and handler calls below need no
     * thread switch; events that arrive while the activity is finishing are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TunelListen(ReceiveBean.TunnelListen eventBean) {
        //根据状态码处理隧道问题
        Log.i("TunnelListen_eventtBean", "TunelListen: " + eventBean.getCode() + "----" + eventBean.getMycontent() + "----" + isFinishing());
        if (ShowActivity.this.isFinishing()) {
            return;
        }
        // A started service tells listeners the VPN check is off and closes the startup loading
        // indicator.
        if (eventBean.getMycontent().equals(HttpCode.START_SERVICE.desc())) {
            intent_vpn_check.putExtra("vpn_check", "vpn_check_off");
            BroadCastManager.getInstance().sendBroadCast(ShowActivity.this, intent_vpn_check);
            if (null != progressSubscriber_start) {
                progressSubscriber_start.onCompleted();
            }
        }
        if (eventBean.getMycontent().equals(HttpCode.SERVICE_OUT.desc())) {
            ToastUtils.showMessage(this, "检测无流量关闭隧道");
        }
        // Each of these stop or failure results turns the check back on, releases the virtual IP,
        // and 3000 ms later moves the pager to the gateway page and closes the indicator. The
        // checks are separate if statements, so one event can pass through more than one of them.
        if (eventBean.getMycontent().equals(HttpCode.STOP_SERVICE_ERROR.desc()) ||//停止失败
                eventBean.getMycontent().equals(HttpCode.NO_RULUES.desc()) ||//没有规则
                eventBean.getMycontent().equals(HttpCode.STOP_SERVICE_EXCEPTION.desc()) ||//断开隧道异常
                eventBean.getMycontent().equals(HttpCode.SETUP_FAILED_VIRTUAL_CARD.desc()) ||//启动虚拟网卡失败
                eventBean.getMycontent().equals(HttpCode.STOP_TUNNEL.desc())) {//停止隧道
            intent_vpn_check.putExtra("vpn_check", "vpn_check_on");
            BroadCastManager.getInstance().sendBroadCast(ShowActivity.this, intent_vpn_check);
            //清除虚拟ip 底部会跳转 关闭对话框
            clearVirtualIp();
            Runnable runnables = new Runnable() {
                public void run() {
                    if (netGateFragment != null && viewPager != null) {
                        viewPager.setCurrentItem(0);//网络网关 connect
                    }
                    if (null != progressSubscriber_start) {
                        progressSubscriber_start.onCompleted();
                    }
                }
            };

            // The runnable checks netGateFragment and viewPager for null when it runs, not when it
            // is posted.
            handler.postDelayed(runnables, 3000);
        }
        // Matched with contains rather than equals, so any content that includes this text forces
        // a logout; the early return keeps it away from ResponseCode.
        if (eventBean.getMycontent().contains(HttpCode.SERVICE_START_FAILED.desc())) {//服务启动失败
            startLoginActivity();
            GlobalVars.getInstance().setRelogin("0");
            ToastUtils.showMessage(this, "零信任通道重连失败退出登录");
            return;
        }
        // Every event not stopped above, including those already handled, is then checked against
        // the server code table.
        ResponseCode(eventBean.getCode(), eventBean.getMycontent());
    }

    /**
     * Created on the main thread while the activity is built, so it posts to the main looper;
     * handleMessage adds nothing, and the handler is used only for delayed runnables.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // servertype and check_sp are read when the runnable runs, 4000 ms after onCreate, so the
        // values at that moment decide; MQTT connects only for server type 2 with "check" equal to
        // "1".
        Runnable runnables = new Runnable() {
            public void run() {
                if (ShowActivity.servertype == 2 && check_sp.getString("check", "").equals("1")) {
                    Mqtt_Connect();
                }

            }
        };

        handler.postDelayed(runnables, 4000);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Maps server codes to a forced logout: each listed code logs out and shows the reason as a
     * toast, "302" logs out with no toast, and any unlisted code does nothing. For example, code
     * "1003" with reason "x" calls startLoginActivity and shows "x".
     */
    public void ResponseCode(String code, String reason) {
        switch (code) {
            case "1000":
            case "1001":
            case "1002":
            case "1003":
            case "1004":
            case "1006":
            case "1008":
            case "1010":
            case "1012":
            case "1017":
            case "1028":
            case "2013":
            case "2014":
            case "503":
            case "404":
                //需要真退出
                startLoginActivity();
                GlobalVars.getInstance().setRelogin("0");
                ToastUtils.showMessage(this, reason);
                break;
            case "302":
                //需要真退出
                startLoginActivity();
                GlobalVars.getInstance().setRelogin("0");
                break;
        }
    }


    /**
     * Ends the session in a fixed order: stop listening and stop the tunnel, mark the next launch
     * as a login, request logout from the API for the server type with a callback that ignores the
     * result, clear cookies, core data, watermarks and error messages, blank the third-party login
     * keys, then close every activity before opening the login screen.
     */
    public void startLoginActivity() {
        GlobalVars.getInstance().setRelogin("0");
        EnSDK_TWO.getInstance().EnSDK_LISTENINGTOCANCELLATION(this);
        //关闭隧道
        EnSDK.getInstance().EnSDK_STOPTUNNEL(this);
        GlobalVars.getInstance().setLogin_count("login");
        SharedPreferences firstStartApp = getSharedPreferences("firstStartApp", Context.MODE_PRIVATE);
        // Undoes the flag that initView set to true.
        firstStartApp.edit().putBoolean("check", false).commit();
        // This local servertype is read fresh from Utils and shadows the static field inside this
        // method.
        int servertype = Utils.getInstance().getSERVERTYPE((this));
        if (1 == servertype) {
            //退出登录
            EnSDK.getInstance().EnSDK_LOGINOUT(ShowActivity.this, new CallBack<LoginOutBean>() {
                @Override
                public void cack(LoginOutBean loginOutBean) {

                }
            });
        } else if (2 == servertype) {
            EnSDK_TWO.getInstance().EnSDK_LOGINOUT(this, new CallBack<LoginOutBean>() {
                @Override
                public void cack(LoginOutBean loginOutBean) {
                }
            });
        }
        enAPPUtils.clearCookie(this);
        enAPPUtils.clearCoreData(this);
        GlobalVars.getInstance().getWatermarkBeanList().clear();
        enAPPUtils.clearErrorMessage(this);
        // Writes an empty value for each third-party login key in jzMM.
        EditSPUtils.getInstance().search(jzMM, "feishucode", "");
        EditSPUtils.getInstance().search(jzMM, "wechatens", "");
        EditSPUtils.getInstance().search(jzMM, "wechat", "");
        EditSPUtils.getInstance().search(jzMM, "dingding", "");
        ActivityManagerUtils.getInstance().finishAllActivity();
        startActivity(new Intent(ShowActivity.this, Login_Activity.class));
    }

    /**
     * The add order fixes the page indices used everywhere: 0 NetGateFragment, 1
     * WorkbenchFragment, 2 InformationFragment, 3 CenterFragment, 4 CommunityFragment. The support
     * fragment manager stored here is what the pager adapter is built with.
     */
    private void InitFragment() {
        centerFragment = new CenterFragment();
        netGateFragment = new NetGateFragment();
        homeFragment = new InformationFragment();
        mineFragment = new CommunityFragment();
        workbenchFragment = new WorkbenchFragment();
        list_fragment = new ArrayList<>();
        //向List填充Fragment
        list_fragment.add(netGateFragment);
        list_fragment.add(workbenchFragment);
        list_fragment.add(homeFragment);
        list_fragment.add(centerFragment);
        list_fragment.add(mineFragment);

        //获取Fragment管理工具类
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    public void successSpa_Time(GenerateKeyResult bean) {
        // Only a non-empty data string is parsed, and it has to be an integer because
        // Integer.parseInt throws on anything else; data "30" stores 30.
        if (bean.getCode().equals("200")) {
            if (!StringUtils.isEmpty(bean.getData())) {
                GlobalVars.getInstance().setSpa_time(Integer.parseInt(bean.getData()));
                enAPPUtils.LOG_Show("spatime", "successSpa_Time: " + bean.getData());
            }
        }
    }


    @Override
    public void successuserPrintUserLog(ServiceModeBean sdpmode) {
        // A "200" response with empty data falls back to mode "sdp"; any other code leaves the
        // current mode as it is.
        if (sdpmode.getCode().equals("200")) {
            String data2 = sdpmode.getData();
            if (!StringUtils.isEmpty(data2)) {
                GlobalVars.getInstance().setMode(data2);
            } else {
                GlobalVars.getInstance().setMode("sdp");
            }
        }
    }

    @Override
    public void successapk(VersionControlBean versionControlBean) {

    }

    @Override
    public void successVirtualip(com.Telnelio.EnUES.model.bean.VirtualipBean virtualipBean) {
    }

    @Override
    public void successVersionControlBean(VersionControlBean bean) {
        // Prompts only when the installed version is older, that is when compareVersion returns
        // -1; equal or newer versions and null data do nothing. The force flag changes only the
        // title string and whether the dialog can be dismissed.
        if (bean.getCode().equals("200")) {
            if (bean.getData() == null) {
                return;
            }
            int i = compareVersion(VersionCodeUtil.getVersionName(this), bean.getData().getVersion());
            boolean mustUpdate = bean.getData().isForceUpdate();
            String url = bean.getData().getDownloadUrl();
            // With no download URL the prompt sends the user to an app store instead of
            // downloading.
            if (StringUtils.isEmpty(url)) {
                if (i == -1) {
                    if (mustUpdate) {
                        getVersionControlTwo_delog(getString(R.string.Mandatory_upgrade), true, mustUpdate);
                    } else {
                        getVersionControlTwo_delog(getString(R.string.Ordinary_upgrade), true, mustUpdate);
                    }
                }
            } else {
                // A URL containing this host has it replaced by a fixed address before the dialog
                // gets it; any other URL is passed on unchanged.
                if (url.contains("update.vendor.example")) {
                    String new_url = url.replace("update.vendor.example", "192.168.100.33");
                    if (i == -1) {
                        if (mustUpdate) {
                            getVersionControl_delog(getString(R.string.Mandatory_upgrade), new_url, true, mustUpdate);
                        } else {
                            getVersionControl_delog(getString(R.string.Ordinary_upgrade), new_url, true, mustUpdate);
                        }
                    }

                } else {
                    if (i == -1) {
                        if (mustUpdate) {
                            getVersionControl_delog(getString(R.string.Mandatory_upgrade), url, true, mustUpdate);
                        } else {
                            getVersionControl_delog(getString(R.string.Ordinary_upgrade), url, true, mustUpdate);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void successVersionControlBeanTwo(VersionControlBeanTwo bean) {
        // Unlike successVersionControlBean, an empty download URL means no prompt at all here, and
        // the update is passed to EnAPPUtils rather than to the local dialog.
        if (bean.getCode().equals("200")) {
            if (bean.getData() == null) {
                return;
            }
            String version1 = VersionCodeUtil.getVersionName(this);
            String version2 = bean.getData().getVersion();
            String versionurl = bean.getData().getDownloadUrl();
            String description = bean.getData().getDescription();
            if (!StringUtils.isEmpty(versionurl)) {
                int i = compareVersion(version1, version2);
                if (i == -1) {
                    // These default notes, each after a newline and a dash, are used only when the
                    // server description is empty. The title joins the latest_version string, a
                    // space, the soft name, " -" and the new version, so name "App" and version
                    // "2.1" end in "App -2.1".
                    String result = "";
                    result = getString(R.string.Version_check) + "：\n- " + getString(R.string.Adapt_to_the_latest_service_environment) + "\n- " + getString(R.string.Optimize_the_user_experience) + "\n- "
                            + getString(R.string.Optimized_version_stability) + "\n- " + getString(R.string.Some_known_problems_have_been_solved);
                    if (description.length() == 0) {
                        EnAPPUtils.getInstance().UpdateAppUtils(versionurl, getString(R.string.latest_version) + " " + bean.getData().getSoftName() +
                                " -" + version2, result, bean.getData().isForceUpdate());
                    } else {
                        EnAPPUtils.getInstance().UpdateAppUtils(versionurl, getString(R.string.latest_version) + " " + bean.getData().getSoftName() +
                                " -" + version2, description, bean.getData().isForceUpdate());
                    }
                }
            }

        } else {
            // Appending "" turns a null message into the text "null" instead of passing null on.
            ToastUtils.showMessage(this, bean.getMessages() + "");
        }
    }

    /**
     * Builds the update dialog for a download URL; it consumes every key press and cannot be
     * cancelled, so only its buttons close it.
     */
    private void getVersionControl_delog(String name, String url, boolean dialog_cancle, boolean maustupdate) {
        //版本更新
        cleanDialog = new CustomerDialog(ShowActivity.this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        TextView titlename = (TextView) cleanDialog.findViewById(R.id.titlename);
        View viewv = cleanDialog.findViewById(R.id.viewv);
        titlename.setText(name);
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        cleanDialog.setCancelable(false);
        Button adddevice_cancel = (Button) cleanDialog.findViewById(R.id.no);
        Button adddevice_ok = (Button) cleanDialog.findViewById(R.id.ok);
        adddevice_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
        // Callers in this class always pass true. A forced update hides the cancel button and the
        // divider view so only the download action remains, while a normal update shows the
        // divider and keeps cancel.
        if (dialog_cancle == true) {
            // Server type 1 sends the path after "/telnelio" together with a version tag made of
            // "android-v" plus the version name.
            if (servertype == 1) {
                if (maustupdate) {
                    viewv.setVisibility(View.GONE);
                    adddevice_cancel.setVisibility(View.GONE);
                    adddevice_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The URL must contain "/telnelio"; the text after its first occurrence
                            // is re-prefixed and sent as the path. Example: "x/telnelio/pkg/a.apk"
                            // splits to ["x", "/pkg/a.apk"], giving "/telnelio/pkg/a.apk".
                            String[] s = url.split("/telnelio");
                            p.getVersionAPK(ShowActivity.this, new ProgressSubscriber(getVersionAPK, R.string.loading,
                                    ShowActivity.this), enAPPUtils.getCoreData(ShowActivity.this).getUser_Name(), "android-v" + VersionCodeUtil.getVersionName(ShowActivity.this), "/telnelio" + s[1]);
                            cleanDialog.dismiss();
                        }
                    });
                } else {
                    viewv.setVisibility(View.VISIBLE);

                    adddevice_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] s = url.split("/telnelio");
                            p.getVersionAPK(ShowActivity.this, new ProgressSubscriber(getVersionAPK, R.string.loading,
                                    ShowActivity.this), enAPPUtils.getCoreData(ShowActivity.this).getUser_Name(), "android-v" + VersionCodeUtil.getVersionName(ShowActivity.this), "/telnelio" + s[1]);
                            cleanDialog.dismiss();
                        }
                    });
                }


            } else if (servertype == 2) {
                if (maustupdate) {
                    viewv.setVisibility(View.GONE);
                    adddevice_cancel.setVisibility(View.GONE);
                    adddevice_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Server type 2 splits on "/enclient" instead and tags the version as
                            // "android" with no "-v": "h/enclient/p/a.apk" sends
                            // "/enclient/p/a.apk", and version 3.2 is sent as "android3.2". The
                            // URL has to contain "/enclient" for s[1] to exist.
                            String[] s = url.split("/enclient");
                            p.getVersionAPKTwo(ShowActivity.this, new ProgressSubscriber(getVersionAPK, R.string.loading,
                                    ShowActivity.this), enAPPUtils.getCoreData(ShowActivity.this).getUser_Name(), "android" + VersionCodeUtil.getVersionName(ShowActivity.this), "/enclient" + s[1]);
                            cleanDialog.dismiss();
                        }
                    });
                } else {
                    viewv.setVisibility(View.VISIBLE);

                    adddevice_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] s = url.split("/enclient");
                            p.getVersionAPKTwo(ShowActivity.this, new ProgressSubscriber(getVersionAPK, R.string.loading,
                                    ShowActivity.this), enAPPUtils.getCoreData(ShowActivity.this).getUser_Name(), "android" + VersionCodeUtil.getVersionName(ShowActivity.this), "/enclient" + s[1]);
                            cleanDialog.dismiss();
                        }
                    });
                }

            }
        } else {
            adddevice_cancel.setVisibility(View.GONE);
            adddevice_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    cleanDialog.dismiss();
                }
            });
        }

    }

    //无下载地址时的版本更新弹窗，跳转应用商店
    private void getVersionControlTwo_delog(String name, boolean dialog_cancle, boolean maustupdate) {
        //版本更新
        cleanDialog = new CustomerDialog(ShowActivity.this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        TextView titlename = (TextView) cleanDialog.findViewById(R.id.titlename);
        View viewv = cleanDialog.findViewById(R.id.viewv);
        titlename.setText(name);
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        cleanDialog.setCancelable(false);
        Button adddevice_cancel = (Button) cleanDialog.findViewById(R.id.no);
        Button adddevice_ok = (Button) cleanDialog.findViewById(R.id.ok);
        adddevice_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
        // The only caller in this class passes true.
        if (dialog_cancle == true) {

            if (maustupdate) {
                viewv.setVisibility(View.GONE);
                adddevice_cancel.setVisibility(View.GONE);

                adddevice_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The store package is picked from Build.BRAND, compared ignoring case,
                        // with one store for each listed brand. Any other brand uses a general
                        // store when that store's package is installed; otherwise its installer is
                        // downloaded through UpdateUtil and the dialog closes. On the store paths
                        // the dialog stays open.
                        String brand = Build.BRAND;
                        if (brand.equalsIgnoreCase("vivo")) {
                            MarketUtil.launchAppDetail(ShowActivity.this, "com.Telnelio.sdp", "com.bbk.appstore");
                        } else if (brand.equalsIgnoreCase("Xiaomi")) {
                            MarketUtil.launchAppDetail(ShowActivity.this, "com.Telnelio.sdp", "com.xiaomi.market");
                        } else if (brand.equalsIgnoreCase("HONOR")) {
                            MarketUtil.launchAppDetail(ShowActivity.this, "com.Telnelio.sdp", "com.huawei.appmarket");
                        } else if (brand.equalsIgnoreCase("OPPO")) {
                            MarketUtil.launchAppDetail(ShowActivity.this, "com.Telnelio.sdp", "com.oppo.market");
                        } else {
                            if (isMobile_spExist() == true) {
                                MarketUtil.launchAppDetail(ShowActivity.this, "com.Telnelio.sdp", "com.tencent.android.qqdownloader");
                            } else {
                                updateUtil.setOnUpdateStatusChangeListener(null)//监听下载状态用的，写null就可以了
                                        .showDownloadNotification("正在去应用宝的路上", "正在下载UpdateV3框架更新...")
                                        .showDownloadProgressDialog("正在去应用宝的路上", "后台下载", "取消")
                                        .start("https://download.sj.qq.com/upload/connAssitantDownload/upload/MobileAssistant_1.apk", "发现更新", "1.上线了极力要求以至于无法再拒绝的收入功能\n2.出行的二级分类加入了地铁、地铁、地铁\n3.「关于」新增应用商店评分入口，你们知道怎么做\n4.「关于」还加入了GitHub地址，情怀+1s\n5.全新的底层适配框架，优化更多机型", "开始", "取消", "去商店", false);
                                cleanDialog.dismiss();
                            }
                        }
                    }
                });
            } else {
                // The non-forced branch repeats the same store choice, with the divider shown and
                // cancel still available.
                viewv.setVisibility(View.VISIBLE);

                adddevice_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String brand = Build.BRAND;
                        if (brand.equalsIgnoreCase("vivo")) {
                            MarketUtil.launchAppDetail(ShowActivity.this, "com.Telnelio.sdp", "com.bbk.appstore");
                        } else if (brand.equalsIgnoreCase("Xiaomi")) {
                            MarketUtil.launchAppDetail(ShowActivity.this, "com.Telnelio.sdp", "com.xiaomi.market");
                        } else if (brand.equalsIgnoreCase("HONOR")) {
                            MarketUtil.launchAppDetail(ShowActivity.this, "com.Telnelio.sdp", "com.huawei.appmarket");
                        } else if (brand.equalsIgnoreCase("OPPO")) {
                            MarketUtil.launchAppDetail(ShowActivity.this, "com.Telnelio.sdp", "com.oppo.market");
                        } else {
                            if (isMobile_spExist() == true) {
                                MarketUtil.launchAppDetail(ShowActivity.this, "com.Telnelio.sdp", "com.tencent.android.qqdownloader");
                            } else {
                                updateUtil.setOnUpdateStatusChangeListener(null)//监听下载状态用的，写null就可以了
                                        .showDownloadNotification("正在去应用宝的路上", "正在下载UpdateV3框架更新...")
                                        .showDownloadProgressDialog("正在去应用宝的路上", "后台下载", "取消")
                                        .start("https://download.sj.qq.com/upload/connAssitantDownload/upload/MobileAssistant_1.apk", "发现更新", "1.上线了极力要求以至于无法再拒绝的收入功能\n2.出行的二级分类加入了地铁、地铁、地铁\n3.「关于」新增应用商店评分入口，你们知道怎么做\n4.「关于」还加入了GitHub地址，情怀+1s\n5.全新的底层适配框架，优化更多机型", "开始", "取消", "去商店", false);
                                cleanDialog.dismiss();
                            }
                        }
                    }
                });
            }

        } else {
            adddevice_cancel.setVisibility(View.GONE);
            adddevice_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    cleanDialog.dismiss();
                }
            });
        }

    }

    /**
     * Scans the installed packages for one store package name, ignoring case, and returns true on
     * the first match; an empty list gives false.
     */
    public boolean isMobile_spExist() {
        PackageManager manager = this.getPackageManager();
        List<PackageInfo> pkgList = manager.getInstalledPackages(0);
        for (int i = 0; i < pkgList.size(); i++) {
            PackageInfo pI = pkgList.get(i);
            if (pI.packageName.equalsIgnoreCase("com.tencent.android.qqdownloader")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 比较版本号的大小
     *
     * @param version1
     * @param version2
     * @return verTag 0代表相等，1代表version1大于version2，-1代表version1小于version2
     */
    public static int compareVersion(String version1, String version2) {
        // Identical strings return 0 before any parsing. Every other input is split on dots, and
        // each segment has to parse as an int.
        if (version1.equals(version2)) {
            return 0;
        }
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        Log.d("HomePageActivity", "version1Array==" + version1Array.length);
        Log.d("HomePageActivity", "version2Array==" + version2Array.length);
        int index = 0;
        int minLen = Math.min(version1Array.length, version2Array.length);
        int diff = 0;
        Log.d("HomePageActivity", "verTag2=2222=" + version1Array[0]);

        // Stops at the first segment pair whose difference is not zero and leaves that difference
        // in diff; "2.3.1" against "2.4" stops at index 1 with diff -1.
        while (index < minLen
                && (diff = Integer.parseInt(version1Array[index])
                - Integer.parseInt(version2Array[index])) == 0) {
            index++;
        }
        if (diff == 0) {
            for (int i = index; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) > 0) {
                    return 1;
                }
            }
            for (int i = index; i < version2Array.length; i++) {
                if (Integer.parseInt(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            // Only the sign of diff matters, so "1.10" against "1.9" returns 1 because 10 - 9 is
            // positive.
            return diff > 0 ? 1 : -1;
        }
    }

    /**
     * Acts only when the "Refresh" extra equals "true"; broadcasts without that extra, such as the
     * system connectivity action this receiver also gets, return early.
     */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String spa_time_intent = intent.getStringExtra("Refresh");
            if (StringUtils.isEmpty(spa_time_intent)) {
                return;
            }
            if (spa_time_intent.equals("true")) {
                // Refreshes the service mode, rereads servertype into the static field, then
                // requests the version check with the API path for that server type; the "check"
                // flag in first is set false after either request.
                p.getServiceMode(ShowActivity.this);
                first.getBoolean("check", false);
                servertype = Utils.getInstance().getSERVERTYPE((ShowActivity.this));
                if (servertype == 1) {
                    p.getVersionControl(ShowActivity.this, enAPPUtils.getCoreData(ShowActivity.this).getUser_Name(), "/telnelio/api/client/clusters/v2/versionControl/last/android-v" + VersionCodeUtil.getVersionName(ShowActivity.this));
                    first.edit().putBoolean("check", false).commit();
                } else if (2 == servertype) {
                    p.getVersionControlTwo(ShowActivity.this, enAPPUtils.getCoreData(ShowActivity.this).getUser_Name(), "/enclient/api/users/pkgRelease/latest?basicType=Basic&type=android");
                    first.edit().putBoolean("check", false).commit();
                }
            }
        }
    }


    /**
     * Restarts the tunnel when the NETWORK_POLICY extra matches, at most once within each 5000 ms
     * window as decided by isFastClick.
     */
    class LocalGateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String gateway_intent = intent.getStringExtra("NETWORK_POLICY");
            Log.i("refreshrefresh", "onReceive: " + gateway_intent);
            if (gateway_intent.equals("NETWORK_POLICY")) {
                if (isFastClick()) {
                    EnSDK.getInstance().EnSDK_STOPTUNNEL_v3(ShowActivity.this);
                    // Waits 2000 ms between stopping the tunnel and reopening it, without blocking
                    // the thread that delivers the broadcast.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EnSDK_TWO.getInstance().EnSDK_REOPENTUNNEL(ShowActivity.this, new CallBack<ResultTunBean>() {
                                @Override
                                public void cack(ResultTunBean resultTunBean) {
                                }
                            });
                        }
                    }, 2000);

                }
            }
        }
    }

    class ShowMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the two exact values change the dot; any other value leaves it as it is.
            String gateway_intent = intent.getStringExtra("SHOW_MESSAGE_RED");
            if (gateway_intent.equals("SHOW_MESSAGE_NOREAD")) {
                count_iv.setVisibility(View.VISIBLE);
            } else if (gateway_intent.equals("SHOW_MESSAGE_READ")) {
                count_iv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both are static, so the 5000 ms window is shared by every instance.
     */
    private static final int MIN_CLICK_DELAY_TIME = 5000;
    private static long lastClickTime;

    /**
     * Returns true only when at least 5000 ms have passed since the previous call, and it records
     * the current time on every call, so calls spaced under 5000 ms keep returning false. The
     * first call returns true because lastClickTime starts at 0; calls at t, t+3000 and t+8000
     * give true, false, true.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    /**
     * Goes to the home screen instead of finishing, so the activity stays alive and its receivers
     * stay registered.
     */
    @Override
    public void onBackPressed() {
        Intent home = new Intent();
        home.setAction(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    /**
     * Each tab has a container id and an icon id that map to the same page; the page listener then
     * calls select, so the highlight follows the page change.
     */
    @OnClick({R.id.net_gate_btn, R.id.work_btn, R.id.home_btn, R.id.center_btn, R.id.my_btn
            , R.id.net_gate_iv, R.id.work_iv, R.id.home_iv, R.id.center_iv, R.id.my_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.net_gate_btn:
            case R.id.net_gate_iv:
                viewPager.setCurrentItem(0);
                break;
            case R.id.work_btn:
            case R.id.work_iv:
                viewPager.setCurrentItem(1);
                break;
            case R.id.home_btn:
            case R.id.home_iv:
                viewPager.setCurrentItem(2);
                break;
            case R.id.center_btn:
            case R.id.center_iv:
                viewPager.setCurrentItem(3);
                break;
            case R.id.my_btn:
            case R.id.my_iv:
                viewPager.setCurrentItem(4);
                break;
        }
    }

    /**
     * Only onPageSelected changes the UI; the other two callbacks just print the scroll state and
     * the offset.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int p1) {
            // 0, 1 and 2 are the ViewPager idle, dragging and settling states.
            switch (p1) {
                case 0:
                    System.out.println("onPageScrollStateChanged==SCROLL_STATE_IDLE==空闲状态");
                    break;
                case 1:
                    System.out.println("onPageScrollStateChanged==SCROLL_STATE_DRAGGING==正在滑动");
                    break;
                case 2:
                    System.out.println("onPageScrollStateChanged==SCROLL_STATE_SETTLING==自然沉降");
                    break;
            }
        }

        @Override
        public void onPageScrolled(int page, float percent, int px) {
            System.out.println("onPageScrolled==滑动中==滑动前页面位置是：" + page);
        }

        @Override
        public void onPageSelected(int page) {
            System.out.println("onPageSelected==滑动后==页面停留位置是：" + page);
            select(page);
        }
    }

    /**
     * Highlights the tab at index and resets the other tabs to gray with their normal drawables;
     * the home tab has no label, so only its background changes. An index outside 0 to 4 changes
     * nothing.
     */
    public void select(int index) {
        if (index == 0) {
            net_gate_tv.setTextColor(Color.parseColor("#3379FE"));
            net_gate_iv.setBackgroundResource(R.drawable.net_gate_check);
            workTv.setTextColor(Color.GRAY);
            workiv.setBackgroundResource(R.drawable.work);
            homeIv.setBackgroundResource(R.drawable.home);
            center_tv.setTextColor(Color.GRAY);
            center_iv.setBackgroundResource(R.drawable.center);
            myTv.setTextColor(Color.GRAY);
            myIv.setBackgroundResource(R.drawable.my);
            // Selecting the gateway page also broadcasts VPN_CONNECT_SHOW to its listeners.
            Intent connect_intent = new Intent();
            connect_intent.putExtra("vpn_connect", "vpn_connect");
            connect_intent.setAction("VPN_CONNECT_SHOW");
            BroadCastManager.getInstance().sendBroadCast(ShowActivity.this, connect_intent);
        } else if (index == 1) {
            net_gate_tv.setTextColor(Color.GRAY);
            net_gate_iv.setBackgroundResource(R.drawable.net_gate);
            workTv.setTextColor(Color.parseColor("#3379FE"));
            workiv.setBackgroundResource(R.drawable.work_check);
            homeIv.setBackgroundResource(R.drawable.home);
            center_tv.setTextColor(Color.GRAY);
            center_iv.setBackgroundResource(R.drawable.center);
            myTv.setTextColor(Color.GRAY);
            myIv.setBackgroundResource(R.drawable.my);
        } else if (index == 2) {
            net_gate_tv.setTextColor(Color.GRAY);
            net_gate_iv.setBackgroundResource(R.drawable.net_gate);
            workTv.setTextColor(Color.GRAY);
            workiv.setBackgroundResource(R.drawable.work);
            homeIv.setBackgroundResource(R.drawable.home_check);
            center_tv.setTextColor(Color.GRAY);
            center_iv.setBackgroundResource(R.drawable.center);
            myTv.setTextColor(Color.GRAY);
            myIv.setBackgroundResource(R.drawable.my);

        } else if (index == 3) {
            net_gate_tv.setTextColor(Color.GRAY);
            net_gate_iv.setBackgroundResource(R.drawable.net_gate);
            workTv.setTextColor(Color.GRAY);
            workiv.setBackgroundResource(R.drawable.work);
            homeIv.setBackgroundResource(R.drawable.home);
            center_tv.setTextColor(Color.parseColor("#3379FE"));
            center_iv.setBackgroundResource(R.drawable.center_check);
            myTv.setTextColor(Color.GRAY);
            myIv.setBackgroundResource(R.drawable.my);
        } else if (index == 4) {
            net_gate_tv.setTextColor(Color.GRAY);
            net_gate_iv.setBackgroundResource(R.drawable.net_gate);
            workTv.setTextColor(Color.GRAY);
            workiv.setBackgroundResource(R.drawable.work);
            homeIv.setBackgroundResource(R.drawable.home);
            center_tv.setTextColor(Color.GRAY);
            center_iv.setBackgroundResource(R.drawable.center);
            myTv.setTextColor(Color.parseColor("#3379FE"));
            myIv.setBackgroundResource(R.drawable.my_check);
            // Unlike the broadcast in successReadAllPage, this Examine_MSG broadcast carries no
            // count extras.
            Intent examin_intent = new Intent();
            examin_intent.putExtra("mqtt_msg", "Examine_MSG");
            examin_intent.setAction("Examine_MSG");
            BroadCastManager.getInstance().sendBroadCast(this, examin_intent);
        }
    }

    /**
     * Passed to each ProgressSubscriber created for getVersionAPK and getVersionAPKTwo; both
     * callbacks are empty, so the request result is not used here.
     */
    SubscriberOnNextListener getVersionAPK = new SubscriberOnNextListener<GenerateKeyResult>() {
        @Override
        public void onNext(GenerateKeyResult generateKeyResult) {
        }

        @Override
        public void onResComplete() {
        }

    };


}
