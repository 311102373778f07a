/*
 * Forwards five message-sending and code requests to the HttpMethods instance obtained for the
 * given Context, passing along the caller's Subscriber and one parameter object per call. The
 * presenter holds no state and never uses its view, so every result and error reaches only the
 * Subscriber the caller supplies.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.SecondPhoneCodeParam;
import com.Telnelio.EnUES.model.bean.SenMessageParamTwo;
import com.Telnelio.EnUES.model.parameter.SenMessageParam;
import com.Telnelio.EnUES.model.parameter.SendToMobileMessageParam;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.utils.Param.param_Two.CodeLoginParam;

import rx.Subscriber;

public class Second_authentication_InputPhonePresenter extends BasePresenter<IHomeView.Second_authentication_InputPhonePresenter> {

    public void sendMessageloading(Subscriber subscriber, SenMessageParam senMessageParam, Context mContext){
        HttpMethods.getInstance(mContext).sendMessageloading(subscriber,senMessageParam);
    }
    /**
     * The Two variants take bean-package parameter types instead of parameter-package ones and
     * call the matching Two method on HttpMethods, so the two paths cannot be swapped by changing
     * only the argument.
     */
    public void sendMessageloadingTwo(Subscriber subscriber,  SenMessageParamTwo senMessageParamTwo, Context mContext){
        HttpMethods.getInstance(mContext).sendMessageloadingTwo(subscriber,senMessageParamTwo);
    }


    public void sendToMobileMessageloading(Subscriber subscriber, SendToMobileMessageParam sendToMobileMessageParam, Context mContext){
        HttpMethods.getInstance(mContext).sendToMobileMessageloading(subscriber,sendToMobileMessageParam);
    }

    public void sendToMobileMessageloadingTwo(Subscriber subscriber, SecondPhoneCodeParam sendToMobileMessageParam, Context mContext){
        HttpMethods.getInstance(mContext).sendToMobileMessageloadingTwo(subscriber,sendToMobileMessageParam);
    }

    /**
     * CodeLoginParam comes from the tunnel SDK package rather than this app's model packages.
     */
    public void getSendOtherCode(Subscriber subscriber, CodeLoginParam codeLoginParam, Context mContext){
        HttpMethods.getInstance(mContext).getSendOtherCode(subscriber,codeLoginParam);
    }
}
