/*
 * Drives the forgot-password screen that collects an emailed verification code: initView binds the
 * views, fills in the prompt text and starts a 120-second resend countdown, send asks the
 * presenter to email a code, and onClick_send_password submits the typed code. Both requests
 * branch on the server type read from Utils (1 or 2), each with its own parameter object and its
 * own keys in the "as" SharedPreferences file. The anonymous SubscriberOnNextListener fields and
 * successPssCode receive the results. A 200 code from a check moves on to
 * Forgot_Password_Enter_PasswordActivity and finishes this screen, while a failed send stops the
 * countdown so the user can try again. All of these share countDownTimer and the bound views, and
 * onsonDestory cancels the timer before unbinding.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.RememberPassBean;
import com.Telnelio.EnUES.model.bean.SenMessage;
import com.Telnelio.EnUES.model.bean.SenMessageParamTwo;
import com.Telnelio.EnUES.model.bean.SenMessageTwo;
import com.Telnelio.EnUES.model.parameter.CheckEmailParam;
import com.Telnelio.EnUES.model.parameter.RememberPassParam;
import com.Telnelio.EnUES.model.parameter.SenMessageParam;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.LineEditText;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.presenter.Forgot_Password_VerificationCode_EmileActivivtyPresenter;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;

/**
 * 忘记密码邮箱验证界面
 */
public class Forgot_Password_VerificationCode_EmileActivivty extends BaseActivityWithoutPing<Forgot_Password_VerificationCode_EmileActivivtyPresenter> implements IHomeView.setForgot_Password_VerificationCode_EmileActivivtyPresenter {
    /**
     * The view fields are filled by the generated ViewBinding when ButterKnife.bind runs in
     * initView and set back to null by unbind, so they can be used only between initView and
     * onsonDestory.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.verificationCodeInput)
    LineEditText input;
    @BindView(R.id.send_code)
    Button sendCode;
    @BindView(R.id.sendliner)
    LinearLayout sendliner;
    private Unbinder bind;
    /**
     * Created once in initView and started again by send; its ticks and its finish rewrite the
     * sendCode label and switch whether sendliner is clickable.
     */
    private CountDownTimer countDownTimer;
    /**
     * Opened in initView from the private "as" file. The code reads "zh", "wangjiemail" and
     * "reToken" from it and writes "yzmtwo".
     */
    private SharedPreferences sharedPreferences;
    private  SharedPreferences.Editor edit;
    /**
     * Read again from Utils on every send and every submit, so a change of server type takes
     * effect on the next request.
     */
    private int servertype;
    @Override
    protected Forgot_Password_VerificationCode_EmileActivivtyPresenter setPresenter() {
        return new Forgot_Password_VerificationCode_EmileActivivtyPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_forgot__password__verification_code__emile_activivty;
    }

    @Override
    protected void initdata() {

    }

    @Override
    protected void onsonDestory() {
        countDownTimer.cancel();
        bind.unbind();
    }

    @Override
    protected void initView() {
        bind = ButterKnife.bind(this);
        sharedPreferences = getSharedPreferences("as", MODE_PRIVATE);
        // When the caller passed a "number_send_code" extra, that value goes into the prompt and
        // the title changes. Otherwise the prompt uses the email kept in GlobalVars, or only the
        // prefix when that email is null.
        if(getIntent().getStringExtra("number_send_code")!=null){

            title.setText(getString(R.string.Enter_verification_code));
            phoneTv.setText(getString(R.string.Please_Fill_in)+getIntent().getStringExtra("number_send_code")+getString(R.string.Received_verification_code));
        }else {
            String forget_passwordEmile = GlobalVars.getInstance().getForget_PasswordEmile();
            if (forget_passwordEmile != null) {
                phoneTv.setText(getString(R.string.Verification_code_to) + forget_passwordEmile);
            }else{
                phoneTv.setText(getString(R.string.Verification_code_to));
            }
        }

        // Counts down 120000 ms in 1000 ms steps and starts as soon as the screen opens. A tick
        // with 59500 ms left shows 59 after integer division, and onFinish restores the plain
        // label and makes sendliner clickable again.
        countDownTimer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The view fields are set to null by unbind() in onsonDestory, after the timer is
                // cancelled there. A tick must not touch them once they are null.
                if (sendliner != null) {
                    sendliner.setClickable(false);
                    sendCode.setText(getString(R.string.in_seconds) + "(" + millisUntilFinished / 1000 + ")");
                }
            }

