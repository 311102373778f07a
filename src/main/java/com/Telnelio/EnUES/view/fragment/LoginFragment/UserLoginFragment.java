/*
 * Runs the username and password login screen. It restores saved credentials and posts the typed
 * account over EventBus so it can be checked. The login goes out in one of two ways chosen by the
 * server type: a key request followed by a login with the password encrypted by Aes, or a tunnel
 * login through EnSDK_TWO. The reply's code or strategyCode then picks a change-password, bind,
 * captcha, report or second-verification dialog or sheet, and each of these leads to another
 * activity or a further request. Successful paths write the token, user id and credentials into
 * several SharedPreferences files and into GlobalVars, then finish the activity. Server error
 * bodies reach the same code handling in two ways: directly through ErOk, or as a Result event
 * delivered to onEventThird.
 */
package com.Telnelio.EnUES.view.fragment.LoginFragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.Three_party_login.FeishuUtils;
import com.Telnelio.EnUES.app.App;
import com.Telnelio.EnUES.model.Aes;
import com.Telnelio.EnUES.model.bean.CaptchaBean;
import com.Telnelio.EnUES.model.bean.DetectingBean;
import com.Telnelio.EnUES.model.bean.ExamineBean;
import com.Telnelio.EnUES.model.bean.FeiShuResult;
import com.Telnelio.EnUES.model.bean.FirmWeChatrulesBean;
import com.Telnelio.EnUES.model.bean.GenerateKeyResult;
import com.Telnelio.EnUES.model.bean.GenerateKeyResultTwo;
import com.Telnelio.EnUES.model.bean.JpushBean;
import com.Telnelio.EnUES.model.bean.LoginResult;
import com.Telnelio.EnUES.model.bean.LoginResultTwo;
import com.Telnelio.EnUES.model.bean.LoginTypeBean;
import com.Telnelio.EnUES.model.bean.Login_Type_Bean;
import com.Telnelio.EnUES.model.bean.NewSsessionBean;
import com.Telnelio.EnUES.model.bean.RememberBeanSecond;
import com.Telnelio.EnUES.model.parameter.LoginParam;
import com.Telnelio.EnUES.model.parameter.LoginTwoParam;
import com.Telnelio.EnUES.model.subscribers.ProgressCountSubscriber;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.tool.LineEditText;
import com.Telnelio.EnUES.model.tool.OtherLoginUtils;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.model.utils.EditSPUtils;
import com.Telnelio.EnUES.presenter.LoginTypepresenter;
import com.Telnelio.EnUES.view.activity.BindLoginActivity;
import com.Telnelio.EnUES.view.activity.LoginEmailBing_InputEmailActivity;
import com.Telnelio.EnUES.view.activity.LoginPhineBing_InputPhoneActivity;
import com.Telnelio.EnUES.view.activity.Login_Activity;
import com.Telnelio.EnUES.view.activity.Login_UptatePasswordActivity;
import com.Telnelio.EnUES.view.activity.RememberPasswordActivity;
import com.Telnelio.EnUES.view.activity.Second_authentication_InputMailboxActivity;
import com.Telnelio.EnUES.view.activity.Second_authentication_InputPhoneActivity;
import com.Telnelio.EnUES.view.activity.UnitActivity;
import com.Telnelio.EnUES.view.fragment.BaseFragment;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.api.CallBack;
import com.Telnelio.TunnelSdk.api.RequestCallBack;
import com.Telnelio.TunnelSdk.prenser.EnSDK_TWO;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.Result;
import com.Telnelio.TunnelSdk.utils.Param.LOGINBean;
import com.Telnelio.TunnelSdk.utils.tool.CoreDataBean;
import com.Telnelio.TunnelSdk.utils.tool.Resquest;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.quararia.dingdingsdk.DingDingLoginParam;
import com.quararia.dingdingsdk.DingDingUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * initView assigns every preference field and view, and initdata dereferences them, so initView
 * has to run first. Of the IHomeView.setyY callbacks, the three shown near the end have empty
 * bodies.
 */
public class UserLoginFragment extends BaseFragment<LoginTypepresenter> implements IHomeView.setyY {
    /**
     * Preferences file "name" holds several values. Successful logins write the username and the
     * password as typed, with the same password also under jmPassword. Each login tap, and each
     * successful tunnel or Feishu login, writes an elapsed-realtime "time" stamp. Detecting_User's
     * parameter is also called name and hides this field inside that method.
     */
    public SharedPreferences name;
    /**
     * Preferences file "jzz" holds the live text of the username box under "name" and the
     * "dressBaseUrl" whose absence blocks login. It also holds the "datakey" from the key reply,
     * the user id, and the profile fields written after a password login.
     */
    public SharedPreferences saveData;
    LineEditText editTextUsername;
    LineEditText editTextPassword;
    ImageView eyeIv;
    RelativeLayout eye_btn;
    Button btnLogin;
    TextView forget_password;
    CheckBox remember_pwd_check;
    /**
     * Click counter for the eye button. Only its parity is used: odd values mask the password and
     * even values show it.
     */
    int eyei = 0;
    /**
     * Holds only the remember_check flag. Remember_Click writes it and initdata reads it.
     */
    private SharedPreferences youno;
    private SharedPreferences personal;
    /**
     * Receives the token and password rules from code 2040, the bindphone marker from bindmobile,
     * and the feishucode entry from Feishu_Login.
     */
    private SharedPreferences asPreferences;
    private SharedPreferences wechatLoginPrefs;
    /**
     * Starts as the captcha dialog built in initView, but showShouDengOne replaces it with a bind
     * dialog. setImageBitmap, getCaptcha2 and showShouDengTwo act on whichever dialog the field
     * holds at that moment.
     */
    private CustomerDialog cleanDialog;
    /**
     * Assigned only by showShouDengTwo and showSecondaryPopwindow, so that onsonDestory can
     * dismiss it. The other sheets keep their window in a local variable of the same name.
     */
    PopupWindow popWindow;
    Intent intent;
    /**
     * Progress indicator for the tunnel and Feishu logins. It is started by hand with onStart, and
     * the callback branches close it with onCompleted.
     */
    private ProgressCountSubscriber progressSubscriber;
    /**
     * Editor shared by the 2040 handlers and bindmobile. Each use reassigns it from asPreferences
     * before writing and committing.
     */
    private SharedPreferences.Editor edit;
    private LOGINBean loginBean;

    @Override
    protected int initLayout() {
        return R.layout.fragment_userlogin;
    }

    @Override
    protected void initView(View view) {
        // Registration here is what lets onEventThird receive the Result events that Feishu_Login
        // posts.
        EventBus.getDefault().register(this);//订阅（如果不注册，发布出去的事件是收不到的）
        name = getActivity().getSharedPreferences("name", getActivity().MODE_PRIVATE);//保存登录名
        saveData = getActivity().getSharedPreferences("jzz", getActivity().MODE_PRIVATE);//保存登录的返回值以及其他需要查询的数据
        asPreferences = getActivity().getSharedPreferences("as", getActivity().MODE_PRIVATE);//保存一些关于存储的 数据
        wechatLoginPrefs = getActivity().getSharedPreferences("wxdl", getActivity().MODE_PRIVATE);//保存微信登录标记
        youno = getActivity().getSharedPreferences("youno", getActivity().MODE_PRIVATE);//储存是否记住密码
        personal = getActivity().getSharedPreferences("personal", getActivity().MODE_PRIVATE);
        // The captcha dialog is built once here and reused by setImageBitmap for every captcha
        // round, until showShouDengOne replaces the field.
        cleanDialog = new CustomerDialog(getActivity(), R.style.EnwasDialog, R.layout.captcha);//弹出框
        editTextUsername = view.findViewById(R.id.editTextUsername);
        editTextPassword = view.findViewById(R.id.editTextPassword);
        eyeIv = view.findViewById(R.id.eye_iv);
        eye_btn = view.findViewById(R.id.eye_btn);
        btnLogin = view.findViewById(R.id.btn_login);
        forget_password = view.findViewById(R.id.forget_password);
        remember_pwd_check = view.findViewById(R.id.remember_pwd_check);
    }

    @Override
    protected LoginTypepresenter setPresenter() {
        return new LoginTypepresenter();
    }

