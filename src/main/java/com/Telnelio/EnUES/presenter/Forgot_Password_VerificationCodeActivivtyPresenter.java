/*
 * Forwards four requests to HttpMethods, each with a caller's RxJava Subscriber that gets the
 * result directly, so the attached view is never called. Each pair differs only in its param type.
 * xyloading takes XyParam and xyloadingTwo takes RememberPassParam, while the send pair takes
 * SenMessageParam or SenMessageParamTwo. The send pair is identical to the one in
 * Forget_PasswordActivivyPresenter.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.SenMessageParamTwo;
import com.Telnelio.EnUES.model.parameter.RememberPassParam;
import com.Telnelio.EnUES.model.parameter.SenMessageParam;
import com.Telnelio.EnUES.model.parameter.XyParam;
import com.Telnelio.EnUES.view.interfac.IHomeView;

import rx.Subscriber;

public class Forgot_Password_VerificationCodeActivivtyPresenter extends BasePresenter<IHomeView.setForgot_Password_VerificationCodeActivivtyPresenter> {


    public void xyloading(Subscriber subscriber, XyParam parse, Context context) {
        HttpMethods.getInstance(context).xyloading(subscriber, parse);

    }
    /**
     * RememberPassParam is the same param type that getcodeload in the email presenter passes to
     * xyloadingPass with a Cack.
     */
    public void xyloadingTwo(Subscriber subscriber, RememberPassParam parse, Context context) {
        HttpMethods.getInstance(context).xyloadingTwo(subscriber, parse);

    }

    public void sendMessageloading(Subscriber subscriber, SenMessageParam parse, Context context) {

        HttpMethods.getInstance(context).sendMessageloading(subscriber, parse);

    }
    public void sendMessageloadingTwo(Subscriber subscriber, SenMessageParamTwo parse, Context context) {

        HttpMethods.getInstance(context).sendMessageloadingTwo(subscriber, parse);

    }

}
