/*
 * Sends password-change requests through the HttpMethods instance obtained from the given Context
 * and hands each parsed response to the attached setUpdatePassword view. Each method wraps the
 * view call in a Cack, so the view is reached only when the client invokes cack with a result.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.UpdatePassswordBean;
import com.Telnelio.EnUES.model.bean.UpdatePasswordBean;
import com.Telnelio.EnUES.model.bean.UpdatePasswordParam;
import com.Telnelio.EnUES.model.parameter.UpdatePassswordParam;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;

public class UpdatePasswordPresenter extends BasePresenter<IHomeView.setUpdatePassword> {
    public void setupdataPassword(UpdatePassswordParam updatePasswordParam, Context context) {
        HttpMethods.getInstance(context).updatePassword(new Cack<UpdatePassswordBean>() {
            @Override
            public void cack(UpdatePassswordBean updatePassswordBean) {
                getT().successUpdatePassword(updatePassswordBean);
            }
        }, updatePasswordParam);
    }


    /**
     * Differs from setupdataPassword only in its types: it takes the UpdatePasswordParam from the
     * bean package, calls getUpdatePass and reports to successUpdatePass rather than
     * successUpdatePassword.
     */
    public void setupdataPass(UpdatePasswordParam updatePasswordParam, Context context) {
        HttpMethods.getInstance(context).getUpdatePass(new Cack<UpdatePasswordBean>() {
            @Override
            public void cack(UpdatePasswordBean updatePasswordBean) {
                getT().successUpdatePass(updatePasswordBean);
            }
        }, updatePasswordParam);
    }
}
