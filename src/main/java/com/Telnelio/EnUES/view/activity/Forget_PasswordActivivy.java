/*
 * Handles the phone branch of password recovery: the user types the account's full mobile number
 * before a verification code is requested. initView either shows a number passed in the
 * remember_number extra, or calls p.remember or p.rememberTwo (by server type) with the saved
 * account name. The successRemember callbacks show the stored number and keep it in GlobalVars.
 * send checks the typed number and builds a different request for server type 1 or 2. The
 * getSendMassage or getSendMassageTwo handler then opens the verification-code screen on code
 * "200" and closes this one.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.RememberBean;
import com.Telnelio.EnUES.model.bean.RememberBeanTwo;
import com.Telnelio.EnUES.model.bean.SenMessage;
import com.Telnelio.EnUES.model.bean.SenMessageParamTwo;
import com.Telnelio.EnUES.model.bean.SenMessageTwo;
import com.Telnelio.EnUES.model.parameter.FindByUsernameParam;
import com.Telnelio.EnUES.model.parameter.FindByUsernameParamTwo;
import com.Telnelio.EnUES.model.parameter.SenMessageParam;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.SecurityUtils;
import com.Telnelio.EnUES.presenter.Forget_PasswordActivivyPresenter;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;

import java.util.Objects;

/**
 * 忘记密码：填写完整手机号以获取验证码
 */
public class Forget_PasswordActivivy extends BaseActivityWithoutPing<Forget_PasswordActivivyPresenter> implements IHomeView.setForget_PasswordActivivyPresenter {

    /**
     * Handle returned by ButterKnife.bind in initView; onsonDestory releases it.
     */
    private Unbinder bind;
    /**
     * These four views are filled by Forget_PasswordActivivy_ViewBinding when initView binds, and
     * set back to null on unbind, so they are null before initView and after onsonDestory.
     */
    TextView title;
    TextView phoneTv;
    EditText phoneCode;
    Button send;
    //服务器类型
     private static int servertype;
    /**
     * Takes the clicked view. The checks run in order: non-empty, phone format, then the
     * server-type branch. Each failing check shows one toast and sends nothing.
     */
    public void send(View v) {
        if (!phoneCode.getText().toString().trim().isEmpty()) {
            if (enAPPUtils.isTelPhoneNumber(phoneCode.getText().toString().trim())) {
                String s = phoneCode.getText().toString();
                s.substring(0, s.length() - 8);
                s.substring(7);
                // Server type is read again on every send. Values other than 1 or 2 match neither
                // branch, so nothing is sent and no message is shown.
                servertype = Utils.getInstance().getSERVERTYPE(this);
              if(servertype==1){
                  // Type 1 checks the number locally by comparing the upper-case MD5 of the
                  // trimmed input with the hash successRemember saved in GlobalVars. Trimming
                  // first means " 13800000000 " hashes the same as "13800000000". When the screen
                  // was opened with remember_number, initView made no lookup, so the hash is
                  // whatever GlobalVars already held.
                  if (GlobalVars.getInstance().getDataBean_getMd5Mobile().equals(SecurityUtils.upperCaseMd5Encode(phoneCode.getText().toString().trim()))) {

                      SenMessageParam senMessageParam = new SenMessageParam();
                      // Username comes from the "zh" preference, sent as an empty string if it was
                      // never saved.
                      senMessageParam.setUsername(sharedPreferences.getString("zh",""));
                      senMessageParam.setMobile(phoneCode.getText().toString().trim());
                      p.sendMessageloading(new ProgressSubscriber<SenMessage>(getSendMassage, R.string.Getting_verification_code, this), senMessageParam, this);
                  } else {
                      ToastUtils.showMessage(this, R.string.Phone_numbers_are_not_consistent);
                  }

              }else if (servertype==2){
                  SenMessageParamTwo senMessageParamTwo = new SenMessageParamTwo();
                  // Type 2 skips the local hash check and sends the typed number as loginNum. The
                  // request type comes from the "type1" preference and the token from "reToken",
                  // each defaulting to an empty string.
                  senMessageParamTwo.setType(sharedPreferences.getString("type1",""));
                  senMessageParamTwo.setLoginNum(phoneCode.getText().toString().trim());
                  senMessageParamTwo.setReToken(sharedPreferences.getString("reToken",""));
                  Log.i("TAG", "send: "+senMessageParamTwo.toString());
                  p.sendMessageloadingTwo(new ProgressSubscriber<SenMessageTwo>(getSendMassageTwo, R.string.Getting_verification_code, this), senMessageParamTwo, this);
              }

            } else {
                ToastUtils.showMessage(this, R.string.Mobile_phone_number_does_not_match);
            }

        } else {
            ToastUtils.showMessage(this, R.string.Phone_can_not_be_empty);
        }
    }

