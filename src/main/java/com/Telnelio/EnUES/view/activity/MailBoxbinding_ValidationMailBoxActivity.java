/*
 * Screen where the user enters a code sent by email to finish binding an address. initView binds
 * the views, opens the "jzz" preferences and shows a masked address. It also starts a 120-second
 * countdown that keeps the resend control blocked. send() requests a new code and starts the
 * countdown again, and onClick_send_password submits the typed code through showTextEmileDialog.
 * The server type read from the SDK utility (1 or 2) picks the request and its callback; other
 * values send nothing. On code "200", verification broadcasts the address, saves it and finishes
 * the screen, and failures show the server's message.
 */
package com.Telnelio.EnUES.view.activity;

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
import com.Telnelio.EnUES.model.bean.SenMessage;
import com.Telnelio.EnUES.model.bean.SendEamilMessageBean;
import com.Telnelio.EnUES.model.bean.SendPhoneBean;
import com.Telnelio.EnUES.model.parameter.CheckEmailParam;
import com.Telnelio.EnUES.model.parameter.SenMessageParam;
import com.Telnelio.EnUES.model.parameter.SendEmailMessageParam;
import com.Telnelio.EnUES.model.parameter.SendPhoneCodeParam;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.LineEditText;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.BroadCastManager;
import com.Telnelio.EnUES.presenter.Second_certification_ValidationMailBoxActivityPresenter;
import com.prisatix.freerdpcore.entity.GlobalVars;

/**
 * 邮箱绑定验证
 */
public class MailBoxbinding_ValidationMailBoxActivity extends BaseActivityWithoutPing<Second_certification_ValidationMailBoxActivityPresenter> {
    /**
     * These four views are assigned by MailBoxbinding_ValidationMailBoxActivity_ViewBinding
     * through ButterKnife.bind and set back to null by bind.unbind().
     */
    LineEditText input;
    Button sendCode;
    LinearLayout sendliner;
    TextView emileTv;
    /**
     * Counts down the wait before another code can be requested. While it ticks, sendliner is not
     * clickable, and every reset path cancels it and restores the button text.
     */
    private CountDownTimer countDownTimer;
    private SharedPreferences emailPrefs;
    private Unbinder bind;

    @Override
    protected int initLayout() {
        return R.layout.activity_mail_boxbinding__validation_mail_box;
    }

    @Override
    protected void initView() {
        // Must run before the rest of initView, because the masking and timer code below use
        // emileTv, sendliner and sendCode, which are null until bound.
        bind = ButterKnife.bind(this);
        emailPrefs = getSharedPreferences("jzz", MODE_PRIVATE);
        String emile = GlobalVars.getInstance().getEmile();
        // Masks the address by keeping its first character and the domain. An empty value or one
        // without text after '@' leaves the missing parts empty.
        String substring = StringUtils.isEmpty(emile) ? "" : emile.substring(0, 1);
        String[] split = emile.split("@");
        String substring2 = split.length > 1 ? split[1] : "";
        int lenght = emile.length() - substring.length() - (substring2.length() + 1);
        // Any length outside 2 to 7, including 0, 1 or more than 7, keeps this default of four
        // stars.
        String str = "****";
        if (lenght == 2) {
            str = "**";
        } else if (lenght == 3) {
            str = "***";
        } else if (lenght == 4) {
            str = "****";
        } else if (lenght == 5) {
            str = "*****";
        } else if (lenght == 6) {
            str = "******";
        } else if (lenght == 7) {
            str = "*******";
        }
        // With an empty address only the prompt string is shown, with no masked part.
        if (StringUtils.isEmpty(emile)) {
            emileTv.setText(getString(R.string.Verification_code_to));
        } else {
            emileTv.setText(getString(R.string.Verification_code_to) + substring + str + "@" + substring2);
        }
        // Runs 120000 ms with ticks every 1000 ms, and the button shows whole seconds left. For
        // example, 119500 ms remaining displays "119s". The timer starts as soon as the screen is
        // built.
        countDownTimer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Skips the UI updates once the views have been unbound and sendliner is null.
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
        }.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key. The timer and button are reset but the screen
        // stays open; every other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            countDownTimer.cancel();
            sendliner.setClickable(true);
            sendCode.setText(R.string.in_seconds);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected Second_certification_ValidationMailBoxActivityPresenter setPresenter() {
        return new Second_certification_ValidationMailBoxActivityPresenter();
    }

