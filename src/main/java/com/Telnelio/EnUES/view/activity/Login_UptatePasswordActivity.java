/*
 * Runs a change-password screen with three emoji-filtered fields (old, new, repeat new), each
 * paired with an eye icon that switches its text between masked and visible. Submit checks that
 * the fields are non-empty, that the two new entries match and that they differ from the old one,
 * then opens a confirm dialog. The dialog's OK button builds a request based on the server type
 * read from Utils: type 1 sends an id, an MD5-encoded old password and an Aes-encrypted new
 * password, and type 2 encrypts both passwords with a salt cut from a stored token.
 * successUpdatePassword and successUpdatePassss handle the reply beans, either moving to
 * Login_Activity on code "200" or showing rule hints and a message. Static keyboard-sequence
 * tables and regex helpers give extra password checks that also send the type-2 request.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.Aes;
import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.UserInfo;
import com.Telnelio.EnUES.model.bean.PrintUserLogBean;
import com.Telnelio.EnUES.model.bean.ShouDengUpdateBean;
import com.Telnelio.EnUES.model.bean.ShouDengUpdateParam;
import com.Telnelio.EnUES.model.bean.UpdatePassswordBean;
import com.Telnelio.EnUES.model.parameter.PrintUserLogParam;
import com.Telnelio.EnUES.model.parameter.UpdatePassswordParam;
import com.Telnelio.EnUES.model.tool.CommonUtils;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.BroadCastManager;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.model.utils.EmojiInputFilter;
import com.Telnelio.EnUES.model.utils.SecurityUtils;
import com.Telnelio.EnUES.presenter.XgPresenter;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.utils.tool.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements IHomeView.setXGPassword, so the two reply callbacks below are part of this screen's
 * contract; most fields are declared below the methods and filled by ButterKnife binding.
 */
public class Login_UptatePasswordActivity extends BaseActivityWithoutPing<XgPresenter> implements IHomeView.setXGPassword {
    @Override
    protected void initView() {
        // quickLoginPrefs must be opened before the OK button or the helper methods read
        // "shoudengtoken" and "stongLevel" from it.
        quickLoginPrefs = getSharedPreferences("as", MODE_PRIVATE);
        // The Unbinder is kept in bind so onsonDestory can release the view references.
        bind = ButterKnife.bind(this);
    }

