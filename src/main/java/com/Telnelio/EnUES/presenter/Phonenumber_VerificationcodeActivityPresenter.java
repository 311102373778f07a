/*
 * Forwards four phone-verification requests to HttpMethods, each with a caller-owned Subscriber,
 * so responses never pass through getT(). PhonePresenter exposes the same getsendMessageloading
 * and getsendPhoneMessageloading requests. getbindphoneloading and getbindMobileloading take
 * different parameter types, SendPhoneCodeParam and PhoneParam.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.parameter.PhoneCodeParam;
import com.Telnelio.EnUES.model.parameter.PhoneParam;
import com.Telnelio.EnUES.model.parameter.SendPhoneCodeParam;
import com.Telnelio.EnUES.model.parameter.SendPhoneMessageParam;
import com.Telnelio.EnUES.view.interfac.IHomeView;

import rx.Subscriber;

public class Phonenumber_VerificationcodeActivityPresenter extends BasePresenter<IHomeView.setPhonenumber_VerificationcodeActivityPresenter> {
    //绑定手机号验证码
    public void getsendMessageloading(Subscriber subscriber, PhoneCodeParam param, Context context) {
        HttpMethods.getInstance(context).getsendMessageloading(subscriber, param);
    }

    //绑定手机号验证码
    public void getsendPhoneMessageloading(Subscriber subscriber, SendPhoneMessageParam param, Context context) {
        // Although its comment matches the one above, this method sends a SendPhoneMessageParam to
        // getsendPhoneMessageloading, not a PhoneCodeParam.
        HttpMethods.getInstance(context).getsendPhoneMessageloading(subscriber, param);
    }

    //绑定手机号验证码
    public void getbindphoneloading(Subscriber subscriber, SendPhoneCodeParam param, Context context) {
        HttpMethods.getInstance(context).getbindphoneloading(subscriber, param);
    }

    public void getbindMobileloading(Subscriber subscriber, PhoneParam param, Context context) {
        HttpMethods.getInstance(context).getbindMobileloading(subscriber, param);
    }
}
