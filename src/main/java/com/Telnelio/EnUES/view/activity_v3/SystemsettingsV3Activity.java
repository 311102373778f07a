/*
 * Runs the system settings screen. It shows the profile, the selected server area, the app
 * version, the cache size and the language, and lets the user toggle message push, clear the image
 * cache, check for updates and log out. initView sets the starting state from preferences and a
 * local database, then wires the push switch, whose handler calls a remote endpoint and starts or
 * stops MyMqttService. The profile and version results arrive in the success* callbacks, which
 * fill the views and replace the update row's click listener. Logout runs through loginOut, a
 * delayed handler message and getloginout, which clears stored session state and opens the next
 * login screen.
 */
package com.Telnelio.EnUES.view.activity_v3;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.greendao.DaoMaster;
import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.MarketUtil;
import com.Telnelio.EnUES.model.UserInfo;
import com.Telnelio.EnUES.model.bean.CoreDataBean;
import com.Telnelio.EnUES.model.bean.GenerateKeyResult;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.LanguageBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.MQTTSOCKETBEAN;
import com.Telnelio.EnUES.model.bean.PersonalBean;
import com.Telnelio.EnUES.model.bean.PersonalLoginBean;
import com.Telnelio.EnUES.model.bean.PrintUserLogBean;
import com.Telnelio.EnUES.model.bean.RememberBeanTwo;
import com.Telnelio.EnUES.model.bean.ServiceContentBean;
import com.Telnelio.EnUES.model.bean.VersionControlBean;
import com.Telnelio.EnUES.model.bean.VersionControlBeanTwo;
import com.Telnelio.EnUES.model.parameter.LoginOutParam;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.ActivityManagerUtils;
import com.Telnelio.EnUES.model.tool.CommonUtils;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.tool.OtherLoginUtils;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.UIUtils;
import com.Telnelio.EnUES.model.utils.BroadCastManager;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.model.utils.EditSPUtils;
import com.Telnelio.EnUES.model.utils.GlideCacheUtil;
import com.Telnelio.EnUES.model.utils.MyMqttService;
import com.Telnelio.EnUES.presenter.SystemsettingsPresenter;
import com.Telnelio.EnUES.view.LoadingDialog;
import com.Telnelio.EnUES.view.activity.BaseActivityWithoutPing;
import com.Telnelio.EnUES.view.activity.FingerprintActivity;
import com.Telnelio.EnUES.view.activity.LanguageActivity;
import com.Telnelio.EnUES.view.activity.Login_Activity;
import com.Telnelio.EnUES.view.activity.PhonebindingActivity;
import com.Telnelio.EnUES.view.activity.ServerSelectionActivity;
import com.Telnelio.EnUES.view.activity.WebViewActivity;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.EnUES.view.kongzueupdatesdk.v3.UpdateUtil;
import com.Telnelio.TunnelSdk.api.CallBack;
import com.Telnelio.TunnelSdk.api.RequestCallBack;
import com.Telnelio.TunnelSdk.prenser.EnSDK;
import com.Telnelio.TunnelSdk.prenser.EnSDK_TWO;
import com.Telnelio.TunnelSdk.utils.Bean.LoginOutBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.MQTTIDBean;
import com.Telnelio.EnUES.model.utils.VersionCodeUtil;
import com.Telnelio.TunnelSdk.utils.httpcode.HttpCode;
import com.Telnelio.TunnelSdk.utils.tool.MyLog;
import com.Telnelio.TunnelSdk.utils.tool.Resquest;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.prisatix.freerdpcore.entity.GlobalVars;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends BaseActivityWithoutPing with SystemsettingsPresenter as its type argument, and
 * setPresenter creates that instance. The setSystemsettings callbacks further down receive the
 * results of the requests made through p.
 */
public class SystemsettingsV3Activity extends BaseActivityWithoutPing<SystemsettingsPresenter> implements IHomeView.setSystemsettings {

    /**
     * successPersonal fills the avatar, display name, account and company views. initView sets
     * server_tv_title to the selected server area.
     */
    ImageView icon_iv;
    TextView name_tv, account_tv, location_tv, server_tv_title;
    ProgressSubscriber progressSubscriber;
    public SharedPreferences personal;
    /**
     * cleanCacheRl opens the clear-cache dialog. getVersionControlDj gets a new click listener
     * each time a version response is handled, so what a tap does depends on the latest response.
     */
    RelativeLayout cleanCacheRl,getVersionControlDj;
    TextView cleanTipsTv;
    private CustomerDialog cleanDialog;
    private SharedPreferences jzPreferences;
    TextView Language;
    /**
     * Update indicator, shown only when the server's version compares as newer than the installed
     * one.
     */
    ImageView newtp;
    private LoadingDialog loadingDialog;
    /**
     * Language choices in the fixed order Chinese, English, Japanese, German, Korean.
     * showCleanDialog reads them by index 0 to 4, so reordering this list changes which locale
     * each choice applies.
     */
    private List<LanguageBean> mDatas;

    /**
     * Download helper used when no store app can be opened. initView sets it to install the
     * package as soon as the download finishes.
     */
    private UpdateUtil updateUtil;
    TextView btv;
    /**
     * Message push switch. Its click handler reads isChecked as the state after the user's click,
     * not before.
     */
    CheckBox manamagerCheck;
    TextView version_tv_title;

    /**
     * Static flag that is true between onResume and onPause, so other classes can read it without
     * a reference to the activity.
     */
    public static boolean isForeground = false;
    /**
     * Stores the key check as "1" or "0" for the push switch. initView restores the switch from
     * it, and every push outcome rewrites it.
     */
    private SharedPreferences check;
    private Unbinder bind;
    /**
     * Preferences file mqtt_type_socket. In this class only the switch-off path writes to it; the
     * request callbacks write their status into check instead.
     */
    private SharedPreferences mqtt_success;
    /**
     * File "as", which holds the third-party login authorizations that getloginout blanks on
     * logout.
     */
    private SharedPreferences thirdPartyLoginPreferences;
    RelativeLayout porsen;
    private MessageReceiver mMessageReceiver;
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * The action MessageReceiver listens for. Matching intents carry KEY_MESSAGE and KEY_EXTRAS
     * string extras.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.Telnelio.sdp.MESSAGE_RECEIVED_ACTION";


    /**
     * Request code passed with every storage permission request made from the update row.
     */
    public static final int EXTERNAL_STORAGE_REQ_CODE = 10;

    /**
     * Server area row; initdata makes a tap open server selection.
     */
    RelativeLayout spa;
    public void back(View view) {
        finish();
    }

    /**
     * 个人设置按钮
     *
     * @param view
     */
    public void onClick_Porsen(View view) {
        enAPPUtils.startActivity(this, PorsenV3Activity.class);
    }

