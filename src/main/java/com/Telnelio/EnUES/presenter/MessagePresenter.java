/*
 * Presenter for paged message lists: each method wraps a Cack around one view success method and
 * sends the request through HttpMethods. setPage and setPage_Read make the same getPage call and
 * differ only in which view method receives the PageTwoBean. setPageSear uses getPageSear and
 * reports to successAllPage, like setPage.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.PageTwoBean;
import com.Telnelio.EnUES.model.parameter.PageParam;
import com.Telnelio.EnUES.model.parameter.PageSearParam;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;

public class MessagePresenter extends BasePresenter<IHomeView.setShowMessage> {

    public void setPage(PageParam param, Context context) {
        Cack<PageTwoBean> cack = new Cack<PageTwoBean>() {

            @Override
            public void cack(PageTwoBean bean) {
                getT().successAllPage(bean);
            }
        };
        HttpMethods.getInstance(context).getPage(cack, param);
    }

    /**
     * The reply goes to successAllPageRead, so the view can handle it apart from a setPage reply
     * even though the request call is the same.
     */
    public void setPage_Read(PageParam param, Context context) {
        Cack<PageTwoBean> cack = new Cack<PageTwoBean>() {

            @Override
            public void cack(PageTwoBean bean) {
                getT().successAllPageRead(bean);
            }
        };
        HttpMethods.getInstance(context).getPage(cack, param);
    }

    /**
     * Search results share successAllPage with setPage, so the view handles both kinds of reply
     * the same way.
     */
    public void setPageSear(PageSearParam param, Context context) {
        Cack<PageTwoBean> cack = new Cack<PageTwoBean>() {
            @Override
            public void cack(PageTwoBean bean) {
                getT().successAllPage(bean);
            }
        };
        HttpMethods.getInstance(context).getPageSear(cack, param);
    }


}
