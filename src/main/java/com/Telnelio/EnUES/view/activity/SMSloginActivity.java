/*
 * Drives a verification-code login screen and the follow-up flows it can start: password change,
 * secondary authentication, and binding an account through WeChat, Feishu, DingDing or enterprise
 * WeChat (IWWAPI). The stored server type picks the route. Type 1 asks the presenter for
 * configuration, a key and an SMS code, then logs in through the Login listener. Type 2 has the
 * presenter send the code, then posts the entered code straight to a no-password login endpoint.
 * The SubscriberOnNextListener fields and success* callbacks save the token, user id and login
 * time to shared preferences, CoreDataBean and GlobalVars, then open the next screen. Popups dim
 * the window through the handler, and a two-minute CountDownTimer locks the resend link.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.Three_party_login.FeishuUtils;
import com.Telnelio.EnUES.Three_party_login.WechatEnsUtils;
import com.Telnelio.EnUES.app.App;
import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.BindFirmWeChatRulesBean;
import com.Telnelio.EnUES.model.bean.FeiShuResult;
import com.Telnelio.EnUES.model.bean.FirmWeChatrulesBean;
import com.Telnelio.EnUES.model.bean.GenerateKeyResult;
import com.Telnelio.EnUES.model.bean.GenerateKeyResultTwo;
import com.Telnelio.EnUES.model.bean.GetConfigBean;
import com.Telnelio.EnUES.model.bean.LoginResult;
import com.Telnelio.EnUES.model.bean.LoginResultTwo;
import com.Telnelio.EnUES.model.bean.LoginSmsCodeBean;
import com.Telnelio.EnUES.model.bean.LoginTypeBean;
import com.Telnelio.EnUES.model.bean.Login_Type_Bean;
import com.Telnelio.EnUES.model.bean.RememberBeanSecond;
import com.Telnelio.EnUES.model.bean.RememberBeanTwo;
import com.Telnelio.EnUES.model.bean.SMSLgoinBean;
import com.Telnelio.EnUES.model.bean.SendMessagePhoneBean;
import com.Telnelio.EnUES.model.bean.SendPhoneMessageBean;
import com.Telnelio.EnUES.model.bean.SmsLoginBean;
import com.Telnelio.EnUES.model.bean.SmsLoginParam;
import com.Telnelio.EnUES.model.bean.WeChatBean;
import com.Telnelio.EnUES.model.parameter.GetConfigParam;
import com.Telnelio.EnUES.model.parameter.LoginTwoParam;
import com.Telnelio.EnUES.model.parameter.PhoneParm;
import com.Telnelio.EnUES.model.parameter.SendPhoneMessageParam;
import com.Telnelio.EnUES.model.subscribers.ProgressCountSubscriber;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.tool.verifyedittextlibrary.VerifyEditText;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.model.utils.EditSPUtils;
import com.Telnelio.TunnelSdk.utils.SecurityUtils;
import com.Telnelio.EnUES.presenter.SMSloginPresenter;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.api.RequestCallBack;
import com.Telnelio.TunnelSdk.utils.tool.CoreDataBean;
import com.Telnelio.TunnelSdk.utils.tool.Resquest;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.WWAPIFactory;
import com.quararia.dingdingsdk.DingDingLoginParam;
import com.quararia.dingdingsdk.DingDingUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * sms验证码登陆
 */
