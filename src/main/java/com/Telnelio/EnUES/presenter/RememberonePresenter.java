/*
 * Password-recovery lookups: each method issues one request and forwards the reply bean to a
 * success method on getT(). Lookups by username and by email use different parameter and bean
 * types and report to separate view methods, successRemember and successRememberTwo. getConfig
 * alone goes through HttpMethods1.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.HttpMethods1;
import com.Telnelio.EnUES.model.bean.GetConfigBean;
import com.Telnelio.EnUES.model.bean.RememberBean;
import com.Telnelio.EnUES.model.bean.RememberBeanTwo;
import com.Telnelio.EnUES.model.parameter.FindByUsernameParam;
import com.Telnelio.EnUES.model.parameter.FindByUsernameParamTwo;
import com.Telnelio.EnUES.model.parameter.GetConfigParam;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;

public class RememberonePresenter extends BasePresenter<IHomeView.setRememberone> {
    //找回密码获取用户信息（用户名）
    public void remember(FindByUsernameParam param, Context context) {
        HttpMethods.getInstance(context).remember(
                new Cack<RememberBean>() {
                    @Override
                    public void cack(RememberBean rememberBean) {
                        getT().successRemember(rememberBean);
                    }
                }, param);
    }

    //找回密码获取用户信息（邮箱）
    public void rememberTwo(FindByUsernameParamTwo param, Context context) {
        HttpMethods.getInstance(context).rememberTwo(
                new Cack<RememberBeanTwo>() {
                    @Override
                    public void cack(RememberBeanTwo rememberBean) {
                        getT().successRememberTwo(rememberBean);
                    }
                }, param);
    }

    //获取验证配置
    public void getConfig(Context context, GetConfigParam configParam) {
        // The GetConfigParam passed in is the request body. The callback's own parameter, also
        // named param, is the GetConfigBean reply and goes to successConfig.
        HttpMethods1.getInstance(context).getConfig(
                new Cack<GetConfigBean>() {
                    @Override
                    public void cack(GetConfigBean param) {
                        getT().successConfig(param);
                    }
                }, configParam);

    }
}
