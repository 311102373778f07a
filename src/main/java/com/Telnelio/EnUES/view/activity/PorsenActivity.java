/*
 * Shows the current user's profile, lets them change the avatar, and binds or unbinds phone,
 * email, WeChat, FeiShu, DingDing and enterprise WeChat accounts. Each row's label holds its
 * binding state: click handlers compare the label text with R.string.person_Unbound to choose
 * between a bind flow and an unbind confirmation dialog, and the success* callbacks of
 * IHomeView.setpPerson read result beans and rewrite those labels. The server type from Utils (1
 * or 2) decides which request and parameter type each action uses. onResume fetches a login
 * configuration that decides which third-party rows are visible. Local broadcasts registered in
 * initView and initdata push name, phone, email, refresh and WeChat code updates into the screen
 * until onsonDestory unregisters them.
 */
package com.Telnelio.EnUES.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.Three_party_login.FeishuUtils;
import com.Telnelio.EnUES.Three_party_login.WechatEnsUtils;
import com.Telnelio.EnUES.app.App;
import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.AuthBean;
import com.Telnelio.EnUES.model.bean.BindBean;
import com.Telnelio.EnUES.model.bean.DingDingResult;
import com.Telnelio.EnUES.model.bean.FeiShuResult;
import com.Telnelio.EnUES.model.bean.FirmWeChatBean;
import com.Telnelio.EnUES.model.bean.Fresh_tokenBean;
import com.Telnelio.EnUES.model.bean.GenerateKeyResult;
import com.Telnelio.EnUES.model.bean.GenerateKeyResultTwo;
import com.Telnelio.EnUES.model.bean.InfoBean;
import com.Telnelio.EnUES.model.bean.MailboxBean;
import com.Telnelio.EnUES.model.bean.PersonBean;
import com.Telnelio.EnUES.model.bean.PersonalBean;
import com.Telnelio.EnUES.model.bean.PhoneBean;
import com.Telnelio.EnUES.model.bean.PrintUserLogBean;
import com.Telnelio.EnUES.model.bean.SelectAPPBean;
import com.Telnelio.EnUES.model.bean.UnPhoneBean;
import com.Telnelio.EnUES.model.bean.UpdateHeadBean;
import com.Telnelio.EnUES.model.bean.UpdatePictureBean;
import com.Telnelio.EnUES.model.bean.UserIdmanagerBean;
import com.Telnelio.EnUES.model.bean.WeChatBean;
import com.Telnelio.EnUES.model.bean.WeChatbindingBean;
import com.Telnelio.EnUES.model.bean.WxCodeBean;
import com.Telnelio.EnUES.model.parameter.AuthParm;
import com.Telnelio.EnUES.model.parameter.BindDingDingParam;
import com.Telnelio.EnUES.model.parameter.BindFirmWeChatShowParam;
import com.Telnelio.EnUES.model.parameter.BindWeChatParam;
import com.Telnelio.EnUES.model.parameter.MailBoxParam;
import com.Telnelio.EnUES.model.parameter.PrintUserLogParam;
import com.Telnelio.EnUES.model.parameter.UnFeiShuParam;
import com.Telnelio.EnUES.model.parameter.UnFirmWeChatParam;
import com.Telnelio.EnUES.model.parameter.UnPhoneParam;
import com.Telnelio.EnUES.model.parameter.UnPhoneParamTwo;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.utils.BroadCastManager;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.model.utils.EditSPUtils;
import com.Telnelio.EnUES.model.utils.EncryptUtil.Base64Encoder;
import com.Telnelio.EnUES.presenter.PersonPresenter;
import com.Telnelio.EnUES.view.LoadingDialog;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.api.CallBack;
import com.Telnelio.TunnelSdk.api.RequestCallBack;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.GenerateKey;
import com.Telnelio.TunnelSdk.utils.SSLSocketClient;
import com.Telnelio.TunnelSdk.utils.tool.Control.control_Two.Control_Two;
import com.Telnelio.TunnelSdk.utils.tool.Resquest;
import com.Telnelio.TunnelSdk.utils.tool.SendSpa;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.prisatix.freerdpcore.entity.GlobalVars;
import com.google.gson.Gson;
import com.ss.android.larksso.LarkSSO;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.WWAuthMessage;
import com.quararia.dingdingsdk.DingDingLoginParam;
import com.quararia.dingdingsdk.DingDingUtils;
import com.quararia.dingdingsdk.LoginRsp;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides the lifecycle hooks of BaseActivityWithoutPing, the activity implements the
 * IHomeView.setpPerson callbacks. Those callbacks keep the row labels in step with bind and unbind
 * results, because the next click on a row reads its label to decide what to do.
 */
public class PorsenActivity extends BaseActivityWithoutPing<PersonPresenter> implements IHomeView.setpPerson {

    /**
     * Row containers. handler_select shows or hides FeiShuKuang, dingdingLinear and firm_WeChat_rv
     * from the login configuration, and getpersonal enables or disables all six rows from the
     * server's local flag.
     */
    RelativeLayout nameLinear, zhLinear, emailLinear, phoneLinear,FeiShuKuang,wechatlinear;
    /**
     * Labels whose text is also state: when a label equals R.string.person_Unbound, a click starts
     * binding. Any other non-empty text starts the unbind dialog, so setting a label wrongly sends
     * the next click down the wrong flow.
     */
    TextView nameTv, zhTv, eamilTv, phoneTv,WeChatTv,FeiShutv,dingdingtv;;
    ImageView emileIv, iphoneIv,WeChatIv,FeiShuiv;
    TextView zhIv, phoneIv;
    private LoadingDialog loadingDialog;
    TextView userNameIv;
    File file;
    private CustomerDialog cleanDialog;
    ImageView avtar_iv;
    private Context context;

    /**
     * Last code received by LocalReceiverr from the "WeBindcode" broadcast. It starts the WeChat
     * binding callback chain.
     */
    private String wxcode;
    WWAuthMessage.Resp rsp;
    /**
     * openid and access_token are stored by successgetrefresh_token and read again by
     * successgetauth. They must stay unchanged between those two callbacks. nickname is filled in
     * successuserinfo.
     */
    private String openid, access_token ,nickname;
    private Unbinder bind;
    /**
     * Preferences file "wxdl". Its "name" key is written "2" when WeChat binding starts and "0"
     * after a successful bind.
     */
    private SharedPreferences wxdl;
    /**
     * Server type read once in initView. Most click handlers read it again from Utils instead of
     * using this field.
     */
    private int servertype;
    private PersonalBean personalBean;

    RelativeLayout dingdingLinear;

    RelativeLayout firm_WeChat_rv;
    TextView firm_wechat_tv;
    /**
     * Created in initView and released in onsonDestory. onClick_Firm_Wechat uses it to check that
     * the app is installed and to start the enterprise WeChat login.
     */
    IWWAPI iwwapi;

    private final String CODEDATA_PREF = "jzz";
    private final String CODEDATA_KEY = "codedada_key";


