/*
 * Runs the password-change screen, with three text fields for the current password, the new
 * password and its confirmation; each field has an eye icon that toggles masking. The confirm
 * handler checks the fields in a fixed order and then branches on the server type from Utils: type
 * 1 also enforces an 8–32 length and opens showCleanDialog, and type 2 opens showCleanDialog2.
 * Each dialog's OK button builds a parameter object holding the passwords run through Aes or
 * SecurityUtils and hands it to p. Replies come back through the two setUpdatePassword callbacks.
 * On code "200" both callbacks stop the tunnel, wipe stored login state and databases, and restart
 * at Login_Activity.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputFilter;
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.greendao.DaoMaster;
import com.Telnelio.EnUES.model.Aes;
import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.UserInfo;
import com.Telnelio.EnUES.model.bean.PrintUserLogBean;
import com.Telnelio.EnUES.model.bean.UpdatePassswordBean;
import com.Telnelio.EnUES.model.bean.UpdatePasswordBean;
import com.Telnelio.EnUES.model.bean.UpdatePasswordParam;
import com.Telnelio.EnUES.model.parameter.PrintUserLogParam;
import com.Telnelio.EnUES.model.parameter.UpdatePassswordParam;
import com.Telnelio.EnUES.model.tool.ActivityManagerUtils;
import com.Telnelio.EnUES.model.tool.CommonUtils;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.model.utils.EditSPUtils;
import com.Telnelio.EnUES.model.utils.EmojiInputFilter;
import com.Telnelio.EnUES.model.utils.SecurityUtils;
import com.Telnelio.EnUES.model.utils.ToastEnUESUtils;
import com.Telnelio.EnUES.presenter.UpdatePasswordPresenter;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.prenser.EnSDK;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements IHomeView.setUpdatePassword, so both reply callbacks, successUpdatePass and
 * successUpdatePassword, are delivered to this activity.
 */
public class XgPassWordActivity extends BaseActivityWithoutPing<UpdatePasswordPresenter> implements IHomeView.setUpdatePassword {


    /**
     * Current-password field; the confirm handler's first emptiness check reads it, and its
     * trimmed text is sent as the old password.
     */
    @BindView(R.id.old_pass)
    EditText pass;
    /**
     * New-password field; its trimmed text is the value that gets encrypted and sent as the new
     * password.
     */
    @BindView(R.id.new_pass)
    EditText pass1;
    /**
     * Confirmation field; it must equal pass1 after trimming before any request is built.
     */
    @BindView(R.id.agrin_new_pass)
    EditText pass2;
    /**
     * Toggle icon for pass1; it shows eye_close while the text is visible and eye_open while it is
     * masked.
     */
    @BindView(R.id.easerppql1)
    ImageView eye;
    /**
     * Toggle icon for pass2, with the same icon convention as eye.
     */
    @BindView(R.id.easerppql)
    ImageView eye2;
    /**
     * Toggle icon for pass, with the same icon convention as eye.
     */
    @BindView(R.id.easepppsd)
    ImageView eyepass;
    @BindView(R.id.confirm)
    Button confirmButton;
    /**
     * Made visible on every non-"200" reply in successUpdatePass and never hidden again in this
     * class.
     */
    @BindView(R.id.Air_accelerator_grid)
    TextView pwd_error;
    /**
     * One of five rule rows that successUpdatePass reveals up to the configured strength level;
     * code here only ever sets them to VISIBLE.
     */
    @BindView(R.id.stongthLevel1)
    LinearLayout stongthLevel1;
    @BindView(R.id.stongthLevel_tv_1)
    TextView stongthLevel_tv_1;
    @BindView(R.id.stongthLevel2)
    LinearLayout stongthLevel2;
    @BindView(R.id.stongthLevel_tv_2)
    TextView stongthLevel_tv_2;
    @BindView(R.id.stongthLevel3)
    LinearLayout stongthLevel3;
    @BindView(R.id.stongthLevel_tv_3)
    TextView stongthLevel_tv_3;
    @BindView(R.id.stongthLevel4)
    LinearLayout stongthLevel4;
    @BindView(R.id.stongthLevel_tv_4)
    TextView stongthLevel_tv_4;
    @BindView(R.id.stongthLevel5)
    LinearLayout stongthLevel5;
    @BindView(R.id.stongthLevel_tv_5)
    TextView stongthLevel_tv_5;
    /**
     * Per-rule status icon, set to password_right, password_error or password_wrong from the
     * actual strength level in a "2000" reply.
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
    int i = 1;
    /**
     * Holds the ButterKnife binding made in initView so that onsonDestory can release it.
     */
    private Unbinder bind;
    /**
     * Holds the most recently built confirmation dialog; each showCleanDialog or showCleanDialog2
     * call replaces it, and the OK and cancel handlers dismiss it through this field.
     */
    private CustomerDialog cleanDialog;
    private String oldpass;
    private String encrypt;
    /**
     * Private preferences file opened in initView; successUpdatePass passes it to
     * EditSPUtils.search with four keys.
     */
    private SharedPreferences cachePrefs;

