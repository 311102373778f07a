/*
 * Forwards verification-code, device-binding and account-lookup requests from the login screens to
 * the HttpMethods singleton for the given Context. Most methods pass an anonymous Cack callback
 * that hands the returned bean to one matching method of the view returned by getT(). loginTwo and
 * the Subscriber overload of setBindLogin pass the caller's Subscriber through instead, so the
 * caller handles the result and the view is not called. No state is kept between calls, and each
 * method issues one independent request.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.BindLoginBean;
import com.Telnelio.EnUES.model.bean.BindLoginSecondBean;
import com.Telnelio.EnUES.model.bean.BindMobileBean;
import com.Telnelio.EnUES.model.bean.PhoneBean;
import com.Telnelio.EnUES.model.bean.PhoneBeanTwo;
import com.Telnelio.EnUES.model.bean.RememberBeanTwo;
import com.Telnelio.EnUES.model.bean.SendEmailBean;
import com.Telnelio.EnUES.model.bean.SendPhoneBean;
import com.Telnelio.EnUES.model.parameter.BindMobileParam;
import com.Telnelio.EnUES.model.parameter.FindByUsernameParamTwo;
import com.Telnelio.EnUES.model.parameter.LoginTwoParam;
import com.Telnelio.EnUES.model.parameter.PhoneCodeParam;
import com.Telnelio.EnUES.model.parameter.PhoneCodeParamTwo;
import com.Telnelio.EnUES.model.parameter.SendEmailCodeParam;
import com.Telnelio.EnUES.model.parameter.SendPhoneMessageParam;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.utils.tool.SendSpa;

import rx.Subscriber;

/**
 * desc: 认证登陆
 */

public class LoginPhonePresenter extends BasePresenter<IHomeView.setLoginbindMobile> {

    /**
     * 验证码登录  设备绑定走这个方法
     *
     * @param context
     * @param sendPhoneCodeParam
     */
    public void getsmsbindMobile(Context context, BindMobileParam sendPhoneCodeParam) {
        // The phone-code binding result goes only to successLoginBindMobile and is not stored by
        // the presenter.
        HttpMethods.getInstance(context).getsmsbindMobile(new Cack<BindMobileBean>() {
            @Override
            public void cack(BindMobileBean info) {
                getT().successLoginBindMobile(info);
            }
        }, sendPhoneCodeParam);
    }


    /**
     * 邮箱验证码  设备绑定走这个方法
     *
     * @param context
     * @param sendEmailCodeParam
     */
    public void getbindEmailloading(Context context, SendEmailCodeParam sendEmailCodeParam) {
        // SendSpa is run on the Context before the email binding request is issued, and this is
        // the only method here that makes that call.
        SendSpa.getInstance().doSpaInController(context);
        HttpMethods.getInstance(context).getbindEmailloading(new Cack<SendEmailBean>() {
            @Override
            public void cack(SendEmailBean info) {
                getT().successLoginBindEmail(info);
            }
        }, sendEmailCodeParam);
    }


    /**
     * 验证码登录  获取验证码走这个方法
     *
     * @param context
     * @param phoneCodeParam      用户登录
     */
    public void setSendMessageTwo(Context context,PhoneCodeParamTwo phoneCodeParam) {
        // setSendMessageTwo and setSendMessage call different HttpMethods endpoints with different
        // parameter types and report to different view methods (successLoginBindMobileTwo and
        // successSendMessage). Note that setSendMessage takes the parameter first and the Context
        // second.
        HttpMethods.getInstance(context).getsendMessageTwo(new Cack<PhoneBeanTwo>() {
            @Override
            public void cack(PhoneBeanTwo info) {
                getT().successLoginBindMobileTwo(info);
            }
        }, phoneCodeParam);
    }

    /**
     * 验证码登录  获取验证码走这个方法
     *
     * @param context
     * @param phoneCodeParam
     */
    public void setSendMessage(PhoneCodeParam phoneCodeParam, Context context) {
        HttpMethods.getInstance(context).getsendMessage(new Cack<PhoneBean>() {
            @Override
            public void cack(PhoneBean info) {
                getT().successSendMessage(info);
            }
        }, phoneCodeParam);
    }


    /**
     * 验证码登录  获取验证码走这个方法
     *
     * @param context
     * @param sendPhoneMessageParam
     */
    public void getsendPhoneloading(SendPhoneMessageParam sendPhoneMessageParam, Context context) {
        // The SendPhoneMessageParam is forwarded unchanged, and the SendPhoneBean answer goes to
        // successSendPhoneMessage.
        HttpMethods.getInstance(context).getsendPhoneMessageloading(new Cack<SendPhoneBean>() {
            @Override
            public void cack(SendPhoneBean info) {
                getT().successSendPhoneMessage(info);
            }
        }, sendPhoneMessageParam);
    }


    /**
     * 设备绑定  更换绑定
     *
     * @param context
     */
    public void setBindLogin( Context context) {
        // This overload takes no request parameters and reports to successLoginBind. The
        // Subscriber overload further down calls the same getBindLogin entry with the caller's
        // Subscriber and never touches the view.
        HttpMethods.getInstance(context).getBindLogin(new Cack<BindLoginBean>() {
            @Override
            public void cack(BindLoginBean info) {
                getT().successLoginBind(info);
            }
        });
    }

    /**
     * This makes the same rememberTwo request and uses the same view callback name as
     * LoginPresenter.remember, but delivers to this presenter's view type.
     */
    public void remember(FindByUsernameParamTwo param, Context context) {
        HttpMethods.getInstance(context).rememberTwo(new Cack<RememberBeanTwo>() {
            @Override
            public void cack(RememberBeanTwo info) {
                getT().successRememberTwo(info);
            }
        }, param);
    }


    /**
     * 验证码登录
     *
     * @param loginParam
     * @param context
     */
    public void loginTwo(Subscriber loading, LoginTwoParam loginParam, Context context) {
        // The caller's Subscriber receives the login result directly, and this presenter does not
        // call the view.
        HttpMethods.getInstance(context).loginloadingTwo(loading, loginParam);
    }




    /**
     * 设备绑定  更换绑定
     *
     * @param context
     */
    public void setBindLogin(Subscriber subscriber, Context context) {
        HttpMethods.getInstance(context).getBindLogin(subscriber);
    }



    /**
     * 设备绑定  二次绑定
     *
     * @param context
     */
    public void setBindLoginSecond(Context context) {
        // This is the second binding step, reported to successLoginSecondBind, and it takes no
        // request parameters.
        HttpMethods.getInstance(context).getBindLoginSecond(new Cack<BindLoginSecondBean>() {
            @Override
            public void cack(BindLoginSecondBean info) {
                getT().successLoginSecondBind(info);
            }
        });
    }
}
