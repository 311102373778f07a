/*
 * Runs a Feishu (Lark) single sign-on through the LarkSSO SDK and turns the SDK callback into a
 * GenerateKeyResult for the caller's Cack. FeishuLogin builds the request with two read-only
 * contact scopes and takes the app id from GlobalVars when one is set, otherwise a fixed constant.
 * It then starts verification. On success the authorization code is stored in GlobalVars and
 * delivered with code "200". On error a toast is shown and code "500" with null data is delivered.
 */
package com.Telnelio.EnUES.Three_party_login;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.GenerateKeyResult;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.prisatix.freerdpcore.entity.GlobalVars;
import com.ss.android.larksso.CallBackData;
import com.ss.android.larksso.IGetDataCallback;
import com.ss.android.larksso.LarkSSO;

import java.util.ArrayList;

public class FeishuUtils {
    Context context;
    /**
     * Eager singleton, built when the class loads, so getInstance never returns null.
     */
    private static FeishuUtils instance = new FeishuUtils();


    public static FeishuUtils getInstance() {
        return instance;
    }



    /**
     * The context must be an Activity because the builder casts it; passing an application or
     * service context throws ClassCastException before the SDK is reached.
     */
    public void FeishuLogin(Context context, Cack<GenerateKeyResult> cack){
        // One result object is shared by both callbacks, and whichever one the SDK invokes fills
        // it in and passes it to cack.
        GenerateKeyResult generateKeyResult = new GenerateKeyResult();
        ArrayList<String> scopeList = new ArrayList<>();//scope list: "contact:user.employee_id:readonly", "contact:user.id:readonly"
        scopeList.add("contact:user.employee_id:readonly");
        scopeList.add("contact:user.id:readonly");
        String feiShu_appid = GlobalVars.getInstance().getFeiShu_appid();

        LarkSSO.Builder builder = new LarkSSO.Builder()
                .setServer("Feishu")
                .setLanguage("zh")
                .setChallengeMode(true)
                .setDeviceId("XXX")
                .setScopeList(scopeList)
                .setContext((Activity) context);
        // StringUtils.isEmpty decides the source: a configured GlobalVars id wins, and only an
        // empty one falls back to the fixed constant below.
        if(!StringUtils.isEmpty(feiShu_appid)){
            Log.v("feishu","appID-----" +feiShu_appid);
            builder.setAppId(feiShu_appid);
        }else {
            Log.v("feishu","appID---"+"YOUR_FEISHU_APP_ID");
            builder.setAppId("YOUR_FEISHU_APP_ID");
        }

        LarkSSO.inst().startSSOVerify(builder, new IGetDataCallback() {
            @Override
            public void onSuccess(CallBackData data) {
                generateKeyResult.setCode("200");
                generateKeyResult.setMessage("成功");
                generateKeyResult.setData(data.code);
                // The code is also kept in GlobalVars so that later steps can read it without
                // holding a reference to this callback's result.
                GlobalVars.getInstance().setCallBackDatacode(data.code);
                cack.cack(generateKeyResult);
            }

            @Override
            public void onError(CallBackData data) {
                generateKeyResult.setCode("500");
                generateKeyResult.setMessage("失败");
                // Data is set to null explicitly so that callers can test getData for null as well
                // as checking the "500" code.
                generateKeyResult.setData(null);
                ToastUtils.showMessage(context, R.string.accredit_FlyBook_fail);
                cack.cack(generateKeyResult);
            }
        });
    }

}
