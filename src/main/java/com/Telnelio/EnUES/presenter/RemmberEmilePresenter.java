/*
 * Email password recovery: each method issues one HttpMethods request and forwards the parsed
 * reply to its own success method on getT(). The class keeps no state, so any order the recovery
 * steps need is left to the caller and the server.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;

import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.RememberBean;
import com.Telnelio.EnUES.model.bean.ResetpasswordBean;
import com.Telnelio.EnUES.model.bean.SenMessage;
import com.Telnelio.EnUES.model.bean.SenMessageParamTwo;
import com.Telnelio.EnUES.model.bean.SenMessageTwo;
import com.Telnelio.EnUES.model.parameter.CheckEmailParam;
import com.Telnelio.EnUES.model.parameter.FindByUsernameParam;
import com.Telnelio.EnUES.model.parameter.ResetpasswordParam;
import com.Telnelio.EnUES.model.parameter.SenMessageParam;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;

/**
 * 找回密码邮件处理
 */

public class RemmberEmilePresenter extends BasePresenter<IHomeView.setRememberEmmber> {

    //找回密码获取用户信息（用户名）
    public void remember(FindByUsernameParam param, Context context) {
        // Same username lookup as RememberonePresenter.remember, reporting to this view's
        // successRemember.
        HttpMethods.getInstance(context).remember(
                new Cack<RememberBean>() {
                    @Override
                    public void cack(RememberBean rememberBean) {
                        getT().successRemember(rememberBean);
                    }
                }, param);
    }

    //找回密码发送邮件验证码
    public void sendToEmailMessage(SenMessageParam param, Context context) {
        // sendToEmailMessage and sendToEmailMessageTwo call different endpoints with different
        // parameter and reply types. SenMessageParamTwo is imported from the bean package, not the
        // parameter package.
        HttpMethods.getInstance(context).sendToEmailMessage(
                new Cack<SenMessage>() {
                    @Override
                    public void cack(SenMessage remmberInterface) {
                        getT().successsedMessage(remmberInterface);
                    }
                }, param);
    }

    //找回密码发送邮件验证码
    public void sendToEmailMessageTwo(SenMessageParamTwo param, Context context) {
        HttpMethods.getInstance(context).sendToEmailMessageTwo(
                new Cack<SenMessageTwo>() {
                    @Override
                    public void cack(SenMessageTwo remmberInterface) {
                        getT().successsedMessageTwo(remmberInterface);
                    }
                }, param);
    }

    //找回密码 通过邮箱或手机修改密码
    public void resetpassword(ResetpasswordParam param, Context context) {
        // One ResetpasswordParam covers both recovery routes; the ResetpasswordBean goes to
        // successResetpassword.
        HttpMethods.getInstance(context).resetpassword(
                new Cack<ResetpasswordBean>() {
                    @Override
                    public void cack(ResetpasswordBean resetpasswordBean) {
                        getT().successResetpassword(resetpasswordBean);
                    }
                }, param);
    }

    //第二次验证邮箱验证码验证
    public void getCheckEmailCode(CheckEmailParam param, Context context) {
        // The reply reuses the SenMessage type of sendToEmailMessage but goes to a separate view
        // method, successsedCheckEmile.
        HttpMethods.getInstance(context).getCheckEmailCode(
                new Cack<SenMessage>() {
                    @Override
                    public void cack(SenMessage result) {
                        getT().successsedCheckEmile(result);
                    }
                }, param);
    }

}
