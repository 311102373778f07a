/*
 * Asks HttpMethods for a key through a Cack callback, with the given Activity as context, and
 * passes the resulting GenerateKeyResult to successKey on the object getT() returns.
 */
package com.Telnelio.EnUES.model.parameter;

import android.app.Activity;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.GenerateKeyResult;
import com.Telnelio.EnUES.presenter.BasePresenter;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;

public class MainPresenter extends BasePresenter<IHomeView.setMaindata> {

    public void generateKey(Activity activity){
        HttpMethods.getInstance(activity).generateKey(new Cack<GenerateKeyResult>() {
            @Override
            public void cack(GenerateKeyResult data) {
                getT().successKey(data);
            }
        });
    }


}
