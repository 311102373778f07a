/*
 * Drives the SMS verification-code screen of the login and binding flow: it shows the number the
 * code went to, runs a 120-second resend countdown and listens for incoming SMS through a
 * registered receiver. The code the user types is sent through the presenter p, with a request
 * built one of two ways according to the static servertype. The presenter answers through the
 * IHomeView.setLoginbindMobile callbacks, which show a toast on a non-"200" code or move on to the
 * next screen. Login state travels through the GlobalVars singleton, the "jzz" preferences and,
 * after a successful bind, a bearer cookie and CoreDataBean stored through Utils. initView must
 * run before any click handler, since it creates the timer, the dialog and the view bindings those
 * handlers use.
 */
package com.Telnelio.EnUES.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.BindLoginBean;
import com.Telnelio.EnUES.model.bean.BindLoginSecondBean;
import com.Telnelio.EnUES.model.bean.BindMobileBean;
import com.Telnelio.EnUES.model.bean.PhoneBean;
import com.Telnelio.EnUES.model.bean.PhoneBeanTwo;
import com.Telnelio.EnUES.model.bean.RememberBeanTwo;
import com.Telnelio.EnUES.model.bean.SendEmailBean;
import com.Telnelio.EnUES.model.bean.SendPhoneBean;
import com.Telnelio.EnUES.model.parameter.BindMobileParam;
import com.Telnelio.EnUES.model.parameter.LoginTestParam;
import com.Telnelio.EnUES.model.parameter.PhoneCodeParam;
import com.Telnelio.EnUES.model.parameter.SendEmailCodeParam;
import com.Telnelio.EnUES.model.parameter.SendPhoneMessageParam;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.tool.LineEditText;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.SMSBroadcastReceiver;
import com.Telnelio.EnUES.presenter.LoginPhonePresenter;
import com.Telnelio.EnUES.view.LoadingDialog;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.api.RequestCallBack;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.Result;
import com.Telnelio.TunnelSdk.utils.tool.CoreDataBean;
import com.Telnelio.TunnelSdk.utils.tool.Resquest;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短信验证码登录
 */
public class LoginPhone_ValidationPhoneActivity extends BaseActivityWithoutPing<LoginPhonePresenter> implements IHomeView.setLoginbindMobile {

    /**
     * These four views are set by the generated view binding when initView calls ButterKnife.bind,
     * and its unbind sets them back to null, so code that can run after onsonDestory must check
     * them for null, as the countdown callbacks do.
     */
    TextView phoneTv;
    LineEditText input;
    Button sendCode;
    LinearLayout sendliner;


    /**
     * Holds the binding returned by ButterKnife.bind; onsonDestory calls unbind on it, and a
     * second unbind throws IllegalStateException.
     */
    private Unbinder bind;

    IntentFilter intentFilter;

    Intent intent;

    private CountDownTimer countDownTimer;

    private SharedPreferences.Editor edit;

    /**
     * The "jzz" preferences, from which onClick_send_password reads "strategyCode" and "name",
     * with an empty string when a key is absent.
     */
    private SharedPreferences loginPrefs;

    private SharedPreferences miscPrefs;

    private LoadingDialog loadingDialog;

    /**
     * Static, so it is shared by every instance of this screen; initView and send refresh it from
     * Utils, and onClick_send_password reads whatever value was stored last to choose between the
     * type-1 and type-2 requests.
     */
    private static int servertype;

    protected int initLayout() {
        return R.layout.activity_login_phone__validation_phone;
    }

