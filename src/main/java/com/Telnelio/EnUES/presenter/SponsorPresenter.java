/*
 * Issues four distinct HttpMethods requests (sponsor, WDisponse, pending and Bohui) for the given
 * Context and hands each result bean to a matching success method on getT(). Every method uses a
 * Cack callback with the parameter object placed after it, and none keeps state. getTongGuo reuses
 * the Bohui request with a different view method, so the view can tell the two apart only by which
 * success method fires.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.BohuiBean;
import com.Telnelio.EnUES.model.bean.PendingBean;
import com.Telnelio.EnUES.model.bean.SponsorBean;
import com.Telnelio.EnUES.model.bean.WDisposeBean;
import com.Telnelio.EnUES.model.parameter.BohuiParam;
import com.Telnelio.EnUES.model.parameter.PendingParam;
import com.Telnelio.EnUES.model.parameter.SponsorParam;
import com.Telnelio.EnUES.model.parameter.WDisponseParam;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;

public class SponsorPresenter extends BasePresenter<IHomeView.setShowSponsor> {


    public void getSponsor(Context context, SponsorParam sponsorParam) {
        HttpMethods.getInstance(context).getSponsor(new Cack<SponsorBean>() {
            @Override
            public void cack(SponsorBean bean) {
                getT().successSponsor(bean);
            }
        },sponsorParam);
    }
    public void getWDispone(Context context, WDisponseParam wDisponseParam) {
        // The presenter method is getWDispone, but the HttpMethods call is getWDisponse.
        HttpMethods.getInstance(context).getWDisponse(new Cack<WDisposeBean>() {
            @Override
            public void cack(WDisposeBean bean) {
                getT().successWDispone(bean);
            }
        },wDisponseParam);
    }
    public void getPending(Context context, PendingParam pendingParam) {
        HttpMethods.getInstance(context).getPending(new Cack<PendingBean>() {
            @Override
            public void cack(PendingBean bean) {
                getT().successPending(bean);
            }
        },pendingParam);
    }
    public void getBohui(Context context, BohuiParam bohuiParam) {
        HttpMethods.getInstance(context).getBohui(new Cack<BohuiBean>() {
            @Override
            public void cack(BohuiBean bean) {
                getT().successBohui(bean);
            }
        },bohuiParam);
    }

    /**
     * Sends the same request as getBohui, with the same BohuiParam type and the same
     * HttpMethods.getBohui. Only the result routing differs: it goes to successTongGuo. Any
     * request-side difference between the two actions must therefore come from the BohuiParam the
     * caller builds.
     */
    public void getTongGuo(Context context, BohuiParam tongguoParam) {
        HttpMethods.getInstance(context).getBohui(new Cack<BohuiBean>() {
            @Override
            public void cack(BohuiBean bean) {
                getT().successTongGuo(bean);
            }
        },tongguoParam);
    }



}
