/*
 * Screen where a user enters an email address for second-step authentication and asks the server
 * to send a verification code to it. initView binds the views with ButterKnife and picks a prompt
 * based on whether GlobalVars already holds a bound address, and initdata loads the "as"
 * preferences and adds a length warning. A tap on send passes the stored address to showemile,
 * which validates the input, picks a request by server type 1 or 2, records the typed address in
 * GlobalVars and issues the request. The reply reaches one of two listeners, which on code "200"
 * open SecondUnitMailboxActivity and finish this screen, and otherwise show the server's message.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.SecondEmailCode;
import com.Telnelio.EnUES.model.bean.SecondEmailCodeParam;
import com.Telnelio.EnUES.model.bean.SenMessage;
import com.Telnelio.EnUES.model.parameter.SenMessageParam;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.EmojiInputFilter;
import com.Telnelio.EnUES.model.utils.SecurityUtils;
import com.Telnelio.EnUES.presenter.Second_authentication_InputMailboxActivityPresenter;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;

public class Second_authentication_InputMailboxTwoActivity extends BaseActivityWithoutPing<Second_authentication_InputMailboxActivityPresenter> {


    /**
     * Set by ButterKnife.bind in initView and released in onsonDestory, so initView must run
     * before teardown.
     */
    private Unbinder bind;

    /**
     * Package-private so the generated binding class can assign these views.
     */
    TextView mailbox;
    EditText mailboxCode;
    private SharedPreferences sharedPreferences;
    /**
     * Static, so it is shared by every instance; showemile re-reads it before each comparison.
     */
    private static int servertype;
    /**
     * Created only when a type-2 send succeeds.
     */
    private SharedPreferences.Editor edit;

    public void back(View view) {
        finish();
    }
    @Override
    protected int initLayout() {
        return R.layout.activity_second_authentication__input_mailbox;
    }

    @Override
    protected void initView() {
        bind = ButterKnife.bind(this);

        EmojiInputFilter emojiInputFilter = new EmojiInputFilter();
        // setFilters replaces the field's whole filter array, so any filters declared in the
        // layout no longer apply.
        mailboxCode.setFilters(new EmojiInputFilter[]{emojiInputFilter});
        // An empty stored address means no address is bound yet, so the user is asked to bind one;
        // otherwise the stored value is appended to the prompt.
        String emile = GlobalVars.getInstance().getEmile();
            if (StringUtils.isEmpty(emile)){
        mailbox.setText(R.string.Please_enter_the_email_address_for_binding_authentication);
     }else{
          mailbox.setText(getString(R.string.Please_enter_the_complete_email_address)+emile);}
    }

    @Override
    protected void initdata() {
        // The "second" entry is read when a type-2 request is built, and "secondemailnumber" is
        // written when that request succeeds.
        sharedPreferences = getSharedPreferences("as", MODE_PRIVATE);
        mailboxCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is only warned about, not cut or blocked, and the check runs on every
                // edit, so the toast repeats with each keystroke while the length is over 64.
                if (Second_authentication_InputMailboxTwoActivity.this.mailboxCode.getText().toString().trim().length() > 64) {
                    ToastUtils.showMessage(Second_authentication_InputMailboxTwoActivity.this, getString(R.string.length));
                }
            }
        });
    }

    @Override
    protected Second_authentication_InputMailboxActivityPresenter setPresenter() {
        return new Second_authentication_InputMailboxActivityPresenter();
    }

    @Override
    protected void onsonDestory() {

        bind.unbind();
    }

    public void send(View view) {
        // Whether a bound address exists decides which branch of showemile runs.
        showemile(GlobalVars.getInstance().getEmile());

    }

    /**
     * With an empty str the user is binding a new address and any well-formed address is accepted;
     * otherwise the input is checked against the bound address before a type-1 send.
     */
    public void showemile(String str) {

        if (StringUtils.isEmpty(str)) {
            // Checks run in order: empty input, then email format, each with its own toast.
            if (!StringUtils.isEmpty(mailboxCode.getText().toString().trim())) {
                if (enAPPUtils.isEmail(mailboxCode.getText().toString().trim())) {
                    // Server types other than 1 or 2 send nothing and show no message.
                    servertype = Utils.getInstance().getSERVERTYPE(Second_authentication_InputMailboxTwoActivity.this);
                    if (1 == servertype) {
                        SenMessageParam senMessageParam = new SenMessageParam();
                        senMessageParam.setEmail(mailboxCode.getText().toString().trim());
                        senMessageParam.setUsername(enAPPUtils.getCoreData(Second_authentication_InputMailboxTwoActivity.this).getUser_Name());
                        p.getSendEmailCde(new ProgressSubscriber<SenMessage>(getSendEmailCde, R.string.Getting_verification_code, Second_authentication_InputMailboxTwoActivity.this), senMessageParam, Second_authentication_InputMailboxTwoActivity.this);
                        // Stores the typed address in GlobalVars after the request is issued; the
                        // type-2 branch stores it before.
                        GlobalVars.getInstance().setXyemile(mailboxCode.getText().toString().trim());
                    } else if (2 == servertype) {
                        SecondEmailCodeParam secondEmailCodeParam = new SecondEmailCodeParam();
                        // Falls back to "" when no "second" entry is stored.
                        secondEmailCodeParam.setType(sharedPreferences.getString("second", ""));
                        secondEmailCodeParam.setLoginNum(mailboxCode.getText().toString().trim());
                        GlobalVars.getInstance().setXyemile(mailboxCode.getText().toString().trim());

                        p.getSendEmailCodeTwo(new ProgressSubscriber<SecondEmailCode>(getSendEmailCdeTwo, R.string.Getting_verification_code, Second_authentication_InputMailboxTwoActivity.this), secondEmailCodeParam, Second_authentication_InputMailboxTwoActivity.this);

                    }
                } else {
                    ToastUtils.showMessage(Second_authentication_InputMailboxTwoActivity.this, R.string.Please_enter_the_correct_email_address);
                }
            } else {
                ToastUtils.showMessage(Second_authentication_InputMailboxTwoActivity.this, R.string.Email_can_not_be_empty);
            }
        } else {
            String md5Email = SecurityUtils.upperCaseMd5Encode(mailboxCode.getText().toString().trim());
            if (!StringUtils.isEmpty(mailboxCode.getText().toString().trim())) {
                if (enAPPUtils.isEmail(mailboxCode.getText().toString().trim())) {
                    servertype = Utils.getInstance().getSERVERTYPE(Second_authentication_InputMailboxTwoActivity.this);
                    if (1 == servertype) {

                        // Comparing uppercase MD5 hashes lets the input be checked against the
                        // stored hash rather than a plain bound address; on a mismatch no request
                        // is sent and a toast is shown.
                        if (GlobalVars.getInstance().getMd5Email().equals(md5Email)) {
                            SenMessageParam senMessageParam = new SenMessageParam();
                            senMessageParam.setEmail(mailboxCode.getText().toString().trim());
                            senMessageParam.setUsername(enAPPUtils.getCoreData(Second_authentication_InputMailboxTwoActivity.this).getUser_Name());
                            p.getSendEmailCde(new ProgressSubscriber<SenMessage>(getSendEmailCde, R.string.Getting_verification_code, Second_authentication_InputMailboxTwoActivity.this), senMessageParam, Second_authentication_InputMailboxTwoActivity.this);
                            GlobalVars.getInstance().setXyemile(mailboxCode.getText().toString().trim());
                        } else {
                            ToastUtils.showMessage(Second_authentication_InputMailboxTwoActivity.this, R.string.Please_enter_the_mailbox_number_bound_to_the_account);
                        }
                    } else if (2 == servertype) {
                        Log.i("aaaaa", "showemile: "+GlobalVars.getInstance().getMd5Email());
                        SecondEmailCodeParam secondEmailCodeParam = new SecondEmailCodeParam();
                        secondEmailCodeParam.setType(sharedPreferences.getString("second", ""));
                        secondEmailCodeParam.setLoginNum(mailboxCode.getText().toString().trim());
                        GlobalVars.getInstance().setXyemile(mailboxCode.getText().toString().trim());
                        p.getSendEmailCodeTwo(new ProgressSubscriber<SecondEmailCode>(getSendEmailCdeTwo, R.string.Getting_verification_code, Second_authentication_InputMailboxTwoActivity.this), secondEmailCodeParam, Second_authentication_InputMailboxTwoActivity.this);
                    }
                } else {
                    ToastUtils.showMessage(Second_authentication_InputMailboxTwoActivity.this, R.string.Please_enter_the_correct_email_address);
                }

            } else {
                ToastUtils.showMessage(Second_authentication_InputMailboxTwoActivity.this, R.string.Email_can_not_be_empty);
            }
        }
    }

    /**
     * The code is compared as the string "200"; any other code shows the server's message and
     * keeps this screen open so the user can try again.
     */
    SubscriberOnNextListener getSendEmailCde = new SubscriberOnNextListener<SenMessage>() {
        @Override
        public void onNext(SenMessage loginBean) {
            if ("200".equals(loginBean.getCode())) {
                ToastUtils.showMessage(Second_authentication_InputMailboxTwoActivity.this, R.string.Email_send_successfully);
                EnAPPUtils.startActivity(Second_authentication_InputMailboxTwoActivity.this, SecondUnitMailboxActivity.class);
                Second_authentication_InputMailboxTwoActivity.this.finish();
            } else {
                ToastUtils.showMessage(Second_authentication_InputMailboxTwoActivity.this, loginBean.getMessages());
            }
        }


        @Override
        public void onResComplete() {

        }
    };
    SubscriberOnNextListener getSendEmailCdeTwo = new SubscriberOnNextListener<SecondEmailCode>() {
        @Override
        public void onNext(SecondEmailCode loginBean) {
            if ("200".equals(loginBean.getCode())) {
                // The address is read from the field when the reply arrives, so an edit made while
                // the request was pending is what gets saved; commit writes synchronously before
                // the screen changes.
                edit = sharedPreferences.edit();
                edit.putString("secondemailnumber", Second_authentication_InputMailboxTwoActivity.this.mailboxCode.getText().toString().trim());
                edit.commit();
                ToastUtils.showMessage(Second_authentication_InputMailboxTwoActivity.this, R.string.Email_send_successfully);
                EnAPPUtils.startActivity(Second_authentication_InputMailboxTwoActivity.this, SecondUnitMailboxActivity.class);
                Second_authentication_InputMailboxTwoActivity.this.finish();
            } else {
                ToastUtils.showMessage(Second_authentication_InputMailboxTwoActivity.this, loginBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };
}