public class SMSloginActivity extends BaseActivityWithoutPing<SMSloginPresenter> implements IHomeView.SMSloginPresenter {


    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.input)
    VerifyEditText input;
    @BindView(R.id.sendliner)
    LinearLayout sendliner;
    /**
     * The resend link. countDownTimer makes it unclickable and counts down on it. successKey and
     * successConfig reset it to clickable with the resend text when no server address is saved.
     */
    @BindView(R.id.send_moblie_code)
    TextView sendMobileCode;
    /**
     * Shared by the popup show and dismiss code and the handler: 0 means dim and 1 means restore.
     * handleMessage reads this field when the message is processed, not when it is sent. For
     * example, show sets 0 and sends what 0, then dismiss sets 1 and sends what 1 before either is
     * handled. The first message then no longer matches and is dropped, and only alpha 1.0 is
     * applied.
     */
    private int COMPLETED = 0;
    /**
     * Built with no Looper argument during field initialization, so it is tied to the looper of
     * the thread that constructs the activity, which for an Android activity is the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == COMPLETED) {
                if (COMPLETED == 0) {
                    // Dims the whole activity window behind an open popup; the dismiss listeners
                    // send COMPLETED = 1 to bring alpha back to 1.0.
                    setBackgroundAlpha(0.6f);
                } else if (COMPLETED == 1) {
                    setBackgroundAlpha(1.0f);
                }
            }
        }
    };
    private Unbinder bind;
    /**
     * Created and started at the end of initdata, so the lock runs from the moment the screen
     * opens. onClic_btn_sendSMS and a successful LoginSmsCode result start it again, successKey
     * and successConfig cancel it when configuration is missing, and onsonDestory cancels it.
     */
    private CountDownTimer countDownTimer;
    private String getMd5Mobile;
    private String getMd5Email;
    /**
     * Reassigned by the option popup in showSecondaryPopwindowTwo each time the phone or email
     * entry is picked, just before startActivity.
     */
    Intent intent;
    /**
     * Reassigned in ErOk for code 2040 to a fresh editor of asPrefs; that code runs on the worker
     * thread started by the type 2 login failure path.
     */
    SharedPreferences.Editor edit;
    private SharedPreferences.Editor thirdpartydit;
    /**
     * The "as" preference file, opened in initdata. It receives the password-length data from code
     * 2040 and the third-party login markers written through EditSPUtils after Feishu, WeChat and
     * enterprise WeChat logins.
     */
    private SharedPreferences asPrefs;
    /**
     * Static, so every instance of this activity shares it. The code-entry listener and
     * LocalReceiverr refresh it from Utils.getSERVERTYPE before each branch instead of trusting an
     * older value.
     */
    private static int servertype;
    /**
     * Created in initdata and used only by the enterprise WeChat branch of the bind prompt;
     * onsonDestory unregisters it.
     */
    IWWAPI iwwapi;

    /**
     * Filled from GlobalVars right before the enterprise WeChat login call, after all three values
     * have been checked as non-empty.
     */
    private String APPID;
    private String AGENTID;
    private String SCHEMA;
    /**
     * Holds the bind prompt built in showShouDengOne so that the bind popup and the enterprise
     * WeChat success path can close it later. The other dialog builders declare a local variable
     * with the same name, which hides this field inside them.
     */
    private CustomerDialog cleanDialog;


    @Override
    protected int initLayout() {
        return R.layout.activity_smslogin;
    }

    /**
     * The timer is cancelled before ButterKnife unbinds, because unbinding clears sendMobileCode
     * and a tick arriving afterwards would touch a cleared view.
     */
    @Override
    protected void onsonDestory() {
        iwwapi.unregisterApp();
        countDownTimer.cancel();
        bind.unbind();
    }

    @Override
    protected void initView() {
        bind = ButterKnife.bind(this);
    }

    /**
     * Handles the key request sent when the user accepts WeChat binding in showShouDengOne. On
     * code "200" it stores the key text under "datakey" and in GlobalVars. With no saved server
     * address it opens the configuration screen. Otherwise it clears error messages, requires
     * WeChat to be installed, sends a WeChat auth request, and writes name "1" to the "wxdl"
     * preference file.
     */
    SubscriberOnNextListener getwechartkey = new SubscriberOnNextListener<GenerateKeyResultTwo>() {
        @Override
        public void onNext(GenerateKeyResultTwo generateKeyResult) {
            if (generateKeyResult.getCode().equalsIgnoreCase("200")) {//生成Key并缓存

                // The string form of the data object is what is cached as the key; an empty result
                // stops here with a toast and nothing is saved.
                String data = generateKeyResult.getData().toString();
                if (StringUtils.isEmpty(data)) {
                    ToastUtils.showMessage(SMSloginActivity.this, R.string.login_keydata_isEmpty);
                    return;
                }

                // commit writes synchronously, so the key is on disk before the auth request
                // leaves the app.
                saveData.edit().putString("datakey", data).commit();
                GlobalVars.getInstance().setKey(data);
                // An empty "dressBaseUrl" means successConfig has not stored a server address, so
                // no server request can be built yet.
                if (StringUtils.isEmpty(saveData.getString("dressBaseUrl", ""))) {
                    Check_configuration();
                } else {
                    enAPPUtils.clearErrorMessage(SMSloginActivity.this);
                    //微信授权
                    if (!App.wxapi.isWXAppInstalled()) {
                        ToastUtils.showMessage(SMSloginActivity.this, R.string.not_nstalledWeChat);
                        return;
                    }
                    // The snsapi_userinfo scope asks for user information, and the state string is
                    // sent with the request so that it comes back with the authorization result.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "diandi_wx_login";
                    App.wxapi.sendReq(req);
                    SharedPreferences wxdl = getSharedPreferences("wxdl", Context.MODE_PRIVATE);
                    wxdl.edit().putString("name", "1").commit();
                }
            } else {
                ToastUtils.showMessage(SMSloginActivity.this, generateKeyResult.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };
    /**
     * Handles the key request sent after Feishu authorization returns code "200" in
     * showShouDengOne. It saves the enToken as cookie, token and CoreDataBean entry, caches the
     * data text as the key, then calls the Feishu app login endpoint. That call uses the callback
     * code from GlobalVars and an encoded state built from the token.
     */
    SubscriberOnNextListener keyThree = new SubscriberOnNextListener<GenerateKeyResultTwo>() {
        @Override
        public void onNext(GenerateKeyResultTwo generateKeyResult) {
            if (generateKeyResult.getCode().equalsIgnoreCase("200")) {//生成Key并缓存
                String enToken = generateKeyResult.getData().getEnToken();

                // The cookie carries the "Bearer " prefix with one space, while setToken keeps the
                // bare value; the 1037 branch below also reuses this same enToken as the bind
                // token.
                Utils.getInstance().setCookie(SMSloginActivity.this, "Bearer " + enToken);
                Utils.getInstance().setToken(SMSloginActivity.this, enToken);
                CoreDataBean coreDataBean = new CoreDataBean();
                coreDataBean.setUser_Token(enToken);
                coreDataBean.setUser_Name(GlobalVars.getInstance().getLogname());
                Utils.getInstance().setCoreData(SMSloginActivity.this, coreDataBean);

                String data = generateKeyResult.getData().toString();
                if (StringUtils.isEmpty(data)) {
                    ToastUtils.showMessage(SMSloginActivity.this, R.string.login_keydata_isEmpty);
                    return;
                }

                saveData.edit().putString("datakey", data).commit();
                GlobalVars.getInstance().setKey(data);
                String FeiShuToken = "LOGIN&" + enToken;
                // Base64.NO_WRAP adds no newline, and the result is percent-encoded for the
                // query. Example: "LOGIN&abc" encodes to "TE9HSU4mYWJj".
                String encode = android.net.Uri.encode(Base64.encodeToString(FeiShuToken.getBytes(), Base64.NO_WRAP));

                // The code query parameter is the Feishu callback code kept in GlobalVars; the
                // request result arrives in the RequestCallBack below.
                Resquest.getInstance().HttpReq1Controller(SMSloginActivity.this, "/enclient/api/users/auth/feishu/app/login?code=" + GlobalVars.getInstance().getCallBackDatacode() + "&state=" + encode, "GET", null, new RequestCallBack() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(SMSloginActivity.this, R.string.Request_timed_out);
                    }

                    @Override
                    public void onResponse(Call call, Response response, String json) {
                        Gson gson = new Gson();
                        // The test enters the first branch when the body is empty, has no string
                        // "code" or no "messages" key, or carries code "200" or "1037". For
                        // example, {"code":"200",...} goes to the first branch, while
                        // {"code":"2000","messages":"x"} goes to the else branch and only shows
                        // the message.
                        if (StringUtils.isEmpty(json) || !json.contains("\"code\":\"") || !json.contains("\"messages\"") || json.contains("\"code\":\"200\"") || json.contains("\"code\":\"1037\"")) {
                            // Only an HTTP 200 status is parsed; any other status inside this
                            // branch ends the callback with no message.
                            if (response.code() == 200) {
                                FeiShuResult feiShuResult = gson.fromJson(json, FeiShuResult.class);
                                if (feiShuResult.getCode().equals("200")) {
                                    // Records Feishu as the third-party login method in asPrefs
                                    // under the "feishucode" key.
                                    EditSPUtils.getInstance().search(asPrefs, "feishucode", "feishulogin");
                                    String token = feiShuResult.getData().getToken();
                                    Utils.getInstance().setCookie(SMSloginActivity.this, "Bearer " + token);
                                    String userId = feiShuResult.getData().getUserId();
                                    saveData.edit().putString("userid", userId).commit();
                                    android.content.SharedPreferences.Editor nameEd = name.edit();
                                    nameEd.putLong("time", SystemClock.elapsedRealtime()); //获取开机到现在的毫秒数
                                    nameEd.commit();
                                    CoreDataBean coreDataBean = new CoreDataBean();
                                    coreDataBean.setUser_Name(feiShuResult.getData().getName());
                                    coreDataBean.setUser_Token(token);
                                    Utils.getInstance().setCoreData(SMSloginActivity.this, coreDataBean);
                                    enAPPUtils.match_startActivity(SMSloginActivity.this);
                                    ToastUtils.showMessage(SMSloginActivity.this, R.string.login_successful);
                                } else if (feiShuResult.getCode().equals("1037")) {
                                    ToastUtils.showMessage(SMSloginActivity.this, feiShuResult.getMessages());

                                    Intent intent = new Intent(SMSloginActivity.this, BindLoginActivity.class);
                                    intent.putExtra("login_bind", "FeishuLoginBind");
                                    intent.putExtra("bind_token", generateKeyResult.getData().getEnToken());
                                    startActivity(intent);
                                } else {
                                    ToastUtils.showMessage(SMSloginActivity.this, feiShuResult.getMessages());
                                }
                            }
                        } else {
                            // The failure branch clears the login name held in GlobalVars before
                            // showing the server message parsed as Login_Type_Bean.
                            GlobalVars.getInstance().setLogname("");
                            Login_Type_Bean login_type_bean = gson.fromJson(json, Login_Type_Bean.class);
                            ToastUtils.showMessage(SMSloginActivity.this, login_type_bean.getMessage());

                        }
                    }


                });
            } else {
                ToastUtils.showMessage(SMSloginActivity.this, generateKeyResult.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };
    /**
     * Handles the result of p.loginTwo, which ReportDialog and ReportDialogsms send with the
     * alertCode from a 2070 response. On code "200" it saves cookie, scan user id, user id, login
     * time and username, stores a CoreDataBean, opens the main flow and closes this screen; any
     * other code only shows the server message.
     */
    SubscriberOnNextListener loginTwo = new SubscriberOnNextListener<LoginResultTwo>() {

        @Override
        public void onNext(LoginResultTwo login_result) {
            if (login_result.getCode().equals("200")) {
                if (login_result.getCode().equals("200")) {
//                    登錄成功的標記
                    GlobalVars.getInstance().setLogin_count("login_in");
                    String token = login_result.getData().getToken();
                    enAPPUtils.setCookie(SMSloginActivity.this, "Bearer " + token);
                    GlobalVars.getInstance().setScan_userid(login_result.getData().getUserId());
                    String userId = login_result.getData().getUserId();
                    saveData.edit().putString("userid", userId).commit();

                    android.content.SharedPreferences.Editor nameEd = name.edit();

                    nameEd.putLong("time", SystemClock.elapsedRealtime()); //获取开机到现在的毫秒数
                    // The saved username and the CoreDataBean name both come from
                    // GlobalVars.getLogname, so they are only as current as the last value set
                    // there.
                    nameEd.putString("username", GlobalVars.getInstance().getLogname());
                    nameEd.commit();

                    CoreDataBean coreDataBean = new CoreDataBean();
                    coreDataBean.setUser_Name(GlobalVars.getInstance().getLogname());
                    coreDataBean.setUser_Token(token);

                    Utils.getInstance().setCoreData(SMSloginActivity.this, coreDataBean);
                    enAPPUtils.match_startActivity(SMSloginActivity.this);
                    finish();
                } else {
                    ToastUtils.showMessage(SMSloginActivity.this, login_result.getMessages());
                }

            } else {
                ToastUtils.showMessage(SMSloginActivity.this, login_result.getMessages());

            }
        }

        @Override
        public void onResComplete() {

        }
    };
    /**
     * Handles secondary-auth options for app versions below 3, requested from
     * showBackCleanDialogTwo. A non-empty phone is stored as both second and current phone, and
     * likewise for email. Each adds one entry to the list for showSecondaryPopwindowTwo. For
     * example, phone "138…" with an empty email gives ["phone"]. If neither is present the user
     * gets a toast, and if data is null nothing is shown at all.
     */
    SubscriberOnNextListener getSecond_login = new SubscriberOnNextListener<RememberBeanSecond>() {
        @Override
        public void onNext(RememberBeanSecond rememberBeanSecond) {
            if (rememberBeanSecond.getCode().equals("200")) {
                List<String> stringList = new ArrayList<String>();
                stringList.clear();


                RememberBeanSecond.DataBean dataBean = rememberBeanSecond.getData();

                if (dataBean != null) {
                    if (dataBean.getPhone() != null && !StringUtils.isEmpty(dataBean.getPhone())) {
                        GlobalVars.getInstance().setSecond_phone(dataBean.getPhone());
                        GlobalVars.getInstance().setPhone(dataBean.getPhone());

                        stringList.add("phone");
                    }
                    if (dataBean.getEmail() != null && !StringUtils.isEmpty(dataBean.getEmail())) {
                        GlobalVars.getInstance().setSecond_email(dataBean.getEmail());
                        GlobalVars.getInstance().setEmile(dataBean.getEmail());
                        stringList.add("email");
                    }
                    if (stringList.size() > 0) {
                        //二次认证
                        showSecondaryPopwindowTwo(stringList);
                    } else {
                        ToastUtils.showMessage(SMSloginActivity.this, getString(R.string.authentication_information));
                    }
                }
            } else {
                ToastUtils.showMessage(SMSloginActivity.this, rememberBeanSecond.getMessages());
            }

        }

        @Override
        public void onResComplete() {

        }
    };
    /**
     * Handles secondary-auth options for app versions 3 and up, requested from
     * showBackCleanDialogTwo. Each data entry with a known type and non-empty info stores that
     * info in GlobalVars and adds its type to the list passed to showSecondaryPopwindowTwo.
     * Entries of other types are skipped.
     */
    SubscriberOnNextListener getLoginType = new SubscriberOnNextListener<LoginTypeBean>() {


        @Override
        public void onNext(LoginTypeBean loginTypeBean) {
            if (loginTypeBean.getCode().equals("200")) {
                List<String> stringList = new ArrayList<String>();
                List<LoginTypeBean.DataBean> dataBean = loginTypeBean.getData();
                if (dataBean != null) {
                    for (int i = 0; i < dataBean.size(); i++) {
                        if (dataBean.get(i).getType().equals("email") && !StringUtils.isEmpty(dataBean.get(i).getInfo()) && dataBean.get(i).getInfo() != null) {
                            GlobalVars.getInstance().setSecond_email(dataBean.get(i).getInfo());

                            stringList.add("email");
                        }
                        if (dataBean.get(i).getType().equals("phone") && !StringUtils.isEmpty(dataBean.get(i).getInfo()) && dataBean.get(i).getInfo() != null) {

                            // The check searches the list's joined text, so order matters. Input
                            // [sendType, phone] gives ["sendType"], and the phone entry is
                            // skipped. Input [phone, sendType] gives ["phone", "sendType"], and
                            // second_phone ends up holding the sendType info. Both entries light
                            // the same phone option in the popup.
                            if (!stringList.toString().contains("sendType")) {
                                GlobalVars.getInstance().setSecond_phone(dataBean.get(i).getInfo());
                                stringList.add("phone");
                            }
                        }
                        if (dataBean.get(i).getType().equals("sendType") && !StringUtils.isEmpty(dataBean.get(i).getInfo()) && dataBean.get(i).getInfo() != null) {
                            GlobalVars.getInstance().setSecond_phone(dataBean.get(i).getInfo());
                            stringList.add("sendType");
                        }
                        if (dataBean.get(i).getType().equals("wechat") && !StringUtils.isEmpty(dataBean.get(i).getInfo()) && dataBean.get(i).getInfo() != null) {
                            GlobalVars.getInstance().setWechat(dataBean.get(i).getInfo());
                            stringList.add("wechat");
                        }
                        if (dataBean.get(i).getType().equals("wechatens") && !StringUtils.isEmpty(dataBean.get(i).getInfo()) && dataBean.get(i).getInfo() != null) {
                            GlobalVars.getInstance().setWechatens(dataBean.get(i).getInfo());
                            stringList.add("wechatens");
                        }
                        if (dataBean.get(i).getType().equals("dingding") && !StringUtils.isEmpty(dataBean.get(i).getInfo()) && dataBean.get(i).getInfo() != null) {
                            GlobalVars.getInstance().setDingding(dataBean.get(i).getInfo());
                            stringList.add("dingding");
                        }
                    }
                    // An empty list means no usable channel, so the user gets a toast instead of
                    // the popup; the list order does not affect the popup.
                    if (stringList.size() > 0) {
                        //二次认证
                        showSecondaryPopwindowTwo(stringList);
                    } else {
                        ToastUtils.showMessage(SMSloginActivity.this, getString(R.string.authentication_information));
                    }
                }
            } else {
                ToastUtils.showMessage(SMSloginActivity.this, loginTypeBean.getMessages());
            }

        }

        @Override
        public void onResComplete() {

        }
    };
    /**
     * Handles the SMS-code send result on the type 1 path. The "OK" match ignores case, and only a
     * successful send restarts the two-minute lock on the resend link.
     */
    SubscriberOnNextListener LoginSmsCode = new SubscriberOnNextListener<LoginSmsCodeBean>() {
        @Override
        public void onNext(LoginSmsCodeBean loginSmsCodeBean) {
            if ("OK".equalsIgnoreCase(loginSmsCodeBean.getMessages())) {
                ToastUtils.showMessage(SMSloginActivity.this, R.string.Send_verification_code_successfully);
                countDownTimer.start();
            } else {
                ToastUtils.showMessage(SMSloginActivity.this, loginSmsCodeBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };
    /**
     * Handles the type 1 login sent by the code-entry listener; unlike LoginSmsCode, the "OK"
     * match here is case-sensitive. It copies the profile into the "name" preferences, saveData,
     * GlobalVars and a CoreDataBean, then branches on the strategy code.
     */
    SubscriberOnNextListener Login = new SubscriberOnNextListener<LoginResult>() {
        @Override
        public void onNext(LoginResult login_result) {
            if ("OK".equals(login_result.getMessages())) {
                String username = login_result.getData().getUsername();

                // The gateway address is reset to an empty string on every successful login by
                // code.
                GlobalVars.getInstance().setGateway_domain_name("");//网关地址为空
                GlobalVars.getInstance().setToken(login_result.getData().getSid());
                SharedPreferences nameName = getSharedPreferences("name", Context.MODE_PRIVATE);
                android.content.SharedPreferences.Editor nameEd = nameName.edit();
                nameEd.putString("name", login_result.getData().getName());
                nameEd.putString("name1", username);
                nameEd.putLong("time", SystemClock.elapsedRealtime()); //获取开机到现在的毫秒数
                // Both password entries are blanked, because a login by verification code supplies
                // no password to remember.
                nameEd.putString("password", "");
                nameEd.putString("jmPassword", "");
                nameEd.commit();

                GlobalVars.getInstance().setName(login_result.getData().getUsername());
                GlobalVars.getInstance().setUserName(username);

                String md5Mobile = login_result.getData().getMd5Mobile();
                String md5Email = login_result.getData().getMd5Email();

                android.content.SharedPreferences.Editor saveEd = saveData.edit();

                saveEd.putString("strategyCode", login_result.getData().getStrategyCode());

                saveEd.putString("zh", login_result.getData().getUsername());
                saveEd.putString("username", username);
                saveEd.putString("email", login_result.getData().getEmail());
                saveEd.putString("Mobile", login_result.getData().getMobile());
                saveEd.putString("rank", login_result.getData().getRank());
                saveEd.putString("taken", login_result.getData().getSid());
                saveEd.putBoolean("WeChat", true);
                GlobalVars.getInstance().setPhone(login_result.getData().getMobile());
                GlobalVars.getInstance().setMd5phone(md5Mobile);
                GlobalVars.getInstance().setMd5Email(md5Email);

                saveEd.putString("id", login_result.getData().getId());
                GlobalVars.getInstance().setUserId(login_result.getData().getId());
                GlobalVars.getInstance().setId(login_result.getData().getId());
                saveEd.putBoolean("strongPass", login_result.getData().isStrongPass());

                saveEd.commit();

                //集成了个人信息的保存，封装方便取值
                LoginResult.DataBean dataBean = login_result.getData();
                // This is the app's own CoreDataBean from model.bean, saved through enAPPUtils;
                // the other login paths in this class save the TunnelSdk CoreDataBean through
                // Utils instead.
                com.Telnelio.EnUES.model.bean.CoreDataBean coreDataBean = new com.Telnelio.EnUES.model.bean.CoreDataBean();
                coreDataBean.setName(dataBean.getName());
                coreDataBean.setUser_Name(dataBean.getUsername());
                coreDataBean.setUser_Rank(dataBean.getRank());
                coreDataBean.setUser_Token(dataBean.getSid());
                coreDataBean.setUser_Id(dataBean.getId());
                coreDataBean.setMd5Email(md5Email);
                coreDataBean.setEmail(dataBean.getEmail());
                coreDataBean.setMd5Mobile(md5Mobile);
                coreDataBean.setMobile(dataBean.getMobile());
                coreDataBean.setStrategyCode(dataBean.getStrategyCode());
                coreDataBean.setKey(GlobalVars.getInstance().getKey());
                coreDataBean.setStrongPass(dataBean.isStrongPass());

                String accountAuth = SMSloginActivity.this.getIntent().getStringExtra("startActivity_key");
                coreDataBean.setAccount(dataBean.getUsername());
                enAPPUtils.setCoreData(SMSloginActivity.this, coreDataBean);

                GlobalVars.getInstance().setStrategyCode(login_result.getData().getStrategyCode());
                GlobalVars.getInstance().setEmile(login_result.getData().getEmail());

                // An empty strategy code means no further check, so the user goes straight to the
                // main flow. Codes 1000 to 1002 offer a password change and codes 2001 to 2003
                // offer secondary authentication with the returned mobile and email. Any other
                // non-empty code matches no case and leaves the user here with no message.
                if (StringUtils.isEmpty(login_result.getData().getStrategyCode())) {
                    ToastUtils.showMessage(SMSloginActivity.this, R.string.Passed_validation);
                    enAPPUtils.match_startActivity(SMSloginActivity.this);
                    finish();
                } else {
                    switch (login_result.getData().getStrategyCode()) {
                        case "1000": // 首次登录请修改密码
                            Dialog12("首次登录，请修改密码");
                            break;
                        case "1001": // 当前为弱密码，请修改为强密码
                            Dialog12("当前为弱密码，请修改为强密码");
                            break;
                        case "1002": // 此密码过期，请修改
                            Dialog12("此密码过期，请修改");
                            break;
                        case "2001": // 长时间未登录,请进行二次认证
                            showBackCleanDialog(login_result.getData().getMobile(), login_result.getData().getEmail(), "长时间未登录,请进行二次认证");
                            break;
                        case "2002": // 新终端登录，账号需要二次认证
                            showBackCleanDialog(login_result.getData().getMobile(), login_result.getData().getEmail(), "新终端登录，账号需要二次认证");

                            break;
                        case "2003": // 密码错误次数较多，账号需要二次认证!
                            showBackCleanDialog(login_result.getData().getMobile(), login_result.getData().getEmail(), "密码错误次数较多，账号需要二次认证!");
                            break;
                    }
                }
            } else {
                ToastUtils.showMessage(SMSloginActivity.this, login_result.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };
    SubscriberOnNextListener successSmsPhone = new SubscriberOnNextListener<SmsLoginBean>() {
        @Override
        public void onNext(SmsLoginBean loginBean) {
        }

        @Override
        public void onResComplete() {

        }
    };
    /**
     * Handles the type 2 code-send result with a toast only; the timer is not started here because
     * onClic_btn_sendSMS starts it before sending.
     */
    SubscriberOnNextListener LoginSmsCodeTwo = new SubscriberOnNextListener<SendMessagePhoneBean>() {
        @Override
        public void onNext(SendMessagePhoneBean smsLoginBean) {
            if ("OK".equalsIgnoreCase(smsLoginBean.getMessages())) {
                ToastUtils.showMessage(SMSloginActivity.this, R.string.Send_verification_code_successfully);
            } else {
                ToastUtils.showMessage(SMSloginActivity.this, smsLoginBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };


    /**
     * Sets up the screen. It opens asPrefs, shows the target phone, creates the enterprise WeChat
     * API, installs the code-entry listener that performs the login, and builds and starts the
     * resend countdown.
     */
    @Override
    protected void initdata() {
        asPrefs = getSharedPreferences("as", MODE_PRIVATE);

        String sms_phone = GlobalVars.getInstance().getSMS_Phone();
        // Only null is tested; an empty phone string still shows the prefix followed by nothing.
        if (sms_phone != null) {
            phoneTv.setText(getString(R.string.Verification_code_to) + sms_phone);
        } else {
            phoneTv.setText(getString(R.string.Verification_code_to));
        }
        iwwapi = WWAPIFactory.createWWAPI(this);
        // Called when the VerifyEditText has been filled; content is the entered code. Server type
        // 1 uses the presenter login and server type 2 uses a direct request, and any other server
        // type does nothing.
        input.setInputCompleteListener(new VerifyEditText.inputCompleteListener() {
            @Override
            public void inputComplete(VerifyEditText editText, String content) {
                servertype = Utils.getInstance().getSERVERTYPE(SMSloginActivity.this);
                if (servertype == 1) {
                    String account =
                            SMSloginActivity.this.getIntent().getStringExtra("startActivity_key");
                    PhoneParm phoneParm = new PhoneParm();
                    phoneParm.setMobile(account);
                    phoneParm.setCode(content);
                    p.getLoginSmsLoginloading(new ProgressSubscriber<>(Login, R.string.In_effect, SMSloginActivity.this), phoneParm, SMSloginActivity.this);
                } else if (servertype == 2) {
                    // Type 2 reads the "smsloginnumber" extra, while type 1 reads
                    // "startActivity_key", so each caller must supply the extra for its own route.
                    String smsphone = SMSloginActivity.this.getIntent().getStringExtra("smsloginnumber");
                    SmsLoginParam smsLoginParam = new SmsLoginParam();
                    smsLoginParam.setType("phone");
                    smsLoginParam.setAccount(smsphone);
                    smsLoginParam.setCode(content);
                    // The progress subscriber is started by hand because this request bypasses the
                    // presenter. It is completed on failure and in both branches of onResponse.
                    ProgressCountSubscriber<GenerateKeyResultTwo> smsLoginKey = new ProgressCountSubscriber<>(R.string.logining, 999, SMSloginActivity.this);
                    smsLoginKey.onStart();
                    Resquest.getInstance().HttpReq1Controller(SMSloginActivity.this, "/enclient/api/users/auth/noPasswordLogin", com.Telnelio.TunnelSdk.utils.tool.GlobalVars.POST_REQ_METHOD, smsLoginParam, new RequestCallBack() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            smsLoginKey.onCompleted();
                            com.Telnelio.EnUES.model.tool.ToastUtils.showMessageString(SMSloginActivity.this, getString(R.string.Request_timed_out));
                        }

                        @Override
                        public void onResponse(Call call, Response response, String json) {
                            // The response is parsed into SMSLgoinBean before the code is checked,
                            // and a code other than "200" falls to the ErOk handling below.
                            SMSLgoinBean smsLgoinBean = Utils.getInstance().toJson(json, SMSLgoinBean.class);
                            if (smsLgoinBean.getCode().equals("200")) {
                                String token = smsLgoinBean.getData().getToken();
                                String userId = smsLgoinBean.getData().getUserId();
                                Utils.getInstance().setCookie(SMSloginActivity.this, "Bearer " + token); //Bearer 后面多一个空格
                                android.content.SharedPreferences.Editor nameEd = name.edit();
                                nameEd.putLong("time", SystemClock.elapsedRealtime()); //获取开机到现在的毫秒数
                                nameEd.commit();

                                saveData.edit().putString("userid", userId).commit();

                                CoreDataBean coreDataBean = new CoreDataBean();
                                coreDataBean.setUser_Name(smsLgoinBean.getData().getName());
                                coreDataBean.setUser_Token(token);
                                Utils.getInstance().setCoreData(SMSloginActivity.this, coreDataBean);
                                GlobalVars.getInstance().setLogname(smsLgoinBean.getData().getAccount());
                                // Unlike the type 1 Login listener, this success path opens the
                                // main flow without calling finish.
                                enAPPUtils.match_startActivity(SMSloginActivity.this);
                                if (smsLoginKey != null) {
                                    smsLoginKey.onCompleted();
                                }
                            } else {

                                if (smsLoginKey != null) {
                                    smsLoginKey.onCompleted();
                                }
                                // On failure the "firstStartApp" flag "check" is set to false and
                                // the login count is marked "login" before the error is handled.
                                SharedPreferences firstStart = getSharedPreferences("firstStartApp", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = firstStart.edit();
                                edit.putBoolean("check", false).commit();
                                GlobalVars.getInstance().setLogin_count("login");
                                // Looper.prepare gives this new thread its own message queue. The
                                // toasts and CustomerDialog instances that ErOk creates need one,
                                // since they are built off the main thread here.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Looper.prepare();
                                        try {
                                            // A JSONException, for example from a body lacking
                                            // "code" or "messages", is only printed, and the
                                            // thread still reaches the looper step.
                                            ErOk(json);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // The dialogs ErOk shows (codes 2005, 2050, 2040, 2060 and
                                        // 2070) run on this looper; for the other codes the looper
                                        // quits once its messages are handled and the thread ends.
                                        if (!Arrays.asList("2005", "2050", "2040", "2060", "2070").contains(smsLgoinBean.getCode())) Looper.myLooper().quitSafely();
                                        Looper.loop();
                                    }
                                }).start();
                            }
                        }
                    });
                }
            }
        });
        // Total 2 × 60 × 1000 = 120000 ms with a tick every 1000 ms. For example, 45300 ms left
        // shows "45" followed by the seconds text. The trailing start() means the lock begins as
        // soon as initdata runs.
        countDownTimer = new CountDownTimer(2 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Setting unclickable on every tick keeps the link locked for the whole count;
                // only onFinish unlocks it.
                sendMobileCode.setClickable(false);
                sendMobileCode.setText(millisUntilFinished / 1000 + getString(R.string.Can_be_retrieved_in_seconds));
            }

            @Override
            public void onFinish() {
                sendMobileCode.setClickable(true);
                sendMobileCode.setText(R.string.Resend_SMS);
            }
        }.start();
    }

    /**
     * Turns a failed type 2 login body into a message, dialog or screen according to its code. A
     * null body does nothing. Codes with no case of their own fall to default and only show the
     * server message.
     */
    private void ErOk(String json) throws JSONException {
        if (json != null) {
            // getString throws JSONException when either key is missing, so the switch is reached
            // only when both "code" and "messages" exist.
            JSONObject jsonObject = new JSONObject(json);
            String code = jsonObject.getString("code");
            String messages = jsonObject.getString("messages");

            switch (code) {
                case "2000":
                    ToastUtils.showMessage(SMSloginActivity.this, messages);
                    break;
                case "2005":
                    showBackCleanDialogTwo(messages);
                    break;
                case "2050":
                    showBackCleanDialogTwo(messages);
                    break;
                case "2040":
                    // Only the major version picks the key name. Version "3.0.0" reads "entoken",
                    // and "2.8.1" reads "enToken". The string must still split into at least three
                    // dot-separated parts for the parsing lines to pass.
                    JSONObject data = jsonObject.getJSONObject("data");
                    String version_code = Utils.getInstance().getVersion_Code(SMSloginActivity.this);
                    String[] split = version_code.split("[.]");
                    int version1 = Integer.parseInt(split[0]);
                    int version2 = Integer.parseInt(split[1]);
                    int version3 = Integer.parseInt(split[2]);
                    String token ;
                    if (version1 >= 3) {
                        token = data.getString("entoken");
                    }else{
                        token = data.getString("enToken");
                    }
                    edit = asPrefs.edit();//用于存放密码长度
                    String stongLevel = data.getString("stongLevel");
                    // The presence test searches the whole response text, not just the data
                    // object, before reading passwordLength from data.
                    if (json.contains("passwordLength")) {
                        String passwordLength = data.getString("passwordLength");
                        edit.putString("passwordLength", passwordLength);
                    }

                    // The token and strength level are saved in asPrefs before Dialog offers the
                    // password-change screen.
                    edit.putString("shoudengtoken", token);
                    edit.putString("stongLevel", stongLevel);
                    edit.commit();
                    Dialog(messages);
                    break;
                case "2060":

                    // Code 2060 keeps the full response and copies the login name into the user
                    // name before the bind prompt, which reparses the same JSON when the user
                    // accepts.
                    GlobalVars.getInstance().setAllJson(json);
                    GlobalVars.getInstance().setUserName(GlobalVars.getInstance().getLogname());

                    showShouDengOne(messages,json);
                    break;
                case "2070":
                    // Code 2070 reads alertCode from data; ReportDialog sends it to p.loginTwo
                    // when the user confirms.
                    JSONObject abnormalLogin = jsonObject.getJSONObject("data");

                    String alertCode = abnormalLogin.getString("alertCode");
                    ReportDialog(messages, alertCode);
                    break;
                case "2020":
                    ToastUtils.showMessage(SMSloginActivity.this, messages);
                    break;
                case "2080":
                    enAPPUtils.startActivity(this, UnitActivity.class);
                    break;


                default:
                    ToastUtils.showMessage(SMSloginActivity.this, messages);

                    break;
            }
        }
    }

    /**
     * Shows the bind prompt for code 2060. When the user accepts, it reparses the response's
     * bindType and tries, in this order, WeChat, Feishu, DingDing and enterprise WeChat; only the
     * first entry equal to "false" is acted on. If none match, it shows the mobile/email bind
     * popup, or an unsupported-type toast when both are empty.
     */
    private void showShouDengOne(String messages,String json) {
        try {
            cleanDialog = new CustomerDialog(SMSloginActivity.this, R.style.EnwasDialog, R.layout.digbcun);
            cleanDialog.show();
            // Returning true consumes every key, including back, and setCancelable(false) blocks
            // cancelling, so only the two buttons close this dialog.
            cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            });
            cleanDialog.setCancelable(false);
            cleanDialog.show();
            TextView titlename = (TextView) cleanDialog.findViewById(R.id.titlename);
            titlename.setText(messages);
            Button no = (Button) cleanDialog.findViewById(R.id.no);
            final Button ok = (Button) cleanDialog.findViewById(R.id.ok);
            ok.setText(R.string.Bind);
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cleanDialog.dismiss();
                }
            });
            // The version is parsed once, when the prompt is built, and the click listener reuses
            // these values; a version string with fewer than three dot-separated parts throws here
            // and is caught by the outer catch.
            String version_code = Utils.getInstance().getVersion_Code(SMSloginActivity.this);
            String[] split = version_code.split("[.]");
             int version1 = Integer.parseInt(split[0]);
            int version2 = Integer.parseInt(split[1]);
            int version3 = Integer.parseInt(split[2]);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cleanDialog.dismiss();

                    try {

                        Gson gson = new Gson();
                        FirmWeChatrulesBean firmWeChatrulesBean = gson.fromJson(json, FirmWeChatrulesBean.class);
                        FirmWeChatrulesBean.DataBean.BindTypeBean bindTypeBean = firmWeChatrulesBean.getData().getBindType();

                        if (!StringUtils.isEmpty(bindTypeBean.getWeChat()) && bindTypeBean.getWeChat().equals("false")) {
                            // Passes for version 3.1.2 and later. For example, "3.2.0" passes by
                            // the second-part rule, "3.1.2" by the third-part rule and "4.0.0" by
                            // the major rule, while "3.1.1" gives the unsupported toast.
                            if ((version1 == 3 && version2 > 1) || (version1 == 3 && version2 == 1 && version3 >= 2) || version1 >= 4) {

                                p.generateKeyTwo(SMSloginActivity.this, new ProgressSubscriber<GenerateKeyResultTwo>(getwechartkey, R.string.login_WeChat, SMSloginActivity.this));
                            } else {
                                com.Telnelio.EnUES.model.tool.ToastUtils.showMessageString(SMSloginActivity.this, getString(R.string.un_supported_bind_type));
                            }

                        } else if (!StringUtils.isEmpty(bindTypeBean.getFeishu()) && bindTypeBean.getFeishu().equals("false")) {

                            if ((version1 == 3 && version2 > 1) || (version1 == 3 && version2 == 1 && version3 >= 2) || version1 >= 4) {
                                // After the Feishu client returns code "200", a second key request
                                // is made whose result keyThree turns into the Feishu app login;
                                // other codes are ignored here.
                                FeishuUtils.getInstance().FeishuLogin(SMSloginActivity.this, new Cack<GenerateKeyResult>() {
                                    @Override
                                    public void cack(GenerateKeyResult generateKeyResult) {
                                        if (generateKeyResult.getCode().equals("200")) {
                                            p.generateKeyTwo(SMSloginActivity.this, new ProgressSubscriber<GenerateKeyResultTwo>(keyThree, R.string.Getting_verification_code, SMSloginActivity.this));
                                        }

                                    }
                                });
                            } else {
                                com.Telnelio.EnUES.model.tool.ToastUtils.showMessageString(SMSloginActivity.this, getString(R.string.un_supported_bind_type));
                            }

                        } else if (!StringUtils.isEmpty(bindTypeBean.getDingDing()) && bindTypeBean.getDingDing().equals("false")) {

                            // The DingDing threshold is one patch lower, so "3.1.1" passes here
                            // but not in the WeChat and Feishu branches.
                            if ((version1 == 3 && version2 > 1) || (version1 == 3 && version2 == 1 && version3 >= 1) || version1 >= 4) {
                                String appid = GlobalVars.getInstance().getDingDing_appid();
                                String saveBaseUrl = Utils.getInstance().getSaveBaseUrl(SMSloginActivity.this.getApplicationContext());
                                DingDingLoginParam defaultLoginParam = null;
                                // A custom login parameter is built only when both the DingDing
                                // app id and the saved base URL are non-empty; otherwise the
                                // library defaults are used.
                                if (!StringUtils.isEmpty(appid) && !StringUtils.isEmpty(saveBaseUrl)) {
                                    defaultLoginParam = DingDingUtils.createDefaultLoginParam(appid, saveBaseUrl);
                                } else {
                                    defaultLoginParam = DingDingUtils.createDefaultLoginParam();
                                }
                                DingDingUtils.authLogin(SMSloginActivity.this, defaultLoginParam);
                            } else {
                                com.Telnelio.EnUES.model.tool.ToastUtils.showMessageString(SMSloginActivity.this, getString(R.string.un_supported_bind_type));
                            }


                        } else if (!StringUtils.isEmpty(bindTypeBean.getWeChatEns()) && bindTypeBean.getWeChatEns().equals("false")) {

                            if (!iwwapi.isWWAppInstalled()) {
                                ToastUtils.showMessage(SMSloginActivity.this, R.string.not_nstalledFirmWeChat);
                                return;
                            }
                            // All three enterprise WeChat settings must be present; if any is
                            // empty the login is not attempted and a failure toast is shown.
                            if (StringUtils.isEmpty(GlobalVars.getInstance().getWechatens_appid()) || StringUtils.isEmpty(GlobalVars.getInstance().getWechatens_agentid()) || StringUtils.isEmpty(GlobalVars.getInstance().getWechatens_schema())) {
                                com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(SMSloginActivity.this, R.string.Enterprise_wechat_authorization_failed);
                                return;
                            }
                            APPID = GlobalVars.getInstance().getWechatens_appid();
                            AGENTID = GlobalVars.getInstance().getWechatens_agentid();
                            SCHEMA = GlobalVars.getInstance().getWechatens_schema();
                            WechatEnsUtils.getInstance().WeChatEns_Login(SMSloginActivity.this, iwwapi, APPID, AGENTID, SCHEMA, new Cack<GenerateKeyResult>() {
                                @Override
                                public void cack(GenerateKeyResult generateKeyResult) {
                                    if (generateKeyResult.getCode().equals("200")) {
                                        String code = generateKeyResult.getData();
                                        // The authorization code from enterprise WeChat is sent as
                                        // a query parameter to the bind endpoint.
                                        String url = "/enclient/api/users/auth/weChatEns/app/bind?code=" + code;
                                        Resquest.getInstance().HttpReq1Controller(SMSloginActivity.this, url, "GET", null, new RequestCallBack() {
                                            @Override
                                            public void onFailure(Call call, IOException e) {
                                                com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(SMSloginActivity.this, R.string.Enterprise_wechat_authorization_failed);
                                            }

                                            @Override
                                            public void onResponse(Call call, Response response, String json) {
                                                Gson gson = new Gson();
                                                // Same filter as the Feishu request: an empty or
                                                // unexpected body, or code 200 or 1037, enters the
                                                // parse branch, and any other coded message is shown
                                                // and clears the login name.
                                                if (StringUtils.isEmpty(json) || !json.contains("\"code\":\"") || !json.contains("\"messages\"") || json.contains("\"code\":\"200\"") || json.contains("\"code\":\"1037\"")) {
                                                    if (response.code() == 200) {
                                                        BindFirmWeChatRulesBean bindFirmWeChatRulesBean = gson.fromJson(json, BindFirmWeChatRulesBean.class);
                                                        if (bindFirmWeChatRulesBean.getCode().equals("200")) {
                                                            GlobalVars.getInstance().setLogin_count("login_in");
                                                            String userId = bindFirmWeChatRulesBean.getData().getUserId();
                                                            String token = bindFirmWeChatRulesBean.getData().getToken();
                                                            String account = bindFirmWeChatRulesBean.getData().getAccount();
                                                            Utils.getInstance().setCookie(SMSloginActivity.this, "Bearer " + token);
                                                            // Records enterprise WeChat as the third-party login
                                                            // method in asPrefs.
                                                            EditSPUtils.getInstance().search(asPrefs, "wechatens", "WeChatEns_Login");
                                                            saveData.edit().putString("userid", userId).commit();

                                                            android.content.SharedPreferences.Editor nameEd = name.edit();
                                                            nameEd.putLong("time", SystemClock.elapsedRealtime()); //获取开机到现在的毫秒数
                                                            nameEd.commit();
                                                            CoreDataBean coreDataBean = new CoreDataBean();
                                                            coreDataBean.setUser_Name(account);
                                                            coreDataBean.setUser_Token(token);
                                                            Utils.getInstance().setCoreData(SMSloginActivity.this, coreDataBean);
                                                            enAPPUtils.match_startActivity(SMSloginActivity.this);
                                                            ToastUtils.showMessage(SMSloginActivity.this, R.string.login_successful);
                                                            cleanDialog.dismiss();
                                                            finish();
                                                        } else {
                                                            ToastUtils.showMessage(SMSloginActivity.this, bindFirmWeChatRulesBean.getMessages());
                                                        }
                                                    }
                                                } else {
                                                    GlobalVars.getInstance().setLogname("");
                                                    Login_Type_Bean login_type_bean = gson.fromJson(json, Login_Type_Bean.class);
                                                    ToastUtils.showMessage(SMSloginActivity.this, login_type_bean.getMessage());
                                                }
                                            }
                                        });
                                    } else {
                                        ToastUtils.showMessage(SMSloginActivity.this, getString(R.string.Enterprise_wechat_authorization_failed));
                                    }
                                }
                            });

                        } else if (StringUtils.isEmpty(bindTypeBean.getMobile()) && StringUtils.isEmpty(bindTypeBean.getEmail())) {
                            com.Telnelio.EnUES.model.tool.ToastUtils.showMessageString(SMSloginActivity.this, getString(R.string.un_supported_bind_type));
                        } else {
                            showShouDengTwo(json);
                            cleanDialog.dismiss();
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
     * Shows the bottom popup for binding by mobile or email. Options are hidden when bindType
     * lacks the matching word, and the WeChat option is always hidden. Each choice opens its input
     * screen and closes both the popup and the bind prompt. Showing and dismissing dim and restore
     * the window through the handler.
     */
    private void showShouDengTwo(String json) throws JSONException {
        View contentView = View.inflate(SMSloginActivity.this, R.layout.secondarycertificationtwo, null);
        // 设置按钮的点击事件
        TextView phone = (TextView) contentView.findViewById(R.id.tel_find_bk_tv);
        TextView email = (TextView) contentView.findViewById(R.id.email_find_bk_tv);
        TextView wechar = (TextView) contentView.findViewById(R.id.wechat_find_bk_tv);
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
        final PopupWindow popWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.style.PopupAnimaFade);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        if (handler != null) {
            COMPLETED = 0;
            Message m = new Message();
            m.what = COMPLETED;
            handler.sendMessage(m);
        }

        // getString returns the value's text form, so the tests below are plain substring checks.
        // A bindType containing "mobile" but not "email" keeps the phone option and hides the
        // email one.
        String bindType = new JSONObject(json).getJSONObject("data").getString("bindType");
        wechar.setVisibility(View.GONE);
        if (bindType != null) {
            if (!bindType.contains("mobile")) {
                phone.setVisibility(View.GONE);
            }
            if (!bindType.contains("email")) {
                email.setVisibility(View.GONE);
            }
        }
        // The raw bindType text is kept in GlobalVars for the screens this popup opens.
        GlobalVars.getInstance().setBindType(bindType);
        View.OnClickListener listenr = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tel_find_bk_tv:
                        enAPPUtils.startActivity(SMSloginActivity.this, LoginPhineBing_InputPhoneActivity.class);
                        // The bind prompt held in the cleanDialog field is closed together with
                        // the popup, so the user does not return to it.
                        cleanDialog.dismiss();
                        break;
                    case R.id.email_find_bk_tv:
                        enAPPUtils.startActivity(SMSloginActivity.this, LoginEmailBing_InputEmailActivity.class);
                        cleanDialog.dismiss();
                        break;
                    case R.id.wechat_find_bk_tv:
                        ToastUtils.showMessage(SMSloginActivity.this, R.string.NotWeChat);
                        cleanDialog.dismiss();
                        break;
                    default:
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
                    Message m = new Message();
                    m.what = COMPLETED;
                    handler.sendMessage(m);
                }
            }
        });


        phone.setOnClickListener(listenr);
        email.setOnClickListener(listenr);
        wechar.setOnClickListener(listenr);
        cancel.setOnClickListener(listenr);
        popWindow.setBackgroundDrawable(getDrawable(R.drawable.dialog_bg));
        popWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Confirms a flagged login for code 2070. Keys cannot dismiss it; confirming sends alertCode
     * to p.loginTwo, whose result goes to the loginTwo listener.
     */
    private void ReportDialog(String messages, String alertCode) {
        final CustomerDialog cleanDialog = new CustomerDialog(SMSloginActivity.this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        cleanDialog.setCancelable(false);
        TextView titlename = (TextView) cleanDialog.findViewById(R.id.titlename);
        titlename.setText(messages);
        EditText editText = (EditText) cleanDialog.findViewById(R.id.phone_tv);

        Button no = (Button) cleanDialog.findViewById(R.id.no);
        final Button ok = (Button) cleanDialog.findViewById(R.id.ok);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginTwoParam loginTwoParam = new LoginTwoParam();
                loginTwoParam.setAlertCode(alertCode);
                p.loginTwo(new ProgressSubscriber<LoginResultTwo>(loginTwo, R.string.login_in, SMSloginActivity.this), loginTwoParam, SMSloginActivity.this);
                cleanDialog.dismiss();

            }
        });
    }

    /**
     * Offers a password change for code 2040 and opens Login_UptatePasswordActivity on confirm;
     * back and other keys are swallowed, so only the buttons close it.
     */
    private void Dialog(String messages) {
        final CustomerDialog cleanDialog = new CustomerDialog(SMSloginActivity.this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        cleanDialog.setCancelable(false);
        TextView titlename = (TextView) cleanDialog.findViewById(R.id.titlename);
        titlename.setText(messages);
        EditText editText = (EditText) cleanDialog.findViewById(R.id.phone_tv);

        Button no = (Button) cleanDialog.findViewById(R.id.no);
        final Button ok = (Button) cleanDialog.findViewById(R.id.ok);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SMSloginActivity.this, Login_UptatePasswordActivity.class);
                startActivity(intent);
                cleanDialog.dismiss();
            }
        });

    }

    /**
     * Prompts for secondary authentication for codes 2005 and 2050. On confirm, the app's major
     * version picks the request. For example, "3.0.0" calls getLoginType, whose result goes to
     * getLoginType, while "2.9.9" calls getSecond_login, whose result goes to getSecond_login.
     */
    private void showBackCleanDialogTwo(String messages) {
        final CustomerDialog cleanDialog = new CustomerDialog(SMSloginActivity.this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        cleanDialog.setCancelable(false);
        TextView titlename = (TextView) cleanDialog.findViewById(R.id.titlename);
        titlename.setText(messages);
        Button no = (Button) cleanDialog.findViewById(R.id.no);
        final Button ok = (Button) cleanDialog.findViewById(R.id.ok);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();

            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String version_code = Utils.getInstance().getVersion_Code(SMSloginActivity.this);
                String[] split = version_code.split("[.]");
                int version1 = Integer.parseInt(split[0]);
                int version2 = Integer.parseInt(split[1]);
                int version3 = Integer.parseInt(split[2]);
                if (version1 >= 3) {
                    p.getLoginType(new ProgressSubscriber<LoginTypeBean>(getLoginType, R.string.loading, SMSloginActivity.this), SMSloginActivity.this);
                    // This path blanks the current phone and email globals; the getLoginType
                    // listener fills only the second_* values, not these.
                    GlobalVars.getInstance().setPhone("");
                    GlobalVars.getInstance().setEmile("");
                } else {
                    p.getSecond_login(new ProgressSubscriber<RememberBeanSecond>(getSecond_login, R.string.loading, SMSloginActivity.this), SMSloginActivity.this);
                }
                cleanDialog.dismiss();


            }
        });
    }

    /**
     * Shows the secondary-auth channel popup for the list built by getLoginType or
     * getSecond_login. Each entry makes its option visible, with "phone" and "sendType" sharing
     * the phone option. Picking phone or email records the choice and opens its input screen. The
     * other three options and cancel only close the popup.
     */
    private void showSecondaryPopwindowTwo(final List<String> charSequence) {
        View contentView = View.inflate(SMSloginActivity.this, R.layout.second_type, null);
        // 设置按钮的点击事件
        TextView tel_find_bk_tv = (TextView) contentView.findViewById(R.id.tel_find_bk_tv);
        TextView email_find_bk_tv = (TextView) contentView.findViewById(R.id.email_find_bk_tv);
        TextView wechat_find_bk_tv = (TextView) contentView.findViewById(R.id.wechat_find_bk_tv);
        TextView wechatens_find_bk_tv = (TextView) contentView.findViewById(R.id.wechatens_find_bk_tv);
        TextView enapp_find_bk_tv = (TextView) contentView.findViewById(R.id.enapp_find_bk_tv);

        for (int i = 0; i < charSequence.size(); i++) {
            if (charSequence.get(i).equals("sendType") || charSequence.get(i).equals("phone")) {
                tel_find_bk_tv.setVisibility(View.VISIBLE);
            }
            if (charSequence.get(i).equals("email")) {
                email_find_bk_tv.setVisibility(View.VISIBLE);
            }
            if (charSequence.get(i).equals("wechat")) {
                wechat_find_bk_tv.setVisibility(View.VISIBLE);
            }
            if (charSequence.get(i).equals("wechatens")) {
                wechatens_find_bk_tv.setVisibility(View.VISIBLE);
            }
            if (charSequence.get(i).equals("dingding")) {
                enapp_find_bk_tv.setVisibility(View.VISIBLE);
            }
        }
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
        final PopupWindow popWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.style.PopupAnimaFade);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        if (handler != null) {
            COMPLETED = 0;
            Message m = new Message();
            m.what = COMPLETED;
            handler.sendMessage(m);
        }
        View.OnClickListener listenr = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tel_find_bk_tv:
                        // The chosen channel is stored in GlobalVars before the input screen
                        // starts.
                        GlobalVars.getInstance().setSecondlogin("phone");
                        intent = new Intent(SMSloginActivity.this, Second_authentication_InputPhoneActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.email_find_bk_tv:
                        GlobalVars.getInstance().setSecondlogin("email");
                        intent = new Intent(SMSloginActivity.this, Second_authentication_InputMailboxActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.wechat_find_bk_tv:
                        popWindow.dismiss();
                        break;
                    case R.id.wechatens_find_bk_tv:
                        popWindow.dismiss();
                        break;
                    case R.id.enapp_find_bk_tv:
                        popWindow.dismiss();
                        break;
                    default:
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
                    Message m = new Message();
                    m.what = COMPLETED;
                    handler.sendMessage(m);
                }
            }
        });


        tel_find_bk_tv.setOnClickListener(listenr);
        email_find_bk_tv.setOnClickListener(listenr);
        wechat_find_bk_tv.setOnClickListener(listenr);
        wechatens_find_bk_tv.setOnClickListener(listenr);
        enapp_find_bk_tv.setOnClickListener(listenr);
        cancel.setOnClickListener(listenr);
        popWindow.setBackgroundDrawable(getDrawable(R.drawable.dialog_bg));
        popWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Same confirm flow as ReportDialog: confirming sends alertCode to p.loginTwo with the
     * loginTwo listener, and keys cannot dismiss the dialog.
     */
    private void ReportDialogsms(String messages, String alertCode) {
        final CustomerDialog cleanDialog = new CustomerDialog(SMSloginActivity.this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        cleanDialog.setCancelable(false);
        TextView titlename = (TextView) cleanDialog.findViewById(R.id.titlename);
        titlename.setText(messages);
        EditText editText = (EditText) cleanDialog.findViewById(R.id.phone_tv);

        Button no = (Button) cleanDialog.findViewById(R.id.no);
        final Button ok = (Button) cleanDialog.findViewById(R.id.ok);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LoginTwoParam loginTwoParam = new LoginTwoParam();

                loginTwoParam.setAlertCode(alertCode);
                p.loginTwo(new ProgressSubscriber<LoginResultTwo>(loginTwo, R.string.login_in, SMSloginActivity.this), loginTwoParam, SMSloginActivity.this);
                cleanDialog.dismiss();
            }
        });
    }

    @Override
    protected SMSloginPresenter setPresenter() {
        return new SMSloginPresenter();
    }

    /**
     * Shows a success toast when the send result message is "OK" ignoring case, and otherwise
     * shows the server's message.
     */
    @Override
    public void successConfigTwo(SendPhoneMessageBean smsLoginBean) {
        if ("OK".equalsIgnoreCase(smsLoginBean.getMessages())) {
            ToastUtils.showMessage(SMSloginActivity.this, R.string.Send_verification_code_successfully);
        } else {
            ToastUtils.showMessage(SMSloginActivity.this, smsLoginBean.getMessages());
        }
    }

    @Override
    public void successLoginSmsLogin(LoginResult smsLoginBean) {

    }

    /**
     * Handles the key result on the type 1 path. A "200" code with a non-empty key caches it in
     * GlobalVars and under "datakey". Then, if a server address is saved and the intent's
     * "startActivity_key" is a phone number, the SMS code is requested and its result goes to
     * LoginSmsCode. An empty key or a non-200 code stops with a toast.
     */
    @Override
    public void successKey(GenerateKeyResult keyResult) {
        String string = SMSloginActivity.this.getIntent().getStringExtra("startActivity_key");
        if (keyResult.getCode().equalsIgnoreCase("200")) {//生成Key并缓存

            String key = keyResult.getData();
            if (StringUtils.isEmpty(key)) {
                ToastUtils.showMessage(this, R.string.login_keydata_isEmpty);
                return;
            }

            GlobalVars.getInstance().setKey(key);
            saveData.edit().putString("datakey", key).commit();

            // With no saved server address the countdown is stopped and the link unlocked before
            // the configuration screen opens, so the user can send again after configuring.
            if (StringUtils.isEmpty(saveData.getString("dressBaseUrl", ""))) {
                countDownTimer.cancel();
                sendMobileCode.setClickable(true);
                sendMobileCode.setText(R.string.Resend_SMS);
                Check_configuration();

            } else {

                // A key that is not a phone number sends nothing and shows no message.
                if (enAPPUtils.isTelPhoneNumber(string)) {
                    PhoneParm phoneParm = new PhoneParm();
                    phoneParm.setMobile(string);
                    p.getLoginSmsCodeloading(new ProgressSubscriber<LoginSmsCodeBean>(LoginSmsCode, R.string.Getting_verification_code, this), phoneParm, SMSloginActivity.this);
                }
            }
        } else {
            ToastUtils.showMessage(this, keyResult.getMessage());
        }
    }

    /**
     * Handles the configuration result on the type 1 path. On "200" it trims and saves address,
     * ports and public key, builds the base URL, points HttpMethods and GlobalVars at it, then
     * asks for a key. Any other code falls back the same way successKey does.
     */
    @Override
    public void successConfig(GetConfigBean getConfigBean) {

        String string = SMSloginActivity.this.getIntent().getStringExtra("startActivity_key");
        if (getConfigBean.getCode().equalsIgnoreCase("200")) {
            GetConfigBean.DataBean dataBean = getConfigBean.getData();
            SharedPreferences.Editor dit = saveData.edit();
            dit.putString("dress", dataBean.getAddress().trim());
            dit.putString("dress_Port", dataBean.getAppPort().trim());
            dit.putString("qm_Port", dataBean.getInnerPort().trim());
            String url = "https://" + dataBean.getAddress().trim() + ":" + dataBean.getAppPort().trim();
            dit.putString("dressBaseUrl", url);
            // The API base URL is switched before generateKey is called just below.
            HttpMethods.getInstance(this).changeApiBaseUrl(url);
            GlobalVars.getInstance().setBaseUrl(url);
            String listenPort = dataBean.getListenPort().trim();
            String publicKey = dataBean.getPublicKey().trim();
            dit.putString("ServerPort", listenPort);
            // PasswdStr holds the lowercase MD5 hex of the public key, while ServePasswd keeps the
            // key itself.
            dit.putString("PasswdStr", SecurityUtils.lowerCaseMd5Encode(publicKey));
            dit.putString("ServePasswd", publicKey);
            // apply writes asynchronously, unlike the commit calls elsewhere; reads through
            // saveData still see the new values at once because SharedPreferences updates memory
            // first.
            dit.apply();
            //登录 获取key
            p.generateKey(this);
        } else {

            if (StringUtils.isEmpty(saveData.getString("dressBaseUrl", ""))) {
                countDownTimer.cancel();
                sendMobileCode.setClickable(true);
                sendMobileCode.setText(R.string.Resend_SMS);
                Check_configuration();

            } else {
                if (enAPPUtils.isTelPhoneNumber(string)) {
                    PhoneParm phoneParm = new PhoneParm();
                    phoneParm.setMobile(string);
                    p.getLoginSmsCodeloading(new ProgressSubscriber<LoginSmsCodeBean>(LoginSmsCode, R.string.Getting_verification_code, this), phoneParm, SMSloginActivity.this);
                }
            }
        }
    }

    /**
     * Opens the basic configuration screen; called whenever no server address has been saved yet.
     */
    public void Check_configuration() {
        enAPPUtils.startActivity(this, Basic_configurationActivity.class);
    }

    @Override
    public void successRememberTwo(RememberBeanTwo rememberBeanTwo) {

    }

    /**
     * Treats code "200" as a passed check, opens the main flow and closes this screen; other codes
     * show the server message.
     */
    @Override
    public void successSmsPhone(SmsLoginBean rememberBeanTwo) {
        if (rememberBeanTwo.getCode().equals("200")) {
            ToastUtils.showMessage(this, R.string.Passed_validation);
            enAPPUtils.match_startActivity(this);
            finish();
        } else {
            ToastUtils.showMessage(this, rememberBeanTwo.getMessages());
        }
    }

    /**
     * Handles a WeChat app login result. Code "200" saves cookie, user id, the WeChat login marker
     * and CoreDataBean, then opens the main flow and closes this screen. Code "1037" opens
     * BindLoginActivity tagged "WeChatLoginBind" with the stored token as bind token. Other codes
     * show the message.
     */
    @Override
    public void successuserWeChatLogin(WeChatBean rememberBeanTwo) {
        if (rememberBeanTwo.getCode().equals("200")) {
            GlobalVars.getInstance().setLogin_count("login_in");
            String userId = rememberBeanTwo.getData().getUserId();
            String token = rememberBeanTwo.getData().getToken();
            String account = rememberBeanTwo.getData().getAccount();
            Utils.getInstance().setCookie(this, "Bearer " + token);
            saveData.edit().putString("userid", userId).commit();
            EditSPUtils.getInstance().search(asPrefs, "wechat", "WeChat_Login");

            CoreDataBean coreDataBean = new CoreDataBean();
            coreDataBean.setUser_Name(account);
            coreDataBean.setUser_Token(token);
            Utils.getInstance().setCoreData(SMSloginActivity.this, coreDataBean);
            enAPPUtils.match_startActivity(SMSloginActivity.this);
            ToastUtils.showMessage(SMSloginActivity.this, R.string.login_successful);
            finish();
        } else if (rememberBeanTwo.getCode().equals("1037")) {
            ToastUtils.showMessage(this, rememberBeanTwo.getMessages());

            Intent intent = new Intent(this, BindLoginActivity.class);
            intent.putExtra("bind_token", Utils.getInstance().getToken(this));
            intent.putExtra("login_bind", "WeChatLoginBind");
            startActivity(intent);
        } else {
            ToastUtils.showMessage(this, rememberBeanTwo.getMessages());
        }
    }


    /**
     * Offers a password change for strategy codes 1000 to 1002 from the Login listener; confirming
     * opens Login_UptatePasswordActivity, and keys cannot close the dialog.
     */
    private void Dialog12(String messages) {
        final CustomerDialog cleanDialog = new CustomerDialog(SMSloginActivity.this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        cleanDialog.setCancelable(false);
        TextView titlename = (TextView) cleanDialog.findViewById(R.id.titlename);
        titlename.setText(messages);
        EditText editText = (EditText) cleanDialog.findViewById(R.id.phone_tv);

        Button no = (Button) cleanDialog.findViewById(R.id.no);
        final Button ok = (Button) cleanDialog.findViewById(R.id.ok);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SMSloginActivity.this, Login_UptatePasswordActivity.class);
                startActivity(intent);
                cleanDialog.dismiss();
            }
        });

    }

    /**
     * Prompts for secondary authentication for strategy codes 2001 to 2003; confirming opens
     * showSecondaryPopwindow with the mobile and email returned by the login.
     */
    private void showBackCleanDialog(final String phone, final String email, String messages) {
        final CustomerDialog cleanDialog = new CustomerDialog(SMSloginActivity.this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        cleanDialog.setCancelable(false);
        TextView titlename = (TextView) cleanDialog.findViewById(R.id.titlename);
        titlename.setText(messages);
        Button no = (Button) cleanDialog.findViewById(R.id.no);
        final Button ok = (Button) cleanDialog.findViewById(R.id.ok);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();

            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSecondaryPopwindow(phone, email);
                cleanDialog.dismiss();
            }
        });


    }

    /**
     * Offers phone or email secondary authentication. Unlike the other popups, it changes window
     * alpha directly instead of going through the handler. Each option clears stored error
     * messages and passes the matching value to its input screen.
     */
    private void showSecondaryPopwindow(final String phone, final String email) {
        View contentView = View.inflate(SMSloginActivity.this, R.layout.secondarycertification, null);
        // 设置按钮的点击事件
        TextView phone_view = (TextView) contentView.findViewById(R.id.tel_find_bk_tv);
        TextView email_view = (TextView) contentView.findViewById(R.id.email_find_bk_tv);
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
        final PopupWindow popWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.style.PopupAnimaFade);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        setBackgroundAlpha(0.6f);

        View.OnClickListener listenr = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tel_find_bk_tv:
                        enAPPUtils.clearErrorMessage(SMSloginActivity.this);
                        enAPPUtils.startActivity(SMSloginActivity.this, Second_authentication_InputPhoneActivity.class, phone);
                        break;
                    case R.id.email_find_bk_tv:
                        enAPPUtils.clearErrorMessage(SMSloginActivity.this);
                        enAPPUtils.startActivity(SMSloginActivity.this, Second_authentication_InputMailboxActivity.class, email);
                        break;
                    default:
                        break;
                }
                popWindow.dismiss();
            }
        };
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });

        phone_view.setOnClickListener(listenr);
        email_view.setOnClickListener(listenr);
        cancel.setOnClickListener(listenr);
        popWindow.setBackgroundDrawable(getDrawable(R.drawable.dialog_bg));
        popWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Sets the alpha of the whole activity window. Popups use 0.6 to dim what is behind them and
     * 1.0 to restore it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Returns to Login_Activity and closes this screen so it is not left in the back stack.
     */
    public void back(View view) {
        enAPPUtils.startActivity(SMSloginActivity.this, Login_Activity.class);
        finish();
    }

    /**
     * Starts the countdown before any check, so the link locks even when nothing is sent. Type 1
     * needs a phone number in "startActivity_key" and then starts the configuration, key and code
     * sequence through setGetConfigParam. Every other type sends a code to the "smsloginnumber"
     * extra; the result goes to LoginSmsCodeTwo.
     */
    public void onClic_btn_sendSMS(View view) {
        countDownTimer.start();

        if (Utils.getInstance().getSERVERTYPE(SMSloginActivity.this) == 1) {

            String string = SMSloginActivity.this.getIntent().getStringExtra("startActivity_key");
            // An empty key returns with no message while the countdown keeps running.
            if (StringUtils.isEmpty(string)) {
                return;
            } else {
                if (enAPPUtils.isTelPhoneNumber(string)) {
                    setGetConfigParam(string);
                } else {
                    ToastUtils.showMessage(this, R.string.Mobile_phone_number_does_not_match);
                    return;
                }
            }
        } else {
            String smsphone = SMSloginActivity.this.getIntent().getStringExtra("smsloginnumber");
            SendPhoneMessageParam sendPhoneMessageParam = new SendPhoneMessageParam();
            sendPhoneMessageParam.setType("phone");
            sendPhoneMessageParam.setLoginNum(smsphone);
            p.Sendlogin(new ProgressSubscriber(LoginSmsCodeTwo, R.string.Getting_verification_code, this), sendPhoneMessageParam, this);
        }

    }

    public void setGetConfigParam(String string) {

        // The value must look like a phone number or an email; anything else sends nothing. The
        // server type is read again here rather than taken from the static field.
        if (enAPPUtils.isTelPhoneNumber(string) || enAPPUtils.isEmail(string)) {
            int servertype = Utils.getInstance().getSERVERTYPE(SMSloginActivity.this);
            if (servertype == 1) {
                GetConfigParam param = new GetConfigParam();
                param.setKey(string);

                param.setPassword("YOUR_CONFIG_PASSWORD");
                p.getConfig(this, param);
            } else if (servertype == 2) {
                SendPhoneMessageParam sendPhoneMessageParam = new SendPhoneMessageParam();
                sendPhoneMessageParam.setType("phone");
                // The type 2 branch sends to the SMS phone held in GlobalVars, not to the value
                // passed in.
                sendPhoneMessageParam.setLoginNum(GlobalVars.getInstance().getSMS_Phone());
                p.Sendlogin(this, sendPhoneMessageParam);

            }
        }
    }

    /**
     * Handles a WeChat authorization code; an empty code is ignored and only server type 2 reacts.
     * The state is the Base64 of the stored token, without a newline and percent-encoded for the
     * query.
     */
    class LocalReceiverr extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String stringExtra = intent.getStringExtra("code");
            if (!StringUtils.isEmpty(stringExtra)) {
                // Refreshes the shared static server type before deciding; only type 2 sends the
                // WeChat code and state to the weChat app login endpoint.
                servertype = Utils.getInstance().getSERVERTYPE(SMSloginActivity.this);
                if (servertype == 2) {
                    String token = Utils.getInstance().getToken(SMSloginActivity.this);
                    String secret_state = android.net.Uri.encode(Base64.encodeToString(token.getBytes(), Base64.NO_WRAP));
                    p.getWeChatLogin(SMSloginActivity.this, "/enclient/api/users/auth/weChat/app/login?code=" + stringExtra + "&state=" + secret_state);
                }
            }
        }
    }

}
