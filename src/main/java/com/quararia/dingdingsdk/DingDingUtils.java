/*
 * Builds the parameters for a DingTalk OAuth login, starts that login through the openauth
 * library, and reads the outcome back from an Intent. Both createDefaultLoginParam overloads
 * produce a DingDingLoginParam with the same fixed state, scope "openid", response type "code" and
 * prompt "consent". authLogin copies that object into the library's builder and launches the
 * login. parseIntent turns the "authCode", "state" and "error" extras of a response Intent into a
 * LoginRsp.
 */
package com.quararia.dingdingsdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.dingtalk.openauth.AuthLoginParam;
import com.android.dingtalk.openauth.DDAuthApiFactory;

public class DingDingUtils {

    /**
     * 授权登录
     */
    public static void authLogin(final Context context, DingDingLoginParam dingDingLoginParam) {
        AuthLoginParam.AuthLoginParamBuilder authLoginParamBuilder = AuthLoginParam.AuthLoginParamBuilder.newBuilder();
        authLoginParamBuilder.appId(dingDingLoginParam.appId);
        authLoginParamBuilder.redirectUri(dingDingLoginParam.redirectUri);
        authLoginParamBuilder.responseType(dingDingLoginParam.responseType);
        authLoginParamBuilder.scope(dingDingLoginParam.scope);
        authLoginParamBuilder.nonce(dingDingLoginParam.nonce);
        authLoginParamBuilder.state(dingDingLoginParam.state);
        authLoginParamBuilder.prompt(dingDingLoginParam.prompt);
        // The login is launched asynchronously and nothing is returned; the result has to be
        // picked up later by passing the response Intent to parseIntent.
        DDAuthApiFactory.createDDAuthApi(context,
                authLoginParamBuilder.build()).authLogin();
    }

    public static LoginRsp parseIntent(Intent intent) {
        // getStringExtra yields null for an absent extra, so a LoginRsp built here can hold nulls
        // in place of its "" defaults.
        String authCode = intent.getStringExtra("authCode");
        String state = intent.getStringExtra("state");
        String errorCode = intent.getStringExtra("error");
        Log.v("DingDingSdk", "authCode---" + authCode + "---state---" + state);
        return new LoginRsp(authCode, state, errorCode);
    }


    public static DingDingLoginParam createDefaultLoginParam() {
        DingDingLoginParam dingDingLoginParam = new DingDingLoginParam();
        String appID = "YOUR_DINGTALK_APP_ID";
        String redirectUrl = "https://203.0.113.73/";
        Log.v("DingDingSdk", "appID---" + appID);
        dingDingLoginParam.setAppId(appID);
        dingDingLoginParam.setRedirectUri(redirectUrl);
        // Every default parameter set sends the same fixed state, which parseIntent hands back
        // unchanged for the caller to compare.
        dingDingLoginParam.setState("dddd");
        dingDingLoginParam.setScope("openid");
        dingDingLoginParam.setResponseType("code");
        dingDingLoginParam.setPrompt("consent");
        return dingDingLoginParam;
    }

    public static DingDingLoginParam createDefaultLoginParam(String appID, String serverHttpAddress) {
        String redirectUrl = serverHttpAddress + "/enclient/api/users/auth/dingtalk/callback";
        Log.v("DingDingSdk", "appID---" + appID + "redirectUrl---" + redirectUrl);
        DingDingLoginParam dingDingLoginParam = new DingDingLoginParam();
        dingDingLoginParam.setAppId(appID);
        dingDingLoginParam.setRedirectUri(redirectUrl);
        dingDingLoginParam.setState("dddd");
        dingDingLoginParam.setScope("openid");
        dingDingLoginParam.setResponseType("code");
        dingDingLoginParam.setPrompt("consent");
        return dingDingLoginParam;
    }


}
