/*
 * Collects an email address, checks that it is not empty and is well formed, and asks the
 * presenter to send a message to it. The request form depends on the stored server type, and only
 * types 1 and 2 send anything. A "200" reply opens LoginEmail_ValidationEmailActivity and closes
 * this screen; any other reply shows the server's message and leaves the user here. initdata
 * attaches a watcher to phoneCode, so it relies on the ButterKnife binding from initView having
 * filled that field. For type 2 the address is kept in sentEmail, so the reply callback can pass
 * it on and store a masked copy in GlobalVars.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.PhoneBean;
import com.Telnelio.EnUES.model.bean.SendPhoneMessageBean;
import com.Telnelio.EnUES.model.parameter.PhoneCodeParam;
import com.Telnelio.EnUES.model.parameter.SendPhoneMessageParam;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.presenter.LoginPhineBing_InputPhoneActivityPresenter;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;

public class LoginEmailBing_InputEmailActivity extends BaseActivityWithoutPing<LoginPhineBing_InputPhoneActivityPresenter> implements IHomeView.LoginPhineBing_InputPhoneActivityPresenter {

    /**
     * Email input field, filled from R.id.phone_code by the ViewBinding and read on every send and
     * every text change.
     */
    EditText phoneCode;
    Button send;
    TextView phoneTv;
    private Unbinder bind;

    @Override
    protected int initLayout() {

        return R.layout.activity_login_email_bing__input_email;
    }

    @Override
    protected void initView() {
        //绑定ButterKnife
        bind = ButterKnife.bind(this);
        // Opens the private preferences file "as"; the field is declared further down with the
        // other send-related state.
        prefs = getSharedPreferences("as", MODE_PRIVATE);
    }

    @Override
    protected void initdata() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Only warns and does not trim the text. While the trimmed text is longer than 64
            // characters, every further edit shows the toast again.
            @Override
            public void afterTextChanged(Editable s) {

                if (phoneCode.getText().toString().trim().length() > 64) {
                    ToastUtils.showMessage(LoginEmailBing_InputEmailActivity.this, getString(R.string.length));
                }
            }
        };
        phoneCode.addTextChangedListener(textWatcher);
    }

    @Override
    protected LoginPhineBing_InputPhoneActivityPresenter setPresenter() {
        return new LoginPhineBing_InputPhoneActivityPresenter();
    }

    @Override
    protected void onsonDestory() {
        bind.unbind();
    }

    public void back(View view) {
        finish();
    }

    /**
     * Static, so it is shared by all instances of this screen; send() reads it again on each
     * press, so a changed server type is picked up.
     */
    private static int servertype;
    private SharedPreferences prefs;
    private SharedPreferences.Editor edit;
    /**
     * Set only in the type 2 branch of send() and read in successSendPhoneMessage to build the
     * extra and the masked address.
     */
    private String sentEmail;

    public void send(View view) {
        // Empty input is rejected before the format check, so each case shows its own toast; the
        // trimmed text is what gets validated and sent.
        if (!StringUtils.isEmpty(phoneCode.getText().toString().trim())) {
            if (enAPPUtils.isEmail(phoneCode.getText().toString().trim())) {

                servertype = Utils.getInstance().getSERVERTYPE(this);
                // Type 1 uses the mobile-style request with the current user name. Type 2 uses the
                // generic request with type "email". Any other value sends no request and shows
                // nothing.
                if (servertype == 1) {
                    PhoneCodeParam phoneCodeParam = new PhoneCodeParam();
                    phoneCodeParam.setMobile(phoneCode.getText().toString().trim());
                    phoneCodeParam.setUsername(GlobalVars.getInstance().getUserName());
                    p.setSendMessage(phoneCodeParam, this);
                    // The address is stored in GlobalVars as soon as the request is issued, before
                    // any reply arrives.
                    GlobalVars.getInstance().setXyphone(phoneCode.getText().toString().trim());
                } else if (servertype == 2) {
                    SendPhoneMessageParam phoneParam = new SendPhoneMessageParam();
                    phoneParam.setType("email");
                    sentEmail = phoneCode.getText().toString().trim();
                    phoneParam.setLoginNum(sentEmail);
                    p.getsendPhoneloading(phoneParam, this);
                }
            } else {
                Toast.makeText(this, R.string.Please_enter_the_correct_email_address, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.Email_can_not_be_empty, Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void successSendMessage(PhoneBean phoneBean) {
        // Success is judged by the reply code "200", compared with the constant first, so a null
        // code counts as failure.
        if ("200".equals(phoneBean.getCode())) {
            Toast.makeText(this, R.string.Email_send_successfully, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(LoginEmailBing_InputEmailActivity.this, LoginEmail_ValidationEmailActivity.class));
            finish();
        } else
            Toast.makeText(this, phoneBean.getMessages(), Toast.LENGTH_SHORT).show();
    }


    @Override
    public void successSendPhoneMessage(SendPhoneMessageBean sendPhoneMessageBean) {

        // This path is reached from the type 2 request, whose address was saved in sentEmail.
        if ("200".equals(sendPhoneMessageBean.getCode())) {
            Toast.makeText(this, R.string.Email_send_successfully, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(LoginEmailBing_InputEmailActivity.this, LoginEmail_ValidationEmailActivity.class);
            String shoudengphone = sentEmail;
            intent.putExtra("shoudengphone", shoudengphone);

            // 保留首字符和域名，其余部分用星号遮盖
            String mobile = shoudengphone.substring(0, 1);
            // split[1] needs an '@' in the address that was checked and sent in send().
            String[] split = shoudengphone.split("@");
            String s1 = split[1];
            String s = "****";
            int length = shoudengphone.length() - mobile.length();
            int l2 = s1.length() + 1;
            int length1 = length - l2;
            if (length1 == 2) {
                s = "**";
            } else if (length1 == 3) {
                s = "***";
            } else if (length1 == 4) {
                s = "****";
            } else if (length1 == 5) {
                s = "*****";
            } else if (length1 == 6) {
                s = "******";
            } else if (length1 == 7) {
                s = "*******";
            }

            GlobalVars.getInstance().setEmile(mobile + s + "@" + s1);

            // The intent carries the unmasked address under "shoudengphone"; only GlobalVars gets
            // the masked form.
            startActivity(intent);
            finish();
        } else
            Toast.makeText(this, sendPhoneMessageBean.getMessages(), Toast.LENGTH_SHORT).show();

    }
}
