/*
 * Screen that checks an SMS code before an account link is removed. The phone number and the
 * account kind arrive as intent extras, and once the code input is full it sends a check request;
 * a "200" reply shows a toast and closes the screen. A 120-second countdown keeps the resend row
 * unclickable, and both the back handler and the back key stop it. Views are bound by ButterKnife
 * in initView and cleared in onsonDestory. The presenter p sends both requests and passes the
 * replies to the two listener fields.
 */
package com.Telnelio.EnUES.view.activity_v3;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.AddAppBean;
import com.Telnelio.EnUES.model.parameter.CheckCodeParam;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.tool.verifyedittextlibrary.VerifyEditText;
import com.Telnelio.EnUES.presenter.Second_certification_ValidationPhoneActivityPresenter;
import com.Telnelio.EnUES.view.activity.BaseActivityWithoutPing;
import com.Telnelio.TunnelSdk.utils.Param.param_Two.CodeLoginParam;

public class OtherUnBindCheckCodeActivity extends BaseActivityWithoutPing<Second_certification_ValidationPhoneActivityPresenter> {

    @BindView(R.id.verificationCodeInput)
    VerifyEditText input;
    @BindView(R.id.send_code)
    TextView sendCode;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.sendliner)
    LinearLayout sendliner;

    private CountDownTimer countDownTimer;
    String other_number;
    String other_name;
    private Unbinder bind;

    @Override
    protected int initLayout() {
        return R.layout.activity_other_unbind_check_code;
    }


    @Override
    protected void initView() {
        // ButterKnife.bind looks up OtherUnBindCheckCodeActivity_ViewBinding and fills the four
        // @BindView fields, so it has to run before phoneTv and input are touched below.
        bind=ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing extra leaves the field null, and string concatenation then shows "null" in
        // phoneTv.
        other_number = intent.getStringExtra("other_number");
        other_name=intent.getStringExtra("other_name");
        phoneTv.setText(getString(R.string.Verification_code_to) + other_number);

        input.setInputCompleteListener(new VerifyEditText.inputCompleteListener() {
            @Override
            public void inputComplete(VerifyEditText et, String str) {
                // Fires once every cell of the input is filled. The code is read back through
                // getContent, and the account kind from the intent becomes the request type.
                CheckCodeParam checkCodeParam = new CheckCodeParam();


                checkCodeParam.setType(other_name);
                checkCodeParam.setValidCode(input.getContent());
                // The ProgressSubscriber carries the getCheckOtherCode listener, so the reply
                // reaches its onNext. That field is set during construction, before initView can
                // run.
                p.getCheckOtherCode(new ProgressSubscriber<AddAppBean>(getCheckOtherCode,R.string.Getting_verification_code,OtherUnBindCheckCodeActivity.this), checkCodeParam,OtherUnBindCheckCodeActivity.this);

            }
        });

        // Counts down 120000 ms in 1000 ms steps. With 45800 ms left, a tick shows "45" followed
        // by the seconds text, because integer division drops the fraction.
        countDownTimer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The null check covers ticks that arrive after onsonDestory has cleared the bound
                // views.
                if (sendliner != null){
                    sendliner.setClickable(false);
                    sendCode.setText(millisUntilFinished / 1000 + getString(R.string.Can_be_retrieved_in_seconds) );
                }
            }

            @Override
            public void onFinish() {
                if (sendliner != null){
                    sendliner.setClickable(true);
                    sendCode.setText(R.string.Resend_SMS);
                }
            }
        }.start();

        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        filter.setPriority(Integer.MAX_VALUE);
    }



    private static int servertype;


    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();

    }

    @Override
    protected void initdata() {
    }

    @Override
    protected Second_certification_ValidationPhoneActivityPresenter setPresenter() {
        return new Second_certification_ValidationPhoneActivityPresenter();
    }

    @Override
    protected void onsonDestory() {
        bind.unbind();
    }

    public void send(View view){
        // Requests a new code for other_number with the fixed type "phone"; the reply goes to
        // getSendOtherCode.
        CodeLoginParam codeLoginParam = new CodeLoginParam();
        codeLoginParam.setType("phone");
        codeLoginParam.setLoginNum(other_number);
        p.getSendOtherCode(new ProgressSubscriber<AddAppBean>(getSendOtherCode,R.string.Getting_verification_code,this), codeLoginParam,this);
    }

    public void back(View view) {
        // Cancelling stops further ticks, and the resend row is restored before the screen
        // finishes.
        countDownTimer.cancel();
        sendliner.setClickable(true);
        sendCode.setText(R.string.Resend_SMS);
        finish();
    }

    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the back key as handled, so the default handling in super is
        // skipped. The key only resets the countdown and the row; it does not leave the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            countDownTimer.cancel();
            sendliner.setClickable(true);
            sendCode.setText(R.string.Resend_SMS);
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    SubscriberOnNextListener getCheckOtherCode = new SubscriberOnNextListener<AddAppBean>() {
        @Override
        public void onNext(AddAppBean baseBean) {
            // Only the code "200" counts as success. Any other code shows the server's message and
            // leaves the screen open for another try.
            if (baseBean.getCode().equals("200")){
                ToastUtils.showMessage(OtherUnBindCheckCodeActivity.this,R.string.Unbind_successfully);
                finish();
            }else {
                ToastUtils.showMessage(OtherUnBindCheckCodeActivity.this,baseBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };


    SubscriberOnNextListener getSendOtherCode = new SubscriberOnNextListener<AddAppBean>() {
        @Override
        public void onNext(AddAppBean baseBean) {
            // Comparing from the literal sends a null code to the else branch instead of throwing.
            // On success it only shows a toast and leaves the countdown as it is.
            if ("200".equals(baseBean.getCode())){
                ToastUtils.showMessage(OtherUnBindCheckCodeActivity.this,R.string.Send_verification_code_successfully);

            }else {
                ToastUtils.showMessage(OtherUnBindCheckCodeActivity.this,baseBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };
}
