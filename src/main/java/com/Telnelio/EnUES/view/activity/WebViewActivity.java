/*
 * Shows a service web page for the signed-in user inside a WebView, first writing session cookies
 * built from the stored token, and watches redirects to finish single sign-on login or logout.
 * initView prepares binding and the cookie store; initdata reads the intent extras, configures the
 * WebView, then picks loadUrl (which may rebuild the address in getOpenServer and writes cookies
 * in getcookie) or loadUrlWithCASB (which adds the token as a query parameter), and both then
 * install the clients through setWebViewClient. Downloads pass through shared fields: the download
 * listener fills url_path and savePath, handlePermission or onRequestPermissionsResult calls
 * showDownloadDialog, which fetches the bytes on a worker thread, saves them and hands the file to
 * openFile. The back key walks WebView history first and needs a second press within two seconds
 * to leave.
 */
package com.Telnelio.EnUES.view.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.greendao.DaoMaster;
import com.Telnelio.EnUES.model.UserInfo;
import com.Telnelio.EnUES.model.bean.PersonalBean;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.subscribers.SubscriberOnNextListener;
import com.Telnelio.EnUES.model.tool.ActivityManagerUtils;
import com.Telnelio.EnUES.model.tool.CommonUtils;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.utils.CustomerDialog;
import com.Telnelio.EnUES.model.utils.EditSPUtils;
import com.Telnelio.EnUES.model.utils.EncryptUtil.Base64Decoder;
import com.Telnelio.EnUES.model.utils.EncryptUtil.Base64Encoder;
import com.Telnelio.EnUES.model.utils.HttpUtils;
import com.Telnelio.EnUES.model.utils.VersionCodeUtil;
import com.Telnelio.EnUES.presenter.CommunityFragmentPresenter;
import com.Telnelio.EnUES.presenter.WebViewPresenter;
import com.Telnelio.EnUES.view.activity_v3.SSOLoginActivity;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.utils.tool.CoreDataBean;
import com.Telnelio.TunnelSdk.utils.tool.MyLog;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Activity driven by a WebViewPresenter (created in setPresenter), with page layout from
 * initLayout and lifecycle hooks initView, initdata and onsonDestory called by the base class.
 */
public class WebViewActivity extends BaseActivityLoginActivity<WebViewPresenter> implements IHomeView.getServiceMode {

    @BindView(R.id.id_webView)
    WebView webView;

    /**
     * Process-wide WebView cookie store fetched in initView; loadUrl, getcookie and the download
     * thread read or write cookies through it.
     */
    CookieManager cookieManager;

    @BindView(R.id.id_progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.back_page)
    ImageView back_page;

    @BindView(R.id.next_page)
    ImageView next_page;

    @BindView(R.id.error_images)
    ImageView errorImages;

    @BindView(R.id.error_code)
    TextView errorCode;

    @BindView(R.id.error_message)
    TextView errorMessage;

    /**
     * File name guessed by the download listener from the URL and content disposition; it becomes
     * the last segment of savePath.
     */
    private String filename;
    /**
     * Raw user token, set only in loadUrl; getcookie Base64-encodes it into a cookie, and the
     * download thread sends it as a Bearer Authorization header.
     */
    private String cookie;
    /**
     * Start URL taken from the intent; getOpenServer or loadUrlWithCASB may replace it, and
     * isTrustedHost and WebIntent read its current value.
     */
    private String server;

    /**
     * Relative path read from the intent only when the server type is 2; getOpenServer appends it
     * to the base address when the server is empty.
     */
    private String urlplus;

    private String type;

    private String id;

    boolean APP_TWICE_ATTESTATION = false;

    /**
     * The value "Logout" makes loadUrl write only a terminalInfo cookie instead of the token
     * cookies; it is read from the intent only when the server type is 2.
     */
    private String loginOrLogOut;
    /**
     * The value "ssoLogin" makes isSSOLogin true, which changes what back, exit and browser
     * buttons do; it stays null unless the server type is 2.
     */
    private String logintype;

