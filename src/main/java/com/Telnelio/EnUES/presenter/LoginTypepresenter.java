/*
 * Login-screen presenter that turns each login-related request into a call on HttpMethods or
 * HttpMethods1. Each call either passes the caller's Subscriber straight through or wraps a Cack
 * whose cack method hands the parsed bean to the matching success method of the view from getT().
 * The class itself keeps no fields, so results reach the view only through getT() from
 * BasePresenter. dingdingLogin is the one method with logic of its own: it fetches a key through
 * Control_Two, then sends a raw GET through Resquest while its thread waits in a Looper, and on
 * success stores the token, cookie and login time before telling the view.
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
 * 登录Presenter
 *
 */
public class LoginTypepresenter extends BasePresenter<IHomeView.setLogindata> {


    /**
     * The result goes to the given Subscriber, not to the view, as in every Subscriber-taking
     * method here.
     */
    public void generateKey(Context context, Subscriber subscriber) {
        HttpMethods.getInstance(context).generateKeyloading(subscriber);
    }

    public void generateKeyTwo(Context context, Subscriber subscriber) {
        HttpMethods.getInstance(context).generateKeyloadingTwo(subscriber);
    }

    /**
     * Makes the same generateKeyloadingTwo call as generateKeyTwo, so the two methods send the
     * same request.
     */
    public void generateKey_select(Context context, Subscriber subscriber) {
        HttpMethods.getInstance(context).generateKeyloadingTwo(subscriber);
    }

    /**
     * Forwards the phone param for SMS login; the Context only selects the HttpMethods instance.
     */
    public void getLoginSmsLoginloading(Subscriber subscriber, PhoneParm param, final Context context) {
        HttpMethods.getInstance(context).getLoginSmsLoginloading(subscriber, param);
    }

    public void flybooks(Subscriber subscriber, String adsId, Context context) {
        HttpMethods.getInstance(context).flybooks(subscriber, adsId);
    }

    /**
     * Password login through loginloading; loginTwo below takes a LoginTwoParam and uses
     * loginloadingTwo instead.
     */
    public void login(Subscriber subscriber, LoginParam param, final Context context) {
        HttpMethods.getInstance(context).loginloading(subscriber, param);
    }

    public void loginTwo(Subscriber subscriber, LoginTwoParam param, final Context context) {
        HttpMethods.getInstance(context).loginloadingTwo(subscriber, param);
    }


    /**
     * Sends the phone message request through sendMessagePhone with the caller's Subscriber.
     */
    public void Sendlogin(Subscriber subscriber, SendPhoneMessageParam param,
                          final Context context) {
        HttpMethods.getInstance(context).sendMessagePhone(subscriber, param);
    }

