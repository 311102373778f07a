/*
 * Lets a user enter an account name, look up the phone or email bound to it, and then opens the
 * matching password-reset screen. A click on the save button asks for the server configuration
 * first when saveData holds no base URL; otherwise it sends the account lookup straight away.
 * successConfig stores the returned address, ports and keys, then sends that same lookup. Lookup
 * results arrive in successRemember or successRememberTwo. These save the account and contact in
 * the "as" preferences, reset two values in the "xiaoyan" preferences, and branch on the
 * startActivity_key extra, "phone" or "emile", set by the caller.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.GetConfigBean;
import com.Telnelio.EnUES.model.bean.RememberBean;
import com.Telnelio.EnUES.model.bean.RememberBeanTwo;
import com.Telnelio.EnUES.model.parameter.FindByUsernameParam;
import com.Telnelio.EnUES.model.parameter.FindByUsernameParamTwo;
import com.Telnelio.EnUES.model.parameter.GetConfigParam;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.utils.EmojiInputFilter;
import com.Telnelio.TunnelSdk.utils.SecurityUtils;
import com.Telnelio.EnUES.presenter.RememberonePresenter;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.utils.tool.Utils;

import java.util.Timer;

/**
 * The presenter comes from setPresenter, and the lookup and config responses come back through the
 * IHomeView.setRememberone callbacks below.
 */
public class RememberPasswordActivity extends BaseActivityWithoutPing<RememberonePresenter> implements IHomeView.setRememberone {


    /**
     * These view fields are filled by ButterKnife.bind in initView; they are null before that call
     * and after the unbind in onsonDestory.
     */
    EditText userNameTv;
    RelativeLayout userRegisterNameRl;
    TextView saveAccountBtn;
    LinearLayout ll;
    /**
     * title and manager_your_account show which recovery channel is in use and are set from the
     * startActivity_key extra.
     */
    TextView title, manager_your_account;
    private RememberBean.DataBean data;
    private SharedPreferences accountPrefs;
    private String mobile;
    private String md5Mobile;
    private String password;
    private ListPopupWindow listPopupWindow;
    private boolean strongPass;
    private SharedPreferences.Editor edit;
    int i = 1;
    private Unbinder bind;
    private Toast toast;
    /**
     * Static, so one value is shared by all instances of this activity; it is refreshed from Utils
     * right before each comparison.
     */
    private static int servertype;
    private SharedPreferences configPrefs;
    private SharedPreferences xiaoyan;
    private Timer timer;

    /**
     * Closes the screen without saving anything.
     */
    public void back(View view){
        finish();
    }
    @Override
    protected int initLayout() {
        return R.layout.activity_remember_password;
    }

    @Override
    protected void initView() {
        // Must run first: the setFilters call and the text settings below use fields that stay
        // null until bind fills them.
        bind = ButterKnife.bind(this);
        //给输入框加上表情限制
        EmojiInputFilter emoji = new EmojiInputFilter();
        // setFilters replaces any filters the layout gave this field with the emoji filter alone.
        userNameTv.setFilters(new EmojiInputFilter[]{emoji});
        xiaoyan = getSharedPreferences("xiaoyan", Context.MODE_PRIVATE);

        // With no startActivity_key extra, or a value other than "phone" or "emile", the title
        // texts from the layout are left as they are.
        if (getIntent().getStringExtra("startActivity_key")!=null){
            if (getIntent().getStringExtra("startActivity_key").equals("phone")){
                title.setText(getString(R.string.Use_your_phonenumber_to_retrieve_your_password));
                //你正在使用手机短信验证码验证
                manager_your_account.setText(getString(R.string.You_are_using_mobile_SMS_for_verification));
            }else if (getIntent().getStringExtra("startActivity_key").equals("emile")){
                title.setText(getString(R.string.Use_email_to_retrieve_password));
                //你正在使用邮件验证码进行验证
                manager_your_account.setText(getString(R.string.You_are_using_the_email_verification_code_for_verification));
            }
        }

    }

    @Override
    protected void initdata() {
        // accountPrefs is written by the two lookup callbacks; both preference files are private
        // to the app.
        accountPrefs = this.getSharedPreferences("as", Context.MODE_PRIVATE);
        configPrefs = this.getSharedPreferences("jzz", Context.MODE_PRIVATE);

    }

    @Override
    protected RememberonePresenter setPresenter() {
        return new RememberonePresenter();
    }

