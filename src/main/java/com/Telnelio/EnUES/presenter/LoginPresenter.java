/*
 * Connects the login screens to the HTTP layer: key generation, password, SMS and flybooks logins,
 * DingTalk login, WeChat calls, captcha, privacy agreement, version and config lookups. Almost
 * every method is a one-line forward to the HttpMethods or HttpMethods1 singleton for the Context.
 * It either passes the caller's Subscriber through or wraps an anonymous Cack that hands the bean
 * to one view method from getT(). dingdingLogin differs: it first fetches a key through
 * Control_Two, sends a hand-built GET request, and parses the JSON itself. It then stores token,
 * cookie and login time and reports through the IHomeView.LoginView callbacks.
 */
package com.Telnelio.EnUES.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.HttpMethods1;
import com.Telnelio.EnUES.model.bean.AuthBean;
import com.Telnelio.EnUES.model.bean.DingDingLoginResult;
import com.Telnelio.EnUES.model.bean.FirmWeChatBean;
import com.Telnelio.EnUES.model.bean.Fresh_tokenBean;
import com.Telnelio.EnUES.model.bean.GetConfigBean;
import com.Telnelio.EnUES.model.bean.InfoBean;
import com.Telnelio.EnUES.model.bean.Login_Type_Bean;
import com.Telnelio.EnUES.model.bean.RememberBeanTwo;
import com.Telnelio.EnUES.model.bean.SenMessage;
import com.Telnelio.EnUES.model.bean.SenMessageParamTwo;
import com.Telnelio.EnUES.model.bean.SenMessageTwo;
import com.Telnelio.EnUES.model.bean.VersionControlBean;
import com.Telnelio.EnUES.model.bean.VersionControlBeanTwo;
import com.Telnelio.EnUES.model.bean.WeChatBean;
import com.Telnelio.EnUES.model.bean.WxCodeBean;
import com.Telnelio.EnUES.model.bean.XyBean;
import com.Telnelio.EnUES.model.parameter.AuthParm;
import com.Telnelio.EnUES.model.parameter.FindByUsernameParamTwo;
import com.Telnelio.EnUES.model.parameter.GetConfigParam;
import com.Telnelio.EnUES.model.parameter.LoginBindParam;
import com.Telnelio.EnUES.model.parameter.LoginParam;
import com.Telnelio.EnUES.model.parameter.LoginTwoParam;
import com.Telnelio.EnUES.model.parameter.PhoneParm;
import com.Telnelio.EnUES.model.parameter.SenMessageParam;
import com.Telnelio.EnUES.model.parameter.SendPhoneMessageParam;
import com.Telnelio.EnUES.model.parameter.XyParam;
import com.Telnelio.EnUES.model.subscribers.ProgressSubscriber;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.utils.EncryptUtil.Base64Encoder;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IHomeView;
import com.Telnelio.TunnelSdk.api.CallBack;
import com.Telnelio.TunnelSdk.api.RequestCallBack;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.GenerateKey;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.Result;
import com.Telnelio.TunnelSdk.utils.tool.Control.control_Two.Control_Two;
import com.Telnelio.TunnelSdk.utils.tool.CoreDataBean;
import com.Telnelio.TunnelSdk.utils.tool.Resquest;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * desc: 认证登陆
 */

public class LoginPresenter extends BasePresenter<IHomeView.setLogindata> {

    /**
     * Each key-generation variant only forwards the caller's Subscriber, so the result reaches
     * that Subscriber and not the view.
     */
    public void generateKey(Context context, Subscriber loading) {
        HttpMethods.getInstance(context).generateKeyloading(loading);
    }

    public void generateKeyTwo(Context context, Subscriber loading) {
        HttpMethods.getInstance(context).generateKeyloadingTwo(loading);
    }


    /**
     * This calls the same generateKeyloadingTwo request as generateKeyTwo, so the two behave
     * identically as written.
     */
    public void generateKey_select(Context context, Subscriber loading) {
        HttpMethods.getInstance(context).generateKeyloadingTwo(loading);
    }


    /**
     * 验证码登录  获取验证码走这个方法
     *
     * @param context
     * @param phoneCodeParam
     */
    public void getLoginSmsLoginloading(Subscriber loading, PhoneParm phoneCodeParam, Context context) {
        HttpMethods.getInstance(context).getLoginSmsLoginloading(loading, phoneCodeParam);
    }


