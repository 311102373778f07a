/*
 * Forwards email-check, unbind, phone-bind, email-code and key requests to the HttpMethods
 * instance for the given Context. Each method passes the caller's Subscriber straight through, so
 * results never go through the view. No method stores anything, and only generateKey has two
 * steps: it clears cookies through EnAPPUtils and then requests a new key.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.SecondEmailCodeParam;
import com.Telnelio.EnUES.model.bean.SecondEmailTwo;
import com.Telnelio.EnUES.model.parameter.CheckEmailParam;
import com.Telnelio.EnUES.model.parameter.SenMessageParam;
import com.Telnelio.EnUES.model.parameter.SendEmailMessageParam;
import com.Telnelio.EnUES.model.parameter.SendPhoneCodeParam;
import com.Telnelio.EnUES.model.parameter.UnBindUnitParam;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.view.interfac.IHomeView;

import rx.Subscriber;

public class Second_certification_ValidationMailBoxActivityPresenter extends BasePresenter<IHomeView.setSecond_certification_ValidationMailBoxActivityPresenter> {

    public void getCheckEmailCode(Subscriber subscriber, CheckEmailParam mailsParam, Context mContext){
        HttpMethods.getInstance(mContext).getCheckEmailCode(subscriber,(mailsParam));
    }
    public void setUnBindUnit(Subscriber subscriber, UnBindUnitParam unBindUnitParam, Context mContext){
        HttpMethods.getInstance(mContext).setUnBindUnit(subscriber,unBindUnitParam);
    }
    /**
     * The SendPhoneCodeParam is passed on unchanged, with no checks made here.
     */
    public void getbindphoneloading(Subscriber subscriber, SendPhoneCodeParam phoneCodeParam, Context mContext){
        HttpMethods.getInstance(mContext).getbindphoneloading(subscriber,phoneCodeParam);
    }
    /**
     * Although the name mentions phone messages, this forwards a SendEmailMessageParam to
     * HttpMethods.getsendEmailMessageloading.
     */
    public void getsendPhoneMessageloading(Subscriber subscriber, SendEmailMessageParam sendEmailMessageParam, Context mContext){
        HttpMethods.getInstance(mContext).getsendEmailMessageloading(subscriber,sendEmailMessageParam);
    }

    public void getSendEmailCde(Subscriber subscriber, SenMessageParam senMessageParam, Context mContext){
        HttpMethods.getInstance(mContext).getSendEmailCde(subscriber,senMessageParam);
    }

    /**
     * The presenter name getSendEmailCodeTwo and the target getSecondEmailCode differ, so search
     * by the HttpMethods name when tracing this call.
     */
    public void getSendEmailCodeTwo(Subscriber subscriber, SecondEmailCodeParam senMessageParam, Context mContext){
        HttpMethods.getInstance(mContext).getSecondEmailCode(subscriber,senMessageParam);
    }

    public void getSecondEmail(Subscriber subscriber, SecondEmailTwo secondEmailTwo, Context mContext){
        HttpMethods.getInstance(mContext).getSecondEmail(subscriber,secondEmailTwo);
    }



    //第二次请求令牌
    public void generateKey(Context mContext, Subscriber subscriber) {
        // The cookie clear runs first, so the key request is issued only after it. Swapping the
        // two lines would issue the request before the clear.
        EnAPPUtils.getInstance().clearCookie(mContext);
        HttpMethods.getInstance(mContext).generateKeyloadingTwo(subscriber);
    }
}