    /**
     * Click handler referenced from the layout; it closes the screen the same way the back key
     * does in onKeyDown.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Opens the "as" and "wxdl" preferences, binds views, wires the avatar picker and registers
     * the "RefreshAll" and "WeBindcode" receivers. onsonDestory unregisters both receivers
     * together with the ones from initdata, so any receiver added here must also be removed there.
     */
    @Override
    protected void initView() {
        jzMM = getSharedPreferences("as", Context.MODE_PRIVATE);
        wxdl = getSharedPreferences("wxdl", Context.MODE_PRIVATE);
        bind = ButterKnife.bind(this);
        wechatlinear = findViewById(R.id.wechat_linear);
        firm_WeChat_rv = findViewById(R.id.firm_WeChat_rv);
        firm_wechat_tv = findViewById(R.id.firm_wechat_tv);

        // Avatar click: offers camera or album only on app versions of 2.2.0 and above; older
        // versions get a "not supported" toast.
        avtar_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The version string must have at least three numeric parts separated by dots. For
                // example, "2.2.0" gives i0=2, i1=2, i2=0 and passes the second test. "2.1.9"
                // fails every test and shows the toast, and "3.0.0" passes through i0 > 2.
                String version = Utils.getInstance().getVersion_Code(PorsenActivity.this);
                String[] split = version.split("[.]");
                int i0 = Integer.parseInt(split[0]);
                int i1 = Integer.parseInt(split[1]);
                int i2 = Integer.parseInt(split[2]);

                if ((i0 == 2 && i1 > 2 ) || (i0 == 2 && i1 == 2 && i2 >= 0 ) || (i0 > 2)){

                    // Bottom sheet dialog stretched to full width through its window attributes
                    // before it is shown.
                    Dialog cleanDialog = new Dialog(PorsenActivity.this, R.style.EnwasDialog);
                    cleanDialog.setContentView(R.layout.porsen_picture);
                    cleanDialog.getWindow().setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams params = cleanDialog.getWindow().getAttributes();
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    cleanDialog.getWindow().setAttributes(params);
                    cleanDialog.show();
                    cleanDialog.setCancelable(true);
                    TextView camera = cleanDialog.findViewById(R.id.btn_1);
                    TextView Album = cleanDialog.findViewById(R.id.btn_2);
                    TextView cance= cleanDialog.findViewById(R.id.btn_cancel);

                    // The btn_1 view launches a system image picker with request code 3.
                    // onActivityResult turns the returned Uri into a file path and uploads it.
                    camera.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent openAlbumIntent = new Intent();
                            openAlbumIntent.setAction(Intent.ACTION_PICK);
                            openAlbumIntent.setType("image/*");
                            startActivityForResult(openAlbumIntent, 3);
                            cleanDialog.dismiss();
                        }
                    });

                    // The btn_2 view does not launch the camera directly: it asks for camera and
                    // storage permission with request code 10. onRequestPermissionsResult starts
                    // the capture once permission is granted.
                    Album.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
                            cleanDialog.dismiss();
                        }
                    });

                    cance.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cleanDialog.dismiss();
                        }
                    });
                }else {
                    ToastUtils.showMessageString(PorsenActivity.this,getString(R.string.Not_currently_supported));
                }
            }
        });

        // Only server type 1 looks up the user by id here and reveals the WeChat row. Type 2 fills
        // the labels through getpersonal when a "RefreshAll" broadcast with Refresh=true arrives.
        servertype = Utils.getInstance().getSERVERTYPE(this);
        if (1 == servertype) {
            p.setUserIdManager("api/client/user/findByUserId/" + enAPPUtils.getCoreData(this).getUser_Id(), this);
            wechatlinear.setVisibility(View.VISIBLE);
        }

        iwwapi = WWAPIFactory.createWWAPI(this);

        // Refresh trigger: RefreshAlLocalReceiver reloads the profile for the current server type.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("RefreshAll");
        mRefreshReceiver = new RefreshAlLocalReceiver();
        BroadCastManager.getInstance().registerReceiver((Activity) this, mRefreshReceiver, intentFilter);

        // Receives the WeChat authorization code that starts the bind chain in LocalReceiverr.
        IntentFilter intentFilterr = new IntentFilter();
        intentFilterr.addAction("WeBindcode");
        mReceiverr = new LocalReceiverr();
        BroadCastManager.getInstance().registerReceiver((Activity) PorsenActivity.this, mReceiverr, intentFilterr);
    }

    /**
     * Handles request code 10 from the avatar dialog. Only grantResults[0] is checked, which is
     * the CAMERA entry because it comes first in the requested array.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Any earlier capture is deleted first, so a leftover file cannot be uploaded if
                // the camera writes nothing new.
                File file = new File(Environment.getExternalStorageDirectory() + "/EnSDK", "EnAPP_HEAD.png");
                file.delete();
                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Below API 24 a file Uri is passed directly. From 24 onward a file Uri sent to
                // another app throws, so a FileProvider content Uri with this authority is used
                // instead.
                intent1.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT < 24 ? Uri.fromFile(file)
                        : FileProvider.getUriForFile(this, "com.Telnelio.EnUES.fileprovider", file));
                startActivityForResult(intent1, 1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is offered to LarkSSO before the request code is checked, so
        // FeiShu login replies are seen whatever else this result is.
        LarkSSO.inst().parseIntent(this, data);
        // Request code 1 (camera) carries no Uri back, so the upload reads the same fixed path
        // that onRequestPermissionsResult gave to the camera.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                file = new File(Environment.getExternalStorageDirectory() + "/EnSDK", "EnAPP_HEAD.png");
                update_head(file);

            }
        } else if (requestCode == 3 && data != null) {
            // Request code 3 (picker) needs the returned Uri. A missing Uri, or one whose DATA
            // column cannot be read, ends the flow with no upload and no message to the user.
            Uri uri = data.getData();

            if (null == uri) {
                return;
            }

            String path = getFilePathFromContentUri(uri, this);

            Log.i("filePathFromContentUri","onActivityResult: " + path);

            if (null == path) {
                return;
            }

            // SendSpa.doSpaInController runs before the picked-file upload; the camera path at
            // request code 1 does not call it.
            SendSpa.getInstance().doSpaInController(this);
            file = new File(path);

            update_head(file);
        }
    }

    private SharedPreferences.Editor thirdpartydit;

    /**
     * Uploads the image file as multipart form data to the picture endpoint, using the saved
     * cookie. On a 200 reply whose data is non-empty, it passes the returned path to handler to
     * redraw the avatar. The loading indicator from subscriber closes on failure and on every
     * response.
     */
    public void update_head(File path) {

        ProgressSubscriber subscriber = new ProgressSubscriber<>(R.string.loading, PorsenActivity.this);
        subscriber.onStart();

        OkHttpClient client;
        String url = Utils.getInstance().getSaveBaseUrl(PorsenActivity.this) + "/enclient/api/users/center/uploadPicture";
        // Dedicated client with 6-second read, connect and write timeouts, using the socket
        // factory, trust manager and hostname verifier from SSLSocketClient.
        client = new OkHttpClient.Builder()
                .sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), (X509TrustManager) SSLSocketClient.getTrustManager()[0])
                .readTimeout(6, TimeUnit.SECONDS)//设置读取超时时间
                .connectTimeout(6, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(6, TimeUnit.SECONDS)//设置写的超时时间
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                .build();

        // The part is always named "file" with filename EnAPP_HEAD.png, whatever the source file
        // is called. The body streams the file's bytes.
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addPart(Headers.of("Content-Disposition", "form-data; name=\"file\"; " + "filename=\"" + "EnAPP_HEAD.png" + "\";"), RequestBody.create(MediaType.parse("multipart/form-data"), path))
                .build();
        Request request = new Request.Builder()
                .url(url)//接口
                .addHeader("Cookie", Utils.getInstance().getCookie(this))
                .post(requestBody)//传参方法
                .build();
        // OkHttp runs these callbacks on a background thread, so no view is touched here. The
        // result reaches the UI only through handler.
        client.newCall(request).enqueue(new Callback() {//提交请求
                                            @Override
                                            public void onFailure(Call call, IOException e) {
                                                Log.i("头像上传", "头像上传失败" + e.toString());
                                                if (null != subscriber) {
                                                    subscriber.onCompleted();
                                                }
                                            }

                                            @Override
                                            public void onResponse(Call call, Response response) throws IOException {
                                                // Reading body().string() consumes and closes the
                                                // body on the 200 path. Other status codes close the
                                                // response explicitly and leave the avatar as it
                                                // was.
                                                if (response.code() == 200) {
                                                    UpdatePictureBean updatePictureBean = new Gson().fromJson(response.body().string(), UpdatePictureBean.class);
                                                    if (updatePictureBean.getData() != null && !StringUtils.isEmpty(updatePictureBean.getData())) {
                                                        Message message = new Message();
                                                        message.what = 1;
                                                        message.obj = updatePictureBean.getData();
                                                        // Message what=1 carries the server-side image path
                                                        // to the main-thread handler.
                                                        handler.sendMessage(message);
                                                    }
                                                } else {
                                                    response.close();
                                                }
                                                if (null != subscriber) {
                                                    subscriber.onCompleted();
                                                }
                                            }
                                        }

        );

    }

    String path = null;

    /**
     * Bound to the main looper so Glide can set the ImageView. Only what == 1 is acted on.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            String obj = String.valueOf(msg.obj);
            if (msg.what == 1) {
                ProgressSubscriber subscriber = new ProgressSubscriber<>(R.string.loading, PorsenActivity.this);
                subscriber.onStart();
                // The avatar URL is the saved base URL plus "/enclient/files" plus the returned
                // path. For example, path "/u/1.png" loads base + "/enclient/files/u/1.png",
                // cropped to a circle.
                Glide.with(PorsenActivity.this)
                        .load(Utils.getInstance().getSaveBaseUrl(PorsenActivity.this) + "/enclient/files" + obj)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))

                        .into(avtar_iv);
                subscriber.onCompleted();
            }
        }
    };

    /**
     * Resolves a content Uri to a file system path through the MediaStore DATA column. It returns
     * null when the query yields no cursor, and otherwise reads the first row and closes the
     * cursor before returning.
     */
    public static String getFilePathFromContentUri(Uri selectedVideoUri, Context context) {
        String filePath;
        String[] filePathColumn = {MediaStore.MediaColumns.DATA};

        Cursor cursor = context.getContentResolver().query(selectedVideoUri, filePathColumn, null, null, null);

        if (cursor == null) {
            return null;
        }
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        filePath = cursor.getString(columnIndex);
        cursor.close();
        return filePath;
    }



    /**
     * 微信绑定确认提示框
     */
    private void showCleanDialogWx() {
        // Confirmation dialog for binding WeChat. It is reached from
        // successuserJudgment_BindWeChatunbinding when CLOCK is 2 and the server reports WeChat
        // binding as enabled.
        CustomerDialog cleanDialog = new CustomerDialog(PorsenActivity.this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setCancelable(false);


        TextView name = (TextView) cleanDialog.findViewById(R.id.titlename);
        name.setText(R.string.person_Confirm_to_bind_WeChat_account);


        Button ok_cl = (Button) cleanDialog.findViewById(R.id.ok);
        Button no_cl = (Button) cleanDialog.findViewById(R.id.no);
        ok_cl.setOnClickListener(new View.OnClickListener() {
            private LoadingDialog loadingDialog;

            @Override
            public void onClick(View v) {

                // The loading indicator is shown before the install check, so the check's early
                // return happens with it already visible.
                enAPPUtils.loadShow(PorsenActivity.this, R.string.person_WeChat_binding);
                // Without the WeChat app installed, the label is reset to the unbound text and no
                // request is sent.
                if (!App.wxapi.isWXAppInstalled()) {
                    com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(PorsenActivity.this, R.string.not_nstalledWeChat);
                    WeChatTv.setText(R.string.person_Unbound);
                    return;
                }
                // Authorization request with the user-info scope and a fixed state string. The
                // code it yields comes back later through the "WeBindcode" broadcast handled by
                // LocalReceiverr.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "diandi_wx_login";


                App.wxapi.sendReq(req);

                // Announces through a local broadcast that a bind, not a login, is in progress,
                // with action "wxbing" and extra wxbing=1.
                Intent intent = new Intent();
                intent.putExtra("wxbing", "1");
                intent.setAction("wxbing");
                //发送广播方式传递消息
                BroadCastManager.getInstance().sendBroadCast(PorsenActivity.this, intent);

                // Marks the "wxdl" preference name as "2" while binding runs;
                // successuserWeChatbinding sets it back to "0" on success.
                wxdl.edit().putString("name", "2").commit();

                cleanDialog.dismiss();
            }


        });

        no_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
    }

    /**
     * 点击微信解绑提示框
     */
    private void showCleanDialogWechart() {
        // Confirmation dialog for unbinding WeChat. Server type 1 sends the user id in the URL
        // path, and type 2 sends a BindWeChatParam of type "weChat". Other types only close the
        // dialog.
        CustomerDialog cleanDialog = new CustomerDialog(PorsenActivity.this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setCancelable(false);


        TextView name = (TextView) cleanDialog.findViewById(R.id.titlename);
        name.setText(R.string.person_Are_you_sure_to_unbind_WeChat);

        Button ok_cl = (Button) cleanDialog.findViewById(R.id.ok);
        Button no_cl = (Button) cleanDialog.findViewById(R.id.no);
        ok_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int servertype = Utils.getInstance().getSERVERTYPE(PorsenActivity.this);

                if (1 == servertype) {

                    // The label flips to unbound before any reply arrives.
                    // successuserWeChatunbinding also sets it to unbound on both success and
                    // failure.
                    WeChatTv.setText(getString(R.string.person_Unbound));
                    p.getWeChatunbundling("/telnelio/api/client/user/wechat/unbind/" + enAPPUtils.getCoreData(PorsenActivity.this).getUser_Id(), PorsenActivity.this);

                } else if (2 == servertype) {

                    WeChatTv.setText(getString(R.string.person_Unbound));
                    BindWeChatParam bindWeChatParam = new BindWeChatParam();
                    bindWeChatParam.setType("weChat");

                    p.getWeChatunbund(bindWeChatParam, PorsenActivity.this);
                }
                cleanDialog.dismiss();
            }
        });

        no_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
    }


    /**
     * WeChat row click. If the label shows unbound, server type 1 first asks
     * p.getJudgment_BindWechat and the answer is routed by CLOCK. Other types get a "not
     * supported" toast. Any other label text opens the unbind dialog.
     */
    public void onClick_WeChat(View view) {

        if (getResources().getString(R.string.person_Unbound).equals(WeChatTv.getText())) {

            int servertype = Utils.getInstance().getSERVERTYPE(this);
            if (1 == servertype) {
                p.getJudgment_BindWechat(this);
            } else {
                com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(this, R.string.Not_currently_supported);
            }
            // CLOCK is set to 2 even when the type is not 1 and nothing was requested.
            // successuserJudgment_BindWeChatunbinding reads it to tell this row from the phone
            // row.
            CLOCK = 2;
        } else {
            showCleanDialogWechart();
        }
    }


    /**
     * FeiShu row click, acted on only for server type 2: the unbound label leads to FeiShuBind,
     * any other text to FeiShutvUnBind.
     */
    public void onClick_FlyBook(View view) {
        int servertype = Utils.getInstance().getSERVERTYPE(this);
        if (2 == servertype) {
            if (getResources().getString(R.string.person_Unbound).equals(FeiShutv.getText())) {
                FeiShuBind();
            } else {
                FeiShutvUnBind();
            }
        }
    }

    /**
     * DingDing row click, acted on only for server type 2. It chooses bind or unbind from the
     * label text the same way as the FeiShu row.
     */
    public void onClickDingDing(View view) {
        int servertype = Utils.getInstance().getSERVERTYPE(this);
        if (2 == servertype) {
            if (getResources().getString(R.string.person_Unbound).equals(dingdingtv.getText())) {
                dingdingBind();
            } else {
                dingdingUnBind();
            }
        }
    }

    /**
     * 点击钉钉绑定确认解绑
     */
    private void dingdingUnBind() {
        // DingDing unbind confirmation. It reuses UnFeiShuParam and p.setUnbindByType, with only
        // the type string "dingDing" telling it apart from the FeiShu unbind.
        CustomerDialog cleanDialog = new CustomerDialog(PorsenActivity.this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setCancelable(false);


        TextView name = (TextView) cleanDialog.findViewById(R.id.titlename);
        name.setText(R.string.person_Are_you_sure_to_unbind_dingding);

        Button ok_cl = (Button) cleanDialog.findViewById(R.id.ok);
        Button no_cl = (Button) cleanDialog.findViewById(R.id.no);
        ok_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UnFeiShuParam unFeiShuParam = new UnFeiShuParam();
                unFeiShuParam.setType("dingDing");
                p.setUnbindByType(unFeiShuParam, PorsenActivity.this);
                cleanDialog.dismiss();
            }
        });

        no_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
    }

    /**
     * 点击钉钉绑定确认绑定
     */
    private void dingdingBind() {
        // DingDing bind confirmation. It starts the DingDing authorization, and the outcome
        // arrives later as a LoginRsp event in onEvent.
        CustomerDialog cleanDialog = new CustomerDialog(PorsenActivity.this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setCancelable(false);


        TextView name = (TextView) cleanDialog.findViewById(R.id.titlename);
        name.setText(R.string.person_Confirm_to_bind_dingding);

        Button ok_cl = (Button) cleanDialog.findViewById(R.id.ok);
        Button no_cl = (Button) cleanDialog.findViewById(R.id.no);
        ok_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //从全局变量中取出钉钉值和服务器地址
                String appid = GlobalVars.getInstance().getDingDing_appid();
                String baseUrl = Utils.getInstance().getSaveBaseUrl(getApplicationContext());

                //判断是否取到钉钉值和地址，没取到使用默认参数
                DingDingLoginParam loginParam = null;
                // If either the app id held in GlobalVars or the saved base URL is empty, the
                // library's default login parameters are used instead of both values.
                if (StringUtils.isEmpty(appid) || StringUtils.isEmpty(baseUrl)) {
                    loginParam = DingDingUtils.createDefaultLoginParam();
                } else {
                    loginParam = DingDingUtils.createDefaultLoginParam(appid, baseUrl);
                }

                DingDingUtils.authLogin(getContext(), loginParam);

                cleanDialog.dismiss();
            }


        });

        no_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
    }

    /**
     * Enterprise WeChat row click, acted on only for server type 2. If the label shows unbound, it
     * needs APPID, AGENTID and SCHEMA, which onResume fills from the login configuration, and an
     * installed app. It then runs the login, sends the returned code to the bind endpoint and
     * marks the label bound. Otherwise it opens the unbind dialog.
     */
    public void onClick_Firm_Wechat(View view) {
        int servertype = Utils.getInstance().getSERVERTYPE(this);
        if (2 == servertype) {
            if (getResources().getString(R.string.person_Unbound).equals(firm_wechat_tv.getText())) {

                // The three static values stay empty until onResume's configuration request lists
                // enterprise WeChat. Clicking before then only shows the authorization-failed
                // toast.
                if (!StringUtils.isEmpty(APPID) && !StringUtils.isEmpty(AGENTID) && !StringUtils.isEmpty(SCHEMA)) {

                    if (!iwwapi.isWWAppInstalled()) {
                        com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(PorsenActivity.this,R.string.not_nstalledFirmWeChat);
                        return;
                    } else {
                        if (StringUtils.isEmpty(APPID) || StringUtils.isEmpty(AGENTID) || StringUtils.isEmpty(SCHEMA)) {
                            ToastUtils.showMessage(PorsenActivity.this,R.string.Enterprise_wechat_authorization_failed);
                            return;
                        } else {
                            // The login reports its result through the Cack callback. Only code
                            // "200" continues, with content.getData() used as the code sent to the
                            // server.
                            WechatEnsUtils.getInstance().WeChatEns_Login(PorsenActivity.this, iwwapi, APPID, AGENTID, SCHEMA, new Cack<GenerateKeyResult>() {
                                @Override
                                public void cack(GenerateKeyResult content) {

                                    if (content.getCode().equals("200")) {
                                        final String s = saveData.getString("userid", "");
                                        // The state sent to the server is the saved "userid"
                                        // preference in Base64 from Base64Encoder. The FeiShu and
                                        // DingDing paths use android.util.Base64 instead.
                                        String base64S = Base64Encoder.encode(s.getBytes());

                                        BindFirmWeChatShowParam bindFirmWeChatShowParam = new BindFirmWeChatShowParam();
                                        bindFirmWeChatShowParam.setCode(content.getData());
                                        bindFirmWeChatShowParam.setState(base64S);
                                        Resquest.getInstance().HttpReq1Controller(PorsenActivity.this, "/enclient/api/users/person/bindAppWeChatEns", "POST", bindFirmWeChatShowParam, new RequestCallBack() {
                                            @Override
                                            public void onFailure(Call call, IOException e) {
                                                ToastUtils.showMessage(PorsenActivity.this,R.string.Enterprise_wechat_authorization_failed);
                                            }

                                            @Override
                                            public void onResponse(Call call, Response response, String jsonBody) {
                                                Gson gson = new Gson();
                                                // Only an HTTP 200 reply is examined. Other statuses
                                                // leave the label unchanged and show nothing, while
                                                // a transport failure shows the authorization-failed
                                                // toast.
                                                if(response.code() == 200){
                                                    FirmWeChatBean firmWeChatBean = gson.fromJson(jsonBody, FirmWeChatBean.class);
                                                    if(firmWeChatBean.getCode().equals("200")){
                                                        firm_wechat_tv.setText(R.string.Binding);
                                                        com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(PorsenActivity.this,R.string.Binding_enterprise_wechat_successfully);
                                                    }else {
                                                        com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(PorsenActivity.this,firmWeChatBean.getMessages());
                                                    }

                                                }

                                            }
                                        });
                                    } else {
                                        ToastUtils.showMessage(PorsenActivity.this,R.string.Enterprise_wechat_authorization_failed);
                                    }

                                }
                            });
                        }
                    }

                } else {
                    ToastUtils.showMessage(PorsenActivity.this,R.string.Enterprise_wechat_authorization_failed);
                }
            } else {
                FirmWeChattvUnBind();
            }
        }
    }

    /**
     * 点击企业微信解绑
     */
    private void FirmWeChattvUnBind() {
        // Enterprise WeChat unbind confirmation. It sends an UnFirmWeChatParam of type
        // "weChatEns"; successUnbindFirmWechat updates the label and clears the stored value.
        CustomerDialog cleanDialog = new CustomerDialog(PorsenActivity.this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setCancelable(false);


        TextView name = (TextView) cleanDialog.findViewById(R.id.titlename);
        name.setText(R.string.Whether_to_unbind_enterprise_wechat);

        Button ok_cl = (Button) cleanDialog.findViewById(R.id.ok);
        Button no_cl = (Button) cleanDialog.findViewById(R.id.no);
        ok_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UnFirmWeChatParam unFirmWeChatParam = new UnFirmWeChatParam();
                unFirmWeChatParam.setType("weChatEns");
                p.getUnBindFirmWechat(unFirmWeChatParam, PorsenActivity.this);
                cleanDialog.dismiss();

            }
        });

        no_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
    }

    /**
     * 点击飞书解绑
     */
    private void FeiShutvUnBind() {
        // FeiShu unbind confirmation. It sends type "feishu" through p.setUnbindByType, and
        // successUnbindFeiShu resets the label.
        CustomerDialog cleanDialog = new CustomerDialog(PorsenActivity.this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setCancelable(false);


        TextView name = (TextView) cleanDialog.findViewById(R.id.titlename);
        name.setText(R.string.person_Are_you_sure_to_unbind_FeiBook);

        Button ok_cl = (Button) cleanDialog.findViewById(R.id.ok);
        Button no_cl = (Button) cleanDialog.findViewById(R.id.no);
        ok_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UnFeiShuParam unFeiShuParam = new UnFeiShuParam();
                unFeiShuParam.setType("feishu");
                p.setUnbindByType(unFeiShuParam, PorsenActivity.this);
                cleanDialog.dismiss();
            }
        });

        no_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
    }

    /**
     * 点击飞书确认绑定
     */
    public void FeiShuBind() {
        // FeiShu bind confirmation. It starts the FeiShu login and, when the login returns code
        // "200", sends the returned code with the Base64 user id as state to the bindQRCode
        // endpoint. Login results with other codes are dropped without any message.
        CustomerDialog cleanDialog = new CustomerDialog(PorsenActivity.this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setCancelable(false);


        TextView name = (TextView) cleanDialog.findViewById(R.id.titlename);
        name.setText(R.string.person_Confirm_to_bind_FeiBook);

        Button ok_cl = (Button) cleanDialog.findViewById(R.id.ok);
        Button no_cl = (Button) cleanDialog.findViewById(R.id.no);
        ok_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeishuUtils.getInstance().FeishuLogin(PorsenActivity.this,new Cack<GenerateKeyResult>() {
                    @Override
                    public void cack(GenerateKeyResult generateKeyResult) {

                        if (generateKeyResult.getCode().equals("200")){
                            final String s = saveData.getString("userid", "");
                            // Base64.DEFAULT output is placed in the query string exactly as
                            // produced. The code comes from generateKeyResult.getData() unchanged.
                            String b64s = android.util.Base64.encodeToString(s.getBytes(), android.util.Base64.DEFAULT);
                            HttpMethods.getInstance(PorsenActivity.this).flybooks(new Cack<FeiShuResult>() {
                                @Override
                                public void cack(FeiShuResult feiShuResult) {
                                    if (feiShuResult.getCode().equals("200")) {
                                        FeiShutv.setText(getString(R.string.Binding));
                                        com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(PorsenActivity.this, R.string.person_FeiShu_binding_Success);
                                    } else {
                                        com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(PorsenActivity.this, feiShuResult.getMessages());
                                    }

                                }
                            }, "api/users/person/bindQRCode?code=" + generateKeyResult.getData() + "&state=" + b64s);

                        }
                    }
                });

                // The dialog closes as soon as the login starts, without waiting for the callback.
                cleanDialog.dismiss();
            }
        });

        no_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
    }

    /**
     * Runs on every return to the screen. It lets LarkSSO read the launch intent, then for app
     * major version 3 and above fetches the login configuration. From that configuration it
     * decides which third-party rows handler_select shows and stores the enterprise WeChat app id,
     * agent id and schema.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LarkSSO.inst().parseIntent(this,this.getIntent());

        // One Message is shared by both request callbacks. Only one of them runs for a request, so
        // it is sent once.
        Message message = new Message();
        // list_select is emptied before the request so that stale entries from an earlier resume
        // cannot keep a row visible.
        list_select.clear();
        Control_Two.getInstance().getKey_Token(this, new CallBack<GenerateKey>() {
            @Override
            public void cack(GenerateKey generateKey) {
                if(generateKey.getCode().equalsIgnoreCase("200")){

                    String version = Utils.getInstance().getVersion_Code(PorsenActivity.this);
                    String[] split = version.split("[.]");
                    final int v0 = Integer.parseInt(split[0]);
                    final int v1 = Integer.parseInt(split[1]);
                    final int v2 = Integer.parseInt(split[2]);

                    // Versions below 3 send no request at all, so the three configurable rows keep
                    // whatever visibility they had.
                    if (v0 >= 3) {
                        Resquest.getInstance().HttpReq1Controller(PorsenActivity.this, "/enclient/api/users/custom/page/login/cfg/select", "POST", " ", new RequestCallBack() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // On a transport failure, "1" makes handler_select hide the
                                // FeiShu, DingDing and enterprise WeChat rows.
                                message.obj = "1";
                                handler_select.sendMessage(message);
                            }

                            @Override
                            public void onResponse(Call call, Response response, String jsonBody) {
                                Gson gson = new Gson();
                                List<String> selected = new ArrayList<>();
                                if (response.code() == 200){
                                    SelectAPPBean selectAPPBean = gson.fromJson(jsonBody, SelectAPPBean.class);
                                    // A reply with no data or no scanner code section returns
                                    // before any message is sent, so row visibility is left
                                    // unchanged.
                                    if (null ==selectAPPBean || null ==selectAPPBean.getData() ||  null ==selectAPPBean.getData().getScannerCodeType() ){
                                        return;
                                    }
                                      /*扫码登录选项*/
                                    SelectAPPBean.DataBean.ScannerCodeTypeBean scannerCodeType = selectAPPBean.getData().getScannerCodeType();

                                    if (scannerCodeType.isWechatFlag()){
                                        if((v0 !=3 && v1 > 1) ||
                                                (v0 == 3 && v1 ==1 && v2 >= 0)){

                                        }
                                    }
                                    // FeiShu needs version 3.1.2 or later. For example, 3.1.1
                                    // gives v0=3, v1=1, v2=1, which fails the v2 >= 2 test, and
                                    // 3.2.0 passes through v1 > 1.
                                    if (scannerCodeType.isFeiShuFlag()){
                                        if((v0 == 3 && v1 > 1) ||
                                                (v0 == 3 && v1 ==1 && v2 >= 2) || (v0 >= 4)){
                                            selected.add("feishu");
                                        }
                                    }

                                    // DingDing needs version 3.1.1 or later. Version 3.1.1 passes
                                    // here through v2 >= 1, while the FeiShu test above rejects
                                    // it.
                                    if (scannerCodeType.isDingDingFlag()){
                                        if ( (v0 == 3 && v1 > 1) ||
                                                (v0 == 3 && v1 ==1 && v2 >= 1) || (v0 >= 4)){
                                            selected.add("dingding");
                                        }
                                    }

                                    // Enterprise WeChat is listed only when the schema is non-null
                                    // and the app id, agent id and schema all give non-empty
                                    // strings. Objects.toString turns a null id into "" so that it
                                    // fails the test.
                                    if (scannerCodeType.isWeChatEnsEnable()){
                                        if (null != scannerCodeType.getWeChatEnsSchema()
                                                && !StringUtils.isEmpty(Objects.toString(scannerCodeType.getWeChatEnsAppId(), ""))
                                                && !StringUtils.isEmpty(Objects.toString(scannerCodeType.getWeChatEnsAgentId(), ""))
                                                && !StringUtils.isEmpty(String.valueOf(scannerCodeType.getWeChatEnsSchema()))){
                                            selected.add("wechatens");
                                            // The values are kept in static fields, which outlive
                                            // this activity instance, and are copied to GlobalVars
                                            // for use elsewhere.
                                            APPID = String.valueOf(scannerCodeType.getWeChatEnsAppId());
                                            AGENTID = String.valueOf(scannerCodeType.getWeChatEnsAgentId());
                                            SCHEMA = String.valueOf(scannerCodeType.getWeChatEnsSchema());
                                            GlobalVars.getInstance().setWechatens_appid(APPID);
                                            GlobalVars.getInstance().setWechatens_agentid(AGENTID);
                                            GlobalVars.getInstance().setWechatens_schema(SCHEMA);
                                        }
                                    }

                                }

                                // Both the list swap and the later handler_select message are
                                // queued on the main thread in this order. handler_select
                                // therefore reads the new list, and list_select is only ever
                                // changed on the main thread.
                                runOnUiThread(() -> {
                                    list_select.clear();
                                    list_select.addAll(selected);
                                });
                                message.obj = "0";
                                handler_select.sendMessage(message);
                            }

                        });
                    }
                }
            }
        });
    }

    /**
     * Feature keys ("feishu", "dingding", "wechatens") allowed by the last configuration reply. It
     * is replaced as a whole on the main thread in onResume.
     */
    List<String> list_select = new ArrayList<>();
    /**
     * Applies the configuration result to row visibility: "1" hides all three configurable rows,
     * and "0" shows each row whose key is in list_select. An empty list hides all three.
     */
    Handler handler_select = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                String result = String.valueOf(msg.obj);
                if (result.equals("1")){
                    FeiShuKuang.setVisibility(View.GONE);
                    dingdingLinear.setVisibility(View.GONE);
                    firm_WeChat_rv.setVisibility(View.GONE);
                } else if(result.equals("0")){
                    //判断云服务配置页面要显示的功能模块
                    if(list_select.size() > 0){
                        if (list_select.contains("feishu")){
                            FeiShuKuang.setVisibility(View.VISIBLE);
                        }else {
                            FeiShuKuang.setVisibility(View.GONE);
                        }

                        if (list_select.contains("wechatens")){
                            firm_WeChat_rv.setVisibility(View.VISIBLE);
                        }else {
                            firm_WeChat_rv.setVisibility(View.GONE);
                        }

                        if (list_select.contains("dingding")){
                            dingdingLinear.setVisibility(View.VISIBLE);
                        }else {
                            dingdingLinear.setVisibility(View.GONE);
                        }
                    }else {
                        FeiShuKuang.setVisibility(View.GONE);
                        dingdingLinear.setVisibility(View.GONE);
                        firm_WeChat_rv.setVisibility(View.GONE);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    };


    /**
     * A FeiShu login reply may arrive as a new intent to this running activity, so it is handed to
     * LarkSSO here as well as in onResume and onActivityResult.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LarkSSO.inst().parseIntent(this,intent);
    }


    /**
     * Registers the name, email and phone receivers and fills any empty label with the unbound
     * text. Click handlers treat exactly that text as "not bound", so a label left empty would
     * match neither the bind nor the unbind branch.
     */
    @Override
    protected void initdata() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("fragment_home_left");
        mReceiver = new LocalReceiver();
        BroadCastManager.getInstance().registerReceiver((Activity) this, mReceiver, intentFilter);

        IntentFilter intentFilterEmail = new IntentFilter();
        intentFilterEmail.addAction("MailBox");
        mEmailReceiver = new EmailLocalReceiver();
        BroadCastManager.getInstance().registerReceiver((Activity) PorsenActivity.this, mEmailReceiver, intentFilterEmail);

        IntentFilter intentFilterPhone = new IntentFilter();
        intentFilterPhone.addAction("Phone");
        localReceiverPhone = new LocalReceiverPhone();
        BroadCastManager.getInstance().registerReceiver((Activity) PorsenActivity.this, localReceiverPhone, intentFilterPhone);


        if (phoneTv.getText().toString().isEmpty()) {
            phoneTv.setText(getString(R.string.person_Unbound));
        }
        if (eamilTv.getText().toString().isEmpty()) {
            eamilTv.setText(getString(R.string.person_Unbound));
        }
        if (WeChatTv.getText().toString().isEmpty()) {
            WeChatTv.setText(getString(R.string.person_Unbound));
        }
        if (FeiShutv.getText().toString().isEmpty()) {
            FeiShutv.setText(getString(R.string.person_Unbound));
        }

        if (dingdingtv.getText().toString().isEmpty()) {
            dingdingtv.setText(getString(R.string.person_Unbound));
        }

        if (firm_wechat_tv.getText().toString().isEmpty()) {
            firm_wechat_tv.setText(getString(R.string.person_Unbound));
        }


    }

    /**
     * 个人中心邮箱解绑
     */
    private void showCleanDialogEmail() {
        // Email unbind confirmation. Server type 1 sends the user id and saved email and then
        // clears them locally; type 2 sends an UnPhoneParamTwo of type "email". Both reset the
        // label and the email value in GlobalVars at once, without waiting for the reply.
        CustomerDialog cleanDialog = new CustomerDialog(PorsenActivity.this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setCancelable(false);


        TextView name = (TextView) cleanDialog.findViewById(R.id.titlename);
        name.setText(R.string.Whether_to_Unbind_mailbox);

        Button ok_cl = (Button) cleanDialog.findViewById(R.id.ok);

        Button no_cl = (Button) cleanDialog.findViewById(R.id.no);
        ok_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int servertype = Utils.getInstance().getSERVERTYPE(PorsenActivity.this);
                if (1 == servertype) {


                    // The parameter reads the saved "email" value before it is cleared below.
                    // Changing that order would send an empty email.
                    MailBoxParam mailBoxParam = new MailBoxParam();
                    mailBoxParam.setId(enAPPUtils.getCoreData(PorsenActivity.this).getUser_Id());
                    mailBoxParam.setEmail(saveData.getString("email", ""));
                    p.setUnEmail_Code(mailBoxParam, PorsenActivity.this);

                    saveData.edit().putString("email", "").commit();
                    eamilTv.setText(getString(R.string.person_Unbound));

                    cleanDialog.dismiss();

                    GlobalVars.getInstance().setMox("");

                } else if (2 == servertype) {

                    UnPhoneParamTwo unPhoneParam = new UnPhoneParamTwo();
                    unPhoneParam.setType("email");
                    p.setUnbindEmail(unPhoneParam, PorsenActivity.this);
                    eamilTv.setText(getString(R.string.person_Unbound));

                    GlobalVars.getInstance().setMox("");

                    cleanDialog.dismiss();

                }


            }
        });

        no_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
    }

    /**
     * Phone unbind result carried as PhoneBean; the overload below handles the UnPhoneBean form
     * the same way. Code "200" shows success and resets the label, and any other code shows the
     * server message.
     */
    @Override
    public void successUnMobile_Code(PhoneBean bean) {
        if ("200".equals(bean.getCode())) {
            Toast.makeText(PorsenActivity.this, R.string.Unbind_the_phone_number_successfully, Toast.LENGTH_SHORT).show();
            phoneTv.setText(R.string.person_Unbound);
        } else {
            Toast.makeText(PorsenActivity.this, bean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successUnMobile_Code(UnPhoneBean bean) {
        if ("200".equals(bean.getCode())) {
            Toast.makeText(PorsenActivity.this, R.string.Unbind_the_phone_number_successfully, Toast.LENGTH_SHORT).show();
            phoneTv.setText(R.string.person_Unbound);
        } else {
            Toast.makeText(PorsenActivity.this, bean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 个人中心手机号解绑弹出框
     */
    private void showCleanDialogPhone() {
        // Phone unbind confirmation. Server type 1 clears the saved "Mobile" value and sends the
        // user id; type 2 sends type "phone". Both reset the label and the phone value in
        // GlobalVars before any reply.
        CustomerDialog cleanDialog = new CustomerDialog(PorsenActivity.this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        cleanDialog.setCancelable(false);


        TextView name = (TextView) cleanDialog.findViewById(R.id.titlename);
        name.setText(R.string.Whether_to_bind_mobile_phone_number);

        Button ok_cl = (Button) cleanDialog.findViewById(R.id.ok);

        Button no_cl = (Button) cleanDialog.findViewById(R.id.no);
        ok_cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int servertype = Utils.getInstance().getSERVERTYPE(PorsenActivity.this);
                if (1 == servertype) {

                    saveData.edit().putString("Mobile", "").commit();


                    UnPhoneParam unPhoneParam = new UnPhoneParam();
                    unPhoneParam.setId(enAPPUtils.getCoreData(PorsenActivity.this).getUser_Id());
                    p.setUnbindMobile(unPhoneParam, PorsenActivity.this);
                    phoneTv.setText(getString(R.string.person_Unbound));

                    GlobalVars.getInstance().setSj("");

                    cleanDialog.dismiss();

                } else if (2 == servertype) {

                    UnPhoneParamTwo unPhoneParamTwo = new UnPhoneParamTwo();
                    unPhoneParamTwo.setType("phone");
                    p.setUnbindPhone(unPhoneParamTwo, PorsenActivity.this);
                    phoneTv.setText(getString(R.string.person_Unbound));
                    GlobalVars.getInstance().setSj("");

                    cleanDialog.dismiss();
                }
            }
        });

        no_cl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                cleanDialog.dismiss();

            }
        });
    }


    /**
     * Email unbind result for the MailboxBean form; successUnbindEmail_CodeTwo handles the
     * UnPhoneBean form the same way.
     */
    @Override
    public void successUnbindEmail_Code(MailboxBean bean) {
        if ("200".equals(bean.getCode())) {
            Toast.makeText(PorsenActivity.this, R.string.Unbind_the_mailbox_successfully, Toast.LENGTH_SHORT).show();
            eamilTv.setText(R.string.person_Unbound);
        } else {
            Toast.makeText(PorsenActivity.this, bean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successUnbindEmail_CodeTwo(UnPhoneBean bean) {
        if ("200".equals(bean.getCode())) {
            Toast.makeText(PorsenActivity.this, R.string.Unbind_the_mailbox_successfully, Toast.LENGTH_SHORT).show();
            eamilTv.setText(R.string.person_Unbound);
        } else {
            Toast.makeText(PorsenActivity.this, bean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On code "200" the FeiShu label is reset, and the "feishucode" key in jzMM is passed to
     * EditSPUtils.search with an empty value.
     */
    @Override
    public void successUnbindFeiShu(UnPhoneBean bean) {
        if ("200".equals(bean.getCode())) {
            Toast.makeText(PorsenActivity.this, R.string.Unbind_the_feishu_successfully, Toast.LENGTH_SHORT).show();
            FeiShutv.setText(R.string.person_Unbound);
            EditSPUtils.getInstance().search(jzMM, "feishucode", "");
        } else {
            Toast.makeText(PorsenActivity.this, bean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same pattern as the FeiShu result, with the "dingding" key in jzMM.
     */
    @Override
    public void successUnbindDingding(UnPhoneBean bean) {
        if ("200".equals(bean.getCode())) {
            Toast.makeText(PorsenActivity.this, R.string.Unbind_the_dingding_successfully, Toast.LENGTH_SHORT).show();
            dingdingtv.setText(R.string.person_Unbound);
            EditSPUtils.getInstance().search(jzMM, "dingding", "");
        } else {
            Toast.makeText(PorsenActivity.this, bean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successUnbindFirmWechat(UnPhoneBean bean) {
        if ("200".equals(bean.getCode())) {
            Toast.makeText(PorsenActivity.this, R.string.Enterprise_wechat_untying_success, Toast.LENGTH_SHORT).show();
            firm_wechat_tv.setText(R.string.person_Unbound);
            EditSPUtils.getInstance().search(jzMM, "wechatens", "");
        } else {
            Toast.makeText(PorsenActivity.this, bean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * DingDing bind result. Only code "200" marks the label as bound; other codes show the
     * server's message.
     */
    @Override
    public void successBindDingDing(DingDingResult bean) {
        if (bean.getCode().equals("200")) {
            dingdingtv.setText(R.string.Binding);
            Toast.makeText(PorsenActivity.this,getString(R.string.Enterprise_DingDing) + getString(R.string.Bind) + getString(R.string.success),Toast.LENGTH_SHORT).show();
        } else {
            com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(PorsenActivity.this, bean.getMessages());
        }
    }

    @Override
    public void successUnBindDingDing(UnPhoneBean bean) {
        if ("200".equals(bean.getCode())) {
            dingdingtv.setText(R.string.person_Unbound);
            EditSPUtils.getInstance().search(jzMM, "dingding", "");
        } else {
            Toast.makeText(PorsenActivity.this, bean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * First step of the WeChat bind chain, after LocalReceiverr passes the code to p.getWxcode.
     * The refresh token from this reply is handed to p.getrefresh_token.
     */
    @Override
    public void successgetWxCode(WxCodeBean wxCodeBean) {

        String refresh_token = wxCodeBean.getRefresh_token();
        p.getrefresh_token(refresh_token,PorsenActivity.this);
    }

    /**
     * Stores openid and access_token before calling p.getauth, because successgetauth needs both
     * again for the user-info request.
     */
    @Override
    public void successgetrefresh_token(Fresh_tokenBean bean) {
        openid = bean.getOpenid();
        access_token = bean.getAccess_token();
        p.getauth(openid,access_token,PorsenActivity.this);
    }

    /**
     * Continues only when errmsg equals "ok"; any other value is shown as a toast and the chain
     * stops.
     */
    @Override
    public void successgetauth(AuthBean bean) {
        if ("ok".equals(bean.getErrmsg())){
            p.userinfo(openid,access_token,PorsenActivity.this);
        }else {
            Toast.makeText(PorsenActivity.this,bean.getErrmsg(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Last step of the chain: copies the returned profile fields into AuthParm and submits them
     * through p.getWeChatbinding. successuserWeChatbinding receives the result.
     */
    @Override
    public void successuserinfo(InfoBean bean) {

        nickname = bean.getNickname();
        AuthParm authParm = new AuthParm();
        authParm.setNickname(bean.getNickname());
        authParm.setCity(bean.getCity());
        authParm.setCountry(bean.getCountry());
        authParm.setHeadimgurl(bean.getHeadimgurl());
        authParm.setOpenid(bean.getOpenid());
        authParm.setProvince(bean.getProvince());
        authParm.setSex(bean.getSex());
        authParm.setUnionid(bean.getUnionid());
        p.getWeChatbinding(authParm,PorsenActivity.this);

    }

    /**
     * WeChat unbind result (the URL-path form). It sends an operation log entry before looking at
     * the result, so both success and failure are logged.
     */
    @Override
    public void successuserWeChatunbinding(WeChatBean bean) {

        PrintUserLogParam printUserLogParam = new PrintUserLogParam();
        printUserLogParam.setCode(bean.getCode());
        printUserLogParam.setInfo(bean.getMessages());
        printUserLogParam.setModuleCode("200300");
        printUserLogParam.setModuleName("个人中心");
        printUserLogParam.setOperation("解绑微信");
        printUserLogParam.setUsername(enAPPUtils.getCoreData(this).getUser_Name());
        // The log call's callback is empty: the log result never affects the screen.
        HttpMethods.getInstance(this).getPrintUserLog(printUserLogParam, new Cack<PrintUserLogBean>() {
            @Override
            public void cack(PrintUserLogBean printUserLogBean) {

            }
        });


        // The label ends up unbound in both branches; only the toast text differs.
        if ("200".equals(bean.getCode())) {
            com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(PorsenActivity.this, R.string.person_WeChat_Untiebinding_Success);
            WeChatTv.setText(R.string.person_Unbound);
        } else {
            WeChatTv.setText(getString(R.string.person_Unbound));
            Toast.makeText(PorsenActivity.this, bean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successuserWeChatunbind(WeChatBean bean) {
        if (bean.getCode().equals("200")) {
            com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(PorsenActivity.this, R.string.person_WeChat_Untiebinding_Success);
            com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(PorsenActivity.this, bean.getMessages());
        } else {
            com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(PorsenActivity.this, bean.getMessages());
        }

    }

    /**
     * WeChat bind result. It logs the operation and, on code "200", reloads the user record so the
     * label shows the WeChat nickname from successUserId. On failure it resets the label to
     * unbound.
     */
    @Override
    public void successuserWeChatbinding(WeChatbindingBean bean) {
        PrintUserLogParam printUserLogParam = new PrintUserLogParam();
        printUserLogParam.setCode(bean.getCode());
        printUserLogParam.setInfo(bean.getMessages());
        printUserLogParam.setModuleCode("200300");
        printUserLogParam.setModuleName("个人中心");
        printUserLogParam.setOperation("绑定微信");
        printUserLogParam.setUsername(enAPPUtils.getCoreData(this).getUser_Name());
        HttpMethods.getInstance(this).getPrintUserLog(printUserLogParam, new Cack<PrintUserLogBean>() {
            @Override
            public void cack(PrintUserLogBean printUserLogBean) {

            }
        });

        if ("200".equals(bean.getCode())) {
            com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(PorsenActivity.this, R.string.person_WeChat_binding_Success);

            p.setUserIdManager("api/client/user/findByUserId/" + enAPPUtils.getCoreData(this).getUser_Id(), this);
            wxdl.edit().putString("name", "0").commit();


        } else {
            WeChatTv.setText(R.string.person_Unbound);
            com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(PorsenActivity.this, bean.getMessages());
        }
    }


    /**
     * Email row click. Both server types act the same: the unbound label opens
     * MailboxbindingActivity, and any other non-empty label opens the unbind dialog.
     */
    public void email_dj(View view) {
        int servertype = Utils.getInstance().getSERVERTYPE(this);
        if (1 == servertype) {
            if (eamilTv.getText().toString().equals(getResources().getString(R.string.person_Unbound))) {
                enAPPUtils.startActivity(PorsenActivity.this, MailboxbindingActivity.class);
            } else if (!(eamilTv.getText().toString().isEmpty())) {
                if (!(getResources().getString(R.string.person_Unbound)).equals(eamilTv.getText().toString())) {
                    showCleanDialogEmail();
                }
            }
        } else if (2 == servertype) {
            if (eamilTv.getText().toString().equals(getResources().getString(R.string.person_Unbound))) {
                enAPPUtils.startActivity(PorsenActivity.this, MailboxbindingActivity.class);
            } else if (!(eamilTv.getText().toString().isEmpty())) {
                if (!(getResources().getString(R.string.person_Unbound)).equals(eamilTv.getText().toString())) {
                    showCleanDialogEmail();
                }
            }
        }

    }

    /**
     * Phone row click. Server type 1 first asks p.getJudgment_BindWechat with CLOCK=1, and
     * PhonebindingActivity opens only if SMS is enabled. Type 2 opens the binding screen directly.
     * A bound label opens the unbind dialog for either type.
     */
    public void phone_dj(View view) {
        int servertype = Utils.getInstance().getSERVERTYPE(this);
        if (1 == servertype) {
            if (phoneTv.getText().toString().equals(getResources().getString(R.string.person_Unbound))) {
                p.getJudgment_BindWechat(this);
                CLOCK = 1;
            } else if (!(phoneTv.getText().toString().isEmpty())) {
                if (!(getResources().getString(R.string.person_Unbound)).equals(phoneTv.getText().toString())) {
                    showCleanDialogPhone();
                }
            }
        } else if (2 == servertype) {
            if (phoneTv.getText().toString().equals(getResources().getString(R.string.person_Unbound))) {
                enAPPUtils.startActivity(PorsenActivity.this, PhonebindingActivity.class);
            } else if (!(phoneTv.getText().toString().isEmpty())) {
                if (!(getResources().getString(R.string.person_Unbound)).equals(phoneTv.getText().toString())) {
                    showCleanDialogPhone();
                }
            }
        }
    }


    @Override
    protected PersonPresenter setPresenter() {
        return new PersonPresenter();
    }

    /**
     * Releases what initView and initdata set up: the enterprise WeChat API, all five local
     * receivers and the view bindings. It also unregisters this activity from EventBus.
     */
    @Override
    protected void onsonDestory() {
        iwwapi.unregisterApp();
        BroadCastManager.getInstance().unregisterReceiver((Activity) this, mEmailReceiver);
        BroadCastManager.getInstance().unregisterReceiver((Activity) this, localReceiverPhone);
        BroadCastManager.getInstance().unregisterReceiver((Activity) this, mRefreshReceiver);
        BroadCastManager.getInstance().unregisterReceiver((Activity) this, mReceiver);
        BroadCastManager.getInstance().unregisterReceiver((Activity) this, mReceiverr);
        bind.unbind();
        //解除注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * 钉钉扫码登录回调
     * <p>
     * 在subscriber中，对LoginRsp 绑定登录回调
     *
     * @param loginRsp 登录结果
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(LoginRsp loginRsp) {
        // DingDing authorization reply posted through EventBus and delivered on a background
        // thread. The bind request goes out only when both the auth code and the state are
        // non-empty; otherwise the error is only logged.
        if (loginRsp == null) return;
        String authCode = loginRsp.getAuthCode();
        String loginRspState = loginRsp.getState();
        if (!TextUtils.isEmpty(authCode) && !TextUtils.isEmpty(loginRspState)) {
            Log.v("DingDing", "authCode---" + authCode + "---loginRspState---" + loginRspState);
            //============================开始绑定===========================
            final String s = saveData.getString("userid", "");
            // The state sent with the DingDing bind is the saved "userid" in Base64.DEFAULT form,
            // the same encoding used by the FeiShu bind.
            String b64s = android.util.Base64.encodeToString(s.getBytes(), android.util.Base64.DEFAULT);
            BindDingDingParam param = new BindDingDingParam();
            param.setIsOAuth("true");
            param.setState(b64s);
            param.setCode(authCode);
            p.getPersondingdingBind(param, getContext());

        } else {
            Log.v("DingDing", "authCode---" + authCode + "---loginRspState---" + loginRspState + "---error---" + loginRsp.getError());
        }

    }

    /**
     * A reply with code "200" closes the screen; any other code keeps it open and shows the
     * message.
     */
    @Override
    public void successPerson(PersonBean personBean) {
        Log.e("personBeangetMessages", "successPerson: " + personBean.getMessages());
        if (personBean.getCode().equals("200")) {
            finish();
        } else {
            Toast.makeText(this, personBean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void successPersonal(PersonalBean personalBean) {
        Log.i("successPersonal", "successPersonal: " + personalBean.toString());
    }

    /**
     * Fills the labels from the user record only when messages equal "OK". Each empty field leaves
     * its label as it was, except WeChat, which falls back to the unbound text.
     */
    @Override
    public void successUserId(UserIdmanagerBean userIdmanagerBean) {
        if ("OK".equals(userIdmanagerBean.getMessages())) {
            String email = userIdmanagerBean.getData().getEmail();
            if (!StringUtils.isEmpty(email)) {
                eamilTv.setText(email);
            }

            String mobile = userIdmanagerBean.getData().getMobile();
            if (!StringUtils.isEmpty(mobile)) {
                phoneTv.setText(mobile);
            }

            String name = userIdmanagerBean.getData().getName();
            if (!StringUtils.isEmpty(name)) {
                nameTv.setText(name);
                // The name is also copied to GlobalVars, which dj sets again before opening
                // UpdateNameActivity.
                GlobalVars.getInstance().setUpdateName(name);
            }

            String username = userIdmanagerBean.getData().getUsername();
            if (!StringUtils.isEmpty(username)) {
                zhTv.setText(username);
            }


            String weChatNickName = userIdmanagerBean.getData().getWeChatNickName();
            if (!StringUtils.isEmpty(weChatNickName)) {
                WeChatTv.setText(weChatNickName);

            } else if (StringUtils.isEmpty(weChatNickName)) {
                WeChatTv.setText(R.string.person_Unbound);
            }
        }

    }
    /**
     * The back key finishes the activity directly and reports the event as handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Puts the trimmed current name in GlobalVars before starting UpdateNameActivity. A later
     * change arrives through the "fragment_home_left" broadcast handled by LocalReceiver.
     */
    public void dj(View view) {
        Intent intent = new Intent(PorsenActivity.this, UpdateNameActivity.class);
        GlobalVars.getInstance().setUpdateName(nameTv.getText().toString().trim());
        startActivity(intent);
    }

    /**
     * Passes the account label and its caption to enAPPUtils.copy_text.
     */
    public void zh_dj(View view) {
        enAPPUtils.copy_text(PorsenActivity.this, zhTv, getResources().getString(R.string.person_account));
    }

    /**
     * Records which row asked for the binding check: 1 for phone, 2 for WeChat, 0 before any
     * request. successuserJudgment_BindWeChatunbinding ignores any other value.
     */
    int CLOCK = 0;

    /**
     * Binding switch result: for CLOCK 1, an SMS-enabled server opens PhonebindingActivity; for
     * CLOCK 2, a WeChat-enabled server opens the bind dialog. Disabled features show a toast, and
     * a non-"200" code shows the server message.
     */
    @Override
    public void successuserJudgment_BindWeChatunbinding(BindBean bean) {
        if (bean.getCode().equals("200")) {
            boolean wechat = bean.getData().isWechat();
            switch (CLOCK) {
                case 1:
                    if (!bean.getData().isSms()) {
                        com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(PorsenActivity.this, R.string.person_Mobile_phone_number_binding_function_is_not_enabled_yet);
                    } else {
                        enAPPUtils.startActivity(PorsenActivity.this, PhonebindingActivity.class);
                    }
                    break;
                case 2:
                    if (!bean.getData().isWechat()) {
                        com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(PorsenActivity.this, R.string.person_WeChat_binding_function_is_not_enabled_yet);
                    } else {
                        showCleanDialogWx();
                    }
                    break;
            }

        } else {
            com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(PorsenActivity.this, "" + bean.getMessages());
        }
    }

    /**
     * Gives the inner callbacks this activity as a Context.
     */
    private Context getContext(){
        return PorsenActivity.this;
    }

    @Override
    public void successUpdateHead(UpdateHeadBean bean) {
    }
    /**
     * Layout used for this screen.
     */
    @Override
    protected int initLayout() {
        return R.layout.activity_porsen;
    }

    /**
     * Preferences file "as", opened in initView. The unbind callbacks clear third-party keys in
     * it.
     */
    private SharedPreferences jzMM;

    private LocalReceiver mReceiver;

    /**
     * Handles the "fragment_home_left" broadcast by showing the "name" extra as the display name.
     */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String stringExtra = intent.getStringExtra("name");
            nameTv.setText(stringExtra);
        }
    }

    private LocalReceiverPhone localReceiverPhone;

    /**
     * Handles the "Phone" broadcast by masking the number as the first three characters, four
     * asterisks and everything from index 7. For example, "12345678901" shows as "123****8901".
     * Extras shorter than seven characters make substring throw.
     */
    class LocalReceiverPhone extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String stringExtra = intent.getStringExtra("phone");
            Log.e("Phone", "onReceive: g" + stringExtra);
            String substr = stringExtra.substring(0, 3);
            String substr_h = stringExtra.substring(7, stringExtra.length());
            String s = substr + "****" + substr_h;
            phoneTv.setText(s);
        }
    }

    private EmailLocalReceiver mEmailReceiver;

    /**
     * Handles the "MailBox" broadcast by showing the address as its first character, a run of
     * asterisks and the domain part. The extra must contain "@" with text after it.
     */
    class EmailLocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String stringextra = intent.getStringExtra("Mailname");
            Log.e("MailBox", "onReceive: " + stringextra);

            String substr = stringextra.substring(0, 1);
            String[] split = stringextra.split("@");
            String s = split[1];
            // The asterisk count is the length minus the first character minus "@domain". For
            // example, "abcde@host" has length 10, so 10 - 1 - 5 = 4 and shows "a****@host".
            // Counts from 2 to 7 give that many asterisks; any other count keeps the default four.
            int lengh = stringextra.length() - substr.length() - (s.length() + 1);

            String mox = "****";
            if (lengh == 2) {
                mox = "**";
            } else if (lengh == 3) {
                mox = "***";
            } else if (lengh == 4) {
                mox = "****";
            } else if (lengh == 5) {
                mox = "*****";
            } else if (lengh == 6) {
                mox = "******";
            } else if (lengh == 7) {
                mox = "*******";
            }

            eamilTv.setText(substr + mox + "@" + s);

        }
    }


    private RefreshAlLocalReceiver mRefreshReceiver;

    /**
     * Reloads the profile when a "RefreshAll" broadcast has Refresh equal to "true". Type 1 looks
     * up the user by id, type 2 calls getpersonal through a ProgressSubscriber, and any other type
     * does nothing.
     */
    class RefreshAlLocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String refresh = intent.getStringExtra("Refresh");
            if (!StringUtils.isEmpty(refresh)) {
                if (refresh.equals("true")) {

                    int servertype = Utils.getInstance().getSERVERTYPE(PorsenActivity.this);
                    if (1 == servertype) {
                        p.setUserIdManager("api/client/user/findByUserId/" + enAPPUtils.getCoreData(PorsenActivity.this).getUser_Id(), PorsenActivity.this);
                    } else if (2 == servertype) {
                        p.getpersonal(PorsenActivity.this, new ProgressSubscriber<PersonalBean>(getpersonal, R.string.loading, PorsenActivity.this));
                    }


                }
            }
        }
    }


    private LocalReceiverr mReceiverr;

    /**
     * Takes the WeChat authorization code from the "WeBindcode" broadcast and starts the chain
     * that ends in successuserWeChatbinding.
     */
    class LocalReceiverr extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            wxcode = intent.getStringExtra("WeBindcode");
            p.getWxcode(wxcode,PorsenActivity.this);
        }
    }


    /**
     * Server type 2 profile result: sets the avatar, labels and name from the data when code is
     * "200". FeiShu, DingDing and enterprise WeChat labels only switch to the bound text; the
     * returned values are not shown.
     */
    SubscriberOnNextListener getpersonal = new SubscriberOnNextListener<PersonalBean>() {
        @Override
        public void onNext(PersonalBean bean) {
            if (bean.getCode().equals("200")) {

                // profilePath is appended to base + "/enclient/files" in the same way handler
                // builds the URL after an upload.
                Object profilePath = bean.getData().getProfilePath();
                Glide.with(PorsenActivity.this)
                        .load(Utils.getInstance().getSaveBaseUrl(PorsenActivity.this) + "/enclient/files" + profilePath)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))

                        .into(avtar_iv);


                String email = bean.getData().getEmail();
                if (!StringUtils.isEmpty(email)) {
                    eamilTv.setText(email);
                }

                String mobile = bean.getData().getMobile();
                if (!StringUtils.isEmpty(mobile)) {
                    phoneTv.setText(mobile);
                }


                String weChat = bean.getData().getWeChat();
                if (!StringUtils.isEmpty(weChat)) {
                    WeChatTv.setText(weChat);
                }


                String feishu = bean.getData().getFeishu();
                if (!StringUtils.isEmpty(feishu)) {
                    FeiShutv.setText(R.string.Binding);
                }

                String dingding = bean.getData().getDingDing();
                if(!StringUtils.isEmpty(dingding)){
                    dingdingtv.setText(R.string.Binding);
                }

                /*绑定企业微信显示*/
                String weChatEns = bean.getData().getWeChatEns();
                if(!StringUtils.isEmpty(weChatEns)){
                    firm_wechat_tv.setText(R.string.Binding);
                }


                String name = bean.getData().getName();
                if (!StringUtils.isEmpty(name)) {
                    nameTv.setText(name);
                    GlobalVars.getInstance().setUpdateName(name);
                }


                String username = bean.getData().getUsername();
                if (!StringUtils.isEmpty(username)) {
                    zhTv.setText(username);
                }

                // A localFlag of 1 disables all six binding rows and 0 enables them. Any other
                // value leaves their enabled state unchanged.
                if (bean.getData().getLocalFlag() == 1){
                    phoneLinear.setEnabled(false);
                    emailLinear.setEnabled(false);
                    wechatlinear.setEnabled(false);
                    FeiShuKuang.setEnabled(false);
                    firm_WeChat_rv.setEnabled(false);
                    dingdingLinear.setEnabled(false);
                }else if (bean.getData().getLocalFlag() == 0){
                    phoneLinear.setEnabled(true);
                    emailLinear.setEnabled(true);
                    wechatlinear.setEnabled(true);
                    FeiShuKuang.setEnabled(true);
                    firm_WeChat_rv.setEnabled(true);
                    dingdingLinear.setEnabled(true);
                }
            }
        }

        @Override
        public void onResComplete() {

        }
    };

    /**
     * Enterprise WeChat app id, agent id and schema, filled by onResume from the login
     * configuration. Being static, they are shared by all instances and persist after this
     * activity is destroyed.
     */
    private static  String APPID = "";
    private static  String AGENTID = "";
    private static  String SCHEMA = "";

    SubscriberOnNextListener keyThree = new SubscriberOnNextListener<GenerateKeyResultTwo>() {
        @Override
        public void onNext(GenerateKeyResultTwo generateKeyResultTwo) {

        }

        @Override
        public void onResComplete() {

        }
    };


}
