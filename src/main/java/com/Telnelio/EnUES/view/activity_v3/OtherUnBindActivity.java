/*
 * Collects a full mobile number or email address and requests a verification code for unbinding.
 * initView reads other_type and other_name from the intent and sets the prompt and hint for the
 * chosen kind. send checks the entry and calls the presenter. On a 200 reply, getSendOtherCode
 * opens OtherUnBindCheckCodeActivity with the entry and other_name and closes this screen.
 */
package com.Telnelio.EnUES.view.activity_v3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.AddAppBean;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.presenter.Second_authentication_InputPhonePresenter;
import com.Telnelio.EnUES.view.activity.BaseActivityWithoutPing;
import com.Telnelio.TunnelSdk.utils.Param.param_Two.CodeLoginParam;
import com.prisatix.freerdpcore.entity.GlobalVars;

//解绑 发送验证码
public class OtherUnBindActivity extends BaseActivityWithoutPing<Second_authentication_InputPhonePresenter> {
    private SharedPreferences jzMM;
    private SharedPreferences.Editor edit;
    private CustomerDialog cleanDialog;
    private static int servertype;
    private Unbinder bind;

    TextView phoneTv;
    EditText phoneCode;
    Button send;

    public void back(View view) {
        finish();
    }

    /**
     * other_type must be supplied, because initView, send and the error toasts all call equals on
     * it; any value other than mobile is treated as email.
     */
    String other_type;// mobile email
    String other_name;
    @Override
    protected void initView() {
        jzMM = getSharedPreferences("as", Context.MODE_PRIVATE);
        bind = ButterKnife.bind(this);
        Intent in = getIntent();
        other_type = in.getStringExtra("other_type");
        other_name = in.getStringExtra("other_name");
        if (other_type.equals("mobile")) {
            phoneTv.setText(R.string.Please_enter_the_complete_phone_number);
            phoneCode.setHint(R.string.Please_enter_the_complete_phone_number);
        } else {
            phoneTv.setText(getString(R.string.Please_enter_the_complete_email_address));
            phoneCode.setHint(getString(R.string.Please_enter_the_complete_email_address));
        }
    }

    @Override
    protected void initdata() {
    }

    @Override
    protected Second_authentication_InputPhonePresenter setPresenter() {
        return new Second_authentication_InputPhonePresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_second_authentication__input_phone;
    }

    @Override
    protected void onsonDestory() {
        bind.unbind();
    }


    public void send(View view) {

        if (!StringUtils.isEmpty(phoneCode.getText().toString().trim())) {
            // Either format is accepted whatever other_type is, so a phone number passes on the
            // email screen and an email passes on the mobile screen.
            if (enAPPUtils.isTelPhoneNumber(phoneCode.getText().toString().trim()) || enAPPUtils.isEmail(phoneCode.getText().toString().trim())) {
                CodeLoginParam param = new CodeLoginParam();
                // The request type is phone for both numbers and emails; the trimmed entry is also
                // stored in GlobalVars before the request is sent.
                param.setType("phone");
                param.setLoginNum(phoneCode.getText().toString().trim());
                GlobalVars.getInstance().setXyphone(phoneCode.getText().toString().trim());
                p.getSendOtherCode(new ProgressSubscriber(getSendOtherCode, R.string.Getting_verification_code, this), param, this);

            } else {
                // The error toast follows other_type, not the format of what was typed.
                if (other_type.equals("mobile")) {
                    ToastUtils.showMessage(this, R.string.Mobile_phone_number_does_not_match);
                } else {
                    ToastUtils.showMessage(this, R.string.Please_enter_the_correct_email_address);
                }
            }
        } else {
            if (other_type.equals("mobile")) {
                ToastUtils.showMessage(this, R.string.Phone_can_not_be_empty);
            } else {
                ToastUtils.showMessage(this, R.string.Email_can_not_be_empty);
            }
        }
    }

    //发送验证码
    SubscriberOnNextListener getSendOtherCode = new SubscriberOnNextListener<AddAppBean>() {
        @Override
        public void onNext(AddAppBean addAppBean) {
            // Only code 200 moves on; any other code shows the server message and keeps this
            // screen open. The number passed on is read again from the field when the reply
            // arrives, not taken from the request.
            if ("200".equals(addAppBean.getCode())) {
                ToastUtils.showMessage(OtherUnBindActivity.this, R.string.Send_verification_code_successfully);
                Intent inPhone = new Intent(OtherUnBindActivity.this, OtherUnBindCheckCodeActivity.class);
                inPhone.putExtra("other_number", phoneCode.getText().toString().trim());
                inPhone.putExtra("other_name", other_name);
                startActivity(inPhone);
                // Closing this screen means that going back from the code check screen does not
                // return here.
                finish();
            } else {
                ToastUtils.showMessage(OtherUnBindActivity.this, addAppBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {
        }
    };
}
