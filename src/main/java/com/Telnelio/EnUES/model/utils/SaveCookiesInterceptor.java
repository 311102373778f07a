/*
 * An OkHttp interceptor that lets each request through unchanged, then reads headers from the
 * response. When the server type is 1 and the request is not the config call, it encodes and
 * stores the Current-Version header. It stores any Set-Cookie headers in both EnAPPUtils and
 * Utils. A second flow starts at generateKey: the fetched key is put into GlobalVars, and if it is
 * non-empty, a salted MD5 of the stored user id is sent to getNewSession. When that returns code
 * "200", it saves the session's user data and broadcasts a refresh.
 */
package com.Telnelio.EnUES.model.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.CoreDataBean;
import com.Telnelio.EnUES.model.bean.GenerateKeyResult;
import com.Telnelio.EnUES.model.bean.NewSsessionBean;
import com.Telnelio.EnUES.model.parameter.NewSessionParam;
import com.Telnelio.EnUES.model.tool.CommonUtils;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;

import java.io.IOException;
import java.util.List;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SaveCookiesInterceptor implements Interceptor  {
    private Context mContext;
    public EnAPPUtils enAPPUtils = EnAPPUtils.getInstance();
    /**
     * This value is static, so it is shared by all instances. Each response overwrites it.
     */
    private static int servertype;
    public SaveCookiesInterceptor(Context mContext) {
            this.mContext = mContext;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        CacheControl cacheControl = new CacheControl.Builder()
                .noStore()
                .build();
        Request request = chain.request();
        // The response has to come back first, because everything below depends on its headers.
        Response response = chain.proceed(request);
        List<String> current_Version = response.headers("Current-Version");
        // The server type is read again for every response, so a changed setting applies from the
        // next call on.
        servertype = Utils.getInstance().getSERVERTYPE(mContext);
        if (1 == servertype) {
            //请求不是获取服务器配置接口时,都判断并获取服务器配置
            if(!request.url().toString().contains("https://server.example:20443/action/user/getConfig")) {
                // The version is stored only when the header is present. After encoding it, the
                // code also marks the current version as true.
                if (!CommonUtils.isEmpty(current_Version)) {
                    String encodeRequestId = Utils.getInstance().encodeRequestId(current_Version);
                    Utils.getInstance().setVersion_Code(mContext,encodeRequestId);
                    enAPPUtils.setCurrent_Version(mContext,true);
                }
            }

        }
        // A response that carries cookies replaces the stored cookie in both places with the same
        // encoded string. A response with none leaves the old value in place.
        if (!response.headers("set-cookie").isEmpty() ) {
            List<String> cookies = response.headers("set-cookie");
            String s = enAPPUtils.encodeCookie(cookies);
            enAPPUtils.setCookie(mContext,s);

            Utils.getInstance().setCookie(mContext,s);
            //保存用户cookie
        }

        return response;
    }
    private void getNewSession(NewSessionParam param) {
        // The result arrives asynchronously through the Cack callback. Only a code of exactly
        // "200" updates the stored user data.
        HttpMethods.getInstance(mContext).getNewSession(new Cack<NewSsessionBean>() {
            @Override
            public void cack(NewSsessionBean newSsessionBean) {

                if (newSsessionBean.getCode().equals("200")) {
                    NewSsessionBean.DataBean data = newSsessionBean.getData();
                    CoreDataBean coreDataBean = new CoreDataBean();
                    coreDataBean.setName(data.getName());
                    coreDataBean.setUser_Name(data.getUsername());
                    coreDataBean.setUser_Rank(data.getRank());
                    coreDataBean.setUser_Token(data.getSid());
                    coreDataBean.setUser_Id(data.getId());
                    enAPPUtils.setCoreData(mContext,coreDataBean);
                    // Receivers registered for the RefreshAll action get Refresh set to "true"
                    // after the new core data has been saved.
                    Intent intent = new Intent();
                    intent.putExtra("Refresh","true");
                    intent.setAction("RefreshAll");
                    BroadCastManager.getInstance().sendBroadCast(mContext,intent);
                }
            }
        },  param);
    }
    public void generateKey(Context context) {
        // The context argument is used for the HTTP call and the toast. The stored user data and
        // preferences are read through mContext instead.
        HttpMethods.getInstance(context).generateKey(new Cack<GenerateKeyResult>() {
            @Override
            public void cack(GenerateKeyResult generateKeyResult) {

                String data = generateKeyResult.getData();
                // The key is saved before the empty check, so an empty result also overwrites the
                // previous key.
                GlobalVars.getInstance().setKey(data);
                if (StringUtils.isEmpty(data)) {
                    ToastUtils.showMessage(context, "key未获取到");
                } else {

                    NewSessionParam newSessionParam = new NewSessionParam();

                    String id = enAPPUtils.getCoreData(mContext).getUser_Id();
                    SharedPreferences jzz = mContext.getSharedPreferences("jzz", Context.MODE_PRIVATE);
                    String id1 = jzz.getString( "id", "");

                    // The user id gets a fixed suffix and is hashed to lowercase MD5. That hex
                    // string becomes the check id for the new session request.
                    String userId =  id+"<CHECK_ID_SALT>";
                    String stringMD5 = SecurityUtils.lowerCaseMd5Encode(userId);

                    newSessionParam.setCheckId(stringMD5);
                    getNewSession(newSessionParam);
                }
            }
        });

    }
}
