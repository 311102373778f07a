/*
 * Login presenter with two result paths. Subscriber-taking methods pass the caller's subscriber
 * straight to HttpMethods, while Cack-based ones forward the parsed bean to a success method on
 * getT(). generateKey is the only method that clears local state first, removing the stored cookie
 * before requesting the key. getConfig goes through HttpMethods1 and every other call uses
 * HttpMethods. Sendlogin is overloaded: the Subscriber version calls sendMessagePhone, and the
 * Context-first version calls resendMessagePhone.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.HttpMethods1;
import com.Telnelio.EnUES.model.bean.GenerateKeyResult;
import com.Telnelio.EnUES.model.bean.GetConfigBean;
import com.Telnelio.EnUES.model.bean.LoginResult;
import com.Telnelio.EnUES.model.bean.RememberBeanTwo;
import com.Telnelio.EnUES.model.bean.SendPhoneMessageBean;
import com.Telnelio.EnUES.model.bean.SmsLoginParam;
import com.Telnelio.EnUES.model.bean.WeChatBean;
import com.Telnelio.EnUES.model.parameter.FindByUsernameParamTwo;
import com.Telnelio.EnUES.model.parameter.GetConfigParam;
import com.Telnelio.EnUES.model.parameter.LoginTwoParam;
import com.Telnelio.EnUES.model.parameter.PhoneParm;
import com.Telnelio.EnUES.model.parameter.SendPhoneMessageParam;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;

import rx.Subscriber;

public class SMSloginPresenter extends BasePresenter<IHomeView.SMSloginPresenter> {
    //获取验证秘钥
    public void generateKey(Context context) {
        // The cookie is cleared before generateKey is called. Unlike
        // PersonPresenter.generateKeyTwo, the token is not cleared here.
        EnAPPUtils.getInstance().clearCookie(context);//清除cookie1
        HttpMethods.getInstance(context).generateKey(
                new Cack<GenerateKeyResult>() {
                    @Override
                    public void cack(GenerateKeyResult keyResult) {
                        getT().successKey(keyResult);
                    }
                });
    }

    /**
     * 自动获取
     * 微信登录
     */
    public void getWeChatLogin(Context context, String openid) {
        HttpMethods.getInstance(context).getWeChatLogin(
                new Cack<WeChatBean>() {
                    @Override
                    public void cack(WeChatBean wxCodeBean) {
                        getT().successuserWeChatLogin(wxCodeBean);
                    }
                }, openid);
    }

    public void generateKeyTwo(Context context, Subscriber subscriber) {
        // Same generateKeyloadingTwo request as PersonPresenter.generateKeyTwo, but nothing is
        // cleared beforehand, so the stored token and cookie stay as they are.
        HttpMethods.getInstance(context).generateKeyloadingTwo(subscriber);
    }

    public void getLoginType(Subscriber subscriber, Context context) {
        HttpMethods.getInstance(context).getLoginType(subscriber);
    }

    //用户登录流程
    public void getSecond_login(Subscriber subscriber, Context context) {
        HttpMethods.getInstance(context).Second_login(subscriber);
    }

    public void loginTwo(Subscriber subscriber, LoginTwoParam param, Context context) {
        // Sends LoginTwoParam to loginloadingTwo; the result reaches only the supplied subscriber.
        HttpMethods.getInstance(context).loginloadingTwo(subscriber, param);
    }
    //手机短信登录

    //获取短信验证码
    public void getLoginSmsCodeloading(Subscriber subscriber, PhoneParm param, Context context) {
        // This method and getLoginSmsLoginloading take the same PhoneParm type but call different
        // endpoints. getLoginSmsLogin further down also sends a PhoneParm but reports to getT()
        // instead of a subscriber.
        HttpMethods.getInstance(context).getLoginSmsCodeloading(subscriber, param);
    }

    //获取短信登录
    public void getLoginSmsLoginloading(Subscriber subscriber, PhoneParm param, Context context) {
        HttpMethods.getInstance(context).getLoginSmsLoginloading(subscriber, param);
    }

    //手机登录--获得token
    public void getsmslogin(Subscriber subscriber, SmsLoginParam param, Context context) {
        // SmsLoginParam is imported from the bean package, not the parameter package.
        HttpMethods.getInstance(context).getsmslogin(subscriber, param);
    }

    //找回密码获取用户信息（邮箱）
    public void remember(FindByUsernameParamTwo paramTwo, Context context) {
        // Named remember, but it performs the email lookup rememberTwo and reports to
        // successRememberTwo.
        HttpMethods.getInstance(context).rememberTwo(
                new Cack<RememberBeanTwo>() {
                    @Override
                    public void cack(RememberBeanTwo rememberBeanTwo) {
                        getT().successRememberTwo(rememberBeanTwo);
                    }
                }, paramTwo);
    }

    //手机号登录
    public void getLoginSmsLogin(Context context, PhoneParm phoneParm) {
        HttpMethods.getInstance(context).getLoginSmsLogin(
                new Cack<LoginResult>() {
                    @Override
                    public void cack(LoginResult result) {
                        getT().successLoginSmsLogin(result);
                    }
                }, phoneParm);
    }

    //验证配置
    public void getConfig(Context context, GetConfigParam param) {
        HttpMethods1.getInstance(context).getConfig(
                new Cack<GetConfigBean>() {
                    @Override
                    public void cack(GetConfigBean configBean) {
                        getT().successConfig(configBean);
                    }
                }, param);
    }

    //发送手机短信
    public void Sendlogin(Subscriber subscriber, SendPhoneMessageParam param, Context context) {
        HttpMethods.getInstance(context).sendMessagePhone(subscriber, param);
    }

    //发送手机短信(重发)
    public void Sendlogin(Context context, SendPhoneMessageParam param) {
        // On the resend path the SendPhoneMessageBean goes to successConfigTwo, while the first
        // send's result goes only to the caller's subscriber.
        HttpMethods.getInstance(context).resendMessagePhone(
                new Cack<SendPhoneMessageBean>() {
                    @Override
                    public void cack(SendPhoneMessageBean sendPhoneMessageBean) {
                        getT().successConfigTwo(sendPhoneMessageBean);
                    }
                }, param);
    }
}
