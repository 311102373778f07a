/*
 * Lets the user type the verification code sent to the value stored in GlobalVars.getXyphone, and
 * checks that code with the server. Completing the VerifyEditText triggers a GET to the check
 * endpoint, and a server code of "200" closes the screen. A 120-second CountDownTimer is started
 * in initView and restarted by send. While it runs, the resend row stays unclickable and shows the
 * seconds left. send requests a fresh code using the mode and value left in GlobalVars by
 * AppSecondActivity, and the timer is cancelled before the view bindings are released.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.SecondPhoneCode;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.tool.verifyedittextlibrary.VerifyEditText;
import com.Telnelio.EnUES.presenter.Second_certification_ValidationPhoneActivityPresenter;
import com.Telnelio.TunnelSdk.api.RequestCallBack;
import com.Telnelio.TunnelSdk.utils.tool.Resquest;
import com.prisatix.freerdpcore.entity.GlobalVars;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;

public class AppSecondCodeActivity extends BaseActivityWithoutPing<Second_certification_ValidationPhoneActivityPresenter> {

    TextView phoneTv;
    VerifyEditText input;
    TextView sendCode;
    LinearLayout sendliner;
    private CountDownTimer countDownTimer;
    private Unbinder bind;


    @Override
    protected int initLayout() {
        return  R.layout.activity_app_second_code;
    }

    @Override
    protected void initView() {
        bind = ButterKnife.bind(this);
        String xyphone = GlobalVars.getInstance().getXyphone();
        if(StringUtils.isEmpty(xyphone)){
            phoneTv.setText(R.string.Verification_code_to);
        }else{
            phoneTv.setText(getString(R.string.Verification_code_to)+xyphone);
        }


        input.setInputCompleteListener(new VerifyEditText.inputCompleteListener(){  //监听验证码
            @Override
            public void inputComplete(VerifyEditText view,String code) {
                String url = null ;
                // The mode is only checked for presence here and does not appear in the URL. For
                // example, code "123456" gives
                // /enclient/api/users/access/sec/auth/check/user/verify/123456/client.
                if(!StringUtils.isEmpty(GlobalVars.getInstance().getSecondlogin())){
                    url="/enclient/api/users/access/sec/auth/check/user/verify/"+code+"/client";
                }else {
                    ToastUtils.showMessage(AppSecondCodeActivity.this,R.string.Request_timed_out);
                    return;
                }
                Resquest.getInstance().HttpReq1Controller(AppSecondCodeActivity.this, url, "GET", null, new RequestCallBack() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.showMessage(AppSecondCodeActivity.this,R.string.Request_timed_out);
                    }
                    @Override
                    public void onResponse(Call call, okhttp3.Response response,String json) {
                        Gson gson = new Gson();
                        // Only HTTP 200 is parsed, and any other status gives no feedback.
                        if(response.code()==200){
                            SecondPhoneCode secondPhoneCode = gson.fromJson(json, SecondPhoneCode.class);
                            // A body code of "200" shows the send-success text and finishes
                            // without starting another activity.
                            if(secondPhoneCode.getCode().equals("200")){
                                ToastUtils.showMessage(AppSecondCodeActivity.this,R.string.Send_verification_code_successfully);
                                AppSecondCodeActivity.this.finish();
                            }else{
                                ToastUtils.showMessage(AppSecondCodeActivity.this,secondPhoneCode.getMessages());

                            }
                        }
                    }
                });
            }
        });
        // The timer runs for 120000 ms and ticks every 1000 ms. Each tick shows whole seconds by
        // integer division, so 118600 ms shows 118.
        countDownTimer = new CountDownTimer(1000 * 120, 1000) {
            @Override()
            public void onTick(long millisUntilFinished) {
                // The null check skips updates once unbind has cleared the views.
                if(sendliner!=null){
                    // Clickability is set again on every tick, so the row stays disabled for the
                    // whole countdown until onFinish re-enables it.
                    sendliner.setClickable(false);
                    sendCode.setText((millisUntilFinished / 1000) + getString(R.string.Can_be_retrieved_in_seconds));
                }
            }

            @Override()
            public void onFinish() {
                if(sendliner!=null){
                    sendliner.setClickable(true);
                    sendCode.setText(R.string.Resend_SMS);
                }

            }
        }.start(); //开启计时
        IntentFilter filter=new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        filter.setPriority(Integer.MAX_VALUE);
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
        // The timer is cancelled first so that no tick runs while the bound fields are being
        // cleared.
        countDownTimer.cancel();
        bind.unbind();
    }

    /**
     * Stops the countdown and restores the resend row before closing the screen.
     */
    public void back(View view){
        countDownTimer.cancel();
        sendliner.setClickable(true);
        sendCode.setText(R.string.Resend_SMS);
        finish();
    }

    public void send(View view) {
        // The countdown restarts before the mode is checked, so it runs even when no request is
        // sent or the request fails.
        countDownTimer.start(); //开启计时
        String url = null;
        if(!StringUtils.isEmpty(GlobalVars.getInstance().getSecondlogin())){
            // The value comes from AppSecondActivity.send via setXyphone. For example, mode
            // "phone" and "5551234" give .../send/user/verify/phone/client/5551234.
            url="/enclient/api/users/access/sec/auth/send/user/verify/"+GlobalVars.getInstance().getSecondlogin()+"/client/"+GlobalVars.getInstance().getXyphone();
        }else {
            ToastUtils.showMessage(this,R.string.Request_timed_out);
            return;
        }
        Resquest.getInstance().HttpReq1Controller(this, url, "GET", null, new RequestCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showMessage(AppSecondCodeActivity.this,R.string.Request_timed_out);
            }
            @Override
            public void onResponse(Call call, okhttp3.Response response,String json) {
                Gson gson = new Gson();
                if(response.code()==200){
                    SecondPhoneCode secondPhoneCode = gson.fromJson(json, SecondPhoneCode.class);
                    // A successful resend only shows a message, and the screen stays open for code
                    // entry.
                    if(secondPhoneCode.getCode().equals("200")){
                        ToastUtils.showMessage(AppSecondCodeActivity.this,R.string.Send_verification_code_successfully);
                    }else{
                        ToastUtils.showMessage(AppSecondCodeActivity.this,secondPhoneCode.getMessages());

                    }
                }
            }
        });

    }




    @Override()
    protected void onDestroy() {
        super.onDestroy();

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

            // Returning true consumes the back key. It stops the countdown and re-enables resend
            // but leaves the screen open, and only back(View) closes it.
            if (keyCode == KeyEvent.KEYCODE_BACK  ) {
                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.Resend_SMS);
                return  true;
            }
            return  super.onKeyDown(keyCode, event);
    }

}
