/*
 * Issues requests through HttpMethods and forwards each result bean to a matching success method
 * on the attached setNotRead view. Five of the six methods wrap their call in an anonymous Cack
 * that calls getT() when the answer arrives. getpersonal instead passes a caller-supplied RxJava
 * Subscriber, so its result never reaches the view through this presenter. The view must stay
 * attached until every Cack-based request has answered, since detach() leaves getT() null.
 */
package com.Telnelio.EnUES.presenter;

import android.app.Activity;
import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.NoReadAllPageBean;
import com.Telnelio.EnUES.model.bean.NotReadBean;
import com.Telnelio.EnUES.model.bean.PersonalBean;
import com.Telnelio.EnUES.model.bean.UserIdmanagerBean;
import com.Telnelio.EnUES.model.bean.WeChatBean;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;

import rx.Subscriber;

public class CommunityFragmentPresenter extends BasePresenter<IHomeView.setNotRead> {

    public void getNoRead(Context context) {
        HttpMethods.getInstance(context).getNoRead(
                new Cack<NotReadBean>() {
                    @Override
                    public void cack(NotReadBean notReadBean) {
                        getT().successNotRead(notReadBean);
                    }
                });

    }

    /**
     * The url string is handed to HttpMethods.getPing as given; this presenter neither checks nor
     * changes it.
     */
    public void getPing(Context context, String url) {
        HttpMethods.getInstance(context).getPing(
                new Cack<WeChatBean>() {
                    @Override
                    public void cack(WeChatBean bean) {
                        getT().successPing(bean);
                    }
                }, url);
    }

    /**
     * Takes an Activity rather than a Context, and uses it only to obtain the HttpMethods
     * instance; the string parameter goes through unchanged to userId.
     */
    public void setUserIdManager(String userIdmanagerParam, Activity activity1) {

        HttpMethods.getInstance(activity1).userId(
                new Cack<UserIdmanagerBean>() {
                    @Override
                    public void cack(UserIdmanagerBean bean) {
                        getT().successUserId(bean);
                    }
                }, userIdmanagerParam);


    }public void getpersonal(Context context,Subscriber subscriber){
        // getpersonal and getpersonalPOST both call HttpMethods.Personal and pick the overload by
        // argument type: a Subscriber here, a Cack below.
        HttpMethods.getInstance(context).Personal(subscriber);
    }
    public void getpersonalPOST(Context context) {
        HttpMethods.getInstance(context).Personal(
                new Cack<PersonalBean>() {
                    @Override
                    public void cack(PersonalBean personalBean) {
                        getT().successPersonal(personalBean);
                    }});
    }


    /**
     * Makes the same getCount request with the same successReadAllPage callback as
     * InformationCenterPresenter.setNoReadAllPage, but delivers to a setNotRead view.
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



}
