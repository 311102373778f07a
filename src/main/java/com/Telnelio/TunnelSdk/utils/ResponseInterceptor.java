/*
 * OkHttp interceptor that marks each request no-store and then inspects the response. Any code
 * field in a JSON body is broadcast on EventBus. Depending on the server type, version, finger,
 * requestId and cookie headers are stored through Utils. For server type 2, the body is also
 * checked against the finger header. Because the body text is read into a string, the returned
 * response gets a new body built from that string.
 */
package com.Telnelio.TunnelSdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.Telnelio.TunnelSdk.utils.Bean.ReceiveBean;
import com.Telnelio.TunnelSdk.utils.Bean.ResponseBean;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.HttpResult;
import com.Telnelio.TunnelSdk.utils.tool.MyLog;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class ResponseInterceptor implements Interceptor {
    /**
     * Supplied by the constructor and used for SharedPreferences and the Utils settings.
     */
    private Context context;

    private SharedPreferences errorPrefs;

    private void logResponseCode(int responseCode, String responseMsg) {

        MyLog.v("EnSDK","RequestCode:"+responseCode+"---massage:"+responseMsg);
    }

    /**
     * Parses the given JSON into HttpResult and overwrites its code with -1061 and its message, so
     * callers get a failure in the usual result shape. "{}" yields an otherwise empty result.
     */
    private ResponseBody buildInvalidBody(String json) {
        Gson gson = new Gson();
        HttpResult httpResult = gson.fromJson(json, HttpResult.class);
        httpResult.setCode("-1061");
        httpResult.setMessage("请求校验不合法，请重试！");
        return ResponseBody.create(MediaType.get("text/plain"), gson.toJson(httpResult));
    }

    public ResponseInterceptor(Context context) {
        this.context = context;
    }

    /**
     * Posts a TunnelListen holding the code, message and request URL to the default EventBus.
     */
    public void postTunnelEvent(String code, String message, String requeseURL) {
        ReceiveBean.TunnelListen tunnelListen = new ReceiveBean.TunnelListen();
        tunnelListen.setMycontent(code, message, requeseURL);
        EventBus.getDefault().post(tunnelListen);
        MyLog.v("EnSDK", "ResponseCode:" + code + "---massage:" + message);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // noStore keeps OkHttp from caching this exchange.
        CacheControl cacheControl = new CacheControl.Builder()
                .noStore() //不缓存
                .build();
        Request request = chain.request();
        String requeseURL = request.url().toString();
        String finger = null;
        String requestId = null;
        Response proceed = chain.proceed(request.newBuilder().cacheControl(cacheControl).build());
        // For a returned response, any status code other than 0 enters this branch, which covers
        // every ordinary HTTP status, errors included.
        if (proceed == null || proceed.code() != 0 || proceed.code() == 200) {
            MediaType mediaType = proceed.body().contentType();
            // string() consumes the body, so each later step works from this text.
            String string = proceed.body().string();

            errorPrefs = context.getSharedPreferences("ErrorMessage", Context.MODE_PRIVATE);

            ResponseBean mResponseBean = StringUtils.writeJsonToObject(string, ResponseBean.class);
            if (mResponseBean != null && !StringUtils.isEmpty(mResponseBean.getCode())) {
                postTunnelEvent(mResponseBean.getCode(), mResponseBean.getMessages(), requeseURL);
            }
            Utils instance = Utils.getInstance();
            // Type 1 reads Current-Version. Type 2 reads Version plus finger and requestId, which
            // the body check below needs. Other types store only cookies.
            int SERVERTYPE = instance.getSERVERTYPE(context);
            if (SERVERTYPE == 1) {
                List<String> current_Version = proceed.headers("Current-Version");
                if (!instance.isEmpty(current_Version)) {
                    String version_code = instance.encodeRequestId(current_Version);
                    instance.setVersion_Code(context, version_code);
                    instance.setCurrent_Version(context, true);
                }
            } else if (SERVERTYPE == 2) {
                if (!proceed.headers("Version").isEmpty()) {
                    String version_code = instance.encodeRequestId(proceed.headers("Version"));
                    instance.setVersion_Code(context, version_code);
                    instance.setVersion(context, true);
                }
                //finger也要校验，所以记录一下
                if (!proceed.headers("finger").isEmpty()) {
                    finger = instance.encodeRequestId(proceed.headers("finger"));
                }

                //记录一下requestId
                if (!proceed.headers("requestId").isEmpty()) {
                    requestId = instance.encodeRequestId(proceed.headers("requestId"));
                }
            }

            if (!proceed.headers("set-cookie").isEmpty()) {
                String cookieString = instance.encodeCookie(proceed.headers("set-cookie"));
                instance.setCookie(context, cookieString);
            }
            ResponseBody responseBody = null;
            Response.Builder builder = null;
            if (SERVERTYPE == 2) {
                // Without a finger, the body passes through unchanged unless the request itself
                // sent a requestId header, in which case it is replaced by the -1061 result.
                if (finger == null || StringUtils.isEmpty(finger)) {
                    //finger返回的为空，或者没收到
                    builder = proceed.newBuilder();
                    // Only a request that sent a requestId (Resquest's signed ones) is answered with a finger.
                    responseBody = request.header("requestId") == null ? ResponseBody.create(mediaType, string) : buildInvalidBody("{}");
                } else {
                    //安全校验
                    String salt = "northwind" + requestId;
                    // The expected finger is FingerUtil.digest of the body text, then requestId,
                    // then a salt made of a fixed prefix plus requestId. If no requestId header
                    // came back, Java string concatenation inserts the text null in both places.
                    String md5String = FingerUtil.digest(string + requestId + salt);
                    // 验证request校验，不合法
                    if (!md5String.equals(finger)) {
                        //先判断是不是返回200
                        builder = proceed.newBuilder();
                        // On a mismatch, a body containing the text 200 is parsed and kept except
                        // for its code and message; otherwise an empty result is used.
                        responseBody = buildInvalidBody(string.contains("200") ? string : "{}");
                    } else {
                        builder = proceed.newBuilder();
                        responseBody = ResponseBody.create(mediaType, string);
                    }
                }
            } else {
                builder = proceed.newBuilder();
                responseBody = ResponseBody.create(mediaType, string);
            }

            return builder.body(responseBody).build();

        }
        // Reached only with status code 0.
        ResponseBody body = proceed.body();
        int code = proceed.code();
        if (code != 401) {
            logResponseCode(code, proceed.message());
        }
        ResponseBean mResponseBean = StringUtils.writeJsonToObject(body.string(), ResponseBean.class);
        if (mResponseBean != null && !StringUtils.isEmpty(mResponseBean.getCode())) {
            postTunnelEvent(mResponseBean.getCode(), mResponseBean.getMessages(), requeseURL);
        }

        return proceed;
    }
}
