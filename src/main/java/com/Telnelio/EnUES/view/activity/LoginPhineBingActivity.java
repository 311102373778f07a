/*
 * Drives binding a phone number to the account. Pressing getVerificationCode validates the number,
 * requests an SMS code, and starts a 120-second countdown that keeps the button disabled. The send
 * callbacks cancel the countdown and re-enable the button when the reply is not "OK". Pressing dl
 * reaches onViewClicked through the ViewBinding; once both fields are filled, a confirmation
 * dialog sends the bind request with strategyCode and name from the "jzz" preferences and shows a
 * loading dialog. A bind callback answering "OK" saves the number under "Mobile" and moves on
 * through enAPPUtils.match_startActivity. Back, whether the on-screen button or the hardware key,
 * stops the countdown and asks for confirmation before finishing.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.BindLoginBean;
import com.Telnelio.EnUES.model.bean.BindLoginSecondBean;
import com.Telnelio.EnUES.model.bean.BindMobileBean;
import com.Telnelio.EnUES.model.bean.PhoneBean;
import com.Telnelio.EnUES.model.bean.PhoneBeanTwo;
import com.Telnelio.EnUES.model.bean.RememberBeanTwo;
import com.Telnelio.EnUES.model.bean.SendEmailBean;
import com.Telnelio.EnUES.model.bean.SendPhoneBean;
import com.Telnelio.EnUES.model.parameter.BindMobileParam;
import com.Telnelio.EnUES.model.parameter.PhoneCodeParam;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.model.utils.EmojiInputFilter;
import com.Telnelio.EnUES.presenter.LoginPhonePresenter;
import com.Telnelio.EnUES.view.LoadingDialog;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.prisatix.freerdpcore.entity.GlobalVars;

public class LoginPhineBingActivity extends BaseActivityWithoutPing<LoginPhonePresenter> implements IHomeView.setLoginbindMobile {

    /**
     * A TextView used as the send-code button; its text doubles as the countdown display.
     */
    TextView getVerificationCode;
    Button dl;
    /**
     * getMailbox holds the phone number despite its name; VerificationCode holds the SMS code
     * typed by the user.
     */
    EditText VerificationCode, getMailbox;
    private Unbinder bind;
    private CountDownTimer timer;
    /**
     * Assigned only by showCleanDialog; showBackCleanDialog uses its own local dialog, so the
     * bind-failure branches dismiss the confirmation dialog.
     */
    private CustomerDialog cleanDialog;
    private SharedPreferences prefs;
    /**
     * Created only when the bind confirmation is accepted; the bind callbacks dismiss it, so they
     * expect that step to have run first.
     */
    private  LoadingDialog loadingDialog;

    @Override
    protected int initLayout() {
        return R.layout.activity_login_phine_bing;
    }

    @Override
    protected void initView() {

        //绑定ButterKnife
        bind = ButterKnife.bind(this);
    }

    @Override
    protected void initdata() {
        // One filter instance is shared by both fields. setFilters replaces the fields' existing
        // filter arrays rather than adding to them.
        EmojiInputFilter emojiInputFilter = new EmojiInputFilter();
        getMailbox.setFilters(new EmojiInputFilter[]{emojiInputFilter});
        VerificationCode.setFilters(new EmojiInputFilter[]{emojiInputFilter});
        prefs = getSharedPreferences("jzz", MODE_PRIVATE);
        // 120000 ms total with 1000 ms ticks. onTick gets the remaining milliseconds, and integer
        // division floors them, e.g. 59500 shows as 59.
        timer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long l) {
                getVerificationCode.setText((l / 1000) + getString(R.string.Can_be_retrieved_in_seconds));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the label is reset and the button can be pressed again.
                getVerificationCode.setText(R.string.in_seconds);
                getVerificationCode.setEnabled(true);
            }
        };
        getVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a number accepted by isTelPhoneNumber is sent; focus moves to the code
                // field so the user can type the code.
                if (enAPPUtils.isTelPhoneNumber(getMailbox.getText().toString().trim())) {
                    VerificationCode.requestFocus();
                    PhoneCodeParam phoneCodeParam = new PhoneCodeParam();
                    phoneCodeParam.setMobile(getMailbox.getText().toString().trim());
                    phoneCodeParam.setUsername(GlobalVars.getInstance().getUserName());
                    p.setSendMessage(phoneCodeParam, LoginPhineBingActivity.this);
                    // The countdown starts immediately, without waiting for the reply; a non-"OK"
                    // reply cancels it in the send callbacks.
                    timer.start();
                    getVerificationCode.setEnabled(false);
                } else {
                    Toast.makeText(LoginPhineBingActivity.this, R.string.Mobile_phone_number_does_not_match, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    protected LoginPhonePresenter setPresenter() {
        return new LoginPhonePresenter();
    }

    @Override
    protected void onsonDestory() {
        bind.unbind();
    }

    public void back(View v) {

        // The label and countdown are reset before the dialog appears, so choosing to stay leaves
        // the button enabled with the countdown already stopped.
        getVerificationCode.setText("获取验证码");
        timer.cancel();
        getVerificationCode.setEnabled(true);
        showBackCleanDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity only finishes if the user confirms
        // in the dialog; other keys take the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            getVerificationCode.setText("获取验证码");
            timer.cancel();
            getVerificationCode.setEnabled(true);
            showBackCleanDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The dialog cannot be cancelled by touch or back, so the user must choose: no only dismisses
     * it, ok dismisses it and finishes the activity.
     */
    private void showBackCleanDialog() {
        final CustomerDialog cleanDialog = new CustomerDialog(this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        TextView titlename = (TextView) cleanDialog.findViewById(R.id.titlename);
        titlename.setText("确认退出绑定吗？");
        cleanDialog.setCancelable(false);
        Button no = (Button) cleanDialog.findViewById(R.id.no);
        Button ok = (Button) cleanDialog.findViewById(R.id.ok);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanDialog.dismiss();
                finish();
            }
        });
    }

    private void showCleanDialog() {
        cleanDialog = new CustomerDialog(this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setCancelable(false);
        TextView titlename = (TextView) cleanDialog.findViewById(R.id.titlename);
        titlename.setText("确认绑定手机号吗？");
        Button ok = (Button) cleanDialog.findViewById(R.id.ok);
        Button no = (Button) cleanDialog.findViewById(R.id.no);
        // The values are read when ok is pressed, not when the dialog opens, so edits made in
        // between are what get sent.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BindMobileParam bindMobileParam = new BindMobileParam();
                bindMobileParam.setMobile(getMailbox.getText().toString().trim());
                bindMobileParam.setCode(VerificationCode.getText().toString().trim());
                // Missing preference keys fall back to empty strings, which are still sent.
                bindMobileParam.setStrategyCode(prefs.getString("strategyCode", ""));
                bindMobileParam.setUsername(prefs.getString("name", ""));
                p.getsmsbindMobile(LoginPhineBingActivity.this, bindMobileParam);
                // The number is stored in GlobalVars as soon as the request goes out, whatever the
                // bind reply turns out to be.
                GlobalVars.getInstance().setSj(getMailbox.getText().toString().trim());

                cleanDialog.dismiss();
                loadingDialog = new LoadingDialog(LoginPhineBingActivity.this);
                loadingDialog.changePrompt("绑定中");
                // The confirmation dialog is dismissed first, so only the loading dialog stays on
                // screen while the request runs.
                loadingDialog.show(0);
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanDialog.dismiss();
            }
        });
    }

    @Override
    public void successLoginBindMobile(BindMobileBean bindMobileBean) {
        Log.e("Mobilecode", "successLogin: " + bindMobileBean.getMessages());
        // Success is decided by the message text "OK"; any other message, including null, is shown
        // to the user as the error.
        if ("OK".equals(bindMobileBean.getMessages())) {
            loadingDialog.dismiss();
            Toast.makeText(this, "手机号绑定成功", Toast.LENGTH_SHORT).show();
            timer.cancel();
            getVerificationCode.setEnabled(true);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("Mobile", getMailbox.getText().toString().trim());
            // commit writes synchronously, so "Mobile" is saved before the next screen starts.
            edit.commit();
            enAPPUtils.match_startActivity(LoginPhineBingActivity.this);
        } else {
            loadingDialog.dismiss();
            // The confirmation dialog was already dismissed when ok was pressed, so this dismisses
            // it a second time.
            cleanDialog.dismiss();
            Toast.makeText(this, bindMobileBean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successLoginBindEmail(SendEmailBean bindEmailBean) {
        // Handles the email-typed reply the same way as successLoginBindMobile, but shows the
        // resource success string.
        if ("OK".equals(bindEmailBean.getMessages())) {
            loadingDialog.dismiss();
            Toast.makeText(this, R.string.Mobile_phone_number_binding_successfully, Toast.LENGTH_SHORT).show();
            timer.cancel();
            getVerificationCode.setEnabled(true);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("Mobile", getMailbox.getText().toString().trim());
            edit.commit();
            enAPPUtils.match_startActivity(LoginPhineBingActivity.this);
        } else {
            loadingDialog.dismiss();
            cleanDialog.dismiss();
            Toast.makeText(this, bindEmailBean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successLoginBindMobileTwo(PhoneBeanTwo phoneBeanTwo) {
        if ("OK".equals(phoneBeanTwo.getMessages())) {
            loadingDialog.dismiss();
            Toast.makeText(this, R.string.Mobile_phone_number_binding_successfully, Toast.LENGTH_SHORT).show();
            timer.cancel();
            getVerificationCode.setEnabled(true);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("Mobile", getMailbox.getText().toString().trim());
            edit.commit();
            enAPPUtils.match_startActivity(LoginPhineBingActivity.this);
        } else {
            loadingDialog.dismiss();
            cleanDialog.dismiss();
            Toast.makeText(this, phoneBeanTwo.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * These three callbacks are required by the interface and do nothing on this screen.
     */
    @Override
    public void successLoginBind(BindLoginBean bindLoginBean) {

    }

    @Override
    public void successLoginSecondBind(BindLoginSecondBean bindSecondBean) {

    }

    @Override
    public void successRememberTwo(RememberBeanTwo rememberBeanTwo) {

    }

    @Override
    public void successSendMessage(PhoneBean phoneBean) {
        // On failure the countdown is cancelled and the label restored, so the user can request a
        // new code at once.
        if ("OK".equals(phoneBean.getMessages())) {
            Toast.makeText(this, R.string.Send_verification_code_successfully, Toast.LENGTH_SHORT).show();
        } else {
            timer.cancel();
            Toast.makeText(this, phoneBean.getMessages(), Toast.LENGTH_SHORT).show();
            getVerificationCode.setText(R.string.in_seconds);
            getVerificationCode.setEnabled(true);
        }

    }

    @Override
    public void successSendPhoneMessage(SendPhoneBean sendPhoneBean) {
        if ("OK".equals(sendPhoneBean.getMessages())) {
            Toast.makeText(this, R.string.Send_verification_code_successfully, Toast.LENGTH_SHORT).show();
        } else {
            timer.cancel();
            Toast.makeText(this, sendPhoneBean.getMessages(), Toast.LENGTH_SHORT).show();
            getVerificationCode.setText(R.string.in_seconds);
            getVerificationCode.setEnabled(true);
        }
    }

    /**
     * Reached through the dl click listener in the ViewBinding. The confirmation dialog opens only
     * when both trimmed fields are non-empty, and focus moves to the first empty one.
     */
    public void onViewClicked() {
        if (StringUtils.isEmpty(getMailbox.getText().toString().trim())) {
            getMailbox.requestFocus();
            Toast.makeText(this, R.string.phone_can_not_be_empty, Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(VerificationCode.getText().toString().trim())) {
            VerificationCode.requestFocus();
            Toast.makeText(this, R.string.Code_can_not_be_empty, Toast.LENGTH_SHORT).show();
        } else {
            showCleanDialog();
        }
    }
}
