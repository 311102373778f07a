/*
 * Collects a phone number to bind to the account, asks the server to text a verification code to
 * it, then hands over to Phonenumber_VerificationcodeActivity. onViewClicked checks the number and
 * branches on the server type. Type 2, and type 1 on app versions below 1.3.1, send the request
 * through the presenter at once. Type 1 from 1.3.1 up first fetches a picture code on a worker
 * thread and shows it in a dialog owned by that thread; the entered picture code then goes into
 * the same type 1 request. Both result listeners put the number in GlobalVars, where the next page
 * reads it.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.PhoneBean;
import com.Telnelio.EnUES.model.bean.SendPhoneMessageBean;
import com.Telnelio.EnUES.model.parameter.PhoneCodeParam;
import com.Telnelio.EnUES.model.parameter.SendPhoneMessageParam;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.tool.LineEditText;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.presenter.PhonePresenter;
import com.Telnelio.EnUES.view.LoadingDialog;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**********************************
 * 绑定手机号码
 ***********************************/
public class PhonebindingActivity extends BaseActivityWithoutPing<PhonePresenter> {
    /**
     * Bound by PhonebindingActivity_ViewBinding to the R.id.dl view; getMailbox is bound there too
     * and holds the typed number that each of the three request paths reads.
     */
    Button submitButton;
    EditText getMailbox;
    /**
     * Set in initView and released in onsonDestory; a second unbind throws, so the release must
     * happen once, after initView.
     */
    private Unbinder bind;
    /**
     * The "jzz" preferences file: a type 1 success stores the number here under "Mobile", and the
     * verification page reads "username" from the same file.
     */
    private SharedPreferences sharedPrefs;
    private String phone;
    /**
     * Progress dialog for the picture-code fetch, reused for every fetch; it is started before the
     * worker thread and completed either by setImageBitmap or by the worker's failure branches.
     */
    ProgressSubscriber progressSubscriber;
    /**
     * Rebuilt for each type 1 request; the type 1 result listener reads its mobile back when
     * saving to preferences, so it must be set before that request goes out.
     */
    private PhoneCodeParam phoneCodeParam;
   private LoadingDialog loadingDialog;
    /**
     * The current picture-code dialog; each refresh replaces it, and both the worker thread and
     * the dismiss listener compare against it to decide whether the looper keeps running.
     */
    private CustomerDialog cleanDialog;
    private CountDownTimer timer;
    private SendPhoneMessageParam  sendPhoneMessageParam;  //发送验证码参数
    @Override
    protected void initView() {
        // Must run before any click, since onViewClicked reads getMailbox from the bound view.
        bind = ButterKnife.bind(this);
        loadingDialog=new LoadingDialog(this);
        progressSubscriber=  new ProgressSubscriber<>(R.string.loading,this);
    }
    @Override
    protected void initdata() {
        sharedPrefs = getSharedPreferences("jzz", Context.MODE_PRIVATE);
        //接收Intent传来的值
        Intent intent = getIntent();
         phone = intent.getStringExtra("phone");

    }
    @Override
    protected PhonePresenter setPresenter() {
        return new PhonePresenter();
    }
    @Override
    protected int initLayout() {
        return R.layout.activity_phonebinding;
    }
    @Override
    protected void onsonDestory() {
        bind.unbind();
    }
    //返回
    public void back(View view) {
        finish();
    }
    //退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the page directly and consumes the event; every other key gets the
        // default handling.
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK: //拦截返回键
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Only the R.id.dl button is handled. An empty field or a number rejected by isTelPhoneNumber
     * stops with a toast and puts focus back on the field; a server type other than 1 or 2 does
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dl:
                //判断手机号码
                if (StringUtils.isEmpty(getMailbox.getText().toString().trim())) {
                    ToastUtils.showMessage(this, R.string.Please_enter_your_phone_number_first);
                    getMailbox.requestFocus();
                } else {
                    if (enAPPUtils.isTelPhoneNumber(getMailbox.getText().toString().trim())) {
                       // The server type picks the API family: 1 sends PhoneCodeParam with the
                       // user name, 2 sends SendPhoneMessageParam keyed by the login number.
                       int i= Utils.getInstance().getSERVERTYPE(this);
                        if(1==i){
                       // Expects a version of at least three dot-separated numeric parts; fewer
                       // parts or non-digits throw here, before any request is made.
                       String[] versionShort = Utils.getInstance().getVersion_Code(this).split("[.]");
                       int one= Integer.parseInt(versionShort[0]);  //大版本号
                            int two= Integer.parseInt(versionShort[1]); //中版本号
                            int three= Integer.parseInt(versionShort[2]);//小版本号
                            // Version gate for the picture code: 1.3.1 passes (one=1, two=3,
                            // three=1), 1.4.0 passes through two>3, 2.0.0 through one>1, while
                            // 1.3.0 and 1.2.9 fall through to the direct send below.
                            if((one == 1 && two > 3) || (one == 1 && two == 3 && three >= 1) || (one > 1)){
                                // Shows the progress dialog. It is closed by onCompleted() once
                                // the image fetch has succeeded or failed.
                                progressSubscriber.onStart();
                                //在子线程中获取图形验证码
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //为子线程准备Looper，以便显示提示和对话框
                                        Looper.prepare();
                                        HttpURLConnection conn = null;
                                        try {
                                            // The blocking HTTP call runs here, off the main
                                            // thread; the saved cookie goes along so the request
                                            // carries the stored session.
                                            URL url = new URL(Utils.getInstance().getSaveBaseUrl(PhonebindingActivity.this)+ "/telnelio/sso/login/getVerifyCodeImage");
                                            conn = (HttpURLConnection) url.openConnection();
                                            String cookie = Utils.getInstance().getCookie(PhonebindingActivity.this);
                                            conn.setRequestProperty("Cookie", cookie);
                                            //设置连接超时时间
                                            conn.setConnectTimeout(3 * 1000);
                                            //设置请求类型
                                            conn.setRequestMethod("GET");
                                            // Only status 200 counts as success. Any other status,
                                            // a connect timeout after three seconds or any
                                            // exception all take the same path: close the progress
                                            // dialog and show the timeout message.
                                            int statusCode = conn.getResponseCode();
                                            if (statusCode == 200) {
                                                InputStream in = conn.getInputStream();
                                                Bitmap bitmap = BitmapFactory.decodeStream(in);
                                                // setImageBitmap runs on this worker thread, so the
                                                // dialog it builds belongs to this thread's looper,
                                                // not the main one.
                                                in.close();
                                                //显示图形验证码
                                                setImageBitmap(bitmap);
                                            } else {
                                                progressSubscriber.onCompleted();
                                                ToastUtils.showMessage(PhonebindingActivity.this, getString(R.string.Request_timed_out));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            progressSubscriber.onCompleted();
                                            ToastUtils.showMessage(PhonebindingActivity.this, getString(R.string.Request_timed_out));
                                        } finally {
                                            if (conn != null) conn.disconnect();
                                        }
                                        // Looper.loop() does not return until the looper quits. It
                                        // keeps this thread processing the dialog it just created;
                                        // with none showing, the looper quits once its messages are
                                        // handled.
                                        if (cleanDialog == null || !cleanDialog.isShowing()) Looper.myLooper().quitSafely();
                                        Looper.loop();
                                    }
                                }).start();
                            }
                            else{
                                // Older type 1 versions ask for the SMS without a picture code;
                                // the reply arrives in getsendMessageloading.
                                phoneCodeParam = new PhoneCodeParam();
                                phoneCodeParam.setMobile(getMailbox.getText().toString().trim());
                                String username=enAPPUtils.getCoreData(PhonebindingActivity.this).getUser_Name();
                                phoneCodeParam.setUsername(username);
                                //ProgressSubscriber句柄  SubscriberOnNextListener监听结果
                                p.getsendMessageloading(new ProgressSubscriber<>(getsendMessageloading, R.string.Getting_verification_code, this), phoneCodeParam, this);
                            }
                        }
                        else if(2==i){
                            // Type 2 sends only the number and the fixed type "phone"; the reply
                            // goes to getsendMessageloadinTwo.
                            sendPhoneMessageParam = new SendPhoneMessageParam();
                            sendPhoneMessageParam.setType("phone");
                            sendPhoneMessageParam.setLoginNum(getMailbox.getText().toString().trim());
                            p.getsendPhoneloading(new ProgressSubscriber<>(getsendMessageloadinTwo, R.string.Getting_verification_code, this), sendPhoneMessageParam, this);
                        }

                    } else {
                        ToastUtils.showMessage(this, R.string.Mobile_phone_number_does_not_match);
                        getMailbox.requestFocus();
                    }
                }
                break;
        }
    }
    /*******************
     * 发送验证码成功返回监听
     ****************/
    SubscriberOnNextListener getsendMessageloading = new SubscriberOnNextListener<PhoneBean>() {

        @Override
        public void onResComplete() {

        }

        @Override
        public void onNext(PhoneBean o) {
            // On code "200" the number is saved, published through GlobalVars and the verification
            // page is opened; this page then finishes, so back does not return here. Any other
            // code shows the server message and keeps the user on this page.
            String re = o.getCode();
            // The saved mobile comes from phoneCodeParam, which both the direct path and the
            // picture-code path set before sending; commit writes it synchronously.
            if ("200".equals(re)) {
                //保存手机号码
                sharedPrefs.edit().putString("Mobile",phoneCodeParam.getMobile()).commit();
                //提醒验证码发送成功
                ToastUtils.showMessage(PhonebindingActivity.this, (R.string.Send_verification_code_successfully));
                //存到全局变量
                GlobalVars.getInstance().setPhonebinding(getMailbox.getText().toString().trim());
                //验证码发送成功跳到验证码页面
                Intent intent=new Intent(PhonebindingActivity.this,Phonenumber_VerificationcodeActivity.class);
                // The verification page reads the GlobalVars number to mask it on screen, resend
                // the code and bind.
                startActivity(intent);
                finish();
            } else {
                ToastUtils.showMessage(PhonebindingActivity.this, o.getMessages());

            }
        }
    };

    /*******************
     *  发送验证码（服务类型2）成功返回监听
     ****************/
    SubscriberOnNextListener getsendMessageloadinTwo = new SubscriberOnNextListener<SendPhoneMessageBean>() {

        @Override
        public void onResComplete() {

        }

        @Override
        public void onNext(SendPhoneMessageBean o) {
            // Same handling as the type 1 listener, except that the number is not saved to
            // preferences.
            String re = o.getCode();
            if ("200".equals(re)) {
                //提醒验证码发送成功
                ToastUtils.showMessage(PhonebindingActivity.this, (R.string.Send_verification_code_successfully));
                //存到全局变量
                GlobalVars.getInstance().setPhonebinding(getMailbox.getText().toString().trim());
                //验证码发送成功跳到验证码页面
                EnAPPUtils.startActivity(PhonebindingActivity.this, Phonenumber_VerificationcodeActivity.class);
                finish();
            } else {
                ToastUtils.showMessage(PhonebindingActivity.this, o.getMessages());

            }
        }
    };
    //显示图形验证码对话框
    private void setImageBitmap(Bitmap bitmap) {
                // A fresh dialog is built on each call, on whichever thread calls it: first the
                // worker thread, then the same thread again from the refresh click. All dialogs of
                // one fetch therefore share one looper.
                cleanDialog = new CustomerDialog(this, R.style.EnwasDialog, R.layout.captcha);
                // Closing it ends its thread's looper, unless a newer picture took its place.
                cleanDialog.setOnDismissListener(d -> { if (d == cleanDialog) Looper.myLooper().quitSafely(); });
                cleanDialog.show();
                cleanDialog.setCancelable(true);
                ImageView bag = ((ImageView) cleanDialog.findViewById(R.id.bag));
                bag.setImageBitmap(bitmap);
                // Runs on every call, including refreshes, not only after the first fetch.
                if (progressSubscriber != null){
                    //关闭进度对话框
                    progressSubscriber.onCompleted();
                    }
                //点击图片刷新验证码
                bag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicks on this dialog are dispatched on its own worker thread, so the
                        // refetch below also stays off the main thread. The dismiss listener runs
                        // later, from the queue; if the refetch succeeds it finds a newer
                        // cleanDialog and leaves the looper running. If the refetch fails,
                        // cleanDialog is still this dialog, so the looper ends.
                        cleanDialog.dismiss();
                        HttpURLConnection conn = null;
                        try {
                            URL url = new URL(Utils.getInstance().getSaveBaseUrl(PhonebindingActivity.this) + "/telnelio/sso/login/getVerifyCodeImage");
                            conn = (HttpURLConnection) url.openConnection();
                            String cookie= Utils.getInstance().getCookie(PhonebindingActivity.this);
                            conn.setRequestProperty("Cookie",cookie);
                            //设置连接超时时间
                            conn.setConnectTimeout(3 * 1000);
                            //设置请求类型
                            conn.setRequestMethod("GET");
                            // Same success and failure rules as the first fetch, but the progress
                            // dialog is not touched here.
                            int statusCode = conn.getResponseCode();
                            if (statusCode == 200) {
                                InputStream in = conn.getInputStream();
                                Bitmap bitmap = BitmapFactory.decodeStream(in);
                                in.close();
                                setImageBitmap(bitmap);
                            } else {
                                ToastUtils.showMessage(PhonebindingActivity.this, getString(R.string.Request_timed_out));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showMessage(PhonebindingActivity.this, getString(R.string.Request_timed_out));
                        } finally {
                            if (conn != null) conn.disconnect();
                        }
                    }
                });

                Button dialog_no = (Button) cleanDialog.findViewById(R.id.no);
                final LineEditText editText = (LineEditText) cleanDialog.findViewById(R.id.editText);
                // Clears any leftover text so each new picture starts with an empty field.
                editText.getText().clear();
                Button dialog_yes = (Button) cleanDialog.findViewById(R.id.ok);
                //确认取消
                dialog_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancelling dismisses the current dialog, so its listener ends the worker
                        // thread's looper.
                        cleanDialog.dismiss();
                    }
                });
                //确认事件
                dialog_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty entry only shows a hint and keeps the dialog open. Otherwise
                        // the type 1 request is sent with the trimmed picture code added, and its
                        // reply reaches getsendMessageloading, as with the direct send.
                        if(!StringUtils.isEmpty(editText.getText().toString())){
                            phoneCodeParam = new PhoneCodeParam();
                            phoneCodeParam.setMobile(getMailbox.getText().toString().trim());
                            String username=enAPPUtils.getCoreData(PhonebindingActivity.this).getUser_Name();
                            phoneCodeParam.setUsername(username);
                            phoneCodeParam.setVerifyCode(editText.getText().toString().trim());
                            //ProgressSubscriber句柄  SubscriberOnNextListener监听结果
                            p.getsendMessageloading(new ProgressSubscriber<>(getsendMessageloading, R.string.Getting_verification_code, PhonebindingActivity.this), phoneCodeParam, PhonebindingActivity.this);
                            // Dismissing this current dialog ends the worker thread's looper once
                            // its pending messages are handled.
                            cleanDialog.dismiss();
                        }else{
                            ToastUtils.showMessage(PhonebindingActivity.this, R.string.Please_enter_the_graphic_verification_code);
                        }
                    }
                });
            }
}
