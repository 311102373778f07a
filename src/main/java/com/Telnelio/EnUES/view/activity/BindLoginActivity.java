/*
 * Lets a user link a third-party login, one of four kinds chosen by the login_bind intent extra,
 * to an existing account by entering its account name and password. The password is AES-encrypted
 * with a key cut from the bind_token extra and posted with the account and third-party type
 * through Resquest, not through the LoginPresenter, whose callbacks here are all empty. On a
 * success reply the token, user id and login-type flag are stored and match_startActivity runs.
 * Error replies either post a sticky Result event and close the screen, or show a toast.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.AuthBean;
import com.Telnelio.EnUES.model.bean.AuthloginBean;
import com.Telnelio.EnUES.model.bean.BindMobileBean;
import com.Telnelio.EnUES.model.bean.FirmWeChatBean;
import com.Telnelio.EnUES.model.bean.Fresh_tokenBean;
import com.Telnelio.EnUES.model.bean.GetConfigBean;
import com.Telnelio.EnUES.model.bean.InfoBean;
import com.Telnelio.EnUES.model.bean.LoginResult;
import com.Telnelio.EnUES.model.bean.Login_Type_Bean;
import com.Telnelio.EnUES.model.bean.PrintUserLogBean;
import com.Telnelio.EnUES.model.bean.RememberBeanTwo;
import com.Telnelio.EnUES.model.bean.SenMessage;
import com.Telnelio.EnUES.model.bean.SenMessageTwo;
import com.Telnelio.EnUES.model.bean.SendToMobileMessageBean;
import com.Telnelio.EnUES.model.bean.VersionControlBean;
import com.Telnelio.EnUES.model.bean.VersionControlBeanTwo;
import com.Telnelio.EnUES.model.bean.WeChatBean;
import com.Telnelio.EnUES.model.bean.WxCodeBean;
import com.Telnelio.EnUES.model.bean.XyBean;
import com.Telnelio.EnUES.model.parameter.LoginBindParam;
import com.Telnelio.EnUES.model.subscribers.ProgressCountSubscriber;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.EditSPUtils;
import com.Telnelio.EnUES.presenter.LoginPresenter;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.api.RequestCallBack;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.Result;
import com.Telnelio.TunnelSdk.utils.encryption.Aes;
import com.Telnelio.TunnelSdk.utils.tool.CoreDataBean;
import com.Telnelio.TunnelSdk.utils.tool.Resquest;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定账户登录类
 */
public class BindLoginActivity extends BaseActivityLoginActivity<LoginPresenter> implements IHomeView.setLogindata {
    Button btn_login;
    EditText editTextUsername;
    EditText editTextPassword;
    RelativeLayout drop_down_btn;
    ImageView eye_iv;
    /**
     * Tap counter for the eye button; only its parity matters.
     */
    int eyei = 0;
    /**
     * Private preferences file "as" (mode 0), where a successful bind records which third-party
     * login was used.
     */
    SharedPreferences sharedPrefs;
    /**
     * Kept as a field because the asynchronous response callback reads it again to pick the
     * preference entry.
     */
    String login_bind;

    @Override
    protected int initLayout() {
        return R.layout.activity_bind_frim_wechat;
    }

    @Override
    protected void initView() {
        drop_down_btn = findViewById(R.id.drop_down_btn);
        editTextUsername = findViewById(R.id.editTextUsername);

        editTextPassword = findViewById(R.id.editTextPassword);
        btn_login = findViewById(R.id.btn_login);
        eye_iv = findViewById(R.id.eye_iv);
        sharedPrefs = this.getSharedPreferences("as",0);
    }

    @Override
    protected void initdata() {

    }

    @Override
    protected void onsonDestory() {

    }

    @Override
    protected LoginPresenter setPresenter() {
        return new LoginPresenter();
    }

    /**
     * The presenter callbacks below are required by IHomeView.setLogindata but left empty, since
     * the bind request in onClick_btn_login goes straight through Resquest.
     */
    @Override
    public void successgetauth(AuthBean authBean) {

    }

    @Override
    public void successuserinfo(InfoBean xy_bean) {

    }

    @Override
    public void successuserAuthlogin(AuthloginBean xy_bean) {

    }

    @Override
    public void successRememberTwo(RememberBeanTwo xy_bean) {

    }

    @Override
    public void successsedMessageTwo(SenMessageTwo xy_bean) {

    }

    @Override
    public void successgetrefresh_token(Fresh_tokenBean loginResult) {

    }

