/*
 * Personal-center presenter: each public method issues one request through the HttpMethods or
 * HttpMethods1 singleton obtained from the given Context. For the Cack-based methods, the
 * anonymous callback forwards the single parsed bean to a matching success method on getT().
 * Control runs from the view, to the presenter method, to the HttpMethods call, to the anonymous
 * Cack, and then to the getT() success method. The class declares no fields, so its calls do not
 * depend on one another. The two Subscriber-taking methods skip getT() and leave result handling
 * to the caller's subscriber.
 */
package com.Telnelio.EnUES.presenter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.HttpMethods1;
import com.Telnelio.EnUES.model.bean.AuthBean;
import com.Telnelio.EnUES.model.bean.BindBean;
import com.Telnelio.EnUES.model.bean.DingDingResult;
import com.Telnelio.EnUES.model.bean.Fresh_tokenBean;
import com.Telnelio.EnUES.model.bean.InfoBean;
import com.Telnelio.EnUES.model.bean.MailboxBean;
import com.Telnelio.EnUES.model.bean.PersonBean;
import com.Telnelio.EnUES.model.bean.PersonalBean;
import com.Telnelio.EnUES.model.bean.PhoneBean;
import com.Telnelio.EnUES.model.bean.UnPhoneBean;
import com.Telnelio.EnUES.model.bean.UpdateHeadBean;
import com.Telnelio.EnUES.model.bean.UpdateHeadParam;
import com.Telnelio.EnUES.model.bean.UserIdmanagerBean;
import com.Telnelio.EnUES.model.bean.WeChatBean;
import com.Telnelio.EnUES.model.bean.WeChatbindingBean;
import com.Telnelio.EnUES.model.bean.WxCodeBean;
import com.Telnelio.EnUES.model.parameter.AuthParm;
import com.Telnelio.EnUES.model.parameter.BindDingDingParam;
import com.Telnelio.EnUES.model.parameter.BindWeChatParam;
import com.Telnelio.EnUES.model.parameter.MailBoxParam;
import com.Telnelio.EnUES.model.parameter.PersonParam;
import com.Telnelio.EnUES.model.parameter.UnFeiShuParam;
import com.Telnelio.EnUES.model.parameter.UnFirmWeChatParam;
import com.Telnelio.EnUES.model.parameter.UnPhoneParam;
import com.Telnelio.EnUES.model.parameter.UnPhoneParamTwo;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;

import rx.Subscriber;

/**
 * Describe:个人中心的逻辑以及处理
 */

public class PersonPresenter extends BasePresenter<IHomeView.setpPerson> {

    /**
     * Sends PersonParam through HttpMethods.person, with the callback first and the parameter
     * second, the argument order every Cack-based call in this class follows. The PersonBean is
     * not inspected here; whatever arrives goes straight to successPerson.
     */
    public void setperson(PersonParam param, Context context) {
        HttpMethods.getInstance(context).person(new Cack<PersonBean>() {
            @Override
            public void cack(PersonBean results) {
                getT().successPerson(results);
            }
        }, param);
    }

    /**
     * Overload that hands a caller-owned Subscriber to Personal, so the response never reaches
     * getT() and the subscriber alone decides how to handle it.
     */
    public void getpersonal(Context context, Subscriber subscriber) {
        HttpMethods.getInstance(context).Personal(subscriber);
    }

    /**
     * Callback overload of the same Personal request; the PersonalBean is forwarded to
     * successPersonal instead of to a subscriber.
     */
    public void getpersonal(Context context) {
        HttpMethods.getInstance(context).Personal(new Cack<PersonalBean>() {
            @Override
            public void cack(PersonalBean personalBean) {
                getT().successPersonal(personalBean);
            }
        });
    }

    public void generateKeyTwo(Context context, Subscriber subscriber) {
        // Clears the token first and then the cookie, and only after both calls return is
        // generateKeyloadingTwo issued. SMSloginPresenter.generateKeyTwo makes the same request
        // without clearing anything.
        EnAPPUtils.getInstance().clearToken(context);//清除token1
        EnAPPUtils.getInstance().clearCookie(context);//清除cookie1
        HttpMethods.getInstance(context).generateKeyloadingTwo(subscriber);
    }

    //这是修改头像
    public void getUpdateHead(Activity context, UpdateHeadParam param) {
        // Sends UpdateHeadParam to getUpdateHead and reports the UpdateHeadBean to
        // successUpdateHead.
        HttpMethods.getInstance(context).getUpdateHead(
                new Cack<UpdateHeadBean>() {
                    @Override
                    public void cack(UpdateHeadBean updateHeadBean) {
                        getT().successUpdateHead(updateHeadBean);
                    }
                }, param);
    }

