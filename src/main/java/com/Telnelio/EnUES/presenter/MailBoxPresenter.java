/*
 * Sends a mail-binding request through HttpMethods.getbindEmail and hands the MailboxBean reply to
 * the view's successEmail_Code through a Cack callback.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.MailboxBean;
import com.Telnelio.EnUES.model.parameter.MailBoxParam;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;

/**
 * 邮箱
 *
 */
public class MailBoxPresenter extends BasePresenter<IHomeView.setbindEmail> {

    /**
     * Returns nothing; the outcome arrives only through the view callback.
     */
    public void setEmail_Code(MailBoxParam param, Context context) {
        Cack<MailboxBean> cack = new Cack<MailboxBean>() {
            @Override
            public void cack(MailboxBean bean) {
                getT().successEmail_Code(bean);
            }
        };
        HttpMethods.getInstance(context).getbindEmail(cack, param);
    }

}
