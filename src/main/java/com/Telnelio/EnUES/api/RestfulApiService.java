/*
 * Declares the Retrofit HTTP contract the client uses to talk to its server: each method stands
 * for one request and returns an RxJava 1 Observable that emits the parsed response body. Methods
 * with a fixed path build the request from their annotations, so callers supply only the body or
 * headers. Methods marked @Url take the full address when called. Many calls come in pairs, a
 * telnelio-path method and a "Two" variant on an enclient path with its own parameter and bean
 * classes, so both need updating when a flow changes. The Observables run nothing until
 * subscribed, so callers set scheduling and error handling.
 */
package com.Telnelio.EnUES.api;

import com.Telnelio.EnUES.model.bean.AddAppBean;
import com.Telnelio.EnUES.model.bean.AddAppParam;
import com.Telnelio.EnUES.model.bean.AddBatchByUserIdBean;
import com.Telnelio.EnUES.model.bean.AllBean;
import com.Telnelio.EnUES.model.bean.AppExamineBean;
import com.Telnelio.EnUES.model.bean.ApplyBean;
import com.Telnelio.EnUES.model.bean.AuthloginBean;
import com.Telnelio.EnUES.model.bean.BindBean;
import com.Telnelio.EnUES.model.bean.BindFirmWeChatRulesBean;
import com.Telnelio.EnUES.model.bean.BindLoginBean;
import com.Telnelio.EnUES.model.bean.BindLoginSecondBean;
import com.Telnelio.EnUES.model.bean.BindMobileBean;
import com.Telnelio.EnUES.model.bean.BindMobileBeanTwo;
import com.Telnelio.EnUES.model.bean.BohuiBean;
import com.Telnelio.EnUES.model.bean.CaptchaBean;
import com.Telnelio.EnUES.model.bean.CheckEmailParamTwo;
import com.Telnelio.EnUES.model.bean.ChexiaoBean;
import com.Telnelio.EnUES.model.bean.CollectBean;
import com.Telnelio.EnUES.model.bean.DeleteAppBean;
import com.Telnelio.EnUES.model.bean.DeleteAppParam;
import com.Telnelio.EnUES.model.bean.DeleteBatchByUserIdBean;
import com.Telnelio.EnUES.model.bean.DeleteUserBean;
import com.Telnelio.EnUES.model.bean.DeleteVisitBean;
import com.Telnelio.EnUES.model.bean.DetailBean;
import com.Telnelio.EnUES.model.bean.DingDingLoginResult;
import com.Telnelio.EnUES.model.bean.DingDingResult;
import com.Telnelio.EnUES.model.bean.ExamineAPPBean;
import com.Telnelio.EnUES.model.bean.ExamineBean;
import com.Telnelio.EnUES.model.bean.FavoriteBean;
import com.Telnelio.EnUES.model.bean.FeiShuResult;
import com.Telnelio.EnUES.model.bean.FirmWeChatBean;
import com.Telnelio.EnUES.model.bean.GenerateKeyResult;
import com.Telnelio.EnUES.model.bean.GenerateKeyResultTwo;
import com.Telnelio.EnUES.model.bean.GetDeviceBean;
import com.Telnelio.EnUES.model.bean.HistoryBean;
import com.Telnelio.EnUES.model.bean.LoginResult;
import com.Telnelio.EnUES.model.bean.LoginResultTwo;
import com.Telnelio.EnUES.model.bean.LoginSmsCodeBean;
import com.Telnelio.EnUES.model.bean.LoginTypeBean;
import com.Telnelio.EnUES.model.bean.MailboxBean;
import com.Telnelio.EnUES.model.bean.MailboxBeanTwo;
import com.Telnelio.EnUES.model.bean.NewSsessionBean;
import com.Telnelio.EnUES.model.bean.NoReadAllPageBean;
import com.Telnelio.EnUES.model.bean.NotReadBean;
import com.Telnelio.EnUES.model.bean.PageTwoBean;
import com.Telnelio.EnUES.model.bean.PendingBean;
import com.Telnelio.EnUES.model.bean.PersonBean;
import com.Telnelio.EnUES.model.bean.PersonalBean;
import com.Telnelio.EnUES.model.bean.PhoneBean;
import com.Telnelio.EnUES.model.bean.PhoneBeanTwo;
import com.Telnelio.EnUES.model.bean.PhoneUnitBean;
import com.Telnelio.EnUES.model.bean.PrintUserLogBean;
import com.Telnelio.EnUES.model.bean.ReadAllBean;
import com.Telnelio.EnUES.model.bean.ReadListBean;
import com.Telnelio.EnUES.model.bean.RememberBean;
import com.Telnelio.EnUES.model.bean.RememberBeanSecond;
import com.Telnelio.EnUES.model.bean.RememberBeanTwo;
import com.Telnelio.EnUES.model.bean.RememberPassBean;
import com.Telnelio.EnUES.model.bean.ResetpasswordBean;
import com.Telnelio.EnUES.model.bean.ScanVerifyBean;
import com.Telnelio.EnUES.model.bean.SearInterfaceBean;
import com.Telnelio.EnUES.model.bean.SecondEmail;
import com.Telnelio.EnUES.model.bean.SecondEmailCode;
import com.Telnelio.EnUES.model.bean.SecondEmailCodeParam;
import com.Telnelio.EnUES.model.bean.SecondEmailTwo;
import com.Telnelio.EnUES.model.bean.SecondPhone;
import com.Telnelio.EnUES.model.bean.SecondPhoneCode;
import com.Telnelio.EnUES.model.bean.SecondPhoneCodeParam;
import com.Telnelio.EnUES.model.bean.SecondPhoneTwo;
import com.Telnelio.EnUES.model.bean.SenMessage;
import com.Telnelio.EnUES.model.bean.SenMessageParamTwo;
import com.Telnelio.EnUES.model.bean.SenMessageTwo;
import com.Telnelio.EnUES.model.bean.SendEamilMessageBean;
import com.Telnelio.EnUES.model.bean.SendEmailBean;
import com.Telnelio.EnUES.model.bean.SendMessagePhoneBean;
import com.Telnelio.EnUES.model.bean.SendPhoneBean;
import com.Telnelio.EnUES.model.bean.SendPhoneMessageBean;
import com.Telnelio.EnUES.model.bean.SendToMobileMessageBean;
import com.Telnelio.EnUES.model.bean.ServiceModeBean;
import com.Telnelio.EnUES.model.bean.ShouDengUpdateBean;
import com.Telnelio.EnUES.model.bean.ShouDengUpdateParam;
import com.Telnelio.EnUES.model.bean.SmsLoginBean;
import com.Telnelio.EnUES.model.bean.SmsLoginParam;
import com.Telnelio.EnUES.model.bean.SortAppBean;
import com.Telnelio.EnUES.model.bean.SortAppParam;
import com.Telnelio.EnUES.model.bean.SortBean;
import com.Telnelio.EnUES.model.bean.SponsorBean;
import com.Telnelio.EnUES.model.bean.TreeWithServiceBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.TunnelBean;
import com.Telnelio.EnUES.model.bean.UnBindDevice;
import com.Telnelio.EnUES.model.bean.UnBindUnitBean;
import com.Telnelio.EnUES.model.bean.UnDeviceBean;
import com.Telnelio.EnUES.model.bean.UnPhoneBean;
import com.Telnelio.EnUES.model.bean.UpdateHeadBean;
import com.Telnelio.EnUES.model.bean.UpdateHeadParam;
import com.Telnelio.EnUES.model.bean.UpdatePassswordBean;
import com.Telnelio.EnUES.model.bean.UpdatePasswordBean;
import com.Telnelio.EnUES.model.bean.UpdatePasswordParam;
import com.Telnelio.EnUES.model.bean.UpdatePersonalBean;
import com.Telnelio.EnUES.model.bean.UpdatePersonalParam;
import com.Telnelio.EnUES.model.bean.UserIdmanagerBean;
import com.Telnelio.EnUES.model.bean.VerifyBean;
import com.Telnelio.EnUES.model.bean.VersionControlBean;
import com.Telnelio.EnUES.model.bean.VersionControlBeanTwo;
import com.Telnelio.EnUES.model.bean.VirtualipBean;
import com.Telnelio.EnUES.model.bean.VirtualipParam;
import com.Telnelio.EnUES.model.bean.VisitBean;
import com.Telnelio.EnUES.model.bean.WDisposeBean;
import com.Telnelio.EnUES.model.bean.WeChatBean;
import com.Telnelio.EnUES.model.bean.WeChatbindingBean;
import com.Telnelio.EnUES.model.bean.XyBean;
import com.Telnelio.EnUES.model.bean.XyBeanTwo;
import com.Telnelio.EnUES.model.bean.YyBean;
import com.Telnelio.EnUES.model.parameter.AddBatchByUserIdBeanParam;
import com.Telnelio.EnUES.model.parameter.AllParam;
import com.Telnelio.EnUES.model.parameter.AppExamineParam;
import com.Telnelio.EnUES.model.parameter.AuthParm;
import com.Telnelio.EnUES.model.parameter.BindDingDingParam;
import com.Telnelio.EnUES.model.parameter.BindMobileParam;
import com.Telnelio.EnUES.model.parameter.BindMobileParamTwo;
import com.Telnelio.EnUES.model.parameter.BindWeChatParam;
import com.Telnelio.EnUES.model.parameter.BohuiParam;
import com.Telnelio.EnUES.model.parameter.CheckCodeParam;
import com.Telnelio.EnUES.model.parameter.CheckEmailParam;
import com.Telnelio.EnUES.model.parameter.ChexiaoParam;
import com.Telnelio.EnUES.model.parameter.ClooectUpdateParam;
import com.Telnelio.EnUES.model.parameter.DeleteBatchByUserIdParam;
import com.Telnelio.EnUES.model.parameter.DelwteUserParam;
import com.Telnelio.EnUES.model.parameter.DetailParam;
import com.Telnelio.EnUES.model.parameter.ExamineAppParam;
import com.Telnelio.EnUES.model.parameter.ExamineParam;
import com.Telnelio.EnUES.model.parameter.FindByUsernameParam;
import com.Telnelio.EnUES.model.parameter.FindByUsernameParamTwo;
import com.Telnelio.EnUES.model.parameter.GetDeviceParam;
import com.Telnelio.EnUES.model.parameter.LoginBindParam;
import com.Telnelio.EnUES.model.parameter.LoginParam;
import com.Telnelio.EnUES.model.parameter.LoginTwoParam;
import com.Telnelio.EnUES.model.parameter.MailBoxParam;
import com.Telnelio.EnUES.model.parameter.NewSessionParam;
import com.Telnelio.EnUES.model.parameter.PageParam;
import com.Telnelio.EnUES.model.parameter.PageSearParam;
import com.Telnelio.EnUES.model.parameter.PendingParam;
import com.Telnelio.EnUES.model.parameter.PersonParam;
import com.Telnelio.EnUES.model.parameter.PhoneCodeParam;
import com.Telnelio.EnUES.model.parameter.PhoneCodeParamTwo;
import com.Telnelio.EnUES.model.parameter.PhoneParam;
import com.Telnelio.EnUES.model.parameter.PhoneParm;
import com.Telnelio.EnUES.model.parameter.PrintUserLogParam;
import com.Telnelio.EnUES.model.parameter.ReadListParam;
import com.Telnelio.EnUES.model.parameter.RememberPassParam;
import com.Telnelio.EnUES.model.parameter.ResetpasswordParam;
import com.Telnelio.EnUES.model.parameter.ScanVerifyParam;
import com.Telnelio.EnUES.model.parameter.SearInterfaceParam;
import com.Telnelio.EnUES.model.parameter.SenMessageParam;
import com.Telnelio.EnUES.model.parameter.SendEmailCodeParam;
import com.Telnelio.EnUES.model.parameter.SendEmailMessageParam;
import com.Telnelio.EnUES.model.parameter.SendPhoneCodeParam;
import com.Telnelio.EnUES.model.parameter.SendPhoneMessageParam;
import com.Telnelio.EnUES.model.parameter.SendToMobileMessageParam;
import com.Telnelio.EnUES.model.parameter.SortParam;
import com.Telnelio.EnUES.model.parameter.SponsorParam;
import com.Telnelio.EnUES.model.parameter.TreeWithServiceParam;
import com.Telnelio.EnUES.model.parameter.UnBindUnitParam;
import com.Telnelio.EnUES.model.parameter.UnDeviceParam;
import com.Telnelio.EnUES.model.parameter.UnEmailParam;
import com.Telnelio.EnUES.model.parameter.UnFeiShuParam;
import com.Telnelio.EnUES.model.parameter.UnFirmWeChatParam;
import com.Telnelio.EnUES.model.parameter.UnPhoneParam;
import com.Telnelio.EnUES.model.parameter.UnPhoneParamTwo;
import com.Telnelio.EnUES.model.parameter.UpdatePassswordParam;
import com.Telnelio.EnUES.model.parameter.UserDeviceBindMpVoParam;
import com.Telnelio.EnUES.model.parameter.VerifyParam;
import com.Telnelio.EnUES.model.parameter.WDisponseParam;
import com.Telnelio.EnUES.model.parameter.XyParam;
import com.Telnelio.EnUES.model.parameter.XyParamTwo;
import com.Telnelio.TunnelSdk.utils.Param.param_Two.CodeLoginParam;
import com.prisatix.freerdpcore.entity.WatermarkBean;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit builds the implementation of this interface, and a body-less GET or POST sends just the
 * path. A path starting with "/" replaces the whole path of the base URL, while one without it,
 * such as "enclient/api/users/reset/password/send/code", is appended after the base URL's last
 * path segment, so the two forms reach different addresses if the base URL has a path. Several
 * paths are shared by methods with different body and result types, such as
 * "/enclient/api/users/unBind/message/byType" and "/enclient/api/users/auth/secondAuth", so
 * changing one server route affects all of them.
 */
