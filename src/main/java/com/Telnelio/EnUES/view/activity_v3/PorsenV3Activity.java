/*
 * Runs a profile screen that shows the signed-in user's details and the bind state of phone,
 * email, WeChat, enterprise WeChat, Feishu and DingDing, with behavior split by the server type
 * that Utils reports (1 or 2). initView binds the views with ButterKnife, wires the avatar picker
 * and registers two local receivers, and initdata registers three more and fills empty status
 * labels with the unbound text. Each row handler compares its label with that unbound string to
 * choose between bind and unbind, shows a confirmation dialog and calls the presenter p. The
 * presenter's results return through the IHomeView.setpPerson callbacks, which rewrite the labels.
 * For server type 2, onResume reloads the profile and the server config that decides which
 * third-party rows appear; for type 1, the profile is loaded by user id. Avatar uploads go
 * straight through OkHttp and return to the main thread through a Handler.
 */
package com.Telnelio.EnUES.view.activity_v3;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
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
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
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
import com.Telnelio.EnUES.model.bean.PersonalLoginBean;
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
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.utils.BroadCastManager;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.model.utils.EditSPUtils;
import com.Telnelio.EnUES.model.utils.EncryptUtil.Base64Encoder;
import com.Telnelio.EnUES.presenter.PersonPresenter;
import com.Telnelio.EnUES.view.LoadingDialog;
import com.Telnelio.EnUES.view.activity.BaseActivityWithoutPing;
import com.Telnelio.EnUES.view.activity.MailboxbindingActivity;
import com.Telnelio.EnUES.view.activity.PhonebindingActivity;
import com.Telnelio.EnUES.view.activity.UpdateNameActivity;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.api.CallBack;
import com.Telnelio.TunnelSdk.api.RequestCallBack;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.GenerateKey;
import com.Telnelio.TunnelSdk.utils.SSLSocketClient;
import com.Telnelio.TunnelSdk.utils.tool.Control.control_Two.Control_Two;
import com.Telnelio.TunnelSdk.utils.tool.Resquest;
import com.Telnelio.TunnelSdk.utils.tool.SendSpa;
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
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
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
 * Screen class parameterized with PersonPresenter. The presenter p, the preferences saveData and
 * the helper enAPPUtils used throughout are not declared here and come from
 * BaseActivityWithoutPing.
 */
