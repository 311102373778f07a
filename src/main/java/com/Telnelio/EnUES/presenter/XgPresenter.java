/*
 * Follows the same request path as UpdatePasswordPresenter's password change, but results go to a
 * setXGPassword view; each Cack forwards its bean to that view when the client calls back.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.ShouDengUpdateBean;
import com.Telnelio.EnUES.model.bean.ShouDengUpdateParam;
import com.Telnelio.EnUES.model.bean.UpdatePassswordBean;
import com.Telnelio.EnUES.model.parameter.UpdatePassswordParam;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;

public class XgPresenter extends BasePresenter<IHomeView.setXGPassword> {
    public void setupdataPassword(UpdatePassswordParam updatePasswordParam, Context context) {
        HttpMethods.getInstance(context).updatePassword(new Cack<UpdatePassswordBean>() {
            @Override
            public void cack(UpdatePassswordBean updatePassswordBean) {
                getT().successUpdatePassword(updatePassswordBean);
            }
        }, updatePasswordParam);
    }


    /**
     * Takes a ShouDengUpdateParam, calls getUpdatePassTwo and reports the ShouDengUpdateBean
     * through successUpdatePassss; it shares parameter names with setupdataPassword, but its types
     * differ.
     */
    public void setupdataPassTwo(ShouDengUpdateParam updatePasswordParam, Context context) {
        HttpMethods.getInstance(context).getUpdatePassTwo(new Cack<ShouDengUpdateBean>() {
            @Override
            public void cack(ShouDengUpdateBean updatePassswordBean) {
                getT().successUpdatePassss(updatePassswordBean);
            }
        }, updatePasswordParam);
    }
}
