/*
 * Sends two requests through HttpMethods and reports the results to the attached view.
 * getsendMessage with a PhoneCodeParam yields a PhoneBean for successSendMessage.
 * getsendPhoneMessageloading with a SendPhoneMessageParam yields a SendPhoneMessageBean for
 * successSendPhoneMessage. Both callbacks read getT() when the response arrives, so the view must
 * still be attached then.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.PhoneBean;
import com.Telnelio.EnUES.model.bean.SendPhoneMessageBean;
import com.Telnelio.EnUES.model.parameter.PhoneCodeParam;
import com.Telnelio.EnUES.model.parameter.SendPhoneMessageParam;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;

public class LoginPhineBing_InputPhoneActivityPresenter extends BasePresenter<IHomeView.LoginPhineBing_InputPhoneActivityPresenter> {

    public void setSendMessage(PhoneCodeParam phoneParam, Context context) {
        HttpMethods.getInstance(context).getsendMessage(
                new Cack<PhoneBean>() {
                    @Override
                    public void cack(PhoneBean phoneBean) {
                        getT().successSendMessage(phoneBean);
                    }
                }, phoneParam);
    }

    /**
     * The param comes before the context here, and HttpMethods receives the Cack first and the
     * param second.
     */
    public void getsendPhoneloading(SendPhoneMessageParam parse, Context context) {

        HttpMethods.getInstance(context).getsendPhoneMessageloading(
                new Cack<SendPhoneMessageBean>() {
                    @Override
                    public void cack(SendPhoneMessageBean phoneBean) {
                        getT().successSendPhoneMessage(phoneBean);
                    }
                }, parse);
    }

}
