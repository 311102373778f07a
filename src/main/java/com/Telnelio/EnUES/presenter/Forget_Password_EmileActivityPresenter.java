/*
 * Forwards requests to HttpMethods in two styles. remember and rememberTwo build a Cack that
 * passes the RememberBean or RememberBeanTwo to the attached view. sendToEmailMessage and
 * sendToEmailMessageTwo hand a caller's RxJava Subscriber through, so the view is not involved.
 * The remember pair has the same body as in Forget_PasswordActivivyPresenter and differs only in
 * the view type getT() returns.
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

public class Forget_Password_EmileActivityPresenter extends BasePresenter<IHomeView.setForget_Password_EmileActivityPresenter> {


    /**
     * getT() is read when the response arrives, not when the request is sent, so detaching before
     * then leaves the callback with a null view.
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
    public void rememberTwo(FindByUsernameParamTwo findByUsernameParam, Context context) {
        HttpMethods.getInstance(context).rememberTwo(
                new Cack<RememberBeanTwo>() {
                    @Override
                    public void cack(RememberBeanTwo bean) {
                        getT().successRememberTwo(bean);
                    }
                }, findByUsernameParam);
    }


    /**
     * The subscriber goes first and the param second, and the result goes only to the subscriber;
     * the Two variant below differs only in taking SenMessageParamTwo.
     */
    public void sendToEmailMessage(Subscriber subscriber, SenMessageParam parse, Context context) {
        HttpMethods.getInstance(context).sendToEmailMessage(subscriber,parse);
    }

    public void sendToEmailMessageTwo(Subscriber subscriber, SenMessageParamTwo parse, Context context) {
        HttpMethods.getInstance(context).sendToEmailMessageTwo(subscriber,parse);
    }

}