    /**
     * 飞书登录
     *
     * @param loading
     * @param code
     * @param context
     */
    public void flybooks(Subscriber loading, String code, Context context) {
        // The code string is forwarded unchanged to HttpMethods.flybooks together with the
        // caller's Subscriber.
        HttpMethods.getInstance(context).flybooks(loading, code);
    }


    /**
     * 普通登录
     *
     * @param loginParam
     * @param context
     */
    public void login(Subscriber loading, LoginParam loginParam, Context context) {
        // login and loginTwo differ only in parameter type and the HttpMethods entry they call,
        // and both leave result handling to the Subscriber.
        HttpMethods.getInstance(context).loginloading(loading, loginParam);
    }

    /**
     * 普通登录
     *
     * @param loginParam
     * @param context
     */
    public void loginTwo(Subscriber loading, LoginTwoParam loginParam, Context context) {
        HttpMethods.getInstance(context).loginloadingTwo(loading, loginParam);
    }


    /**
     * 验证码登录  获取验证码走这个方法
     *
     * @param context
     * @param sendPhoneMessageParam
     */
    public void Sendlogin(Subscriber subscriber, SendPhoneMessageParam sendPhoneMessageParam, Context context) {
        HttpMethods.getInstance(context).sendMessagePhone(subscriber, sendPhoneMessageParam);
    }

    /**
     * 钉钉登录
     *
     * @param authCode
     * @param context
     */

