/*
 * Forwards each call to the HttpMethods singleton fetched with the given Context. Most methods
 * take an rx Subscriber, which receives the result. login(LoginParam, Context) uses a Cack
 * callback instead and passes the LoginResult to successLogin on the object getT() returns.
 * generateKey clears stored cookies before it requests a key, while generateKeyTwo does not clear
 * them.
 */
package com.Telnelio.EnUES.model.parameter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.LoginResult;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.presenter.BasePresenter;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;

import rx.Subscriber;

public class FingerprintPresnter extends BasePresenter<IHomeView.FingerprintPresnter> {


    /**
     * Cookies are cleared first so the key request goes out without values stored by an earlier
     * session.
     */
    public void generateKey(Context context, Subscriber subscriber) {

        EnAPPUtils.getInstance().clearCookie(context);
        HttpMethods.getInstance(context).generateKeyloading(subscriber);

    }

    public void generateKeyTwo(Context context, Subscriber subscriber) {
        HttpMethods.getInstance(context).generateKeyloadingTwo(subscriber);
    }

    public void getLoginType(Subscriber subscriber, Context context) {
        HttpMethods.getInstance(context).getLoginType(subscriber);

    }

    public void getSecond_login(Subscriber subscriber, Context context) {
        HttpMethods.getInstance(context).Second_login(subscriber);

    }


    public void login(Subscriber subscriber, LoginParam loginParam, Context context) {
        HttpMethods.getInstance(context).loginloading(subscriber, loginParam);
    }


    public void loginTwo(Subscriber subscriber, LoginTwoParam loginTwoParam, Context context) {
        HttpMethods.getInstance(context).loginloadingTwo(subscriber, loginTwoParam);
    }


    public void getCaptcha(Subscriber subscriber, Context context) {
        HttpMethods.getInstance(context).getCaptcha(subscriber);

    }


    /**
     * Unlike the Subscriber overload, the result goes to successLogin on the presenter's view
     * object rather than back to the caller.
     */
    public void login(LoginParam loginParam, Context context) {
        HttpMethods.getInstance(context).login(loginParam, new Cack<LoginResult>() {
            @Override
            public void cack(LoginResult data) {
                getT().successLogin(data);

            }
        });

    }

    public void rememberPass(Subscriber subscriber, FindByUsernameParamTwo findByUsernameParam, Context context) {
        HttpMethods.getInstance(context).rememberwangji(subscriber, findByUsernameParam);
    }


}
