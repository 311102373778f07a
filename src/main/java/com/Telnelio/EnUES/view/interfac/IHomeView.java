/*
 * Holds the callback contracts that screens implement to receive typed results. Each nested
 * interface groups void methods that take one bean or, for the DingDing pair, plain strings. All
 * but LoginView extend IBaseView directly; LoginView instead inherits the whole setLogindata set.
 * None of the methods has a default body, so an implementer must supply every method in the
 * contract. Many contracts reuse one method name with one parameter type, so a class implementing
 * two of them can satisfy both with a single method.
 */
package com.Telnelio.EnUES.view.interfac;

import com.Telnelio.EnUES.model.bean.AllBean;
import com.Telnelio.EnUES.model.bean.AppExamineBean;
import com.Telnelio.EnUES.model.bean.ApplyBean;
import com.Telnelio.EnUES.model.bean.AuthBean;
import com.Telnelio.EnUES.model.bean.AuthloginBean;
import com.Telnelio.EnUES.model.bean.BindBean;
import com.Telnelio.EnUES.model.bean.BindLoginBean;
import com.Telnelio.EnUES.model.bean.BindLoginSecondBean;
import com.Telnelio.EnUES.model.bean.BindMobileBean;
import com.Telnelio.EnUES.model.bean.BohuiBean;
import com.Telnelio.EnUES.model.bean.ChexiaoBean;
import com.Telnelio.EnUES.model.bean.CollectBean;
import com.Telnelio.EnUES.model.bean.DeleteUserBean;
import com.Telnelio.EnUES.model.bean.DetailBean;
import com.Telnelio.EnUES.model.bean.DeviceBean;
import com.Telnelio.EnUES.model.bean.DingDingResult;
import com.Telnelio.EnUES.model.bean.ExamineAPPBean;
import com.Telnelio.EnUES.model.bean.ExamineBean;
import com.Telnelio.EnUES.model.bean.FirmWeChatBean;
import com.Telnelio.EnUES.model.bean.Fresh_tokenBean;
import com.Telnelio.EnUES.model.bean.GenerateKeyResult;
import com.Telnelio.EnUES.model.bean.GetConfigBean;
import com.Telnelio.EnUES.model.bean.GetDeviceBean;
import com.Telnelio.EnUES.model.bean.InfoBean;
import com.Telnelio.EnUES.model.bean.JpushBean;
import com.Telnelio.EnUES.model.bean.LoginResult;
import com.Telnelio.EnUES.model.bean.MailboxBean;
import com.Telnelio.EnUES.model.bean.NewSsessionBean;
import com.Telnelio.EnUES.model.bean.NoReadAllPageBean;
import com.Telnelio.EnUES.model.bean.NotReadBean;
import com.Telnelio.EnUES.model.bean.PageTwoBean;
import com.Telnelio.EnUES.model.bean.PendingBean;
import com.Telnelio.EnUES.model.bean.PersonBean;
import com.Telnelio.EnUES.model.bean.PersonalBean;
import com.Telnelio.EnUES.model.bean.PhoneBean;
import com.Telnelio.EnUES.model.bean.PhoneBeanTwo;
import com.Telnelio.EnUES.model.bean.PrintUserLogBean;
import com.Telnelio.EnUES.model.bean.ReadAllBean;
import com.Telnelio.EnUES.model.bean.ReadListBean;
import com.Telnelio.EnUES.model.bean.RememberBean;
import com.Telnelio.EnUES.model.bean.RememberBeanTwo;
import com.Telnelio.EnUES.model.bean.RememberPassBean;
import com.Telnelio.EnUES.model.bean.ResetpasswordBean;
import com.Telnelio.EnUES.model.bean.ScanVerifyBean;
import com.Telnelio.EnUES.model.bean.SenMessage;
import com.Telnelio.EnUES.model.bean.SenMessageTwo;
import com.Telnelio.EnUES.model.bean.SendEmailBean;
import com.Telnelio.EnUES.model.bean.SendPhoneBean;
import com.Telnelio.EnUES.model.bean.SendPhoneMessageBean;
import com.Telnelio.EnUES.model.bean.SendToMobileMessageBean;
import com.Telnelio.EnUES.model.bean.ServiceModeBean;
import com.Telnelio.EnUES.model.bean.ShouDengUpdateBean;
import com.Telnelio.EnUES.model.bean.SmsLoginBean;
import com.Telnelio.EnUES.model.bean.SponsorBean;
import com.Telnelio.EnUES.model.bean.UnPhoneBean;
import com.Telnelio.EnUES.model.bean.UpdateHeadBean;
import com.Telnelio.EnUES.model.bean.UpdatePassswordBean;
import com.Telnelio.EnUES.model.bean.UpdatePasswordBean;
import com.Telnelio.EnUES.model.bean.UpdatePersonalBean;
import com.Telnelio.EnUES.model.bean.UserIdmanagerBean;
import com.Telnelio.EnUES.model.bean.VerifyBean;
import com.Telnelio.EnUES.model.bean.VersionControlBean;
import com.Telnelio.EnUES.model.bean.VersionControlBeanTwo;
import com.Telnelio.EnUES.model.bean.VirtualipBean;
import com.Telnelio.EnUES.model.bean.WDisposeBean;
import com.Telnelio.EnUES.model.bean.WeChatBean;
import com.Telnelio.EnUES.model.bean.WeChatbindingBean;
import com.Telnelio.EnUES.model.bean.WxCodeBean;
import com.Telnelio.EnUES.model.bean.XyBean;

