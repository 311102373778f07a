/*
 * Runs an SMS verification-code screen for a second authentication step. The user requests a code,
 * types it, and submits it through the presenter p. Both send and onClick_send_password branch on
 * the server type read from Utils (1 or 2) and on the phone held in the GlobalVars singleton. That
 * choice decides which request object is built and which listener gets the reply. Each listener
 * treats code "200" as success: it stops the shared two-minute countDownTimer, resets the resend
 * control, and moves on through enAPPUtils.match_startActivity; otherwise it toasts the server
 * message.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.BindMobileBean;
import com.Telnelio.EnUES.model.bean.SecondPhone;
import com.Telnelio.EnUES.model.bean.SecondPhoneCode;
import com.Telnelio.EnUES.model.bean.SecondPhoneCodeParam;
import com.Telnelio.EnUES.model.bean.SecondPhoneTwo;
import com.Telnelio.EnUES.model.bean.SenMessage;
import com.Telnelio.EnUES.model.bean.SendToMobileMessageBean;
import com.Telnelio.EnUES.model.bean.UnBindUnitBean;
import com.Telnelio.EnUES.model.bean.XyBean;
import com.Telnelio.EnUES.model.parameter.BindMobileParam;
import com.Telnelio.EnUES.model.parameter.SenMessageParam;
import com.Telnelio.EnUES.model.parameter.SendToMobileMessageParam;
import com.Telnelio.EnUES.model.parameter.UnBindUnitParam;
import com.Telnelio.EnUES.model.parameter.XyParam;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.LineEditText;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.SecurityUtils;
import com.Telnelio.EnUES.presenter.Second_certification_ValidationPhoneActivityPresenter;
import com.Telnelio.TunnelSdk.utils.tool.CoreDataBean;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;

import java.util.List;

public class Second_certification_ValidationPhoneActivity extends BaseActivityWithoutPing<Second_certification_ValidationPhoneActivityPresenter> {

    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.verificationCodeInput)
    LineEditText input;
    @BindView(R.id.send_code)
    Button sendCode;
    /**
     * Created and started in initView, and cancelled or restarted by almost every handler here, so
     * it is null until initView has run and any earlier call would fail.
     */
    private CountDownTimer countDownTimer;
    private Unbinder bind;
    @BindView(R.id.sendliner)
    LinearLayout sendliner;
    /**
     * Preferences file "as", opened in initdata; getsmsbindMobileTwo writes the user's display
     * name into it under "secondname".
     */
    private SharedPreferences jzMM;
    /**
     * Reassigned from jzMM each time getsmsbindMobileTwo succeeds, so it holds no state between
     * replies.
     */
    private SharedPreferences.Editor edit;
    /**
     * Static, so the last value read from Utils.getSERVERTYPE is shared by every instance; send
     * and onClick_send_password both re-read it before branching.
     */
    private static int servertype;


    /**
     * Cancels the countdown and restores the resend control before finish, so no further ticks
     * update the label of a closing screen.
     */
    public void back(View view){
        countDownTimer.cancel();
        sendliner.setClickable(true);
        sendCode.setText(R.string.Resend_SMS);
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            countDownTimer.cancel();
            sendliner.setClickable(true);
            sendCode.setText(R.string.Resend_SMS);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Submits the typed code; an empty input only shows a toast. For server type 1, a missing
     * phone sends a bind request and a stored phone sends an XyParam request; both carry Xyphone,
     * the code, and the strategy code and user name from enAPPUtils core data. Server type 2 acts
     * the same either way: an unbind request while Unit_second_unbind is not "NO", else a
     * SecondPhoneTwo holding only the code. Any other server type sends nothing.
     */
    public void onClick_send_password(View view){

        com.Telnelio.EnUES.model.bean.CoreDataBean coreDataBean=enAPPUtils.getCoreData(this);
        String phone = GlobalVars.getInstance().getPhone();
        if (StringUtils.isEmpty(phone)){
            if (!StringUtils.isEmpty(input.getText().toString())){
                servertype = Utils.getInstance().getSERVERTYPE(this);
                    if (1 == servertype) {
                        GlobalVars.getInstance().setPhone(phone);
                        GlobalVars.getInstance().setSj(phone);
                        BindMobileParam bindMobileParam = new BindMobileParam();
                        bindMobileParam.setMobile(GlobalVars.getInstance().getXyphone());
                        bindMobileParam.setCode(input.getText().toString());
                        bindMobileParam.setStrategyCode(coreDataBean.getStrategyCode());
                        bindMobileParam.setUsername(coreDataBean.getUser_Name());
                        // The server's answer is delivered to getsmsbindMobile.
                        p.getsmsbindMobileloading(new ProgressSubscriber<BindMobileBean>(getsmsbindMobile, R.string.In_effect, this), bindMobileParam, this);

                    } else if (2 == servertype) {
                        // Calling equals on the flag requires Unit_second_unbind to be non-null.
                        // UnBindCheck sets it to "NO" after a successful unbind, so later
                        // submissions take the SecondPhoneTwo path instead.
                        if (!GlobalVars.getInstance().getUnit_second_unbind().equals("NO")) {
                            List<String> deviceIds = GlobalVars.getInstance().getFeatureCode();
                            UnBindUnitParam unBindUnitParam = new UnBindUnitParam();
                            unBindUnitParam.setCode(input.getText().toString());
                            // The device ids come from GlobalVars.getFeatureCode and go into the
                            // request as they are.
                            unBindUnitParam.setDeviceIds(deviceIds);
                            p.setUnBindUnit(new ProgressSubscriber<UnBindUnitBean>(UnBindCheck, R.string.In_effect, this), unBindUnitParam, this);
                        } else {
                        SecondPhoneTwo secondPhoneTwo = new SecondPhoneTwo();
                        secondPhoneTwo.setCode(input.getText().toString());
                        p.getsmsbindMobileloadingTwo(new ProgressSubscriber<SecondPhone>(getsmsbindMobileTwo, R.string.In_effect, this), secondPhoneTwo, this);

                       }
                    }
             }else {
                ToastUtils.showMessage(Second_certification_ValidationPhoneActivity.this, R.string.Mobile_phone_number_does_not_match);
             }
        }else {
            if (!StringUtils.isEmpty(input.getText().toString())){
                servertype = Utils.getInstance().getSERVERTYPE(this);
                if (1 == servertype){
                    GlobalVars.getInstance().setPhone(phone);
                    GlobalVars.getInstance().setSj(phone);
                    XyParam xyp = new XyParam();
                    xyp.setMobile(GlobalVars.getInstance().getXyphone());
                    xyp.setCode(input.getText().toString());
                    xyp.setStrategyCode(coreDataBean.getStrategyCode());
                    xyp.setUsername(coreDataBean.getUser_Name());
                    // The answer to this request is handled by xy.
                    p.xyloading(new ProgressSubscriber<XyBean>(xy, R.string.In_effect, this), xyp, this);
                }else if(2 == servertype) {
                        if (!GlobalVars.getInstance().getUnit_second_unbind().equals("NO")) {
                            List<String> deviceIds = GlobalVars.getInstance().getFeatureCode();
                            UnBindUnitParam unBindUnitParam = new UnBindUnitParam();
                            unBindUnitParam.setCode(input.getText().toString());
                            unBindUnitParam.setDeviceIds(deviceIds);
                            p.setUnBindUnit(new ProgressSubscriber<UnBindUnitBean>(UnBindCheck, R.string.In_effect, this), unBindUnitParam, this);
                        } else{
                        SecondPhoneTwo secondPhoneTwo = new SecondPhoneTwo();
                        secondPhoneTwo.setCode(input.getText().toString());
                        p.getsmsbindMobileloadingTwo(new ProgressSubscriber<SecondPhone>(getsmsbindMobileTwo, R.string.In_effect, this), secondPhoneTwo, this);

                    }
                }
            }else {
                ToastUtils.showMessage(Second_certification_ValidationPhoneActivity.this, R.string.Mobile_phone_number_does_not_match);
            }
        }
    }

    SubscriberOnNextListener getsmsbindMobile = new SubscriberOnNextListener<BindMobileBean>() {
        @Override
        public void onNext(BindMobileBean BindMobileBean) {
            // The literal sits on the left of equals, so a null code counts as failure rather than
            // throwing.
            if ("200".equals(BindMobileBean.getCode())){
                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.Resend_SMS);
                ToastUtils.showMessage(Second_certification_ValidationPhoneActivity.this, R.string.Passed_validation);
                enAPPUtils.match_startActivity(Second_certification_ValidationPhoneActivity.this);
            }else {
                ToastUtils.showMessage(Second_certification_ValidationPhoneActivity.this,BindMobileBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };

    /**
     * Handles the server-type-2 code check. On success it stores the returned token and user,
     * stamps the time, resets the countdown, and records the display name before opening the next
     * screen.
     */
    SubscriberOnNextListener getsmsbindMobileTwo = new SubscriberOnNextListener<SecondPhone>() {
        @Override
        public void onNext(SecondPhone BindMobileBean) {
            if ("200".equals(BindMobileBean.getCode())){

                String Tokenzd = BindMobileBean.getData().getToken();
                //   保存当前用户以及token
                Utils.getInstance().setCookie(Second_certification_ValidationPhoneActivity.this, "Bearer " + Tokenzd);
                String userid = BindMobileBean.getData().getUserId();
                // commit writes synchronously, so the user id is saved before the next screen
                // starts.
                saveData.edit().putString("userid", userid).commit();
                // A fresh bean is stored, so only the name and token set here reach
                // Utils.setCoreData.
                CoreDataBean coreDataBean3 = new CoreDataBean();
                //保存用户名
                coreDataBean3.setUser_Name(BindMobileBean.getData().getName());
                //                    设置Token
                coreDataBean3.setUser_Token(Tokenzd);
                Utils.getInstance().setCoreData(Second_certification_ValidationPhoneActivity.this, coreDataBean3);
                SharedPreferences preferences2 = getSharedPreferences("name", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences2.edit();
                // elapsedRealtime counts milliseconds since boot, so this stamp can only be
                // compared with values taken on the same boot.
                editor.putLong("time", SystemClock.elapsedRealtime());
                editor.putString("username", BindMobileBean.getData().getAccount());
                editor.commit();

                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.Resend_SMS);
                ToastUtils.showMessage(Second_certification_ValidationPhoneActivity.this, R.string.Passed_validation);
                // jzMM is assigned in initdata, so this branch relies on initdata having run
                // first.
                edit =jzMM.edit();
                String name = BindMobileBean.getData().getName();
               edit.putString("secondname", name);
               edit.commit();
                enAPPUtils.match_startActivity(Second_certification_ValidationPhoneActivity.this);
            }else {
                ToastUtils.showMessage(Second_certification_ValidationPhoneActivity.this,BindMobileBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };
    /**
     * Handles the server-type-1 request made when a phone is already stored; success and failure
     * are handled as in getsmsbindMobile.
     */
    SubscriberOnNextListener xy = new SubscriberOnNextListener<XyBean>() {
        @Override
        public void onNext(XyBean bean) {
            if ("200".equals(bean.getCode())){
                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.Resend_SMS);
                ToastUtils.showMessage(Second_certification_ValidationPhoneActivity.this, R.string.Passed_validation);
                enAPPUtils.match_startActivity(Second_certification_ValidationPhoneActivity.this);
            }else {
                ToastUtils.showMessage(Second_certification_ValidationPhoneActivity.this,bean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };


//    解除绑定检测
    SubscriberOnNextListener UnBindCheck = new SubscriberOnNextListener<UnBindUnitBean>() {
        @Override
        public void onNext(UnBindUnitBean UnBindUnitBean) {
            // Setting the flag to "NO" first makes later submissions send the plain code check
            // instead of another unbind. The token, user id, time stamp and core data are then
            // stored as in getsmsbindMobileTwo, but the time goes through name and no account or
            // secondname is written.
            if (UnBindUnitBean.getCode().equals("200")) {
                 GlobalVars.getInstance().setUnit_second_unbind("NO");
                String Tokenzd = UnBindUnitBean.getData().getToken();
                //   保存当前用户以及token
                Utils.getInstance().setCookie(Second_certification_ValidationPhoneActivity.this, "Bearer " + Tokenzd);
                String userid = UnBindUnitBean.getData().getUserId();
                saveData.edit().putString("userid", userid).commit();
                name.edit().putLong("time",SystemClock.elapsedRealtime()).commit();
                CoreDataBean coreDataBean3 = new CoreDataBean();
                //保存用户名
                coreDataBean3.setUser_Name(UnBindUnitBean.getData().getName());
                //                    设置Token
                coreDataBean3.setUser_Token(Tokenzd);
                Utils.getInstance().setCoreData(Second_certification_ValidationPhoneActivity.this, coreDataBean3);
                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.Resend_SMS);
                ToastUtils.showMessage(Second_certification_ValidationPhoneActivity.this, R.string.Unbind_successfully);
                enAPPUtils.match_startActivity(Second_certification_ValidationPhoneActivity.this);
            } else {
                ToastUtils.showMessage(Second_certification_ValidationPhoneActivity.this, UnBindUnitBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };

    /**
     * Handles a type-2 code request. On failure only a toast is shown and the countdown keeps
     * running, unlike getSendMobileCde and getSendMassage.
     */
    SubscriberOnNextListener getSendMobileCdeTwo = new SubscriberOnNextListener<SecondPhoneCode>() {
        @Override
        public void onNext(SecondPhoneCode SendToMobileMessageBean) {
            if ("200".equals(SendToMobileMessageBean.getCode())){
                ToastUtils.showMessage(Second_certification_ValidationPhoneActivity.this, R.string.Send_verification_code_successfully);
            }else {
                ToastUtils.showMessage(Second_certification_ValidationPhoneActivity.this,SendToMobileMessageBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };
    /**
     * On failure the countdown is stopped and the control is made clickable with the in_seconds
     * label, so the user can ask for another code at once.
     */
    SubscriberOnNextListener getSendMobileCde = new SubscriberOnNextListener<SendToMobileMessageBean>() {
        @Override
        public void onNext(SendToMobileMessageBean SendToMobileMessageBean) {
            if ("200".equals(SendToMobileMessageBean.getCode())){
                ToastUtils.showMessage(Second_certification_ValidationPhoneActivity.this, R.string.Send_verification_code_successfully);
            }else {
                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.in_seconds);
                ToastUtils.showMessage(Second_certification_ValidationPhoneActivity.this,SendToMobileMessageBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };
    /**
     * Same handling as getSendMobileCde, for the SenMessage reply.
     */
    SubscriberOnNextListener getSendMassage = new SubscriberOnNextListener<SenMessage>() {
        @Override
        public void onNext(SenMessage SendToMobileMessageBean) {
            if ("200".equals(SendToMobileMessageBean.getCode())){
                ToastUtils.showMessage(Second_certification_ValidationPhoneActivity.this, R.string.Send_verification_code_successfully);
            }else {
                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.in_seconds);
                ToastUtils.showMessage(Second_certification_ValidationPhoneActivity.this,SendToMobileMessageBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };

    /**
     * Requests a new code. The countdown restarts before any check, so it runs even when a toast
     * rejects the request. For server type 1 the target number is always Xyphone: it must be
     * non-empty and pass isTelPhoneNumber. When a phone is stored, its upper-case MD5 must also
     * equal Md5phone. Server type 2 builds a SecondPhoneCodeParam from the Second_phone mode.
     */
    public void send(View view) {
        countDownTimer.start();
        String phone = GlobalVars.getInstance().getPhone();
        servertype = Utils.getInstance().getSERVERTYPE(this);
        if (1 == servertype) {
            if (StringUtils.isEmpty(phone)) {
                if (!StringUtils.isEmpty(GlobalVars.getInstance().getXyphone())) {
                    if (enAPPUtils.isTelPhoneNumber(GlobalVars.getInstance().getXyphone())) {
                        SendToMobileMessageParam sendToMobileMessageParam = new SendToMobileMessageParam();
                        sendToMobileMessageParam.setMobile(GlobalVars.getInstance().getXyphone());
                        sendToMobileMessageParam.setUsername(enAPPUtils.getCoreData(Second_certification_ValidationPhoneActivity.this).getUser_Name());
                        // The reply goes to getSendMobileCde, which stops the countdown if the
                        // server refuses.
                        p.sendToMobileMessageloading(new ProgressSubscriber<SendToMobileMessageBean>(getSendMobileCde, R.string.Getting_verification_code, this), sendToMobileMessageParam, this);

                    } else {
                        ToastUtils.showMessage(Second_certification_ValidationPhoneActivity.this, R.string.Mobile_phone_number_does_not_match);
                    }
                } else {
                    ToastUtils.showMessage(Second_certification_ValidationPhoneActivity.this, R.string.Phone_can_not_be_empty);
                }
            } else {
                // The hash is computed before the emptiness check below, so upperCaseMd5Encode
                // also receives an empty Xyphone.
                String md5Phone =  SecurityUtils.upperCaseMd5Encode(GlobalVars.getInstance().getXyphone());
                if (!StringUtils.isEmpty(GlobalVars.getInstance().getXyphone())) {
                    if (enAPPUtils.isTelPhoneNumber(GlobalVars.getInstance().getXyphone())) {
                        // Md5phone must be non-null here because equals is called on it.
                        if(GlobalVars.getInstance().getMd5phone().equals(md5Phone)){
                            SenMessageParam sendToMobileMessageParam = new SenMessageParam();
                            sendToMobileMessageParam.setMobile(GlobalVars.getInstance().getXyphone());
                            sendToMobileMessageParam.setUsername(enAPPUtils.getCoreData(Second_certification_ValidationPhoneActivity.this).getUser_Name());
                            p.sendMessageloading(new ProgressSubscriber<SenMessage>(getSendMassage, R.string.Getting_verification_code, this), sendToMobileMessageParam, this);
                            // The request object was filled with the previous Xyphone before this
                            // overwrite; afterwards Xyphone holds the stored phone.
                            GlobalVars.getInstance().setXyphone(phone);
                        }else {
                            ToastUtils.showMessage(Second_certification_ValidationPhoneActivity.this, R.string.Mobile_phone_number_does_not_match);
                        }
                    } else {
                        ToastUtils.showMessage(Second_certification_ValidationPhoneActivity.this, R.string.Mobile_phone_number_does_not_match);
                    }
                } else {
                    ToastUtils.showMessage(Second_certification_ValidationPhoneActivity.this, R.string.Phone_can_not_be_empty);
                }
            }
        } else if (2 == servertype) {
            SecondPhoneCodeParam sendToMobileMessageParam = new SecondPhoneCodeParam();
            // Returns when the second-phone type is null. Past this point, getSecond_phone() is
            // non-null for the equals calls below.
            if (GlobalVars.getInstance().getSecond_phone() == null) {
                return;
            }
            String second_type = GlobalVars.getInstance().getSecond_phone();
            // "phone" sends only the number; "account" sends the login name as both account and
            // login number; "accountAndPhone" pairs the login name with the number. Any other mode
            // still sends the request with none of these fields set.
            if(second_type.equals("phone")){
                sendToMobileMessageParam.setType("phone");
                sendToMobileMessageParam.setLoginNum(GlobalVars.getInstance().getXyphone());
            }else if(second_type.equals("account")){
                sendToMobileMessageParam.setAccount(GlobalVars.getInstance().getLogname());
                sendToMobileMessageParam.setLoginNum(GlobalVars.getInstance().getLogname());
                sendToMobileMessageParam.setType(GlobalVars.getInstance().getSecond_phone());
            }else if(second_type.equals("accountAndPhone")){
                sendToMobileMessageParam.setAccount(GlobalVars.getInstance().getLogname());
                sendToMobileMessageParam.setLoginNum(GlobalVars.getInstance().getXyphone());
                sendToMobileMessageParam.setType(GlobalVars.getInstance().getSecond_phone());
            }
            p.sendToMobileMessageloadingTwo(new ProgressSubscriber<SecondPhoneCode>(getSendMobileCdeTwo, R.string.Getting_verification_code, this), sendToMobileMessageParam, this);

        }
    }
    @Override
    protected int initLayout() {
        return R.layout.activity_second_certification__validation_phone;
    }

    @Override
    protected void onDestroy() {
        // Cancelling before teardown stops onTick and onFinish from touching the views after the
        // screen is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void initdata() {
        // Must happen before a getsmsbindMobileTwo reply can arrive, because that handler writes
        // through jzMM.
        jzMM = getSharedPreferences("as", MODE_PRIVATE);

        // Only the "account" mode requests a code automatically when the screen opens; other modes
        // wait for send. Both globals are checked for null because equals and the request use
        // them.
        if (GlobalVars.getInstance().getLogname() != null && GlobalVars.getInstance().getSecond_phone() != null) {
            String second_phone = GlobalVars.getInstance().getSecond_phone();
            if (second_phone.equals("account")){
                // The label already shows the sent message before the server replies.
                phoneTv.setText(getString(R.string.Send_verification_code_successfully));
                SecondPhoneCodeParam sendToMobileMessageParam = new SecondPhoneCodeParam();
                sendToMobileMessageParam.setAccount(GlobalVars.getInstance().getLogname());
                sendToMobileMessageParam.setLoginNum(GlobalVars.getInstance().getLogname());
                sendToMobileMessageParam.setType(GlobalVars.getInstance().getSecond_phone());
                p.sendToMobileMessageloadingTwo(new ProgressSubscriber<SecondPhoneCode>(getSendMobileCdeTwo, R.string.Getting_verification_code, this), sendToMobileMessageParam, this);
            }
        }

    }

    @Override
    protected Second_certification_ValidationPhoneActivityPresenter setPresenter() {
        return new Second_certification_ValidationPhoneActivityPresenter();
    }

    @Override
    protected void initView() {
        // Binding has to come first because the lines below use phoneTv, sendCode and sendliner.
        bind = ButterKnife.bind(this);
        String phone = GlobalVars.getInstance().getPhone();
        // With a stored phone, the label is the Verification_code_to text followed by the number;
        // otherwise it is the text alone.
        if (StringUtils.isEmpty(phone)){
            phoneTv.setText(R.string.Verification_code_to);
        }else {
            phoneTv.setText(getString(R.string.Verification_code_to)+phone);
        }





        // Runs for two minutes (120000 ms) with one tick per second and starts at once, so the
        // resend control is locked as soon as the screen opens. Example: with 59500 ms left,
        // integer division gives 59, so the label reads "59s".
        countDownTimer = new CountDownTimer(2 * 60 * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The null check skips ticks that arrive after unbind has cleared the bound views.
                if (null != sendliner) {
                    sendliner.setClickable(false);
                    sendCode.setText(String.valueOf(millisUntilFinished / 1000)+"s");
                }
            }

            @Override
            public void onFinish() {
                if (null != sendliner) {
                    sendliner.setClickable(true);
                    // On finish the label becomes in_seconds, the same text the send-failure
                    // handlers use.
                    sendCode.setText(R.string.in_seconds);
                }
            }
        }.start();
        // SMS filter is built but never registered
        IntentFilter mScreenOnFilter = new IntentFilter();
        mScreenOnFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        mScreenOnFilter.setPriority(Integer.MAX_VALUE);

    }

        @Override
    protected void onsonDestory() {
        // After unbind, sendliner is null, so later timer callbacks skip their view updates.
        bind.unbind();
    }

}