    private void showTextEmileDialog(String code) {
        // 1 and 2 select different verification endpoints. Any other value makes this method do
        // nothing.
        int SERVERTYPE = com.Telnelio.TunnelSdk.utils.tool.Utils.getInstance().getSERVERTYPE(this);
        if (1 == SERVERTYPE) {
            // Type 1 verifies against getXyemile() plus the current user name. Type 2 submits
            // getEmile() as the bind number with type "email".
            CheckEmailParam checkEmailParam = new CheckEmailParam();
            checkEmailParam.setCode(code);
            checkEmailParam.setEmail(GlobalVars.getInstance().getXyemile());
            checkEmailParam.setUsername(enAPPUtils.getCoreData(this).getUser_Name());
            p.getCheckEmailCode(new ProgressSubscriber<SenMessage>(getCheckEmailCode, R.string.In_effect, this),
                    checkEmailParam, this);
        } else if (2 == SERVERTYPE) {
            SendPhoneCodeParam sendPhoneCodeParam = new SendPhoneCodeParam();
            sendPhoneCodeParam.setType("email");
            sendPhoneCodeParam.setValidCode(code);
            sendPhoneCodeParam.setBindNumber(GlobalVars.getInstance().getEmile());
            p.getbindphoneloading(new ProgressSubscriber<SendPhoneBean>(getCheckEmailCodeTwo, R.string.In_effect, this),
                    sendPhoneCodeParam, this);
        }

    }

    /**
     * Result handler for type-1 verification. Only the code string "200" counts as success.
     */
    SubscriberOnNextListener getCheckEmailCode = new SubscriberOnNextListener<SenMessage>() {
        @Override
        public void onResComplete() {

        }

        @Override
        public void onNext(SenMessage senMessage) {
            if ("200".equals(senMessage.getCode())) {
                ToastUtils.showMessage(MailBoxbinding_ValidationMailBoxActivity.this,
                        R.string.Mobile_email_number_binding_successfully);
                Intent intent = new Intent();
                // Listeners for action "MailBox" receive the getEmile() address under "Mailname",
                // while the preference written below stores getXyemile().
                intent.putExtra("Mailname", GlobalVars.getInstance().getEmile());
                intent.setAction("MailBox");
                BroadCastManager.getInstance().sendBroadCast(MailBoxbinding_ValidationMailBoxActivity.this, intent);
                // commit() writes synchronously, so the saved address is stored before finish()
                // closes the screen.
                emailPrefs
                        .edit()
                        .putString("email", GlobalVars.getInstance().getXyemile())
                        .commit();
                finish();
            } else {
                // On failure the screen stays open, so the user can enter the code again.
                ToastUtils.showMessage(MailBoxbinding_ValidationMailBoxActivity.this, senMessage.getMessages());
            }

        }
    };

    @Override
    protected void onsonDestory() {
        // Stops the timer, then nulls the bound views.
        countDownTimer.cancel();
        bind.unbind();
    }

    /**
     * Type-2 counterpart of getCheckEmailCode. It receives a SendPhoneBean but takes the same
     * success and failure steps.
     */
    SubscriberOnNextListener getCheckEmailCodeTwo = new SubscriberOnNextListener<SendPhoneBean>() {
        @Override
        public void onResComplete() {

        }

        @Override
        public void onNext(SendPhoneBean sendPhoneBean) {
            if ("200".equals(sendPhoneBean.getCode())) {
                ToastUtils.showMessage(MailBoxbinding_ValidationMailBoxActivity.this,
                        R.string.Mobile_email_number_binding_successfully);
                Intent intent = new Intent();
                intent.putExtra("Mailname", GlobalVars.getInstance().getEmile());
                intent.setAction("MailBox");
                BroadCastManager.getInstance().sendBroadCast(MailBoxbinding_ValidationMailBoxActivity.this, intent);
                emailPrefs
                        .edit()
                        .putString("email", GlobalVars.getInstance().getXyemile())
                        .commit();
                finish();
            } else {
                ToastUtils.showMessage(MailBoxbinding_ValidationMailBoxActivity.this, sendPhoneBean.getMessages());
            }

        }
    };

