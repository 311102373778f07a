/*
 * Runs the second-factor screen where the user types a phone number to get a verification code.
 * send checks the input, then branches on whether GlobalVars holds a phone for the account and on
 * the server type from Utils (1 or 2). It builds a request parameter and starts the request with a
 * ProgressSubscriber that wraps one of the listener fields. On a "200" code, the listener shows a
 * success message, opens SecondUnitPhoneActivity and finishes this screen; on any other code it
 * shows the server's message. The "as" preferences that send and the type-2 listener read are
 * opened in initdata.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.SecondPhoneCode;
import com.Telnelio.EnUES.model.bean.SecondPhoneCodeParam;
import com.Telnelio.EnUES.model.bean.SenMessage;
import com.Telnelio.EnUES.model.bean.SenMessageTwo;
import com.Telnelio.EnUES.model.bean.SendToMobileMessageBean;
import com.Telnelio.EnUES.model.parameter.SenMessageParam;
import com.Telnelio.EnUES.model.parameter.SendToMobileMessageParam;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.SecurityUtils;
import com.Telnelio.EnUES.presenter.Second_authentication_InputPhonePresenter;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;

/**
 * 输入手机号码界面 (双因子)
 */

public class Second_authentication_InputPhoneTwoActivity extends BaseActivityWithoutPing<Second_authentication_InputPhonePresenter> {
    /**
     * 手机号码提示
     */
    TextView phoneTv;
    /**
     * 手机号码输入框
     */
    EditText phoneCode;
    /**
     * 发送按钮
     */
    Button send;

    /**
     * Editor taken only in the type-2 success listener, to store the number that was sent.
     */
    private SharedPreferences.Editor edit;
    /**
     * Private "as" preferences: key "second" gives the type-2 request type, and
     * "secondphonenumber" receives the number after a type-2 success.
     */
    private SharedPreferences jzMM;
    /**
     * Static, so its value is shared by every instance. It is re-read on each valid send, and only
     * values 1 and 2 start a request.
     */
    private static int servertype;
    private Unbinder bind;
    private final String STARTACTIVITY_KEY="startActivity_key";

    /**
     * 点击事件
     *
     * @param view
     */
    public void back(View view) {
        // Closes the screen without sending anything.
        finish();
    }

    @Override
    protected int initLayout() {
        // The layout must contain phone_tv, phone_code and send, because the binding looks up all
        // three as required views.
        return R.layout.activity_second_authentication__input_phone;
    }

    @Override
    protected void initView() {
        // Binding has to happen before phoneTv is used on the next lines. The Unbinder is kept so
        // onsonDestory can release the views.
        bind = ButterKnife.bind(this);
        String phone = GlobalVars.getInstance().getPhone();
        // With no known phone, the user is asked to enter a number to bind. Otherwise the stored
        // phone string is appended to the prompt.
        if (StringUtils.isEmpty(phone))
            phoneTv.setText(R.string.Please_enter_your_mobile_phone_number_for_binding_authentication);
        else
            phoneTv.setText(getString(R.string.Please_enter_the_complete_phone_number) + phone);
    }

    @Override
    protected void initdata() {
        // Must be loaded before send or the type-2 listener runs, because both read jzMM.
        jzMM = getSharedPreferences("as", Context.MODE_PRIVATE);
    }

    @Override
    protected Second_authentication_InputPhonePresenter setPresenter() {
        return new Second_authentication_InputPhonePresenter();
    }

    @Override
    protected void onsonDestory() {
        // Clears the three bound view fields. A second unbind throws IllegalStateException.
        bind.unbind();
    }