/**
 * Declares no methods of its own. Its members are implicitly public static nested interfaces,
 * named as IHomeView.setLogindata and so on. IBaseView resolves from this same package, since
 * nothing imports it.
 */
public interface IHomeView {
    /**
     * successConfigTwo takes SendPhoneMessageBean, not GetConfigBean, so the two config callbacks
     * carry unrelated payloads despite the shared name prefix.
     */
    interface SMSloginPresenter extends IBaseView{
        void successLoginSmsLogin(LoginResult result);
        void successKey(GenerateKeyResult data);
        void successConfigTwo(SendPhoneMessageBean data);
        void successRememberTwo(RememberBeanTwo data);
        void successuserWeChatLogin(WeChatBean data);
        void successSmsPhone(SmsLoginBean data);
        void successConfig(GetConfigBean data);
    }
    /**
     * Adds no methods, so implementing it requires only what IBaseView itself declares.
     */
    interface getServiceMode extends IBaseView{

    }
    //消息中心
    interface setShowMessage extends IBaseView{
        void successReadAllPage(NoReadAllPageBean data);
        /**
         * successAllPageRead and successAllPage both take PageTwoBean, so the implementer can tell
         * the two results apart only by which method is invoked.
         */
        void successAllPageRead(PageTwoBean data);
        void successAllPage(PageTwoBean data);
    }
    //待办
    interface setShowSponsor extends IBaseView{
        void successSponsor(SponsorBean data);
        /**
         * successBohui and successTongGuo share BohuiBean as their payload. The same pair with the
         * same signatures appears in setShowDetail, so a class implementing both contracts needs
         * just one body for each name.
         */
        void successBohui(BohuiBean data);
        void successTongGuo(BohuiBean data);
        void successWDispone(WDisposeBean data);
        void successPending(PendingBean data);
    }
    //审批流程
    interface setShowExamine extends IBaseView{
        void successExamine(ExamineBean data);
    }
    //保险审批
    interface setShowAppExamine extends IBaseView{
        void successAppExamine(AppExamineBean data);
    }
    //保险审批详情
    interface setShowAppDetail extends IBaseView{
        /**
         * successDetail has the same signature as in setShowDetail, so one class implementing both
         * interfaces serves both with one method.
         */
        void successDetail(DetailBean data);
        void successExamineApp(ExamineAPPBean data);
    }
    //审批详情
    interface setShowDetail extends IBaseView{
        void successDetail(DetailBean data);
        void successBohui(BohuiBean data);
        void successTongGuo(BohuiBean data);
        void successChexiao(ChexiaoBean data);
    }
    //登录界面
    interface LoginView extends setLogindata{
        void dingDingLoginSuccessed(String resultMessage);
        /**
         * The failure outcome arrives as three strings in the order code, message, detailed
         * message. All three share one type, so arguments passed in the wrong order still compile.
         */
        void dingDingLoginFailed(String errorCode,String errorMessage,String detailedErrorMessage);
    }
    //首页
    interface setShowdata extends IBaseView{
        /**
         * successapk and successVersionControlBean both take VersionControlBean. The same pair
         * recurs in setLogindata, setSystemsettings and setStartData, so only the method name
         * distinguishes the two results.
         */
        void successapk(VersionControlBean data);
        /**
         * Here successuserPrintUserLog takes ServiceModeBean, while setLogindata and
         * setSystemsettings declare it with PrintUserLogBean. A class implementing this and either
         * of those gets two overloads of the name and must implement both.
         */
        void successuserPrintUserLog(ServiceModeBean data);
        /**
         * successSpa_Time takes GenerateKeyResult, the same type that every successKey callback in
         * this document receives.
         */
        void successSpa_Time(GenerateKeyResult data);
        void successReadAllPage(NoReadAllPageBean data);
        void successVirtualip(VirtualipBean data);
        void successVersionControlBeanTwo(VersionControlBeanTwo data);
        void successVersionControlBean(VersionControlBean data);
    }
    /**
     * Its only method, successKey, matches the signature in SMSloginPresenter, FingerprintPresnter
     * and the new-password contract. A class implementing any of those already has the method this
     * contract requires.
     */
    interface setMaindata extends IBaseView{
        void successKey(GenerateKeyResult data);
    }
    /**
     * Declared after LoginView, which extends it. Java resolves that forward reference inside the
     * enclosing interface, so the order of the nested declarations has no effect.
     */
    interface setLogindata extends IBaseView{
        void successgetauth(AuthBean data);
        void successuserWeChatLogin(WeChatBean data);
        /**
         * successsedCheckEmile, successuserEmileCode and successsedMessage all take SenMessage,
         * while successsedMessageTwo takes the separate SenMessageTwo type.
         */
        void successsedCheckEmile(SenMessage data);
        void successVersionControlBean(VersionControlBean data);
        void successuserBindFirmWeChat(FirmWeChatBean data);
        void successuserAuthlogin(AuthloginBean data);
        void successuserPrintUserLog(PrintUserLogBean data);
        void successuserEmileCode(SenMessage data);
        void successgetrefresh_token(Fresh_tokenBean data);
        void successsedMessageTwo(SenMessageTwo data);
        void successsedMessage(SenMessage data);
        void successVersionControlBeanTwo(VersionControlBeanTwo data);
        void successRememberTwo(RememberBeanTwo data);
        void successuserBindWeChat(WeChatBean data);
        void successConfig(GetConfigBean data);
        void successLoginSendToMobile(SendToMobileMessageBean data);
        /**
         * Same signature as successLoginSmsLogin in SMSloginPresenter. The parameter is named data
         * here and result there, and parameter names do not affect which method implements it.
         */
        void successLoginSmsLogin(LoginResult data);
        void successLoginBindMobile(BindMobileBean data);
        void successgetWxCode(WxCodeBean data);
        void successapk(VersionControlBean data);
        void successuserinfo(InfoBean data);
        void successXy(XyBean data);
    }
    //验证码忘记密码-新密码界面
    interface setForgot_Password_Enter_PasswordActivityPresenter extends IBaseView{
        void successKey(GenerateKeyResult data);
        void successResetpassword(ResetpasswordBean data);
    }
    //验证码忘记密码-验证码界面
    interface setForgot_Password_VerificationCodeActivivtyPresenter extends IBaseView{
        void successsedMessage(SenMessage data);
        void successXy(XyBean data);
    }
    //验证码忘记密码页面
    interface setForget_PasswordActivivyPresenter extends IBaseView{
        void successsedMessage(SenMessage data);
        void successRemember(RememberBean data);
        void successRememberTwo(RememberBeanTwo data);
    }
    //邮箱忘记密码界面
    interface setForget_Password_EmileActivityPresenter extends IBaseView{
        void successsedMessage(SenMessage data);
        void successRemember(RememberBean data);
        void successRememberTwo(RememberBeanTwo data);
    }
    //第二次实名认证邮箱获取验证码
    interface setSecond_authentication_InputMailboxActivityPresenter extends IBaseView{
        void successuserEmileCode(SenMessage data);
    }
    //第二次实名认证手机获取验证码
    interface Second_authentication_InputPhonePresenter extends IBaseView{
        void successsedMessage(SenMessage data);
        void successLoginSendToMobile(SendToMobileMessageBean data);
    }
    //手机验证码忘记密码-验证码界面
    interface setRemember extends IBaseView{
        /**
         * successsedMessage and successXy match the verification-code contract above, so one class
         * could implement both contracts with shared methods; successRemember and
         * successResetpassword are added here.
         */
        void successsedMessage(SenMessage data);
        void successXy(XyBean data);
        void successRemember(RememberBean data);
        void successResetpassword(ResetpasswordBean data);
    }
    //邮箱验证码忘记密码-验证码界面
    interface setRememberEmmber extends IBaseView{
        void successsedMessage(SenMessage data);
        void successsedMessageTwo(SenMessageTwo data);
        void successsedCheckEmile(SenMessage data);
        void successRemember(RememberBean data);
        void successResetpassword(ResetpasswordBean data);
    }
    /**
     * setShowMessage, setShowdata, setMine_v3, setAll, setNotRead and setShowV3data each declare
     * successReadAllPage with NoReadAllPageBean, so a single implementation satisfies it in all of
     * them.
     */
    interface setMine_v3 extends IBaseView{
        void successGetDevice(GetDeviceBean data);
        void successPersonal(PersonalBean data);
        void successReadAllPage(NoReadAllPageBean data);
    }
    //设备管理
    interface setDeviceList extends IBaseView{
        void successDeviceList(DeviceBean data);
    }
    //设置
    interface setSystemsettings extends IBaseView{
        /**
         * successuserPrintUserLog takes PrintUserLogBean here, matching setLogindata rather than
         * setShowdata.
         */
        void successVersionControlBeanTwo(VersionControlBeanTwo data);
        void successuserPrintUserLog(PrintUserLogBean data);
        void successRememberTwo(RememberBeanTwo data);
        void successapk(VersionControlBean data);
        void successPersonal(PersonalBean data);
        void successVersionControlBean(VersionControlBean data);
    }
    interface setSecond_certification_ValidationPhone extends IBaseView{
        void successsedMessage(SenMessage data);
        void successLoginBindMobile(BindMobileBean data);
        void successXy(XyBean data);
        void successLoginSendToMobile(SendToMobileMessageBean data);
    }
    //忘记密码邮箱验证码
    interface setForgot_Password_VerificationCode_EmileActivivtyPresenter extends IBaseView{
        void successsedMessage(SenMessage data);
        void successsedCheckEmile(SenMessage data);
        void successPssCode(RememberPassBean data);
    }
    //通知列表
    interface setAll extends IBaseView{
        /**
         * Page results are spread across several names. successReadAllPage_all,
         * successReadAllPage_read and the unsuffixed successReadAllPage take NoReadAllPageBean,
         * while successReadAllPage_count takes PageTwoBean, like successAllPage.
         */
        void successAllPage(PageTwoBean data);
        void successReadlist(ReadListBean data);
        void successDelete(DeleteUserBean data);
        void successReadAll(ReadAllBean data);
        void successReadAllPage_all(NoReadAllPageBean data);
        void successReadAllPage_read(NoReadAllPageBean data);
        void successReadAllPage_count(PageTwoBean data);
        void successReadAllPage(NoReadAllPageBean data);
        void successAll(AllBean data);
    }
    //未读消息
    interface setNotRead extends IBaseView{
        void successUserId(UserIdmanagerBean data);
        void successNotRead(NotReadBean data);
        /**
         * successPing takes WeChatBean, the same type as the WeChat login and unbinding callbacks
         * in other contracts.
         */
        void successPing(WeChatBean data);
        void successPersonal(PersonalBean data);
        void successReadAllPage(NoReadAllPageBean data);
    }
    //审批界面
    interface setyY extends IBaseView{
        void successJpush(JpushBean data);
        void successNewSession(NewSsessionBean data);
        /**
         * Same signature as successExamine in setShowExamine, so one method can serve both
         * contracts.
         */
        void successExamine(ExamineBean data);
    }
    interface setShowV3data extends IBaseView{
        void successReadAllPage(NoReadAllPageBean data);
    }
    /**
     * The two methods take distinct types, UpdatePassswordBean and UpdatePasswordBean, whose names
     * differ by one letter. successUpdatePassword matches the declaration in setXGPassword.
     */
    interface setUpdatePassword extends IBaseView{
        void successUpdatePassword(UpdatePassswordBean data);
        void successUpdatePass(UpdatePasswordBean data);

    }
    /**
     * Declares only successRememberTwo, whose signature also appears in several login and password
     * contracts here. A class implementing one of those already has this method.
     */
    interface HdsbglPresenter extends IBaseView{
        void successRememberTwo(RememberBeanTwo data);
    }
    interface setpPerson extends IBaseView{
        void successUserId(UserIdmanagerBean data);
        void successgetauth(AuthBean data);
        void successPerson(PersonBean data);
        void successUnbindEmail_Code(MailboxBean data);
        void successUnbindFeiShu(UnPhoneBean data);
        void successgetWxCode(WxCodeBean data);
        void successUnbindFirmWechat(UnPhoneBean data);
        void successUpdateHead(UpdateHeadBean data);
        void successgetrefresh_token(Fresh_tokenBean data);
        /**
         * successUnMobile_Code is declared twice in this contract, here with PhoneBean and below
         * with UnPhoneBean. The compiler picks the overload by the argument's static type, so an
         * untyped null literal does not compile because the call is ambiguous.
         */
        void successUnMobile_Code(PhoneBean data);
        void successuserWeChatunbinding(WeChatBean data);
        void successUnbindEmail_CodeTwo(UnPhoneBean data);
        void successuserWeChatunbind(WeChatBean data);
        void successuserJudgment_BindWeChatunbinding(BindBean data);
        /**
         * successUnbindDingding and successUnBindDingDing differ only in letter case and both take
         * UnPhoneBean. Java treats them as two separate methods, each needing its own
         * implementation.
         */
        void successUnbindDingding(UnPhoneBean data);
        void successuserWeChatbinding(WeChatbindingBean data);
        void successuserinfo(InfoBean data);
        void successBindDingDing(DingDingResult data);   // 绑定钉钉账号
        void successUnBindDingDing(UnPhoneBean data);    // 解绑钉钉账号
        void successPersonal(PersonalBean data);
        /**
         * This UnPhoneBean overload sits beside the PhoneBean one above, and only the PhoneBean
         * form matches setUserId.
         */
        void successUnMobile_Code(UnPhoneBean data);
    }
    interface setHome_v3 extends IBaseView{
        void successCollect(CollectBean data);
        void successGroup(ApplyBean data);
    }
    //绑定手机
    interface setbindMobile extends IBaseView{
        void successSendMessage(PhoneBean data);
        void successMobile_Code(PhoneBean data);
    }
    interface setLoginbindMobile extends IBaseView{
        void successLoginBind(BindLoginBean data);
        void successLoginBindEmail(SendEmailBean data);
        void successLoginBindMobile(BindMobileBean data);
        /**
         * successLoginBindMobileTwo takes PhoneBeanTwo, and successSendPhoneMessage takes
         * SendPhoneBean here.
         */
        void successLoginBindMobileTwo(PhoneBeanTwo data);
        void successLoginSecondBind(BindLoginSecondBean data);
        void successRememberTwo(RememberBeanTwo data);
        void successSendMessage(PhoneBean data);
        void successSendPhoneMessage(SendPhoneBean data);
    }
    interface setPhonenumber_VerificationcodeActivityPresenter extends IBaseView{
        void successMobile_Code(PhoneBean data);
        void successSendMessage(PhoneBean data);
    }
    //绑定邮箱
    interface setbindEmail extends IBaseView{
        void successEmail_Code(MailboxBean data);
    }
    /**
     * All ten of its callbacks appear in setpPerson with identical signatures, so a class
     * implementing setpPerson already holds every method this contract requires.
     */
    interface setUserId extends IBaseView{
        void successUserId(UserIdmanagerBean data);
        void successgetauth(AuthBean data);
        void successgetWxCode(WxCodeBean data);
        void successgetrefresh_token(Fresh_tokenBean data);
        void successUnMobile_Code(PhoneBean data);
        void successuserWeChatunbinding(WeChatBean data);
        void successUnbindEmail_Code(MailboxBean data);
        void successuserWeChatbinding(WeChatbindingBean data);
        void successuserinfo(InfoBean data);
        void successuserJudgment_BindWeChatunbinding(BindBean data);
    }
    //修改昵称
    interface setUpdateNameActivityPresenter extends IBaseView{
        void successPerson(PersonBean data);
        /**
         * successPerson matches setpPerson, while successPersonTwo takes the separate
         * UpdatePersonalBean type.
         */
        void successPersonTwo(UpdatePersonalBean data);
    }
    //忘登录记密码
    interface setRememberone extends IBaseView{
        void successRemember(RememberBean data);
        /**
         * successConfig has the same GetConfigBean signature as in SMSloginPresenter and
         * setLogindata.
         */
        void successConfig(GetConfigBean data);
        void successRememberTwo(RememberBeanTwo data);
    }
    //修改登录密码
    interface setXGPassword extends IBaseView{
        void successUpdatePassword(UpdatePassswordBean data);
        /**
         * successUpdatePassss takes ShouDengUpdateBean, while successUpdatePassword is shared with
         * setUpdatePassword.
         */
        void successUpdatePassss(ShouDengUpdateBean data);
    }
    //指纹登录
    interface FingerprintPresnter extends IBaseView{
        /**
         * successLogin takes LoginResult, the type of successLoginSmsLogin. successLoginTwo takes
         * RememberBeanTwo, which other contracts receive through successRememberTwo.
         */
        void successLogin(LoginResult data);
        void successKey(GenerateKeyResult data);
        void successLoginTwo(RememberBeanTwo data);
    }

