/*
 * Forwards two requests to HttpMethods and routes each parsed bean back to the attached view:
 * getExamineApp goes to successExamineApp and getDetail goes to successDetail. Each call builds an
 * anonymous Cack whose cack method reads getT() only when the result arrives. For that reason,
 * attach() must have run and detach() must not have run yet, or getT() is null at that point.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.DetailBean;
import com.Telnelio.EnUES.model.bean.ExamineAPPBean;
import com.Telnelio.EnUES.model.parameter.DetailParam;
import com.Telnelio.EnUES.model.parameter.ExamineAppParam;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;

public class AppDetailPresenter extends BasePresenter<IHomeView.setShowAppDetail> {
    public void getExamineApp(Context context, ExamineAppParam examineAppParam) {
        // The callback is passed first and the param object second, which is the argument order
        // both HttpMethods calls here take.
        HttpMethods.getInstance(context).getExamineApp(
                new Cack<ExamineAPPBean>() {
                    @Override
                    public void cack(ExamineAPPBean bean) {
                        getT().successExamineApp(bean);
                    }
                }, examineAppParam);
    }


    public void getDetail(Context context, DetailParam detailParam) {
        HttpMethods.getInstance(context).getDetail(
                new Cack<DetailBean>() {
                    @Override
                    public void cack(DetailBean bean) {
                        getT().successDetail(bean);
                    }
                }, detailParam);
    }

}