    public void dingdingLogin(final String authCode, final String requestType, final Context context) {
        // The key is fetched first because its enToken becomes both the Base64 state sent with the
        // login URL and the keyData reported on failure. If the key response code is anything
        // other than "200", the method ends silently with no toast and no view callback.
        Control_Two.getInstance().getKey(context, new CallBack<GenerateKey>() {
            @Override
            public void cack(GenerateKey bean) {
                if (bean.getCode().equals("200")) {
                    String keyData = bean.getData().getEnToken();
                    // An empty data object or empty enToken stops the login with a toast before
                    // any request is made.
                    if (StringUtils.isEmpty(bean.getData().toString()) || StringUtils.isEmpty(keyData)) {
                        com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(context, R.string.login_keydata_isEmpty);
                        return;
                    }
                    // The enToken bytes are Base64-encoded into the state query parameter, while
                    // authCode is appended exactly as given.
                    String state = Base64Encoder.encode(bean.getData().getEnToken().getBytes());
                    String requestData = "/enclient/api/users/auth/dingtalk/app/login?code="
                            + authCode + "&state=" + state + "&isOAuth=true";
                    Log.v("DingDing", "url---/enclient/api/users/auth/dingtalk/app/login");
                    // Looper.prepare gives this callback thread its own Looper, and Looper.loop
                    // below blocks on it until a request callback calls quitSafely. prepare throws
                    // if the thread already has a Looper, so this path depends on getKey calling
                    // back on a thread without one.
                    Looper.prepare();
                    final Looper looper = Looper.myLooper();
                    // The progress indicator is started by hand and completed in both request
                    // callbacks, so it closes whether the request fails or returns.
                    final ProgressSubscriber progressSubscriber = new ProgressSubscriber<String>(R.string.login_in, context);
                    progressSubscriber.onStart();
                    Resquest.getInstance().HttpReq1Controller(context, requestData, "GET", null, new RequestCallBack() {
                        @Override
                        public void onFailure(Call call, final IOException e) {
                            // On failure, progress is dismissed, the blocked loop is released and
                            // a timeout toast is shown; the view gets no callback.
                            progressSubscriber.onCompleted();
                            looper.quitSafely();
                            ToastUtils.showMessage(context, R.string.Request_timed_out);
                        }

                        @Override
                        public void onResponse(Call call, Response response, String result) {
                            progressSubscriber.onCompleted();
                            looper.quitSafely();
                            Gson gson = new Gson();
                            // A non-empty body with a quoted "code" field and a "messages" field,
                            // whose code is neither "200" nor "1037", takes this branch. It clears
                            // the login name, toasts the server message and posts a Result with
                            // code, message and full JSON. For example,
                            // {"code":"401","messages":"x"} ends here, while a body with
                            // "code":"1037" skips this branch and is parsed below.
                            if (!StringUtils.isEmpty(result) && result.contains("\"code\":\"")
                                    && result.contains("\"messages\"") && !result.contains("\"code\":\"200\"")
                                    && !result.contains("\"code\":\"1037\"")) {
                                GlobalVars.getInstance().setLogname("");
                                Login_Type_Bean loginType = gson.fromJson(result, Login_Type_Bean.class);
                                com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(context, loginType.getMessage());
                                Result hb = new Result();
                                hb.setCode(loginType.getCode());
                                hb.setMessages(loginType.getMessage());
                                hb.setAllJson(result);
                                // Sticky posting keeps the Result available to EventBus
                                // subscribers that register after this post.
                                EventBus.getDefault().postSticky(hb);
                                return;
                            }
                            // Only an HTTP 200 with a body is parsed, so any other status that
                            // escaped the error branch produces no callback at all.
                            if (response.code() == 200 && !StringUtils.isEmpty(result)) {
                                DingDingLoginResult dingDingLoginResult = gson.fromJson(result, DingDingLoginResult.class);
                                // On code "200" the session is stored and dingDingLoginSuccessed
                                // gets the userId. getT() is cast to IHomeView.LoginView here and
                                // in the else branch, so the attached view must implement that
                                // interface or a ClassCastException follows.
                                if (dingDingLoginResult.getCode().equals("200")) {
                                    GlobalVars.getInstance().setLogin_count("login_in");
                                    String userId = dingDingLoginResult.getData().getUserId();
                                    String access_token = dingDingLoginResult.getData().getToken();
                                    String userName = dingDingLoginResult.getData().getAccount();
                                    // The token is saved as a "Bearer " cookie and, together with
                                    // the account name, in a CoreDataBean, both before the view is
                                    // notified.
                                    Utils.getInstance().setCookie(context, "Bearer " + access_token);
                                    SharedPreferences sp = context.getSharedPreferences("name", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sp.edit();
                                    // The elapsedRealtime value stored under "time" in the "name"
                                    // preferences uses the boot-relative clock, and commit writes
                                    // it synchronously.
                                    editor.putLong("time", SystemClock.elapsedRealtime());
                                    editor.commit();
                                    CoreDataBean coreDataBean = new CoreDataBean();
                                    coreDataBean.setUser_Name(userName);
                                    coreDataBean.setUser_Token(access_token);
                                    Utils.getInstance().setCoreData(context, coreDataBean);
                                    ((IHomeView.LoginView) getT()).dingDingLoginSuccessed(userId);
                                } else {
                                    // A parsed code other than "200", such as "1037", goes to
                                    // dingDingLoginFailed together with keyData from the key fetch
                                    // and the server messages.
                                    String code = dingDingLoginResult.getCode();
                                    String messages = dingDingLoginResult.getMessages();
                                    ((IHomeView.LoginView) getT()).dingDingLoginFailed(keyData, code, messages);
                                }
                            }
                        }
                    });
                    // The thread blocks here until a request callback calls quitSafely, so the
                    // getKey callback does not return before the request finishes.
                    Looper.loop();
                }
            }
        });
    }


    /**
     * 登云平台验证码登录
     *
     * @param context
     * @param phoneCodeParam
     */
    public void getLoginSmsCodeloading(Subscriber loading, PhoneParm phoneCodeParam, Context context) {
        // This forwards to getLoginSmsCodeloading, a different HttpMethods entry from
        // getLoginSmsLoginloading above, although both take a PhoneParm.
        HttpMethods.getInstance(context).getLoginSmsCodeloading(loading, phoneCodeParam);
    }


    /**
     * 获取短信验证码 图形验证码
     *
     * @param loading
     * @param context
     */
    public void getCaptcha(Subscriber loading, Context context) {
        HttpMethods.getInstance(context).getCaptcha(loading);
    }


    /**
     * 隐私协议
     *
     * @param xyParam
     * @param context
     */
    public void xy(XyParam xyParam, Context context) {
        HttpMethods.getInstance(context).xy(new Cack<XyBean>() {
            @Override
            public void cack(XyBean info) {
                // The privacy-agreement bean is passed to successXy without inspection.
                getT().successXy(info);
            }
        }, xyParam);
    }


    /**
     * 用户信息更新绑定部分
     *
     * @param senMessageParam
     * @param context
     */
    public void sendmessage(SenMessageParam senMessageParam, Context context) {
        // sendmessage and sendMessageTwo use different parameter and bean types and report to
        // successsedMessage and successsedMessageTwo respectively.
        HttpMethods.getInstance(context).sendMessage(new Cack<SenMessage>() {
            @Override
            public void cack(SenMessage info) {
                getT().successsedMessage(info);
            }
        }, senMessageParam);
    }

    /**
     * 用户信息更新绑定部分
     *
     * @param senMessageParam
     * @param context
     */
    public void sendMessageTwo(SenMessageParamTwo senMessageParam, Context context) {
        HttpMethods.getInstance(context).sendMessageTwo(new Cack<SenMessageTwo>() {
            @Override
            public void cack(SenMessageTwo info) {
                getT().successsedMessageTwo(info);
            }
        }, senMessageParam);
    }

    /**
     * @param code
     * @param context
     */
    public void getWxcode(String code, Context context) {
        // getWxcode and getUesWxcode call different HttpMethods1 requests but both report to
        // successgetWxCode, so the callback alone does not show which request answered.
        HttpMethods1.getInstance(context).getWxcode(new Cack<WxCodeBean>() {
            @Override
            public void cack(WxCodeBean info) {
                getT().successgetWxCode(info);
            }
        }, code);
    }

    public void getUesWxcode(String code, Context context) {
        HttpMethods1.getInstance(context).getUesWxcode(new Cack<WxCodeBean>() {
            @Override
            public void cack(WxCodeBean info) {
                getT().successgetWxCode(info);
            }
        }, code);
    }

    /**
     * @param refresh_token
     * @param context
     */
    public void getrefresh_token(String refresh_token, Context context) {
        // The refresh token string is forwarded as given, and the Fresh_tokenBean goes to
        // successgetrefresh_token.
        HttpMethods1.getInstance(context).getrefresh_token(new Cack<Fresh_tokenBean>() {
            @Override
            public void cack(Fresh_tokenBean info) {
                getT().successgetrefresh_token(info);
            }
        }, refresh_token);
    }

    /**
     * @param access_token
     * @param openid
     * @param context
     */
    public void getauth(String access_token, String openid, Context context) {
        // getauth and userinfo take the same access token and openid pair and differ only in
        // request and view callback (successgetauth versus successuserinfo).
        HttpMethods1.getInstance(context).getauth(new Cack<AuthBean>() {
            @Override
            public void cack(AuthBean info) {
                getT().successgetauth(info);
            }
        }, access_token, openid);
    }

    /**
     * @param access_token
     * @param openid
     * @param context
     */
    public void userinfo(String access_token, String openid, Context context) {
        HttpMethods1.getInstance(context).userinfo(new Cack<InfoBean>() {
            @Override
            public void cack(InfoBean info) {
                getT().successuserinfo(info);
            }
        }, access_token, openid);
    }


    /**
     * 认证登陆
     *
     * @param loading
     * @param context
     */
    public void getAuthlogin(Context context, Subscriber loading, AuthParm authParm) {
        // Unlike most Subscriber-based methods here, the Context comes first and the Subscriber
        // second, followed by the AuthParm.
        HttpMethods.getInstance(context).getAuthlogin(loading, authParm);
    }


    /**
     * 版本更新
     *
     * @param context
     * @param type
     */
    public void getVersionControl(Context context, String type, String version_number) {
        // The version checks pass type and version_number through unchanged, and the Two variant
        // uses its own bean type and successVersionControlBeanTwo.
        HttpMethods.getInstance(context).getVersionControl(new Cack<VersionControlBean>() {
            @Override
            public void cack(VersionControlBean info) {
                getT().successVersionControlBean(info);
            }
        }, type, version_number);
    }

    /**
     * 版本更新
     *
     * @param context
     * @param type
     */
    public void getVersionControlTwo(Context context, String type, String version_number) {
        HttpMethods.getInstance(context).getVersionControlTwo(new Cack<VersionControlBeanTwo>() {
            @Override
            public void cack(VersionControlBeanTwo info) {
                getT().successVersionControlBeanTwo(info);
            }
        }, type, version_number);
    }


    /**
     * This getVersionAPK overload reports to successapk through Cack, while the next overload
     * hands the same arguments to the caller's Subscriber instead.
     */
    public void getVersionAPK(Context context, String type, String version_number, String appPackageName) {
        HttpMethods.getInstance(context).getVersionAPK(new Cack<VersionControlBean>() {
            @Override
            public void cack(VersionControlBean info) {
                getT().successapk(info);
            }
        }, type, version_number, appPackageName);
    }

    public void getVersionAPK(Context context, Subscriber loading,String type, String version_number, String appPackageName) {
        HttpMethods.getInstance(context).getVersionAPK(loading,type, version_number, appPackageName);
    }


    public void getVersionAPKTwo(Context context, Subscriber loading,String type, String version_number, String appPackageName) {
        // This sends the same arguments as the Subscriber overload of getVersionAPK but calls
        // getVersionAPKTwo, and the Subscriber receives the result.
        HttpMethods.getInstance(context).getVersionAPKTwo(loading,type, version_number, appPackageName);
    }

    /**
     * @param context
     * @param getConfigParam
     */
    public void getConfig(Context context, GetConfigParam getConfigParam) {
        // Config is fetched through HttpMethods1 and delivered to successConfig.
        HttpMethods1.getInstance(context).getConfig(new Cack<GetConfigBean>() {
            @Override
            public void cack(GetConfigBean info) {
                getT().successConfig(info);
            }
        }, getConfigParam);
    }


    /**
     * This is the same rememberTwo request as in LoginPhonePresenter, delivered here to
     * successRememberTwo of this presenter's view.
     */
    public void remember(FindByUsernameParamTwo param, Context context) {
        HttpMethods.getInstance(context).rememberTwo(new Cack<RememberBeanTwo>() {
            @Override
            public void cack(RememberBeanTwo info) {
                getT().successRememberTwo(info);
            }
        }, param);
    }


    /**
     * 帐密微信绑定
     *
     * @param context
     * @param loginBindParam
     */
    public void getBindFirmWechatLogin(Context context, LoginBindParam loginBindParam) {
        // This uses getBindFirmWechatLogin and reports to successuserBindFirmWeChat, while
        // getBindLogin below takes the same LoginBindParam through a different request and
        // successuserBindWeChat.
        HttpMethods.getInstance(context).getBindFirmWechatLogin(new Cack<FirmWeChatBean>() {
            @Override
            public void cack(FirmWeChatBean info) {
                getT().successuserBindFirmWeChat(info);
            }
        }, loginBindParam);
    }


    /**
     * 获取登录模式
     *
     * @param loading
     * @param context
     */
    public void getLoginType(Subscriber loading, Context context) {
        // The login-mode and second-factor lookups only forward the caller's Subscriber and take
        // no other arguments.
        HttpMethods.getInstance(context).getLoginType(loading);
    }


    /**
     * 二因子认证
     *
     * @param loading
     * @param context
     */
    public void getSecond_login(Subscriber loading, Context context) {
        HttpMethods.getInstance(context).Second_login(loading);
    }

    /**
     * 微信登录
     *
     * @param context
     * @param code
     */
    public void getWeChatLogin(Context context, String code) {
        // The WeChat code is forwarded and the WeChatBean goes to successuserWeChatLogin, and
        // getBindLogin below reuses WeChatBean but reports elsewhere.
        HttpMethods.getInstance(context).getWeChatLogin(new Cack<WeChatBean>() {
            @Override
            public void cack(WeChatBean info) {
                getT().successuserWeChatLogin(info);
            }
        }, code);
    }


    /**
     * 帐密微信绑定
     *
     * @param context
     * @param loginBindParam
     */
    public void getBindLogin(Context context, LoginBindParam loginBindParam) {
        HttpMethods.getInstance(context).getBindLogin(new Cack<WeChatBean>() {
            @Override
            public void cack(WeChatBean info) {
                getT().successuserBindWeChat(info);
            }
        }, loginBindParam);
    }


}
