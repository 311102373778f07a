/*
 * Runs the settings screen: the push-notification switch, image cache cleanup, theme and language
 * choice, update checks and logout. Each feature branches on the server type from Utils. Type 1
 * toggles push locally and uses the getVersionControl/APK path. Type 2 registers with an MQTT
 * endpoint, shows log upload and uses getVersionControlTwo with an in-app or store update. Version
 * replies only set the red dot and the update row's click handler, and the dialog opens on tap. A
 * language change ends in loginOut, whose handler runs getloginout to clear local state, finish
 * all activities and open the next sign-in screen.
 */
package com.Telnelio.EnUES.view.activity;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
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
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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
import com.Telnelio.EnUES.model.bean.PrintUserLogBean;
import com.Telnelio.EnUES.model.bean.RememberBeanTwo;
import com.Telnelio.EnUES.model.bean.VersionControlBean;
import com.Telnelio.EnUES.model.bean.VersionControlBeanTwo;
import com.Telnelio.EnUES.model.parameter.LoginOutParam;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.ActivityManagerUtils;
import com.Telnelio.EnUES.model.tool.CommonUtils;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.UIUtils;
import com.Telnelio.EnUES.model.utils.BroadCastManager;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.model.utils.EditSPUtils;
import com.Telnelio.EnUES.model.utils.GlideCacheUtil;
import com.Telnelio.EnUES.model.utils.MyMqttService;
import com.Telnelio.EnUES.model.utils.VersionCodeUtil;
import com.Telnelio.EnUES.presenter.SystemsettingsPresenter;
import com.Telnelio.EnUES.view.LoadingDialog;
import com.Telnelio.EnUES.view.activity_v3.SSOLoginActivity;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.EnUES.view.kongzueupdatesdk.v3.UpdateUtil;
import com.Telnelio.TunnelSdk.api.CallBack;
import com.Telnelio.TunnelSdk.api.RequestCallBack;
import com.Telnelio.TunnelSdk.prenser.EnSDK;
import com.Telnelio.TunnelSdk.prenser.EnSDK_TWO;
import com.Telnelio.TunnelSdk.utils.Bean.LoginOutBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.MQTTIDBean;
import com.Telnelio.TunnelSdk.utils.httpcode.HttpCode;
import com.Telnelio.TunnelSdk.utils.tool.MyLog;
import com.Telnelio.TunnelSdk.utils.tool.Resquest;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter results arrive through the IHomeView.setSystemsettings callbacks.
 * successVersionControlBean, successVersionControlBeanTwo and successRememberTwo act on them, and
 * the other three overrides have empty bodies.
 */
public class SystemsettingsActivity extends BaseActivityWithoutPing<SystemsettingsPresenter> implements IHomeView.setSystemsettings {

    /**
     * Static flag set to true in onResume and false in onPause, so it reads true only while this
     * screen is resumed. Any class can read it.
     */
    public static boolean isForeground = false;
    public static final String KEY_TITLE = "title";
    /**
     * Extra keys that MessageReceiver reads from intents carrying MESSAGE_RECEIVED_ACTION.
     */
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Action MessageReceiver filters on. The receiver is registered with LocalBroadcastManager, so
     * only in-process local broadcasts with this action reach it.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.Telnelio.sdp.MESSAGE_RECEIVED_ACTION";
    @BindView(R.id.btv)
    TextView btv;
    @BindView(R.id.spa)
    RelativeLayout spa;
    @BindView(R.id.Language)
    TextView Language;
    @BindView(R.id.loginout)
    LinearLayout loginout;
    /**
     * Language choices built in initdata in a fixed order: Chinese, English, Japanese, German,
     * Korean. showCleanDialog reads them by index 0 to 4, so both places must keep the same order.
     */
    private List<LanguageBean> mDatas;
    private Unbinder bind;
    private LoadingDialog loadingDialog;
    /**
     * Holds the latest dialog built by showTouchDialog, getVersionControl_delog or
     * getVersionControlTwo_delog. Each of these overwrites it, and their button handlers dismiss
     * whatever dialog the field points to at click time.
     */
    private CustomerDialog cleanDialog;
    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    List<String> mPermissionList = new ArrayList<>();
    private static final int PERMISSION_REQUEST = 1;
    private String apkUrl = "http://203.0.113.10:8080/yk/update_signed.apk";
    private String updateTitle = "发现新版本V2.0.0";

    @BindView(R.id.logvisibility)
    RelativeLayout logvisibility;
    /**
     * Preferences file mqtt_type_socket. Only the type-2 switch-off path commits to it, writing
     * its mqtt_type_socket key.
     */
    private SharedPreferences mqtt_success;
    private SharedPreferences jzzPrefs;
    /**
     * The back icon and the btn_goLogin button both just close this screen and do nothing else.
     */
    @OnClick({R.id.back, R.id.btn_goLogin})
    public void back(View view) {
        finish();
    }

    @BindView(R.id.cleanCacheRl)
    RelativeLayout cleanCacheRl;

    @BindView(R.id.cleanTipsTv)
    TextView cleanTipsTv;

    @BindView(R.id.modeTipsTv)
    TextView modeTipsTv;

    @BindView(R.id.logupload)
    RelativeLayout logupload;

    @BindView(R.id.manamagerCheck)
    CheckBox manamagerCheck;

    /**
     * File manamagerCheckmanamagerCheck. Its check key holds "1" when push is on and "0" when off.
     * The empty default means the user never chose.
     */
    private SharedPreferences checkPrefs;
    private SharedPreferences.Editor thirdpartydit;
    private SharedPreferences asPrefs;
    /**
     * Downloader used as the last fallback in getVersionControlTwo_delog. initView sets it to
     * install as soon as a download finishes.
     */
    private UpdateUtil updateUtil;

