/*
 * Runs the security settings screen, which links to device management, password change and a
 * dynamic token page, and has a checkbox that turns fingerprint login on or off. Fingerprint login
 * is kept as a UserInfo record through CommonUtils. Turning it off stores an empty record, and
 * turning it on stores the server address, username and password from the "jzz" and "name"
 * preferences. initdata first clears the record when the device cannot use fingerprints, then
 * ticks the box only when the stored record matches the current server, user and password.
 * initView must run before initdata, because the listeners need the bound views.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.greendao.SjBeanDao;
import com.Telnelio.EnUES.model.UserInfo;
import com.Telnelio.EnUES.model.dynamic_token.DynamicTokenActivity;
import com.Telnelio.EnUES.model.fingerprint.FingerprintCore;
import com.Telnelio.EnUES.model.tool.CommonUtils;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.presenter.BasePresenter;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;

public class SafetyActivity extends BaseActivityWithoutPing {
    TextView currentUserTv;
    CheckBox touchCheckBox;
    RelativeLayout dynamic_tonken_r1;
    TextView authDevManagerTv;
    TextView personInfoTv;
    RelativeLayout personInfoRl;
    RelativeLayout touchIdRl;
    RelativeLayout authDevManagerRl;
    private SjBeanDao sjBeanDao;
    private FingerprintCore mFingerprintCore;
    private FingerprintIdentify mFingerprintIdentify;
    private Unbinder bind;
    private SharedPreferences name;
    private SharedPreferences serverPrefs;
    private int count = 1;
    private SharedPreferences checkbox;

    public void back(View view) {
        finish();
    }

    @Override
    protected void initView() {
        // Kept so onsonDestory can release the bound views.
        bind = ButterKnife.bind(this);
    }

    @Override
    protected void initdata() {
        //通过sp获取用户名和密码
        name = getSharedPreferences("name", Context.MODE_PRIVATE);
        serverPrefs = getSharedPreferences("jzz", Context.MODE_PRIVATE);//如果存在则打开它，否则创建新的Preferences
        // Created once here; onsonDestory destroys it and sets it back to null.
        if (null == mFingerprintCore) {
            mFingerprintCore = new FingerprintCore(this);
        }
        authDevManagerRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SafetyActivity.this, EquipmentManagementActivity.class);
                startActivity(intent);
            }
        });

        personInfoRl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Both known server types open the same password screen; any other value makes the
                // click do nothing.
                int servertype = Utils.getInstance().getSERVERTYPE(SafetyActivity.this);
                if (1 == servertype) {
                    startActivity(new Intent(SafetyActivity.this, XgPassWordActivity.class));
                } else if (2 == servertype) {
                    startActivity(new Intent(SafetyActivity.this, XgPassWordActivity.class));
                }
            }
        });
        dynamic_tonken_r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 opens the token page, type 2 only shows a not-supported message, and any
                // other value does nothing.
                int servertype = Utils.getInstance().getSERVERTYPE(SafetyActivity.this);
                if (1 == servertype) {
                    EnAPPUtils.startActivity(SafetyActivity.this, DynamicTokenActivity.class);
                } else if (2 == servertype) {
                        ToastUtils.showMessage(SafetyActivity.this, R.string.Not_currently_supported);
                }

            }
        });


        //判断手机是否支持指纹 /微信指纹
        boolean tg = saveData.getBoolean("WeChat", false);

        // Any exception from the fingerprint checks is printed and skipped, so the screen still
        // loads and the match check below still runs.
        try {
            mFingerprintIdentify = new FingerprintIdentify(this);

            // Hardware present and the WeChat flag false: the record is cleared only if
            // FingerprintCore reports no support. Flag true: the record is cleared but the box is
            // left as it is. No hardware: the record is cleared and the box unticked.
            if (mFingerprintIdentify.isHardwareEnable()) {
                if (!tg) {
                    if (!mFingerprintCore.isSupport()) {
                        CommonUtils.setTouchInfo(SafetyActivity.this, new UserInfo());
                        touchCheckBox.setChecked(false);
                    }
                } else {
                    CommonUtils.setTouchInfo(SafetyActivity.this, new UserInfo());
                }
            } else {
                CommonUtils.setTouchInfo(SafetyActivity.this, new UserInfo());
                touchCheckBox.setChecked(false);
            }
            // Runs after every branch above, so with no enrolled fingerprint the record is cleared
            // even when the hardware checks passed.
            if (!mFingerprintIdentify.isRegisteredFingerprint()) {
                System.out.println("isRegisteredFingerprint");
                CommonUtils.setTouchInfo(SafetyActivity.this, new UserInfo());
                touchCheckBox.setChecked(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        //是否是当前用户开启的指纹登录
        UserInfo userInfo = CommonUtils.getTouchInfo(SafetyActivity.this);
        String serverIp = serverPrefs.getString("dressBaseUrl", "");
        String pwd = name.getString("password", "");
        String volumeName = name.getString("username", "");


        // Sets the box's shown state either way, overriding the setChecked calls above. For
        // example, a stored server, user and password that all equal the current preferences tick
        // it, and a mismatch in any one of the three leaves it unticked.
        if (serverIp.equals(userInfo.getServerIp()) && volumeName.equals(userInfo.getUserName()) && pwd.equals(userInfo.getPwd())) {
            touchCheckBox.setChecked(true);
        } else {
            touchCheckBox.setChecked(false);
        }
        touchCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles before its click listener runs, so isChecked() here already
                // gives the state the user asked for. With no enrolled fingerprint, the toggle is
                // undone and the record is cleared.
                if (!mFingerprintIdentify.isRegisteredFingerprint()) {
                    UserInfo info = new UserInfo();
                    CommonUtils.setTouchInfo(SafetyActivity.this, info);
                    touchCheckBox.setChecked(false);
                    ToastUtils.showMessage(SafetyActivity.this, R.string.no_finger_print);
                    return;
                }
                if (touchCheckBox.isChecked()) {
                    // Saves a fresh snapshot of the current server and credentials, the same three
                    // values initdata compares against.
                    UserInfo info = new UserInfo();
                    info.setOpenTouch(true);
                    info.setUserName(name.getString("username", ""));
                    info.setPwd(name.getString("password", ""));
                    info.setServerIp(serverPrefs.getString("dressBaseUrl", ""));
                    CommonUtils.setTouchInfo(SafetyActivity.this, info);
                    ToastUtils.showCustomizeMessage(SafetyActivity.this, R.mipmap.success, R.string.open_finger_ok);
                } else {
                    // Turning the feature off stores an empty record rather than removing the
                    // stored one.
                    UserInfo info = new UserInfo();
                    CommonUtils.setTouchInfo(SafetyActivity.this, info);
                    ToastUtils.showCustomizeMessage(SafetyActivity.this, R.mipmap.success, R.string.close_finger_ok);
                }
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_safety;

    }

    @Override
    protected BasePresenter setPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void onsonDestory() {
        // Releases the bound views first and then the fingerprint helper, so the views must not be
        // used after this.
        this.bind.unbind();
        if (null != mFingerprintCore) {
            mFingerprintCore.onDestroy();
            mFingerprintCore = null;
        }
        finish();
    }
}
