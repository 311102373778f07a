/*
 * Lets the user type a mobile number and request an SMS verification code, then opens
 * Second_certification_ValidationPhoneActivity. send() checks the number and chooses a request
 * path from the server type that Utils reports. For type 1 it also checks the app version: from
 * 1.3.1 on, a background thread fetches a picture code, and setImageBitmap shows it in a dialog
 * whose OK button sends the SMS request with the typed code. Older versions send the request
 * straight through the presenter, and type 2 builds a SecondPhoneCodeParam from the GlobalVars
 * login values. Each reply listener moves to validation on code "200" and otherwise shows the
 * server's message; GlobalVars carries the phone, Xyphone, login name and second_phone mode
 * between screens.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.SecondPhoneCode;
import com.Telnelio.EnUES.model.bean.SecondPhoneCodeParam;
import com.Telnelio.EnUES.model.bean.SenMessage;
import com.Telnelio.EnUES.model.bean.SenMessageTwo;
import com.Telnelio.EnUES.model.bean.SendToMobileMessageBean;
import com.Telnelio.EnUES.model.parameter.SenMessageParam;
import com.Telnelio.EnUES.model.parameter.SendToMobileMessageParam;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.tool.LineEditText;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.model.utils.SecurityUtils;
import com.Telnelio.EnUES.presenter.Second_authentication_InputPhonePresenter;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 輸入手機
 */

public class Second_authentication_InputPhoneActivity extends BaseActivityWithoutPing<Second_authentication_InputPhonePresenter> {

    private SharedPreferences.Editor edit;
    /**
     * Opened as the private "as" preferences file in initView.
     */
    private SharedPreferences asPreferences;
    private final String STARTACTIVITY_KEY = "startActivity_key";
    private CustomerDialog cleanDialog;
    /**
     * Static, so it is shared by every instance of this activity; send() reads it again from Utils
     * on each press, so it only holds the last type seen.
     */
    private static int servertype;

