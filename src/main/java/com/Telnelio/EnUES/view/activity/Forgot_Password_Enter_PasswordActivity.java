/*
 * Lets the user set a new password at the end of the forgot-password flow, using values saved
 * earlier in the "as" preferences. ok() reads the server type on each tap and picks one of two
 * paths. Type 1 asks the presenter for a key; the key listener then checks both fields, encrypts
 * the password with that key and sends it with the saved username, and resetpassword logs the
 * outcome and opens the login screen. Type 2 checks the fields at once, derives the key from the
 * saved reToken and sends the password with the saved code; resetpasswordTwo then shows strength
 * rules and per-rule ticks when the server rejects it. initView must run before ok() or any
 * listener, because they all read jzMM.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.Aes;
import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.GenerateKeyResult;
import com.Telnelio.EnUES.model.bean.PrintUserLogBean;
import com.Telnelio.EnUES.model.bean.ResetpasswordBean;
import com.Telnelio.EnUES.model.bean.XyBeanTwo;
import com.Telnelio.EnUES.model.parameter.PrintUserLogParam;
import com.Telnelio.EnUES.model.parameter.ResetpasswordParam;
import com.Telnelio.EnUES.model.parameter.XyParamTwo;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.EmojiInputFilter;
import com.Telnelio.EnUES.model.utils.ToastEnUESUtils;
import com.Telnelio.EnUES.presenter.Forgot_Password_Enter_PasswordActivityPresenter;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.TunnelSdk.utils.tool.Utils;

import java.util.regex.Pattern;

/**
 * 忘记密码输入密码界面
 */
public class Forgot_Password_Enter_PasswordActivity extends BaseActivityWithoutPing<Forgot_Password_Enter_PasswordActivityPresenter> {

    @BindView(R.id.new_password)
    EditText newPassword;
    @BindView(R.id.eyedj)
    ImageView eyedj;
    @BindView(R.id.dl)
    Button dl;
    @BindView(R.id.confirm_password)
    EditText confirmPassword;
    @BindView(R.id.eyedj_two)
    ImageView eyedjTwo;
    /**
     * Error label shown when a type 2 reset is rejected and hidden again when it succeeds.
     */
    @BindView(R.id.pwd_error)
    TextView pwd_error;
    /**
     * Set by ButterKnife.bind in initView and released in onsonDestory.
     */
    private Unbinder bind;
    /**
     * Preferences file "as", opened in initView, that holds the username ("zh"), the reset token
     * ("reToken") and the code ("yzmtwo") read during a reset.
     */
    private SharedPreferences jzMM;
    /**
     * Tap counters for the two eye icons; only their parity matters. Both start odd, which matches
     * the open-eye state set in initdata.
     */
    int i = 1;
    int j = 1;
    /**
     * Static, so the last server type read is shared by every instance of this screen; it is read
     * again in initdata and on each ok() tap.
     */
    private static int servertype;
    /**
     * One text row per strength rule, 1 to 5, filled in when the server answers "2000".
     */
    @BindView(R.id.stongthLevel_tv_5)
    TextView stongthLevel_tv_5;
    @BindView(R.id.stongthLevel_tv_4)
    TextView stongthLevel_tv_4;
    @BindView(R.id.stongthLevel_tv_3)
    TextView stongthLevel_tv_3;
    @BindView(R.id.stongthLevel_tv_2)
    TextView stongthLevel_tv_2;
    @BindView(R.id.stongthLevel_tv_1)
    TextView stongthLevel_tv_1;
    /**
     * Tick icons for the same five rules, set from the strength level the server reports.
     */
    @BindView(R.id.stongthLevel_iv_5)
    ImageView stongthLevel_iv_5;
    @BindView(R.id.stongthLevel_iv_4)
    ImageView stongthLevel_iv_4;
    @BindView(R.id.stongthLevel_iv_3)
    ImageView stongthLevel_iv_3;
    @BindView(R.id.stongthLevel_iv_2)
    ImageView stongthLevel_iv_2;
    @BindView(R.id.stongthLevel_iv_1)
    ImageView stongthLevel_iv_1;
    /**
     * Row containers; the first N are made visible for a configured strength level N.
     */
    @BindView(R.id.stongthLevel1)
    LinearLayout stongthLevel1;
    @BindView(R.id.stongthLevel2)
    LinearLayout stongthLevel2;
    @BindView(R.id.stongthLevel3)
    LinearLayout stongthLevel3;
    @BindView(R.id.stongthLevel4)
    LinearLayout stongthLevel4;
    @BindView(R.id.stongthLevel5)
    LinearLayout stongthLevel5;

