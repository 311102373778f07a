/*
 * Forwards device, unit, history and login requests to HttpMethods, each with a caller-supplied
 * RxJava Subscriber that receives the result. It extends the raw BasePresenter with no view type
 * and never calls getT(), so attaching a view does not change what these methods do. Argument
 * order varies between methods, with the subscriber first in some and the context first in others.
 * It also differs from the order of the HttpMethods call each method wraps, so check each
 * signature when calling.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.parameter.FindByUsernameParamTwo;
import com.Telnelio.EnUES.model.parameter.GetDeviceParam;
import com.Telnelio.EnUES.model.parameter.UnDeviceParam;
import com.Telnelio.EnUES.model.parameter.UserDeviceBindMpVoParam;

import rx.Subscriber;

public class HdsbglPresenter extends BasePresenter {

    /**
     * The String argument is passed as-is to getdeviceListloading, ahead of the subscriber.
     */
    public void setDeviceId(Context context, String getdeviceListParam, Subscriber subscriber) {
        HttpMethods.getInstance(context).getdeviceListloading(getdeviceListParam, subscriber);
    }

    public void setDevice(Subscriber subscriber, GetDeviceParam getDeviceParam, Context context) {
        HttpMethods.getInstance(context).getDevice(subscriber, getDeviceParam);
    }

    public void setUnit(Subscriber subscriber, Context context) {
        HttpMethods.getInstance(context).getUnit(subscriber);
    }

    /**
     * Despite its name, this calls rememberTwo; the Forget_Password presenters reach the same call
     * through a Cack instead of a Subscriber.
     */
    public void remember(Subscriber subscriber, FindByUsernameParamTwo findByUsernameParam, Context context) {
        HttpMethods.getInstance(context).rememberTwo(subscriber, findByUsernameParam);
    }

    /**
     * The two unbind methods differ only in their param type, UserDeviceBindMpVoParam or
     * UnDeviceParam, and both put the param before the subscriber.
     */
    public void setUnbind_device(Context context, UserDeviceBindMpVoParam jpushParam, Subscriber subscriber) {
        HttpMethods.getInstance(context).setUnbind_device(jpushParam, subscriber);
    }

    public void setUnbind_deviceTwo(Context context, UnDeviceParam jpushParam, Subscriber subscriber) {
        HttpMethods.getInstance(context).setUnbind_deviceTwo(jpushParam, subscriber);
    }

    public void getHistory(Context context, Subscriber subscriber) {
        HttpMethods.getInstance(context).getHistory(subscriber);
    }

    public void getLoginType(Subscriber subscriber, Context context) {

        HttpMethods.getInstance(context).getLoginType(subscriber);


    }

    public void getSecond_login(Subscriber subscriber, Context context) {
        HttpMethods.getInstance(context).Second_login(subscriber);
    }


}
