/*
 * Issues a person lookup and a name update through the HttpMethods instance for the given Context,
 * each with a Cack that hands the result bean to getT(). The PersonParam lookup ends in
 * successPerson and the UpdatePersonalParam update ends in successPersonTwo.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.PersonBean;
import com.Telnelio.EnUES.model.bean.UpdatePersonalBean;
import com.Telnelio.EnUES.model.bean.UpdatePersonalParam;
import com.Telnelio.EnUES.model.parameter.PersonParam;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;

public class UpdateNameActivityPresenter extends BasePresenter<IHomeView.setUpdateNameActivityPresenter> {




    //获取绑定信息
    public void setperson(PersonParam personParam, Context context){
        HttpMethods.getInstance(context).person(new Cack<PersonBean>() {
            @Override
            public void cack(PersonBean bean) {
                getT().successPerson(bean);
            }
        },personParam);
    }
    /**
     * Named setPersonName but calls getPersonName. The update result arrives at successPersonTwo,
     * not successPerson.
     */
    public void setPersonName(UpdatePersonalParam updatePersonalParam, Context context){
        HttpMethods.getInstance(context).getPersonName(new Cack<UpdatePersonalBean>() {
            @Override
            public void cack(UpdatePersonalBean bean) {
                getT().successPersonTwo(bean);
            }
        },updatePersonalParam);
    }
}
