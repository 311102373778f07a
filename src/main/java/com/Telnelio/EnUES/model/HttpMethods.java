/*
 * Wraps one Retrofit service behind a process-wide singleton that sets up the OkHttp stack and
 * exposes one method per remote endpoint. getInstance stores the latest Context, server type and
 * Utils.getUniqueID value in static fields. The constructor opens the jzz preferences and calls
 * changeApiBaseUrl, which builds a client with custom DNS, 15-second timeouts, request logging, a
 * header-stamping interceptor and cookie interceptors, then binds the service to the saved base
 * URL. Most endpoint methods compare the static servertype with 1 or 2 and send nothing on a
 * mismatch. Results go either to a Cack callback, with failures sent to onErrorDialog, or to a
 * caller-supplied Subscriber through toSubscribe.
 */
package com.Telnelio.EnUES.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.webkit.WebSettings;

import com.Telnelio.EnUES.api.RestfulApiService;
import com.Telnelio.EnUES.model.bean.AddAppBean;
import com.Telnelio.EnUES.model.bean.AddAppParam;
import com.Telnelio.EnUES.model.bean.AddBatchByUserIdBean;
import com.Telnelio.EnUES.model.bean.AllBean;
import com.Telnelio.EnUES.model.bean.AppExamineBean;
import com.Telnelio.EnUES.model.bean.ApplyBean;
import com.Telnelio.EnUES.model.bean.AuthloginBean;
import com.Telnelio.EnUES.model.bean.BindBean;
import com.Telnelio.EnUES.model.bean.BindFirmWeChatRulesBean;
import com.Telnelio.EnUES.model.bean.BindLoginBean;
import com.Telnelio.EnUES.model.bean.BindLoginSecondBean;
import com.Telnelio.EnUES.model.bean.BindMobileBean;
import com.Telnelio.EnUES.model.bean.BohuiBean;
import com.Telnelio.EnUES.model.bean.CheckEmailParamTwo;
import com.Telnelio.EnUES.model.bean.ChexiaoBean;
import com.Telnelio.EnUES.model.bean.CollectBean;
import com.Telnelio.EnUES.model.bean.DeleteAppParam;
import com.Telnelio.EnUES.model.bean.DeleteBatchByUserIdBean;
import com.Telnelio.EnUES.model.bean.DeleteUserBean;
import com.Telnelio.EnUES.model.bean.DetailBean;
import com.Telnelio.EnUES.model.bean.DingDingLoginResult;
import com.Telnelio.EnUES.model.bean.DingDingResult;
import com.Telnelio.EnUES.model.bean.ExamineAPPBean;
import com.Telnelio.EnUES.model.bean.ExamineBean;
import com.Telnelio.EnUES.model.bean.FavoriteBean;
import com.Telnelio.EnUES.model.bean.FeiShuResult;
import com.Telnelio.EnUES.model.bean.FirmWeChatBean;
import com.Telnelio.EnUES.model.bean.GenerateKeyResult;
import com.Telnelio.EnUES.model.bean.GetDeviceBean;
import com.Telnelio.EnUES.model.bean.LoginResult;
import com.Telnelio.EnUES.model.bean.LoginResultTwo;
import com.Telnelio.EnUES.model.bean.LoginSmsCodeBean;
import com.Telnelio.EnUES.model.bean.MailboxBean;
import com.Telnelio.EnUES.model.bean.NewSsessionBean;
import com.Telnelio.EnUES.model.bean.NoReadAllPageBean;
import com.Telnelio.EnUES.model.bean.NotReadBean;
import com.Telnelio.EnUES.model.bean.PageTwoBean;
import com.Telnelio.EnUES.model.bean.PendingBean;
import com.Telnelio.EnUES.model.bean.PersonBean;
import com.Telnelio.EnUES.model.bean.PersonalBean;
import com.Telnelio.EnUES.model.bean.PhoneBean;
import com.Telnelio.EnUES.model.bean.PhoneBeanTwo;
import com.Telnelio.EnUES.model.bean.PhoneUnitBean;
import com.Telnelio.EnUES.model.bean.PrintUserLogBean;
import com.Telnelio.EnUES.model.bean.ReadAllBean;
import com.Telnelio.EnUES.model.bean.ReadListBean;
import com.Telnelio.EnUES.model.bean.RememberBean;
import com.Telnelio.EnUES.model.bean.RememberBeanSecond;
import com.Telnelio.EnUES.model.bean.RememberBeanTwo;
import com.Telnelio.EnUES.model.bean.RememberPassBean;
import com.Telnelio.EnUES.model.bean.ResetpasswordBean;
import com.Telnelio.EnUES.model.bean.ScanVerifyBean;
import com.Telnelio.EnUES.model.bean.SecondEmailCodeParam;
import com.Telnelio.EnUES.model.bean.SecondEmailTwo;
import com.Telnelio.EnUES.model.bean.SecondPhoneCodeParam;
import com.Telnelio.EnUES.model.bean.SecondPhoneTwo;
import com.Telnelio.EnUES.model.bean.SenMessage;
import com.Telnelio.EnUES.model.bean.SenMessageParamTwo;
import com.Telnelio.EnUES.model.bean.SenMessageTwo;
import com.Telnelio.EnUES.model.bean.SendEmailBean;
import com.Telnelio.EnUES.model.bean.SendMessagePhoneBean;
import com.Telnelio.EnUES.model.bean.SendPhoneMessageBean;
import com.Telnelio.EnUES.model.bean.SendToMobileMessageBean;
import com.Telnelio.EnUES.model.bean.ServiceModeBean;
import com.Telnelio.EnUES.model.bean.ShouDengUpdateBean;
import com.Telnelio.EnUES.model.bean.ShouDengUpdateParam;
import com.Telnelio.EnUES.model.bean.SmsLoginParam;
import com.Telnelio.EnUES.model.bean.SortAppParam;
import com.Telnelio.EnUES.model.bean.SponsorBean;
import com.Telnelio.EnUES.model.bean.UnPhoneBean;
import com.Telnelio.EnUES.model.bean.UpdateHeadBean;
import com.Telnelio.EnUES.model.bean.UpdateHeadParam;
import com.Telnelio.EnUES.model.bean.UpdatePassswordBean;
import com.Telnelio.EnUES.model.bean.UpdatePasswordBean;
import com.Telnelio.EnUES.model.bean.UpdatePasswordParam;
import com.Telnelio.EnUES.model.bean.UpdatePersonalBean;
import com.Telnelio.EnUES.model.bean.UpdatePersonalParam;
import com.Telnelio.EnUES.model.bean.UserIdmanagerBean;
import com.Telnelio.EnUES.model.bean.VerifyBean;
import com.Telnelio.EnUES.model.bean.VersionControlBean;
import com.Telnelio.EnUES.model.bean.VersionControlBeanTwo;
import com.Telnelio.EnUES.model.bean.VirtualipBean;
import com.Telnelio.EnUES.model.bean.VirtualipParam;
import com.Telnelio.EnUES.model.bean.WDisposeBean;
import com.Telnelio.EnUES.model.bean.WeChatBean;
import com.Telnelio.EnUES.model.bean.WeChatbindingBean;
import com.Telnelio.EnUES.model.bean.XyBean;
import com.Telnelio.EnUES.model.bean.YyBean;
import com.Telnelio.EnUES.model.parameter.AddBatchByUserIdBeanParam;
import com.Telnelio.EnUES.model.parameter.AllParam;
import com.Telnelio.EnUES.model.parameter.AppExamineParam;
import com.Telnelio.EnUES.model.parameter.AuthParm;
import com.Telnelio.EnUES.model.parameter.BindDingDingParam;
import com.Telnelio.EnUES.model.parameter.BindMobileParam;
import com.Telnelio.EnUES.model.parameter.BindMobileParamTwo;
import com.Telnelio.EnUES.model.parameter.BindWeChatParam;
import com.Telnelio.EnUES.model.parameter.BohuiParam;
import com.Telnelio.EnUES.model.parameter.CheckCodeParam;
import com.Telnelio.EnUES.model.parameter.CheckEmailParam;
import com.Telnelio.EnUES.model.parameter.ChexiaoParam;
import com.Telnelio.EnUES.model.parameter.ClooectUpdateParam;
import com.Telnelio.EnUES.model.parameter.DeleteBatchByUserIdParam;
import com.Telnelio.EnUES.model.parameter.DelwteUserParam;
import com.Telnelio.EnUES.model.parameter.DetailParam;
import com.Telnelio.EnUES.model.parameter.ExamineAppParam;
import com.Telnelio.EnUES.model.parameter.ExamineParam;
import com.Telnelio.EnUES.model.parameter.FindByUsernameParam;
import com.Telnelio.EnUES.model.parameter.FindByUsernameParamTwo;
import com.Telnelio.EnUES.model.parameter.GetDeviceParam;
import com.Telnelio.EnUES.model.parameter.LoginBindParam;
import com.Telnelio.EnUES.model.parameter.LoginParam;
import com.Telnelio.EnUES.model.parameter.LoginTwoParam;
import com.Telnelio.EnUES.model.parameter.MailBoxParam;
import com.Telnelio.EnUES.model.parameter.NewSessionParam;
import com.Telnelio.EnUES.model.parameter.PageParam;
import com.Telnelio.EnUES.model.parameter.PageSearParam;
import com.Telnelio.EnUES.model.parameter.PendingParam;
import com.Telnelio.EnUES.model.parameter.PersonParam;
import com.Telnelio.EnUES.model.parameter.PhoneCodeParam;
import com.Telnelio.EnUES.model.parameter.PhoneCodeParamTwo;
import com.Telnelio.EnUES.model.parameter.PhoneParam;
import com.Telnelio.EnUES.model.parameter.PhoneParm;
import com.Telnelio.EnUES.model.parameter.PrintUserLogParam;
import com.Telnelio.EnUES.model.parameter.ReadListParam;
import com.Telnelio.EnUES.model.parameter.RememberPassParam;
import com.Telnelio.EnUES.model.parameter.ResetpasswordParam;
import com.Telnelio.EnUES.model.parameter.ScanVerifyParam;
import com.Telnelio.EnUES.model.parameter.SearInterfaceParam;
import com.Telnelio.EnUES.model.parameter.SenMessageParam;
import com.Telnelio.EnUES.model.parameter.SendEmailCodeParam;
import com.Telnelio.EnUES.model.parameter.SendEmailMessageParam;
import com.Telnelio.EnUES.model.parameter.SendPhoneCodeParam;
import com.Telnelio.EnUES.model.parameter.SendPhoneMessageParam;
import com.Telnelio.EnUES.model.parameter.SendToMobileMessageParam;
import com.Telnelio.EnUES.model.parameter.SortParam;
import com.Telnelio.EnUES.model.parameter.SponsorParam;
import com.Telnelio.EnUES.model.parameter.TreeWithServiceParam;
import com.Telnelio.EnUES.model.parameter.UnBindUnitParam;
import com.Telnelio.EnUES.model.parameter.UnDeviceParam;
import com.Telnelio.EnUES.model.parameter.UnFeiShuParam;
import com.Telnelio.EnUES.model.parameter.UnFirmWeChatParam;
import com.Telnelio.EnUES.model.parameter.UnPhoneParam;
import com.Telnelio.EnUES.model.parameter.UnPhoneParamTwo;
import com.Telnelio.EnUES.model.parameter.UpdatePassswordParam;
import com.Telnelio.EnUES.model.parameter.UserDeviceBindMpVoParam;
import com.Telnelio.EnUES.model.parameter.VerifyParam;
import com.Telnelio.EnUES.model.parameter.WDisponseParam;
import com.Telnelio.EnUES.model.parameter.XyParam;
import com.Telnelio.EnUES.model.parameter.XyParamTwo;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.utils.AddCookiesInterceptor;
import com.Telnelio.TunnelSdk.utils.proxy.EasyX509TrustManager;
import com.Telnelio.EnUES.model.utils.SaveCookiesInterceptor;
import com.Telnelio.EnUES.model.utils.VersionCodeUtil;
import com.Telnelio.TunnelSdk.utils.SSLSocketClient;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.TunnelSdk.prenser.EnSDK;
import com.Telnelio.TunnelSdk.utils.Param.param_Two.CodeLoginParam;
import com.Telnelio.TunnelSdk.utils.tool.GlobalVars;
import com.Telnelio.TunnelSdk.utils.tool.MyLog;
import com.Telnelio.TunnelSdk.utils.tool.SendSpa;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.WatermarkBean;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.CacheControl;
import okhttp3.ConnectionPool;
import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The client, Retrofit instance and service proxy are instance state and change only in
 * changeApiBaseUrl. The Context, server type and identifier are static and change on each
 * getInstance call, so the two kinds of state can come from different calls.
 */
