/*
 * Requests version fields, APK data, a remember lookup, personal info and a user-log print through
 * the HttpMethods instance for the given Context. Cack-based methods pass each result bean to a
 * success method on getT(), while Subscriber-based methods leave handling to the caller. Version
 * fields and APK data each have a plain and a Two variant, and the plain and Two version beans
 * arrive at different view methods.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.PersonalBean;
import com.Telnelio.EnUES.model.bean.PrintUserLogBean;
import com.Telnelio.EnUES.model.bean.RememberBeanTwo;
import com.Telnelio.EnUES.model.bean.VersionControlBean;
import com.Telnelio.EnUES.model.bean.VersionControlBeanTwo;
import com.Telnelio.EnUES.model.parameter.FindByUsernameParamTwo;
import com.Telnelio.EnUES.model.parameter.PrintUserLogParam;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;

import rx.Subscriber;

public class SystemsettingsPresenter extends BasePresenter<IHomeView.setSystemsettings> {

    //获取版本自定义字段
    public void getVersionControl(Context context, String eventCode, String apiVersion) {
        HttpMethods.getInstance(context).getVersionControl(new Cack<VersionControlBean>() {
            @Override
            public void cack(VersionControlBean bean) {
                getT().successVersionControlBean(bean);
            }
        }, eventCode, apiVersion);
    }


    //获取apk最新版本
    public void getVersionAPK(Context context, Subscriber subscriber, String eventCode, String apiVersion, String apkType){
        // No callback is built here. The caller's Subscriber receives the APK result directly.
        HttpMethods.getInstance(context).getVersionAPK(subscriber,eventCode,apiVersion,apkType);
    }
    //获取版本自定义字段
    public void getVersionControlTwo(Context context, String eventCode, String apiVersion) {
        HttpMethods.getInstance(context).getVersionControlTwo(new Cack<VersionControlBeanTwo>() {
            @Override
            public void cack(VersionControlBeanTwo bean) {
                getT().successVersionControlBeanTwo(bean);
            }
        }, eventCode, apiVersion);
    }
    //获取apk最新版本
    public void getVersionAPKTwo(Context context, Subscriber subscriber, String eventCode, String apiVersion, String apkType){
        HttpMethods.getInstance(context).getVersionAPKTwo(subscriber,eventCode,apiVersion,apkType);
    }
    public void remember(FindByUsernameParamTwo findByUsernameParamTwo, Context context) {
        // Calls rememberTwo with a FindByUsernameParamTwo, and the result arrives at
        // successRememberTwo. No plain remember call is made here.
        HttpMethods.getInstance(context).rememberTwo(new Cack<RememberBeanTwo>() {
            @Override
            public void cack(RememberBeanTwo bean) {
                getT().successRememberTwo(bean);
            }
        }, findByUsernameParamTwo);
    }


    //获取用户信息
    public void getpersonal(Context context, Subscriber subscriber){
        HttpMethods.getInstance(context).Personal(subscriber);
    }

    /**
     * Overload of getpersonal without a Subscriber: the PersonalBean goes to successPersonal
     * instead of to the caller.
     */
    public void getpersonal(Context context){
        HttpMethods.getInstance(context).Personal(new Cack<PersonalBean>() {
            @Override
            public void cack(PersonalBean bean) {
                getT().successPersonal(bean);
            }
        });
    }




    public void getPrintUserLog(PrintUserLogParam printUserLogParam, Context context) {
        // getPrintUserLog takes its parameter before the callback, the reverse of the other Cack
        // calls in these presenters.
        HttpMethods.getInstance(context).getPrintUserLog(printUserLogParam, new Cack<PrintUserLogBean>() {
            @Override
            public void cack(PrintUserLogBean bean) {
                getT().successuserPrintUserLog(bean);

            }
        });
    }







}