    protected void initView() {
        // The dialog is created before anything else in initView so that loadingDialog_show and
        // the success callbacks can use it.
        loadingDialog = new LoadingDialog(LoginPhone_ValidationPhoneActivity.this);
        // Must come before the phoneTv calls below, because the bound views stay null until this
        // call fills them.
        bind = ButterKnife.bind(this);
        loginPrefs = getSharedPreferences("jzz", Activity.MODE_PRIVATE);
        miscPrefs = getSharedPreferences("as", Activity.MODE_PRIVATE);
        //显示当前登录手机号
        servertype = Utils.getInstance().getSERVERTYPE(LoginPhone_ValidationPhoneActivity.this);
        // With no stored phone only the prompt is shown, so "null" is never appended to the text.
        String phone = GlobalVars.getInstance().getPhone();
        if (phone == null) {
            phoneTv.setText(getString(R.string.Verification_code_to));
        } else {
            phoneTv.setText(getString(R.string.Verification_code_to) + phone);
        }
        // Starts at once with 120000 ms in 1000 ms steps, so the resend area stays blocked for
        // about two minutes after the screen opens; send restarts the same timer and the success
        // callbacks and back handlers cancel it.
        countDownTimer = new CountDownTimer(120000, 1000) {//第一个是设置倒计时的时间，第2个是多长时间跳动一次，单位都是ms
            public void onTick(long millisUntilFinished) {
                // The timer can still tick after onsonDestory has unbound the views, so a null
                // sendliner means the callback does nothing.
                if (sendliner != null) {
                    sendliner.setClickable(false);
                    // Integer division drops the remainder: 119500 ms left gives 119 and shows
                    // "119s".
                    sendCode.setText(millisUntilFinished / 1000 + "s");
                }
            }

            // When the countdown ends the resend area becomes clickable again and the button goes
            // back to its resend text.
            public void onFinish() {
                if (sendliner != null) {
                    sendliner.setClickable(true);
                    sendCode.setText(R.string.in_seconds);
                }
            }
        }.start();

        //接收短信
        intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        //设置优先级为MAX_VALUE
        intentFilter.setPriority(Integer.MAX_VALUE);
        /*注册SMSBroadcastReceiver对象*/
        registerReceiver(mSMSBroadcastReceiver, intentFilter);
    }

    /**
     * Built when the activity is constructed, so it already exists when initView registers it for
     * SMS_RECEIVED at Integer.MAX_VALUE priority; onDestroy unregisters it.
     */
    private SMSBroadcastReceiver mSMSBroadcastReceiver = new SMSBroadcastReceiver();

