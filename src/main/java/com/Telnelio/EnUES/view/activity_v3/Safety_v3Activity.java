/*
 * Runs the security settings screen. It shows a risk gauge driven by the "credit_rank" extra and
 * opens device management, password change, and the dynamic-token or history screen, chosen by
 * server type. It also manages a fingerprint-login checkbox. On load, stored fingerprint info is
 * reset when the hardware, support or enrolled fingerprints are missing. The box is then ticked
 * only if the stored server, username and password match the current preferences. Ticking stores
 * the current credentials through CommonUtils, and unticking stores an empty UserInfo.
 */
package com.Telnelio.EnUES.view.activity_v3;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.presenter.BasePresenter;
import com.Telnelio.EnUES.view.activity.BaseActivityWithoutPing;
import com.Telnelio.EnUES.view.activity.EquipmentManagementActivity;
import com.Telnelio.EnUES.view.activity.XgPassWordActivity;
import com.Telnelio.EnUES.view.fragment.Show_v3Fragment.IndicatorView;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;

public class Safety_v3Activity extends BaseActivityWithoutPing {
    private int i = 1;
    /**
     * Created in initdata and used again by the checkbox listener to check for enrolled
     * fingerprints.
     */
    private FingerprintIdentify mFingerprintIdentify;
    /**
     * Created at most once in initdata and released and cleared in onsonDestory.
     */
    private FingerprintCore mFingerprintCore;
    IndicatorView mv;
    private SjBeanDao sjBeanDao;
    /**
     * "name" holds the username and password, and serverPrefs ("jzz") holds "dressBaseUrl"; these
     * three values form the fingerprint-login identity.
     */
    private SharedPreferences name;
    private SharedPreferences serverPrefs;
    /**
     * The view fields are filled by ButterKnife.bind in initView, and initdata attaches listeners
     * to them.
     */
    RelativeLayout dynamic_tonken_r1;
    ImageView iv_rank;
    RelativeLayout touchIdRl;
    RelativeLayout authDevManagerRl;
    TextView authDevManagerTv;
    TextView currentUserTv;
    RelativeLayout personInfoRl;
    TextView personInfoTv;
    CheckBox touchCheckBox;

    private Unbinder bind;
    private SharedPreferences checkbox;

    /**
     * @Description:  左上角返回事件
     */
    public void back(View view) {
        // Handler for the back button at the top left; it closes this screen.
        finish();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_safety_v3;
    }

    @Override
    protected void initView() {
        // Views are null until this line binds them.
        bind = ButterKnife.bind(this);
        enAPPUtils.setWindowManager(this);
    }