public class HttpMethods {
    /**
     * Replaced on each changeApiBaseUrl call. The Retrofit instance built in the same call is
     * bound to this client, so reading the field from outside gives the client that currently
     * serves restfulApiService.
     */
    public OkHttpClient httpClient;
    public static int logout = 0;
    /**
     * Public and static, so other code can read or clear the singleton. getInstance creates it
     * lazily under the class lock, and resetInstance sets it to null to force a rebuild.
     */
    public static HttpMethods instance;
    private Retrofit retrofit;
    /**
     * The proxy that the endpoint methods call. It is reassigned together with retrofit in
     * changeApiBaseUrl, including in the fallback branch, so it is set by the time the constructor
     * returns.
     */
    private RestfulApiService restfulApiService;
    /**
     * Fetched once when the instance is created; onErrorDialog uses it only for its network check.
     */
    private EnAPPUtils enAPPUtils = EnAPPUtils.getInstance();

    private SSLSocketFactory sslSocketFactory;
    private boolean SPA_DOOR = true;


    /**
     * Holds the Context from the most recent getInstance call, not necessarily the one the
     * instance was built with. The header interceptor and onErrorDialog read this field when they
     * run. The cookie interceptors received whatever value it had when the client was built.
     */
    private static Context ctx;
    /**
     * Refreshed from Utils.getUniqueID on each getInstance call and passed as an argument to the
     * version-check endpoints. The featureCode request header, by contrast, is recomputed on each
     * request inside the interceptor.
     */
    private static String featureCode;
    /**
     * Used in seconds for connect, read and write separately. Each limit applies to its own phase
     * of a call, not to the call as a whole.
     */
    private static final int DEFAULT_TIMEOUT = 15;

    /**
     * Depends on getInstance having set ctx first; with ctx still null, the first line throws
     * NullPointerException. The preferences handle is opened before the client is built, so it
     * exists by the time the first request reaches the interceptor that reads it.
     */
    public HttpMethods() {
        jzz = ctx.getSharedPreferences("jzz", Context.MODE_PRIVATE);
        // Uses whatever base URL Utils has stored. If that value is null or not a URL Retrofit
        // accepts, changeApiBaseUrl falls back to a fixed base URL instead of throwing out of the
        // constructor.
        changeApiBaseUrl(Utils.getInstance().getSaveBaseUrl(ctx));
    }

    /**
     * Returns a new OkHttpClient with library defaults on each call. It has none of the DNS,
     * timeout, interceptor or TLS settings that changeApiBaseUrl configures; the configured client
     * is the httpClient field.
     */
    public OkHttpClient getHttpClient() {


        return new OkHttpClient();
    }


    /**
     * Static and synchronized, so concurrent first calls create only one instance. Each call
     * overwrites ctx, servertype and featureCode, even when the instance already exists. The
     * server-type gate in the endpoint methods therefore follows the most recent call, not the one
     * that built the instance.
     */
    public static synchronized HttpMethods getInstance(Context context) {
        // Must be stored before the constructor can run, because the constructor and the
        // interceptor read this static field instead of taking the Context as an argument.
        ctx = context;
        // Read before the null check, so a server type changed in storage applies from the next
        // getInstance call without rebuilding the client.
        servertype = Utils.getInstance().getSERVERTYPE(ctx);
        // Later passed as the version-check argument. Because it is read here, a changed value
        // shows up only after the next getInstance call.
        featureCode = Utils.getInstance().getUniqueID(ctx);

        // Only the first call, or the first call after resetInstance, runs the constructor, which
        // is where the base URL is read. Later calls reuse the existing client even if the saved
        // base URL has changed.
        if (instance == null) {
            instance = new HttpMethods();
        }
        // The same object is returned whatever Context is passed. A new Context does not rebuild
        // the client or the cookie interceptors, which keep the Context they were built with.
        return instance;
    }

    /**
     * The string argument is ignored. Going through getInstance reruns the constructor, which
     * rereads the saved base URL and builds a new client, Retrofit instance and service. Any old
     * instance someone still holds keeps its own client.
     */
    public static synchronized HttpMethods resetInstance(Context context, String s) {
        // Both methods are static synchronized and the class lock is reentrant. Clearing the field
        // and rebuilding therefore happen under one hold of the lock, and other threads never see
        // the null.
        instance = null;
        return getInstance(context);
    }

    /**
     * The server type as stored by Utils. Endpoint methods compare it with 1 or 2 and return
     * without doing anything on a mismatch, so neither a Cack nor a Subscriber hears back in that
     * case.
     */
    private static int servertype;