    //判断用户是否绑定微信
    public void getJudgment_BindWechat(Context context) {
        // Sends no parameter. The reply goes to successuserJudgment_BindWeChatunbinding, the same
        // method getJudgment_BindWechat_Two uses, so the view cannot tell from the callback which
        // of the two requests answered.
        HttpMethods.getInstance(context).getJudgment_BindWechat(
                new Cack<BindBean>() {
                    @Override
                    public void cack(BindBean bindBean) {
                        getT().successuserJudgment_BindWeChatunbinding(bindBean);
                    }
                });
    }

    public void getJudgment_BindWechat_Two(Context context,BindWeChatParam bindWeChatParam) {
        // Variant of the check above that also sends a BindWeChatParam; it returns the same
        // BindBean type to the same view method.
        HttpMethods.getInstance(context).getJudgment_BindWechat_Two(new Cack<BindBean>() {
                    @Override
                    public void cack(BindBean bindBean) {
                        getT().successuserJudgment_BindWeChatunbinding(bindBean);
                    }
            },bindWeChatParam);
    }

    //解绑手机短信
    public void setUnbindMobile(UnPhoneParam param, Activity context) {
        // Sends UnPhoneParam via getUnbindMobile. successUnMobile_Code receives a PhoneBean here
        // and an UnPhoneBean from setUnbindPhone, so the view side must accept both types under
        // that one name.
        HttpMethods.getInstance(context).getUnbindMobile(
                new Cack<PhoneBean>() {
                    @Override
                    public void cack(PhoneBean phoneBean) {
                        getT().successUnMobile_Code(phoneBean);
                    }
                }, param);
    }

    //解绑手机身份校验验证码验证
    public void setUnbindPhone(UnPhoneParamTwo unPhoneParam, Activity context) {
        // Posts UnPhoneParamTwo to getUnbindPhone. setUnbindEmail uses the same request; only the
        // view method that receives the reply differs.
        HttpMethods.getInstance(context).getUnbindPhone(
                new Cack<UnPhoneBean>() {
                    @Override
                    public void cack(UnPhoneBean unBindWechatBean) {
                        getT().successUnMobile_Code(unBindWechatBean);
                    }
                }, unPhoneParam);
    }

    public void setUnbindEmail(UnPhoneParamTwo unPhoneParam, Activity context) {
        // Same getUnbindPhone request and parameter type as setUnbindPhone, but the UnPhoneBean
        // goes to successUnbindEmail_CodeTwo, so the email flow reuses the endpoint with its own
        // view callback.
        HttpMethods.getInstance(context).getUnbindPhone(
                new Cack<UnPhoneBean>() {
                    @Override
                    public void cack(UnPhoneBean unBindWechatBean) {
                        getT().successUnbindEmail_CodeTwo(unBindWechatBean);
                    }
                }, unPhoneParam);
    }

    //解绑飞书-钉钉
    public void setUnbindByType(final UnFeiShuParam unPhoneParam, Activity context) {
        // The parameter is final so the anonymous Cack can capture it. One getUnbindFeiShu request
        // serves both unbind types, and the branch below picks the view method.
        HttpMethods.getInstance(context).getUnbindFeiShu(
                new Cack<UnPhoneBean>() {
                    @Override
                    public void cack(UnPhoneBean unBindWechatBean) {
                        // The branch uses the type sent with the request, not anything in the
                        // reply. Only the exact, case-sensitive string "dingDing" goes to
                        // successUnbindDingding; any other value, for example "DingDing" or "x",
                        // goes to successUnbindFeiShu.
                        if (unPhoneParam.getType().equals("dingDing")) {
                            getT().successUnbindDingding(unBindWechatBean);
                        } else {
                            getT().successUnbindFeiShu(unBindWechatBean);
                        }
                    }
                }, unPhoneParam);
    }

    //绑定钉钉
    public void getPersondingdingBind(BindDingDingParam param, Context context) {
        HttpMethods.getInstance(context).getPersonDingDingBind(
                new Cack<DingDingResult>() {
                    @Override
                    public void cack(DingDingResult result) {
                        // Logs the reply code at verbose level under the tag DingDingBind. The
                        // code is only logged, not checked, so any code still reaches
                        // successBindDingDing.
                        Log.v("DingDingBind", "code---" + result.getCode());
                        getT().successBindDingDing(result);
                    }
                }, param);
    }

    //解绑企业微信
    public void getUnBindFirmWechat(UnFirmWeChatParam unFirmWeChatParam, Activity context) {
        // Like the other unbind calls, getUnBindFirmWechat yields an UnPhoneBean, which is
        // reported to successUnbindFirmWechat.
        HttpMethods.getInstance(context).getUnBindFirmWechat(
                new Cack<UnPhoneBean>() {
                    @Override
                    public void cack(UnPhoneBean unBindWechatBean) {
                        getT().successUnbindFirmWechat(unBindWechatBean);
                    }
                }, unFirmWeChatParam);
    }

