/*
 * Runs the login screen, where a two-page pager switches between an account-and-password form and
 * an SMS form. On a servertype 2 start, initView replays the stored credentials when the global
 * relogin flag is "1", or opens the main screen when a third-party login marker is stored.
 * initdata registers a receiver for code broadcasts and, unless relogin is flagged, asks the
 * server for the latest app version. Presenter callbacks named success... take the network
 * results: the version handlers compare versions with compareVersion and may open upgrade dialogs
 * that only their buttons can close, and the third-party handlers store the token and user id and
 * then move on. The static servertype, read once in initView, decides which server API family each
 * step uses.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.MarketUtil;
import com.Telnelio.EnUES.model.bean.AuthBean;
import com.Telnelio.EnUES.model.bean.AuthloginBean;
import com.Telnelio.EnUES.model.bean.BindMobileBean;
import com.Telnelio.EnUES.model.bean.DetectingBean;
import com.Telnelio.EnUES.model.bean.FirmWeChatBean;
import com.Telnelio.EnUES.model.bean.Fresh_tokenBean;
import com.Telnelio.EnUES.model.bean.GetConfigBean;
import com.Telnelio.EnUES.model.bean.InfoBean;
import com.Telnelio.EnUES.model.bean.LoginResult;
import com.Telnelio.EnUES.model.bean.PersonalLoginGsonBean;
import com.Telnelio.EnUES.model.bean.PrintUserLogBean;
import com.Telnelio.EnUES.model.bean.RememberBeanTwo;
import com.Telnelio.EnUES.model.bean.SenMessage;
import com.Telnelio.EnUES.model.bean.SenMessageTwo;
import com.Telnelio.EnUES.model.bean.SendToMobileMessageBean;
import com.Telnelio.EnUES.model.bean.VersionControlBean;
import com.Telnelio.EnUES.model.bean.VersionControlBeanTwo;
import com.Telnelio.EnUES.model.bean.WeChatBean;
import com.Telnelio.EnUES.model.bean.WxCodeBean;
import com.Telnelio.EnUES.model.bean.XyBean;
import com.Telnelio.EnUES.model.parameter.AuthParm;
import com.Telnelio.EnUES.model.subscribers.ProgressCountSubscriber;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.tool.OtherLoginUtils;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.utils.BroadCastManager;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.model.utils.EditSPUtils;
import com.Telnelio.EnUES.model.utils.MyMqttService;
import com.Telnelio.EnUES.model.utils.VersionCodeUtil;
import com.Telnelio.EnUES.model.window.MyPopupWindow;
import com.Telnelio.EnUES.presenter.LoginPresenter;
import com.Telnelio.EnUES.view.activity_v3.Show_v3Activity;
import com.Telnelio.EnUES.view.adapter.MFragmentPagerAdapter;
import com.Telnelio.EnUES.view.fragment.LoginFragment.SmsLoginFragment;
import com.Telnelio.EnUES.view.fragment.LoginFragment.UserLoginFragment;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.EnUES.view.kongzueupdatesdk.v3.UpdateUtil;
import com.Telnelio.TunnelSdk.api.CallBack;
import com.Telnelio.TunnelSdk.prenser.EnSDK_TWO;
import com.Telnelio.EnUES.model.bean.GenerateKeyResult;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.Result;
import com.Telnelio.TunnelSdk.utils.Param.LOGINBean;
import com.Telnelio.TunnelSdk.utils.tool.CoreDataBean;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.prisatix.freerdpcore.entity.GlobalVars;
import com.ss.android.larksso.LarkSSO;
import com.quararia.dingdingsdk.LoginRsp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The overridden initView, initdata, initLayout, setPresenter and onsonDestory are hooks of
 * BaseActivityLoginActivity. The fields p, name, saveData, coreData and enAPPUtils used throughout
 * are inherited rather than declared here, and the LoginView callbacks below are where presenter
 * results are handled.
 */
public class Login_Activity extends BaseActivityLoginActivity<LoginPresenter> implements IHomeView.LoginView {

    /**
     * Holds exactly two pages, built by InitFragment: index 0 is the account form and index 1 is
     * the SMS form.
     */
    ViewPager viewpager;
    TextView enname;
    private ArrayList<Fragment> fragmentArrayList;
    private FragmentManager fragmentManager;
    UserLoginFragment userLoginFragment;
    SmsLoginFragment smsLoginFragment;
    TextView user_tv, sms_tv;
    /**
     * Indicator images under the two tab labels; userLoginType and smsLoginType keep exactly one
     * of them visible.
     */
    ImageView user_tv_, sms_tv_;
    /**
     * Static, so the value cached by the latest initView is shared by every instance, by
     * LocalReceiverr and by the dialog listeners; 1 and 2 select the two server API families.
     */
    private static int servertype;
    /**
     * Mirrors the visible tab, 0 for account login and 1 for SMS login; it is written by select
     * and by both tab click handlers.
     */
    public static int Login_check_type;
    SharedPreferences personal;
    /**
     * thirdPartyLoginSp is the "as" preferences file whose feishucode, wechatens, wechat and
     * dingding entries decide in initView whether a third-party session is assumed.
     */
    private SharedPreferences user_name, thirdPartyLoginSp, wechatLoginPrefs;
    private SharedPreferences youno, first;
    private SharedPreferences.Editor edit;
    private UpdateUtil updateUtil;
    //其他登录
    RelativeLayout other_btn;
    RelativeLayout dropDownBtn;
    ImageView dropDownIv;
    /**
     * openid and access_token carry state across the chained callbacks: successgetrefresh_token
     * sets them, and successgetauth reads them later to request the user info.
     */
    private String openid;
    private String access_token;
    private Unbinder bind;
    /**
     * Assigned only on the silent relogin path; the login callback null-checks it before calling
     * onCompleted.
     */
    private ProgressCountSubscriber progressSubscriber;
    RelativeLayout login_reve;
    ImageView logo_iv;
    private CustomerDialog cleanDialog;
    PopupWindow popWindow;

