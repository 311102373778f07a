/*
 * Collects an email address for second-factor authentication and asks the server to mail a
 * verification code to it. The showemile click handler validates the input, reads the server type
 * and version, and picks one of three paths. On type 1 at version 1.3.1 or later, it fetches a
 * picture captcha on a worker thread and shows it through setImageBitmap, whose OK button sends
 * the code request with the typed answer. Older type-1 servers get the request directly, and type
 * 2 uses a second request shape. The two listener fields handle the replies and, on "OK", open the
 * validation screen and finish this one.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.SecondEmailCode;
import com.Telnelio.EnUES.model.bean.SecondEmailCodeParam;
import com.Telnelio.EnUES.model.bean.SenMessage;
import com.Telnelio.EnUES.model.parameter.SenMessageParam;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.LineEditText;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.model.utils.EmojiInputFilter;
import com.Telnelio.EnUES.model.utils.SecurityUtils;
import com.Telnelio.EnUES.presenter.Second_authentication_InputMailboxActivityPresenter;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;

import java.net.HttpURLConnection;
import java.net.URL;

public class Second_authentication_InputMailboxActivity extends BaseActivityWithoutPing <Second_authentication_InputMailboxActivityPresenter>{
    /**
     * Server type read again on each showemile call. It is static, so every instance of this
     * screen shares it. Only the values 1 and 2 lead to a request.
     */
    private static int servertype;
    private Unbinder bind;
    // 自定义弹框
    private CustomerDialog cleanDialog;
    /**
     * Loading indicator created in initView. Only the captcha path uses it; the send requests
     * build their own ProgressSubscriber.
     */
    ProgressSubscriber progressSubscriber;
    /**
     * Filled by the generated binding during ButterKnife.bind in initView and cleared again on
     * unbind.
     */
    TextView mailbox;
    /**
     * Holds the email the user types; every request and stored value below reads its trimmed text.
     */
    EditText mailboxCode;
    // SharedPreferences.Editor
    private SharedPreferences sharedPrefs;
    /**
     * Taken from sharedPrefs only when a type-2 send succeeds.
     */
    private SharedPreferences.Editor edit;


    @Override
    protected int initLayout() {
        return R.layout.activity_second_authentication__input_mailbox;
    }

    /**
     * Click handler that only closes the screen; nothing is sent or stored.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected void initView() {
        // Must run before the next lines, which dereference mailboxCode and mailbox; the binding
        // fills both fields here.
        bind = ButterKnife.bind(this);
        EmojiInputFilter emojiInputFilter = new EmojiInputFilter ();
        mailboxCode.setFilters(new EmojiInputFilter[]{emojiInputFilter});//去除emoj表情
        mailbox.setText(R.string.Please_enter_the_complete_email_address);
        progressSubscriber = new ProgressSubscriber (R.string.loading, this);
    }

    @Override
    protected void initdata() {
       // Private preferences file; the type-2 success listener writes the email into it under
       // secondemailnumber.
       sharedPrefs = getSharedPreferences ("as", Context.MODE_PRIVATE);
        mailboxCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only shows a warning and leaves the text unchanged, so each further edit past 64
                // trimmed characters shows the toast again.
                if (mailboxCode.getText().toString().trim().length()>64){
                    ToastUtils.showMessage(Second_authentication_InputMailboxActivity.this, getString(R.string.length));
                }
            }
        });
    }
    @Override
    protected Second_authentication_InputMailboxActivityPresenter setPresenter() {
        return new Second_authentication_InputMailboxActivityPresenter ();
    }

    @Override
    protected void onsonDestory() {
        // Clears the views bound in initView; the binding throws IllegalStateException if it is
        // unbound a second time.
        bind.unbind();
    }
    /**
     * Both outer branches depend on whether a global email is already stored, and both run the
     * same checks. Empty input and non-email input each show a toast; otherwise the server type
     * picks the path. The branches differ only on the captcha path, where the first starts
     * progressSubscriber and completes it on failure, and the second does neither.
     */
    public void showemile(View view) {
        if(StringUtils.isEmpty(GlobalVars.getInstance ().getEmile())){
            if (!StringUtils.isEmpty(mailboxCode.getText().toString().trim())) {
                if (enAPPUtils.isEmail(mailboxCode.getText().toString().trim())) {

                    // Read at click time, so the current stored server type decides the path.
                    servertype = Utils.getInstance().getSERVERTYPE(this);
                    if (1 == servertype) {
                        String version_code = Utils.getInstance().getVersion_Code(this);
                        //获取响应服务器的版本号
                        String[] split = version_code.split("[.]");
                        // The version needs at least three dot-separated numeric parts. Fewer
                        // parts throw ArrayIndexOutOfBoundsException and a non-number throws
                        // NumberFormatException; neither is caught in this method.
                        int first = Integer.parseInt(split[0]);
                        int second = Integer.parseInt(split[1]);
                        int third = Integer.parseInt(split[2]);
                        // True for 1.3.1 and later. For example, 1.3.0 fails all three tests and
                        // takes the direct send, 1.3.1 passes the second test, 1.4.0 the first and
                        // 2.0.0 the third.
                        if ((first == 1 && second > 3) || (first == 1 && second == 3 && third >= 1) || first > 1) {
                            // Shows the shared progress indicator; setImageBitmap completes it
                            // once the captcha is on screen, or at once when the fetch fails.
                            progressSubscriber.onStart();
                            // The HTTP fetch runs off the main thread. The thread gets its own
                            // looper, and the captcha dialog built in setImageBitmap runs on it.
                            new Thread(new Runnable () {
                                @Override
                                public void run() {
                                    // Prepared before the fetch, because the dialog built later in
                                    // setImageBitmap is created on this thread and needs a looper.
                                    Looper.prepare();
                                    try {
                                        URL url = new URL(Utils.getInstance ().getSaveBaseUrl (Second_authentication_InputMailboxActivity.this) + "/telnelio/sso/login/getVerifyCodeImage");
                                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                        conn.setRequestProperty("Cookie", Utils.getInstance ().getCookie (Second_authentication_InputMailboxActivity.this));
                                        conn.setConnectTimeout(3000); //连接超时设置为3秒
                                        conn.setRequestMethod("GET");
                                        // Any status other than 200 is reported with the same
                                        // timed-out toast as a real timeout.
                                        if (conn.getResponseCode() == 200) {
                                            // decodeStream returns null for data it cannot decode;
                                            // the dialog is still shown then, with an empty image.
                                            Bitmap bitmap = BitmapFactory.decodeStream (conn.getInputStream());
                                            setImageBitmap (bitmap);
                                        } else {
                                            progressSubscriber.onCompleted();
                                            ToastUtils.showMessage (Second_authentication_InputMailboxActivity.this, getString (R.string.Request_timed_out));
                                        }
                                        conn.disconnect();
                                    } catch (Exception e) {
                                        // Malformed URLs, network errors and timeouts all end here
                                        // and show the same toast.
                                        e.printStackTrace();
                                        progressSubscriber.onCompleted();
                                        ToastUtils.showMessage (Second_authentication_InputMailboxActivity.this, getString (R.string.Request_timed_out));
                                    }
                                    // The picture-code dialog shown from this thread runs on its
                                    // looper; with none showing, the looper quits once its messages
                                    // are handled and the thread ends.
                                    if (cleanDialog == null || !cleanDialog.isShowing()) Looper.myLooper().quitSafely();
                                    Looper.loop();// 进入loop中的循环，查看消息队列
                                }
                            }).start();

                        } else {
                            // Older type-1 servers: the email code is requested with email and
                            // username only, and no captcha.
                            SenMessageParam senMessageParam = new SenMessageParam ();
                            senMessageParam.setEmail (mailboxCode.getText().toString().trim());
                            senMessageParam.setUsername (enAPPUtils.getCoreData (this).getUser_Name());
                            p.getSendEmailCde (new ProgressSubscriber (getSendEmailCde ,R.string.Getting_verification_code,this), senMessageParam, this);
                            // Recorded when the request is sent, before any reply; the success
                            // listener separately stores the email as emile.
                            GlobalVars.getInstance ().setXyemile (mailboxCode.getText().toString().trim());
                        }
                    } else if (2 == servertype) {
                        // Type-2 servers take a typed login request instead of email plus
                        // username, and the reply goes to getSendEmailCdeTwo.
                        SecondEmailCodeParam secondEmailCodeParam = new SecondEmailCodeParam ();
                        secondEmailCodeParam.setType ("email");
                        secondEmailCodeParam.setLoginNum (mailboxCode.getText().toString().trim());
                        GlobalVars.getInstance ().setXyemile (mailboxCode.getText().toString().trim());
                        p.getSendEmailCodeTwo (new ProgressSubscriber (getSendEmailCdeTwo ,R.string.Getting_verification_code,this), secondEmailCodeParam, Second_authentication_InputMailboxActivity.this);
                    }
                } else {
                    ToastUtils.showMessage(Second_authentication_InputMailboxActivity.this, R.string.Please_enter_the_correct_email_address);
                }
            } else {
                ToastUtils.showMessage(Second_authentication_InputMailboxActivity.this, R.string.Email_can_not_be_empty);
            }
        }else {
            SecurityUtils.upperCaseMd5Encode(mailboxCode.getText().toString().trim());
            if (!StringUtils.isEmpty (mailboxCode.getText().toString().trim())) {
                if (enAPPUtils.isEmail (mailboxCode.getText().toString().trim())) {

                    // Routing from here matches the first branch, apart from the progress handling
                    // on the captcha path.
                    servertype = Utils.getInstance().getSERVERTYPE(this);
                    if (1 == servertype) {
                        String version_code = Utils.getInstance().getVersion_Code(this);
                        //获取响应服务器的版本号
                        String[] split = version_code.split ("[.]");
                        int first = Integer.parseInt (split[0]);
                        int second = Integer.parseInt (split[1]);
                        int third = Integer.parseInt (split[2]);
                        if ((first == 1 && second > 3) || (first == 1 && second == 3 && third >= 1) || first > 1) {
                            // Unlike the first branch, the shared indicator is not started here,
                            // though setImageBitmap still calls onCompleted on it.
                            new Thread(new Runnable () {
                                @Override
                                public void run() {
                                    Looper.prepare();
                                    try {
                                        URL url = new URL(Utils.getInstance ().getSaveBaseUrl (Second_authentication_InputMailboxActivity.this) + "/telnelio/sso/login/getVerifyCodeImage");
                                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                        conn.setRequestProperty("Cookie", Utils.getInstance ().getCookie (Second_authentication_InputMailboxActivity.this));
                                        conn.setConnectTimeout(3000); //连接超时设置为3秒
                                        conn.setRequestMethod("GET");
                                        if (conn.getResponseCode() == 200) {
                                            Bitmap bitmap = BitmapFactory.decodeStream (conn.getInputStream());
                                            setImageBitmap (bitmap);
                                        } else {
                                            // No indicator was started on this path, so only the
                                            // toast is shown.
                                            ToastUtils.showMessage (Second_authentication_InputMailboxActivity.this, getString (R.string.Request_timed_out));
                                        }
                                        conn.disconnect();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ToastUtils.showMessage (Second_authentication_InputMailboxActivity.this, getString (R.string.Request_timed_out));
                                    }
                                    // The picture-code dialog shown from this thread runs on its
                                    // looper; with none showing, the looper quits once its messages
                                    // are handled and the thread ends.
                                    if (cleanDialog == null || !cleanDialog.isShowing()) Looper.myLooper().quitSafely();
                                    Looper.loop();// 进入loop中的循环，查看消息队列
                                }
                            }).start();

                        } else {
                            SenMessageParam senMessageParam = new SenMessageParam();
                            senMessageParam.setEmail (mailboxCode.getText().toString().trim());
                            senMessageParam.setUsername (enAPPUtils.getCoreData (this).getUser_Name());
                            p.getSendEmailCde (new ProgressSubscriber (getSendEmailCde ,R.string.Getting_verification_code,this), senMessageParam, this);
                            GlobalVars.getInstance ().setXyemile (mailboxCode.getText().toString().trim());
                        }
                    } else if (2 == servertype) {
                        SecondEmailCodeParam secondEmailCodeParam = new SecondEmailCodeParam ();
                        secondEmailCodeParam.setType ("email");
                        secondEmailCodeParam.setLoginNum (mailboxCode.getText().toString().trim());
                        GlobalVars.getInstance ().setXyemile (mailboxCode.getText().toString ().trim ());
                        p.getSendEmailCodeTwo (new ProgressSubscriber (getSendEmailCdeTwo ,R.string.Getting_verification_code,this), secondEmailCodeParam, Second_authentication_InputMailboxActivity.this);
                    }
                } else {
                    ToastUtils.showMessage (Second_authentication_InputMailboxActivity.this, R.string.Please_enter_the_correct_email_address);
                }
            } else {
                ToastUtils.showMessage (Second_authentication_InputMailboxActivity.this, R.string.Email_can_not_be_empty);
            }
        }

    }
    /**
     * 发送请求 回调 验证码
     */
    SubscriberOnNextListener getSendEmailCde = new SubscriberOnNextListener<SenMessage> () {
        @Override
        public void onNext(SenMessage headBean) {
            // Success means the messages text is exactly "OK"; any other text is shown to the user
            // as the error. On success the email is stored globally as emile, so later clicks take
            // the second branch of showemile.
            if ("OK".equals(headBean.getMessages())){
                GlobalVars.getInstance ().setEmile (mailboxCode.getText().toString().trim());
                ToastUtils.showMessage(Second_authentication_InputMailboxActivity.this, R.string.Email_send_successfully);
                enAPPUtils.startActivity(Second_authentication_InputMailboxActivity.this,Second_certification_ValidationMailBoxActivity.class);
                // finish removes this screen, so going back from the validation screen skips it.
                finish ();
            }else {
                ToastUtils.showMessage (Second_authentication_InputMailboxActivity.this, headBean.getMessages ());
            }
        }

        @Override
        public void onResComplete() {

        }
    };

    /**
     * 发送请求 回调 验证码
     */
    SubscriberOnNextListener getSendEmailCdeTwo = new SubscriberOnNextListener<SecondEmailCode> () {
        @Override
        public void onNext(SecondEmailCode headBean) {
            // Type-2 success stores the email in preferences under secondemailnumber rather than
            // in GlobalVars emile.
            if ("OK".equals(headBean.getMessages())){
                edit = sharedPrefs.edit();
                edit.putString("secondemailnumber",mailboxCode.getText().toString().trim());
                // commit writes synchronously, so the value is saved before the next screen
                // starts.
                edit.commit();
                ToastUtils.showMessage(Second_authentication_InputMailboxActivity.this, R.string.Email_send_successfully);
                enAPPUtils.startActivity(Second_authentication_InputMailboxActivity.this,Second_certification_ValidationMailBoxActivity.class);
                finish ();
            }else {
                ToastUtils.showMessage (Second_authentication_InputMailboxActivity.this, headBean.getMessages ());
            }
        }

        @Override
        public void onResComplete() {

        }
    };



    // 给ImageView设置内容
    private void setImageBitmap(final Bitmap bitmap) {
        // Builds a new dialog on each call, so cleanDialog always points to the newest one. The
        // dismiss listener below and the worker thread's isShowing check both compare against this
        // newest dialog.
        cleanDialog = new CustomerDialog(this, R.style.EnwasDialog,R.layout.captcha);
        // Closing it ends its thread's looper, unless a newer picture took its place.
        cleanDialog.setOnDismissListener(d -> { if (d == cleanDialog) Looper.myLooper().quitSafely(); });
        cleanDialog.show();
        // Back presses and outside taps do not close it; the image, no and ok do.
        cleanDialog.setCancelable(false);
        ImageView captcha = (ImageView) cleanDialog.findViewById(R.id.bag);
        captcha.setImageBitmap(bitmap);
        // Clears the loading indicator now that an image is on screen. It is called even on paths
        // that never started it.
        if (progressSubscriber!=null){
            progressSubscriber.onCompleted();
        }
        // The click runs on the worker thread that built the dialog, so the refetch blocks that
        // thread. dismiss delivers its listener through a posted message. After a successful
        // refetch, cleanDialog already points to the new dialog, so the old dialog's listener
        // leaves the looper running; after a failure cleanDialog is unchanged and the looper
        // quits.
        captcha.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
                try {
                    URL url = new URL(Utils.getInstance ().getSaveBaseUrl (Second_authentication_InputMailboxActivity.this) + "/telnelio/sso/login/getVerifyCodeImage");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestProperty("Cookie", Utils.getInstance ().getCookie (Second_authentication_InputMailboxActivity.this));
                    conn.setConnectTimeout(3000); //连接超时设置为3秒
                    conn.setRequestMethod("GET");
                    if (conn.getResponseCode() == 200) {
                        Bitmap bitmap = BitmapFactory.decodeStream (conn.getInputStream());
                        setImageBitmap (bitmap);
                    }else {
                        ToastUtils.showMessage( Second_authentication_InputMailboxActivity.this, getString (R.string.Request_timed_out));
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showMessage( Second_authentication_InputMailboxActivity.this, getString (R.string.Request_timed_out));
                }

            }
        });
        Button no = (Button) cleanDialog.findViewById(R.id.no);
        final LineEditText editText =  (LineEditText) cleanDialog.findViewById(R.id.editText);
        // Empties the captcha answer field so each new dialog starts blank.
        editText.getText().clear();
        final Button ok = (Button) cleanDialog.findViewById(R.id.ok);
        no.setOnClickListener(new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                // Closing here sends nothing; the dismiss listener then ends the worker thread's
                // looper.
                cleanDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener () {

            @Override
            public void onClick(View view) {
                // Checks the untrimmed text, so input of only spaces passes this check and is sent
                // trimmed to an empty code.
                if (!StringUtils.isEmpty (editText.getText().toString())) {
                    SenMessageParam senMessageParam = new SenMessageParam ();
                    // Same request as the direct type-1 path, with the captcha answer added.
                    senMessageParam.setVerifyCode (editText.getText().toString().trim());
                    senMessageParam.setEmail (mailboxCode.getText().toString().trim());
                    senMessageParam.setUsername (enAPPUtils.getCoreData (Second_authentication_InputMailboxActivity.this).getUser_Name());
                    p.getSendEmailCde (new ProgressSubscriber (getSendEmailCde, R.string.Getting_verification_code, Second_authentication_InputMailboxActivity.this), senMessageParam, Second_authentication_InputMailboxActivity.this);
                    GlobalVars.getInstance ().setXyemile (mailboxCode.getText().toString().trim());
                    // Dismissed only after the request is queued; its reply still goes to
                    // getSendEmailCde.
                    cleanDialog.dismiss();
                } else {
                    ToastUtils.showMessage( Second_authentication_InputMailboxActivity.this, R.string.Please_enter_the_graphic_verification_code);
                }
            }
        });
    }


}
