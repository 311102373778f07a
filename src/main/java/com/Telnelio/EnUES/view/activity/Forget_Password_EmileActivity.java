/*
 * Handles the email branch of password recovery: the user types the account's full email address
 * before a code is sent to it. initView either shows an address passed in the remember_number
 * extra, or calls p.remember or p.rememberTwo (by server type) with the saved account name. The
 * successRemember callbacks show the stored address and keep it in GlobalVars. send validates the
 * input and builds a type 1 or type 2 request. The sendToEmailMessage or sendToEmailMessageTwo
 * handler then opens the email verification screen on code "200" and finishes this one.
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
import android.widget.Toast;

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
import com.Telnelio.EnUES.presenter.Forget_Password_EmileActivityPresenter;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;

import java.util.Objects;

/**
 * 忘记密码：填写完整邮箱地址以获取验证码
 */
public class Forget_Password_EmileActivity extends BaseActivityWithoutPing<Forget_Password_EmileActivityPresenter> implements IHomeView.setForget_Password_EmileActivityPresenter {


    /**
     * Handle from ButterKnife.bind in initView, released in onsonDestory; the four view fields
     * below are null outside that span.
     */
    private Unbinder bind;
    TextView title;
    TextView phoneTv;
    EditText phoneCode;
    Button send;
    /**
     * Static, so it is shared by every instance; initView and send each read it again before use.
     */
    private static int servertype;
    /**
     * Opened in initView and used by send and sendToEmailMessageTwo, which therefore depend on
     * initView having run.
     */
    private SharedPreferences  sharedPreferences;
    @Override
    protected void initView() {
        bind = ButterKnife.bind(this);
        sharedPreferences = getSharedPreferences("as", Context.MODE_PRIVATE);
        phoneCode.setHint(getString(R.string.please_enter) + getString(R.string.person_email));

        // A passed address is shown and no lookup is made; otherwise the account's stored data is
        // requested for the current server type.
        if (getIntent().getStringExtra("remember_number") != null) {
            title.setText(getString(R.string.Fill_in_email_address));
            phoneTv.setText(getString(R.string.Please_fill_in_the_complete_email_address) + getIntent().getStringExtra("remember_number") + getString(R.string.To_verify_identity));
        } else {
            servertype = Utils.getInstance().getSERVERTYPE(this);
            if (servertype==1){
                FindByUsernameParam findByUsernameParam = new FindByUsernameParam();
                String zh = sharedPreferences.getString("zh", "");
                // An empty or missing "zh" leaves the username unset.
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
        return R.layout.activity_forget__password__emile;
    }

    @Override
    protected Forget_Password_EmileActivityPresenter setPresenter() {
        return new Forget_Password_EmileActivityPresenter();
    }

    @Override
    protected void onsonDestory() {
        // Clears the bound view fields; later view access would meet null.
        bind.unbind();
    }

    public void back(View view) {
        finish();
    }

    /**
     * Takes the clicked view and runs its checks in order: non-empty, email format, then server
     * type. Each failing check shows one toast and sends nothing. Server types other than 1 or 2
     * send nothing and show nothing.
     */
    public void send(View view) {
        // Logs the stored email hash on every press, before any check.
        Log.e("Md5", "onClick: " + GlobalVars.getInstance().getDataBean_getMd5Emile());
        // This emptiness check uses untrimmed text, so input of only spaces passes it and is then
        // judged by isEmail on the trimmed text.
        if (!phoneCode.getText().toString().isEmpty()) {
            if (enAPPUtils.isEmail(phoneCode.getText().toString().trim())) {
                servertype = Utils.getInstance().getSERVERTYPE(this);
             if (servertype==1) {
                 // Type 1 compares the upper-case MD5 of the trimmed input with the hash
                 // successRemember saved. If initView skipped the lookup because remember_number
                 // was given, the comparison uses whatever hash GlobalVars already held.
                 if (GlobalVars.getInstance().getDataBean_getMd5Emile().equals(SecurityUtils.upperCaseMd5Encode(phoneCode.getText().toString().trim()))) {
                     SenMessageParam senMessageParam = new SenMessageParam();
                     senMessageParam.setUsername(sharedPreferences.getString("zh", ""));
                     senMessageParam.setEmail(phoneCode.getText().toString().trim());
                     p.sendToEmailMessage(new ProgressSubscriber<SenMessage>(sendToEmailMessage, R.string.Getting_verification_code, this), senMessageParam, this);
                 } else {
                     ToastUtils.showMessage(this, R.string.Inconsistent_mailboxes);
                 }
             }else if (servertype==2){
                 SenMessageParamTwo senMessageParamTwo = new SenMessageParamTwo();
                 // Type 2 skips the hash check; its request type comes from "type2", not the
                 // "type1" key used by the phone screen, and the token from "reToken".
                 senMessageParamTwo.setType(sharedPreferences.getString("type2",""));
                 senMessageParamTwo.setLoginNum(phoneCode.getText().toString().trim());
                 senMessageParamTwo.setReToken(sharedPreferences.getString("reToken",""));
                 Log.i("TAG", "send: "+senMessageParamTwo.toString());
                 p.sendToEmailMessageTwo(new ProgressSubscriber<SenMessageTwo>(sendToEmailMessageTwo, R.string.Getting_verification_code, this), senMessageParamTwo, this);
             }
            } else {
                ToastUtils.showMessage(this, R.string.Please_enter_the_correct_email_address);
            }
        } else {
            ToastUtils.showMessage(this, R.string.Email_can_not_be_empty);
        }
    }

    /**
     * Type 1 reply handler. On "200" it stores the trimmed address in GlobalVars and passes the
     * untrimmed text as number_send_code to the email verification screen, then finishes. Other
     * codes show the server's message.
     */
    SubscriberOnNextListener sendToEmailMessage = new SubscriberOnNextListener<SenMessage>() {
        @Override
        public void onNext(SenMessage senMessage) {
            if ("200".equals(senMessage.getCode())) {
                ToastUtils.showMessage(Forget_Password_EmileActivity.this, R.string.Email_send_successfully);
                GlobalVars.getInstance().setForget_PasswordEmile( phoneCode.getText().toString().trim());
                Intent intent = new Intent(Forget_Password_EmileActivity.this, Forgot_Password_VerificationCode_EmileActivivty.class);
                intent.putExtra("number_send_code", phoneCode.getText().toString());
                startActivity(intent);
                finish();
            } else {
                ToastUtils.showMessage(Forget_Password_EmileActivity.this, senMessage.getMessages());
            }

        }

        @Override
        public void onResComplete() {

        }
    };
    
    /**
     * Type 2 reply handler. It saves the trimmed address under "wangjiemail" with a synchronous
     * commit before starting the next screen. It forwards this screen's remember_number extra
     * rather than the typed text, which is null when no extra was given.
     */
    SubscriberOnNextListener sendToEmailMessageTwo = new SubscriberOnNextListener<SenMessageTwo>() {
        @Override
        public void onNext(SenMessageTwo senMessage) {
            if ("200".equals(senMessage.getCode())) {
                ToastUtils.showMessage(Forget_Password_EmileActivity.this, R.string.Email_send_successfully);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("wangjiemail", phoneCode.getText().toString().trim());
                edit.commit();
                Intent intent = new Intent(Forget_Password_EmileActivity.this, Forgot_Password_VerificationCode_EmileActivivty.class);
                intent.putExtra("number_send_code", getIntent().getStringExtra("remember_number"));
                startActivity(intent);
                finish();
            } else {
                ToastUtils.showMessage(Forget_Password_EmileActivity.this, senMessage.getMessages());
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
     * Type 1 lookup reply. On "200" with data, it shows the email and saves it and its MD5 in
     * GlobalVars for send's comparison. A "200" reply without data does nothing. Other codes toast
     * the server's message.
     */
    @Override
    public void successRemember(RememberBean rememberBean) {
        if ("200".equals(rememberBean.getCode())) {
            if (Objects.isNull(rememberBean.getData())) {
                return;
            }
            phoneTv.setText(getString(R.string.Please_enter_the_complete_email_address) + rememberBean.getData().getEmail());
            GlobalVars.getInstance().setDataBean_getEmile(rememberBean.getData().getEmail());
            GlobalVars.getInstance().setDataBean_getMd5Emile(rememberBean.getData().getMd5Email());

        } else {
            Toast.makeText(Forget_Password_EmileActivity.this, rememberBean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Type 2 lookup reply: shows the email and stores it as the forgot-password email. No hash is
     * kept, because type 2 sends are not compared locally.
     */
    @Override
    public void successRememberTwo(RememberBeanTwo rememberBean) {
        if ("200".equals(rememberBean.getCode())) {
            if (Objects.isNull(rememberBean.getData())) {
                return;
            }
            phoneTv.setText(getString(R.string.Please_enter_the_complete_email_address) + rememberBean.getData().getEmail());
            GlobalVars.getInstance().setForget_PasswordEmile(rememberBean.getData().getEmail());
        } else {
            Toast.makeText(Forget_Password_EmileActivity.this, rememberBean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }
}
