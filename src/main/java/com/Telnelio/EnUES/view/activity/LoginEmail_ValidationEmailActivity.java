/*
 * Collects a verification code and submits it to bind either a mobile number or an email,
 * depending on the server type read from Utils. A 120-second CountDownTimer locks the resend row
 * while it runs. initView starts it, send restarts it, and the back paths, successful checks and
 * onDestroy cancel it. Presenter results come back through the IHomeView.setLoginbindMobile
 * callbacks. A passed email check may go on to successLoginBind, which logs in after binding and
 * stores the token, user id and core data before enAPPUtils starts the next screen. A
 * dialog-and-popup path also lets the user pick phone or email second authentication, dimming the
 * window through a Handler while the popup is open.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Telephony;
import android.util.Log;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.BindLoginBean;
import com.Telnelio.EnUES.model.bean.BindLoginSecondBean;
import com.Telnelio.EnUES.model.bean.BindMobileBean;
import com.Telnelio.EnUES.model.bean.LoginResultTwo;
import com.Telnelio.EnUES.model.bean.PhoneBean;
import com.Telnelio.EnUES.model.bean.PhoneBeanTwo;
import com.Telnelio.EnUES.model.bean.RememberBeanTwo;
import com.Telnelio.EnUES.model.bean.SendEmailBean;
import com.Telnelio.EnUES.model.bean.SendPhoneBean;
import com.Telnelio.EnUES.model.parameter.BindMobileParam;
import com.Telnelio.EnUES.model.parameter.FindByUsernameParamTwo;
import com.Telnelio.EnUES.model.parameter.LoginTestParam;
import com.Telnelio.EnUES.model.parameter.LoginTwoParam;
import com.Telnelio.EnUES.model.parameter.PhoneCodeParam;
import com.Telnelio.EnUES.model.parameter.SendEmailCodeParam;
import com.Telnelio.EnUES.model.parameter.SendPhoneMessageParam;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.tool.LineEditText;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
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

public class LoginEmail_ValidationEmailActivity extends BaseActivityWithoutPing<LoginPhonePresenter> implements IHomeView.setLoginbindMobile {


    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.sendliner)
    LinearLayout sendliner;
    private Unbinder bind;
    private CountDownTimer countDownTimer;
    private LoadingDialog loadingDialog;
    private SharedPreferences loginPrefs;
    private SharedPreferences cachePrefs;
    private SharedPreferences.Editor edit;
    /**
     * Created when the activity is constructed, so initView registers and onDestroy unregisters
     * the same receiver instance.
     */
    private SMSBroadcastReceiver mSMSBroadcastReceiver = new SMSBroadcastReceiver();
    /**
     * Static, so every instance of this activity shares the value. initView sets it and send
     * refreshes it, and onClick_send_password branches on whichever value was written last. Values
     * other than 1 and 2 make both methods do nothing beyond the timer restart in send.
     */
    private static int servertype;
    @BindView(R.id.id_btn_send)
    Button sendCode;
    /**
     * Taken from getIntent in initView. onClick_send_password reads the "shoudengphone" extra from
     * it, so initView must run before a code is submitted.
     */
    Intent intent;
    @BindView(R.id.edit_user_password)
    LineEditText input;
    /**
     * Serves both as the message what value and as the branch selector in the handler: 0 dims the
     * window and 1 restores it.
     */
    private int COMPLETED = 0;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Example: the popup sets COMPLETED to 0 and sends what 0, so both checks pass and
            // alpha becomes 0.60. On dismiss, COMPLETED and what are both 1, so alpha returns to
            // 1.
            if (msg.what == COMPLETED) {
                if (COMPLETED == 0) {
                    setBackgroundAlpha(0.60f);
                } else if (COMPLETED == 1) {
                    setBackgroundAlpha(1f);
                }
            }
        }
    };
    /**
     * Resets the countdown and the resend row before finishing, so no timer tick writes to the
     * views after the screen closes.
     */
    public void back(View view) {
        countDownTimer.cancel();
        sendliner.setClickable(true);
        sendCode.setText(R.string.in_seconds);
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consuming the back key keeps the activity open. Back only stops the countdown and makes
        // the resend row clickable again, and leaving the screen is left to the back method.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            countDownTimer.cancel();
            sendliner.setClickable(true);
            sendCode.setText(R.string.in_seconds);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Submits the typed code. An empty field only shows a toast. For server type 1 the mobile sent
     * is getXyphone, not the getPhone value shown in the label. getPhone is written back into both
     * phone and sj.
     */
    public void onClick_send_password(View view) {

        String phone = GlobalVars.getInstance().getPhone();
        if (!StringUtils.isEmpty(input.getText().toString())) {
            if (servertype == 1) {
                phoneTv.setText(getString(R.string.Verification_code_to) + phone);
                GlobalVars.getInstance().setPhone(phone);
                GlobalVars.getInstance().setSj(phone);
                BindMobileParam mobileParam = new BindMobileParam();
                mobileParam.setMobile(GlobalVars.getInstance().getXyphone());
                mobileParam.setCode(input.getText().toString());
                mobileParam.setStrategyCode(loginPrefs.getString("strategyCode", ""));
                mobileParam.setUsername(loginPrefs.getString("name", ""));
                p.getsmsbindMobile(this, mobileParam);
            } else if (servertype == 2) {
                SendEmailCodeParam param = new SendEmailCodeParam();
                // The email flow also sends the bind state. bindType is a JSON string whose raw
                // text is searched for each key. Example: {"mobile":"a","email":"b"} sets mobile
                // and email on bindResult and leaves weChat unset.
                param.setType("email");
                param.setValidCode(input.getText().toString());
                param.setMobileOrEmail(intent.getStringExtra("shoudengphone"));
                String bindType = GlobalVars.getInstance().getBindType();
                SendEmailCodeParam.BindResultBean bindResult = param.getBindResult();
                JSONObject jsonObject;
                try {
                    if (bindType != null) {
                        jsonObject = new JSONObject(bindType);
                        if (bindType.contains("mobile")) {
                            bindResult.setMobile(jsonObject.getString("mobile"));
                        }
                        if (bindType.contains("email")) {
                            bindResult.setEmail(jsonObject.getString("email"));
                        }
                        if (bindType.contains("weChat")) {
                            bindResult.setWeChat(jsonObject.getString("weChat"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The result comes back in successLoginBindEmail.
                p.getbindEmailloading(LoginEmail_ValidationEmailActivity.this, param);
            }
        } else {
            Toast.makeText(LoginEmail_ValidationEmailActivity.this, R.string.Code_can_not_be_empty, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initView() {
        // ButterKnife.bind must run before phoneTv and the other bound views are touched below.
        // The preferences are opened here because onClick_send_password reads strategyCode and
        // name from loginPrefs.
        loadingDialog = new LoadingDialog(LoginEmail_ValidationEmailActivity.this);
        bind = ButterKnife.bind(this);
        loginPrefs = getSharedPreferences("jzz", Context.MODE_PRIVATE);
        cachePrefs = getSharedPreferences("as", Context.MODE_PRIVATE);
        servertype = Utils.getInstance().getSERVERTYPE(LoginEmail_ValidationEmailActivity.this);
        intent = getIntent();
        String emile = GlobalVars.getInstance().getEmile();
        if (emile != null) {
            // Shows the target email from GlobalVars. When it is null, only the prompt text is
            // shown.
            phoneTv.setText(getString(R.string.Verification_code_to) + emile);
        } else {
            phoneTv.setText(getString(R.string.Verification_code_to));
        }
        // Counts down 120000 ms in 1000 ms ticks, and each tick shows the whole seconds left.
        // Example: l = 119000 gives "119s". Starting here locks the resend row for the first two
        // minutes after the screen opens.
        countDownTimer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long l) {
                //如果activity已经关闭，就不再更新倒计时
                if (sendliner != null) {
                    sendliner.setClickable(false);
                    //倒计时的文本框 不可点击
                    sendCode.setText((l / 1000) + "s");
                }
            }

            @Override
            public void onFinish() {
                //如果activity已经关闭，就不再更新倒计时
                if (sendliner != null) {
                    // When the countdown ends, the row becomes clickable again and the button text
                    // returns to the resend label.
                    sendliner.setClickable(true);
                    sendCode.setText(R.string.in_seconds);
                }
            }
        }.start();


        //注册短信广播并设置短信广播优先级
        IntentFilter filter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        // The receiver is registered here, so the unregisterReceiver call in onDestroy requires
        // initView to have run.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(mSMSBroadcastReceiver, filter);
    }

    /**
     * The dialog is made non-cancelable, so it stays up until code calls dismiss.
     */
    public void loadingDialog_show(String message, int type) {
        loadingDialog.changePrompt(message);
        loadingDialog.setCanceleableFalse();
        loadingDialog.show(type);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super stops further ticks. Unregistering pairs with the
        // registerReceiver call in initView.
        countDownTimer.cancel();
        unregisterReceiver(mSMSBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    protected int initLayout() { return R.layout.activity_login_email__validation_email; }

    @Override
    protected void initdata() { }

    @Override
    protected LoginPhonePresenter setPresenter() {
        return new LoginPhonePresenter();
    }

    @Override
    protected void onsonDestory() {
        // Releases the ButterKnife bindings, which lets the sendliner null checks in the timer
        // skip view updates afterwards.
        bind.unbind();
        loadingDialog.dismiss();
    }

    /**
     * The progress subscriber is started before the code check and completed in both branches.
     * Comparing the constant first sends a null code to the else branch.
     */
    @Override
    public void successLoginBindMobile(BindMobileBean phoneBean) {
        ProgressSubscriber progressSubscriber = new ProgressSubscriber(R.string.In_effect,LoginEmail_ValidationEmailActivity.this);
        progressSubscriber.onStart();
        if ("200".equals(phoneBean.getCode())) {
            progressSubscriber.onCompleted();
            // A passed check stops the countdown and unlocks the resend row before moving on.
            countDownTimer.cancel();
            sendliner.setClickable(true);
            sendCode.setText(R.string.in_seconds);
            Toast.makeText(LoginEmail_ValidationEmailActivity.this, R.string.Passed_validation, Toast.LENGTH_SHORT).show();
            loadingDialog.dismiss();
            enAPPUtils.match_startActivity(LoginEmail_ValidationEmailActivity.this);
        } else {
            progressSubscriber.onCompleted();
            Toast.makeText(LoginEmail_ValidationEmailActivity.this, phoneBean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successLoginBindEmail(SendEmailBean sendEmailBean) {
        ProgressSubscriber progressSubscriber = new ProgressSubscriber(R.string.In_effect,LoginEmail_ValidationEmailActivity.this);
        progressSubscriber.onStart();
        if ("200".equals(sendEmailBean.getCode())) {
            progressSubscriber.onCompleted();
            countDownTimer.cancel();
            sendliner.setClickable(true);
            sendCode.setText(R.string.in_seconds);
            Toast.makeText(LoginEmail_ValidationEmailActivity.this, R.string.Passed_validation, Toast.LENGTH_SHORT).show();
            String bindType = GlobalVars.getInstance().getBindType();
            if (bindType != null) {
                // Email-only binding: if the server reports email as "true", binding is finished
                // through successLoginBind. Otherwise the user is sent back to Login_Activity.
                if (bindType.contains("email") && !bindType.contains("mobile")) {
                    if (sendEmailBean.getData().getEmail().equals("true")) {
                        successLoginBind();
                    } else {
                        startActivity(new Intent(LoginEmail_ValidationEmailActivity.this, Login_Activity.class));
                    }
                }

                // Mobile and email binding: email true with mobile not true returns to
                // Login_Activity, and both true calls successLoginBind. If email is not "true",
                // nothing further happens. Because contains checks the raw JSON text, a value that
                // contains a key name also matches.
                if (bindType.contains("mobile") && bindType.contains("email")) {
                    if (sendEmailBean.getData().getEmail().equals("true") && !sendEmailBean.getData().getMobile().equals("true")) {
                        startActivity(new Intent(LoginEmail_ValidationEmailActivity.this, Login_Activity.class));
                    } else if (sendEmailBean.getData().getEmail().equals("true") && sendEmailBean.getData().getMobile().equals("true")) {
                        successLoginBind();
                    }
                }
            }

        } else {
            progressSubscriber.onCompleted();
            Toast.makeText(LoginEmail_ValidationEmailActivity.this, sendEmailBean.getMessages(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Modal prompt. Both the key listener returning true and setCancelable(false) keep it open
     * until one of its buttons is tapped.
     */
    private void ReportDialog(String message, String alertCode) {
        final CustomerDialog cleanDialog = new CustomerDialog(LoginEmail_ValidationEmailActivity.this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                return true;
            }
        });
        cleanDialog.setCancelable(false);//点击外部不消失
        TextView titlename = (TextView) cleanDialog.findViewById(R.id.titlename);
        EditText phone_tv = (EditText) cleanDialog.findViewById(R.id.phone_tv);
        Button no = (Button) cleanDialog.findViewById(R.id.no);
        Button ok = (Button) cleanDialog.findViewById(R.id.ok);
        titlename.setText(message);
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
                // The alertCode from the caller is the only field set on the parameter. The login
                // result is handled by the loginTwo listener, wrapped in a ProgressSubscriber that
                // shows the login_in text.
                loginTwoParam.setAlertCode(alertCode);

                p.loginTwo(
                        new ProgressSubscriber<>(loginTwo,
                                R.string.login_in,
                                LoginEmail_ValidationEmailActivity.this),
                        loginTwoParam,
                        LoginEmail_ValidationEmailActivity.this);
                cleanDialog.dismiss();

            }
        });
    }


    /**
     * Same modal layout as ReportDialog, but OK opens the password update screen instead of
     * calling the server.
     */
    private void Dialog(String message) {
        final CustomerDialog cleanDialog = new CustomerDialog(LoginEmail_ValidationEmailActivity.this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                return true;
            }
        });
        cleanDialog.setCancelable(false);//点击外部不消失
        TextView titlename = (TextView) cleanDialog.findViewById(R.id.titlename);
        EditText phone_tv = (EditText) cleanDialog.findViewById(R.id.phone_tv);
        Button no = (Button) cleanDialog.findViewById(R.id.no);
        Button ok = (Button) cleanDialog.findViewById(R.id.ok);
        titlename.setText(message);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginEmail_ValidationEmailActivity.this, Login_UptatePasswordActivity.class));
                cleanDialog.dismiss();
            }
        });
    }

    @Override
    public void successRememberTwo(RememberBeanTwo rememberBeanTwo) {
        if (rememberBeanTwo.getCode().equals("200")) {
            String secondlogin = GlobalVars.getInstance().getSecondlogin();
            if (secondlogin != null) {
                if (secondlogin.equals("phone")) {
                    if (!StringUtils.isEmpty(rememberBeanTwo.getData().getPhone())) {
                        // The phone or email is stored in GlobalVars before the next activity
                        // starts, so that activity can read it.
                        GlobalVars.getInstance().setPhone(rememberBeanTwo.getData().getPhone());
                        startActivity(new Intent(LoginEmail_ValidationEmailActivity.this, Second_authentication_InputPhoneActivity.class));
                    } else {
                        Toast.makeText(LoginEmail_ValidationEmailActivity.this, R.string.Unbound_phone, Toast.LENGTH_LONG).show();
                    }
                } else if (secondlogin.equals("email")) {
                    if (!StringUtils.isEmpty(rememberBeanTwo.getData().getEmail())) {
                        GlobalVars.getInstance().setEmile(rememberBeanTwo.getData().getEmail());
                        startActivity(new Intent(LoginEmail_ValidationEmailActivity.this, Second_authentication_InputMailboxActivity.class));
                    } else {
                        Toast.makeText(LoginEmail_ValidationEmailActivity.this, R.string.Unbound_mailbox, Toast.LENGTH_LONG).show();
                    }
                }
            }


        } else {
            Toast.makeText(LoginEmail_ValidationEmailActivity.this, rememberBeanTwo.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Confirmation dialog whose OK button opens the second-authentication choice popup.
     */
    private void showBackCleanDialogTwo(String message) {
        final CustomerDialog cleanDialog = new CustomerDialog(LoginEmail_ValidationEmailActivity.this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                return true;
            }
        });
        cleanDialog.setCancelable(false);//点击外部不消失
        TextView titlename = (TextView) cleanDialog.findViewById(R.id.titlename);
        Button no = (Button) cleanDialog.findViewById(R.id.no);
        Button ok = (Button) cleanDialog.findViewById(R.id.ok);
        titlename.setText(message);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSecondaryPopwindowTwo();
                cleanDialog.dismiss();
            }
        });
    }

    /**
     * Bottom popup for choosing phone or email second authentication. Showing it dims the window
     * to 0.60 through the handler, and its dismiss listener restores full alpha.
     */
    private void showSecondaryPopwindowTwo() {
        View contentView = View.inflate(this, R.layout.secondyanzheng, null);
        TextView telFindBkTv = (TextView) contentView.findViewById(R.id.tel_find_bk_tv);
        TextView emailFindBktv = (TextView) contentView.findViewById(R.id.email_find_bk_tv);
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel);

        final PopupWindow popWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.style.PopupAnimaFade);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);

        if (handler != null) {
            COMPLETED = 0;
            Message message = new Message();
            message.what = COMPLETED;
            handler.sendMessage(message);
        }
        // Built once when the popup opens, so both choices send the user name held in GlobalVars
        // at that moment.
        FindByUsernameParamTwo findByUsernameParamTwo = new FindByUsernameParamTwo();
        findByUsernameParamTwo.setAccount(GlobalVars.getInstance().getUserName());
        Log.i("aaaaa", "showSecondaryPopwindowTwo: " + GlobalVars.getInstance().getUserName());
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.email_find_bk_tv:
                        //邮箱
                        GlobalVars.getInstance().setSecondlogin("email");
                        p.remember(findByUsernameParamTwo, LoginEmail_ValidationEmailActivity.this);
                        break;
                    case R.id.tel_find_bk_tv:
                        //手机
                        GlobalVars.getInstance().setSecondlogin("phone");
                        p.remember(findByUsernameParamTwo, LoginEmail_ValidationEmailActivity.this);
                        break;
                    default:
                        break;
                }
                // Every tap, including cancel, dismisses the popup, which triggers the dismiss
                // listener that restores the alpha.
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
        telFindBkTv.setOnClickListener(onClickListener);
        emailFindBktv.setOnClickListener(onClickListener);
        cancel.setOnClickListener(onClickListener);
        popWindow.setBackgroundDrawable(getDrawable(R.drawable.dialog_bg));
        popWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Window alpha is a 0 to 1 float. Reassigning the attributes is what makes the change take
     * effect.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void successLoginBindMobileTwo(PhoneBeanTwo phoneBean) {
        if ("200".equals(phoneBean.getCode())) {
            countDownTimer.cancel();
            sendliner.setClickable(true);
            sendCode.setText(R.string.in_seconds);
            Toast.makeText(LoginEmail_ValidationEmailActivity.this, R.string.Passed_validation, Toast.LENGTH_SHORT).show();
            loadingDialog.dismiss();
            enAPPUtils.match_startActivity(LoginEmail_ValidationEmailActivity.this);
        } else {
            Toast.makeText(LoginEmail_ValidationEmailActivity.this, phoneBean.getMessages(), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * 调用接口获取后续信息
     */

    SubscriberOnNextListener loginTwo = new SubscriberOnNextListener<LoginResultTwo>() {
        @Override
        public void onNext(LoginResultTwo o) {
            if (o.getCode().equals("200")) {
                String token = o.getData().getToken();
                Utils.getInstance().setCookie(LoginEmail_ValidationEmailActivity.this, "Bearer "+token);
                name.edit().putLong("time", SystemClock.elapsedRealtime()).commit();
                //记录登录信息
                String UserId = o.getData().getUserId();
                saveData.edit().putString("userid", UserId).commit();
                CoreDataBean bean = new CoreDataBean();
                bean.setUser_Name(o.getData().getName());
                bean.setUser_Token(token);
                Utils.getInstance().setCoreData(LoginEmail_ValidationEmailActivity.this,bean);
                enAPPUtils.match_startActivity(LoginEmail_ValidationEmailActivity.this);
            } else {
                ToastUtils.showMessage(LoginEmail_ValidationEmailActivity.this,o.getMessages());
            }

        }

        @Override
        public void onResComplete() {

        }
    };

    /**
     * On any code other than 200, opens phone second authentication. On 200 it just closes this
     * screen.
     */
    SubscriberOnNextListener bindLoginsecond = new SubscriberOnNextListener<BindLoginSecondBean>() {
        @Override
        public void onNext(BindLoginSecondBean o) {
            if (!o.getCode().equals("200")) {
                Intent intent = new Intent(LoginEmail_ValidationEmailActivity.this, Second_authentication_InputPhoneActivity.class);
                startActivity(intent);
            } else {
                finish();
            }
        }

        @Override
        public void onResComplete() {

        }
    };

    /**
     * Posts an empty LoginTestParam to the after-bind login endpoint. The raw response is always
     * saved with setAllJson before it is examined.
     */
    public void successLoginBind(){
        LoginTestParam loginTestParam = new LoginTestParam();
        Resquest.getInstance().HttpReq1Controller(
                this, "/enclient/api/users/auth/afterBindLogin",
                "POST", loginTestParam, new RequestCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showMessage(LoginEmail_ValidationEmailActivity.this, R.string.Request_timed_out);
            }

            @Override
            public void onResponse(Call call, Response response, String result) {
                GlobalVars.getInstance().setAllJson(result);
                // A body is treated as an error when it has both code and messages but not the
                // exact text "code":"200". Example: {"code":"500","messages":"x"} takes this
                // branch.
                if (result.contains("code") && result.contains("messages") && !result.contains("\"code\":\"200\"")){
                    try {
                        // The screen is finished first. The error is then posted as a sticky
                        // EventBus Result, so a subscriber that registers later still receives it.
                        // logname is cleared.
                        LoginEmail_ValidationEmailActivity.this.finish();
                        JSONObject object = new JSONObject(result);
                        String code =object.getString("code");
                        String messages =object.getString("messages");
                        GlobalVars.getInstance().setLogname("");
                        Result result1 =new Result();
                        result1.setCode(code);
                        result1.setMessages(messages);
                        EventBus.getDefault().postSticky(result1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    Gson gson = new Gson();
                    // Only an HTTP 200 body is parsed with Gson. Other HTTP statuses toast the
                    // response message.
                    if (response.code() == 200) {
                        BindLoginBean o = gson.fromJson(result, BindLoginBean.class);
                        if (o.getCode().equals("200")) {
                            // Same token, user id, time and core-data steps as the loginTwo
                            // listener, followed by enAPPUtils.match_startActivity.
                            String token = o.getData().getToken();
                            Utils.getInstance().setCookie(LoginEmail_ValidationEmailActivity.this, "Bearer " + token);
                            //记录登录信息
                            String UserId = o.getData().getUserId();
                            saveData.edit().putString("userid", UserId).commit();
                            name.edit().putLong("time", SystemClock.elapsedRealtime()).commit();
                            CoreDataBean bean = new CoreDataBean();
                            bean.setUser_Name(o.getData().getName());
                            bean.setUser_Token(token);
                            Utils.getInstance().setCoreData(LoginEmail_ValidationEmailActivity.this,bean);
                            enAPPUtils.match_startActivity(LoginEmail_ValidationEmailActivity.this);
                        } else {
                            ToastUtils.showMessage(LoginEmail_ValidationEmailActivity.this, o.getMessages());
                        }
                    } else {
                        ToastUtils.showMessage(LoginEmail_ValidationEmailActivity.this, response.message());
                    }
                }
            }
        });
    }
    @Override
    public void successLoginBind(BindLoginBean o) {
        if (o.getCode().equals("200")) {
            String token = o.getData().getToken();
            Utils.getInstance().setCookie(this, "Bearer "+token);
            String UserId = o.getData().getUserId();
            saveData.edit().putString("userid", UserId).commit();
            CoreDataBean bean = new CoreDataBean();
            bean.setUser_Name(o.getData().getName());
            bean.setUser_Token(token);
            Utils.getInstance().setCoreData(LoginEmail_ValidationEmailActivity.this,bean);
            enAPPUtils.match_startActivity(this);
        } else {
            ToastUtils.showMessage(this, o.getMessages());
        }
    }

    @Override
    public void successLoginSecondBind(BindLoginSecondBean o) {
        // Code 2050 opens phone second authentication. Every outcome closes this screen.
        if (o.getCode().equals("2050")) {
            EnAPPUtils.startActivity(this, Second_authentication_InputPhoneActivity.class);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void successSendMessage(PhoneBean phoneBean) {
        if ("200".equals(phoneBean.getCode())) {
            Toast.makeText(LoginEmail_ValidationEmailActivity.this, R.string.Send_verification_code_successfully, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(LoginEmail_ValidationEmailActivity.this, phoneBean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successSendPhoneMessage(SendPhoneBean phoneBean) {
        if ("200".equals(phoneBean.getCode())) {
            Toast.makeText(LoginEmail_ValidationEmailActivity.this, R.string.Send_verification_code_successfully, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(LoginEmail_ValidationEmailActivity.this, phoneBean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests a new code. The countdown restarts before any check, so the row stays locked even
     * when a toast rejects the number. servertype is reread so the branch matches the current
     * setting.
     */
    public void send(View view) {
        countDownTimer.start();
        servertype = Utils.getInstance().getSERVERTYPE(LoginEmail_ValidationEmailActivity.this);
        if (servertype == 1) {
            if (!StringUtils.isEmpty(GlobalVars.getInstance().getXyphone())) {
                // Server type 1 sends to getXyphone only when it is non-empty and passes
                // isTelPhoneNumber.
                if (enAPPUtils.isTelPhoneNumber(GlobalVars.getInstance().getXyphone())) {
                    PhoneCodeParam phoneCodeParam = new PhoneCodeParam();
                    phoneCodeParam.setMobile(GlobalVars.getInstance().getXyphone());
                    phoneCodeParam.setUsername(GlobalVars.getInstance().getUserName());
                    Log.e("namenamenamename","onViewClicked: "+GlobalVars.getInstance().getUserName()+GlobalVars.getInstance().getXyphone());
                    p.setSendMessage(phoneCodeParam, LoginEmail_ValidationEmailActivity.this);
                } else {
                    Toast.makeText(LoginEmail_ValidationEmailActivity.this, R.string.Mobile_phone_number_does_not_match, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(LoginEmail_ValidationEmailActivity.this, R.string.Phone_can_not_be_empty, Toast.LENGTH_SHORT).show();
            }
        } else if (servertype == 2) {
            // Server type 2 sends an email code to the "shoudengphone" extra of the launching
            // intent.
            String stringExtra = getIntent().getStringExtra("shoudengphone");
            SendPhoneMessageParam sendPhoneMessageParam = new SendPhoneMessageParam();
            sendPhoneMessageParam.setType("email");
            sendPhoneMessageParam.setLoginNum(stringExtra);

            p.getsendPhoneloading(sendPhoneMessageParam, LoginEmail_ValidationEmailActivity.this);
        }
    }

}