    /**
     * 发送验证码
     *
     * @param view
     */
    public void send(View view) {
        // With no phone on record, any number that passes the format check is accepted.
        if (StringUtils.isEmpty(GlobalVars.getInstance().getPhone())) {//服务器未配置手机号码 输入任意号码验证
            if (!StringUtils.isEmpty(phoneCode.getText().toString().trim())) {
                if (enAPPUtils.isTelPhoneNumber(phoneCode.getText().toString().trim())) {
                    // The server type is fetched again on each tap, so a change made between taps
                    // takes effect.
                    servertype = Utils.getInstance().getSERVERTYPE(Second_authentication_InputPhoneTwoActivity.this);
                    if (1 == servertype) {
                        // Type 1 sends the trimmed number and the current user name. The number is
                        // stored as xyphone as soon as the request starts, before any reply
                        // arrives.
                        SendToMobileMessageParam param = new SendToMobileMessageParam();
                        param.setMobile(phoneCode.getText().toString().trim());
                        param.setUsername(enAPPUtils.getCoreData(Second_authentication_InputPhoneTwoActivity.this).getUser_Name());
                        p.sendToMobileMessageloading(new ProgressSubscriber<SendToMobileMessageBean>(getSendMobileCde,R.string.Getting_verification_code,this), param, this);
                        GlobalVars.getInstance().setXyphone(phoneCode.getText().toString().trim());
                    } else if (2 == servertype) {
                        // Type 2 sends the stored "second" type, or "" if that key is absent,
                        // along with the number. The number is stored through setXyemile before
                        // the request starts.
                        SecondPhoneCodeParam param = new SecondPhoneCodeParam();
                        param.setType(jzMM.getString("second", ""));
                        param.setLoginNum(phoneCode.getText().toString().trim());
                        GlobalVars.getInstance().setXyemile(phoneCode.getText().toString().trim());
                        p.sendToMobileMessageloadingTwo(new ProgressSubscriber<SecondPhoneCode>(getSendMobileCdeTwo,R.string.Getting_verification_code,this),param,this);
                    }
                } else
                    ToastUtils.showMessage(this, R.string.Mobile_phone_number_does_not_match);
            } else
                ToastUtils.showMessage(this, R.string.Phone_can_not_be_empty);
        } else {   //服务器已配置手机号码是否与服务器一致
            // Upper-case MD5 of the trimmed input, which is computed even when the input is empty.
            // Only the type-1 branch compares it against the stored hash.
            String s = SecurityUtils.upperCaseMd5Encode(phoneCode.getText().toString().trim());
            if (!StringUtils.isEmpty(phoneCode.getText().toString().trim())) {
                if (enAPPUtils.isTelPhoneNumber(phoneCode.getText().toString().trim())) {
                    servertype = Utils.getInstance().getSERVERTYPE(Second_authentication_InputPhoneTwoActivity.this);
                    if (1 == servertype) {
                        // The account's number is checked through its hash, so the input has to
                        // hash to exactly the stored value for the code to be sent.
                        if (GlobalVars.getInstance().getMd5phone().equals(s)) {
                            SenMessageParam param = new SenMessageParam();
                            param.setMobile(phoneCode.getText().toString().trim());
                            param.setUsername(enAPPUtils.getCoreData(Second_authentication_InputPhoneTwoActivity.this).getUser_Name());
                            p.sendMessageloading(new ProgressSubscriber<SenMessage>(getSendMassage,R.string.Getting_verification_code,this), param, this);
                            GlobalVars.getInstance().setXyphone(phoneCode.getText().toString().trim());
                        } else
                            ToastUtils.showMessage(this, R.string.Please_enter_the_mobile_phone_number_bound_to_the_account);
                    } else if (2 == servertype) {
                        // Type 2 skips the hash comparison: any well-formed number goes to the
                        // server, just as in the no-phone branch.
                        SecondPhoneCodeParam param = new SecondPhoneCodeParam();
                        param.setType(jzMM.getString("second", ""));
                        param.setLoginNum(phoneCode.getText().toString().trim());
                        GlobalVars.getInstance().setXyemile(phoneCode.getText().toString().trim());
                        p.sendToMobileMessageloadingTwo(new ProgressSubscriber<SecondPhoneCode>(getSendMobileCdeTwo,R.string.Getting_verification_code,this),param,this);
                    }
                } else
                    ToastUtils.showMessage(this, R.string.Mobile_phone_number_does_not_match);
            } else
                ToastUtils.showMessage(this, R.string.Phone_can_not_be_empty);
        }
    }

