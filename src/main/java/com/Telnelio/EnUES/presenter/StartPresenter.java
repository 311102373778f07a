/*
 * Requests version fields for an event code and API version through the HttpMethods instance for
 * the given Context, and a Cack hands the VersionControlBean to successVersionControlBean on
 * getT(), evaluated when the callback runs.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.VersionControlBean;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;

public class StartPresenter extends BasePresenter<IHomeView.setStartData> {

    //获取版本自定义字段
    public void getVersionControl(Context context, String eventCode, String apiVersion) {
        HttpMethods.getInstance(context).getVersionControl(new Cack<VersionControlBean>() {
            @Override
            public void cack(VersionControlBean bean) {
                getT().successVersionControlBean(bean);
            }
        }, eventCode, apiVersion);
    }

}
