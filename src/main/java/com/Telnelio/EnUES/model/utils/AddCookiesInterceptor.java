/*
 * OkHttp interceptor that adds a Cookie header, and on some server types a Bearer token, to every
 * request, and bypasses caching. It reads each response body into a string and maps HTTP statuses
 * and JSON body codes to toasts, a token refresh, or a full logout to the login screen. When the
 * response is an octet-stream, it saves the stream as an APK on external storage and opens the
 * package installer. intercept is the entry point. RequestCode and ResponseCode dispatch on codes,
 * and refreshOrReLogin chooses between refreshToken and the debounced startLogin.
 * startLoginActivity clears the stored session state. A static timestamp debounces logins across
 * instances, and isFreshing guards refreshToken against re-entry.
 */
package com.Telnelio.EnUES.model.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.CoreDataBean;
import com.Telnelio.EnUES.model.bean.NewSsessionBean;
import com.Telnelio.TunnelSdk.utils.Bean.ResponseBean;
import com.Telnelio.EnUES.model.parameter.NewSessionParam;
import com.Telnelio.EnUES.model.tool.ActivityManagerUtils;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.view.activity.Login_Activity;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.TunnelSdk.api.CallBack;
import com.Telnelio.TunnelSdk.api.ReqCallBack;
import com.Telnelio.TunnelSdk.prenser.EnSDK;
import com.Telnelio.TunnelSdk.prenser.EnSDK_TWO;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.RefreshTokenResultBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.ResultTunBean;
import com.Telnelio.TunnelSdk.utils.tool.MyLog;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class AddCookiesInterceptor implements Interceptor {
    private Context mContext;
    private static final String COOKIE_PREF = "cookies_prefs";
    private static final String COOKIE_KEY = "cookie_key";
    private String cookie;
    private String key;
    /**
     * It is static, so the debounce window is shared by every interceptor instance.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 2000;
    private String token;
    private String alljson;
    private SharedPreferences errorMessage;
    private EnAPPUtils enAPPUtils = EnAPPUtils.getInstance();
    /**
     * refreshToken returns early while this is true.
     */
    private boolean isFreshing = false;

    public AddCookiesInterceptor(Context context) {
        this.mContext = context;
        // loginPrefs is opened here, so startLoginActivity can clear the third-party login keys in
        // it whenever it runs.
        loginPrefs = mContext.getSharedPreferences("as", Context.MODE_PRIVATE);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // 设置缓存策略
        CacheControl cacheControl = new CacheControl.Builder().noStore().build();
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder().cacheControl(cacheControl);
        // Server type 1 sends only the cookie. Any other type also sends the token as a Bearer
        // Authorization header. Both values are read again on each request.
        if (Utils.getInstance().getSERVERTYPE(mContext) == 1) {
            cookie = enAPPUtils.getCookie(mContext);
            requestBuilder.addHeader("Cookie", cookie);
        } else {
            cookie = enAPPUtils.getCookie(mContext);
            token = Utils.getInstance().getToken(mContext);
            requestBuilder.addHeader("Cookie", cookie);
            requestBuilder.addHeader("Authorization", "Bearer " + token);
        }
        Response originalResponse = null;
        try {
            originalResponse = chain.proceed(requestBuilder.build());
        } catch (IOException e) {
            // OkHttp runs this on a worker thread that has no Looper. Preparing one lets the toast
            // in startLogin be created here.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            // Responses from the version-control and package-release URLs never trigger a refresh
            // or a re-login, in either the error path or the success path.
            if (!request.url().toString().contains("clusters/v2/versionControl")
                    && !request.url().toString().contains("api/users/pkgRelease")) {
                // An exception message that contains an HTML doctype is taken as a sign that the
                // session has expired.
                if (e.toString().contains("<!DOCTYPE html>")
                ) {
                    refreshOrReLogin();
                }
            }
            // The exception is rethrown after handling, so the caller still sees the network
            // failure.
            throw e;
        }
        int responseCode = originalResponse.code();
        // Only a status of 0 takes this branch. There, RequestCode is called unless the code is
        // 401, and the body's own code goes to ResponseCode. Every other status, 200 included,
        // goes to RequestCode, which acts only on the statuses it lists. For example, 502 shows a
        // toast, 302 logs out, and 200 does nothing.
        if (responseCode == 0) {
            if (originalResponse.code() != 200) {
                int code = originalResponse.code();
                if (code == 401) {
                } else {
                    RequestCode(code, originalResponse.message());
                }
                ResponseBean responseBean = StringUtils.writeJsonToObject(originalResponse.body().string(), ResponseBean.class);
                if (responseBean.getCode() != null) {
                    String code1 = responseBean.getCode();
                    if (!StringUtils.isEmpty(code1)) {
                        ResponseCode(code1,responseBean.getMessages());
                    }
                }
            }
        } else {
            RequestCode(responseCode, originalResponse.message());
        }

        // The content type is kept here so the rebuilt body at the end has the same media type.
        MediaType mediaType = originalResponse.body().contentType();
        // An octet-stream response is treated as an app update package.
        if(mediaType != null && mediaType.toString().contains("application/octet-stream") ){
            if(hasExternalStoragePermission(mContext)){
                SharedPreferences upgrade = mContext.getSharedPreferences("upgrade", Context.MODE_PRIVATE);
                // The upgrade "check" flag is committed synchronously before the file is written.
                upgrade.edit().putBoolean("check",true).commit();
                InputStream inputStream = originalResponse.body().byteStream();
                // The package is written to the root of external storage under a fixed name, so
                // each download replaces the previous file.
                File file = new File(Environment.getExternalStorageDirectory(),"enapp.apk");
                String absolutePath = file.getAbsolutePath();
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                byte[] b = new byte[4096];
                int len;
                // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                while ((len = inputStream.read(b)) != -1) {
                    fileOutputStream.write(b, 0, len);
                }
                fileOutputStream.flush();
                // The installer is started after the data is flushed but before the output stream
                // is closed.
                installAPK(absolutePath);
                fileOutputStream.close();
            }else{
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                // This toast asks the user to turn on the storage permission that the upgrade
                // needs.
                Toast.makeText(mContext,"因版本升级需要，需去设置开启存储权限",Toast.LENGTH_SHORT).show();
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }
        // An OkHttp response body can be read only once, so the full text is cached here and
        // reused for the body returned at the end.
        final String json = originalResponse.body().string();;
        MyLog.v("EnApp", "json响应体---" + json);
        // A JSON body with a non-empty code goes to ResponseCode even when the HTTP status is 200.
        ResponseBean responseBean = StringUtils.writeJsonToObject(json, ResponseBean.class);

        if (responseBean != null && responseBean.getCode() != null) {
            String code = responseBean.getCode();
            errorMessage = mContext.getSharedPreferences("ErrorMessage", Context.MODE_PRIVATE);
            if (!StringUtils.isEmpty(code)) {
                ResponseCode(code,responseBean.getMessages());
            }
        }
        if(!request.url().toString().contains("clusters/v2/versionControl")
                && !request.url().toString().contains("api/users/pkgRelease")) {
            // An HTML page in a body that was expected to be JSON is handled the same way as in
            // the exception path.
            if (json != null && json.contains("<!DOCTYPE html>")
            ) {

                refreshOrReLogin();
            }
        }
        // The response is rebuilt with a new body made from the cached string, so later readers
        // can still consume it.
        return originalResponse.newBuilder()
                .body(ResponseBody.create(mediaType,  json))
                .build();
    }

    /**
     * The logout is debounced, so several failing requests arriving together open the login screen
     * only once.
     */
    private void startLogin() {
        if (isFastClick()) {//防抖
            startLoginActivity();
            GlobalVars.getInstance().setRelogin("0");
            ToastUtils.showMessage(mContext, mContext.getString(R.string.Session_expiration));
        }
    }

    /**
     * Returns true when at least 2000 ms have passed since the previous call, and records the
     * current time on every call. For example, calls at 0, 1500 and 3000 ms return true, false,
     * false, because the 3000 ms call is measured from 1500. A call at 3600 ms then returns true.
     */
    public static boolean isFastClick() {
        long nowTime = System.currentTimeMillis();
        boolean isAllowClick = (nowTime - lastClickTime) >= MIN_CLICK_DELAY_TIME;
        lastClickTime = nowTime;
        return isAllowClick;
    }

    /**
     * Checks the write-external-storage permission as granted to this process or its caller.
     */
    public static boolean hasExternalStoragePermission(Context context) {
        int perm = context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the system installer for the saved APK. On Android N and later, a FileProvider content
     * URI with a read grant is used, because file URIs given to other apps are rejected there.
     * Older versions use a plain file URI. After launching, it clears the cookie and calls the
     * SDK.
     */
    private void installAPK(String file) {
        setPermission(file);
        Intent i = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because mContext is not necessarily an Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File apkFile = new File(file);
            Uri contentUri = FileProvider.getUriForFile(mContext, "com.Telnelio.sdp.fileProvider", apkFile);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            i.setDataAndType(Uri.fromFile(new File(file)), "application/vnd.android.package-archive");
        }
        mContext.startActivity(i);
        enAPPUtils.clearCookie(mContext);
        EnSDK.getInstance().EnSDK_TUNNELLISTENSIGNUP(mContext);
    }

    private void setPermission(String path) {
        // Runs chmod through a shell process. A failure is only printed, and installation goes
        // ahead anyway.
        String command = "chmod 777 " + path;
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String getCookie() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(COOKIE_PREF, Context.MODE_PRIVATE);
        // Returns an empty string when no cookie has been stored under COOKIE_KEY.
        String cookie_key = sharedPreferences.getString(COOKIE_KEY, "");
        return cookie_key;
    }

    /**
     * Set back to true when the new-session callback in getNewSession runs.
     */
    static boolean SESSION_LOCK = true;
    private String stringSignContent;
    private SharedPreferences.Editor thirdpartydit;
    private SharedPreferences loginPrefs;

    /**
     * Maps a code from the response body to an action. When HttpMethods.logout is 1 and the code
     * is "3010", nothing is done. Otherwise, codes 1005, 1000 and 2014 log the user out, and 1000
     * and 2014 show a toast first. The listed session codes try a token refresh. Codes 2020, 500,
     * 503, 400 and 404 only show a toast. Codes 2100 and 2102 also post a sticky event. Any code
     * not listed is ignored.
     */
    public void ResponseCode(String code, String messages) {
        enAPPUtils.LOG_Show("ResponseCode", "responsetCode: " + HttpMethods.logout+"====="+ code+"====="+messages);
        if(HttpMethods.logout==1&& code.equals("3010")){
        }else {
            switch (code) {
                case "1005":
                    startLoginActivity();
                    break;
                case "1000":
                case "2014":
                    ToastUtils.showMessage(mContext, messages);
                    enAPPUtils.LOG_Show("error_massage", "responsetCode: " + messages);
                    startLoginActivity();
                    break;
                case "2102":
                case "2100":
                    ToastUtils.showMessage(mContext, messages);
                    // A sticky post keeps the code string so that EventBus subscribers registered
                    // after this point still receive it.
                    EventBus.getDefault().postSticky(code);
                    break;
                case "1012":
                case "1010":
                case "3010":
                case "1001":
                case "1002":
                case "1003":
                case "1004":
                case "1006":
                case "1007":
                case "1008":
                case "1028":
                case "1017":
                case "2013":
                    refreshOrReLogin();
                    break;
                case "2020":
                    ToastUtils.showMessage(mContext, messages);
                    break;
                case "500":
                    ToastUtils.showMessage(mContext, messages);
                    enAPPUtils.LOG_Show("error_massage", "responsetCode: " + messages);
                    break;

                case "503":
                    ToastUtils.showMessage(mContext, messages);
                    enAPPUtils.LOG_Show("error_massage", "responsetCode: " + messages);
                    break;
                case "400":
                    ToastUtils.showMessage(mContext, messages);
                    enAPPUtils.LOG_Show("error_massage", "responsetCode: " + messages);
                    break;
                case "404":

                    ToastUtils.showMessage(mContext, messages);
                    enAPPUtils.LOG_Show("error_massage", "responsetCode: " + messages);
                    break;

                case "2000":
                    enAPPUtils.LOG_Show("error_massage", "responsetCode: " + messages);
                    ToastUtils.showMessage(mContext, messages);
                    // The message is compared with a fixed string. Any other 2000 message only
                    // produces the toast.
                    if (messages.equals("用户不存在") && HttpMethods.logout != 1) {
                        startLoginActivity();
                        GlobalVars.getInstance().setRelogin("0");
                    }
                    break;
            }
        }
    }

    /**
     * A missing or empty refresh token goes straight to the debounced logout. Otherwise a refresh
     * is attempted.
     */
    private void refreshOrReLogin() {
        String refreshToken = Utils.getInstance().getRefreshToken(mContext);
        if (refreshToken == null || refreshToken.equals("")) {
            enAPPUtils.LOG_Show("EnSDK", "refreshToken 为空");
            startLogin();
        } else {
            refreshToken(mContext, refreshToken);
        }
    }

    private void refreshToken(Context context, String refreshToken) {
        if (isFreshing) {
            enAPPUtils.LOG_Show("EnSDK", "正在refreshToken");
            return;
        }
        isFreshing = true;
        enAPPUtils.LOG_Show("EnSDK", " ---refreshToken----");
        // The result arrives asynchronously. A failure logs the user out and shows the server's
        // message. A success reopens the tunnel, and its result is ignored.
        EnSDK_TWO.getInstance().EnSDK_refreshToken(context, refreshToken, new ReqCallBack<RefreshTokenResultBean>() {
            @Override
            public void onFailure(String code, String message) {
                enAPPUtils.LOG_Show("EnSDK", "refreshToken 请求失败 ---code----" + code + "----message----" + message);
                startLoginActivity();
                GlobalVars.getInstance().setRelogin("0");
                ToastUtils.showMessage(context, message);
            }

            @Override
            public void onSuccess(RefreshTokenResultBean refreshTokenResultBean) {

                EnSDK_TWO.getInstance().EnSDK_REOPENTUNNEL(context, new CallBack<ResultTunBean>() {
                    @Override
                    public void cack(ResultTunBean resultTunBean) {
                    }
                });
            }
        });
        isFreshing = false;
    }

    /**
     * Maps an HTTP status to an action. Statuses 500 to 504, 402, 404 and 405 show the generic
     * server-error string. Statuses 302 and 1000 log the user out. All others are ignored. The
     * reason phrase is only logged.
     */
    private void RequestCode(int code, String requestCode) {
        String message = mContext.getString(R.string.Server_request_error);
        enAPPUtils.LOG_Show("RequestCode", "requestcode: " + code + "=====" + requestCode);
        switch (code) {
            case 502:
            case 501:
            case 504:
            case 500:
            case 503:
                ToastUtils.showMessage(mContext, message);
                enAPPUtils.LOG_Show("error_massage", "requestcode: " + message);
                break;
            case 404:
                ToastUtils.showMessage(mContext, message);
                enAPPUtils.LOG_Show("error_massage", "requestcode: " + message);
                break;
            case 1000:
                startLoginActivity();
                break;
            case 405:
                ToastUtils.showMessage(mContext, message);
                enAPPUtils.LOG_Show("error_massage", "requestcode: " + message);
                break;
            case 402:
                ToastUtils.showMessage(mContext, message);
                enAPPUtils.LOG_Show("error_massage", "requestcode: " + message);
                break;
            case 302:
                startLoginActivity();
                break;
        }
    }

    /**
     * Performs a full logout without the debounce that startLogin uses. It resets the global login
     * flags, tells the SDK to cancel listening, clears the third-party login keys, and stops the
     * tunnel. It then resets the first-start flag, finishes all tracked activities, clears the
     * cookie, core data and watermark list, and finally opens the login screen.
     */
    public void startLoginActivity() {
        GlobalVars.getInstance().setRelogin("0");
        EnSDK_TWO.getInstance().EnSDK_LISTENINGTOCANCELLATION(mContext);
        GlobalVars.getInstance().setLogin_count("login");
        // Each of the four third-party login keys is passed to EditSPUtils with an empty value.
        EditSPUtils.getInstance().search(loginPrefs, "feishucode", "");
        EditSPUtils.getInstance().search(loginPrefs, "wechatens", "");
        EditSPUtils.getInstance().search(loginPrefs, "wechat", "");
        EditSPUtils.getInstance().search(loginPrefs, "dingding", "");
        EnSDK.getInstance().EnSDK_STOPTUNNEL(mContext);
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("firstStartApp", Context.MODE_PRIVATE);
        // commit writes synchronously, so the flag is stored before the activities are finished.
        sharedPreferences.edit().putBoolean("check", false).commit();
        ActivityManagerUtils.getInstance().finishAllActivity();
        enAPPUtils.clearCookie(mContext);
        enAPPUtils.clearCoreData(mContext);
        GlobalVars.getInstance().getWatermarkBeanList().clear();
        Intent intent2LoginActivity = new Intent(mContext, Login_Activity.class);
        mContext.startActivity(intent2LoginActivity);

    }

    /**
     * Requests a new session. On code "200" it copies the user fields into a CoreDataBean, saves
     * it, updates the global ids and broadcasts RefreshAll with Refresh set to true. On any other
     * code it shows the server's message and logs out. SESSION_LOCK is reset to true whatever the
     * result.
     */
    private void getNewSession(NewSessionParam newSessionParam) {
        HttpMethods.getInstance(mContext).getNewSession(new Cack<NewSsessionBean>() {
                                                            @Override
                                                            public void cack(NewSsessionBean newSsessionBean) {
                                                                SESSION_LOCK = true;
                                                                if (newSsessionBean.getCode().equals("200")) {
                                                                    NewSsessionBean.DataBean data = newSsessionBean.getData();
                                                                    CoreDataBean coreDataBean = new CoreDataBean();
                                                                    coreDataBean.setName(data.getName());
                                                                    coreDataBean.setUser_Name(data.getUsername());
                                                                    coreDataBean.setUser_Rank(data.getRank());
                                                                    // The session id from the response is stored as the
                                                                    // user token.
                                                                    coreDataBean.setUser_Token(data.getSid());
                                                                    coreDataBean.setUser_Id(data.getId());
                                                                    coreDataBean.setMd5Email(data.getMd5Email());
                                                                    coreDataBean.setEmail(data.getEmail());
                                                                    coreDataBean.setMd5Mobile(data.getMd5Mobile());
                                                                    coreDataBean.setMobile(data.getMobile());
                                                                    coreDataBean.setStrategyCode(data.getStrategyCode());
                                                                    // The key is taken from GlobalVars, not from the
                                                                    // response.
                                                                    coreDataBean.setKey(GlobalVars.getInstance().getKey());
                                                                    coreDataBean.setStrongPass(data.isStrongPass());
                                                                    enAPPUtils.setCoreData(mContext, coreDataBean);
                                                                    GlobalVars.getInstance().setId(data.getId());
                                                                    GlobalVars.getInstance().setUserId((data.getId()));
                                                                    Intent intent = new Intent();
                                                                    intent.putExtra("Refresh", "true");
                                                                    intent.setAction("RefreshAll");
                                                                    BroadCastManager.getInstance().sendBroadCast(mContext, intent);
                                                                } else {
                                                                    ToastUtils.showMessage(mContext, newSsessionBean.getMessages());
                                                                    startLoginActivity();
                                                                }
                                                            }
                                                        },
                newSessionParam);
    }

}