    @Override
    protected void onsonDestory() {
        // Clears the bound fields and their click listeners, so the view fields are null from here
        // on.
        bind.unbind();
    }

    /**
     * Only save_account_btn has a case; clicks on the name field, its row and ll also arrive here
     * and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_account_btn:
                String username = userNameTv.getText().toString();

                // An empty stored base URL means there is no server configuration yet, so the
                // config request goes first and successConfig continues with the lookup.
                String dressBaseUrl = saveData.getString("dressBaseUrl", "");
                if (StringUtils.isEmpty(dressBaseUrl)) {
                    String password = "";
                    // Empty input stops here with a toast, before any request is made.
                    if (StringUtils.isEmpty(username)) {
                        Toast.makeText(this, R.string.user_can_not_be_empty, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    GetConfigParam getConfigParam = new GetConfigParam();
                    getConfigParam.setKey(username);
                    getConfigParam.setPassword("CONFIG_PASSWORD_PLACEHOLDER");
                    //获取配置
                    p.getConfig(this, getConfigParam);
                }else {
                    FindByUsernameParam findByUsernameParam = new FindByUsernameParam();
                    FindByUsernameParamTwo getpParamTwo = new FindByUsernameParamTwo();
                    findByUsernameParam.setUsername(username);
                    getpParamTwo.setAccount(username);
                    // Server type 1 gets a not-supported toast, type 2 sends the lookup through
                    // rememberTwo, and any other value does nothing.
                    servertype = Utils.getInstance().getSERVERTYPE(this);
                    if (servertype==1){
                        Toast.makeText(this, R.string.Not_currently_supported, Toast.LENGTH_SHORT).show();
                    }else if (servertype==2) {
                        p.rememberTwo(getpParamTwo,this);
                    }
                }


                break;

        }
    }

    @Override
    public void successRemember(RememberBean rememberBean) {
        // Only code "200" counts as success; any other code shows the server's message and leaves
        // this screen open.
        if (rememberBean.getCode().equals("200")) {
            edit = accountPrefs.edit();
            String zh = userNameTv.getText().toString().trim();
            edit.putString("zh", zh);
            String mobilePhone = rememberBean.getData().getMobile();
            edit.putString("moilephonee",mobilePhone);
            // commit writes synchronously, so the saved account and phone are stored before the
            // next screen starts below.
            edit.commit();
            SharedPreferences.Editor xiaoyan_edit = xiaoyan.edit();
            // Every successful lookup sets xyCheck to false and yzm to empty in the xiaoyan
            // preferences.
            xiaoyan_edit.putBoolean("xyCheck",false);
            xiaoyan_edit.putString("yzm","");
            xiaoyan_edit.commit();

            String intent_key = getIntent().getStringExtra("startActivity_key");
            // Without the key the data is still saved, but no screen opens.
            if (!StringUtils.isEmpty(intent_key)){
                if (intent_key.equals("phone")){
                    // If the account has no phone, a toast says so and this screen stays open.
                    if (StringUtils.isEmpty(rememberBean.getData().getMobile())){
                        Toast.makeText(this,R.string.Unbound_phone,Toast.LENGTH_LONG).show();
                    }else {
                        Intent intent = new Intent(RememberPasswordActivity.this, Forget_PasswordActivivy.class);
                        String moilePhone = rememberBean.getData().getMobile();
                        intent.putExtra("remember_number", moilePhone);
                        startActivity(intent);

                        // finish runs only after the reset screen has started, so going back from
                        // that screen does not return here.
                        finish();
                    }

                }else if (intent_key.equals("emile")){
                    if (StringUtils.isEmpty(rememberBean.getData().getEmail())){
                        Toast.makeText(this,R.string.Unbound_mailbox,Toast.LENGTH_LONG).show();
                    }else {
                        Intent intent1 = new Intent(RememberPasswordActivity.this, Forget_Password_EmileActivity.class);
                        String emile = rememberBean.getData().getEmail();
                        intent1.putExtra("remember_number", emile);
                        startActivity(intent1);

                        finish();
                    }

                }
            }
        } else {
            Toast.makeText(this, rememberBean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successRememberTwo(RememberBeanTwo rememberBean) {
        // Same flow as successRemember, but the phone comes from getPhone, and the type labels and
        // reToken are saved as well.
        if (rememberBean.getCode().equals("200")) {
            edit = accountPrefs.edit();
            String zh = userNameTv.getText().toString().trim();
            edit.putString("zh", zh);
            String mobilePhone = rememberBean.getData().getPhone();
            edit.putString("moilephonee",mobilePhone);

            edit.putString("type1","phone");
            edit.putString("type2","email");
            // Only this variant stores type1, type2 and reToken.
            edit.putString("reToken",rememberBean.getData().getReToken());

            edit.commit();
            SharedPreferences.Editor xiaoyan_edit = xiaoyan.edit();
            xiaoyan_edit.putBoolean("xyCheck",false);
            xiaoyan_edit.putString("yzm","");
            xiaoyan_edit.commit();

            String intent_key = getIntent().getStringExtra("startActivity_key");
            if (!StringUtils.isEmpty(intent_key)){
                if (intent_key.equals("phone")){
                    if (StringUtils.isEmpty(rememberBean.getData().getPhone())){
                        Toast.makeText(this,R.string.Unbound_phone,Toast.LENGTH_LONG).show();
                    }else {
                        Intent intent = new Intent(RememberPasswordActivity.this, Forget_PasswordActivivy.class);
                        String moilePhone = rememberBean.getData().getPhone();
                        intent.putExtra("remember_number", moilePhone);
                        startActivity(intent);

                        finish();
                    }

                }else if (intent_key.equals("emile")){
                    if (StringUtils.isEmpty(rememberBean.getData().getEmail())){
                        Toast.makeText(this,R.string.Unbound_mailbox,Toast.LENGTH_LONG).show();
                    }else {
                        Intent intent1 = new Intent(RememberPasswordActivity.this, Forget_Password_EmileActivity.class);
                        String emile = rememberBean.getData().getEmail();
                        intent1.putExtra("remember_number", emile);
                        startActivity(intent1);

                        finish();
                    }

                }
            }
        } else {
            Toast.makeText(this, rememberBean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successConfig(GetConfigBean getConfigBean) {
        // The code is compared ignoring case here, unlike in the two lookup callbacks.
        if (getConfigBean.getCode().equalsIgnoreCase("200")) {
            GetConfigBean.DataBean dataBean = getConfigBean.getData();
            SharedPreferences.Editor edit = saveData.edit();
            edit.putString("dress", dataBean.getAddress().trim());
            edit.putString("dress_Port", dataBean.getAppPort().trim());
            edit.putString("qm_Port", dataBean.getInnerPort().trim());
            edit.putString("dressBaseUrl", "https://" + dataBean.getAddress().trim() + ":" + dataBean.getAppPort().trim());
            String port = dataBean.getListenPort().trim();
            String passswd = dataBean.getPublicKey().trim();
            edit.putString("ServerPort", port);
            // PasswdStr keeps the lowercase MD5 hex of the public key, and ServePasswd keeps the
            // key as received.
            edit.putString("PasswdStr", SecurityUtils.lowerCaseMd5Encode(passswd));
            edit.putString("ServePasswd", passswd);
            // Committed before the re-read below, so the new base URL is visible to it.
            edit.commit();

            String dressBaseUrl = saveData.getString("dressBaseUrl", "");
            if (!StringUtils.isEmpty(dressBaseUrl)) {
                String username = userNameTv.getText().toString().trim();
                String password = "";
                // The name is trimmed here, so input made only of spaces is rejected with the
                // empty-name toast.
                if (StringUtils.isEmpty(username)) {
                    Toast.makeText(this, R.string.user_can_not_be_empty, Toast.LENGTH_SHORT).show();
                    return;
                }

                FindByUsernameParam findByUsernameParam = new FindByUsernameParam();
                FindByUsernameParamTwo getpParamTwo = new FindByUsernameParamTwo();
                findByUsernameParam.setUsername(username);
                getpParamTwo.setAccount(username);

                // Same server-type branch as in onViewClicked.
                servertype = Utils.getInstance().getSERVERTYPE(this);
                if (servertype==1){
                    Toast.makeText(this, R.string.Not_currently_supported, Toast.LENGTH_SHORT).show();
                }else if (servertype==2) {
                    p.rememberTwo(getpParamTwo,this);
                }
            } else {
                showBackCleanDialog();
            }
        } else {
            // A failed config response leads to the configuration screen, and this activity stays
            // underneath it.
            showBackCleanDialog();
        }
    }

    /**
     * 退回到配置界面
     */
    private void showBackCleanDialog() {
        // Starts Basic_configurationActivity without finishing this one, so pressing back returns
        // here.
        Intent intent = new Intent(this, Basic_configurationActivity.class);
        startActivity(intent);
    }

}
