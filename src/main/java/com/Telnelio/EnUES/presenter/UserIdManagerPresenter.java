/*
 * Presenter for account-management requests: user-id lookup, email and mobile unbinding, and
 * WeChat code, token, auth, user-info and binding calls. Every method makes one request and
 * supplies a Cack whose cack forwards the received bean unchanged to a matching setUserId view
 * callback, so the presenter keeps no state between calls. getWxcode, getrefresh_token, getauth
 * and userinfo go through HttpMethods1, while the other methods use HttpMethods, so the choice of
 * method also picks the client.
 */
package com.Telnelio.EnUES.presenter;

import android.app.Activity;
import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.HttpMethods1;
import com.Telnelio.EnUES.model.bean.AuthBean;
import com.Telnelio.EnUES.model.bean.BindBean;
import com.Telnelio.EnUES.model.bean.Fresh_tokenBean;
import com.Telnelio.EnUES.model.bean.InfoBean;
import com.Telnelio.EnUES.model.bean.MailboxBean;
import com.Telnelio.EnUES.model.bean.PhoneBean;
import com.Telnelio.EnUES.model.bean.UserIdmanagerBean;
import com.Telnelio.EnUES.model.bean.WeChatBean;
import com.Telnelio.EnUES.model.bean.WeChatbindingBean;
import com.Telnelio.EnUES.model.bean.WxCodeBean;
import com.Telnelio.EnUES.model.parameter.AuthParm;
import com.Telnelio.EnUES.model.parameter.MailBoxParam;
import com.Telnelio.EnUES.model.parameter.UnPhoneParam;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;

public class UserIdManagerPresenter extends BasePresenter<IHomeView.setUserId> {
    /**
     * The String named loading is the request argument, and the Activity named loadings only
     * supplies the Context for HttpMethods.getInstance.
     */
    public void setUserIdManager(String loading, Activity loadings) {
        HttpMethods.getInstance(loadings).userId(new Cack<UserIdmanagerBean>() {
            @Override
            public void cack(UserIdmanagerBean userIdmanagerBean) {
                getT().successUserId(userIdmanagerBean);

            }
        }, loading);
    }

    /**
     * Both unbind methods pass their parameter object straight to the client; email results arrive
     * at successUnbindEmail_Code and mobile results at successUnMobile_Code.
     */
    public void setUnEmail_Code(MailBoxParam loading, Activity loadings) {
        HttpMethods.getInstance(loadings).getUnbindEmail(new Cack<MailboxBean>() {
            @Override
            public void cack(MailboxBean mailboxBean) {
                getT().successUnbindEmail_Code(mailboxBean);

            }
        }, loading);
    }

    public void setUnbindMobile(UnPhoneParam unPhoneParam, Activity loadings) {
        HttpMethods.getInstance(loadings).getUnbindMobile(new Cack<PhoneBean>() {
            @Override
            public void cack(PhoneBean phoneBean) {
                getT().successUnMobile_Code(phoneBean);

            }
        }, unPhoneParam);
    }

    /**
     * Uses HttpMethods1 rather than HttpMethods, and banding is forwarded as the only request
     * argument.
     */
    public void getWxcode(String banding, Activity loadings) {
        HttpMethods1.getInstance(loadings).getWxcode(new Cack<WxCodeBean>() {
            @Override
            public void cack(WxCodeBean wxCodeBean) {
                getT().successgetWxCode(wxCodeBean);

            }
        }, banding);
    }

    /**
     * The callback parameter is named wxCodeBean but carries a Fresh_tokenBean, which goes to
     * successgetrefresh_token.
     */
    public void getrefresh_token(String banding, Activity loadings) {
        HttpMethods1.getInstance(loadings).getrefresh_token(new Cack<Fresh_tokenBean>() {
            @Override
            public void cack(Fresh_tokenBean wxCodeBean) {
                getT().successgetrefresh_token(wxCodeBean);

            }
        }, banding);
    }

    /**
     * getauth and userinfo forward banding and access_token in that order, so swapping the two
     * String arguments at a call site compiles but sends the values in the wrong positions.
     */
    public void getauth(String banding, String access_token, Activity loadings) {
        HttpMethods1.getInstance(loadings).getauth(new Cack<AuthBean>() {
            @Override
            public void cack(AuthBean wxCodeBean) {
                getT().successgetauth(wxCodeBean);

            }
        }, banding, access_token);
    }

    public void userinfo(String banding, String access_token, Activity loadings) {
        HttpMethods1.getInstance(loadings).userinfo(new Cack<InfoBean>() {
            @Override
            public void cack(InfoBean wxCodeBean) {
                getT().successuserinfo(wxCodeBean);
            }
        }, banding, access_token);
    }

    /**
     * Binding takes an AuthParm object, while getWeChatunbundling takes a plain String and accepts
     * any Context rather than an Activity.
     */
    public void getWeChatbinding(AuthParm authParm, Activity loadings) {
        HttpMethods.getInstance(loadings).getWeChatbinding(new Cack<WeChatbindingBean>() {
            @Override
            public void cack(WeChatbindingBean wxCodeBean) {
                getT().successuserWeChatbinding(wxCodeBean);
            }
        }, authParm);
    }

    public void getWeChatunbundling(String authParm, Context loadings) {
        HttpMethods.getInstance(loadings).getWeChatunbundling(new Cack<WeChatBean>() {
            @Override
            public void cack(WeChatBean wxCodeBean) {
                getT().successuserWeChatunbinding(wxCodeBean);
            }
        }, authParm);
    }

    /**
     * Takes no request argument; the BindBean it receives goes to
     * successuserJudgment_BindWeChatunbinding.
     */
    public void getJudgment_BindWechat(Context loadings) {
        HttpMethods.getInstance(loadings).getJudgment_BindWechat(new Cack<BindBean>() {
            @Override
            public void cack(BindBean userWeChat) {
                getT().successuserJudgment_BindWeChatunbinding(userWeChat);
            }
        });
    }
}
