/*
 * Requests personal info, the unread count and device data through the HttpMethods instance for
 * the given Context. Personal info and the device lookup each have a Subscriber overload that
 * leaves handling to the caller and a Cack overload that forwards the bean to getT(). The unread
 * count has only the Cack form, which ends in successReadAllPage.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.GetDeviceBean;
import com.Telnelio.EnUES.model.bean.NoReadAllPageBean;
import com.Telnelio.EnUES.model.bean.PersonalBean;
import com.Telnelio.EnUES.model.parameter.GetDeviceParam;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;

import rx.Subscriber;

public class Show_mine_v3presenter extends BasePresenter<IHomeView.setMine_v3> {


    //获取个人信息
    public void getpersonal(Context context, Subscriber subscriber){
        HttpMethods.getInstance(context).Personal(subscriber);
    }

    /**
     * Despite the POST suffix, this calls the same HttpMethods.Personal as getpersonal. Only the
     * delivery differs: a Cack sends the bean to successPersonal.
     */
    public void getpersonalPOST(Context context){
        HttpMethods.getInstance(context).Personal(new Cack<PersonalBean>() {
            @Override
            public void cack(PersonalBean bean) {
                getT().successPersonal(bean);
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


    //查询设备绑定单位
    public void setDevice(Subscriber subscriber, GetDeviceParam getDeviceParam, Context context){
        HttpMethods.getInstance(context).getDevice(subscriber,getDeviceParam);
    }
    //查询设备绑定单位
    public void setDevice(GetDeviceParam getDeviceParam, Context context){
        HttpMethods.getInstance(context).getDevice(new Cack<GetDeviceBean>() {
            @Override
            public void cack(GetDeviceBean bean) {
                getT().successGetDevice(bean);
            }
        },getDeviceParam);
    }

}