    @Override
    protected int initLayout() {
        return R.layout.activity_xg_pass_word;
    }

    @Override
    protected void initView() {
        // Passes this activity to enAPPUtils.setWindowManager before the views are bound.
        enAPPUtils.setWindowManager(this);
        // Binds the @BindView fields; the returned Unbinder is released in onsonDestory, and the
        // bound views must not be used after that.
        bind = ButterKnife.bind(this);
        cachePrefs = getSharedPreferences("as", Context.MODE_PRIVATE);

    }

    @Override
    protected void initdata() {
        // Reads strongPass only to choose the prompt text for the first rule row, and only when
        // the server type is 1.
        final boolean strongPass = coreData.getStrongPass();
        if (1 == Utils.getInstance().getSERVERTYPE(this)) {
            if (strongPass) {
                stongthLevel_tv_1.setText(getString(R.string.Strong_modify_pwd_prompt));
            } else {
                stongthLevel_tv_1.setText(getString(R.string.weak_modify_pwd_prompt));
            }
        }
        // A single filter instance is shared by all three fields; setFilters replaces each field's
        // whole filter array, so any filters set elsewhere are dropped.
        EmojiInputFilter emojiInputFilter = new EmojiInputFilter();
        pass.setFilters(new InputFilter[]{emojiInputFilter});
        pass1.setFilters(new InputFilter[]{emojiInputFilter});
        pass2.setFilters(new InputFilter[]{emojiInputFilter});
        // Each field starts masked with the eye_open icon. The click handler masks with
        // TYPE_MASK_VARIATION so the class bit does not affect the comparison: TEXT|PASSWORD is
        // 0x81, which masks to 0x80 and differs from VISIBLE_PASSWORD (0x90), so the first tap
        // reveals the text.
        eye.setBackgroundResource(R.mipmap.eye_open);
        pass1.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((pass1.getInputType() & InputType.TYPE_MASK_VARIATION) != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    eye.setBackgroundResource(R.mipmap.eye_close);
                    pass1.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    eye.setBackgroundResource(R.mipmap.eye_open);
                    pass1.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
            }
        });
        // Same masked start and toggle rule as pass1, applied to the confirmation field.
        eye2.setBackgroundResource(R.mipmap.eye_open);
        pass2.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        eye2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((pass2.getInputType() & InputType.TYPE_MASK_VARIATION) != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    eye2.setBackgroundResource(R.mipmap.eye_close);
                    pass2.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    eye2.setBackgroundResource(R.mipmap.eye_open);
                    pass2.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
            }
        });
        // Same masked start and toggle rule, applied to the current-password field.
        eyepass.setBackgroundResource(R.mipmap.eye_open);
        pass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        eyepass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((pass.getInputType() & InputType.TYPE_MASK_VARIATION) != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    eyepass.setBackgroundResource(R.mipmap.eye_close);
                    pass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    eyepass.setBackgroundResource(R.mipmap.eye_open);
                    pass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
            }
        });

        // Checks run in order, and the first failure shows its toast and stops: each field must be
        // non-empty, the two new entries must match, the new password must differ from the current
        // one, and then the server-type branch runs.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // strongPass is read again at click time rather than reusing the value read in
                // initdata.
                final boolean strongPass = coreData.getStrongPass();
                // Text is trimmed before the check, so a field that holds only spaces counts as
                // empty.
                if (StringUtils.isEmpty(pass.getText().toString().trim())) {
                    Toast.makeText(XgPassWordActivity.this, R.string.input_old_pwd, Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isEmpty(pass1.getText().toString().trim())) {
                    Toast.makeText(XgPassWordActivity.this, R.string.input_new_pwd, Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isEmpty(pass2.getText().toString().trim())) {
                    Toast.makeText(XgPassWordActivity.this, R.string.input_new_pwd_agin, Toast.LENGTH_SHORT).show();
                } else {
                    // The strong and weak branches apply the same sequence of checks; the flag
                    // does not change which rules are enforced here.
                    if (strongPass) {
                        //强密码
                        if (pass1.getText().toString().trim().equals(pass2.getText().toString().trim())) {
                            // Comparison uses trimmed text, so "abc123" entered with a trailing
                            // space still counts as equal to the current password "abc123".
                            if (pass.getText().toString().trim().equals(pass1.getText().toString().trim()) || pass.getText().toString().trim().equals(pass2.getText().toString().trim())) {
                                Toast.makeText(XgPassWordActivity.this, R.string.New_Old_passwd, Toast.LENGTH_SHORT).show();
                            } else {
                                // Only types 1 and 2 open a dialog; any other server type passes
                                // every check and then does nothing, with no toast.
                                int servertype = Utils.getInstance().getSERVERTYPE(XgPassWordActivity.this);
                                if (1 == servertype) {
                                    // Bounds are inclusive: 7 characters is rejected, while 8 and
                                    // 32 are accepted.
                                    if (pass1.getText().length() < 8 || pass1.getText().length() > 32) {
                                        Toast.makeText(XgPassWordActivity.this, R.string.weak_modify_pwd_prompt, Toast.LENGTH_SHORT).show();
                                    } else
                                        showCleanDialog();
                                } else if (2 == servertype) {
                                    showCleanDialog2();
                                }
                            }
                        } else {
                            Toast.makeText(XgPassWordActivity.this, R.string.The_two_passwords_entered_are_inconsistent, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        //弱密码
                        if (strongPass == false) {
                            // Same match, difference and server-type checks as in the strong
                            // branch above.
                            if (pass1.getText().toString().trim().equals(pass2.getText().toString().trim())) {
                                if (pass.getText().toString().trim().equals(pass1.getText().toString().trim()) || pass.getText().toString().trim().equals(pass2.getText().toString().trim())) {
                                    Toast.makeText(XgPassWordActivity.this, R.string.New_Old_passwd, Toast.LENGTH_SHORT).show();
                                } else {
                                    int servertype = Utils.getInstance().getSERVERTYPE(XgPassWordActivity.this);
                                    if (1 == servertype) {
                                        if (pass1.getText().length() < 8 || pass1.getText().length() > 32) {
                                            Toast.makeText(XgPassWordActivity.this, R.string.weak_modify_pwd_prompt, Toast.LENGTH_SHORT).show();
                                        } else
                                            showCleanDialog();
                                    } else if (2 == servertype) {
                                        showCleanDialog2();
                                    }
                                }
                            } else {
                                Toast.makeText(XgPassWordActivity.this, R.string.The_two_passwords_entered_are_inconsistent, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        });
    }


    @Override
    protected UpdatePasswordPresenter setPresenter() {
        // Returns a new UpdatePasswordPresenter for the base class.
        return new UpdatePasswordPresenter();
    }

    @Override
    protected void onsonDestory() {
        // Releases the views bound in initView.
        bind.unbind();
    }


    @OnClick(R.id.back_ll)
    public void back(View view) {
        // Closes this screen and keeps none of the entered text.
        finish();
    }

    @Override
    public void successUpdatePass(UpdatePasswordBean bean) {

        if (bean.getCode().equals("200")) {

            // The reset sequence stops the tunnel, sets "check" false in "firstStartApp" and true
            // in "first", and clears stored touch info, mode, cookies and error messages.
            EnSDK.getInstance().EnSDK_STOPTUNNEL(XgPassWordActivity.this);
            getSharedPreferences("firstStartApp", MODE_PRIVATE).edit().putBoolean("check", false).commit();
            CommonUtils.setTouchInfo(this, new UserInfo());
            EnSDK.getInstance().EnSDK_STOPTUNNEL(XgPassWordActivity.this);
            GlobalVars.getInstance().setMode("");
            // Deletes every row of the SjBean table in both check.db and isCheck.db.
            DaoMaster.newDevSession(XgPassWordActivity.this, "check.db").getSjBeanDao().deleteAll();
            DaoMaster.newDevSession(XgPassWordActivity.this, "isCheck.db").getSjBeanDao().deleteAll();
            getSharedPreferences("first", MODE_PRIVATE).edit().putBoolean("check", true).commit();
            enAPPUtils.clearErrorMessage(XgPassWordActivity.this);
            enAPPUtils.clearCookie(XgPassWordActivity.this);
            ToastEnUESUtils.show(getString(R.string.modify_success), R.mipmap.toast_yes);
            GlobalVars.getInstance().getWatermarkBeanList().clear();
            // Starts Login_Activity, marks the login count as "login", then finishes every
            // activity tracked by ActivityManagerUtils.
            EnAPPUtils.startActivity(this, Login_Activity.class);
            GlobalVars.getInstance().setLogin_count("login");
            ActivityManagerUtils.getInstance().finishAllActivity();
            // Passes each of four keys with an empty value to EditSPUtils.search on cachePrefs,
            // then sets relogin to "0" and finishes this activity.
            EditSPUtils.getInstance().search(cachePrefs, "feishucode", "");
            EditSPUtils.getInstance().search(cachePrefs, "wechatens", "");
            EditSPUtils.getInstance().search(cachePrefs, "wechat", "");
            EditSPUtils.getInstance().search(cachePrefs, "dingding", "");
            GlobalVars.getInstance().setRelogin("0");
            finish();
        } else if (bean.getCode().equals("2000")) {
            // A "2000" reply carries the configured rule level, the required length and the
            // history size that fill the row texts, along with the actual level of the submitted
            // password.
            int passwordConfigStongthLevel = bean.getData().getPasswordConfigStongthLevel();
            pwd_error.setVisibility(View.VISIBLE);
            //密码配置强度
            stongthLevel_tv_1.setText(getString(R.string.stongthLevel1)+" "+bean.getData().getPasswordConfigLength()+getString(R.string.stongthLevel1_1));
            stongthLevel_tv_2.setText(getString(R.string.stongthLevel2));
            stongthLevel_tv_3.setText(getString(R.string.stongthLevel3));
            stongthLevel_tv_4.setText(getString(R.string.stongthLevel4)+bean.getData().getPasswordConfigHistorySize()+getString(R.string.stongthLevel4_1));
            stongthLevel_tv_5.setText(getString(R.string.stongthLevel5));
            // Reveals rows 1 to N for a configured level N, so level 3 shows rows 1–3. Any other
            // value, such as 0 or 6, reveals none, and rows already revealed by an earlier reply
            // stay visible.
            if (passwordConfigStongthLevel == 5) {
                stongthLevel5.setVisibility(View.VISIBLE);
                stongthLevel4.setVisibility(View.VISIBLE);
                stongthLevel3.setVisibility(View.VISIBLE);
                stongthLevel2.setVisibility(View.VISIBLE);
                stongthLevel1.setVisibility(View.VISIBLE);
            } else if (passwordConfigStongthLevel == 4) {
                stongthLevel4.setVisibility(View.VISIBLE);
                stongthLevel3.setVisibility(View.VISIBLE);
                stongthLevel2.setVisibility(View.VISIBLE);
                stongthLevel1.setVisibility(View.VISIBLE);
            } else if (passwordConfigStongthLevel == 3) {
                stongthLevel3.setVisibility(View.VISIBLE);
                stongthLevel2.setVisibility(View.VISIBLE);
                stongthLevel1.setVisibility(View.VISIBLE);
            } else if (passwordConfigStongthLevel == 2) {
                stongthLevel2.setVisibility(View.VISIBLE);
                stongthLevel1.setVisibility(View.VISIBLE);
            } else if (passwordConfigStongthLevel == 1) {
                stongthLevel1.setVisibility(View.VISIBLE);
            }
            //密码实际强度
            if (bean.getData().getPasswordStongthLevel() == 5) {
                stongthLevel_iv_1.setImageResource(R.drawable.password_right);
                stongthLevel_iv_2.setImageResource(R.drawable.password_right);
                stongthLevel_iv_3.setImageResource(R.drawable.password_right);
                stongthLevel_iv_4.setImageResource(R.drawable.password_right);
                stongthLevel_iv_5.setImageResource(R.drawable.password_right);
            } else if (bean.getData().getPasswordStongthLevel() == 4) {
                stongthLevel_iv_1.setImageResource(R.drawable.password_right);
                stongthLevel_iv_2.setImageResource(R.drawable.password_right);
                stongthLevel_iv_3.setImageResource(R.drawable.password_right);
                stongthLevel_iv_4.setImageResource(R.drawable.password_right);
                stongthLevel_iv_5.setImageResource(R.drawable.password_error);
            } else if (bean.getData().getPasswordStongthLevel() == 3) {
                stongthLevel_iv_1.setImageResource(R.drawable.password_right);
                stongthLevel_iv_2.setImageResource(R.drawable.password_right);
                stongthLevel_iv_3.setImageResource(R.drawable.password_right);
                stongthLevel_iv_4.setImageResource(R.drawable.password_error);
                stongthLevel_iv_5.setImageResource(R.drawable.password_wrong);
            } else if (bean.getData().getPasswordStongthLevel() == 2) {
                stongthLevel_iv_1.setImageResource(R.drawable.password_right);
                stongthLevel_iv_2.setImageResource(R.drawable.password_right);
                stongthLevel_iv_3.setImageResource(R.drawable.password_error);
                stongthLevel_iv_4.setImageResource(R.drawable.password_wrong);
                stongthLevel_iv_5.setImageResource(R.drawable.password_wrong);
            } else if (bean.getData().getPasswordStongthLevel() == 1) {
                stongthLevel_iv_1.setImageResource(R.drawable.password_right);
                stongthLevel_iv_2.setImageResource(R.drawable.password_error);
                stongthLevel_iv_3.setImageResource(R.drawable.password_wrong);
                stongthLevel_iv_4.setImageResource(R.drawable.password_wrong);
                stongthLevel_iv_5.setImageResource(R.drawable.password_wrong);
            } else if (bean.getData().getPasswordStongthLevel() == 0) {
                stongthLevel_iv_1.setImageResource(R.drawable.password_error);
                stongthLevel_iv_2.setImageResource(R.drawable.password_wrong);
                stongthLevel_iv_3.setImageResource(R.drawable.password_wrong);
                stongthLevel_iv_4.setImageResource(R.drawable.password_wrong);
                stongthLevel_iv_5.setImageResource(R.drawable.password_wrong);
            }


        } else {
            // The server message is shown twice, once as a plain Toast and once through
            // ToastEnUESUtils with the toast_no icon.
            pwd_error.setVisibility(View.VISIBLE);
            Toast.makeText(XgPassWordActivity.this, bean.getMessages(), Toast.LENGTH_SHORT).show();
            ToastEnUESUtils.show(bean.getMessages(), R.mipmap.toast_no);
        }
    }


    @Override
    public void successUpdatePassword(UpdatePassswordBean bean) {
        PrintUserLogParam param = new PrintUserLogParam();
        param.setCode(bean.getCode());
        param.setInfo(bean.getMessages());
        param.setModuleCode("200300");
        param.setModuleName("个人中心");
        param.setOperation("修改密码");
        param.setUsername(enAPPUtils.getCoreData(XgPassWordActivity.this).getUser_Name());
        HttpMethods.getInstance(this).getPrintUserLog(param, new Cack<PrintUserLogBean>() {
            @Override
            public void cack(PrintUserLogBean bean) {

            }
        });
        // Runs a shorter reset than successUpdatePass: it leaves the login count, the four
        // cachePrefs keys and the relogin flag untouched, and it reports success through
        // ToastUtils.
        if (bean.getCode().equals("200")) {
            getSharedPreferences("firstStartApp", MODE_PRIVATE).edit().putBoolean("check", false).commit();
            CommonUtils.setTouchInfo(this, new UserInfo());
            EnSDK.getInstance().EnSDK_STOPTUNNEL(XgPassWordActivity.this);
            GlobalVars.getInstance().setMode("");
            DaoMaster.newDevSession(XgPassWordActivity.this, "check.db").getSjBeanDao().deleteAll();
            DaoMaster.newDevSession(XgPassWordActivity.this, "isCheck.db").getSjBeanDao().deleteAll();
            getSharedPreferences("first", MODE_PRIVATE).edit().putBoolean("check", true).commit();
            enAPPUtils.clearErrorMessage(XgPassWordActivity.this);
            enAPPUtils.clearCookie(XgPassWordActivity.this);
            ToastUtils.showMessage(XgPassWordActivity.this, R.string.modify_success);
            GlobalVars.getInstance().getWatermarkBeanList().clear();
            EnAPPUtils.startActivity(this, Login_Activity.class);
            ActivityManagerUtils.getInstance().finishAllActivity();
            finish();
        } else
            Toast.makeText(XgPassWordActivity.this, bean.getMessages(), Toast.LENGTH_SHORT).show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the back key, so super.onKeyDown never sees it; other keys fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Builds the confirmation dialog for server type 1. It is non-cancelable, so only the ok and
     * no buttons close it.
     */
    private void showCleanDialog() {

        cleanDialog = new CustomerDialog(this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setCancelable(false);
        TextView cleaninfo = (TextView) cleanDialog.findViewById(R.id.titlename);
        cleaninfo.setText(R.string.Confirm_the_changes);
        Button ok = (Button) cleanDialog.findViewById(R.id.ok);
        Button no = (Button) cleanDialog.findViewById(R.id.no);
        ok.setOnClickListener(new View.OnClickListener() {
            private UpdatePasswordBean updatePasswordBean;

            @Override
            public void onClick(View v) {
                // The stored "datakey", which defaults to empty, and its reversed copy are both
                // passed to Aes.encrypt; reversing "abc" gives "cba".
                String datakey = saveData.getString("datakey", "");
                StringBuffer stringBuffer = new StringBuffer(datakey);
                String s = stringBuffer.reverse().toString();
                try {

                    // The server type is read again here; if it is no longer 1, OK does nothing
                    // and the dialog stays open.
                    int servertype = Utils.getInstance().getSERVERTYPE(XgPassWordActivity.this);
                    if (1 == servertype) {
                        String password = Aes.encrypt(pass1.getText().toString().trim(), datakey, s);
                        UpdatePassswordParam param = new UpdatePassswordParam();
                        param.setId(coreData.getUser_Id());
                        Log.e("id", "onClick: " + coreData.getUser_Id());
                        // The current password is sent as the value returned by
                        // SecurityUtils.upperCaseMd5Encode, not through Aes.
                        param.setOldPassword(SecurityUtils.upperCaseMd5Encode(pass.getText().toString().trim()));
                        param.setPassword(password);
                        p.setupdataPassword(param, XgPassWordActivity.this);
                        // The dialog is dismissed only after the request has been handed to p; an
                        // exception thrown earlier is printed and leaves the dialog open.
                        cleanDialog.dismiss();
                    }

                    Log.e("encrypt", "onClick: " + encrypt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling only closes the dialog and leaves the fields as they are.
                cleanDialog.dismiss();
            }
        });

    }

    /**
     * Builds the confirmation dialog for server type 2; the key comes from the user token rather
     * than from saveData.
     */
    private void showCleanDialog2() {

        cleanDialog = new CustomerDialog(this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setCancelable(false);
        TextView cleaninfo = (TextView) cleanDialog.findViewById(R.id.titlename);
        cleaninfo.setText(R.string.Confirm_the_changes);
        Button ok = (Button) cleanDialog.findViewById(R.id.ok);
        Button no = (Button) cleanDialog.findViewById(R.id.no);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String user_token = EnAPPUtils.getInstance().getCoreData(XgPassWordActivity.this).getUser_Token();
                    if (user_token != null) {
                        // The key is the third "-"-separated segment of the token: "x-y-key9-z"
                        // gives "key9", and its reversal is "9yek". A token with fewer than three
                        // segments throws, which is caught and printed, and the dialog stays open.
                        String[] split = user_token.split("-");
                        String split1 = split[2];
                        StringBuffer stringBuffer = new StringBuffer(split1);
                        String s = stringBuffer.reverse().toString();
                        // Both the new and the current password pass through Aes.encrypt1 with the
                        // same key pair.
                        String password = Aes.encrypt1(pass1.getText().toString().trim(), split1, s);
                        UpdatePasswordParam param = new UpdatePasswordParam();
                        // The id comes from saveData's "userid", which defaults to empty, while
                        // showCleanDialog takes the id from coreData.
                        param.setId(saveData.getString("userid", ""));
                        param.setOldPassword(Aes.encrypt1(pass.getText().toString().trim(), split1, s));

                        param.setPassword(password);
                        // A null token skips the request entirely, so OK does nothing and the
                        // dialog stays open.
                        p.setupdataPass(param, XgPassWordActivity.this);
                        cleanDialog.dismiss();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
     * Accepts a password only if it is 8–32 characters long and built solely from letters, digits
     * and ~!@#$%^&*, with at least one of each kind. For example, "abc12345!" matches, while
     * "abc12345" fails because it has no symbol.
     */
    private boolean Qiang(String str) {
        boolean password = false;

        String regex = "^(?=.*\\d)(?=.*[a-zA-Z])(?=.*[~!@#$%^&*])[\\da-zA-Z~!@#$%^&*]{8,32}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher m = pattern.matcher(str);
        if (m.matches()) {
            password = true;

            try {
                // On a match, builds the same token-keyed request as showCleanDialog2 but takes
                // the id from coreData; it dismisses cleanDialog through the shared field.
                String user_token = EnAPPUtils.getInstance().getCoreData(this).getUser_Token();
                if (user_token != null) {
                    String[] split = user_token.split("-");
                    String split1 = split[2];
                    StringBuffer stringBuffer = new StringBuffer(split1);
                    String s = stringBuffer.reverse().toString();
                    String password1 = Aes.encrypt1(pass1.getText().toString().trim(), split1, s);
                    UpdatePasswordParam param = new UpdatePasswordParam();
                    param.setId(coreData.getUser_Id());
                    param.setOldPassword(Aes.encrypt1(pass.getText().toString().trim(), split1, s));

                    param.setPassword(password1);
                    p.setupdataPass(param, this);
                    cleanDialog.dismiss();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            password = false;
            // A failed match shows a fixed toast message and returns false without building any
            // request.
            ToastUtils.showMessage(XgPassWordActivity.this, "密码弱，请重新修改");
        }
        return password;
    }

    /**
     * Applies the same toggle rule as the eye2 listener set in initdata, switching pass2 between
     * masked and visible.
     */
    public void eyedj3_eye2(View view) {
        if ((pass2.getInputType() & InputType.TYPE_MASK_VARIATION) != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            eye2.setBackgroundResource(R.mipmap.eye_close);
            pass2.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            eye2.setBackgroundResource(R.mipmap.eye_open);
            pass2.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
    }

    /**
     * Applies the same toggle rule as the eye listener, switching pass1 between masked and
     * visible.
     */
    public void eyedj2_eye(View view) {
        if ((pass1.getInputType() & InputType.TYPE_MASK_VARIATION) != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            eye.setBackgroundResource(R.mipmap.eye_close);
            pass1.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            eye.setBackgroundResource(R.mipmap.eye_open);
            pass1.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
    }

    /**
     * Applies the same toggle rule as the eyepass listener, switching pass between masked and
     * visible.
     */
    public void eyedj1_eyepass(View view) {
        if ((pass.getInputType() & InputType.TYPE_MASK_VARIATION) != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            eyepass.setBackgroundResource(R.mipmap.eye_close);
            pass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            eyepass.setBackgroundResource(R.mipmap.eye_open);
            pass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
    }
}