public class PorsenV3Activity extends BaseActivityWithoutPing<PersonPresenter> implements IHomeView.setpPerson {
    @BindView(R.id.userNameIv)
    TextView userNameIv;
    @BindView(R.id.eamilTv)
    TextView eamilTv;
    @BindView(R.id.emileIv)
    ImageView emileIv;
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.iphoneIv)
    ImageView iphoneIv;
    TextView phoneIv;
    @BindView(R.id.WeChatTv)
    TextView WeChatTv;
    @BindView(R.id.WeChatIv)
    ImageView WeChatIv;
    @BindView(R.id.FeiShutv)
    TextView FeiShutv;
    @BindView(R.id.FeiShuiv)
    ImageView FeiShuiv;
    @BindView(R.id.FeiShuKuang)
    RelativeLayout FeiShuKuang;

    @BindView(R.id.zhTv)
    TextView zhTv;
    @BindView(R.id.zhIv)
    TextView zhIv;

    @BindView(R.id.wechatlinear)
    RelativeLayout wechatlinear;
    @BindView(R.id.dingdingtv)
    TextView dingdingtv;
    @BindView(R.id.dingdingLinear)
    RelativeLayout dingdingLinear;

    @BindView(R.id.firm_wechat_tv)
    TextView firm_wechat_tv;
    @BindView(R.id.firm_WeChat_rv)
    RelativeLayout firm_WeChat_rv;
    @BindView(R.id.nameTv)
    TextView nameTv;

    @BindView(R.id.gender_tv)
    TextView gender_tv;
    @BindView(R.id.avtar_iv)
    ImageView avtar_iv;
    @BindView(R.id.birthday_tv)
    TextView birthday_tv;
    @BindView(R.id.location_tv)
    TextView location_tv;
    @BindView(R.id.company_tv)
    TextView company_tv;
    @BindView(R.id.department_tv)
    TextView department_tv;
    @BindView(R.id.post_tv)
    TextView post_tv;
    @BindView(R.id.rank_tv)
    TextView rank_tv;

    @BindView(R.id.gender)
    RelativeLayout gender;
    @BindView(R.id.birthday)
    RelativeLayout birthday;
    @BindView(R.id.location)
    RelativeLayout location;
    @BindView(R.id.company)
    RelativeLayout company;
    @BindView(R.id.department)
    RelativeLayout department;
    @BindView(R.id.post)
    RelativeLayout post;
    @BindView(R.id.rank)
    RelativeLayout rank;

    @BindView(R.id.avtar_btn)
    ImageView avtar_btn;
    @BindView(R.id.name_btn)
    ImageView name_btn;
    @BindView(R.id.email_btn)
    ImageView email_btn;
    @BindView(R.id.dingDing_btn)
    ImageView dingDing_btn;
    @BindView(R.id.feishu_btn)
    ImageView feishu_btn;
    @BindView(R.id.wechat_btn)
    ImageView wechat_btn;
    @BindView(R.id.wechatEns_btn)
    ImageView wechatEns_btn;
    @BindView(R.id.company_btn)
    LinearLayout company_btn;
    @BindView(R.id.name_check_btn)
    LinearLayout name_check_btn;
    @BindView(R.id.phone_btn)
    ImageView phone_btn;

    /**
     * Unbinder returned by ButterKnife.bind in initView and released in onsonDestory, so bound
     * views must not be touched after teardown.
     */
    private Unbinder bind;
    private LoadingDialog loadingDialog;
    @BindView(R.id.phoneLinear)
    RelativeLayout phoneLinear;
    @BindView(R.id.emailLinear)
    RelativeLayout emailLinear;
    RelativeLayout nameLinear;
    RelativeLayout zhLinear;
    /**
     * Local receivers: the refresh and WeChat-code receivers are registered in initView, and the
     * name, email and phone receivers in initdata. All five are unregistered in onsonDestory.
     */
    private EmailLocalReceiver mEmailReceiver;
    private RefreshAlLocalReceiver mRefreshReceiver;
    private LocalReceiverPhone localReceiverPhone;
    /**
     * Preferences file "as". After a successful unbind, the Feishu, DingDing and enterprise WeChat
     * callbacks pass their key (feishucode, dingding, wechatens) with an empty value to
     * EditSPUtils.search.
     */
    private SharedPreferences jzMM;
    private LocalReceiver mReceiver;
    private LocalReceiverr mReceiverr;
    /**
     * Created in initView. It is used to check whether the enterprise WeChat app is installed and
     * to run its login, and it is unregistered in onsonDestory.
     */
    IWWAPI iwwapi;//WxWork
    WWAuthMessage.Resp rsp;
    /**
     * Last WeChat bind code taken from a WeBindcode broadcast; LocalReceiverr forwards it to
     * p.getWxcode.
     */
    private String wxcode;
    public SharedPreferences login_name;
    /**
     * Preferences file "personal". Its PersonalLogin key holds a comma-joined list of login
     * entries that the getpersonal listener appends to.
     */
    public SharedPreferences personal;
    /**
     * Preferences file "wxdl". Its name key is set to "2" when a WeChat bind request is sent and
     * back to "0" after the bind succeeds.
     */
    private SharedPreferences wxdl;
    private CustomerDialog cleanDialog;
    private PersonalBean personalBean;
    /**
     * Server type cached in initView and onResume; the main-looper handler reads this field. Most
     * click handlers read the type again into a local variable of the same name instead of using
     * the field.
     */
    private int servertype;
    File file;
    private SharedPreferences.Editor thirdpartydit;
    /**
     * openid and access_token are stored by successgetrefresh_token and read again by
     * successgetauth to request user info, so both stay valid only across one bind chain.
     */
    private String openid;
    private String access_token;
    /**
     * Click target for the back control; it only closes the screen.
     */
    public void back(View view){
        finish();
    }

    @Override
    protected void initView() {
        // The four preference files are opened before anything else so that later callbacks can
        // read them.
        enAPPUtils.setWindowManager(PorsenV3Activity.this);
        login_name = getSharedPreferences("name", MODE_PRIVATE);
        personal = getSharedPreferences("personal", MODE_PRIVATE);
        jzMM = this.getSharedPreferences("as", MODE_PRIVATE);
        wxdl = this.getSharedPreferences("wxdl", MODE_PRIVATE);
        // Binding must happen before any bound field such as avtar_iv is used below. The three
        // lookups that follow then overwrite fields: wechatlinear is replaced by the view with id
        // wechat_linear, so later visibility and enable calls act on that view.
        bind = ButterKnife.bind(this);
        wechatlinear = findViewById(R.id.wechat_linear);
        firm_WeChat_rv = findViewById(R.id.firm_WeChat_rv);
        firm_wechat_tv = findViewById(R.id.firm_wechat_tv);

        //用户自定义头像
        avtar_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String verSionNumberName = Utils.getInstance().getVersion_Code(PorsenV3Activity.this);
                // Expects the version string to have at least three dot-separated numeric parts;
                // the regex "[.]" splits on literal dots.
                String[] split = verSionNumberName.split("[.]");
                int version1 = Integer.parseInt(split[0]); //主版本号
                int version2 = Integer.parseInt(split[1]); //子版本号
                int version3 = Integer.parseInt(split[2]); //修订号
                // The picker opens only for versions above 2.2.0. For example, 2.2.1 passes the
                // second test, 2.3.0 passes the first, 3.0.0 passes the third, and 2.2.0 fails all
                // three and shows the not-supported toast.
                if ((version1 == 2 && version2 > 2) || (version1 == 2 && version2 == 2 && version3 > 0) || (version1 > 2)) {
                    Dialog dialog = new Dialog(PorsenV3Activity.this, R.style.EnwasDialog);
                    dialog.setContentView(R.layout.porsen_picture);
                    // The dialog is pinned to the bottom of the window and widened to full screen
                    // width through its window attributes after it is created.
                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    dialog.getWindow().setAttributes(layoutParams);
                    dialog.show();
                    dialog.setCancelable(true);
                    TextView btnPicture = (TextView) dialog.findViewById(R.id.btn_1);
                    TextView btnCamera = (TextView) dialog.findViewById(R.id.btn_2);
                    TextView btnCancel = (TextView) dialog.findViewById(R.id.btn_cancel);
                    //从相册选择图片
                    btnPicture.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            // Request code 3 routes the picked image to the gallery branch of
                            // onActivityResult.
                            startActivityForResult(intent, 3);
                            dialog.dismiss();
                        }
                    });
                    //调用相机拍照
                    btnCamera.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //申请相机与存储权限
                            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
                            dialog.dismiss();
                        }
                    });
                    //取消
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    com.Telnelio.EnUES.model.tool.ToastUtils.showMessageString(PorsenV3Activity.this, getString(R.string.Not_currently_supported));
                }
            }
        });
        // Server type 1 loads the profile by user id through setUserIdManager, with the answer
        // handled in successUserId, and shows the WeChat row. Type 2 loads its profile in onResume
        // instead.
        servertype = Utils.getInstance().getSERVERTYPE(this);
        if (1 == servertype) {
            p.setUserIdManager("api/client/user/findByUserId/" + enAPPUtils.getCoreData(PorsenV3Activity.this).getUser_Id(), PorsenV3Activity.this);
            wechatlinear.setVisibility(View.VISIBLE);
        }

        //获取 IWWAPI 实例
        iwwapi = WWAPIFactory.createWWAPI(this);
        //注册广播接收者（接收刷新通知）
        IntentFilter intentFilterOne = new IntentFilter();
        // A RefreshAll broadcast with extra Refresh set to "true" makes RefreshAlLocalReceiver
        // reload the profile.
        intentFilterOne.addAction("RefreshAll");
        mRefreshReceiver = new RefreshAlLocalReceiver();
        //调用BroadCastManager自定义工具类注册广播
        BroadCastManager.getInstance().registerReceiver(PorsenV3Activity.this, PorsenV3Activity.this.mRefreshReceiver, intentFilterOne);

        //注册广播接收者（接收微信绑定code）
        IntentFilter intentFilterII = new IntentFilter();
        // A WeBindcode broadcast carries a WeChat code that LocalReceiverr passes to the
        // presenter, starting the chain of WeChat bind callbacks further down.
        intentFilterII.addAction("WeBindcode");
        mReceiverr = new LocalReceiverr();
        //调用BroadCastManager自定义工具类注册广播
        BroadCastManager.getInstance().registerReceiver(PorsenV3Activity.this, PorsenV3Activity.this.mReceiverr, intentFilterII);
    }

    //判断是否添加权限
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0], the CAMERA result, decides whether to continue; the storage result
        // is not read.
        if (requestCode == 10 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //删除原图片
            File file = new File(Environment.getExternalStorageDirectory() + "/" + "EnSDK", "EnAPP_HEAD.png");
            // The old image is deleted first, so the exists check in onActivityResult for request
            // 1 succeeds only if the camera wrote a new file.
            file.delete();
            //拍照后将图片保存在本地
            Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent2.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT < 24 ? Uri.fromFile(file)
                    : FileProvider.getUriForFile(this, "com.Telnelio.EnUES.fileprovider", file));
            startActivityForResult(intent2, 1);
        }
    }

    String path = null;

    //处理返回结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is first handed to LarkSSO so that a Feishu
        // login result arriving here is parsed.
        LarkSSO.inst().parseIntent(this, data);
        // Request 1 is the camera. The fixed file is uploaded if it exists; resultCode is not
        // consulted.
        if (requestCode == 1) {
            //上传拍照得到的头像
            file = new File(Environment.getExternalStorageDirectory() + "/" + "EnSDK", "EnAPP_HEAD.png");
            if (file.exists()) {
                update_head(file);
            }
        } else if (requestCode == 3 && data != null && data.getData() != null) {
            // This returns null when the resolver gives no cursor; then nothing is uploaded.
            String filePathFromContentUri = getFilePathFromContentUri(data.getData(), this);
            Log.i("filePathFromContentUri","onActivityResult: "+filePathFromContentUri);
            if (filePathFromContentUri == null) {
                return;
            }
            SendSpa.getInstance().doSpaInController(this);
            // The resolved gallery path replaces the field file and is uploaded under the same
            // fixed part filename used for camera images.
            file = new File(filePathFromContentUri);
            update_head(file);
        }
    }


    /**
     * Handler on the main looper that receives what=1 from update_head after the server returns
     * non-empty data for an upload. For server type 2 it reloads the profile, so the getpersonal
     * listener redraws the avatar from the new profile path.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            String obj = String.valueOf(msg.obj);
            if (msg.what == 1) {
                // This temporary subscriber only opens and closes a loading indicator around the
                // call; the reload carries its own ProgressSubscriber.
                ProgressSubscriber progressSubscriber = new ProgressSubscriber(R.string.loading, PorsenV3Activity.this);
                progressSubscriber.onStart();
                if (2 == servertype) {
                    p.getpersonal(PorsenV3Activity.this, new ProgressSubscriber<>(getpersonal, R.string.loading, PorsenV3Activity.this));
                }
                progressSubscriber.onCompleted();
            }
        }
    };

    //修改头像
    public void update_head(File file) {
        ProgressSubscriber progressSubscriber = new ProgressSubscriber(R.string.loading, this);
        progressSubscriber.onStart();
        // Target is the saved base URL plus the upload path, so it depends on Utils having a
        // stored base URL.
        String url = Utils.getInstance().getSaveBaseUrl(this) + "/enclient/api/users/center/uploadPicture";

        // A new client is built for each upload, with 6-second read, connect and write timeouts.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .readTimeout(6, TimeUnit.SECONDS)
                .connectTimeout(6, TimeUnit.SECONDS)
                .writeTimeout(6, TimeUnit.SECONDS)
                .build();
        // The part header names the form field file and always gives the filename EnAPP_HEAD.png,
        // even for a gallery image at another path.
        MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addPart(Headers.of("Content-Disposition", "form-data; name=\"file\"; filename=\"EnAPP_HEAD.png\";"),
                        RequestBody.create(MediaType.parse("multipart/form-data"), file))
                .build();


        Request request = new Request.Builder()
                .url(url)
                .addHeader("Cookie", Utils.getInstance().getCookie(PorsenV3Activity.this))
                .post(multipartBody)
                .build();

        // enqueue runs both callbacks on an OkHttp worker thread. That is why the success path
        // posts a Message to handler instead of touching views.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("头像上传", "头像上传失败" + e.toString());
                if (progressSubscriber != null) {
                    progressSubscriber.onCompleted();
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // Only HTTP 200 is parsed. The body string can be read once, and Gson maps it to
                // UpdatePictureBean, whose data must be non-null and non-empty.
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    UpdatePictureBean updatePictureBean = gson.fromJson(response.body().string(), UpdatePictureBean.class);
                    if (updatePictureBean.getData() != null && !StringUtils.isEmpty(updatePictureBean.getData())) {
                        Message message = new Message();
                        message.what = 1;
                        message.obj = updatePictureBean.getData();
                        handler.sendMessage(message);
                    }
                }
                // Closing the response releases the connection for non-200 responses too, whose
                // bodies were never read.
                response.close();
                if (progressSubscriber != null) {
                    progressSubscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Resolves a content Uri to a filesystem path by querying the MediaStore DATA column and
     * reading it from the first row. The cursor is closed before the path is returned.
     */
    public static String getFilePathFromContentUri(Uri uri, Context context) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor == null) {
            return null;
        }
        cursor.moveToFirst();
        String filePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
        cursor.close();
        return filePath;
    }

    /**
     * 绑定微信
     */
    private void showCleanDialogWx() {
        // Non-cancelable confirmation for WeChat binding. It is opened from
        // successuserJudgment_BindWeChatunbinding when CLOCK is 2 and the server reports that
        // WeChat binding is enabled.
        CustomerDialog dialog1 = new CustomerDialog(this, R.style.EnwasDialog, R.layout.digbcun);
        dialog1.show();
        dialog1.setCancelable(false);
        TextView titlename = dialog1.findViewById(R.id.titlename);
        titlename.setText(R.string.person_Confirm_to_bind_WeChat_account);
        Button ok = dialog1.findViewById(R.id.ok);
        Button no = (Button) dialog1.findViewById(R.id.no);
        ok.setOnClickListener(new View.OnClickListener() {
            private LoadingDialog loadingDialog;

            @Override
            public void onClick(View v) {
                // Shows a loading indicator with the binding text before checking whether WeChat
                // is installed.
                enAPPUtils.loadShow(PorsenV3Activity.this, R.string.person_WeChat_binding);
                boolean wxAppInstalled = App.wxapi.isWXAppInstalled();
                // If WeChat is not installed, the label goes back to unbound and this branch never
                // dismisses the dialog, so the user closes it with the other button.
                if (!wxAppInstalled) {
                    ToastUtils.showMessage(PorsenV3Activity.this, R.string.not_nstalledWeChat);
                    WeChatTv.setText(R.string.person_Unbound);
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    // The auth request asks for the userinfo scope and carries a fixed state
                    // string.
                    req.scope = "snsapi_userinfo";
                    req.state = "diandi_wx_login";
                    App.wxapi.sendReq(req);
                    // Along with the request, a wxbing broadcast with value "1" is sent to local
                    // receivers, and wxdl name is set to "2".
                    Intent intent = new Intent();
                    intent.putExtra("wxbing", "1");
                    intent.setAction("wxbing");
                    //调用BroadCastManager自定义工具类发送广播
                    BroadCastManager.getInstance().sendBroadCast(PorsenV3Activity.this, intent);
                    wxdl.edit().putString("name", "2").commit();
                    dialog1.dismiss();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
    }

    /**
     * 解绑微信
     */
    private void showCleanDialogWechart() {
        // Non-cancelable confirmation for WeChat unbinding. In both server branches the label is
        // set to unbound before the server answers.
        CustomerDialog dialog1 = new CustomerDialog(this, R.style.EnwasDialog, R.layout.digbcun);
        dialog1.show();
        dialog1.setCancelable(false);
        TextView titlename = dialog1.findViewById(R.id.titlename);
        titlename.setText(R.string.person_Are_you_sure_to_unbind_WeChat);
        Button ok = dialog1.findViewById(R.id.ok);
        Button no = (Button) dialog1.findViewById(R.id.no);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int servertype = Utils.getInstance().getSERVERTYPE(PorsenV3Activity.this);
                if (1 == servertype) {
                    WeChatTv.setText(getString(R.string.person_Unbound));
                    // Type 1 unbinds through a path that ends with the current user id.
                    p.getWeChatunbundling("/telnelio/api/client/user/wechat/unbind/" + enAPPUtils.getCoreData(PorsenV3Activity.this).getUser_Id(), PorsenV3Activity.this);
                } else if (2 == servertype) {
                    WeChatTv.setText(getString(R.string.person_Unbound));
                    // Type 2 sends a BindWeChatParam whose type is weChat.
                    BindWeChatParam weChatParam = new BindWeChatParam();
                    weChatParam.setType("weChat");
                    p.getWeChatunbund(weChatParam, PorsenV3Activity.this);
                }
                dialog1.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
    }


    /**
     * Records which tap started getJudgment_BindWechat: phone_dj sets 1 and onClick_WeChat sets 2.
     * successuserJudgment_BindWeChatunbinding branches on it, and the value stays 0 until one of
     * those taps.
     */
    int CLOCK = 0;

    SubscriberOnNextListener<GenerateKeyResultTwo> keyThree = new SubscriberOnNextListener<GenerateKeyResultTwo>() {
        @Override
        public void onNext(GenerateKeyResultTwo generateKeyResultTwo) {

        }

        @Override
        public void onResComplete() {

        }
    };

    /**
     * 微信绑定与解绑（服务器类型为2时不支持绑定）
     */
    public void onClick_WeChat(View view) {
        // Bind state is read from the label text: an exact match with the unbound string means
        // bind, anything else means unbind. Only server type 1 can bind, and it first asks the
        // server whether WeChat binding is enabled.
        if (getResources().getString(R.string.person_Unbound).equals(WeChatTv.getText())) {
            CLOCK = 2;
            int servertype = Utils.getInstance().getSERVERTYPE(PorsenV3Activity.this);
            if (1 == servertype) {
                //判断有没有绑定微信
                p.getJudgment_BindWechat(PorsenV3Activity.this);
            } else {
                ToastUtils.showMessage(PorsenV3Activity.this, R.string.Not_currently_supported);
            }

        } else {
            showCleanDialogWechart();
        }
    }


    /**
     * Acts only for server type 2. An unbound Feishu label opens FeiShuBind; any other text opens
     * the unbind dialog. onClickDingDing below follows the same pattern for DingDing.
     */
    public void onClick_FlyBook(View view) {
        int servertype = Utils.getInstance().getSERVERTYPE(PorsenV3Activity.this);
        if (2 == servertype) {
            if (getResources().getString(R.string.person_Unbound).equals(FeiShutv.getText())) {
                FeiShuBind();
            } else {
                FeiShutvUnBind();
            }
        }
    }

    //钉钉绑定与解绑
    public void onClickDingDing(View view) {
        int servertype = Utils.getInstance().getSERVERTYPE(PorsenV3Activity.this);
        if (2 == servertype) {
            if (getResources().getString(R.string.person_Unbound).equals(dingdingtv.getText())) {
                dingdingBind();
            } else {
                dingdingUnBind();
            }
        }
    }

    /**
     * 钉钉解绑
     */
    private void dingdingUnBind() {
        // Non-cancelable confirmation for DingDing unbinding. It reuses UnFeiShuParam with type
        // dingDing and the same setUnbindByType call that Feishu unbinding uses with type feishu.
        CustomerDialog dialog1 = new CustomerDialog(this, R.style.EnwasDialog, R.layout.digbcun);
        dialog1.show();
        dialog1.setCancelable(false);
        TextView titlename = dialog1.findViewById(R.id.titlename);
        titlename.setText(R.string.person_Are_you_sure_to_unbind_dingding);
        Button ok = dialog1.findViewById(R.id.ok);
        Button no = (Button) dialog1.findViewById(R.id.no);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnFeiShuParam param = new UnFeiShuParam();
                param.setType("dingDing");
                p.setUnbindByType(param, PorsenV3Activity.this);
                dialog1.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
    }

    /**
     * 钉钉绑定
     */
    private void dingdingBind() {

        // Non-cancelable confirmation for DingDing binding. Its OK button starts the DingDing SDK
        // login; the auth code for binding reaches onEvent as a LoginRsp.
        CustomerDialog dialog1 = new CustomerDialog(this, R.style.EnwasDialog, R.layout.digbcun);
        dialog1.show();
        dialog1.setCancelable(false);
        TextView titlename = dialog1.findViewById(R.id.titlename);
        titlename.setText(R.string.person_Confirm_to_bind_dingding);
        Button ok = dialog1.findViewById(R.id.ok);
        Button no = (Button) dialog1.findViewById(R.id.no);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String loginRspClientId = GlobalVars.getInstance().getDingDing_appid();//钉钉应用的ClientId
                DingDingLoginParam loginParam;
                String serverHost = Utils.getInstance().getSaveBaseUrl(getApplicationContext());
                // If either the configured client id or the saved server URL is empty, the SDK's
                // default login parameters are used instead of the configured ones.
                if (StringUtils.isEmpty(loginRspClientId) || StringUtils.isEmpty(serverHost)) {
                    loginParam = DingDingUtils.createDefaultLoginParam();
                } else {
                    loginParam = DingDingUtils.createDefaultLoginParam(loginRspClientId, serverHost);
                }
                DingDingUtils.authLogin(getContext(), loginParam);
                dialog1.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
    }

    /**
     * Enterprise WeChat settings. They stay empty until the config request in onResume finds the
     * feature enabled with an app id, agent id and schema. They are static, so the values outlive
     * one screen instance and are shared by all instances.
     */
    private static String APPID = "";
    private static String AGENTID = "";
    private static String SCHEMA = "";

    /**
     * 企业微信绑定与解绑
     */
    public void onClick_Firm_Wechat(View view) {
        // Acts only for server type 2. Binding requires the three settings and an installed
        // enterprise WeChat app. WechatEnsUtils then returns an auth code, which is posted to
        // bindAppWeChatEns together with a state value.
        int servertype = Utils.getInstance().getSERVERTYPE(PorsenV3Activity.this);
        if (2 == servertype) {
            if (getResources().getString(R.string.person_Unbound).equals(firm_wechat_tv.getText())) {
                if (StringUtils.isEmpty(APPID) || StringUtils.isEmpty(AGENTID) || StringUtils.isEmpty(SCHEMA)) {
                    com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(PorsenV3Activity.this, R.string.Enterprise_wechat_authorization_failed);
                    return;
                }
                boolean wxAppInstalled = iwwapi.isWWAppInstalled();
                if (!wxAppInstalled) {
                    ToastUtils.showMessage(PorsenV3Activity.this, R.string.not_nstalledFirmWeChat);
                    return;
                }
                if (StringUtils.isEmpty(APPID) || StringUtils.isEmpty(AGENTID) || StringUtils.isEmpty(SCHEMA)) {
                    com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(PorsenV3Activity.this, R.string.Enterprise_wechat_authorization_failed);
                    return;
                }
                WechatEnsUtils.getInstance().WeChatEns_Login(this, iwwapi, APPID, AGENTID, SCHEMA, new Cack<GenerateKeyResult>() {
                    @Override
                    public void cack(GenerateKeyResult generateKeyResult) {
                        if (generateKeyResult.getCode().equals("200")) {
                            // State is the Base64Encoder encoding of the userid bytes saved in
                            // saveData.
                            String state = Base64Encoder.encode(saveData.getString("userid", "").getBytes());
                            BindFirmWeChatShowParam bindFirmWeChatShowParam = new BindFirmWeChatShowParam();
                            bindFirmWeChatShowParam.setCode(generateKeyResult.getData());
                            bindFirmWeChatShowParam.setState(state);
                            // The bind response is handled on an OkHttp thread. The label is
                            // updated through runOnUiThread only when both HTTP status and body
                            // code are 200; HTTP errors show nothing.
                            Resquest.getInstance().HttpReq1Controller(PorsenV3Activity.this, "/enclient/api/users/person/bindAppWeChatEns", "POST", bindFirmWeChatShowParam, new RequestCallBack() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(PorsenV3Activity.this, R.string.Enterprise_wechat_authorization_failed);
                                }

                                @Override
                                public void onResponse(Call call, Response response, String s) {
                                    Gson gson = new Gson();
                                    if (response.code() == 200) {
                                        FirmWeChatBean WeChatEns = gson.fromJson(s, FirmWeChatBean.class);
                                        if (WeChatEns.getCode().equals("200")) {
                                            runOnUiThread(() -> firm_wechat_tv.setText(R.string.Binding)); // this callback runs on an OkHttp thread
                                            ToastUtils.showMessage(PorsenV3Activity.this, R.string.Binding_enterprise_wechat_successfully);
                                        } else {
                                            ToastUtils.showMessage(PorsenV3Activity.this, WeChatEns.getMessages());
                                        }
                                    }
                                }
                            });
                        } else {
                            com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(PorsenV3Activity.this, R.string.Enterprise_wechat_authorization_failed);
                        }
                    }
                });
            } else {
                FirmWeChattvUnBind();
            }
        }
    }

    /**
     * Non-cancelable confirmation for enterprise WeChat unbinding. It sends UnFirmWeChatParam with
     * type weChatEns through getUnBindFirmWechat.
     */
    private void FirmWeChattvUnBind() {
        CustomerDialog dialog1 = new CustomerDialog(this, R.style.EnwasDialog, R.layout.digbcun);
        dialog1.show();
        dialog1.setCancelable(false);
        TextView titlename = dialog1.findViewById(R.id.titlename);
        titlename.setText(R.string.Whether_to_unbind_enterprise_wechat);
        Button ok = dialog1.findViewById(R.id.ok);
        Button no = (Button) dialog1.findViewById(R.id.no);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnFirmWeChatParam param = new UnFirmWeChatParam();
                param.setType("weChatEns");
                p.getUnBindFirmWechat(param, PorsenV3Activity.this);
                dialog1.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
    }

    /**
     * Non-cancelable confirmation for Feishu unbinding. It sends type feishu through
     * setUnbindByType.
     */
    private void FeiShutvUnBind() {
        CustomerDialog dialog1 = new CustomerDialog(this, R.style.EnwasDialog, R.layout.digbcun);
        dialog1.show();
        dialog1.setCancelable(false);
        TextView titlename = dialog1.findViewById(R.id.titlename);
        titlename.setText(R.string.person_Are_you_sure_to_unbind_FeiBook);
        Button ok = dialog1.findViewById(R.id.ok);
        Button no = (Button) dialog1.findViewById(R.id.no);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnFeiShuParam param = new UnFeiShuParam();
                param.setType("feishu");
                p.setUnbindByType(param, PorsenV3Activity.this);
                dialog1.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
    }

    /**
     * 飞书绑定
     */
    public void FeiShuBind() {
        // Non-cancelable confirmation for Feishu binding. The dialog closes as soon as the login
        // starts, without waiting for its result.
        CustomerDialog dialog1 = new CustomerDialog(this, R.style.EnwasDialog, R.layout.digbcun);
        dialog1.show();
        dialog1.setCancelable(false);
        TextView titlename = dialog1.findViewById(R.id.titlename);
        titlename.setText(R.string.person_Confirm_to_bind_FeiBook);
        Button ok = dialog1.findViewById(R.id.ok);
        Button no = (Button) dialog1.findViewById(R.id.no);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FeishuUtils runs the login. A code of 200 means its data is the auth code. Any
                // other code is dropped with no message.
                FeishuUtils.getInstance().FeishuLogin(PorsenV3Activity.this, new Cack<GenerateKeyResult>() {

                    @Override
                    public void cack(GenerateKeyResult generateKeyResult) {
                        if (generateKeyResult.getCode().equals("200")) {
                            // State is the android.util.Base64 encoding, with DEFAULT flags, of
                            // the saved userid. The code and state are appended as raw query
                            // parameters to the bindQRCode path.
                            String state = Base64.encodeToString(saveData.getString("userid", "").getBytes(), Base64.DEFAULT);
                            HttpMethods.getInstance(PorsenV3Activity.this).flybooks(new Cack<FeiShuResult>() {
                                @Override
                                public void cack(FeiShuResult flyBook) {
                                    if (flyBook.getCode().equals("200")) {
                                        FeiShutv.setText(R.string.Binding);
                                        ToastUtils.showMessage(PorsenV3Activity.this, R.string.person_FeiShu_binding_Success);
                                    } else {
                                        ToastUtils.showMessage(PorsenV3Activity.this, flyBook.getMessages());
                                    }
                                }
                            }, "api/users/person/bindQRCode?" + "code=" + generateKeyResult.getData() + "&state=" + state);
                        }
                    }
                });
                dialog1.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
    }

    /**
     * Third-party options enabled by the server config, holding any of feishu, wechatens and
     * dingding. It is rebuilt in onResume and read by handler_select.
     */
    List<String> list_select = new ArrayList<>();
    /**
     * The no-argument Handler uses the looper of the thread that creates the activity, which is
     * the main thread. Message obj "1" hides all three optional rows. "0" shows each row whose key
     * is in list_select and hides the rest, so an empty list hides all three.
     */
    Handler handler_select = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            try {
                String s = String.valueOf(msg.obj);
                if (s.equals("1")) {
                    FeiShuKuang.setVisibility(View.GONE);
                    dingdingLinear.setVisibility(View.GONE);
                    firm_WeChat_rv.setVisibility(View.GONE);
                } else if (s.equals("0")) {
                    if (list_select.size() > 0) {
                        if (list_select.contains("feishu")) {
                            FeiShuKuang.setVisibility(View.VISIBLE);
                        } else {
                            FeiShuKuang.setVisibility(View.GONE);
                        }
                        if (list_select.contains("wechatens")) {
                            firm_WeChat_rv.setVisibility(View.VISIBLE);
                        } else {
                            firm_WeChat_rv.setVisibility(View.GONE);
                        }
                        if (list_select.contains("dingding")) {
                            dingdingLinear.setVisibility(View.VISIBLE);
                        } else {
                            dingdingLinear.setVisibility(View.GONE);
                        }
                    } else {
                        FeiShuKuang.setVisibility(View.GONE);
                        dingdingLinear.setVisibility(View.GONE);
                        firm_WeChat_rv.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onResume() {
        //刷新绑定状态
        super.onResume();
        // Server type 2 first resets every binding label to unbound, then getpersonal relabels
        // whatever is bound. Without this reset, a label could keep a value after an unbind made
        // on another screen.
        servertype = Utils.getInstance().getSERVERTYPE(PorsenV3Activity.this);
        if (2 == servertype) {
            phoneTv.setText(getString(R.string.person_Unbound));
            eamilTv.setText(getString(R.string.person_Unbound));
            firm_wechat_tv.setText(getString(R.string.person_Unbound));
            WeChatTv.setText(getString(R.string.person_Unbound));
            FeiShutv.setText(getString(R.string.person_Unbound));
            dingdingtv.setText(getString(R.string.person_Unbound));
            p.getpersonal(PorsenV3Activity.this, new ProgressSubscriber<>(getpersonal, R.string.loading, PorsenV3Activity.this));
            // One Message per resume, sent once by whichever config callback fires; a Message must
            // not be sent twice.
            Message message = new Message();
            list_select.clear();
            // The config request waits for getKey_Token to return code 200 in any letter case. For
            // app versions below 3 it is skipped, so list_select stays empty, no message is sent,
            // and the rows keep their previous visibility.
            Control_Two.getInstance().getKey_Token(PorsenV3Activity.this, new CallBack<GenerateKey>() {
                @Override
                public void cack(GenerateKey generateKey) {
                    if (generateKey.getCode().equalsIgnoreCase("200")) {
                        String verSionNumberName = Utils.getInstance().getVersion_Code(PorsenV3Activity.this);
                        String[] split = verSionNumberName.split("[.]");
                        int version1 = Integer.parseInt(split[0]); //主版本号
                        int version2 = Integer.parseInt(split[1]); //子版本号
                        int version3 = Integer.parseInt(split[2]); //修订号
                        if (version1 >= 3) {
                            // The config select is posted with a single-space body.
                            Resquest.getInstance().HttpReq1Controller(PorsenV3Activity.this, "/enclient/api/users/custom/page/login/cfg/select", "POST", " ", new RequestCallBack() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    // A network failure sends "1", which hides all optional rows.
                                    message.obj = "1";
                                    handler_select.sendMessage(message);
                                }

                                @Override
                                public void onResponse(Call call, Response response, String s) {
                                    Gson gson = new Gson();
                                    List<String> selected = new ArrayList<>();
                                    if (response.code() == 200) {
                                        SelectAPPBean selectAPPBean = gson.fromJson(s, SelectAPPBean.class);
                                        // A missing body, data or scanner config returns before
                                        // any message is sent, so the rows keep their previous
                                        // visibility even though list_select was cleared.
                                        if (selectAPPBean == null || selectAPPBean.getData() == null || selectAPPBean.getData().getScannerCodeType() == null) {
                                            return;
                                        }
                                        SelectAPPBean.DataBean.ScannerCodeTypeBean scannerCodeType = selectAPPBean.getData().getScannerCodeType();
                                        if (scannerCodeType.isWechatFlag()) {
                                            if ((version1 == 3 && version2 > 1) || (version1 == 3 && version2 == 1)) {
                                            }
                                        }
                                        if (scannerCodeType.isFeiShuFlag()) {
                                            // Feishu needs version 3.1.2 or later: 3.1.1 fails,
                                            // 3.1.2 passes through the second test, 3.2.0 through
                                            // the first, and 4.0.0 through the third.
                                            if ((version1 == 3 && version2 > 1) || (version1 == 3 && version2 == 1 && version3 >= 2) || (version1 >= 4)) {
                                                selected.add("feishu");
                                            }
                                        }
                                        if (scannerCodeType.isDingDingFlag()) {
                                            // DingDing needs version 3.1.1 or later: 3.1.0 fails,
                                            // 3.1.1 passes, and any 3.2.x or 4.x passes.
                                            if ((version1 == 3 && version2 > 1) || (version1 == 3 && version2 == 1 && version3 >= 1) || (version1 >= 4)) {
                                                selected.add("dingding");
                                            }
                                        }
                                        if (scannerCodeType.isWeChatEnsEnable()) {
                                            // Enterprise WeChat is offered only if the schema is
                                            // non-null and the app id, agent id and schema all
                                            // print as non-empty. Objects.toString turns a null id
                                            // into an empty string, which fails the check. The
                                            // accepted values go to the static fields and to
                                            // GlobalVars.
                                            if (scannerCodeType.getWeChatEnsSchema() != null && !StringUtils.isEmpty(Objects.toString(scannerCodeType.getWeChatEnsAppId(), "")) && !StringUtils.isEmpty(Objects.toString(scannerCodeType.getWeChatEnsAgentId(), "")) && !StringUtils.isEmpty(String.valueOf(scannerCodeType.getWeChatEnsSchema()))) {
                                                selected.add("wechatens");
                                                APPID = String.valueOf(scannerCodeType.getWeChatEnsAppId());
                                                AGENTID = String.valueOf(scannerCodeType.getWeChatEnsAgentId());
                                                SCHEMA = String.valueOf(scannerCodeType.getWeChatEnsSchema());
                                                GlobalVars.getInstance().setWechatens_appid(APPID);
                                                GlobalVars.getInstance().setWechatens_agentid(AGENTID);
                                                GlobalVars.getInstance().setWechatens_schema(SCHEMA);
                                            }
                                        }
                                    }
                                    // list_select is replaced through runOnUiThread, which posts
                                    // to the main queue. The "0" message is queued after it on the
                                    // same looper, so handler_select sees the new list. A non-200
                                    // status leaves selected empty, which hides all rows.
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
        // LarkSSO also parses the launching intent on every resume, for both server types.
        LarkSSO.inst().parseIntent(this, getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to a running instance are handed to LarkSSO as well, so login results
        // that arrive this way are parsed too.
        LarkSSO.inst().parseIntent(this, intent);
    }

    public void gender_onClick(View view) {
        // Each detail row handler here copies its label through enAPPUtils.copy_text, passing the
        // field's display name as the third argument.
        enAPPUtils.copy_text(PorsenV3Activity.this, gender_tv, getString(R.string.sex));
    }

    public void birthday_onClick(View view) {
        enAPPUtils.copy_text(PorsenV3Activity.this, birthday_tv, getString(R.string.birthday));
    }

    public void location_onClick(View view) {
        enAPPUtils.copy_text(PorsenV3Activity.this, location_tv, getString(R.string.location));
    }

    public void company_onClick(View view) {
        enAPPUtils.copy_text(PorsenV3Activity.this, company_tv, getString(R.string.Enterprise_Name));
    }

    public void department_onClick(View view) {
        enAPPUtils.copy_text(PorsenV3Activity.this, department_tv, getString(R.string.DEPARTMENT));
    }

    public void post_onClick(View view) {
        enAPPUtils.copy_text(PorsenV3Activity.this, post_tv, getString(R.string.post));
    }

    public void rank_onClick(View view) {
        enAPPUtils.copy_text(PorsenV3Activity.this, rank_tv, getString(R.string.Rank));
    }

    //绑定手机广播接收者
    class LocalReceiverPhone extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Masks the phone number as its first three characters, four stars, then everything
            // from index 7. For example, 12345678901 becomes 123****8901. The extra must be at
            // least 7 characters long.
            String phone = intent.getStringExtra("phone");
            Log.e("Phone", "onReceive: g" + phone);
            String substring = phone.substring(0, 3);
            String text = phone.substring(7, phone.length());
            phoneTv.setText(substring + "****" + text);
        }
    }

    /**
     * Registers the name, email and phone receivers, then sets any empty binding label to the
     * unbound text. Every bind handler decides between bind and unbind by comparing against that
     * text.
     */
    @Override
    protected void initdata() {

        //注册广播接收者（接收name改变）
        IntentFilter one = new IntentFilter();
        one.addAction("fragment_home_left");
        mReceiver = new LocalReceiver();
        //调用BroadCastManager自定义工具类注册广播
        BroadCastManager.getInstance().registerReceiver(this, this.mReceiver, one);

        //注册广播接收者（接收绑定邮箱）
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MailBox");
        mEmailReceiver = new EmailLocalReceiver();
        //调用BroadCastManager自定义工具类注册广播
        BroadCastManager.getInstance().registerReceiver(this, mEmailReceiver, intentFilter);

        IntentFilter intentFilterEn = new IntentFilter();
        intentFilterEn.addAction("Phone");
        localReceiverPhone = new LocalReceiverPhone();
        //调用BroadCastManager自定义工具类注册广播
        BroadCastManager.getInstance().registerReceiver(this, localReceiverPhone, intentFilterEn);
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
     * 解绑邮箱
     */
    //判断是否确定解绑邮箱
    private void showCleanDialogEmail() {
        // Non-cancelable confirmation for email unbinding. In both branches the label and the
        // GlobalVars mailbox value are reset before the server answers.
        CustomerDialog dialog1 = new CustomerDialog(this, R.style.EnwasDialog, R.layout.digbcun);
        dialog1.show();
        dialog1.setCancelable(false);
        TextView titlename = dialog1.findViewById(R.id.titlename);
        titlename.setText(R.string.Whether_to_Unbind_mailbox);
        Button ok = dialog1.findViewById(R.id.ok);
        Button no = (Button) dialog1.findViewById(R.id.no);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Server type is read again here, not taken from the field.
                int servertype = Utils.getInstance().getSERVERTYPE(PorsenV3Activity.this);
                if (1 == servertype) {
                    // The request sends the user id with the stored email; the email key is
                    // cleared after it is read.
                    MailBoxParam mailBoxParam = new MailBoxParam();
                    mailBoxParam.setId(enAPPUtils.getCoreData(PorsenV3Activity.this).getUser_Id());
                    mailBoxParam.setEmail(saveData.getString("email", ""));
                    p.setUnEmail_Code(mailBoxParam, PorsenV3Activity.this);
                    saveData.edit().putString("email", "").commit();
                    eamilTv.setText(getString(R.string.person_Unbound));
                    dialog1.dismiss();
                    GlobalVars.getInstance().setMox("");
                } else if (2 == servertype) {
                    // Type 2 unbinds by type, email, without sending an id or address.
                    UnPhoneParamTwo unPhoneParam = new UnPhoneParamTwo();
                    unPhoneParam.setType("email");
                    p.setUnbindEmail(unPhoneParam, PorsenV3Activity.this);
                    eamilTv.setText(getString(R.string.person_Unbound));
                    GlobalVars.getInstance().setMox("");
                    dialog1.dismiss();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
    }

    @Override
    public void successUnMobile_Code(PhoneBean bean) {
        if ("200".equals(bean.getCode())) {
            Toast.makeText(PorsenV3Activity.this, R.string.Unbind_the_phone_number_successfully, Toast.LENGTH_SHORT).show();
            phoneTv.setText(getString(R.string.person_Unbound));
        } else if (bean.getCode().equals("2050")) {
            showBackCleanDialog(bean.getMessages(), bean.getData().getType(), "phone");
        } else {
            Toast.makeText(PorsenV3Activity.this, bean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void successPersonal(PersonalBean personalBean) {

    }

    @Override
    public void successUpdateHead(UpdateHeadBean updateHeadBean) {

    }

    @Override
    public void successUnMobile_Code(UnPhoneBean bean) {
        if ("200".equals(bean.getCode())) {
            Toast.makeText(PorsenV3Activity.this, R.string.Unbind_the_phone_number_successfully, Toast.LENGTH_SHORT).show();
            phoneTv.setText(getString(R.string.person_Unbound));
        } else if (bean.getCode().equals("2050")) {
            showBackCleanDialog(bean.getMessages(), bean.getData().getType(), "phone");
        } else {
            Toast.makeText(PorsenV3Activity.this, bean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Non-cancelable confirmation for phone unbinding. Type 1 clears the stored Mobile and unbinds
     * by user id; type 2 unbinds by type phone. Both reset the label and the GlobalVars phone
     * value before the server replies.
     */
    private void showCleanDialogPhone() {
        CustomerDialog dialog1 = new CustomerDialog(this, R.style.EnwasDialog, R.layout.digbcun);
        dialog1.show();
        dialog1.setCancelable(false);
        TextView titlename = dialog1.findViewById(R.id.titlename);
        titlename.setText(R.string.Whether_to_bind_mobile_phone_number);
        Button ok = dialog1.findViewById(R.id.ok);
        Button no = (Button) dialog1.findViewById(R.id.no);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int servertype = Utils.getInstance().getSERVERTYPE(PorsenV3Activity.this);
                if (1 == servertype) {
                    saveData.edit().putString("Mobile", "").commit();
                    UnPhoneParam unPhoneParam = new UnPhoneParam();
                    unPhoneParam.setId(enAPPUtils.getCoreData(PorsenV3Activity.this).getUser_Id());
                    p.setUnbindMobile(unPhoneParam, PorsenV3Activity.this);
                    phoneTv.setText(getString(R.string.person_Unbound));
                    GlobalVars.getInstance().setSj("");
                    dialog1.dismiss();
                } else if (2 == servertype) {
                    UnPhoneParamTwo unPhoneParam = new UnPhoneParamTwo();
                    unPhoneParam.setType("phone");
                    p.setUnbindPhone(unPhoneParam, PorsenV3Activity.this);
                    phoneTv.setText(getString(R.string.person_Unbound));
                    GlobalVars.getInstance().setSj("");
                    dialog1.dismiss();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
    }

    @Override
    public void successUnbindEmail_Code(MailboxBean bean) {
        if ("200".equals(bean.getCode())) {
            Toast.makeText(PorsenV3Activity.this, R.string.Unbind_the_mailbox_successfully, Toast.LENGTH_SHORT).show();
            eamilTv.setText(getString(R.string.person_Unbound));
        } else {
            Toast.makeText(PorsenV3Activity.this, bean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successUnbindEmail_CodeTwo(UnPhoneBean bean) {
        if ("200".equals(bean.getCode())) {
            Toast.makeText(PorsenV3Activity.this, R.string.Unbind_the_mailbox_successfully, Toast.LENGTH_SHORT).show();
            eamilTv.setText(getString(R.string.person_Unbound));
        } else if (bean.getCode().equals("2050")) {
            showBackCleanDialog(bean.getMessages(), bean.getData().getType(), "email");
        } else {
            Toast.makeText(PorsenV3Activity.this, bean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successUnbindFeiShu(UnPhoneBean unPhoneBean) {
        if ("200".equals(unPhoneBean.getCode())) {
            Toast.makeText(PorsenV3Activity.this, R.string.Unbind_the_feishu_successfully, Toast.LENGTH_SHORT).show();
            FeiShutv.setText(getString(R.string.person_Unbound));
            EditSPUtils.getInstance().search(jzMM, "feishucode", "");
        } else if (unPhoneBean.getCode().equals("2050")) {
            showBackCleanDialog(unPhoneBean.getMessages(), unPhoneBean.getData().getType(), "feishu");
        } else {
            Toast.makeText(PorsenV3Activity.this, unPhoneBean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successUnbindDingding(UnPhoneBean unPhoneBean) {
        if ("200".equals(unPhoneBean.getCode())) {
            Toast.makeText(PorsenV3Activity.this, R.string.Unbind_the_dingding_successfully, Toast.LENGTH_SHORT).show();
            dingdingtv.setText(getString(R.string.person_Unbound));
            EditSPUtils.getInstance().search(jzMM, "dingding", "");
        } else if (unPhoneBean.getCode().equals("2050")) {
            showBackCleanDialog(unPhoneBean.getMessages(), unPhoneBean.getData().getType(), "dingDing");
        } else {
            Toast.makeText(PorsenV3Activity.this, unPhoneBean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successUnbindFirmWechat(UnPhoneBean unPhoneBean) {
        if ("200".equals(unPhoneBean.getCode())) {
            Toast.makeText(PorsenV3Activity.this, R.string.Enterprise_wechat_untying_success, Toast.LENGTH_SHORT).show();
            firm_wechat_tv.setText(getString(R.string.person_Unbound));
            EditSPUtils.getInstance().search(jzMM, "wechatens", "");
        } else if (unPhoneBean.getCode().equals("2050")) {
            showBackCleanDialog(unPhoneBean.getMessages(), unPhoneBean.getData().getType(), "weChatEns");
        } else {
            Toast.makeText(PorsenV3Activity.this, unPhoneBean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successBindDingDing(DingDingResult dingDingResult) {
        if (dingDingResult.getCode().equals("200")) {
            dingdingtv.setText(R.string.Binding);
            Toast.makeText(this, getString(R.string.Enterprise_DingDing) + getString(R.string.Bind) + getString(R.string.success), Toast.LENGTH_SHORT).show();
        } else {
            ToastUtils.showMessage(this, dingDingResult.getMessages());
        }
    }

    @Override
    public void successUnBindDingDing(UnPhoneBean unPhoneBean) {
        if ("200".equals(unPhoneBean.getCode())) {
            dingdingtv.setText(getString(R.string.person_Unbound));
            EditSPUtils.getInstance().search(jzMM, "dingding", "");
        } else {
            Toast.makeText(PorsenV3Activity.this, unPhoneBean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successgetWxCode(WxCodeBean bean) {
        String refresh_token = bean.getRefresh_token();
        p.getrefresh_token(refresh_token, PorsenV3Activity.this);
    }

    @Override
    public void successgetrefresh_token(Fresh_tokenBean bean) {
        openid = bean.getOpenid();
        access_token = bean.getAccess_token();
        p.getauth(openid, access_token, PorsenV3Activity.this);
    }

    @Override
    public void successgetauth(AuthBean bean) {
        // The chain continues only if errmsg is exactly ok; otherwise errmsg is shown and the bind
        // stops.
        if ("ok".equals(bean.getErrmsg())) {
            p.userinfo(openid, access_token, PorsenV3Activity.this);
        } else {
            Toast.makeText(PorsenV3Activity.this, bean.getErrmsg(), Toast.LENGTH_SHORT).show();
        }
    }

    private String nickname;

    @Override
    public void successuserinfo(InfoBean bean) {
        nickname = bean.getNickname();
        // Copies each WeChat user-info field one to one into the AuthParm sent for binding.
        AuthParm authParm = new AuthParm();
        authParm.setNickname(bean.getNickname());
        authParm.setCity(bean.getCity());
        authParm.setCountry(bean.getCountry());
        authParm.setHeadimgurl(bean.getHeadimgurl());
        authParm.setOpenid(bean.getOpenid());
        authParm.setProvince(bean.getProvince());
        authParm.setSex(bean.getSex());
        authParm.setUnionid(bean.getUnionid());
        p.getWeChatbinding(authParm, PorsenV3Activity.this);
    }

    @Override
    public void successuserWeChatunbinding(WeChatBean bean) {
        PrintUserLogParam param = new PrintUserLogParam();
        param.setCode(bean.getCode());
        param.setInfo(bean.getMessages());
        param.setModuleCode("200300");
        param.setModuleName("个人中心");
        param.setOperation("解绑微信");
        param.setUsername(enAPPUtils.getCoreData(this).getUser_Name());
        HttpMethods.getInstance(this).getPrintUserLog(param, new Cack<PrintUserLogBean>() {
            @Override
            public void cack(PrintUserLogBean printUserLogBean) {

            }
        });
        if ("200".equals(bean.getCode())) {
            ToastUtils.showMessage(PorsenV3Activity.this, R.string.person_WeChat_Untiebinding_Success);
            WeChatTv.setText(getString(R.string.person_Unbound));
        } else {
            WeChatTv.setText(getString(R.string.person_Unbound));
            Toast.makeText(PorsenV3Activity.this, bean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successuserWeChatunbind(WeChatBean bean) {
        if (bean.getCode().equals("200")) {
            ToastUtils.showMessage(PorsenV3Activity.this, R.string.person_WeChat_Untiebinding_Success);
            ToastUtils.showMessage(PorsenV3Activity.this, bean.getMessages());
        } else {
            ToastUtils.showMessage(PorsenV3Activity.this, bean.getMessages());
        }
    }

    @Override
    public void successuserWeChatbinding(WeChatbindingBean bean) {
        PrintUserLogParam param = new PrintUserLogParam();
        param.setCode(bean.getCode());
        param.setInfo(bean.getMessages());
        param.setModuleCode("200300");
        param.setModuleName("个人中心");
        param.setOperation("绑定微信");
        param.setUsername(enAPPUtils.getCoreData(this).getUser_Name());
        HttpMethods.getInstance(this).getPrintUserLog(param, new Cack<PrintUserLogBean>() {
            @Override
            public void cack(PrintUserLogBean printUserLogBean) {

            }
        });
        if ("200".equals(bean.getCode())) {
            ToastUtils.showMessage(PorsenV3Activity.this, R.string.person_WeChat_binding_Success);
            p.setUserIdManager("api/client/user/findByUserId/" + enAPPUtils.getCoreData(this).getUser_Id(), PorsenV3Activity.this);
            wxdl.edit().putString("name", "0").commit();
        } else {
            WeChatTv.setText(R.string.person_Unbound);
            ToastUtils.showMessage(PorsenV3Activity.this, bean.getMessages());
        }
    }

    /**
     * Fills the screen from the server type 2 profile. Most fields overwrite a label only when
     * non-empty, so labels reset in onResume stay unbound when the server leaves them out.
     */
    SubscriberOnNextListener<PersonalBean> getpersonal = new SubscriberOnNextListener<PersonalBean>() {
        @Override
        public void onNext(PersonalBean personalBean) {
            if (personalBean.getCode().equals("200")) {
                Object profilePath = personalBean.getData().getProfilePath();
                if (profilePath != null) {
                    // Glide loads the base URL plus /enclient/files plus the profile path,
                    // circle-cropped with a 5-second timeout, and falls back to avatar_v3 on
                    // error.
                    Glide.with(PorsenV3Activity.this)
                            .load(Utils.getInstance().getSaveBaseUrl(PorsenV3Activity.this) + "/enclient/files" + profilePath)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .error(R.mipmap.avatar_v3)
                            .timeout(5000)
                            .into(avtar_iv);
                }
                String useridEmail = personalBean.getData().getEmail();
                if (!StringUtils.isEmpty(useridEmail)) {
                    eamilTv.setText(useridEmail);
                }
                String useridMobile = personalBean.getData().getMobile();
                if (!StringUtils.isEmpty(useridMobile)) {
                    phoneTv.setText(useridMobile);
                }
                // The WeChat label shows the returned value itself, while the Feishu, DingDing and
                // enterprise WeChat labels show the generic bound text.
                String useridNickName = personalBean.getData().getWeChat();
                if (!StringUtils.isEmpty(useridNickName)) {
                    WeChatTv.setText(useridNickName);
                }
                String feishu = personalBean.getData().getFeishu();
                if (!StringUtils.isEmpty(feishu)) {
                    FeiShutv.setText(R.string.Binding);
                }
                String dingDing = personalBean.getData().getDingDing();
                if (!StringUtils.isEmpty(dingDing)) {
                    dingdingtv.setText(R.string.Binding);
                }
                String wxensnocename = personalBean.getData().getWeChatEns();
                if (!StringUtils.isEmpty(wxensnocename)) {
                    firm_wechat_tv.setText(R.string.Binding);
                }

                String name = personalBean.getData().getName();
                if (!StringUtils.isEmpty(name)) {
                    nameTv.setText(name);
                    GlobalVars.getInstance().setUpdateName(name);
                }
                String zh = personalBean.getData().getUsername();
                // Only runs when both username and name are present. With the SMS login flag at 1
                // the entry carries the stored phone and no username; otherwise it carries the
                // username and no phone.
                if (!StringUtils.isEmpty(zh) && !StringUtils.isEmpty(name)) {
                    zhTv.setText(zh);
                    SharedPreferences.Editor edit = personal.edit();
                    PersonalLoginBean personalLoginBean;
                    if (GlobalVars.getInstance().getLogint_user_sms() == 1) {
                        personalLoginBean = new PersonalLoginBean(name, Utils.getInstance().getSaveBaseUrl(PorsenV3Activity.this), "", saveData.getString("phone", ""), String.valueOf(profilePath));
                    } else {
                        personalLoginBean = new PersonalLoginBean(personalBean.getData().getName(), Utils.getInstance().getSaveBaseUrl(PorsenV3Activity.this), zh, "", String.valueOf(profilePath));
                    }
                    // PersonalLogin is a comma-joined list of PersonalLoginBean strings. The first
                    // entry is stored alone; later ones are appended only when their text is not
                    // already a substring of the stored list, which avoids duplicates.
                    if (personal.getString("PersonalLogin", "") == null || personal.getString("PersonalLogin", "").equals("")) {
                        edit.putString("PersonalLogin", personalLoginBean.toString()).commit();
                    } else {
                        String personallogin = personal.getString("PersonalLogin", "");
                        if (!personallogin.contains(personalLoginBean.toString())) {
                            edit.putString("PersonalLogin", personallogin + "," + personalLoginBean.toString()).commit();
                        }
                    }
                }
                String gender = personalBean.getData().getGender();
                if (!StringUtils.isEmpty(gender)) {
                    // Gender "1" shows man; any other non-empty value shows woman.
                    if (gender.equals("1")) {
                        gender_tv.setText(getString(R.string.man));
                    } else {
                        gender_tv.setText(getString(R.string.woman));
                    }
                }

                String birthday = personalBean.getData().getBirthDay();
                if (!StringUtils.isEmpty(birthday)) {
                    birthday_tv.setText(birthday);
                }
                String location = personalBean.getData().getAttribution();
                if (!StringUtils.isEmpty(location)) {
                    location_tv.setText(location);
                }
                String company = personalBean.getData().getCompanyName();
                if (!StringUtils.isEmpty(company)) {
                    company_tv.setText(company);
                }
                List<String> group = personalBean.getData().getGroupNameList();
                // Department text is the group list's toString with the brackets removed, so
                // [Sales, Ops] becomes "Sales, Ops".
                if (group.size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < group.size(); i++) {
                        list.add(group.get(i));
                    }
                    try {
                        String result = "";
                        if (list.size() > 0) {
                            result = list.toString().substring(1);
                            result = result.substring(0, result.length() - 1);
                        } else {
                            result = group.get(0);
                        }
                        department_tv.setText(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String postName = personalBean.getData().getPostName();
                if (!StringUtils.isEmpty(postName)) {
                    post_tv.setText(postName);
                }
                String rank = personalBean.getData().getGradeName();
                if (!StringUtils.isEmpty(rank)) {
                    rank_tv.setText(rank);
                }

                // syncThird "1" locks account editing through Third_Party_close; any other value
                // unlocks it.
                String syncThird = personalBean.getData().getSyncThird();
                if (syncThird.equals("1")) {
                    Third_Party_close();
                } else {
                    Third_Party_open();
                }
            } else {
                ToastUtils.showMessage(PorsenV3Activity.this, personalBean.getMessages());
            }
        }

        @Override
        public void onResComplete() {

        }
    };

    //第三方开启
    public void Third_Party_open() {
        // Enables the six binding rows, the avatar and the name row, and shows their eight icon
        // views. Third_Party_close below reverses exactly these calls.
        phoneLinear.setEnabled(true);
        emailLinear.setEnabled(true);
        wechatlinear.setEnabled(true);
        FeiShuKuang.setEnabled(true);
        firm_WeChat_rv.setEnabled(true);
        dingdingLinear.setEnabled(true);

        avtar_iv.setEnabled(true);
        name_check_btn.setEnabled(true);

        avtar_btn.setVisibility(View.VISIBLE);
        name_btn.setVisibility(View.VISIBLE);
        phone_btn.setVisibility(View.VISIBLE);
        email_btn.setVisibility(View.VISIBLE);
        wechat_btn.setVisibility(View.VISIBLE);
        wechatEns_btn.setVisibility(View.VISIBLE);
        dingDing_btn.setVisibility(View.VISIBLE);
        feishu_btn.setVisibility(View.VISIBLE);
    }

    //第三方关闭
    public void Third_Party_close() {
        phoneLinear.setEnabled(false);
        emailLinear.setEnabled(false);
        wechatlinear.setEnabled(false);
        FeiShuKuang.setEnabled(false);
        firm_WeChat_rv.setEnabled(false);
        dingdingLinear.setEnabled(false);

        avtar_iv.setEnabled(false);
        name_check_btn.setEnabled(false);

        avtar_btn.setVisibility(View.GONE);
        name_btn.setVisibility(View.GONE);
        phone_btn.setVisibility(View.GONE);
        email_btn.setVisibility(View.GONE);
        wechat_btn.setVisibility(View.GONE);
        wechatEns_btn.setVisibility(View.GONE);
        dingDing_btn.setVisibility(View.GONE);
        feishu_btn.setVisibility(View.GONE);
    }


    //判断是否绑定邮箱
    public void email_dj(View view) {
        // An unbound label opens MailboxbindingActivity. Any other non-empty label asks to unbind.
        // An empty label does nothing.
        if (eamilTv.getText().toString().equals(getResources().getString(R.string.person_Unbound))) {
            enAPPUtils.startActivity(PorsenV3Activity.this, MailboxbindingActivity.class);
        } else if (!eamilTv.getText().toString().isEmpty() && !eamilTv.getText().toString().equals(getResources().getString(R.string.person_Unbound))) {
            showCleanDialogEmail();
        }
    }

    //判断是否绑定手机
    public void phone_dj(View view) {
        // Server type 1 first asks the server whether SMS binding is enabled, with CLOCK 1. Type 2
        // opens PhonebindingActivity directly. Both ask to unbind when a number is shown.
        int servertype = Utils.getInstance().getSERVERTYPE(PorsenV3Activity.this);
        if (1 == servertype) {
            if (phoneTv.getText().toString().equals(getResources().getString(R.string.person_Unbound))) {
                CLOCK = 1;
                p.getJudgment_BindWechat(PorsenV3Activity.this);
            } else if (!phoneTv.getText().toString().isEmpty() && !phoneTv.getText().toString().equals(getResources().getString(R.string.person_Unbound))) {
                showCleanDialogPhone();
            }
        } else if (2 == servertype) {
            if (phoneTv.getText().toString().equals(getResources().getString(R.string.person_Unbound))) {
                enAPPUtils.startActivity(PorsenV3Activity.this, PhonebindingActivity.class);
            } else if (!phoneTv.getText().toString().isEmpty() && !phoneTv.getText().toString().equals(getResources().getString(R.string.person_Unbound))) {
                showCleanDialogPhone();
            }
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_porsen_v3;
    }

    @Override
    protected PersonPresenter setPresenter() {
        return new PersonPresenter();
    }

    @Override
    protected void onsonDestory() {
        iwwapi.unregisterApp();
        BroadCastManager.getInstance().unregisterReceiver(PorsenV3Activity.this, mEmailReceiver);
        BroadCastManager.getInstance().unregisterReceiver(PorsenV3Activity.this, localReceiverPhone);
        BroadCastManager.getInstance().unregisterReceiver(this, this.mRefreshReceiver);
        BroadCastManager.getInstance().unregisterReceiver(this, this.mReceiver);
        BroadCastManager.getInstance().unregisterReceiver(this, this.mReceiverr);
        bind.unbind();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on an EventBus background thread. Binding needs both a non-empty auth code and a
     * non-empty state; otherwise the SDK error is only logged.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(LoginRsp mLoginRsp) {
        if (null == mLoginRsp) {
            return;
        }
        String authCode = mLoginRsp.getAuthCode();
        String loginRspState = mLoginRsp.getState();

        if (!TextUtils.isEmpty(authCode) && !TextUtils.isEmpty(loginRspState)) {
            Log.v("DingDing", "authCode---" + authCode + "---" + "loginRspState---" + loginRspState);
            // The bind sends the code, isOAuth "true", and the DEFAULT-flag Base64 of the saved
            // userid as state.
            String state = Base64.encodeToString(saveData.getString("userid", "").getBytes(), Base64.DEFAULT);
            BindDingDingParam dingDingParam = new BindDingDingParam();
            dingDingParam.setIsOAuth("true");
            dingDingParam.setState(state);
            dingDingParam.setCode(authCode);
            p.getPersondingdingBind(dingDingParam, this.getContext());
        } else {
            Log.v("DingDing", "authCode---" + authCode + "---" + "loginRspState---" + loginRspState + "---error---" + mLoginRsp.getError());
        }
    }

    @Override
    public void successPerson(PersonBean personBean) {
        Log.e("personBeangetMessages", "successPerson: " + personBean.getMessages());
        if (personBean.getCode().equals("200")) {
            finish();
        } else {
            Toast.makeText(PorsenV3Activity.this, personBean.getMessages(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successUserId(UserIdmanagerBean userIdmanagerBean) {
        if ("200".equals(userIdmanagerBean.getCode())) {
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
                GlobalVars.getInstance().setUpdateName(name);
            }
            String zh = userIdmanagerBean.getData().getUsername();
            if (!StringUtils.isEmpty(zh)) {
                zhTv.setText(zh);
            }
            String nickname = userIdmanagerBean.getData().getWeChatNickName();
            if (!StringUtils.isEmpty(nickname)) {
                WeChatTv.setText(nickname);
            } else if (StringUtils.isEmpty(nickname)) {
                WeChatTv.setText(getString(R.string.person_Unbound));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly and consumes the key; every other key goes to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void dj(View view) {
        // Stores the trimmed current name in GlobalVars before opening UpdateNameActivity.
        Intent intent = new Intent(PorsenV3Activity.this, UpdateNameActivity.class);
        GlobalVars.getInstance().setUpdateName(nameTv.getText().toString().trim());
        startActivity(intent);
    }

    public void zh_dj(View view) {
        // Copies the account label, using the same helper as the detail rows.
        enAPPUtils.copy_text(PorsenV3Activity.this, zhTv, getResources().getString(R.string.person_account));
    }

    @Override
    public void successuserJudgment_BindWeChatunbinding(BindBean bindBean) {
        if (bindBean.getCode().equals("200")) {
            boolean wechat = bindBean.getData().isWechat();
            if (CLOCK == 1) {
                boolean sms = bindBean.getData().isSms();
                if (sms) {
                    enAPPUtils.startActivity(PorsenV3Activity.this, PhonebindingActivity.class);
                } else {
                    ToastUtils.showMessage(PorsenV3Activity.this, R.string.person_Mobile_phone_number_binding_function_is_not_enabled_yet);
                }
            } else if (CLOCK == 2) {
                if (!wechat) {
                    ToastUtils.showMessage(PorsenV3Activity.this, R.string.person_WeChat_binding_function_is_not_enabled_yet);
                } else {
                    showCleanDialogWx();
                }
            }
        } else {
            ToastUtils.showMessage(this, bindBean.getMessages() + "");
        }
    }

    class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Sets the name label from the name extra of fragment_home_left broadcasts.
            String name = intent.getStringExtra("name");
            nameTv.setText(name);
        }
    }

    /**
     * 接收邮箱绑定邮箱返回的邮箱名称
     */
    class EmailLocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String mailname = intent.getStringExtra("Mailname");
            Log.e("MailBox", "onReceive: " + mailname);
            String substring = mailname.substring(0, 1);
            String substring1 = mailname.split("@")[1];
            int length = mailname.length() - substring.length() - (substring1.length() + 1);
            String xinxin = "****";
            if (length == 2) {
                xinxin = "**";
            } else if (length == 3) {
                xinxin = "***";
            } else if (length == 4) {
                xinxin = "****";
            } else if (length == 5) {
                xinxin = "*****";
            } else if (length == 6) {
                xinxin = "******";
            } else if (length == 7) {
                xinxin = "*******";
            }
            eamilTv.setText(substring + xinxin + "@" + substring1);
        }
    }


    class LocalReceiverr extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Stores the code from the WeBindcode extra and starts the WeChat bind chain with it.
            wxcode = intent.getStringExtra("WeBindcode");
            p.getWxcode(wxcode, PorsenV3Activity.this);
        }
    }

    class RefreshAlLocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads only when Refresh is exactly "true". Type 2 calls the one-argument
            // getpersonal overload, unlike onResume, which passes the getpersonal listener.
            String isRefresh = intent.getStringExtra("Refresh");
            if (!StringUtils.isEmpty(isRefresh) && isRefresh.equals("true")) {
                int servertype = Utils.getInstance().getSERVERTYPE(PorsenV3Activity.this);
                //刷新数据
                if (1 == servertype) {
                    p.setUserIdManager("api/client/user/findByUserId/" + enAPPUtils.getCoreData(PorsenV3Activity.this).getUser_Id(), PorsenV3Activity.this);
                } else if (2 == servertype) {
                    p.getpersonal(PorsenV3Activity.this);
                }
            }
        }
    }


    private void showBackCleanDialog(String message, String type, String other_name) {
        // Non-cancelable dialog whose key listener consumes every key, including back, so only its
        // buttons close it.
        CustomerDialog dialog1 = new CustomerDialog(this, R.style.EnwasDialog, R.layout.digbcun);
        dialog1.show();
        dialog1.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        dialog1.setCancelable(false);
        TextView title = dialog1.findViewById(R.id.titlename);
        title.setText(message);
        Button no = (Button) dialog1.findViewById(R.id.no);
        Button ok = (Button) dialog1.findViewById(R.id.ok);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // other_name is passed on as given. other_type is mobile only when type is exactly
                // mobile, otherwise email.
                Intent intent = new Intent(PorsenV3Activity.this, OtherUnBindActivity.class);
                intent.putExtra("other_name", other_name);
                if (type.equals("mobile")) {
                    intent.putExtra("other_type", "mobile");
                } else {
                    intent.putExtra("other_type", "email");
                }
                startActivity(intent);
                dialog1.dismiss();
            }
        });
    }

    /**
     * Returns the activity as a Context for the anonymous listeners and the EventBus handler that
     * call it.
     */
    private Context getContext() {
        return this;
    }
}
