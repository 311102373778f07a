/*
 * Two pass-through calls that hand a caller-owned rx Subscriber to HttpMethods, so results go to
 * that Subscriber and not to the getServiceMode view.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.view.interfac.IHomeView;

import rx.Subscriber;

public class WebViewPresenter extends BasePresenter<IHomeView.getServiceMode> {
    public void getLoginType(Subscriber subscriber, Context context) {
        HttpMethods.getInstance(context).getLoginType(subscriber);
    }

    public void getSecond_login(Subscriber subscriber, Context context) {
        HttpMethods.getInstance(context).Second_login(subscriber);
    }
}
