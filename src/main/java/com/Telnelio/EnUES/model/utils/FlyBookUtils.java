/*
 * Starts a Lark SSO authorization from an activity. It builds a config with two read-only contact
 * scopes, challenge mode on, a Chinese interface and the app id from GlobalVars. The library's
 * callback shows the returned code and code verifier in a long toast on success or failure.
 * Nothing is returned to the caller; the result is only displayed.
 */
package com.Telnelio.EnUES.model.utils;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.Telnelio.EnUES.model.tool.StringUtils;
import com.prisatix.freerdpcore.entity.GlobalVars;
import com.ss.android.larksso.CallBackData;
import com.ss.android.larksso.IGetDataCallback;
import com.ss.android.larksso.LarkSSO;

import java.util.ArrayList;

public class FlyBookUtils {

    public void FlyBook(Activity activity) {


        //设置授权范围
        ArrayList<String> scopeList = new ArrayList<>();
        scopeList.add("contact:user.employee_id:readonly");
        scopeList.add("contact:user.id:readonly");

       // When this app id is empty, a fixed literal is set below instead, so the SSO call still
       // starts.
       String appID = GlobalVars.getInstance().getFeiShu_appid();

        LarkSSO.Builder suiteConfig = new LarkSSO.Builder()
                //设置服务端
                .setServer("Feishu")
                //设置客户端语言
                .setLanguage("zh")
                //配置是否开启抗CSRF攻击，true为开启，false为关闭
                .setChallengeMode(true)
                //设备ID
                .setDeviceId("XXX")
                //设置授权范围
                .setScopeList(scopeList)
                .setContext(activity);
        if (!StringUtils.isEmpty(appID)) {
            Log.v("feishu", "appID-----" + appID);
            suiteConfig.setAppId(appID);
        } else {
            Log.v("feishu", "appID---" + "YOUR_FEISHU_APP_ID");
            suiteConfig.setAppId("YOUR_FEISHU_APP_ID");
        }
        // The callbacks run later and capture activity only to build their toasts.
        LarkSSO.inst().startSSOVerify(suiteConfig, new IGetDataCallback() {
            @Override
            public void onSuccess(CallBackData result) {
                //success会直接提供授权码以及验证码，其中code即为授权码，而codeVerifier即为验证码
                Toast.makeText(activity, "Auth success, code is:"+result.code+",codeVerifier is:"+result.codeVerifier , Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(CallBackData result) {
                Toast.makeText(activity, "Auth Failed, errorCode is"+result.code+",codeVerifier is:"+result.codeVerifier , Toast.LENGTH_LONG).show();
            }
        });
    }
}
