/*
 * Lets the user enter an email address and request a verification code to bind it, then opens the
 * validation screen when the server answers "200". send hands off to showemile, which checks the
 * trimmed input and then branches on server type and app version. Server type 2, and type 1 below
 * version 1.3.1, call the presenter directly. Type 1 at 1.3.1 or later first fetches a picture
 * code on a worker thread and shows it in a dialog, whose OK button sends the request. The worker
 * thread, the dialog listeners and the result listeners share cleanDialog, progressSubscriber and
 * the addresses kept in GlobalVars.
 */
package com.Telnelio.EnUES.view.activity;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.SenMessage;
import com.Telnelio.EnUES.model.bean.SendEamilMessageBean;
import com.Telnelio.EnUES.model.parameter.SenMessageParam;
import com.Telnelio.EnUES.model.parameter.SendEmailMessageParam;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.LineEditText;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.model.utils.EmojiInputFilter;
import com.Telnelio.EnUES.presenter.Second_authentication_InputMailboxActivityPresenter;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MailboxbindingActivity extends BaseActivityWithoutPing<Second_authentication_InputMailboxActivityPresenter> {

    @BindView(R.id.mailbox)
    TextView mailbox;
    @BindView(R.id.mailbox_code)
    EditText mailboxCode;
    /**
     * Spinner shared by every picture-code fetch: it is started before the worker thread runs and
     * completed either when setImageBitmap shows the dialog or when the first fetch fails.
     */
    ProgressSubscriber progressSubscriber;
    private SharedPreferences.Editor edit;
    private SharedPreferences preferences;
    /**
     * The current picture-code dialog. Each new picture replaces it, and both the worker thread
     * and the dismiss listener compare against it to decide when the worker's looper may end.
     */
    private CustomerDialog cleanDialog;
    private String emailname;
    /**
     * Released in onsonDestory to clear the bound view fields.
     */
    private Unbinder bind;

    @Override
    protected int initLayout() {
        return R.layout.activity_mailboxbinding;
    }

    @Override
    protected void initView() {
        bind = ButterKnife.bind(this);
        EmojiInputFilter mEmojiInputFilter = new EmojiInputFilter();
        // setFilters replaces any filters already on the field, so the emoji filter is the only
        // one.
        mailboxCode.setFilters(new EmojiInputFilter[]{mEmojiInputFilter});
        preferences = getSharedPreferences("jzz", MODE_PRIVATE);
        // Created once and reused for every picture-code fetch, unlike the per-request subscribers
        // built in showemile.
        progressSubscriber = new ProgressSubscriber<>(R.string.loading,this);

    }

    @Override
    protected void initdata() {
        mailboxCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only warns: text longer than 64 characters after trimming is neither cut nor
                // blocked, and the toast repeats on every further edit while the text stays too
                // long.
                if (mailboxCode.getText().toString().trim().length() > 64) {
                    ToastUtils.showMessage(MailboxbindingActivity.this, getString(R.string.length));
                }
            }
        });
    }

    @Override
    protected Second_authentication_InputMailboxActivityPresenter setPresenter() {
        return new Second_authentication_InputMailboxActivityPresenter();
    }

    @Override
    protected void onsonDestory() {
        // Calling this a second time throws, as the binding class enforces.
        bind.unbind();
    }

    public void back(View view) {
        finish();
    }

    public void send(View view) {
        showemile(GlobalVars.getInstance().getEmile());
    }

    public void showemile(String emile) {

        // Checks run in order: empty input, then email format, then server type. A server type
        // other than 1 or 2 sends no request and shows no message.
        if (!StringUtils.isEmpty(mailboxCode.getText().toString().trim())) {
            if (enAPPUtils.isEmail(mailboxCode.getText().toString().trim())) {
                int serverType = Utils.getInstance().getSERVERTYPE(this);
                if (1 == serverType) {
                    String version_Code = Utils.getInstance().getVersion_Code(this);
                    // Splits on a literal dot. The version needs at least three numeric parts,
                    // otherwise indexing or parseInt throws; for example "1.3.1" gives 1, 3 and 1.
                    String[] split = version_Code.split("[.]");
                    int major = Integer.parseInt(split[0]);
                    int minor = Integer.parseInt(split[1]);
                    int patch = Integer.parseInt(split[2]);
                    // True for 1.3.1 and later: "1.3.0" fails all three tests and takes the direct
                    // path, "1.3.1" passes the second test, "1.4.0" the first and "2.0.0" the
                    // third.
                    if (major == 1 && minor > 3 || (major == 1 && minor == 3 && patch >= 1) || major > 1) {
                        // Shown before the thread starts; setImageBitmap or one of the failure
                        // branches below completes it.
                        progressSubscriber.onStart();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Gives this worker thread a looper, which the toasts and the
                                // dialog created from this thread require.
                                Looper.prepare();
                                HttpURLConnection conn = null;
                                try {
                                    URL url = new URL(Utils.getInstance().getSaveBaseUrl(MailboxbindingActivity.this) + "" + "/telnelio/sso/login/getVerifyCodeImage");
                                    conn = (HttpURLConnection) url.openConnection();
                                    conn.setRequestProperty("Cookie", Utils.getInstance().getCookie(MailboxbindingActivity.this));
                                    // Limits only the connect phase to 3000 ms; reading the
                                    // response has no limit set here.
                                    conn.setConnectTimeout(3000);
                                    conn.setRequestMethod("GET");
                                    if (conn.getResponseCode() == 200) {
                                        InputStream inputStream = conn.getInputStream();
                                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                        inputStream.close();
                                        // Runs on this worker thread, so the dialog and its click
                                        // handlers belong to this thread's looper.
                                        MailboxbindingActivity.this.setImageBitmap(bitmap);
                                    } else {
                                        progressSubscriber.onCompleted();
                                        ToastUtils.showMessage(MailboxbindingActivity.this, getString(R.string.Request_timed_out));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    progressSubscriber.onCompleted();
                                    ToastUtils.showMessage(MailboxbindingActivity.this, getString(R.string.Request_timed_out));
                                } finally {
                                    if (conn != null) conn.disconnect();
                                }
                                // Runs the queue so toasts posted from this thread are processed.
                                // The picture-code dialog shown from here runs on it too; with
                                // none showing, the looper quits once its messages are handled.
                                if (cleanDialog == null || !cleanDialog.isShowing()) Looper.myLooper().quitSafely();
                                Looper.loop();
                            }
                        }).start();
                    } else {
                        // Versions before 1.3.1 send the request without a picture code.
                        SenMessageParam senMessageParam = new SenMessageParam();
                        senMessageParam.setEmail(mailboxCode.getText().toString().trim());
                        senMessageParam.setUsername(enAPPUtils.getCoreData(this).getUser_Name());
                        p.getSendEmailCde(new ProgressSubscriber<SenMessage>(getSendEmailCde, R.string.Getting_verification_code, this), senMessageParam, this);
                        // Records the address in Xyemile before any answer; Emile is set from the
                        // input only by getSendEmailCde after a "200" answer.
                        GlobalVars.getInstance().setXyemile(mailboxCode.getText().toString().trim());
                    }

                } else if (2 == serverType) {
                    SendEmailMessageParam senMessageParam = new SendEmailMessageParam();
                    // Type 2 sends the address as a login number of type "email" and stores it in
                    // Emile before the request rather than on success.
                    senMessageParam.setType("email");
                    senMessageParam.setLoginNum(mailboxCode.getText().toString().trim());
                    GlobalVars.getInstance().setEmile(mailboxCode.getText().toString().trim());
                    p.getSendEmailCodeLoad(new ProgressSubscriber<SendEamilMessageBean>(getSendEmailCodeTwo, R.string.Getting_verification_code, this), senMessageParam, this);
                }
            } else {
                ToastUtils.showMessage(this, R.string.Please_enter_the_correct_email_address);
            }
        } else {
            ToastUtils.showMessage(this, R.string.Email_can_not_be_empty);
        }
    }

    /**
     * Builds a new dialog for every picture, from the first fetch or from a refresh, and ends the
     * spinner once the picture is shown.
     */
    private void setImageBitmap(Bitmap bitmap) {
        cleanDialog = new CustomerDialog(MailboxbindingActivity.this, R.style.EnwasDialog, R.layout.captcha);
        // Closing it ends its thread's looper, unless a newer picture took its place.
        cleanDialog.setOnDismissListener(d -> { if (d == cleanDialog) Looper.myLooper().quitSafely(); });
        cleanDialog.show();
        cleanDialog.setCancelable(true);
        //点击图片重新请求验证码
        ImageView bag = ((ImageView) cleanDialog.findViewById(R.id.bag));
        bag.setImageBitmap(bitmap);
        if (progressSubscriber != null) {
            progressSubscriber.onCompleted();
        }
        // Tapping the picture fetches a new one. This handler runs on the worker thread that owns
        // the dialog, so the blocking request does not run on the main thread.
        bag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dialog delivers onDismiss through a posted message. On a successful refetch the
                // new dialog has replaced cleanDialog by then, so the old listener leaves the
                // looper running. On failure the field still holds the old dialog and the looper
                // ends.
                cleanDialog.dismiss();
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(Utils.getInstance().getSaveBaseUrl(MailboxbindingActivity.this) + "" + "/telnelio/sso/login/getVerifyCodeImage");
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestProperty("Cookie", Utils.getInstance().getCookie(MailboxbindingActivity.this));
                    conn.setConnectTimeout(3000);
                    conn.setRequestMethod("GET");
                    if (conn.getResponseCode() == 200) {
                        InputStream inputStream = conn.getInputStream();
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        MailboxbindingActivity.this.setImageBitmap(bitmap);
                    } else {
                        // No spinner is completed here because a refresh never starts it.
                        ToastUtils.showMessage(MailboxbindingActivity.this, getString(R.string.Request_timed_out));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showMessage(MailboxbindingActivity.this, getString(R.string.Request_timed_out));
                } finally {
                    if (conn != null) conn.disconnect();
                }
            }
        });

        Button no = ((Button) cleanDialog.findViewById(R.id.no));
        LineEditText editText = (LineEditText) cleanDialog.findViewById(R.id.editText);
        editText.getText().clear();

        Button mBOk = (Button) cleanDialog.findViewById(R.id.ok);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing ends the worker's looper through the dismiss listener, since this
                // dialog is still the current one.
                cleanDialog.dismiss();
            }
        });
        mBOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A picture code is required, and the email is read again from the main input at
                // this moment.
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    SenMessageParam senMessageParam = new SenMessageParam();
                    senMessageParam.setEmail(mailboxCode.getText().toString().trim());
                    senMessageParam.setUsername(enAPPUtils.getCoreData(MailboxbindingActivity.this).getUser_Name());
                    senMessageParam.setVerifyCode(editText.getText().toString().trim());

                    // The same request as the pre-1.3.1 path, plus the typed picture code.
                    p.getSendEmailCde(new ProgressSubscriber<SenMessage>(getSendEmailCde, R.string.Getting_verification_code, MailboxbindingActivity.this), senMessageParam, MailboxbindingActivity.this);
                    GlobalVars.getInstance().setXyemile(mailboxCode.getText().toString().trim());
                    // Dismissing after sending ends the worker's looper; the outcome arrives
                    // through getSendEmailCde.
                    cleanDialog.dismiss();
                } else {
                    ToastUtils.showMessage(MailboxbindingActivity.this, R.string.Please_enter_the_graphic_verification_code);
                }
            }
        });
    }


    /**
     * 发送邮件验证码的结果
     */
    SubscriberOnNextListener<SenMessage> getSendEmailCde = new SubscriberOnNextListener<SenMessage>() {
        @Override
        public void onNext(SenMessage Bean) {
            // Success is the string "200". On success the typed address becomes Emile, the
            // validation screen opens and this screen closes; any other code shows the server's
            // message.
            if ("200".equals(Bean.getCode())) {
                GlobalVars.getInstance().setEmile(mailboxCode.getText().toString().trim());
                ToastUtils.showMessage(MailboxbindingActivity.this, R.string.Email_send_successfully);
                enAPPUtils.startActivity(MailboxbindingActivity.this, MailBoxbinding_ValidationMailBoxActivity.class);
                finish();
            } else {
                ToastUtils.showMessage(MailboxbindingActivity.this, Bean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };
    /**
     * 发送邮件验证码的结果
     */
    SubscriberOnNextListener<SendEamilMessageBean> getSendEmailCodeTwo = new SubscriberOnNextListener<SendEamilMessageBean>() {
        @Override
        public void onNext(SendEamilMessageBean loadBean) {
            // Emile was already set before this request, so on success this only moves on to the
            // validation screen.
            if ("200".equals(loadBean.getCode())) {
                ToastUtils.showMessage(MailboxbindingActivity.this, R.string.Email_send_successfully);
                enAPPUtils.startActivity(MailboxbindingActivity.this, MailBoxbinding_ValidationMailBoxActivity.class);
                finish();
            } else {
                ToastUtils.showMessage(MailboxbindingActivity.this, loadBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };
}