    /**
     * Click handler for the back button; it only closes this screen.
     */
    public void back(View view) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen and returns true so the event is consumed; other keys go
        // to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Toggles the new-password field between two input types and swaps the icon. Example: i starts
     * at 1, the first tap makes it 2 (even), which shows the closed eye; the second tap makes it
     * 3, which shows the open eye again.
     */
    public void eyedj(View v) {
        ++i;
        if (i % 2 == 0) {
            //设置背景
            eyedj.setBackgroundResource(R.mipmap.eye_close);
            newPassword.setInputType(0x00000090);
        } else {
            eyedj.setBackgroundResource(R.mipmap.eye_open);
            newPassword.setInputType(0x00000081);
        }
    }

    /**
     * Same toggle for the confirm field, driven by its own counter j, so each field keeps its own
     * state.
     */
    public void eyedj_two(View v) {
        ++j;
        if (j % 2 == 0) {
            //设置背景
            eyedjTwo.setBackgroundResource(R.mipmap.eye_close);
            confirmPassword.setInputType(0x00000090);
        } else {
            eyedjTwo.setBackgroundResource(R.mipmap.eye_open);
            confirmPassword.setInputType(0x00000081);
        }
    }

    /**
     * Handles the key response for server type 1. The fields are checked only after the key
     * arrives, so an empty or mismatched entry still costs one key request.
     */
    SubscriberOnNextListener key = new SubscriberOnNextListener<GenerateKeyResult>() {
        @Override
        public void onNext(GenerateKeyResult result) {
            // Any code other than "200" shows the server message; "+ \"\"" turns a null message
            // into the text "null" rather than passing null on.
            if (result.getCode().equals("200")) {
                // Without key data nothing can be encrypted, so this is reported as a network
                // error.
                if (StringUtils.isEmpty(result.getData())) {
                    ToastUtils.showMessage(Forgot_Password_Enter_PasswordActivity.this, R.string.net_error);
                    return;
                }
                // Both fields are compared after trim, so leading or trailing spaces are never
                // part of the password that is sent.
                if (StringUtils.isEmpty(newPassword.getText().toString().trim())) {
                    ToastUtils.showMessage(Forgot_Password_Enter_PasswordActivity.this, R.string.input_new_pwd);
                    return;
                }
                if (StringUtils.isEmpty(confirmPassword.getText().toString().trim())) {
                    ToastUtils.showMessage(Forgot_Password_Enter_PasswordActivity.this, R.string.input_new_pwd_agin);
                    return;
                }
                if (!newPassword.getText().toString().trim().equals(confirmPassword.getText().toString().trim())) {
                    ToastUtils.showMessage(Forgot_Password_Enter_PasswordActivity.this, R.string.The_two_passwords_entered_are_inconsistent);
                    return;
                }
                // Encrypts the trimmed confirm text with the key data and its reverse; for example
                // data "abcd" gives the second value "dcba".
                String encrypt = Aes.encrypt(confirmPassword.getText().toString().trim(), result.getData(), new StringBuilder(result.getData()).reverse().toString());
                ResetpasswordParam resetpasswordParam = new ResetpasswordParam();
                resetpasswordParam.setPassword(encrypt);
                // The username comes from "zh" in preferences, saved earlier in the flow; if it is
                // missing, an empty string is sent.
                resetpasswordParam.setUsername(jzMM.getString("zh", ""));
                // The answer goes to resetpassword, with a progress dialog shown while the request
                // runs.
                p.resetpasswordloading(Forgot_Password_Enter_PasswordActivity.this, new ProgressSubscriber(resetpassword, R.string.Resetting_password, Forgot_Password_Enter_PasswordActivity.this), resetpasswordParam);
            } else {
                ToastUtils.showMessage(Forgot_Password_Enter_PasswordActivity.this, result.getMessage() + "");
            }

        }

        @Override
        public void onResComplete() {

        }
    };

