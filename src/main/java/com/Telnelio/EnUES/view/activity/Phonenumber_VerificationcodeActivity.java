/*
 * Second step of phone binding: it shows the masked number taken from GlobalVars, lets the user
 * resend the code and submits the typed code to bind the number. A 120-second countdown starts on
 * entry and blocks resending. Each resend restarts it; it is reset when a send fails, when a bind
 * succeeds or when the user leaves. Each request picks its parameter type and result listener by
 * server type 1 or 2, as on the previous page. A successful bind broadcasts the number with action
 * "Phone" and closes the page.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.PhoneBean;
import com.Telnelio.EnUES.model.bean.SendPhoneBean;
import com.Telnelio.EnUES.model.bean.SendPhoneMessageBean;
import com.Telnelio.EnUES.model.parameter.PhoneCodeParam;
import com.Telnelio.EnUES.model.parameter.PhoneParam;
import com.Telnelio.EnUES.model.parameter.SendPhoneCodeParam;
import com.Telnelio.EnUES.model.parameter.SendPhoneMessageParam;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.LineEditText;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.BroadCastManager;
import com.Telnelio.EnUES.presenter.Phonenumber_VerificationcodeActivityPresenter;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;

/**********************************
 * 验证码认证界面
 ***********************************/
public class Phonenumber_VerificationcodeActivity extends BaseActivityWithoutPing<Phonenumber_VerificationcodeActivityPresenter> {
    private Unbinder bind;
    /**
     * Created in initdata; every path below that starts, cancels or resets the send control
     * assumes initdata has already run.
     */
    private CountDownTimer countDownTimer;
    TextView phoneTv;
    LineEditText input;
    Button sendCode; //发送验证码按钮
    /**
     * sharedPrefs ("jzz") supplies the user name for a type 1 bind.
     */
    private SharedPreferences sharedPrefs,settingsPrefs;
    /**
     * Its clickability, together with sendCode's text, forms the resend control that the countdown
     * switches off and back on.
     */
    LinearLayout sendliner;  //验证码布局

    @Override
    protected int initLayout() {
        return R.layout.activity_phonenumber__verificationcode;
    }

    @Override
    protected void initView() {
        bind = ButterKnife.bind(this);
        settingsPrefs = getSharedPreferences("as", Context.MODE_PRIVATE);
        sharedPrefs = getSharedPreferences("jzz", Context.MODE_PRIVATE);
        //获取到全局变量中的手机号
        String stringBinding=GlobalVars.getInstance().getPhonebinding();
        // With no stored number only the prefix is shown. Otherwise the number needs at least
        // seven characters; characters 0-2 and those from index 7 on stay visible, e.g.
        // 12345678901 becomes 123****8901.
        if(stringBinding==null){
            phoneTv.setText(getString(R.string.Verification_code_to));
        }else{
            String firstPhone= stringBinding.substring(0,3);
            String lastPhone= stringBinding.substring(7,stringBinding.length());
            phoneTv.setText(getString(R.string.Verification_code_to) + firstPhone + "****" + lastPhone);

        }
    }