    /**
     * Rebuilds the whole HTTP stack for the given base URL: logging, the header interceptor,
     * cookie interceptors, DNS, connection pool and timeouts. It then builds a Retrofit instance
     * with Gson and RxJava adapters and creates the service proxy. Calls already created keep the
     * old client; calls started afterwards use the new one.
     */
    public void changeApiBaseUrl(String newApiBaseUrl) {
        // Captured once when the client is built. With Build.VERSION.RELEASE "12" it becomes
        // "Android 12". It is sent as the systemInfo header only when privacy consent is "true".
        final String systemname = "Android " + Build.VERSION.RELEASE;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{new EasyX509TrustManager(null)},
                    null);
            sslSocketFactory = sc.getSocketFactory();
        } catch (KeyManagementException e1) {
            e1.printStackTrace();
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }

        // Applied to each outgoing request inside the interceptor, so no HTTP cache stores these
        // exchanges or answers from a stored copy.
        CacheControl cacheControl = new CacheControl.Builder().noStore().build();//设置缓存

        httpClient = getHttpClient();

        // Sends OkHttp's log lines through MyLog.v under a fixed tag instead of the default
        // logger.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // Logged at verbose level; whether the line is printed is up to MyLog.
                MyLog.v("------REQUEST-Interceptor------", message);
            }
        });

        // BASIC logs only the request line and the response line with status, body size and
        // duration. Headers such as location and featureCode, and request or response bodies, are
        // not logged.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);


        // The client is built in one builder chain. OkHttpDns picks one address per host; connect,
        // read and write each get the 15-second limit; the pool keeps up to 32 idle connections
        // and drops each after 15 idle seconds. Application interceptors run in the order they are
        // added: the logger sees each request first, the header interceptor stamps it next, and
        // the cookie interceptors handle the stamped request before it is sent.
        httpClient = new OkHttpClient
                .Builder().dns(new OkHttpDns())//内置OkHttpDns
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(32, 15, TimeUnit.SECONDS)) //设置连接池
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new Interceptor() {
                    // A field of the anonymous interceptor, so its value carries over between
                    // requests. If no override is stored and the locale matches none of the five
                    // languages below, the previous request's value is reused. On the very first
                    // such request the header is sent empty.
                    public String Language = "";

                    // Runs once per call on the thread executing it, which is an IO thread for the
                    // methods in this class. The language override, privacy flag and location are
                    // read fresh on each call, so changes to them apply to the next request
                    // without rebuilding the client.
                    @Override
                    public Response intercept(final Chain chain) throws IOException {
                        // Called synchronously before each request goes out, so its cost is added
                        // to the time of every call made through this client.
                        SendSpa.getInstance().doSpaInController(ctx);

                        // A value stored under this key takes priority over the device locale. For
                        // example, a stored "fr-FR" is sent as-is even on a phone set to Chinese.
                        String getLanguage = jzz.getString("getLanguage", "");
                        // Only the language code, without the region. A zh_TW locale yields "zh"
                        // and therefore maps to "zh-CN" below.
                        String language = ctx.getResources().getConfiguration().locale.getLanguage();
                        // Maps the two-letter language code to one region-qualified tag: "en"
                        // becomes "en-US", "zh" becomes "zh-CN", "ja" becomes "ja-JP", and so on.
                        // Regional variants such as en-GB all map to the single tag chosen here.
                        if (StringUtils.isEmpty(getLanguage)) {
                            if (language.equalsIgnoreCase("en")) {
                                Language = "en-US";

                            } else if (language.equalsIgnoreCase("zh")) {
                                Language = "zh-CN";

                            } else if (language.equalsIgnoreCase("ja")) {
                                Language = "ja-JP";

                            } else if (language.equalsIgnoreCase("de")) {
                                Language = "de-DE";

                            } else if (language.equalsIgnoreCase("ko")) {
                                Language = "ko-KR";
                            }
                        } else {
                            // The stored string is sent without any check, so whatever was saved
                            // under that key becomes the Accept-Language value.
                            Language = getLanguage;
                        }

                        // Starts from the incoming request so the method, URL and body are kept;
                        // only headers and cache control change.
                        Request.Builder builder = chain.request().newBuilder();
                        // The device's default WebView user agent replaces OkHttp's own. addHeader
                        // appends rather than replaces, so a header of the same name already on
                        // the request (other than User-Agent) is sent twice. terminalInfo joins a
                        // fixed prefix to the app's version name: "3.2.0" gives
                        // "EnAPP-android-v3.2.0".
                        builder.cacheControl(cacheControl).removeHeader("User-Agent")
                                .addHeader("User-Agent", WebSettings.getDefaultUserAgent(ctx))
                                .addHeader("featureCode", Utils.getInstance().getUniqueID(ctx))
                                .addHeader("terminalInfo", "EnAPP-android-v" + VersionCodeUtil.getVersionName(ctx))
                                .addHeader("endevid", "telnelio")
                                .addHeader("ajax-Flow", "ajaxFlow")
                                .addHeader("Accept-Language", Language);
                        builder.build();
                        // The consent flag must be exactly the string "true". Any other value,
                        // "TRUE" included, takes the else branch, which sends no device or system
                        // headers, only UserProtocolState 0. If getPrivacy returned null, this
                        // call would throw NullPointerException.
                        if (Utils.getInstance().getPrivacy(ctx).equals("true")) {
                            // The brand is upper-cased and joined to the model with an underscore,
                            // so brand "acme" and model "X1" give "ACME_X1". That value is sent as
                            // both model and userDeviceName.
                            builder.addHeader("model", Build.BRAND.toUpperCase() + "_" + Build.MODEL)
                                    .addHeader("systemInfo", systemname)
                                    .addHeader("userDeviceName", Build.BRAND.toUpperCase() + "_" + Build.MODEL)
                                    .addHeader("UserProtocolState", "1");
                            builder.build();
                        } else {
                            // Without consent this is the only header the branch adds, with value
                            // 0.
                            builder.addHeader("UserProtocolState", "0");
                            builder.build();
                        }
                        // The stored location is a single comma-separated string; when it is
                        // empty, no location headers are added.
                        if (!com.Telnelio.EnUES.model.tool.StringUtils.isEmpty(GlobalVars.getInstance().getHeader_location())) {
                            // At least three fields are expected. With fewer, the index accesses
                            // below throw ArrayIndexOutOfBoundsException out of the interceptor
                            // and the request fails. A place name that contains commas is cut at
                            // its first comma, because only the third field is read.
                            String[] location_array = GlobalVars.getInstance().getHeader_location().split(",");
                            // Fields are used as they are, surrounding spaces included.
                            String lat = location_array[0];//纬度
                            String lon = location_array[1];//经度
                            String location = location_array[2];//位置信息
                            // The fixed sentinel string marks a failed location lookup. It
                            // suppresses all three location headers, not just the place name.
                            if (location != null && !location.equals("获取失败")) {
                                // OkHttp rejects header values containing characters outside
                                // printable ASCII, so the place name is form-encoded first: "Main
                                // St" becomes "Main+St". Latitude and longitude are sent
                                // unencoded.
                                location = URLEncoder.encode(location, "UTF-8");
                                // Logs the encoded place name at info level on each request that
                                // carries a location.
                                Log.i("location_head", "intercept: " + location);
                                // The three headers are added together, so a request carries all
                                // of lat, lon and location or none of them.
                                builder.addHeader("lat", lat).addHeader("lon", lon).addHeader("location", location);
                                builder.build();
                            }
                        }

                        // This last build collects everything added above, so the request passed
                        // on carries the language, device, consent and location headers.
                        return chain.proceed(builder.build());
                    }

                })
                .addInterceptor(new AddCookiesInterceptor(ctx))
                .addInterceptor(new SaveCookiesInterceptor(ctx))
                .sslSocketFactory(SSLSocketClient.getSSLSocketFactory())
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                .build();


        //Retrofit2
        try {
            retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(newApiBaseUrl)
                    .client(httpClient)
                    .build();

            // The proxy is tied to this Retrofit instance, so its calls use the client and base
            // URL just built.
            restfulApiService = retrofit.create(RestfulApiService.class);
        } catch (Exception e) {
            // The fallback repeats the same Retrofit setup against a fixed base URL, so
            // restfulApiService is still assigned. Requests go to that fixed host until a later
            // changeApiBaseUrl or resetInstance supplies a valid URL.
            Log.e("Retrofit——bug", "HttpMethods: " + e.getMessage());
            retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(httpClient)
                    .baseUrl("https://mzx")
                    .build();
            restfulApiService = retrofit.create(RestfulApiService.class);
            // The stack trace is printed only after the fallback service is in place.
            e.printStackTrace();
        }

    }


    /**
     * Shows no UI and ignores the throwable. It acts only when the network check reports no
     * connectivity, and then stops the tunnel through EnSDK. When the network is up, the error
     * goes no further, so a Cack caller gets no callback for a failed request.
     */
    public void onErrorDialog(Throwable e) {
        // Uses the Context stored at the last getInstance call, not one tied to the failing
        // request.
        if (!enAPPUtils.NetManager(ctx)) {
            EnSDK.getInstance().EnSDK_STOPTUNNEL(ctx);
            return;
        }

    }

    /**
     * Runs the subscription on the IO scheduler and delivers onNext, onError and onCompleted on
     * the Android main thread. The Subscriber-style methods use it; their callers handle errors
     * themselves because onErrorDialog is not involved, and they can cancel by unsubscribing their
     * Subscriber.
     */
    private <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        // Because subscribeOn affects the whole chain, the HTTP call runs on a Schedulers.io()
        // thread wherever observeOn sits, and observeOn moves delivery to the main looper.
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(s);
    }


    /**
     * Runs only when servertype is 1. It hands the login call for LoginParam to the caller's
     * Subscriber through toSubscribe, so the caller gets onError directly instead of via
     * onErrorDialog.
     */
    public void loginloading(Subscriber subscriber, LoginParam loginParam) {
        if (1 == servertype) {
            Observable observable = restfulApiService.login(loginParam)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }

    }

    //登录界面
    public void login(LoginParam parm, Cack cack) {
        // The same endpoint as loginloading, but with a callback: the result goes to cack and
        // failures go only to onErrorDialog. When servertype is not 1, nothing is sent and cack is
        // never called.
        if (1 == servertype) {
            // subscribeOn applies to the whole chain wherever it appears, so the request still
            // runs on an IO thread even though observeOn comes first and moves delivery to the
            // main thread.
            restfulApiService.login(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<LoginResult>() {
                        // Left empty: a Retrofit Observable emits one parsed body and then
                        // completes, so the work happens in onNext.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A non-2xx response arrives here as an HttpException from the RxJava
                            // adapter, as does a parse or network failure; cack hears about none
                            // of them.
                            onErrorDialog(e);
                        }

                        @Override
                        public void onNext(LoginResult loginResult) {
                            // Runs on the main thread with the LoginResult parsed by Gson. If cack
                            // throws, RxJava turns that into an onError call, so onErrorDialog
                            // also runs for failures inside the callback.
                            cack.cack(loginResult);
                        }
                    });
        }
    }

    //登录界面后获取随机key
    public void generateKeyloading(Subscriber subscriber) {
        // Not gated on servertype, unlike the login calls it comes before. The Subscriber receives
        // the generateKey result on the main thread.
        Observable observable = restfulApiService.generateKey()
                .observeOn(AndroidSchedulers.mainThread());
        toSubscribe(observable, subscriber);
    }

    /**
     * Callback form of generateKeyloading, also without a servertype check. cack receives a
     * GenerateKeyResult; errors go only to onErrorDialog.
     */
    public void generateKey(Cack cack) {
        restfulApiService.generateKey()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<GenerateKeyResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onErrorDialog(e);
                    }

                    @Override
                    public void onNext(GenerateKeyResult generateKeyResult) {
                        cack.cack(generateKeyResult);
                    }
                });
    }

    //忘记密码界面
    public void remember(Cack cack, FindByUsernameParam parm) {
        // Runs only when servertype is 1. Sends the FindByUsernameParam via getRemember and passes
        // the RememberBean to cack.
        if (1 == servertype) {
            restfulApiService.getRemember(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<RememberBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                            onErrorDialog(e);
                        }

                        @Override
                        public void onNext(RememberBean rememberBean) {
                            cack.cack(rememberBean);
                        }
                    });
        }
    }

    //重置密码界面
    public void resetpassword(Cack cack, ResetpasswordParam parm) {
        // Runs only when servertype is 1. Sends ResetpasswordParam through resetPassword and
        // forwards the ResetpasswordBean to cack.
        if (1 == servertype) {
            restfulApiService.resetPassword(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<ResetpasswordBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);
                        }

                        @Override
                        public void onNext(ResetpasswordBean rememberBean) {
                            cack.cack(rememberBean);
                        }
                    });
        }
    }

    /**
     * Subscriber form of resetpassword, with the same gate and service call; the caller's
     * Subscriber handles errors.
     */
    public void resetpasswordloading(Subscriber subscriber, ResetpasswordParam parm) {
        if (1 == servertype) {
            Observable observable = restfulApiService.resetPassword(parm)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    //发送获取短信界面
    public void sendMessageloading(Subscriber subscriber, SenMessageParam parm) {
        // Runs only when servertype is 1. The senmessage call for a SenMessageParam is delivered
        // to the caller's Subscriber on the main thread.
        if (1 == servertype) {
            Observable observable = restfulApiService.senmessage(parm)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Callback form of sendMessageloading; cack receives the SenMessage bean, and errors go to
     * onErrorDialog.
     */
    public void sendMessage(Cack cack, SenMessageParam parm) {
        if (1 == servertype) {
            restfulApiService.senmessage(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<SenMessage>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);
                        }

                        @Override
                        public void onNext(SenMessage senMessage) {
                            cack.cack(senMessage);
                        }
                    });
        }
    }

    /**
     * Overloaded with the Cack version below. Java chooses by the static type of the first
     * argument, so passing a Subscriber selects this one. Runs only when servertype is 1.
     */
    public void sendToEmailMessage(Subscriber subscriber, SenMessageParam parm) {
        if (1 == servertype) {
            Observable observable = restfulApiService.sendToEmailMessage(parm)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Sends the same sendToEmailMessage request with SenMessageParam as the Subscriber overload,
     * but reports a SenMessage through cack.
     */
    public void sendToEmailMessage(Cack cack, SenMessageParam parm) {
        if (1 == servertype) {
            restfulApiService.sendToEmailMessage(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<SenMessage>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);
                        }

                        @Override
                        public void onNext(SenMessage senMessage) {
                            cack.cack(senMessage);
                        }
                    });
        }
    }

    /**
     * Runs only when servertype is 1. Passes XyParam to restfulApiService.xy and hands the XyBean
     * to cack.
     */
    public void xy(Cack cack, XyParam parm) {
        if (1 == servertype) {
            restfulApiService.xy(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<XyBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);
                        }

                        @Override
                        public void onNext(XyBean xyBean) {
                            cack.cack(xyBean);
                        }
                    });
        }
    }

    /**
     * Subscriber form of xy, with the same gate and the same service method.
     */
    public void xyloading(Subscriber xySubscriber, XyParam parm) {
        if (1 == servertype) {
            Observable observable = restfulApiService.xy(parm)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, xySubscriber);
        }
    }

    //个人信息获取
    public void person(Cack cack, PersonParam parm) {
        // Runs only when servertype is 1. Posts PersonParam to person and passes the PersonBean to
        // cack.
        if (1 == servertype) {
            restfulApiService.person(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<PersonBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);
                        }

                        @Override
                        public void onNext(PersonBean personBean) {
                            cack.cack(personBean);
                        }
                    });
        }
    }

    //修改密码界面
    public void updatePassword(Cack cack, UpdatePassswordParam parm) {
        // Runs only when servertype is 1. Calls getupdatePassword with the triple-s
        // UpdatePassswordParam and receives an UpdatePassswordBean; these are not the
        // UpdatePasswordParam and UpdatePasswordBean types that getUpdatePass uses.
        if (1 == servertype) {
            restfulApiService.getupdatePassword(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<UpdatePassswordBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);
                        }

                        @Override
                        public void onNext(UpdatePassswordBean updatePasswordBean) {
                            cack.cack(updatePasswordBean);
                        }
                    });
        }
    }

    //获取userid
    public void userId(Cack cack, String path) {
        // Runs only when servertype is 1. The caller supplies only the trailing path and
        // "/telnelio/" is prepended here: "abc" requests "/telnelio/abc", while "/abc" would give
        // a double slash.
        if (1 == servertype) {
            restfulApiService.getUserId("/telnelio/" + path)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<UserIdmanagerBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);
                        }

                        @Override
                        public void onNext(UserIdmanagerBean userIdmanagerBean) {
                            // Logged at error level on each success, before cack runs.
                            Log.e("userIdmanagerBean", "onNext: " + userIdmanagerBean.getData());
                            cack.cack(userIdmanagerBean);
                        }
                    });
        }
    }


    //绑定邮箱界面
    public void getbindEmail(Cack cack, MailBoxParam parm) {
        // Runs only when servertype is 1. Calls getbindEmail with MailBoxParam and passes the
        // MailboxBean to cack.
        if (1 == servertype) {
            restfulApiService.getbindEmail(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<MailboxBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);
                        }

                        @Override
                        public void onNext(MailboxBean mailboxBean) {
                            cack.cack(mailboxBean);
                        }
                    });
        }
    }

    /**
     * Uses the same parameter and result types as getbindEmail but calls getUnbindEmail; runs only
     * when servertype is 1.
     */
    public void getUnbindEmail(Cack cack, MailBoxParam parm) {
        if (1 == servertype) {
            restfulApiService.getUnbindEmail(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<MailboxBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);
                        }

                        @Override
                        public void onNext(MailboxBean mailboxBean) {
                            cack.cack(mailboxBean);
                        }
                    });
        }
    }


    //绑定手机界面
    public void getbindMobile(Cack cack, PhoneParam parm) {
        // Runs only when servertype is 1. Sends PhoneParam via getbindMobile and hands the
        // PhoneBean to cack.
        if (1 == servertype) {
            restfulApiService.getbindMobile(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<PhoneBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);
                        }

                        @Override
                        public void onNext(PhoneBean mailboxBean) {
                            cack.cack(mailboxBean);
                        }
                    });
        }
    }

    /**
     * Subscriber form of getbindMobile, with the same gate and parameter.
     */
    public void getbindMobileloading(Subscriber subscriber, PhoneParam parm) {
        if (1 == servertype) {
            Observable observable = restfulApiService.getbindMobile(parm)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Runs only when servertype is 1. Takes UnPhoneParam for getUnbindMobile but receives the same
     * PhoneBean type as the bind call.
     */
    public void getUnbindMobile(Cack cack, UnPhoneParam parm) {
        if (1 == servertype) {
            restfulApiService.getUnbindMobile(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<PhoneBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);
                        }

                        @Override
                        public void onNext(PhoneBean mailboxBean) {
                            cack.cack(mailboxBean);
                        }
                    });
        }
    }


    /**
     * Runs only when servertype is 1. Calls getsendMessage with PhoneCodeParam and delivers the
     * result to the Subscriber.
     */
    public void getsendMessageloading(Subscriber subscriber, PhoneCodeParam parm) {
        if (1 == servertype) {
            Observable observable = restfulApiService.getsendMessage(parm)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Callback form of getsendMessageloading; cack receives a PhoneBean.
     */
    public void getsendMessage(Cack cack, PhoneCodeParam parm) {
        if (1 == servertype) {
            restfulApiService.getsendMessage(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<PhoneBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);
                        }

                        @Override
                        public void onNext(PhoneBean mailboxBean) {
                            cack.cack(mailboxBean);
                        }
                    });
        }
    }


    //获取未读数量界面
    public void getNoRead(Cack cack) {
        // Runs only when servertype is 1 and takes no request parameters. cack receives the
        // NotReadBean from getnoRead.
        if (1 == servertype) {
            restfulApiService.getnoRead()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<NotReadBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);
                        }

                        @Override
                        public void onNext(NotReadBean notReadBean) {
                            cack.cack(notReadBean);
                        }
                    });
        }
    }


    //获取收藏界面
    public void getFavoriteloading(Subscriber subscriber, String str) {
        // Runs only when servertype is 1. As in userId, the caller supplies the path that follows
        // the "/telnelio/" prefix.
        if (1 == servertype) {
            Observable observable = restfulApiService.getFavorite("/telnelio/" + str)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Callback form of getFavoriteloading, with the same path rule; cack receives a FavoriteBean.
     */
    public void getFavorite(Cack cack, String str) {
        if (1 == servertype) {
            restfulApiService.getFavorite("/telnelio/" + str)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<FavoriteBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);
                        }

                        @Override
                        public void onNext(FavoriteBean mailboxBean) {
                            cack.cack(mailboxBean);
                        }
                    });
        }
    }


    /**
     * Runs only when servertype is 1. Prefixes the caller's path with "/telnelio/" before calling
     * getYy.
     */
    public void getYyloading(Subscriber yyBeanSubscriber, String path) {
        if (1 == servertype) {
            Observable observable = restfulApiService.getYy("/telnelio/" + path)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, yyBeanSubscriber);
        }
    }


    //获取应用界面
    public void yy(Cack cack, String str) {
        // Callback form of getYyloading with the same prefix; cack receives the YyBean.
        if (1 == servertype) {
            restfulApiService.getYy("/telnelio/" + str)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<YyBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);
                        }

                        @Override
                        public void onNext(YyBean yyBean) {
                            cack.cack(yyBean);
                        }
                    });
        }
    }


    //访问过界面
    public void getallByUser(Cack cack, AllParam parm) {
        // Runs only when servertype is 1. Sends AllParam to getallByUser and passes the AllBean to
        // cack.
        if (1 == servertype) {
            restfulApiService.getallByUser(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<AllBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Logged before onErrorDialog, which ignores the throwable, so this
                            // log line is the only record of why the call failed.
                            Log.e("onError", "onError: " + e.getMessage());
                            onErrorDialog(e);
                        }

                        @Override
                        public void onNext(AllBean allBean) {
                            cack.cack(allBean);
                        }
                    });
        }
    }


    //我的申请
    public void getPage(Cack cack, PageParam parm) {
        // Gated on servertype 2, unlike the calls above. Calls getpage with PageParam and delivers
        // a PageTwoBean.
        if (2 == servertype) {
            restfulApiService.getpage(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<PageTwoBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The failure message is logged first, since onErrorDialog does
                            // nothing with it.
                            Log.e("onError", "onError: " + e.getMessage());
                            onErrorDialog(e);
                        }

                        @Override
                        public void onNext(PageTwoBean allBean) {
                            cack.cack(allBean);
                        }
                    });
        }
    }


    /**
     * Runs only when servertype is 2. The search variant takes PageSearParam but returns the same
     * PageTwoBean as getPage.
     */
    public void getPageSear(Cack cack, PageSearParam parm) {
        if (2 == servertype) {
            restfulApiService.getpagesear(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<PageTwoBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("onError", "onError: " + e.getMessage());
                            onErrorDialog(e);
                        }

                        @Override
                        public void onNext(PageTwoBean allBean) {
                            cack.cack(allBean);
                        }
                    });
        }
    }

    /**
     * Subscriber overload of getPageSear, with the same gate and service call; errors go to the
     * caller's Subscriber.
     */
    public void getPageSear(Subscriber subscriber, PageSearParam parm) {
        if (2 == servertype) {
            Observable observable = restfulApiService.getpagesear(parm)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    //待我审批
    public void getExamine(Cack cack, ExamineParam parm) {
        // Runs only when servertype is 2. Sends ExamineParam to getExamine and passes the
        // ExamineBean to cack; on failure the message is logged first.
        if (2 == servertype) {
            restfulApiService.getExamine(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<ExamineBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("onError", "onError: " + e.getMessage());
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(ExamineBean allBean) {
                            cack.cack(allBean);
                        }
                    });
        }
    }


    /**
     * Runs only when servertype is 2. Passes WDisponseParam to getWdispose, and cack receives a
     * WDisposeBean.
     */
    public void getWDisponse(Cack cack, WDisponseParam parm) {
        if (2 == servertype) {
            restfulApiService.getWdispose(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<WDisposeBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("onError", "onError: " + e.getMessage());
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(WDisposeBean allBean) {
                            cack.cack(allBean);
                        }
                    });
        }
    }

    /**
     * Runs only when servertype is 2. Calls getExamineApp with ExamineAppParam and passes the
     * ExamineAPPBean to cack.
     */
    public void getExamineApp(Cack cack, ExamineAppParam parm) {
        if (2 == servertype) {
            restfulApiService.getExamineApp(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<ExamineAPPBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("onError", "onError: " + e.getMessage());
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(ExamineAPPBean allBean) {
                            cack.cack(allBean);
                        }
                    });
        }
    }

    //审批应用
    public void getAppExamine(Cack cack, AppExamineParam parm) {
        // Runs only when servertype is 2. Sends AppExamineParam to getAppExamine and forwards the
        // AppExamineBean to cack.
        if (2 == servertype) {
            restfulApiService.getAppExamine(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<AppExamineBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("onError", "onError: " + e.getMessage());
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(AppExamineBean allBean) {
                            cack.cack(allBean);
                        }
                    });
        }
    }

    /**
     * Subscriber form of getAppExamine. Here the parameter comes first and the Subscriber second,
     * the reverse of most Subscriber methods.
     */
    public void getAppExamine(AppExamineParam param, Subscriber subscriber) {
        if (2 == servertype) {
            Observable observable = restfulApiService.getAppExamine(param)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    //我的发起
    public void getSponsor(Cack cack, SponsorParam parm) {
        // Runs only when servertype is 2. Sends SponsorParam to getSponsor and passes the
        // SponsorBean to cack.
        if (2 == servertype) {
            restfulApiService.getSponsor(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<SponsorBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("onError", "onError: " + e.getMessage());
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(SponsorBean allBean) {
                            cack.cack(allBean);
                        }
                    });
        }
    }

    //待审
    public void getPending(Cack cack, PendingParam parm) {
        // Runs only when servertype is 2. Sends PendingParam through getPending and passes the
        // PendingBean to cack.
        if (2 == servertype) {
            restfulApiService.getPending(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<PendingBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("onError", "onError: " + e.getMessage());
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(PendingBean allBean) {
                            cack.cack(allBean);
                        }
                    });
        }
    }

    //详情
    public void getDetail(Cack cack, DetailParam parm) {
        // Runs only when servertype is 2. Fetches a DetailBean for the given DetailParam.
        if (2 == servertype) {
            restfulApiService.getDetail(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<DetailBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("onError", "onError: " + e.getMessage());
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(DetailBean allBean) {
                            cack.cack(allBean);
                        }
                    });
        }
    }

    //驳回
    public void getBohui(Cack cack, BohuiParam parm) {
        // Runs only when servertype is 2. Sends BohuiParam through getBohui and passes the
        // BohuiBean on.
        if (2 == servertype) {
            restfulApiService.getBohui(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<BohuiBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("onError", "onError: " + e.getMessage());
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(BohuiBean allBean) {
                            cack.cack(allBean);
                        }
                    });
        }
    }

    //撤销
    public void getChexiao(Cack cack, ChexiaoParam parm) {
        // Runs only when servertype is 2. Sends ChexiaoParam through getChexiao and passes the
        // ChexiaoBean to cack.
        if (2 == servertype) {
            restfulApiService.getChexiao(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<ChexiaoBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("onError", "onError: " + e.getMessage());
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(ChexiaoBean allBean) {
                            cack.cack(allBean);
                        }
                    });
        }
    }

    //获取未读所有的数量
    public void getCount(Cack cack) {
        // Runs only when servertype is 2 and takes no parameters; getCount yields a
        // NoReadAllPageBean. Unlike the servertype-2 calls just above, errors here are not logged
        // before onErrorDialog.
        if (2 == servertype) {
            restfulApiService.getCount()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<NoReadAllPageBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(NoReadAllPageBean allBean) {
                            cack.cack(allBean);
                        }
                    });
        }
    }

    //获取未读所有的数量
    public void getCount_all(Cack cack) {
        // Same gate and result type as getCount, but calls getCount_all.
        if (2 == servertype) {
            restfulApiService.getCount_all()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<NoReadAllPageBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(NoReadAllPageBean allBean) {
                            cack.cack(allBean);
                        }
                    });
        }
    }

    //获取待此节点的未读数量
    public void getCount_number(Subscriber subscriber, String binkerId) {
        // Runs only when servertype is 2. The id string goes to getCount_number as it is, with no
        // path prefix.
        if (2 == servertype) {
            Observable observable = restfulApiService.getCount_number(binkerId)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }


    //删除用户界面
    public void getdeleteByUser(Cack cack, DelwteUserParam parm) {
        // Gated on servertype 1 again. Sends DelwteUserParam to getdeleteByUser and passes the
        // DeleteUserBean to cack.
        if (1 == servertype) {
            restfulApiService.getdeleteByUser(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<DeleteUserBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(DeleteUserBean allBean) {
                            cack.cack(allBean);
                        }
                    });
        }
    }

    //设置消息界面
    public void getreadAll(Cack cack) {
        // Runs only when servertype is 1 and takes no parameters; cack receives the ReadAllBean.
        if (1 == servertype) {
            restfulApiService.getreadAll()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<ReadAllBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(ReadAllBean allBean) {
                            cack.cack(allBean);
                        }
                    });
        }
    }


    //设置消息列表界面
    public void getreadList(Cack cack, ReadListParam parm) {
        // Runs only when servertype is 1. Sends ReadListParam through getreadList and passes the
        // ReadListBean to cack.
        if (1 == servertype) {
            restfulApiService.getreadList(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<ReadListBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(ReadListBean allBean) {
                            cack.cack(allBean);
                        }
                    });
        }
    }


    //手机获取验证码登录发送验证码
    public void sendToMobileMessageloading(Subscriber subscriber, SendToMobileMessageParam parm) {
        // Runs only when servertype is 1. Sends sendToMobileMessage with SendToMobileMessageParam
        // and delivers the result to a Subscriber.
        if (1 == servertype) {
            Observable observable = restfulApiService.sendToMobileMessage(parm)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Callback form of the method above; cack receives a SendToMobileMessageBean.
     */
    public void sendToMobileMessage(Cack cack, SendToMobileMessageParam parm) {
        if (1 == servertype) {
            restfulApiService.sendToMobileMessage(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<SendToMobileMessageBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(SendToMobileMessageBean allBean) {
                            cack.cack(allBean);
                        }
                    });
        }
    }


    //手机发送短信
    public void getsmsbindMobileloading(Subscriber subscriber, BindMobileParam parm) {
        // Runs only when servertype is 1. Sends BindMobileParam to getsmsbindMobile and delivers
        // the result to a Subscriber.
        if (1 == servertype) {
            Observable observable = restfulApiService.getsmsbindMobile(parm)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Callback form of getsmsbindMobileloading; cack receives a BindMobileBean.
     */
    public void getsmsbindMobile(Cack cack, BindMobileParam parm) {
        if (1 == servertype) {
            restfulApiService.getsmsbindMobile(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<BindMobileBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(BindMobileBean allBean) {
                            cack.cack(allBean);
                        }
                    });
        }
    }


    //获取设备列表
    public void getdeviceListloading(String str, Subscriber subscriber) {
        // Runs only when servertype is 1. The Subscriber is the second argument here, and the path
        // gets the "/telnelio/" prefix before getdeviceList is called.
        if (1 == servertype) {
            Observable observable = restfulApiService.getdeviceList("/telnelio/" + str)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    //解绑设备
    public void setUnbind_device(UserDeviceBindMpVoParam parm, Subscriber subscriber) {
        // Runs only when servertype is 1. Sends UserDeviceBindMpVoParam to setUnbind_device; the
        // parameter comes first and the Subscriber second.
        if (1 == servertype) {
            Observable observable = restfulApiService.setUnbind_device(parm)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    //微信登录
    public void getAuthlogin(Subscriber subscriber, AuthParm parm) {
        // Runs only when servertype is 1. Sends AuthParm to getAuthlogin and delivers the result
        // to a Subscriber.
        if (1 == servertype) {
            Observable observable = restfulApiService.getAuthlogin(parm)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Callback overload of getAuthlogin; cack receives an AuthloginBean.
     */
    public void getAuthlogin(Cack cack, AuthParm parm) {
        if (1 == servertype) {
            restfulApiService.getAuthlogin(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<AuthloginBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(AuthloginBean allBean) {
                            cack.cack(allBean);
                        }
                    });
        }
    }

    //微信绑定
    public void getWeChatbinding(Cack cack, AuthParm parm) {
        // Runs only when servertype is 1. Uses the same AuthParm but calls getWeChatbinding, and
        // cack receives a WeChatbindingBean.
        if (1 == servertype) {
            restfulApiService.getWeChatbinding(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<WeChatbindingBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(WeChatbindingBean allBean) {
                            cack.cack(allBean);
                        }
                    });
        }
    }

    //解绑微信界面
    public void getWeChatunbundling(Cack cack, String str) {
        // Runs whatever the servertype. The string goes to getWeChatunbundling with no prefix, and
        // cack receives a WeChatBean.
        restfulApiService.getWeChatunbundling(str)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<WeChatBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onErrorDialog(e);

                    }

                    @Override
                    public void onNext(WeChatBean allBean) {
                        cack.cack(allBean);
                    }
                });

    }

    //删除收藏
    public void deleteBatchByUserId(Cack cack, DeleteBatchByUserIdParam parm) {
        // Runs only when servertype is 1. Sends DeleteBatchByUserIdParam to deleteBatchByUserId
        // and passes the DeleteBatchByUserIdBean to cack.
        if (1 == servertype) {
            restfulApiService.deleteBatchByUserId(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<DeleteBatchByUserIdBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(DeleteBatchByUserIdBean allBean) {
                            cack.cack(allBean);
                        }
                    });
        }
    }

    /**
     * Subscriber overload of deleteBatchByUserId; the type of the first argument decides which of
     * the two is called.
     */
    public void deleteBatchByUserId(Subscriber subscriber, DeleteBatchByUserIdParam parm) {
        if (1 == servertype) {
            Observable observable = restfulApiService.deleteBatchByUserId(parm)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    //修改收藏
    public void addBatchByUserId(Cack cack, AddBatchByUserIdBeanParam parm) {
        // Runs only when servertype is 1. Sends AddBatchByUserIdBeanParam to addBatchByUserId and
        // passes the AddBatchByUserIdBean to cack.
        if (1 == servertype) {
            restfulApiService.addBatchByUserId(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<AddBatchByUserIdBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(AddBatchByUserIdBean allBean) {
                            cack.cack(allBean);
                        }
                    });
        }
    }

    /**
     * Subscriber form of addBatchByUserId, with the same gate.
     */
    public void addBatchByUserIdloading(Subscriber subscriber, AddBatchByUserIdBeanParam parm) {
        if (1 == servertype) {
            Observable observable = restfulApiService.addBatchByUserId(parm)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }


    //获取组织架构零信任
    public void getTreeWithServiceloading(Subscriber subscriber, TreeWithServiceParam parm) {
        // Runs only when servertype is 1. Sends TreeWithServiceParam through getTreeWithService
        // and delivers the result to a Subscriber.
        if (1 == servertype) {
            Observable observable = restfulApiService.getTreeWithService(parm)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    //组织排序
    public void getSortloading(Subscriber subscriber, SortParam parm) {
        // Runs only when servertype is 1. Sends SortParam through getSort and delivers the result
        // to a Subscriber.
        if (1 == servertype) {
            Observable observable = restfulApiService.getSort(parm)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    //获取隧道列表
    public void getTunnelList(Subscriber subscriber, String str) {
        // Runs only when servertype is 2. Along with flybooks, one of two methods that use the
        // "/enclient/" prefix, so "list" becomes "/enclient/list".
        if (2 == servertype) {
            Observable observable = restfulApiService.getTunnelList("/enclient/" + str)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    //Ping
    public void getPing(Cack cack, String str) {
        // Not gated on servertype. The path gets the "/telnelio/" prefix and the response is
        // parsed as a WeChatBean, the same type the unbinding calls use.
        restfulApiService.getPing("/telnelio/" + str)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<WeChatBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onErrorDialog(e);

                    }

                    @Override
                    public void onNext(WeChatBean allBean) {
                        cack.cack(allBean);
                    }
                });

    }

    //企业登录一步
    public void getVerify(Cack cack, VerifyParam parm) {
        // Runs only when servertype is 1. Sends VerifyParam through getVerify and passes the
        // VerifyBean to cack.
        if (1 == servertype) {
            restfulApiService.getVerify(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<VerifyBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(VerifyBean allBean) {
                            cack.cack(allBean);
                        }
                    });
        }
    }


    //二维码鉴权登录一步
    public void getScanVerify(Cack cack, ScanVerifyParam parm) {
        // Runs only when servertype is 2, unlike getVerify. Sends ScanVerifyParam to getScanVerify
        // and passes the ScanVerifyBean to cack.
        if (2 == servertype) {
            restfulApiService.getScanVerify(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<ScanVerifyBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(ScanVerifyBean allBean) {
                            cack.cack(allBean);
                        }
                    });
        }
    }


    //验证邮箱验证码
    public void getCheckEmailCode(Cack cack, CheckEmailParam parm) {
        // Runs only when servertype is 1. Calls checkEmailCode with CheckEmailParam; the response
        // is parsed as SenMessage, the same type the send calls use.
        if (1 == servertype) {
            restfulApiService.checkEmailCode(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<SenMessage>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(SenMessage senMessage) {

                            cack.cack(senMessage);
                        }
                    });
        }
    }

    /**
     * Subscriber overload of getCheckEmailCode, with the same gate and parameter.
     */
    public void getCheckEmailCode(Subscriber subscriber, CheckEmailParam parm) {
        if (1 == servertype) {
            Observable observable = restfulApiService.checkEmailCode(parm)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }


    //绑定邮箱发送验证码
    public void getSendEmailCde(Subscriber subscriber, SenMessageParam parm) {
        // Runs only when servertype is 1. Posts SenMessageParam to getSendEmailForBind and
        // delivers the result to a Subscriber.
        if (1 == servertype) {
            Observable observable = restfulApiService.getSendEmailForBind(parm)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Callback overload of getSendEmailCde; cack receives a SenMessage.
     */
    public void getSendEmailCde(Cack cack, SenMessageParam parm) {
        if (1 == servertype) {
            restfulApiService.getSendEmailForBind(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<SenMessage>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(SenMessage senMessage) {

                            cack.cack(senMessage);
                        }
                    });
        }
    }

    //审计日志
    public void getPrintUserLog(PrintUserLogParam parm, Cack cack) {
        // Runs only when servertype is 1; here the parameter comes before the callback. Sends
        // PrintUserLogParam to getPrintUserLog and passes the PrintUserLogBean to cack.
        if (1 == servertype) {
            restfulApiService.getPrintUserLog(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<PrintUserLogBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(PrintUserLogBean printUserLogBean) {

                            cack.cack(printUserLogBean);
                        }
                    });

        }
    }

    //spa时间

    public void getSpaFWTime(Cack cack) {
        // Not gated on servertype and takes no parameters. The response is parsed as
        // GenerateKeyResult, the same type generateKey returns.
        restfulApiService.getSpaFWTime()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<GenerateKeyResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onErrorDialog(e);

                    }

                    @Override
                    public void onNext(GenerateKeyResult generateKeyResult) {

                        cack.cack(generateKeyResult);
                        // Logged after the callback, so if cack throws, this line is skipped and
                        // RxJava sends the exception on to onError.
                        Log.e("generateKeyResult", "onNext: " + generateKeyResult.getData());
                    }
                });
    }


    //公共接口
    //微隧道端获取接口隧道
    public void getServiceMode(Cack cack) {
        // Runs only when servertype is 1 and takes no parameters. getServiceMode yields a
        // ServiceModeBean, which is logged after cack runs.
        if (1 == servertype) {
            restfulApiService.getServiceMode()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<ServiceModeBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(ServiceModeBean printUserLogBean) {

                            cack.cack(printUserLogBean);
                            Log.e("printUserLogBean", "onNext: " + printUserLogBean);
                        }
                    });
        }
    }

    //获取虚拟IP
    public void getVirtualip(Cack cack, VirtualipParam parm) {
        // Runs only when servertype is 1. Sends VirtualipParam to getVirtualip; the VirtualipBean
        // goes to cack and then to the log.
        if (1 == servertype) {
            restfulApiService.getVirtualip(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<VirtualipBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(VirtualipBean printUserLogBean) {

                            cack.cack(printUserLogBean);
                            Log.e("printUserLogBean", "onNext: " + printUserLogBean);
                        }
                    });
        }
    }

    //清除IP
    public void clearVirtualIp(Cack cack, VirtualipParam parm) {
        // Runs only when servertype is 1. Uses the same parameter and result types as getVirtualip
        // but calls clearVirtualIp, and does not log.
        if (1 == servertype) {
            restfulApiService.clearVirtualIp(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<VirtualipBean>() {


                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(VirtualipBean printUserLogBean) {

                            cack.cack(printUserLogBean);
                        }
                    });
        }
    }

    //判断是否已绑定微信
    public void getJudgment_BindWechat(Cack cack) {
        // Not gated on servertype and takes no parameters. cack receives a BindBean, which is
        // logged afterwards.
        restfulApiService.getJudgment_BindWechat()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BindBean>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onErrorDialog(e);

                    }

                    @Override
                    public void onNext(BindBean printUserLogBean) {

                        cack.cack(printUserLogBean);
                        Log.e("printUserLogBean", "onNext: " + printUserLogBean);
                    }
                });
    }


    //获取版本
    public void getVersionControl(Cack cack, String name, String version) {
        // Runs only when servertype is 1. The static featureCode stored at the last getInstance
        // call is inserted between name and version.
        if (1 == servertype) {
            // The argument order is (name, featureCode, version), unlike getVersionAPK's (name,
            // version, featureCode, channel). Each call must match its RestfulApiService signature
            // by position.
            restfulApiService.getVersionControl(name, featureCode, version)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<VersionControlBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(VersionControlBean versionControlBean) {

                            cack.cack(versionControlBean);
                        }
                    });
        }
    }

    //获取版本
    public void getVersionAPK(Subscriber subscriber, String name, String version, String updateChannel) {
        // Runs only when servertype is 1. Hands the getVersionAPK call to the Subscriber, with
        // featureCode as the third argument.
        if (1 == servertype) {
            Observable observable = restfulApiService.getVersionAPK(name, version, featureCode, updateChannel)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Callback overload of getVersionAPK; cack receives a VersionControlBean, the same type
     * getVersionControl returns.
     */
    public void getVersionAPK(Cack cack, String name, String version, String updateChannel) {
        if (1 == servertype) {
            restfulApiService.getVersionAPK(name, version, featureCode, updateChannel)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<VersionControlBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(VersionControlBean versionControlBean) {
                            cack.cack(versionControlBean);
                        }
                    });

        }
    }


    //水印
    public void getWatermarkBean(Cack cack, String path) {
        // Runs only when servertype is 1. Prefixes the path with "/telnelio/" and passes the
        // WatermarkBean to cack.
        if (1 == servertype) {
            restfulApiService.getWatermarkBean("/telnelio/" + path)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<WatermarkBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(WatermarkBean versionControlBean) {

                            cack.cack(versionControlBean);
                        }
                    });

        }
    }


    //获取新session
    public void getNewSession(Cack cack, NewSessionParam param) {
        // Not gated on servertype. Sends NewSessionParam through getNewSession and passes the
        // NewSsessionBean to cack.
        restfulApiService.getNewSession(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<NewSsessionBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onErrorDialog(e);

                    }

                    @Override
                    public void onNext(NewSsessionBean newSsessionBean) {
                        cack.cack(newSsessionBean);
                    }
                });
    }


    //公共接口
    //微隧道端动态密码
    public void getLoginSmsCodeloading(Subscriber subscriber, PhoneParm parm) {
        // Runs only when servertype is 1. Calls getLoginSmsCode with PhoneParm and delivers the
        // result to a Subscriber.
        if (1 == servertype) {
            Observable observable = restfulApiService.getLoginSmsCode(parm)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Callback overload; onNext is declared first here, which makes no difference to behaviour.
     * cack receives a LoginSmsCodeBean.
     */
    public void getLoginSmsCode(Cack cack, PhoneParm parm) {
        if (1 == servertype) {
            restfulApiService.getLoginSmsCode(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<LoginSmsCodeBean>() {
                        @Override
                        public void onNext(LoginSmsCodeBean loginSmsCodeBean) {
                            cack.cack(loginSmsCodeBean);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);
                        }
                    });

        }
    }

    //公共接口
    //微隧道端动态密码登录
    public void getLoginSmsLoginloading(Subscriber subscriber, PhoneParm parm) {
        // Runs only when servertype is 1. Sends PhoneParm to getLoginSmsLogin and delivers the
        // result to a Subscriber.
        if (1 == servertype) {
            Observable observable = restfulApiService.getLoginSmsLogin(parm)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Callback overload of getLoginSmsLoginloading; the result is parsed into the same LoginResult
     * type the password login uses.
     */
    public void getLoginSmsLogin(Cack cack, PhoneParm parm) {
        if (1 == servertype) {
            restfulApiService.getLoginSmsLogin(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<LoginResult>() {
                        @Override
                        public void onNext(LoginResult loginResult) {
                            cack.cack(loginResult);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);
                        }
                    });

        }
    }

    // EnApp端-请求图形验证码
    public void getCaptcha(Subscriber subscriber) {
        // Not gated on servertype. Hands the getCaptcha call to the caller's Subscriber.
        Observable observable = restfulApiService.getCaptcha()
                .observeOn(AndroidSchedulers.mainThread());
        toSubscribe(observable, subscriber);
    }


    /**
     * Gated on servertype 1, unlike getCaptcha. Hands getCasbCaptcha to the Subscriber.
     */
    public void getCasbCaptcha(Subscriber subscriber) {
        if (1 == servertype) {
            Observable observable = restfulApiService.getCasbCaptcha()
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }


    //零信任、零边界公共接口
    // EnApp端-我的申请
    public void getApply(Subscriber subscriber) {
        // Runs only when servertype is 2 and takes no parameters. Hands getApply to the
        // Subscriber.
        if (2 == servertype) {
            Observable observable = restfulApiService.getApply()
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    // EnApp端-获取我的收藏
    public void getCollect(Subscriber subscriber) {
        // Runs only when servertype is 2. Hands getCollect to the Subscriber.
        if (2 == servertype) {
            Observable observable = restfulApiService.getCollect()
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    // EnApp端-获取我的收藏
    public void getCollect(Cack cack) {
        // Callback overload of getCollect; cack receives a CollectBean.
        if (2 == servertype) {
            restfulApiService.getCollect()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CollectBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(CollectBean collectBean) {

                            cack.cack(collectBean);
                        }
                    });
        }
    }

    //    APP收藏
    public void AddApp(Cack cack, AddAppParam param) {
        // Runs only when servertype is 2. Sends AddAppParam to AddApp and passes the AddAppBean to
        // cack.
        if (2 == servertype) {
            restfulApiService.AddApp(param)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<AddAppBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(AddAppBean collectBean) {

                            cack.cack(collectBean);
                        }
                    });
        }
    }

    //app收藏
    public void AddApp(Subscriber subscriber, AddAppParam param) {
        // Subscriber overload of AddApp, with the same gate and parameter.
        if (2 == servertype) {
            Observable observable = restfulApiService.AddApp(param)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    //app取消收藏
    public void DeletApp(Subscriber subscriber, DeleteAppParam param) {
        // Runs only when servertype is 2. Sends DeleteAppParam to DeletApp and delivers the result
        // to a Subscriber.
        if (2 == servertype) {
            Observable observable = restfulApiService.DeletApp(param)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    //排序
    public void sortApp(Subscriber subscriber, SortAppParam param) {
        // Runs only when servertype is 2. Sends SortAppParam to sortApp and delivers the result to
        // a Subscriber.
        if (2 == servertype) {
            Observable observable = restfulApiService.sortApp(param)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    //    APP访问过
    public void Visit(Subscriber subscriber) {
        // Runs only when servertype is 2. Calls getVisit with no parameters.
        if (2 == servertype) {
            Observable observable = restfulApiService.getVisit()
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    //删除APP访问过
    public void DeleteVisit(Subscriber subscriber, DeleteBatchByUserIdParam delet) {
        // Runs only when servertype is 2. Reuses DeleteBatchByUserIdParam, the parameter type of
        // the servertype-1 deleteBatchByUserId, but calls getDelete.
        if (2 == servertype) {
            Observable observable = restfulApiService.getDelete(delet)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Runs only when servertype is 2. Hands getpersonal to the Subscriber.
     */
    public void Personal(Subscriber subscriber) {
        if (2 == servertype) {
            Observable observable = restfulApiService.getpersonal()
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Callback overload of Personal; cack receives a PersonalBean.
     */
    public void Personal(Cack cack) {
        if (2 == servertype) {
            restfulApiService.getpersonal()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<PersonalBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(PersonalBean collectBean) {
                            cack.cack(collectBean);
                        }
                    });
        }
    }

    /**
     * Runs only when servertype is 2 and takes no parameters. Calls getUnbindEmailTwo and passes a
     * PhoneUnitBean to cack; getUnit sends the same request to a Subscriber.
     */
    public void getUnbindEmailTwo(Cack cack) {
        if (2 == servertype) {
            restfulApiService.getUnbindEmailTwo()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<PhoneUnitBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(PhoneUnitBean collectBean) {
                            cack.cack(collectBean);
                        }
                    });
        }
    }

    /**
     * Runs only when servertype is 2. The argument named path is an UpdatePasswordParam body for
     * getUpdatePass; cack receives an UpdatePasswordBean.
     */
    public void getUpdatePass(Cack cack, UpdatePasswordParam path) {
        if (2 == servertype) {
            restfulApiService.getUpdatePass(path)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<UpdatePasswordBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(UpdatePasswordBean collectBean) {
                            cack.cack(collectBean);
                        }
                    });
        }
    }

    /**
     * Runs only when servertype is 2. Sends ShouDengUpdateParam to getUpdatePassTwo and passes the
     * ShouDengUpdateBean to cack.
     */
    public void getUpdatePassTwo(Cack cack, ShouDengUpdateParam path) {
        if (2 == servertype) {
            restfulApiService.getUpdatePassTwo(path)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<ShouDengUpdateBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(ShouDengUpdateBean collectBean) {
                            cack.cack(collectBean);
                        }
                    });
        }
    }

    /**
     * Runs only when servertype is 2. Sends UpdatePersonalParam to getUpdatepersonal; cack
     * receives an UpdatePersonalBean.
     */
    public void getPersonName(Cack cack, UpdatePersonalParam param) {
        if (2 == servertype) {
            restfulApiService.getUpdatepersonal(param)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<UpdatePersonalBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(UpdatePersonalBean collectBean) {
                            cack.cack(collectBean);
                        }
                    });
        }
    }


    /**
     * Runs only when servertype is 2. Sends UpdateHeadParam to getUpdateHead; cack receives an
     * UpdateHeadBean.
     */
    public void getUpdateHead(Cack cack, UpdateHeadParam param) {
        if (2 == servertype) {
            restfulApiService.getUpdateHead(param)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<UpdateHeadBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(UpdateHeadBean collectBean) {
                            cack.cack(collectBean);
                        }
                    });
        }
    }

    /**
     * Runs only when servertype is 2. Sends RememberPassParam to rememberPass and delivers the
     * result to a Subscriber.
     */
    public void xyloadingTwo(Subscriber subscriber, RememberPassParam parm) {
        if (2 == servertype) {
            Observable observable = restfulApiService.rememberPass(parm)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    //记住密码，密码重置
    public void xyloadingPass(Cack cack, RememberPassParam parm) {
        // Callback form of xyloadingTwo, calling the same rememberPass; cack receives a
        // RememberPassBean.
        if (2 == servertype) {
            restfulApiService.rememberPass(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<RememberPassBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(RememberPassBean collectBean) {

                            cack.cack(collectBean);
                        }
                    });
        }
    }

    /**
     * Runs only when servertype is 2. Sends SendPhoneMessageParam to sendMessagePhone and delivers
     * the result to a Subscriber.
     */
    public void sendMessagePhone(Subscriber subscriber, SendPhoneMessageParam param) {
        if (2 == servertype) {
            Observable observable = restfulApiService.sendMessagePhone(param)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Runs only when servertype is 2. Sends SmsLoginParam to getsmslogin and delivers the result
     * to a Subscriber.
     */
    public void getsmslogin(Subscriber subscriber, SmsLoginParam param) {
        if (2 == servertype) {
            Observable observable = restfulApiService.getsmslogin(param)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Callback form of sendMessagePhone with the same parameter type; cack receives a
     * SendMessagePhoneBean.
     */
    public void resendMessagePhone(Cack cack, SendPhoneMessageParam param) {
        if (2 == servertype) {
            restfulApiService.sendMessagePhone(param)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<SendMessagePhoneBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(SendMessagePhoneBean collectBean) {
                            cack.cack(collectBean);
                        }
                    });
        }
    }

    /**
     * Runs only when servertype is 2. Sends LoginTwoParam to loginTwo and delivers the result to a
     * Subscriber.
     */
    public void loginloadingTwo(Subscriber subscriber, LoginTwoParam param) {
        if (2 == servertype) {
            Observable observable = restfulApiService.loginTwo(param)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Runs only when servertype is 2. Sends SearInterfaceParam to searInterface and delivers the
     * result to a Subscriber.
     */
    public void searInterface(Subscriber subscriber, SearInterfaceParam param) {
        if (2 == servertype) {
            Observable observable = restfulApiService.searInterface(param)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Callback form of loginloadingTwo, with the parameter first; cack receives a LoginResultTwo.
     */
    public void loginTwo(LoginTwoParam parm, Cack cack) {
        if (2 == servertype) {
            restfulApiService.loginTwo(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<LoginResultTwo>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(LoginResultTwo collectBean) {

                            cack.cack(collectBean);
                        }
                    });
        }

    }


    /**
     * The servertype-2 counterpart of generateKeyloading, which has no gate; this one calls
     * generateKeyTwo.
     */
    public void generateKeyloadingTwo(Subscriber subscriber) {
        if (servertype == 2) {
            Observable observable = restfulApiService.generateKeyTwo()
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }


    /**
     * Runs only when servertype is 2. Prefixes the path with "/enclient/", as getTunnelList does.
     */
    public void flybooks(Subscriber subscriber, String path) {
        if (2 == servertype) {
            Observable observable = restfulApiService.flybooks("/enclient/" + path)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Callback overload of flybooks with the same prefix; cack receives a FeiShuResult.
     */
    public void flybooks(Cack cack, String path) {
        if (2 == servertype) {
            restfulApiService.flybooks("/enclient/" + path)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<FeiShuResult>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);
                        }

                        @Override
                        public void onNext(FeiShuResult generateKeyResultTwo) {

                            cack.cack(generateKeyResultTwo);
                        }
                    });
        }

    }

    /**
     * Runs only when servertype is 2 and takes no parameters. getRememberSecond yields a
     * RememberBeanSecond.
     */
    public void remembersms(Cack cack) {
        if (2 == servertype) {
            restfulApiService.getRememberSecond()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<RememberBeanSecond>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(RememberBeanSecond collectBean) {

                            cack.cack(collectBean);
                        }
                    });
        }
    }

    /**
     * Subscriber form of remembersms, making the same getRememberSecond call.
     */
    public void Second_login(Subscriber subscriber) {
        if (2 == servertype) {
            Observable observable = restfulApiService.getRememberSecond()
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Runs only when servertype is 2. Sends FindByUsernameParamTwo to getRememberTwo; cack
     * receives a RememberBeanTwo.
     */
    public void rememberTwo(Cack cack, FindByUsernameParamTwo parm) {
        if (2 == servertype) {
            restfulApiService.getRememberTwo(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<RememberBeanTwo>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(RememberBeanTwo collectBean) {

                            cack.cack(collectBean);
                        }
                    });
        }
    }

    /**
     * Behaves the same as the Subscriber overload of rememberTwo below: same gate, parameter and
     * service call.
     */
    public void rememberwangji(Subscriber subscriber, FindByUsernameParamTwo parm) {
        if (2 == servertype) {
            Observable observable = restfulApiService.getRememberTwo(parm)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Subscriber overload of rememberTwo.
     */
    public void rememberTwo(Subscriber subscriber, FindByUsernameParamTwo parm) {
        if (2 == servertype) {
            Observable observable = restfulApiService.getRememberTwo(parm)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Runs only when servertype is 2. Sends XyParamTwo to resetPasswordTwo and delivers the result
     * to a Subscriber.
     */
    public void resetpasswordloadingTwo(Subscriber subscriber, XyParamTwo parm) {
        if (2 == servertype) {
            Observable observable = restfulApiService.resetPasswordTwo(parm)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Runs only when servertype is 2. Sends SenMessageParamTwo to senmessagTwo and delivers the
     * result to a Subscriber.
     */
    public void sendMessageloadingTwo(Subscriber subscriber, SenMessageParamTwo parm) {
        if (2 == servertype) {
            Observable observable = restfulApiService.senmessagTwo(parm)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Callback form of sendMessageloadingTwo; cack receives a SenMessageTwo.
     */
    public void sendMessageTwo(Cack cack, SenMessageParamTwo parm) {
        if (2 == servertype) {
            restfulApiService.senmessagTwo(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<SenMessageTwo>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(SenMessageTwo senMessage) {

                            cack.cack(senMessage);
                        }
                    });
        }
    }

    /**
     * Runs only when servertype is 2. Sends SenMessageParamTwo to sendToEmailMessageTwo and
     * delivers the result to a Subscriber.
     */
    public void sendToEmailMessageTwo(Subscriber subscriber, SenMessageParamTwo parm) {
        if (2 == servertype) {
            Observable observable = restfulApiService.sendToEmailMessageTwo(parm)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);

        }
    }

    /**
     * Callback overload of sendToEmailMessageTwo; cack receives a SenMessageTwo.
     */
    public void sendToEmailMessageTwo(Cack cack, SenMessageParamTwo parm) {
        if (2 == servertype) {
            restfulApiService.sendToEmailMessageTwo(parm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<SenMessageTwo>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(SenMessageTwo senMessage) {

                            cack.cack(senMessage);
                        }
                    });
        }
    }

    //手机发送信息
    public void getbindphoneloading(Subscriber subscriber, SendPhoneCodeParam param) {
        // Runs only when servertype is 2. Sends SendPhoneCodeParam to getBindPhone and delivers
        // the result to a Subscriber.
        if (2 == servertype) {
            Observable observable = restfulApiService.getBindPhone(param)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    //邮箱验证码
    public void getbindEmailloading(Cack cack, SendEmailCodeParam param) {
        // Takes a Cack even though its name matches the Subscriber methods. Runs only when
        // servertype is 2; sends SendEmailCodeParam to getBindEmail and passes the SendEmailBean
        // to cack.
        if (2 == servertype) {
            restfulApiService.getBindEmail(param)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<SendEmailBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(SendEmailBean senMessage) {

                            cack.cack(senMessage);
                        }
                    });
        }
    }

    /**
     * Runs only when servertype is 2. Sends UnPhoneParamTwo to getUnbindPhone; cack receives an
     * UnPhoneBean.
     */
    public void getUnbindPhone(Cack cack, UnPhoneParamTwo param) {
        if (2 == servertype) {
            restfulApiService.getUnbindPhone(param)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<UnPhoneBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(UnPhoneBean senMessage) {

                            cack.cack(senMessage);
                        }
                    });
        }
    }


    /**
     * Runs only when servertype is 2. Sends UnFeiShuParam to getUnbindFeiShu; the response is
     * parsed into the same UnPhoneBean.
     */
    public void getUnbindFeiShu(Cack cack, UnFeiShuParam param) {
        if (2 == servertype) {
            restfulApiService.getUnbindFeiShu(param)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<UnPhoneBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(UnPhoneBean senMessage) {

                            cack.cack(senMessage);
                        }
                    });
        }
    }

    /**
     * Runs only when servertype is 2. Sends SendPhoneMessageParam to getsendPhoneMessage and
     * delivers the result to a Subscriber.
     */
    public void getsendPhoneMessageloading(Subscriber subscriber, SendPhoneMessageParam param) {
        if (2 == servertype) {
            Observable observable = restfulApiService.getsendPhoneMessage(param)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }


    /**
     * Runs only when servertype is 2. Sends SendEmailMessageParam to getsendEmailMessage and
     * delivers the result to a Subscriber.
     */
    public void getsendEmailMessageloading(Subscriber subscriber, SendEmailMessageParam param) {
        if (2 == servertype) {
            Observable observable = restfulApiService.getsendEmailMessage(param)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Cack overload of getsendPhoneMessageloading, chosen by the type of the first argument; cack
     * receives a SendPhoneMessageBean.
     */
    public void getsendPhoneMessageloading(Cack cack, SendPhoneMessageParam param) {
        if (2 == servertype) {
            restfulApiService.getsendPhoneMessage(param)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<SendPhoneMessageBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(SendPhoneMessageBean senMessage) {

                            cack.cack(senMessage);
                        }
                    });
        }
    }


    /**
     * Runs only when servertype is 2. Sends PhoneCodeParamTwo to getsendMessageTwo and delivers
     * the result to a Subscriber.
     */
    public void getsendMessageloadingTwo(Subscriber subscriber, PhoneCodeParamTwo param) {
        if (2 == servertype) {
            Observable observable = restfulApiService.getsendMessageTwo(param)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Callback form of getsendMessageloadingTwo; cack receives a PhoneBeanTwo.
     */
    public void getsendMessageTwo(Cack cack, PhoneCodeParamTwo param) {
        if (2 == servertype) {
            restfulApiService.getsendMessageTwo(param)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<PhoneBeanTwo>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(PhoneBeanTwo senMessage) {

                            cack.cack(senMessage);
                        }
                    });
        }
    }

    /**
     * Runs only when servertype is 2. Sends SecondPhoneCodeParam to getSecondPhoneCode and
     * delivers the result to a Subscriber.
     */
    public void sendToMobileMessageloadingTwo(Subscriber subscriber, SecondPhoneCodeParam param) {
        if (2 == servertype) {
            Observable observable = restfulApiService.getSecondPhoneCode(param)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Runs only when servertype is 2 and takes no parameters. A third getBindLogin overload
     * further down takes a LoginBindParam and has no gate.
     */
    public void getBindLogin(Subscriber subscriber) {
        if (2 == servertype) {
            Observable observable = restfulApiService.getBindLogin()
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    //    绑定手机扫码信息判断
    public void getBindLogin(Cack cack) {
        // Callback overload of the parameterless getBindLogin; cack receives a BindLoginBean.
        if (2 == servertype) {
            restfulApiService.getBindLogin()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<BindLoginBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(BindLoginBean senMessage) {

                            cack.cack(senMessage);
                        }
                    });
        }
    }


    /**
     * Runs only when servertype is 2. Calls getBindLoginSecond with no parameters and passes the
     * BindLoginSecondBean to cack.
     */
    public void getBindLoginSecond(Cack cack) {
        if (2 == servertype) {
            restfulApiService.getBindLoginSecond()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<BindLoginSecondBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(BindLoginSecondBean senMessage) {

                            cack.cack(senMessage);
                        }
                    });
        }
    }

    /**
     * Runs only when servertype is 2. Sends SecondPhoneTwo to getSecondPhone and delivers the
     * result to a Subscriber.
     */
    public void getsmsbindMobileloadingTwo(Subscriber subscriber, SecondPhoneTwo param) {
        if (2 == servertype) {
            Observable observable = restfulApiService.getSecondPhone(param)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Runs only when servertype is 2. Sends BindMobileParamTwo to getsmsbindMobileTwo and delivers
     * the result to a Subscriber.
     */
    public void getsmsbindMobileTwo(Subscriber subscriber, BindMobileParamTwo param) {
        if (2 == servertype) {
            Observable observable = restfulApiService.getsmsbindMobileTwo(param)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }


    /**
     * Runs only when servertype is 2. Sends GetDeviceParam to getDevice and delivers the result to
     * a Subscriber.
     */
    public void getDevice(Subscriber subscriber, GetDeviceParam param) {
        if (2 == servertype) {
            Observable observable = restfulApiService.getDevice(param)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Callback overload of getDevice; cack receives a GetDeviceBean.
     */
    public void getDevice(Cack cack, GetDeviceParam param) {
        if (2 == servertype) {
            restfulApiService.getDevice(param)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<GetDeviceBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(GetDeviceBean senMessage) {

                            cack.cack(senMessage);
                        }
                    });
        }
    }


    /**
     * Sends the same request as getUnbindEmailTwo, but to a Subscriber. Writing the check as
     * servertype == 2 behaves the same as 2 == servertype.
     */
    public void getUnit(Subscriber subscriber) {
        if (servertype == 2) {
            Observable observable = restfulApiService.getUnbindEmailTwo().observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Runs only when servertype is 2. Sends the UnBindUnitParam, named preferences here, to
     * getUnBindUnit.
     */
    public void setUnBindUnit(Subscriber subscriber, UnBindUnitParam preferences) {
        if (2 == servertype) {
            Observable observable = restfulApiService.getUnBindUnit(preferences)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Runs only when servertype is 2. Sends UnDeviceParam to unDevice; the parameter comes first
     * and the Subscriber second.
     */
    public void setUnbind_deviceTwo(UnDeviceParam parm, Subscriber subscriber) {
        if (2 == servertype) {
            Observable observable = restfulApiService.unDevice(parm)
                    .observeOn(AndroidSchedulers.mainThread());

            toSubscribe(observable, subscriber);
        }

    }

    /**
     * Runs only when servertype is 2. Sends CheckEmailParamTwo to checkEmailCodeTwo; cack receives
     * a SenMessageTwo.
     */
    public void getCheckEmailCodeTwo(Cack cack, CheckEmailParamTwo param) {
        if (2 == servertype) {
            restfulApiService.checkEmailCodeTwo(param)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<SenMessageTwo>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(SenMessageTwo senMessage) {

                            cack.cack(senMessage);
                        }
                    });
        }
    }

    /**
     * Subscriber overload of getCheckEmailCodeTwo, with the same gate and parameter.
     */
    public void getCheckEmailCodeTwo(Subscriber subscriber, CheckEmailParamTwo param) {
        if (2 == servertype) {
            Observable observable = restfulApiService.checkEmailCodeTwo(param)
                    .observeOn(AndroidSchedulers.mainThread());

            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Runs only when servertype is 2. Sends SecondEmailTwo to getSecondEmail and delivers the
     * result to a Subscriber.
     */
    public void getSecondEmail(Subscriber subscriber, SecondEmailTwo param) {
        if (2 == servertype) {
            Observable observable = restfulApiService.getSecondEmail(param)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * Runs only when servertype is 2. Sends SecondEmailCodeParam to getSecondEmailCode and
     * delivers the result to a Subscriber.
     */
    public void getSecondEmailCode(Subscriber subscriber, SecondEmailCodeParam param) {
        if (2 == servertype) {
            Observable observable = restfulApiService.getSecondEmailCode(param)
                    .observeOn(AndroidSchedulers.mainThread());
            toSubscribe(observable, subscriber);
        }
    }

    /**
     * The servertype-2 counterpart of getVersionControl, with the same (name, featureCode,
     * version) order; cack receives a VersionControlBeanTwo.
     */
    public void getVersionControlTwo(Cack cack, String name, String version) {
        if (2 == servertype) {
            restfulApiService.getVersionControlTwo(name, featureCode, version)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<VersionControlBeanTwo>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(VersionControlBeanTwo versionControlBean) {

                            cack.cack(versionControlBean);
                        }
                    });
        }
    }


    /**
     * Subscriber overload of getVersionControlTwo, with the same argument order and static
     * featureCode.
     */
    public void getVersionControlTwo(Subscriber subscriber, String name, String version) {
        if (2 == servertype) {
            Observable observable = restfulApiService.getVersionControlTwo(name, featureCode, version)
                    .observeOn(AndroidSchedulers.mainThread());

            toSubscribe(observable, subscriber);
        }
    }

    /**
     * The servertype-2 counterpart of getVersionAPK; the order is (name, version, featureCode,
     * updateChannel).
     */
    public void getVersionAPKTwo(Subscriber subscriber, String name, String version, String updateChannel) {
        if (2 == servertype) {
            Observable observable = restfulApiService.getVersionAPKTwo(name, version, featureCode, updateChannel)
                    .observeOn(AndroidSchedulers.mainThread());

            toSubscribe(observable, subscriber);

        }
    }

    /**
     * Callback overload of getVersionAPKTwo; cack receives a VersionControlBeanTwo.
     */
    public void getVersionAPKTwo(Cack cack, String name, String version, String updateChannel) {
        if (2 == servertype) {
            restfulApiService.getVersionAPKTwo(name, version, featureCode, updateChannel)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<VersionControlBeanTwo>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(VersionControlBeanTwo versionControlBean) {
                            cack.cack(versionControlBean);
                        }
                    });

        }
    }


    //判断登录模式
    public void getLoginType(Subscriber subscriber) {
        // Runs only when servertype is 2 and takes no parameters. Hands getLoginType to the
        // Subscriber.
        if (2 == servertype) {
            Observable observable = restfulApiService.getLoginType()
                    .observeOn(AndroidSchedulers.mainThread());

            toSubscribe(observable, subscriber);

        }

    }

    /**
     * Runs only when servertype is 2. Sends LoginBindParam to getBindFirmWechatLogin and passes
     * the FirmWeChatBean to cack.
     */
    public void getBindFirmWechatLogin(Cack cack, LoginBindParam pamra) {
        if (2 == servertype) {
            restfulApiService.getBindFirmWechatLogin(pamra)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<FirmWeChatBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(FirmWeChatBean versionControlBean) {
                            cack.cack(versionControlBean);
                        }
                    });

        }

    }



    /**
     * Runs only when servertype is 2. Sends UnFirmWeChatParam to getUnbindFirmWeChat and passes
     * the UnPhoneBean to cack.
     */
    public void getUnBindFirmWechat(Cack cack, UnFirmWeChatParam pamra) {
        if (2 == servertype) {
            restfulApiService.getUnbindFirmWeChat(pamra)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<UnPhoneBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(UnPhoneBean versionControlBean) {
                            cack.cack(versionControlBean);
                        }
                    });

        }

    }

    //钉钉获取扫码者信息
    public void getDingDingLogin(Cack cack, String path) {
        // Runs only when servertype is 2. The path string is passed on without a prefix, unlike
        // getWatermarkBean.
        if (2 == servertype) {
            restfulApiService.getDingDingLogin(path)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<DingDingLoginResult>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(DingDingLoginResult versionControlBean) {
                            cack.cack(versionControlBean);
                        }
                    });

        }

    }

    //钉钉扫码绑定个人信息
    public void getPersonDingDingBind(Cack cack, BindDingDingParam pamraPerson) {
        // Runs only when servertype is 2. Sends BindDingDingParam to getPersonDingDingBind and
        // passes the DingDingResult to cack.
        if (2 == servertype) {
            restfulApiService.getPersonDingDingBind(pamraPerson)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<DingDingResult>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(DingDingResult versionControlBean) {
                            cack.cack(versionControlBean);
                        }
                    });

        }

    }

    /**
     * Runs only when servertype is 2. Passes the path unchanged to getBindRulueFirmWeChat; cack
     * receives a BindFirmWeChatRulesBean.
     */
    public void getBindRulueFirmWeChat(Cack cack, String path) {
        if (2 == servertype) {
            restfulApiService.getBindRulueFirmWeChat(path)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<BindFirmWeChatRulesBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(BindFirmWeChatRulesBean versionControlBean) {
                            cack.cack(versionControlBean);
                        }
                    });

        }

    }

    //解绑微信
    public void getWeChatunbund(Cack cack, BindWeChatParam pamra) {
        // Not gated on servertype. Sends BindWeChatParam to getWeChatunbund and passes the
        // WeChatBean to cack.
        restfulApiService.getWeChatunbund(pamra)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<WeChatBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onErrorDialog(e);

                    }

                    @Override
                    public void onNext(WeChatBean versionControlBean) {
                        cack.cack(versionControlBean);
                    }
                });
    }


    /**
     * Not gated on servertype. Uses the same parameter and result types as getWeChatunbund but
     * calls getJudgment_BindWechat_Two, and logs the bean after cack runs.
     */
    public void getJudgment_BindWechat_Two(Cack cack, BindWeChatParam pamra) {
        restfulApiService.getJudgment_BindWechat_Two(pamra)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<WeChatBean>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onErrorDialog(e);

                    }

                    @Override
                    public void onNext(WeChatBean printUserLogBean) {

                        cack.cack(printUserLogBean);
                        Log.e("printUserLogBean", "onNext: " + printUserLogBean);
                    }
                });
    }


    //企业微信登录个人信息获取
    public void getWeChatLogin(Cack cack, String path) {
        // Not gated on servertype. The path goes to getWeChatLogin unchanged.
        restfulApiService.getWeChatLogin(path)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<WeChatBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onErrorDialog(e);

                    }

                    @Override
                    public void onNext(WeChatBean versionControlBean) {
                        cack.cack(versionControlBean);
                    }
                });


    }


    //解绑企业微信后微信绑定登录
    public void getBindLogin(Cack cack, LoginBindParam bindParam) {
        // A getBindLogin overload that takes a LoginBindParam and, unlike the two servertype-2
        // overloads above, has no gate; the response is parsed as a WeChatBean.
        restfulApiService.getBindLogin(bindParam)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<WeChatBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onErrorDialog(e);

                    }

                    @Override
                    public void onNext(WeChatBean versionControlBean) {
                        cack.cack(versionControlBean);
                    }
                });

    }

    /**
     * Runs only when servertype is 2. Hands getHistory to the Subscriber.
     */
    public void getHistory(Subscriber subscriber) {
        if (2 == servertype) {
            Observable observable = restfulApiService.getHistory()
                    .observeOn(AndroidSchedulers.mainThread());

            toSubscribe(observable, subscriber);

        }

    }

    public void getRootGroup(Subscriber subscriber) {
        // Logs servertype before the check, so the log shows when a mismatch is why no request was
        // sent.
        Log.i("askjdhizjxck", "getRootGroup: " + servertype);
        if (2 == servertype) {
            Observable observable = restfulApiService.getRootGroup()
                    .observeOn(AndroidSchedulers.mainThread());

            toSubscribe(observable, subscriber);
        }

    }

    /**
     * Callback overload of getRootGroup; cack receives an ApplyBean.
     */
    public void getRootGroup(Cack cack) {
        if (2 == servertype) {
            restfulApiService.getRootGroup()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<ApplyBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Logged at info level before onErrorDialog, which does not use the
                            // message.
                            Log.i("alskdjoisacxz", "onError: " + e.getMessage());
                            onErrorDialog(e);

                        }

                        @Override
                        public void onNext(ApplyBean senMessage) {

                            cack.cack(senMessage);
                        }
                    });
        }
    }


    /**
     * Runs only when servertype is 2. Sends ClooectUpdateParam to getAppUpdate and delivers the
     * result to a Subscriber.
     */
    public void getAppUpdate(Subscriber subscriber, ClooectUpdateParam param) {
        if (2 == servertype) {
            Observable observable = restfulApiService.getAppUpdate(param)
                    .observeOn(AndroidSchedulers.mainThread());

            toSubscribe(observable, subscriber);

        }

    }

    /**
     * A non-static inner class, so each instance holds a reference to the enclosing HttpMethods;
     * changeApiBaseUrl creates a new one each time it builds a client.
     */
    public class OkHttpDns implements Dns {
        /**
         * Returns at most one address, so OkHttp has no second address to try if connecting to the
         * chosen one fails. With [v6a, v4b, v4c] from the system resolver the result is [v4b];
         * with only IPv6 addresses it is the first of them.
         */
        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            try {
                List<InetAddress> inetAddresses = new ArrayList<>();
                // Throws UnknownHostException itself when the name cannot be resolved. That
                // exception propagates unchanged, since only NullPointerException is caught.
                InetAddress addresses[] = InetAddress.getAllByName(hostname);
                // IPv4 addresses are preferred; only the first match is returned
                for (InetAddress address : addresses) {
                    if (address instanceof Inet4Address) {
                        inetAddresses.add(0, address);
                        return inetAddresses;
                    }
                }
                for (InetAddress address : addresses) {
                    if (address instanceof Inet6Address) {
                        inetAddresses.add(address);
                        return inetAddresses;
                    }
                }
                // Reached only when the resolver returned neither an IPv4 nor an IPv6 address,
                // which leaves OkHttp with no address to connect to.
                return inetAddresses;
            } catch (NullPointerException e) {
                // Turns a NullPointerException from the platform resolver into the
                // UnknownHostException that Dns.lookup declares, with the original as its cause,
                // so callers see an IOException subtype.
                UnknownHostException unknownHostException = new UnknownHostException("Broken system behavior");
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        }
    }

    //审批验证码接口
    public void getSendOtherCode(Subscriber subscriber, CodeLoginParam param) {

        // Runs only when servertype is 2. CodeLoginParam comes from the SDK's parameter package
        // rather than this app's model packages.
        if (2 == servertype) {
            Observable observable = restfulApiService.getSendOtherCode(param)
                    .observeOn(AndroidSchedulers.mainThread());

            toSubscribe(observable, subscriber);

        }

    }

    //校验验证码
    public void getCheckOtherCode(Subscriber subscriber, CheckCodeParam param) {
        // Runs only when servertype is 2. Sends CheckCodeParam to getCheckOtherCode and delivers
        // the result to a Subscriber.
        if (2 == servertype) {
            Observable observable = restfulApiService.getCheckOtherCode(param)
                    .observeOn(AndroidSchedulers.mainThread());

            toSubscribe(observable, subscriber);

        }

    }


    /**
     * Static, and assigned only in the constructor, so it uses the Context the current instance
     * was built with. The interceptor reads its "getLanguage" entry on each request.
     */
    private static SharedPreferences jzz;


}
