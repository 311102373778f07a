/*
 * Forwards three email-code requests to HttpMethods, each with the caller's Subscriber, so results
 * bypass getT(). The methods differ by endpoint and by parameter type: SenMessageParam,
 * SendEmailMessageParam and SecondEmailCodeParam, the last imported from the bean package rather
 * than the parameter package.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.SecondEmailCodeParam;
import com.Telnelio.EnUES.model.parameter.SenMessageParam;
import com.Telnelio.EnUES.model.parameter.SendEmailMessageParam;
import com.Telnelio.EnUES.view.interfac.IHomeView;

import rx.Subscriber;

public class Second_authentication_InputMailboxActivityPresenter extends BasePresenter<IHomeView.setSecond_authentication_InputMailboxActivityPresenter> {

    //解绑手机->邮箱验证码->(带验证)
    public void getSendEmailCde(Subscriber subscriber, SenMessageParam param, Context context) {
        HttpMethods.getInstance(context).getSendEmailCde(subscriber, param);
    }

    //第二次验证邮箱发送验证码(带验证)
    public void getSendEmailCodeLoad(Subscriber subscriber, SendEmailMessageParam param, Context context) {
        HttpMethods.getInstance(context).getsendEmailMessageloading(subscriber, param);
    }

    //第二次验证邮箱发送验证码
    public void getSendEmailCodeTwo(Subscriber subscriber, SecondEmailCodeParam param, Context context) {
        HttpMethods.getInstance(context).getSecondEmailCode(subscriber, param);
    }

}
