/*
 * Runs a fingerprint unlock screen. After the sensor reports a match, it either enters the app
 * directly or replays a stored login, then leads the user through whatever follow-up step the
 * server reply asks for. initView opens the preference stores and the enterprise WeChat API, and
 * initdata starts the sensor and its dialog through initTouchView. Server replies arrive in the
 * SubscriberOnNextListener fields and in ErOk, which open dialogs and popups for password change,
 * second-factor checks or account binding. The popups share handler and COMPLETED to dim and
 * restore the window, and successful logins hand off through match_startActivity.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.Three_party_login.FeishuUtils;
import com.Telnelio.EnUES.Three_party_login.WechatEnsUtils;
import com.Telnelio.EnUES.app.App;
import com.Telnelio.EnUES.model.Aes;
import com.Telnelio.EnUES.model.UserInfo;
import com.Telnelio.EnUES.model.bean.BindFirmWeChatRulesBean;
import com.Telnelio.EnUES.model.bean.CaptchaBean;
import com.Telnelio.EnUES.model.bean.FeiShuResult;
import com.Telnelio.EnUES.model.bean.FirmWeChatrulesBean;
import com.Telnelio.EnUES.model.bean.GenerateKeyResult;
import com.Telnelio.EnUES.model.bean.GenerateKeyResultTwo;
import com.Telnelio.EnUES.model.bean.LoginResult;
import com.Telnelio.EnUES.model.bean.LoginResultTwo;
import com.Telnelio.EnUES.model.bean.LoginTypeBean;
import com.Telnelio.EnUES.model.bean.Login_Type_Bean;
import com.Telnelio.EnUES.model.bean.PersonalLoginGsonBean;
import com.Telnelio.EnUES.model.bean.RememberBeanSecond;
import com.Telnelio.EnUES.model.parameter.FingerprintPresnter;
import com.Telnelio.EnUES.model.parameter.LoginParam;
import com.Telnelio.EnUES.model.parameter.LoginTwoParam;
import com.Telnelio.EnUES.model.subscribers.ProgressCountSubscriber;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.CommonUtils;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.tool.LineEditText;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.model.utils.EditSPUtils;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.TunnelSdk.api.CallBack;
import com.Telnelio.TunnelSdk.api.RequestCallBack;
import com.Telnelio.TunnelSdk.prenser.EnSDK_TWO;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.Result;
import com.Telnelio.TunnelSdk.utils.Param.LOGINBean;
import com.Telnelio.TunnelSdk.utils.tool.CoreDataBean;
import com.Telnelio.TunnelSdk.utils.tool.Resquest;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.prisatix.freerdpcore.entity.GlobalVars;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.WWAuthMessage;
import com.quararia.dingdingsdk.DingDingLoginParam;
import com.quararia.dingdingsdk.DingDingUtils;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;
import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen bound to FingerprintPresnter, which setPresenter creates. Every network request in this
 * class goes through the inherited presenter with one of the listener fields below, so a request's
 * result is handled by whichever listener field is passed in the ProgressSubscriber.
 */
public class FingerprintActivity extends BaseActivityLoginActivity<FingerprintPresnter> {
    /**
     * Sensor wrapper. It is rebuilt each time initTouchView runs, and it is cancelled on failure,
     * on the dialog's cancel button and in onsonDestory.
     */
    private FingerprintIdentify mFingerprintIdentify;
    /**
     * Touch prompt created by showTouchDialog and dismissed by the sensor callbacks or its cancel
     * button.
     */
    private CustomerDialog fingerDialog;
    private SharedPreferences sp;
    /**
     * The "name" preference store, into which the login listener writes the display name, the
     * account, the login time and the password.
     */
    private SharedPreferences userInfoPrefs;
    /**
     * The "key" preference store, which after a password login holds the server key under "data"
     * and that key reversed under "s".
     */
    private SharedPreferences key;
    /**
     * MD5 forms of mobile and email taken from the login result and copied into GlobalVars.
     */
    private String getMd5Mobile, getMd5Email;
    /**
     * Shared dialog field. initView fills it with the captcha layout, and showShouDengOne replaces
     * it with the generic prompt layout. setImageBitmap and getCaptcha2 look up views in whatever
     * dialog it currently holds. Several methods declare a local cleanDialog that hides this field
     * inside their bodies.
     */
    private CustomerDialog cleanDialog;
    /**
     * The "personal" preference store, read by onResume to find the saved display name and photo
     * for the fingerprint account.
     */
    private SharedPreferences personal;
    /**
     * Dim state shared by the popups and handler: 0 asks the handler to dim the window, 1 asks it
     * to restore full opacity. It is set just before each message is sent.
     */
    int COMPLETED = 0;
    /**
     * Login request built for server type 2 from the stored username, password and login type.
     */
    private LOGINBean loginBean;
    /**
     * Server type read in onSucceed. Value 1 takes the key-then-encrypted-password route and value
     * 2 takes the tunnel SDK route.
     */
    private static int servertype;
    /**
     * Touch account info, reloaded in the server type 2 path and for reply code 2080.
     */
    UserInfo userInfo;
    /**
     * Greeting text that onResume fills with "hello" plus the saved full name or account name.
     */
    TextView tv_name;
    RelativeLayout switchTitle;
    /**
     * Avatar view that onResume loads through Glide with a circle crop.
     */
    ImageView itemAccountManagerIv;
    /**
     * Popup used by showShouDengTwo. The other popup methods use their own local PopupWindow.
     */
    PopupWindow popWindow;
    /**
     * The "as" preference store. It supplies "logintype" for the tunnel login, receives the values
     * from reply code 2040, and is passed to EditSPUtils.search after third-party logins.
     */
    private SharedPreferences asPreferences;
    /**
     * Intent reused by showSecondaryPopwindowTwo for the phone and email second-factor screens.
     */
    Intent intent;
    WWAuthMessage.Resp rsp;
    /**
     * Enterprise WeChat API handle. It is created in initView, checked with isWWAppInstalled
     * before authorisation, and unregistered in onsonDestory.
     */
    IWWAPI iwwapi;
    /**
     * APPID, AGENTID and SCHEMA are copied from GlobalVars only after all three have been checked
     * as non-empty, then passed to WeChatEns_Login.
     */
    private String APPID;
    private String AGENTID;
    private String SCHEMA;
    private Unbinder bind;
    private SharedPreferences.Editor thirdpartydit;
    /**
     * Editor for asPreferences, used in ErOk to save the reply code 2040 values in one commit.
     */
    private SharedPreferences.Editor edit;


    /**
     * Sets up state before initdata runs. ButterKnife binding, the preference stores, the captcha
     * dialog and the enterprise WeChat handle must all exist before the sensor callbacks or server
     * replies use them.
     */
    @Override
    protected void initView() {
        bind = ButterKnife.bind(this);
        asPreferences = getSharedPreferences("as", MODE_PRIVATE);
        //第一个参数是用于进行区分，第二个是操作权限
        sp = getSharedPreferences("jzz", MODE_PRIVATE);
        userInfoPrefs = getSharedPreferences("name", MODE_PRIVATE);
        key = getSharedPreferences("key", MODE_PRIVATE);
        personal = getSharedPreferences("personal", MODE_PRIVATE);
        // The captcha dialog is built once here. setImageBitmap shows it later unless
        // showShouDengOne has swapped the field to another dialog.
        cleanDialog = new CustomerDialog(this, R.style.EnwasDialog, R.layout.captcha);//显示的自定义弹框

        //实例化WWAPIImpl
        iwwapi = WWAPIFactory.createWWAPI(this);

    }

    /**
     * Starts fingerprint identification as soon as data setup runs, so the prompt appears when the
     * screen opens.
     */
    @Override
    protected void initdata() {
        initTouchView();
    }

    @Override
    protected FingerprintPresnter setPresenter() {
        return new FingerprintPresnter();
    }

    /**
     * Teardown. It unregisters the enterprise WeChat app, stops any pending fingerprint
     * identification so no callback fires after the screen is gone, unregisters from EventBus and
     * releases the ButterKnife bindings.
     */
    @Override
    protected void onsonDestory() {
        if (iwwapi != null) {
            iwwapi.unregisterApp();
        }

        if (mFingerprintIdentify != null) {
            mFingerprintIdentify.cancelIdentify();
        }

        EventBus.getDefault().unregister(this);
        bind.unbind();
    }

    /**
     * 指纹初始化
     */
    private void initTouchView() {
        // With no stored touch account user name, neither the sensor nor the dialog is started and
        // only a "try later" toast appears. send_Fingerprint can run this check again.
        UserInfo userInfo = CommonUtils.getTouchInfo(this);

        if (!StringUtils.isEmpty(userInfo.getUserName())) {
            initTouchSensor();
            showTouchDialog();
        } else {
            ToastUtils.showMessage(this, R.string.try_after_amoment);
        }
    }

