/*
 * Thin pass-through for phone binding. Both methods hand the caller's Subscriber and parameter to
 * an HttpMethods request and return at once, so all result handling lives in the subscriber and
 * getT() is never called here.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.parameter.PhoneCodeParam;
import com.Telnelio.EnUES.model.parameter.SendPhoneMessageParam;
import com.Telnelio.EnUES.view.interfac.IHomeView;

import rx.Subscriber;

public class PhonePresenter extends BasePresenter<IHomeView.setbindMobile> {
    //绑定手机号验证码
    public void getsendMessageloading(Subscriber subscriber, PhoneCodeParam param, Context context) {
        HttpMethods.getInstance(context).getsendMessageloading(subscriber, param);
    }

    //绑定手机号
    public void getsendPhoneloading(Subscriber subscriber, SendPhoneMessageParam param, Context context) {
        HttpMethods.getInstance(context).getsendPhoneMessageloading(subscriber, param);
    }
}