public interface RestfulApiService {

    // 获取用户权限树
    @POST("/telnelio/api/client/service/group/treeWithService")
    Observable<TreeWithServiceBean> getTreeWithService(@Body TreeWithServiceParam param);

    // 获取用户权限树 长时间在线
    @POST("/telnelio/api/client/service/group/treeWithService")
    Observable<TreeWithServiceBean> getTreeWithServiceTwo(@Body TreeWithServiceParam param);

    // 修改排序
    @POST("/telnelio/api/client/service/sucmp/sort")
    Observable<SortBean> getSort(@Body SortParam param);

    // 获取用户信息
    @GET("/enclient/api/users/info")
    Observable<PersonalBean> getpersonal();

    //生成秘钥
    @GET("/telnelio/api/client/auth/generateKey")
    Observable<GenerateKeyResult> generateKey();

    //生成秘钥 长期在线
    @GET("/enclient/api/users/client/auth/generateKey")
    Observable<GenerateKeyResultTwo> generateKeyTwo();


    //2.1、企业通login登录
    @POST("/telnelio/api/client/auth/login")
    Observable<LoginResult> login(@Body LoginParam loginParam);

    // 2.1、企业通login登录  长时间在线
    @POST("/enclient/api/users/auth/alertAuth")
    Observable<LoginResultTwo> loginTwo(@Body LoginTwoParam loginTwoParam);