    //手机邮箱登录切换
    interface LoginPhineBing_InputPhoneActivityPresenter extends IBaseView{
        void successSendMessage(PhoneBean data);
        /**
         * successSendPhoneMessage takes SendPhoneMessageBean here but SendPhoneBean in
         * setLoginbindMobile, so a class implementing both gets two overloads.
         */
        void successSendPhoneMessage(SendPhoneMessageBean data);
    }
    /**
     * Both methods appear with the same signatures in setShowdata, so any class implementing
     * setShowdata already satisfies this contract.
     */
    interface setStartData extends IBaseView{
        void successapk(VersionControlBean data);
        void successVersionControlBean(VersionControlBean data);
    }
    /**
     * Both take SenMessage and match the declarations in setLogindata, so a login screen
     * implementation already carries them.
     */
    interface setSecond_certification_ValidationMailBoxActivityPresenter extends IBaseView{
        void successsedCheckEmile(SenMessage data);
        void successuserEmileCode(SenMessage data);
    }
    /**
     * successVerify takes VerifyBean and successScanVerify takes ScanVerifyBean; no other contract
     * in this holder declares either name.
     */
    interface setVerify extends IBaseView{
        void successVerify(VerifyBean data);
        void successScanVerify(ScanVerifyBean data);
    }
}