    /**
     * Closes the screen without sending anything; it takes the clicked view, as a layout click
     * handler does.
     */
    public void back(View view) {
        finish();
    }

    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.phone_code)
    EditText phoneCode;
    @BindView(R.id.send)
    Button send;


    ProgressSubscriber progressSubscriber;

    private Unbinder bind;

    @Override
    protected int initLayout() {
        return R.layout.activity_second_authentication__input_phone;
    }

    @Override
    protected void initView() {
        asPreferences = getSharedPreferences("as", Context.MODE_PRIVATE);
        // Must run before phoneTv is used on the next line, because binding is what fills the
        // @BindView fields.
        bind = ButterKnife.bind(this);
        phoneTv.setText(R.string.Please_enter_the_complete_phone_number);
        // When a login name is set and the second_phone mode is "account", no number is needed, so
        // the screen skips straight to validation and closes itself.
        if (GlobalVars.getInstance().getLogname() != null && GlobalVars.getInstance().getSecond_phone() != null) {
            if (GlobalVars.getInstance().getSecond_phone().equals("account")) {
                enAPPUtils.startActivity(this, Second_certification_ValidationPhoneActivity.class);
                finish();
            }
        }

        // Shared progress indicator. It is started before the first captcha fetch in send() and
        // closed in setImageBitmap once an image arrives, or at once when the fetch fails.
        progressSubscriber = new ProgressSubscriber<>(R.string.loading, this);

    }

    @Override
    protected Second_authentication_InputPhonePresenter setPresenter() {
        return new Second_authentication_InputPhonePresenter();
    }

    /**
     * Clears the bound view fields; calling it a second time throws, because the binding rejects
     * repeat unbinds.
     */
    @Override
    protected void onsonDestory() {
        bind.unbind();
    }

    @Override
    protected void initdata() {

    }

    /**
     * Reply for the type-1 direct request made when GlobalVars has no phone yet. On "200" it
     * stores the typed number as the GlobalVars phone, so later presses of send() take the
     * stored-phone branch; any other code leaves the user on this screen.
     */
    SubscriberOnNextListener getSendMobileCde = new SubscriberOnNextListener<SendToMobileMessageBean>() {
        @Override
        public void onNext(SendToMobileMessageBean sendToMobileMessageBean) {
            if ("200".equals(sendToMobileMessageBean.getCode())) {
                GlobalVars.getInstance().setPhone(phoneCode.getText().toString().trim());
                ToastUtils.showMessage(Second_authentication_InputPhoneActivity.this, R.string.Send_verification_code_successfully);
                enAPPUtils.startActivity(Second_authentication_InputPhoneActivity.this, Second_certification_ValidationPhoneActivity.class);
                finish();
            } else {
                ToastUtils.showMessage(Second_authentication_InputPhoneActivity.this, sendToMobileMessageBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };


    /**
     * Both top branches first reject a blank entry and any number that isTelPhoneNumber refuses,
     * with a toast. They differ only when no picture code is used: with no stored phone the typed
     * number is sent as it is, while with a stored phone an old-version type-1 request goes out
     * only if the number matches.
     */
    public void send(View view) {
        if (StringUtils.isEmpty(GlobalVars.getInstance().getPhone())) {
            if (!StringUtils.isEmpty(phoneCode.getText().toString().trim())) {
                if (enAPPUtils.isTelPhoneNumber(phoneCode.getText().toString().trim())) {
                    // Any server type other than 1 or 2 does nothing once the number has passed
                    // validation.
                    servertype = Utils.getInstance().getSERVERTYPE(this);
                    if (1 == servertype) {
                        String version_Code = Utils.getInstance().getVersion_Code(this);
                        // The version must have at least three dot-separated integer parts. Fewer
                        // parts throw on the array index, and a non-numeric part throws from
                        // parseInt.
                        String[] split = version_Code.split("[.]");
                        int Hundred_Num = Integer.parseInt(split[0]);
                        int Ten_num = Integer.parseInt(split[1]);
                        int ones_digit = Integer.parseInt(split[2]);
                        // Picture code is used from 1.3.1 up. For example, "1.3.1" gives 1,3,1 and
                        // matches the second test; "1.4.0" matches the first; "2.0.0" matches the
                        // third; "1.3.0" and "1.2.9" fall through to the direct request.
                        if ((Hundred_Num == 1 && Ten_num > 3) || (Hundred_Num == 1 && Ten_num == 3 && ones_digit >= 1) || Hundred_Num > 1) {
                            // Started here and closed by setImageBitmap once the image is shown,
                            // or in the failure paths below.
                            progressSubscriber.onStart();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // A looper gives this thread a message queue. The toasts and
                                    // the dialog that setImageBitmap builds need one on the thread
                                    // that creates them.
                                    Looper.prepare();
                                    try {
                                        // A plain GET to the saved base URL plus the image path,
                                        // sending the cookie stored by Utils.
                                        URL url = new URL(Utils.getInstance().getSaveBaseUrl(Second_authentication_InputPhoneActivity.this) + "/telnelio/sso/login/getVerifyCodeImage");
                                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                        connection.setRequestProperty("Cookie", Utils.getInstance().getCookie(Second_authentication_InputPhoneActivity.this));
                                        // Only connecting is limited to 3 seconds; reading the
                                        // body uses the connection's default timeout.
                                        connection.setConnectTimeout(3000);
                                        connection.setRequestMethod("GET");
                                        int responseCode = connection.getResponseCode();
                                        // A non-200 status and any exception (bad URL, I/O error,
                                        // timeout) both end with the same "timed out" toast.
                                        if (responseCode == 200) {
                                            InputStream inputStream = connection.getInputStream();
                                            // decodeStream returns null for data it cannot decode;
                                            // the dialog is still shown, with an empty image.
                                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                            inputStream.close();
                                            // Runs on this thread, so the dialog it creates and
                                            // its button clicks are handled by this thread's
                                            // looper.
                                            setImageBitmap(bitmap);
                                        } else {
                                            progressSubscriber.onCompleted();
                                            ToastUtils.showMessage(Second_authentication_InputPhoneActivity.this, getString(R.string.Request_timed_out));
                                        }
                                        connection.disconnect();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        progressSubscriber.onCompleted();
                                        ToastUtils.showMessage(Second_authentication_InputPhoneActivity.this, getString(R.string.Request_timed_out));
                                    }
                                    // The picture-code dialog shown from this thread runs on its
                                    // looper; with none showing, the looper quits once its messages
                                    // are handled and the thread ends.
                                    if (cleanDialog == null || !cleanDialog.isShowing()) Looper.myLooper().quitSafely();
                                    Looper.loop();
                                }
                            }).start();
                        } else {
                            // Older servers get the SMS request directly, with no picture code;
                            // the username comes from the stored core data.
                            SendToMobileMessageParam param = new SendToMobileMessageParam();
                            param.setMobile(phoneCode.getText().toString().trim());
                            param.setUsername(enAPPUtils.getCoreData(this).getUser_Name());
                            p.sendToMobileMessageloading(new ProgressSubscriber<>(getSendMobileCde, R.string.Getting_verification_code, this), param, this);
                            // The number is recorded as Xyphone when the request is queued, before
                            // any reply arrives.
                            GlobalVars.getInstance().setXyphone(phoneCode.getText().toString().trim());
                        }
                    } else if (2 == servertype) {
                        SecondPhoneCodeParam param = new SecondPhoneCodeParam();
                        // Returns only when both values are null; if either one is set, the
                        // request is still built.
                        if (GlobalVars.getInstance().getLogname() == null && GlobalVars.getInstance().getSecond_phone() == null)
                            return;
                        String second_phone = GlobalVars.getInstance().getSecond_phone();
                        // Mode mapping: "account" sends the login name as both account and login
                        // number; "accountAndPhone" sends the login name plus the typed number;
                        // any other value, null included, sends type "phone" with the typed number
                        // only.
                        if ("account".equals(second_phone)) {
                            param.setAccount(GlobalVars.getInstance().getLogname());
                            param.setLoginNum(GlobalVars.getInstance().getLogname());
                            param.setType(GlobalVars.getInstance().getSecond_phone());
                        } else if ("accountAndPhone".equals(second_phone)) {
                            param.setAccount(GlobalVars.getInstance().getLogname());
                            param.setLoginNum(phoneCode.getText().toString().trim());
                            param.setType(GlobalVars.getInstance().getSecond_phone());
                        } else {
                            param.setType("phone");
                            param.setLoginNum(phoneCode.getText().toString().trim());
                        }
                        GlobalVars.getInstance().setXyphone(phoneCode.getText().toString().trim());
                        // The reply goes to getSendMobileCdeTwo.
                        p.sendToMobileMessageloadingTwo(new ProgressSubscriber<>(getSendMobileCdeTwo, R.string.Getting_verification_code, this), param, this);
                    }
                } else {
                    ToastUtils.showMessage(this, R.string.Mobile_phone_number_does_not_match);
                }
            } else {
                ToastUtils.showMessage(this, R.string.Phone_can_not_be_empty);
            }
        } else {
            // Upper-case MD5 of the typed number. It is computed before the blank check, but it is
            // only compared on the old-version type-1 path.
            String MPhone = SecurityUtils.upperCaseMd5Encode(phoneCode.getText().toString().trim());//加密后的MD5
            if (!StringUtils.isEmpty(phoneCode.getText().toString().trim())) {
                if (enAPPUtils.isTelPhoneNumber(phoneCode.getText().toString().trim())) {
                    servertype = Utils.getInstance().getSERVERTYPE(this);
                    if (1 == servertype) {
                        String version_Code = Utils.getInstance().getVersion_Code(this);
                        String[] split = version_Code.split("[.]");
                        int Hundred_Num = Integer.parseInt(split[0]);
                        int Ten_num = Integer.parseInt(split[1]);
                        int ones_digit = Integer.parseInt(split[2]);
                        if ((Hundred_Num == 1 && Ten_num > 3) || (Hundred_Num == 1 && Ten_num == 3 && ones_digit >= 1) || Hundred_Num > 1) {
                            // Same fetch as in the first branch, but no progress indicator is
                            // started here; setImageBitmap still calls onCompleted on the shared
                            // subscriber.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Looper.prepare();
                                    try {
                                        URL url = new URL(Utils.getInstance().getSaveBaseUrl(Second_authentication_InputPhoneActivity.this) + "/telnelio/sso/login/getVerifyCodeImage");
                                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                        connection.setRequestProperty("Cookie", Utils.getInstance().getCookie(Second_authentication_InputPhoneActivity.this));
                                        connection.setConnectTimeout(3000);
                                        connection.setRequestMethod("GET");
                                        int responseCode = connection.getResponseCode();
                                        if (responseCode == 200) {
                                            InputStream inputStream = connection.getInputStream();
                                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                            inputStream.close();
                                            setImageBitmap(bitmap);
                                        } else {
                                            ToastUtils.showMessage(Second_authentication_InputPhoneActivity.this, getString(R.string.Request_timed_out));
                                        }
                                        connection.disconnect();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ToastUtils.showMessage(Second_authentication_InputPhoneActivity.this, getString(R.string.Request_timed_out));
                                    }
                                    // The picture-code dialog shown from this thread runs on its
                                    // looper; with none showing, the looper quits once its messages
                                    // are handled and the thread ends.
                                    if (cleanDialog == null || !cleanDialog.isShowing()) Looper.myLooper().quitSafely();
                                    Looper.loop();
                                }
                            }).start();
                        } else if (GlobalVars.getInstance().getMd5phone().equals(MPhone)) {
                            SenMessageParam param = new SenMessageParam();
                            param.setMobile(phoneCode.getText().toString().trim());
                            param.setUsername(enAPPUtils.getCoreData(this).getUser_Name());
                            // The reply goes to getSendMassage, which does not store the phone
                            // again.
                            p.sendMessageloading(new ProgressSubscriber<>(getSendMassage, R.string.Getting_verification_code, this), param, this);
                            GlobalVars.getInstance().setXyphone(phoneCode.getText().toString().trim());
                        } else {
                            ToastUtils.showMessage(this, R.string.Please_enter_the_mobile_phone_number_bound_to_the_account);
                        }
                    } else if (2 == servertype) {
                        // Identical to the type-2 request in the first branch, so changes here
                        // should be made in both places.
                        SecondPhoneCodeParam param = new SecondPhoneCodeParam();
                        if (GlobalVars.getInstance().getLogname() == null && GlobalVars.getInstance().getSecond_phone() == null)
                            return;
                        String second_phone = GlobalVars.getInstance().getSecond_phone();
                        if ("account".equals(second_phone)) {
                            param.setAccount(GlobalVars.getInstance().getLogname());
                            param.setLoginNum(GlobalVars.getInstance().getLogname());
                            param.setType(GlobalVars.getInstance().getSecond_phone());
                        } else if ("accountAndPhone".equals(second_phone)) {
                            param.setAccount(GlobalVars.getInstance().getLogname());
                            param.setLoginNum(phoneCode.getText().toString().trim());
                            param.setType(GlobalVars.getInstance().getSecond_phone());
                        } else {
                            param.setType("phone");
                            param.setLoginNum(phoneCode.getText().toString().trim());
                        }
                        GlobalVars.getInstance().setXyphone(phoneCode.getText().toString().trim());
                        p.sendToMobileMessageloadingTwo(new ProgressSubscriber<>(getSendMobileCdeTwo, R.string.Getting_verification_code, this), param, this);
                    }

                } else {
                    ToastUtils.showMessage(this, R.string.Mobile_phone_number_does_not_match);
                }
            } else {
                ToastUtils.showMessage(this, R.string.Phone_can_not_be_empty);
            }
        }
    }

    /**
     * Reply for requests sent through sendMessageloading, from the picture-code dialog and from
     * the MD5-matched direct path. On "200" it moves to validation without updating the GlobalVars
     * phone.
     */
    SubscriberOnNextListener getSendMassage = new SubscriberOnNextListener<SenMessage>() {
        @Override
        public void onNext(SenMessage s) {
            if ("200".equals(s.getCode())) {
                ToastUtils.showMessage(Second_authentication_InputPhoneActivity.this, R.string.Send_verification_code_successfully);
                enAPPUtils.startActivity(Second_authentication_InputPhoneActivity.this, Second_certification_ValidationPhoneActivity.class);
                finish();
            } else {
                ToastUtils.showMessage(Second_authentication_InputPhoneActivity.this, s.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };

    /**
     * Called on a fetching thread that has a prepared looper, never from initView. Each call
     * builds a new dialog and replaces cleanDialog, so cleanDialog always points at the newest
     * picture.
     */
    private void setImageBitmap(Bitmap bitmap) {
        cleanDialog = new CustomerDialog(this, R.style.EnwasDialog, R.layout.captcha);
        // Closing it ends its thread's looper, unless a newer picture took its place.
        cleanDialog.setOnDismissListener(d -> { if (d == cleanDialog) Looper.myLooper().quitSafely(); });
        cleanDialog.show();
        // Back presses and outside taps cannot close it, so only the buttons and the picture
        // refresh call dismiss. Those are therefore the only ways the thread's looper ends.
        cleanDialog.setCancelable(false);
        ImageView bag = cleanDialog.findViewById(R.id.bag);
        bag.setImageBitmap(bitmap);
        // Closes the indicator started in send(); the null check allows calls made before initView
        // has built it.
        if (progressSubscriber != null) {
            progressSubscriber.onCompleted();
        }
        // Tapping the picture fetches a new one on this same thread. The old dialog is dismissed
        // first, but its listener only runs after this handler returns. By then a successful fetch
        // has already reassigned cleanDialog, so the looper keeps running for the new dialog. If
        // the fetch fails, cleanDialog is unchanged, and the dismiss ends the thread.
        bag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanDialog.dismiss();
                try {
                    URL url = new URL(Utils.getInstance().getSaveBaseUrl(Second_authentication_InputPhoneActivity.this) + "/telnelio/sso/login/getVerifyCodeImage");
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestProperty("Cookie", Utils.getInstance().getCookie(Second_authentication_InputPhoneActivity.this));
                    connection.setConnectTimeout(3000);
                    connection.setRequestMethod("GET");
                    int responseCode = connection.getResponseCode();
                    if (responseCode == 200) {
                        InputStream inputStream = connection.getInputStream();
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        setImageBitmap(bitmap);
                    } else {
                        ToastUtils.showMessage(Second_authentication_InputPhoneActivity.this, getString(R.string.Request_timed_out));
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showMessage(Second_authentication_InputPhoneActivity.this, getString(R.string.Request_timed_out));
                }
            }
        });

        Button no = cleanDialog.findViewById(R.id.no);
        Button ok = cleanDialog.findViewById(R.id.ok);
        final LineEditText editText = cleanDialog.findViewById(R.id.editText);

        // Each new picture starts with an empty entry box.
        editText.getText().clear();

        // Cancel closes the dialog, and that ends the thread's looper through the dismiss
        // listener.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
        // A non-empty entry sends the trimmed picture code together with the typed number and
        // username, records Xyphone, and then dismisses the dialog, which ends the thread. An
        // empty entry keeps the dialog open with a prompt.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(editText.getText().toString())) {
                    SenMessageParam param = new SenMessageParam();
                    param.setVerifyCode(editText.getText().toString().trim());
                    param.setMobile(phoneCode.getText().toString().trim());
                    param.setUsername(enAPPUtils.getCoreData(Second_authentication_InputPhoneActivity.this).getUser_Name());
                    p.sendMessageloading(new ProgressSubscriber<>(getSendMassage, R.string.Getting_verification_code, Second_authentication_InputPhoneActivity.this), param, Second_authentication_InputPhoneActivity.this);
                    GlobalVars.getInstance().setXyphone(phoneCode.getText().toString().trim());
                    cleanDialog.dismiss();
                } else {
                    ToastUtils.showMessage(Second_authentication_InputPhoneActivity.this, R.string.Please_enter_the_graphic_verification_code);
                }
            }
        });
    }

    /**
     * Reply for both type-2 requests; it is handled the same way as the other replies, showing the
     * server's message unless the code is "200".
     */
    SubscriberOnNextListener getSendMobileCdeTwo = new SubscriberOnNextListener<SecondPhoneCode>() {
        @Override
        public void onNext(SecondPhoneCode secondPhoneCode) {
            if ("200".equals(secondPhoneCode.getCode())) {
                ToastUtils.showMessage(Second_authentication_InputPhoneActivity.this, R.string.Send_verification_code_successfully);
                enAPPUtils.startActivity(Second_authentication_InputPhoneActivity.this, Second_certification_ValidationPhoneActivity.class);
                finish();
            } else {
                ToastUtils.showMessage(Second_authentication_InputPhoneActivity.this, secondPhoneCode.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };


    /**
     * Handles SenMessageTwo replies the same way: on "200" it opens validation and finishes,
     * otherwise it shows the server's message.
     */
    SubscriberOnNextListener getSendMassageTwo = new SubscriberOnNextListener<SenMessageTwo>() {
        @Override
        public void onNext(SenMessageTwo s) {
            if ("200".equals(s.getCode())) {
                ToastUtils.showMessage(Second_authentication_InputPhoneActivity.this, R.string.Send_verification_code_successfully);
                enAPPUtils.startActivity(Second_authentication_InputPhoneActivity.this, Second_certification_ValidationPhoneActivity.class);
                finish();
            } else {
                ToastUtils.showMessage(Second_authentication_InputPhoneActivity.this, s.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };

}
