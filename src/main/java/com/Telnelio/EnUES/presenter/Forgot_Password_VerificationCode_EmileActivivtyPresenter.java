/*
 * Forwards requests to HttpMethods in two styles. getcodeload and the two-argument
 * getCheckEmailCode wrap the call in a Cack and report to the attached view's successPssCode or
 * successsedCheckEmile. The other methods pass a caller's RxJava Subscriber straight through and
 * never touch the view. getCheckEmailCode is overloaded, so which path runs depends only on
 * whether a Subscriber is supplied.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.CheckEmailParamTwo;
import com.Telnelio.EnUES.model.bean.RememberPassBean;
import com.Telnelio.EnUES.model.bean.SenMessage;
import com.Telnelio.EnUES.model.bean.SenMessageParamTwo;
import com.Telnelio.EnUES.model.parameter.CheckEmailParam;
import com.Telnelio.EnUES.model.parameter.RememberPassParam;
import com.Telnelio.EnUES.model.parameter.SenMessageParam;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;

import rx.Subscriber;

public class Forgot_Password_VerificationCode_EmileActivivtyPresenter extends BasePresenter<IHomeView.setForgot_Password_VerificationCode_EmileActivivtyPresenter> {


    /**
     * In this Cack variant the SenMessage bean goes to successsedCheckEmile, read from getT() on
     * arrival, so keep the view attached until then.
     */
    public void getCheckEmailCode(CheckEmailParam parse, Context context) {

        HttpMethods.getInstance(context).getCheckEmailCode(
                new Cack<SenMessage>() {
                    @Override
                    public void cack(SenMessage bean) {
                        getT().successsedCheckEmile(bean);
                    }
                }, parse);

    }
    /**
     * This is the Subscriber variant of the same request; nothing in it reaches the view.
     */
    public void getCheckEmailCode(Subscriber subscriber, CheckEmailParam parse, Context context) {

        HttpMethods.getInstance(context).getCheckEmailCode(subscriber,parse);

    }
    /**
     * CheckEmailParamTwo is imported from the bean package, unlike CheckEmailParam, which comes
     * from the parameter package.
     */
    public void getCheckEmailCodeTwo(Subscriber subscriber, CheckEmailParamTwo parse, Context context) {

        HttpMethods.getInstance(context).getCheckEmailCodeTwo(subscriber,parse);

    }

    public void sendToEmailMessage(Subscriber subscriber, SenMessageParam parse, Context context) {
        HttpMethods.getInstance(context).sendToEmailMessage(subscriber,parse);
    }

    public void sendToEmailMessageTwo(Subscriber subscriber, SenMessageParamTwo parse, Context context) {
        HttpMethods.getInstance(context).sendToEmailMessageTwo(subscriber,parse);
    }

    /**
     * Sends the RememberPassParam to xyloadingPass, a different HttpMethods call from
     * xyloadingTwo, which takes the same param type with a Subscriber.
     */
    public void getcodeload(Context context, RememberPassParam parse) {
        HttpMethods.getInstance(context).xyloadingPass(
                new Cack<RememberPassBean>() {
                    @Override
                    public void cack(RememberPassBean bean) {
                        getT().successPssCode(bean);
                    }
                }, parse);
    }

}