    /**
     * Click handler for the confirm button. The server type is read fresh on each tap, and a type
     * other than 1 or 2 does nothing.
     */
    public void ok(View view) {
        servertype = Utils.getInstance().getSERVERTYPE(Forgot_Password_Enter_PasswordActivity.this);
        if (servertype == 1) {
            // Type 1 sends no password here; the key listener does that once the key returns.
            p.generateKey(Forgot_Password_Enter_PasswordActivity.this, new ProgressSubscriber(key, R.string.Resetting_password, Forgot_Password_Enter_PasswordActivity.this));
        } else if (servertype == 2) {
            String reToken = jzMM.getString("reToken", "");
            if (reToken != null) {
                // Type 2 runs the same checks as the key listener, but before any request is made.
                if (StringUtils.isEmpty(newPassword.getText().toString().trim())) {
                    ToastUtils.showMessage(Forgot_Password_Enter_PasswordActivity.this, R.string.input_new_pwd);
                    return;
                }
                if (StringUtils.isEmpty(confirmPassword.getText().toString().trim())) {
                    ToastUtils.showMessage(Forgot_Password_Enter_PasswordActivity.this, R.string.input_new_pwd_agin);
                    return;
                }
                if (!newPassword.getText().toString().trim().equals(confirmPassword.getText().toString().trim())) {
                    ToastUtils.showMessage(Forgot_Password_Enter_PasswordActivity.this, R.string.The_two_passwords_entered_are_inconsistent);
                    return;
                }
                // 进行加密 取token的一部分加密
                String secretKey = reToken.split("-")[2];
                // The key is the third hyphen-separated part of reToken and the second value is
                // its reverse. For example, "a-b-c1d2-e" gives key "c1d2" and "2d1c". reToken
                // needs at least two hyphens, or split()[2] throws.
                String token = new StringBuilder(secretKey).reverse().toString();
                XyParamTwo resetpasswordParamTwo = new XyParamTwo();
                // "yzmtwo" is read from preferences and sent together with the token.
                resetpasswordParamTwo.setCode(jzMM.getString("yzmtwo", ""));
                resetpasswordParamTwo.setReToken(reToken);
                // Unlike type 1, this path encrypts the new-password field rather than the confirm
                // field; the two are equal after the check above.
                resetpasswordParamTwo.setPassword(Aes.encrypt1(newPassword.getText().toString().trim(), secretKey, token));
                // The answer goes to resetpasswordTwo.
                p.resetpasswordloadingTwo(Forgot_Password_Enter_PasswordActivity.this, new ProgressSubscriber(resetpasswordTwo, R.string.Resetting_password, Forgot_Password_Enter_PasswordActivity.this), resetpasswordParamTwo);
            }

        }
    }