    @Override
    public void successgetWxCode(WxCodeBean weChatBean) {

    }

    @Override
    public void successuserWeChatLogin(WeChatBean weChatBean) {

    }
    @Override
    public void successuserBindFirmWeChat(FirmWeChatBean weChatBean) {

    }
    @Override
    public void successuserBindWeChat(WeChatBean weChatBean) {

    }
    @Override
    public void successuserPrintUserLog(PrintUserLogBean xy_bean) {
    }
    @Override
    public void successConfig(GetConfigBean Bean) {
    }

    @Override
    public void successsedCheckEmile(SenMessage Bean) {
    }
    @Override
    public void successsedMessage(SenMessage Bean) {
    }
    @Override
    public void successuserEmileCode(SenMessage Bean) {
    }
    @Override
    public void successVersionControlBeanTwo(VersionControlBeanTwo Bean) {
    }

    @Override
    public void successVersionControlBean(VersionControlBean Bean) {

    }

    @Override
    public void successXy(XyBean Bean) {

    }
    @Override
    public void successLoginSmsLogin(LoginResult logresult) {
    }
    @Override
    public void successLoginSendToMobile(SendToMobileMessageBean mobileMessageBean) {
    }
    @Override
    public void successLoginBindMobile(BindMobileBean mobileMessageBean) {

    }
    @Override
    public void successapk(VersionControlBean mobileMessageBean) {

    }