    //绑定企业微信登录
    @POST("/enclient/api/users/auth/weChat/bindAndLogin")
    Observable<FirmWeChatBean> getBindFirmWechatLogin(@Body LoginBindParam mLoginBindParam);

    //绑定微信登录
    @POST("/enclient/api/users/auth/weChat/bindAndLogin")
    Observable<WeChatBean> getBindLogin(@Body LoginBindParam mLoginBindParam);

    //小程序绑定登录页面
    @GET
    Observable<WeChatBean> getPing(@Url String url);

    //2.2、短信 发送验证码
    @POST("/telnelio/api/client/user/sms/sendSmsToMobile")
    Observable<SendToMobileMessageBean> sendToMobileMessage(@Body SendToMobileMessageParam param);

    //短信 发送消息
    @POST("/telnelio/api/client/user/sms/sendMessage")
    Observable<SenMessage> senmessage(@Body SenMessageParam param);

    //发送验证码    长期在线
    @POST("enclient/api/users/reset/password/send/code")
    Observable<SenMessageTwo> senmessagTwo(@Body SenMessageParamTwo param);

    //2.3、发送邮箱验证码
    @POST("/telnelio/api/client/user/email/sendEmail")
    Observable<SenMessage> sendToEmailMessage(@Body SenMessageParam param);

