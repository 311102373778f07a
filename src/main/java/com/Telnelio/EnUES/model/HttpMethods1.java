package com.Telnelio.EnUES.model;

import android.content.Context;

import com.Telnelio.EnUES.api.RestfulApiService1;
import com.Telnelio.EnUES.model.bean.AuthBean;
import com.Telnelio.EnUES.model.bean.Fresh_tokenBean;
import com.Telnelio.EnUES.model.bean.GetConfigBean;
import com.Telnelio.EnUES.model.bean.InfoBean;
import com.Telnelio.EnUES.model.bean.WxCodeBean;
import com.Telnelio.EnUES.model.parameter.GetConfigParam;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.TunnelSdk.utils.tool.MyLog;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Retrofit client over RestfulApiService1: WeChat OAuth calls and the config host. Every method
 * has an absolute URL, so the base URL is only a placeholder.
 */
public class HttpMethods1 {
    private static final int DEFAULT_TIMEOUT = 15;
    private static final String BASE_URL = "https://api.weixin.qq.com/";
    // WeChat open-platform credentials of the app and of the UES variant (placeholders).
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WX_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    private static final String UES_WX_APP_ID = "YOUR_UES_WECHAT_APP_ID";
    private static final String UES_WX_APP_SECRET = "YOUR_UES_WECHAT_APP_SECRET";

    private static HttpMethods1 instance;
    private final RestfulApiService1 restfulApiService1;

    private HttpMethods1() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                MyLog.v("------REQUEST1-Interceptor------", message);
            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .client(httpClient)
                .build();
        restfulApiService1 = retrofit.create(RestfulApiService1.class);
    }

    public static synchronized HttpMethods1 getInstance(Context context) {
        if (instance == null) {
            instance = new HttpMethods1();
        }
        return instance;
    }

    private <T> void request(Observable<T> observable, final Cack<T> cack) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLog.v("HttpMethods1", "onError: " + e);
                    }

                    @Override
                    public void onNext(T t) {
                        cack.cack(t);
                    }
                });
    }

    //通过 code 获取 access_token
    public void getWxcode(Cack<WxCodeBean> cack, String code) {
        request(restfulApiService1.getWxcode(WX_APP_ID, WX_APP_SECRET, code, "authorization_code"), cack);
    }

    // Same exchange for the UES app's WeChat registration.
    public void getUesWxcode(Cack<WxCodeBean> cack, String code) {
        request(restfulApiService1.getWxcode(UES_WX_APP_ID, UES_WX_APP_SECRET, code, "authorization_code"), cack);
    }

    //刷新 refresh_token
    public void getrefresh_token(Cack<Fresh_tokenBean> cack, String refresh_token) {
        request(restfulApiService1.getrefresh_token(WX_APP_ID, "refresh_token", refresh_token), cack);
    }

    //检验 access_token 是否有效
    public void getauth(Cack<AuthBean> cack, String openid, String access_token) { // the screens pass openid first
        request(restfulApiService1.getauth(openid, access_token), cack);
    }

    //请求用户信息
    public void userinfo(Cack<InfoBean> cack, String openid, String access_token) {
        request(restfulApiService1.userinfo(openid, access_token, "zh_CN"), cack);
    }

    //请求配置信息
    public void getConfig(Cack<GetConfigBean> cack, GetConfigParam param) {
        request(restfulApiService1.getConfig(param), cack);
    }
}
