/*
 * Builds and sends the SDK's HTTP calls through OkHttp, either asynchronously with a
 * RequestCallBack or synchronously by parsing the result with Gson into a class the caller passes
 * in. Each send method first gets a fresh base client from Okhttp(context) and narrows its
 * timeouts. It then asks one of the synchronized Request overloads for a request, and returns
 * quietly (or returns null) when that overload yields null. The four-argument Request either adds
 * only the cookie and featureCode headers, or, for other server types, adds timestamp, random
 * request id, device, locale and location headers plus a finger signature over the query or JSON
 * body. The token-refresh and controller calls also check isAgency, call SendSpa.doSpaInController
 * before connecting, and swap any HTML body for a fixed JSON envelope before the callback sees it.
 */
package com.Telnelio.TunnelSdk.utils.tool;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.WebSettings;

import com.Telnelio.TunnelSdk.api.RequestCallBack;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.TunnelSdk.utils.FingerUtil;
import com.Telnelio.TunnelSdk.utils.ResponseInterceptor;
import com.Telnelio.TunnelSdk.utils.SSLSocketClient;
import com.Telnelio.EnUES.model.utils.VersionCodeUtil;
import com.Telnelio.TunnelSdk.utils.httpcode.HttpCode;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dns;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 网络请求工具类
 */
//单例模式
public class Resquest {
    /**
     * Created eagerly when the class loads, and getInstance hands out this object; the public
     * constructor still lets callers make separate instances, whose request fields and ms list are
     * their own.
     */
    private static Resquest instance = new Resquest();
    public Resquest() {
    }

    public static Resquest getInstance() {
        return instance;
    }
    //连续点击控制
    private static long lastClickTime;
    /**
     * Minimum gap in milliseconds between two calls for isFastClick to return true.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1500;
    /**
     * Returns true when at least 1500 ms have passed since the previous call. The timestamp is
     * stored on every call, even a refused one, so steady taps keep being refused. Example: calls
     * at t, t+1000, t+2000 and t+2600 give true, false, false, true, because the third is only
     * 1000 ms after the stored t+1000. The first call returns true because lastClickTime starts at
     * 0.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick = false;
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            isAllowClick = true;
        }
        lastClickTime = currentTime;
        return isAllowClick;
    }
    //超时设置(默认为15秒)
    public static int DEFAULT_TIMEOUT = 15;
/*******************************主控制器***************************************************/

