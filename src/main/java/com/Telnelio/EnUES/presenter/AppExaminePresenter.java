/*
 * Offers two ways to run the getAppExamine request through HttpMethods. One wraps it in a Cack
 * that hands the AppExamineBean to the attached view's successAppExamine. The other passes a
 * caller-supplied RxJava Subscriber straight through.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.AppExamineBean;
import com.Telnelio.EnUES.model.parameter.AppExamineParam;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;

import rx.Subscriber;

public class AppExaminePresenter extends BasePresenter<IHomeView.setShowAppExamine> {
    public void getAppExamine(Context context, AppExamineParam param) {
        HttpMethods.getInstance(context).getAppExamine(new Cack<AppExamineBean>() {
            @Override
            public void cack(AppExamineBean bean) {

                getT().successAppExamine(bean);
            }


        }, param);
    }

    /**
     * This overload bypasses the view: the Subscriber receives whatever HttpMethods emits, so no
     * view needs to be attached for it.
     */
    public void getAppExamine(Context context, AppExamineParam param, Subscriber subscriber) {
        HttpMethods.getInstance(context).getAppExamine(param, subscriber);
    }

}
