/*
 * Sends its requests through HttpMethods and reports each result to the attached setAll view. Most
 * methods wrap the call in a Cack that calls a success method on getT() when the bean arrives.
 * getCount_number and the three-argument setPageSear instead pass a caller's RxJava Subscriber and
 * never reach the view. setPage and the Cack-based setPageSear both deliver a PageTwoBean to the
 * same successAllPage, so the callback alone does not tell the view which request answered. The
 * view must stay attached until every Cack-based request has answered.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.AllBean;
import com.Telnelio.EnUES.model.bean.DeleteUserBean;
import com.Telnelio.EnUES.model.bean.NoReadAllPageBean;
import com.Telnelio.EnUES.model.bean.PageTwoBean;
import com.Telnelio.EnUES.model.bean.ReadAllBean;
import com.Telnelio.EnUES.model.bean.ReadListBean;
import com.Telnelio.EnUES.model.parameter.AllParam;
import com.Telnelio.EnUES.model.parameter.DelwteUserParam;
import com.Telnelio.EnUES.model.parameter.PageParam;
import com.Telnelio.EnUES.model.parameter.PageSearParam;
import com.Telnelio.EnUES.model.parameter.ReadListParam;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;

import rx.Subscriber;

public class InformationCenterPresenter extends BasePresenter<IHomeView.setAll> {
    public void setallByUser(AllParam allParam, Context context) {
        HttpMethods.getInstance(context).getallByUser(
                new Cack<AllBean>() {
                    @Override
                    public void cack(AllBean bean) {
                        getT().successAll(bean);
                    }
                }, allParam);
    }

    /**
     * The PageParam goes to getPage and the PageTwoBean result goes to successAllPage, the same
     * callback setPageSear uses.
     */
    public void setPage(PageParam all, Context context) {
        HttpMethods.getInstance(context).getPage(
                new Cack<PageTwoBean>() {
                    @Override
                    public void cack(PageTwoBean allPageBean) {
                        getT().successAllPage(allPageBean);
                    }
                }, all);
    }

    /**
     * The delete result comes back as a DeleteUserBean through successDelete; this presenter sends
     * no follow-up request after it.
     */
    public void setDeleteByUser(DelwteUserParam delwteUser, Context context) {
        HttpMethods.getInstance(context).getdeleteByUser(
                new Cack<DeleteUserBean>() {
                    @Override
                    public void cack(DeleteUserBean bean) {
                        getT().successDelete(bean);
                    }
                }, delwteUser);
    }

    /**
     * The ReadListParam goes to getreadList, and the returned ReadListBean is passed to
     * successReadlist unchanged.
     */
    public void setReadlist(ReadListParam readListParam, Context context) {
        HttpMethods.getInstance(context).getreadList(
                new Cack<ReadListBean>() {
                    @Override
                    public void cack(ReadListBean readListBean) {
                        getT().successReadlist(readListBean);
                    }
                }, readListParam);
    }

    /**
     * Calls getCount with no param and reports to successReadAllPage;
     * CommunityFragmentPresenter.setNoReadAllPage makes the same call for its own view.
     */
    public void setNoReadAllPage(Context context) {
        HttpMethods.getInstance(context).getCount(
                new Cack<NoReadAllPageBean>() {
                    @Override
                    public void cack(NoReadAllPageBean noReadAllPageBean) {
                        getT().successReadAllPage(noReadAllPageBean);
                    }
                });
    }

    /**
     * getreadAll receives only the callback here, with no param object.
     */
    public void setReadAll(Context context) {
        HttpMethods.getInstance(context).getreadAll(
                new Cack<ReadAllBean>() {
                    @Override
                    public void cack(ReadAllBean readAllBean) {
                        getT().successReadAll(readAllBean);
                    }
                });
    }

    /**
     * Uses getCount_all and the same NoReadAllPageBean type as setNoReadAllPage, but reports
     * through successReadAllPage_all, so the view receives the two counts on separate callbacks.
     */
    public void getCount_all(Context context) {
        HttpMethods.getInstance(context).getCount_all(
                new Cack<NoReadAllPageBean>() {
                    @Override
                    public void cack(NoReadAllPageBean noReadAllPageBean) {
                        getT().successReadAllPage_all(noReadAllPageBean);
                    }
                });
    }

    /**
     * The argument order changes on the way through: the presenter takes context, id, subscriber,
     * while HttpMethods.getCount_number takes subscriber, id.
     */
    public void getCount_number(Context context, String id, Subscriber subscriber) {
        HttpMethods.getInstance(context).getCount_number(subscriber,id);
    }

    public void setPageSear(PageSearParam allPageParam, Context context) {
        HttpMethods.getInstance(context).getPageSear(
                new Cack<PageTwoBean>() {
                    @Override
                    public void cack(PageTwoBean allPageBean) {
                        getT().successAllPage(allPageBean);
                    }
                }, allPageParam);
    }

    /**
     * Makes the same getPageSear request as the overload above, with the subscriber in place of
     * the Cack; tempParam is forwarded after it.
     */
    public void setPageSear(Context context, Subscriber subscriber,  PageSearParam tempParam) {
        HttpMethods.getInstance(context).getPageSear(subscriber,tempParam);
    }

}