    /**
     * Handles the type 1 reset answer. It first sends a log entry with the result code and
     * message, and only then reacts to the code.
     */
    SubscriberOnNextListener resetpassword = new SubscriberOnNextListener<ResetpasswordBean>() {
        @Override
        public void onNext(ResetpasswordBean bean) {
            PrintUserLogParam param = new PrintUserLogParam();
            param.setCode(bean.getCode());
            param.setInfo(bean.getMessages());
            // Fixed module code and names that label the log entry.
            param.setModuleCode("200300");
            param.setModuleName("个人中心");
            param.setOperation("忘记密码");
            param.setUsername(enAPPUtils.getCoreData(Forgot_Password_Enter_PasswordActivity.this).getUser_Name());
            // The log callback does nothing, so the outcome of the log call never affects the
            // reset flow.
            HttpMethods.getInstance(Forgot_Password_Enter_PasswordActivity.this).getPrintUserLog(param, new Cack<PrintUserLogBean>() {
                @Override
                public void cack(PrintUserLogBean printUserLogBean) {

                }
            });
            // On "200" the user is told of success and the login screen is opened; any other code
            // shows the server message.
            if (bean.getCode().equals("200")) {
                ToastUtils.showMessage(Forgot_Password_Enter_PasswordActivity.this, R.string.Password_reset_successfully);
                startActivity(new Intent(Forgot_Password_Enter_PasswordActivity.this, Login_Activity.class));
            } else if (bean.getCode().trim().equals("2000")) {
                ToastUtils.showMessage(Forgot_Password_Enter_PasswordActivity.this, bean.getMessages() + "");
            } else {
                ToastUtils.showMessage(Forgot_Password_Enter_PasswordActivity.this, bean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };

    SubscriberOnNextListener resetpasswordTwo = new SubscriberOnNextListener<XyBeanTwo>() {
        @Override
        public void onNext(XyBeanTwo xyBeanTwo) {
            // Handles the type 2 reset answer: "200" is success, "2000" means the password broke
            // the configured strength rules, and anything else shows the server message.
            if (xyBeanTwo.getCode().equals("200")) {
                // The error label and all rule rows are hidden before leaving, in case an earlier
                // "2000" answer had shown them.
                pwd_error.setVisibility(View.GONE);
                stongthLevel5.setVisibility(View.GONE);
                stongthLevel4.setVisibility(View.GONE);
                stongthLevel3.setVisibility(View.GONE);
                stongthLevel2.setVisibility(View.GONE);
                stongthLevel1.setVisibility(View.GONE);
                ToastEnUESUtils.show(getString(R.string.Password_reset_successfully), R.mipmap.toast_yes);
                startActivity(new Intent(Forgot_Password_Enter_PasswordActivity.this, Login_Activity.class));
                // This screen is finished so that back from the login screen does not return to
                // it.
                finish();

            } else if (xyBeanTwo.getCode().equals("2000")) {
                // The configured level (1 to 5) decides how many rule rows are shown; other values
                // show no row here.
                int passwordStongth = xyBeanTwo.getData().getPasswordConfigStongthLevel();  //配置的密码强度 1  2  3  4  5
                pwd_error.setVisibility(View.VISIBLE);
                // Rule 1 text includes the configured minimum length between two fixed strings.
                stongthLevel_tv_1.setText(getString(R.string.stongthLevel1) + " " + xyBeanTwo.getData().getPasswordConfigLength() + getString(R.string.stongthLevel1_1));
                stongthLevel_tv_2.setText(getString(R.string.stongthLevel2));
                stongthLevel_tv_3.setText(getString(R.string.stongthLevel3));
                // Rule 4 text includes the configured history size, the number of past passwords
                // it counts.
                stongthLevel_tv_4.setText(getString(R.string.stongthLevel4) + xyBeanTwo.getData().getPasswordConfigHistorySize() + getString(R.string.stongthLevel4_1));
                stongthLevel_tv_5.setText(getString(R.string.stongthLevel5));
                // Rows 1 to N are made visible for a configured level N; this branch makes rows
                // visible but never hides any.
                if (passwordStongth == 5) {
                    stongthLevel5.setVisibility(View.VISIBLE);
                    stongthLevel4.setVisibility(View.VISIBLE);
                    stongthLevel3.setVisibility(View.VISIBLE);
                    stongthLevel2.setVisibility(View.VISIBLE);
                    stongthLevel1.setVisibility(View.VISIBLE);
                } else if (passwordStongth == 4) {
                    stongthLevel4.setVisibility(View.VISIBLE);
                    stongthLevel3.setVisibility(View.VISIBLE);
                    stongthLevel2.setVisibility(View.VISIBLE);
                    stongthLevel1.setVisibility(View.VISIBLE);
                } else if (passwordStongth == 3) {
                    stongthLevel3.setVisibility(View.VISIBLE);
                    stongthLevel2.setVisibility(View.VISIBLE);
                    stongthLevel1.setVisibility(View.VISIBLE);
                } else if (passwordStongth == 2) {
                    stongthLevel2.setVisibility(View.VISIBLE);
                    stongthLevel1.setVisibility(View.VISIBLE);
                } else if (passwordStongth == 1) {
                    stongthLevel1.setVisibility(View.VISIBLE);
                }
                // For an achieved level M, rules 1 to M get password_right, rule M+1 gets
                // password_error and the rest get password_wrong. For example, M=2 gives right,
                // right, error, wrong, wrong; M=5 marks all five right. Values outside 0 to 5
                // leave the icons unchanged.
                if (xyBeanTwo.getData().getPasswordStongthLevel() == 5) { //密码强度等级
                    stongthLevel_iv_1.setImageResource(R.drawable.password_right);
                    stongthLevel_iv_2.setImageResource(R.drawable.password_right);
                    stongthLevel_iv_3.setImageResource(R.drawable.password_right);
                    stongthLevel_iv_4.setImageResource(R.drawable.password_right);
                    stongthLevel_iv_5.setImageResource(R.drawable.password_right);
                } else if (xyBeanTwo.getData().getPasswordStongthLevel() == 4) {
                    stongthLevel_iv_1.setImageResource(R.drawable.password_right);
                    stongthLevel_iv_2.setImageResource(R.drawable.password_right);
                    stongthLevel_iv_3.setImageResource(R.drawable.password_right);
                    stongthLevel_iv_4.setImageResource(R.drawable.password_right);
                    stongthLevel_iv_5.setImageResource(R.drawable.password_error);
                } else if (xyBeanTwo.getData().getPasswordStongthLevel() == 3) {
                    stongthLevel_iv_1.setImageResource(R.drawable.password_right);
                    stongthLevel_iv_2.setImageResource(R.drawable.password_right);
                    stongthLevel_iv_3.setImageResource(R.drawable.password_right);
                    stongthLevel_iv_4.setImageResource(R.drawable.password_error);
                    stongthLevel_iv_5.setImageResource(R.drawable.password_wrong);
                } else if (xyBeanTwo.getData().getPasswordStongthLevel() == 2) {
                    stongthLevel_iv_1.setImageResource(R.drawable.password_right);
                    stongthLevel_iv_2.setImageResource(R.drawable.password_right);
                    stongthLevel_iv_3.setImageResource(R.drawable.password_error);
                    stongthLevel_iv_4.setImageResource(R.drawable.password_wrong);
                    stongthLevel_iv_5.setImageResource(R.drawable.password_wrong);
                } else if (xyBeanTwo.getData().getPasswordStongthLevel() == 1) {
                    stongthLevel_iv_1.setImageResource(R.drawable.password_right);
                    stongthLevel_iv_2.setImageResource(R.drawable.password_error);
                    stongthLevel_iv_3.setImageResource(R.drawable.password_wrong);
                    stongthLevel_iv_4.setImageResource(R.drawable.password_wrong);
                    stongthLevel_iv_5.setImageResource(R.drawable.password_wrong);
                } else if (xyBeanTwo.getData().getPasswordStongthLevel() == 0) {
                    stongthLevel_iv_1.setImageResource(R.drawable.password_error);
                    stongthLevel_iv_2.setImageResource(R.drawable.password_wrong);
                    stongthLevel_iv_3.setImageResource(R.drawable.password_wrong);
                    stongthLevel_iv_4.setImageResource(R.drawable.password_wrong);
                    stongthLevel_iv_5.setImageResource(R.drawable.password_wrong);
                }
            } else {
                // For other codes the label is shown together with a toast that has the "no" icon.
                pwd_error.setVisibility(View.VISIBLE);
                ToastEnUESUtils.show(xyBeanTwo.getMessages(), R.mipmap.toast_no);
            }
        }

        @Override
        public void onResComplete() {

        }
    };

    /**
     * 强度 验证正则
     */
    public boolean isPasswordisQiang(String password) {
        // Requires at least one digit, one lowercase letter and one of !@#$%^&*, uses only digits,
        // letters and those symbols, and has a length of 8 to 30. For example, "abc123!x" matches,
        // while "Abcdefg1" fails because it has no symbol.
        String passwordPattern = "^(?=.*\\d)(?=.*[a-z])(?=.*[0-9])(?=.*[!@#$%^&*])[\\da-zA-Z!@#$%^&*]{8,30}$";
        Pattern passwordPatt = Pattern.compile(passwordPattern);

        boolean passwordMatcher = passwordPatt.matcher(password).matches();
        // On a match this sends the same type 2 request that ok() builds, with the same rule about
        // hyphens in reToken. The result is logged and returned in both cases.
        if (passwordMatcher) {
            String reToken = jzMM.getString("reToken", "");
            if (reToken != null) {
                // 进行加密 取token的一部分加密
                String secretKey = reToken.split("-")[2];
                // The second value is the reversed key, the same as in ok().
                String token = new StringBuilder(secretKey).reverse().toString();
                XyParamTwo resetpasswordParamTwo = new XyParamTwo();
                resetpasswordParamTwo.setCode(jzMM.getString("yzmtwo", ""));
                resetpasswordParamTwo.setReToken(reToken);
                resetpasswordParamTwo.setPassword(Aes.encrypt1(newPassword.getText().toString().trim(), secretKey, token)); // 进行加密
                p.resetpasswordloadingTwo(Forgot_Password_Enter_PasswordActivity.this, new ProgressSubscriber(resetpasswordTwo, R.string.Resetting_password, Forgot_Password_Enter_PasswordActivity.this), resetpasswordParamTwo);
            }
        } else {
            // On a failed match a toast is shown and no request is sent.
            ToastUtils.showMessage(Forgot_Password_Enter_PasswordActivity.this, R.string.newpassQ_8_32);
        }
        Log.i("isPassword", "isPassword: 是否密码正则匹配" + passwordMatcher);
        return passwordMatcher;
    }


    @Override
    protected void initView() {
        // The views are bound here, so every field bound with @BindView is null until initView has
        // run.
        bind = ButterKnife.bind(this);
        // Opens the same "as" preferences that earlier screens in the flow are expected to fill.
        jzMM = getSharedPreferences("as", MODE_PRIVATE);
    }

    @Override
    protected void initdata() {
        // One filter instance is shared by both fields. Each field's filters are replaced by this
        // one, so no filter set earlier on them is kept.
        EmojiInputFilter emojiInputFilter = new EmojiInputFilter();
        newPassword.setFilters(new EmojiInputFilter[]{emojiInputFilter});
        confirmPassword.setFilters(new EmojiInputFilter[]{emojiInputFilter});
        //设置背景
        eyedj.setBackgroundResource(R.mipmap.eye_open);
        // Both fields start with the same input type the eye toggles use for odd counts, matching
        // the open-eye icon.
        newPassword.setInputType(0x00000081);

        //设置背景
        eyedjTwo.setBackgroundResource(R.mipmap.eye_open);
        confirmPassword.setInputType(0x00000081);
        // Server type 1 replaces the text of the first rule row with an empty-password notice and
        // a weak-password notice.
        servertype = Utils.getInstance().getSERVERTYPE(Forgot_Password_Enter_PasswordActivity.this);
        if (servertype == 1) {
            stongthLevel_tv_1.setText(getString(R.string.pass_can_not_be_empty) + "," + getString(R.string.weak_modify_pwd_update));
        }
    }

    @Override
    protected Forgot_Password_Enter_PasswordActivityPresenter setPresenter() {
        // A new presenter is created for each activity; the base class stores it in p.
        return new Forgot_Password_Enter_PasswordActivityPresenter();
    }

    @Override
    protected void onsonDestory() {
        // Releases the ButterKnife bindings made in initView.
        bind.unbind();
    }

    @Override
    protected int initLayout() {
        // Layout that holds every view bound above.
        return R.layout.activity_forgot__password__enter__password;
    }
}
