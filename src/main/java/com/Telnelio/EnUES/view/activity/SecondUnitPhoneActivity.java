/*
 * Runs an SMS code check screen. It starts a 120-second resend countdown, sends a code when asked,
 * and submits the typed code once the code input reports that it is complete. The server type from
 * Utils, and whether GlobalVars holds a phone, decide which presenter call runs: bind-mobile or xy
 * verification for type 1, and a send path keyed on saved preferences for type 2. Replies arrive
 * in the SubscriberOnNextListener fields. Each one compares the reply code string with "200" and
 * then either moves on through enAPPUtils or resets the countdown and shows the server message.
 * countDownTimer, sendliner and sendCode are shared by all of these paths.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.BindMobileBean;
import com.Telnelio.EnUES.model.bean.CoreDataBean;
import com.Telnelio.EnUES.model.bean.SecondPhoneCode;
import com.Telnelio.EnUES.model.bean.SecondPhoneCodeParam;
import com.Telnelio.EnUES.model.bean.SenMessage;
import com.Telnelio.EnUES.model.bean.SendToMobileMessageBean;
import com.Telnelio.EnUES.model.bean.XyBean;
import com.Telnelio.EnUES.model.parameter.BindMobileParam;
import com.Telnelio.EnUES.model.parameter.SenMessageParam;
import com.Telnelio.EnUES.model.parameter.SendToMobileMessageParam;
import com.Telnelio.EnUES.model.parameter.XyParam;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.tool.verifyedittextlibrary.VerifyEditText;
import com.Telnelio.EnUES.model.utils.SecurityUtils;
import com.Telnelio.EnUES.presenter.Second_certification_ValidationPhoneActivityPresenter;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;

public class SecondUnitPhoneActivity extends BaseActivityWithoutPing<Second_certification_ValidationPhoneActivityPresenter> {
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.verificationCodeInput)
    VerifyEditText input;
    @BindView(R.id.send_code)
    TextView sendCode;
    private SharedPreferences.Editor edit;
    /**
     * Preferences file "as", opened in initdata, holding the type-2 number and type under the keys
     * secondphonenumber and second; it is null until initdata has run.
     */
    private SharedPreferences jzMM;
    /**
     * Static, so the last server type read is shared by every instance; each handler reads it
     * again before branching on it.
     */
    private static int servertype;
    private Unbinder bind;
    @BindView(R.id.sendliner)
    LinearLayout sendliner;
    /**
     * Created and started in initView; the back handlers, the reply callbacks and onDestroy all
     * cancel it, so they rely on initView having run first.
     */
    private CountDownTimer countDownTimer;
    /**
     * Reply to the bind-mobile verification. Calling equals on the literal "200" sends a null code
     * to the failure branch instead of throwing. On success the countdown is stopped and the
     * resend control restored before match_startActivity moves on; on failure only the server
     * message is shown and the countdown keeps running.
     */
    SubscriberOnNextListener getsmsbindMobile = new SubscriberOnNextListener<BindMobileBean>() {
        @Override
        public void onNext(BindMobileBean bindMobileBean) {
            if ("200".equals(bindMobileBean.getCode())) {
                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.Resend_SMS);
                ToastUtils.showMessage(SecondUnitPhoneActivity.this, R.string.Passed_validation);
                enAPPUtils.match_startActivity(SecondUnitPhoneActivity.this);
            } else {
                ToastUtils.showMessage(SecondUnitPhoneActivity.this, bindMobileBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };
    /**
     * Reply to the xy verification, used when GlobalVars already holds a phone; success and
     * failure are handled the same way as getsmsbindMobile.
     */
    SubscriberOnNextListener xy = new SubscriberOnNextListener<XyBean>() {
        @Override
        public void onNext(XyBean xyBean) {
            if ("200".equals(xyBean.getCode())) {
                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.Resend_SMS);
                ToastUtils.showMessage(SecondUnitPhoneActivity.this, R.string.Passed_validation);
                enAPPUtils.match_startActivity(SecondUnitPhoneActivity.this);
            } else {
                ToastUtils.showMessage(SecondUnitPhoneActivity.this, xyBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {
        }
    };


    /**
     * Stops the countdown and restores the resend label before finishing, so no later tick writes
     * to the screen being closed.
     */
    public void back(View view) {
        countDownTimer.cancel();
        sendliner.setClickable(true);
        sendCode.setText(R.string.Resend_SMS);
        this.finish();
    }

    /**
     * Consumes the back key: it stops the countdown and restores the resend control, but returning
     * true leaves the screen open, so only back(View) closes it; other keys get the default
     * handling.
     */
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

    @Override
    protected void initView() {
        // The Unbinder is kept so onsonDestory can clear the bound view fields.
        bind = ButterKnife.bind(this);
        //监听验证码输入
        input.setInputCompleteListener(new VerifyEditText.inputCompleteListener() {
            @Override
            public void inputComplete(VerifyEditText verifyText, String content) {
                // Core data supplies the strategy code and user name for both verification
                // requests.
                CoreDataBean coreData = enAPPUtils.getCoreData(SecondUnitPhoneActivity.this);
                Log.e("code_phone", "afterTextChanged");
                String phone = GlobalVars.getInstance().getPhone();
                Log.e("code_phone", "afterTextChanged");
                // An empty GlobalVars phone selects the bind-mobile request; a stored phone
                // selects the xy request in the else branch.
                if (StringUtils.isEmpty(phone)) {
                    if (!StringUtils.isEmpty(content)) {
                        // Only server type 1 submits the code; type 2 does nothing in this branch.
                        servertype = Utils.getInstance().getSERVERTYPE(SecondUnitPhoneActivity.this);
                        if (1 == servertype) {
                            if (StringUtils.isEmpty(phone)) {
                                phoneTv.setText(R.string.Verification_code_to);
                            } else {
                                phoneTv.setText(getString(R.string.Verification_code_to) + phone);
                            }
                            // Writes the phone read above back into GlobalVars as both phone and
                            // sj.
                            GlobalVars.getInstance().setPhone(phone);
                            GlobalVars.getInstance().setSj(phone);
                            BindMobileParam param = new BindMobileParam();
                            param.setMobile(GlobalVars.getInstance().getXyphone());//获取页面上输入的手机号
                            param.setCode(content);//获取完成时的验证码
                            param.setStrategyCode(coreData.getStrategyCode());
                            param.setUsername(coreData.getUser_Name());
                            // ProgressSubscriber shows the In_effect text while the presenter runs
                            // the request, then passes the reply to getsmsbindMobile.
                            p.getsmsbindMobileloading(new ProgressSubscriber(getsmsbindMobile, R.string.In_effect, SecondUnitPhoneActivity.this), param, SecondUnitPhoneActivity.this);

                        } else if (2 == servertype) {
                        }
                    } else {
                        Toast.makeText(SecondUnitPhoneActivity.this, R.string.Code_can_not_be_empty, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (!StringUtils.isEmpty(content)) {
                        servertype = Utils.getInstance().getSERVERTYPE(SecondUnitPhoneActivity.this);
                        if (1 == servertype) {
                            if (StringUtils.isEmpty(phone)) {
                                phoneTv.setText(R.string.Verification_code_to);
                            } else {
                                phoneTv.setText(getString(R.string.Verification_code_to) + phone);
                            }
                            GlobalVars.getInstance().setPhone(phone);
                            GlobalVars.getInstance().setSj(phone);
                            XyParam xyParam = new XyParam();
                            xyParam.setMobile(GlobalVars.getInstance().getXyphone());//获取页面上输入的手机号
                            xyParam.setCode(content);//获取完成时的验证码
                            xyParam.setStrategyCode(coreData.getStrategyCode());
                            xyParam.setUsername(coreData.getUser_Name());
                            // The reply goes to xy, which handles it the same way getsmsbindMobile
                            // does.
                            p.xyloading(new ProgressSubscriber(xy, R.string.In_effect, SecondUnitPhoneActivity.this), xyParam, SecondUnitPhoneActivity.this);
                        } else if (2 == servertype) {
                            // For type 2 the code is not submitted; the label only shows the
                            // number saved in preferences, which defaults to an empty string when
                            // the key is missing.
                            String secondphonenumber = jzMM.getString("secondphonenumber", "");
                            if (secondphonenumber != null) {
                                phoneTv.setText(getString(R.string.Verification_code_to) + secondphonenumber);
                            }
                        }
                    } else {
                        Toast.makeText(SecondUnitPhoneActivity.this, R.string.Code_can_not_be_empty, Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        //倒计时获取验证码按钮
        countDownTimer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The null check skips view updates once unbind has set the bound views to null.
                if (sendliner != null) {
                    sendliner.setClickable(false);
                    // Whole seconds left, by integer division: for example, 45999 ms gives 45,
                    // followed by the retrieval text.
                    String time = millisUntilFinished / 1000 + getString(R.string.Can_be_retrieved_in_seconds);
                    sendCode.setText(time);
                }
            }

            @Override
            public void onFinish() {
                if (sendliner != null) {
                    sendliner.setClickable(true);
                    sendCode.setText(R.string.Resend_SMS);
                }
            }
        }.start();

        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        intentFilter.setPriority(Integer.MAX_VALUE);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super stops further ticks and the final onFinish from reaching views
        // that are being destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void initdata() {
        // Private preferences named "as"; the input listener and send read them, so they fail if
        // this has not run.
        jzMM = getSharedPreferences("as", MODE_PRIVATE);
    }

    @Override
    protected Second_certification_ValidationPhoneActivityPresenter setPresenter() {
        return new Second_certification_ValidationPhoneActivityPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_second_certification__validation_phone;
    }

    @Override
    protected void onsonDestory() {
        // Sets the bound views to null; this is why the timer callbacks check sendliner for null.
        bind.unbind();
    }

    //重发验证码
    public void send(View v) {
        // The countdown starts before any validation. A number rejected by the local checks still
        // locks the button until the countdown ends; only the failure replies reset it early.
        countDownTimer.start();
        //获取了手机号
        String phone = GlobalVars.getInstance().getPhone();
        servertype = Utils.getInstance().getSERVERTYPE(SecondUnitPhoneActivity.this);
        if (1 == servertype) {
            // With no stored phone, the entered number goes to sendToMobileMessageloading once it
            // is non-empty and passes isTelPhoneNumber.
            if (StringUtils.isEmpty(phone)) {
                if (!StringUtils.isEmpty(GlobalVars.getInstance().getXyphone())) {
                    if (enAPPUtils.isTelPhoneNumber(GlobalVars.getInstance().getXyphone())) {
                        SendToMobileMessageParam param = new SendToMobileMessageParam();
                        param.setMobile(GlobalVars.getInstance().getXyphone());

                        CoreDataBean coreDataBean = enAPPUtils.getCoreData(this);
                        param.setUsername(coreDataBean.getUser_Name());
                        p.sendToMobileMessageloading(new ProgressSubscriber(getSendMobileCde, R.string.Getting_verification_code, this), param, this);
                    } else {
                        Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                }
            } else {
                // With a stored phone, the upper-case MD5 of the entered number must equal
                // GlobalVars md5phone, so only the number bound to the account receives a code.
                String secondCode1 = SecurityUtils.upperCaseMd5Encode(GlobalVars.getInstance().getXyphone());
                if (!StringUtils.isEmpty(GlobalVars.getInstance().getXyphone())) {
                    if (enAPPUtils.isTelPhoneNumber(GlobalVars.getInstance().getXyphone())) {
                        if (GlobalVars.getInstance().getMd5phone().equals(secondCode1)) {
                            SenMessageParam param = new SenMessageParam();
                            param.setMobile(GlobalVars.getInstance().getXyphone());
                            CoreDataBean coreDataBean = enAPPUtils.getCoreData(this);
                            param.setUsername(coreDataBean.getUser_Name());
                            p.sendMessageloading(new ProgressSubscriber(getSendMassage, R.string.Getting_verification_code, this), param, this);
                            // After the request is sent, the entered number in GlobalVars is
                            // replaced with the stored phone.
                            GlobalVars.getInstance().setXyphone(phone);
                        } else {
                            Toast.makeText(this, "请输入该账号绑定的手机号", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (2 == servertype) {
            // Type 2 sends with no local checks, using the number and type saved under
            // secondphonenumber and second; missing keys become empty strings.
            String secondphonenumber = jzMM.getString("secondphonenumber", "");
            SecondPhoneCodeParam param = new SecondPhoneCodeParam();
            param.setType(jzMM.getString("second", ""));
            param.setLoginNum(secondphonenumber);
            p.sendToMobileMessageloadingTwo(new ProgressSubscriber(getSendMobileCdeTwo, R.string.Getting_verification_code, this), param, this);
        }
    }

    /**
     * Reply to the type-2 send. On success it starts SecondUnitPhoneActivity again and finishes
     * this instance; on failure it only shows the server message and leaves the countdown running.
     */
    SubscriberOnNextListener getSendMobileCdeTwo = new SubscriberOnNextListener<SecondPhoneCode>() {
        @Override
        public void onNext(SecondPhoneCode data) {
            if ("200".equals(data.getCode())) {
                ToastUtils.showMessage(SecondUnitPhoneActivity.this, R.string.Send_verification_code_successfully);
                enAPPUtils.startActivity(SecondUnitPhoneActivity.this, SecondUnitPhoneActivity.class);
                SecondUnitPhoneActivity.this.finish();
            } else {
                ToastUtils.showMessage(SecondUnitPhoneActivity.this, data.getMessages());
            }

        }

        @Override
        public void onResComplete() {

        }
    };

    /**
     * Reply to the send made when no phone is stored. On failure the countdown is cancelled and
     * the button re-enabled, so the user can retry at once; on success the countdown keeps
     * running.
     */
    SubscriberOnNextListener getSendMobileCde = new SubscriberOnNextListener<SendToMobileMessageBean>() {
        @Override
        public void onNext(SendToMobileMessageBean sendToMobileMessageBean) {
            if ("200".equals(sendToMobileMessageBean.getCode())) {
                ToastUtils.showMessage(SecondUnitPhoneActivity.this, R.string.Send_verification_code_successfully);
            } else {
                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.Resend_SMS);
                ToastUtils.showMessage(SecondUnitPhoneActivity.this, sendToMobileMessageBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };

    /**
     * Reply to sendMessageloading, the send made when a phone is stored; it is handled the same
     * way as getSendMobileCde.
     */
    SubscriberOnNextListener getSendMassage = new SubscriberOnNextListener<SenMessage>() {
        @Override
        public void onNext(SenMessage senMessage) {
            if ("200".equals(senMessage.getCode())) {
                ToastUtils.showMessage(SecondUnitPhoneActivity.this, R.string.Send_verification_code_successfully);
            } else {
                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.Resend_SMS);
                ToastUtils.showMessage(SecondUnitPhoneActivity.this, senMessage.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };
}
