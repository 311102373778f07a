/*
 * Forwards version-field, unread-count, apply, collect, add-app, delete-app, root-group,
 * app-update and key requests to the HttpMethods instance for the given Context. setNoReadAllPage
 * alone routes its bean to successReadAllPage on getT(); every other method passes the caller's
 * Subscriber straight through. generateKeyTwo clears cookies through EnAPPUtils before requesting
 * a key, and that is the only fixed order of steps in the class.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.AddAppParam;
import com.Telnelio.EnUES.model.bean.DeleteAppParam;
import com.Telnelio.EnUES.model.bean.NoReadAllPageBean;
import com.Telnelio.EnUES.model.parameter.ClooectUpdateParam;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;

import rx.Subscriber;

public class Show_v3Presenter extends BasePresenter<IHomeView.setShowV3data> {

    /**
     * As in the home presenter, this Subscriber overload calls getVersionControlTwo rather than
     * getVersionControl.
     */
    public void getVersionControl(Context context, Subscriber subscriber, String eventCode, String apiVersion) {
        HttpMethods.getInstance(context).getVersionControlTwo(subscriber, eventCode, apiVersion);
    }

    public void setNoReadAllPage(Context context) {
        HttpMethods.getInstance(context).getCount(new Cack<NoReadAllPageBean>() {
            @Override
            public void cack(NoReadAllPageBean bean) {
                getT().successReadAllPage(bean);
            }
        });
    }



    //第二次请求令牌
    public void generateKeyTwo(Context mContext, Subscriber subscriber) {
        EnAPPUtils.getInstance().clearCookie(mContext);
        HttpMethods.getInstance(mContext).generateKeyloadingTwo(subscriber);
    }

    //获取应用管控数据
    public void getApply(Subscriber subscriber, Context context) {
        HttpMethods.getInstance(context).getApply(subscriber);
    }

    //获取收藏管控数据
    public void getCollect(Subscriber subscriber, Context context) {
        HttpMethods.getInstance(context).getCollect(subscriber);
    }


    //添加收藏应用
    public void AddApp(Subscriber subscriber, AddAppParam param, Context context) {
        // AddApp and DeletApp take separate bean types, AddAppParam and DeleteAppParam. Each is
        // forwarded unchanged after the Subscriber.
        HttpMethods.getInstance(context).AddApp(subscriber, param);
    }


    //删除收藏应用
    public void DeletApp(Subscriber subscriber, DeleteAppParam param, Context context) {
        HttpMethods.getInstance(context).DeletApp(subscriber, param);
    }


    public void getRootGroup(Subscriber subscriber, Context context) {
        HttpMethods.getInstance(context).getRootGroup(subscriber);
    }

    public void getAppUpdate(Subscriber subscriber, ClooectUpdateParam param, Context context) {
        // The ClooectUpdateParam is passed as built by the caller, with no checks here.
        HttpMethods.getInstance(context).getAppUpdate(subscriber, param);
    }


}
