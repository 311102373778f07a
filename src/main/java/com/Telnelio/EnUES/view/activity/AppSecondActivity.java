/*
 * Collects the phone number or email address that a verification code should go to, then asks the
 * server to send it. initView reads the mode from GlobalVars.getSecondlogin ("phone" or "email")
 * to choose the prompt and hint, and may skip straight to AppSecondCodeActivity. send checks the
 * typed value and stores it with setXyphone for the next screen. It then issues a GET through
 * Resquest, and a server code of "200" opens AppSecondCodeActivity and closes this screen.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.SecondPhoneCode;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.presenter.Second_authentication_InputPhonePresenter;
import com.Telnelio.TunnelSdk.api.RequestCallBack;
import com.Telnelio.TunnelSdk.utils.tool.Resquest;
import com.prisatix.freerdpcore.entity.GlobalVars;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;

public class AppSecondActivity extends BaseActivityWithoutPing<Second_authentication_InputPhonePresenter>{

    TextView phoneTv;
    EditText phoneCode;
    Button send;
    private  Unbinder bind;
    ProgressSubscriber progressSubscriber;

    private static int servertype;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private CustomerDialog cleanDialog;

    @Override
    protected int initLayout() {
        return  R.layout.activity_app_phone_second;
    }

    @Override
    protected void initView() {
        preferences = getSharedPreferences("as",MODE_PRIVATE);
        // This must run before any view is touched: ButterKnife fills phoneTv, phoneCode and send
        // through AppSecondActivity_ViewBinding, and the returned Unbinder is released in
        // onsonDestory.
        bind = ButterKnife.bind(this);
        String phone =  GlobalVars.getInstance().getPhone();
        // An empty mode, or one other than "phone" or "email", leaves the layout's default prompt
        // and hint. In both modes the getPhone value is appended to the prompt, for example the
        // prompt followed by "5551234".
        if(!StringUtils.isEmpty(GlobalVars.getInstance().getSecondlogin()) && GlobalVars.getInstance().getSecondlogin().equals("phone")){
            if(StringUtils.isEmpty(phone)){
                phoneTv.setText(R.string.Please_enter_the_complete_phone_number);
            }else{
                phoneTv.setText(getString(R.string.Please_enter_the_complete_phone_number)+phone);
            }
            phoneCode.setHint(getString(R.string.input_mobile_phone_number));
        }else if(!StringUtils.isEmpty(GlobalVars.getInstance().getSecondlogin()) && GlobalVars.getInstance().getSecondlogin().equals("email")){
            if(StringUtils.isEmpty(phone)){
                phoneTv.setText(R.string.Please_enter_the_complete_email_address);
            }else{
                phoneTv.setText(getString(R.string.Please_enter_the_complete_email_address)+phone);
            }
            phoneCode.setHint(getString(R.string.Enter_email));
        }
        // When a login name exists and getSecond_phone is "account", this screen is bypassed for
        // code entry. finish() only schedules closing, so the rest of initView still runs.
        if(GlobalVars.getInstance().getLogname()!=null && GlobalVars.getInstance().getSecond_phone()!= null ){
            if(GlobalVars.getInstance().getSecond_phone().equals("account")){
                enAPPUtils.startActivity(this,AppSecondCodeActivity.class);
                finish();
            }
        }

        progressSubscriber = new ProgressSubscriber<Object>(R.string.loading,this);

    }

    @Override
    protected void initdata() {

    }

    @Override
    protected Second_authentication_InputPhonePresenter setPresenter() {
        return new Second_authentication_InputPhonePresenter();
    }

    @Override
    protected void onsonDestory() {
        bind.unbind();
    }
    public void back(View view){
        finish();
    }

    /**
     * Every check uses the trimmed text, so surrounding spaces are ignored. A phone number or an
     * email address passes in either mode.
     */
    public void send(View view) {
        if(!StringUtils.isEmpty(phoneCode.getText().toString().trim())){
            if(enAPPUtils.isTelPhoneNumber(phoneCode.getText().toString().trim())||enAPPUtils.isEmail(phoneCode.getText().toString().trim())){
                // The value is stored before the mode check below, so it is kept even when no
                // request is sent. AppSecondCodeActivity reads it for its prompt and its resend
                // URL.
                GlobalVars.getInstance().setXyphone(phoneCode.getText().toString().trim());
                    String url = null;
                    if(!StringUtils.isEmpty(GlobalVars.getInstance().getSecondlogin())){
                        // For example, mode "phone" and input "5551234" give
                        // /enclient/api/users/access/sec/auth/send/user/verify/phone/client/5551234,
                        // with the input appended as typed.
                        url="/enclient/api/users/access/sec/auth/send/user/verify/"+GlobalVars.getInstance().getSecondlogin()+"/client/"+phoneCode.getText().toString().trim();
                    }else {
                        // Without a mode the URL cannot be built, so the timed-out message is
                        // shown and nothing is sent.
                        ToastUtils.showMessage(this,R.string.Request_timed_out);
                        return;
                    }
                Resquest.getInstance().HttpReq1Controller(this, url, "GET", null, new RequestCallBack() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.showMessage(AppSecondActivity.this,R.string.Request_timed_out);
                    }
                    @Override
                    public void onResponse(Call call, okhttp3.Response response,String json) {
                        Gson gson = new Gson();
                        // Only HTTP 200 is parsed, and any other status shows nothing. The
                        // server's own result is the code field of the body, compared as text.
                        if(response.code()==200){
                            SecondPhoneCode secondPhoneCode = gson.fromJson(json, SecondPhoneCode.class);
                            if(secondPhoneCode.getCode().equals("200")){
                                ToastUtils.showMessage(AppSecondActivity.this,R.string.Send_verification_code_successfully);
                                enAPPUtils.startActivity(AppSecondActivity.this,AppSecondCodeActivity.class);
                                AppSecondActivity.this.finish();
                            }else{
                                ToastUtils.showMessage(AppSecondActivity.this,secondPhoneCode.getMessages());

                            }
                        }
                    }
                });
            }else{
                // The validation message follows the mode, and any other mode shows none.
                if(!StringUtils.isEmpty(GlobalVars.getInstance().getSecondlogin()) && GlobalVars.getInstance().getSecondlogin().equals("phone")){
                    ToastUtils.showMessage(this,R.string.Mobile_phone_number_does_not_match);
                }else if(!StringUtils.isEmpty(GlobalVars.getInstance().getSecondlogin()) && GlobalVars.getInstance().getSecondlogin().equals("email")){
                    ToastUtils.showMessage(this,R.string.Please_enter_the_correct_email_address);
                }
            }
        }else{
            if(!StringUtils.isEmpty(GlobalVars.getInstance().getSecondlogin()) && GlobalVars.getInstance().getSecondlogin().equals("phone")){
                ToastUtils.showMessage(this,R.string.Phone_can_not_be_empty);
            }else if(!StringUtils.isEmpty(GlobalVars.getInstance().getSecondlogin()) && GlobalVars.getInstance().getSecondlogin().equals("email")){
                ToastUtils.showMessage(this,R.string.Email_can_not_be_empty);
            }
        }

    }
}