    /**
     * okhttp探测请求 ------超时单位为毫秒
     */
    public void DetectOkHttpRequest(final Context context, final String url,String REQMethod, Object object, int detectTimeOut,final RequestCallBack callBack ) {
        // Timeouts here are in milliseconds, unlike the second-based controllers; the base client
        // still supplies TLS, DNS, logging and the response interceptor, and neither isAgency nor
        // SendSpa is consulted.
        OkHttpClient.Builder builder = Okhttp(context).newBuilder()
                .connectTimeout(detectTimeOut, TimeUnit.MILLISECONDS)
                .readTimeout(detectTimeOut, TimeUnit.MILLISECONDS)
                .writeTimeout(detectTimeOut, TimeUnit.MILLISECONDS);
        // The URL is used as given, without the saved base URL; a null request (invalid saved base
        // URL, unsupported method or build error) ends the call without invoking callBack.
        Request req = Request(context, url, REQMethod, object);
        if (req == null) {
            return;
        }
        Call call = builder.build().newCall(req);
        // Enqueued callbacks run on OkHttp's dispatcher threads, so callBack must switch threads
        // itself before touching UI.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.v("------REQUEST-Interceptor------", url + "---" + e.toString());
                callBack.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and closes the body, so it can be read only once; the callback
                // therefore receives the text separately from the consumed Response.
                String json = response.body().string();
                MyLog.v("------REQUEST-Interceptor------", url + "---" + response.code()+"---"+json);
                callBack.onResponse(call, response, json);
            }
        });
    }


    /**
     * okhttp请求 ------携带令牌的刷新请求，默认15秒超时
     */
    public void HttpRefreshTokenReq(final Context context, final String url,String REQMethod, String token, final RequestCallBack callBack) {

        // When isAgency is true for this URL the method returns without sending anything and the
        // callback never fires.
        if (Utils.getInstance().isAgency(url, context)){
            return;
        }
        // Runs before the client is built and the call is enqueued, so this step precedes every
        // connection made here.
        SendSpa.getInstance().doSpaInController(context);//发送请求SPA报文
        OkHttpClient.Builder builder = Okhttp(context).newBuilder()
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)//设置读取超时为x秒
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)//设置连接超时为x秒
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);//设置写入的超时为x秒
        String baseUrl =Utils.getInstance().getSaveBaseUrl(context);
        // The three-argument overload always builds a GET with a bearer header and none of the
        // signing headers, so REQMethod is not used by this method.
        Request req = Request(context, baseUrl+url,token);
        if (req == null) {
            return;
        }
        final Call call = builder.build().newCall(req);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.getInstance().logupdate(context, "EnSDK");
                callBack.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                // Any body containing an HTML doctype is treated as an expired session and
                // replaced by a JSON envelope with code 3010, so callers only ever parse JSON.
                if (json.contains("<!DOCTYPE html>")){
                    json="{\"code\":\"3010\",\"messages\":\"会话已过期，请重新登录\",\"data\":null}";
                }
                MyLog.v("EnSDK", "json响应体---" + json);
                // Non-200 statuses trigger logupdate, but the body still reaches
                // callBack.onResponse.
                if (response.code() != 200) {
                    Utils.getInstance().logupdate(context, "EnSDK");
                }
                callBack.onResponse(call, response, json);

            }
        });
    }


    /**
     * okhttp请求 ------控制器主任务请求，默认15秒超时
     */
    public void HttpReq1Controller(final Context context, final String url, String REQMethod, Object object, final RequestCallBack callBack) {
        // Returns silently when isAgency is true for the URL, so the caller's callback never fires
        // in that case.
        if (Utils.getInstance().isAgency(url, context)){
            return;
        }
        SendSpa.getInstance().doSpaInController(context);//发送请求SPA报文
        OkHttpClient.Builder builder = Okhttp(context).newBuilder()
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)//设置读取超时为x秒
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)//设置连接超时为x秒
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);//设置写入的超时为x秒
        String baseUrl =Utils.getInstance().getSaveBaseUrl(context);
        Request req = Request(context, baseUrl+url, REQMethod, object);
        if (req == null) {
            return;
        }
        final Call call = builder.build().newCall(req);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors, timeouts and cancellation arrive here, and logupdate runs
                // before the caller is told.
                Utils.getInstance().logupdate(context, "EnSDK");
                callBack.onFailure(call, e);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                if (json.contains("<!DOCTYPE html>")){
                    json="{\"code\":\"3010\",\"messages\":\"会话已过期，请重新登录\",\"data\":null}";
                }
                MyLog.v("EnSDK", "json响应体---" + json);
                if (response.code() != 200) {
                    Utils.getInstance().logupdate(context, "EnSDK");
                }
                callBack.onResponse(call, response, json);

            }
        });
    }

    /**
     * okhttp请求 ------控制器主任务请求，超时时间取自全局配置（毫秒）
     */
    public void HttpReq2Controller(final Context context, final String url, String REQMethod, Object object, final RequestCallBack callBack) {
        if (Utils.getInstance().isAgency(url, context)){
            return;
        }
        SendSpa.getInstance().doSpaInController(context);//发送请求SPA报文
        // Timeouts are read from GlobalVars.getPassThrough at call time and treated as
        // milliseconds, so a value of 3000 gives three-second connect, read and write limits.
        OkHttpClient.Builder builder = Okhttp(context).newBuilder()
                .readTimeout(GlobalVars.getInstance().getPassThrough(), TimeUnit.MILLISECONDS)//设置读取超时
                .connectTimeout(GlobalVars.getInstance().getPassThrough(), TimeUnit.MILLISECONDS)//设置连接超时
                .writeTimeout(GlobalVars.getInstance().getPassThrough(), TimeUnit.MILLISECONDS);//设置写入的超时
        String baseUrl =Utils.getInstance().getSaveBaseUrl(context);//获取服务器BaseUrl
        Request req = Request(context, baseUrl+url, REQMethod, object);
        if (req == null) {
            return;
        }
        final Call call = builder.build().newCall(req);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.getInstance().logupdate(context, "EnSDK");
                callBack.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                if (json.contains("<!DOCTYPE html>")) {
                    json = "{\"code\":\"3010\",\"messages\":\"会话已过期，请重新登录\",\"data\":null}";
                }
                MyLog.v("EnSDK", "json响应体---" + json);
                if (response.code() != 200) {
                    Utils.getInstance().logupdate(context, "EnSDK");
                }
                callBack.onResponse(call, response, json);

            }
        });
    }


    /**
     * okhttp请求 ------完整地址请求，默认5秒超时
     */
    public void HttpReq3Controller(final Context context, final String url, String REQMethod, Object object, final RequestCallBack callBack) {
        if (Utils.getInstance().isAgency(url, context)){
            return;
        }
        SendSpa.getInstance().doSpaInController(context);//发送请求SPA报文
        // Fixed five-second limits for connect, read and write.
        OkHttpClient.Builder builder = Okhttp(context).newBuilder()
                .readTimeout(5, TimeUnit.SECONDS)//设置读取超时为x秒
                .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时为x秒
                .writeTimeout(5, TimeUnit.SECONDS);//设置写入的超时为x秒
        // url must be absolute here because the saved base URL is not prepended.
        Request req = Request(context, url, REQMethod, object);
        if (req == null) {
            return;
        }
        Call call = builder.build().newCall(req);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Utils.getInstance().logupdate(context, "EnSDK");
                callBack.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                // Here an HTML body maps to code 1000 rather than 3010, so callers of this method
                // check a different code for the same case.
                if (json.contains("<!DOCTYPE html>")) {
                    json = "{\"code\":\"1000\",\"messages\":\"会话已过期，请重新登录\",\"data\":null}";
                }
                if (response.code() != 200) {
                    Utils.getInstance().logupdate(context, "EnSDK");
                }
                // Unlike the other controllers, this one does not log the body before the
                // callback.
                callBack.onResponse(call, response, json);
            }
        });
    }

    /**
     * okhttp同步请求 ------控制器接口,默认15秒超时
     */
    public <T> T HttpReqSynController(final Context context, final String url, String REQMethod, Object object, Class<T> type) {
        // Blocks the calling thread until a response or timeout, so it must run off the main
        // thread; Okhttp(context) also reassigns the gson field that the catch block below uses.
        OkHttpClient.Builder builder = Okhttp(context).newBuilder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)//设置连接超时为x秒
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)//设置读取超时为x秒
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);//设置写入的超时为x秒
        String baseUrl =Utils.getInstance().getSaveBaseUrl(context);
        // Returns null when no request could be built.
        Request req = Request(context, baseUrl + url, REQMethod, object);
        if (req == null) {
            return null;
        }
        Call call = builder.build().newCall(req);
        try {
            //同步请求直接返回Response
            Response response = call.execute();
            if (response != null) {
                // json is an instance field shared with the request builder and with other calls
                // on the singleton, not a local.
                json = response.body().string();
                MyLog.v("------REQUEST-Interceptor------", url + "---" + response.code()+"---"+json);
                Gson gson = new Gson();
                if (json.contains("<!DOCTYPE html>")) {
                    json = "{\"code\":\"3010\",\"messages\":\"会话已过期，请重新登录\",\"data\":null}";
                }
                // Gson returns null for an empty body, which is then turned into a code 500
                // envelope; e.g. an empty 204 response yields that 500 object rather than null.
                T t = gson.fromJson(json, type);
                if (t == null){
                    json =  "{\"code\":\"500\",\"messages\":\"数据解析异常\",\"data\":null}";
                    return gson.fromJson(json, type);
                }
                return t;
            } else {
                return null;
            }
        } catch (Exception e) {
            // Catches I/O and JSON parse errors alike and returns the same 500 envelope, parsed
            // with the gson field because the try block's local gson is out of scope here.
            e.printStackTrace();
            MyLog.v("------REQUEST-Interceptor------", url + "---" + e.toString());
            json =  "{\"code\":\"500\",\"messages\":\"数据解析异常\",\"data\":null}";
            return gson.fromJson(json, type);
        }

    }

    /**
     * okhttp同步请求 ------网关服务器验证,超时秒数由参数指定
     */
    public <T> T HttpReqSynGate(final Context context,final int time_out, final String url,String REQMethod, Object object, Class<T> type) {
        // time_out is in seconds; url is absolute, and neither isAgency nor SendSpa is consulted.
        OkHttpClient.Builder builder = Okhttp(context).newBuilder()
                .connectTimeout(time_out, TimeUnit.SECONDS)//设置连接超时为x秒
                .readTimeout(time_out, TimeUnit.SECONDS)//设置读取超时为x秒
                .writeTimeout(time_out, TimeUnit.SECONDS);//设置写入的超时为x秒
        Request req = Request(context, url, REQMethod,object);
        if (req == null) {
            return null;
        }
        Call call = builder.build().newCall(req);
        try {
            //同步请求直接返回Response
            Response response = call.execute();
            if(response != null){
                // Neither the body content nor the HTTP status is checked: reaching the server and
                // reading a body counts as success, so even a 500 status yields the fixed code 200
                // envelope.
                String  rsString = response.body().string();
                if(rsString != null){
                    json = "{\"code\":\"200\",\"messages\":\"探测成功\"}";
                    return gson.fromJson(json, type);
                }else{
                    return null;
                }
            }else{
                return null;
            }
        } catch (Exception e) {
            // Any exception, such as a refused connection or a timeout, becomes the code 500
            // envelope.
            e.printStackTrace();
            MyLog.v("------REQUEST-Interceptor------", url + "---" + e.toString());
            json = "{\"code\":\"500\",\"messages\":\"探测失败\"}";
            return gson.fromJson(json, type);
        }
    }

