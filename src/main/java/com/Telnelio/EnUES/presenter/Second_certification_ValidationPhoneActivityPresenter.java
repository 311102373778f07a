/*
 * Turns xyloading, unbinding, mobile binding, SMS-code sending and code checking into one call
 * each on the HttpMethods instance for the given Context. No state is kept and the view is never
 * used, so results go only to the Subscriber the caller supplies. sendMessageloading,
 * sendToMobileMessageloading, sendToMobileMessageloadingTwo and getSendOtherCode repeat the same
 * calls as the phone-input presenter, so a change to how one of them calls HttpMethods leaves the
 * other copy unchanged unless it is edited too.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.SecondPhoneCodeParam;
import com.Telnelio.EnUES.model.bean.SecondPhoneTwo;
import com.Telnelio.EnUES.model.parameter.BindMobileParam;
import com.Telnelio.EnUES.model.parameter.CheckCodeParam;
import com.Telnelio.EnUES.model.parameter.SenMessageParam;
import com.Telnelio.EnUES.model.parameter.SendToMobileMessageParam;
import com.Telnelio.EnUES.model.parameter.UnBindUnitParam;
import com.Telnelio.EnUES.model.parameter.XyParam;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.utils.Param.param_Two.CodeLoginParam;

import rx.Subscriber;

public class Second_certification_ValidationPhoneActivityPresenter  extends BasePresenter<IHomeView.setSecond_certification_ValidationPhone> {

    public void xyloading(Subscriber subscriber, XyParam xyParam, Context mContext){
        HttpMethods.getInstance(mContext).xyloading(subscriber,xyParam);
    }
    public void setUnBindUnit(Subscriber subscriber, UnBindUnitParam unBindUnitParam, Context mContext){
        HttpMethods.getInstance(mContext).setUnBindUnit(subscriber,unBindUnitParam);
    }
    public void getsmsbindMobileloading(Subscriber subscriber, BindMobileParam mobileParamParam, Context mContext){
        HttpMethods.getInstance(mContext).getsmsbindMobileloading(subscriber,mobileParamParam);
    }
    /**
     * The Two binding path takes a SecondPhoneTwo bean instead of BindMobileParam and goes to
     * getsmsbindMobileloadingTwo.
     */
    public void getsmsbindMobileloadingTwo(Subscriber subscriber, SecondPhoneTwo secondPhoneTwo, Context mContext){
        HttpMethods.getInstance(mContext).getsmsbindMobileloadingTwo(subscriber,secondPhoneTwo);
    }


    public void sendMessageloading(Subscriber subscriber, SenMessageParam senMessageParam, Context mContext){
        HttpMethods.getInstance(mContext).sendMessageloading(subscriber,senMessageParam);
    }



    public void sendToMobileMessageloading(Subscriber subscriber, SendToMobileMessageParam sendToMobileMessageParam, Context mContext){
        HttpMethods.getInstance(mContext).sendToMobileMessageloading(subscriber,sendToMobileMessageParam);
    }

    public void sendToMobileMessageloadingTwo(Subscriber subscriber, SecondPhoneCodeParam sendToMobileMessageParam, Context mContext){
        HttpMethods.getInstance(mContext).sendToMobileMessageloadingTwo(subscriber,sendToMobileMessageParam);
    }

    public void getSendOtherCode(Subscriber subscriber, CodeLoginParam codeLoginParam, Context mContext){
        HttpMethods.getInstance(mContext).getSendOtherCode(subscriber,codeLoginParam);
    }
    /**
     * Submits a CheckCodeParam through getCheckOtherCode. Nothing is kept between this call and
     * getSendOtherCode, so the order of the two calls and any retry are left to the caller.
     */
    public void getCheckOtherCode(Subscriber subscriber, CheckCodeParam checkCodeParam, Context mContext){
        HttpMethods.getInstance(mContext).getCheckOtherCode(subscriber,checkCodeParam);
    }

}