    //个人设置邮箱解绑
    public void setUnEmail_Code(MailBoxParam param, Activity context) {
        // Sends MailBoxParam to getUnbindEmail; the MailboxBean goes to successUnbindEmail_Code,
        // not to the ...Two variant that setUnbindEmail uses.
        HttpMethods.getInstance(context).getUnbindEmail(
                new Cack<MailboxBean>() {
                    @Override
                    public void cack(MailboxBean mailboxBean) {
                        getT().successUnbindEmail_Code(mailboxBean);
                    }
                }, param);
    }

    //用户id换取用户信息
    public void setUserIdManager(String param, Activity context) {
        // Passes the raw id string to userId and forwards the UserIdmanagerBean to successUserId.
        HttpMethods.getInstance(context).userId(
                new Cack<UserIdmanagerBean>() {
                    @Override
                    public void cack(UserIdmanagerBean userIdmanagerBean) {
                        getT().successUserId(userIdmanagerBean);
                    }
                }, param);
    }

    //获取CODE码
    public void getWxcode(String credential, Activity context) {
        // This call and the next three go through HttpMethods1 rather than HttpMethods. Here the
        // credential string is sent and the WxCodeBean goes to successgetWxCode.
        HttpMethods1.getInstance(context).getWxcode(
                new Cack<WxCodeBean>() {
                    @Override
                    public void cack(WxCodeBean wxCodeBean) {
                        getT().successgetWxCode(wxCodeBean);
                    }
                }, credential);
    }

    //刷新access_token
    public void getrefresh_token(String requestbody, Activity context) {
        // The body is passed as a ready-made String, so its content is built entirely by the
        // caller; the Fresh_tokenBean goes to successgetrefresh_token.
        HttpMethods1.getInstance(context).getrefresh_token(
                new Cack<Fresh_tokenBean>() {
                    @Override
                    public void cack(Fresh_tokenBean fresh_tokenBean) {
                        getT().successgetrefresh_token(fresh_tokenBean);
                    }
                }, requestbody);
    }

    //检验access_token
    public void getauth(String access_token, String openId, Activity context) {
        // Sends the access token and then openId; both are Strings, so swapping them would still
        // compile. The AuthBean goes to successgetauth.
        HttpMethods1.getInstance(context).getauth(
                new Cack<AuthBean>() {
                    @Override
                    public void cack(AuthBean authBean) {
                        getT().successgetauth(authBean);
                    }
                }, access_token, openId);
    }

    //获取用户个人信息（UnionID机制）
    public void userinfo(String access_token, String openid, Activity context) {
        // Same argument order as getauth, token then openid; the InfoBean goes to successuserinfo.
        HttpMethods1.getInstance(context).userinfo(
                new Cack<InfoBean>() {
                    @Override
                    public void cack(InfoBean infoBean) {
                        getT().successuserinfo(infoBean);
                    }
                }, access_token, openid);
    }

    //能否绑定微信
    public void getWeChatunbundling(String openid, Context context) {
        // Sends only the openid. The WeChatBean goes to successuserWeChatunbinding, while
        // getWeChatunbund below sends the same bean type to successuserWeChatunbind.
        HttpMethods.getInstance(context).getWeChatunbundling(
                new Cack<WeChatBean>() {
                    @Override
                    public void cack(WeChatBean wxCodeBean) {
                        getT().successuserWeChatunbinding(wxCodeBean);
                    }
                }, openid);
    }

    //绑定微信
    public void getWeChatunbund(BindWeChatParam param, Context context) {
        // Sends BindWeChatParam. Its view method differs from the check above only by the missing
        // "ing", so the two are easy to confuse.
        HttpMethods.getInstance(context).getWeChatunbund(
                new Cack<WeChatBean>() {
                    @Override
                    public void cack(WeChatBean wxCodeBean) {
                        getT().successuserWeChatunbind(wxCodeBean);
                    }
                }, param);
    }

    //企业微信绑定
    public void getWeChatbinding(AuthParm authParm, Activity context) {
        // Sends AuthParm through getWeChatbinding and reports the WeChatbindingBean to
        // successuserWeChatbinding.
        HttpMethods.getInstance(context).getWeChatbinding(
                new Cack<WeChatbindingBean>() {
                    @Override
                    public void cack(WeChatbindingBean wxCodeBean) {
                        getT().successuserWeChatbinding(wxCodeBean);
                    }
                }, authParm);
    }
}