    public void back(View view) {
        finish();
    }
    /**
     * Opened in initView; send and getSendMassageTwo read or write it, so they depend on initView
     * having run.
     */
    private SharedPreferences sharedPreferences;
    @Override
    protected void initView() {
        bind = ButterKnife.bind(this);
        sharedPreferences = getSharedPreferences("as", Context.MODE_PRIVATE);
        phoneCode.setHint(getString(R.string.please_enter) + getString(R.string.hint_input_phone));
        // A number passed in remember_number is shown in the prompt and no lookup is made;
        // otherwise the account's stored data is requested for the current server type.
        if (getIntent().getStringExtra("remember_number") != null) {
            title.setText(getString(R.string.Fill_in_your_phone_number));
            phoneTv.setText(getString(R.string.Please_fill_in_the_complete_phone_number) + getIntent().getStringExtra("remember_number") + getString(R.string.To_verify_identity));
        } else {
            servertype = Utils.getInstance().getSERVERTYPE(this);
            if (servertype==1){
                FindByUsernameParam findByUsernameParam = new FindByUsernameParam();
                String zh = sharedPreferences.getString("zh", "");
                // An empty or missing "zh" leaves the username unset rather than setting an empty
                // string.
                if (!StringUtils.isEmpty(zh)) {
                    findByUsernameParam.setUsername(zh);
                }
                p.remember(findByUsernameParam, this);
            } else if (servertype==2){
                FindByUsernameParamTwo paramTwo = new FindByUsernameParamTwo();
                String zh = sharedPreferences.getString("zh", "");
                if (!StringUtils.isEmpty(zh)) {
                    paramTwo.setAccount(zh);
                }
                p.rememberTwo(paramTwo, this);
            }

        }
    }

    @Override
    protected void initdata() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_forget__password_activivy;
    }

    @Override
    protected Forget_PasswordActivivyPresenter setPresenter() {
        return new Forget_PasswordActivivyPresenter();
    }

    @Override
    protected void onsonDestory() {
        // Clears the bound view fields; any view access after this point would meet null.
        bind.unbind();

    }

    /**
     * Reply handler for server type 1. On code "200" it saves the trimmed number in GlobalVars and
     * opens Forgot_Password_VerificationCodeActivivty with the untrimmed text as number_send_code.
     * It then finishes so that back does not return here. Any other code shows the server's
     * message.
     */
    SubscriberOnNextListener getSendMassage = new SubscriberOnNextListener<SenMessage>() {

        @Override
        public void onNext(SenMessage senMessage) {
            if ("200".equals(senMessage.getCode())) {
                ToastUtils.showMessage(Forget_PasswordActivivy.this, R.string.Send_verification_code_successfully);
                GlobalVars.getInstance().setForget_PasswordPhone( phoneCode.getText().toString().trim());
                Intent intent = new Intent(Forget_PasswordActivivy.this, Forgot_Password_VerificationCodeActivivty.class);
                intent.putExtra("number_send_code", phoneCode.getText().toString());
                startActivity(intent);
                finish();
            } else {
                ToastUtils.showMessage(Forget_PasswordActivivy.this, senMessage.getMessages());
            }


        }

        @Override
        public void onResComplete() {

        }
    };
    /**
     * Reply handler for server type 2. On success it stores the trimmed number under "wangjiphone"
     * with commit, which writes synchronously before the next screen starts. Unlike the type 1
     * handler, it forwards this screen's remember_number extra as number_send_code, not the typed
     * text, so the value is null when the screen was opened without that extra.
     */
    SubscriberOnNextListener getSendMassageTwo = new SubscriberOnNextListener<SenMessageTwo>() {

        @Override
        public void onNext(SenMessageTwo senMessage) {
            if ("200".equals(senMessage.getCode())) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("wangjiphone",  phoneCode.getText().toString().trim());
                edit.commit();
                ToastUtils.showMessage(Forget_PasswordActivivy.this, R.string.Send_verification_code_successfully);
                Intent intent = new Intent(Forget_PasswordActivivy.this, Forgot_Password_VerificationCodeActivivty.class);
                intent.putExtra("number_send_code", getIntent().getStringExtra("remember_number"));
                startActivity(intent);
                finish();
            } else {
                ToastUtils.showMessage(Forget_PasswordActivivy.this, senMessage.getMessages());
            }


        }

        @Override
        public void onResComplete() {

        }
    };

    @Override
    public void successsedMessage(SenMessage senMessage) {


    }

    /**
     * Type 1 lookup reply. On "200" with data, it shows the mobile in the prompt and saves both
     * the mobile and its MD5 in GlobalVars for send's comparison. A "200" reply without data
     * changes nothing. Other codes show the server's message.
     */
    @Override
    public void successRemember(RememberBean rememberBean) {
        if ("200".equals(rememberBean.getCode())) {
            if (Objects.isNull(rememberBean.getData())) {
                return;
            }
            phoneTv.setText(getString(R.string.Please_enter_the_complete_phone_number) + rememberBean.getData().getMobile());
            GlobalVars.getInstance().setDataBean_getPhone(rememberBean.getData().getMobile());
            GlobalVars.getInstance().setDataBean_getMd5Mobile(rememberBean.getData().getMd5Mobile());

        } else {
            ToastUtils.showMessage(this, rememberBean.getMessages());

        }
    }

    /**
     * Type 2 lookup reply: shows the phone and stores it as the forgot-password phone. No hash is
     * kept, since type 2 sends skip the local check.
     */
    @Override
    public void successRememberTwo(RememberBeanTwo rememberBean) {
        if ("200".equals(rememberBean.getCode())) {
            if (Objects.isNull(rememberBean.getData())) {
                return;
            }
            phoneTv.setText(getString(R.string.Please_enter_the_complete_phone_number) + rememberBean.getData().getPhone());
            GlobalVars.getInstance().setForget_PasswordPhone(rememberBean.getData().getPhone() );

        } else {
            ToastUtils.showMessage(this, rememberBean.getMessages());

        }
    }
}