    /**
     * Handles type-1 replies when no phone was on record.
     */
    SubscriberOnNextListener getSendMobileCde = new SubscriberOnNextListener<SendToMobileMessageBean>() {
        @Override
        public void onNext(SendToMobileMessageBean sendToMobileMessageBean) {
            // The code is compared as a string, with the literal first, so a null code falls into
            // the error branch.
            if ("200".equals(sendToMobileMessageBean.getCode())) {
                ToastUtils.showMessage(Second_authentication_InputPhoneTwoActivity.this, R.string.Send_verification_code_successfully);
                EnAPPUtils.startActivity(Second_authentication_InputPhoneTwoActivity.this, SecondUnitPhoneActivity.class);
                // Finishing removes this screen, so going back from the next screen does not
                // return here.
                finish();
            } else {
                ToastUtils.showMessage(Second_authentication_InputPhoneTwoActivity.this, sendToMobileMessageBean.getMessages());
            }
        }

        // Nothing runs on completion; every outcome is handled in onNext.
        @Override
        public void onResComplete() {

        }
    };

    /**
     * Handles type-2 replies from both branches of send.
     */
    SubscriberOnNextListener getSendMobileCdeTwo = new SubscriberOnNextListener<SecondPhoneCode>() {
        @Override
        public void onNext(SecondPhoneCode secondPhoneCode) {
            if ("200".equals(secondPhoneCode.getCode())) {
                edit = jzMM.edit();
                // Reads the field when the reply arrives, so the text stored is whatever the box
                // holds at that moment. commit writes synchronously before navigation.
                edit.putString("secondphonenumber", phoneCode.getText().toString().trim());
                edit.commit();
                ToastUtils.showMessage(Second_authentication_InputPhoneTwoActivity.this, R.string.Send_verification_code_successfully);
                EnAPPUtils.startActivity(Second_authentication_InputPhoneTwoActivity.this, SecondUnitPhoneActivity.class);
                finish();
            } else {
                ToastUtils.showMessage(Second_authentication_InputPhoneTwoActivity.this, secondPhoneCode.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };
    /**
     * Handles type-1 replies after the entered number matched the stored hash.
     */
    SubscriberOnNextListener getSendMassage = new SubscriberOnNextListener<SenMessage>() {
        @Override
        public void onNext(SenMessage senMessage) {
            if ("200".equals(senMessage.getCode())) {
                ToastUtils.showMessage(Second_authentication_InputPhoneTwoActivity.this, R.string.Send_verification_code_successfully);
                EnAPPUtils.startActivity(Second_authentication_InputPhoneTwoActivity.this, SecondUnitPhoneActivity.class);
                finish();
            } else {
                ToastUtils.showMessage(Second_authentication_InputPhoneTwoActivity.this, senMessage.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };


    /**
     * Same handling as getSendMassage, applied to SenMessageTwo replies.
     */
    SubscriberOnNextListener getSendMassageTwo = new SubscriberOnNextListener<SenMessageTwo>() {
        @Override
        public void onNext(SenMessageTwo senMessageTwo) {
            if ("200".equals(senMessageTwo.getCode())) {
                ToastUtils.showMessage(Second_authentication_InputPhoneTwoActivity.this, R.string.Send_verification_code_successfully);
                EnAPPUtils.startActivity(Second_authentication_InputPhoneTwoActivity.this, SecondUnitPhoneActivity.class);
                finish();
            } else {
                ToastUtils.showMessage(Second_authentication_InputPhoneTwoActivity.this, senMessageTwo.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };

}