    private Unbinder bind;
    /**
     * Time of the last "press again to exit" toast; it starts at 0, so the first back press with
     * no history shows the toast instead of leaving.
     */
    private long timeMillis;
    CommunityFragmentPresenter basePresenter;
    private String apkFileSize;
    private String tmpFileSize;
    /**
     * 下载好的apk
     */
    private String apkFilePath = "";
    /**
     * 临时下载文件
     */
    private String tmpFilePath = "";
    /**
     * 进度条
     */
    private ProgressBar mProgress;
    private int progress;
    private Thread downLoadThread;
    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_OVER = 2;
    private Dialog downloadDialog;
    /**
     * URL of the pending download, written by the listener on the UI thread and read by the
     * download worker thread.
     */
    private String url_path = "";
    private String open_type;
    /**
     * Full local path for the pending download, built as the external storage root plus /EnSDK/
     * plus the guessed file name.
     */
    private String savePath = "";
    private static final int DOWN_NOSDCARD = 0;

    private TextView mProgressText;

    @Override
    protected void initView() {
        enAPPUtils.setWindowManager(this);
        basePresenter = new CommunityFragmentPresenter();
        // Binding has to come before the next line, because webView is a bound field that stays
        // null until ButterKnife fills it.
        bind = ButterKnife.bind(this);
        // CookieSyncManager.getInstance fails unless createInstance was called first, and
        // getcookie and loadUrlWithCASB both call getInstance().sync().
        CookieSyncManager.createInstance(this);
        webView.clearCache(true);
        cookieManager = CookieManager.getInstance();
        //允许cookie写入
        cookieManager.setAcceptCookie(true);
    }

    /**
     * Handler for the on-screen back button; it mirrors onKeyDown but has no single sign-on
     * branch. Example: a press at time t with no history shows the toast and stores t; a press at
     * t+1500 ms finishes the activity, while one at t+2500 ms only shows the toast again.
     */
    public void back(View v) {

        if (webView.canGoBack()) {

            webView.goBack();

        } else {

            if (System.currentTimeMillis() - timeMillis > 2000) {

                Toast.makeText(getApplicationContext(), R.string.Press_once_to_exit_the_app, Toast.LENGTH_SHORT).show();

                timeMillis = System.currentTimeMillis();

            } else {
                finish();
            }

        }

    }