    /**
     * Uses the ButterKnife-bound fields, so the binding in initView must already have run when
     * this is called.
     */
    @Override
    protected void initdata() {
        checkbox = getSharedPreferences("checkbox", MODE_PRIVATE);
        EmojiInputFilter emojiInputFilter = new EmojiInputFilter();
        // One filter instance is shared by all three password fields.
        pass.setFilters(new EmojiInputFilter[]{emojiInputFilter});
        pass1.setFilters(new EmojiInputFilter[]{emojiInputFilter});
        pass2.setFilters(new EmojiInputFilter[]{emojiInputFilter});
        userInfoPrefs = getSharedPreferences("jzz", MODE_PRIVATE);
        // servertype is static, so the value stored here is shared by every instance of this
        // activity; the OK handler reads it again at click time.
        servertype = Utils.getInstance().getSERVERTYPE(Login_UptatePasswordActivity.this);
        // The strong/weak prompt only appears for server type 1; row 1 is made visible and its
        // text chosen by coreData's strong-password flag.
        boolean strongPass = coreData.getStrongPass();
        if (servertype == 1) {
            stongthLevel1.setVisibility(View.VISIBLE);
            if (strongPass) {
                stongthLevel_tv_1.setText(getString(R.string.Strong_modify_pwd_prompt));
            } else {
                stongthLevel_tv_1.setText(getString(R.string.weak_modify_pwd_prompt));
            }
        }
        String name = userInfoPrefs.getString("name", "");
        String zh = userInfoPrefs.getString("zh", "");

        String email = userInfoPrefs.getString("email", "");
        String phone = userInfoPrefs.getString("Mobile", "");
        String infoRight = userInfoPrefs.getString("strategyCode", "");
        String id = userInfoPrefs.getString("id", "");

        // Each field starts masked with the open-eye icon, and the click listener flips both
        // together.
        eye.setBackgroundResource(R.mipmap.eye_open);
        pass1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                // Masking with TYPE_MASK_VARIATION (0x0ff0) keeps only the variation bits; the
                // starting type 0x81 gives 0x80, which is not 0x90 (visible password), so the
                // first click reveals the text and the second masks it again.
                if ((pass1.getInputType() & InputType.TYPE_MASK_VARIATION) != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    eye.setBackgroundResource(R.mipmap.eye_close);
                    pass1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//显示密码
                } else {
                    eye.setBackgroundResource(R.mipmap.eye_open);
                    pass1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//隐藏密码
                }
            }
        });
        eye2.setBackgroundResource(R.mipmap.eye_open);
        pass2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        eye2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                if ((pass2.getInputType() & InputType.TYPE_MASK_VARIATION) != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    eye2.setBackgroundResource(R.mipmap.eye_close);
                    pass2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//显示密码
                } else {
                    eye2.setBackgroundResource(R.mipmap.eye_open);
                    pass2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//隐藏密码
                }
            }
        });
        eyepass.setBackgroundResource(R.mipmap.eye_open);  //原密码图片事件
        pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        eyepass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                if ((pass.getInputType() & InputType.TYPE_MASK_VARIATION) != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    eyepass.setBackgroundResource(R.mipmap.eye_close);
                    pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//显示密码
                } else {
                    eyepass.setBackgroundResource(R.mipmap.eye_open);
                    pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//隐藏密码
                }
            }
        });
        // Checks run in order and stop at the first failure, so only one toast appears: old empty,
        // new empty, repeat empty, new entries differ, or old equals new.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag comes from userInfoPrefs with default false; both branches below apply
                // the same checks, so for these checks the flag leads to the same result either
                // way.
                boolean strongPass = userInfoPrefs.getBoolean("strongPass", false);
                // Text is trimmed first, so a field holding only spaces counts as empty, and the
                // trimmed values are also the ones compared and later sent.
                if (StringUtils.isEmpty(pass.getText().toString().trim())) {
                    Toast.makeText(Login_UptatePasswordActivity.this, R.string.input_old_pwd, Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isEmpty(pass1.getText().toString().trim())) {
                    Toast.makeText(Login_UptatePasswordActivity.this, R.string.input_new_pwd, Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isEmpty(pass2.getText().toString().trim())) {
                    Toast.makeText(Login_UptatePasswordActivity.this, R.string.input_new_pwd_agin, Toast.LENGTH_SHORT).show();
                } else if (strongPass) {
                    // Comparison is exact and case-sensitive on the trimmed text, so "Abc1" and
                    // "abc1" are treated as different.
                    if (!pass1.getText().toString().trim().equals(pass2.getText().toString().trim())) {
                        Toast.makeText(Login_UptatePasswordActivity.this, R.string.The_two_passwords_entered_are_inconsistent, Toast.LENGTH_SHORT).show();
                    } else if (pass.getText().toString().trim().equals(pass1.getText().toString().trim()) ||
                            pass.getText().toString().trim().equals(pass2.getText().toString().trim())) {
                        Toast.makeText(Login_UptatePasswordActivity.this, R.string.New_Old_passwd, Toast.LENGTH_SHORT).show();
                    } else {
                        // Nothing goes to the server here; the request is built only when OK is
                        // pressed in the dialog.
                        showCleanDialog();
                    }
                } else if (!strongPass) {
                    if (!pass1.getText().toString().trim().equals(pass2.getText().toString().trim())) {
                        Toast.makeText(Login_UptatePasswordActivity.this, R.string.The_two_passwords_entered_are_inconsistent, Toast.LENGTH_SHORT).show();
                    } else if (pass.getText().toString().trim().equals(pass1.getText().toString().trim()) ||
                            pass.getText().toString().trim().equals(pass2.getText().toString().trim())) {
                        Toast.makeText(Login_UptatePasswordActivity.this, R.string.New_Old_passwd, Toast.LENGTH_SHORT).show();
                    } else {
                        showCleanDialog();
                    }
                }
            }
        });

    }

    /**
     * Supplies a new XgPresenter to the base activity; the field p used for requests is not
     * declared in this class.
     */
    @Override
    protected XgPresenter setPresenter() {
        return new XgPresenter();
    }

    private Unbinder bind;

    /**
     * Releases the views bound in initView; the Unbinder from onCreate is not kept, so only this
     * one is unbound.
     */
    @Override
    protected void onsonDestory() {
        bind.unbind();

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_login__uptate_password;
    }

    /**
     * Takes a View so it fits a layout onClick handler; it closes the screen without sending
     * anything.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Replaced with a new dialog on every showCleanDialog call, so it always points at the most
     * recent one.
     */
    private CustomerDialog cleanDialog;
    @BindView(R.id.oldpass)
    EditText pass;
    @BindView(R.id.newpass)
    EditText pass1;
    @BindView(R.id.newpassssd)
    EditText pass2;
    @BindView(R.id.bt_submit_uppass)
    Button submitButton;
    @BindView(R.id.eyedj1_pass2)
    ImageView eye;
    @BindView(R.id.eyedj1_pass3)
    ImageView eye2;



    @BindView(R.id.eyedj1_pass)
    ImageView eyepass;

    /**
     * Opened as "jzz" in initdata; the submit handler reads "strongPass" from it and the type-1
     * request reads "id".
     */
    private SharedPreferences userInfoPrefs;
    /**
     * Opened as "checkbox"; after a successful change the trimmed new password is written to it
     * under "password".
     */
    private SharedPreferences checkbox;
    private String data;
    private String encrypt;
    String passwordLength;
    int count = 1;
    private Toast toast;

    /**
     * Sends a log record for every reply, success or not, then branches on the reply code.
     */
    @Override
    public void successUpdatePassword(UpdatePassswordBean updatePassswordBean) {
        final PrintUserLogParam printUserLogParam = new PrintUserLogParam();
        printUserLogParam.setCode(updatePassswordBean.getCode());
        printUserLogParam.setInfo(updatePassswordBean.getMessages());
        printUserLogParam.setModuleCode("200300");
        printUserLogParam.setModuleName("个人中心");
        printUserLogParam.setOperation("修改密码");
        printUserLogParam.setUsername(enAPPUtils.getCoreData(this).getUser_Name());
        // The log callback is empty, so the outcome of this logging call does not change what the
        // screen does next.
        HttpMethods.getInstance(this).getPrintUserLog(printUserLogParam, new Cack<PrintUserLogBean>() {
            @Override
            public void cack(PrintUserLogBean printUserLogBean) {

            }
        });
        // The code is compared as a string, so only the exact text "200" counts as success.
        if (updatePassswordBean.getCode().equals("200")) {
            // commit() writes synchronously, so the new password is stored before the broadcast
            // and the move to the login screen.
            checkbox.edit().putString("password", pass1.getText().toString().trim()).commit();
            Intent intent = new Intent();
            ToastUtils.showMessage(this, R.string.modify_success);
            intent.setAction("updatePasssword");
            BroadCastManager.getInstance().sendBroadCast(this, intent);
            UserInfo userInfo = new UserInfo();
            // Passes a freshly built UserInfo to CommonUtils.setTouchInfo before going back to
            // login.
            CommonUtils.setTouchInfo(this, userInfo);
            Intent i = new Intent(Login_UptatePasswordActivity.this, Login_Activity.class);

            startActivity(i);
            // finish() after startActivity removes this screen, so Back from the login screen does
            // not return here.
            finish();

        } else {

            // Any other code leaves the user on this screen and shows the server's message text.
            Toast.makeText(this, updatePassswordBean.getMessages(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Handles three outcomes: "200" behaves like the success path of successUpdatePassword, "2000"
     * shows which password rules were met, and anything else shows the server message.
     */
    @Override
    public void successUpdatePassss(ShouDengUpdateBean updateBean) {
        if (updateBean.getCode().equals("200")) {
            // All five rule rows and the error label are hidden first, so hints from an earlier
            // "2000" reply do not stay on screen after success.
            pwd_error.setVisibility(View.GONE);
            stongthLevel5.setVisibility(View.GONE);
            stongthLevel4.setVisibility(View.GONE);
            stongthLevel3.setVisibility(View.GONE);
            stongthLevel2.setVisibility(View.GONE);
            stongthLevel1.setVisibility(View.GONE);

            checkbox.edit().putString("password", pass1.getText().toString().trim()).commit();
            Intent intent = new Intent();
            ToastUtils.showMessage(this, R.string.modify_success);
            intent.setAction("updatePasssword");
            BroadCastManager.getInstance().sendBroadCast(this, intent);
            UserInfo userInfo = new UserInfo();
            CommonUtils.setTouchInfo(this, userInfo);
            Intent i = new Intent(Login_UptatePasswordActivity.this, Login_Activity.class);
            startActivity(i);
            finish();

        } else if (updateBean.getCode().equals("2000")) {
            // The config level sets how many rule rows are shown, starting from row 1; for example
            // level 3 shows rows 1 to 3, and a level outside 1 to 5 shows no extra rows.
            final int stongthLevel = updateBean.getData().getPasswordConfigStongthLevel();//等级
            pwd_error.setVisibility(View.VISIBLE);

            // Row 1 includes the configured minimum length and row 4 the configured history size;
            // the other rows use fixed strings.
            stongthLevel_tv_1.setText(getString(R.string.stongthLevel1) + " " + updateBean.getData().getPasswordConfigLength() + getString(R.string.stongthLevel1_1));
            stongthLevel_tv_2.setText(getString(R.string.stongthLevel2));
            stongthLevel_tv_3.setText(getString(R.string.stongthLevel3));
            stongthLevel_tv_4.setText(getString(R.string.stongthLevel4) + updateBean.getData().getPasswordConfigHistorySize() + getString(R.string.stongthLevel4_1));
            stongthLevel_tv_5.setText(getString(R.string.stongthLevel5));

            if (stongthLevel == 5) {
                stongthLevel5.setVisibility(View.VISIBLE);
                stongthLevel4.setVisibility(View.VISIBLE);
                stongthLevel3.setVisibility(View.VISIBLE);
                stongthLevel2.setVisibility(View.VISIBLE);
                stongthLevel1.setVisibility(View.VISIBLE);
            } else if (stongthLevel == 4) {
                stongthLevel4.setVisibility(View.VISIBLE);
                stongthLevel3.setVisibility(View.VISIBLE);
                stongthLevel2.setVisibility(View.VISIBLE);
                stongthLevel1.setVisibility(View.VISIBLE);
            } else if (stongthLevel == 3) {
                stongthLevel3.setVisibility(View.VISIBLE);
                stongthLevel2.setVisibility(View.VISIBLE);
                stongthLevel1.setVisibility(View.VISIBLE);
            } else if (stongthLevel == 2) {
                stongthLevel2.setVisibility(View.VISIBLE);
                stongthLevel1.setVisibility(View.VISIBLE);
            } else if (stongthLevel == 1) {
                stongthLevel1.setVisibility(View.VISIBLE);
            }


            // The password's own level N marks rows 1 to N as right, row N+1 as error and the rest
            // as wrong; for example 2 gives right, right, error, wrong, wrong, and 5 marks all
            // five right.
            if (updateBean.getData().getPasswordStongthLevel() == 5) {
                stongthLevel_iv_1.setImageResource(R.drawable.password_right);
                stongthLevel_iv_2.setImageResource(R.drawable.password_right);
                stongthLevel_iv_3.setImageResource(R.drawable.password_right);
                stongthLevel_iv_4.setImageResource(R.drawable.password_right);
                stongthLevel_iv_5.setImageResource(R.drawable.password_right);
            } else if (updateBean.getData().getPasswordStongthLevel() == 4) {
                stongthLevel_iv_1.setImageResource(R.drawable.password_right);
                stongthLevel_iv_2.setImageResource(R.drawable.password_right);
                stongthLevel_iv_3.setImageResource(R.drawable.password_right);
                stongthLevel_iv_4.setImageResource(R.drawable.password_right);
                stongthLevel_iv_5.setImageResource(R.drawable.password_error);
            } else if (updateBean.getData().getPasswordStongthLevel() == 3) {
                stongthLevel_iv_1.setImageResource(R.drawable.password_right);
                stongthLevel_iv_2.setImageResource(R.drawable.password_right);
                stongthLevel_iv_3.setImageResource(R.drawable.password_right);
                stongthLevel_iv_4.setImageResource(R.drawable.password_error);
                stongthLevel_iv_5.setImageResource(R.drawable.password_wrong);
            } else if (updateBean.getData().getPasswordStongthLevel() == 2) {
                stongthLevel_iv_1.setImageResource(R.drawable.password_right);
                stongthLevel_iv_2.setImageResource(R.drawable.password_right);
                stongthLevel_iv_3.setImageResource(R.drawable.password_error);
                stongthLevel_iv_4.setImageResource(R.drawable.password_wrong);
                stongthLevel_iv_5.setImageResource(R.drawable.password_wrong);
            } else if (updateBean.getData().getPasswordStongthLevel() == 1) {
                stongthLevel_iv_1.setImageResource(R.drawable.password_right);
                stongthLevel_iv_2.setImageResource(R.drawable.password_error);
                stongthLevel_iv_3.setImageResource(R.drawable.password_wrong);
                stongthLevel_iv_4.setImageResource(R.drawable.password_wrong);
                stongthLevel_iv_5.setImageResource(R.drawable.password_wrong);
            } else if (updateBean.getData().getPasswordStongthLevel() == 0) {
                stongthLevel_iv_1.setImageResource(R.drawable.password_error);
                stongthLevel_iv_2.setImageResource(R.drawable.password_wrong);
                stongthLevel_iv_3.setImageResource(R.drawable.password_wrong);
                stongthLevel_iv_4.setImageResource(R.drawable.password_wrong);
                stongthLevel_iv_5.setImageResource(R.drawable.password_wrong);
            }

        } else {
            // Shows the error label without changing the rule rows, so rows from an earlier "2000"
            // reply stay visible.
            pwd_error.setVisibility(View.VISIBLE);
            Toast.makeText(this, updateBean.getMessages(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen and returns true so the key is consumed; other keys go to the
        // default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;

            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * The dialog cannot be cancelled by Back or an outside tap, so it closes only through OK, No,
     * or the error path inside OK.
     */
    private void showCleanDialog() {
        cleanDialog = new CustomerDialog(
                Login_UptatePasswordActivity.this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setCancelable(false);

        // The views are looked up in the dialog's own layout, so they exist only after show() has
        // inflated it.
        TextView txt = cleanDialog.findViewById(R.id.titlename);
        txt.setText(R.string.Confirm_the_changes);

        Button ok = cleanDialog.findViewById(R.id.ok);
        Button no = cleanDialog.findViewById(R.id.no);


        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                servertype = Utils.getInstance().getSERVERTYPE(Login_UptatePasswordActivity.this);
                if (1 == servertype) {

                    // The Aes call receives datakey and its reversed copy as its two extra
                    // arguments; for example "abcd" gives "dcba".
                    String datakey = saveData.getString("datakey", "");
                    String stringBuilder = new StringBuilder(datakey).reverse().toString();

                    try {
                        encrypt = Aes.encrypt(pass1.getText().toString().trim(), datakey, stringBuilder);
                    } catch (Exception e) {
                        e.printStackTrace();
                        cleanDialog.dismiss();
                        return;
                    }
                    //参数 请求结果回调
                    UpdatePassswordParam updatePassswordParam = new UpdatePassswordParam();
                    // The old password goes through SecurityUtils.upperCaseMd5Encode, while the
                    // new one uses the Aes result stored in encrypt.
                    updatePassswordParam.setId(userInfoPrefs.getString("id", ""));
                    //原密码
                    updatePassswordParam.setOldPassword(SecurityUtils.upperCaseMd5Encode(pass.getText().toString().trim()));
                    //新密码
                    updatePassswordParam.setPassword(encrypt);
                    // Passes the parameter object and this activity to p; the fields must not be
                    // cleared before this call because they are read just above.
                    p.setupdataPassword(updatePassswordParam, Login_UptatePasswordActivity.this);
                } else if (2 == servertype) {
                    pass1.getText().toString().trim();
                    Log.i("aaa", "onClick: "+quickLoginPrefs.getString("stongLevel",""));
                    String datakeyTwo = quickLoginPrefs.getString("shoudengtoken", "");
                    Log.i("isPassword", "datakeyTwo: " + (datakeyTwo != null && !datakeyTwo.isEmpty()));
                    // The token must split into at least three dash-separated parts; the third
                    // part is the salt, so "a-b-c1d2" gives salt "c1d2" and reversed salt "2d1c".
                    if (datakeyTwo != null && datakeyTwo.split("-").length > 2) {
                        String[] split = datakeyTwo.split("-");
                        String stringSalt = split[2];
                        String reverseSalt = new StringBuilder(stringSalt).reverse().toString();
                        // Old and new passwords are both encrypted with the same salt pair, unlike
                        // the type-1 branch, which encodes the old password with MD5.
                        String oldPwd = Aes.encrypt1(pass.getText().toString().trim(), stringSalt, reverseSalt);

                        ShouDengUpdateParam shouDengUpdateParam = new ShouDengUpdateParam();
                        shouDengUpdateParam.setOldPwd(oldPwd);
                        shouDengUpdateParam.setNewPwd(Aes.encrypt1(pass1.getText().toString().trim(), stringSalt, reverseSalt));
                        p.setupdataPassTwo(shouDengUpdateParam,Login_UptatePasswordActivity.this);
                    }
                }
                // The dialog closes after any branch, including a server type other than 1 or 2 or
                // a token with fewer than three parts, where no request is sent.
                cleanDialog.dismiss();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                cleanDialog.dismiss();
            }
        });

    }

    /**
     * Builds the same type-2 request as the dialog's OK button, but it reads split[2] without a
     * length check, so the stored token must have at least three dash-separated parts.
     */
    public void UpdatePassword() {
        String datakeyTwo = quickLoginPrefs.getString("shoudengtoken", "");
        if (datakeyTwo != null) {
            String[] split = datakeyTwo.split("-");
            String stringSalt = split[2];
            String reverseSalt = new StringBuilder(stringSalt).reverse().toString();
            String oldPwd = Aes.encrypt1(pass.getText().toString().trim(), stringSalt, reverseSalt);

            ShouDengUpdateParam shouDengUpdateParam = new ShouDengUpdateParam();
            shouDengUpdateParam.setOldPwd(oldPwd);
            shouDengUpdateParam.setNewPwd(Aes.encrypt1(pass1.getText().toString().trim(), stringSalt, reverseSalt));
            p.setupdataPassTwo(shouDengUpdateParam, Login_UptatePasswordActivity.this);
        }
    }

    /**
     * Requires both a lowercase and an uppercase letter, at least a digit by the first
     * alternative, and a total of 8 to 30 characters from letters, digits, '|' and !@#$%^&*;
     * "Abcdefg1" matches, while "abcdefg1" fails for lack of an uppercase letter.
     */
    public boolean isPasswordisQiang(String content, int stongthLevel) {
        String regex = "^(?=.*\\d|(!@#$%^&*))(?=.*[a-z])(?=.*[A-Z])[\\da-zA-Z|!@#$%^&*]{8,30}$";

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(content);
        boolean isMatch = matcher.matches();

        // A match sends the type-2 request at once, so callers get a network call as a side effect
        // and not just a yes/no answer.
        if (isMatch) {
            String datakeyTwo = quickLoginPrefs.getString("shoudengtoken", "");
            if (datakeyTwo != null) {
                String[] split = datakeyTwo.split("-");
                String stringSalt = split[2];
                String reverseSalt = new StringBuilder(stringSalt).reverse().toString();
                String oldPwd = Aes.encrypt1(pass.getText().toString().trim(), stringSalt, reverseSalt);

                ShouDengUpdateParam shouDengUpdateParam = new ShouDengUpdateParam();
                shouDengUpdateParam.setOldPwd(oldPwd);
                shouDengUpdateParam.setNewPwd(Aes.encrypt1(pass1.getText().toString().trim(), stringSalt, reverseSalt));
                p.setupdataPassTwo(shouDengUpdateParam, Login_UptatePasswordActivity.this);
            }


        } else {
            // Level 1 shows the short hint; any other level adds passwordLength between the two
            // length strings.
            if (stongthLevel == 1) {
                ToastUtils.showMessage(Login_UptatePasswordActivity.this, getString(R.string.pass_can_not_be_empty) + "," + getString(R.string.weak_modify_pwd_update_login) + "," + getString(R.string.newpassQ_8_32) + "不含（!@#$%^&*）之外字符");
            } else {
                ToastUtils.showMessage(Login_UptatePasswordActivity.this, getString(R.string.pass_can_not_be_empty) + "," + getString(R.string.pwd_update_login_length) + passwordLength + getString(R.string.pwd_update_login_Characters) + "," + getString(R.string.newpassQ_8_32) + "不含（!@#$%^&*）之外字符");
            }
        }
        Log.i("isPassword", "isPassword: 是否密码正则匹配" + isMatch);
        return isMatch;
    }

    /**
     * Runs two regexes: the first is the same as in isPasswordisQiang, and the second also demands
     * a digit and a symbol from !@#$%^&* and drops '|'.
     */
    public boolean isPasswordisQiangTwo(String content, int stongthLevel) {
        String regex = "^(?=.*\\d|(!@#$%^&*))(?=.*[a-z])(?=.*[A-Z])[\\da-zA-Z|!@#$%^&*]{8,30}$";

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(content);
        boolean isMatch = matcher.matches();

        if (isMatch) {
            String regex1 = "^(?=.*\\d)(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9])(?=.*[!@#$%^&*])[\\da-zA-Z!@#$%^&*]{8,30}$";
            Pattern pattern1 = Pattern.compile(regex1);
            Matcher matcher1 = pattern1.matcher(content);
            boolean matches = matcher1.matches();
            // "Abcdefg1" passes the first regex but fails this one, so no request and no toast
            // follow, yet the method still returns true; "Abcdefg1!" passes both and sends the
            // request.
            if (matches) {

                String datakeyTwo = quickLoginPrefs.getString("shoudengtoken", "");

                Log.i("isPassword", "datakeyTwo: " + (datakeyTwo != null && !datakeyTwo.isEmpty()));
                if (datakeyTwo != null) {
                    String[] split = datakeyTwo.split("-");
                    String stringSalt = split[2];
                    String reverseSalt = new StringBuilder(stringSalt).reverse().toString();
                    String oldPwd = Aes.encrypt1(pass.getText().toString().trim(), stringSalt, reverseSalt);

                    ShouDengUpdateParam shouDengUpdateParam = new ShouDengUpdateParam();
                    shouDengUpdateParam.setOldPwd(oldPwd);
                    shouDengUpdateParam.setNewPwd(Aes.encrypt1(pass1.getText().toString().trim(), stringSalt, reverseSalt));
                    p.setupdataPassTwo(shouDengUpdateParam, Login_UptatePasswordActivity.this);
                }
            }


        } else {
            if (stongthLevel == 1) {
                ToastUtils.showMessage(Login_UptatePasswordActivity.this, getString(R.string.pass_can_not_be_empty) + "," + getString(R.string.weak_modify_pwd_update_login) + "," + getString(R.string.newpassQ_8_32) + "（!@#$%^&*）");
            } else {
                ToastUtils.showMessage(Login_UptatePasswordActivity.this, getString(R.string.pass_can_not_be_empty) + "," + getString(R.string.pwd_update_login_length) + passwordLength + getString(R.string.pwd_update_login_Characters) + "," + getString(R.string.newpassQ_8_32) + "（!@#$%^&*）");
            }
        }
        return isMatch;
    }

    /**
     * The shifted key layout used to detect runs of three keys; the rows have 12, 13, 11 and 10
     * entries, and the letter rows match the plain table.
     */
    private static final char[][] shiftKeyboardRows = {
            {'!', '@', '#', '$', '%', '^', '&', '*', '(', ')', '_', '+'},
            {'q', 'w', 'e', 'r', 't', 'y', 'u', 'i', 'o', 'p', '{', '}', '|'},
            {'a', 's', 'd', 'f', 'g', 'h', 'j', 'k', 'l', ':', '"'},
            {'z', 'x', 'c', 'v', 'b', 'n', 'm', '<', '>', '?'}
    };

    /**
     * The same layout without shift, so runs like "123" or "qaz" are found as well as "!@#".
     */
    private static final char[][] plainKeyboardRows = {
            {'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '-', '='},
            {'q', 'w', 'e', 'r', 't', 'y', 'u', 'i', 'o', 'p', '{', '}', '\\'},
            {'a', 's', 'd', 'f', 'g', 'h', 'j', 'k', 'l', ';', '\''},
            {'z', 'x', 'c', 'v', 'b', 'n', 'm', ',', '.', '/'}
    };

    /**
     * 检查是否包含键盘上水平或垂直连续的三个字符，如qwe、ghj
     *
     * @param content
     * @return 包含则返回false，否则返回true
     */
    public static boolean testContinuousLetter(String content) {
        // Both layouts are checked, and the content is lowercased before each contains test, so
        // "QWE" is rejected the same as "qwe".
        char[][][] keyboard = {shiftKeyboardRows, plainKeyboardRows};
        for (char[][] rows : keyboard) {
            // 水平检查
            for (int i = 0; i < rows.length; ++i) {
                // A row of length L gives L-2 windows; the 12-key first row gives 10, from "123"
                // to "90-".
                for (int j = 0; j <= rows[i].length - 3; ++j) {
                    StringBuilder sb = new StringBuilder();
                    for (int k = j; k < j + 3; ++k) {//每隔3个顺序取字符
                        sb.append(rows[i][k]);
                    }
                    String str = sb.toString().toLowerCase();
                    // The reversed run is tested too, so "ewq" fails the same as "qwe".
                    String reverseStr = StringUtils.reverse(str).toLowerCase();//反向为水平反向连续
                    if (content.toLowerCase().contains(str) || content.toLowerCase().contains(reverseStr)) {
                        // 连续键盘字符出现返回false
                        return false;
                    }
                }
            }

            // 垂直检查
            for (int i = 0; i < rows[3].length; ++i) {
                for (int j = 0; j < 2; ++j) {
                    StringBuilder sb = new StringBuilder();
                    for (int k = j; k < j + 3; ++k) {
                        sb.append(rows[k][i]);
                    }
                    String str = sb.toString().toLowerCase();
                    String reverseStr = StringUtils.reverse(str).toLowerCase();
                    if (content.toLowerCase().contains(str) || content.toLowerCase().contains(reverseStr)) {
                        return false;
                    }
                }
            }
        }
        // True means no run was found; an empty string also returns true because contains never
        // matches a three-character run inside it.
        return true;
    }


    /**
     * Uses the keyboard-run check in place of a regex: with no run it sends the type-2 request,
     * and with a run it shows a toast that adds the extra rule string.
     */
    public boolean isPasswordisQiangThree(String content, int stongthLevel) {
        boolean matchPassword = testContinuousLetter(content);

        if (matchPassword) {
            String datakeyTwo = quickLoginPrefs.getString("shoudengtoken", "");
            if (datakeyTwo != null) {
                String[] split = datakeyTwo.split("-");
                String stringSalt = split[2];
                String reverseSalt = new StringBuilder(stringSalt).reverse().toString();
                String oldPwd = Aes.encrypt1(pass.getText().toString().trim(), stringSalt, reverseSalt);

                ShouDengUpdateParam shouDengUpdateParam = new ShouDengUpdateParam();
                shouDengUpdateParam.setOldPwd(oldPwd);
                shouDengUpdateParam.setNewPwd(Aes.encrypt1(pass1.getText().toString().trim(), stringSalt, reverseSalt));
                p.setupdataPassTwo(shouDengUpdateParam, Login_UptatePasswordActivity.this);
            }
        } else {
            if (stongthLevel == 1) {
                ToastUtils.showMessage(Login_UptatePasswordActivity.this, getString(R.string.pass_can_not_be_empty) + "," + getString(R.string.weak_modify_pwd_update_login) + "," + getString(R.string.newpassQ_8_32) + "（!@#$%^&*）," + getString(R.string.newpass_Aa_8_32_two_login));
            } else {
                ToastUtils.showMessage(Login_UptatePasswordActivity.this, getString(R.string.pass_can_not_be_empty) + "," + getString(R.string.pwd_update_login_length) + passwordLength + getString(R.string.pwd_update_login_Characters) + "," + getString(R.string.newpassQ_8_32) + "（!@#$%^&*）," + getString(R.string.newpass_Aa_8_32_two_login));
            }
        }

        Log.i("isPassword", "isPassword: 是否密码正则匹配" + matchPassword);
        return matchPassword;
    }


    /**
     * Accepts 6 to 32 characters from word characters (letters, digits, underscore) and the listed
     * symbols; "abc12" fails on length and "abc123" passes. It has no side effect apart from the
     * log line.
     */
    public boolean isPasswordisRuo(String content) {
        String regex = "^[\\w\\d!@#$%^&*()_\\-+=~`<>?!\\|/]{6,32}$";

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(content);
        boolean isMatch = matcher.matches();
        Log.i("isPassword", "isPassword: 是否密码正则匹配" + isMatch);
        return isMatch;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the views a second time after the base onCreate; the returned Unbinder is not
        // stored, so only the one saved in initView is released.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Same toggle logic as the eye2 listener in initdata, with a View parameter so it fits a
     * layout onClick handler.
     */
    public void eyedj3_eye2(View view) {
        count++;
        if ((pass2.getInputType() & InputType.TYPE_MASK_VARIATION) != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            eye2.setBackgroundResource(R.mipmap.eye_close);
            pass2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//显示密码
        } else {
            eye2.setBackgroundResource(R.mipmap.eye_open);
            pass2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//隐藏密码
        }
    }

    /**
     * Same toggle as the eye listener for the first new-password field.
     */
    public void eyedj2_eye(View view) {
        count++;
        if ((pass1.getInputType() & InputType.TYPE_MASK_VARIATION) != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            eye.setBackgroundResource(R.mipmap.eye_close);
            pass1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//显示密码
        } else {
            eye.setBackgroundResource(R.mipmap.eye_open);
            pass1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//隐藏密码
        }
    }

    /**
     * Same toggle as the eyepass listener for the old-password field.
     */
    public void eyedj1_eyepass(View view) {
        count++;
        if ((pass.getInputType() & InputType.TYPE_MASK_VARIATION) != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            eyepass.setBackgroundResource(R.mipmap.eye_close);
            pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//显示密码
        } else {
            eyepass.setBackgroundResource(R.mipmap.eye_open);
            pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//隐藏密码
        }
    }

    /**
     * Opened as "as" in initView; every type-2 path reads "shoudengtoken" from it to get the salt.
     */
    private SharedPreferences quickLoginPrefs;
    /**
     * Static, so the last value read by any instance of this activity is what the next reader sees
     * until it is read again.
     */
    private static int servertype;
    /**
     * Rule rows 1 to 5 are shown cumulatively by successUpdatePassss, and row 1 is also used for
     * the type-1 prompt set in initdata.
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
    @BindView(R.id.pwd_error)
    TextView pwd_error;
    /**
     * The text views hold the rule descriptions written when a "2000" reply arrives, plus row 1's
     * strong or weak prompt from initdata.
     */
    @BindView(R.id.stongthLevel_tv_1)
    TextView stongthLevel_tv_1;
    @BindView(R.id.stongthLevel_tv_2)
    TextView stongthLevel_tv_2;
    @BindView(R.id.stongthLevel_tv_3)
    TextView stongthLevel_tv_3;
    @BindView(R.id.stongthLevel_tv_4)
    TextView stongthLevel_tv_4;
    @BindView(R.id.stongthLevel_tv_5)
    TextView stongthLevel_tv_5;
    /**
     * The icon views show right, error or wrong per rule, chosen from the password level in a
     * "2000" reply.
     */
    @BindView(R.id.stongthLevel_iv_1)
    ImageView stongthLevel_iv_1;
    @BindView(R.id.stongthLevel_iv_2)
    ImageView stongthLevel_iv_2;
    @BindView(R.id.stongthLevel_iv_3)
    ImageView stongthLevel_iv_3;
    @BindView(R.id.stongthLevel_iv_4)
    ImageView stongthLevel_iv_4;
    @BindView(R.id.stongthLevel_iv_5)
    ImageView stongthLevel_iv_5;
}
