/*
 * Runs requests through HttpMethods and hands each result to the attached setShowDetail view as a
 * DetailBean, a BohuiBean or a ChexiaoBean. getTongGuo and getBohui send the same getBohui request
 * with the same BohuiParam type and differ only in which view callback receives the bean. Any
 * difference between those two actions therefore has to be carried in the BohuiParam the caller
 * builds. Every callback reads getT() when the response arrives, so the view must be attached by
 * then.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.BohuiBean;
import com.Telnelio.EnUES.model.bean.ChexiaoBean;
import com.Telnelio.EnUES.model.bean.DetailBean;
import com.Telnelio.EnUES.model.parameter.BohuiParam;
import com.Telnelio.EnUES.model.parameter.ChexiaoParam;
import com.Telnelio.EnUES.model.parameter.DetailParam;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;

public class DetailPresenter extends BasePresenter<IHomeView.setShowDetail> {
    /**
     * This is the same getDetail request and DetailBean as AppDetailPresenter.getDetail, delivered
     * to a setShowDetail view instead.
     */
    public void getDetail(Context context, DetailParam detailParam) {
        HttpMethods.getInstance(context).getDetail(
                new Cack<DetailBean>() {
                   @Override
                    public void cack(DetailBean bean) {
                        getT().successDetail(bean);
                    }
                }, detailParam);
    }

    /**
     * Calls HttpMethods.getBohui, exactly as getBohui below does; the caller sees the result
     * through successTongGuo rather than successBohui.
     */
    public void getTongGuo(Context context, BohuiParam bohuiParam) {
        HttpMethods.getInstance(context).getBohui(
                new Cack<BohuiBean>() {
                    @Override
                    public void cack(BohuiBean bean) {
                        getT().successTongGuo(bean);
                    }
                }, bohuiParam);
    }

    public void getBohui(Context context, BohuiParam bohuiParam) {
        HttpMethods.getInstance(context).getBohui(
                new Cack<BohuiBean>() {
                    @Override
                    public void cack(BohuiBean bean) {
                        getT().successBohui(bean);
                    }
                }, bohuiParam);
    }

    /**
     * The ChexiaoParam is passed unchanged, and the ChexiaoBean comes back through successChexiao.
     */
    public void getChexiao(Context context, ChexiaoParam chexiaoParam) {
        HttpMethods.getInstance(context).getChexiao(
                new Cack<ChexiaoBean>() {
                    @Override
                    public void cack(ChexiaoBean bean) {
                        getT().successChexiao(bean);
                    }
                }, chexiaoParam);
    }
}
