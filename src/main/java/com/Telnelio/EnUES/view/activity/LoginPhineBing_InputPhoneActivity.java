/*
 * Collects a phone number, checks it, and asks the server to text it a verification code by one of
 * two routes picked by server type and app version. For server type 1 on an older version the code
 * request goes out at once; otherwise a background thread fetches a picture code over HTTP,
 * sending the saved cookie, and shows it in a dialog whose typed answer goes out with the request.
 * Server type 2 sends a different request with no picture step. The presenter answers through
 * successSendMessage or successSendPhoneMessage, which store a masked number and open the
 * validation screen. sentPhone carries the number from each request to its callback.
 */
package com.Telnelio.EnUES.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.PhoneBean;
import com.Telnelio.EnUES.model.bean.SendPhoneMessageBean;
import com.Telnelio.EnUES.model.parameter.PhoneCodeParam;
import com.Telnelio.EnUES.model.parameter.SendPhoneMessageParam;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.tool.LineEditText;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.presenter.LoginPhineBing_InputPhoneActivityPresenter;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class LoginPhineBing_InputPhoneActivity extends BaseActivityWithoutPing<LoginPhineBing_InputPhoneActivityPresenter> implements IHomeView.LoginPhineBing_InputPhoneActivityPresenter {

    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.phone_code)
    EditText phoneCode;
    @BindView(R.id.send)
    Button send;
    ProgressSubscriber progressSubscriber;
    private Unbinder bind;
    private CustomerDialog cleanDialog;
    /**
     * Static, so every instance shares it; it holds the last type read in send.
     */
    private static int servertype;
    private SharedPreferences preferences;
    private SharedPreferences.Editor edit;
    /**
     * Trimmed number as it was when a request went out; both callbacks read and mask it, so it is
     * set before every request.
     */
    private String sentPhone;


    /**
     * Closes the screen without sending anything.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_login_phine_bing__input_phone;
    }

    @Override
    protected void initView() {
        bind = ButterKnife.bind(this);
        preferences = getSharedPreferences("as", Activity.MODE_PRIVATE);
        // Created once and reused: onStart when the picture code is fetched, onCompleted once the
        // dialog shows or the fetch fails.
        progressSubscriber = new ProgressSubscriber<>(R.string.loading, this);

    }

    @Override
    protected LoginPhineBing_InputPhoneActivityPresenter setPresenter() {
        return new LoginPhineBing_InputPhoneActivityPresenter();
    }


    @Override
    protected void initdata() {


    }

    /**
     * Releases the ButterKnife view bindings made in initView.
     */
    @Override
    protected void onsonDestory() {
        bind.unbind();
    }

    /**
     * An empty field or a number failing isTelPhoneNumber only shows a toast, and a server type
     * other than 1 or 2 does nothing.
     */
    public void send(View view) {
        if (!StringUtils.isEmpty(phoneCode.getText().toString().trim())) {
            if (enAPPUtils.isTelPhoneNumber(phoneCode.getText().toString().trim())) {
                // Read again on every press, so a change in the stored type takes effect on the
                // next send.
                servertype = Utils.getInstance().getSERVERTYPE(this);
                if (servertype == 1) {
                    String versionCode = Utils.getInstance().getVersion_Code(this);
                    //判断版本号小于1.3.1的
                    String substring = versionCode;
                    // Needs at least three dot-separated numeric parts, such as 1.3.0.
                    String[] split = substring.split("[.]");
                    int split1 = Integer.parseInt(split[0]);
                    int split2 = Integer.parseInt(split[1]);
                    int split3 = Integer.parseInt(split[2]);
                    // True only below 1.3.1: 1.3.0 and 1.2.9 pass; 1.3.1 fails on the patch check,
                    // 1.4.0 on the minor check and 2.0.0 on the major check, so those take the
                    // picture-code path.
                    if (split1 <= 1 && (split1 != 1 || (split2 != 3 || split3 < 1)) && (split1 != 1 || split2 <= 3)) {
                        PhoneCodeParam phoneCodeParam = new PhoneCodeParam();
                        sentPhone = phoneCode.getText().toString().trim();
                        phoneCodeParam.setMobile(sentPhone);
                        phoneCodeParam.setUsername(GlobalVars.getInstance().getUserName());
                        GlobalVars.getInstance().setXyphone(phoneCode.getText().toString().trim());
                        // The reply comes back in successSendMessage.
                        p.setSendMessage(phoneCodeParam, this);
                    } else {
                        progressSubscriber.onStart();
                        // The fetch runs on its own thread because Android does not allow blocking
                        // network calls on the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Gives this thread a looper so the dialog built in
                                // setImageBitmap, its listeners and the toasts can run here.
                                Looper.prepare();
                                HttpURLConnection conn = null;
                                try {
                                    URL url = new URL(Utils.getInstance().getSaveBaseUrl(LoginPhineBing_InputPhoneActivity.this) + "/telnelio/sso/login/getVerifyCodeImage");
                                    conn = (HttpURLConnection) url.openConnection();
                                    String cookie = Utils.getInstance().getCookie(LoginPhineBing_InputPhoneActivity.this);
                                    conn.setRequestProperty("Cookie", cookie);
                                    // Connecting is bounded at 3000 ms; a failure or a reply other
                                    // than 200 ends the progress and shows the timed-out message.
                                    conn.setConnectTimeout(3000);
                                    conn.setRequestMethod("GET");
                                    int i = conn.getResponseCode();
                                    if (i == 200) {
                                        InputStream inputStream = conn.getInputStream();
                                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                        inputStream.close();
                                        setImageBitmap(bitmap);
                                    } else {
                                        progressSubscriber.onCompleted();
                                        ToastUtils.showMessage(LoginPhineBing_InputPhoneActivity.this, getString(R.string.Request_timed_out));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    progressSubscriber.onCompleted();
                                    ToastUtils.showMessage(LoginPhineBing_InputPhoneActivity.this, getString(R.string.Request_timed_out));
                                } finally {
                                    if (conn != null) {
                                        conn.disconnect();
                                    }
                                }
                                // The picture-code dialog shown from this thread runs on its
                                // looper; with none showing, the looper quits once its messages are
                                // handled and the thread ends.
                                if (cleanDialog == null || !cleanDialog.isShowing()) Looper.myLooper().quitSafely();
                                // Blocks here handling the dialog's events until a quitSafely call
                                // ends the loop.
                                Looper.loop();
                            }
                        }).start();
                    }
                } else if (servertype == 2) {
                    SendPhoneMessageParam sendPhoneMessageParam = new SendPhoneMessageParam();
                    sendPhoneMessageParam.setType("phone");
                    sentPhone = phoneCode.getText().toString().trim();
                    sendPhoneMessageParam.setLoginNum(sentPhone);
                    // The reply comes back in successSendPhoneMessage.
                    p.getsendPhoneloading(sendPhoneMessageParam, this);
                }

            } else {
                Toast.makeText(this, R.string.Mobile_phone_number_does_not_match, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.Phone_can_not_be_empty, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on the fetch thread, so the dialog and its click handlers use that thread's looper and
     * the refresh below can open a connection off the main thread. Each call builds a fresh dialog
     * and puts it in cleanDialog.
     */
    private void setImageBitmap(Bitmap bitmap) {
        cleanDialog = new CustomerDialog(this, R.style.EnwasDialog, R.layout.captcha);
        // Closing it ends its thread's looper, unless a newer picture took its place.
        cleanDialog.setOnDismissListener(d -> { if (d == cleanDialog) Looper.myLooper().quitSafely(); });
        cleanDialog.show();
        cleanDialog.setCancelable(false);
        ImageView iv_image = (ImageView) cleanDialog.findViewById(R.id.bag);
        iv_image.setImageBitmap(bitmap);
        // Ends the progress begun in send; on a refresh it has already been ended.
        if (progressSubscriber != null) {
            progressSubscriber.onCompleted();
        }

        // Tapping the picture dismisses this dialog and fetches another. On success setImageBitmap
        // puts a new dialog in cleanDialog, so the dismiss check no longer matches and the looper
        // keeps running; on failure cleanDialog still names this dialog, so its dismissal ends the
        // loop.
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(Utils.getInstance().getSaveBaseUrl(LoginPhineBing_InputPhoneActivity.this) + "/telnelio/sso/login/getVerifyCodeImage");
                    conn = (HttpURLConnection) url.openConnection();
                    String cookie = Utils.getInstance().getCookie(LoginPhineBing_InputPhoneActivity.this);
                    conn.setRequestProperty("Cookie", cookie);
                    conn.setConnectTimeout(3000);
                    conn.setRequestMethod("GET");
                    int i = conn.getResponseCode();
                    if (i == 200) {
                        InputStream inputStream = conn.getInputStream();
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        setImageBitmap(bitmap);
                    } else {
                        ToastUtils.showMessage(LoginPhineBing_InputPhoneActivity.this, getString(R.string.Request_timed_out));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showMessage(LoginPhineBing_InputPhoneActivity.this, getString(R.string.Request_timed_out));
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }

            }
        });
        Button no = (Button) cleanDialog.findViewById(R.id.no);
        Button ok = (Button) cleanDialog.findViewById(R.id.ok);
        LineEditText editText = (LineEditText) cleanDialog.findViewById(R.id.editText);
        editText.getText().clear();
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling closes the dialog, and through the dismiss listener that ends this
                // thread's looper.
                cleanDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty answer keeps the dialog open with a prompt; otherwise the request is
                // sent from this thread and the dialog closes, which ends the loop.
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    final PhoneCodeParam phoneCodeParam = new PhoneCodeParam();
                    phoneCodeParam.setVerifyCode(editText.getText().toString().trim());
                    sentPhone = phoneCode.getText().toString().trim();
                    phoneCodeParam.setMobile(sentPhone);
                    phoneCodeParam.setUsername(GlobalVars.getInstance().getUserName());
                    GlobalVars.getInstance().setXyphone(phoneCode.getText().toString().trim());
                    p.setSendMessage(phoneCodeParam, LoginPhineBing_InputPhoneActivity.this);
                    cleanDialog.dismiss();
                } else {
                    ToastUtils.showMessage(LoginPhineBing_InputPhoneActivity.this, R.string.Please_enter_the_graphic_verification_code);
                }

            }
        });
    }

    @Override
    public void successSendMessage(PhoneBean phoneBean) {
        // Only the code "200" counts as sent; any other code shows the server's messages and stays
        // on this screen.
        if ("200".equals(phoneBean.getCode())) {
            Toast.makeText(this, R.string.Send_verification_code_successfully, Toast.LENGTH_SHORT).show();
            String trim = sentPhone;
            // Masks the middle for display: 12345678901 becomes 123****8901, keeping indexes 0 to
            // 2 and everything from index 7.
            String substring = trim.substring(0, 3);
            String substring2 = trim.substring(7, trim.length());
            GlobalVars.getInstance().setPhone(substring + "****" + substring2);
            EnAPPUtils.startActivity(this, LoginPhone_ValidationPhoneActivity.class);
            // Finishing removes this screen, so back from the validation screen skips it.
            finish();
        } else {
            Toast.makeText(this, phoneBean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successSendPhoneMessage(SendPhoneMessageBean sendPhoneMessageBean) {
        if ("200".equals(sendPhoneMessageBean.getCode())) {
            Toast.makeText(this, R.string.Send_verification_code_successfully, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, LoginPhone_ValidationPhoneActivity.class);
            String trim = sentPhone;
            // Unlike the type 1 callback, the unmasked number also goes to the next screen in the
            // shoudengphone extra.
            intent.putExtra("shoudengphone", trim);
            String substring = trim.substring(0, 3);
            String substring2 = trim.substring(7, trim.length());
            GlobalVars.getInstance().setPhone(substring + "****" + substring2);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(this, sendPhoneMessageBean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }
}
