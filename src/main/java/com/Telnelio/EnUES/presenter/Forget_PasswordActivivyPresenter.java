/*
 * Forwards requests to HttpMethods in two styles. The message-sending and getCasbCaptcha calls
 * take a caller's RxJava Subscriber, so their results go straight to that subscriber. remember and
 * rememberTwo instead wrap the call in a Cack and report to the attached view's successRemember or
 * successRememberTwo. Each plain method and its Two counterpart have the same shape and differ
 * only in the param and bean types passed through.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.RememberBean;
import com.Telnelio.EnUES.model.bean.RememberBeanTwo;
import com.Telnelio.EnUES.model.bean.SenMessageParamTwo;
import com.Telnelio.EnUES.model.parameter.FindByUsernameParam;
import com.Telnelio.EnUES.model.parameter.FindByUsernameParamTwo;
import com.Telnelio.EnUES.model.parameter.SenMessageParam;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;

import rx.Subscriber;

public class Forget_PasswordActivivyPresenter extends BasePresenter<IHomeView.setForget_PasswordActivivyPresenter> {


    /**
     * Arguments arrive as subscriber, param, context, but HttpMethods.sendMessageloading takes
     * subscriber, param; the context is used only to obtain the instance.
     */
    public void sendMessageloading(Subscriber subscriber, SenMessageParam parse, Context context) {

        HttpMethods.getInstance(context).sendMessageloading(subscriber, parse);

    }

    public void sendMessageloadingTwo(Subscriber subscriber, SenMessageParamTwo parse, Context context) {

        HttpMethods.getInstance(context).sendMessageloadingTwo(subscriber, parse);

    }


    /**
     * There is no parameter object; the subscriber alone receives the getCasbCaptcha response.
     */
    public void getCasbCaptcha(Subscriber subscriber, Context context) {

        HttpMethods.getInstance(context).getCasbCaptcha(subscriber);

    }


    /**
     * In this Cack variant the bean comes back through getT().successRemember, so the view must be
     * attached when it arrives.
     */
    public void remember(FindByUsernameParam findByUsernameParam, Context context) {
        HttpMethods.getInstance(context).remember(
                new Cack<RememberBean>() {
                    @Override
                    public void cack(RememberBean bean) {
                        getT().successRemember(bean);
                    }
                }, findByUsernameParam);
    }
    /**
     * Works like remember but takes FindByUsernameParamTwo and returns RememberBeanTwo;
     * HdsbglPresenter.remember reaches the same rememberTwo call with a Subscriber instead.
     */
    public void rememberTwo(FindByUsernameParamTwo findByUsernameParam, Context context) {
        HttpMethods.getInstance(context).rememberTwo(
                new Cack<RememberBeanTwo>() {
                    @Override
                    public void cack(RememberBeanTwo bean) {
                        getT().successRememberTwo(bean);
                    }
                }, findByUsernameParam);
    }

}
