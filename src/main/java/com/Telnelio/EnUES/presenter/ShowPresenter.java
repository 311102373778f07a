/*
 * Issues the getSpaFWTime, unread-count, version-field, APK-version, tunnel-list, service-mode,
 * virtual-IP-clearing and key requests through the HttpMethods instance for the given Context. Two
 * delivery styles are mixed. Cack-based methods hand the result bean to a success method on
 * getT(), while Subscriber-based methods pass the caller's Subscriber through and never touch the
 * view. Only generateKeyTwo has an order of steps, clearing cookies before the key request.
 */
package com.Telnelio.EnUES.presenter;

import android.app.Activity;
import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.GenerateKeyResult;
import com.Telnelio.EnUES.model.bean.NoReadAllPageBean;
import com.Telnelio.EnUES.model.bean.ServiceModeBean;
import com.Telnelio.EnUES.model.bean.VersionControlBean;
import com.Telnelio.EnUES.model.bean.VersionControlBeanTwo;
import com.Telnelio.EnUES.model.bean.VirtualipBean;
import com.Telnelio.EnUES.model.bean.VirtualipParam;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;

import rx.Subscriber;

public class ShowPresenter extends BasePresenter<IHomeView.setShowdata> {





    /**
     * Takes an Activity instead of a Context, but it is used only to obtain the HttpMethods
     * instance.
     */
    public void getSpaFWTime(Activity mContext){
        HttpMethods.getInstance(mContext).getSpaFWTime(new Cack<GenerateKeyResult>() {
            // getT() is evaluated when cack runs, not when the request starts, so the bean goes to
            // whatever view getT() returns at callback time.
            @Override
            public void cack(GenerateKeyResult generateKeyResult) {
                getT().successSpa_Time(generateKeyResult);
            }
        });
    }


    public void setNoReadAllPage(Context context) {
        HttpMethods.getInstance(context).getCount(new Cack<NoReadAllPageBean>() {
            @Override
            public void cack(NoReadAllPageBean bean) {
                getT().successReadAllPage(bean);
            }
        });
    }
    //获取版本自定义字段
    public void getVersionControl(Context context, String eventCode, String apiVersion) {
        // eventCode and apiVersion follow the callback unchanged. The Two variant below differs
        // only in the bean type and the view method it reaches.
        HttpMethods.getInstance(context).getVersionControl(new Cack<VersionControlBean>() {
            @Override
            public void cack(VersionControlBean bean) {
                getT().successVersionControlBean(bean);
            }
        }, eventCode, apiVersion);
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
    public void getVersionAPK(Context context, Subscriber subscriber, String eventCode, String apiVersion, String apkType){
        // apkType is forwarded as given. Because Subscriber is raw, the compiler does not check
        // what result type it receives.
        HttpMethods.getInstance(context).getVersionAPK(subscriber,eventCode,apiVersion,apkType);
    }
    //获取apk最新版本
    public void getVersionAPKTwo(Context context, Subscriber subscriber, String eventCode, String apiVersion, String apkType){
        HttpMethods.getInstance(context).getVersionAPKTwo(subscriber,eventCode,apiVersion,apkType);
    }

    //第二次请求令牌
    public void generateKeyTwo(Context mContext,Subscriber subscriber) {
        // The clear comes before the request here, in the same cookie-then-key order used by the
        // other presenters.
        EnAPPUtils.getInstance().clearCookie(mContext);
        HttpMethods.getInstance(mContext).generateKeyloadingTwo(subscriber);
    }

    public void getTunnelList(Subscriber subscriber,String imei,Context context){
        HttpMethods.getInstance(context).getTunnelList(subscriber,imei);
    }


    public void getServiceMode(Context context) {
        HttpMethods.getInstance(context).getServiceMode(new Cack<ServiceModeBean>() {
            @Override
            public void cack(ServiceModeBean bean) {
                // On the setShowdata view, successuserPrintUserLog receives a ServiceModeBean.
                // SystemsettingsPresenter calls a view method of the same name with a
                // PrintUserLogBean.
                getT().successuserPrintUserLog(bean);

            }
        });
    }



    public void clearVirtualIp(Context context,VirtualipParam virtualipParam) {
        // The VirtualipParam is passed after the callback, whereas the Subscriber methods place
        // their parameters after the Subscriber.
        HttpMethods.getInstance(context).clearVirtualIp(new Cack<VirtualipBean>() {
            @Override
            public void cack(VirtualipBean bean) {
                getT().successVirtualip(bean);

            }
        },virtualipParam);
    }
}
