/*
 * Hosts the three-tab main screen: it builds three fragments into a pager and keeps the tab icons
 * and labels in step with the page shown. On creation it stops the MQTT service and starts it
 * again once the server has answered a POST carrying the user id and device id, storing the
 * returned JSON in GlobalVars first. Local broadcasts ask for a version check, which can end in an
 * update prompt, or toggle an unread-message badge. Tunnel events arriving through EventBus become
 * VPN status broadcasts, a cleared virtual IP or a forced logout. The receivers registered in
 * initView are released in onsonDestory.
 */
package com.Telnelio.EnUES.view.activity_v3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.UserInfo;
import com.Telnelio.EnUES.model.bean.NoReadAllPageBean;
import com.Telnelio.EnUES.model.bean.NoTunnelBean;
import com.Telnelio.EnUES.model.bean.VersionControlBeanTwo;
import com.Telnelio.EnUES.model.progress.ProgressDialogCountHandler;
import com.Telnelio.EnUES.model.progress.ProgressDialogHandler;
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
import com.Telnelio.EnUES.model.utils.NoSwipeViewPager;
import com.Telnelio.EnUES.model.utils.VersionCodeUtil;
import com.Telnelio.EnUES.presenter.Show_v3Presenter;
import com.Telnelio.EnUES.view.activity.BaseRemenBerPassword;
import com.Telnelio.EnUES.view.activity.Login_Activity;
import com.Telnelio.EnUES.view.adapter.MFragmentPagerAdapter;
import com.Telnelio.EnUES.view.fragment.Show_v3Fragment.Information_v3Fragment;
import com.Telnelio.EnUES.view.fragment.Show_v3Fragment.Mine_v3Fragment;
import com.Telnelio.EnUES.view.fragment.Show_v3Fragment.Workbench_v3Fragment;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.api.CallBack;
import com.Telnelio.TunnelSdk.api.RequestCallBack;
import com.Telnelio.TunnelSdk.prenser.EnSDK;
import com.Telnelio.TunnelSdk.prenser.EnSDK_TWO;
import com.Telnelio.TunnelSdk.utils.Bean.LoginOutBean;
import com.Telnelio.TunnelSdk.utils.Bean.ReceiveBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.MQTTIDBean;
import com.Telnelio.EnUES.model.bean.VirtualipBean;
import com.Telnelio.TunnelSdk.utils.Param.VirtualipParam;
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
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Show_v3Activity extends BaseRemenBerPassword<Show_v3Presenter> implements IHomeView.setShowV3data {


    /**
     * Filled by InitFragment in pager order: index 0 home, 1 workbench, 2 mine. select and
     * onViewClicked rely on these same indices.
     */
    private ArrayList<Fragment> fragmentArrayList;
    private Information_v3Fragment homeFragment;

    private Mine_v3Fragment mineFragment;


    private Workbench_v3Fragment workbenchFragment;

    private FragmentManager fragmentManager;
    private UpdateUtil updateUtil;
    private CustomerDialog cleanDialog;

    @BindView(R.id.fl_place_top_layout)
    NoSwipeViewPager viewPager;
    int tabIndex = 0;


    private LocalReceiver mReceiver;
    private NetworkConnectChangedReceiver networkConnectChangedReceiver;
    /**
     * One intent with action VPN_CHECK, created in initView and reused by TunelListen. Its
     * "vpn_check" extra is overwritten before each send, so only the latest on/off value goes out.
     */
    Intent intent_vpn_check;
    @BindView(R.id.home_iv)
     NestedRadioLayout homeiv;
    @BindView(R.id.count_iv)
     ImageView count_iv;
    @BindView(R.id.work_iv)
    NestedRadioLayout workiv;
    @BindView(R.id.mine_iv)
     NestedRadioLayout mineiv;
    @BindView(R.id.home_btn)
    TextView homeTv;
    @BindView(R.id.work_btn)
    TextView workTv;
    @BindView(R.id.mine_btn)
    TextView mineTv;
    public boolean connect_flag;
    private SharedPreferences first;
    private SharedPreferences firstStartApp;
    private Unbinder bind;
    private SharedPreferences.Editor thirdpartydit;//第三方登录
    private SharedPreferences thirdPartyLoginSp;
    SharedPreferences check_sp;
    private SharedPreferences mqtt_success;
    private SharedPreferences baseUrlSp;
    private SharedPreferences name;
    private SharedPreferences mqtt_connect;

    /**
     * Window in milliseconds that isFastClick measures against the previous call.
     */
    private static final int MIN_CLICK_DELAY_TIME = 5000;
    /**
     * Static, so every instance of this activity shares it. It starts at 0, which makes the first
     * isFastClick call return true.
     */
    private static long lastClickTime;

    @Override
    protected Show_v3Presenter setPresenter() {
        return new Show_v3Presenter();
    }

    @Override
    protected void onsonDestory() {
        ProgressDialogCountHandler.dismissProgressDialog();
        ProgressDialogHandler.dismissProgressDialog();
        ProgressSubscriber.dismissProgressDialog();

        //取消广播
        BroadCastManager.getInstance().unregisterReceiver(this, mReceiver);
        BroadCastManager.getInstance().unregisterReceiver(this, showMessageReceiver);
        // mReceiver was registered twice in initView, once with BroadCastManager and once with the
        // context itself, so each registration is released separately.
        unregisterReceiver(mReceiver);
        // Hands back the receiver that EnSDK_NETWORKCHANGES returned in initView.
        EnSDK.getInstance().EnSDK_NETWORKCHANGESLOGOUT(this, networkConnectChangedReceiver);
        EventBus.getDefault().unregister(this);

        viewPager.clearOnPageChangeListeners();
        //解绑 ButterKnife
        if (Objects.nonNull(bind)) bind.unbind();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_show_v3;
    }

    @Override
    protected void initdata() {

    }
    /**
     * Handles the version-check reply. An update prompt is shown only when the download URL is
     * non-empty and compareVersion says the installed version is older. For example, installed
     * "2.3.1" against server "2.4" gives 3 - 4 = -1 in the second segment.
     */
    SubscriberOnNextListener successVersionControlBean = new SubscriberOnNextListener<VersionControlBeanTwo>() {
        @Override
        public void onNext(VersionControlBeanTwo bean) {
            if (bean.getData() == null) {
                return;
            }
            String appVersionId = VersionCodeUtil.getVersionName(Show_v3Activity.this);
            String newAppVersionId = bean.getData().getVersion();
            String newAppUrl = bean.getData().getDownloadUrl();
            String content = bean.getData().getDescription();
            if (!StringUtils.isEmpty(newAppUrl)) {
                if (compareVersion(appVersionId, newAppVersionId) == -1) {
                    String defaultContent = getString(R.string.Version_check) + "：\n"
                            + "- " + getString(R.string.Adapt_to_the_latest_service_environment) + "\n" +
                            "- " + getString(R.string.Optimize_the_user_experience) + "\n" +
                            "- " + getString(R.string.Optimized_version_stability) + "\n" +
                            "- " + getString(R.string.Some_known_problems_have_been_solved);
                    // An empty server description is replaced by a bullet list built from string
                    // resources. The force-update flag is passed through unchanged in both
                    // branches.
                    if (content.length() == 0) {
                        EnAPPUtils.getInstance().UpdateAppUtils(newAppUrl, getString(R.string.latest_version) + " " + bean.getData().getSoftName() + " -" + newAppVersionId, defaultContent, bean.getData().isForceUpdate());
                    } else {
                        EnAPPUtils.getInstance().UpdateAppUtils(newAppUrl, getString(R.string.latest_version) + " " + bean.getData().getSoftName() + " -" + newAppVersionId, content, bean.getData().isForceUpdate());
                    }
                }
            }
        }

        @Override
        public void onResComplete() {
        }

    };

    @Override
    protected void initView() {


        EnSDK_TWO.getInstance().EnSDK_RECONNECTION(true);
        check_sp = getSharedPreferences("manamagerCheckmanamagerCheck", MODE_PRIVATE);

        thirdPartyLoginSp = getSharedPreferences("as", MODE_PRIVATE);
        mqtt_success = getSharedPreferences("mqtt_type_socket", MODE_PRIVATE);
        // The receiver returned here is kept so onsonDestory can hand it back to EnSDK.
        networkConnectChangedReceiver = EnSDK.getInstance().EnSDK_NETWORKCHANGES(this);

        // LocalReceiver is registered with BroadCastManager and also with the context, and the
        // context filter also carries the connectivity-change action. Its onReceive still acts
        // only on a "Refresh" extra equal to "true".
        IntentFilter filters = new IntentFilter();
        filters.addAction("RefreshAll");
        mReceiver = new LocalReceiver();
        BroadCastManager.getInstance().registerReceiver(this, mReceiver, filters);
        filters.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mReceiver, filters);

        IntentFilter filter = new IntentFilter();
        filter.addAction("Message_SHOW_MESSAGE");
        showMessageReceiver = new ShowMessageReceiver();
        BroadCastManager.getInstance().registerReceiver(this, showMessageReceiver, filter);


        GlobalVars.getInstance().setUserName(enAPPUtils.getCoreData(this).getAccount());
        String check = getSharedPreferences("manamagerCheck", MODE_PRIVATE).getString("check", "");
        enAPPUtils.LOG_Show("checkr", "initView: " + check.toString());
        GlobalVars.getInstance().setTunnelText("");
        baseUrlSp = getSharedPreferences("jzz", MODE_PRIVATE);
        name = getSharedPreferences("name", MODE_PRIVATE);
        firstStartApp = getSharedPreferences("firstStartApp", MODE_PRIVATE);
        // Set to true while this screen is in use. startLoginActivity writes false to the same key
        // on logout.
        firstStartApp.edit().putBoolean("check", true).commit();
        String dressBaseUrl = baseUrlSp.getString("dressBaseUrl", "");
        GlobalVars.getInstance().setBaseUrl(dressBaseUrl);
        first =getSharedPreferences("first", MODE_PRIVATE);
        bind = ButterKnife.bind(this);
        InitFragment();
        viewPager.setAdapter(new MFragmentPagerAdapter(fragmentManager, fragmentArrayList));
        // With three pages, a limit of 3 is at least pages minus one, so no fragment is destroyed
        // when the tabs switch.
        viewPager.setOffscreenPageLimit(3);
        // Styles the home tab to match page 0, which setCurrentItem shows next.
        select(0);
        viewPager.setCurrentItem(0);
        viewPager.setCanSwipe(false);

        UserInfo userInfo = CommonUtils.getTouchInfo(this);
        String myurl = baseUrlSp.getString("dressBaseUrl", "");
        String mypwd = name.getString("password", "");
        String myuser = name.getString("username", "");
        //兼容指纹信息，检测信息是否改变
        if (!(myurl.equals(userInfo.getServerIp()) && myuser.equals(userInfo.getUserName()) && mypwd.equals(userInfo.getPwd()))) {
            CommonUtils.setTouchInfo(this, new UserInfo());
        }
        intent_vpn_check = new Intent();
        intent_vpn_check.setAction("VPN_CHECK");
    }


    /**
     * Posts the scan user id and this device's unique id to the MQTT endpoint. On HTTP 200 the
     * JSON reply goes into GlobalVars before MyMqttService is started. Any other status does
     * nothing, and a network failure is only logged.
     */
    public void Mqtt_Connect() {

        String scan_userid = GlobalVars.getInstance().getScan_userid();
        String uniqueID = Utils.getInstance().getUniqueID(this);
        MQTTIDBean mqttidBean = new MQTTIDBean();
        mqttidBean.setUserId(scan_userid);
        mqttidBean.setFeatureCode(uniqueID);
        Resquest.getInstance().HttpReq1Controller(this, HttpCode.API_MQTT.desc(), "POST", mqttidBean, new RequestCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.i("连接", "onFailure: " + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response, String json) {
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                if (response.code() == 200) {
                    Log.i("lint", "启动服务 MyMqttService: " + json);

                    GlobalVars.getInstance().setMQTT_JSON(json);
                    MyMqttService.startService(Show_v3Activity.this);


                }
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        });

    }


    @Override
    public void successReadAllPage(NoReadAllPageBean noReadAllPageBean) {
        if ("200".equals(noReadAllPageBean.getCode())) {
            Intent intent = new Intent();
            for (int i = 0; i < noReadAllPageBean.getData().size(); i++) {
                if (noReadAllPageBean.getData().get(i).getType() == 99) {
                    intent.putExtra("message_count_all", noReadAllPageBean.getData().get(i).getCount());
                }
                if (noReadAllPageBean.getData().get(i).getType() == 2) {
                    intent.putExtra("message_count_examin", noReadAllPageBean.getData().get(i).getCount());
                }
                if (noReadAllPageBean.getData().get(i).getType() == 0) {
                    intent.putExtra("message_count_gong", noReadAllPageBean.getData().get(i).getCount());
                }
            }

            intent.putExtra("mqtt_msg", "Examine_MSG");
            intent.setAction("Examine_MSG");
            BroadCastManager.getInstance().sendBroadCast(this, intent);
        } else {
            Toast.makeText(this, noReadAllPageBean.getMessages(), Toast.LENGTH_SHORT).show();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TunelListen(ReceiveBean.TunnelListen eventtBean) {
        Log.i("TunnelListen_eventtBean", "TunelListen: " + eventtBean.getCode() + "----" + eventtBean.getMycontent() + "----" + isFinishing());
        if (isFinishing()) {
            return;
        }

        // A started tunnel sends vpn_check_off plus a GATEWAY_SERVER broadcast so that listeners
        // refresh their gateway state.
        if (eventtBean.getMycontent().equals(HttpCode.START_SERVICE.desc())) {
            intent_vpn_check.putExtra("vpn_check", "vpn_check_off");
            BroadCastManager.getInstance().sendBroadCast(this, intent_vpn_check);
            Intent intent = new Intent();
            intent.putExtra("GATEWAY_SERVER", "GATEWAY_SERVER");
            intent.setAction("GATEWAY_SERVER");
            BroadCastManager.getInstance().sendBroadCast(this, intent);

        }
        if (eventtBean.getMycontent().equals(HttpCode.SERVICE_OUT.desc())) {
            ToastUtils.showMessage(this, "检测无流量关闭隧道");
        }
        if (eventtBean.getMycontent().equals(HttpCode.STOP_SERVICE_ERROR.desc())
                || eventtBean.getMycontent().equals(HttpCode.NO_RULUES.desc())
                || eventtBean.getMycontent().equals(HttpCode.STOP_SERVICE_EXCEPTION.desc())
                || eventtBean.getMycontent().equals(HttpCode.SETUP_FAILED_VIRTUAL_CARD.desc())
                || eventtBean.getMycontent().equals(HttpCode.STOP_TUNNEL.desc())

        ) {


            // Posted sticky, so a subscriber that registers later still receives the no-rules
            // event.
            if (eventtBean.getMycontent().equals(HttpCode.NO_RULUES.desc())) {
                EventBus.getDefault().postSticky(new NoTunnelBean(HttpCode.NO_RULUES.code(), HttpCode.NO_RULUES.desc()));
            }
            // Every stop or failure content in this group sends vpn_check_on, sends GATEWAY_SERVER
            // and clears the virtual IP.
            intent_vpn_check.putExtra("vpn_check", "vpn_check_on");
            BroadCastManager.getInstance().sendBroadCast(this, intent_vpn_check);

            Intent intent = new Intent();
            intent.putExtra("GATEWAY_SERVER", "GATEWAY_SERVER");
            intent.setAction("GATEWAY_SERVER");
            BroadCastManager.getInstance().sendBroadCast(this, intent);

            clearVirtualIp();
        }
        // This check uses contains rather than equals, so any content that includes the
        // start-failed text logs the user out. Every other event, including those handled above,
        // still has its code passed to ResponseCode, so a listed code there can also force a
        // logout.
        if (eventtBean.getMycontent().contains(HttpCode.SERVICE_START_FAILED.desc())) {
            startLoginActivity();
            GlobalVars.getInstance().setRelogin("0");
            ToastUtils.showMessage(this, "零信任通道重连失败退出登录");
        } else {
            ResponseCode(eventtBean.getCode(), eventtBean.getMycontent());


        }

    }

    /**
     * 清除虚拟ip
     */
    public void clearVirtualIp() {
        // Sends empty IPv4 and IPv6 values through Control_Two. The callback result is ignored.
        VirtualipParam virtualipParam = new VirtualipParam();
        virtualipParam.setVirtualIp("");
        virtualipParam.setVirtualIpV6("");
        Control_Two.getInstance().getVirtualip(this, virtualipParam, new CallBack<VirtualipBean>() {
            @Override
            public void cack(VirtualipBean cack) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any running MQTT service is stopped first, so it is only started again after
        // Mqtt_Connect gets a successful reply.
        MyMqttService.stopService(this);
        Mqtt_Connect();
    }

    @Override
    public void onResume() {
        // Runs on each return to the foreground: it resets HttpMethods.logout to 0 and sets the
        // SDK state to 1.
        super.onResume();
        HttpMethods.logout = 0;
        EnSDK_TWO.getInstance().EnSDK_STATE(1);
    }

    /**
     * Maps server codes to a forced logout. "302" logs out silently, the listed codes log out and
     * show the message, and any other code is ignored. key must not be null, because a switch on a
     * null String throws NullPointerException.
     */
    public void ResponseCode(String key, String message) {
        switch (key) {
            case "302":
                startLoginActivity();
                GlobalVars.getInstance().setRelogin("0");
                break;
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
            case "404":
            case "503":
                startLoginActivity();
                GlobalVars.getInstance().setRelogin("0");
                ToastUtils.showMessage(this, message);
                break;

        }
    }

    /**
     * Forced-logout sequence: stop listening and stop the tunnel, mark the login count, clear the
     * firstStartApp flag and request logout with the result ignored. It then clears cookies, core
     * data, watermarks, error messages and the remembered third-party login values. Only after
     * that are all activities finished and the login screen opened.
     */
    public void startLoginActivity() {

        GlobalVars.getInstance().setRelogin("0");
        EnSDK_TWO.getInstance().EnSDK_LISTENINGTOCANCELLATION(this);
        EnSDK.getInstance().EnSDK_STOPTUNNEL(this);
        GlobalVars.getInstance().setLogin_count("login");
        getSharedPreferences("firstStartApp", MODE_PRIVATE).edit().putBoolean("check", false).commit();

        EnSDK_TWO.getInstance().EnSDK_LOGINOUT(this, new CallBack<LoginOutBean>() {
            @Override
            public void cack(LoginOutBean cack) {

            }
        });
        enAPPUtils.clearCookie(this);
        enAPPUtils.clearCoreData(this);

        GlobalVars.getInstance().getWatermarkBeanList().clear();
        enAPPUtils.clearErrorMessage(this);

        //清除飞书记住密码
        EditSPUtils.getInstance().search(thirdPartyLoginSp, "feishucode", "");
        //清空企业微信记住密码
        EditSPUtils.getInstance().search(thirdPartyLoginSp, "wechatens", "");
        //清空个人微信记住密码
        EditSPUtils.getInstance().search(thirdPartyLoginSp, "wechat", "");
        //清空钉钉记住密码
        EditSPUtils.getInstance().search(thirdPartyLoginSp, "dingding", "");

        ActivityManagerUtils.getInstance().finishAllActivity();
        Intent intent1 = new Intent(this, Login_Activity.class);
        startActivity(intent1);
    }


    ShowMessageReceiver showMessageReceiver;


    //广播接收最新版本api
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String messgae = intent.getStringExtra("Refresh");
            if (!StringUtils.isEmpty(messgae)) {
                if (messgae.equals("true")) {
                    p.getVersionControl(Show_v3Activity.this, new ProgressSubscriber(successVersionControlBean, R.string.loading, Show_v3Activity.this), enAPPUtils.getCoreData(Show_v3Activity.this).getUser_Name(), "/enclient/api/users/pkgRelease/latest?basicType=Basic&type=android");
                    first.edit().putBoolean("check", false).commit();
                }
            }
        }
    }

    /**
     * Shows the badge for SHOW_MESSAGE_NOREAD and hides it for SHOW_MESSAGE_READ. Any other value
     * leaves the badge as it is.
     */
    class ShowMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String mqtt_msg = intent.getStringExtra("SHOW_MESSAGE_RED");
            if (mqtt_msg.equals("SHOW_MESSAGE_NOREAD")) {
                count_iv.setVisibility(View.VISIBLE);
            } else if (mqtt_msg.equals("SHOW_MESSAGE_READ")) {
                count_iv.setVisibility(View.GONE);

            }

        }
    }





    //判断app版本大小
    public static int compareVersion(String version1, String version2) {
        if (version1.equals(version2)) {
            return 0;
        }
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        Log.d("HomePageActivity", "version1Array==" + version1Array.length);
        Log.d("HomePageActivity", "version2Array==" + version2Array.length);
        int minVal = Math.min(version1Array.length, version2Array.length);
        int index = 0;
        int diff = 0;
        Log.d("HomePageActivity", "verTag2=2222=" + version1Array[0]);
        // Stops at the first segment that differs, leaving diff nonzero. For "1.10" against "1.9",
        // 10 - 9 = 1, so the result is 1.
        while (index < minVal &&
                (diff = Integer.parseInt(version1Array[index]) - Integer.parseInt(version2Array[index])) == 0) {
            index++;
        }
        // When the shared prefix is equal, any leftover nonzero segment makes its side larger.
        // "1.2" against "1.2.0" returns 0, but "1.2" against "1.2.1" returns -1.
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
            return diff > 0 ? 1 : -1;
        }
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        //意图的动作   homekey
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @OnClick({R.id.home_iv, R.id.home_btn, R.id.work_iv, R.id.work_btn, R.id.mine_iv, R.id.mine_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_iv:
            case R.id.home_btn:
                viewPager.setCurrentItem(0);
                select(0);
                break;
            case R.id.work_iv:
            case R.id.work_btn:
                viewPager.setCurrentItem(1);
                select(1);
                break;
            case R.id.mine_iv:
            case R.id.mine_btn:
                viewPager.setCurrentItem(2);
                select(2);
                break;
        }


    }

    public void select(int pos) {
        // Pages 1 and 2 show a network-error toast when offline, but the tab is still selected.
        if (pos == 1 || pos == 2) {
            if (!enAPPUtils.NetManager(Show_v3Activity.this)) {
                enAPPUtils.Toast_NetError(Show_v3Activity.this);
            }
        }
        if (pos == 0) {
            homeTv.setTextColor(Color.parseColor("#3379FE"));
            homeiv.setBackgroundResource(R.mipmap.v3_home_yes);
            workTv.setTextColor(Color.GRAY);
            workiv.setBackgroundResource(R.mipmap.v3_work_no);
            mineTv.setTextColor(Color.GRAY);
            mineiv.setBackgroundResource(R.mipmap.v3_mine_no);
        } else if (pos == 1) {
            homeTv.setTextColor(Color.GRAY);
            homeiv.setBackgroundResource(R.mipmap.v3_home_no);
            workTv.setTextColor(Color.parseColor("#3379FE"));
            workiv.setBackgroundResource(R.mipmap.v3_work_yes);
            mineTv.setTextColor(Color.GRAY);
            mineiv.setBackgroundResource(R.mipmap.v3_mine_no);

        } else if (pos == 2) {
            homeTv.setTextColor(Color.GRAY);
            homeiv.setBackgroundResource(R.mipmap.v3_home_no);
            workTv.setTextColor(Color.GRAY);
            workiv.setBackgroundResource(R.mipmap.v3_work_no);
            mineTv.setTextColor(Color.parseColor("#3379FE"));
            mineiv.setBackgroundResource(R.mipmap.v3_mine_yes);

            // Each time the mine tab is selected, a device_refresh broadcast is sent. Any pos
            // outside 0 to 2 changes no styling.
            Intent intent = new Intent();
            intent.putExtra("device_refresh", "refresh");
            intent.setAction("device_refresh");
            BroadCastManager.getInstance().sendBroadCast(this, intent);


        }


    }

    /**
     * The order of the add calls sets the page index of each fragment. The support fragment
     * manager stored here is the one initView hands to the pager adapter.
     */
    private void InitFragment() {
        homeFragment = new Information_v3Fragment();
        mineFragment = new Mine_v3Fragment();
        workbenchFragment = new Workbench_v3Fragment();

        fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(homeFragment);
        fragmentArrayList.add(workbenchFragment);
        fragmentArrayList.add(mineFragment);


        fragmentManager = getSupportFragmentManager();
    }

    /**
     * 判断是否是快速双击
     */

    public static boolean isFastClick() {
        boolean flag;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        } else {
            flag = false;
        }
        lastClickTime = curClickTime;
        return flag;
    }

}