    /**
     * Handles only the back key and returns true so the base class never sees it; any other key is
     * passed to super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //KEYCODE_BACK 返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (webView.canGoBack()) {

                webView.goBack();

            } else {

                if (System.currentTimeMillis() - timeMillis > 2000) {

                    Toast.makeText(getApplicationContext(), R.string.Press_once_to_exit_the_app, Toast.LENGTH_SHORT).show();

                    timeMillis = System.currentTimeMillis();

                } else {
                    /**
                     * 返回此单点登录回到单点登录界面
                     */
                    if (isSSOLogin()) {
                        // In single sign-on mode the confirming back press opens the single
                        // sign-on login screen without finishing this activity.
                        startActivity(new Intent(WebViewActivity.this, SSOLoginActivity.class));
                    } else {
                        finish();
                    }
                }
            }
            //不执行父类点击事件
            return true;
        }
        //继续执行父类点击事件
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void initdata() {

        Intent intent = getIntent();
        // Server type 2 also reads urlplus, loginType and loginOrLogout; in the other branch those
        // fields stay null, so isSSOLogin is false and loadUrl writes the token cookies.
        if (Utils.getInstance().getSERVERTYPE(WebViewActivity.this) == 2) {
            server = intent.getStringExtra("server");
            urlplus = intent.getStringExtra("urlplus");
            type = intent.getStringExtra("type");
            id = intent.getStringExtra("id");
            title.setText(intent.getStringExtra("title"));
            logintype = intent.getStringExtra("loginType");
            loginOrLogOut = intent.getStringExtra("loginOrLogout");
        } else {
            server = intent.getStringExtra("server");
            type = intent.getStringExtra("type");
            id = intent.getStringExtra("id");
            title.setText(intent.getStringExtra("title"));
        }

        Log.e("request---Url", "server: " + server);
        Log.e("request---Url", "urlplus: " + urlplus);
        //允许webview获取焦点
        this.webView.requestFocus();
        //设置初始缩放比例
        webView.setInitialScale(1);
        //允许JavaScript自动打开窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //设置打开JavaScript支持，可以让网页支持JavaScript的各种功能，现在的网站一般都会使用一些JavaScript的功能
        webView.getSettings().setJavaScriptEnabled(true);
        //启用地理定位
        webView.getSettings().setGeolocationEnabled(true);
        //设置字体大小
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        //设置此属性，可任意比例缩放
        webView.getSettings().setUseWideViewPort(true);
        //缩放至屏幕的大小加载
        webView.getSettings().setLoadWithOverviewMode(true);
        //自适应屏幕  参数枚举 LayoutAlgorithm。 NARROW_COLUMNS 和TEXT_AUTOSIZING
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置可以支持缩放
        webView.getSettings().setSupportZoom(true);
        //设置内置的缩放控件 若为false，则该WebView不可缩放
        webView.getSettings().setBuiltInZoomControls(true);
        //不显示缩放控件
        webView.getSettings().setDisplayZoomControls(false);
        //设置内容的渲染方式
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //获取浏览器的User Agent特征字符串
        webView.getSettings().getUserAgentString();
        //https 混合模式
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //设置webview的编码格式
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        //设置开启Dom Storage 来实现对DOM的存储
        webView.getSettings().setDomStorageEnabled(true);

        // Returning true consumes the long press, so the WebView starts no text selection or
        // context menu and only a toast is shown.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Toast.makeText(WebViewActivity.this, "禁止复制粘贴", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        // A mode equal to "casb" in any letter case loads with the token in the URL; any other or
        // empty mode goes through the cookie path in loadUrl. logout resets the mode to empty.
        String mode = GlobalVars.getInstance().getMode();
        if (!StringUtils.isEmpty(mode) && mode.equalsIgnoreCase("casb")) {
            loadUrlWithCASB();
        } else {
            loadUrl();
        }

    }

    @Override
    protected WebViewPresenter setPresenter() {
        return new WebViewPresenter();
    }

    /**
     * Chooses the token for the server type, may rebuild the start address, writes cookies for the
     * base address (or only a terminalInfo cookie when logging out), loads the page and then
     * installs the clients.
     */
    private void loadUrl() {
        // Base address from the inherited saveData preferences; an empty string is used when none
        // is stored, and it is also the cookie domain passed to getcookie.
        String dressBaseUrl = saveData.getString("dressBaseUrl", "");
        if (Utils.getInstance().getSERVERTYPE(WebViewActivity.this) == 2) {
            cookie = Utils.getInstance().getToken(this);
            // Drops the scheme word from a stored header value, so "Bearer abc" becomes "abc"
            // before it is encoded into a cookie or sent again as a header.
            if (cookie.contains("Bearer")) {
                cookie = cookie.split("Bearer ")[1];
            }
            // The address is rebuilt only outside single sign-on mode and only when a service id
            // was passed in.
            if (!isSSOLogin() && !StringUtils.isEmpty(id)) {
                getOpenServer(dressBaseUrl);
            }
        } else {
            cookie = enAPPUtils.getCoreData(this).getUser_Token();
        }

        // On logout only the client-version cookie is set, and on the server URL rather than the
        // base address, so no access token is written.
        if (loginOrLogOut != null && loginOrLogOut.equals("Logout")) {
            String url = server;
            cookieManager.setCookie(url, "terminalInfo=EnAPP-android-v" + VersionCodeUtil.getVersionName(WebViewActivity.this));
        } else {
            getcookie(dressBaseUrl);
        }
        // The clients are installed after loadUrl has been called, through setWebViewClient below.
        webView.loadUrl(server);
        MyLog.v("Webview", "getSidloadUrl--Server: " + server);
        setWebViewClient();
    }

    private boolean isSSOLogin() {
        return logintype != null && logintype.equals("ssoLogin");
    }

    /**
     * Rebuilds server from the SDK version string, which must have at least three dot-separated
     * integer parts or parsing throws. Versions 3.0.0 and above always get base +
     * /enclient/api/users/service/open/ + id. Below that, a non-empty server is kept; otherwise
     * urlplus is appended to the base, or the open endpoint is used. Example: "3.1.2" gives 3 then
     * 1 > 0, so the open endpoint; "2.9.0" keeps the intent's server.
     */
    private void getOpenServer(String dressBaseUrl) {
        String sdkVersion = Utils.getInstance().getVersion_Code(WebViewActivity.this);
        // The dot must be escaped as [.] because split takes a regular expression and a bare dot
        // would match every character.
        String[] sdkVersions = sdkVersion.split("[.]");
        int num_one = Integer.parseInt(sdkVersions[0]);
        int num_two = Integer.parseInt(sdkVersions[1]);
        int num_three = Integer.parseInt(sdkVersions[2]);
        /**
         * 处理SDK中的服务拼接处理
         */
        if (num_one > 3) {
            server = dressBaseUrl + "/enclient/api/users/service/open/" + id;
        } else if (num_one == 3) {
            if (num_two > 0) {
                server = dressBaseUrl + "/enclient/api/users/service/open/" + id;
            } else if (num_two == 0) {
                // Any parsed patch number of zero or more takes this branch, so a version like
                // 3.0.5 also gets the open endpoint.
                if (num_three >= 0) {
                    server = dressBaseUrl + "/enclient/api/users/service/open/" + id;
                } else {
                    if (StringUtils.isEmpty(server)) {
                        if (!StringUtils.isEmpty(urlplus)) {
                            server = dressBaseUrl + "/" + urlplus;
                        } else {
                            server = dressBaseUrl + "/enclient/api/users/service/open/" + id;
                        }
                    }

                }
            } else {
                if (StringUtils.isEmpty(server)) {
                    if (!StringUtils.isEmpty(urlplus)) {
                        server = dressBaseUrl + "/" + urlplus;
                    } else {
                        server = dressBaseUrl + "/enclient/api/users/service/open/" + id;
                    }
                }
            }
        } else {
            if (StringUtils.isEmpty(server)) {
                if (!StringUtils.isEmpty(urlplus)) {
                    server = dressBaseUrl + "/" + urlplus;
                } else {
                    server = dressBaseUrl + "/enclient/api/users/service/open/" + id;
                }
            }

        }

    }

    /**
     * Base64-encodes the token in cookie, which must already be set, and writes it for the given
     * address. Server type 2 writes access_token with the encoder's line breaks removed plus
     * terminalInfo and Device-Info cookies; other types write the encoded token unchanged as
     * ENSSESSIONID. It ends with a sync.
     */
    public void getcookie(String url_cookie) {
        String getsidencode = Base64Encoder.encode(cookie.getBytes());
        if (Utils.getInstance().getSERVERTYPE(WebViewActivity.this) == 2) {
            cookieManager.setCookie(url_cookie, "access_token=" + getsidencode.replace("\n", "").trim());
            cookieManager.setCookie(url_cookie, "terminalInfo=APP");
            // The Device-Info value is whatever Utils.getIpAddressString returns for this address.
            cookieManager.setCookie(url_cookie, "Device-Info=" + Utils.getInstance().getIpAddressString(url_cookie, WebViewActivity.this));
        } else {
            cookieManager.setCookie(url_cookie, "ENSSESSIONID=" + getsidencode);
        }
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Installs the chrome client for progress and arrow icons, the download listener and the view
     * client for redirects and SSL errors; both loadUrl and loadUrlWithCASB call it.
     */
    public void setWebViewClient() {

        //对webview设置setWebChromeClient属性 辅助WebView处理JavaScript的对话框、网站图标、网站title、加载进度等
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String titleName) {
                super.onReceivedTitle(view, titleName);

            }

            // On each progress step the back and forward icons are updated from the WebView
            // history, and the bar is hidden at 100 and shown with the value otherwise. The null
            // checks cover views that ButterKnife clears when onsonDestory unbinds.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                if (back_page != null) {

                    if (view.canGoBack()) {

                        back_page.setImageResource(R.mipmap.backpage_yes);

                    } else {

                        back_page.setImageResource(R.mipmap.backpage_no);

                    }
                }

                if (next_page != null) {

                    if (view.canGoForward()) {

                        next_page.setImageResource(R.mipmap.nextpage_yes);

                    } else {

                        next_page.setImageResource(R.mipmap.nextpage_no);

                    }

                }


                if (mProgressBar != null) {

                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(newProgress);
                    }

                    super.onProgressChanged(view, newProgress);
                }
            }
        });


        // 增加下载监听，开启下载

        webView.setDownloadListener(new MyWebViewDownLoadListener(this));


        //对webview设置setWebViewClient属性 辅助WebView处理各种通知、请求事件
        webView.setWebViewClient(new WebViewClient() {

            @Override
            @TargetApi(21)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                String url = request.getUrl().toString();
                String scheme = request.getUrl().getScheme();
                enAPPUtils.LOG_Show("request---Url", "Redirect URL");

                /**
                 * 单点登录的state重定向处理
                 */
                if (request.isRedirect() && url.contains("state")) {
                    // The activity is finished and the single sign-on screen gets the full
                    // redirect URL as the "state_url" extra to finish the login there.
                    finish();
                    Intent intent = new Intent(WebViewActivity.this, SSOLoginActivity.class);
                    intent.putExtra("state_url", url);
                    startActivity(intent);
                    return false;
                }
                //捕获重定向之后的url
                //需要处理重定向
                /**
                 * urlplus/enclientApp/login/wxLoginLoading
                 */

                if (request.isRedirect() && url.contains("/enclientApp/login/wxLoginLoading")) {
                    enAPPUtils.LOG_Show("EnUes", "捕获重定向地址");
                    // Expects exactly one query parameter. Example: ".../wxLoginLoading?a=XYZ"
                    // splits into the base and "a=XYZ", then into one element, and the part after
                    // "=" gives tokenEncode2 "XYZ". With more than one parameter nothing is
                    // stored, but the method still returns false.
                    String[] split = url.split("\\?");
                    if (split.length > 0) {
                        String[] split1 = split[1].split("\\&");
                        if (split1.length == 1) {
                            String accessToken2 = split1[0];
                            String tokenEncode2 = accessToken2.split("\\=")[1];
                            //解密的accessToken
                            String accessToken = Base64Decoder.decode(tokenEncode2);
                            // The encoded token is stored as the cookie and its decoded form as
                            // the token, and the same decoded value is put into the core data bean
                            // below.
                            Utils.getInstance().setCookie(WebViewActivity.this, tokenEncode2);
                            //存入解密token，方便后续请求接口
                            Utils.getInstance().setToken(WebViewActivity.this, accessToken);
                            CoreDataBean coreDataBean = Utils.getInstance().getCoreData(WebViewActivity.this);
                            coreDataBean.setUser_Token(accessToken);
                            // Fills the captured core data bean with the profile returned by
                            // getpersonal, stores the user id in saveData and saves the bean; a
                            // null response leaves everything as it is.
                            SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<PersonalBean>() {
                                @Override
                                public void onNext(PersonalBean data) {
                                    if (data == null) {
                                        return;
                                    }

                                    PersonalBean.DataBean dataBean = data.getData();
                                    coreDataBean.setName(dataBean.getName());
                                    coreDataBean.setUser_Id(dataBean.getId());
                                    //保存userid
                                    saveData.edit().putString("userid", dataBean.getId()).commit();
                                    enAPPUtils.LOG_Show("lintsss", "认证的用户名 " + dataBean.getUsername());
                                    coreDataBean.setUser_Name(dataBean.getUsername());
                                    coreDataBean.setUser_Rank(dataBean.getRank());
                                    coreDataBean.setEmail(dataBean.getEmail());
                                    coreDataBean.setMobile(dataBean.getMobile());
                                    coreDataBean.setStrategyCode(dataBean.getStrategyCode());
                                    coreDataBean.setAccount(dataBean.getUsername());
                                    Utils.getInstance().setCoreData(WebViewActivity.this, coreDataBean);

                                }

                                @Override
                                public void onResComplete() {

                                }
                            };
                            ProgressSubscriber progressSubscriber = new ProgressSubscriber(subscriberOnNextListener, R.string.loading, WebViewActivity.this);
                            basePresenter.getpersonal(WebViewActivity.this, progressSubscriber);
                            // The profile request is sent, then this activity finishes and the
                            // next screen starts at once, without waiting for onNext to fill the
                            // core data.
                            finish();
                            EnAPPUtils.getInstance().match_startActivity(WebViewActivity.this);
                        }
                    }
                    return false;
                }


                Log.i("isRedirect", "shouldOverrideUrlLoading: " + request.isRedirect());
                /**
                 * urlplus/enclientApp/sso/logoutLoading
                 * SSO退出登录的重定向
                 */

                if (request.isRedirect() && url.contains("/enclientApp/sso/logoutLoading")) {
                    enAPPUtils.LOG_Show("EnUes", "捕获重定向地址: " + url);
                    //退出登录动作
                    logout();
                    return false;
                }
                /**
                 * 非http/https协议的链接不在WebView中加载
                 */
                return !"https".equals(scheme) && !"http".equals(scheme);
            }

            @Nullable
            @Override
            @TargetApi(21)
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String urlCookie = request.getUrl().toString();
                enAPPUtils.LOG_Show("lint", "shouldOverrideUrlLoading: " + urlCookie);
                Map<String, String> requestHeaders = request.getRequestHeaders();

                for (String key : requestHeaders.keySet()) {
                    String value = requestHeaders.get(key);
                    enAPPUtils.LOG_Show("requestHeaders", "shouldOverrideUrlLoading: " + requestHeaders.keySet() + "======" + value);
                }

                return null;
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                MyLog.v("Webview", "onReceivedSslError ");
                //证书错误时取消加载
                handler.cancel();
            }
        });

    }

    /**
     * 退出登录
     */
    private void logout() {
        // With the mode empty, the next initdata uses loadUrl instead of loadUrlWithCASB.
        GlobalVars.getInstance().setMode("");

        /**
         * 清空所有记录
         */
        DaoMaster.newDevSession(this, "check.db").getSjBeanDao().deleteAll();
        DaoMaster.newDevSession(this, "isCheck.db").getSjBeanDao().deleteAll();
        // Marks the first-start "check" flag false, while the "first" preferences below are set
        // true to make normal login the default.
        SharedPreferences saveData1 = getSharedPreferences("firstStartApp", MODE_PRIVATE);
        saveData1.edit().putBoolean("check", false).commit();

        /**
         * 设置默认进入方式为普通登录
         */
        SharedPreferences saveData5 = getSharedPreferences("first", MODE_PRIVATE);
        saveData5.edit().putBoolean("check", true).commit();


        /**
         * 指纹记录
         */
        SharedPreferences fingerPint = getSharedPreferences("as", MODE_PRIVATE);

        // The stored touch login info is read before the later steps, and its user name decides at
        // the end which screen opens.
        UserInfo userInfo = CommonUtils.getTouchInfo(this);

        /**
         * 清除第三方登录记录
         */
        EditSPUtils.getInstance().search(fingerPint, "feishucode", "");
        /** 企业微信code */
        EditSPUtils.getInstance().search(fingerPint, "wechatens", "");
        /** 微信code */
        EditSPUtils.getInstance().search(fingerPint, "wechat", "");
        /** 钉钉code */
        EditSPUtils.getInstance().search(fingerPint, "dingding", "");

        EditSPUtils.getInstance().search(fingerPint, "loginType", "");

        /**
         * 清除错误计数
         */
        enAPPUtils.clearErrorMessage(WebViewActivity.this);

        GlobalVars.getInstance().setRelogin("0");

        // Removes every cookie in the WebView store, including the token cookies written by
        // getcookie and loadUrlWithCASB.
        CookieManager.getInstance().removeAllCookie();


        // All tracked activities are closed first, then this one, and the next screen is started
        // from this finishing activity.
        ActivityManagerUtils.getInstance().finishAllActivity();

        finish();

        /**
         * 跳转回指纹页面,判断是否存储过账号密码,SSO退出返回单点登录界面
         */
        if (StringUtils.isEmpty(userInfo.getUserName())) {
            MyLog.i("EnAPP", "lint webviewActivity退出单点登录 ");
            startActivity(new Intent(this, SSOLoginActivity.class));
        } else {
            MyLog.i("EnAPP", "lint webviewActivity 退出单点登录到指纹 ");
            enAPPUtils.startActivity(WebViewActivity.this, FingerprintActivity.class, "login");
        }
    }


    //点击退出
    public void onFinish(View v) {
        if (isSSOLogin()) {
            startActivity(new Intent(WebViewActivity.this, SSOLoginActivity.class));
            finish();
        } else {
            finish();
        }
    }

    /**
     * Opens the current server value, which getOpenServer or loadUrlWithCASB may have rebuilt, in
     * an external viewer; in single sign-on mode this activity also finishes.
     */
    public void WebIntent(View v) {
        if (isSSOLogin()) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(server)));
            finish();
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(server)));
        }

    }

    /**
     * Does nothing when there is no history; the arrow icons are refreshed by onProgressChanged as
     * the next page loads.
     */
    public void BackPage(View v) {

        if (webView.canGoBack()) {

            webView.goBack();
        }

    }

    /**
     * Does nothing at the end of forward history, the same way BackPage does at its start.
     */
    public void NextPage(View v) {

        if (webView.canGoForward()) {

            webView.goForward();
        }

    }


    /**
     * Starts the download at once when write storage permission is already held; otherwise it asks
     * for it with request code 1, which onRequestPermissionsResult checks.
     */
    public void handlePermission() {
        //获取权限（如果没有权限）
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(WebViewActivity.this,
                    "ask for permission", Toast.LENGTH_SHORT).show();
            // 不具有获取权限，需要进行权限申请
            ActivityCompat.requestPermissions(WebViewActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            // 具有权限
            showDownloadDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The download starts only when code 1 returns with the first result granted; a denial or
        // any other code drops the pending download.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showDownloadDialog();
        }
    }

    private boolean isTrustedHost(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        return host.equalsIgnoreCase(Uri.parse(saveData.getString("dressBaseUrl", "")).getHost())
                || (server != null && host.equalsIgnoreCase(Uri.parse(server).getHost()));
    }


    /**
     * 显示下载
     */
    private void showDownloadDialog() {
        // The progress display starts on the calling thread; the network call and file write run
        // on a new thread, and every outcome ends the progress in the success or catch path.
        ProgressSubscriber progressSubscriber = new ProgressSubscriber(R.string.loading, WebViewActivity.this);
        progressSubscriber.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient httpClient = HttpUtils.getHttpClient();
                    Request.Builder requestBuilder = new Request.Builder();
                    Log.i("onDownloadStart", "run: " + type);
                    // For a non-empty type other than "cs", the Bearer header is added only for
                    // matching hosts and the WebView cookies for the URL are copied over; an empty
                    // type or "cs" sends a plain request.
                    if (!com.Telnelio.EnUES.model.tool.StringUtils.isEmpty(type) && !type.equals("cs")) {
                        requestBuilder.url(url_path);
                        if (isTrustedHost(url_path)) {
                            requestBuilder.addHeader("Authorization", "Bearer " + cookie);
                        }
                        String webCookie = cookieManager.getCookie(url_path);
                        if (webCookie != null) {
                            requestBuilder.addHeader("Cookie", webCookie);
                        }
                    } else {
                        // The built request is discarded here; the builder keeps its URL and is
                        // built again just below.
                        requestBuilder.url(url_path).build();
                    }
                    Request request_t = requestBuilder.build();
                    Response response = httpClient.newCall(request_t).execute();
                    // A non-2xx status closes the response and throws, so the catch block reports
                    // "HTTP" and the code.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    // The whole body is read into memory and written at once, and the parent
                    // folder under external storage is created first if needed.
                    byte[] bt = response.body().bytes();
                    new File(savePath).getParentFile().mkdirs();
                    FileOutputStream fos = new FileOutputStream(savePath);
                    try {
                        fos.write(bt);
                    } finally {
                        fos.close();
                    }
                    ToastUtils.showMessageString(WebViewActivity.this, "加载成功");
                    if (progressSubscriber != null) {
                        progressSubscriber.onCompleted();
                    }

                    File file = new File(savePath);
                    openFile(file);
                } catch (Exception e) {
                    e.printStackTrace();
                    String toString = e.toString();
                    Log.i("toStringtoString", "run: " + toString);
                    // Keeps only the text after "Exception:". Example: "java.io.IOException: HTTP
                    // 404" splits into "java.io.IO" and " HTTP 404", so the toast shows " HTTP
                    // 404".
                    if (toString.contains("Exception:")) {
                        toString = toString.split("Exception:")[1];
                    }
                    ToastUtils.showMessageString(WebViewActivity.this, "加载异常:" + toString);
                    if (progressSubscriber != null) {
                        progressSubscriber.onCompleted();
                    }


                }
            }
        }).start();


    }

    /**
     * 自动打开文件
     * 下载完成后，启动一个intent 打开文件
     */
    private void openFile(File file) {
        Intent intent = new Intent();
        //设置intent的动作为view
        intent.setAction(Intent.ACTION_VIEW);
        //获取文件的MIME类型
        String type = getMIMEType(file);
        //设置intent的data和Type属性
        intent.setDataAndType(Uri.fromFile(file), type);
        //添加默认类别
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {  //判断7.0以下
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //在新任务中打开
            startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //授予读取uri权限
            startActivity(Intent.createChooser(intent, "选择打开方式"));
        }

    }

    // 获取文件MIMEType
    private String getMIMEType(File file) {
        String mimeType = "";
        String fileName = file.getName();
        //获取文件后缀名，都转换为小写
        String suffix = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
        //根据后缀名确定MIME类型
        if (suffix.equals("m4a") || suffix.equals("mp3") || suffix.equals("mid") ||
                suffix.equals("xmf") || suffix.equals("ogg") || suffix.equals("wav")) {
            mimeType = "audio";
        } else if (suffix.equals("3gp") || suffix.equals("mp4")) {
            mimeType = "video";
        } else if (suffix.equals("jpg") || suffix.equals("gif") || suffix.equals("png") ||
                suffix.equals("jpeg") || suffix.equals("bmp")) {
            mimeType = "image";
        } else if (suffix.equals("apk")) {
            mimeType = "application/vnd.android.package-archive";
        } else {
            mimeType = "*";
        }
        if (!suffix.equals("apk")) {
            mimeType += "/*";
        }
        return mimeType;
    }

    // 允许下载
    public class MyWebViewDownLoadListener implements DownloadListener {
        private Context context;

        public MyWebViewDownLoadListener(Context context) {
            this.context = context;
        }

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {

            // The MIME type argument is passed as null, so the name comes only from the URL and
            // the content disposition.
            filename = URLUtil.guessFileName(url, contentDisposition, null);
            savePath = Environment.getExternalStorageDirectory() + "/EnSDK/" + filename;
            open_type = mimetype;
            Log.i("onDownloadStart", "onDownloadStart: " + url);
            Log.i("onDownloadStart", "onDownloadStart: " + filename);
            Log.i("onDownloadStart", "onDownloadStart: " + savePath);
            url_path = url;
            handlePermission();

        }


    }

    /**
     * Adds the raw token to the server URL as an entoken parameter and writes the Base64 token as
     * an ENSSESSIONID cookie for the base address before loading. The header map built here is not
     * passed to loadUrl.
     */
    private void loadUrlWithCASB() {
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        Map<String, String> hashMap = new HashMap<String, String>();
        String tokenEncode2 = enAPPUtils.getCoreData(this).getUser_Token();
        String accessToken = Base64Encoder.encode(tokenEncode2.getBytes());
        hashMap.put("Cookie", ("ENSSESSIONID=" + accessToken));
        String token = enAPPUtils.getCoreData(this).getUser_Token();
        //拼接casb URL
        String entokenParam = (server.indexOf('?') == -1 ? "?entoken=" : "&entoken=") + token;
        if ("terminal".equals(type)) {
            String[] parts = server.split("#");
            server = parts[0] + entokenParam + "#" + parts[1];
        } else {
            server = server + entokenParam;
        }
        String dressBaseUrl = saveData.getString("dressBaseUrl", "");
        CookieManager.getInstance().setAcceptCookie(true);
        // The cookie goes to the stored base address, not to the rebuilt server URL.
        CookieManager.getInstance().setCookie(dressBaseUrl, "ENSSESSIONID=" + accessToken);
        CookieSyncManager.getInstance().sync();
        webView.loadUrl(server);
        setWebViewClient();

    }


    @Override
    protected int initLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onPause() {
        // History, form data and cache are cleared on every pause, so after returning the back
        // arrow only covers pages loaded since. pauseTimers pauses JavaScript timers for all
        // WebViews in the process.
        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The same clearing runs on resume before the WebView and its timers restart, which also
        // resets canGoBack for the back key.
        webView.clearHistory();
        webView.clearFormData();

        webView.clearCache(true);
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    @Override
    protected void onsonDestory() {
        // Unbinding sets the bound views to null, which is why onProgressChanged checks them
        // before use.
        webView.clearCache(true);
        bind.unbind();
    }

    /**
     * Builds a dialog with the "cannot download" title; the key listener consumes every key and
     * cancelling is off, so only the ok button closes it, because the cancel button and the
     * divider are hidden.
     */
    private void setDownloadtips() {
        final CustomerDialog cleanDialog = new CustomerDialog(this, R.style.EnwasDialog, R.layout.digbcun);
        cleanDialog.show();
        TextView titlename = (TextView) cleanDialog.findViewById(R.id.titlename);
        View views = cleanDialog.findViewById(R.id.viewv);
        titlename.setText(R.string.can_not_download);
        cleanDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                return true;
            }
        });
        cleanDialog.setCancelable(false);
        Button cancen = (Button) cleanDialog.findViewById(R.id.no);
        Button btn = (Button) cleanDialog.findViewById(R.id.ok);
        cancen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });
        views.setVisibility(View.GONE);
        cancen.setVisibility(View.GONE);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanDialog.dismiss();
            }
        });

    }


}
