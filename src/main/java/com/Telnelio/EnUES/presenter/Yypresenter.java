/*
 * Thin presenter forwarding app-list, favourite, sorting, batch add and delete, visit, version and
 * session requests to HttpMethods. Most methods take an rx Subscriber from the caller and pass it
 * through, so the caller handles the result and the setyY view is not involved; only getNewSession
 * and getExamine build a Cack and deliver their bean to the view through getT(). Parameter order
 * is not uniform: the Context comes first in some methods and last in others, and the names
 * loading, loadings and loadingss hold a Subscriber, a String or parameter object, or a Context,
 * depending on the method.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.AddAppParam;
import com.Telnelio.EnUES.model.bean.DeleteAppParam;
import com.Telnelio.EnUES.model.bean.ExamineBean;
import com.Telnelio.EnUES.model.bean.NewSsessionBean;
import com.Telnelio.EnUES.model.bean.SortAppParam;
import com.Telnelio.EnUES.model.parameter.AddBatchByUserIdBeanParam;
import com.Telnelio.EnUES.model.parameter.DeleteBatchByUserIdParam;
import com.Telnelio.EnUES.model.parameter.ExamineParam;
import com.Telnelio.EnUES.model.parameter.NewSessionParam;
import com.Telnelio.EnUES.model.parameter.SortParam;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;

import rx.Subscriber;

public class Yypresenter extends BasePresenter<IHomeView.setyY> {
    /**
     * Here loading is the Subscriber, loadings is the String argument and loadingss is the
     * Context.
     */
    public void getYyloading(Subscriber loading, String loadings, Context loadingss) {
        HttpMethods.getInstance(loadingss).getYyloading(loading, loadings);
    }

    public void getFavoriteloading(Subscriber loading, String loadings, Context loadingss) {
        HttpMethods.getInstance(loadingss).getFavoriteloading(loading, loadings);
    }

    /**
     * The Context comes first here, and action and actionsss are forwarded after the Subscriber in
     * the same order.
     */
    public void getVersionControlTwo(Context loadings, Subscriber loading, String action, String actionsss) {
        HttpMethods.getInstance(loadings).getVersionControlTwo(loading, action, actionsss);
    }

    public void getSortloading(Subscriber loading, SortParam sortParam, Context loadings) {
        HttpMethods.getInstance(loadings).getSortloading(loading, sortParam);
    }

    public void deleteBatchByUserIdloading(Subscriber loading, DeleteBatchByUserIdParam loadings, Context loadingss) {
        HttpMethods.getInstance(loadingss).deleteBatchByUserId(loading, loadings);
    }

    public void addBatchByUserIdloading(Subscriber loading, AddBatchByUserIdBeanParam loadings, Context loadingss) {
        HttpMethods.getInstance(loadingss).addBatchByUserIdloading(loading, loadings);
    }

    /**
     * Calls the client's Personal method, and the Subscriber receives the result.
     */
    public void getpersonal(Context loadings, Subscriber loading) {
        HttpMethods.getInstance(loadings).Personal(loading);
    }

    /**
     * Takes no Subscriber: the NewSsessionBean reaches the view through successNewSession once the
     * client invokes cack.
     */
    public void getNewSession(Context loadings, NewSessionParam newSessionParam) {
        HttpMethods.getInstance(loadings).getNewSession(new Cack<NewSsessionBean>() {
            @Override
            public void cack(NewSsessionBean newSsessionBean) {
                getT().successNewSession(newSsessionBean);
            }
        }, newSessionParam);
    }

    public void getApply(Subscriber loading, Context loadings) {
        HttpMethods.getInstance(loadings).getApply(loading);
    }

    public void getCollect(Subscriber loading, Context loadings) {
        HttpMethods.getInstance(loadings).getCollect(loading);
    }

    /**
     * AddApp, DeletApp and sortApp share one shape: a Subscriber, a parameter object from the bean
     * package and a trailing Context.
     */
    public void AddApp(Subscriber loading, AddAppParam addAppParam, Context loadings) {
        HttpMethods.getInstance(loadings).AddApp(loading, addAppParam);

    }

    public void DeletApp(Subscriber loading, DeleteAppParam addAppParam, Context loadings) {
        HttpMethods.getInstance(loadings).DeletApp(loading, addAppParam);

    }

    public void sortApp(Subscriber loading, SortAppParam addAppParam, Context loadings) {
        HttpMethods.getInstance(loadings).sortApp(loading, addAppParam);

    }

    public void getVisit(Subscriber loading, Context loadings) {
        HttpMethods.getInstance(loadings).Visit(loading);

    }

    /**
     * The Context sits between the Subscriber and the parameter here, unlike
     * deleteBatchByUserIdloading, which takes the same DeleteBatchByUserIdParam type with the
     * Context last.
     */
    public void getDeleteVisit(Subscriber loading, Context loadings, DeleteBatchByUserIdParam deleteBatchByUserIdParam) {
        HttpMethods.getInstance(loadings).DeleteVisit(loading, deleteBatchByUserIdParam);

    }

    /**
     * Like getNewSession, reports through the view, here via successExamine.
     */
    public void getExamine(Context loadings, ExamineParam examineParam) {
        HttpMethods.getInstance(loadings).getExamine(new Cack<ExamineBean>() {
            @Override
            public void cack(ExamineBean newSsessionBean) {
                getT().successExamine(newSsessionBean);
            }
        }, examineParam);
    }

    public void getRootGroup(Subscriber loading, Context loadings) {
        HttpMethods.getInstance(loadings).getRootGroup(loading);

    }
}
