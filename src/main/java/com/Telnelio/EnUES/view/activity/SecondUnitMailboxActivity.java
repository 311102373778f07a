/*
 * Runs a screen where the user gets an emailed verification code and types it in, for one of two
 * server types that Utils reports. initView binds the views, shows the target address, sends
 * finished input to showTextEmileDialog and starts a two-minute resend countdown. initdata also
 * writes the address label, this time from the saved second-factor address. send asks for a new
 * code and restarts the countdown; its listeners keep the countdown running on success, or stop it
 * and re-enable the resend row on failure. A correct code reaches a verify listener, which stops
 * the countdown and moves on through enAPPUtils; for type 2 it also stores the returned token and
 * user data.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.CoreDataBean;
import com.Telnelio.EnUES.model.bean.SecondEmail;
import com.Telnelio.EnUES.model.bean.SecondEmailCode;
import com.Telnelio.EnUES.model.bean.SecondEmailCodeParam;
import com.Telnelio.EnUES.model.bean.SecondEmailTwo;
import com.Telnelio.EnUES.model.bean.SenMessage;
import com.Telnelio.EnUES.model.parameter.CheckEmailParam;
import com.Telnelio.EnUES.model.parameter.SenMessageParam;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.tool.verifyedittextlibrary.VerifyEditText;
import com.Telnelio.EnUES.presenter.Second_certification_ValidationMailBoxActivityPresenter;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;

//二次认证邮箱界面
public class SecondUnitMailboxActivity extends BaseActivityWithoutPing<Second_certification_ValidationMailBoxActivityPresenter> {
    /**
     * Set in initView and released in onsonDestory; until the bind call the view fields below are
     * null.
     */
    private Unbinder bind;
    @BindView(R.id.emile_tv)
    TextView emileTv;
    @BindView(R.id.verificationCodeInput)
    VerifyEditText input;
    @BindView(R.id.send_code)
    TextView sendCode;
    @BindView(R.id.sendliner)
    LinearLayout sendliner;
    //倒计时
    private CountDownTimer countDownTimer;
    /**
     * Static, so every instance of this screen shares it; send and showTextEmileDialog each read
     * it fresh before branching on it.
     */
    private static int servertype;
    /**
     * Opened in initdata; send (type 2) and the type 2 verify listener read or write it, so they
     * need initdata to have run.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor edit ;


    @Override
    protected void initView() {
        bind = ButterKnife.bind(this);
     String emile =   GlobalVars.getInstance().getEmile();
        if (StringUtils.isEmpty(emile)){
            emileTv.setText(R.string.Verification_code_to);
        }else {
            emileTv.setText(getString(R.string.Verification_code_to)+emile);
        }

        //监听输入完成
        input.setInputCompleteListener(new VerifyEditText.inputCompleteListener() {
            @Override
            public void inputComplete(VerifyEditText et, String bk) {
                if (StringUtils.isEmpty(GlobalVars.getInstance().getEmile())){
                    showTextEmileDialog(bk);
                }else {
                    showTextEmileDialog(bk);
                }

            }
        });

        // 倒计时 验证码获取
        countDownTimer = new CountDownTimer(2 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Guards ticks that arrive once unbind has set the view fields to null.
                if(sendliner!=null){
                    sendliner.setClickable(false);
                    // Seconds left come from integer division, e.g. 45300 ms shows 45 followed by
                    // the suffix text.
                    sendCode.setText(millisUntilFinished/1000 + getString(R.string.Can_be_retrieved_in_seconds));
                }
            }

            @Override
            public void onFinish() {
                if(sendliner!=null){
                    sendliner.setClickable(true);
                    sendCode.setText(R.string.Resend_SMS);
                }
            }
        }.start();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so the screen stays open; Back only stops the countdown
        // and frees the resend row. Leaving goes through back(View).
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            countDownTimer.cancel();
             sendliner.setClickable(true);
             sendCode.setText(R.string.Resend_Email);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initdata() {
        //读取本地配置
         preferences = getSharedPreferences("as", MODE_PRIVATE);
        //拿取二次认证邮箱
         String  secondEmail= preferences.getString("secondemailnumber", "");
        if (StringUtils.isEmpty(secondEmail)){
            emileTv.setText(R.string.Verification_code_to);
        }else {
            emileTv.setText(getString(R.string.Verification_code_to)+secondEmail);
        }
    }



    @Override
    protected Second_certification_ValidationMailBoxActivityPresenter setPresenter() {
        return new Second_certification_ValidationMailBoxActivityPresenter();
    }

    /**
     * The code comes from the completed input. Empty input does nothing. Server type 1 checks the
     * emailed code, type 2 the second-factor email code.
     */
    private void showTextEmileDialog(String code){
        // Read before the empty check; only type 1 uses it.
        CoreDataBean coreDataBean = enAPPUtils.getCoreData(SecondUnitMailboxActivity.this);
        if (StringUtils.isEmpty(code)){return;}
        // Any server type other than 1 or 2 sends nothing.
        servertype = Utils.getInstance().getSERVERTYPE(this);

        if (1==servertype){
            CheckEmailParam checkEmailParam = new CheckEmailParam();
            checkEmailParam.setCode(code);
            // The address sent comes from getXyemile, not from the getEmile value shown in the
            // label.
            checkEmailParam.setEmail(GlobalVars.getInstance().getXyemile());
            checkEmailParam.setUsername(coreDataBean.getUser_Name());
            checkEmailParam.setStrategyCode(coreDataBean.getStrategyCode());
            // While waiting, the subscriber shows the In_effect text; it then passes the parsed
            // reply to getCheckEmailCode.
            p.getCheckEmailCode(new ProgressSubscriber<>(getCheckEmailCode,R.string.In_effect,SecondUnitMailboxActivity.this),checkEmailParam,SecondUnitMailboxActivity.this);
        }else if (2==servertype){
            SecondEmailTwo secondEmailTwo = new SecondEmailTwo();
            secondEmailTwo.setCode(code);
            // Type 2 sends only the code, with no address or user name.
            p.getSecondEmail(new ProgressSubscriber<>(getSecondEmail,R.string.In_effect,SecondUnitMailboxActivity.this),secondEmailTwo,SecondUnitMailboxActivity.this);
        }

    }

    //验证邮箱code
    SubscriberOnNextListener getCheckEmailCode = new SubscriberOnNextListener<SenMessage>() {
        @Override
        public void onNext(SenMessage senMessage) {
            // Success is the string "200"; any other code shows the server message and leaves the
            // countdown running, so the user can re-enter the code.
            if ("200".equals(senMessage.getCode())){
                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.Resend_SMS);
                ToastUtils.showMessage(SecondUnitMailboxActivity.this,R.string.Passed_validation);
                //通过验证 跳转下一页面
                enAPPUtils.match_startActivity(SecondUnitMailboxActivity.this);
            }else {
                ToastUtils.showMessage(SecondUnitMailboxActivity.this,senMessage.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };

    //服务器类型2 验证二次认证邮箱code
    SubscriberOnNextListener getSecondEmail = new SubscriberOnNextListener<SecondEmail>() {
        @Override
        public void onNext(SecondEmail secondEmail) {
            // Type 2 answers with the session, stored as the second-factor email screen stores it.
            if ("200".equals(secondEmail.getCode())){
                String token = secondEmail.getData().getToken();
                // The token is stored with a "Bearer " prefix, e.g. token abc becomes "Bearer
                // abc".
                Utils.getInstance().setCookie(SecondUnitMailboxActivity.this, "Bearer "+token);
                saveData.edit().putString("userid", secondEmail.getData().getUserId()).commit();
                // Time since boot from SystemClock, not wall-clock time.
                name.edit().putLong("time", SystemClock.elapsedRealtime()).commit();
                // This is the TunnelSdk CoreDataBean, a different type from the model.bean one
                // used for type 1.
                com.Telnelio.TunnelSdk.utils.tool.CoreDataBean coreData = new com.Telnelio.TunnelSdk.utils.tool.CoreDataBean();
                coreData.setUser_Name(secondEmail.getData().getName());
                coreData.setUser_Token(token);
                Utils.getInstance().setCoreData(SecondUnitMailboxActivity.this, coreData);
                // Written to the same "as" preferences that initdata reads.
                preferences.edit().putString("secondname", secondEmail.getData().getName()).commit();
                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.Resend_SMS);
                ToastUtils.showMessage(SecondUnitMailboxActivity.this,R.string.Passed_validation);
                enAPPUtils.match_startActivity(SecondUnitMailboxActivity.this);
            }else {
                ToastUtils.showMessage(SecondUnitMailboxActivity.this,secondEmail.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };

    @Override
    protected void onsonDestory() {
        // Stops the timer so it does not keep ticking after the screen is gone; unbind then sets
        // the view fields to null.
        countDownTimer.cancel();
        bind.unbind();
    }

    /**
     * Click handler taking a View; it resets the resend row and closes the screen.
     */
    public void back(View view) {
        countDownTimer.cancel();
        sendliner.setClickable(true);
        sendCode.setText(R.string.Resend_SMS);
        finish();
    }

    /**
     * Click handler for the resend row; each branch starts the countdown before making its
     * request.
     */
    public void send(View view) {
        servertype = Utils.getInstance().getSERVERTYPE(this);
        if (1==servertype) {
            countDownTimer.start();
            SenMessageParam senMessageParam = new SenMessageParam();
            // Type 1 needs both the address and the user name from the core data.
            senMessageParam.setEmail(GlobalVars.getInstance().getXyemile());
            senMessageParam.setUsername(enAPPUtils.getCoreData(SecondUnitMailboxActivity.this).getUser_Name());
            p.getSendEmailCde(new ProgressSubscriber<>(getSendEmailCde, R.string.Getting_verification_code, SecondUnitMailboxActivity.this), senMessageParam, SecondUnitMailboxActivity.this);
        }else if (2==servertype){
            countDownTimer.start();
            String secondemailnumber = preferences.getString("secondemailnumber", "");//二次认证邮箱
            SecondEmailCodeParam secondEmailCodeParam = new SecondEmailCodeParam();
            // Sends the saved "second" value as the type and the saved second-factor address as
            // the login number; both default to empty strings.
            secondEmailCodeParam.setType(preferences.getString("second", ""));
            secondEmailCodeParam.setLoginNum(secondemailnumber);
            p.getSendEmailCodeTwo(new ProgressSubscriber<>(getSendEmailCdeTwo,R.string.Getting_verification_code,SecondUnitMailboxActivity.this), secondEmailCodeParam,SecondUnitMailboxActivity.this);
        }

    }

    //服务器类型1 发送邮件验证码结果
    SubscriberOnNextListener getSendEmailCde = new SubscriberOnNextListener<SenMessage>() {
        @Override
        public void onNext(SenMessage senMessage) {
            if ("200".equals(senMessage.getCode())){
                //发送邮件成功
                ToastUtils.showMessage(SecondUnitMailboxActivity.this,R.string.Email_send_successfully);
            }else {
                // On failure the countdown stops, so the user can ask again at once.
                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.Resend_SMS);
                ToastUtils.showMessage(SecondUnitMailboxActivity.this,senMessage.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };

    /**
     * 服务器类型2 发送邮件验证码结果
     */
    SubscriberOnNextListener getSendEmailCdeTwo = new SubscriberOnNextListener<SecondEmailCode>() {
        @Override
        public void onNext(SecondEmailCode senMessage) {
            if ("200".equals(senMessage.getCode())){
                //发送邮件成功
                ToastUtils.showMessage(SecondUnitMailboxActivity.this,R.string.Email_send_successfully);
            }else {
                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.Resend_SMS);
                ToastUtils.showMessage(SecondUnitMailboxActivity.this,senMessage.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };
    @Override
    protected int initLayout() {
        return R.layout.activity_second_certification__validation_mail_box;
    }

}
