/*
 * Runs the phone-number login screen in two steps: it requests an SMS code, then signs in with the
 * number and that code. The server type from Utils picks the route. Type 1 goes through presenter
 * calls on q, and for version 1.3.1 and up the code request first goes through a captcha image
 * dialog. Type 2 posts to a raw HTTP endpoint. The send-code button starts a shared countdown.
 * Each success path writes the token, user id and login time into SharedPreferences and
 * GlobalVars, then calls match_startActivity. Error codes lead to dialogs and bottom popups for a
 * password change, second-factor choice, account binding or alert-code login. Popups dim the
 * window through a message handler, and onsonDestory closes the field-held dialog, popup and
 * countdown.
 */
package com.Telnelio.EnUES.view.fragment.LoginFragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.Three_party_login.FeishuUtils;
import com.Telnelio.EnUES.app.App;
import com.Telnelio.EnUES.model.bean.DetectingBean;
import com.Telnelio.EnUES.model.bean.ExamineBean;
import com.Telnelio.EnUES.model.bean.FeiShuResult;
import com.Telnelio.EnUES.model.bean.FirmWeChatrulesBean;
import com.Telnelio.EnUES.model.bean.GenerateKeyResult;
import com.Telnelio.EnUES.model.bean.GenerateKeyResultTwo;
import com.Telnelio.EnUES.model.bean.JpushBean;
import com.Telnelio.EnUES.model.bean.LoginResult;
import com.Telnelio.EnUES.model.bean.LoginResultTwo;
import com.Telnelio.EnUES.model.bean.LoginSmsCodeBean;
import com.Telnelio.EnUES.model.bean.LoginTypeBean;
import com.Telnelio.EnUES.model.bean.Login_Type_Bean;
import com.Telnelio.EnUES.model.bean.NewSsessionBean;
import com.Telnelio.EnUES.model.bean.RememberBeanSecond;
import com.Telnelio.EnUES.model.bean.SMSLgoinBean;
import com.Telnelio.EnUES.model.bean.SendMessagePhoneBean;
import com.Telnelio.EnUES.model.bean.SmsLoginParam;
import com.Telnelio.EnUES.model.parameter.LoginTwoParam;
import com.Telnelio.EnUES.model.parameter.PhoneParm;
import com.Telnelio.EnUES.model.parameter.SendPhoneMessageParam;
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
import com.Telnelio.EnUES.view.activity.SMSloginActivity;
import com.Telnelio.EnUES.view.activity.Second_authentication_InputMailboxActivity;
import com.Telnelio.EnUES.view.activity.Second_authentication_InputPhoneActivity;
import com.Telnelio.EnUES.view.activity.UnitActivity;
import com.Telnelio.EnUES.view.fragment.BaseFragment;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.api.RequestCallBack;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.Result;
import com.Telnelio.TunnelSdk.utils.tool.CoreDataBean;
import com.Telnelio.TunnelSdk.utils.tool.Resquest;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.quararia.dingdingsdk.DingDingLoginParam;
import com.quararia.dingdingsdk.DingDingUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SmsLoginFragment extends BaseFragment<LoginTypepresenter> implements IHomeView.setyY{
    LineEditText editTextPhoneNumber;
    LineEditText editTextSMSCode;
    LinearLayout sms_code_edit;
    Button sms_send_code_btn;
    Button btn_login_btn;
    /**
     * Written by SMS_LOGIN_Click on each login attempt; SMS_Click reads its own local copy
     * instead.
     */
    private static int servertype;
    Intent intent;
    /**
     * Created by each SMS_Click with a valid number. A successful type-2 login and onsonDestory
     * cancel it.
     */
    private CountDownTimer countDownTimer;
    /**
     * asPreferences ("as") receives the first-login token data in ErOk and is also passed to
     * EditSPUtils after a Feishu login; wechatLoginPrefs ("wxdl") gets name = "1" once a WeChat
     * auth request is sent.
     */
    private SharedPreferences youno,asPreferences,wechatLoginPrefs;
    /**
     * Starts as the captcha-layout dialog from initView and is replaced by showShouDengOne;
     * onsonDestory closes only whatever this field holds at that time.
     */
    private  CustomerDialog cleanDialog;
    /**
     * Editor kept as a field and reassigned by the 2040 branch of ErOk before it writes the
     * first-login values.
     */
    private SharedPreferences.Editor edit;
    /**
     * Set only by showShouDengTwo, so onsonDestory can close that popup; the other popups use
     * local variables.
     */
    PopupWindow popWindow;
    private SharedPreferences personal;
    /**
     * The "jzz" file holds the saved phone, the profile fields from a type-1 login, the userid and
     * the WeChat "datakey".
     */
    public SharedPreferences saveData;
    /**
     * The "name" file holds mobile_login, the login time and the display names written after each
     * success.
     */
    public SharedPreferences name;
    /**
     * Shared progress indicator for the captcha fetch, Feishu_Login and the end of loginTwo;
     * SMS_LOGIN_Click uses its own local one.
     */
    ProgressCountSubscriber progressSubscriber;
    /**
     * Opens every preference file before wiring listeners, because afterTextChanged writes to
     * saveData as soon as the text changes; it also finds the views, which the callbacks below
     * read directly.
     */
    @Override
    protected void initView(View view) {
        personal = getActivity().getSharedPreferences("personal", Context.MODE_PRIVATE);
        name = getActivity().getSharedPreferences("name", Context.MODE_PRIVATE);
        saveData = getActivity().getSharedPreferences("jzz", Context.MODE_PRIVATE);
        asPreferences = getActivity().getSharedPreferences("as", Context.MODE_PRIVATE);
        wechatLoginPrefs = getActivity().getSharedPreferences("wxdl", Context.MODE_PRIVATE);
        youno = getActivity().getSharedPreferences("youno", Activity.MODE_PRIVATE);
        cleanDialog = new CustomerDialog(getActivity(), R.style.EnwasDialog, R.layout.captcha);
        sms_send_code_btn = view.findViewById(R.id.sms_send_code);
        editTextPhoneNumber = view.findViewById(R.id.editTextPhoneNumber);
        editTextSMSCode = view.findViewById(R.id.editTextSMSCode);

        sms_code_edit = view.findViewById(R.id.sms_code_edit);
        btn_login_btn = view.findViewById(R.id.btn_login);

        // Focus starts on the number field, and the listener below re-posts the check state both
        // when focus arrives and when it leaves.
        editTextPhoneNumber.requestFocus();
        editTextPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Detecting_Sms(editTextPhoneNumber.getText().toString().trim());
            }
        });


        editTextPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank text clears the saved "phone" and posts the literal "null", the same
                // placeholder Detecting_Sms uses, so the receiver always gets a non-empty message.
                if (s.toString().trim().isEmpty()) {
                    SharedPreferences.Editor edit = saveData.edit();
                    edit.putString("phone", "");
                    edit.commit();
                    Detecting_Sms("null");
                } else {
                    if (!(editTextPhoneNumber.getText().toString().trim().length() == 0)) {
                        // Only text that passes isTelPhoneNumber on its trimmed form is saved, but
                        // it is saved untrimmed; any non-blank text is still posted below.
                        if (enAPPUtils.isTelPhoneNumber(editTextPhoneNumber.getText().toString().trim())) {
                            SharedPreferences.Editor edit = saveData.edit();
                            edit.putString("phone", editTextPhoneNumber.getText().toString());
                            edit.commit();
                        }
                    }
                    // Posts the raw text, so leading or trailing spaces reach the receiver
                    // unchanged.
                    Detecting_Sms(s.toString());
                }
            }
        });
        sms_send_code_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SMS_Click();
            }
        });
        btn_login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only emptiness is checked here; format is not checked. The first empty field
                // gets focus and the click stops there.
                if (StringUtils.isEmpty(editTextPhoneNumber.getText().toString())) {

                    ToastUtils.showMessage(getActivity(), R.string.phone_can_not_be_empty);
                    editTextPhoneNumber.requestFocus();
                    return;
                }
                if (StringUtils.isEmpty(editTextSMSCode.getText().toString())) {
                    ToastUtils.showMessage(getActivity(), R.string.Code_can_not_be_empty);
                    editTextSMSCode.requestFocus();
                    return;
                }
                SMS_LOGIN_Click();
            }
        });
    }

    /**
     * Posts the number state as a sticky DetectingBean tagged "check_phone", but only while
     * Login_Activity.Login_check_type is 1 and the activity is not finishing. Sticky posting lets
     * a subscriber that registers later still get the last value.
     */
    public void Detecting_Sms(String msg) {
        // An empty argument becomes "null", so "" is sent as "null".
        if (msg.length() <= 0) {
            msg = "null";
        }
        if (Login_Activity.Login_check_type == 1) {
            if (!getActivity().isFinishing()) {
                //更新UI的状态
                EventBus.getDefault().postSticky(new DetectingBean("check_phone", msg));
            }
        }
    }

    /**
     * No data loading; everything is set up in initView.
     */
    @Override
    protected void initdata() {

    }

    @Override
    protected LoginTypepresenter setPresenter() {
        return new LoginTypepresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_smslogin;
    }


    /**
     * Handles the type-1 send-code reply, whether the captcha dialog or the direct request sent
     * it. "OK" is compared without regard to case.
     */
    SubscriberOnNextListener LoginSmsCode = new SubscriberOnNextListener<LoginSmsCodeBean>() {
        @Override
        public void onNext(LoginSmsCodeBean loginSmsCodeBean) {
            if("OK".equalsIgnoreCase(loginSmsCodeBean.getMessages())){
                ToastUtils.showMessage(getActivity(), R.string.Send_verification_code_successfully);
                String strPhone = editTextPhoneNumber.getText().toString().trim();
                // Masks the middle of the number by keeping the first three characters and
                // everything from index 7. For example, "13812345678" becomes "138****5678". This
                // needs at least 7 characters, which the isTelPhoneNumber check in SMS_Click is
                // relied on to give.
                String substring_old = strPhone.substring(0, 3);//截取从0到3的字符串
                String substring_new = strPhone.substring(7,strPhone.length());//截取从7到末尾的字符串
                String phone = substring_old+"****"+substring_new;
                GlobalVars.getInstance().setSMS_Phone(phone);
                // Moves on to SMSloginActivity with the untrimmed number; on this path the code is
                // typed there, not in this fragment.
                enAPPUtils.startActivity(getActivity(), SMSloginActivity.class, editTextPhoneNumber.getText().toString());
            }else{
                // Any other message text from the server is shown as it is.
                ToastUtils.showMessage(getActivity(), loginSmsCodeBean.getMessages());
            }
        }
        @Override
        public void onResComplete() {

        }


    };



    /**
     * Handles the send-code reply for server types other than 1. On success it records the login
     * name and masked number but stays on this screen, so the user types the code into
     * editTextSMSCode.
     */
    SubscriberOnNextListener LoginSmsCodeTwo = new SubscriberOnNextListener<SendMessagePhoneBean>() {
        @Override
        public void onNext(SendMessagePhoneBean msg) {

            if("OK".equalsIgnoreCase(msg.getMessages())){
                ToastUtils.showMessage(getActivity(), R.string.Send_verification_code_successfully);
                GlobalVars.getInstance().setLogname(editTextPhoneNumber.getText().toString());
                String strPhone = editTextPhoneNumber.getText().toString().trim();
                // Same masking as in LoginSmsCode; for example "13912340000" gives "139****0000".
                String substring_old = strPhone.substring(0, 3);//截取从0到3的字符串
                String substring_new = strPhone.substring(7,strPhone.length());//截取从7到末尾的字符串
                String phone = substring_old+"****"+substring_new;
                GlobalVars.getInstance().setSMS_Phone(phone);
            }else{
                ToastUtils.showMessage(getActivity(), msg.getMessages());
            }



        }

        @Override
        public void onResComplete() {

        }
    };


    /**
     * Requests an SMS code for the typed number. Type 1 on version 1.3.1 or later goes through a
     * captcha image, older type 1 asks directly, and other types use Sendlogin.
     */
    public void SMS_Click() {
        String str = editTextPhoneNumber.getText().toString().trim();
        // mobile_login is stored before validation, so even a rejected number is remembered.
        SharedPreferences.Editor edit = name.edit();
        edit.putString("mobile_login", str);
        edit.commit();

        if (enAPPUtils.isTelPhoneNumber(str)) {
            // Counts down 120000 ms in 1000 ms ticks. Each tick disables the button and shows the
            // seconds left, such as "119s", and onFinish re-enables it with the resend label. It
            // starts before any request, whatever that request's outcome.
            countDownTimer = new CountDownTimer(120000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    sms_send_code_btn.setClickable(false);//设置为不可点击
                    sms_send_code_btn.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    sms_send_code_btn.setClickable(true);
                    sms_send_code_btn.setText(R.string.Resend_verification_code);

                }
            }.start();
            // This local server type hides the static field of the same name for the rest of the
            // method.
            int servertype = Utils.getInstance().getSERVERTYPE(getActivity());
            if (servertype==1){
                String allversion = Utils.getInstance().getVersion_Code(getActivity());
                // The version string must be dotted with at least three numeric parts, or parseInt
                // or the array index throws.
                String[] split = allversion.split("[.]");
                int first = Integer.parseInt(split[0]);
                int mm = Integer.parseInt(split[1]);
                int m = Integer.parseInt(split[2]);
                // True for any version of 1.3.1 or later. For example, 1.3.0 fails, while 1.3.1,
                // 1.4.0 and 2.0.0 pass.
                if ((first==1&&mm>3)||(first==1&&mm==3&&m>=1)||(first>1)){
                    // The indicator stays up until the captcha dialog appears or the fetch fails.
                    progressSubscriber = new ProgressCountSubscriber(R.string.loading, 999, getActivity());// 总共进度
                    progressSubscriber.onStart();
                    // HttpURLConnection work runs on this new thread. Looper.prepare gives the
                    // thread a looper so the toasts and the captcha dialog created from it can
                    // run. Looper.loop then keeps serving that looper, which keeps the thread
                    // alive.
                    new Thread(new Runnable() {
                        public void run() {
                            Looper.prepare();
                            HttpURLConnection conn1 = null;
                            try {
                                // The session cookie goes with the request so the server can tie
                                // the image to this session; the later code request sends its
                                // answer as verifyCode.
                                URL url1 = new URL(Utils.getInstance().getSaveBaseUrl(getActivity()) + "/telnelio/sso/login/getVerifyCodeImage");
                                conn1 = (HttpURLConnection) url1.openConnection();
                                String cookie1 = Utils.getInstance().getCookie(getActivity());
                                conn1.setRequestProperty("Cookie", cookie1);
                                // Only the connect timeout is set, at 3 seconds.
                                conn1.setConnectTimeout(3000);
                                conn1.setRequestMethod("GET");
                                // Any status other than 200 gets the same timed-out message as an
                                // exception does.
                                if (conn1.getResponseCode() == 200) {
                                    InputStream inputStream1 = conn1.getInputStream();
                                    Bitmap bitmap1 = BitmapFactory.decodeStream(inputStream1);
                                    inputStream1.close();
                                    // setImageBitmap_casb ends the progress indicator once the
                                    // dialog is up.
                                    setImageBitmap_casb(bitmap1);
                                } else {
                                    progressSubscriber.onCompleted();
                                    ToastUtils.showMessage(getActivity(), getString(R.string.Request_timed_out));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                progressSubscriber.onCompleted();
                                ToastUtils.showMessage(getActivity(), getString(R.string.Request_timed_out));
                            } finally {
                                if (conn1 != null) conn1.disconnect();
                            }
                            Looper.loop();
                        }
                    }).start();
                }else {
                    // Versions before 1.3.1 skip the captcha and send only the mobile number.
                    PhoneParm phoneParm = new PhoneParm();
                    phoneParm.setMobile(str);
                    q.getLoginSmsCodeloading(new ProgressSubscriber<LoginSmsCodeBean>(LoginSmsCode, R.string.Getting_verification_code, getActivity()), phoneParm,getActivity());
                }
            }else {
                // Other server types send type "phone" and the trimmed number as loginNum, and the
                // reply goes to LoginSmsCodeTwo.
                SendPhoneMessageParam sendPhoneMessageParam = new SendPhoneMessageParam();
                sendPhoneMessageParam.setType("phone");
                sendPhoneMessageParam.setLoginNum(editTextPhoneNumber.getText().toString().trim());
                q.Sendlogin(new ProgressSubscriber<SendMessagePhoneBean>(LoginSmsCodeTwo, R.string.Getting_verification_code, getActivity()), sendPhoneMessageParam,getActivity());
            }


        } else {
            // The countdown and requests above run only for a number that passes isTelPhoneNumber.
            ToastUtils.showMessage(getActivity(), getString(R.string.Mobile_phone_number_does_not_match));
        }
    }


    /**
     * Shows a captcha dialog with the given image. A tap on the image fetches a fresh one, and OK
     * sends the typed answer along with the number to request the SMS code.
     */
    private void setImageBitmap_casb(Bitmap bitmap1) {
        // This is a new local dialog each time, separate from the cleanDialog field.
        CustomerDialog    cleanDialog = new CustomerDialog(getActivity(), R.style.EnwasDialog, R.layout.captcha);
        cleanDialog.show();
        cleanDialog.setCancelable(false);
        ImageView bag = cleanDialog.findViewById(R.id.bag);
        // decodeStream returns null for data it cannot decode, which leaves the image view empty.
        bag.setImageBitmap(bitmap1);
        // Ends the spinner started in SMS_Click now that the captcha is visible.
        if (progressSubscriber!=null){
            progressSubscriber.onCompleted();
        }
        // Refresh closes this dialog, fetches a new image with the same cookie and timeout, and
        // calls this method again, which opens a new dialog.
        bag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();

                HttpURLConnection conn1 = null;
                try {
                    URL url1 = new URL(Utils.getInstance().getSaveBaseUrl(getActivity()) + "/telnelio/sso/login/getVerifyCodeImage");
                    conn1 = (HttpURLConnection) url1.openConnection();
                    String cookie1 = Utils.getInstance().getCookie(getActivity());
                    conn1.setRequestProperty("Cookie", cookie1);
                    conn1.setConnectTimeout(3000);
                    conn1.setRequestMethod("GET");
                    if (conn1.getResponseCode() == 200) {
                        InputStream inputStream1 = conn1.getInputStream();
                        Bitmap bitmap1 = BitmapFactory.decodeStream(inputStream1);
                        inputStream1.close();
                        setImageBitmap_casb(bitmap1);
                    } else {
                        ToastUtils.showMessage(getActivity(), getString(R.string.Request_timed_out));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showMessage(getActivity(), getString(R.string.Request_timed_out));
                } finally {
                    if (conn1 != null) conn1.disconnect();
                }

            }
        });

        Button no = cleanDialog.findViewById(R.id.no);
        Button ok = cleanDialog.findViewById(R.id.ok);
        LineEditText editText = cleanDialog.findViewById(R.id.editText);
        // Clears any answer left from an earlier attempt in the new dialog.
        editText.getText().clear();//清除验证码文本框里面的文字
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty answer keeps the dialog open with a prompt. Otherwise the trimmed
                // number and answer go to getLoginSmsCodeloading, and LoginSmsCode opens
                // SMSloginActivity on success.
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    PhoneParm phoneParm = new PhoneParm();
                    phoneParm.setMobile(editTextPhoneNumber.getText().toString().trim());
                    phoneParm.setVerifyCode(editText.getText().toString().trim());
                    q.getLoginSmsCodeloading(new ProgressSubscriber<LoginSmsCodeBean>(LoginSmsCode, R.string.Getting_verification_code, getActivity()), phoneParm,getActivity());
                    cleanDialog.dismiss();
                } else {
                    ToastUtils.showMessage(getActivity(), R.string.Please_enter_the_graphic_verification_code);

                }
            }
        });
    }


    /**
     * Re-posts the current number state each time the screen comes back into view.
     */
    @Override
    public void onResume() {
        super.onResume();
        Detecting_Sms(editTextPhoneNumber.getText().toString().trim());
    }



    /**
     * Handles the type-1 SMS login reply. Here "OK" must match exactly, unlike the send-code
     * check. An empty strategy code finishes the login; a known code asks for a password change or
     * a second factor.
     */
    SubscriberOnNextListener Login = new SubscriberOnNextListener<LoginResult>() {
        @Override
        public void onNext(LoginResult loginResult) {

            if ("OK".equals(loginResult.getMessages())) {

                String md51 = loginResult.getData().getUsername();
                // The gateway domain is reset and the session id becomes the GlobalVars token.
                GlobalVars.getInstance().setGateway_domain_name("");
                GlobalVars.getInstance().setToken(loginResult.getData().getSid());

                SharedPreferences.Editor edit = getActivity().getSharedPreferences("name", Activity.MODE_PRIVATE).edit();
                edit.putString("name", loginResult.getData().getName());
                edit.putString("name1",md51);
                // The time comes from elapsedRealtime, which counts from device boot, not
                // wall-clock time.
                edit.putLong("time", SystemClock.elapsedRealtime());
                // Both password entries are blanked because this login used no password.
                edit.putString("password", "");
                edit.putString("jmPassword", "");
                edit.commit();
                GlobalVars.getInstance().setName(loginResult.getData().getUsername());
                GlobalVars.getInstance().setUserName(md51);
                String md5phone = loginResult.getData().getMd5Mobile();

                String md5email = loginResult.getData().getMd5Email();
                // Copies the profile into "jzz": the strategy code, account, email, mobile, rank,
                // session id as "taken", id and strongPass, plus WeChat = true.
                SharedPreferences.Editor edit_jzz = saveData.edit();

                edit_jzz.putString("strategyCode",loginResult.getData().getStrategyCode());
                edit_jzz.putString("zh", loginResult.getData().getUsername());
                edit_jzz.putString("username", md51);
                edit_jzz.putString("email", loginResult.getData().getEmail());
                edit_jzz.putString("Mobile", loginResult.getData().getMobile());
                edit_jzz.putString("rank", loginResult.getData().getRank());
                edit_jzz.putString("taken", loginResult.getData().getSid());
                edit_jzz.putBoolean("WeChat", true);
                GlobalVars.getInstance().setPhone(loginResult.getData().getMobile());
                GlobalVars.getInstance().setMd5phone(md5phone);
                GlobalVars.getInstance().setMd5Email(md5email);
                edit_jzz.putString("id", loginResult.getData().getId());
                GlobalVars.getInstance().setUserId(loginResult.getData().getId());
                GlobalVars.getInstance().setId(loginResult.getData().getId());
                edit_jzz.putBoolean("strongPass", loginResult.getData().isStrongPass());
                edit_jzz.commit();
                LoginResult.DataBean data = loginResult.getData();
                // This is the CoreDataBean from the app's own model package. It differs from the
                // TunnelSdk CoreDataBean that the other login paths store through Utils.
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
                // The key is read from GlobalVars, where the WeChat key step stores it.
                coreDataBean.setKey(GlobalVars.getInstance().getKey());
                coreDataBean.setStrongPass(data.isStrongPass());
                coreDataBean.setAccount(data.getUsername());

                enAPPUtils.setCoreData(getActivity(),coreDataBean);

                GlobalVars.getInstance().setStrategyCode(loginResult.getData().getStrategyCode());
                GlobalVars.getInstance().setEmile(loginResult.getData().getEmail());
                // With no strategy code, no further check is needed: the user is told validation
                // passed, the next screen starts and this activity finishes.
                if (StringUtils.isEmpty(loginResult.getData().getStrategyCode())) {
                ToastUtils.showMessage(getActivity(), R.string.Passed_validation);
                enAPPUtils.match_startActivity(getActivity());
                getActivity().finish();
            } else {
                // Codes 1000, 1001 and 1002 open a dialog that leads to the password-update
                // screen. Codes 2001, 2002 and 2003 open the second-factor dialog with the
                // account's mobile and email. Any other code shows nothing and leaves the screen
                // open.
                switch (loginResult.getData().getStrategyCode()) {
                    case "1002":
                        Dialog12("此密码过期，请修改");
                        break;
                    case "2001":
                        showBackCleanDialog(loginResult.getData().getMobile(), loginResult.getData().getEmail(), "长时间未登录,请进行二次认证");
                        break;
                    case "2002":
                        showBackCleanDialog(loginResult.getData().getMobile(), loginResult.getData().getEmail(), "新终端登录，账号需要二次认证");
                        break;
                    case "2003":
                        showBackCleanDialog(loginResult.getData().getMobile(), loginResult.getData().getEmail(), "密码错误次数较多，账号需要二次认证!");
                        break;
                    case "1001":
                        Dialog12("当前为弱密码，请修改为强密码");
                        break;
                    case "1000":
                        Dialog12("首次登录，请修改密码");
                        break;
                }

            }
            } else {
                ToastUtils.showMessage(getActivity(), loginResult.getMessages());

            }
        }

        @Override
        public void onResComplete() {

        }
    };

    /**
     * Window alpha is applied through this handler rather than directly. msg.obj must be a Float,
     * and messages that arrive once the fragment is detached are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null) {
                return;
            }
            // The window attributes are changed and then set again, because the new alpha applies
            // only after setAttributes.
            WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
            attributes.alpha = (Float) msg.obj;
            getActivity().getWindow().setAttributes(attributes);
        }
    };

    /**
     * Handles the alert-code login sent from ReportDialog. On code "200" it stores the token as a
     * "Bearer " cookie, sets the login count, saves the userid, time and typed number, then starts
     * the next screen and finishes.
     */
    SubscriberOnNextListener loginTwo = new SubscriberOnNextListener<LoginResultTwo>() {
        @Override
        public void onNext(LoginResultTwo loginResultTwo) {
            if (loginResultTwo.getCode().equals("200")) {
                GlobalVars.getInstance().setLogin_count("login_in");
                String token = loginResultTwo.getData().getToken();
                enAPPUtils.setCookie(getActivity(), "Bearer " + token);
                GlobalVars.getInstance().setScan_userid(loginResultTwo.getData().getUserId());
                String userId = loginResultTwo.getData().getUserId();
                // The userid goes to "jzz" and the phone, mobile_login and time go to "name", so
                // later launches find them.
                saveData.edit().putString("userid", userId).commit();
                SharedPreferences.Editor edit = name.edit();
                edit.putLong("time", SystemClock.elapsedRealtime());
                edit.putString("phone", editTextPhoneNumber.getText().toString());
                edit.putString("mobile_login", editTextPhoneNumber.getText().toString());
                edit.commit();

                // The typed phone number, not a server name, becomes the stored user name.
                CoreDataBean coreDataBean = new CoreDataBean();
                coreDataBean.setUser_Name(editTextPhoneNumber.getText().toString());
                coreDataBean.setUser_Token(token);
                Utils.getInstance().setCoreData(getActivity(),coreDataBean);
                GlobalVars.getInstance().setLogname(editTextPhoneNumber.getText().toString());
                enAPPUtils.match_startActivity(getActivity());
                // This ends whatever indicator the progressSubscriber field still holds from an
                // earlier step, if any.
                if (progressSubscriber!=null){
                    progressSubscriber.onCompleted();
                }
                getActivity().finish();
            } else {
                ToastUtils.showMessage(getActivity(), loginResultTwo.getMessages());

            }
        }
        @Override
        public void onResComplete() {

        }
    };
    /**
     * Handles the key request made when WeChat binding is chosen in showShouDengOne. A non-empty
     * key is stored, then either the configuration check runs or a WeChat auth request is sent.
     */
    SubscriberOnNextListener getwechartkey = new SubscriberOnNextListener<GenerateKeyResultTwo>() {
        @Override
        public void onNext(GenerateKeyResultTwo msg) {
            if (msg.getCode().equalsIgnoreCase("200")) {
                // The key is the text form of getData(); an empty result stops here with a toast.
                String key = msg.getData().toString();
                if (StringUtils.isEmpty(key)) {
                    ToastUtils.showMessage(getActivity(), R.string.login_keydata_isEmpty);
                } else {
                    // Saved both as "datakey" in "jzz" and in GlobalVars, where the type-1 login
                    // reads it into CoreDataBean.
                    saveData.edit().putString("datakey", key).commit();
                    GlobalVars.getInstance().setKey(key);
                    // Without a stored "dressBaseUrl", Check_configuration runs instead of the
                    // WeChat request.
                    String dressBaseUrl = saveData.getString("dressBaseUrl", "");
                    if (StringUtils.isEmpty(dressBaseUrl)) {
                        EnAPPUtils.getInstance().Check_configuration(getActivity());
                    } else {
                        enAPPUtils.clearErrorMessage(getActivity());
                        // The request is sent only when the WeChat app is installed; otherwise a
                        // toast explains why nothing happens.
                        if (!App.wxapi.isWXAppInstalled()) {
                            ToastUtils.showMessage(getActivity(), R.string.not_nstalledWeChat);
                        } else {
                            final SendAuth.Req req = new SendAuth.Req();
                            // snsapi_userinfo asks for user-info access. The state string is
                            // returned unchanged with the auth response, so it can be matched to
                            // this request.
                            req.scope = "snsapi_userinfo";
                            req.state = "diandi_wx_login";
                            App.wxapi.sendReq(req);
                            // Marks in "wxdl" that a WeChat login request went out.
                            wechatLoginPrefs.edit().putString("name", "1").commit();
                        }
                    }
                }
            } else {
                ToastUtils.showMessage(getActivity(), msg.getMessages());

            }
        }

        @Override
        public void onResComplete() {

        }
    };

    /**
     * Handles the second-factor lookup used for server versions below 3. A non-empty phone or
     * email is stored in GlobalVars and listed. The list opens the factor popup, and an empty list
     * gives a toast.
     */
    SubscriberOnNextListener getSecond_login = new SubscriberOnNextListener<RememberBeanSecond>() {
        @Override
        public void onNext(RememberBeanSecond msg) {
            if (msg.getCode().equals("200")) {
                List<String> list = new ArrayList<>();
                list.clear();
                RememberBeanSecond.DataBean data = msg.getData();
                // Null data with code "200" shows nothing at all.
                if (data != null) {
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
                }
            } else {
                ToastUtils.showMessage(getActivity(), msg.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };


    /**
     * Handles the factor lookup used for versions 3 and up. Each entry with non-empty info stores
     * it in GlobalVars and adds its type to the list that showSecondaryPopwindowTwo shows.
     */
    SubscriberOnNextListener getLoginType = new SubscriberOnNextListener<LoginTypeBean>() {
        @Override
        public void onNext(LoginTypeBean msg) {
            if (msg.getCode().equals("200")) {
                List<String> list = new ArrayList<>();
                list.clear();
                List<LoginTypeBean.DataBean> dataBeans = msg.getData();
                if (dataBeans != null) {
                    for (int i = 0; i < dataBeans.size(); i++) {
                        if (dataBeans.get(i).getType().equals("email")) {
                            if (!StringUtils.isEmpty(dataBeans.get(i).getInfo()) && dataBeans.get(i).getInfo() != null) {
                                GlobalVars.getInstance().setSecond_email(dataBeans.get(i).getInfo());
                                GlobalVars.getInstance().setEmile(dataBeans.get(i).getInfo());
                                list.add("email");
                            }
                        }
                        if (dataBeans.get(i).getType().equals("phone")) {
                            // Phone is skipped once a sendType entry is already in the list, so
                            // order matters. With sendType before phone, only "sendType" is
                            // listed. With phone first, both are listed and sendType's info
                            // overwrites the stored phone.
                            if (!StringUtils.isEmpty(dataBeans.get(i).getInfo()) && dataBeans.get(i).getInfo() != null && !list.toString().contains("sendType")) {
                                GlobalVars.getInstance().setSecond_phone(dataBeans.get(i).getInfo());
                                GlobalVars.getInstance().setPhone(dataBeans.get(i).getInfo());
                                list.add("phone");
                            }
                        }
                        // sendType info is stored in the same phone slots as a phone entry, and
                        // both open the phone row in the popup.
                        if (dataBeans.get(i).getType().equals("sendType")) {
                            if (!StringUtils.isEmpty(dataBeans.get(i).getInfo()) && dataBeans.get(i).getInfo() != null) {
                                GlobalVars.getInstance().setSecond_phone(dataBeans.get(i).getInfo());
                                GlobalVars.getInstance().setPhone(dataBeans.get(i).getInfo());
                                list.add("sendType");
                            }
                        }
                        if (dataBeans.get(i).getType().equals("wechat")) {
                            if (!StringUtils.isEmpty(dataBeans.get(i).getInfo()) && dataBeans.get(i).getInfo() != null) {
                                GlobalVars.getInstance().setWechat(dataBeans.get(i).getInfo());
                                list.add("wechat");
                            }
                        }
                        if (dataBeans.get(i).getType().equals("wechatens")) {
                            if (!StringUtils.isEmpty(dataBeans.get(i).getInfo()) && dataBeans.get(i).getInfo() != null) {
                                GlobalVars.getInstance().setWechatens(dataBeans.get(i).getInfo());
                                list.add("wechatens");
                            }
                        }
                        if (dataBeans.get(i).getType().equals("dingding")){
                            if (!StringUtils.isEmpty(dataBeans.get(i).getInfo()) && dataBeans.get(i).getInfo() != null) {
                                GlobalVars.getInstance().setDingding(dataBeans.get(i).getInfo());
                                list.add("dingding");
                            }
                        }
                    }
                    // At least one factor opens the popup; none gives the
                    // authentication-information toast.
                    if (list.size() > 0) {
                        showSecondaryPopwindowTwo(list);
                    } else {
                        ToastUtils.showMessage(getActivity(), getString(R.string.authentication_information));
                    }
                }
            } else {
                ToastUtils.showMessage(getActivity(), msg.getMessages());

            }


        }
        @Override
        public void onResComplete() {

        }
    };




    /**
     * Submits the number and code. Type 1 uses the presenter and the Login handler; type 2 posts
     * to noPasswordLogin and handles the reply inline. Any other type does nothing.
     */
    public void SMS_LOGIN_Click() {
        // The static field is updated on every click, so it always holds the type of the latest
        // attempt.
        servertype = Utils.getInstance().getSERVERTYPE(getActivity());
        if (servertype==1){
            PhoneParm phoneParm = new PhoneParm();
            phoneParm.setMobile(editTextPhoneNumber.getText().toString());
            phoneParm.setCode(editTextSMSCode.getText().toString());
            q.getLoginSmsLoginloading(new ProgressSubscriber<LoginResult>(Login, R.string.In_effect, getActivity()), phoneParm,getActivity());

        }else if (servertype==2){
            // Type 2 sends type "phone", the untrimmed number as the account, and the code.
            SmsLoginParam smsLoginParam = new SmsLoginParam();
            smsLoginParam.setType("phone");
            smsLoginParam.setAccount(editTextPhoneNumber.getText().toString());
            smsLoginParam.setCode(editTextSMSCode.getText().toString());
            // This local indicator is separate from the progressSubscriber field; the callbacks
            // below end it on failure, on success and on an error reply.
            ProgressCountSubscriber progressSubscriber = new ProgressCountSubscriber(R.string.logining, 999, getActivity());// 总共进度
            progressSubscriber.onStart();
            Resquest.getInstance().HttpReq1Controller(getActivity(), "/enclient/api/users/auth/noPasswordLogin", com.Telnelio.TunnelSdk.utils.tool.GlobalVars.POST_REQ_METHOD, smsLoginParam, new RequestCallBack() {
                @Override
                public void onFailure(Call call, IOException e) {
                  progressSubscriber.onCompleted();
                  com.Telnelio.EnUES.model.tool.ToastUtils.showMessageString(getActivity(), getString(R.string.Request_timed_out));
                }
                @Override
                public void onResponse(Call call, okhttp3.Response response, String allJson) {
                    // The code field is cleared on every reply, so a failed code must be typed
                    // again.
                    editTextSMSCode.setText("");
                    SMSLgoinBean bean = Utils.getInstance().toJson(allJson,SMSLgoinBean.class);
                    if (bean.getCode().equals("200")) {
                        // On success the countdown stops and the button is re-enabled at once.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        sms_send_code_btn.setClickable(true);//恢复为可点击
                        sms_send_code_btn.setText(R.string.Resend_verification_code);
                        // Marks this session as an SMS login in GlobalVars.
                        GlobalVars.getInstance().setLogint_user_sms(1);
                        String token = bean.getData().getToken();
                        String userId = bean.getData().getUserId();
                        // The token is stored as a "Bearer " cookie, which the captcha request and
                        // later calls send.
                        Utils.getInstance().setCookie(getActivity(),"Bearer " +token);
                        SharedPreferences.Editor edit = name.edit();
                        edit.putLong("time", SystemClock.elapsedRealtime());
                        edit.commit();
                        name.edit().putString("mobile_login",editTextPhoneNumber.getText().toString()).commit();
                        saveData.edit().putString("userid",userId).commit();

                        CoreDataBean coreDataBean = new CoreDataBean();
                        coreDataBean.setUser_Name(bean.getData().getName());
                        coreDataBean.setUser_Token(token);
                        Utils.getInstance().setCoreData(getActivity(),coreDataBean);
                        GlobalVars.getInstance().setLogname(bean.getData().getAccount());
                        // This path starts the next screen but, unlike the Login handler, does not
                        // finish the activity.
                        enAPPUtils.match_startActivity(getActivity());
                        if (progressSubscriber!=null){
                            progressSubscriber.onCompleted();
                        }
                    } else {
                        if (progressSubscriber!=null){
                            progressSubscriber.onCompleted();
                        }
                        // On an error reply, "firstStartApp" check is set to false and the login
                        // count becomes "login" before the code is examined.
                        getActivity().getSharedPreferences("firstStartApp",Context.MODE_PRIVATE).edit().putBoolean("check",false).commit();

                        GlobalVars.getInstance().setLogin_count("login");
                        // ErOk runs on a new thread with its own looper so the toasts and dialogs
                        // it creates have a looper to run on; Looper.loop keeps that thread alive.
                        new Thread(new Runnable() {
                            public void run() {
                                Looper.prepare();
                                try {
                                    ErOk(allJson);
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

    /**
     * Turns a failed login reply into the right next step by its "code". Both "code" and
     * "messages" must be present, or getString throws to the caller, which only prints the trace.
     */
    private void ErOk(String body) throws JSONException {
        if (body==null){
            return;
        }else {
            JSONObject jsonObject = new JSONObject(body);
            String code = jsonObject.getString("code");
            String messages = jsonObject.getString("messages");
            // 2000, 2020 and any unlisted code show the message. 2005 and 2050 open the
            // second-factor dialog. 2040 stores first-login data. 2060 starts binding, 2070 offers
            // an alert-code login and 2080 opens UnitActivity.
            switch (code){
                case "2000":
                    ToastUtils.showMessage(getActivity(), messages);
                    break;
                case "2005":
                    showBackCleanDialogTwo(messages);
                    break;
                case "2050":
                    showBackCleanDialogTwo(messages);
                    break;
                case "2020":
                    ToastUtils.showMessage(getActivity(), messages);
                    break;
                case "2040":
                    // The token key depends on the major version. For example, "3.0.1" reads
                    // "entoken" and "2.9.9" reads "enToken".
                    JSONObject data1 = jsonObject.getJSONObject("data");
                    String alertCode1 = null;
                    String allversion = Utils.getInstance().getVersion_Code(getActivity());
                    String[] split = allversion.split("[.]");
                    int first = Integer.parseInt(split[0]);
                    int mm = Integer.parseInt(split[1]);
                    int m = Integer.parseInt(split[2]);
                    if (first>=3){
                        alertCode1 = data1.getString("entoken");
                    }else {
                        alertCode1 = data1.getString("enToken");
                    }
                    edit = asPreferences.edit();
                    String stongLevel = data1.getString("stongLevel");
                    // passwordLength is read only when that text appears anywhere in the body, so
                    // a missing field does not throw.
                    if (body.contains("passwordLength")){
                        String passwordLength = data1.getString("passwordLength");
                        edit.putString("passwordLength",passwordLength);
                    }

                    // shoudengtoken, stongLevel and, if present, passwordLength are committed to
                    // "as" before the password-change dialog opens.
                    edit.putString("shoudengtoken",alertCode1);
                    edit.putString("stongLevel",stongLevel);
                    edit.commit();

                    Dialog(messages);

                    break;
                case "2060":
                    // The whole reply and the trimmed number are kept in GlobalVars for the
                    // binding screens opened later.
                    GlobalVars.getInstance().setAllJson(body);
                    GlobalVars.getInstance().setUserName(editTextPhoneNumber.getText().toString().trim());
                    showShouDengOne(messages,body);
                    break;
                case "2070":
                    // The alertCode is passed to ReportDialog, which sends it through loginTwo.
                    JSONObject data = jsonObject.getJSONObject("data");
                    String alertCode = data.getString("alertCode");
                    ReportDialog(messages,alertCode);
                    break;
                case "2080":
                    Log.e("alertCode_messages", "ErOk: "+messages);
                    enAPPUtils.startActivity(getActivity(), UnitActivity.class);
                    break;
                default:
                    ToastUtils.showMessage(getActivity(), messages);
                    break;
            }
        }
    }

    /**
     * Shows a modal dialog with the given message. OK opens the password-update screen.
     */
    private void Dialog(String title) {
        CustomerDialog    cleanDialog = new CustomerDialog(getActivity(), R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        // Returning true consumes every key, including back. Together with setCancelable(false),
        // only the two buttons can close it.
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        cleanDialog.setCancelable(false);//点击任何地方不会取消Dialog
        TextView titlename = cleanDialog.findViewById(R.id.titlename);
        titlename.setText(title);
        EditText textView = cleanDialog.findViewById(R.id.phone_tv);
        Button no = cleanDialog.findViewById(R.id.no);
        Button ok = cleanDialog.findViewById(R.id.ok);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
        // OK starts the password-update screen, then closes the dialog.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Login_UptatePasswordActivity.class));
                cleanDialog.dismiss();
            }
        });
    }

    /**
     * Shows a modal dialog for code 2070. OK sends the alert code to loginTwo, and Cancel drops
     * the login.
     */
    private void ReportDialog(String title, final String alertCode) {
        CustomerDialog    cleanDialog = new CustomerDialog(getActivity(), R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        cleanDialog.setCancelable(false);//点击任何地方不会取消Dialog
        TextView titlename = cleanDialog.findViewById(R.id.titlename);
        titlename.setText(title);
        EditText textView = cleanDialog.findViewById(R.id.phone_tv);
        Button no = cleanDialog.findViewById(R.id.no);
        Button ok = cleanDialog.findViewById(R.id.ok);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the alert code is sent; the reply goes to the loginTwo handler.
                LoginTwoParam loginTwoParam = new LoginTwoParam();
                loginTwoParam.setAlertCode(alertCode);
                q.loginTwo(new ProgressSubscriber<LoginResultTwo>(loginTwo, R.string.login_in, getActivity()),loginTwoParam,getActivity());
                cleanDialog.dismiss();
            }
        });

    }


    /**
     * Shows the binding prompt for code 2060. OK reads the bindType flags from the stored reply
     * and starts the first unbound method it finds that the server version supports. Any exception
     * while building the dialog is printed rather than thrown.
     */
    private  void showShouDengOne( String title, final String allJson) {
        try {

            // This dialog is stored in the cleanDialog field, so onsonDestory and the
            // showShouDengTwo rows can close it.
            cleanDialog = new CustomerDialog(getActivity(), R.style.EnwasDialog, R.layout.digbcun);
            cleanDialog.show();
            cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            });
            cleanDialog.setCancelable(false);//点击任何地方不会取消Dialog
            cleanDialog.show();
            TextView titlename = cleanDialog.findViewById(R.id.titlename);
            titlename.setText(title);
            Button no = cleanDialog.findViewById(R.id.no);
            Button ok = cleanDialog.findViewById(R.id.ok);
            ok.setText(R.string.Bind);
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cleanDialog.dismiss();
                }
            });
            // The version is parsed once when the dialog is built and captured by the OK listener.
            String allversion = Utils.getInstance().getVersion_Code(getActivity());
            String[] split = allversion.split("[.]");
            final int first = Integer.parseInt(split[0]);
            final int mm = Integer.parseInt(split[1]);
            final int m = Integer.parseInt(split[2]);

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cleanDialog.dismiss();
                    try {
                        // The branches are tried in order: WeChat, Feishu, DingDing, WeChatEns,
                        // then mobile or email. A flag is the string "false" when that method is
                        // not yet bound, and only the first match runs.
                        FirmWeChatrulesBean bean1 = new Gson().fromJson(allJson,FirmWeChatrulesBean.class);

                        FirmWeChatrulesBean.DataBean.BindTypeBean data = bean1.getData().getBindType();
                        if (!StringUtils.isEmpty(data.getWeChat())&&data.getWeChat().equals("false")){
                            // WeChat and Feishu need version 3.1.2 or later. For example, 3.1.1 is
                            // refused while 3.1.2, 3.2.0 and 4.0.0 pass.
                            if ((first==3&&mm>1)||(first==3&&mm==1&&m>=2)||(first>=4)) {
                                q.generateKeyTwo(getActivity(), new ProgressSubscriber<GenerateKeyResultTwo>(getwechartkey, R.string.login_WeChat, getActivity()));
                            }else {
                                com.Telnelio.EnUES.model.tool.ToastUtils.showMessageString(getActivity(), getString(R.string.un_supported_bind_type));
                            }
                        }else if (!StringUtils.isEmpty(data.getFeishu())&& data.getFeishu().equals("false")){
                            if ((first==3&&mm>1)||(first==3&&mm==1&&m>=2)||first>=4){
                                // The Feishu key step runs first, and Feishu_Login follows only
                                // when its code is "200".
                                FeishuUtils.getInstance().FeishuLogin(getActivity(), new Cack<GenerateKeyResult>() {
                                    @Override
                                    public void cack(GenerateKeyResult msg) {
                                        if (msg.getCode().equals("200")){
                                            Feishu_Login();
                                        }
                                    }
                                });
                            }else {
                                com.Telnelio.EnUES.model.tool.ToastUtils.showMessageString(getActivity(), getString(R.string.un_supported_bind_type));
                            }
                        }else if (!StringUtils.isEmpty(data.getDingDing())&&data.getDingDing().equals("false")){
                            // DingDing needs only 3.1.1 or later, so 3.1.1 reaches DingDing even
                            // though it is refused for WeChat.
                            if ((first==3&&mm>1)||(first==3&&mm==1&&m>=1)||(first>=4)) {
                                String dingDing_appid = GlobalVars.getInstance().getDingDing_appid();
                                String saveBaseUrl = Utils.getInstance().getSaveBaseUrl(getActivity());
                                DingDingLoginParam DingDingLoginParam = null;
                                // If either the DingDing app id or the saved base URL is empty,
                                // the default login parameters are used instead of the pair.
                                if (StringUtils.isEmpty(dingDing_appid)||StringUtils.isEmpty(saveBaseUrl)){
                                    DingDingLoginParam = DingDingUtils.createDefaultLoginParam();
                                }else {
                                    DingDingLoginParam = DingDingUtils.createDefaultLoginParam(dingDing_appid, saveBaseUrl);
                                }
                                DingDingUtils.authLogin(getContext(), DingDingLoginParam);
                            }else {
                                com.Telnelio.EnUES.model.tool.ToastUtils.showMessageString(getActivity(), getString(R.string.un_supported_bind_type));
                            }
                        }
                        else if (!StringUtils.isEmpty(data.getWeChatEns())&& data.getWeChatEns().equals("false")){
                            // WeChatEns has no version check here; the work is handed to
                            // OtherLoginUtils.
                            OtherLoginUtils iu= OtherLoginUtils.getInstance(getActivity());
                            iu.onClick_Firm_WeChat();
                        }else if (!StringUtils.isEmpty(data.getMobile())||!StringUtils.isEmpty(data.getEmail())){
                            // If no third-party method is pending but a mobile or email exists,
                            // the binding choice popup opens from the same reply.
                            showShouDengTwo(allJson);
                            cleanDialog.dismiss();
                        }else {
                            com.Telnelio.EnUES.model.tool.ToastUtils.showMessageString(getActivity(), getString(R.string.un_supported_bind_type));

                        }
                    } catch (JSONException e) {
                        // showShouDengTwo can throw JSONException when the reply lacks data or
                        // bindType; it is printed and nothing opens.
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Completes a Feishu login and routes the reply. An error-shaped body becomes a sticky Result
     * event; on HTTP 200, code 200 logs in and 1037 opens the bind screen.
     */
    public void Feishu_Login() {

        // Needs a saved token. The state parameter is Base64 of "LOGIN&" plus that token; a token
        // "abc" gives "TE9HSU4mYWJj". Base64.NO_WRAP adds no line break, and the text is
        // percent-encoded for the query.
        if (StringUtils.isEmpty(Utils.getInstance().getToken(getActivity()))) {
            ToastUtils.showMessage(getActivity(), R.string.login_keydata_isEmpty);
        } else {
            String key = "LOGIN&" + Utils.getInstance().getToken(getActivity());
            String s = Base64.encodeToString(key.getBytes(), Base64.NO_WRAP);
            // The callback code from GlobalVars is appended as it is; only the state value is
            // percent-encoded.
            String urlPath = "/enclient/api/users/auth/feishu/app/login" + "?code=" + GlobalVars.getInstance().getCallBackDatacode() + "&state=" + android.net.Uri.encode(s);
            // The shared progress field is reused, and both callbacks end it first.
            progressSubscriber = new ProgressCountSubscriber(R.string.login_in, 999, getActivity());// 总共进度
            progressSubscriber.onStart();
            Resquest.getInstance().HttpReq1Controller(getActivity(), urlPath, "GET", null, new RequestCallBack() {
                @Override
                public void onFailure(Call call, IOException e) {
                    progressSubscriber.onCompleted();
                    com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(getActivity(), R.string.Enterprise_wechat_authorization_failed);
                }
                @Override
                public void onResponse(Call call, okhttp3.Response response, String allJson) {

                    Gson gson = new Gson();
                    progressSubscriber.onCompleted();
                    // A body with a string "code" and a "messages" field, whose code is neither
                    // "200" nor "1037", is posted as a Result. For example,
                    // {"code":"500","messages":"x"} clears the login name and posts code 500.
                    if (!StringUtils.isEmpty(allJson)&&allJson.contains("\"code\":\"")&&allJson.contains("\"messages\"")&&!allJson.contains("\"code\":\"200\"")&&!allJson.contains("\"code\":\"1037\"")){
                        GlobalVars.getInstance().setLogname("");
                        Login_Type_Bean bean = gson.fromJson(allJson,Login_Type_Bean.class);
                        Result result1 = new Result();
                        result1.setCode(bean.getCode());
                        result1.setMessages(bean.getMessage());
                        result1.setAllJson(allJson);
                        EventBus.getDefault().postSticky(result1);

                    }else{

                        // Other bodies are parsed only on HTTP status 200; any other status shows
                        // nothing.
                        if (response.code() == 200) {

                            FeiShuResult bean = gson.fromJson(allJson, FeiShuResult.class);
                            if (bean.getCode().equals("200")) {
                                EditSPUtils.getInstance().search(asPreferences, "feishucode", "feishulogin");
                                String token2 = bean.getData().getToken();
                                // Success stores the Bearer cookie, userid, login time and a
                                // core-data bean with the server's name, then starts the next
                                // screen.
                                Utils.getInstance().setCookie(getActivity(), "Bearer " + token2);
                                String userId = bean.getData().getUserId();
                                saveData.edit().putString("userid", userId).commit();

                                SharedPreferences.Editor edit = name.edit();
                                edit.putLong("time", SystemClock.elapsedRealtime());
                                edit.commit();
                                CoreDataBean coreDataBean = new CoreDataBean();
                                coreDataBean.setUser_Name(bean.getData().getName());
                                coreDataBean.setUser_Token(token2);
                                Utils.getInstance().setCoreData(getActivity(),coreDataBean);
                                enAPPUtils.match_startActivity(getActivity());
                                ToastUtils.showMessage(getActivity(), R.string.login_successful);
                            } else if (bean.getCode().equals("1037")) {
                                ToastUtils.showMessage(getActivity(), bean.getMessages());
                                Intent intent = new Intent(getActivity(), BindLoginActivity.class);
                                intent.putExtra("login_bind", "FeishuLoginBind");
                                intent.putExtra("bind_token", Utils.getInstance().getToken(getActivity()));
                                startActivity(intent);
                            } else {
                                ToastUtils.showMessage(getActivity(), bean.getMessages());
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * Shows the bottom popup for binding a mobile number or email, using the reply's data.bindType
     * text. A missing data or bindType throws JSONException to the caller.
     */
    private void showShouDengTwo(String json) throws JSONException {
        View view = View.inflate(getActivity(), R.layout.secondarycertificationtwo, null);
        TextView tel_find_bk_tv = (TextView) view.findViewById(R.id.tel_find_bk_tv);
        TextView email_find_bk_tv = (TextView) view.findViewById(R.id.email_find_bk_tv);
        TextView wechat_find_bk_tv = view.findViewById(R.id.wechat_find_bk_tv);
        TextView cancel = view.findViewById(R.id.cancel);
        // This popup is kept in the popWindow field so onsonDestory can close it.
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体动画效果
        popWindow.setAnimationStyle(R.style.PopupAnimaFade);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        // Dims the window while the popup is up; the dismiss listener below restores full opacity.
        setBackgroundAlpha(0.6f);
        String bindType = null;
        JSONObject jsonObject = new JSONObject(json);
        JSONObject object1 = jsonObject.getJSONObject("data");
        bindType = object1.getString("bindType");
        // The WeChat row is always hidden here. The mobile and email rows are hidden when bindType
        // lacks those words, as plain substring checks.
        wechat_find_bk_tv.setVisibility(View.GONE);
        if (bindType != null) {
            if (!bindType.contains("mobile")) {
                tel_find_bk_tv.setVisibility(View.GONE);
            }
            if (!bindType.contains("email")) {
                email_find_bk_tv.setVisibility(View.GONE);
            }
            // The raw bindType is kept in GlobalVars for the bind screens.
            GlobalVars.getInstance().setBindType(bindType);
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mobile and email rows open their bind screens, and every click, including
                // cancel, closes the popup. The rows also close the cleanDialog field.
                switch (v.getId()) {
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
                }
                popWindow.dismiss();
            }
        };
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        tel_find_bk_tv.setOnClickListener(listener);
        email_find_bk_tv.setOnClickListener(listener);
        wechat_find_bk_tv.setOnClickListener(listener);
        cancel.setOnClickListener(listener);
        popWindow.setBackgroundDrawable(getActivity().getDrawable(R.drawable.dialog_bg));
        // Anchored to the bottom, centred horizontally, with no offset.
        popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Shows the second-factor prompt for ErOk codes 2005 and 2050. OK fetches the available
     * factors with the call that suits the server version.
     */
    private void showBackCleanDialogTwo(String title) {
        CustomerDialog  cleanDialog = new CustomerDialog(getActivity(), R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        cleanDialog.setCancelable(false);//点击任何地方不会取消Dialog
        TextView titlename = cleanDialog.findViewById(R.id.titlename);
        titlename.setText(title);
        Button no = cleanDialog.findViewById(R.id.no);
        Button ok = cleanDialog.findViewById(R.id.ok);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //二次认证大对话框
                String allversion = Utils.getInstance().getVersion_Code(getActivity());
                String[] split = allversion.split("[.]");
                int first = Integer.parseInt(split[0]);
                int mm = Integer.parseInt(split[1]);
                int m = Integer.parseInt(split[2]);
                // Major version 3 or later uses getLoginType and first clears the GlobalVars phone
                // and email, so only values from that reply are kept; older versions use
                // getSecond_login.
                if (first>=3){
                    q.getLoginType(new ProgressSubscriber<LoginTypeBean>(getLoginType, R.string.loading, getActivity()),getActivity());
                    GlobalVars.getInstance().setPhone("");
                    GlobalVars.getInstance().setEmile("");
                }else {
                    q.getSecond_login(new ProgressSubscriber<RememberBeanSecond>(getSecond_login, R.string.loading, getActivity()),getActivity());
                }
                cleanDialog.dismiss();
            }
        });

    }
    /**
     * Shows one row for each factor type in the list and starts the matching verification screen
     * for phone or email.
     */
    private void showSecondaryPopwindowTwo(List<String> list) {

        View view = View.inflate(getActivity(), R.layout.second_type, null);
        TextView tel_find_bk_tv = view.findViewById(R.id.tel_find_bk_tv);
        TextView email_find_bk_tv = view.findViewById(R.id.email_find_bk_tv);
        TextView wechat_find_bk_tv = view.findViewById(R.id.wechat_find_bk_tv);
        TextView wechatens_find_bk_tv = view.findViewById(R.id.wechatens_find_bk_tv);
        TextView enapp_find_bk_tv = view.findViewById(R.id.enapp_find_bk_tv);
        for (int i = 0; i < list.size(); i++) {
            // Both "phone" and "sendType" show the same phone row, and "dingding" shows
            // enapp_find_bk_tv.
            if (list.get(i).equals("sendType")) {
                tel_find_bk_tv.setVisibility(View.VISIBLE);
            }
            if (list.get(i).equals("phone")) {
                tel_find_bk_tv.setVisibility(View.VISIBLE);
            }
            if (list.get(i).equals("email")) {
                email_find_bk_tv.setVisibility(View.VISIBLE);
            }

            if (list.get(i).equals("wechat")) {
                wechat_find_bk_tv.setVisibility(View.VISIBLE);
            }
            if (list.get(i).equals("wechatens")) {
                wechatens_find_bk_tv.setVisibility(View.VISIBLE);
            }
            if (list.get(i).equals("dingding")) {
                enapp_find_bk_tv.setVisibility(View.VISIBLE);
            }
        }
        TextView cancel = view.findViewById(R.id.cancel);
        // A local popup, not the popWindow field, so onsonDestory does not close it.
        final PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体动画效果
        popWindow.setAnimationStyle(R.style.PopupAnimaFade);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        setBackgroundAlpha(0.6f);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone and email record the chosen factor in GlobalVars and start their input
                // screens. The wechat, wechatens and enapp rows only close the popup.
                switch (v.getId()) {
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
                }
                // Every click ends here, so the popup closes after any choice, including cancel.
                popWindow.dismiss();
            }
        };
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // Every factor row and cancel get the listener.
        tel_find_bk_tv.setOnClickListener(listener);
        email_find_bk_tv.setOnClickListener(listener);
        wechat_find_bk_tv.setOnClickListener(listener);
        wechatens_find_bk_tv.setOnClickListener(listener);
        enapp_find_bk_tv.setOnClickListener(listener);
        cancel.setOnClickListener(listener);
        popWindow.setBackgroundDrawable(getActivity().getDrawable(R.drawable.dialog_bg));
        popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Shows the second-factor prompt for the Login strategy codes 2001 to 2003. OK opens the
     * phone-or-email popup with the account's own mobile and email.
     */
    private void showBackCleanDialog(final String mobile, final String email, String title) {
        CustomerDialog  cleanDialog = new CustomerDialog(getActivity(), R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        cleanDialog.setCancelable(false);//点击任何地方不会取消Dialog
        TextView titlename = cleanDialog.findViewById(R.id.titlename);
        titlename.setText(title);
        Button no = cleanDialog.findViewById(R.id.no);
        Button ok = cleanDialog.findViewById(R.id.ok);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
        // OK passes the mobile and email given to this method on to the popup, then closes the
        // dialog.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //二次认证大对话框
                showSecondaryPopwindow(mobile, email);
                cleanDialog.dismiss();
            }
        });

    }


    /**
     * 二次认证弹出框
     */
    private void showSecondaryPopwindow(final String mobile, final String email) {
        // Local popup whose rows carry the values passed in, so no lookup call is needed.
        View view = View.inflate(getActivity(), R.layout.secondarycertification, null);
        TextView tel_find_bk_tv = view.findViewById(R.id.tel_find_bk_tv);
        TextView email_find_bk_tv = view.findViewById(R.id.email_find_bk_tv);
        TextView cancel = view.findViewById(R.id.cancel);
        final PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体动画效果
        popWindow.setAnimationStyle(R.style.PopupAnimaFade);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        setBackgroundAlpha(0.6f);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Each row clears the stored error message before opening its input screen
                    // with the mobile number or email as the extra value.
                    case R.id.tel_find_bk_tv:
                        enAPPUtils.clearErrorMessage(getActivity());
                        enAPPUtils.startActivity(getActivity(), Second_authentication_InputPhoneActivity.class, mobile);
                        break;

                    case R.id.email_find_bk_tv:
                        enAPPUtils.clearErrorMessage(getActivity());
                        enAPPUtils.startActivity(getActivity(), Second_authentication_InputMailboxActivity.class, email);
                        break;
                }
                popWindow.dismiss();
            }
        };
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        tel_find_bk_tv.setOnClickListener(listener);
        email_find_bk_tv.setOnClickListener(listener);
        cancel.setOnClickListener(listener);
        popWindow.setBackgroundDrawable(getActivity().getDrawable(R.drawable.dialog_bg));
        popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 设置窗口的透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // The alpha is sent as a boxed Float in msg.obj, the type the handler casts to.
        Message message = new Message();
        message.obj = bgAlpha;
        handler.sendMessage(message);
    }
    /**
     * Same modal password-change prompt as Dialog, used for the Login strategy codes 1000, 1001
     * and 1002.
     */
    private void Dialog12(String title) {
        CustomerDialog    cleanDialog = new CustomerDialog(getActivity(), R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                return true;
            }
        });

        cleanDialog.setCancelable(false);//点击任何地方不会取消Dialog

        TextView titlename = cleanDialog.findViewById(R.id.titlename);
        titlename.setText(title);
        EditText textView = cleanDialog.findViewById(R.id.phone_tv);
        Button no = cleanDialog.findViewById(R.id.no);
        Button ok = cleanDialog.findViewById(R.id.ok);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
        // OK opens the password-update screen, and Cancel leaves the user on the login screen.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Login_UptatePasswordActivity.class));
                cleanDialog.dismiss();
            }
        });

    }

    /**
     * Closes the dialog in the cleanDialog field and the popWindow popup if they are showing, and
     * cancels the countdown so its ticks stop touching the button.
     */
    @Override
    protected void onsonDestory() {
        if (cleanDialog!=null){
            if (cleanDialog.isShowing()){
                cleanDialog.dismiss();
            }
        }
        if (popWindow!=null){
            if (popWindow.isShowing()){
                popWindow.dismiss();
            }
        }
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }

    }

    /**
     * IHomeView callback with nothing to do on this screen.
     */
    @Override
    public void successExamine(ExamineBean bean) {

    }

    /**
     * IHomeView callback with nothing to do on this screen.
     */
    @Override
    public void successJpush(JpushBean bean) {

    }

    /**
     * IHomeView callback with nothing to do on this screen.
     */
    @Override
    public void successNewSession(NewSsessionBean bean) {

    }
}
