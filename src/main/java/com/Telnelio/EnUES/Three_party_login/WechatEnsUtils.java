/*
 * Starts an enterprise WeChat authorization through the caller's IWWAPI and reports the outcome to
 * Cack as a GenerateKeyResult. WeChatEns_Login registers the app under the callback scheme, then
 * sends a WWAuthMessage request carrying the scheme, app id and agent id. The SDK reply is handled
 * in a lambda. Cancel (errCode 1) and failure (errCode 2) show a toast, unregister and deliver
 * code "500" with null data. Success (errCode 0) delivers code "200" with the authorization code.
 */
package com.Telnelio.EnUES.Three_party_login;

import android.content.Context;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.bean.GenerateKeyResult;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;

public class WechatEnsUtils {

    private static WechatEnsUtils instance = new WechatEnsUtils();

    public static WechatEnsUtils getInstance() {
        return instance;
    }

    public void WeChatEns_Login(Context context, IWWAPI iwwapi, String appId, String agentId, String sch, Cack<GenerateKeyResult> cack) {
        // The same sch value is both registered and placed on the request, so the scheme the
        // authorization returns to matches the one the API listens on.
        iwwapi.registerApp(sch);

        WWAuthMessage.Req req = new WWAuthMessage.Req();
        req.sch = sch; // 授权完成后的回调协议
        req.appId = appId;
        req.agentId = agentId;

        GenerateKeyResult generateKeyResult = new GenerateKeyResult();

        // Replies that are not WWAuthMessage.Resp, or that carry an errCode other than 0, 1 or 2,
        // reach no branch, so cack is not called for them.
        iwwapi.sendMessage(req, (BaseMessage message) -> {
                if (message instanceof WWAuthMessage.Resp) {
                    WWAuthMessage.Resp resp = (WWAuthMessage.Resp) message;
                    if (resp.errCode == 1) {
                        // 授权被取消
                        ToastUtils.showMessage(context, context.getString(R.string.Cancel_enterprise_wechat_authorization));
                        generateKeyResult.setCode("500");
                        generateKeyResult.setMessages("企业微信授权失败");
                        generateKeyResult.setData(null);

                        iwwapi.unregisterApp();
                        cack.cack(generateKeyResult);
                    } else if (resp.errCode == 2) {
                        // 授权失败
                        ToastUtils.showMessage(context, context.getString(R.string.Enterprise_wechat_authorization_failed));
                        generateKeyResult.setCode("500");
                        generateKeyResult.setMessages("企业微信授权失败");
                        generateKeyResult.setData(null);

                        iwwapi.unregisterApp();
                        cack.cack(generateKeyResult);
                    }else if(resp.errCode == 0){
                        // 授权成功
                        generateKeyResult.setCode("200");
                        generateKeyResult.setMessages("企业微信授权成功");
                        // The success path does not call unregisterApp, so the registration made
                        // at the start stays in place afterwards.
                        generateKeyResult.setData(resp.code);
                        cack.cack(generateKeyResult);
                    }
                }
        });
    }

}