    @Override
    protected void initView() {
        // Resets the tunnel SDK state to 0 each time the screen initialises; onResume performs the
        // same reset.
        EnSDK_TWO.getInstance().EnSDK_STATE(0);
        // Cached in the static field. LocalReceiverr, initdata and getVersionControl_delog branch
        // on this cached value instead of reading it again.
        servertype = Utils.getInstance().getSERVERTYPE(this);
        personal = getSharedPreferences("personal", MODE_PRIVATE);
        user_name = getSharedPreferences("name", MODE_PRIVATE);
        thirdPartyLoginSp = this.getSharedPreferences("as", MODE_PRIVATE);
        bind = ButterKnife.bind(this);
        cleanDialog = new CustomerDialog(this, R.style.EnwasDialog, R.layout.captcha);
        wechatLoginPrefs = this.getSharedPreferences("wxdl", MODE_PRIVATE);
        first = this.getSharedPreferences("first", MODE_PRIVATE);
        updateUtil = new UpdateUtil(this);
        updateUtil.setInstallWhenDownloadFinish(true);
        login_reve = findViewById(R.id.login_reve);
        EnSDK_TWO.getInstance().EnSDK_SETCONNECTTIME(this, 10, 5000);
        // A code_login value of 1 is reset to 0; any other value is left as it is.
        if (GlobalVars.getInstance().getCode_login() == 1) {
            GlobalVars.getInstance().setCode_login(0);
        }
        // Any stored error message is shown as a toast. loginData clears it once the version check
        // is settled or skipped.
        String error = enAPPUtils.getErrorMessage(this).getErrorMassage();
        if (!StringUtils.isEmpty(error))
            ToastUtils.showMessageString(this, error);
        enname.setText(getString(R.string.welcome_ues));
        // Records elapsedRealtime, a boot-relative clock that ignores wall-clock changes, under
        // "time". The relogin success branch writes it again.
        name.edit().putLong("time", SystemClock.elapsedRealtime()).commit();
        InitFragment();
        viewpager.setAdapter(new MFragmentPagerAdapter(fragmentManager, fragmentArrayList));
        // A limit of 2 keeps both fragments attached, so switching tabs never recreates either
        // login form or loses typed input.
        viewpager.setOffscreenPageLimit(2);
        // Sets the indicators directly, because ViewPager does not call onPageSelected for the
        // page that is already current at startup.
        select(0);
        viewpager.setCurrentItem(0);
        viewpager.setOnPageChangeListener(new MyOnPageChangeListener());

        // Only servertype 2 attempts automatic relogin or the third-party handoff; other types
        // just show the forms.
        if (servertype == 2) {
            String relogin = GlobalVars.getInstance().getRelogin();
            String username = name.getString("username", "");
            String password = name.getString("password", "");
            String feishucode = thirdPartyLoginSp.getString("feishucode", "");
            String wechatens = thirdPartyLoginSp.getString("wechatens", "");
            String wechatCode = thirdPartyLoginSp.getString("wechat", "");
            String dingding = thirdPartyLoginSp.getString("dingding", "");
            // The block runs only when the global relogin flag equals "1". A null flag skips it,
            // but execution still reaches select_other_version.
            if (relogin != null && relogin.equals("1")) {
                // With all four third-party markers empty, the stored username and password are
                // replayed. If any marker is set, the else branch opens the main screen without a
                // password login.
                if (feishucode.isEmpty() && wechatens.isEmpty() && wechatCode.isEmpty() && dingding.isEmpty()) {
                    // login_count must be exactly "login", the value onResume and the failure
                    // branch set. Any other value, for example "login_in" after a success, returns
                    // before select_other_version.
                    if (!GlobalVars.getInstance().getLogin_count().equals("login")) {
                        return;
                    } else {
                        // A stored password longer than 64 characters gets a toast and no request,
                        // and this return also skips select_other_version.
                        if (password.length() > 64) {
                            com.Telnelio.EnUES.model.tool.ToastUtils
                                    .showMessage(this, getString(R.string.length));
                            return;
                        }
                        LOGINBean bean = new LOGINBean();
                        bean.setPassword(password);
                        bean.setUsername(username);
                        bean.setTunnelFlag(true);
                        // An empty stored username or password skips the request without a
                        // message, and execution then falls through to select_other_version.
                        if (!username.equals("") && !password.equals("")) {
                            progressSubscriber
                                    = new ProgressCountSubscriber<>(R.string.relogining,
                                    999, this);
                            // Shows progress before the asynchronous SDK login; both callback
                            // branches call onCompleted to close it.
                            progressSubscriber.onStart();
                            EnSDK_TWO.getInstance().EnSDK_LOGIN(this, bean, new CallBack<Result>() {
                                @Override
                                public void cack(Result result) {//回调结果信息
                                    // Only the string code "200" counts as success; every other
                                    // code takes the failure branch.
                                    if (result.getCode().equals("200")) {
                                        GlobalVars.getInstance().setLogin_count("login_in");
                                        String tag = result.getData().getToKen();
                                        // The cookie holds the token with a "Bearer " prefix,
                                        // while the CoreDataBean below keeps the bare token. For
                                        // example, token abc is stored as the cookie value "Bearer
                                        // abc" and as user token "abc".
                                        String tag2 = "Bearer " + tag;
                                        Utils.getInstance().setCookie(Login_Activity.this, tag2);
                                        GlobalVars.getInstance().setScan_userid(result.getData().getUserid());
                                        String userid = result.getData().getUserid();
                                        // Written under the same "userid" key that the third-party
                                        // success handlers write.
                                        saveData.edit().putString("userid", userid).commit();
                                        SharedPreferences.Editor editor = name.edit();
                                        editor.putLong("time", SystemClock.elapsedRealtime());
                                        editor.putString("password", password);
                                        editor.putString("username", username);
                                        // jmPassword receives the same value as password on this
                                        // path.
                                        editor.putString("jmPassword", password);
                                        editor.commit();

                                        CoreDataBean bean = new CoreDataBean();
                                        bean.setUser_Name(username);
                                        bean.setUser_Token(tag);
                                        Utils.getInstance().setCoreData(Login_Activity.this, bean);
                                        GlobalVars.getInstance().setLogname(username);
                                        // Opens the next screen before finish() removes this
                                        // activity from the back stack.
                                        enAPPUtils.match_startActivity(Login_Activity.this);
                                        if (progressSubscriber != null)
                                            progressSubscriber.onCompleted();
                                        finish();
                                    } else {
                                        if (progressSubscriber != null)
                                            progressSubscriber.onCompleted();
                                        // On failure the firstStartApp "check" flag becomes false
                                        // and login_count goes back to "login", which is the value
                                        // the check above requires for another replay.
                                        getSharedPreferences("firstStartApp", MODE_PRIVATE).edit()
                                                .putBoolean("check", false).commit();
                                        GlobalVars.getInstance().setLogin_count("login");
                                        GlobalVars.getInstance().setLogname(username);
                                    }
                                }
                            });
                        }
                    }

                } else {
                    // The app version is split on dots and needs at least three numeric parts;
                    // fewer parts or a non-numeric part throws. For example, "3.1.7" gives i = 3
                    // and j = 1.
                    String[] versionParts = Utils.getInstance().getVersion_Code(this).split("[.]");
                    int i = Integer.parseInt(versionParts[0]);
                    int j = Integer.parseInt(versionParts[1]);
                    Integer.parseInt(versionParts[2]);
                    // Versions below 3.2 open ShowActivity, and all others open Show_v3Activity.
                    // For example, 3.1.9 and 2.9.0 go to ShowActivity, while 3.2.0 and 4.0.0 go to
                    // Show_v3Activity.
                    if ((i <= 3) && !(i == 3 && j >= 2)) {
                        enAPPUtils.startActivity(Login_Activity.this, ShowActivity.class, "startTunnel");
                    } else {
                        enAPPUtils.startActivity(Login_Activity.this, Show_v3Activity.class, "startTunnel");
                    }
                }
            }
            // Reached whenever neither early return fires, including right after the asynchronous
            // relogin request has been started.
            OtherLoginUtils.getInstance(this).select_other_version();
        }
    }