    @Override
    protected void initdata() {
        //验证码倒计时
        countDownTimer = new CountDownTimer(120000, 1000) {
            // Ticks every 1000 ms across 120000 ms; the label shows whole seconds left, e.g. 45300
            // ms left shows "45s". The null check skips ticks once sendliner is gone.
            @Override
            public void onTick(long millisUntilFinished) {
                if (null != sendliner) {
                    sendliner.setClickable(false);
                    sendCode.setText(millisUntilFinished / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
                if (null != sendliner) {
                    sendliner.setClickable(true);
                    sendCode.setText(R.string.in_seconds);
                }
            }
        };
        // Started on entry, so the first resend is possible only after the full two minutes or
        // after a reset.
        countDownTimer.start();
    }

    @Override
    protected Phonenumber_VerificationcodeActivityPresenter setPresenter() {
        return new Phonenumber_VerificationcodeActivityPresenter();
    }
    @Override
    protected void onsonDestory() {
        // Cancelling first stops pending ticks from touching views after they are unbound.
        countDownTimer.cancel();
        bind.unbind();
    }

    //返回上一页
    public void back(View view) {
        // Same reset as the other exits, so the send control is restored before the page closes.
        countDownTimer.cancel();
        sendliner.setClickable(true);
        sendCode.setText(R.string.in_seconds);
        finish();
    }

    //拦截返回键，停止倒计时
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK: //拦截返回键
                // Cancels the countdown and restores the send control, then consumes the event, so
                // the page stays open; back(View) is what closes it.
                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.in_seconds);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //发送验证码
    public void send(View view) {
        // Does nothing when no number is stored, or when the server type is neither 1 nor 2. The
        // countdown restarts before the request, and a failure reply in the send listeners cancels
        // it again.
        if(!StringUtils.isEmpty(GlobalVars.getInstance().getPhonebinding())){
            int i= Utils.getInstance().getSERVERTYPE(this);
            if(1==i){
                countDownTimer.start();
                //发送请求，重新获取验证码参数
                PhoneCodeParam phoneCodeParam=new PhoneCodeParam();
                phoneCodeParam.setMobile(GlobalVars.getInstance().getPhonebinding());
                String username= enAPPUtils.getCoreData(Phonenumber_VerificationcodeActivity.this).getUser_Name();
                phoneCodeParam.setUsername(username);
                //ProgressSubscriber句柄  SubscriberOnNextListener监听结果

                p.getsendMessageloading(new ProgressSubscriber<>(getsendMessageloading, R.string.Getting_verification_code, this), phoneCodeParam, this);
            }
            else if(2==i){
                countDownTimer.start();
                SendPhoneMessageParam  sendPhoneMessageParam=new SendPhoneMessageParam ();
                sendPhoneMessageParam.setLoginNum(GlobalVars.getInstance().getPhonebinding());
                sendPhoneMessageParam.setType("phone");
                //ProgressSubscriber句柄  SubscriberOnNextListener监听结果
                p.getsendPhoneMessageloading(new ProgressSubscriber<>(getsendMessageloadingTwo, R.string.Getting_verification_code, this), sendPhoneMessageParam , this);
            }
            }
    }

    //绑定手机号
    public void onClick_send_password(View view) {
       // Type 1 also sends the user id from GlobalVars and the user name from "jzz" (an empty
       // string if it is absent); type 2 needs only the code and the number.
       int i= Utils.getInstance().getSERVERTYPE(this);
        if(1==i){
            PhoneParam phoneParam=new PhoneParam();
            phoneParam.setId(GlobalVars.getInstance().getUserId());
            phoneParam.setCode(input.getText().toString());
            phoneParam.setUsername(sharedPrefs.getString("username", ""));
            phoneParam.setMobile(GlobalVars.getInstance().getPhonebinding());
            //ProgressSubscriber句柄  SubscriberOnNextListener监听结果
            p.getbindMobileloading(new ProgressSubscriber<>(getbindMobileloading, R.string.In_effect, this), phoneParam, this);
        }
        else if(2==i){
            SendPhoneCodeParam sendPhoneCodeParam=new SendPhoneCodeParam();
            sendPhoneCodeParam.setType("phone");
            sendPhoneCodeParam.setValidCode(input.getText().toString());
            sendPhoneCodeParam.setBindNumber(GlobalVars.getInstance().getPhonebinding());
            p.getbindphoneloading(new ProgressSubscriber<>(getbindMobileloadingTwo, R.string.In_effect, this), sendPhoneCodeParam, this);
        }

    }


    /*******************
     * 绑定手机号码（服务类型1）成功返回监听
     ****************/
    SubscriberOnNextListener getbindMobileloading = new SubscriberOnNextListener<PhoneBean>() {

        @Override
        public void onResComplete() {

        }

        @Override
        public void onNext(PhoneBean o) {
            // On "200" the countdown stops and the send control resets; the number is then
            // broadcast so receivers registered for action "Phone" get it, and the page closes.
            // Other codes show the server message and leave the countdown running.
            String re = o.getCode();
            if ("200".equals(re)) {
                //停止倒计时
                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.in_seconds);
                //提醒手机号绑定成功
                ToastUtils.showMessage(Phonenumber_VerificationcodeActivity.this,(R.string.Mobile_phone_number_binding_successfully));
                //广播通知已绑定的手机号码
                Intent intent = new Intent();
                intent.putExtra("phone",GlobalVars.getInstance().getPhonebinding());
                intent.setAction("Phone");
                BroadCastManager.getInstance().sendBroadCast(Phonenumber_VerificationcodeActivity.this, intent );
                finish();
            } else {
                ToastUtils.showMessage(Phonenumber_VerificationcodeActivity.this, o.getMessages());

            }
        }
    };

    /*******************
     * 绑定手机号码（服务类型2）成功返回监听
     ****************/
    SubscriberOnNextListener getbindMobileloadingTwo = new SubscriberOnNextListener<SendPhoneBean>() {

        @Override
        public void onResComplete() {

        }

        @Override
        public void onNext(SendPhoneBean o) {
            // Same handling as getbindMobileloading, for the type 2 reply bean.
            String re = o.getCode();
            if ("200".equals(re)) {
                //停止倒计时
                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.in_seconds);
                //提醒手机号绑定成功
                ToastUtils.showMessage(Phonenumber_VerificationcodeActivity.this,(R.string.Mobile_phone_number_binding_successfully));
                //广播通知已绑定的手机号码
                Intent intent = new Intent();
                intent.putExtra("phone",GlobalVars.getInstance().getPhonebinding());
                intent.setAction("Phone");
                BroadCastManager.getInstance().sendBroadCast(Phonenumber_VerificationcodeActivity.this, intent );
                finish();
            } else {
                ToastUtils.showMessage(Phonenumber_VerificationcodeActivity.this, o.getMessages());

            }
        }
    };


    /*******************
     *  发送验证码（服务类型1）成功返回监听
     ****************/
    SubscriberOnNextListener getsendMessageloading = new SubscriberOnNextListener<PhoneBean>() {

        @Override
        public void onResComplete() {

        }

        @Override
        public void onNext(PhoneBean o) {
            // A successful send leaves the countdown running; a failure cancels it and re-enables
            // the send control right away so the user can retry.
            String re = o.getCode();
            if ("200".equals(re)) {
                //提醒验证码发送成功
                ToastUtils.showMessage(Phonenumber_VerificationcodeActivity.this,(R.string.Send_verification_code_successfully));
            } else {
                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.in_seconds);
                ToastUtils.showMessage(Phonenumber_VerificationcodeActivity.this, o.getMessages());
            }
        }
    };
    /*******************
     *  发送验证码（服务类型2）成功返回监听
     ****************/
    SubscriberOnNextListener getsendMessageloadingTwo = new SubscriberOnNextListener<SendPhoneMessageBean>() {

        @Override
        public void onResComplete() {

        }

        @Override
        public void onNext(SendPhoneMessageBean o) {
            // Type 2 twin of getsendMessageloading, with the same countdown handling.
            String re = o.getCode();
            if ("200".equals(re)) {
                //提醒验证码发送成功
                ToastUtils.showMessage(Phonenumber_VerificationcodeActivity.this,(R.string.Send_verification_code_successfully));
            } else {
                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.in_seconds);
                ToastUtils.showMessage(Phonenumber_VerificationcodeActivity.this, o.getMessages());
            }
        }
    };
}
