/*
 * Retrofit service for the WeChat OAuth flow. It exchanges a code for an access token, refreshes
 * that token, checks it and fetches user info. It also declares a POST that fetches configuration
 * from the app's own server. Each method returns an RxJava 1 Observable. Because the annotations
 * hold absolute URLs, these calls ignore the base URL the Retrofit instance is built with.
 */
package com.Telnelio.EnUES.api;

import com.Telnelio.EnUES.model.bean.AuthBean;
import com.Telnelio.EnUES.model.bean.Fresh_tokenBean;
import com.Telnelio.EnUES.model.bean.GetConfigBean;
import com.Telnelio.EnUES.model.bean.InfoBean;
import com.Telnelio.EnUES.model.bean.WxCodeBean;
import com.Telnelio.EnUES.model.parameter.GetConfigParam;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Argument names do not always match the query they fill. In getWxcode the argument named
 * authorization_code is sent as grant_type. In getrefresh_token the argument named refresh_token
 * is sent as grant_type, while REFRESH_TOKEN carries the token.
 */
public interface RestfulApiService1 {
    //通过 code 获取 access_token
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Observable<WxCodeBean> getWxcode(@Query("appid") String appid, @Query("secret") String secret, @Query
        ("code") String code, @Query("grant_type") String authorization_code);
    //刷新 refresh_token（如果需要）
    @GET("https://api.weixin.qq.com/sns/oauth2/refresh_token")
    Observable<Fresh_tokenBean> getrefresh_token(@Query("appid") String appid, @Query
        ("grant_type") String refresh_token, @Query("refresh_token") String REFRESH_TOKEN);
    //检验 access_token 是否有效
    @GET("https://api.weixin.qq.com/sns/auth")
    Observable<AuthBean> getauth(@Query("openid") String openid, @Query("access_token") String token);

    //请求用户信息
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Observable<InfoBean>userinfo(@Query("openid") String openid, @Query("access_token") String token, @Query("lang") String zh_CN);

    //请求配置信息
    @POST("https://config.example:20443/action/user/getConfig")
    Observable<GetConfigBean> getConfig(@Body GetConfigParam params);


}