    /**
     * Order matters: the adapter in initView and the page indices used by select and the tab
     * handlers assume the account form at 0 and the SMS form at 1. This must run before the
     * adapter is created.
     */
    private void InitFragment() {
        userLoginFragment = new UserLoginFragment();
        smsLoginFragment = new SmsLoginFragment();
        fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(userLoginFragment);
        fragmentArrayList.add(smsLoginFragment);
        fragmentManager = getSupportFragmentManager();//获取fragment的管理器
    }

    /**
     * States 0, 1 and 2 are ViewPager's idle, dragging and settling constants. Only onPageSelected
     * changes anything, by sending the settled page to select so the indicators follow swipes.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case 0:
                    System.out.println("onPageScrollStateChanged==SCROLL_STATE_IDLE==空闲状态");
                    break;
                case 1:
                    System.out.println("onPageScrollStateChanged==SCROLL_STATE_DRAGGING==正在滑动");
                    break;
                case 2:
                    System.out.println("onPageScrollStateChanged==SCROLL_STATE_SETTLING==自然沉降");
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            System.out.println("onPageScrolled==滑动中==滑动前页面位置是：" + position);
        }

        @Override
        public void onPageSelected(int position) {
            System.out.println("onPageSelected==滑动后==页面停留位置是：" + position);
            select(position);
        }
    }

    /**
     * Any index other than 0 or 1 changes neither the static tab type nor the indicators.
     */
    public void select(int i) {
        if (i == 0) {
            Login_check_type = 0;
            userLoginType();
        } else if (i == 1) {
            Login_check_type = 1;
            smsLoginType();
        }
    }

    /**
     * Receives plain String events on the main thread, so the button visibility changes below
     * happen on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String code) {
        Log.e("eventcode", "event: " + code + "-------type:" + Utils.getInstance().getSERVERTYPE(this));
        // An empty or null code returns before the button visibility is touched.
        if (StringUtils.isEmpty(code))
            return;
        // The other-login button is hidden first, so it is visible afterwards only for
        // "select_other". The code "2" and unknown codes leave it hidden.
        other_btn.setVisibility(View.GONE);
        // The server type is read fresh here rather than from the cached field. "2" triggers
        // select_other_version only while that type is also 2.
        if (code.equals("2") && 2 == Utils.getInstance().getSERVERTYPE(this)) {
            OtherLoginUtils.getInstance(this).select_other_version();
        } else if (code.equals("select_other")) {
            other_btn.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event_User(DetectingBean code) {
        Log.i("event_User", "event_User: " + code.getCode());
        if (isFinishing() && viewpager == null) {
            return;
        } else {
            detection_user(code);
        }
    }

    /**
     * Resets the logo and greeting first, so input that matches no saved profile shows the default
     * welcome again. The typed value is then checked against every saved profile.
     */
    public void detection_user(DetectingBean code) {
        logo_iv.setImageResource(R.mipmap.logo);
        enname.setText(getString(R.string.welcome_ues));

        Log.i("detection_user", "detection_user: " + code.getCode());

        Log.i("detection_user", "detection_user: " + code.getUser_phone());

        // A null or empty typed value keeps the defaults. An empty PersonalLogin entry means there
        // is no profile to compare with.
        if (code.getUser_phone() != null && code.getUser_phone().length() > 0) {
            if (personal.getString("PersonalLogin", "").length() > 0) {
                // Profiles are stored as comma-joined JSON objects, and wrapping them in an array
                // under PersonalLoginBean lets toJson parse them all at once. For example,
                // {"name":"a"},{"name":"b"} becomes
                // {"PersonalLoginBean":[{"name":"a"},{"name":"b"}]}.
                String json = "{" + "\"PersonalLoginBean\"" + ":" + "[" + personal.getString("PersonalLogin", "") + "]" + "}";
                PersonalLoginGsonBean loginBeanList = Utils.getInstance().toJson(json, PersonalLoginGsonBean.class);
                for (PersonalLoginGsonBean.PersonalLoginBeanBean user : loginBeanList.getPersonalLoginBean()) {
                    // The event code must match the visible page: check_user on page 0 and
                    // check_phone on page 1; mismatches are skipped. Every matching profile is
                    // passed on, so a later match overwrites the greeting set by an earlier one.
                    if (viewpager.getCurrentItem() == 0 && code.getCode().equals("check_user")) {
                        detection(code.getCode(), code.getUser_phone(), user);
                    } else if (viewpager.getCurrentItem() == 1 && code.getCode().equals("check_phone")) {
                        detection(code.getCode(), code.getUser_phone(), user);
                    }
                }
            }
        }
    }

