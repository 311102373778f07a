/*
 * Sends one getExamine request through HttpMethods with the given ExamineParam and passes the
 * resulting ExamineBean to the attached view's successExamine. The Cack reads getT() only when the
 * answer comes back, so the view has to be attached at that point; after detach() getT() is null.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.ExamineBean;
import com.Telnelio.EnUES.model.parameter.ExamineParam;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;

public class ExaminePresenter extends BasePresenter<IHomeView.setShowExamine> {

    public void getExamine(Context context, ExamineParam param) {
        HttpMethods.getInstance(context).getExamine(
                new Cack<ExamineBean>() {
                    @Override
                    public void cack(ExamineBean bean) {
                        getT().successExamine(bean);
                    }
                }, param);
    }

}