    //2.3、发送邮箱验证码    长期在线
    @POST("enclient/api/users/reset/password/send/code")
    Observable<SenMessageTwo> sendToEmailMessageTwo(@Body SenMessageParamTwo param);

    //发送绑定邮箱验证码
    @POST("/telnelio/api/client/user/email/sendEmailForBind")
    Observable<SenMessage> getSendEmailForBind(@Body SenMessageParam param);

    //2.4、检查邮箱验证码
    @POST("/telnelio/api/client/user/email/checkEmailCode")
    Observable<SenMessage> checkEmailCode(@Body CheckEmailParam param);

    //2.4、检查邮箱验证码    长期在线
    @POST("enclient/api/users/reset/password/verify/code")
    Observable<SenMessageTwo> checkEmailCodeTwo(@Body CheckEmailParamTwo param);

    //2.5、重置密码
    @POST("/enlink/api/client/user/v1/resetPassword")
    Observable<ResetpasswordBean> resetPassword(@Body ResetpasswordParam mResetpasswordParam);


    //2.6、修改密码
    @PUT("/enlink/api/client/user/v1/updatePassword")
    Observable<UpdatePassswordBean> getupdatePassword(@Body UpdatePassswordParam mUpdatePassswordParam);

    //重置密码验证密码
    @POST("/enclient/api/users/reset/password/verify/code")
    Observable<XyBeanTwo> resetPasswordTwo(@Body XyParamTwo mXyParamTwo);

    //个人设置 绑定手机
    @POST("/enclient/api/users/person/bindMobileEmail")
    Observable<SendPhoneBean> getBindPhone(@Body SendPhoneCodeParam mSendPhoneCodeParam);

    //获取SPA防火墙时间
    @GET("/telnelio/api/client/user/getSpaFWTime")
    Observable<GenerateKeyResult> getSpaFWTime();

    //获取服务模式
    @GET("/telnelio/api/client/user/getServiceMode")
    Observable<ServiceModeBean> getServiceMode();