    /**
     * codeMail chooses which profile field to compare: name for check_user and mobile for
     * check_phone. Any other code leaves expected null, and equals(null) is false, so nothing
     * changes.
     */
    public void detection(String codeMail, String user, PersonalLoginGsonBean.PersonalLoginBeanBean users) {

        String expected = null;

        if (codeMail.equals("check_user")) {
            expected = users.getName();
        } else if (codeMail.equals("check_phone")) {
            expected = users.getMobile();
        }
        Log.i("check_user", "detection: " + users.toString());

        // A match also needs the profile's saved URL to equal the current base URL, so the same
        // username saved for another server does not personalise the screen.
        if (user.equals(expected) && users.getUrl().equals(Utils.getInstance().getSaveBaseUrl(this))) {
            // The greeting uses the full name when the profile has one and falls back to the login
            // name.
            if (users.getFullname() != null) {
                enname.setText(getString(R.string.hello) + "," + users.getFullname());
            } else {
                enname.setText(getString(R.string.hello) + "," + users.getName());
            }
            Log.i("detection_user", "detection_user: " + users.getPhoto());
            // Both a null photo and the literal text "null" keep the default logo set in
            // detection_user.
            if (users.getPhoto() != null && !users.getPhoto().equals("null")) {
                RequestOptions bitmapTransform = RequestOptions
                        .bitmapTransform(new CircleCrop());
                Glide.with(this).load(Utils.getInstance().getSaveBaseUrl(this) + "/enclient/files" + users.getPhoto())
                        .timeout(5000).apply(bitmapTransform).error(R.mipmap.logo).into(logo_iv);
            }
        }
    }

    /**
     * Opens the third-party login choice dialog provided by OtherLoginUtils.
     */
    public void other_onClick(View view) {
        OtherLoginUtils.getInstance(Login_Activity.this).select_dialog(Login_Activity.this);
    }

    @Override
    protected void initdata() {
        thirdPartyLoginSp = this.getSharedPreferences("as", MODE_PRIVATE);
        IntentFilter intentFilter = new IntentFilter();
        // 给IntentFilter设置action
        intentFilter.addAction("code");
        mReceiverr = new LocalReceiverr();
        BroadCastManager.getInstance().registerReceiver(this, mReceiverr, intentFilter);
        // An empty dressBaseUrl ends here, with no version check and no call to loginData.
        if (StringUtils.isEmpty(saveData.getString("dressBaseUrl", "")))
            return;

        // A relogin flag of "1" also skips the version check; that start is handled by the relogin
        // path in initView.
        String loginnumb = GlobalVars.getInstance().getRelogin();
        if (loginnumb != null) {
            if (loginnumb.equals("1")) {
                return;
            }
        }

        // Sets the "check" flag in the "first" preferences to false before the version request.
        first.edit().putBoolean("check", false).commit();
        if (servertype == 1) {
            // servertype 1 puts the running version name in the path, so version 3.2.0 requests
            // .../last/android-v3.2.0. servertype 2 instead asks for the latest Basic android
            // package under the stored user name.
            p.getVersionControl(this, "", "/telnelio/api/client/clusters/v2/versionControl/last/android-v" + VersionCodeUtil.getVersionName(this));
        } else if (servertype == 2) {
            p.getVersionControlTwo(Login_Activity.this, coreData.getUser_Name(), "/enclient/api/users/pkgRelease/latestOut?basicType=Basic&type=android");
        }
    }

