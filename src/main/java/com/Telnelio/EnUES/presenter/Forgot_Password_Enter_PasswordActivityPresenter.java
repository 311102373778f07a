/*
 * Passes three requests to HttpMethods, each with a caller-supplied RxJava Subscriber that
 * receives the outcome: generateKeyloading, resetpasswordloading and resetpasswordloadingTwo. No
 * method here calls getT(), so the attached view is never called from this presenter.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.parameter.ResetpasswordParam;
import com.Telnelio.EnUES.model.parameter.XyParamTwo;
import com.Telnelio.EnUES.view.interfac.IHomeView;

import rx.Subscriber;

public class Forgot_Password_Enter_PasswordActivityPresenter extends BasePresenter<IHomeView.setForgot_Password_Enter_PasswordActivityPresenter> {


    public void generateKey(Context context, Subscriber subscriber) {
        HttpMethods.getInstance(context).generateKeyloading(subscriber);
    }

    public void resetpasswordloading(Context context, Subscriber subscriber, ResetpasswordParam parse) {
        HttpMethods.getInstance(context).resetpasswordloading(subscriber, parse);
    }

    /**
     * Takes an XyParamTwo instead of a ResetpasswordParam; otherwise it is the same pass-through
     * as resetpasswordloading.
     */
    public void resetpasswordloadingTwo(Context context, Subscriber subscriber, XyParamTwo parse) {
        HttpMethods.getInstance(context).resetpasswordloadingTwo(subscriber, parse);
    }

}
