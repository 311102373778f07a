/*
 * Fetches version fields, collect data and the root group through the HttpMethods instance for the
 * given Context. getCollect and getRootGroup each have two overloads. One passes the caller's
 * Subscriber through; the other supplies a Cack that forwards the bean to successCollect or
 * successGroup on getT().
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.ApplyBean;
import com.Telnelio.EnUES.model.bean.CollectBean;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;

import rx.Subscriber;

public class Show_home_v3presenter extends BasePresenter<IHomeView.setHome_v3> {

    /**
     * Named getVersionControl but calls the Subscriber form of getVersionControlTwo.
     */
    public void getVersionControl(Context context, Subscriber subscriber, String eventCode, String apiVersion) {
        HttpMethods.getInstance(context).getVersionControlTwo(subscriber, eventCode, apiVersion);
    }

    public void getCollect(Subscriber subscriber, Context context) {
        HttpMethods.getInstance(context).getCollect(subscriber);
    }

    public void getRootGroup(Subscriber subscriber, Context context) {
        HttpMethods.getInstance(context).getRootGroup(subscriber);
    }

    public void getCollect(Context context) {
        HttpMethods.getInstance(context).getCollect(new Cack<CollectBean>() {
            @Override
            public void cack(CollectBean bean) {
                getT().successCollect(bean);
            }
        });
    }

    public void getRootGroup(Context context) {
        HttpMethods.getInstance(context).getRootGroup(new Cack<ApplyBean>() {
            @Override
            public void cack(ApplyBean bean) {
                getT().successGroup(bean);
            }
        });
    }


}