            @Override
            public void onFinish() {
                // Same guard as onTick.
                if (sendliner != null) {
                    sendliner.setClickable(true);
                    sendCode.setText(R.string.in_seconds);
                }
            }
        }.start();
    }
    /**
     * On code "200" this stops the countdown, resets the button, opens
     * Forgot_Password_Enter_PasswordActivity and finishes this screen. Any other code only shows
     * the server's message and leaves the countdown running.
     */
    @Override
    public void successPssCode(RememberPassBean bean) {
        if (bean.getCode().equals("200")) {
            ToastUtils.showMessage(this, R.string.Passed_validation);
            countDownTimer.cancel();
            sendliner.setClickable(true);
            sendCode.setText(R.string.in_seconds);
            Intent intent = new Intent(this, Forgot_Password_Enter_PasswordActivity.class);
            startActivity(intent);
            finish();
        } else {
            ToastUtils.showMessage(this, bean.getMessages());
        }
    }

    @Override
    public void successsedMessage(SenMessage bean) {

    }


    @Override
    public void successsedCheckEmile(SenMessage bean) {

    }

    /**
     * 返回按钮
     * @param view
     */
    public void back(View view) {
        // Stops the countdown and restores the button before finishing the screen.
        countDownTimer.cancel();
        sendliner.setClickable(true);
        sendCode.setText(R.string.in_seconds);
        finish();
    }
    /**
     * 发送验证码到邮箱
     */
    public void send(View view) {
        // The countdown starts again from 120 seconds before any request is built, so it also runs
        // when servertype is neither 1 nor 2 and nothing is sent.
        countDownTimer.start();
        servertype = Utils.getInstance().getSERVERTYPE(this);
        // Type 1 identifies the account by the "zh" preference plus the GlobalVars email. Type 2
        // sends loginNum from "wangjiemail" with the stored "reToken" and the type "email".
        if(servertype==1){
        SenMessageParam senMessageParam = new SenMessageParam();
            senMessageParam.setUsername(sharedPreferences.getString("zh", ""));
        senMessageParam.setEmail(GlobalVars.getInstance().getForget_PasswordEmile());
        // The subscriber is built with the Getting_verification_code string and hands the reply to
        // sendToEmailMessage.
        p.sendToEmailMessage(new ProgressSubscriber<SenMessage>(sendToEmailMessage, R.string.Getting_verification_code, this), senMessageParam,this);
        }else if(servertype==2){
            SenMessageParamTwo senMessageParamTwo = new SenMessageParamTwo();
            senMessageParamTwo.setType("email");
            senMessageParamTwo.setLoginNum(sharedPreferences.getString("wangjiemail", ""));
            senMessageParamTwo.setReToken(sharedPreferences.getString("reToken",""));
            Log.i("TAG", "send: "+senMessageParamTwo.toString());
          p.sendToEmailMessageTwo(new ProgressSubscriber<SenMessageTwo>(sendToEmailMessageTwo, R.string.Getting_verification_code, this), senMessageParamTwo,this);


        }

    }
  /**
   * Handles the type-1 send reply, and "200".equals also copes with a null code. On any other code
   * it stops the countdown and makes sendliner clickable again, so a new code can be requested at
   * once, and then shows the server message.
   */
  SubscriberOnNextListener sendToEmailMessage = new SubscriberOnNextListener<SenMessage>() {
        @Override
        public void onNext(SenMessage item) {
            if ("200".equals(item.getCode())) {
                Toast.makeText(Forgot_Password_VerificationCode_EmileActivivty.this, R.string.Email_send_successfully, Toast.LENGTH_SHORT).show();
            } else {
                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.in_seconds);
                ToastUtils.showMessage(Forgot_Password_VerificationCode_EmileActivivty.this, item.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };
    /**
     * 点击下一步按钮到重置秘界面
     */
    public void onClick_send_password(View view) {

        // Empty input stops here with a toast; any non-empty text is sent as it is.
        if (input.getText().toString().length() > 0) {
            servertype = Utils.getInstance().getSERVERTYPE(this);
            if(servertype==1){
            CheckEmailParam checkEmailParam = new CheckEmailParam();
            checkEmailParam.setCode(input.getText().toString());
            checkEmailParam.setUsername(sharedPreferences.getString("zh", ""));
            // Type 1 checks the code together with the "zh" username, and the reply goes to
            // getCheckEmailCode.
            p.getCheckEmailCode(new ProgressSubscriber<SenMessage>(getCheckEmailCode, R.string.In_effect, this), checkEmailParam, this);
            }else if(servertype==2){
                // For type 2 the typed code is first saved under "yzmtwo" with commit, which
                // writes synchronously. It is then sent with the "reToken" preference, which is an
                // empty string when absent.
                edit = sharedPreferences.edit();
                edit.putString("yzmtwo",input.getText().toString());
                edit.commit();
                String reToken = sharedPreferences.getString("reToken", "");
                RememberPassParam rememberPassParam = new RememberPassParam();
                 rememberPassParam.setCode(input.getText().toString());
                 rememberPassParam.setReToken(reToken);
                 p.getcodeload(this,rememberPassParam);

            }
        } else {
            ToastUtils.showMessage(this, getString(R.string.Code_can_not_be_empty));
        }

    }

    /**
     * Type-1 check reply: on "200" it stops the countdown, passes the password entry screen class
     * to enAPPUtils.startActivity and finishes. Otherwise it shows the server message and leaves
     * the countdown running.
     */
    SubscriberOnNextListener getCheckEmailCode = new SubscriberOnNextListener<SenMessage>() {
        @Override
        public void onNext(SenMessage item) {
            if (item.getCode().equals("200")) {
                ToastUtils.showMessage(Forgot_Password_VerificationCode_EmileActivivty.this, R.string.Passed_validation);
                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.in_seconds);
                enAPPUtils.startActivity(Forgot_Password_VerificationCode_EmileActivivty.this, Forgot_Password_Enter_PasswordActivity.class);
                finish();
            } else {
                ToastUtils.showMessage(Forgot_Password_VerificationCode_EmileActivivty.this, item.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };
    /**
     * Same branches as getCheckEmailCode, but it opens the password entry screen with an explicit
     * Intent.
     */
    SubscriberOnNextListener getCodeCheck = new SubscriberOnNextListener<SenMessage>() {
        @Override
        public void onNext(SenMessage item) {
            if (item.getCode().equals("200")) {
                ToastUtils.showMessage(Forgot_Password_VerificationCode_EmileActivivty.this, R.string.Passed_validation);
                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.in_seconds);
                Intent intent = new Intent(Forgot_Password_VerificationCode_EmileActivivty.this, Forgot_Password_Enter_PasswordActivity.class);
                startActivity(intent);
                finish();
            } else {
                ToastUtils.showMessage(Forgot_Password_VerificationCode_EmileActivivty.this, item.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };
    /**
     * SenMessageTwo counterpart of getCheckEmailCode, with the same "200" and message branches.
     */
    SubscriberOnNextListener getCheckEmailCodeTwo = new SubscriberOnNextListener<SenMessageTwo>() {
        @Override
        public void onNext(SenMessageTwo item) {

            if (item.getCode().equals("200")) {
                ToastUtils.showMessage(Forgot_Password_VerificationCode_EmileActivivty.this, R.string.Passed_validation);
                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.in_seconds);
                enAPPUtils.startActivity(Forgot_Password_VerificationCode_EmileActivivty.this, Forgot_Password_Enter_PasswordActivity.class);
                finish();
            } else {
                ToastUtils.showMessage(Forgot_Password_VerificationCode_EmileActivivty.this, item.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };
    /**
     * Type-2 send reply, mirroring sendToEmailMessage: a non-200 code cancels the countdown, makes
     * sendliner clickable again and resets the label before showing the message.
     */
    SubscriberOnNextListener sendToEmailMessageTwo = new SubscriberOnNextListener<SenMessageTwo>() {
        @Override
        public void onNext(SenMessageTwo item) {
            if ("200".equals(item.getCode())) {
                Toast.makeText(Forgot_Password_VerificationCode_EmileActivivty.this, R.string.Email_send_successfully, Toast.LENGTH_SHORT).show();
            } else {
                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.in_seconds);
                ToastUtils.showMessage(Forgot_Password_VerificationCode_EmileActivivty.this, item.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };
}