    /**
     * Starts identification and routes a successful match. An exception thrown while creating or
     * starting the sensor is printed and otherwise ignored, which leaves mFingerprintIdentify
     * possibly null or only partly started.
     */
    private void initTouchSensor() {
        try {
            //验证指纹识别
            mFingerprintIdentify = new FingerprintIdentify(this);
            // The first argument caps the number of attempts at 5. Each miss calls onNotMatch with
            // the tries left, and running out or a hardware error ends in onFailed.
            mFingerprintIdentify.startIdentify(5, new BaseFingerprint.FingerprintIdentifyListener() {

                @Override
                public void onSucceed() {

                    // The caller's "startActivity_key" extra decides what a match does. "show"
                    // enters the app directly, "login" replays a login, and a missing or empty
                    // value goes to Login_Activity. Any other non-empty value only dismisses the
                    // dialog.
                    String startActivity_key = getIntent().getStringExtra("startActivity_key");
                    if (!StringUtils.isEmpty(startActivity_key)) {
                        switch (startActivity_key) {
                            // An unlock-only match: the session is assumed valid, so the screen
                            // moves to the next activity and closes.
                            case "show":
                                enAPPUtils.match_startActivity(FingerprintActivity.this);
                                finish();
                                break;
                            case "login":
                                // The server type is read fresh on each match, so changing servers
                                // takes effect without rebuilding the activity.
                                servertype = Utils.getInstance().getSERVERTYPE(FingerprintActivity.this);
                                if (1 == servertype) {
                                    // Type 1 is a two-step login. The key arrives in getkey, which
                                    // encrypts the stored password with it and sends the login
                                    // that the login listener then handles.
                                    p.generateKey(FingerprintActivity.this, new ProgressSubscriber<GenerateKeyResult>(getkey, R.string.fingerprintlogin_in, FingerprintActivity.this));
                                } else if (2 == servertype) {
                                    // Type 2 sends the plain stored credentials from the name
                                    // store through the tunnel SDK, with the tunnel flag set and
                                    // the login type taken from asPreferences.
                                    userInfo = CommonUtils.getTouchInfo(FingerprintActivity.this);
                                    userInfo.setUserName(name.getString("username", ""));
                                    userInfo.setPwd(name.getString("password", ""));
                                    loginBean = new LOGINBean();
                                    loginBean.setUsername(name.getString("username", ""));
                                    loginBean.setPassword(name.getString("password", ""));
                                    loginBean.setTunnelFlag(true);
                                    loginBean.setType(asPreferences.getString("logintype", ""));

                                    Log.i("FingerprintActivity", "userInfo: " + userInfo.getUserName());
                                    Log.i("FingerprintActivity", "name: " + name.getString("username", ""));
                                    GlobalVars.getInstance().setLogname(name.getString("username", ""));

                                    // The progress indicator is started by hand because it is not
                                    // handed to a presenter request. It is closed in the callback
                                    // before the result is examined; 999 is passed as given.
                                    ProgressCountSubscriber progressSubscriber = new ProgressCountSubscriber<LoginResult>(R.string.fingerprintlogin_in, 999, FingerprintActivity.this);
                                    progressSubscriber.onStart();
                                    EnSDK_TWO.getInstance().EnSDK_LOGIN(FingerprintActivity.this, loginBean, new CallBack<Result>() {
                                        @Override
                                        public void cack(Result resultBean) {
                                            if (null != progressSubscriber) {
                                                progressSubscriber.onCompleted();
                                            }
                                            // The result is handled on a new thread that prepares
                                            // its own Looper so that ErOk's toasts and dialogs can
                                            // be created there. Looper.loop then blocks, so the
                                            // thread stays alive after handling.
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Looper.prepare();

                                                    // Code "200" saves the returned token as a Bearer
                                                    // cookie and the user id under "userid", then enters
                                                    // the app. Any other code is decoded by ErOk from
                                                    // the full JSON.
                                                    if (resultBean.getCode().equals("200")) {
                                                        String toKen = resultBean.getData().getToKen();
                                                        com.Telnelio.TunnelSdk.utils.tool.Utils.getInstance().setCookie(FingerprintActivity.this, "Bearer " + toKen);
                                                        String userid = resultBean.getData().getUserid();
                                                        saveData.edit().putString("userid", userid).commit();
                                                        GlobalVars.getInstance().setLogname(name.getString("username", ""));
                                                        enAPPUtils.match_startActivity(FingerprintActivity.this);
                                                        finish();
                                                    } else {
                                                        GlobalVars.getInstance().setLogname(name.getString("username", ""));
                                                        try {
                                                            ErOk(resultBean);
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }

                                                    }
                                                    Looper.loop();
                                                }
                                            }).start();
                                        }
                                    });
                                }
                                break;
                        }
                    } else {
                        // With no key extra, a match is treated as a plain unlock and the user is
                        // sent to the normal login screen.
                        Intent intent = new Intent(FingerprintActivity.this, Login_Activity.class);
                        FingerprintActivity.this.startActivity(intent);
                        finish();
                    }
                    // Reached after every branch above, so the touch prompt closes whatever the
                    // match led to.
                    fingerDialog.dismiss();
                }

                @Override
                public void onNotMatch(int availableTimes) {
                    System.out.println("availableTimes==>" + availableTimes);
                    ToastUtils.showMessage(FingerprintActivity.this, R.string.no_match_finger);
                }

                @Override
                public void onFailed(boolean isDeviceLocked) {
                    System.out.println("isDeviceLocked==>" + isDeviceLocked);
                    ToastUtils.showMessage(FingerprintActivity.this, R.string.try_after_amoment);
                    mFingerprintIdentify.cancelIdentify();
                    fingerDialog.dismiss();
                }

                @Override
                public void onStartFailedByDeviceLocked() {
                    System.out.println("onStartFailedByDeviceLocked==>");
                    ToastUtils.showMessage(FingerprintActivity.this, R.string.try_after_amoment);
                    mFingerprintIdentify.cancelIdentify();
                    fingerDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Decodes a non-200 tunnel login reply. With full JSON present, the string "code" picks a
     * dialog, popup, screen or toast and "messages" supplies its text. A reply missing "code" or
     * "messages" throws JSONException, which the caller prints.
     */
    private void ErOk(Result resultBean) throws JSONException {
        String allJson = resultBean.getAllJson();
        // Without full JSON only the result's own code and messages exist. Code "-1061" gets a
        // fixed validation-failure toast and any other code shows the server message.
        if (allJson != null) {
            JSONObject jsonObject = new JSONObject(allJson);
            String code = jsonObject.getString("code");
            String messages = jsonObject.getString("messages");
            switch (code) {
                case "2000":
                    ToastUtils.showMessage(FingerprintActivity.this, messages);
                    break;
                // Codes 2005 and 2050 both open the second-factor prompt, which then asks which
                // verification methods are available.
                case "2005":
                    showBackCleanDialogTwo(messages);
                    break;
                case "2050":
                    showBackCleanDialogTwo(messages);
                    break;
                case "2040":
                    // Code 2040 saves a token and strength data, then prompts for a password
                    // change. The token field name depends on the app version: "3.1.2" gives v_one
                    // 3 and reads "enToken", while "4.0.0" reads "entoken". A version with fewer
                    // than three dot-separated numbers throws before anything is saved.
                    JSONObject data = jsonObject.getJSONObject("data");
                    String version_code1 = com.Telnelio.TunnelSdk.utils.tool.Utils.getInstance().getVersion_Code(this);
                    String[] split = version_code1.split("[.]");
                    int v_one = Integer.parseInt(split[0]);
                    int v_two = Integer.parseInt(split[1]);
                    int v_three = Integer.parseInt(split[2]);
                    String shoudengtoken = "";

                    if (v_one > 3) {
                        shoudengtoken = data.getString("entoken");
                    } else {
                        shoudengtoken = data.getString("enToken");
                    }

                    edit = asPreferences.edit();
                    String stongLevel = data.getString("stongLevel");

                    // The check is a text search of the whole reply, so "passwordLength" is copied
                    // only when that word appears somewhere in the JSON. When present it is read
                    // from data.
                    if (allJson.contains("passwordLength")) {
                        String passwordLength = data.getString("passwordLength");
                        edit.putString("passwordLength", passwordLength);
                    }

                    edit.putString("shoudengtoken", shoudengtoken);
                    edit.putString("stongLevel", stongLevel);
                    edit.commit();
                    // Opens the password-change prompt, whose confirm button leads to
                    // Login_UptatePasswordActivity.
                    Dialog(messages);
                    break;
                case "2060":
                    // The raw reply is kept in GlobalVars before the bind prompt, because
                    // showShouDengOne and later screens read the bind rules from this JSON.
                    GlobalVars.getInstance().setAllJson(allJson);
                    showShouDengOne(messages, allJson);
                    break;
                case "2070":
                    // Code 2070 carries an alertCode inside data. ReportDialog sends it back
                    // through the second login request if the user confirms.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    String alertCode = jsonObject1.getString("alertCode");
                    ReportDialog(messages, alertCode);
                    break;
                case "2020":
                    ToastUtils.showMessage(FingerprintActivity.this, messages);
                    break;
                case "2080":
                    // Code 2080 reloads the touch account and opens UnitActivity without closing
                    // this screen.
                    userInfo = CommonUtils.getTouchInfo(this);
                    enAPPUtils.startActivity(FingerprintActivity.this, UnitActivity.class);
                    break;

                default:
                    ToastUtils.showMessage(FingerprintActivity.this, messages);
                    break;
            }

        } else {
            if (resultBean.getCode().equals("-1061")) {
                ToastUtils.showMessage(FingerprintActivity.this, "请求校验不合法，请重试！");
            } else {
                ToastUtils.showMessage(FingerprintActivity.this, resultBean.getMessages());
            }
        }
    }

    /**
     * Shows a prompt that cannot be dismissed. Confirming sends the second login request carrying
     * only alertCode, and the loginTwo listener then stores the session and enters the app. Cancel
     * just closes the prompt.
     */
    private void ReportDialog(String message, String alertCode) {
        CustomerDialog cleanDialog = new CustomerDialog(FingerprintActivity.this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        // Returning true consumes every key, including back. Together with setCancelable(false),
        // only the two buttons can close the dialog.
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                return true;
            }
        });
        cleanDialog.setCancelable(false);
        TextView titleName = (TextView) cleanDialog.findViewById(R.id.titlename);
        titleName.setText(message);
        EditText starTextView = cleanDialog.findViewById(R.id.phone_tv);
        Button noBtn = (Button) cleanDialog.findViewById(R.id.no);
        Button yesBtn = (Button) cleanDialog.findViewById(R.id.ok);
        //自定义关闭按钮
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanDialog.dismiss();
            }
        });

        //自定义确认按钮
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginTwoParam param = new LoginTwoParam();
                param.setAlertCode(alertCode);
                p.loginTwo(new ProgressSubscriber<LoginResultTwo>(loginTwo, R.string.login_in, FingerprintActivity.this), param, FingerprintActivity.this);
                cleanDialog.dismiss();
            }
        });
    }

    //授权
    private void showShouDengOne(String message, String allJson) {
        try {
            // The new dialog is stored in the field, not a local, so the enterprise WeChat success
            // path and the mobile or email branch can dismiss it from their callbacks.
            cleanDialog = new CustomerDialog(FingerprintActivity.this, R.style.EnwasDialog, R.layout.digbcun);

            cleanDialog.show();
            cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    return true;
                }
            });

            cleanDialog.setCancelable(false);
            cleanDialog.show();
            TextView titleName = (TextView) cleanDialog.findViewById(R.id.titlename);
            titleName.setText(message);
            Button noBtn = (Button) cleanDialog.findViewById(R.id.no);
            Button yesBtn = (Button) cleanDialog.findViewById(R.id.ok);
            yesBtn.setText(R.string.Bind);

            //自定义关闭按钮
            noBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cleanDialog.dismiss();
                }
            });


            // The app version is parsed once, when the prompt is built, and the click listener
            // uses those captured numbers for every tap.
            String version_code1 = com.Telnelio.TunnelSdk.utils.tool.Utils.getInstance().getVersion_Code(this);
            String[] split = version_code1.split("[.]");
            int v_one = Integer.parseInt(split[0]);
            int v_two = Integer.parseInt(split[1]);
            int v_three = Integer.parseInt(split[2]);

            //自定义确认按钮
            yesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Gson maps the whole saved reply so the nested data.bindType flags can be
                        // compared as strings. A flag that is missing or empty skips its route.
                        Gson gson = new Gson();
                        FirmWeChatrulesBean firmWeChatrulesBean = gson.fromJson(allJson, FirmWeChatrulesBean.class);
                        FirmWeChatrulesBean.DataBean.BindTypeBean bindType = firmWeChatrulesBean.getData().getBindType();
                        if (!StringUtils.isEmpty(bindType.getWeChat()) && bindType.getWeChat().equals("false")) { //微信

                            // WeChat binding needs app version 3.1.2 or later. For example, 3.1.1
                            // fails, while 3.1.2, 3.2.0 and 4.0.0 pass, and older versions get the
                            // unsupported toast.
                            if ((v_one == 3 && v_two > 1) || (v_one == 3 && v_two == 1 && v_three >= 2) || (v_one >= 4)) {
                                // Requests a fresh key. getwechartkey then checks configuration
                                // and app installation before sending the WeChat authorisation
                                // request.
                                p.generateKeyTwo(FingerprintActivity.this, new ProgressSubscriber<>(getwechartkey, R.string.login_WeChat, FingerprintActivity.this));
                            } else {
                                com.Telnelio.EnUES.model.tool.ToastUtils.showMessageString(FingerprintActivity.this, getString(R.string.un_supported_bind_type));
                            }

                        } else if (!StringUtils.isEmpty(bindType.getFeishu()) && bindType.getFeishu().equals("false")) { //飞书

                            if ((v_one == 3 && v_two > 1) || (v_one == 3 && v_two == 1 && v_three >= 2) || (v_one >= 4)) {
                                // Feishu authorisation runs first. Only a "200" result triggers
                                // the key request that keyThree turns into the Feishu login call,
                                // and other codes end silently.
                                FeishuUtils.getInstance().FeishuLogin(FingerprintActivity.this, new Cack<GenerateKeyResult>() {
                                    @Override
                                    public void cack(GenerateKeyResult result) {
                                        if (result.getCode().equals("200")) {
                                            p.generateKeyTwo(FingerprintActivity.this, new ProgressSubscriber<>(keyThree, R.string.Getting_verification_code, FingerprintActivity.this));
                                        }
                                    }
                                });
                            } else {
                                com.Telnelio.EnUES.model.tool.ToastUtils.showMessageString(FingerprintActivity.this, getString(R.string.un_supported_bind_type));
                            }
                        } else if (!StringUtils.isEmpty(bindType.getDingDing()) && bindType.getDingDing().equals("false")) { // 钉钉
                            // DingDing uses a lower threshold than the other routes: 3.1.1 already
                            // passes here, while WeChat and Feishu need 3.1.2.
                            if ((v_one == 3 && v_two > 1) || (v_one == 3 && v_two == 1 && v_three >= 1) || (v_one >= 4)) {
                                String dingDing_appid = GlobalVars.getInstance().getDingDing_appid();
                                String saveBaseUrl = Utils.getInstance().getSaveBaseUrl(getApplicationContext());

                                DingDingLoginParam dingDingLoginParam = null;

                                // The SDK's default parameters are used when either the configured
                                // app id or the saved base URL is missing. Otherwise both values
                                // are passed in.
                                if (StringUtils.isEmpty(dingDing_appid) || StringUtils.isEmpty(saveBaseUrl)) {
                                    dingDingLoginParam = DingDingUtils.createDefaultLoginParam();
                                } else {
                                    dingDingLoginParam = DingDingUtils.createDefaultLoginParam(dingDing_appid, saveBaseUrl);
                                }
                                DingDingUtils.authLogin(FingerprintActivity.this, dingDingLoginParam); //调用钉钉登录方法
                            } else {
                                com.Telnelio.EnUES.model.tool.ToastUtils.showMessageString(FingerprintActivity.this, getString(R.string.un_supported_bind_type));
                            }
                        } else if (!StringUtils.isEmpty(bindType.getWeChatEns()) && bindType.getWeChatEns().equals("false")) { //企业微信
                            // Enterprise WeChat needs the app installed and all three of app id,
                            // agent id and schema configured. Either failure ends with a toast and
                            // no request.
                            if (!iwwapi.isWWAppInstalled()) {
                                ToastUtils.showMessage(FingerprintActivity.this, R.string.not_nstalledFirmWeChat);  //判断是否安装企业微信
                            } else {
                                String wechatens_appid = GlobalVars.getInstance().getWechatens_appid();
                                String wechatens_agentid = GlobalVars.getInstance().getWechatens_agentid();
                                String wechatens_schema = GlobalVars.getInstance().getWechatens_schema();
                                if (StringUtils.isEmpty(wechatens_appid) || StringUtils.isEmpty(wechatens_agentid) || StringUtils.isEmpty(wechatens_schema)) {
                                    com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(FingerprintActivity.this, R.string.Enterprise_wechat_authorization_failed);
                                } else {
                                    APPID = wechatens_appid;
                                    AGENTID = wechatens_agentid;
                                    SCHEMA = wechatens_schema;
                                    WechatEnsUtils.getInstance().WeChatEns_Login(FingerprintActivity.this, iwwapi, APPID, AGENTID, SCHEMA, new Cack<GenerateKeyResult>() {
                                        @Override
                                        public void cack(GenerateKeyResult result) {
                                            if (result.getCode().equals("200")) {
                                                // The authorisation code from the enterprise WeChat
                                                // callback becomes a query parameter on the bind
                                                // endpoint, called with GET through the SDK request
                                                // helper.
                                                String bindUrl = "/enclient/api/users/auth/weChatEns/app/bind?code=" + result.getData();
                                                Resquest.getInstance().HttpReq1Controller(FingerprintActivity.this, bindUrl, "GET", null,
                                                        new RequestCallBack() {
                                                            @Override
                                                            public void onFailure(Call call, IOException e) {
                                                                com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(FingerprintActivity.this, R.string.Enterprise_wechat_authorization_failed);
                                                            }

                                                            @Override
                                                            public void onResponse(Call call, Response response, String result) {
                                                                Gson gson = new Gson();
                                                                // Errors are detected by text, not by parsing. A
                                                                // body with a quoted "code", a "messages" key and a
                                                                // code other than "200" or "1037" clears the log
                                                                // name and shows the message. For example,
                                                                // {"code":"1001","messages":"x"} toasts "x", while a
                                                                // "1037" body goes to the else branch below.
                                                                if (!StringUtils.isEmpty(result) && result.contains("\"code\":\"") && result.contains("\"messages\"") && !result.contains("\"code\":\"200\"") && !result.contains("\"code\":\"1037\"")) {
                                                                    GlobalVars.getInstance().setLogname("");
                                                                    Login_Type_Bean login_type_bean = gson.fromJson(result, Login_Type_Bean.class);
                                                                    ToastUtils.showMessage(FingerprintActivity.this, login_type_bean.getMessage());

                                                                } else {
                                                                    // Only an HTTP 200 body is parsed here. Other
                                                                    // statuses, and a JSON code other than 200, end with
                                                                    // no navigation.
                                                                    if (response.code() == 200) {
                                                                        BindFirmWeChatRulesBean bindFirmWeChatRulesBean = gson.fromJson(result, BindFirmWeChatRulesBean.class);
                                                                        if (bindFirmWeChatRulesBean.getCode().equals("200")) {
                                                                            // On success it marks the login state, stores the
                                                                            // Bearer cookie, records the login type, user id and
                                                                            // login time, saves account and token as core data,
                                                                            // then enters the app and closes both the prompt and
                                                                            // this screen.
                                                                            GlobalVars.getInstance().setLogin_count("login_in");
                                                                            String userId = bindFirmWeChatRulesBean.getData().getUserId();
                                                                            String token = bindFirmWeChatRulesBean.getData().getToken();
                                                                            String account = bindFirmWeChatRulesBean.getData().getAccount();
                                                                            com.Telnelio.TunnelSdk.utils.tool.Utils.getInstance().setCookie(FingerprintActivity.this, "Bearer " + token);
                                                                            EditSPUtils.getInstance().search(asPreferences, "wechatens", "WeChatEns_Login");
                                                                            saveData.edit().putString("userid", userId).commit();
                                                                            name.edit().putLong("time", SystemClock.elapsedRealtime()).commit();
                                                                            CoreDataBean userinfo = new CoreDataBean();
                                                                            userinfo.setUser_Name(account);
                                                                            userinfo.setUser_Token(token);
                                                                            com.Telnelio.TunnelSdk.utils.tool.Utils.getInstance().setCoreData(FingerprintActivity.this, userinfo);
                                                                            enAPPUtils.match_startActivity(FingerprintActivity.this);
                                                                            ToastUtils.showMessage(FingerprintActivity.this, R.string.login_successful);
                                                                            cleanDialog.dismiss();
                                                                            finish();
                                                                        } else {
                                                                            ToastUtils.showMessage(FingerprintActivity.this, bindFirmWeChatRulesBean.getMessages());
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        });
                                            } else {
                                                ToastUtils.showMessage(FingerprintActivity.this, getString(R.string.Enterprise_wechat_authorization_failed));
                                            }
                                        }
                                    });

                                }
                            }
                        } else if (!StringUtils.isEmpty(bindType.getMobile()) || !StringUtils.isEmpty(bindType.getEmail())) {  //手机和邮箱
                            // Mobile or email binding opens the choice popup built from the same
                            // JSON. The prompt is closed only after the popup has been built,
                            // because showShouDengTwo can throw first.
                            showShouDengTwo(allJson);
                            cleanDialog.dismiss();
                        } else {
                            com.Telnelio.EnUES.model.tool.ToastUtils.showMessageString(FingerprintActivity.this, getString(R.string.un_supported_bind_type));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the key reply in the type 1 fingerprint login. The key is stored in GlobalVars even
     * when empty, and an empty key stops with a toast. The stored password is encrypted with the
     * key and the key reversed, so key "abc123" is paired with "321cba". The username and
     * ciphertext are then sent with the fingerprint flag, and the result goes to login.
     */
    SubscriberOnNextListener getkey = new SubscriberOnNextListener<GenerateKeyResult>() {
        @Override
        public void onNext(GenerateKeyResult generateKeyResult) {
            String data = generateKeyResult.getData();

            GlobalVars.getInstance().setKey(data);
            if (StringUtils.isEmpty(data)) {
                ToastUtils.showMessage(FingerprintActivity.this, "key未获取到");
                return;
            }
            UserInfo touchInfo = CommonUtils.getTouchInfo(FingerprintActivity.this);
            // The key is also saved under "datakey" so later steps, such as the captcha retry in
            // setImageBitmap and the key store written after login, can use the same value.
            saveData.edit().putString("datakey", data).commit();
            String s = new StringBuilder(data).reverse().toString();
            String strencode = Aes.encrypt(touchInfo.getPwd(), data, s);
            LoginParam loginParam = new LoginParam();
            loginParam.setUsername(touchInfo.getUserName());
            loginParam.setFingerPrint(true);
            loginParam.setPassword(strencode);
            p.login(new ProgressSubscriber<LoginResult>(login, R.string.fingerprintlogin_in, FingerprintActivity.this), loginParam, FingerprintActivity.this);
        }

        @Override
        public void onResComplete() {
        }
    };
    /**
     * Result of the alertCode login started from ReportDialog. Code "200" sets the login state,
     * the Bearer cookie and the user id, and rewrites the name store. Any other code shows the
     * server message.
     */
    SubscriberOnNextListener loginTwo = new SubscriberOnNextListener<LoginResultTwo>() {
        @Override
        public void onNext(LoginResultTwo loginResultTwo) {
            if (loginResultTwo.getCode().equals("200")) {
                GlobalVars.getInstance().setLogin_count("login_in");


                String token = loginResultTwo.getData().getToken();
                enAPPUtils.setCookie(FingerprintActivity.this, "Bearer " + token);
                GlobalVars.getInstance().setScan_userid(loginResultTwo.getData().getUserId());
                String userid = loginResultTwo.getData().getUserId();
                saveData.edit().putString("userid", userid).commit();
                // The stored username and password are written back unchanged, alongside a fresh
                // login time and a copy of the password under "jmPassword", all in one commit.
                SharedPreferences.Editor edit = name.edit();
                edit.putLong("time", SystemClock.elapsedRealtime());
                edit.putString("password", name.getString("password", ""));
                edit.putString("username", name.getString("username", ""));
                edit.putString("jmPassword", name.getString("password", ""));
                edit.commit();
                CoreDataBean userinfo = new CoreDataBean();
                userinfo.setUser_Name(name.getString("username", ""));
                userinfo.setUser_Token(token);
                com.Telnelio.TunnelSdk.utils.tool.Utils.getInstance().setCoreData(FingerprintActivity.this, userinfo);
                GlobalVars.getInstance().setLogname(name.getString("username", ""));
                enAPPUtils.match_startActivity(FingerprintActivity.this);
                finish();
            } else {
                ToastUtils.showMessage(FingerprintActivity.this, loginResultTwo.getMessages());
            }
        }

        @Override
        public void onResComplete() {
        }
    };
    //微信
    SubscriberOnNextListener getwechartkey = new SubscriberOnNextListener<GenerateKeyResultTwo>() {
        @Override
        public void onNext(GenerateKeyResultTwo generateKeyResult) {
            if (generateKeyResult.getCode().equalsIgnoreCase("200")) {
                String data = generateKeyResult.getData().toString();
                if (StringUtils.isEmpty(data)) {
                    ToastUtils.showMessage(FingerprintActivity.this, (R.string.login_keydata_isEmpty));
                    return;
                }
                saveData.edit().putString("datakey", data).commit();
                GlobalVars.getInstance().setKey(data);
                //自定义域名进行的请求
                String dressBaseUrl = saveData.getString("dressBaseUrl", "");
                if (StringUtils.isEmpty(dressBaseUrl)) {
                    Check_configuration();
                    return;
                }
                enAPPUtils.clearErrorMessage(FingerprintActivity.this);
                if (!App.wxapi.isWXAppInstalled()) {
                    ToastUtils.showMessage(FingerprintActivity.this, R.string.not_nstalledWeChat);
                    return;
                }
                // Standard WeChat authorisation request: scope "snsapi_userinfo" asks for profile
                // access, and the state string is returned with the authorisation response.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "diandi_wx_login";
                App.wxapi.sendReq(req);
                // Writes "1" under "name" in the "wxdl" store, reached only after the request has
                // been sent.
                getSharedPreferences("wxdl", MODE_PRIVATE).edit().putString("name", "1").commit();
            } else {
                ToastUtils.showMessage(FingerprintActivity.this, generateKeyResult.getMessages());
            }
        }

        @Override
        public void onResComplete() {
        }
    };
    //飞书获取KEY
    SubscriberOnNextListener keyThree = new SubscriberOnNextListener<GenerateKeyResultTwo>() {
        @Override
        public void onNext(GenerateKeyResultTwo generateKeyResult) {
            if (generateKeyResult.getCode().equalsIgnoreCase("200")) {
                String enToken = generateKeyResult.getData().getEnToken();
                com.Telnelio.TunnelSdk.utils.tool.Utils.getInstance().setCookie(FingerprintActivity.this, "Bearer " + enToken);
                com.Telnelio.TunnelSdk.utils.tool.Utils.getInstance().setToken(FingerprintActivity.this, enToken);

                CoreDataBean userinfo = new CoreDataBean();
                userinfo.setUser_Token(enToken);
                userinfo.setUser_Name(GlobalVars.getInstance().getLogname());
                com.Telnelio.TunnelSdk.utils.tool.Utils.getInstance().setCoreData(FingerprintActivity.this, userinfo);

                String data = generateKeyResult.getData().toString();
                if (StringUtils.isEmpty(data)) {
                    ToastUtils.showMessage(FingerprintActivity.this, (R.string.login_keydata_isEmpty));
                    return;
                }
                saveData.edit().putString("datakey", data).commit();
                GlobalVars.getInstance().setKey(data);

                String s = "LOGIN" + '&' + enToken;
                String s1 = android.net.Uri.encode(Base64.encodeToString(s.getBytes(), Base64.NO_WRAP));
                // The code comes from GlobalVars, where the Feishu authorisation callback is
                // expected to have stored it before FeishuUtils reported "200".
                String url = "/enclient/api/users/auth/feishu/app/login?code=" + GlobalVars.getInstance().getCallBackDatacode() + "&state=" + s1;
                Resquest.getInstance().HttpReq1Controller(FingerprintActivity.this, url, "GET", null,
                        new RequestCallBack() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(FingerprintActivity.this, R.string.Request_timed_out);
                            }

                            @Override
                            public void onResponse(Call call, Response response, String result) {
                                Gson gson = new Gson();
                                // Uses the same text-based error test as the enterprise WeChat
                                // bind, so replies with code "200" or "1037" reach the parsed
                                // branch below.
                                if (!StringUtils.isEmpty(result) && result.contains("\"code\":\"") && result.contains("\"messages\"") && !result.contains("\"code\":\"200\"") && !result.contains("\"code\":\"1037\"")) {
                                    GlobalVars.getInstance().setLogname("");
                                    Login_Type_Bean login_type_bean = gson.fromJson(result, Login_Type_Bean.class);
                                    ToastUtils.showMessage(FingerprintActivity.this, login_type_bean.getMessage());
                                } else {
                                    if (response.code() == 200) {
                                        FeiShuResult loginResultTwo = gson.fromJson(result, FeiShuResult.class);
                                        if (loginResultTwo.getCode().equals("200")) {

                                            // On success it records the Feishu login type,
                                            // replaces the cookie with the session token, stores
                                            // the user id, login time and core data under the
                                            // returned name, then enters the app. This branch does
                                            // not call finish.
                                            EditSPUtils.getInstance().search(asPreferences, "feishucode", "feishulogin");
                                            String token = loginResultTwo.getData().getToken();
                                            com.Telnelio.TunnelSdk.utils.tool.Utils.getInstance().setCookie(FingerprintActivity.this, "Bearer " + token);
                                            String userid = loginResultTwo.getData().getUserId();
                                            saveData.edit().putString("userid", userid).commit();
                                            name.edit().putLong("time", SystemClock.elapsedRealtime()).commit();
                                            CoreDataBean userinfo = new CoreDataBean();
                                            userinfo.setUser_Name(loginResultTwo.getData().getName());
                                            userinfo.setUser_Token(token);
                                            com.Telnelio.TunnelSdk.utils.tool.Utils.getInstance().setCoreData(FingerprintActivity.this, userinfo);
                                            enAPPUtils.match_startActivity(FingerprintActivity.this);
                                            ToastUtils.showMessage(FingerprintActivity.this, R.string.login_successful);

                                        } else if (loginResultTwo.getCode().equals("1037")) {
                                            ToastUtils.showMessage(FingerprintActivity.this, loginResultTwo.getMessages());
                                            Intent intent1 = new Intent(FingerprintActivity.this, BindLoginActivity.class);
                                            intent1.putExtra("login_bind", "FeishuLoginBind");
                                            intent1.putExtra("bind_token", generateKeyResult.getData().getEnToken());
                                            startActivity(intent1);
                                        } else {
                                            ToastUtils.showMessage(FingerprintActivity.this, loginResultTwo.getMessages());
                                        }
                                    }
                                }
                            }
                        });
            } else {
                ToastUtils.showMessage(FingerprintActivity.this, generateKeyResult.getMessages());
            }
        }

        @Override
        public void onResComplete() {
        }
    };

    /**
     * Captcha reply. The Base64 image is decoded and setImageBitmap opens the captcha dialog with
     * it. A failed decode passes a null bitmap, which leaves the image view empty.
     */
    SubscriberOnNextListener getCaptcha = new SubscriberOnNextListener<CaptchaBean>() {
        @Override
        public void onNext(CaptchaBean captchaBean) {
            if ("200".equals(captchaBean.getCode())) {
                String data = captchaBean.getData();

                //验证码 字符串生成图片
                Bitmap bitmap = stringToBitmap(data);
                Log.e("getCaptchadecode", "onNext: " + bitmap);
                setImageBitmap(bitmap);

            } else {
                ToastUtils.showMessage(FingerprintActivity.this, captchaBean.getMessages());
            }

        }

        @Override
        public void onResComplete() {
        }
    };
    /**
     * Refresh path used when the captcha image is tapped. Only the picture in the dialog already
     * showing is replaced, without re-showing the dialog or rebinding its buttons.
     */
    SubscriberOnNextListener getCaptcha2 = new SubscriberOnNextListener<CaptchaBean>() {
        @Override
        public void onNext(CaptchaBean captchaBean) {
            if ("200".equals(captchaBean.getCode())) {
                String data = captchaBean.getData();
                //验证码 字符串生成图片
                Bitmap bitmap = stringToBitmap(data);
                Log.e("getCaptchadecode", "onNext: " + bitmap);
                ImageView bag = (ImageView) cleanDialog.findViewById(R.id.bag);
                bag.setImageBitmap(bitmap);
            } else {
                ToastUtils.showMessage(FingerprintActivity.this, captchaBean.getMessages());
            }

        }

        @Override
        public void onResComplete() {
        }
    };

    //登录回调
    SubscriberOnNextListener login = new SubscriberOnNextListener<LoginResult>() {
        @Override
        public void onNext(LoginResult loginResult) {
            UserInfo touchInfo = CommonUtils.getTouchInfo(FingerprintActivity.this);
            Log.e("strategyCode1_1", "successLogin: " + loginResult.getMessages());
            // Success is recognised by the messages text, not by a code field, so a reply with a
            // different wording counts as a failure.
            if ("OK".equals(loginResult.getMessages())) {

                GlobalVars.getInstance().setMm(touchInfo.getPwd());
                GlobalVars.getInstance().setToken(loginResult.getData().getSid());

                SharedPreferences.Editor edit = userInfoPrefs.edit();
                edit.putString("name", loginResult.getData().getName());
                edit.putString("name1", touchInfo.getUserName());
                edit.putLong("time", SystemClock.elapsedRealtime());
                edit.putString("password", touchInfo.getPwd());
                edit.commit();
                GlobalVars.getInstance().setName(loginResult.getData().getUsername()); //用户账号
                GlobalVars.getInstance().setUserName(touchInfo.getUserName()); //用户账号
                getMd5Mobile = loginResult.getData().getMd5Mobile();
                getMd5Email = loginResult.getData().getMd5Email();

                SharedPreferences.Editor saveDataEdit = saveData.edit();
                saveDataEdit.putString("strategyCode", loginResult.getData().getStrategyCode());
                saveDataEdit.putString("zh", loginResult.getData().getUsername());

                saveDataEdit.putString("username", touchInfo.getUserName());

                saveDataEdit.putString("email", loginResult.getData().getEmail());
                saveDataEdit.putString("Mobile", loginResult.getData().getMobile());
                saveDataEdit.putString("rank", loginResult.getData().getRank());
                saveDataEdit.putString("taken", loginResult.getData().getSid());
                saveDataEdit.putBoolean("WeChat", false);
                GlobalVars.getInstance().setPhone(loginResult.getData().getMobile());  //手机
                GlobalVars.getInstance().setMd5phone(getMd5Mobile);
                GlobalVars.getInstance().setMd5Email(getMd5Email);

                saveDataEdit.putString("id", loginResult.getData().getId());
                GlobalVars.getInstance().setUserId(loginResult.getData().getId());

                GlobalVars.getInstance().setId(loginResult.getData().getId());
                saveDataEdit.putBoolean("strongPass", loginResult.getData().isStrongPass());
                saveDataEdit.commit();

                LoginResult.DataBean data = loginResult.getData();

                com.Telnelio.EnUES.model.bean.CoreDataBean coreDataBean = new com.Telnelio.EnUES.model.bean.CoreDataBean();
                coreDataBean.setName(data.getName());
                coreDataBean.setUser_Name(data.getUsername());
                coreDataBean.setUser_Rank(data.getRank());
                coreDataBean.setUser_Token(data.getSid()); //  token
                coreDataBean.setUser_Id(data.getId());
                coreDataBean.setMd5Email(data.getMd5Email());
                coreDataBean.setEmail(data.getEmail());
                coreDataBean.setMd5Mobile(data.getMd5Mobile());
                coreDataBean.setMobile(data.getMobile());
                coreDataBean.setStrategyCode(data.getStrategyCode());
                coreDataBean.setKey(GlobalVars.getInstance().getKey());
                coreDataBean.setStrongPass(data.isStrongPass());
                enAPPUtils.setCoreData(FingerprintActivity.this, coreDataBean);

                // The key store keeps the same key and reversed key pair that Aes.encrypt used,
                // under "data" and "s".
                SharedPreferences.Editor keyEdit = key.edit();
                keyEdit.putString("data", GlobalVars.getInstance().getKey());
                keyEdit.putString("s", new StringBuilder(GlobalVars.getInstance().getKey()).reverse().toString());
                keyEdit.commit();
                GlobalVars.getInstance().setStrategyCode(loginResult.getData().getStrategyCode());
                GlobalVars.getInstance().setEmile(loginResult.getData().getEmail()); //设置邮箱

                String strategyCode = loginResult.getData().getStrategyCode(); //这个里面获取StrategyCode
                // Because && binds tighter than ||, this reads as: empty, or starting with "5" but
                // not "5001". So "" and "5002" enter the app, while "5001" falls through to the
                // switch, which offers phone binding.
                if (StringUtils.isEmpty(strategyCode) || strategyCode.trim().substring(0, 1).equals("5") && !strategyCode.equals("5001")) {
                    enAPPUtils.match_startActivity(FingerprintActivity.this);
                    overridePendingTransition(R.anim.in, R.anim.out);
                    finish();

                } else {
                    // 1000, 1001 and 1002 prompt a password change. 2001, 2002 and 2003 prompt
                    // second-factor verification, and 2003 also opens the phone-binding prompt.
                    // Codes not listed leave the user on this screen with no message.
                    switch (loginResult.getData().getStrategyCode()) {
                        case "1000":
                            Dialog(getString(R.string.login_first_login_updatepassword));
                            break;
                        case "1001":
                            Dialog(getString(R.string.login_password_is_weak_updatepassword));
                            break;
                        case "1002":
                            Dialog(getString(R.string.login_Password_expired_updatepassword));
                            break;
                        case "2001":
                            showBackCleanDialog(loginResult.getData().getMobile(), loginResult.getData().getEmail(), getString(R.string.login_long_not_login_isEmpty));
                            break;
                        case "2002":
                            showBackCleanDialog(loginResult.getData().getMobile(), loginResult.getData().getEmail(), getString(R.string.login_New_terminal_Certification));
                            break;
                        case "2003":
                            showBackCleanDialog(loginResult.getData().getMobile(), loginResult.getData().getEmail(), getString(R.string.login_More_password_errors_Certification));
                            bindmobile((R.string.Unbound_mobile_phone_number));
                            break;
                        case "5001":
                            bindmobile((R.string.Unbound_mobile_phone_number));
                    }
                }
            } else {
                ToastUtils.showMessage(FingerprintActivity.this, loginResult.getMessages());
            }
        }

        @Override
        public void onResComplete() {
        }
    };

    /**
     * Second-factor options for versions before 3. A non-empty phone or email is stored in
     * GlobalVars and listed, in the order phone then email. An empty list shows an
     * authentication-info toast, and a null data object returns silently.
     */
    SubscriberOnNextListener getSecond_login = new SubscriberOnNextListener<RememberBeanSecond>() {
        @Override
        public void onNext(RememberBeanSecond rememberBeanSecond) {

            if (rememberBeanSecond.getCode().equals("200")) {
                List<String> second_type = new ArrayList<>();
                second_type.clear();
                RememberBeanSecond.DataBean data = rememberBeanSecond.getData();
                if (data == null) return;

                if (data.getPhone() != null && !StringUtils.isEmpty(data.getPhone())) {
                    GlobalVars.getInstance().setSecond_phone(data.getPhone());
                    GlobalVars.getInstance().setPhone(data.getPhone()); //手机
                    second_type.add("phone");
                }
                if (data.getEmail() != null && !StringUtils.isEmpty(data.getEmail())) {  //有没有email
                    GlobalVars.getInstance().setSecond_email(data.getEmail());
                    GlobalVars.getInstance().setEmile(data.getEmail()); //邮箱
                    second_type.add("email");
                }

                if (second_type.size() > 0) {
                    showSecondaryPopwindowTwo(second_type);
                } else {
                    ToastUtils.showMessage(FingerprintActivity.this, getString(R.string.authentication_information));
                }
            } else {
                ToastUtils.showMessage(FingerprintActivity.this, rememberBeanSecond.getMessages());
            }
        }

        @Override
        public void onResComplete() {
        }
    };
    /**
     * Second-factor options for version 3 and later. Each entry with non-empty info adds its type
     * and stores the info. A "phone" entry is skipped once "sendType" is already in the list:
     * [sendType, phone] lists only sendType, while [phone, sendType] lists both and leaves the
     * sendType info as the stored second phone.
     */
    SubscriberOnNextListener getLoginType = new SubscriberOnNextListener<LoginTypeBean>() {
        @Override
        public void onNext(LoginTypeBean rememberBean) {
            if (rememberBean.getCode().equals("200")) {
                List<String> second_type = new ArrayList<>();
                List<LoginTypeBean.DataBean> list_data = rememberBean.getData();
                if (list_data == null) return;
                for (int i = 0; i < list_data.size(); i++) {
                    if (list_data.get(i).getType().equals("email") && !StringUtils.isEmpty(list_data.get(i).getInfo()) && list_data.get(i).getInfo() != null) {
                        GlobalVars.getInstance().setSecond_email(list_data.get(i).getInfo());
                        second_type.add("email");
                    }
                    // The skip works by searching the list's printed form, e.g. "[email,
                    // sendType]", for the text "sendType".
                    if (list_data.get(i).getType().equals("phone") && !StringUtils.isEmpty(list_data.get(i).getInfo()) && list_data.get(i).getInfo() != null && !second_type.toString().contains("sendType")) {
                        GlobalVars.getInstance().setSecond_phone(list_data.get(i).getInfo());
                        second_type.add("phone");
                    }
                    if (list_data.get(i).getType().equals("sendType") && !StringUtils.isEmpty(list_data.get(i).getInfo()) && list_data.get(i).getInfo() != null) {
                        GlobalVars.getInstance().setSecond_phone(list_data.get(i).getInfo());
                        second_type.add("sendType");
                    }
                    if (list_data.get(i).getType().equals("wechat") && !StringUtils.isEmpty(list_data.get(i).getInfo()) && list_data.get(i).getInfo() != null) {
                        GlobalVars.getInstance().setWechat(list_data.get(i).getInfo());
                        second_type.add("wechat");
                    }
                    if (list_data.get(i).getType().equals("wechatens") && !StringUtils.isEmpty(list_data.get(i).getInfo()) && list_data.get(i).getInfo() != null) {
                        GlobalVars.getInstance().setWechatens(list_data.get(i).getInfo());
                        second_type.add("wechatens");
                    }
                    if (list_data.get(i).getType().equals("dingding") && !StringUtils.isEmpty(list_data.get(i).getInfo()) && list_data.get(i).getInfo() != null) {
                        GlobalVars.getInstance().setDingding(list_data.get(i).getInfo());
                        second_type.add("dingding");
                    }
                }
                if (second_type.size() > 0) {
                    showSecondaryPopwindowTwo(second_type);
                } else {
                    ToastUtils.showMessage(FingerprintActivity.this, getString(R.string.authentication_information));
                }
            } else {
                ToastUtils.showMessage(FingerprintActivity.this, rememberBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {
        }
    };

    //选择绑定方式的弹窗
    private void showShouDengTwo(String allJson) throws JSONException {
        View popupView = View.inflate(FingerprintActivity.this, R.layout.secondarycertificationtwo, null);

        TextView tv_tel = (TextView) popupView.findViewById(R.id.tel_find_bk_tv);
        TextView tv_email = (TextView) popupView.findViewById(R.id.email_find_bk_tv);
        TextView tv_wechat = (TextView) popupView.findViewById(R.id.wechat_find_bk_tv);

        TextView tv_cancel = (TextView) popupView.findViewById(R.id.cancel);
        popWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.style.PopupAnimaFade);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        // Sends state 0 through handler, which dims the window to 0.6 alpha while the popup is
        // open. The dismiss listener later sends state 1 to restore it.
        if (handler != null) {
            COMPLETED = 0;
            Message message = new Message();
            message.what = COMPLETED;
            handler.sendMessage(message);
        }

        JSONObject jsonObject = new JSONObject(allJson);
        JSONObject data = jsonObject.getJSONObject("data");

        String bindType = data.getString("bindType");

        if (bindType != null) {
            if (!bindType.contains("mobile")) {
                tv_tel.setVisibility(View.GONE);
            }
            if (!bindType.contains("email")) {
                tv_email.setVisibility(View.GONE);

            }
            if (!bindType.contains("weChat")) {
                tv_wechat.setVisibility(View.GONE);

            }
        }

        // The raw bindType text is kept in GlobalVars for the binding screens opened from this
        // popup.
        GlobalVars.getInstance().setBindType(bindType);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tel_find_bk_tv:
                        enAPPUtils.startActivity(FingerprintActivity.this, LoginPhineBing_InputPhoneActivity.class);
                        // Closes the shared cleanDialog field, which is the bind prompt from
                        // showShouDengOne when that is where the popup came from.
                        cleanDialog.dismiss();
                        break;
                    case R.id.email_find_bk_tv:
                        enAPPUtils.startActivity(FingerprintActivity.this, LoginEmailBing_InputEmailActivity.class);
                        cleanDialog.dismiss();
                        break;
                    case R.id.wechat_find_bk_tv:
                        ToastUtils.showMessage(FingerprintActivity.this, R.string.NotWeChat);
                        cleanDialog.dismiss();
                        break;
                }
                popWindow.dismiss();
            }
        };
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (handler != null) {
                    COMPLETED = 1;
                    Message message = new Message();
                    message.what = COMPLETED;
                    handler.sendMessage(message);
                }
            }
        });

        tv_tel.setOnClickListener(listener);
        tv_email.setOnClickListener(listener);
        tv_wechat.setOnClickListener(listener);
        tv_cancel.setOnClickListener(listener);
        popWindow.setBackgroundDrawable(getDrawable(R.drawable.dialog_bg));
        popWindow.showAtLocation(popupView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }


    /**
     * 指纹弹框
     */
    private void showTouchDialog() {
        if (mFingerprintIdentify != null && !mFingerprintIdentify.isRegisteredFingerprint()) {
            return;
        }
        fingerDialog = new CustomerDialog(this, R.style.EnwasDialog, R.layout.dialog_touch_id);
        fingerDialog.show();
        fingerDialog.setCancelable(false);
        TextView cancelTv = (TextView) fingerDialog.findViewById(R.id.touch_id_cancel_tv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the prompt and stops identification. The sensor stays idle until
                // send_Fingerprint runs initTouchView again.
                fingerDialog.dismiss();
                System.out.println("取消指纹验证");
                mFingerprintIdentify.cancelIdentify();
            }
        });
    }

    //发送指纹
    public void send_Fingerprint(View view) {
        initTouchView();
    }

    //切换账号
    public void switch_login(View view) {
        enAPPUtils.startActivity(FingerprintActivity.this, Login_Activity.class);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //二次认证提示弹框
    private void showBackCleanDialogTwo(String message) {
        CustomerDialog cleanDialog = new CustomerDialog(FingerprintActivity.this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                return true;
            }
        });
        cleanDialog.setCancelable(false);
        TextView titleName = cleanDialog.findViewById(R.id.titlename);
        titleName.setText(message);
        Button noBtn = cleanDialog.findViewById(R.id.no);
        Button yesBtn = cleanDialog.findViewById(R.id.ok);
        //自定义关闭按钮
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanDialog.dismiss();
            }
        });
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String version_code = com.Telnelio.TunnelSdk.utils.tool.Utils.getInstance().getVersion_Code(FingerprintActivity.this);
                String[] split = version_code.split("[.]");
                int i = Integer.parseInt(split[0]);
                int i1 = Integer.parseInt(split[1]);
                int i2 = Integer.parseInt(split[2]);
                if (i >= 3) {
                    p.getLoginType(new ProgressSubscriber<>(getLoginType, R.string.loading, FingerprintActivity.this), FingerprintActivity.this);
                    GlobalVars.getInstance().setPhone("");
                    GlobalVars.getInstance().setEmile("");
                } else {
                    p.getSecond_login(new ProgressSubscriber<>(getSecond_login, R.string.loading, FingerprintActivity.this), FingerprintActivity.this);

                }
                cleanDialog.dismiss();
            }
        });
    }

    /**
     * Popup listing the second-factor methods found by the option listeners. "phone" and
     * "sendType" share the phone row. Rows are only made visible here; rows for types not in the
     * list keep the visibility set in the layout. Phone and email set the second-login mode and
     * open their input screens, while the enterprise WeChat, WeChat and DingDing rows only close
     * the popup.
     */
    private void showSecondaryPopwindowTwo(List<String> second_type) {
        View popupView = View.inflate(FingerprintActivity.this, R.layout.second_type, null);
        TextView tv_tel = (TextView) popupView.findViewById(R.id.tel_find_bk_tv);
        TextView tv_email = (TextView) popupView.findViewById(R.id.email_find_bk_tv);
        TextView tv_wechat = (TextView) popupView.findViewById(R.id.wechat_find_bk_tv);
        TextView tv_wechatens = (TextView) popupView.findViewById(R.id.wechatens_find_bk_tv);
        TextView tv_enapp = (TextView) popupView.findViewById(R.id.enapp_find_bk_tv);
        for (int i = 0; i < second_type.size(); i++) {

            if (second_type.get(i).equals("sendType") || second_type.get(i).equals("phone")) {
                tv_tel.setVisibility(View.VISIBLE);
            }
            if (second_type.get(i).equals("email")) {
                tv_email.setVisibility(View.VISIBLE);
            }
            if (second_type.get(i).equals("wechat")) {
                tv_wechat.setVisibility(View.VISIBLE);
            }
            if (second_type.get(i).equals("wechatens")) {
                tv_wechatens.setVisibility(View.VISIBLE);
            }
            if (second_type.get(i).equals("dingding")) {
                tv_enapp.setVisibility(View.VISIBLE);
            }
        }

        TextView tv_cancel = (TextView) popupView.findViewById(R.id.cancel);
        PopupWindow popWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.style.PopupAnimaFade);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        // Dims through handler, like showShouDengTwo. The dismiss listener sends state 1 to
        // restore full opacity.
        if (handler != null) {
            COMPLETED = 0;
            Message message = new Message();
            message.what = COMPLETED;
            handler.sendMessage(message);
        }


        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tel_find_bk_tv:
                        // The mode string in GlobalVars tells the shared second-factor screens
                        // whether this login uses phone or email.
                        GlobalVars.getInstance().setSecondlogin("phone");
                        intent = new Intent(FingerprintActivity.this, Second_authentication_InputPhoneActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.email_find_bk_tv:
                        GlobalVars.getInstance().setSecondlogin("email");
                        intent = new Intent(FingerprintActivity.this, Second_authentication_InputMailboxActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.wechatens_find_bk_tv:
                        popWindow.dismiss();
                        break;
                    case R.id.wechat_find_bk_tv:
                        popWindow.dismiss();
                        break;
                    case R.id.enapp_find_bk_tv:
                        popWindow.dismiss();
                        break;
                }
                popWindow.dismiss();
            }
        };


        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (handler != null) {
                    COMPLETED = 1;
                    Message message = new Message();
                    message.what = COMPLETED;
                    handler.sendMessage(message);
                }
            }
        });

        tv_tel.setOnClickListener(listener);
        tv_email.setOnClickListener(listener);
        tv_wechat.setOnClickListener(listener);
        tv_wechatens.setOnClickListener(listener);
        tv_enapp.setOnClickListener(listener);
        tv_cancel.setOnClickListener(listener);
        popWindow.setBackgroundDrawable(getDrawable(R.drawable.dialog_bg));
        popWindow.showAtLocation(popupView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_fingerprint;
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserInfo touchInfo = CommonUtils.getTouchInfo(FingerprintActivity.this);
        if (!StringUtils.isEmpty(touchInfo.getUserName())) {
            PersonalLoginGsonBean personalLoginBean = null;
            String jsonObj = personal.getString("PersonalLogin", "");
            if (jsonObj.length() > 0) {
                String json = "{\"PersonalLoginBean\":" + "[" + personal.getString("PersonalLogin", "") + "]" + "}";
                personalLoginBean = Utils.getInstance().toJson(json, PersonalLoginGsonBean.class);
                List<PersonalLoginGsonBean.PersonalLoginBeanBean> personalLoginBean1 = personalLoginBean.getPersonalLoginBean();
                for (PersonalLoginGsonBean.PersonalLoginBeanBean personalLoginBean2 : personalLoginBean1) {

                    if (touchInfo.getUserName().equals(personalLoginBean2.getName())) {

                        if (personalLoginBean2.getUrl().equals(Utils.getInstance().getSaveBaseUrl(FingerprintActivity.this))) {
                            if (null != personalLoginBean2.getFullname()) {
                                // A full name is preferred; when it is null the greeting falls
                                // back to the account name.
                                tv_name.setText(getString(R.string.hello) + "," + personalLoginBean2.getFullname());
                            } else {
                                tv_name.setText(getString(R.string.hello) + "," + personalLoginBean2.getName());
                            }
                            // The avatar URL is built as base URL + "/enclient/files" + photo
                            // path, cropped to a circle, with the default avatar shown if loading
                            // fails.
                            Glide.with(this).load(Utils.getInstance().getSaveBaseUrl(FingerprintActivity.this) + "/enclient/files" + personalLoginBean2.getPhoto()).apply(RequestOptions.bitmapTransform(new CircleCrop())).error(R.mipmap.avatar_v3).into(itemAccountManagerIv);
                        }
                    }
                }
            }
        } else {
            ToastUtils.showMessage(this, R.string.try_after_amoment);
        }

    }


    //绑定手机
    private void bindmobile(int p) {
        CustomerDialog cleanDialog = new CustomerDialog(FingerprintActivity.this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                return true;
            }
        });

        cleanDialog.setCancelable(false);
        TextView titleName = cleanDialog.findViewById(R.id.titlename);
        titleName.setText(p);
        Button noBtn = cleanDialog.findViewById(R.id.no);
        Button yesBtn = cleanDialog.findViewById(R.id.ok);

        yesBtn.setText(R.string.Bind);
        //自定义关闭按钮
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanDialog.dismiss();
            }
        });

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enAPPUtils.startActivity(FingerprintActivity.this, LoginPhineBing_InputPhoneActivity.class);
                cleanDialog.dismiss();
            }
        });
    }


    /**
     * Password-change prompt used by reply code 2040 and strategy codes 1000 to 1002. Confirming
     * opens Login_UptatePasswordActivity and closes the prompt without finishing this screen.
     */
    private void Dialog(String string) {
        CustomerDialog cleanDialog = new CustomerDialog(FingerprintActivity.this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                return true;
            }
        });
        cleanDialog.setCancelable(false);
        TextView titleName = cleanDialog.findViewById(R.id.titlename);
        titleName.setText(string);
        EditText starTextView = cleanDialog.findViewById(R.id.phone_tv);
        Button noBtn = cleanDialog.findViewById(R.id.no);
        Button yesBtn = cleanDialog.findViewById(R.id.ok);
        //自定义关闭按钮
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanDialog.dismiss();
            }
        });
        //自定义确认按钮
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FingerprintActivity.this, Login_UptatePasswordActivity.class);
                startActivity(intent);
                cleanDialog.dismiss();
            }
        });
    }

    //二次认证提示
    private void showBackCleanDialog(String mobile, String email, String isEmpty) {

        CustomerDialog cleanDialog = new CustomerDialog(FingerprintActivity.this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                return true;
            }
        });

        cleanDialog.setCancelable(false);
        TextView titleName = cleanDialog.findViewById(R.id.titlename);
        titleName.setText(isEmpty);
        Button noBtn = cleanDialog.findViewById(R.id.no);
        Button yesBtn = cleanDialog.findViewById(R.id.ok);
        //自定义关闭按钮
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanDialog.dismiss();
            }
        });
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSecondaryPopwindow(mobile, email);
                cleanDialog.dismiss();
            }
        });
    }


    /**
     * Phone or email verification popup. Unlike the other popups it dims the window directly and
     * restores it in its own dismiss listener, without going through handler. Both rows clear the
     * stored error message first, and only the email route passes the address, under the extra
     * "emile".
     */
    private void showSecondaryPopwindow(String mobile, String email) {
        View popupView = View.inflate(FingerprintActivity.this, R.layout.secondarycertification, null);
        TextView tv_tel = (TextView) popupView.findViewById(R.id.tel_find_bk_tv);
        TextView tv_email = (TextView) popupView.findViewById(R.id.email_find_bk_tv);
        TextView tv_cancel = (TextView) popupView.findViewById(R.id.cancel);
        PopupWindow popWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.style.PopupAnimaFade);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        setBackgroundAlpha(0.6f);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tel_find_bk_tv:
                        enAPPUtils.clearErrorMessage(FingerprintActivity.this);
                        enAPPUtils.startActivity(FingerprintActivity.this, Second_authentication_InputPhoneActivity.class);
                        break;
                    case R.id.email_find_bk_tv:
                        enAPPUtils.clearErrorMessage(FingerprintActivity.this);
                        Intent intent = new Intent(FingerprintActivity.this, Second_authentication_InputMailboxActivity.class);
                        intent.putExtra("emile", email);
                        startActivity(intent);
                        break;
                }
                popWindow.dismiss();
            }
        };
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        tv_tel.setOnClickListener(listener);
        tv_email.setOnClickListener(listener);
        tv_cancel.setOnClickListener(listener);
        popWindow.setBackgroundDrawable(getDrawable(R.drawable.dialog_bg));
        popWindow.showAtLocation(popupView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Changes the whole window's alpha: 0.6 dims everything behind the popup and 1 restores it.
     */
    public void setBackgroundAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    /**
     * Created as a field while the activity is being constructed, so it handles messages on the
     * main thread. A message applies only if its what still equals COMPLETED. A dim message (0)
     * handled after a dismiss has set COMPLETED to 1 does nothing, and the restore message that
     * follows applies alpha 1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == COMPLETED) {
                if (COMPLETED == 0) {
                    setBackgroundAlpha(0.6f);
                } else if (COMPLETED == 1) {
                    setBackgroundAlpha(1f);
                }
            }
        }
    };

    /**
     * Opens the captcha dialog held in the cleanDialog field. Tapping the image requests a new
     * captcha through getCaptcha2. Confirming repeats the encrypted-password login with the
     * entered code and routes the result to login. This needs cleanDialog to still hold the
     * captcha layout with the image, text field and buttons.
     */
    private void setImageBitmap(Bitmap bitmap) {
        cleanDialog.show();
        cleanDialog.setCancelable(false);
        ImageView bag = (ImageView) cleanDialog.findViewById(R.id.bag);
        bag.setImageBitmap(bitmap);

        bag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                p.getCaptcha(new ProgressSubscriber<CaptchaBean>(getCaptcha2, R.string.loading, FingerprintActivity.this), FingerprintActivity.this);
            }
        });
        //登录显示的弹框的取消按钮
        Button noBtn = cleanDialog.findViewById(R.id.no);
        //验证码
        LineEditText editText = cleanDialog.findViewById(R.id.editText);
        // Clears the text field so a captcha entered for an earlier image is not sent with the new
        // one.
        editText.getText().clear();
        //登录显示的弹框的确认按钮
        Button yesBtn = cleanDialog.findViewById(R.id.ok);
        //自定义关闭按钮
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanDialog.dismiss();
            }
        });

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //设置请求参数
                UserInfo touchInfo = CommonUtils.getTouchInfo(FingerprintActivity.this);
                LoginParam loginParam = new LoginParam();
                loginParam.setUsername(touchInfo.getUserName());
                // The key from GlobalVars was saved by getkey. It and its reverse encrypt the
                // password in the same way as the first attempt, so the server sees the same
                // ciphertext form plus the code.
                String keys = GlobalVars.getInstance().getKey();
                String s = new StringBuilder(keys).reverse().toString();
                String strencode = Aes.encrypt(touchInfo.getPwd(), keys, s);
                loginParam.setPassword(strencode);
                loginParam.setCode(editText.getText().toString().trim());
                p.login(new ProgressSubscriber<LoginResult>(login, R.string.fingerprintlogin_in, FingerprintActivity.this), loginParam, FingerprintActivity.this);
                cleanDialog.dismiss();
            }
        });
    }

    /**
     * Turns a Base64 text into an image. Any exception during decoding is printed and null is
     * returned; BitmapFactory also returns null for bytes it cannot read as an image, so callers
     * may receive null.
     */
    public Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Sends the user to server selection. WeChat binding uses it when no custom domain has been
     * saved.
     */
    public void Check_configuration() {
        //检测配置的弹窗
        enAPPUtils.startActivity(FingerprintActivity.this, ServerSelectionActivity.class);

    }
}