    /**
     * Sets up the screen in a fixed order: preferences, core data, update helper, receiver, cache
     * size, switch state, selected server and version text, and last the push switch handler. It
     * also sends the version query, so the update row has no listener from this screen until a
     * version response is handled.
     */
    @Override
    protected void initView() {
        enAPPUtils.setWindowManager(this);
        // personal holds the PersonalLogin list that successPersonal appends to.
        personal = getSharedPreferences("personal", Context.MODE_PRIVATE);
        thirdPartyLoginPreferences = getSharedPreferences("as", Context.MODE_PRIVATE);
        //数据初始化
        enAPPUtils.loadInit(this);
        //获取账号登录的doc内容
        CoreDataBean coreDataBean = enAPPUtils.getCoreData(this);
        //初始化Butter Knife
        bind = ButterKnife.bind(this);
        updateUtil = new UpdateUtil(this);
        updateUtil.setInstallWhenDownloadFinish(true);
        //注册消息广播接收器
        registerMessageReceiver();

        // Shows the image loader's current disk cache size. The clear-cache dialog later sets this
        // label to 0.0B.
        cleanTipsTv.setText(GlideCacheUtil.getInstance().getCacheSize(this));

        // check holds the saved switch choice. mqtt_success is opened here for the switch-off
        // path.
        check = getSharedPreferences("manamagerCheckmanamagerCheck", MODE_PRIVATE);
        mqtt_success = getSharedPreferences("mqtt_type_socket", MODE_PRIVATE);

        String check1 = check.getString("check", "");
        Log.e("check2", "initView: "+check1.toString() );
        p.getVersionControlTwo(this,coreDataBean.getUser_Name(),"/enclient/api/users/pkgRelease/latest?basicType=Basic&type=android");
        // The switch is first set from the live connection status: it is checked only when the
        // status text equals 连接成功 exactly.
        String station = GlobalVars.getInstance().getMQTT_CONNECT_TYPE();
        if (!StringUtils.isEmpty(station)&&station.equals("连接成功")){
            manamagerCheck.setChecked(true);
        }else {
            manamagerCheck.setChecked(false);
        }

        // A saved choice then overrides the status: "1" checks the box, "0" unchecks it, and an
        // empty or other value keeps the status-based state. Example: the status reads connected
        // but "0" is saved, so the switch ends up off.
        if (check1.equals("1")) {
            manamagerCheck.setChecked(true);
        } else if (check1.equals("0")) {
            manamagerCheck.setChecked(false);
        }
        //设置选择服务器的文件显示
        //查询数据
        List<ServiceContentBean> serviceContentBeans = DaoMaster.newDevSession(this, "serverSelect.db").getServiceContentBeanDao().queryBuilder().list();
        for (int i = 0; i < serviceContentBeans.size(); i++) {
            if (serviceContentBeans.get(i).getSelect() == true) {
                server_tv_title.setText(serviceContentBeans.get(i).getServer_area());
            }
        }
        version_tv_title.setText(VersionCodeUtil.getVersionName(this));

        // By the time this runs the check box has already toggled, so isChecked returns the state
        // the user just asked for.
        manamagerCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor edit = mqtt_success.edit();

                if (manamagerCheck.isChecked()) {
                    //推送通知权限校验
                    if (!isNotificationEnabled(SystemsettingsV3Activity.this)) {
                        //没有开启推送通知权限  本地推送失败
                        dilog(getString(R.string.No_notifications));
                        return;
                    }else {
                        // The request body pairs the scanned user id with this device's unique id,
                        // sent as the feature code.
                        String scan_userid = GlobalVars.getInstance().getScan_userid();
                        String uniqueID = Utils.getInstance().getUniqueID(SystemsettingsV3Activity.this);
                        MQTTIDBean mqttidBean = new MQTTIDBean();
                        mqttidBean.setUserId(scan_userid);
                        mqttidBean.setFeatureCode(uniqueID);
                        // Asynchronous POST to the push endpoint. The box stays checked until one
                        // of the two callbacks settles it.
                        Resquest.getInstance().HttpReq1Controller(SystemsettingsV3Activity.this, HttpCode.API_MQTT.desc(), "POST", mqttidBean, new RequestCallBack() {
                            MQTTSOCKETBEAN mqttbean = new MQTTSOCKETBEAN();

                            @Override
                            public void onFailure(Call call, IOException e) {
                                if (manamagerCheck!=null){
                                    manamagerCheck.setChecked(false);
                                }
                                SharedPreferences.Editor check_edit = check.edit();
                                check_edit.putString("check", "0");
                                check_edit.commit();

                                Intent intent = new Intent();
                                intent.putExtra("check", "0");
                                intent.setAction("manamagerCheck");
                                BroadCastManager.getInstance().sendBroadCast(SystemsettingsV3Activity.this, intent);
                                check_edit.putString("mqtt_type_socket",  "失败");
                                check_edit.putString(GlobalVars.getInstance().getLogname(), "失败");
                                check_edit.commit();
                            }

                            @Override
                            public void onResponse(Call call, Response response, String json) {
                                // This callback runs off the main thread. The Looper is prepared
                                // so the toast and the other calls below have a looper on this
                                // thread; the check box is changed on the main thread.
                                if (Looper.myLooper() == null) {
                                    Looper.prepare();
                                }
                                // Only HTTP 200 counts as success. Any other status saves and
                                // broadcasts "0" like a network failure, but unchecks the box
                                // through runOnUiThread.
                                int code = response.code();
                                if (code == 200) {
                                    // The response body is stored in GlobalVars before
                                    // MyMqttService is started.
                                    GlobalVars.getInstance().setMQTT_JSON(json);
                                    Log.i("lint", "SystemsettingsActivity 启动服务 MyMqttService: ");
                                    //开启mqtt服务
                                    MyMqttService.startService(SystemsettingsV3Activity.this);

                                    runOnUiThread(() -> manamagerCheck.setChecked(true));
                                    com.Telnelio.EnUES.model.tool.ToastUtils.showCustomizeMessage(SystemsettingsV3Activity.this, R.mipmap.success, R.string.Start_message_push);

                                    // Saves "1" and broadcasts the same value with action
                                    // manamagerCheck, so other receivers can follow the switch
                                    // state.
                                    SharedPreferences.Editor check_edit = check.edit();
                                    check_edit.putString("check", "1");
                                    check_edit.commit();
                                    Intent intent = new Intent();
                                    intent.putExtra("check", "1");
                                    intent.setAction("manamagerCheck");
                                    BroadCastManager.getInstance().sendBroadCast(SystemsettingsV3Activity.this, intent);
                                    check_edit.putString("mqtt_type_socket",  "成功");
                                    // On success the log-name key stores the log name itself; on
                                    // failure it stores the failure text.
                                    check_edit.putString(GlobalVars.getInstance().getLogname(), GlobalVars.getInstance().getLogname());
                                    check_edit.commit();
                                } else {
                                    SharedPreferences.Editor check_edit = check.edit();
                                    check_edit.putString("check", "0");
                                    check_edit.commit();

                                    Intent intent = new Intent();
                                    intent.putExtra("check", "0");
                                    intent.setAction("manamagerCheck");
                                    BroadCastManager.getInstance().sendBroadCast(SystemsettingsV3Activity.this, intent);
                                    runOnUiThread(() -> manamagerCheck.setChecked(false));
                                    check_edit.putString("mqtt_type_socket",  "失败");
                                    check_edit.putString(GlobalVars.getInstance().getLogname(), "失败");
                                    check_edit.commit();
                                }
                                // Calling quitSafely before loop makes loop deliver the messages
                                // already due on this thread's queue and then return, so the
                                // callback thread is not held.
                                Looper.myLooper().quitSafely();
                                Looper.loop();
                            }
                        });
                    }
                } else {
                    // Switch turned off: save and broadcast "0", stop MyMqttService, set the
                    // global connection status to the failure text, and show the push-off toast.
                    SharedPreferences.Editor check_edit = check.edit();
                    check_edit.putString("check", "0");
                    check_edit.commit();

                    Intent intent = new Intent();
                    intent.putExtra("check", "0");
                    intent.setAction("manamagerCheck");
                    BroadCastManager.getInstance().sendBroadCast(SystemsettingsV3Activity.this, intent);
                    //停止mqtt服务
                    MyMqttService.stopService(SystemsettingsV3Activity.this);
                    GlobalVars.getInstance().setMQTT_CONNECT_TYPE("连接失败");
                    com.Telnelio.EnUES.model.tool.ToastUtils.showCustomizeMessage(SystemsettingsV3Activity.this, R.mipmap.success, R.string.off_message_push);
                    manamagerCheck.setChecked(false);
                    // Only this path writes the status to mqtt_success. The request callbacks
                    // above write it to check.
                    edit.putString("mqtt_type_socket",  "失败");
                    edit.commit();
                }
            }
        });
    }

    /**
     * 退出登录
     */
    public void loginOut() {
        HttpMethods.logout = 1;

        // EnSDK_TWO is put into state 0 and told to listen for the cancellation before either
        // logout call is made.
        EnSDK_TWO.getInstance().EnSDK_STATE(0);
        EnSDK_TWO.getInstance().EnSDK_LISTENINGTOCANCELLATION(SystemsettingsV3Activity.this);
        // This local progressSubscriber shadows the field. onStart shows progress, and each SDK
        // callback calls onCompleted.
        ProgressSubscriber progressSubscriber = new ProgressSubscriber(R.string.Outing,SystemsettingsV3Activity.this);
        progressSubscriber.onStart();

        // Server type 1 uses EnSDK and type 2 uses EnSDK_TWO. For any other value no logout call
        // is made.
        int servertype = Utils.getInstance().getSERVERTYPE(SystemsettingsV3Activity.this);


        if (1==servertype){
            EnSDK.getInstance().EnSDK_LOGINOUT(SystemsettingsV3Activity.this, new CallBack<LoginOutBean>() {
                @Override
                public void cack(LoginOutBean s) {
                    if (progressSubscriber!=null){
                        progressSubscriber.onCompleted();
                    }

                    // what 1 means a plain logout. The 500 ms delayed post goes through handler,
                    // so getloginout runs on the main thread whatever thread delivers the
                    // callback.
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessageDelayed(message, 500);

                }
            });
        }else if (2==servertype){
            EnSDK_TWO.getInstance().EnSDK_LOGINOUT(SystemsettingsV3Activity.this, new CallBack<LoginOutBean>() {
                @Override
                public void cack(LoginOutBean s) {
                    if (progressSubscriber!=null){
                        progressSubscriber.onCompleted();
                    }

                    // Code "302" routes to the web logout. After a 1000 ms delay, what 2 carries
                    // the response's message text, which getloginout passes to WebViewActivity as
                    // its server extra.
                    if (s.getCode().equals("302")) {
                        Message message = Message.obtain();
                        message.what = 2;
                        message.obj = s.getMessages();
                        handler.sendMessageDelayed(message, 1000);
                        return;
                    }
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessageDelayed(message, 500);

                }
            });
        }


    }

    /**
     * 处理应答
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getloginout(msg.what, String.valueOf(msg.obj));
            ToastUtils.showMessageString(SystemsettingsV3Activity.this,getString(R.string.Log_out_successfully));

        }
    };

    /**
     * Clears locally stored session state, then chooses the next screen. what 1 goes to a login
     * screen; what 2 opens the web logout page with obj as its server.
     */
    public void getloginout(int what, String obj) {
        //获取账号登录的doc内容
        CoreDataBean coreDataBean = enAPPUtils.getCoreData(this);
        LoginOutParam loginOutParam = new LoginOutParam();
        loginOutParam.setUserId(coreDataBean.getUser_Id());
        loginOutParam.setUsername(coreDataBean.getUser_Name());

        GlobalVars var = GlobalVars.getInstance();
        var.setMode("");

        // Empties the same bean table in two databases, check.db and isCheck.db.
        DaoMaster.newDevSession(this, "check.db").getSjBeanDao().deleteAll();

        DaoMaster.newDevSession(this, "isCheck.db").getSjBeanDao().deleteAll();


        // Resets two startup flags: check becomes false in firstStartApp and true in first.
        SharedPreferences first = this.getSharedPreferences("firstStartApp", Context.MODE_PRIVATE);
       first.edit().putBoolean("check", false).commit();

       SharedPreferences first_newApp = this.getSharedPreferences("first", Context.MODE_PRIVATE);
       first_newApp.edit().putBoolean("check", true).commit();

        //关闭所有页面
        ActivityManagerUtils.getInstance().finishAllActivity();

        //清空内存中的水印缓存
        GlobalVars.getInstance().getWatermarkBeanList().clear();

        //获取touch ID 信息
        UserInfo enTouchBean = CommonUtils.getTouchInfo(SystemsettingsV3Activity.this);
        //清空飞书授权
        EditSPUtils.getInstance().search(thirdPartyLoginPreferences, "feishucode", "");
        //清空企业微信授权
        EditSPUtils.getInstance().search(thirdPartyLoginPreferences, "wechatens", "");
        //清空微信授权
        EditSPUtils.getInstance().search(thirdPartyLoginPreferences, "wechat", "");
        //清空钉钉授权
        EditSPUtils.getInstance().search(thirdPartyLoginPreferences, "dingding", "");

        enAPPUtils.clearErrorMessage(this);
        // The relogin flag is reset to "0" right after enAPPUtils clears its error messages.
        GlobalVars.getInstance().setRelogin("0");
        switch (what) {
            case 1:

                // With no stored touch user, go to the single sign-on page if the last login used
                // it, otherwise to the normal login page. With a stored user, open the fingerprint
                // screen with the extra login.
                if (StringUtils.isEmpty(enTouchBean.getUserName())) {
                    //跳转到登录页
                    if (enAPPUtils.isLastSSOLogin(this)){
                        //上次为单点登录,跳到单点登录页面
                        MyLog.i("EnUES","lint systemSetting退出单点登录");
                        enAPPUtils.startActivity(this, SSOLoginActivity.class);
                        overridePendingTransition(R.anim.in, R.anim.out);
                        finish();
                    }else {
                        MyLog.i("EnUES","lint systemSetting退出到登录页面");
                        enAPPUtils.startActivity(this, Login_Activity.class);
                        overridePendingTransition(R.anim.in, R.anim.out);
                        finish();
                    }
                } else {
                    //跳转到指纹登录页
                    enAPPUtils.startActivity(this, FingerprintActivity.class, "login");
                    finish();
                }
                break;
            case 2:
                // Tells the web page which server to use, that the login type is ssoLogin, and
                // that it should log out.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("server", obj);
                intent.putExtra("loginType", "ssoLogin");
                intent.putExtra("loginOrLogout", "Logout");
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows a two-button dialog with the given text that touching outside cannot dismiss. Both
     * buttons uncheck the push switch, because the user's click had checked it before the
     * permission check failed. OK also opens the notification settings through gotoSet.
     */
    public void dilog(String name) {

        final CustomerDialog customerDialog = new CustomerDialog(SystemsettingsV3Activity.this, R.style.EnwasDialog, R.layout.digbcun);

        customerDialog.show();
        customerDialog.setCanceledOnTouchOutside(false);
        TextView titlename = (TextView) customerDialog.findViewById(R.id.titlename);

        titlename.setText(name);

        Button ok = (Button) customerDialog.findViewById(R.id.ok);
        Button no = (Button) customerDialog.findViewById(R.id.no);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customerDialog.cancel();
                manamagerCheck.setChecked(false);

                gotoSet();


            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manamagerCheck.setChecked(false);
                customerDialog.cancel();

            }
        });
    }

    /**
     * Builds the notification settings intent by API level: 26 and up pass the package through the
     * platform extra, 21 to 25 pass app_package and app_uid extras, and older versions open the
     * app details page by package URI. FLAG_ACTIVITY_NEW_TASK is set in every case.
     */
    private void gotoSet() {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= 26) {//8.0及以上
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else if (Build.VERSION.SDK_INT >= 21) {//5.0-7.1
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {//4.4 及以下
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Returns false if the lookup throws, so a failed check counts as notifications disabled.
     */
    private boolean isNotificationEnabled(Context context) {
        boolean areNotificationsEnabled = false;
        try {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            areNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return areNotificationsEnabled;
    }

    @Override
    protected void onResume() {
        isForeground = true;
        OtherLoginUtils.getInstance(this).select_other_version();
        p.getpersonal(this);

        super.onResume();

    }

    @Override
    protected void onPause() {
        isForeground = false;

        super.onPause();
    }

    @Override
    protected void initdata() {
        mDatas = new ArrayList<LanguageBean>();
        mDatas.add(new LanguageBean(Locale.CHINESE, UIUtils.getString(R.string.language_selection_Chinese)));
        mDatas.add(new LanguageBean(Locale.ENGLISH, UIUtils.getString(R.string.language_selection_English)));
        mDatas.add(new LanguageBean(Locale.JAPANESE, UIUtils.getString(R.string.language_selection_Japan)));
        mDatas.add(new LanguageBean(Locale.GERMAN, UIUtils.getString(R.string.language_selection_German)));
        mDatas.add(new LanguageBean(Locale.KOREAN, UIUtils.getString(R.string.language_selection_Korea)));
        // With nothing saved, the device locale's two-letter code picks the label. Example: a
        // French device locale matches no branch, so the label keeps its layout text.
        String data = saveData.getString("getLanguage", "");
        if (StringUtils.isEmpty(data)) {
            //设置默认的语言
            String language = getResources().getConfiguration().locale.getLanguage();
            if (language.equalsIgnoreCase("en")) {
                Language.setText(R.string.language_selection_English);
            } else if (language.equalsIgnoreCase("zh")) {
                Language.setText(R.string.language_selection_Chinese);
            } else if (language.equalsIgnoreCase("ja")) {
                Language.setText(R.string.language_selection_Japan);
            } else if (language.equalsIgnoreCase("de")) {
                Language.setText(R.string.language_selection_German);
            } else if (language.equalsIgnoreCase("ko")) {
                Language.setText(R.string.language_selection_Korea);
            }
        } else {
            // Only the five tags that showCleanDialog writes are recognized. Any other saved value
            // leaves the label unchanged.
            if (data.equals("zh-CN")) {
                Language.setText(R.string.language_selection_Chinese);
            } else if (data.equals("en-US")) {
                Language.setText(R.string.language_selection_English);
            } else if (data.equals("ja-JP")) {
                Language.setText(R.string.language_selection_Japan);
            } else if (data.equals("de-DE")) {
                Language.setText(R.string.language_selection_German);
            } else if (data.equals("ko-KR")) {
                Language.setText(R.string.language_selection_Korea);
            }
        }
        //清除缓存
        cleanCacheRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTouchDialog();
            }
        });
        jzPreferences = getSharedPreferences("jzz", Context.MODE_PRIVATE);

        spa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SystemsettingsV3Activity.this, ServerSelectionActivity.class);
                // Sets the is_it_abnormal global to true before server selection opens.
                GlobalVars.getInstance().setIs_it_abnormal(true);
                startActivity(intent);

            }
        });
    }

    @Override
    protected SystemsettingsPresenter setPresenter() {
        return new SystemsettingsPresenter();
    }

    @Override
    public void successRememberTwo(RememberBeanTwo successBean) {

        if (successBean.getCode().equals("200")) {
            //返回成功
            if (!StringUtils.isEmpty(successBean.getData().getPhone())) {
                GlobalVars.getInstance().setPhone(successBean.getData().getPhone());
                startActivity(new Intent(this, PhonebindingActivity.class));
            }
        } else {
            Toast.makeText(this, successBean.getMessages(), Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void successPersonal(PersonalBean successBean) {
        if ("200".equals(successBean.getCode())) {
            Object profilePath = successBean.getData().getProfilePath();
            if(profilePath!=null){
                // The avatar URL is the saved base URL plus /enclient/files plus the profile path.
                // The image is cropped to a circle, falls back to the default avatar on error, and
                // times out after 5000 ms.
                Glide.with(SystemsettingsV3Activity.this)
                        .load(Utils.getInstance().getSaveBaseUrl(SystemsettingsV3Activity.this)+"/enclient/files"+profilePath)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .error(R.mipmap.avatar_v3)
                        .timeout(5000)
                        .into(icon_iv);
            }

            String name = successBean.getData().getName();
            String userName = successBean.getData().getUsername();
            // The name and account views, the globals and the PersonalLogin record change only
            // when both values are non-empty.
            if (!StringUtils.isEmpty(userName)&&!StringUtils.isEmpty(name)) {
                name_tv.setText(name);
                GlobalVars.getInstance().setUpdateName(name);
                account_tv.setText(userName);
                GlobalVars.getInstance().setGatename(userName);
                GlobalVars.getInstance().setUpdateusername(userName);

                SharedPreferences.Editor edit = personal.edit();
                PersonalLoginBean personalLoginBean;

                // With the SMS login flag at 1, the record holds the phone from saveData and an
                // empty user name; otherwise it holds the user name and an empty phone. A null
                // profile path becomes the text "null" through String.valueOf.
                if (GlobalVars.getInstance().getLogint_user_sms()==1){
                     personalLoginBean = new PersonalLoginBean(name, Utils.getInstance().getSaveBaseUrl(this), "", saveData.getString("phone", ""),String.valueOf(profilePath));
                }else {
                    personalLoginBean = new PersonalLoginBean(name, Utils.getInstance().getSaveBaseUrl(this), userName, "",String.valueOf(profilePath));

                }
                // PersonalLogin is a comma-joined list of bean strings. If the list is empty, the
                // entry is stored alone. Otherwise the entry is appended only when the stored text
                // does not already contain it: list "A" plus new entry "B" gives "A,B", and a
                // second "A" leaves the list unchanged.
                if (personal.getString("PersonalLogin", "") == null || personal.getString("PersonalLogin", "").equals("")) {
                    edit.putString("PersonalLogin", personalLoginBean.toString()).commit();
                } else {
                    String string = personal.getString("PersonalLogin", "");
                    if (!string.contains(personalLoginBean.toString())) {
                        edit.putString("PersonalLogin", string + "," + personalLoginBean.toString()).commit();
                    }
                }
            }

            String company = successBean.getData().getCompanyName();
            if (!StringUtils.isEmpty(company)) {
                location_tv.setText(company);
            }

        } else {
            com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(SystemsettingsV3Activity.this, successBean.getMessages());
        }


    }

    /**
     * Clear-cache confirmation that the back key cannot dismiss. OK clears the image loader's disk
     * cache, sets the size label to 0.0B without measuring again, and shows a toast.
     */
    private void showTouchDialog() {
        cleanDialog = new CustomerDialog(this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setCancelable(false);
        ((TextView) cleanDialog.findViewById(R.id.titlename)).setText(R.string.clean_up_tips);

        Button bt_cancel = (Button) cleanDialog.findViewById(R.id.no);
        Button bt_enter = (Button) cleanDialog.findViewById(R.id.ok);

        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanDialog.dismiss();
            }
        });
        bt_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlideCacheUtil.getInstance().clearImageDiskCache(SystemsettingsV3Activity.this);
                cleanTipsTv.setText("0.0B");
                com.Telnelio.EnUES.model.tool.ToastUtils.showCustomizeMessage(SystemsettingsV3Activity.this, R.mipmap.clear_cache_icon, R.string.clean_ok);
                cleanDialog.dismiss();
            }
        });
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_systemsettings_v3;
    }

    @Override
    protected void onsonDestory() {
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        bind.unbind();
    }

    /**
     * Registers MessageReceiver with LocalBroadcastManager, so only broadcasts sent through that
     * manager inside this process reach it.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }
    /**
     * For a matching action it reads the message and extras into a text buffer. Any exception
     * thrown there is caught and ignored.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                    showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void forceLocale(Locale locale) {
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        updateConfiguration(config, locale);
        getResources().updateConfiguration(
                config,
                getResources().getDisplayMetrics());

        Resources systemResources = Resources.getSystem();
        updateConfiguration(systemResources.getConfiguration(), locale);
        systemResources.updateConfiguration(
                systemResources.getConfiguration(),
                getResources().getDisplayMetrics());


        Locale.setDefault(locale);


    }

    @Override
    public void updateConfiguration(Configuration config, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }

    }

    /**
     * bgAlpha is the window alpha, from 0 (fully transparent) to 1 (opaque).
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 语言设置
     *
     * @param view
     */
    public void onClick_Languagebtn(View view) {
        Intent intent = new Intent(this, LanguageActivity.class);
        intent.putExtra("Login_System", "true");
        startActivity(intent);
    }


    public void logout_Click(View view) {
        loginOut();
    }



    /**
     * Sends the version query again when asked, using coreData's user name rather than reading the
     * core data again.
     */
    public void getVersionControl_dj(View view) {

        p.getVersionControlTwo(this,coreData.getUser_Name(),"/enclient/api/users/pkgRelease/latest?basicType=Basic&type=android");

    }

    /**
     * Update dialog for a direct download URL. is means an update exists, and version1 means it is
     * forced. With no update, only OK shows and it just closes the dialog. An optional update
     * shows the separator and both buttons; a forced one hides the cancel button and the
     * separator. The key listener consumes every key, back included, and setCancelable(false)
     * blocks outside taps, so only the buttons close it.
     */
    private void getVersionControl_delog(String text, String url, boolean is, boolean version1) {
        cleanDialog = new CustomerDialog(this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        TextView textView = (TextView) cleanDialog.findViewById(R.id.titlename);
        View viewv = cleanDialog.findViewById(R.id.viewv);

        textView.setText(text);
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {

                return true;
            }
        });
        cleanDialog.setCancelable(false);

        Button bt_cancel = (Button) cleanDialog.findViewById(R.id.no);
        Button bt_enter = (Button) cleanDialog.findViewById(R.id.ok);


        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
        if (is) {
            if (!version1) {
                viewv.setVisibility(View.VISIBLE);
                bt_enter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Keeps only the path from /enclient on. Example:
                        // base/enclient/files/a.apk splits into base and /files/a.apk, so the
                        // request path becomes /enclient/files/a.apk. A URL without /enclient has
                        // no second part, and split[1] then throws. The request also sends
                        // "android" plus the installed version name.
                        String[] split = url.split("/enclient");
                        p.getVersionAPKTwo(SystemsettingsV3Activity.this, new ProgressSubscriber<GenerateKeyResult>(getVersionAPK, R.string.loading, SystemsettingsV3Activity.this), enAPPUtils.getCoreData(SystemsettingsV3Activity.this).getUser_Name(), "android" + com.Telnelio.EnUES.model.utils.VersionCodeUtil.getVersionName(SystemsettingsV3Activity.this), "/enclient" + split[1]);
                        cleanDialog.dismiss();
                    }
                });
            } else {
                viewv.setVisibility(View.GONE);
                bt_cancel.setVisibility(View.GONE);
                bt_enter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String[] split = url.split("/enclient");
                        p.getVersionAPKTwo(SystemsettingsV3Activity.this, new ProgressSubscriber<GenerateKeyResult>(getVersionAPK, R.string.loading, SystemsettingsV3Activity.this), enAPPUtils.getCoreData(SystemsettingsV3Activity.this).getUser_Name(), "android" + com.Telnelio.EnUES.model.utils.VersionCodeUtil.getVersionName(SystemsettingsV3Activity.this), "/enclient" + split[1]);
                        cleanDialog.dismiss();
                    }
                });
            }

        } else {
            viewv.setVisibility(View.GONE);
            bt_cancel.setVisibility(View.GONE);
            bt_enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cleanDialog.dismiss();
                }
            });
        }

    }
    /**
     * Follows the same dialog rules as getVersionControl_delog, but confirming sends the user to
     * an app store instead of requesting a download URL.
     */
    private void getVersionControlTwo_delog(String text, boolean is, boolean version1) {
        cleanDialog = new CustomerDialog(this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        TextView textView = (TextView) cleanDialog.findViewById(R.id.titlename);
        View viewv = cleanDialog.findViewById(R.id.viewv);

        textView.setText(text);
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {

                return true;
            }
        });
        cleanDialog.setCancelable(false);

        Button bt_cancel = (Button) cleanDialog.findViewById(R.id.no);
        Button bt_enter = (Button) cleanDialog.findViewById(R.id.ok);


        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
        if (is) {
            if (!version1) {
                viewv.setVisibility(View.VISIBLE);
                bt_enter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Four device brands each open their own store package on this app's page.
                        // Other brands use one particular store app if it is installed; otherwise
                        // updateUtil downloads that store's installer, showing a progress dialog
                        // and a notification.
                        String brand = Build.BRAND;
                        if (brand.equalsIgnoreCase("vivo")) {
                            //开启vivo应用商店
                            MarketUtil.launchAppDetail(SystemsettingsV3Activity.this, "com.Telnelio.sdp", "com.bbk.appstore");
                        } else if (brand.equalsIgnoreCase("Xiaomi")) {
                            MarketUtil.launchAppDetail(SystemsettingsV3Activity.this, "com.Telnelio.sdp", "com.xiaomi.market");
                        } else if (brand.equalsIgnoreCase("HONOR")) {
                            MarketUtil.launchAppDetail(SystemsettingsV3Activity.this, "com.Telnelio.sdp", "com.huawei.appmarket");
                        } else if (brand.equalsIgnoreCase("OPPO")) {
                            MarketUtil.launchAppDetail(SystemsettingsV3Activity.this, "com.Telnelio.sdp", "com.oppo.market");
                        } else {
                                boolean mobile_spExist = isMobile_spExist();
                                if (mobile_spExist){

                                    MarketUtil.launchAppDetail(SystemsettingsV3Activity.this, "com.Telnelio.sdp", "com.tencent.android.qqdownloader");
                                }else {
                                    // The status listener is cleared before the download starts.
                                    // The remaining arguments are the notification texts, the
                                    // progress dialog labels and the prompt texts.
                                    updateUtil.
                                            setOnUpdateStatusChangeListener(null)
                                            //设置后台模式通知标题
                                            .showDownloadNotification(
                                                    "正在去应用宝的路上",
                                                    "正在下载UpdateV3框架更新..."
                                            )
                                            //设置前台更新 - 显示一个带进度的弹窗
                                            .showDownloadProgressDialog("正在去应用宝的路上", "后台下载", "取消")

                                            //开始更新
                                            .start(
                                                    //更新地址
                                                    "https://download.sj.qq.com/upload/connAssitantDownload/upload/MobileAssistant_1.apk",
                                                    //更新标题
                                                    "发现更新",
                                                    //更新内容
                                                    "1.上线了极力要求以至于无法再拒绝的收入功能\n" + "2.出行的二级分类加入了地铁、地铁、地铁\n" +
                                                            "3.「关于」新增应用商店评分入口，你们知道怎么做\n" + "4.「关于」还加入了GitHub地址，情怀+1s\n" +
                                                            "5.全新的底层适配框架，优化更多机型",
                                                    //确认按钮内容
                                                    "开始",
                                                    //取消按钮内容
                                                    "取消",
                                                    "去商店",
                                                    false
                                            );

                                            cleanDialog.dismiss();
                                }
                        }

                    }
                });
            } else {
                viewv.setVisibility(View.GONE);
                bt_cancel.setVisibility(View.GONE);
                bt_enter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same store routing as the optional-update branch; only the dialog layout
                        // differs.
                        String brand = Build.BRAND;
                        if (brand.equalsIgnoreCase("vivo")) {
                            //开启vivo应用商店
                            MarketUtil.launchAppDetail(SystemsettingsV3Activity.this, "com.Telnelio.sdp", "com.bbk.appstore");
                        } else if (brand.equalsIgnoreCase("Xiaomi")) {
                            MarketUtil.launchAppDetail(SystemsettingsV3Activity.this, "com.Telnelio.sdp", "com.xiaomi.market");
                        } else if (brand.equalsIgnoreCase("HONOR")) {
                            MarketUtil.launchAppDetail(SystemsettingsV3Activity.this, "com.Telnelio.sdp", "com.huawei.appmarket");
                        } else if (brand.equalsIgnoreCase("OPPO")) {
                            MarketUtil.launchAppDetail(SystemsettingsV3Activity.this, "com.Telnelio.sdp", "com.oppo.market");
                        } else {
                                boolean mobile_spExist = isMobile_spExist();
                                if (mobile_spExist){

                                    MarketUtil.launchAppDetail(SystemsettingsV3Activity.this, "com.Telnelio.sdp", "com.tencent.android.qqdownloader");
                                }else {
                                    updateUtil.
                                            setOnUpdateStatusChangeListener(null)
                                            //设置后台模式通知标题
                                            .showDownloadNotification(
                                                    "正在去应用宝的路上",
                                                    "正在下载UpdateV3框架更新..."
                                            )
                                            //设置前台更新 - 显示一个带进度的弹窗
                                            .showDownloadProgressDialog("正在去应用宝的路上", "后台下载", "取消")

                                            //开始更新
                                            .start(
                                                    //更新地址
                                                    "https://download.sj.qq.com/upload/connAssitantDownload/upload/MobileAssistant_1.apk",
                                                    //更新标题
                                                    "发现更新",
                                                    //更新内容
                                                    "1.上线了极力要求以至于无法再拒绝的收入功能\n" + "2.出行的二级分类加入了地铁、地铁、地铁\n" + "3.「关于」新增应用商店评分入口，你们知道怎么做\n" + "4.「关于」还加入了GitHub地址，情怀+1s\n" + "5.全新的底层适配框架，优化更多机型",
                                                    //确认按钮内容
                                                    "开始",
                                                    //取消按钮内容
                                                    "取消",
                                                    "去商店",
                                                    false
                                            );

                                    cleanDialog.dismiss();
                                }
                        }

                    }
                });
            }

        } else {
            viewv.setVisibility(View.GONE);
            bt_cancel.setVisibility(View.GONE);
            bt_enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cleanDialog.dismiss();
                }
            });
        }

    }
    /**
     * Listener for the download request sent from getVersionControl_delog. Its callbacks take no
     * action on this screen.
     */
    SubscriberOnNextListener getVersionAPK = new SubscriberOnNextListener<GenerateKeyResult>() {

        @Override
        public void onNext(GenerateKeyResult object) {

        }

        @Override
        public void onResComplete() {

        }
    };

    @Override
    public void successVersionControlBean(VersionControlBean versionControlBean) {
        if (versionControlBean.getCode().equals("200")) {
            enAPPUtils.loadDismiss();

            VersionControlBean.DataBean dataBean = versionControlBean.getData();
            if (dataBean != null) {
                com.Telnelio.EnUES.model.utils.VersionCodeUtil.getVersionName(this);
            } else {
                getVersionControlDj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getVersionControl_delog(getString(R.string.up_to_date),"",false,false);
                        Log.e("VersionControl", "onClick: 版本接口为空");
                    }
                });
                return;
            }

            // An empty download URL leads to the store dialog; a non-empty one leads to the URL
            // dialog.
            String savePath = dataBean.getDownloadUrl();
            //0 代表相等  1 代表version1大于version2 -1 代表version1小于version2

            String version2 = com.Telnelio.EnUES.model.utils.VersionCodeUtil.getVersionName(this);
            String version1 = dataBean.getVersion();
            version1.substring(1, version1.length());
            Log.e("version1", "successVersionControlBean: " + version1);
            Log.e("version2", "successVersionControlBean: " + version2);
            // The installed version is passed first, so -1 means the server's version is newer.
            // Example: installed 2.3.1 against server 2.4 differ at index 1, and 3 minus 4 gives
            // -1.
            int compareVersion = compareVersion(version2, version1);
            if (StringUtils.isEmpty(savePath)) {

                if (compareVersion == -1) {
                    newtp.setVisibility(View.VISIBLE);
                    getVersionControlDj.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Without storage permission a tap only requests it and returns, so
                            // the user must tap again after granting.
                            boolean hasPermission = hasExternalStoragePermission(SystemsettingsV3Activity.this);
                            if (!hasPermission) {//没有SD卡写入权限
                                int i = ActivityCompat.checkSelfPermission(SystemsettingsV3Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (i != PackageManager.PERMISSION_GRANTED) {
                                    //申请SD卡写入权限
                                    ActivityCompat.requestPermissions(SystemsettingsV3Activity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_REQ_CODE);
                                }

                            } else {
                                // Forced or optional changes only the dialog text and whether the
                                // cancel button shows.
                                boolean forceUpdate = dataBean.isForceUpdate();//是否强制更新
                                if (forceUpdate) {
                                    getVersionControlTwo_delog(getString(R.string.Mandatory_upgrade), true, forceUpdate);
                                } else {
                                    getVersionControlTwo_delog(getString(R.string.Ordinary_upgrade), true, forceUpdate);
                                }

                            }

                        }
                    });
                } else {
                    newtp.setVisibility(View.INVISIBLE);
                    getVersionControlDj.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean hasPermission = hasExternalStoragePermission(SystemsettingsV3Activity.this);
                            if (!hasPermission) {//没有SD卡写入权限
                                int i = ActivityCompat.checkSelfPermission(SystemsettingsV3Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (i != PackageManager.PERMISSION_GRANTED) {
                                    //申请SD卡写入权限
                                    ActivityCompat.requestPermissions(SystemsettingsV3Activity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_REQ_CODE);
                                }

                            } else {
                                // No newer version: the up-to-date dialog opens with is false, so
                                // only OK shows.
                                getVersionControlTwo_delog(getString(R.string.up_to_date), false, dataBean.isForceUpdate());
                            }

                        }
                    });

                }
            } else {
                // A URL containing one specific host name gets that host swapped for another
                // before the dialog uses it. The version checks that follow match the other
                // branches.
                if (savePath.contains("update-server.example")) {
                    String replace = savePath.replace("update-server.example", "192.168.100.33");

                    Log.e("vsercheck3", "successVersionControlBean: " + compareVersion);
                    if (compareVersion == -1) {
                        newtp.setVisibility(View.VISIBLE);
                        getVersionControlDj.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean hasPermission = hasExternalStoragePermission(SystemsettingsV3Activity.this);
                                if (!hasPermission) {//没有SD卡写入权限
                                    int i = ActivityCompat.checkSelfPermission(SystemsettingsV3Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    if (i != PackageManager.PERMISSION_GRANTED) {
                                        //申请SD卡写入权限
                                        ActivityCompat.requestPermissions(SystemsettingsV3Activity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_REQ_CODE);
                                    }

                                } else {
                                    boolean forceUpdate = dataBean.isForceUpdate();//是否强制更新
                                    if (forceUpdate) {
                                        getVersionControl_delog(getString(R.string.Mandatory_upgrade), replace, true, forceUpdate);
                                    } else {
                                        getVersionControl_delog(getString(R.string.Ordinary_upgrade), replace, true, forceUpdate);
                                    }

                                }

                            }
                        });
                    } else {
                        newtp.setVisibility(View.INVISIBLE);
                        getVersionControlDj.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean hasPermission = hasExternalStoragePermission(SystemsettingsV3Activity.this);
                                if (!hasPermission) {//没有SD卡写入权限
                                    int i = ActivityCompat.checkSelfPermission(SystemsettingsV3Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    if (i != PackageManager.PERMISSION_GRANTED) {
                                        //申请SD卡写入权限
                                        ActivityCompat.requestPermissions(SystemsettingsV3Activity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_REQ_CODE);
                                    }

                                } else {
                                    getVersionControl_delog(getString(R.string.up_to_date), replace, false, dataBean.isForceUpdate());
                                }

                            }
                        });

                    }
                }else {
                    Log.e("vsercheck3", "successVersionControlBean: " + compareVersion);
                    // Same as the branch above, except the URL is passed unchanged.
                    if (compareVersion == -1) {
                        newtp.setVisibility(View.VISIBLE);
                        getVersionControlDj.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean hasPermission = hasExternalStoragePermission(SystemsettingsV3Activity.this);
                                if (!hasPermission) {//没有SD卡写入权限
                                    int i = ActivityCompat.checkSelfPermission(SystemsettingsV3Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    if (i != PackageManager.PERMISSION_GRANTED) {
                                        //申请SD卡写入权限
                                        ActivityCompat.requestPermissions(SystemsettingsV3Activity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_REQ_CODE);
                                    }

                                } else {
                                    boolean forceUpdate = dataBean.isForceUpdate();//是否强制更新
                                    if (forceUpdate) {
                                        getVersionControl_delog(getString(R.string.Mandatory_upgrade), savePath, true, forceUpdate);
                                    } else {
                                        getVersionControl_delog(getString(R.string.Ordinary_upgrade), savePath, true, forceUpdate);
                                    }

                                }

                            }
                        });
                    } else {
                        newtp.setVisibility(View.INVISIBLE);
                        getVersionControlDj.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean hasPermission = hasExternalStoragePermission(SystemsettingsV3Activity.this);
                                if (!hasPermission) {//没有SD卡写入权限
                                    int i = ActivityCompat.checkSelfPermission(SystemsettingsV3Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    if (i != PackageManager.PERMISSION_GRANTED) {
                                        //申请SD卡写入权限
                                        ActivityCompat.requestPermissions(SystemsettingsV3Activity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_REQ_CODE);
                                    }

                                } else {
                                    getVersionControl_delog(getString(R.string.up_to_date), savePath, false, dataBean.isForceUpdate());
                                }

                            }
                        });

                    }
                }
            }
        } else {

            Toast.makeText(this, "" + versionControlBean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void successVersionControlBeanTwo(VersionControlBeanTwo versionControlBean) {
        if (versionControlBean.getCode().equals("200")) {
            //当前版本号
            String sb = com.Telnelio.EnUES.model.utils.VersionCodeUtil.getVersionName(this);

            // Text equality is checked first, so server 2.4 against installed 2.4 goes straight to
            // up-to-date. An older server version still enters this branch, but fails the
            // compareVersion test when the row is tapped.
            if (versionControlBean.getData()!=null&&!versionControlBean.getData().getVersion().equals(sb)){

                String version = versionControlBean.getData().getVersion();
                String versionName = com.Telnelio.EnUES.model.utils.VersionCodeUtil.getVersionName(SystemsettingsV3Activity.this);
                String downloadUrl = versionControlBean.getData().getDownloadUrl();
                if (!StringUtils.isEmpty(downloadUrl)&&compareVersion(versionName,version)==-1){
                    newtp.setVisibility(View.VISIBLE);
                }
                getVersionControlDj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sets update_code to "500" on every tap, before anything else runs.
                        GlobalVars.getInstance().setUpdate_code("500");

                        boolean hasPermission = hasExternalStoragePermission(SystemsettingsV3Activity.this);
                        // Unlike in successVersionControlBean, a missing permission does not end
                        // the tap: the request is made and the code below still runs.
                        if (!hasPermission) {//没有SD卡写入权限
                            int i = ActivityCompat.checkSelfPermission(SystemsettingsV3Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            if (i != PackageManager.PERMISSION_GRANTED) {
                                //申请SD卡写入权限
                                ActivityCompat.requestPermissions(SystemsettingsV3Activity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_REQ_CODE);
                            }

                        }
                        String description = versionControlBean.getData().getDescription();
                        if (!StringUtils.isEmpty(downloadUrl)&&compareVersion(versionName,version)==-1){
                            // When the server description is empty, a default note is built from
                            // four resource strings, each on its own line after a dash.
                            String s = getString(R.string.Version_check) + "：\n- " + getString(R.string.Adapt_to_the_latest_service_environment) + "\n- " + getString(R.string.Optimize_the_user_experience)+ "\n- " + getString(R.string.Optimized_version_stability)+ "\n- " + getString(R.string.Some_known_problems_have_been_solved);
                            if (description.length()==0){
                                // The title joins the latest-version text, a space, the soft name,
                                // " -" and the version. Example: name X with version 2.4 gives the
                                // latest-version text followed by " X -2.4".
                                EnAPPUtils.getInstance().UpdateAppUtils(downloadUrl, getString(R.string.latest_version)+ " "+versionControlBean.getData().getSoftName()+" -"+version,s,versionControlBean.getData().isForceUpdate());
                            }else {
                                EnAPPUtils.getInstance().UpdateAppUtils(downloadUrl, getString(R.string.latest_version)+ " "+versionControlBean.getData().getSoftName()+" -"+version,description,versionControlBean.getData().isForceUpdate());
                            }

                        }else {
                            // A version that differs but is not newer, or that has no download
                            // URL, shows the up-to-date dialog.
                            getVersionControl_delog(getString(R.string.up_to_date), "", false, false);
                        }

                    }
                });
            }else {
                newtp.setVisibility(View.GONE);
                getVersionControlDj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getVersionControl_delog(getString(R.string.up_to_date), "", false, false);
                        Log.e("VersionControl1", "onClick: 版本接口为空");
                    }
                });
            }
        }
    }

    /**
     * These interface callbacks take no action on this screen.
     */
    @Override
    public void successapk(VersionControlBean versionControlBean) {
    }

    @Override
    public void successuserPrintUserLog(PrintUserLogBean printUserLogBean) {
    }

    /**
     * 判断应用宝应用是否存在
     * @return
     */
    public boolean isMobile_spExist() {
        PackageManager manager = getPackageManager();
        List<PackageInfo> infoList = manager.getInstalledPackages(0);
        for (int i = 0; i < infoList.size(); i++) {
            if (infoList.get(i).packageName.equalsIgnoreCase("com.tencent.android.qqdownloader")) {
                return true;
            }
        }
        return false;
    }
    //判断是否有SD卡写入权限
    public static boolean hasExternalStoragePermission(Context context) {
        int perm = context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return perm == PackageManager.PERMISSION_GRANTED;
    }
    /**
     *  0 代表相等  1 代表version1大于version2 -1 代表version1小于version2
     */
    public static int compareVersion(String version1, String version2) {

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
        Log.d("HomePageActivity", "verTag2=2222="+version1Array[0] );
        // The loop stops at the first nonzero difference, leaving it in diff, or after minLen
        // segments with diff still 0.
        while (index < minLen && (diff = Integer.parseInt(version1Array[index])
                - Integer.parseInt(version2Array[index])) == 0) {
            index++;
        }
        // A zero diff here means every shared segment matched, so only trailing segments can
        // differ, and only the longer array has any left.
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

    /**
     * 展示弹框
     */
    private void showCleanDialog(String Languageswith) {
        SharedPreferences.Editor edit = saveData.edit();
        CustomerDialog cleanDialog = new CustomerDialog(this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {

                return true;
            }
        });
        cleanDialog.setCancelable(false);


        TextView textView = (TextView) cleanDialog.findViewById(R.id.titlename);

        textView.setText(R.string.restart_will_ok);

        Button bt_cancel = (Button) cleanDialog.findViewById(R.id.no);
        Button bt_enter = (Button) cleanDialog.findViewById(R.id.ok);

        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
        bt_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();

                // Each branch sets the locale from mDatas by index, saves the tag that initdata
                // reads back, passes the tag to Utils and EnSDK_TWO, and sets the label. Example:
                // us uses mDatas index 1 (English) and saves en-US.
                if (Languageswith.equalsIgnoreCase("zh")) {
                    forceLocale(mDatas.get(0).getLanguage());
                    edit.putString("getLanguage", "zh-CN").commit();
                    Utils.getInstance().setLanguage(SystemsettingsV3Activity.this, "zh-CN");
                    EnSDK_TWO.getInstance().EnSDK_LANGUAGE(SystemsettingsV3Activity.this,"zh-CN");
                    Language.setText("中文");
                } else if (Languageswith.equalsIgnoreCase("us")) {
                    forceLocale(mDatas.get(1).getLanguage());
                    edit.putString("getLanguage", "en-US").commit();
                    Utils.getInstance().setLanguage(SystemsettingsV3Activity.this, "en-US");
                    EnSDK_TWO.getInstance().EnSDK_LANGUAGE(SystemsettingsV3Activity.this,"en-US");
                    Language.setText("English");

                } else if (Languageswith.equalsIgnoreCase("ja")) {
                    forceLocale(mDatas.get(2).getLanguage());
                    edit.putString("getLanguage", "ja-JP").commit();
                    Utils.getInstance().setLanguage(SystemsettingsV3Activity.this, "ja-JP");
                    EnSDK_TWO.getInstance().EnSDK_LANGUAGE(SystemsettingsV3Activity.this,"ja-JP");
                    Language.setText("日本語");

                } else if (Languageswith.equalsIgnoreCase("de")) {
                    forceLocale(mDatas.get(3).getLanguage());
                    edit.putString("getLanguage", "de-DE").commit();
                    Utils.getInstance().setLanguage(SystemsettingsV3Activity.this, "de-DE");
                    EnSDK_TWO.getInstance().EnSDK_LANGUAGE(SystemsettingsV3Activity.this,"de-DE");
                    Language.setText("Deutsch");

                } else if (Languageswith.equalsIgnoreCase("ko")) {

                    forceLocale(mDatas.get(4).getLanguage());
                    edit.putString("getLanguage", "ko-KR").commit();
                    Utils.getInstance().setLanguage(SystemsettingsV3Activity.this, "ko-KR");
                    EnSDK_TWO.getInstance().EnSDK_LANGUAGE(SystemsettingsV3Activity.this,"ko-KR");
                    Language.setText("한국어");
                }
                // loginOut runs after every confirm, whatever the argument was.
                loginOut();

            }
        });

    }
}