    @Override
    protected LoginPresenter setPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog or popup that is still showing avoids leaking its window once the
        // activity is destroyed.
        super.onDestroy();
        if (cleanDialog != null && cleanDialog.isShowing())
            cleanDialog.dismiss();
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.login_main;
    }


    /**
     * Teardown hook: it repeats the dismissals, removes the receiver registered in initdata,
     * unregisters from EventBus and releases the ButterKnife bindings made in initView.
     */
    @Override
    protected void onsonDestory() {
        if (cleanDialog != null && cleanDialog.isShowing())
            cleanDialog.dismiss();
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
        BroadCastManager.getInstance().unregisterReceiver(this, mReceiverr);
        EventBus.getDefault().unregister(this);
        bind.unbind();
    }

    @Override
    public void successLoginSendToMobile(SendToMobileMessageBean bean) {
        // The code comparison ignores case; any code other than "200" shows the server's message
        // as a toast.
        if ("200".equalsIgnoreCase(bean.getCode())) {
            com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(Login_Activity.this, R.string.Send_verification_code_successfully);
        } else {
            com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(Login_Activity.this, bean.getMessages());
        }
    }

    @Override
    public void successLoginSmsLogin(LoginResult loginResult) {

    }

    @Override
    public void successsedMessage(SenMessage senMessage) {
        // Same rule as successLoginSendToMobile: "200", with case ignored, shows the sent toast,
        // and anything else shows the server message.
        if ("200".equalsIgnoreCase(senMessage.getCode())) {
            com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(Login_Activity.this, R.string.Send_verification_code_successfully);
        } else {
            com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(Login_Activity.this, senMessage.getMessages());
        }
    }

    @Override
    public void successsedMessageTwo(SenMessageTwo senMessageTwo) {
        // Same handling for the second message bean type.
        if ("200".equalsIgnoreCase(senMessageTwo.getCode())) {
            com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(Login_Activity.this, R.string.Send_verification_code_successfully);
        } else {
            com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(Login_Activity.this, senMessageTwo.getMessages());
        }
    }

    @Override
    public void successsedCheckEmile(SenMessage senMessage) {

    }

    @Override
    public void successapk(VersionControlBean versionControlBean) {

    }

    @Override
    public void successXy(XyBean xyBean) {

    }

    @Override
    public void successRememberTwo(RememberBeanTwo rememberBeanTwo) {

    }

    @Override
    public void successuserPrintUserLog(PrintUserLogBean printUserLogBean) {

    }

    @Override
    public void successgetWxCode(WxCodeBean wxCodeBean) {
        // First step of the code-based chain used when servertype is not 2: the refresh token from
        // the code exchange is sent on to the presenter.
        String refresh_token = wxCodeBean.getRefresh_token();
        p.getrefresh_token(refresh_token, this);
    }

    @Override
    public void successgetrefresh_token(Fresh_tokenBean freshTokenBean) {
        // Saved in fields before the request, because successgetauth and the user-info request
        // need them after this callback returns.
        openid = freshTokenBean.getOpenid();
        access_token = freshTokenBean.getAccess_token();
        p.getauth(openid, access_token, this);
    }

    @Override
    public void successgetauth(AuthBean authBean) {
        // Only errmsg "ok" continues the chain to the user-info request; any other result ends it
        // with no message.
        if ("ok".equals(authBean.getErrmsg())) {
            p.userinfo(openid, access_token, this);
        }
    }

    @Override
    public void successuserinfo(InfoBean infoBean) {
        AuthParm authParm = new AuthParm();
        authParm.setNickname(infoBean.getNickname());
        authParm.setCity(infoBean.getCity());
        authParm.setCountry(infoBean.getCountry());
        authParm.setHeadimgurl(infoBean.getHeadimgurl());
        authParm.setOpenid(infoBean.getOpenid());
        authParm.setProvince(infoBean.getProvince());
        authParm.setSex(infoBean.getSex());
        authParm.setUnionid(infoBean.getUnionid());
    }

    @Override
    public void successuserWeChatLogin(WeChatBean weChatBean) {
        // Code "200" means a completed login: the token becomes the Bearer cookie, the user id is
        // saved, and the next screen opens.
        if (weChatBean.getCode().equals("200")) {
            GlobalVars.getInstance().setLogin_count("login_in");
            String userid = weChatBean.getData().getUserId();
            String tag = weChatBean.getData().getToken();
            String account = weChatBean.getData().getAccount();
            String tag2 = "Bearer " + tag;
            // Uses the same "Bearer " + token cookie format as the relogin path in initView.
            Utils.getInstance().setCookie(Login_Activity.this, tag2);
            saveData.edit().putString("userid", userid).commit();
            // Passes the "wechat" key and "WeChat_Login" value to EditSPUtils for the "as"
            // preferences; initView checks that same file's "wechat" entry to choose the
            // third-party handoff.
            EditSPUtils.getInstance().search(thirdPartyLoginSp, "wechat", "WeChat_Login");
            CoreDataBean coreDataBean = new CoreDataBean();
            // The account returned by the server, not the typed username, becomes the stored user
            // name.
            coreDataBean.setUser_Name(account);
            coreDataBean.setUser_Token(tag);
            Utils.getInstance().setCoreData(Login_Activity.this, coreDataBean);
            enAPPUtils.match_startActivity(Login_Activity.this);
            com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(this, R.string.login_successful);
            finish();
        } else if (weChatBean.getCode().equals("1037")) {
            com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(this, weChatBean.getMessages());
            Intent intent = new Intent(Login_Activity.this, BindLoginActivity.class);
            intent.putExtra("bind_token", Utils.getInstance().getToken(this));
            intent.putExtra("login_bind", "WeChatLoginBind");
            startActivity(intent);
        } else {
            com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(this, weChatBean.getMessages());
        }
    }

    @Override
    public void successuserBindWeChat(WeChatBean weChatBean) {

    }

    @Override
    public void successuserEmileCode(SenMessage senMessage) {
        // Uses case-sensitive equals, unlike the SMS callbacks; for the digit string "200" the
        // result is the same.
        if ("200".equals(senMessage.getCode())) {
            com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(this, R.string.Email_send_successfully);
        } else {
            com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(this, senMessage.getMessages());
        }
    }

    @Override
    public void successuserAuthlogin(AuthloginBean authloginBean) {

    }

    /**
     * Created and registered in initdata and unregistered in onsonDestory.
     */
    private LocalReceiverr mReceiverr;

    @Override
    public void successuserBindFirmWeChat(FirmWeChatBean firmWeChatBean) {

    }

    @Override
    public void successConfig(GetConfigBean getConfigBean) {

    }

    @Override
    public void successLoginBindMobile(BindMobileBean bindMobileBean) {

    }

    @Override
    public void successVersionControlBean(VersionControlBean vBean) {
        // Handles the servertype 1 version record. A non-200 code shows the message and goes no
        // further.
        if (vBean.getCode().equals("200")) {
            // A null data block leaves nothing to compare, so the check ends with loginData.
            if (vBean.getData() == null) {
                loginData();
                return;
            }
            String lata = VersionCodeUtil.getVersionName(this);
            String supports = vBean.getData().getVersion();
            boolean force = vBean.getData().isForceUpdate();

            // compareVersion(local, server) returns -1 only when the installed version is older.
            // For example, local 3.1.0 against server 3.2 gives -1 and an upgrade dialog, while
            // 3.2.0 against 3.2 gives 0 and loginData.
            int i = compareVersion(lata, supports);
            String downloadUrl = vBean.getData().getDownloadUrl();
            if (!StringUtils.isEmpty(downloadUrl)) {
                // URLs containing this host text get the store-redirect dialog. Other non-empty
                // URLs get getVersionControl_delog, which requests the package through the
                // presenter.
                if (downloadUrl.contains("update-server.example")) {
                    if (i == -1) {
                        // force chooses the mandatory-upgrade title and makes the dialog hide its
                        // cancel button.
                        if (force) {
                            getVersionControlTwo_delog(getString(R.string.Mandatory_upgrade), true, force);
                        } else {
                            getVersionControlTwo_delog(getString(R.string.Ordinary_upgrade), true, force);
                        }
                    } else {
                        loginData();
                    }
                } else {
                    if (i == -1) {
                        if (force) {
                            getVersionControl_delog(getString(R.string.Mandatory_upgrade), downloadUrl, true, force);
                        } else {
                            getVersionControl_delog(getString(R.string.Ordinary_upgrade), downloadUrl, true, force);
                        }
                    } else {
                        loginData();
                    }
                }
            } else {
                // An empty download URL still offers the store-redirect dialog when the installed
                // version is older.
                if (i == -1) {
                    if (force) {
                        getVersionControlTwo_delog(getString(R.string.Mandatory_upgrade), true, force);
                    } else {
                        getVersionControlTwo_delog(getString(R.string.Ordinary_upgrade), true, force);
                    }
                } else {
                    loginData();
                }
            }
        } else {
            // Appending "" turns a null message into the text "null" instead of passing null to
            // the toast.
            com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(Login_Activity.this, vBean.getMessages() + "");
        }
    }

    /**
     * Receives the "code" broadcasts registered in initdata and starts the matching login request
     * for the cached server type.
     */
    class LocalReceiverr extends BroadcastReceiver {

        /**
         * 收到相应的广播后回调该方法
         * 一般在该方法中执行一些操作，比如更新UI等
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing or empty code is ignored.
            String code = intent.getStringExtra("code");
            if (!StringUtils.isEmpty(code)) {
                if (servertype == 2) {
                    // The state value is the Base64 of the current token bytes without line
                    // breaks, then URI-encoded. For example, token "abcd" gives YWJjZA==, which is
                    // sent as YWJjZA%3D%3D.
                    String tag = android.net.Uri.encode(Base64.encodeToString(Utils.getInstance().getToken(Login_Activity.this).getBytes(), Base64.NO_WRAP));
                    String s = "/enclient/api/users/auth/weChat/app/login?code=" + code + "&state=" + tag;
                    p.getWeChatLogin(Login_Activity.this, s);
                } else {
                    // Other server types start the chain that continues in successgetWxCode.
                    p.getUesWxcode(code, Login_Activity.this);
                }
            }
        }
    }

    @Override
    public void successVersionControlBeanTwo(VersionControlBeanTwo vBean) {
        // Handles the servertype 2 version record. A null data block ends with loginData, and a
        // non-200 code shows the message and then also calls loginData.
        if (vBean.getCode().equals("200")) {
            if (vBean.getData() == null) {
                loginData();
                return;
            }
            String lata = VersionCodeUtil.getVersionName(this);
            String supports = vBean.getData().getVersion();
            String downloadUrl = vBean.getData().getDownloadUrl();
            String versionTime = vBean.getData().getDescription();
            if (!StringUtils.isEmpty(downloadUrl)) {
                // Versions are compared only when a download URL is present, and only an older
                // installed version (-1) raises the update prompt.
                int i = compareVersion(lata, supports);
                if (i == -1) {
                    // Default release notes are built from four string resources, one per line
                    // with a "- " prefix. They are used only when the server description is empty;
                    // otherwise the description is shown as it is.
                    String hintInfor =
                            getString(R.string.Version_check) +
                                    "："
                                    + "\n" + "- " + getString(R.string.Adapt_to_the_latest_service_environment)
                                    + "\n" + "- " + getString(R.string.Optimize_the_user_experience)
                                    + "\n" + "- " + getString(R.string.Optimized_version_stability)
                                    + "\n" + "- " + getString(R.string.Some_known_problems_have_been_solved);
                    if (StringUtils.isEmpty(versionTime)) {
                        // The title is the latest_version text, the soft name, then "-" and the
                        // version. For example, soft name X and version 3.3.0 give
                        // "<latest_version> X -3.3.0".
                        EnAPPUtils.getInstance().UpdateAppUtils(downloadUrl, getString(R.string.latest_version) + " " + vBean.getData().getSoftName() + " -" + supports, hintInfor, vBean.getData().isForceUpdate());
                    } else {
                        EnAPPUtils.getInstance().UpdateAppUtils(downloadUrl, getString(R.string.latest_version) + " " + vBean.getData().getSoftName() + " -" + supports, versionTime, vBean.getData().isForceUpdate());
                    }
                }
            }
        } else {
            com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(this, vBean.getMessages() + "");
            loginData();
        }
    }

    //下拉菜单
    public void onClick_drop_down(View v) {

        // Dims the window to 0.7 alpha while the popup is open. The same LayoutParams object is
        // restored to 1 and the dim flag is cleared when the popup is dismissed.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        // The saved language code is mapped to its native name. An empty or unlisted code keeps
        // the generic language_selection label.
        String mobiles = saveData.getString("getLanguage", "");
        String languages = getString(R.string.language_selection);
        if (mobiles.equals("zh-CN")) {
            languages = "简体中文";
        } else if (mobiles.equals("en-US")) {
            languages = "English";
        } else if (mobiles.equals("ja-JP")) {
            languages = "日本語";
        } else if (mobiles.equals("de-DE")) {
            languages = "Deutsch";
        } else if (mobiles.equals("ko-KR")) {
            languages = "한국어";
        }
        MyPopupWindow myPopu = new MyPopupWindow(Login_Activity.this, getString(R.string.Basic_configuration), getString(R.string.diagnose), getString(R.string.Log_center), languages,"",0 );
        // Anchored below dropDownIv with pixel offsets of -30 horizontally and 30 vertically.
        myPopu.showAsDropDown(dropDownIv, -30, 30, Gravity.CENTER);

        myPopu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
    }

    //钉钉登录
    @Override
    public void dingDingLoginSuccessed(String userid) {
        // Uses apply, which writes asynchronously, unlike the commit calls elsewhere; the new
        // value is visible in memory at once.
        saveData.edit().putString("userid", userid).apply();
        // Passes the "dingding" key and "dingding_Login" value to EditSPUtils; initView checks
        // that same entry to choose the third-party handoff.
        EditSPUtils.getInstance().search(thirdPartyLoginSp, "dingding", "dingding_Login");
        enAPPUtils.match_startActivity(this);
        com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(getContext(), R.string.login_successful);
        Login_Activity.this.finish();
    }

    @Override
    public void dingDingLoginFailed(String s, String errorCode, String errorMsg) {

        // Code 1037 shows the message and opens BindLoginActivity in DingdingLoginBind mode with
        // the token s passed in. All other codes only show the message.
        if (errorCode.equals("1037")) {
            com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(getContext(), errorMsg);
            Intent intent = new Intent(this, BindLoginActivity.class);
            intent.putExtra("login_bind", "DingdingLoginBind");
            intent.putExtra("bind_token", s);
            startActivity(intent);
        } else {
            com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(getContext(), errorMsg);
        }
    }

    //用户登录
    public void onClick_btn_USERlogin(View v) {
        // ViewPager does not call onPageSelected when the target page is already current, so the
        // label colours are set here directly. The indicator images still change only through
        // select.
        Login_check_type = 0;
        viewpager.setCurrentItem(0);
        user_tv.setTextColor(Color.parseColor("#333333"));
        sms_tv.setTextColor(Color.parseColor("#999999"));
    }

    //短信验证码登录
    public void onClick_btn_SMSlogin(View v) {
        // Same as the account tab handler, for page 1 and with the colours reversed.
        Login_check_type = 1;
        viewpager.setCurrentItem(1);
        user_tv.setTextColor(Color.parseColor("#999999"));
        sms_tv.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Shows the account indicator and darkens the account label; smsLoginType is the mirror image.
     */
    public void userLoginType() {
        sms_tv_.setVisibility(View.GONE);
        user_tv_.setVisibility(View.VISIBLE);
        user_tv.setTextColor(Color.parseColor("#333333"));
        sms_tv.setTextColor(Color.parseColor("#999999"));
    }

    public void smsLoginType() {
        user_tv_.setVisibility(View.GONE);
        sms_tv_.setVisibility(View.VISIBLE);
        user_tv.setTextColor(Color.parseColor("#999999"));
        sms_tv.setTextColor(Color.parseColor("#333333"));
    }

    @Override
    protected void onResume() {
        // Each return to the screen stops the tunnel, resets the SDK state and SMS counter, and
        // sets login_count to "login", the value the relogin replay requires. It also stops the
        // MQTT service and passes the current intent to LarkSSO so that an SSO result is parsed.
        super.onResume();
        EnSDK_TWO.getInstance().EnSDK_STOPTUNNEL(this);
        EnSDK_TWO.getInstance().EnSDK_STATE(0);
        GlobalVars.getInstance().setLogint_user_sms(0);
        GlobalVars.getInstance().setLogin_count("login");
        MyMqttService.stopService(this);
        Intent intent = getIntent();
        LarkSSO.inst().parseIntent(this, intent);
    }

    public Context getContext() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(LoginRsp loginRsp) {
        if (loginRsp == null) {
            return;
        }

        String authCode = loginRsp.getAuthCode();
        String loginRspState = loginRsp.getState();

        if (TextUtils.isEmpty(authCode) || TextUtils.isEmpty(loginRspState)) {
            Log.v("DingDing", "authCode---" + authCode + "---" + "loginRspState---" + loginRspState + "---" + "error---" + loginRsp.getError());
        } else {
            Log.v("DingDing", "authCode---" + authCode + "---" + "loginRspState---" + loginRspState);
            p.dingdingLogin(authCode, loginRspState, getContext());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls, including the one in onResume, return this new
        // intent.
        super.onNewIntent(intent);
        LarkSSO.inst().parseIntent(this, intent);
        setIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are also handed to LarkSSO, which parses them the same way as new
        // intents.
        LarkSSO.inst().parseIntent(this, data);
    }

    /**
     * Returns -1, 0 or 1. Dot-separated parts are compared as numbers, not as text, so "3.10"
     * against "3.9" gives 10 - 9 > 0, which is 1. A non-numeric part throws NumberFormatException.
     */
    public static int compareVersion(String version1, String version2) {
        if (version1.equals(version2)) {
            return 0;
        }
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        int length = Math.min(version1Array.length, version2Array.length);
        int diff = 0;
        for (int i = 0; i < length; i++) {
            diff = Integer.parseInt(version1Array[i]) - Integer.parseInt(version2Array[i]);
            if (diff != 0) {
                break;
            }
        }
        // When the shared parts are equal, extra parts decide the result only if they are
        // non-zero. "1.0.0" against "1.0" gives 0, while "1.0" against "1.0.1" gives -1.
        if (diff == 0) {
            for (int i = length; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) > 0) {
                    return 1;
                }
            }
            for (int i = length; i < version2Array.length; i++) {
                if (Integer.parseInt(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }

    /**
     * 监听返回--回到桌面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the user to the home screen and returns true, so this activity is kept rather
        // than finished.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Passed to the ProgressSubscriber used by both package download requests.
     */
    SubscriberOnNextListener getVersionAPK = new SubscriberOnNextListener<GenerateKeyResult>() {

        @Override
        public void onResComplete() {
        }

        @Override
        public void onNext(GenerateKeyResult generateKeyResult) {
        }
    };

    /**
     * Only clears the stored error message that initView shows as a toast.
     */
    public void loginData() {
        enAPPUtils.clearErrorMessage(Login_Activity.this);
    }

    /**
     * sd is the dialog title, b says whether an upgrade is offered, and b1 says whether it is
     * forced.
     */
    private void getVersionControlTwo_delog(String sd, boolean b, boolean b1) {
        final CustomerDialog dialog = new CustomerDialog(this, R.style.EnwasDialog, R.layout.digbcun);
        dialog.show();
        TextView texte = (TextView) dialog.findViewById(R.id.titlename);
        View bline = dialog.findViewById(R.id.viewv);

        texte.setText(sd);

        // Consumes every key, Back included. Together with setCancelable(false), only the dialog's
        // buttons can close it.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });

        dialog.setCancelable(false);
        Button quxiao = (Button) dialog.findViewById(R.id.no);
        Button qued = (Button) dialog.findViewById(R.id.ok);

        // Cancel continues as if no upgrade were pending, calling loginData and closing the
        // dialog.
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginData();
                dialog.dismiss();
            }
        });

        if (b) {
            if (b1) {
                // A forced upgrade hides the cancel button and its divider, leaving only the
                // confirm button.
                bline.setVisibility(View.GONE);
                quxiao.setVisibility(View.GONE);
                qued.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The device brand, matched with case ignored, picks which vendor store to
                        // open at this app's detail page.
                        String phoneType = android.os.Build.BRAND;
                        if (phoneType.equalsIgnoreCase("vivo")) {
                            MarketUtil.launchAppDetail(Login_Activity.this, "com.Telnelio.sdp", "com.bbk.appstore");//vivo
                        } else if (phoneType.equalsIgnoreCase("Xiaomi")) {
                            MarketUtil.launchAppDetail(Login_Activity.this, "com.Telnelio.sdp", "com.xiaomi.market");
                        } else if (phoneType.equalsIgnoreCase("HONOR")) {
                            MarketUtil.launchAppDetail(Login_Activity.this, "com.Telnelio.sdp", "com.huawei.appmarket");
                        } else if (phoneType.equalsIgnoreCase("OPPO")) {
                            MarketUtil.launchAppDetail(Login_Activity.this, "com.Telnelio.sdp", "com.oppo.market");
                        } else {
                            // Other brands use the fallback store when it is installed. Otherwise
                            // updateUtil downloads that store app, and initView set it to install
                            // when the download finishes.
                            if (isMobile_spExist()) {
                                MarketUtil.launchAppDetail(Login_Activity.this, "com.Telnelio.sdp", "com.tencent.android.qqdownloader");
                            } else {
                                updateUtil.setOnUpdateStatusChangeListener(null)
                                        .showDownloadNotification("正在去应用宝的路上", "正在下载UpdateV3框架更新...")
                                        .showDownloadProgressDialog("正在去应用宝的路上", "后台下载", "取消")
                                        .start("https://download.sj.qq.com/upload/connAssitantDownload/upload/MobileAssistant_1.apk", "发现更新",
                                                "1.上线了极力要求以至于无法再拒绝的收入功能\n2.出行的二级分类加入了地铁、地铁、地铁\n" +
                                                        "3.「关于」新增应用商店评分入口，你们知道怎么做\n4.「关于」还加入了GitHub地址，情怀+1s\n5.全新的底层适配框架，优化更多机型",
                                                "开始", "取消", "去商店", false);
                                dialog.dismiss();
                            }
                        }
                    }
                });
            } else {
                // The non-forced variant keeps the cancel button and divider visible; the confirm
                // action is the same as for a forced upgrade.
                bline.setVisibility(View.VISIBLE);
                qued.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String phoneType = android.os.Build.BRAND;
                        if (phoneType.equalsIgnoreCase("vivo")) {
                            MarketUtil.launchAppDetail(Login_Activity.this, "com.Telnelio.sdp", "com.bbk.appstore");//vivo
                        } else if (phoneType.equalsIgnoreCase("Xiaomi")) {
                            MarketUtil.launchAppDetail(Login_Activity.this, "com.Telnelio.sdp", "com.xiaomi.market");
                        } else if (phoneType.equalsIgnoreCase("HONOR")) {
                            MarketUtil.launchAppDetail(Login_Activity.this, "com.Telnelio.sdp", "com.huawei.appmarket");
                        } else if (phoneType.equalsIgnoreCase("OPPO")) {
                            MarketUtil.launchAppDetail(Login_Activity.this, "com.Telnelio.sdp", "com.oppo.market");
                        } else {
                            if (isMobile_spExist()) {
                                MarketUtil.launchAppDetail(Login_Activity.this, "com.Telnelio.sdp", "com.tencent.android.qqdownloader");
                            } else {
                                updateUtil.setOnUpdateStatusChangeListener(null)
                                        .showDownloadNotification("正在去应用宝的路上", "正在下载UpdateV3框架更新...")
                                        .showDownloadProgressDialog("正在去应用宝的路上", "后台下载", "取消")
                                        .start("https://download.sj.qq.com/upload/connAssitantDownload/upload/MobileAssistant_1.apk", "发现更新",
                                                "1.上线了极力要求以至于无法再拒绝的收入功能\n2.出行的二级分类加入了地铁、地铁、地铁\n" +
                                                        "3.「关于」新增应用商店评分入口，你们知道怎么做\n4.「关于」还加入了GitHub地址，情怀+1s\n5.全新的底层适配框架，优化更多机型",
                                                "开始", "取消", "去商店", false);
                                dialog.dismiss();
                            }
                        }
                    }
                });
            }
        } else {
            // With b false, a single button remains and it only closes the dialog.
            quxiao.setVisibility(View.GONE);
            qued.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    public boolean isMobile_spExist() {
        // Scans every installed package and returns true on the first name that matches the
        // fallback store package, with case ignored.
        PackageManager manager = getPackageManager();
        List<PackageInfo> pkgList = manager.getInstalledPackages(0);
        for (int i = 0; i < pkgList.size(); i++) {
            PackageInfo pI = pkgList.get(i);
            if (pI.packageName
                    .equalsIgnoreCase("com.tencent.android.qqdownloader"))
                return true;
        }
        return false;
    }

    /**
     * url is the server download URL; sd, b and b1 mean the same as in getVersionControlTwo_delog.
     */
    private void getVersionControl_delog(String sd, String url, boolean b, boolean b1) {
        final CustomerDialog dialog = new CustomerDialog(this, R.style.EnwasDialog, R.layout.digbcun);
        dialog.show();
        TextView texte = (TextView) dialog.findViewById(R.id.titlename);
        View bline = dialog.findViewById(R.id.viewv);
        texte.setText(sd);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        dialog.setCancelable(false);
        Button quxiao = (Button) dialog.findViewById(R.id.no);
        Button qued = (Button) dialog.findViewById(R.id.ok);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginData();
                dialog.dismiss();
            }
        });
        if (b) {
            if (b1) {
                bline.setVisibility(View.GONE);
                quxiao.setVisibility(View.GONE);
                qued.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (servertype == 1) {
                            String[] splitus = url.split("/telnelio");
                            // servertype 1 labels the version "android-v" + name, while the
                            // servertype 2 call uses "android" + name without "-v".
                            p.getVersionAPK(Login_Activity.this, new ProgressSubscriber(getVersionAPK, R.string.loading, Login_Activity.this),
                                    enAPPUtils.getCoreData(Login_Activity.this).getUser_Name(), "android-v" + VersionCodeUtil.getVersionName(Login_Activity.this), "/telnelio" + splitus[1]);
                        } else if (servertype == 2) {
                            String[] splitus = url.split("/enclient");
                            p.getVersionAPKTwo(Login_Activity.this, new ProgressSubscriber<>(getVersionAPK, R.string.loading, Login_Activity.this),
                                    enAPPUtils.getCoreData(Login_Activity.this).getUser_Name(), "android" + VersionCodeUtil.getVersionName(Login_Activity.this), "/enclient" + splitus[1]);
                        }
                        // The dialog closes right after the request starts; the ProgressSubscriber
                        // shows the loading state from then on.
                        dialog.dismiss();
                    }
                });
            } else {
                bline.setVisibility(View.VISIBLE);
                qued.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Non-forced variant: the same per-server download request, with the
                        // cancel button still offered.
                        if (servertype == 1) {
                            String[] splitus = url.split("/telnelio");
                            p.getVersionAPK(Login_Activity.this, new ProgressSubscriber(getVersionAPK, R.string.loading, Login_Activity.this),
                                    enAPPUtils.getCoreData(Login_Activity.this).getUser_Name(), "android-v" + VersionCodeUtil.getVersionName(Login_Activity.this), "/telnelio" + splitus[1]);
                        } else if (servertype == 2) {
                            String[] splitus = url.split("/enclient");
                            p.getVersionAPKTwo(Login_Activity.this, new ProgressSubscriber<>(getVersionAPK, R.string.loading, Login_Activity.this),
                                    enAPPUtils.getCoreData(Login_Activity.this).getUser_Name(), "android" + VersionCodeUtil.getVersionName(Login_Activity.this), "/enclient" + splitus[1]);
                        }
                        dialog.dismiss();
                    }
                });
            }
        } else {
            // With b false, the confirm button only closes the dialog.
            quxiao.setVisibility(View.GONE);
            qued.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }
}