    /**
     * Sets the prompt text, makes the dialog impossible to cancel and then shows it, passing x
     * straight to LoadingDialog.show.
     */
    public void loadingDialog_show(String str, int x) {
        loadingDialog.changePrompt(str);
        loadingDialog.setCanceleableFalse();
        loadingDialog.show(x);
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops further ticks, and unregistering matches the registration in
        // initView; the dialog is then dismissed whatever the finishing state.
        countDownTimer.cancel();
        unregisterReceiver(mSMSBroadcastReceiver);
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void initdata() {

    }

    @Override
    protected LoginPhonePresenter setPresenter() {
        return new LoginPhonePresenter();
    }

    @Override
    protected void onsonDestory() {
        // Clears the view fields through the binding; the dialog is dismissed here only while the
        // activity is not finishing, and onDestroy covers the other case.
        bind.unbind();

        if (loadingDialog != null && !this.isFinishing()) {
            loadingDialog.dismiss();
        }

    }

    @Override
    public void successLoginBindMobile(BindMobileBean bean) {
        // The progress subscriber is started and completed within this same call on both branches,
        // so it only brackets the result handling.
        ProgressSubscriber progressSubscriber = new ProgressSubscriber(R.string.In_effect, LoginPhone_ValidationPhoneActivity.this);
        progressSubscriber.onStart();
        if ("200".equals(bean.getCode())) {
            progressSubscriber.onCompleted();
            //验证通过
            Toast.makeText(LoginPhone_ValidationPhoneActivity.this, R.string.Passed_validation, Toast.LENGTH_SHORT).show();
            enAPPUtils.match_startActivity(LoginPhone_ValidationPhoneActivity.this);
        } else {
            progressSubscriber.onCompleted();
            Toast.makeText(LoginPhone_ValidationPhoneActivity.this, bean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    //邮箱绑定成功回调方法
    @Override
    public void successLoginBindEmail(SendEmailBean bean) {
        ProgressSubscriber progressSubscriber = new ProgressSubscriber(R.string.In_effect, LoginPhone_ValidationPhoneActivity.this);
        progressSubscriber.onStart();
        // On "200" the countdown is cancelled and reset so resending is allowed at once, then the
        // next step depends on which bindings GlobalVars reports as required.
        if ("200".equals(bean.getCode())) {
            progressSubscriber.onCompleted();
            //刷新倒计时
            countDownTimer.cancel();
            sendliner.setClickable(true);
            sendCode.setText(R.string.in_seconds);
            //验证通过
            Toast.makeText(LoginPhone_ValidationPhoneActivity.this, R.string.Passed_validation, Toast.LENGTH_SHORT).show();

            // bindType is checked with substring tests, so its exact format does not matter here;
            // a null bindType leaves the user on this screen after the toast.
            String bindType = GlobalVars.getInstance().getBindType();
            if (bindType != null) {
                // Mobile-only case: a "true" mobile flag goes on to the after-bind login, and any
                // other value sends the user back to Login_Activity.
                if (bindType.contains("mobile") && !bindType.contains("email")) {
                    if (bean.getData().getMobile().equals("true")) {
                        successLoginBind();
                    } else {
                        startActivity(new Intent(LoginPhone_ValidationPhoneActivity.this, Login_Activity.class));
                    }

                }
                // Mobile-and-email case: mobile true but email not true returns to Login_Activity,
                // both true runs the after-bind login, and a mobile flag that is not "true" takes
                // neither branch.
                if (bindType.contains("mobile") && bindType.contains("email")) {
                    if (bean.getData().getMobile().equals("true") && !bean.getData().getEmail().equals("true")) {
                        startActivity(new Intent(LoginPhone_ValidationPhoneActivity.this, Login_Activity.class));
                    } else if (bean.getData().getMobile().equals("true") && bean.getData().getEmail().equals("true")) {
                        successLoginBind();
                    }
                }
            }

        } else {
            progressSubscriber.onCompleted();
            Toast.makeText(LoginPhone_ValidationPhoneActivity.this, bean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Finishes login after binding by posting an empty LoginTestParam to the afterBindLogin
     * endpoint and then storing the token it returns.
     */
    public void successLoginBind() {
        LoginTestParam loginTestParam = new LoginTestParam();
        Resquest.getInstance().HttpReq1Controller(LoginPhone_ValidationPhoneActivity.this, "/enclient/api/users/auth/afterBindLogin", "POST", loginTestParam, new RequestCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showMessage(LoginPhone_ValidationPhoneActivity.this, R.string.Request_timed_out);
            }

            @Override
            public void onResponse(Call call, Response response, String responseString) {
                // The raw response is kept in GlobalVars before any check, whether it later counts
                // as an error or not.
                GlobalVars.getInstance().setAllJson(responseString);
                // Counts a reply as an error when it has both "code" and "messages" but no literal
                // "code":"200" pair; for example {"code":"401","messages":"x"} takes this branch.
                if (responseString.contains("code") && responseString.contains("messages") && !responseString.contains("\"code\":\"200\"")) {
                    try {
                        // The screen is closed before parsing; the error reaches whichever screen
                        // is subscribed, as a sticky Result event that stays available to
                        // subscribers registering later, and the stored login name is cleared.
                        finish();
                        JSONObject jsonObject = new JSONObject(responseString);
                        String code = jsonObject.getString("code");
                        String messages = jsonObject.getString("messages");
                        GlobalVars.getInstance().setLogname("");
                        Result result = new Result();
                        result.setCode(code);
                        result.setMessages(messages);
                        EventBus.getDefault().postSticky(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    final Gson gson = new Gson();
                    // HTTP status and body code are both checked: a non-200 status shows the HTTP
                    // reason message, and a 200 status with a body code other than "200" shows the
                    // body's messages.
                    int code = response.code();
                    if (code == 200) {
                        BindLoginBean bindLoginBean = gson.fromJson(responseString, BindLoginBean.class);
                        if (bindLoginBean.getCode().equals("200")) {
                            String token = bindLoginBean.getData().getToken();
                            // The token is stored as a "Bearer " header value, so a token "abc"
                            // becomes "Bearer abc".
                            Utils.getInstance().setCookie(LoginPhone_ValidationPhoneActivity.this, "Bearer " + token);
                            String userId = bindLoginBean.getData().getUserId();
                            // commit writes the user id and the elapsedRealtime login time
                            // synchronously, so both are stored before the next activity starts.
                            saveData.edit().putString("userid", userId).commit();
                            name.edit().putLong("time", SystemClock.elapsedRealtime()).commit();
                            //数据持久化
                            CoreDataBean coreDataBean = new CoreDataBean();
                            coreDataBean.setUser_Name(bindLoginBean.getData().getName());
                            coreDataBean.setUser_Token(token);
                            Utils.getInstance().setCoreData(LoginPhone_ValidationPhoneActivity.this, coreDataBean);
                            enAPPUtils.match_startActivity(LoginPhone_ValidationPhoneActivity.this);
                        } else {
                            ToastUtils.showMessage(LoginPhone_ValidationPhoneActivity.this, bindLoginBean.getMessages());
                        }
                    } else {
                        ToastUtils.showMessage(LoginPhone_ValidationPhoneActivity.this, response.message());
                    }
                }
            }
        });
    }

    //短信验证码
    @Override
    public void successLoginBindMobileTwo(PhoneBeanTwo bean) {
        // SMS code check for the login flow: on "200" the countdown is reset, the loading dialog
        // is dismissed and the user moves on through match_startActivity.
        ProgressSubscriber progressSubscriber = new ProgressSubscriber(R.string.logining, LoginPhone_ValidationPhoneActivity.this);
        progressSubscriber.onStart();
        if ("200".equals(bean.getCode())) {
            progressSubscriber.onCompleted();
            //刷新倒计时
            countDownTimer.cancel();
            sendliner.setClickable(true);
            sendCode.setText(R.string.in_seconds);
            //验证通过
            Toast.makeText(LoginPhone_ValidationPhoneActivity.this, R.string.Passed_validation, Toast.LENGTH_SHORT).show();
            loadingDialog.dismiss();
            enAPPUtils.match_startActivity(LoginPhone_ValidationPhoneActivity.this);
        } else {
            progressSubscriber.onCompleted();

            Toast.makeText(LoginPhone_ValidationPhoneActivity.this, bean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    //登录绑定成功回调方法
    @Override
    public void successLoginBind(BindLoginBean bean) {
        // Handles a bind-login result that arrives through the presenter and stores it in the same
        // way as the success path of the no-argument successLoginBind.
        if (bean.getCode().equals("200")) {
            String token = bean.getData().getToken();
            Utils.getInstance().setCookie(LoginPhone_ValidationPhoneActivity.this, "Bearer " + token);
            String userId = bean.getData().getUserId();
            saveData.edit().putString("userid", userId).commit();
            name.edit().putLong("time", SystemClock.elapsedRealtime()).commit();
            //数据持久化
            CoreDataBean coreDataBean = new CoreDataBean();
            coreDataBean.setUser_Name(bean.getData().getName());
            coreDataBean.setUser_Token(token);
            Utils.getInstance().setCoreData(LoginPhone_ValidationPhoneActivity.this, coreDataBean);
            enAPPUtils.match_startActivity(LoginPhone_ValidationPhoneActivity.this);
        } else {
            ToastUtils.showMessage(LoginPhone_ValidationPhoneActivity.this, bean.getMessages());
        }
    }

    @Override
    public void successLoginSecondBind(BindLoginSecondBean bean) {
        // Runs only on a non-"200" code: it opens Login_Activity and stores the returned entoken
        // as the bearer cookie.
        if (!bean.getCode().equals("200")) {
            startActivity(new Intent(LoginPhone_ValidationPhoneActivity.this, Login_Activity.class));
            String entoken = bean.getData().getEntoken();
            Utils.getInstance().setCookie(LoginPhone_ValidationPhoneActivity.this, "Bearer " + entoken);
        }
    }

    /**
     * 发送信息
     */
    @Override
    public void successSendMessage(PhoneBean bean) {
        // Only reports whether the code was sent; the countdown was already restarted by send,
        // whatever the outcome.
        if ("200".equals(bean.getCode())) {
            Toast.makeText(LoginPhone_ValidationPhoneActivity.this, R.string.Send_verification_code_successfully, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(LoginPhone_ValidationPhoneActivity.this, bean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 输入手机号获取第二验证
     */
    @Override
    public void successRememberTwo(RememberBeanTwo bean) {
        // Picks the second-factor screen from GlobalVars' secondlogin: "phone" or "email" stores
        // the address and opens the matching input screen, an empty address shows an unbound
        // warning, and any other value does nothing.
        if (bean.getCode().equals("200")) {
            String secondlogin = GlobalVars.getInstance().getSecondlogin();
            if (secondlogin != null) {
                if (secondlogin.equals("phone")) {
                    if (!StringUtils.isEmpty(bean.getData().getPhone())) {
                        GlobalVars.getInstance().setPhone(bean.getData().getPhone());
                        startActivity(new Intent(LoginPhone_ValidationPhoneActivity.this, Second_authentication_InputPhoneActivity.class));
                    } else {
                        Toast.makeText(LoginPhone_ValidationPhoneActivity.this, R.string.Unbound_phone, Toast.LENGTH_LONG).show();
                    }
                } else if (secondlogin.equals("email")) {
                    if (!StringUtils.isEmpty(bean.getData().getEmail())) {
                        GlobalVars.getInstance().setEmile(bean.getData().getEmail());
                        startActivity(new Intent(LoginPhone_ValidationPhoneActivity.this, Second_authentication_InputMailboxActivity.class));
                    } else {
                        Toast.makeText(LoginPhone_ValidationPhoneActivity.this, R.string.Unbound_mailbox, Toast.LENGTH_LONG).show();
                    }
                }
            }
        } else {
            Toast.makeText(LoginPhone_ValidationPhoneActivity.this, bean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 收集绑定手机号的发送信息
     */
    @Override
    public void successSendPhoneMessage(SendPhoneBean bean) {
        // Reports the result of the type-2 resend request made in send.
        if ("200".equals(bean.getCode())) {
            Toast.makeText(LoginPhone_ValidationPhoneActivity.this, R.string.Send_verification_code_successfully, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(LoginPhone_ValidationPhoneActivity.this, bean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * ------------------------------------------------点击类事件--------------------------------------------------
     */

    /**
     * 重新发送
     */
    public void send(View view) {
        // The countdown restarts before any check, so it runs even when the number is empty,
        // invalid or servertype is neither 1 nor 2 and nothing is sent.
        countDownTimer.start();
        servertype = Utils.getInstance().getSERVERTYPE(LoginPhone_ValidationPhoneActivity.this);
        // Type 1 resends to GlobalVars' Xyphone, which must be non-empty and pass
        // isTelPhoneNumber; type 2 resends to the "shoudengphone" intent extra without checking
        // it.
        if (servertype == 1) {
            if (!StringUtils.isEmpty(GlobalVars.getInstance().getXyphone())) {
                if (enAPPUtils.isTelPhoneNumber(GlobalVars.getInstance().getXyphone())) {
                    PhoneCodeParam param = new PhoneCodeParam();
                    param.setMobile(GlobalVars.getInstance().getXyphone());
                    param.setUsername(GlobalVars.getInstance().getUserName());
                    p.setSendMessage(param, LoginPhone_ValidationPhoneActivity.this);
                } else {
                    Toast.makeText(LoginPhone_ValidationPhoneActivity.this, R.string.Mobile_phone_number_does_not_match, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(LoginPhone_ValidationPhoneActivity.this, R.string.Phone_can_not_be_empty, Toast.LENGTH_SHORT).show();
            }
        } else if (servertype == 2) {
            String shoudengphone = getIntent().getStringExtra("shoudengphone");
            SendPhoneMessageParam param = new SendPhoneMessageParam();
            param.setType("phone");
            param.setLoginNum(shoudengphone);
            p.getsendPhoneloading(param, LoginPhone_ValidationPhoneActivity.this);
        }
    }

    /**
     * 返回按钮
     */
    public void back(View v) {
        // Resets the countdown and the resend area before closing the screen.
        countDownTimer.cancel();
        sendliner.setClickable(true);
        sendCode.setText(R.string.in_seconds);
        this.finish();
    }

    /**
     * 重写返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Consumes the back key by returning true, so it only stops and resets the countdown
            // and does not close the screen; only back closes it.
            case KeyEvent.KEYCODE_BACK:
                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.in_seconds);
                return true;
        }
        // Keys other than back keep the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 发送验证
     */
    public void onClick_send_password(View view) {
        // An empty code only shows a toast; otherwise the request type follows the stored
        // servertype, and any other value sends nothing.
        String phone = GlobalVars.getInstance().getPhone();
        if (!StringUtils.isEmpty(input.getText().toString())) {
            if (servertype == 1) {
                // Stores the phone already held by GlobalVars back under both phone and Sj, while
                // the request itself uses Xyphone.
                GlobalVars.getInstance().setPhone(phone);
                GlobalVars.getInstance().setSj(phone);
                //发送验证验证码
                BindMobileParam bindMobileParam = new BindMobileParam();
                bindMobileParam.setMobile(GlobalVars.getInstance().getXyphone());
                bindMobileParam.setCode(input.getText().toString());
                // Strategy code and user name come from the "jzz" preferences and are empty
                // strings when not stored.
                bindMobileParam.setStrategyCode(loginPrefs.getString("strategyCode", ""));
                bindMobileParam.setUsername(loginPrefs.getString("name", ""));
                p.getsmsbindMobile(LoginPhone_ValidationPhoneActivity.this, bindMobileParam);
            } else if (servertype == 2) {
                // Type 2 checks the code against the "shoudengphone" intent extra, the same number
                // send uses.
                SendEmailCodeParam sendEmailCodeParam = new SendEmailCodeParam();
                sendEmailCodeParam.setType("phone");
                sendEmailCodeParam.setValidCode(input.getText().toString());
                sendEmailCodeParam.setMobileOrEmail(getIntent().getStringExtra("shoudengphone"));
                //邮箱短信验证接口
                String bindType = GlobalVars.getInstance().getBindType();
                SendEmailCodeParam.BindResultBean bindResultBean = sendEmailCodeParam.getBindResult();
                JSONObject jsonObject = null;
                try {
                    // bindType is parsed as JSON here, but each key is looked for in the raw text
                    // first; if a key occurs only as a value, getString throws, the catch skips
                    // the remaining keys and the request is still sent.
                    if (bindType != null) {
                        jsonObject = new JSONObject(bindType);
                        if (bindType.contains("mobile")) {
                            bindResultBean.setMobile(jsonObject.getString("mobile"));
                        }
                        if (bindType.contains("email")) {
                            bindResultBean.setEmail(jsonObject.getString("email"));
                        }
                        if (bindType.contains("weChat")) {
                            bindResultBean.setWeChat(jsonObject.getString("weChat"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sent even after a JSON error, with whatever bind results had been copied before
                // the failure.
                p.getbindEmailloading(LoginPhone_ValidationPhoneActivity.this, sendEmailCodeParam);
            }
        } else {
            // Reached when the entered code is empty.
            Toast.makeText(LoginPhone_ValidationPhoneActivity.this, R.string.Code_can_not_be_empty, Toast.LENGTH_SHORT).show();
        }
    }


}