    //短信登陆  登陆
    @POST("/telnelio/api/client/auth/sms/login")
    Observable<LoginResult> getLoginSmsLogin(@Body PhoneParm mAllParam);

    //短信发送验证码
    @POST("/telnelio/api/client/user/sms/sendSmsCode")
    Observable<LoginSmsCodeBean> getLoginSmsCode(@Body PhoneParm mAllParam);

    //清除虚拟ip
    @PUT("/telnelio/api/client/user/clearVirtualIp")
    Observable<VirtualipBean> clearVirtualIp(@Body VirtualipParam virtualipParam);

    // 更新用户会话
    @PUT("/telnelio/api/client/user/updateUserSession")
    Observable<VirtualipBean> getVirtualip(@Body VirtualipParam virtualipParam);

    //会话上线
    @POST("/telnelio/api/client/auth/v2/online/up")
    Observable<NewSsessionBean> getNewSession(@Body NewSessionParam newSessionParam);

    //解绑手机
    @POST("/telnelio/api/client/user/unbindMobile")
    Observable<PhoneBean> getUnbindMobile(@Body UnPhoneParam phoneParm);

    //解绑手机 长期在线
    @POST("/enclient/api/users/unBind/message/byType")
    Observable<UnPhoneBean> getUnbindPhone(@Body UnPhoneParamTwo mUnPhoneParamTwo);
    //解绑邮箱
    @POST("/telnelio/api/client/user/unbindEmail")
    Observable<MailboxBean> getUnbindEmail(@Body MailBoxParam param);

    //解绑邮箱     长期在线
    @POST("/telnelio/api/client/user/unbindEmail")
    Observable<MailboxBeanTwo> getUnbindEmailTwo(@Body UnEmailParam mUnEmailParam);

    //获取设备绑定信息
    @GET("/enclient/api/users/device/bindInfo/token/get")
    Observable<PhoneUnitBean> getUnbindEmailTwo();

    //绑定手机或邮箱
    @POST("/enclient/api/users/auth/bindMobileOrEmail")
    Observable<SendEmailBean> getBindEmail(@Body SendEmailCodeParam mSendEmailCodeParam);

    //解绑飞书
    @POST("/enclient/api/users/unBind/message/byType")
    Observable<UnPhoneBean> getUnbindFeiShu(@Body UnFeiShuParam mUnFeiShuParam);

    //解绑企业微信
    @POST("/enclient/api/users/unBind/message/byType")
    Observable<UnPhoneBean> getUnbindFirmWeChat(@Body UnFirmWeChatParam mUnFirmWeChatParam);

    //解绑 发送验证码
    @POST("/enclient/api/users/unbind/send/code")
    Observable<AddAppBean> getSendOtherCode(@Body CodeLoginParam mCodeLoginParam);

    //解绑 校验验证码
    @POST("/enclient/api/users/unbind/check/code")
    Observable<AddAppBean> getCheckOtherCode(@Body CheckCodeParam mCheckCodeParam);


    //头像更改
    @POST("/api/v1/static/avatar/set")
    Observable<UpdateHeadBean> getUpdateHead(@Body UpdateHeadParam mUpdateHeadParam);


    // 12、短信验证码登陆（直接登陆）
    @POST("/enclient/api/users/auth/noPasswordLogin")
    Observable<SmsLoginBean> getsmslogin(@Body SmsLoginParam mLoginParam);

    //获取二次认证类型
    @POST("/enclient/api/users/iam/SecondAuth/getSecondAuthTpye")
    Observable<LoginTypeBean> getLoginType();

    //绑定后登录
    @POST("enclient/api/users/auth/afterBindLogin")
    Observable<BindLoginBean> getBindLogin();

    //是否绑定微信
    @GET("/telnelio/api/client/conf/v2/app/bind")
    Observable<BindBean> getJudgment_BindWechat();

    //绑定微信
    @POST("/enclient/api/users/person/bindAppWeChat")
    Observable<WeChatBean> getJudgment_BindWechat_Two(@Body BindWeChatParam mBindWeChatParam);

    // 小程序绑定
    @POST("/telnelio/api/client/user/wechat/app/bind")
    Observable<WeChatbindingBean> getWeChatbinding(@Body AuthParm mAllParam);

    // 小程序解绑
    @POST("/enclient/api/users/unBind/message/byType")
    Observable<WeChatBean> getWeChatunbund(@Body BindWeChatParam mBindWeChatParam);

    //小程序绑定登录页面  绑定企业微信
    @GET
    Observable<WeChatBean> getWeChatunbundling(@Url String url);

    //小程序绑定登录页面  绑定飞书
    @GET
    Observable<FeiShuResult> flybooks(@Url String url);

