/*
 * Screen where the user enters a verification code during password recovery. initView binds the
 * views, opens the private preferences file "as", fills in the prompt text and starts a two-minute
 * countdown that locks the resend row. send() and onClick_send_password() each pick a request
 * format from the server type (1 or 2) read through Utils, and hand it to the presenter wrapped in
 * a ProgressSubscriber. The matching listener field then handles the reply. A verify reply with
 * code "200" stops the timer and moves on to Forgot_Password_Enter_PasswordActivity; other codes
 * show the server's message.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.RememberPassBean;
import com.Telnelio.EnUES.model.bean.SenMessage;
import com.Telnelio.EnUES.model.bean.SenMessageParamTwo;
import com.Telnelio.EnUES.model.bean.SenMessageTwo;
import com.Telnelio.EnUES.model.bean.XyBean;
import com.Telnelio.EnUES.model.parameter.RememberPassParam;
import com.Telnelio.EnUES.model.parameter.SenMessageParam;
import com.Telnelio.EnUES.model.parameter.XyParam;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.LineEditText;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.presenter.Forgot_Password_VerificationCodeActivivtyPresenter;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;

public class Forgot_Password_VerificationCodeActivivty extends BaseActivityWithoutPing<Forgot_Password_VerificationCodeActivivtyPresenter> implements IHomeView.setForgot_Password_VerificationCodeActivivtyPresenter {
    private Unbinder bind;
    /**
     * Bound views are package-visible, not private, because the ViewBinding class in this package
     * assigns and clears them directly.
     */
    LineEditText input;
    TextView title;
    TextView phoneTv;
    TextView save_account_btn;

    Button sendCode;
    LinearLayout sendliner;

    /**
     * Static, so the value last read by send() or onClick_send_password() is shared by every
     * instance of this screen. Both methods reread it before use.
     */
    private static int servertype;
    /**
     * Preferences opened in initView(). The send and verify requests read account values from it,
     * and server type 2 writes the entered code into it.
     */
    private SharedPreferences jzMM;
    private SharedPreferences.Editor edit;

    private CountDownTimer countDownTimer;

    @Override
    protected int initLayout() {
        return R.layout.activity_forgot__password__verification_code_activivty;
    }

    @Override
    protected void initView() {
        // Binding must come first, because every view field used below is null until this call.
        bind = ButterKnife.bind(this);

        jzMM = getSharedPreferences("as", Context.MODE_PRIVATE);
        // The "number_send_code" extra switches both the title and the prompt. Without it, the
        // title is left as in the layout, and the prompt names the phone held in GlobalVars, or
        // shows only the prefix when none is stored.
        if (getIntent().getStringExtra("number_send_code") != null) {
            title.setText(getString(R.string.Enter_verification_code));
            phoneTv.setText(getString(R.string.Please_Fill_in) + getIntent().getStringExtra("number_send_code") + getString(R.string.Received_verification_code));
        } else {
            String forget_PasswordPhone = GlobalVars.getInstance().getForget_PasswordPhone();
            if (forget_PasswordPhone != null) {
                phoneTv.setText(getString(R.string.Verification_code_to) + forget_PasswordPhone);
            } else {
                phoneTv.setText(getString(R.string.Verification_code_to));
            }
        }
        // Runs for 120000 ms with a tick every 1000 ms. The button shows the remaining whole
        // seconds: for example, 45300 ms left gives 45300 / 1000 = 45, shown as "(45)" after the
        // in_seconds text.
        countDownTimer = new CountDownTimer(60000 * 2, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Views are nulled by unbind(), after onsonDestory cancels the timer. Both views
                // are cleared together, so checking sendliner also covers sendCode.
                if (sendliner != null) {
                    // The send row stays unclickable for the whole countdown, so a new code cannot
                    // be requested until the timer ends or is cancelled.
                    sendliner.setClickable(false);
                    sendCode.setText(getString(R.string.in_seconds) + "(" + millisUntilFinished / 1000 + ")");
                }
            }

            @Override
            public void onFinish() {
                if (sendliner != null) {
                    sendliner.setClickable(true);
                    sendCode.setText(R.string.in_seconds);
                }
            }
        };
        // The countdown starts as soon as the screen opens, so the first resend is possible only
        // after it ends or is cancelled.
        countDownTimer.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here. The countdown is cancelled and the send row reset, and
        // returning true skips the default back handling, so the screen stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            countDownTimer.cancel();
            sendliner.setClickable(true);
            sendCode.setText(R.string.in_seconds);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initdata() {

    }

    @Override
    protected Forgot_Password_VerificationCodeActivivtyPresenter setPresenter() {
        return new Forgot_Password_VerificationCodeActivivtyPresenter();
    }


    @Override
    protected void onsonDestory() {
        // countDownTimer is null only if initView() never ran.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        bind.unbind();
    }


    /**
     * Click handler that requests a new code. It restarts the countdown first, so the row is
     * locked while the request is in flight, and also when the server type matches neither branch.
     */
    public void send(View view) {


        countDownTimer.start();

        int SERVERTYPE = Utils.getInstance().getSERVERTYPE(this);
        servertype = SERVERTYPE;
        // Type 1 sends the saved "zh" account and the phone stored in GlobalVars, while type 2
        // sends three preference values instead. Preference values that are missing are sent as
        // empty strings.
        if (servertype == 1) {
            SenMessageParam senMessageParam = new SenMessageParam();
            senMessageParam.setUsername(jzMM.getString("zh", ""));
            senMessageParam.setMobile(GlobalVars.getInstance().getForget_PasswordPhone());
            p.sendMessageloading(new ProgressSubscriber(getSendMassage, R.string.Getting_verification_code, this), senMessageParam, this);
        } else if (servertype == 2) {
            //加载短信验证码的事情
            SenMessageParamTwo smp = new SenMessageParamTwo();
            smp.setType(jzMM.getString("type1", ""));
            smp.setLoginNum(jzMM.getString("wangjiphone", ""));
            smp.setReToken(jzMM.getString("reToken", ""));
            Log.i("TAG", "send");
            p.sendMessageloadingTwo(new ProgressSubscriber(getSendMassageTwo, R.string.Getting_verification_code, this), smp, this);
        }
    }

    /**
     * Handles the reply to a type 1 send. Any code other than "200", including null, stops the
     * countdown so the user can request again at once, and shows the server's message.
     */
    SubscriberOnNextListener getSendMassage = new SubscriberOnNextListener<SenMessage>() {

        @Override
        public void onNext(SenMessage s) {
            if ("200".equals(s.getCode())) {
                ToastUtils.showMessage(Forgot_Password_VerificationCodeActivivty.this, R.string.Send_verification_code_successfully);
            } else {

                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.in_seconds);
                ToastUtils.showMessage(Forgot_Password_VerificationCodeActivivty.this, s.getMessages());

            }
        }

        @Override
        public void onResComplete() {

        }
    };

    /**
     * Handles the type 2 reply class the same way as getSendMassage.
     */
    SubscriberOnNextListener getSendMassageTwo = new SubscriberOnNextListener<SenMessageTwo>() {

        @Override
        public void onNext(SenMessageTwo s) {
            if ("200".equals(s.getCode())) {
                ToastUtils.showMessage(Forgot_Password_VerificationCodeActivivty.this, R.string.Send_verification_code_successfully);
            } else {

                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.in_seconds);
                ToastUtils.showMessage(Forgot_Password_VerificationCodeActivivty.this, s.getMessages());

            }

        }

        @Override
        public void onResComplete() {

        }
    };


    public void back(View view) {
        countDownTimer.cancel();
        sendliner.setClickable(true);
        sendCode.setText(R.string.in_seconds);
        finish();
    }


    /**
     * Verifies the typed code. An empty field shows a toast and sends nothing.
     */
    public void onClick_send_password(View view) {
        if (input.getText().toString().length() > 0) {
            int SERVERTYPE = Utils.getInstance().getSERVERTYPE(this);
            servertype = SERVERTYPE;
            if (servertype == 1) {
                //加载忘记密码的数据s
                XyParam xyParam = new XyParam();
                xyParam.setCode(input.getText().toString());
                xyParam.setUsername(jzMM.getString("zh", ""));
                p.xyloading(new ProgressSubscriber(xyloading, R.string.Getting_verification_code, this), xyParam, this);
            } else if (servertype == 2) {
                // For type 2, the code is stored under "yzmtwo" with commit(), which writes
                // synchronously, before the request goes out. It therefore stays saved even if
                // verification fails.
                edit = jzMM.edit();
                edit.putString("yzmtwo", input.getText().toString());
                edit.commit();

                String reToken = jzMM.getString("reToken", "");
                RememberPassParam rememberPassParam = new RememberPassParam();
                rememberPassParam.setCode(input.getText().toString());
                rememberPassParam.setReToken(reToken);
                p.xyloadingTwo(new ProgressSubscriber(xyloadingTwo, R.string.Getting_verification_code, this), rememberPassParam, this);
            }
        } else {
            ToastUtils.showMessage(Forgot_Password_VerificationCodeActivivty.this, getString(R.string.Code_can_not_be_empty));
        }

    }

    /**
     * Handles the reply to a type 1 verify. On "200", the countdown is stopped and the send row
     * reset before the next screen starts and this one finishes. On any other code the timer keeps
     * running and only the message is shown.
     */
    SubscriberOnNextListener xyloading = new SubscriberOnNextListener<XyBean>() {

        @Override
        public void onNext(XyBean s) {
            if ("200".equals(s.getCode())) {
                countDownTimer.cancel();

                sendliner.setClickable(true);
                sendCode.setText(R.string.in_seconds);
                ToastUtils.showMessage(Forgot_Password_VerificationCodeActivivty.this, R.string.Passed_validation);
                startActivity(new Intent(Forgot_Password_VerificationCodeActivivty.this, Forgot_Password_Enter_PasswordActivity.class));
                finish();
            } else {
                ToastUtils.showMessage(Forgot_Password_VerificationCodeActivivty.this, s.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };

    /**
     * Type 2 counterpart of xyloading, with identical handling.
     */
    SubscriberOnNextListener xyloadingTwo = new SubscriberOnNextListener<RememberPassBean>() {

        @Override
        public void onNext(RememberPassBean s) {
            if ("200".equals(s.getCode())) {
                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.in_seconds);
                ToastUtils.showMessage(Forgot_Password_VerificationCodeActivivty.this, R.string.Passed_validation);
                startActivity(new Intent(Forgot_Password_VerificationCodeActivivty.this, Forgot_Password_Enter_PasswordActivity.class));
                finish();
            } else {
                ToastUtils.showMessage(Forgot_Password_VerificationCodeActivivty.this, s.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };


    /**
     * Left empty; this class handles send and verify replies through the listener fields above.
     */
    @Override
    public void successsedMessage(SenMessage s) {

    }

    @Override
    public void successXy(XyBean s) {

    }


}