    @Override
    protected void initView() {

        // asPrefs is read again in getloginout, which resets four sign-in entries in it.
        asPrefs = this.getSharedPreferences("as", Context.MODE_PRIVATE);
        // loadInit runs first, then getCoreData returns the record whose user name goes with the
        // version request below.
        enAPPUtils.loadInit(this);
        CoreDataBean coreData = enAPPUtils.getCoreData(this);

        bind = ButterKnife.bind(this);

        // Created once here. Later update taps reuse it, so its listener and notification settings
        // are set again at each start call.
        updateUtil = new UpdateUtil(this);
        updateUtil.setInstallWhenDownloadFinish(true);

        //注册消息接收器
        registerMessageReceiver();
        // Only server types 1 and 2 are handled. Any other value sends no version request and
        // leaves the switch as the layout sets it, until the stored check below applies.
        int servertype = Utils.getInstance().getSERVERTYPE(SystemsettingsActivity.this);

        setTheme(R.style.AppTheme_Light);


        // The label shows the current image cache size as text. showTouchDialog resets it to 0.0B
        // after clearing.
        cleanTipsTv.setText(GlideCacheUtil.getInstance().getCacheSize(this));

        checkPrefs = getSharedPreferences("manamagerCheckmanamagerCheck", MODE_PRIVATE);
        mqtt_success = getSharedPreferences("mqtt_type_socket", Context.MODE_PRIVATE);

        String check = checkPrefs.getString("check", "");
        Log.e("check2", "initView: " + check.toString());
        // Type 1 asks for the latest version keyed by the installed version name. For example,
        // version name 3.2.1 gives a path ending in android-v3.2.1.
        if (1 == servertype) {
            p.getVersionControl(this, coreData.getUser_Name(), "/telnelio/api/client/clusters/v2/versionControl/last/android-v" + VersionCodeUtil.getVersionName(SystemsettingsActivity.this));

        } else if (2 == servertype) {
            // Type 2 asks for the latest basic Android package, with no version in the path. The
            // reply reaches successVersionControlBeanTwo.
            p.getVersionControlTwo(this, coreData.getUser_Name(), "/enclient/api/users/pkgRelease/latest?basicType=Basic&type=android");
            String mqtt_connect_type = GlobalVars.getInstance().getMQTT_CONNECT_TYPE();
            // The switch starts on only when the global MQTT connect state equals the exact
            // success literal. Null, empty or any other value shows it off.
            if (!StringUtils.isEmpty(mqtt_connect_type) && mqtt_connect_type.equals("连接成功")) {
                manamagerCheck.setChecked(true);
            } else {
                manamagerCheck.setChecked(false);
            }
        }

        // The stored choice wins because it is applied after the server-type default. "1" checks
        // the box, "0" unchecks it, and anything else, including the empty default, keeps the
        // earlier state.
        if (check.equals("1")) {
            manamagerCheck.setChecked(true);
        } else if (check.equals("0")) {
            manamagerCheck.setChecked(false);
        }

        // When this listener runs, the box has already toggled, so isChecked() is the state the
        // user wants. The server type is read again on each click rather than reusing the value
        // from initView.
        manamagerCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int servertype = Utils.getInstance().getSERVERTYPE(SystemsettingsActivity.this);
                // Type 1 never contacts a server here. Turning on needs system notifications
                // enabled. If they are off, dilog shows a prompt, and both its buttons uncheck the
                // box.
                if (1 == servertype) {
                    if (manamagerCheck.isChecked()) {
                        boolean isNotificationEnabled = isNotificationEnabled(SystemsettingsActivity.this);
                        if (!isNotificationEnabled) {
                            dilog(getString(R.string.No_notifications));
                        } else {
                            // On success a local notification is posted first. Then check="1" is
                            // stored and a manamagerCheck broadcast carries the same value.
                            SystemsettingsActivity.showNotifictionIcon(SystemsettingsActivity.this);

                            SharedPreferences.Editor edit = checkPrefs.edit();
                            edit.putString("check", "1");
                            // commit() writes synchronously, so the new value is already stored
                            // when the broadcast goes out on the next lines.
                            edit.commit();
                            Intent intent = new Intent();
                            intent.putExtra("check", "1");
                            intent.setAction("manamagerCheck");
                            BroadCastManager.getInstance().sendBroadCast(SystemsettingsActivity.this, intent);
                            com.Telnelio.EnUES.model.tool.ToastUtils.showCustomizeMessage(SystemsettingsActivity.this, R.mipmap.success, R.string.Start_message_push);
                        }
                    } else {
                        // Switching off under type 1 stores and broadcasts check="0" and shows the
                        // off toast. No service is stopped here.
                        SharedPreferences.Editor edit = checkPrefs.edit();
                        edit.putString("check", "0");
                        edit.commit();
                        Intent intent = new Intent();
                        intent.putExtra("check", "0");
                        intent.setAction("manamagerCheck");
                        BroadCastManager.getInstance().sendBroadCast(SystemsettingsActivity.this, intent);
                        com.Telnelio.EnUES.model.tool.ToastUtils.showCustomizeMessage(SystemsettingsActivity.this, R.mipmap.success, R.string.off_message_push);
                    }
                } else {

                    // Every server type other than 1 comes here. edit1 edits the mqtt_type_socket
                    // file and is committed only in the switch-off branch.
                    SharedPreferences.Editor edit1 = mqtt_success.edit();


                    if (manamagerCheck.isChecked()) {
                        //开启推送信息
                        boolean isNotificationEnabled = isNotificationEnabled(SystemsettingsActivity.this);
                        // Same gate as type 1: with notifications blocked, dilog unchecks the box
                        // and no request is sent.
                        if (!isNotificationEnabled) {
                            dilog(getString(R.string.No_notifications));
                        } else {

                            // The registration body pairs the scanned user id with this device's
                            // unique ID. It is POSTed to the API_MQTT endpoint, and the reply
                            // settles the switch.
                            String userid = GlobalVars.getInstance().getScan_userid();
                            String uniqueID = Utils.getInstance().getUniqueID(SystemsettingsActivity.this);
                            MQTTIDBean mqttidBean = new MQTTIDBean();
                            mqttidBean.setUserId(userid);
                            mqttidBean.setFeatureCode(uniqueID);

                            Resquest.getInstance().HttpReq1Controller(SystemsettingsActivity.this, HttpCode.API_MQTT.desc(), "POST", mqttidBean, new RequestCallBack() {
                                MQTTSOCKETBEAN mqttbean = new MQTTSOCKETBEAN();


                                // Network failure. The null check on manamagerCheck covers
                                // callbacks that arrive after onsonDestory has unbound the views.
                                // check="0" is stored and broadcast, then the failure markers are
                                // committed through the same checkPrefs editor.
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    if (manamagerCheck != null) {
                                        manamagerCheck.setChecked(false);
                                    }
                                    SharedPreferences.Editor edit = checkPrefs.edit();
                                    edit.putString("check", "0");
                                    edit.commit();
                                    Intent intent = new Intent();
                                    intent.putExtra("check", "0");
                                    intent.setAction("manamagerCheck");
                                    BroadCastManager.getInstance().sendBroadCast(SystemsettingsActivity.this, intent);
                                    edit.putString("mqtt_type_socket", "失败");
                                    edit.putString(GlobalVars.getInstance().getLogname(), "失败");
                                    edit.commit();
                                }

                                @Override
                                public void onResponse(Call call, Response response, String data) {

                                    // Gives the callback thread a Looper if it has none, so that
                                    // work needing one on this thread has a queue. The quitSafely
                                    // and loop pair at the end lets it run.
                                    if (Looper.myLooper() == null) {
                                        Looper.prepare();
                                    }
                                    if (response.code() == 200) {

                                        // The raw response body is stored in GlobalVars before
                                        // MyMqttService is started, so it is already set when the
                                        // service launches.
                                        GlobalVars.getInstance().setMQTT_JSON(data);
                                        Log.i("lint", "SystemsettingsActivity 启动服务 MyMqttService: ");

                                        MyMqttService.startService(SystemsettingsActivity.this);

                                        // The checkbox is changed through runOnUiThread because
                                        // this callback can run off the main thread.
                                        runOnUiThread(() -> manamagerCheck.setChecked(true));
                                        com.Telnelio.EnUES.model.tool.ToastUtils.showCustomizeMessage(SystemsettingsActivity.this, R.mipmap.success, R.string.Start_message_push);
                                        // Success stores check="1" and broadcasts it. Then it
                                        // commits a success marker and a key named by the log
                                        // name, whose value is the log name itself.
                                        SharedPreferences.Editor edit = checkPrefs.edit();
                                        edit.putString("check", "1");
                                        edit.commit();
                                        Intent intent = new Intent();
                                        intent.putExtra("check", "1");
                                        intent.setAction("manamagerCheck");
                                        BroadCastManager.getInstance().sendBroadCast(SystemsettingsActivity.this, intent);
                                        edit.putString("mqtt_type_socket", "成功");
                                        edit.putString(GlobalVars.getInstance().getLogname(), GlobalVars.getInstance().getLogname());
                                        edit.commit();
                                    } else {
                                        SharedPreferences.Editor edit = checkPrefs.edit();
                                        edit.putString("check", "0");
                                        edit.commit();
                                        Intent intent = new Intent();
                                        intent.putExtra("check", "0");
                                        intent.setAction("manamagerCheck");
                                        BroadCastManager.getInstance().sendBroadCast(SystemsettingsActivity.this, intent);

                                        runOnUiThread(() -> manamagerCheck.setChecked(false));
                                        edit.putString("mqtt_type_socket", "失败");
                                        edit.putString(GlobalVars.getInstance().getLogname(), "失败");
                                        edit.commit();
                                    }
                                    // quitSafely is called before loop, so loop() delivers only
                                    // the messages already due on this thread and then returns
                                    // instead of blocking.
                                    Looper.myLooper().quitSafely();
                                    Looper.loop();
                                }
                            });


                        }
                    } else {
                        //停止推送信息
                        SharedPreferences.Editor edit = checkPrefs.edit();
                        // Switching off under type 2 stores and broadcasts check="0" and stops
                        // MyMqttService. It marks the global connect state with the failure
                        // literal, so initView shows the box off next time, and records failure in
                        // the mqtt_type_socket file.
                        edit.putString("check", "0");
                        edit.commit();
                        Intent intent = new Intent();
                        intent.putExtra("check", "0");
                        intent.setAction("manamagerCheck");
                        BroadCastManager.getInstance().sendBroadCast(SystemsettingsActivity.this, intent);
                        MyMqttService.stopService(SystemsettingsActivity.this);
                        GlobalVars.getInstance().setMQTT_CONNECT_TYPE("连接失败");
                        com.Telnelio.EnUES.model.tool.ToastUtils.showCustomizeMessage(SystemsettingsActivity.this, R.mipmap.success, R.string.off_message_push);
                        manamagerCheck.setChecked(false);
                        edit1.putString("mqtt_type_socket", "失败");
                        edit1.commit();

                    }
                }

            }
        });


    }

    /**
     * Shows a two-button prompt with the given text when notifications are blocked. Both buttons
     * uncheck the push switch because it had toggled on before the check failed, and ok also opens
     * the system notification settings. Touching outside the dialog does not close it, but back
     * still cancels it because setCancelable is left at its default.
     */
    public void dilog(String data) {


        CustomerDialog customerDialog;
        customerDialog = new CustomerDialog(SystemsettingsActivity.this, R.style.EnwasDialog, R.layout.digbcun);
        customerDialog.show();
        customerDialog.setCanceledOnTouchOutside(false);//点击外部不消失


        TextView titletv = customerDialog.findViewById(R.id.titlename);
        titletv.setText(data);
        Button ok = customerDialog.findViewById(R.id.ok);
        Button no = customerDialog.findViewById(R.id.no);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                customerDialog.cancel();
                manamagerCheck.setChecked(false);
                //跳转到setting通知设置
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
     * Builds the settings intent by API level. 26 and above open the app's notification page with
     * the standard package extra. 21 to 25 use the same action with app_package and app_uid
     * extras. Older releases open the app details page.
     */
    private void gotoSet() {
        Intent localIntent = new Intent();
        if (Build.VERSION.SDK_INT >= 26) {
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        } else if (Build.VERSION.SDK_INT >= 21) {
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("app_package", getPackageName());
            localIntent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        // NEW_TASK is set on the intent before it is started.
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(localIntent);
    }

    /**
     * Returns false both when notifications are disabled and when the query throws, so a failed
     * check is treated as blocked.
     */
    private boolean isNotificationEnabled(Context context) {
        boolean isOpened = false;
        try {
            isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpened;
    }

    @Override
    protected void onResume() {
        isForeground = true;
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
        LanguageBean languageBean = null;
        languageBean = new LanguageBean(Locale.CHINESE, UIUtils.getString(R.string.language_selection_Chinese));
        mDatas.add(languageBean);
        languageBean = new LanguageBean(Locale.ENGLISH, UIUtils.getString(R.string.language_selection_English));
        mDatas.add(languageBean);
        languageBean = new LanguageBean(Locale.JAPANESE, UIUtils.getString(R.string.language_selection_Japan));
        mDatas.add(languageBean);
        languageBean = new LanguageBean(Locale.GERMAN, UIUtils.getString(R.string.language_selection_German));
        mDatas.add(languageBean);
        languageBean = new LanguageBean(Locale.KOREAN, UIUtils.getString(R.string.language_selection_Korea));
        mDatas.add(languageBean);
        // getLanguage in saveData holds a tag written by showCleanDialog, one of zh-CN, en-US,
        // ja-JP, de-DE or ko-KR. When it is empty, the label follows the resource locale's
        // language code instead: a de_DE locale gives "de" and the German label. Codes or tags
        // outside these five leave the label as the layout sets it.
        String getLanguage = saveData.getString("getLanguage", "");
        if (StringUtils.isEmpty(getLanguage)) {
            Locale locale = getResources().getConfiguration().locale;
            String language = locale.getLanguage();
            if (language.equalsIgnoreCase("en")) {
                Language.setText(R.string.language_selection_English);
            } else if (language.equalsIgnoreCase("zh")) {
                Language.setText(R.string.language_selection_Chinese);//中文
            } else if (language.equalsIgnoreCase("ja")) {
                Language.setText(R.string.language_selection_Japan);//日文

            } else if (language.equalsIgnoreCase("de")) {
                Language.setText(R.string.language_selection_German);//德文

            } else if (language.equalsIgnoreCase("ko")) {
                Language.setText(R.string.language_selection_Korea);//韩文

            }
        } else {

            if (getLanguage.equals("zh-CN")) {
                Language.setText(R.string.language_selection_Chinese);//中文
            } else if (getLanguage.equals("en-US")) {
                Language.setText(R.string.language_selection_English);
            } else if (getLanguage.equals("ja-JP")) {
                Language.setText(R.string.language_selection_Japan);//日文

            } else if (getLanguage.equals("de-DE")) {
                Language.setText(R.string.language_selection_German);//德文

            } else if (getLanguage.equals("ko-KR")) {
                Language.setText(R.string.language_selection_Korea);//韩文
            }
        }

        // Tapping the cache row only opens the confirmation dialog. Clearing happens on its ok
        // button.
        cleanCacheRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTouchDialog();

            }
        });

        int servertype = Utils.getInstance().getSERVERTYPE(SystemsettingsActivity.this);
        // The log upload row and its container are made visible only for server type 2. Other
        // types keep the layout's visibility, and the row gets no click handler.
        if (2 == servertype) {
            logupload.setVisibility(View.VISIBLE);
            logvisibility.setVisibility(View.VISIBLE);
            logupload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(SystemsettingsActivity.this, LogUpdateActivity.class);
                    startActivity(intent);
                }
            });
        }

        jzzPrefs = this.getSharedPreferences("jzz", Context.MODE_PRIVATE);
        // Before opening ServerSelectionActivity, this sets Is_it_abnormal to true in GlobalVars.
        spa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SystemsettingsActivity.this, ServerSelectionActivity.class);
                GlobalVars.getInstance().setIs_it_abnormal(true);
                startActivity(intent);
            }
        });

    }

    @Override
    public void successRememberTwo(RememberBeanTwo rememberBean) {
        if (rememberBean.getCode().equals("200")) {

            if (!StringUtils.isEmpty(rememberBean.getData().getPhone())) {
                GlobalVars.getInstance().setPhone(rememberBean.getData().getPhone());
                startActivity(new Intent(SystemsettingsActivity.this, PhonebindingActivity.class));
            }
        } else {
            Toast.makeText(this, rememberBean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected SystemsettingsPresenter setPresenter() {
        return new SystemsettingsPresenter();
    }


    /**
     * Confirmation dialog for clearing the image disk cache. setCancelable(false) stops back from
     * closing it, so one of its two buttons must be pressed.
     */
    private void showTouchDialog() {
        cleanDialog = new CustomerDialog(SystemsettingsActivity.this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setCancelable(false);
        TextView titletv = cleanDialog.findViewById(R.id.titlename);
        titletv.setText(R.string.clean_up_tips);
        Button btnone = cleanDialog.findViewById(R.id.no);
        Button btntwo = cleanDialog.findViewById(R.id.ok);

        btnone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cleanDialog.dismiss();
            }
        });
        btntwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After clearing, the size label is set to the literal 0.0B rather than measured
                // again.
                GlideCacheUtil.getInstance().clearImageDiskCache(SystemsettingsActivity.this);
                cleanTipsTv.setText("0.0B");
                com.Telnelio.EnUES.model.tool.ToastUtils.showCustomizeMessage(SystemsettingsActivity.this, R.mipmap.clear_cache_icon, R.string.clean_ok);
                cleanDialog.dismiss();
            }
        });
    }

    @Override
    protected void onsonDestory() {
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        bind.unbind();
    }


    /**
     * Created while this activity is constructed on the main thread, so it uses the main Looper.
     * loginOut calls handleMessage directly for what=1, so that case runs on the SDK callback
     * thread, and posts what=2 with a one-second delay. msg.obj goes through String.valueOf, so a
     * message with no obj passes the string "null".
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getloginout(msg.what, String.valueOf(msg.obj));
            ToastUtils.showMessageString(SystemsettingsActivity.this, getString(R.string.Log_out_successfully));
        }
    };

    /**
     * Sets HttpMethods.logout to 1, starts the SDK cancellation listener, shows progress through
     * ProgressSubscriber, then logs out through EnSDK for type 1 or EnSDK_TWO for type 2. Other
     * server types only start the progress and never reach the handler.
     */
    public void loginOut() {
        HttpMethods.logout = 1;
        EnSDK_TWO.getInstance().EnSDK_LISTENINGTOCANCELLATION(this);
        ProgressSubscriber subscriber = new ProgressSubscriber(R.string.Outing, this);
        subscriber.onStart();
        int servertype = Utils.getInstance().getSERVERTYPE(SystemsettingsActivity.this);
        if (1 == servertype) {
            EnSDK.getInstance().EnSDK_LOGINOUT(this, new CallBack<LoginOutBean>() {
                @Override
                public void cack(LoginOutBean loginOutBean) {
                    if (subscriber != null) {
                        subscriber.onCompleted();

                    }

                    Message message = new Message();

                    // Type 1 always takes route 1, whatever the logout result holds.
                    message.what = 1;
                    handler.handleMessage(message);
                }
            });
        } else if (2 == servertype) {
            EnSDK_TWO.getInstance().EnSDK_LOGINOUT(this, new CallBack<LoginOutBean>() {
                @Override
                public void cack(LoginOutBean loginOutBean) {
                    if (subscriber != null) {
                        subscriber.onCompleted();
                    }

                    // A "302" reply sends its messages text as obj with what=2, and getloginout
                    // passes it to WebViewActivity as the server extra. Every other code, error
                    // codes included, takes route 1.
                    switch (loginOutBean.getCode()) {
                        case "302":
                            Message message1 = Message.obtain();
                            message1.what = 2;
                            message1.obj = loginOutBean.getMessages();
                            handler.sendMessageDelayed(message1, 1000);
                            break;

                        default:
                            Message message = new Message();
                            message.what = 1;
                            handler.handleMessage(message);
                            break;
                    }
                }
            });

        }

    }


    /**
     * Clears local sign-in state, then routes by backcode. 1 opens SSO login, the login page or
     * fingerprint sign-in. 2 opens WebViewActivity with msg as the server. Any other value clears
     * state and opens nothing.
     */
    public void getloginout(int backcode, String msg) {

        // The tunnel is stopped first, before any local data is wiped.
        EnSDK_TWO.getInstance().EnSDK_STOPTUNNEL(this);
        CoreDataBean coreData = enAPPUtils.getCoreData(this);
        LoginOutParam loginOutParam = new LoginOutParam();
        loginOutParam.setUserId(coreData.getUser_Id());
        loginOutParam.setUsername(coreData.getUser_Name());

        GlobalVars.getInstance().setMode("");
        // Deletes every SjBeanDao row in both the check.db and isCheck.db sessions.
        DaoMaster.newDevSession(SystemsettingsActivity.this, "check.db").getSjBeanDao().deleteAll();
        DaoMaster.newDevSession(SystemsettingsActivity.this, "isCheck.db").getSjBeanDao().deleteAll();


        // Resets two startup flags: firstStartApp.check becomes false and first.check becomes
        // true.
        this.getSharedPreferences("firstStartApp", MODE_PRIVATE).edit().putBoolean("check", false).commit();
        this.getSharedPreferences("first", MODE_PRIVATE).edit().putBoolean("check", true).commit();
        // Every tracked activity is finished before the next screen starts below, so the back
        // stack does not keep the old session's screens.
        ActivityManagerUtils.getInstance().finishAllActivity();
        GlobalVars.getInstance().getWatermarkBeanList().clear();

        // Read after the clears above. An empty user name sends the user to SSO or password login,
        // and a non-empty one to fingerprint sign-in.
        UserInfo touchInfo = CommonUtils.getTouchInfo(this);

        // Each of the four keys is passed to EditSPUtils.search on asPrefs with an empty value.
        EditSPUtils.getInstance().search(asPrefs, "feishucode", "");
        EditSPUtils.getInstance().search(asPrefs, "wechatens", "");
        EditSPUtils.getInstance().search(asPrefs, "wechat", "");
        EditSPUtils.getInstance().search(asPrefs, "dingding", "");
        enAPPUtils.clearErrorMessage(this);
        GlobalVars.getInstance().setRelogin("0");

        // Example: a user with no saved touch info whose last login was SSO lands on
        // SSOLoginActivity with the in/out animation.
        if (backcode == 1) {
            if (StringUtils.isEmpty(touchInfo.getUserName())) {
                //退出登录进入的第一个页面是SSO
                if (enAPPUtils.isLastSSOLogin(SystemsettingsActivity.this)) {
                    MyLog.i("EnUES", "lint systemSetting退出单点登录");
                    enAPPUtils.startActivity(SystemsettingsActivity.this, SSOLoginActivity.class);
                    this.overridePendingTransition(R.anim.in, R.anim.out);
                    finish();
                } else {
                    //退出登录进入的第一个页面
                    MyLog.i("EnUES", "lint systemSetting退出到登录页面");
                    enAPPUtils.startActivity(SystemsettingsActivity.this, Login_Activity.class);
                    this.overridePendingTransition(R.anim.in, R.anim.out);
                    finish();
                }

            } else {
                enAPPUtils.startActivity(this, FingerprintActivity.class, "login");

                finish();
            }


        } else if (backcode == 2) {

            // This screen finishes before WebViewActivity starts. The extras tell it the address
            // is an SSO login in its logout phase.
            finish();
            Intent intent = new Intent(SystemsettingsActivity.this, WebViewActivity.class);
            intent.putExtra("server", msg);
            intent.putExtra("loginType", "ssoLogin");//判断地址是哪种登录方式
            intent.putExtra("loginOrLogout", "Logout");
            startActivity(intent);

        }

    }


    /**
     * Dispatches on the clicked view's id. Only the loginout row is handled, and it opens the
     * logout confirmation.
     */
    public void onViewClicked(View view) {
        //点击退出登录
        switch (view.getId()) {
            case R.id.loginout:
                showCleanDialogloginout();
                break;
        }
    }

    // 显示自定义通知栏图标
    public static void showNotifictionIcon(Context context) {
        // Posts a notification with fixed text and id 0, so each call replaces the previous one.
        // Tapping it opens SystemsettingsActivity through a PendingIntent with request code 0 and
        // FLAG_CANCEL_CURRENT, which replaces any earlier matching PendingIntent. Auto-cancel
        // removes the notification when it is tapped.
        String content = "通知内容";
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);


        Intent intent = new Intent(context, SystemsettingsActivity.class);

        mBuilder.setAutoCancel(true);

        mBuilder.setSmallIcon(R.mipmap.logo);
        mBuilder.setDefaults(Notification.DEFAULT_SOUND);//设置默认提示声音
        mBuilder.setTicker("状态栏显示的文字");
        mBuilder.setContentTitle("标题");
        mBuilder.setContentText(content);
        PendingIntent contentIntent = PendingIntent.getActivity(
                context, 0,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(contentIntent);
        NotificationManager nm = (NotificationManager) context
                .getSystemService(NOTIFICATION_SERVICE);
        Notification notification = mBuilder.build();
        nm.notify(0, notification);
    }


    /**
     * Logout confirmation that back cannot close. Ok dismisses it and runs loginOut. No dismisses
     * it and clears the stored error message.
     */
    private void showCleanDialogloginout() {
        CustomerDialog cleanDialog;
        cleanDialog = new CustomerDialog(SystemsettingsActivity.this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setCancelable(false);
        TextView titletv = cleanDialog.findViewById(R.id.titlename);
        titletv.setText(R.string.Log_out_indeed);
        Button btnone = cleanDialog.findViewById(R.id.ok);
        Button btntwo = cleanDialog.findViewById(R.id.no);

        btnone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cleanDialog.dismiss();

                loginOut();
            }
        });
        btntwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
                enAPPUtils.clearErrorMessage(SystemsettingsActivity.this);
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_systemsettings;
    }


    @Override
    public void successPersonal(PersonalBean personalBean) {

    }

    @Override
    public void successapk(VersionControlBean apkBean) {

    }


    @Override
    public void successuserPrintUserLog(PrintUserLogBean printUserLogBean) {

    }

    /**
     * Registers the receiver locally for MESSAGE_RECEIVED_ACTION. It must run before onsonDestory,
     * which unregisters mMessageReceiver.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Reads message and extras only for MESSAGE_RECEIVED_ACTION. Any exception during handling is
     * caught and dropped.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append("message : " + messge + "\n");
                    showMsg.append("extras : " + extras + "\n");
                }
            } catch (Exception e) {
            }
        }
    }

    private MessageReceiver mMessageReceiver;

    /**
     * 选择模式
     */
    public void select_mode(View view) {
        showPopwindow();
    }

    /**
     * Theme chooser popup. Dark stores themeType "1", light "2" and follow-system "3". Each choice
     * also stores the localized title and check="1" in themeCheck, commits, then restarts through
     * background_startActivity. first.check is set to false before the popup is built.
     */
    private void showPopwindow() {

        this.getSharedPreferences("first", MODE_PRIVATE).edit().putBoolean("check", false).commit();

        SharedPreferences.Editor edit = themeCheck.edit();

        // 加载popupWindow的布局文件
        final View contentView = View.inflate(SystemsettingsActivity.this, R.layout.popup_findback_pwd, null);
        final TextView telTv = contentView.findViewById(R.id.tel_find_bk_tv);

        telTv.setText(R.string.Diablo);

        final TextView emailTv = contentView.findViewById(R.id.email_find_bk_tv);

        emailTv.setText(R.string.Light);
        final TextView closeTv = contentView.findViewById(R.id.cancel);

        final PopupWindow popupWindow = new PopupWindow(contentView, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);

        // 设置动画效果
        popupWindow.setAnimationStyle(R.style.PopupAnimaFade);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        //获取Android系统主版本号
        int apiLevel = Integer.parseInt(Build.VERSION.RELEASE.split("\\.")[0]);
        if (apiLevel >= 10) {
            closeTv.setText(R.string.Follow_system);
            closeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modeTipsTv.setText(closeTv.getText());
                    edit.putString("themeType", "3");
                    edit.putString("check", "1");

                    String string2 = getResources().getString(R.string.Follow_system);
                    edit.putString("title", string2);
                    edit.commit();
                    background_startActivity();
                }
            });
        } else {
            closeTv.setText(R.string.cancel);
            closeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
        View.OnClickListener listener = new View.OnClickListener() {
            Intent i = new Intent();

            @Override
            public void onClick(View v) {


                switch (v.getId()) {
                    // Reads the label from the option itself, so modeTipsTv shows exactly the text
                    // that was tapped.
                    case R.id.tel_find_bk_tv://暗黑模式
                        modeTipsTv.setText(telTv.getText().toString());
                        edit.putString("themeType", "1");

                        String string = getResources().getString(R.string.Diablo);
                        edit.putString("title", string);
                        edit.putString("check", "1");
                        edit.commit();
                        background_startActivity();
                        break;
                    case R.id.email_find_bk_tv://正常模式
                        modeTipsTv.setText(emailTv.getText().toString());
                        edit.putString("themeType", "2");

                        String string1 = getResources().getString(R.string.Light);
                        edit.putString("title", string1);
                        edit.putString("check", "1");
                        edit.commit();


                        background_startActivity();
                        break;

                }
                // Runs after the restart has been started. Dismissing fires the listener below,
                // which resets window alpha to 1.
                popupWindow.dismiss();
            }
        };
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        telTv.setOnClickListener(listener);
        emailTv.setOnClickListener(listener);

        popupWindow.setBackgroundDrawable(getDrawable(R.drawable.dialog_bg));
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void forceLocale(Locale locale) {
        Configuration config = this.getResources().getConfiguration();

        updateConfiguration(config, locale);//App语言
        this.getResources().updateConfiguration(config, this.getResources().getDisplayMetrics());

        updateConfiguration(Resources.getSystem().getConfiguration(), locale);//系统语言
        Resources.getSystem().updateConfiguration(Resources.getSystem().getConfiguration(), this.getResources().getDisplayMetrics());
        Locale.setDefault(locale);
    }


    @Override
    public void updateConfiguration(Configuration config, Locale locale) {
        // API 17 and above use setLocale. Earlier releases assign the public locale field
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
    }

    /**
     * 适配app中英文
     */
    private void Chinese_and_English_switching() {
        // Language chooser that dims the window to 0.6 while open, and the dismiss listener
        // restores 1. Each option passes a token to showCleanDialog: zh, us, ja, de or ko. English
        // uses "us", not "en". first.check is set to false first.
        this.getSharedPreferences("first", MODE_PRIVATE).edit().putBoolean("check", false).commit();

        // 加载popupWindow的布局文件
        final View contentView = View.inflate(this, R.layout.popup_findback_language, null);
        final TextView telTv = contentView.findViewById(R.id.tel_find_bk_tv);
        telTv.setText("中文");
        final TextView emailTv = contentView.findViewById(R.id.email_find_bk_tv);
        emailTv.setText("English");
        final TextView japanTv = contentView.findViewById(R.id.japan_find_bk_tv);
        japanTv.setText("日本語");
        final TextView germanTv = contentView.findViewById(R.id.german_find_bk_tv);
        germanTv.setText("Deutsch");
        final TextView koreaTv = contentView.findViewById(R.id.korea_find_bk_tv);
        koreaTv.setText("한국어");
        final TextView closeTv = contentView.findViewById(R.id.cancel);
        final PopupWindow popupWindow = new PopupWindow(contentView, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        // 设置动画效果
        popupWindow.setAnimationStyle(R.style.PopupAnimaFade);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        setBackgroundAlpha(0.6f);
        closeTv.setText(R.string.cancel);
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tel_find_bk_tv://中文
                        showCleanDialog("zh");
                        break;

                    case R.id.email_find_bk_tv://英文
                        showCleanDialog("us");
                        break;
                    case R.id.japan_find_bk_tv://日语
                        showCleanDialog("ja");
                        break;
                    case R.id.german_find_bk_tv://德语
                        showCleanDialog("de");
                        break;
                    case R.id.korea_find_bk_tv://韩语
                        showCleanDialog("ko");
                        break;
                }
                popupWindow.dismiss();
            }
        };
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        telTv.setOnClickListener(listener);
        emailTv.setOnClickListener(listener);
        japanTv.setOnClickListener(listener);
        germanTv.setOnClickListener(listener);
        koreaTv.setOnClickListener(listener);
        popupWindow.setBackgroundDrawable(getDrawable(R.drawable.dialog_bg));
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 切换语言后更新模式标题
     */
    public void Mode_language_switch() {

        // Relocalizes the theme label after a language change by matching its current text against
        // the English and Chinese titles. Any other text leaves both the label and themeCheck's
        // title unchanged. apply() stores asynchronously, unlike the commit() calls elsewhere.
        String title = modeTipsTv.getText().toString();
        if (title.equals("Diablo") || title.equals("暗黑模式")) {
            themeCheck.edit().putString("title", getString(R.string.Diablo)).apply();
            modeTipsTv.setText(R.string.Diablo);
        } else if (title.equals("Light") || title.equals("浅色模式")) {
            themeCheck.edit().putString("title", getString(R.string.Light)).apply();
            modeTipsTv.setText(R.string.Light);
        }
    }

    public void background_startActivity() {
        // Finishes every tracked activity, starts the screen that match_startActivity chooses,
        // then finishes this one, so the new theme applies only to freshly created activities.
        ActivityManagerUtils.getInstance().finishAllActivity();
        enAPPUtils.match_startActivity(SystemsettingsActivity.this);
        this.overridePendingTransition(R.anim.in, R.anim.out);
        finish();

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Sets the alpha of this activity's own window, for example 0.6 while the language popup
        // is open. Values are not clamped here, so callers keep to 0.0 to 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    public void onClick_Languagebtn(View view) {
        //适配app中英文
        Chinese_and_English_switching();

    }

    /**
     * 检测更新
     *
     * @param view
     */
    public void getVersionControl_dj(View view) {
        // Sends the same version request as initView for types 1 and 2. Other server types send
        // nothing.
        int servertype = Utils.getInstance().getSERVERTYPE(SystemsettingsActivity.this);
        if (1 == servertype) {
            p.getVersionControl(this, coreData.getUser_Name(), "/telnelio/api/client/clusters/v2/versionControl/last/android-v" + VersionCodeUtil.getVersionName(SystemsettingsActivity.this));
        } else if (2 == servertype) {
            p.getVersionControlTwo(this, coreData.getUser_Name(), "/enclient/api/users/pkgRelease/latest?basicType=Basic&type=android");
        }

    }

    @BindView(R.id.newtp)
    ImageView newtp;

    /**
     * Update dialog for the type-1 path, also used for up-to-date notices on both types. isData
     * false shows only an ok that closes the dialog. isData true downloads the APK for the current
     * server type, and isForcible hides the cancel button and divider so ok is the only way out.
     */
    private void getVersionControl_delog(String data, String url, boolean isData, boolean isForcible) {

        cleanDialog = new CustomerDialog(SystemsettingsActivity.this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        TextView titletv = cleanDialog.findViewById(R.id.titlename);
        View viewv = cleanDialog.findViewById(R.id.viewv);
        titletv.setText(data);
        //屏蔽所有按键
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming every key, back included, together with setCancelable(false) means
                // only the dialog's own buttons close it.
                return true;
            }
        });
        cleanDialog.setCancelable(false);
        Button btnone = cleanDialog.findViewById(R.id.no);
        Button btntwo = cleanDialog.findViewById(R.id.ok);

        btnone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
        if (isData) {
            int servertype = Utils.getInstance().getSERVERTYPE(SystemsettingsActivity.this);
            if (1 == servertype) {
                if (isForcible) {
                    //true-强制更新
                    viewv.setVisibility(View.GONE);
                    btnone.setVisibility(View.GONE);
                    btntwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The url must contain /telnelio, or str[1] is out of range. A path of
                            // /telnelio/files/app.apk splits so str[1] is /files/app.apk, and the
                            // request path becomes /telnelio/files/app.apk again.
                            String[] str = url.split("/telnelio");

                            p.getVersionAPK(SystemsettingsActivity.this, new ProgressSubscriber(getVersionAPK, R.string.loading, SystemsettingsActivity.this), enAPPUtils.getCoreData(SystemsettingsActivity.this).getUser_Name(),
                                    "android-v" + VersionCodeUtil.getVersionName(SystemsettingsActivity.this), "/telnelio" + str[1]);
                            cleanDialog.dismiss();
                        }
                    });
                } else {
                    //false-不强制更新
                    viewv.setVisibility(View.VISIBLE);
                    btntwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] str = url.split("/telnelio");
                            p.getVersionAPK(SystemsettingsActivity.this, new ProgressSubscriber(getVersionAPK, R.string.loading, SystemsettingsActivity.this), enAPPUtils.getCoreData(SystemsettingsActivity.this).getUser_Name(),
                                    "android-v" + VersionCodeUtil.getVersionName(SystemsettingsActivity.this), "/telnelio" + str[1]);
                            cleanDialog.dismiss();
                        }
                    });
                }
            } else if (2 == servertype) {
                if (isForcible) {
                    //true-强制更新
                    viewv.setVisibility(View.GONE);
                    btnone.setVisibility(View.GONE);
                    btntwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same split on /enclient, with the same precondition that the url
                            // contains it.
                            String[] str = url.split("/enclient");

                            Log.i("aaaaa", "onClick: " + VersionCodeUtil.getVersionName(SystemsettingsActivity.this) + "------/enclient" + str[1]);
                            // Type 2 prefixes the version name with "android" and no "-v", so
                            // 3.2.1 is sent as android3.2.1.
                            p.getVersionAPKTwo(SystemsettingsActivity.this, new ProgressSubscriber(getVersionAPK, R.string.loading, SystemsettingsActivity.this), enAPPUtils.getCoreData(SystemsettingsActivity.this).getUser_Name(),
                                    "android" + VersionCodeUtil.getVersionName(SystemsettingsActivity.this), "/enclient" + str[1]);
                            cleanDialog.dismiss();
                        }
                    });
                } else {
                    //false-不强制更新
                    viewv.setVisibility(View.VISIBLE);
                    btntwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] str = url.split("/enclient");
                            p.getVersionAPKTwo(SystemsettingsActivity.this, new ProgressSubscriber(getVersionAPK, R.string.loading, SystemsettingsActivity.this), enAPPUtils.getCoreData(SystemsettingsActivity.this).getUser_Name(),
                                    "android" + VersionCodeUtil.getVersionName(SystemsettingsActivity.this), "/enclient" + str[1]);
                            cleanDialog.dismiss();
                        }
                    });
                }
            }
        } else {
            viewv.setVisibility(View.GONE);
            btnone.setVisibility(View.GONE);
            btntwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cleanDialog.dismiss();
                }
            });
        }


    }

    /**
     * Listener handed to every ProgressSubscriber for APK requests in this class. Both of its
     * callbacks have empty bodies.
     */
    SubscriberOnNextListener getVersionAPK = new SubscriberOnNextListener<GenerateKeyResult>() {

        @Override
        public void onResComplete() {
        }

        @Override
        public void onNext(GenerateKeyResult generateKeyResult) {
        }
    };

    @Override
    public void successVersionControlBean(VersionControlBean versionBean) {
        if (versionBean.getCode().equals("200")) {
            enAPPUtils.loadDismiss();
            VersionControlBean.DataBean data = versionBean.getData();
            if (data != null) {
                String apkVersionCode = VersionCodeUtil.getVersionName(SystemsettingsActivity.this);
                String downloadUrl = data.getDownloadUrl();
                String apkUrl;
                int i;
                String version = data.getVersion();
                version.substring(1, version.length());
                Log.e("version1", "successVersionControlBean: " + version);
                Log.e("version2", "successVersionControlBean: " + apkVersionCode);
                // compareVersion returns -1 when the installed version is older. Installed 2.0.1
                // against server 2.1 gives -1, which shows the red dot and offers the upgrade.
                i = compareVersion(apkVersionCode, version);

                // An empty download url sends taps to getVersionControlTwo_delog's store route. A
                // non-empty one goes to getVersionControl_delog's APK download.
                if (StringUtils.isEmpty(downloadUrl)) {
                    if (i == -1) {
                        newtp.setVisibility(View.VISIBLE);
                        getVersionControlDj.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Without write-storage permission, a tap only requests it using
                                // EXTERNAL_STORAGE_REQ_CODE. The user must tap again after
                                // granting to reach the dialog.
                                if (!hasExternalStoragePermission(SystemsettingsActivity.this)) {
                                    if (ActivityCompat.checkSelfPermission(SystemsettingsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(SystemsettingsActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_REQ_CODE);// 请求getExternalStorage权限
                                    }
                                } else {
                                    // Force flag picks the title: Mandatory_upgrade for forced
                                    // updates, Ordinary_upgrade otherwise. isData is true either
                                    // way.
                                    boolean forceUpdate = data.isForceUpdate();
                                    if (forceUpdate) {
                                        getVersionControlTwo_delog(getString(R.string.Mandatory_upgrade), true, forceUpdate);//true-强制更新
                                    } else {
                                        getVersionControlTwo_delog(getString(R.string.Ordinary_upgrade), true, forceUpdate);//false-不强制更新
                                    }
                                }
                            }
                        });
                    } else {
                        // Installed version equal or newer: the dot is hidden but kept in layout,
                        // and a tap shows the up-to-date notice.
                        newtp.setVisibility(View.INVISIBLE);
                        getVersionControlDj.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!hasExternalStoragePermission(SystemsettingsActivity.this)) {
                                    if (ActivityCompat.checkSelfPermission(SystemsettingsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(SystemsettingsActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_REQ_CODE);// 请求getExternalStorage权限
                                    }
                                } else {
                                    getVersionControlTwo_delog(getString(R.string.up_to_date), false, data.isForceUpdate());
                                }

                            }
                        });
                    }
                } else {
                    // A url containing update.example has that text replaced by a fixed host
                    // before use. Any other url is used as given.
                    if (downloadUrl.contains("update.example")) {
                        apkUrl = downloadUrl.replace("update.example", "192.168.100.33");

                        Log.e("vsercheck3", "successVersionControlBean: " + i);
                        if (i == -1) {
                            newtp.setVisibility(View.VISIBLE);
                            // Copied into an effectively final local so the anonymous listener can
                            // capture it.
                            String finalApkUrl1 = apkUrl;
                            getVersionControlDj.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!hasExternalStoragePermission(SystemsettingsActivity.this)) {
                                        if (ActivityCompat.checkSelfPermission(SystemsettingsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                            ActivityCompat.requestPermissions(SystemsettingsActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_REQ_CODE);// 请求getExternalStorage权限
                                        }
                                    } else {
                                        boolean forceUpdate = data.isForceUpdate();
                                        if (forceUpdate) {
                                            //true-强制更新
                                            getVersionControl_delog(getString(R.string.Mandatory_upgrade), finalApkUrl1, true, forceUpdate);
                                        } else {
                                            //false-不强制更新
                                            getVersionControl_delog(getString(R.string.Ordinary_upgrade), finalApkUrl1, true, forceUpdate);
                                        }
                                    }
                                }
                            });
                        } else {
                            String finalApkUrl = apkUrl;
                            newtp.setVisibility(View.INVISIBLE);
                            getVersionControlDj.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!hasExternalStoragePermission(SystemsettingsActivity.this)) {
                                        if (ActivityCompat.checkSelfPermission(SystemsettingsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                            ActivityCompat.requestPermissions(SystemsettingsActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_REQ_CODE);// 请求getExternalStorage权限
                                        }
                                    } else {
                                        getVersionControl_delog(getString(R.string.up_to_date), finalApkUrl, false, data.isForceUpdate());
                                    }
                                }
                            });
                        }

                    } else {
                        apkUrl = downloadUrl;
                        Log.e("vsercheck3", "successVersionControlBean: " + i);
                        if (i == -1) {

                            newtp.setVisibility(View.VISIBLE);
                            String finalApkUrl = apkUrl;
                            getVersionControlDj.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!hasExternalStoragePermission(SystemsettingsActivity.this)) {
                                        if (ActivityCompat.checkSelfPermission(SystemsettingsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                            ActivityCompat.requestPermissions(SystemsettingsActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_REQ_CODE);// 请求getExternalStorage权限
                                        }
                                    } else {
                                        boolean forceUpdate = data.isForceUpdate();
                                        if (forceUpdate) {
                                            getVersionControl_delog(getString(R.string.Mandatory_upgrade), finalApkUrl, true, forceUpdate);//true-强制更新
                                        } else {
                                            getVersionControl_delog(getString(R.string.Ordinary_upgrade), finalApkUrl, true, forceUpdate);//false-不强制更新
                                        }
                                    }
                                }
                            });
                        } else {
                            newtp.setVisibility(View.INVISIBLE);
                            String finalApkUrl = apkUrl;
                            getVersionControlDj.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!hasExternalStoragePermission(SystemsettingsActivity.this)) {
                                        if (ActivityCompat.checkSelfPermission(SystemsettingsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                            ActivityCompat.requestPermissions(SystemsettingsActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_REQ_CODE);// 请求getExternalStorage权限
                                        }
                                    } else {
                                        getVersionControl_delog(getString(R.string.up_to_date), finalApkUrl, false, data.isForceUpdate());
                                    }
                                }
                            });
                        }

                    }

                }

            } else {
                // A 200 reply with no data makes the row show the up-to-date notice on tap.
                getVersionControlDj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getVersionControl_delog(getString(R.string.up_to_date), "", false,false);
                        Log.e("VersionControl", "onClick: 版本接口为空");
                    }
                });
            }
        } else {
            Toast.makeText(this, versionBean.getMessages() + "", Toast.LENGTH_SHORT).show();
        }


    }

    @BindView(R.id.getVersionControl_dj)
    RelativeLayout getVersionControlDj;


    /**
     * Store-based update dialog with the same key blocking and non-cancelable setup as
     * getVersionControl_delog. isData false shows only ok. isData true sends the user to an app
     * store, and isForcible hides cancel and the divider.
     */
    private void getVersionControlTwo_delog(String data, boolean isData, boolean isForcible) {
        cleanDialog = new CustomerDialog(SystemsettingsActivity.this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        TextView titletv = cleanDialog.findViewById(R.id.titlename);
        View viewv = cleanDialog.findViewById(R.id.viewv);
        titletv.setText(data);
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //直接return true 禁用任何键
                return true;
            }
        });
        cleanDialog.setCancelable(false);
        Button btnone = cleanDialog.findViewById(R.id.no);
        Button btntwo = cleanDialog.findViewById(R.id.ok);

        btnone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
        if (isData) {
            if (isForcible) {
                //true-强制更新
                viewv.setVisibility(View.GONE);
                btnone.setVisibility(View.GONE);
                btntwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked in order: four device brands each open the app's detail page in
                        // their own store package. Otherwise, if the fallback store app is
                        // installed, its detail page opens. If not, updateUtil downloads that
                        // store's installer with a notification and a progress dialog.
                        String brand = Build.BRAND;
                        if (brand.equalsIgnoreCase("vivo")) {
                            MarketUtil.launchAppDetail(SystemsettingsActivity.this, "com.Telnelio.sdp", "com.bbk.appstore");
                        } else if (brand.equalsIgnoreCase("Xiaomi")) {
                            MarketUtil.launchAppDetail(SystemsettingsActivity.this, "com.Telnelio.sdp", "com.xiaomi.market");
                        } else if (brand.equalsIgnoreCase("HONOR")) {
                            MarketUtil.launchAppDetail(SystemsettingsActivity.this, "com.Telnelio.sdp", "com.huawei.appmarket");
                        } else if (brand.equalsIgnoreCase("OPPO")) {
                            MarketUtil.launchAppDetail(SystemsettingsActivity.this, "com.Telnelio.sdp", "com.oppo.market");
                        } else if (isMobile_spExist()) {
                            MarketUtil.launchAppDetail(SystemsettingsActivity.this, "com.Telnelio.sdp", "com.tencent.android.qqdownloader");
                        } else {
                            updateUtil.setOnUpdateStatusChangeListener(null)
                                    .showDownloadNotification("正在去应用宝的路上", "正在下载UpdateV3框架更新...")
                                    .showDownloadProgressDialog("正在去应用宝的路上", "后台下载", "取消")
                                    .start("https://download.sj.qq.com/upload/connAssitantDownload/upload/MobileAssistant_1.apk", "发现更新",
                                            "1.上线了极力要求以至于无法再拒绝的收入功能\n" +
                                                    "2.出行的二级分类加入了地铁、地铁、地铁\n" +
                                                    "3.「关于」新增应用商店评分入口，你们知道怎么做\n" +
                                                    "4.「关于」还加入了GitHub地址，情怀+1s\n" +
                                                    "5.全新的底层适配框架，优化更多机型", "开始", "取消", "去商店", false);
                            // Only the download branch dismisses the dialog. The store branches
                            // leave it open.
                            cleanDialog.dismiss();
                        }
                    }
                });
            } else {
                //false-不强制更新
                viewv.setVisibility(View.VISIBLE);
                btntwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same brand chain as the forced branch. Here the cancel button stays
                        // visible.
                        String brand = Build.BRAND;
                        if (brand.equalsIgnoreCase("vivo")) {
                            MarketUtil.launchAppDetail(SystemsettingsActivity.this, "com.Telnelio.sdp", "com.bbk.appstore");
                        } else if (brand.equalsIgnoreCase("Xiaomi")) {
                            MarketUtil.launchAppDetail(SystemsettingsActivity.this, "com.Telnelio.sdp", "com.xiaomi.market");
                        } else if (brand.equalsIgnoreCase("HONOR")) {
                            MarketUtil.launchAppDetail(SystemsettingsActivity.this, "com.Telnelio.sdp", "com.huawei.appmarket");
                        } else if (brand.equalsIgnoreCase("OPPO")) {
                            MarketUtil.launchAppDetail(SystemsettingsActivity.this, "com.Telnelio.sdp", "com.oppo.market");
                        } else if (isMobile_spExist()) {
                            MarketUtil.launchAppDetail(SystemsettingsActivity.this, "com.Telnelio.sdp", "com.tencent.android.qqdownloader");
                        } else {
                            updateUtil.setOnUpdateStatusChangeListener(null)
                                    .showDownloadNotification("正在去应用宝的路上", "正在下载UpdateV3框架更新...")
                                    .showDownloadProgressDialog("正在去应用宝的路上", "后台下载", "取消")
                                    .start("https://download.sj.qq.com/upload/connAssitantDownload/upload/MobileAssistant_1.apk", "发现更新",
                                            "1.上线了极力要求以至于无法再拒绝的收入功能\n" +
                                                    "2.出行的二级分类加入了地铁、地铁、地铁\n" +
                                                    "3.「关于」新增应用商店评分入口，你们知道怎么做\n" +
                                                    "4.「关于」还加入了GitHub地址，情怀+1s\n" +
                                                    "5.全新的底层适配框架，优化更多机型", "开始", "取消", "去商店", false);
                            cleanDialog.dismiss();
                        }
                    }
                });
            }
        } else {
            viewv.setVisibility(View.GONE);
            btnone.setVisibility(View.GONE);
            btntwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cleanDialog.dismiss();
                }
            });
        }
    }

    public boolean isMobile_spExist() {
        // Scans every installed package and matches the fallback store's package name, ignoring
        // case. Returns false when none matches.
        PackageManager manager = this.getPackageManager();
        List<PackageInfo> pkgList = manager.getInstalledPackages(0);
        for (int i = 0; i < pkgList.size(); i++) {
            PackageInfo pI = pkgList.get(i);
            if (pI.packageName.equalsIgnoreCase("com.tencent.android.qqdownloader"))
                return true;
        }
        return false;
    }


    @Override
    public void successVersionControlBeanTwo(VersionControlBeanTwo versionControlBean) {
        if (versionControlBean.getCode().equals("200")) {
            String apkVersionCode = VersionCodeUtil.getVersionName(SystemsettingsActivity.this);
            // Any difference in the strings enters this branch. Installed 3.2.1 with server 3.2.0
            // also lands here, and compareVersion then decides both the dot and what a tap shows.
            if (versionControlBean.getData() != null && !versionControlBean.getData().getVersion().equals(apkVersionCode)) {
                String versionCode = versionControlBean.getData().getVersion();
                Log.i("versionCode", "VersionCodeUtil: " + apkVersionCode);
                Log.i("versionCode", "versionControlBean: " + versionCode);

                String versionName = VersionCodeUtil.getVersionName(this);
                String downloadUrl = versionControlBean.getData().getDownloadUrl();
                //增加更新提示小红点

                if (!StringUtils.isEmpty(downloadUrl)) {
                    // The red dot shows only when there is a download url and the installed
                    // version compares older. Otherwise the dot keeps its layout visibility.
                    int i = compareVersion(versionName, versionCode);
                    if (i == -1) {
                        newtp.setVisibility(View.VISIBLE);
                    }
                }


                getVersionControlDj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                         // Update code "500" is set in GlobalVars on every tap, before the
                         // permission check.
                         GlobalVars.getInstance().setUpdate_code("500");
                        // Unlike the type-1 handlers, a missing permission here is requested and
                        // the same tap goes on to the update flow.
                        if (!hasExternalStoragePermission(SystemsettingsActivity.this)) {
                            if (ActivityCompat.checkSelfPermission(SystemsettingsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(SystemsettingsActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_REQ_CODE);// 请求getExternalStorage权限
                            }
                        }

                        String description = versionControlBean.getData().getDescription();


                        if (!StringUtils.isEmpty(downloadUrl)) {
                            int i = compareVersion(versionName, versionCode);
                            if (i == -1) {
                                // Default release notes built from string resources, used when the
                                // server description is empty.
                                String msg = getString(R.string.Version_check) + "：\n- " + getString(R.string.Adapt_to_the_latest_service_environment) + "\n- " + getString(R.string.Optimize_the_user_experience) + "\n- " + getString(R.string.Optimized_version_stability) + "\n- " + getString(R.string.Some_known_problems_have_been_solved);

                                if (description.length() == 0) {
                                    // Title reads latest_version, a space, the soft name, " -" and
                                    // the version, for example "... App -3.3.0". The force flag
                                    // comes from the server.
                                    EnAPPUtils.getInstance().UpdateAppUtils(downloadUrl, getString(R.string.latest_version) + " " + versionControlBean.getData().getSoftName() + " -" + versionCode, msg, versionControlBean.getData().isForceUpdate());
                                } else {
                                    EnAPPUtils.getInstance().UpdateAppUtils(downloadUrl, getString(R.string.latest_version) + " " + versionControlBean.getData().getSoftName() + " -" + versionCode, description, versionControlBean.getData().isForceUpdate());
                                }
                            } else {
                                getVersionControl_delog(getString(R.string.up_to_date), "", false, false);//false-关闭更新
                            }
                        } else {
                            getVersionControl_delog(getString(R.string.up_to_date), "", false, false);//false-关闭更新
                        }


                    }
                });
            } else {
                // Same version or no data: the dot is removed from layout, and a tap shows the
                // up-to-date notice.
                newtp.setVisibility(View.GONE);
                getVersionControlDj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getVersionControl_delog(getString(R.string.up_to_date), "", false, false);
                        Log.e("VersionControl1", "onClick: 版本接口为空");
                    }
                });

            }

        }

    }


    /**
     * Request code passed with every write-storage permission request in this class.
     */
    public static final int EXTERNAL_STORAGE_REQ_CODE = 10;

    public static boolean hasExternalStoragePermission(Context context) {
        // checkCallingOrSelfPermission checks this app's own grant for write storage.
        int perm = context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Compares dotted numeric versions and returns 1 when version1 is newer, -1 when version2 is
     * newer and 0 when equal. "1.10" against "1.9" gives 1, and "2.1" against "2.1.3" gives -1.
     * Parts that are not integers throw NumberFormatException.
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
        Log.d("HomePageActivity", "verTag2=2222=" + version1Array[0]);
        // Short-circuiting means diff is computed only while index is below minLen. The loop stops
        // at the first part that differs, and diff keeps that difference.
        while (index < minLen
                && (diff = Integer.parseInt(version1Array[index])
                - Integer.parseInt(version2Array[index])) == 0) {
            index++;
        }
        // Shared parts are all equal, so any extra non-zero part decides the result. "1.0" against
        // "1" gives 0 because the extra part is zero.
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
     * 切换语言
     *
     * @param languageswith 所选语言
     */
    private void showCleanDialog(String languageswith) {


        // Edits saveData, whose getLanguage key initdata reads back to choose the language label.
        SharedPreferences.Editor edit = saveData.edit();
        CustomerDialog cleanDialog = null;
        cleanDialog = new CustomerDialog(SystemsettingsActivity.this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        // Like the update dialogs, this consumes every key and is not cancelable, so only its
        // buttons close it.
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        cleanDialog.setCancelable(false);
        TextView titletv = cleanDialog.findViewById(R.id.titlename);
        titletv.setText(R.string.restart_will_ok);
        Button btnone = cleanDialog.findViewById(R.id.no);
        Button btntwo = cleanDialog.findViewById(R.id.ok);

        // Effectively final copy of the dialog for the anonymous listeners. It is a local, not the
        // cleanDialog field.
        CustomerDialog finalCleanDialog = cleanDialog;
        btnone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalCleanDialog.dismiss();

            }
        });
        btntwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalCleanDialog.dismiss();
                // Each token maps to an mDatas index and a stored tag: "us" uses index 1, stores
                // en-US, passes en-US to Utils and the SDK, and sets the label to English.
                if (languageswith.equalsIgnoreCase("zh")) {//zh-CN
                    SystemsettingsActivity.this.forceLocale(mDatas.get(0).getLanguage());
                    edit.putString("getLanguage", "zh-CN").commit();
                    Utils.getInstance().setLanguage(SystemsettingsActivity.this, "zh-CN");
                    EnSDK_TWO.getInstance().EnSDK_LANGUAGE(SystemsettingsActivity.this, "zh-CN");
                    Language.setText("中文");
                } else if (languageswith.equalsIgnoreCase("us")) {
                    SystemsettingsActivity.this.forceLocale(mDatas.get(1).getLanguage());
                    edit.putString("getLanguage", "en-US").commit();
                    Utils.getInstance().setLanguage(SystemsettingsActivity.this, "en-US");
                    EnSDK_TWO.getInstance().EnSDK_LANGUAGE(SystemsettingsActivity.this, "en-US");
                    Language.setText("English");
                } else if (languageswith.equalsIgnoreCase("ja")) {
                    SystemsettingsActivity.this.forceLocale(mDatas.get(2).getLanguage());
                    edit.putString("getLanguage", "ja-JP").commit();
                    Utils.getInstance().setLanguage(SystemsettingsActivity.this, "ja-JP");
                    EnSDK_TWO.getInstance().EnSDK_LANGUAGE(SystemsettingsActivity.this, "ja-JP");
                    Language.setText("日本語");

                } else if (languageswith.equalsIgnoreCase("de")) {
                    SystemsettingsActivity.this.forceLocale(mDatas.get(3).getLanguage());
                    edit.putString("getLanguage", "de-DE").commit();
                    Utils.getInstance().setLanguage(SystemsettingsActivity.this, "de-DE");
                    EnSDK_TWO.getInstance().EnSDK_LANGUAGE(SystemsettingsActivity.this, "de-DE");
                    Language.setText("Deutsch");

                } else if (languageswith.equalsIgnoreCase("ko")) {
                    SystemsettingsActivity.this.forceLocale(mDatas.get(4).getLanguage());
                    edit.putString("getLanguage", "ko-KR").commit();
                    Utils.getInstance().setLanguage(SystemsettingsActivity.this, "ko-KR");
                    EnSDK_TWO.getInstance().EnSDK_LANGUAGE(SystemsettingsActivity.this, "ko-KR");
                    Language.setText("한국어");
                }

                // After any choice the theme label is relocalized and loginOut runs, so every
                // language switch ends in logout. A token matching none of the five skips the
                // locale block but still logs out.
                Mode_language_switch();
                loginOut();

            }
        });
    }
}