    //钉钉绑定  长期在线
    @POST("/enclient/api/users/person/bindAppDingtalk")
    Observable<DingDingResult> getPersonDingDingBind(@Body BindDingDingParam mBindDingDingParam);

    //钉钉登录获取token
    @GET
    Observable<DingDingLoginResult> getDingDingLogin(@Url String url);
    //查询版本  长期在线
    @GET
    Observable<VersionControlBeanTwo> getVersionControlTwo(@Header("LastUsername") String token, @Header("featureCode") String hardwareid, @Url String url);
    // 查询版本
    @GET
    Observable<VersionControlBean> getVersionControl(@Header("LastUsername") String token, @Header("featureCode") String hardwareid, @Url String url);

    // 获取设备列表
    @GET
    Observable<ResponseBody> getdeviceList(@Url String url);

    //查询版本 长期在线
    @GET
    Observable<VersionControlBeanTwo> getVersionAPKTwo(@Header("LastUsername") String token, @Header("terminal") String terminal, @Header("featureCode") String hardwareid, @Url String url);
    // 查询版本apk
    @GET
    Observable<VersionControlBean> getVersionAPK(@Header("LastUsername") String token, @Header("terminal") String terminal, @Header("featureCode") String hardwareid, @Url String url);

    // 未读消息
    @GET("/telnelio/api/client/notice/message/noReadTotal")
    Observable<NotReadBean> getnoRead();

    // 获取消息列表
    @POST("/telnelio/api/client/notice/message/allByUser")
    Observable<AllBean> getallByUser(@Body AllParam param);

    // 更新消息已读状态接口
    @POST("/telnelio/api/client/notice/message/readList")
    Observable<ReadListBean> getreadList(@Body ReadListParam readListParam);

    // 删除消息列表
    @POST("/telnelio/api/client/notice/message/deleteByUser")
    Observable<DeleteUserBean> getdeleteByUser(@Body DelwteUserParam param);

    // 全部消息已读
    @POST("/telnelio/api/client/notice/message/readAll")
    Observable<ReadAllBean> getreadAll();

    //绑定手机
    @POST("/telnelio/api/client/user/bindMobile")
    Observable<PhoneBean> getbindMobile(@Body PhoneParam phoneParm);

    //  发送验证码
    @POST("/telnelio/api/client/user/sms/sendSmsToMobile")
    Observable<PhoneBean> getsendMessage(@Body PhoneCodeParam phoneCodeParam);

    //  发送验证码   长期在线
    @POST("enclient/api/users/auth/bindMobileOrEmail")
    Observable<PhoneBeanTwo> getsendMessageTwo(@Body PhoneCodeParamTwo phoneCodeParamTwo);

    //短信绑定手机
    @POST("/telnelio/api/client/user/sms/bindMobile")
    Observable<BindMobileBean> getsmsbindMobile(@Body BindMobileParam bindMobileParam);

    //短信绑定手机   长期在线
    @POST("/enclient/api/users/person/bindMobileEmail")
    Observable<BindMobileBeanTwo> getsmsbindMobileTwo(@Body BindMobileParamTwo bindMobileParamTwo);

    //邮箱绑定
    @POST("/telnelio/api/client/user/bindEmail")
    Observable<MailboxBean> getbindEmail(@Body MailBoxParam param);
    //消息列表
    @POST("/enclient/api/users/message/page")
    Observable<PageTwoBean> getpage(@Body PageParam param);

    //消息列表 搜索
    @POST("/enclient/api/users/message/page")
    Observable<PageTwoBean> getpagesear(@Body PageSearParam param);

    // 修改个人信息
    @POST("/telnelio/api/client/user/changeName")
    Observable<PersonBean> person(@Body PersonParam param);

    // 修改姓名  长期在线
    @POST("/enclient/api/users/person/restName")
    Observable<UpdatePersonalBean> getUpdatepersonal(@Body UpdatePersonalParam param);

    // 修改密码
    @POST("/enclient/api/client/user/center/resetUserPassword")
    Observable<UpdatePasswordBean> getUpdatePass(@Body UpdatePasswordParam mUpdatePasswordParam);

    // 设备管理
    @POST("/telnelio/api/client/device/user/userDeviceBind")
    Observable<UnBindDevice> setUnbind_device(@Body UserDeviceBindMpVoParam mUserDeviceBindMpVoParam);
    //打印用户日志
    @POST("/telnelio/api/client/log/printUserLog")
    Observable<PrintUserLogBean> getPrintUserLog(@Body PrintUserLogParam param);

    //获取历史
    @GET("/enclient/api/users/device/usage")
    Observable<HistoryBean> getHistory();