/*****************************END*******************************************************/

    List<String> list_ms = new ArrayList<>();
    /**
     * Reassigned by every Okhttp call; the synchronous methods parse their fixed envelopes with
     * it.
     */
    Gson gson;
    /**
     * 创建OkHttpClient，使用HTTPS
     */
    public OkHttpClient Okhttp(Context context) {
        gson = new Gson();
        // For log lines about the generateKey endpoint that mention ms, the text between the first
        // "(" and the next ")" is appended to list_ms, and the whole list is handed to GlobalVars.
        // A BASIC response line such as "<-- 200 OK .../generateKey (85ms, 120-byte body)" stores
        // "85ms, 120-byte body". A matching line is assumed to contain "(", and the list keeps
        // growing across calls.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                //拿到MS数值并设置全局变量
                if (message.contains("users/client/auth/generateKey")) {
                    if (message.contains("ms")){
                        String[] all = message.split("[(]");
                        all = all[1].split("[)]");
                        list_ms.add(all[0]);
                        GlobalVars.getInstance().setDiagnose_ms(list_ms);
                    }
                }
                MyLog.v("EnSDK", "[------REQUEST-Interceptor------]" + message);
            }
        });
        // BASIC logs one line per request and per response with status and elapsed time, which the
        // ms capture above parses; headers and bodies are not logged at this level.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        X509TrustManager trustManager;
        SSLContext sslContext;
        // Uses the platform's default CA trust; any GeneralSecurityException is rethrown
        // unchecked, so callers of Okhttp see an IllegalStateException.
        try {
            trustManager = platformTrustManager();
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        //设置 Debug Log 模式
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)//设置读取超时为x秒
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)//设置连接超时为x秒
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)//设置写入的超时为x秒
                .followRedirects(false)//是否重定向
                .addInterceptor(logging)//添加开启Log输出Interceptor
                .addInterceptor(new ResponseInterceptor(context))
                .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                .dns(new HostResolver());
        // A new client is built on every call, and callers derive their own with newBuilder to
        // change timeouts. Redirects are off, so 3xx responses reach callers as they are. The
        // logging interceptor is added first, so it wraps ResponseInterceptor and logs what that
        // interceptor returns.
        return builder.build();

    }

    /**
     * Initialising the factory with a null KeyStore loads the system's default trusted
     * certificates; the first X509TrustManager found is returned, and a factory without one ends
     * in IllegalStateException.
     */
    private static X509TrustManager platformTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * Result slot written by both synchronized Request overloads and returned to the caller.
     */
    Request request;

    /**
     * 请求体build
     */
    public synchronized Request Request(Context context, String url, String token) {
        Request.Builder builder = new Request.Builder();
        // Cleared first so that a rejected or failed build returns null instead of the previous
        // request.
        request = null;
        // Only the saved base URL is validated, not the url argument, so an invalid stored address
        // stops every request from this overload.
        if(!Utils.isValidAddress(Utils.getInstance().getSaveBaseUrl(context))){
            return request;
        }
        try {
            // An unparsable url makes builder.url throw, which lands in the catch below and
            // returns null.
            builder.url(url)
                    .addHeader("Authorization", "Bearer " + token)
                    .build();
            // Always a GET with no body, whatever the caller asked for.
            request = builder
                    .method(GlobalVars.GET_REQ_METHOD, null)
                    .build();
        }catch (Exception e){
            e.printStackTrace();
            Log.i("RequestEnSDK", "Request: " + e.toString());
            // Build failures are reported with the STOP_SERVICE code to both LOG_Show and the
            // tunnel listener before null is returned.
            Utils.getInstance().LOG_Show(HttpCode.STOP_SERVICE.code(),"请求异常："+e.toString());
            Utils.getInstance().setTunnelListen(HttpCode.STOP_SERVICE.code(), HttpCode.STOP_SERVICE.desc());
        }
        return request;
    }

    /**
     * Per-request values kept as fields of the singleton. The synchronized overloads keep one
     * build at a time from mixing them, while json is also written by the synchronous send methods
     * outside that lock.
     */
    RequestBody requestBody;
    String finger;
    Long strTimeStamp;
    String key;
    String requestid;
    String json;
    String stringSignContent;
    /**
     * Returns null unless the saved base URL is valid and REQMethod matches the GET, POST or PUT
     * constant; any other method leaves request null in both server-type branches.
     */
    public synchronized Request Request(Context context, String url, String REQMethod, Object object) {
        Request.Builder builder = new Request.Builder();
        request = null;
        Utils setting = Utils.getInstance();
        String cookie = setting.getCookie(context);
        if(!Utils.isValidAddress(Utils.getInstance().getSaveBaseUrl(context))){
            return request;
        }
        try {

            // featureCode is the only header added for every server type.
            builder.url(url)
                    .addHeader("featureCode",setting.getUniqueID(context))
                    .build();
            // Server type 1 gets only the cookie and featureCode headers and no signature; any
            // other value takes the signed path below.
            if (setting.getSERVERTYPE(context)==1){
                builder.addHeader("Cookie",cookie);
                if (REQMethod.equals(GlobalVars.getInstance().GET_REQ_METHOD)) {
                    request = builder.get().build();
                }else if(REQMethod.equals(GlobalVars.getInstance().POST_REQ_METHOD) || REQMethod.equals(GlobalVars.getInstance().PUT_REQ_METHOD)){
                    // A null object sends the method without a body; otherwise the object is
                    // serialised with Gson and sent as UTF-8 JSON.
                    if (object == null || object == ""){
                        request = builder.method(REQMethod, null).build();
                    }else {
                        String bodyJson = new Gson().toJson(object);
                        requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyJson);
                        request = builder.method(REQMethod, requestBody).build();
                    }
                }
            }else{
                String endIp = Utils.getIpAddressString(url, context);
                String MAC = setting.getMacAddress();
                strTimeStamp = new Date().getTime();
                requestid = "";
                // Builds a 32-character string of decimal digits from Math.random; it is sent as
                // requestId and is also part of both key and the signed text.
                for (int i = 0; i < 32; i++) {
                    int single = (int) (Math.random() * 10);//1.构建0-9的随机数x
                    requestid += String.valueOf(single);
                }
                String accessToken = setting.getToken(context);
                // With a saved token, the token goes into Authorization and entoken, and key
                // becomes a fixed prefix + requestid + "Bearer " + token. Without one, Cookie and
                // Authorization are sent empty and key is just the prefix + requestid.
                if (accessToken.length() > 0) {
                    MyLog.v("EnSDK", "Request ----accessToken----***");
                    builder.addHeader("Cookie",cookie);
                    builder.addHeader("Authorization", "Bearer " + accessToken);
                    builder.addHeader("entoken", accessToken);
                    key = "telnelio" + requestid + "Bearer " + accessToken;
                } else {
                    builder.addHeader("Cookie","").addHeader("Authorization", "");
                    key = "telnelio" + requestid;
                }


                // now and requestId carry exactly the timestamp and id that go into the signed
                // text below.
                builder.addHeader("now", String.valueOf(strTimeStamp));
                builder.addHeader("requestId", requestid);
                builder.addHeader("terminalInfo", "EnAPP-Android-v" + VersionCodeUtil.getVersionName(context));
                builder.addHeader("endevid", "telnelio");
                builder.addHeader("ajax-Flow", "ajaxFlow");
                //加入定位
                if (!StringUtils.isEmpty(GlobalVars.getInstance().getHeader_location())) {
                    // header_location is read as "lat,lon,place"; e.g. "12.3,45.6,Central Park"
                    // gives lat 12.3, lon 45.6 and a place URL-encoded to "Central+Park", since
                    // OkHttp rejects non-ASCII header values. Fewer than three parts throws, which
                    // drops the whole request through the catch.
                    String[] location_array = GlobalVars.getInstance().getHeader_location().split(",");
                    String lat = location_array[0];
                    String lon = location_array[1];
                    // All three location headers are skipped when the place text is the
                    // lookup-failure marker.
                    if(location_array[2]!=null && !location_array[2].equals("获取失败")){
                        String location = URLEncoder.encode(location_array[2], "UTF-8");
                        Log.i("location_head", "intercept: " + location);
                        builder.addHeader("lat", lat)
                                .addHeader("lon", lon)
                                .addHeader("location", location)
                                .build();
                    }
                }
                // getDefaultUserAgent exists from API 17, and the WebView user agent then replaces
                // OkHttp's own; on older versions OkHttp's default stays.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    String ua = WebSettings.getDefaultUserAgent(context);
                    builder.removeHeader("User-Agent").addHeader("User-Agent", ua);
                }
                String lang = setting.getLanguage(context);
                // Only the exact value "en-US" selects English; any other saved language,
                // including "en", sends zh-CN.
                if (lang.equals("en-US")) {
                    builder.addHeader("Accept-Language", "en-US");
                } else {
                    builder.addHeader("Accept-Language", "zh-CN");
                }
                if (!StringUtils.isEmpty(GlobalVars.getInstance().getLoginHeadVersion())) {
                    builder.addHeader("appVersion", GlobalVars.getInstance().getLoginHeadVersion());
                }
                // Device-Info is omitted when no IP string is available.
                if (endIp != null) {
                    builder.addHeader("Device-Info", endIp);
                }
                //添加MAC/Model/版本号
                if (setting.getPrivacy(context).equals("true")) {
                    // Reached only when the stored privacy flag is the string "true"; otherwise
                    // MAC, model and OS version are not sent, and only UserProtocolState 0 is
                    // added.
                    builder.addHeader("MacAddress", MAC)
                            .addHeader("model", Build.BRAND.toUpperCase() + "_" + Build.MODEL)
                            .addHeader("systemInfo", "Android " + Build.VERSION.RELEASE)
                            .addHeader("userDeviceName", Build.BRAND.toUpperCase() + "_" + Build.MODEL)
                            .addHeader("UserProtocolState", "1");
                } else {
                    builder.addHeader("UserProtocolState", "0");
                }
                if (REQMethod.equals(GlobalVars.getInstance().GET_REQ_METHOD)) {
                    //签名内容取URL中的查询参数部分
                    String AAA = String.valueOf(builder.get().build().url());
                    String[] custParam = AAA.split("\\?");
                    String onlyCust = "";
                    if (custParam.length > 1) {
                        onlyCust = custParam[1];
                    }
                    if (onlyCust.equals("")) {
                        stringSignContent = String.valueOf(strTimeStamp) + requestid + key;
                    } else {
                        stringSignContent = onlyCust + String.valueOf(strTimeStamp) + requestid + key;
                    }
                    finger = FingerUtil.sign(stringSignContent);
                    builder.addHeader("finger", finger);
                    // get() is called again on the same builder; the earlier build only served to
                    // read the parsed URL.
                    request = builder.get().build();

                } else if (REQMethod.equals(GlobalVars.getInstance().POST_REQ_METHOD) || REQMethod.equals(GlobalVars.getInstance().PUT_REQ_METHOD)) {
                    if (object == null || object == ""){
                        // With a null object Gson produces "null", so the signed text becomes
                        // "null" + T + R + K even though no body is sent.
                        stringSignContent = new Gson().toJson(object) + String.valueOf(strTimeStamp) + requestid + key;
                        finger = FingerUtil.sign(stringSignContent);
                        builder.addHeader("finger", finger);
                        request = builder.method(REQMethod, null).build();
                    }else {
                        // The same JSON text is both signed and sent as the body, e.g. {"a":1}
                        // signs {"a":1} + T + R + K.
                        String bodyJson = new Gson().toJson(object);
                        requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyJson);
                        if (bodyJson.length() == 0) {
                            stringSignContent = String.valueOf(strTimeStamp) + requestid + key;
                        } else {
                            stringSignContent = bodyJson + String.valueOf(strTimeStamp) + requestid + key;
                        }

                        finger = FingerUtil.sign(stringSignContent);
                        builder.addHeader("finger", finger);
                        request = builder.method(REQMethod, requestBody).build();
                    }
                }
                // Only the URL and finger are logged; the token is masked.
                MyLog.v("EnSDK", "Request url" + url + "--token---***---finger---"+finger);
            }



        }catch (Exception e){
            // The placeholder build result is discarded. The catch leaves request null and reports
            // STOP_SERVICE, so callers of the send methods return without a callback.
            builder.url("https://host.example").build();
            request = null;
            e.printStackTrace();
            Log.i("RequestEnSDK", "Request: " + e.toString());
            Utils.getInstance().LOG_Show(HttpCode.STOP_SERVICE.code(),"请求异常："+e.toString());
            Utils.getInstance().setTunnelListen(HttpCode.STOP_SERVICE.code(), HttpCode.STOP_SERVICE.desc());
        }

        return request;
    }



    /**
     * 域名解析的逻辑，优先返回IPv4地址
     */
    public class HostResolver implements Dns {
        @Override
        public List<InetAddress> lookup(String s) throws UnknownHostException {
            try {
                List<InetAddress> InetAddressList = new ArrayList<>();
                InetAddress[] inetAddresses = InetAddress.getAllByName(s);
                for (InetAddress inetAddress : inetAddresses)
                {
                    if (inetAddress instanceof Inet4Address)
                    {
                        InetAddressList.add(0, inetAddress);
                        String IP = inetAddress.getHostAddress();
                        // Updated on every IPv4 lookup by any client from Okhttp, so it holds the
                        // address of the most recently resolved host.
                        GlobalVars.getInstance().setTUNNEL_IP(IP);
                        return InetAddressList;
                    }
                }
                for (InetAddress inetAddress : inetAddresses)
                {
                    if (inetAddress instanceof Inet6Address)
                    {
                        InetAddressList.add(inetAddress);
                        return InetAddressList;
                    }
                }
                // Empty when neither address family matched.
                return InetAddressList;

            } catch (NullPointerException e) {
                // Converting a NullPointerException from the lookup into UnknownHostException,
                // with the cause attached, lets OkHttp handle it as an ordinary resolution
                // failure.
                UnknownHostException unknownHostException = new UnknownHostException("Broken system behavior");
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        }
    }






}