    public void onClick_btn_login(View view) {
        // The progress indicator starts before the fields are checked, so each exit path below,
        // including the empty-field branch, calls onCompleted to dismiss it.
        ProgressCountSubscriber<Object> progressSubscriber = new ProgressCountSubscriber<>(R.string.logining,15,BindLoginActivity.this);
        progressSubscriber.onStart();
        if (!com.Telnelio.EnUES.model.tool.StringUtils.isEmpty(editTextUsername.getText().toString()) &&
                !com.Telnelio.EnUES.model.tool.StringUtils.isEmpty(editTextPassword.getText().toString())){
            Intent intent = getIntent();
            // Both extras come from the intent that opened this screen and are used without a null
            // check, so that intent is expected to carry them.
            String bind_token = intent.getStringExtra("bind_token");
            login_bind = intent.getStringExtra("login_bind");
            // The AES key is the text after the last hyphen of bind_token and the third argument
            // is that text reversed; for example "ab-cd-k1x9" gives "k1x9" and "9x1k". A token
            // with no hyphen is used whole, and a trailing hyphen is ignored because split drops
            // trailing empty parts, so "abc-" gives "abc".
            String[] split = bind_token.split("-");
            String s = split[split.length - 1];
            StringBuilder stringBuilder=new StringBuilder(s);
            String path =stringBuilder.reverse().toString();
            String psw = Aes.encrypt(editTextPassword.getText().toString().trim(), s, path);
            LoginBindParam loginBindParam = new LoginBindParam();
            loginBindParam.setAccount(editTextUsername.getText().toString().trim());
            loginBindParam.setPasswd(psw);
            // Maps login_bind to the server's thirdType value; any other value leaves thirdType
            // unset and the request is still sent.
            if (login_bind.equals("WeChatLoginBind")){
                loginBindParam.setThirdType("weChat");
            }else if (login_bind.equals("WeChatEnsLoginBind")){
                loginBindParam.setThirdType("weChatEns");
            }else if (login_bind.equals("DingdingLoginBind")){
                loginBindParam.setThirdType("dingDing");
            }else if (login_bind.equals("FeishuLoginBind")){
                loginBindParam.setThirdType("feishu");
            }
            Resquest.getInstance().HttpReq1Controller(BindLoginActivity.this, "/enclient/api/users/auth/weChat/bindAndLogin", "POST", loginBindParam, new RequestCallBack() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (progressSubscriber!=null){
                        progressSubscriber.onCompleted();
                    }

                    ToastUtils.showMessage(BindLoginActivity.this,R.string.Request_timed_out);
                }
                @Override
                public void onResponse(Call call, Response response, String result) {
                    if (progressSubscriber!=null){
                        progressSubscriber.onCompleted();
                    }
                    // The raw reply is stored globally before any parsing, whatever its outcome.
                    GlobalVars.getInstance().setAllJson(result);
                    if (!com.Telnelio.EnUES.model.tool.StringUtils.isEmpty(result)) {
                        // Early exit for replies that look like the error envelope by substring
                        // match: a code field plus a messages field, with a code other than 200 or
                        // 1037. Such a reply clears the stored login name, is re-posted as a
                        // sticky Result event for whichever screen subscribes, and this screen
                        // closes.
                        if (result.contains("\"code\":\"") && result.contains("\"messages\"")) {
                            if (!result.contains("\"code\":\"200\"") && !result.contains("\"code\":\"1037\"")) {
                                GlobalVars.getInstance().setLogname("");
                                Login_Type_Bean login_type_bean = new Gson().fromJson(result, Login_Type_Bean.class);
                                Result res = new Result();
                                res.setCode(login_type_bean.getCode());
                                res.setMessages(login_type_bean.getMessage());
                                res.setAllJson(result);
                                EventBus.getDefault().postSticky(res);
                                finish();
                                return;
                            }
                        }
                    }
                    // Reached for codes 200 and 1037 and for replies without that envelope; for
                    // example a 1037 reply is parsed as WeChatBean, its code is not "200", so its
                    // messages text is toasted and the screen stays open.
                    Gson gson = new Gson();
                    if (response.code() == 200) {
                        WeChatBean weChatBean = gson.fromJson(result, WeChatBean.class);
                        Log.i("weChatBean", "onResponse1: "+weChatBean.getMessages());
                        // Success path: the login-count flag is set, the preference entry for this
                        // login_bind is recorded, the token is set as a Bearer cookie and stored
                        // with the account in CoreDataBean, and the user id goes to saveData, all
                        // before match_startActivity runs and this screen closes.
                        if (weChatBean.getCode().equals("200")){
                            GlobalVars.getInstance().setLogin_count("login_in");
                            String user = weChatBean.getData().getUserId();
                            String token = weChatBean.getData().getToken();
                            String account = weChatBean.getData().getAccount();
                            // Each of the same four login_bind values stores its own key and value
                            // through EditSPUtils.search in the "as" preferences.
                            if (login_bind.equals("WeChatLoginBind")){
                                EditSPUtils.getInstance().search(sharedPrefs, "wechat", "WeChat_Login");
                            }else if (login_bind.equals("WeChatEnsLoginBind")){
                                EditSPUtils.getInstance().search(sharedPrefs, "wechatens", "WeChatEns_Login");
                            }else if (login_bind.equals("DingdingLoginBind")){
                                EditSPUtils.getInstance().search(sharedPrefs, "dingding", "dingding_Login");
                            }else if (login_bind.equals("FeishuLoginBind")){
                                EditSPUtils.getInstance().search(sharedPrefs, "feishucode", "feishulogin");
                            }
                            Utils.getInstance().setCookie(BindLoginActivity.this, "Bearer " + token);
                            // commit writes synchronously, so the user id is saved before
                            // match_startActivity is called.
                            saveData.edit().putString("userid", user).commit();
                            CoreDataBean coreDataBean = new CoreDataBean();
                            coreDataBean.setUser_Name(account);
                            coreDataBean.setUser_Token(token);
                            Utils.getInstance().setCoreData(BindLoginActivity.this, coreDataBean);
                            enAPPUtils.match_startActivity(BindLoginActivity.this);
                            ToastUtils.showMessage(BindLoginActivity.this, R.string.login_successful);
                            finish();
                        }else {
                            Log.i("weChatBean", "onResponse: "+weChatBean.getMessages());
                            ToastUtils.showMessage(BindLoginActivity.this, weChatBean.getMessages());
                        }

                    }else {
                        // A non-200 HTTP status shows the HTTP reason phrase rather than a server
                        // message.
                        ToastUtils.showMessage(BindLoginActivity.this, response.message());
                    }
                }
            });
        }else {
            progressSubscriber.onCompleted();
            ToastUtils.showMessage(this,getString(R.string.binding_account_empty));
        }
    }
    /**
     * Each tap flips the parity of eyei: odd shows the open-eye icon with input type 0x81, even
     * the closed-eye icon with 0x90; the first tap makes eyei 1, so it lands on the open-eye
     * state.
     */
    public void onClick_eye(View view) {
        eyei++;
        if (eyei % 2 == 0) { //关闭眼睛
            eye_iv.setBackgroundResource(R.mipmap.eye_close);
            editTextPassword.setInputType(0x90);

        } else {//打开眼睛
            eye_iv.setBackgroundResource(R.mipmap.eye_open);

            editTextPassword.setInputType(0x81);
        }

    }
    /**
     * Closes the screen without sending anything and without setting a result.
     */
    public void Bind_Finish(View view) {
        finish();
    }
}