    //工作台
    //获取分组
    @GET("/enclient/api/client/users/service/group")
    Observable<ApplyBean> getRootGroup();

    //获取应用入口详情
    @GET("/enclient/api/users/service")
    Observable<ApplyBean> getApply();

    //获取隧道列表
    @GET
    Observable<TunnelBean> getTunnelList(@Url String url);

    //获取收藏
    @GET
    Observable<FavoriteBean> getFavorite(@Url String url);

    // 设备管理获取设备
    @POST("/enclient/api/users/device/list/get")
    Observable<GetDeviceBean> getDevice(@Body GetDeviceParam param);

    //审批接口
    //待办
    @POST("/enclient/api/users/approve/center/waitingHandle")
    Observable<PendingBean> getPending(@Body PendingParam param);


    //审批接口
    //我处理的
    @POST("/enclient/api/users/approve/center/myHandle")
    Observable<WDisposeBean> getWdispose(@Body WDisponseParam param);

    //我发起的
    @POST("/enclient/api/users/approve/center/applyPage")
    Observable<SponsorBean> getSponsor(@Body SponsorParam param);

    //流程图查看
    @POST("/enclient/api/users/approve/center/flowImage")
    Observable<DetailBean> getDetail(@Body DetailParam param);

    ///审批统计
    @POST("/enclient/api/users/approve/center/groupCount")
    Observable<ExamineBean> getExamine(@Body ExamineParam param);

    //审批中心申请
    @POST("/enclient/api/users/service/createServiceApply")
    Observable<ExamineAPPBean> getExamineApp(@Body ExamineAppParam param);

    //审批同意/驳回
    @POST("/enclient/api/users/approve/center/deal")
    Observable<BohuiBean> getBohui(@Body BohuiParam param);

    //审批撤销
    @POST("/enclient/api/users/service/cancleServiceApply")
    Observable<ChexiaoBean> getChexiao(@Body ChexiaoParam param);

    //收藏应用
    // 申请所有应用列表
    @POST("/enclient/api/users/service/getAllApplicabilityService")
    Observable<AppExamineBean> getAppExamine(@Body AppExamineParam param);

    // 添加收藏应用
    @POST("/enclient/api/users/service/collect/add")
    Observable<AddAppBean> AddApp(@Body AddAppParam param);

    // 取消收藏
    @POST("/enclient/api/users/service/collect/delete")
    Observable<DeleteAppBean> DeletApp(@Body DeleteAppParam param);

    //获取已收藏列表
    @POST("/enclient/api/users/service/collect/list")
    Observable<CollectBean> getCollect();

    // 修改删除收藏
    @POST("/enclient/api/users/service/collect/update")
    Observable<AddAppBean> getAppUpdate(@Body ClooectUpdateParam param);

    //收藏应用排序
    @POST("/enclient/api/client/service/sucmp/sort")
    Observable<SortAppBean> sortApp(@Body SortAppParam param);

    //用户个人设置
    //获取TOKEN
    @POST("enclient/api/users/auth/afterBindLogin")
    Observable<BindLoginSecondBean> getBindLoginSecond();

    //查询二级验证身份
    @POST("/enclient/api/users/second/find/verify/type")
    Observable<RememberBeanSecond> getRememberSecond();

    //绑定手机  发送二级验证码
    @POST("/enclient/api/users/second/send/code")
    Observable<SecondPhoneCode> getSecondPhoneCode(@Body SecondPhoneCodeParam param);

    // 绑定手机  校验二级验证码  长期在线
    @POST("/enclient/api/users/auth/secondAuth")
    Observable<SecondPhone> getSecondPhone(@Body SecondPhoneTwo param);
    //绑定邮箱  校验二级验证码
    @POST("/enclient/api/users/auth/secondAuth")
    Observable<SecondEmail> getSecondEmail(@Body SecondEmailTwo param);
    //绑定邮箱  发送二级验证码
    @POST("/enclient/api/users/second/send/code")
    Observable<SecondEmailCode> getSecondEmailCode(@Body SecondEmailCodeParam param);

    //二级验证 设备
    @POST("/enclient/api/users/auth/secondAuth/device")
    Observable<UnBindUnitBean> getUnBindUnit(@Body UnBindUnitParam param);

    //忘记密码   长期在线
    @POST("/enclient/api/users/reset/password/find/verify/type")
    Observable<RememberBeanTwo> getRememberTwo(@Body FindByUsernameParamTwo param);

    //首绑修改密码
    @POST("/enclient/api/users/auth/modifyPwd")
    Observable<ShouDengUpdateBean> getUpdatePassTwo(@Body ShouDengUpdateParam param);

    //忘记密码验证用户名
    @POST("/telnelio/api/client/user/findByUsername")
    Observable<RememberBean> getRemember(@Body FindByUsernameParam param);

