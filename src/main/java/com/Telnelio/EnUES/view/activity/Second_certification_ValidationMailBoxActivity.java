/*
 * Drives an email verification-code screen. initView shows the target address and starts a
 * 120-second resend countdown, send asks the server for a new code, and onClick_send_password
 * submits the typed code. The request each step makes depends on getSERVERTYPE: type 1 uses the
 * check-email and send-email calls, while type 2 uses either the unbind call or the second-email
 * login call, picked by the unit_second_unbind global flag. Each request reports to one of the
 * SubscriberOnNextListener fields. On code "200" the submit callbacks stop the countdown, reset
 * the send button and open the next screen through match_startActivity. The countdown, sendliner
 * and sendCode are shared by all of these paths.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.SecondEmail;
import com.Telnelio.EnUES.model.bean.SecondEmailCode;
import com.Telnelio.EnUES.model.bean.SecondEmailCodeParam;
import com.Telnelio.EnUES.model.bean.SecondEmailTwo;
import com.Telnelio.EnUES.model.bean.SenMessage;
import com.Telnelio.EnUES.model.bean.UnBindUnitBean;
import com.Telnelio.EnUES.model.parameter.CheckEmailParam;
import com.Telnelio.EnUES.model.parameter.SenMessageParam;
import com.Telnelio.EnUES.model.parameter.UnBindUnitParam;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.LineEditText;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.presenter.Second_certification_ValidationMailBoxActivityPresenter;
import com.Telnelio.TunnelSdk.utils.tool.CoreDataBean;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;

import java.util.List;

public class Second_certification_ValidationMailBoxActivity extends BaseActivityWithoutPing< Second_certification_ValidationMailBoxActivityPresenter > {
    private Unbinder bind;
    /**
     * Static, so the last value read is shared by every instance of this screen; send and
     * showTextEmileDialog each read it again before branching.
     */
    private static int servertype;
    /**
     * These four view fields are set by the matching ViewBinding class when initView binds, and
     * set back to null by unbind in onsonDestory.
     */
    TextView emileTv;
    LineEditText input;
    Button sendCode;
    LinearLayout sendliner;
    /**
     * Opened in initdata under the name "as". send reads "secondemailnumber" from it, and a
     * successful second-email login writes "secondname" to it.
     */
    private SharedPreferences accountPrefs;
    private SharedPreferences.Editor edit;
    private CountDownTimer countDownTimer;
    @Override
    protected void initView() {
        // Binding must come first, since emileTv is used on the next lines and the timer callbacks
        // touch sendliner and sendCode.
        bind = ButterKnife.bind( this );
         String emile = GlobalVars.getInstance().getEmile();
        // With no address stored, only the label is shown, with nothing appended.
        if( StringUtils.isEmpty(emile )){
            emileTv.setText( R.string.Verification_code_to );
        }else{
        emileTv.setText(getString( R.string.Verification_code_to )+emile);
        }
        // 120000 ms in total with 1000 ms ticks, so the button counts down from about 120s. The
        // timer starts as soon as the screen opens, and send calls start again for each new code.
        countDownTimer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Guards against ticks that arrive after unbind has nulled the views.
                if (sendliner != null) {
                    sendliner.setClickable(false);
                    // Integer division drops the remainder, so 87400 ms left shows "87s".
                    sendCode.setText(millisUntilFinished / 1000 + "s");
                }

            }

            @Override
            public void onFinish() {


                // Makes the send row clickable again once the full 120 s have run out.
                if (sendliner != null) {
                    sendliner.setClickable(true);
                    sendCode.setText(R.string.in_seconds);
                }

            }
        }.start();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back consumes the key and returns true without calling super, so this path only stops
        // the countdown and relabels the button; the screen stays open.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:// 返回键
                 countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.Resend_Email);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void initdata() {
        // Mode 0 is Context.MODE_PRIVATE. initdata has to run before send or the second-email
        // callback use accountPrefs.
        accountPrefs = getSharedPreferences("as", 0);

    }

    @Override
    protected Second_certification_ValidationMailBoxActivityPresenter setPresenter() {
        return new Second_certification_ValidationMailBoxActivityPresenter();
    }

    /**
     * Submits the entered code, and an empty code sends nothing. Type 1 checks it against the
     * getXyemile address together with the user name and strategy code from the stored core data.
     * Type 2 sends it to the unbind call with the getFeatureCode device ids, unless the flag is
     * "NO", in which case it goes to the second-email login. Other server types send nothing.
     */
    private  void  showTextEmileDialog(String code   ){
        // Read before the emptiness check, but used only by the type-1 branch.
        com.Telnelio.EnUES.model.bean.CoreDataBean coreData = enAPPUtils.getCoreData(this);
        if (!StringUtils.isEmpty(code)) {
            servertype = Utils.getInstance().getSERVERTYPE(this);
            if( 1==servertype ) {
                CheckEmailParam checkEmailParam = new CheckEmailParam();
                checkEmailParam.setCode(code);
                String xyemile = GlobalVars.getInstance().getXyemile();
                checkEmailParam.setEmail(xyemile);

                checkEmailParam.setUsername(coreData.getUser_Name());
                checkEmailParam.setStrategyCode(coreData.getStrategyCode());
                p.getCheckEmailCode(new ProgressSubscriber<SenMessage>(getCheckEmailCode, R.string.In_effect, this), checkEmailParam, this);
            }else if(2==servertype){
              // Any flag value other than "NO" picks the unbind request.
              if( !GlobalVars.getInstance().getUnit_second_unbind().equals("NO")){
              List<String> featureCode = GlobalVars.getInstance().getFeatureCode();
               UnBindUnitParam unBindUnitParam = new UnBindUnitParam();
              unBindUnitParam.setCode(code);
              unBindUnitParam.setDeviceIds(featureCode);
              p.setUnBindUnit(new ProgressSubscriber<UnBindUnitBean>(UnBindCheck,  R.string.In_effect, this),unBindUnitParam,this);
                  }else{



                  SecondEmailTwo SecondEmailTwo = new SecondEmailTwo();
                  SecondEmailTwo.setCode(code);
                p.getSecondEmail(new ProgressSubscriber<SecondEmail>(getSecondEmail, R.string.Getting_verification_code, this),SecondEmailTwo,this);
              }
            }
        }
    }
    /**
     * On "200" it sets the flag to "NO", so a later submit takes the second-email login branch. It
     * then stores the token as a "Bearer " cookie, saves the user id and the current
     * elapsedRealtime, replaces the core data with the returned name and token, resets the
     * countdown and opens the next screen. Other codes only show the server message.
     */
    SubscriberOnNextListener UnBindCheck = new SubscriberOnNextListener<UnBindUnitBean>() {
        @Override
        public void onNext(UnBindUnitBean o) {
            if(o.getCode().equals("200")){
                GlobalVars.getInstance().setUnit_second_unbind("NO");

                String token = o.getData().getToken();
                Utils.getInstance().setCookie(Second_certification_ValidationMailBoxActivity.this, "Bearer "+token);

                String userId = o.getData().getUserId();

                saveData.edit().putString("userid", userId).commit();
                // elapsedRealtime counts from device boot, so this stamp can only be compared with
                // other readings taken since the same boot.
                name.edit().putLong("time", SystemClock.elapsedRealtime()).commit();
                CoreDataBean coreData = new  CoreDataBean() ;
                coreData.setUser_Name(o.getData().getName());
                coreData.setUser_Token( token );
                Utils.getInstance().setCoreData(Second_certification_ValidationMailBoxActivity.this,coreData);
                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.in_seconds);
                ToastUtils.showMessage(Second_certification_ValidationMailBoxActivity.this,  R.string.Unbind_successfully);
                enAPPUtils.match_startActivity(Second_certification_ValidationMailBoxActivity.this);
            }else{
                ToastUtils.showMessage(Second_certification_ValidationMailBoxActivity.this,  o.getMessages() );
            }
        }

        @Override
        public void onResComplete() {

        }
    };
    //邮箱验证码
    SubscriberOnNextListener getCheckEmailCode = new SubscriberOnNextListener<SenMessage>() {
        @Override
        public void onNext(SenMessage o) {
            // On "200" it resets the countdown and button and opens the next screen without
            // finishing this one. On any other code it shows the message and leaves the countdown
            // running.
            if ("200".equals(o.getCode())) {

                countDownTimer.cancel();
                sendliner.setClickable(true);

                sendCode.setText(R.string.in_seconds);
                ToastUtils.showMessage(Second_certification_ValidationMailBoxActivity.this, R.string.Passed_validation );
                enAPPUtils.match_startActivity(Second_certification_ValidationMailBoxActivity.this);
            } else {

                ToastUtils.showMessage(Second_certification_ValidationMailBoxActivity.this, o.getMessages()  );
            }
        }

        @Override
        public void onResComplete() {
        }
    };
    /**
     * Success follows the same token, user id, time and core-data steps as UnBindCheck, but does
     * not touch the unbind flag. It also records the name under "secondname" and finishes this
     * screen after starting the next.
     */
    SubscriberOnNextListener getSecondEmail = new SubscriberOnNextListener<SecondEmail>() {
        @Override
        public void onNext(SecondEmail o) {
            if ("200".equals(o.getCode())) {

                String token = o.getData().getToken();
                Utils.getInstance().setCookie(Second_certification_ValidationMailBoxActivity.this, "Bearer "+token);

                  String userId = o.getData().getUserId();

                saveData.edit().putString("userid", userId).commit();
                name.edit().putLong("time", SystemClock.elapsedRealtime()).commit();
                CoreDataBean coreData = new  CoreDataBean() ;
                coreData.setUser_Name(o.getData().getName());
                coreData.setUser_Token( token );
                Utils.getInstance().setCoreData(Second_certification_ValidationMailBoxActivity.this,coreData);
                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.in_seconds);
                ToastUtils.showMessage(Second_certification_ValidationMailBoxActivity.this, R.string.Passed_validation );
                // edit is replaced on each success, and it is committed right away so the name is
                // written before the screen changes.
                edit = accountPrefs.edit();
                edit.putString("secondname", o.getData().getName());
                edit.commit();

                enAPPUtils.match_startActivity(Second_certification_ValidationMailBoxActivity.this);
                finish();
            } else {

                ToastUtils.showMessage(Second_certification_ValidationMailBoxActivity.this, o.getMessages()   );
            }
        }

        @Override
        public void onResComplete() {
        }
    };


    //重新发送
    SubscriberOnNextListener getSendEmailCdeTwo = new SubscriberOnNextListener<SecondEmailCode>() {
        @Override
        public void onNext(SecondEmailCode o) {
            // Resend result for server type 2. Success keeps the countdown that send started, so
            // the button stays locked. Failure cancels it and re-enables the button so the user
            // can retry at once.
            if ("200".equals(o.getCode())) {

                ToastUtils.showMessage(Second_certification_ValidationMailBoxActivity.this, R.string.Email_send_successfully );
            } else {
                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.in_seconds);
                ToastUtils.showMessage(Second_certification_ValidationMailBoxActivity.this, o.getMessages()   );
            }
        }

        @Override
        public void onResComplete() {
        }
    };

    //重新发送
    SubscriberOnNextListener getSendEmailCde = new SubscriberOnNextListener<SenMessage>() {
        @Override
        public void onNext(SenMessage o) {
            // Resend result for server type 1, handled the same way as the type-2 one.
            if ("200".equals(o.getCode())) {

                ToastUtils.showMessage(Second_certification_ValidationMailBoxActivity.this, R.string.Email_send_successfully );
            } else {
                countDownTimer.cancel();
                sendliner.setClickable(true);
                sendCode.setText(R.string.in_seconds);
                ToastUtils.showMessage(Second_certification_ValidationMailBoxActivity.this, o.getMessages()   );
            }
        }

        @Override
        public void onResComplete() {
        }
    };

    @Override
    protected void onsonDestory() {
        // The timer exists only once initView has run.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Unbinding nulls the four view fields, which is why the timer callbacks check sendliner
        // for null.
        bind.unbind();
    }

    /**
     * Stops the countdown and restores the button text before leaving the screen.
     */
    public void back(View view) {
        countDownTimer.cancel();
        sendliner.setClickable(true);
        sendCode.setText(R.string.in_seconds);
       finish();
    }

    /**
     * Passes the typed code to showTextEmileDialog whether or not a display address is set.
     */
    public void onClick_send_password(View view) {
        if( StringUtils.isEmpty(GlobalVars.getInstance().getEmile())){
            showTextEmileDialog( input.getText().toString()  );
        }else{
            showTextEmileDialog(input.getText().toString());
        }

    }

    /**
     * The countdown restarts before each request, so the button stays locked while the server
     * answers. Server types other than 1 and 2 neither start the timer nor send anything.
     */
    public void send(View view) {
        servertype = Utils.getInstance().getSERVERTYPE(this);
        if( 1==servertype ) {
            countDownTimer.start();
            SenMessageParam param = new SenMessageParam();
            param.setEmail(GlobalVars.getInstance().getXyemile());
            param.setUsername(enAPPUtils.getCoreData(this).getUser_Name());
            p.getSendEmailCde(new ProgressSubscriber<SenMessage>(getSendEmailCde, R.string.Getting_verification_code, this), param, this);
        }else if(2==servertype){
            countDownTimer.start();
            // Falls back to an empty string when no number has been stored.
            String number = accountPrefs.getString("secondemailnumber",  "");
            SecondEmailCodeParam param = new SecondEmailCodeParam();
            param.setType("email");
            param.setLoginNum(number);
            p.getSendEmailCodeTwo(new ProgressSubscriber<SecondEmailCode>(getSendEmailCdeTwo, R.string.Getting_verification_code, this), param, this);
        }
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_second_certification__validation_mail_box;
    }
}