    @Override
    protected void initdata() {
        //优先使用保存的用户名，为空时使用上次登录的用户名
        String username = saveData.getString("name", "");
        String password = name.getString("password", "");
        // The box's live text saved by afterTextChanged takes priority; the username of the last
        // successful login is used only when that is empty. The focus and text listeners are
        // attached further down, so these setText and requestFocus calls neither save the text nor
        // post a detection event.
        if (StringUtils.isEmpty(username)) {
            username = name.getString("username", "");
            editTextUsername.setText(username);
            editTextUsername.requestFocus();
        } else {
            editTextUsername.setText(username);
            editTextUsername.requestFocus();
        }

        // The password box is filled only when remember_check is true. Otherwise it is cleared,
        // although the password stays stored in the name file.
        if (!youno.getBoolean("remember_check", false)) {
            remember_pwd_check.setChecked(false);
            editTextPassword.setText("");
        } else {
            remember_pwd_check.setChecked(true);
            editTextPassword.setText(password);
        }
        //点击眼睛切换密码显示
        eye_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick_eye();
            }
        });
        //账号输入框焦点变化时检测当前账号
        editTextUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Fires both on gaining and on losing focus, and posts the trimmed text each time.
                Detecting_User(editTextUsername.getText().toString().trim());
            }
        });
        editTextUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text clears the saved name and posts the literal "null". For
                // example, typing three spaces stores "" and Detecting_User receives "null".
                if (s.toString().trim().isEmpty()) {
                    SharedPreferences.Editor edit = saveData.edit();
                    edit.putString("name", "");
                    edit.commit();
                    Detecting_User("null");
                } else {
                    // Untrimmed text longer than 64 characters only shows a toast and returns.
                    // Nothing is saved or posted, so the stored name keeps its last value of at
                    // most 64 characters.
                    if (editTextUsername.getText().toString().length() > 64) {
                        ToastUtils.showMessage(getActivity(), getString(R.string.length));
                        return;
                    }
                    if (editTextUsername.getText().toString().trim().length() != 0) {
                        SharedPreferences.Editor edit = saveData.edit();
                        // Saves the untrimmed text, and the line below posts it untrimmed too; the
                        // focus listener and onResume post trimmed text instead.
                        edit.putString("name", editTextUsername.getText().toString());
                        edit.commit();
                    }
                    Log.i("afterTextChanged", "afterTextChanged: " + s.toString());
                    Detecting_User(s.toString());
                }
            }
        });
        //登录按钮
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick_btn_login();
            }
        });
        //忘记密码按钮
        forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick_for_password();
            }
        });
        //监听记住密码
        remember_pwd_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Remember_Click();
            }
        });
    }

    /**
     * 发布检测当前用户名的事件
     */
    public void Detecting_User(String name) {
        // Empty input becomes the literal "null", so the event never carries an empty name.
        if (name.length() <= 0) {
            name = "null";
        }
        // Posting happens only when Login_check_type is 0 and the activity is not finishing.
        // Because the event is posted sticky, EventBus keeps the latest DetectingBean, and sticky
        // subscribers that register later receive it at once.
        if (Login_Activity.Login_check_type == 0) {
            if (getActivity().isFinishing()) return;
            EventBus.getDefault().postSticky(new DetectingBean("check_user", name));
        }
    }

    /**
     * Receives Result events on the main thread; Feishu_Login posts them for replies whose code is
     * neither 200 nor 1037. This subscriber is not marked sticky, so it only gets events posted
     * while it is registered. The switch matches ErOk's, but the messages come from the event's
     * getter instead of the JSON.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//是订阅者接收事件的函数,ThreadMode.MAIN指定用主ui线程接收，可以处理ui界面
    public void onEventThird(Result eventBusBean) {
        if (eventBusBean == null) return;
        try {
            JSONObject jsonObject = new JSONObject(eventBusBean.getAllJson());
            String messages = eventBusBean.getMessages();
            // 2040 stores the token and password rules, then offers the password change. 2060
            // offers binding. 2070 offers the second login with an alertCode. 2080 opens
            // UnitActivity. 2050 and 2005 offer second verification. Every other code, including
            // 2000 and 2020, only shows a toast.
            switch (eventBusBean.getCode()) {
                case "2040":
                    JSONObject data = jsonObject.getJSONObject("data");
                    String versionName = Utils.getInstance().getVersion_Code(getActivity());
                    // Only the major part decides which token key is read. "3.1.2" gives 3 and
                    // reads "entoken"; "2.9.0" gives 2 and reads "enToken". The other two parts
                    // must still parse as integers.
                    String[] split = versionName.split("[.]");
                    int major = Integer.parseInt(split[0]);
                    Integer.parseInt(split[1]);
                    Integer.parseInt(split[2]);
                    String entoken = "";
                    if (major >= 3) {
                        entoken = data.getString("entoken");
                    } else {
                        entoken = data.getString("enToken");
                    }

                    edit = asPreferences.edit();
                    String levelPassword = data.getString("stongLevel");
                    // The check searches the whole JSON text for "passwordLength", but the value
                    // is read from data. If the word appears elsewhere but not in data, getString
                    // throws, the catch below logs it, and no dialog is shown.
                    if (eventBusBean.getAllJson().contains("passwordLength")) {
                        String passwordLength = data.getString("passwordLength");
                        edit.putString("passwordLength", passwordLength);
                    }
                    edit.putString("shoudengtoken", entoken);
                    edit.putString("stongLevel", levelPassword);
                    edit.commit();

                    Dialog(messages);
                    break;
                case "2060":
                    // The full JSON and the trimmed username go into GlobalVars before the bind
                    // dialog opens, so the later bind steps can read them there.
                    GlobalVars.getInstance().setAllJson(eventBusBean.getAllJson());
                    GlobalVars.getInstance().setUserName(editTextUsername.getText().toString().trim());
                    showShouDengOne(messages, GlobalVars.getInstance().getAllJson());
                    break;
                case "2070":
                    JSONObject data1 = jsonObject.getJSONObject("data");
                    String alertCode = data1.getString("alertCode");
                    ReportDialog(messages, alertCode);
                    break;
                case "2080":
                    Log.e("alertCode_messages", "ErOk: " + messages);
                    enAPPUtils.startActivity(getActivity(), UnitActivity.class);
                    break;
                case "2050":
                case "2005":
                    showBackCleanDialogTwo(messages);
                    break;
                case "2020":
                    ToastUtils.showMessage(getActivity(), messages);
                    break;
                case "2000":
                    ToastUtils.showMessage(getActivity(), messages);
                    break;
                default:
                    ToastUtils.showMessage(getActivity(), messages);
                    break;
            }
        } catch (JSONException e1) {
            Log.i("onEventThird", "onEventThird: " + e1.toString());
            e1.printStackTrace();
        }

    }

    /**
     * Persists the checkbox state the moment it is tapped, so initdata restores or clears the
     * password on the next launch.
     */
    public void Remember_Click() {
        SharedPreferences.Editor edit = youno.edit();
        if (remember_pwd_check.isChecked()) {
            edit.putBoolean("remember_check", true).commit();
        } else {
            edit.putBoolean("remember_check", false).commit();
        }
    }

    public void onClick_for_password() {
        // Without a configured dressBaseUrl the configuration check runs instead of the recovery
        // sheet. Login uses the same rule.
        if (StringUtils.isEmpty(saveData.getString("dressBaseUrl", ""))) {
            EnAPPUtils.getInstance().Check_configuration(getActivity());
        } else {
            showPopwindow();
        }
    }

    public void onClick_btn_login() {
        SharedPreferences.Editor edit1 = name.edit();
        // Recorded on every tap, even when the checks below reject the input.
        edit1.putLong("time", SystemClock.elapsedRealtime()).commit();
        enAPPUtils.clearErrorMessage(getActivity());
        String username = editTextUsername.getText().toString().trim();
        String password = editTextPassword.getText().toString().trim();
        // Set before validation, so an empty username also overwrites the stored login name.
        GlobalVars.getInstance().setLogname(username);
        if (StringUtils.isEmpty(username)) {
            ToastUtils.showMessage(getActivity(), R.string.login_Username_isEmpty);
            editTextUsername.requestFocus();
        } else if (StringUtils.isEmpty(password)) {
            ToastUtils.showMessage(getActivity(), R.string.login_Password_isEmpty);
            editTextPassword.requestFocus();
        } else {
            // Both fields have passed the empty checks at this point. A missing dressBaseUrl sends
            // the user to the configuration check instead of logging in.
            if (!StringUtils.isEmpty(saveData.getString("dressBaseUrl", ""))) {
                LoginClick(username, password);
            } else { //检查配置
                EnAPPUtils.getInstance().Check_configuration(getActivity());
            }
        }
    }

    public void onClick_eye() {
        // The counter is incremented before the parity test. The first tap gives 1, which sets the
        // eye-open icon and the password variation (masked). The second gives 2, which sets the
        // eye-close icon and type 0; that drops the password variation, so the characters show.
        if (++eyei % 2 == 0) {
            eyeIv.setBackgroundResource(R.mipmap.eye_close);
            editTextPassword.setInputType(0);
        } else {
            eyeIv.setBackgroundResource(R.mipmap.eye_open);
            editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

    }

    public void LoginClick(final String username, final String password) {
        // Only the trimmed password is length-checked here. For example, 65 characters is refused
        // with the same toast the username watcher uses.
        if (password.length() > 64) {
            ToastUtils.showMessage(getActivity(), getString(R.string.length));
            return;
        }
        // The value comes from Utils and is stored in a static field, so it is shared by every
        // instance of this fragment. Values other than 1 and 2 make the tap do nothing.
        servertype = Utils.getInstance().getSERVERTYPE(getActivity());
        if (1 == servertype) { //登陆
            // Server type 1 asks for a key first. The key listener then encrypts the password and
            // sends the actual login.
            q.generateKey(getActivity(), new ProgressSubscriber(key, R.string.login_in, getActivity()));
        } else if (2 == servertype) { //隧道
            // The tunnel login proceeds only while Login_count is "login". Success changes it to
            // "login_in" and failure sets it back, so taps made while a login is running are
            // ignored.
            if (!GlobalVars.getInstance().getLogin_count().equals("login")) {
                return;
            }
            loginBean = new LOGINBean();
            loginBean.setPassword(password);
            loginBean.setUsername(username);
            loginBean.setTunnelFlag(true);
            // The indicator is started by hand; each branch of the callback closes it.
            progressSubscriber = new ProgressCountSubscriber(R.string.logining, 999, getActivity());
            progressSubscriber.onStart();
            EnSDK_TWO.getInstance().EnSDK_LOGIN(getActivity(), loginBean, new CallBack<Result>() {
                @Override
                public void cack(final Result resultBean) {
                    if (resultBean.getCode().equals("200")) {
                        GlobalVars.getInstance().setLogin_count("login_in");
                        // A 200 reply with an empty token only closes the progress indicator. No
                        // state is written and the screen stays open.
                        if (!StringUtils.isEmpty(resultBean.getData().getToKen())) {
                            String userid = resultBean.getData().getUserid();
                            String token = resultBean.getData().getToKen();
                            // Stores the token as a "Bearer " prefixed value; loginTwo and
                            // Feishu_Login store theirs the same way.
                            enAPPUtils.setCookie(getActivity(), "Bearer " + token);
                            GlobalVars.getInstance().setScan_userid(resultBean.getData().getUserid());
                            saveData.edit().putString("userid", userid).commit();

                            SharedPreferences.Editor editor = name.edit();
                            editor.putLong("time", SystemClock.elapsedRealtime());
                            // The same typed password is written under both password and
                            // jmPassword, next to the username and a fresh time stamp.
                            editor.putString("password", password);
                            editor.putString("username", username);
                            editor.putString("jmPassword", password);
                            editor.commit();
                            CoreDataBean coreDataBean = new CoreDataBean();
                            coreDataBean.setUser_Name(username);
                            coreDataBean.setUser_Token(token);
                            // This CoreDataBean is the TunnelSdk type imported at the top. The
                            // password login builds the app's own CoreDataBean instead.
                            Utils.getInstance().setCoreData(getActivity(), coreDataBean);
                            GlobalVars.getInstance().setLogname(username);
                            enAPPUtils.match_startActivity(getActivity());
                            if (progressSubscriber != null) {
                                progressSubscriber.onCompleted();
                            }
                            // The login activity closes only after match_startActivity has been
                            // called and the progress indicator has finished.
                            getActivity().finish();
                        } else {
                            if (progressSubscriber != null) {
                                progressSubscriber.onCompleted();
                            }
                        }
                    } else {
                        if (progressSubscriber != null) {
                            progressSubscriber.onCompleted();
                        }
                        // On failure, the firstStartApp check flag is cleared and Login_count is
                        // set back to "login", so the next tap is accepted.
                        getActivity().getSharedPreferences("firstStartApp", getActivity().MODE_PRIVATE).edit().putBoolean("check", false).commit();
                        GlobalVars.getInstance().setLogin_count("login");
                        GlobalVars.getInstance().setLogname(username);
                        // ErOk is run on a new thread that prepares its own Looper, so the toasts
                        // and dialogs it creates have a message queue on that thread. Looper.loop
                        // then keeps the thread alive to dispatch them.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Looper.prepare();
                                try {
                                    ErOk(resultBean.getAllJson());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Looper.loop();
                            }
                        }).start();
                    }
                }
            });
        }
    }

    private void showPopwindow() {
        // Password-recovery sheet offering phone or email recovery. Its window lives in a local
        // variable, so only its own three buttons dismiss it.
        final View contentView = View.inflate(getActivity(), R.layout.rules_layout, null);
        TextView update_iv = contentView.findViewById(R.id.update_iv);
        TextView delete_iv = contentView.findViewById(R.id.delete_iv);
        update_iv.setText(getString(R.string.tel_find_back));
        delete_iv.setText(getString(R.string.email_find_back));
        final TextView cancel = contentView.findViewById(R.id.cancel);
        final PopupWindow popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.style.PopupAnimaFade);
        popWindow.setFocusable(true);         //设置PopupWindow可获得焦点  否则在PopupWindow中的EditText无法弹出输入法
        popWindow.setOutsideTouchable(false); //设置PopupWindow外部不可触摸
        // Dims the activity window while the sheet is open. The dismiss listener below puts the
        // alpha back to 1.0.
        setBackgroundAlpha(0.6f);
        update_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes "phone" or, below, "emile" as they stand, so RememberPasswordActivity can
                // tell which recovery route was picked.
                enAPPUtils.startActivity(getActivity(), RememberPasswordActivity.class, "phone");
                popWindow.dismiss();
            }
        });
        delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enAPPUtils.startActivity(getActivity(), RememberPasswordActivity.class, "emile");
                popWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });

        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
        popWindow.setBackgroundDrawable(getActivity().getDrawable(R.drawable.dialog_bg));
        popWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Handles the raw JSON of a failed tunnel login. A null body does nothing, and any parse
     * failure propagates to the caller as JSONException. The code and messages are read from the
     * "code" and "messages" keys.
     */
    private void ErOk(String allJson) throws JSONException {
        if (allJson == null) {
            return;
        }
        JSONObject json = new JSONObject(allJson);
        String code1 = json.getString("code");
        String messages = json.getString("messages");
        switch (code1) {
            case "2020":
                ToastUtils.showMessage(getActivity(), messages);
                break;
            case "2080":
                Log.e("alertCode_messages", "ErOk: " + messages);
                enAPPUtils.startActivity(getActivity(), UnitActivity.class);
                break;
            // Same token handling as in onEventThird. For example, version "3.0.1" reads "entoken"
            // from data.
            case "2040":
                JSONObject data = json.getJSONObject("data");
                String versionName = Utils.getInstance().getVersion_Code(getActivity());
                String[] split = versionName.split("[.]");
                int major = Integer.parseInt(split[0]);
                Integer.parseInt(split[1]);
                Integer.parseInt(split[2]);
                String entoken = "";
                if (major >= 3) {
                    entoken = data.getString("entoken");
                } else {
                    entoken = data.getString("enToken");
                }

                edit = asPreferences.edit();
                String levelPassword = data.getString("stongLevel");
                if (allJson.contains("passwordLength")) {
                    String passwordLength = data.getString("passwordLength");
                    edit.putString("passwordLength", passwordLength);
                }
                edit.putString("shoudengtoken", entoken);
                edit.putString("stongLevel", levelPassword);
                edit.commit();
                Dialog(messages);
                break;
            case "2000":
                ToastUtils.showMessage(getActivity(), messages);
                break;
            case "2005":
                showBackCleanDialogTwo(messages);
                break;
            case "2050":
                showBackCleanDialogTwo(messages);
                break;
            case "2060":
                GlobalVars.getInstance().setAllJson(allJson);
                GlobalVars.getInstance().setUserName(editTextUsername.getText().toString().trim());
                showShouDengOne(messages, allJson);
                break;
            case "2070":
                JSONObject data1 = json.getJSONObject("data");
                String alertCode = data1.getString("alertCode");
                ReportDialog(messages, alertCode);
                break;
            default:
                ToastUtils.showMessage(getActivity(), messages);
                break;
        }

    }

    private void ReportDialog(String messages, final String alertCode) {
        // The dialog is local and hides the cleanDialog field, so onsonDestory does not see it.
        final CustomerDialog cleanDialog = new CustomerDialog(getActivity(), R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        //禁止返回键关闭
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                return true;
            }
        });
        //禁止点击空白退出
        cleanDialog.setCancelable(false);
        TextView textView = cleanDialog.findViewById(R.id.titlename);
        textView.setText(messages);
        EditText EditText = cleanDialog.findViewById(R.id.phone_tv);
        Button no = cleanDialog.findViewById(R.id.no);
        Button yes = cleanDialog.findViewById(R.id.ok);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanDialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the alertCode from the 2070 reply as a second login request; its reply
                // arrives in loginTwo.
                LoginTwoParam parameter = new LoginTwoParam();
                parameter.setAlertCode(alertCode);
                q.loginTwo(new ProgressSubscriber(loginTwo, R.string.login_in, getActivity()), parameter, getActivity());
                cleanDialog.dismiss();
            }
        });
    }

    SubscriberOnNextListener loginTwo = new SubscriberOnNextListener<LoginResultTwo>() {
        @Override
        public void onNext(LoginResultTwo jpushBean) {
            // loginTwo reads the username and password from the text boxes when the reply arrives,
            // not when the request was made. Edits made in between are what get stored.
            if (jpushBean.getCode().equals("200")) {
                GlobalVars.getInstance().setLogin_count("login_in");
                String token = jpushBean.getData().getToken();
                enAPPUtils.setCookie(getActivity(), "Bearer " + token);
                GlobalVars.getInstance().setScan_userid(jpushBean.getData().getUserId());
                String userId = jpushBean.getData().getUserId();
                saveData.edit().putString("userid", userId).commit();

                SharedPreferences.Editor editor = name.edit();
                editor.putLong("time", SystemClock.elapsedRealtime());
                editor.putString("password", editTextPassword.getText().toString());
                editor.putString("username", editTextUsername.getText().toString());
                editor.putString("jmPassword", editTextPassword.getText().toString());
                editor.commit();
                CoreDataBean coreDataBean = new CoreDataBean();
                coreDataBean.setUser_Name(editTextUsername.getText().toString());
                coreDataBean.setUser_Token(token);
                Utils.getInstance().setCoreData(getActivity(), coreDataBean);
                GlobalVars.getInstance().setLogname(editTextUsername.getText().toString());
                enAPPUtils.match_startActivity(getActivity());
                // loginTwo never assigns progressSubscriber, so this closes whatever indicator the
                // tunnel or Feishu path left in the field, if any.
                if (progressSubscriber != null) {
                    progressSubscriber.onCompleted();
                }
                getActivity().finish();
            } else {
                ToastUtils.showMessage(getActivity(), jpushBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }

    };

    //获取密钥后发起微信授权
    SubscriberOnNextListener getwechartkey = new SubscriberOnNextListener<GenerateKeyResultTwo>() {
        // Receives the key before WeChat authorization. The checks run in order: reply code,
        // non-empty key, configured server URL, installed WeChat app. Any failure stops with a
        // toast or the configuration check.
        @Override
        public void onNext(GenerateKeyResultTwo keyResult) {
            if (keyResult.getCode().equalsIgnoreCase("200")) {
                editTextUsername.getText().toString().trim();
                editTextPassword.getText().toString().trim();
                String data = keyResult.getData().toString();
                if (StringUtils.isEmpty(data)) {
                    ToastUtils.showMessage(getActivity(), R.string.login_keydata_isEmpty);
                    return;
                }
                // The key is stored before the configuration and install checks, so it persists
                // even when authorization does not start.
                saveData.edit().putString("datakey", data).commit();
                GlobalVars.getInstance().setKey(data);
                if (StringUtils.isEmpty(saveData.getString("dressBaseUrl", ""))) {
                    EnAPPUtils.getInstance().Check_configuration(getActivity());
                    return;
                }
                enAPPUtils.clearErrorMessage(getActivity());
                if (!App.wxapi.isWXAppInstalled()) {
                    ToastUtils.showMessage(getActivity(), R.string.not_nstalledWeChat);
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "diandi_wx_login";
                // Sends the WeChat SDK authorization request, then records "1" under "name" in
                // wechatLoginPrefs.
                App.wxapi.sendReq(req);
                wechatLoginPrefs.edit().putString("name", "1").commit();
            } else {
                ToastUtils.showMessage(getActivity(), keyResult.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }

    };

    //获取密钥后加密密码并登录
    SubscriberOnNextListener key = new SubscriberOnNextListener<GenerateKeyResult>() {
        // Unlike the other listeners, the key listener tests the messages text for "OK"
        // (case-insensitively) instead of the code.
        @Override
        public void onNext(GenerateKeyResult jpushBean) {
            if (jpushBean.getMessages().equalsIgnoreCase("OK")) {
                final String username = editTextUsername.getText().toString().trim();
                final String password = editTextPassword.getText().toString().trim();
                SharedPreferences.Editor edit1 = saveData.edit();
                edit1.putString("name", editTextUsername.getText().toString());
                edit1.commit();

                // The username and password are saved before the key data is checked. An empty key
                // still leaves these written, though no login is sent.
                SharedPreferences.Editor editor = name.edit();
                editor.putString("username", username);
                editor.putString("password", password);
                editor.commit();

                String data = jpushBean.getData().toString();
                if (StringUtils.isEmpty(data)) {
                    ToastUtils.showMessage(getActivity(), R.string.login_keydata_isEmpty);
                    return;
                }
                saveData.edit().putString("datakey", data).commit();
                GlobalVars.getInstance().setKey(data);
                // The second argument to Aes.encrypt is the key text reversed. For example, data
                // "abc123" gives key2 "321cba". setImageBitmap rebuilds the same pair from the
                // stored datakey.
                StringBuilder builder = new StringBuilder(data);
                String key2 = builder.reverse().toString();

                String password2 = editTextPassword.getText().toString().trim();
                String encrypt = Aes.encrypt(password2, data, key2);
                LoginParam parameter = new LoginParam();
                parameter.setUsername(editTextUsername.getText().toString().trim());
                parameter.setPassword(encrypt);
                // The password goes out encrypted and the username as plain trimmed text. The
                // reply goes to the login listener.
                q.login(new ProgressSubscriber(login, R.string.login_in, getActivity()), parameter, getActivity());
            } else {
                ToastUtils.showMessage(getActivity(), jpushBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }

    };

    //获取验证码
    SubscriberOnNextListener getCaptcha = new SubscriberOnNextListener<CaptchaBean>() {
        @Override
        public void onNext(CaptchaBean jpushBean) {
            // Decodes the Base64 captcha image and opens the captcha dialog through
            // setImageBitmap. A decode failure hands null to the image view.
            if ("200".equals(jpushBean.getCode())) {
                String data = jpushBean.getData();
                Bitmap decode = stringToBitmap(data);
                Log.e("getCaptchadecode", "onNext: " + decode);
                setImageBitmap(decode);
            } else {
                ToastUtils.showMessage(getActivity(), jpushBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }

    };

    //从新获取验证码
    SubscriberOnNextListener getCaptcha2 = new SubscriberOnNextListener<CaptchaBean>() {
        // Refresh handler used when the captcha image is tapped. It replaces only the picture
        // inside the dialog already held in cleanDialog.
        @Override
        public void onNext(CaptchaBean jpushBean) {
            if ("200".equals(jpushBean.getCode())) {
                String data = jpushBean.getData();
                Bitmap decode = stringToBitmap(data);
                Log.e("getCaptchadecode", "onNext: " + decode);
                ImageView imageView = cleanDialog.findViewById(R.id.bag);
                imageView.setImageBitmap(decode);
            } else {
                ToastUtils.showMessage(getActivity(), jpushBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }

    };

    //登录
    SubscriberOnNextListener login = new SubscriberOnNextListener<LoginResult>() {
        @Override
        public void onNext(LoginResult jpushBean) {
            // The username and password are read from the boxes when the reply arrives and stored
            // as typed.
            if ("200".equals(jpushBean.getCode())) {
                String username = editTextUsername.getText().toString().trim();
                String password = editTextPassword.getText().toString().trim();
                // The gateway domain is cleared, and the sid serves as the token in GlobalVars, in
                // the saved "taken" entry and in CoreDataBean.
                GlobalVars.getInstance().setGateway_domain_name("");
                GlobalVars.getInstance().setToken(jpushBean.getData().getSid());
                SharedPreferences.Editor edit = name.edit();
                edit.putString("name", jpushBean.getData().getName());
                edit.putString("name1", username);
                edit.putLong("time", SystemClock.elapsedRealtime());
                edit.putString("password", password);
                edit.putString("jmPassword", password);

                edit.commit();

                GlobalVars.getInstance().setName(jpushBean.getData().getUsername());
                GlobalVars.getInstance().setUserName(username);
                String md5Mobile = jpushBean.getData().getMd5Mobile();
                String md5Email = jpushBean.getData().getMd5Email();

                SharedPreferences.Editor edit1 = saveData.edit();
                edit1.putString("strategyCode", jpushBean.getData().getStrategyCode());
                edit1.putString("zh", jpushBean.getData().getUsername());
                edit1.putString("username", username);
                edit1.putString("email", jpushBean.getData().getEmail());
                edit1.putString("Mobile", jpushBean.getData().getMobile());
                edit1.putString("rank", jpushBean.getData().getRank());
                edit1.putString("taken", jpushBean.getData().getSid());
                // Marks this as a non-WeChat login in the saved data.
                edit1.putBoolean("WeChat", false);
                GlobalVars.getInstance().setPhone(jpushBean.getData().getMobile());
                GlobalVars.getInstance().setMd5phone(md5Mobile);
                GlobalVars.getInstance().setMd5Email(md5Email);
                edit1.putString("id", jpushBean.getData().getId());
                GlobalVars.getInstance().setUserId(jpushBean.getData().getId());
                GlobalVars.getInstance().setId(jpushBean.getData().getId());
                edit1.putBoolean("strongPass", jpushBean.getData().isStrongPass());

                edit1.commit();
                LoginResult.DataBean data = jpushBean.getData();
                // Written out in full because the import at the top refers to the TunnelSdk
                // CoreDataBean; this app-side type goes to enAPPUtils.setCoreData instead.
                com.Telnelio.EnUES.model.bean.CoreDataBean coreDataBean = new com.Telnelio.EnUES.model.bean.CoreDataBean();
                coreDataBean.setName(data.getName());
                coreDataBean.setUser_Name(data.getUsername());
                coreDataBean.setUser_Rank(data.getRank());
                coreDataBean.setUser_Token(data.getSid());
                coreDataBean.setUser_Id(data.getId());
                coreDataBean.setMd5Email(data.getMd5Email());
                coreDataBean.setEmail(data.getEmail());
                coreDataBean.setMd5Mobile(data.getMd5Mobile());
                coreDataBean.setMobile(data.getMobile());
                coreDataBean.setStrategyCode(data.getStrategyCode());
                coreDataBean.setKey(GlobalVars.getInstance().getKey());
                coreDataBean.setStrongPass(data.isStrongPass());
                coreDataBean.setAccount(data.getUsername());
                enAPPUtils.setCoreData(getActivity(), coreDataBean);

                //跳转
                //判定跳转方式,
                // strategyCode:1000 首次登录需修改密码
                // 1001 弱口令
                // 1002 密码已过期
                // 2001 长时间未登陆需要二次验证 ,
                // 2002 新终端登陆需要二次验证 ,
                // 2003 错误超过阈值需要二次验证
                // 2005 需要进行强二次验证
                // 5001 未绑定手机号码,需要先绑定手机号码再继续操作
                GlobalVars.getInstance().setStrategyCode(jpushBean.getData().getStrategyCode());
                GlobalVars.getInstance().setEmile(jpushBean.getData().getEmail());
                String strategyCode = jpushBean.getData().getStrategyCode();
                // && binds tighter than ||, so the test means "empty, or starting with 5 but not
                // 5001". For example: "" or "5002" go straight on; "5001" falls to the bind-phone
                // dialog; "1001" falls to the weak-password dialog.
                if (StringUtils.isEmpty(strategyCode) || strategyCode.trim().substring(0, 1).equals("5") && !strategyCode.equals("5001")) {
                    enAPPUtils.match_startActivity(getActivity());
                    getActivity().overridePendingTransition(R.anim.in, R.anim.out);
                    getActivity().finish();
                } else {
                    // The code is first mapped to an index and then to an action. Codes 1000 to
                    // 1002 offer a password change, codes 2001 to 2005 offer second verification,
                    // and 5001 offers phone binding.
                    int index = -1;
                    switch (strategyCode) {
                        case "1000":
                            index = 0;
                            break;
                        case "1001":
                            index = 1;
                            break;
                        case "1002":
                            index = 2;
                            break;
                        case "2001":
                            index = 3;
                            break;
                        case "2002":
                            index = 4;
                            break;
                        case "2003":
                            index = 5;
                            break;
                        case "2005":
                            index = 6;
                            break;
                        case "5001":
                            index = 7;
                            break;
                        default:
                            index = -1;
                    }
                    switch (index) {
                        case 0:
                            Dialog(getString(R.string.login_first_login_updatepassword));
                            break;
                        case 1:
                            Dialog(getString(R.string.login_password_is_weak_updatepassword));
                            break;
                        case 2:
                            Dialog(getString(R.string.login_Password_expired_updatepassword));
                            break;
                        case 3:
                            showBackCleanDialog(jpushBean.getData().getMobile(), jpushBean.getData().getEmail(), getString(R.string.login_long_not_login_isEmpty));
                            break;
                        case 4:
                            showBackCleanDialog(jpushBean.getData().getMobile(), jpushBean.getData().getEmail(), getString(R.string.login_New_terminal_Certification));
                            break;
                        case 5:
                            showBackCleanDialog(jpushBean.getData().getMobile(), jpushBean.getData().getEmail(), getString(R.string.login_More_password_errors_Certification));
                            break;
                        case 6:
                            showBackCleanDialog(jpushBean.getData().getMobile(), jpushBean.getData().getEmail(), getString(R.string.Please_perform_strong_secondary_authentication));
                            break;
                        case 7:
                            bindmobile(R.string.Unbound_mobile_phone_number);
                            break;
                        default:
                            // An unlisted code such as "3000" maps to index -1, and the toast
                            // shows the raw code itself.
                            ToastUtils.showMessage(getActivity(), strategyCode);
                            break;

                    }
                }
            } else {
                ToastUtils.showMessage(getActivity(), jpushBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }

    };

    /**
     * onResume()在activity或所在的activity在前台的情况下调用
     */
    @Override
    public void onResume() {
        // Re-posts the trimmed username each time the screen returns, so the check reflects the
        // text currently in the box.
        super.onResume();
        Detecting_User(editTextUsername.getText().toString().trim());
    }

    @Override
    protected void onsonDestory() {
        //弹出框
        if (cleanDialog != null) {
            if (cleanDialog.isShowing()) {
                cleanDialog.dismiss();
            }
        }
        if (popWindow != null) {
            if (popWindow.isShowing()) {
                popWindow.dismiss();
            }
        }

    }

    @Override
    public void successJpush(JpushBean jpushBean) {

    }

    @Override
    public void successNewSession(NewSsessionBean bean) {

    }

    @Override
    public void successExamine(ExamineBean bean) {

    }

    /**
     * Static, so a value set by one LoginClick is visible to every instance until the next
     * LoginClick overwrites it.
     */
    private static int servertype = 0;

    /**
     * Bind dialog for code 2060. Confirming reads bindType from the saved JSON. It starts the
     * first unbound provider, checked in this order: WeChat, Feishu, DingDing, enterprise WeChat.
     * If none applies, it falls back to the mobile or email sheet.
     */
    private void showShouDengOne(String messages, final String allJson) {
        try {
            //弹出框
            cleanDialog = new CustomerDialog(getActivity(), R.style.EnwasDialog, R.layout.digbcun);
            cleanDialog.show();
            //禁止返回键关闭
            cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    return true;
                }
            });
            //禁止点击空白退出
            cleanDialog.setCancelable(false);
            cleanDialog.show();
            TextView textView = cleanDialog.findViewById(R.id.titlename);
            textView.setText(messages);
            Button no = cleanDialog.findViewById(R.id.no);
            final Button yes = cleanDialog.findViewById(R.id.ok);
            yes.setText(R.string.Bind);
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cleanDialog.dismiss();
                }
            });
            // The version is parsed when the dialog is built. A version that does not split into
            // three numeric parts throws; the outer catch prints the error, and the dialog stays
            // open with only the cancel button wired.
            final String versionName = Utils.getInstance().getVersion_Code(getActivity());
            String[] split = versionName.split("[.]");
            final int second = Integer.parseInt(split[0]);
            final int third = Integer.parseInt(split[1]);
            final int forth = Integer.parseInt(split[2]);
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cleanDialog.dismiss();
                    try {
                        FirmWeChatrulesBean firmWeChatruleBeanfirmWeChatruleBean = new Gson().fromJson(allJson, FirmWeChatrulesBean.class);
                        FirmWeChatrulesBean.DataBean data = firmWeChatruleBeanfirmWeChatruleBean.getData();
                        FirmWeChatrulesBean.DataBean.BindTypeBean bindType = data.getBindType();
                        // A provider counts as unbound when its flag text is exactly "false". An
                        // empty or other value moves on to the next provider.
                        if (!StringUtils.isEmpty(bindType.getWeChat()) && bindType.getWeChat().equals("false")) {
                            // This accepts 3.1.2 and above. "3.1.2", "3.2.0" and "4.0.0" pass,
                            // while "3.1.1" and "3.0.9" get the unsupported toast.
                            if ((second == 3 && third > 1) || (second == 3 && third == 1 && forth >= 2) || second >= 4) {
                                q.generateKeyTwo(getActivity(), new ProgressSubscriber(getwechartkey, R.string.login_WeChat, getActivity()));
                            } else {
                                com.Telnelio.EnUES.model.tool.ToastUtils.showMessageString(getActivity(), getString(R.string.un_supported_bind_type));
                            }
                        } else
                            //飞书
                            if (!StringUtils.isEmpty(bindType.getFeishu()) && bindType.getFeishu().equals("false")) {
                                if ((second == 3 && third > 1) || (second == 3 && third == 1 && forth >= 2) || second >= 4) {
                                    FeishuUtils.getInstance().FeishuLogin(getActivity(), new Cack<GenerateKeyResult>() {
                                        @Override
                                        public void cack(GenerateKeyResult result) {
                                            if (result.getCode().equals("200")) {
                                                // Feishu_Login runs only when FeishuLogin's callback
                                                // reports code 200.
                                                Feishu_Login();
                                            }
                                        }
                                    });
                                } else {
                                    com.Telnelio.EnUES.model.tool.ToastUtils.showMessageString(getActivity(), getString(R.string.un_supported_bind_type));
                                }
                            } else
                                //钉钉
                                if (!StringUtils.isEmpty(bindType.getDingDing()) && bindType.getDingDing().equals("false")) {
                                    // The DingDing gate accepts one patch version lower than
                                    // WeChat and Feishu. "3.1.1" passes here but not above.
                                    if ((second == 3 && third > 1) || (second == 3 && third == 1 && forth >= 1) || second >= 4) {
                                        String appId = GlobalVars.getInstance().getDingDing_appid();
                                        String baseUrl = Utils.getInstance().getSaveBaseUrl(getActivity());
                                        DingDingLoginParam defaultLoginParam;
                                        // Uses the configured app id and saved base URL when both
                                        // are present; otherwise it uses DingDingUtils' default
                                        // parameters.
                                        if (!StringUtils.isEmpty(appId) && !StringUtils.isEmpty(baseUrl)) {
                                            defaultLoginParam = DingDingUtils.createDefaultLoginParam(appId, baseUrl);
                                        } else {
                                            defaultLoginParam = DingDingUtils.createDefaultLoginParam();
                                        }
                                        DingDingUtils.authLogin(getContext(), defaultLoginParam);
                                    } else {
                                        com.Telnelio.EnUES.model.tool.ToastUtils.showMessageString(getActivity(), getString(R.string.un_supported_bind_type));
                                    }
                                } else
                                    //企业微信
                                    if (!StringUtils.isEmpty(bindType.getWeChatEns()) && bindType.getWeChatEns().equals("false")) {
                                        OtherLoginUtils.getInstance(getActivity()).onClick_Firm_WeChat();
                                    } else if (!StringUtils.isEmpty(bindType.getMobile()) || !StringUtils.isEmpty(bindType.getEmail())) {
                                        showShouDengTwo(allJson);
                                        cleanDialog.dismiss();
                                    } else {
                                        com.Telnelio.EnUES.model.tool.ToastUtils.showMessageString(getActivity(), getString(R.string.un_supported_bind_type));
                                    }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the Feishu callback code to the server's Feishu login endpoint, together with a state
     * built from the saved token. Nothing is sent when no token is saved.
     */
    public void Feishu_Login() {
        if (StringUtils.isEmpty(Utils.getInstance().getToken(getActivity()))) {
            ToastUtils.showMessage(getActivity(), R.string.login_keydata_isEmpty);
            return;
        }
        // The state is "LOGIN&" followed by the token, Base64-encoded without line breaks and then
        // URI-escaped. For example, token "abc" becomes "LOGIN&abc", then Base64; any '=', '+' or
        // '/' in it is then percent-escaped.
        String state = "LOGIN&" + Utils.getInstance().getToken(getActivity());//登陆
        byte[] encode = Base64.encode(state.getBytes(), Base64.NO_WRAP);
        String decode_state = android.net.Uri.encode(new String(encode));
        String url = "/enclient/api/users/auth/feishu/app/login?code=" + GlobalVars.getInstance().getCallBackDatacode() + "&state=" + decode_state;
        progressSubscriber = new ProgressCountSubscriber(R.string.login_in, 999, getActivity());
        progressSubscriber.onStart();
        Resquest.getInstance().HttpReq1Controller(getActivity(), url, "GET", null, new RequestCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                progressSubscriber.onCompleted();
                com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(getActivity(), R.string.Enterprise_wechat_authorization_failed);
            }

            @Override
            public void onResponse(Call call, Response response, final String result) {

                final Gson gson = new Gson();
                progressSubscriber.onCompleted();
                // Errors are detected by text matching. The body must contain "code":" and
                // "messages", with no space after the colon. Any code other than 200 and 1037
                // clears the login name and is posted as a sticky Result for onEventThird.
                if (!StringUtils.isEmpty(result) && result.contains("\"code\":\"") && result.contains("\"messages\"")) {
                    if (!result.contains("\"code\":\"200\"") && !result.contains("\"code\":\"1037\"")) {
                        GlobalVars.getInstance().setLogname("");
                        Login_Type_Bean bean = gson.fromJson(result, Login_Type_Bean.class);
                        Result result1 = new Result();
                        result1.setCode(bean.getCode());
                        result1.setMessages(bean.getMessage());
                        result1.setAllJson(result);
                        EventBus.getDefault().postSticky(result1);//发布
                        return;
                    }
                }
                // Only an HTTP 200 status reaches the parse below. Other statuses without a
                // matching error body produce no message.
                if (response.code() == 200) {
                    final FeiShuResult jpushBean = gson.fromJson(result, FeiShuResult.class);
                    if (jpushBean.getCode().equals("200")) {
                        EditSPUtils.getInstance().search(asPreferences, "feishucode", "feishulogin");
                        String token = jpushBean.getData().getToken();
                        Utils.getInstance().setCookie(getActivity(), "Bearer " + token);
                        String userId = jpushBean.getData().getUserId();
                        saveData.edit().putString("userid", userId).commit();
                        SharedPreferences.Editor data = name.edit();
                        data.putLong("time", SystemClock.elapsedRealtime()).commit();
                        CoreDataBean bean = new CoreDataBean();
                        bean.setUser_Name(jpushBean.getData().getName());
                        bean.setUser_Token(token);
                        Utils.getInstance().setCoreData(getActivity(), bean);
                        // On success the token, user id and CoreDataBean are stored, and
                        // match_startActivity is called. This path does not finish the login
                        // activity.
                        enAPPUtils.match_startActivity(getActivity());
                        ToastUtils.showMessage(getActivity(), R.string.login_successful);
                    } else {
                        // Code 1037 opens BindLoginActivity with the FeishuLoginBind marker and
                        // the saved token, so the Feishu account can be bound.
                        if (jpushBean.getCode().equals("1037")) {
                            ToastUtils.showMessage(getActivity(), jpushBean.getMessages());
                            Intent intent = new Intent(getActivity(), BindLoginActivity.class);
                            intent.putExtra("login_bind", "FeishuLoginBind");
                            intent.putExtra("bind_token", Utils.getInstance().getToken(getActivity()));
                            startActivity(intent);
                        } else {
                            ToastUtils.showMessage(getActivity(), jpushBean.getMessages());
                        }

                    }
                }
            }
        });


    }

    /**
     * Sheet for binding by phone or email. Which choices appear depends on the bindType text in
     * the reply, and any parse failure propagates to the caller.
     */
    private void showShouDengTwo(String result) throws JSONException {
        View contentView = View.inflate(getActivity(), R.layout.secondarycertificationtwo, null);
        TextView tel_tv = contentView.findViewById(R.id.tel_find_bk_tv);
        TextView email_tv = contentView.findViewById(R.id.email_find_bk_tv);
        TextView wechat_tv = contentView.findViewById(R.id.wechat_find_bk_tv);
        final TextView cancel = contentView.findViewById(R.id.cancel);
        popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.style.PopupAnimaFade);
        popWindow.setFocusable(true);         //设置PopupWindow可获得焦点  否则在PopupWindow中的EditText无法弹出输入法
        popWindow.setOutsideTouchable(false); //设置PopupWindow外部不可触摸
        setBackgroundAlpha(0.6f);
        JSONObject json = new JSONObject(result);
        JSONObject data = json.getJSONObject("data");
        // getString returns the bindType value as text, and only substrings are tested. Text
        // without "mobile" hides the phone choice, and text without "email" hides the email
        // choice. The WeChat choice is hidden in every case.
        String bindType = data.getString("bindType");
        wechat_tv.setVisibility(View.GONE);
        if (bindType != null) {
            if (!bindType.contains("mobile")) {
                tel_tv.setVisibility(View.GONE);
            }
            if (!bindType.contains("email")) {
                email_tv.setVisibility(View.GONE);
            }

            GlobalVars.getInstance().setBindType(bindType);
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Phone and email open their binding activity and also dismiss the dialog held in
                // cleanDialog. WeChat only shows a toast. Cancel falls to default. Every path ends
                // by dismissing the sheet.
                switch (view.getId()) {
                    case R.id.tel_find_bk_tv:
                        enAPPUtils.startActivity(getActivity(), LoginPhineBing_InputPhoneActivity.class);
                        cleanDialog.dismiss();
                        break;
                    case R.id.email_find_bk_tv:
                        enAPPUtils.startActivity(getActivity(), LoginEmailBing_InputEmailActivity.class);
                        cleanDialog.dismiss();
                        break;
                    case R.id.wechat_find_bk_tv:
                        ToastUtils.showMessage(getActivity(), R.string.NotWeChat);
                        cleanDialog.dismiss();
                        break;
                    default:
                        break;
                }

                popWindow.dismiss();
            }
        };

        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
        tel_tv.setOnClickListener(listener);
        email_tv.setOnClickListener(listener);
        wechat_tv.setOnClickListener(listener);
        cancel.setOnClickListener(listener);
        popWindow.setBackgroundDrawable(getActivity().getDrawable(R.drawable.dialog_bg));
        popWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //二次验证调用
    private void showBackCleanDialogTwo(String messages) {
        // Confirmation dialog for codes 2005 and 2050. Confirming looks up the available
        // second-verification methods.
        final CustomerDialog cleanDialog = new CustomerDialog(getActivity(), R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        //禁止返回键关闭
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                return true;
            }
        });
        //禁止点击空白退出
        cleanDialog.setCancelable(false);
        TextView textView = cleanDialog.findViewById(R.id.titlename);
        textView.setText(messages);
        Button no = cleanDialog.findViewById(R.id.no);
        Button yes = cleanDialog.findViewById(R.id.ok);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanDialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String versionName = Utils.getInstance().getVersion_Code(getActivity());
                String[] split = versionName.split("[.]");
                int second = Integer.parseInt(split[0]);
                int third = Integer.parseInt(split[1]);
                int forth = Integer.parseInt(split[2]);
                // Major version 3 or above asks for the login-type list and clears the stored
                // phone and email first. Older versions use the earlier second-login query. Only
                // the major part decides this, though all three parts must parse.
                if (second >= 3) {
                    q.getLoginType(new ProgressSubscriber(getLoginType, R.string.loading, getActivity()), getActivity());
                    GlobalVars.getInstance().setPhone("");
                    GlobalVars.getInstance().setEmile("");
                } else {
                    q.getSecond_login(new ProgressSubscriber(getSecond_login, R.string.loading, getActivity()), getActivity());
                }

                cleanDialog.dismiss();
            }
        });
    }

    SubscriberOnNextListener getLoginType = new SubscriberOnNextListener<LoginTypeBean>() {
        @Override
        public void onNext(LoginTypeBean logingetLoginTypeBean) {
            // Collects the usable verification types into a list, storing each non-empty info
            // value in GlobalVars as it goes. An empty list shows a toast instead of the sheet.
            if (logingetLoginTypeBean.getCode().equals("200")) {
                List<String> list = new ArrayList<>();
                list.clear();
                List<LoginTypeBean.DataBean> data = logingetLoginTypeBean.getData();
                if (data == null) return;
                for (int index = 0; index < data.size(); index++) {
                    if (data.get(index).getType().equals("email") && !StringUtils.isEmpty(data.get(index).getInfo()) && data.get(index).getInfo() != null) {
                        GlobalVars.getInstance().setSecond_email(data.get(index).getInfo());
                        GlobalVars.getInstance().setEmile(data.get(index).getInfo());
                        list.add("email");
                    }
                    // A phone entry is skipped once "sendType" is already in the list, and both
                    // entries fill the same phone fields. With data [sendType, phone] only the
                    // sendType value is kept. With [phone, sendType] both are added, and the
                    // sendType value overwrites the phone.
                    if (data.get(index).getType().equals("phone") && !StringUtils.isEmpty(data.get(index).getInfo()) && data.get(index).getInfo() != null && !list.toString().contains("sendType")) {
                        GlobalVars.getInstance().setSecond_phone(data.get(index).getInfo());
                        GlobalVars.getInstance().setPhone(data.get(index).getInfo());
                        list.add("phone");
                    }
                    if (data.get(index).getType().equals("sendType") && !StringUtils.isEmpty(data.get(index).getInfo()) && data.get(index).getInfo() != null) {
                        GlobalVars.getInstance().setSecond_phone(data.get(index).getInfo());
                        GlobalVars.getInstance().setPhone(data.get(index).getInfo());
                        list.add("sendType");
                    }
                    if (data.get(index).getType().equals("wechat") && !StringUtils.isEmpty(data.get(index).getInfo()) && data.get(index).getInfo() != null) {
                        GlobalVars.getInstance().setWechat(data.get(index).getInfo());
                        list.add("wechat");
                    }
                    if (data.get(index).getType().equals("wechatens") && !StringUtils.isEmpty(data.get(index).getInfo()) && data.get(index).getInfo() != null) {
                        GlobalVars.getInstance().setWechatens(data.get(index).getInfo());
                        list.add("wechatens");
                    }
                    if (data.get(index).getType().equals("dingding") && !StringUtils.isEmpty(data.get(index).getInfo()) && data.get(index).getInfo() != null) {
                        GlobalVars.getInstance().setDingding(data.get(index).getInfo());
                        list.add("dingding");
                    }
                }
                if (list.size() > 0) {
                    showSecondaryPopwindowTwo(list);
                } else {
                    ToastUtils.showMessage(getActivity(), getString(R.string.authentication_information));
                }
            } else {
                ToastUtils.showMessage(getActivity(), logingetLoginTypeBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }

    };
    SubscriberOnNextListener getSecond_login = new SubscriberOnNextListener<RememberBeanSecond>() {
        @Override
        public void onNext(RememberBeanSecond second_loginRemmberBean) {
            // Older second-login reply. A non-empty phone and email each add their type and fill
            // GlobalVars. If neither is present, a toast is shown instead of the sheet.
            if (second_loginRemmberBean.getCode().equals("200")) {
                List<String> list = new ArrayList<>();
                list.clear();
                RememberBeanSecond.DataBean data = second_loginRemmberBean.getData();
                if (data == null) return;
                if (data.getPhone() != null && !StringUtils.isEmpty(data.getPhone())) {
                    GlobalVars.getInstance().setSecond_phone(data.getPhone());
                    GlobalVars.getInstance().setPhone(data.getPhone());
                    list.add("phone");
                }
                if (data.getEmail() != null && !StringUtils.isEmpty(data.getEmail())) {
                    GlobalVars.getInstance().setSecond_email(data.getEmail());
                    GlobalVars.getInstance().setEmile(data.getEmail());
                    list.add("email");
                }
                if (list.size() > 0) {
                    showSecondaryPopwindowTwo(list);
                } else {
                    ToastUtils.showMessage(getActivity(), getString(R.string.authentication_information));
                }
            } else {
                ToastUtils.showMessage(getActivity(), second_loginRemmberBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }

    };

    private void showSecondaryPopwindowTwo(List<String> list) {

        View contentView = View.inflate(getActivity(), R.layout.second_type, null);
        TextView tel_tv = contentView.findViewById(R.id.tel_find_bk_tv);
        TextView email_tv = contentView.findViewById(R.id.email_find_bk_tv);
        TextView wechat_tv = contentView.findViewById(R.id.wechat_find_bk_tv);
        TextView wechatens_tv = contentView.findViewById(R.id.wechatens_find_bk_tv);
        TextView dingding_tv = contentView.findViewById(R.id.enapp_find_bk_tv);
        //判断里面包含哪种login_type
        for (int i = 0; i < list.size(); i++) {
            // Both "phone" and "sendType" show the same phone choice, so duplicates in the list
            // have no extra effect.
            if (list.get(i).equals("sendType") || list.get(i).equals("phone")) {
                tel_tv.setVisibility(View.VISIBLE);
            }
            if (list.get(i).equals("email")) {
                email_tv.setVisibility(View.VISIBLE);
            }
            if (list.get(i).equals("wechat")) {
                wechat_tv.setVisibility(View.VISIBLE);
            }
            if (list.get(i).equals("wechatens")) {
                wechatens_tv.setVisibility(View.VISIBLE);
            }
            if (list.get(i).equals("dingding")) {
                dingding_tv.setVisibility(View.VISIBLE);
            }
        }
        final TextView cancel = contentView.findViewById(R.id.cancel);
        final PopupWindow popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.style.PopupAnimaFade);
        popWindow.setFocusable(true);         //设置PopupWindow可获得焦点  否则在PopupWindow中的EditText无法弹出输入法
        popWindow.setOutsideTouchable(false); //设置PopupWindow外部不可触摸
        setBackgroundAlpha(0.6f);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Phone and email record the chosen method in GlobalVars before starting their
                // activity. The WeChat, enterprise WeChat and DingDing choices only close the
                // sheet.
                switch (view.getId()) {
                    case R.id.tel_find_bk_tv:
                        GlobalVars.getInstance().setSecondlogin("phone");
                        intent = new Intent(getActivity(), Second_authentication_InputPhoneActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.email_find_bk_tv:
                        GlobalVars.getInstance().setSecondlogin("email");
                        intent = new Intent(getActivity(), Second_authentication_InputMailboxActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.wechat_find_bk_tv:
                        popWindow.dismiss();
                        break;
                    case R.id.wechatens_find_bk_tv:
                        popWindow.dismiss();
                        break;
                    case R.id.enapp_find_bk_tv:
                        popWindow.dismiss();
                        break;
                    default:
                        break;
                }
                popWindow.dismiss();
            }
        };
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
        tel_tv.setOnClickListener(listener);
        email_tv.setOnClickListener(listener);
        wechat_tv.setOnClickListener(listener);
        wechatens_tv.setOnClickListener(listener);
        dingding_tv.setOnClickListener(listener);
        cancel.setOnClickListener(listener);
        popWindow.setBackgroundDrawable(getActivity().getDrawable(R.drawable.dialog_bg));
        popWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    private void setImageBitmap(Bitmap decode) {
        // The username and password are captured when the dialog opens. Edits made to the boxes
        // while it is showing are not sent.
        final String username = editTextUsername.getText().toString().trim();
        String password2 = editTextPassword.getText().toString().trim();
        cleanDialog.show();
        //禁止点击空白退出
        cleanDialog.setCancelable(false);
        ImageView imageView = cleanDialog.findViewById(R.id.bag);
        imageView.setImageBitmap(decode);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                q.getCaptcha(getActivity(), new ProgressSubscriber(getCaptcha2, R.string.login_login, getActivity()));
            }
        });
        Button no = cleanDialog.findViewById(R.id.no);
        LineEditText editText = cleanDialog.findViewById(R.id.editText);
        // Clears the previous captcha answer, because the same dialog instance is reused for each
        // round.
        editText.getText().clear();
        Button yes = cleanDialog.findViewById(R.id.ok);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanDialog.dismiss();
            }
        });
        // Rebuilds the encryption from the stored datakey exactly as the key listener does, and
        // adds the typed captcha as the code. The reply goes to the same login listener.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String data = saveData.getString("datakey", "");
                StringBuilder builder = new StringBuilder(data);
                String key2 = builder.reverse().toString();
                String encrypt = Aes.encrypt(password2, data, key2);
                LoginParam parameter = new LoginParam();
                parameter.setUsername(username);
                parameter.setPassword(encrypt);
                LineEditText captcha = cleanDialog.findViewById(R.id.editText);
                String message = captcha.getText().toString().trim();

                parameter.setCode(message);
                q.login(new ProgressSubscriber(login, R.string.login_in, getActivity()), parameter, getActivity());

                cleanDialog.dismiss();

            }
        });
    }

    /**
     * Returns null when the text is not valid Base64 or when the bytes do not decode to an image;
     * any exception in decoding is printed and yields null.
     */
    public Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /*
    绑定手机号码
     */
    private void bindmobile(int messages) {
        //弹出框
        final CustomerDialog cleanDialog = new CustomerDialog(getActivity(), R.style.EnwasDialog, R.layout.digbcun);
        // Confirmation dialog for strategyCode 5001. The message argument is a string resource id,
        // and setText resolves it.
        cleanDialog.show();
        //禁止返回键关闭
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                return true;
            }
        });
        //禁止点击空白退出
        cleanDialog.setCancelable(false);
        TextView textView = cleanDialog.findViewById(R.id.titlename);
        textView.setText(messages);
        Button no = cleanDialog.findViewById(R.id.no);
        Button yes = cleanDialog.findViewById(R.id.ok);
        yes.setText(R.string.Bind);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanDialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Records "phone" under bindphone before the phone input screen opens, so that the
                // binding screen can be told apart from other uses of it.
                edit = asPreferences.edit();
                edit.putString("bindphone", "phone");
                edit.commit();
                //跳转绑定手机号码界面，输入手机号码界面
                enAPPUtils.startActivity(getActivity(), LoginPhineBing_InputPhoneActivity.class);
                cleanDialog.dismiss();
            }
        });
    }

    //密码过期，弱密码 ，首次登陆 修改密码
    private void Dialog(String messages) {
        // Offers the password change used for first login, weak password, expired password and
        // code 2040. Confirming opens Login_UptatePasswordActivity.
        final CustomerDialog cleanDialog = new CustomerDialog(getActivity(), R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        //禁止返回键关闭
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                return true;
            }
        });
        //禁止点击空白退出
        cleanDialog.setCancelable(false);
        TextView textView = cleanDialog.findViewById(R.id.titlename);
        textView.setText(messages);
        EditText EditText = cleanDialog.findViewById(R.id.phone_tv);
        Button no = cleanDialog.findViewById(R.id.no);
        Button yes = cleanDialog.findViewById(R.id.ok);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanDialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), Login_UptatePasswordActivity.class));

                cleanDialog.dismiss();
            }
        });
    }

    //二次验证调用
    private void showBackCleanDialog(final String phone, final String iemile, String messages) {
        // Second-verification prompt after a password login. The phone and email from the login
        // reply are passed on to the sheet that confirming opens.
        final CustomerDialog cleanDialog = new CustomerDialog(getActivity(), R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        //禁止返回键关闭
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                return true;
            }
        });
        //禁止点击空白退出
        cleanDialog.setCancelable(false);
        TextView textView = cleanDialog.findViewById(R.id.titlename);
        textView.setText(messages);
        Button no = cleanDialog.findViewById(R.id.no);
        Button yes = cleanDialog.findViewById(R.id.ok);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanDialog.dismiss();

            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSecondaryPopwindow(phone, iemile);
                cleanDialog.dismiss();

            }
        });
    }

    /**
     * The alpha goes through the handler, so the window change runs on the handler's thread even
     * when a sheet is shown from the ErOk worker thread. The float is boxed into msg.obj and cast
     * back in handleMessage.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        Message msg = new Message();
        msg.obj = bgAlpha;
        handler.sendMessage(msg);
    }

    /**
     * A Handler built with no arguments is bound to the Looper of the thread that constructs the
     * fragment. getActivity() is called only when each message is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = (float) msg.obj;
            getActivity().getWindow().setAttributes(lp);
        }
    };

    /**
     * Sheet for choosing phone or email second verification. Each choice clears the stored error
     * message and then starts its input activity with the matching address.
     */
    private void showSecondaryPopwindow(final String phone, final String emile) {
        final View contentView = View.inflate(getActivity(), R.layout.secondarycertification, null);
        TextView tel_tv = contentView.findViewById(R.id.tel_find_bk_tv);
        TextView email_tv = contentView.findViewById(R.id.email_find_bk_tv);
        final TextView cancel = contentView.findViewById(R.id.cancel);
        // Kept in the field so that onsonDestory can dismiss it if the fragment is torn down while
        // the sheet is open.
        popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.style.PopupAnimaFade);
        popWindow.setFocusable(true);         //设置PopupWindow可获得焦点  否则在PopupWindow中的EditText无法弹出输入法
        popWindow.setOutsideTouchable(false); //设置PopupWindow外部不可触摸
        setBackgroundAlpha(0.6f);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tel_find_bk_tv:
                        enAPPUtils.clearErrorMessage(getActivity());
                        enAPPUtils.startActivity(getActivity(), Second_authentication_InputPhoneActivity.class, phone);
                        break;
                    case R.id.email_find_bk_tv:
                        enAPPUtils.clearErrorMessage(getActivity());
                        enAPPUtils.startActivity(getActivity(), Second_authentication_InputMailboxActivity.class, emile);
                        break;
                    default:
                        break;
                }

                popWindow.dismiss();
            }
        };
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
        tel_tv.setOnClickListener(listener);
        email_tv.setOnClickListener(listener);
        cancel.setOnClickListener(listener);
        popWindow.setBackgroundDrawable(getActivity().getDrawable(R.drawable.dialog_bg));
        popWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }
}