    //忘记密码校验验证码
    @POST("/enclient/api/users/reset/password/terminal/verify/code")
    Observable<RememberPassBean> rememberPass(@Body RememberPassParam param);


    //首次登陆绑定 发送验证码
    @POST("/enclient/api/users/bindMobileEmail/send/code")
    Observable<SendEamilMessageBean> getsendEmailMessage(@Body SendEmailMessageParam sendEmailMessageParam);

    //个人设置 绑定验证 发送验证码
    @POST("/enclient/api/users/bindMobileEmail/send/code")
    Observable<SendPhoneMessageBean> getsendPhoneMessage(@Body SendPhoneMessageParam sendPhoneMessageParam);


    //用户登录默认名下服务列表
    @POST("/enclient/api/client/user/getUserGroupedServiceList")
    Observable<SearInterfaceBean> searInterface(@Body SearInterfaceParam param);

    // 用户申请常用服务列表
    @POST("/enclient/api/users/service/visit/list")
    Observable<VisitBean> getVisit();

    //删除常用服务
    @POST("/enclient/api/users/service/visit/delete")
    Observable<DeleteVisitBean> getDelete(@Body DeleteBatchByUserIdParam param);

    //绑定用户ID
    @GET
    Observable<UserIdmanagerBean> getUserId(@Url String url);

    //微信登录
    @GET
    Observable<WeChatBean> getWeChatLogin(@Url String url);

    //3、校验用户扫码验证是否登录
    @GET
    Observable<YyBean> getYy(@Url String url);

    //服务授权
    @POST("/telnelio/api/client/auth/app/login")
    Observable<AuthloginBean> getAuthlogin(@Body AuthParm mAllParm);

    //短信验证码校验
    @POST("/telnelio/api/client/user/sms/check")
    Observable<XyBean> xy(@Body XyParam param);

    //应用验证
    @POST("/telnelio/api/client/user/enApp/verify")
    Observable<VerifyBean> getVerify(@Body VerifyParam param);

    //获取消息数量
    @GET("/enclient/api/users/message/count")
    Observable<NoReadAllPageBean> getCount();

    //全部消息已读
    @GET("/enclient/api/users/message/allRead?type=99")
    Observable<NoReadAllPageBean> getCount_all();
    /**
     * No path is fixed here, so the caller passes the complete or base-relative address with any
     * query string already in it. The reply is parsed into PageTwoBean, the same type that getpage
     * and getpagesear return for the message list, so any change to that bean's fields also
     * changes how all three responses are read.
     */
    @GET
    Observable<PageTwoBean> getCount_number(@Url String url);

    /**
     * This posts to the telnelio sucmp path and is the counterpart of deleteBatchByUserId below. The
     * two take separate parameter classes, so a field added for one does not reach the other.
     */
    @POST("/telnelio/api/client/service/sucmp/addBatchByUserId")
    Observable<AddBatchByUserIdBean> addBatchByUserId(@Body AddBatchByUserIdBeanParam param);

    /**
     * DeleteBatchByUserIdParam is also the body type of getDelete, which posts to the enclient
     * visit/delete path, so a field added or renamed there is sent to both endpoints, while the
     * result types differ (DeleteBatchByUserIdBean here, DeleteVisitBean there).
     */
    @POST("/telnelio/api/client/service/sucmp/deleteBatchByUserId")
    Observable<DeleteBatchByUserIdBean> deleteBatchByUserId(@Body DeleteBatchByUserIdParam param);

    /***获取水印**/
    @GET
    Observable<WatermarkBean> getWatermarkBean(@Url String url);

    //获取验证码
    @GET("/enlink/api/client/auth/v2/getCaptcha")
    Observable<CaptchaBean> getCaptcha();

    //短信登陆获取验证码
    @POST("/enclient/api/users/noPassLogin/send/code")
    Observable<SendMessagePhoneBean> sendMessagePhone(@Body SendPhoneMessageParam mSendPhoneMessageParam);

    //扫码验证
    @POST("/enclient/api/users/client/enapp/updateCoderQrStatus")
    Observable<ScanVerifyBean> getScanVerify(@Body ScanVerifyParam param);

    //获取Casb验证码
    @GET("/telnelio/api/sso/login/getVerifyCodeImage")
    Observable<CaptchaBean> getCasbCaptcha();

    // //绑定企业微信
    @GET
    Observable<BindFirmWeChatRulesBean> getBindRulueFirmWeChat(@Url String code);

    //申请的解绑定设备
    @POST("/enclient/api/users/center/device/unbind")
    Observable<UnDeviceBean> unDevice(@Body UnDeviceParam param);

}