    /**
     * DingTalk login chain: Control_Two key, then enToken as a Base64 state, then a GET on the
     * DingTalk login URL. The result reaches the view through dingDingLoginSuccessed or
     * dingDingLoginFailed, or is posted as a sticky Result on EventBus.
     */
    public void dingdingLogin(String authcode, String cookie, final Context context) {
        Control_Two.getInstance().getKey(context, new CallBack<GenerateKey>() {
            @Override
            public void cack(GenerateKey bean_two) {
                // Any key reply code other than "200" ends the callback with no toast, request or
                // view call.
                if (bean_two.getCode().equals("200")) {
                    final String enToken = bean_two.getData().getEnToken();
                    // Both the data's string form and enToken must be non-empty; otherwise the
                    // login_keydata_isEmpty toast is shown and no request is sent.
                    if (!StringUtils.isEmpty(bean_two.getData().toString())
                            && !StringUtils.isEmpty(enToken)) {
                        // enToken is sent Base64-encoded as the state parameter, next to the auth
                        // code and isOAuth=true.
                        String tokenToBase64 = Base64Encoder.encode(bean_two.getData().getEnToken()
                                .getBytes());
                        String url = "/enclient/api/users/auth/dingtalk/app/login?code=" + authcode
                                + "&state=" + tokenToBase64 + "&isOAuth=true";
                        Log.v("DingDing", "url---" + url);
                        // Looper.prepare attaches a message loop to the thread running this
                        // callback; it throws if that thread already has one, so this path needs a
                        // thread without a Looper.
                        Looper.prepare();
                        final Looper looper = Looper.myLooper();
                        final ProgressSubscriber progressSubscriber = new ProgressSubscriber<>
                                (R.string.login_in,
                                        context);
                        // The progress indicator opens here and is closed by onCompleted in both
                        // request callbacks.
                        progressSubscriber.onStart();
                        Resquest.getInstance().HttpReq1Controller(context, url, "GET", null, new
                                RequestCallBack() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        progressSubscriber.onCompleted();
                                        ToastUtils.showMessage(context, R.string
                                                .Request_timed_out);
                                        // Quitting the looper lets Looper.loop below return;
                                        // without it this thread would stay blocked after a
                                        // failure.
                                        looper.quitSafely();
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response, String
                                            array) {
                                        progressSubscriber.onCompleted();
                                        // The looper is quit before parsing, so the rest of this
                                        // method runs after the loop has been asked to stop.
                                        looper.quitSafely();
                                        Gson gson = new Gson();
                                        // The body counts as a DingTalk result when it is empty,
                                        // lacks the "code":" or "messages" marker, or carries code
                                        // 200 or 1037; any other envelope goes to the else branch.
                                        // Example: {"code":"1037","messages":"m"} with HTTP 200
                                        // reaches dingDingLoginFailed with code 1037, while
                                        // {"code":"500","messages":"m"} is shown as a toast and
                                        // posted to EventBus.
                                        if (StringUtils.isEmpty(array) || !array.contains("\"code\":\"") || !array.contains("\"messages\"")
                                                || array.contains("\"code\":\"200\"") || array.contains("\"code\":\"1037\"")) {
                                            // In this branch only an HTTP 200 with a non-empty
                                            // body is parsed; an empty body or another status
                                            // gives no callback.
                                            if (response.code() == 200 && !StringUtils.isEmpty(array)) {
                                                DingDingLoginResult bean1 = gson.fromJson(
                                                        array,DingDingLoginResult.class);
                                                if (bean1.getCode().equals("200")){
                                                    // Login state is set only once the parsed code is
                                                    // "200".
                                                    GlobalVars.getInstance().setLogin_count("login_in");
                                                    String userId = bean1.getData().getUserId();//钉钉对应数据
                                                    String token = bean1.getData().getToken();
                                                    String userName = bean1.getData().getAccount();
                                                    // The token is stored as a Bearer value through
                                                    // setCookie and is also kept in CoreDataBean with
                                                    // the account name.
                                                    Utils.getInstance().setCookie(context,
                                                            "Bearer " + token);
                                                    SharedPreferences preferences = context.getSharedPreferences("name", Context.MODE_PRIVATE);
                                                    SharedPreferences.Editor edit = preferences
                                                            .edit();
                                                    // elapsedRealtime counts milliseconds since boot, so
                                                    // this stored time can only be compared with values
                                                    // taken before the next reboot; commit writes it
                                                    // synchronously.
                                                    edit.putLong("time", SystemClock
                                                            .elapsedRealtime());
                                                    edit.commit();
                                                    CoreDataBean coreDataBean = new CoreDataBean();
                                                    coreDataBean.setUser_Name(userName);
                                                    coreDataBean.setUser_Token(token);
                                                    Utils.getInstance().setCoreData(context,
                                                            coreDataBean);
                                                    ((IHomeView.LoginView) getT()).dingDingLoginSuccessed(userId);
                                                }else {
                                                    // The failure callback also gets the enToken that
                                                    // was sent as state.
                                                    String code = bean1.getCode();
                                                    String messages = bean1.getMessages();
                                                    ((IHomeView.LoginView) getT()).dingDingLoginFailed(enToken,code,messages);
                                                }
                                            }
                                        } else {
                                            // Clears the logname, shows the server message and
                                            // posts a sticky Result with code, message and raw
                                            // JSON, so a subscriber that registers later still
                                            // receives it.
                                            GlobalVars.getInstance().setLogname("");
                                            Login_Type_Bean loginBean1 = gson.fromJson(array, Login_Type_Bean.class);
                                            com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(context, loginBean1.getMessage());
                                            Result r = new Result();
                                            r.setCode(loginBean1.getCode());
                                            r.setMessages(loginBean1.getMessage());
                                            r.setAllJson(array);
                                            EventBus.getDefault().postSticky(r);
                                        }
                                    }
                                });
                        // Blocks this thread and runs its message queue until onFailure or
                        // onResponse calls quitSafely.
                        Looper.loop();
                    } else {
                        //获取信息异常
                        com.Telnelio.EnUES.model.tool.ToastUtils.showMessage(context, R.string.login_keydata_isEmpty);
                    }
                }
            }
        });


    }

    public void getLoginSmsCodeloading(Subscriber subscriber, PhoneParm parm, Context context) {
        HttpMethods.getInstance(context).getLoginSmsCodeloading(subscriber, parm);
    }

    /**
     * Captcha and login-type lookups below also report only to their Subscriber.
     */
    public void getCaptcha(Context context, Subscriber subscriber) {
        HttpMethods.getInstance(context).getCaptcha(subscriber);
    }

    public void getLoginType(Subscriber subscriber, Context context) {
        HttpMethods.getInstance(context).getLoginType(subscriber);
    }

    public void getSecond_login(Subscriber subscriber, Context context) {
        HttpMethods.getInstance(context).Second_login(subscriber);
    }

    /**
     * Cack-based methods such as this one return nothing; the reply reaches the view only through
     * the matching success method, here successXy.
     */
    public void xy(final XyParam xyParam, final Context context) {
        Cack<XyBean> cack = new Cack<XyBean>() {
            @Override
            public void cack(XyBean type) {
                getT().successXy(type);
            }
        };
        HttpMethods.getInstance(context).xy(cack, xyParam);
    }


    /**
     * sendmessage and sendMessageTwo take different param and bean types and report to
     * successsedMessage and successsedMessageTwo respectively.
     */
    public void sendmessage(SenMessageParam senMessageParam, final Context context) {
        Cack<SenMessage> cack1 = new Cack<SenMessage>() {
            @Override
            public void cack(SenMessage type) {
                getT().successsedMessage(type);
            }
        };
        HttpMethods.getInstance(context).sendMessage(cack1, senMessageParam);
    }

    public void sendMessageTwo(SenMessageParamTwo param, final Context context) {
        Cack<SenMessageTwo> cack1 = new Cack<SenMessageTwo>() {
            @Override
            public void cack(SenMessageTwo type) {
                getT().successsedMessageTwo(type);
            }
        };
        HttpMethods.getInstance(context).sendMessageTwo(cack1, param);
    }

    /**
     * Goes through HttpMethods1 rather than HttpMethods, as getrefresh_token, getauth, userinfo
     * and getConfig also do.
     */
    public void getWxcode(String code, final Context context) {
        Cack<WxCodeBean> cack2 = new Cack<WxCodeBean>() {
            @Override
            public void cack(WxCodeBean type) {
                getT().successgetWxCode(type);
            }
        };
        HttpMethods1.getInstance(context).getWxcode(cack2, code);
    }


    public void getrefresh_token(String refresh_token, final Context context) {

        Cack<Fresh_tokenBean> cack3 = new Cack<Fresh_tokenBean>() {
            @Override
            public void cack(Fresh_tokenBean type) {
                getT().successgetrefresh_token(type);
            }
        };
        HttpMethods1.getInstance(context).getrefresh_token(cack3, refresh_token);
    }

    /**
     * Both strings are passed on unchanged to getauth; the AuthBean reply goes to successgetauth.
     */
    public void getauth(String authorization, String str, final Context context) {
        Cack<AuthBean> cack4 = new Cack<AuthBean>() {
            @Override
            public void cack(AuthBean type) {
                getT().successgetauth(type);
            }
        };
        HttpMethods1.getInstance(context).getauth(cack4, authorization, str);
    }

    public void userinfo(String open_id, String access_token, final Context context) {
        Cack<InfoBean> cack5 = new Cack<InfoBean>() {
            @Override
            public void cack(InfoBean type) {
                getT().successuserinfo(type);
            }
        };
        HttpMethods1.getInstance(context).userinfo(cack5, open_id, access_token);
    }

    /**
     * Auth login keeps the Subscriber style, unlike the other HttpMethods1 auth calls above.
     */
    public void getAuthlogin(Context context, Subscriber subscriber, AuthParm authParm) {
        HttpMethods.getInstance(context).getAuthlogin(subscriber, authParm);
    }

    /**
     * getVersionControl and getVersionControlTwo differ in bean type and in which view method they
     * report to.
     */
    public void getVersionControl(final Context context, String type, String appId) {
        Cack<VersionControlBean> cack5 = new Cack<VersionControlBean>() {
            @Override
            public void cack(VersionControlBean type) {
                getT().successVersionControlBean(type);
            }
        };
        HttpMethods.getInstance(context).getVersionControl(cack5, type, appId);
    }
    public void getVersionControlTwo(final Context context, String type, String appId) {
        Cack<VersionControlBeanTwo> cack5 = new Cack<VersionControlBeanTwo>() {
            @Override
            public void cack(VersionControlBeanTwo type) {
                getT().successVersionControlBeanTwo(type);
            }
        };
        HttpMethods.getInstance(context).getVersionControlTwo(cack5, type, appId);
    }

    /**
     * Of the two getVersionAPK overloads, this one reports to the view's successapk; the one below
     * passes a caller Subscriber.
     */
    public void getVersionAPK(final Context context, String type, String version, String banben) {
        Cack<VersionControlBean> cack5 = new Cack<VersionControlBean>() {
            @Override
            public void cack(VersionControlBean type) {
                getT().successapk(type);
            }
        };
        HttpMethods.getInstance(context).getVersionAPK(cack5, type, version, banben);
    }

    public void getVersionAPK(Context context, Subscriber subscriber, String type, String version, String
            banben) {
        HttpMethods.getInstance(context).getVersionAPK(subscriber, type, version, banben);
    }
    /**
     * Same arguments as the Subscriber getVersionAPK, but sent through getVersionAPKTwo.
     */
    public void getVersionAPKTwo(Context context, Subscriber subscriber, String type, String version, String
            banben) {
        HttpMethods.getInstance(context).getVersionAPKTwo(subscriber, type, version, banben);
    }

    /**
     * Config lookup through HttpMethods1; the GetConfigBean reply goes to successConfig.
     */
    public void getConfig(Context context, GetConfigParam rememberParam) {
        Cack<GetConfigBean> cack8 = new Cack<GetConfigBean>() {
            @Override
            public void cack(GetConfigBean bean) {
                getT().successConfig(bean);
            }
        };
        HttpMethods1.getInstance(context).getConfig(cack8, rememberParam);
    }


    /**
     * Username lookup through rememberTwo, reported to successRememberTwo.
     */
    public void remember(FindByUsernameParamTwo remember, Context context) {
        Cack<RememberBeanTwo> cack9 = new Cack<RememberBeanTwo>() {
            @Override
            public void cack(RememberBeanTwo bean) {
                getT().successRememberTwo(bean);
            }
        };
        HttpMethods.getInstance(context).rememberTwo(cack9, remember);
    }


    /**
     * Binding with a LoginBindParam gives a FirmWeChatBean, unlike getBindLogin, which gives a
     * WeChatBean.
     */
    public void getBindFirmWechatLogin(Context context, LoginBindParam userBindParam) {
        Cack<FirmWeChatBean> cack10 = new Cack<FirmWeChatBean>() {
            @Override
            public void cack(FirmWeChatBean bean) {
                getT().successuserBindFirmWeChat(bean);
            }
        };
        HttpMethods.getInstance(context).getBindFirmWechatLogin(cack10, userBindParam);
    }


    /**
     * getWeChatLogin and getBindLogin both yield a WeChatBean but report to different view
     * methods, successuserWeChatLogin and successuserBindWeChat.
     */
    public void getWeChatLogin(Context context, String code) {
        Cack<WeChatBean> cack10 = new Cack<WeChatBean>() {
            @Override
            public void cack(WeChatBean bean) {
                getT().successuserWeChatLogin(bean);
            }
        };
        HttpMethods.getInstance(context).getWeChatLogin(cack10, code);
    }

    public void getBindLogin(Context context, LoginBindParam bindParam) {
        Cack<WeChatBean> cack11 = new Cack<WeChatBean>() {
            @Override
            public void cack(WeChatBean bean) {
                getT().successuserBindWeChat(bean);
            }
        };
        HttpMethods.getInstance(context).getBindLogin(cack11, bindParam);
    }


}