    /**
     * Resets the countdown and button before closing. Unlike onKeyDown, this actually finishes the
     * screen.
     */
    public void back(View view) {
        countDownTimer.cancel();
        sendliner.setClickable(true);
        sendCode.setText(R.string.in_seconds);
        finish();
    }

    @Override
    protected void initdata() {

    }

    public void send(View view) {
        int SERVERTYPE = com.Telnelio.TunnelSdk.utils.tool.Utils.getInstance().getSERVERTYPE(this);
        if (1 == SERVERTYPE) {
            // The countdown starts before the request goes out, which blocks the send control
            // while waiting. The failure callbacks cancel it.
            countDownTimer.start();
            // Type 1 requests a code for getXyemile() and the user name. Type 2 requests one for
            // getEmile() with type "email".
            SenMessageParam senMessageParam = new SenMessageParam();
            senMessageParam.setEmail(GlobalVars.getInstance().getXyemile());
            senMessageParam.setUsername(enAPPUtils.getCoreData(this).getUser_Name());
            p.getSendEmailCde(new ProgressSubscriber<SenMessage>
                    (getSendEmailCde, R.string.Getting_verification_code, this), senMessageParam, this);
        } else if (2 == SERVERTYPE) {
            countDownTimer.start();
            SendEmailMessageParam sendEmailMessageParam = new SendEmailMessageParam();
            sendEmailMessageParam.setLoginNum(GlobalVars.getInstance().getEmile());
            sendEmailMessageParam.setType("email");
            p.getsendPhoneMessageloading(
                    new ProgressSubscriber<SendEamilMessageBean>(getSendEmailCode, R.string.Getting_verification_code, this),
                    sendEmailMessageParam, this);
        }


    }

    /**
     * Send result for type 1. Success only shows a toast and leaves the countdown running; any
     * other code cancels it, makes sendliner clickable and restores the button text.
     */
    SubscriberOnNextListener getSendEmailCde = new SubscriberOnNextListener<SenMessage>() {
        @Override
        public void onResComplete() {

        }

        @Override
        public void onNext(SenMessage senMessage) {
            if ("200".equals(senMessage.getCode())) {
                ToastUtils.showMessage(MailBoxbinding_ValidationMailBoxActivity.this, R.string.Email_send_successfully);
            } else {
                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.in_seconds);
                ToastUtils.showMessage(MailBoxbinding_ValidationMailBoxActivity.this, senMessage.getMessages());
            }
        }
    };

    /**
     * Send result for type 2, handled the same way as getSendEmailCde.
     */
    SubscriberOnNextListener getSendEmailCode = new SubscriberOnNextListener<SendEamilMessageBean>() {
        @Override
        public void onResComplete() {
        }

        @Override
        public void onNext(SendEamilMessageBean sendEamilMessageBean) {
            if ("200".equals(sendEamilMessageBean.getCode())) {
                ToastUtils.showMessage(MailBoxbinding_ValidationMailBoxActivity.this, R.string.Email_send_successfully);
            } else {
                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.in_seconds);
                ToastUtils.showMessage(MailBoxbinding_ValidationMailBoxActivity.this, sendEamilMessageBean.getMessages());
            }
        }
    };

    /**
     * Submits the typed code as it is. Both branches make the same call, whether or not a global
     * address is set.
     */
    public void onClick_send_password(View view) {
        if (StringUtils.isEmpty(GlobalVars.getInstance().getEmile())) {
            showTextEmileDialog(input.getText().toString());
        } else {
            showTextEmileDialog(input.getText().toString());
        }
    }
}