    @Override
    protected void initdata() {
        name = getSharedPreferences("name", MODE_PRIVATE);
        serverPrefs = getSharedPreferences("jzz", MODE_PRIVATE);
        mv = (IndicatorView) findViewById(R.id.mv);
        // The gauge reflects the "credit_rank" extra passed by the caller.
        setRank(getIntent().getStringExtra("credit_rank"));

        if (mFingerprintCore == null) {
            mFingerprintCore = new FingerprintCore(this);
        }

        authDevManagerRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Safety_v3Activity.this, EquipmentManagementActivity.class);
                startActivity(intent);
            }
        });

        personInfoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Server types 1 and 2 both open the password change screen, and any other type
                // does nothing.
                int servertype = Utils.getInstance().getSERVERTYPE(Safety_v3Activity.this);
                if (1 == servertype) {
                    Intent intent = new Intent(Safety_v3Activity.this, XgPassWordActivity.class);
                    startActivity(intent);

                } else if (2 == servertype) {
                    Intent intent = new Intent(Safety_v3Activity.this, XgPassWordActivity.class);
                    startActivity(intent);
                }
            }
        });

        dynamic_tonken_r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 opens the dynamic token screen, type 2 opens the history screen, and
                // other types do nothing.
                int servertype = Utils.getInstance().getSERVERTYPE(Safety_v3Activity.this);
                if (1 == servertype) {
                    EnAPPUtils.startActivity(Safety_v3Activity.this, DynamicTokenActivity.class);
                } else if (2 == servertype){
                    EnAPPUtils.startActivity(Safety_v3Activity.this, HistoryEntryActivity.class);
                }
            }
        });

        // With the "WeChat" flag set, an enabled sensor still clears the stored fingerprint info,
        // but the checkbox is left unchanged.
        boolean weChat = saveData.getBoolean("WeChat",false);
        try {
            mFingerprintIdentify = new FingerprintIdentify(this);
            // If the sensor is enabled and the flag is off, info is cleared and the box unticked
            // only when FingerprintCore reports no support; if the sensor is unavailable, info is
            // always cleared.
            if (mFingerprintIdentify.isHardwareEnable()) {
                if (!weChat) {
                    if (!mFingerprintCore.isSupport()) {
                        CommonUtils.setTouchInfo(this,new UserInfo());
                        touchCheckBox.setChecked(false);
                    }
                } else {
                    CommonUtils.setTouchInfo(this,new UserInfo());
                }
            } else {//硬件模块不可用时，清除指纹登录信息
                CommonUtils.setTouchInfo(this,new UserInfo());
                touchCheckBox.setChecked(false);
            }
            // Separately from the checks above, having no enrolled fingerprint also clears the
            // stored info.
            if (!mFingerprintIdentify.isRegisteredFingerprint()) {
                System.out.println("isRegisteredFingerprint");
                CommonUtils.setTouchInfo(this,new UserInfo());
                touchCheckBox.setChecked(false);
            }
        } catch (Exception e) {
            // Failures are only printed, and the identity comparison below still runs.
            e.printStackTrace();
        }

        // The info is read after any clearing above, so a reset record is what gets compared.
        UserInfo info = CommonUtils.getTouchInfo(this);

        String serverIp = serverPrefs.getString("dressBaseUrl", "");
        String password = name.getString("password", "");
        String username = name.getString("username", "");
        // The outcome here replaces any earlier setChecked call. For example, if the password in
        // "name" changed after fingerprint login was enabled, the box is shown unticked.
        if (serverIp.equals(info.getServerIp())
                && username.equals(info.getUserName())
                && password.equals(info.getPwd())){
            touchCheckBox.setChecked(true);
        } else {
            touchCheckBox.setChecked(false);
        }


        touchCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without an enrolled fingerprint the box cannot be ticked; stored info is cleared
                // and a toast explains why.
                if (!mFingerprintIdentify.isRegisteredFingerprint()) {
                    UserInfo info = new UserInfo();
                    CommonUtils.setTouchInfo(Safety_v3Activity.this,info);
                    ToastUtils.showMessage(Safety_v3Activity.this, R.string.no_finger_print);
                    touchCheckBox.setChecked(false);
                    return;
                }
                // isChecked already holds the state after this click. Ticked stores the current
                // username, password and server with openTouch true; unticked stores an empty
                // UserInfo.
                if (touchCheckBox.isChecked()) {
                    UserInfo info = new UserInfo();
                    info.setOpenTouch(true);
                    info.setUserName(name.getString("username", ""));
                    info.setPwd(name.getString("password", ""));
                    info.setServerIp(serverPrefs.getString("dressBaseUrl", ""));
                    CommonUtils.setTouchInfo(Safety_v3Activity.this,info);
                    ToastUtils.showCustomizeMessage(Safety_v3Activity.this, R.mipmap.success, R.string.open_finger_ok);
                } else {
                    UserInfo info = new UserInfo();
                    CommonUtils.setTouchInfo(Safety_v3Activity.this,info);
                    ToastUtils.showCustomizeMessage(Safety_v3Activity.this, R.mipmap.success,  R.string.close_finger_ok);
                }
            }
        });

    }

    /**
     * 设置风险等级
     * @param credit_rank
     */
    public void setRank(String credit_rank) {
        // An empty rank hides the gauge and shows the logo instead.
        if (mv == null || StringUtils.isEmpty(credit_rank)) {
            mv.setVisibility(View.GONE);
            iv_rank.setImageResource(R.mipmap.logo);
            return;
        }
        mv.setVisibility(View.VISIBLE);
        iv_rank.setImageResource(R.mipmap.rank_back);
        // The gauge is set by the rank text: text containing 高 gives 270, 中 gives 180 and 低 gives
        // 90, checked in that order, so "中风险" gives 180. Text containing none of them hides the
        // gauge.
        if (credit_rank.contains("高")) {
            mv.setCurrentNumAnim(270);
        } else if (credit_rank.contains("中")) {
            mv.setCurrentNumAnim(180);
        } else if (credit_rank.contains("低")) {
            mv.setCurrentNumAnim(90);
        } else {
            mv.setVisibility(View.GONE);
            iv_rank.setImageResource(R.mipmap.logo);
        }

    }

    @Override
    protected BasePresenter setPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void onsonDestory() {
        // Unbinds the views, then releases the fingerprint helper and clears it so it is not used
        // again.
        bind.unbind();
        if (mFingerprintCore != null) {
            mFingerprintCore.onDestroy();
            mFingerprintCore = null;
        }
        finish();
    }
}
