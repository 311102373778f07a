/*
 * Runs a tunnel client's session against a controller server. Init stores the host, port and SPA
 * settings in the "jzz" preferences and saves a base URL, then probes which server type answers
 * key generation. getLoginKey fetches a key, encrypts the password with it and calls getLogin,
 * which persists the user data and may go on to getTunnel. getTunnel downloads the terminal rules
 * into the shared GlobalVars and TunnelVars singletons, knocks each gateway by SPA and calls
 * startTunnel until one connects. Most request methods first check the saved base URL, so Init has
 * to run before them, and getTunnel needs the user id that a login stored.
 */
package com.Telnelio.TunnelSdk.utils.tool.Control.control_One;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.Telnelio.TunnelSdk.R;
import com.Telnelio.TunnelSdk.api.CallBack;
import com.Telnelio.TunnelSdk.api.RequestCallBack;
import com.Telnelio.TunnelSdk.service.TelnelioVpnService;
import com.Telnelio.TunnelSdk.service.TunnelConnector;
import com.Telnelio.TunnelSdk.utils.Bean.TelnelioTunnelRoute;
import com.Telnelio.TunnelSdk.utils.Bean.LoginOutBean;
import com.Telnelio.TunnelSdk.utils.Bean.ReceiveBean;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.TunnelSdk.utils.Bean.TunnelVars;
import com.Telnelio.EnUES.model.bean.GenerateKeyResult;
import com.Telnelio.EnUES.model.bean.LoginResult;
import com.Telnelio.TunnelSdk.utils.Bean.bean_One.ResultBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_One.ResultTunnelBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_One.TunnelBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.GatewayListBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.GenerateKey;
import com.Telnelio.EnUES.model.bean.VirtualipBean;
import com.Telnelio.TunnelSdk.utils.IPNetworkSegmentCalculation;
import com.Telnelio.TunnelSdk.utils.Param.INITBean;
import com.Telnelio.TunnelSdk.utils.Param.LOGINBean;
import com.Telnelio.TunnelSdk.utils.Param.VirtualipParam;
import com.Telnelio.TunnelSdk.utils.Param.param_One.LOGINParam;
import com.Telnelio.EnUES.model.parameter.LoginOutParam;
import com.Telnelio.TunnelSdk.utils.encryption.Aes;
import com.Telnelio.TunnelSdk.utils.httpcode.HttpCode;
import com.Telnelio.TunnelSdk.utils.tool.Control.control_Two.Control_Two;
import com.Telnelio.TunnelSdk.utils.tool.CoreDataBean;
import com.Telnelio.TunnelSdk.utils.tool.GlobalVars;
import com.Telnelio.TunnelSdk.utils.tool.MyLog;
import com.Telnelio.TunnelSdk.utils.tool.Resquest;
import com.Telnelio.TunnelSdk.utils.tool.SendSpa;
import com.Telnelio.TunnelSdk.utils.tool.Utils;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.Body;

/**
 * Singleton facade whose methods report results asynchronously through CallBack.cack, usually with
 * a code and message pair rather than exceptions.
 */
public class Control {

    /**
     * Eagerly created, so getInstance never returns null and every caller shares the same
     * instance.
     */
    private static Control instance = new Control();
    /**
     * Cached Utils singleton, used for the server type, stored core data, cookie, gateway data and
     * version checks.
     */
    private Utils enSDKUtils = Utils.getInstance();
    private static Context ctx = null;
    Runnable runnable;

    ReceiveBean.TunnelListen tunnelListen = new ReceiveBean.TunnelListen();

    public static Control getInstance() {
        return instance;
    }

    /**
     * Reruns getTunnel and reduces its result to a plain outcome: tunnel code "200" maps to
     * "200"/"OK", and any other code, such as NO_RULUES or an HTTP error, maps to "500" with a
     * failure message.
     */
    public void Reopen(final Context context, final CallBack<ResultTunnelBean> callBack) {
        getTunnel(context, new CallBack<TunnelBean>() {
            @Override
            public void cack(TunnelBean tunnelBean) {
                ResultTunnelBean resultTunnelBean = new ResultTunnelBean();
                if (tunnelBean.getCode().equals("200")) {
                    resultTunnelBean.setCode("200");
                    resultTunnelBean.setMessages("OK");
                } else {
                    resultTunnelBean.setCode("500");
                    resultTunnelBean.setMessages("请求失败");
                }
                callBack.cack(resultTunnelBean);
            }
        });
    }

    /**
     * Delegates the SPA knock toward the controller to SendSpa without any base-URL check.
     */
    public void SpaController(Context context) {
        SendSpa.getInstance().doSpaInController(context);
    }

    /**
     * Delegates the SPA knock toward the gateway stored by setSpaGatewayData.
     */
    public void SpaGateWay(Context context) {
        SendSpa.getInstance().doSpaInGateway(context);
    }

    /**
     * With no saved base URL it only logs and returns, so no stop event is posted. Otherwise it
     * posts a stop event carrying str and, on a type 2 server, also clears the virtual IP on the
     * server.
     */
    public void StopTunnel(Context context, String str) {
        if (StringUtils.isEmpty(Utils.getInstance().getSaveBaseUrl(context))) {
            Utils.LOG_Show(HttpCode.ERROR.desc());
            return;
        }
        EventBus.getDefault().post(new ReceiveBean.StopTelnelioVpnEvent(true, str));
        VirtualipParam virtual = new VirtualipParam();
        int serverType = Utils.getInstance().getSERVERTYPE(context);
        // An empty virtual IP is what gets sent, and the result handler below ignores the server's
        // answer.
        virtual.setVirtualIp("");
        if (serverType == 2) {
            Control_Two.getInstance().getVirtualip(context, virtual, new CallBack<VirtualipBean>() {
                @Override
                public void cack(VirtualipBean user) {
                }
            });
        }
    }

    /**
     * Persists connection settings and decides the server type, 1 or 2, that later calls such as
     * StopTunnel branch on. The client type is set before anything else, so it is set even when
     * Init fails.
     */
    public void Init(final Context context, @Body INITBean initBean, final CallBack<GenerateKey> callBack) {
        GlobalVars.getInstance().setLOGIN_CLIENT_TYPE("EnSDK");
        try {
            final String dress = initBean.getEnsbrainHost();
            String dress_Port = initBean.getEnsbrainPort();
            String door_Port = initBean.getDoorPort();
            String ServerPort = initBean.getSpaServerPort();
            String PasswdStr = initBean.getSpaSharedSecret();
            int i;
            // Init fails when either the host or the port is empty.
            if (StringUtils.isEmpty(dress) || StringUtils.isEmpty(dress_Port)) {
                // On this path only the failure message is logged, and callBack is never invoked.
                i = R.string.initialization_failed;
            } else {
                String baseUrl = "https://" + dress + ":" + dress_Port;
                if (StringUtils.isEmpty(baseUrl)) {
                    return;
                }
                // getTunnel later reads "PasswdStr" from this same preferences file for the SPA
                // data.
                SharedPreferences mShared = context.getSharedPreferences("jzz", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = mShared.edit();
                edit.putString("dress", dress);
                edit.putString("dress_Port",dress_Port);
                edit.putString("door_Port",door_Port);
                // Both SPA values are required: if either is empty, both are stored as empty
                // strings, and getTunnel then passes "" as the SPA password.
                if (StringUtils.isEmpty(ServerPort) || StringUtils.isEmpty(PasswdStr)) {
                    edit.putString("ServerPort", "");
                    edit.putString("PasswdStr", "");
                } else {
                    edit.putString("ServerPort", ServerPort);
                    // Only the lowercase MD5 digest of the shared secret is stored, never the
                    // secret itself.
                    edit.putString("PasswdStr", com.Telnelio.TunnelSdk.utils.SecurityUtils.lowerCaseMd5Encode(PasswdStr));
                    Log.i("SpaSharedSecret", "Init: shared secret saved");
                }
                // commit writes synchronously, so the values are on disk before the key probes
                // below start.
                edit.commit();
                Utils.getInstance().setSaveBaseUrl(context, baseUrl);
                // The type 2 endpoint is probed first; a 200 there marks the server as type 2 and
                // answers the caller at once.
                Control_Two.getInstance().getKey(context, new CallBack<GenerateKey>() {
                    @Override
                    public void cack(GenerateKey generateKey) {
                        if (generateKey.getCode().equals("200")) {
                            enSDKUtils.setSERVERTYPE(context, 2);
                        } else {
                            // Fallback probe of the type 1 endpoint. A 200 here sets type 1 and
                            // copies its code and messages into generateKey, so the caller sees
                            // success. Any other result still sets type 2 and passes on the
                            // original failed generateKey.
                            Control.getInstance().getKey(context, new CallBack<GenerateKeyResult>() {
                                @Override
                                public void cack(GenerateKeyResult generateKeyResult) {
                                    if (generateKeyResult.getCode().equals("200")) {
                                        enSDKUtils.setSERVERTYPE(context, 1);
                                        generateKey.setCode(generateKeyResult.getCode());
                                        generateKey.setMessages(generateKeyResult.getMessages());
                                    } else {
                                        enSDKUtils.setSERVERTYPE(context, 2);
                                    }
                                    callBack.cack(generateKey);
                                }
                            });
                            // Return here so that only the nested callback answers the caller;
                            // otherwise callBack would fire twice.
                            return;
                        }
                        // On a second-kind server the caller gets that probe's result once the
                        // server type is set.
                        callBack.cack(generateKey);
                    }
                });
                // The success message is chosen as soon as the probes are sent, before either one
                // has answered.
                i = R.string.initialized_successfully;
            }
            Utils.LOG_Show(context.getString(i));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a GET to the key-generation endpoint and always answers with a GenerateKeyResult. With
     * no base URL the answer is an immediate ERROR result and no request is made.
     */
    public void getKey(final Context context, final CallBack<GenerateKeyResult> callBack) {
        MyLog.v("EnSDK_KEY-----", HttpCode.EnSDK_KEY.desc());
        if (StringUtils.isEmpty(Utils.getInstance().getSaveBaseUrl(context))) {
            GenerateKeyResult user = new GenerateKeyResult();
            user.setCode(HttpCode.ERROR.code());
            user.setMessages(HttpCode.ERROR.desc());
            callBack.cack(user);
            return;
        }
        Resquest.getInstance().HttpReq1Controller(context, HttpCode.API_GENERATEKEY.desc(), GlobalVars.GET_REQ_METHOD, null, new RequestCallBack() {
            // A fresh result object is created for each request; on success it is replaced by the
            // parsed body.
            private GenerateKeyResult user = new GenerateKeyResult();

            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures get ERROR_CODE. If the exception text contains the
                // ERROR_EXCEPTION marker, the fixed ERROR_CODE description replaces the raw
                // exception message.
                user.setCode(HttpCode.ERROR_CODE.code());
                if (e.toString().contains(HttpCode.ERROR_EXCEPTION.desc())) {
                    user.setMessages(HttpCode.ERROR_CODE.desc());
                } else {
                    user.setMessages(e.getMessage());
                }
                callBack.cack(user);
                Utils.LOG_Show("onFailure: " + user);
            }

            @Override
            public void onResponse(Call call, Response response, String json) {
                if (response.code() == 200) {
                    // HTTP 200 only means the body was parsed; the code inside the body can still
                    // report an application error, and getLoginKey checks it against OK.
                    user = Utils.getInstance().toJson(json, GenerateKeyResult.class);
                } else {
                    // A non-200 status becomes the code string, for example 404 becomes "404",
                    // with the HTTP reason phrase as the message.
                    user.setCode(String.valueOf(response.code()));
                    user.setMessages(response.message());
                }
                callBack.cack(user);
                MyLog.v(HttpCode.API_GENERATEKEY.desc(), "onResponse: " + user);
            }
        });
    }

    /**
     * Login entry point. It fetches a fresh key for each attempt, validates the credentials,
     * encrypts the password with that key and hands over to getLogin. Every failure is answered
     * with a ResultBean.
     */
    public void getLoginKey(final Context context, @Body LOGINBean loginBean, final CallBack callBack) {
        if (StringUtils.isEmpty(Utils.getInstance().getSaveBaseUrl(context))) {
            ResultBean user = new ResultBean();
            user.setCode(HttpCode.ERROR.code());
            user.setMessages(HttpCode.ERROR.desc());
            callBack.cack(user);
            return;
        }
        getKey(context, new CallBack<GenerateKeyResult>() {
            ResultBean resultBean = new ResultBean();

            @Override
            public void cack(GenerateKeyResult generateKeyResult) {
                if (generateKeyResult.getCode().equals(HttpCode.OK.code())) {
                    String key = generateKeyResult.getData();
                    // An OK key response with empty data is reported as ERROR_KEY_ERROR.
                    if (StringUtils.isEmpty(key)) {
                        Utils.LOG_Show(context.getString(R.string.key_is_empty));
                        resultBean.setCode(HttpCode.ERROR_KEY_ERROR.code());
                        resultBean.setMessages(HttpCode.ERROR_KEY_ERROR.desc());
                        callBack.cack(resultBean);
                        return;
                    }

                    String PassWord = loginBean.getPassword();
                    String user_name = loginBean.getUsername();
                    // Missing credentials are only detected after the key request has succeeded,
                    // and are reported as ERROR_ACCOUNT_ERROR.
                    if (StringUtils.isEmpty(PassWord) || StringUtils.isEmpty(user_name)) {
                        resultBean.setCode(HttpCode.ERROR_ACCOUNT_ERROR.code());
                        resultBean.setMessages(HttpCode.ERROR_ACCOUNT_ERROR.desc());
                        callBack.cack(resultBean);
                        return;
                    }

                    // The key is the AES key and its reversal is the third argument; for example,
                    // key "abc123" gives "321cba".
                    StringBuilder stringBuilder = new StringBuilder(key);
                    PassWord = Aes.encrypt(PassWord, key, stringBuilder.reverse().toString());
                    LOGINParam loginParam = new LOGINParam();
                    loginParam.setUsername(user_name);
                    loginParam.setPassword(PassWord);
                    // The same key string travels with the login request next to the encrypted
                    // password.
                    loginParam.setKey(key);
                    // The username is stored globally before the server has accepted the login.
                    GlobalVars.getInstance().setUsername(user_name);
                    // isTunnelFlag becomes getLogin's isLogin. When it is true, the flow stops
                    // after login; when it is false, it continues into getTunnel.
                    getLogin(loginBean.isTunnelFlag(), context, loginParam, new CallBack() {
                        @Override
                        public void cack(Object o) {
                            callBack.cack(o);
                        }
                    });
                } else {
                    resultBean.setCode(generateKeyResult.getCode());
                    resultBean.setMessages(generateKeyResult.getMessages());
                    callBack.cack(resultBean);
                }
                // On the key-OK path this logs the local resultBean, which stays empty because
                // getLogin's answer goes straight to callBack.
                MyLog.v(HttpCode.API_GENERATEKEY.desc(), "onResponse: " + resultBean);
            }
        });
    }

    /**
     * POSTs the login parameters. On success it persists the user into CoreDataBean, fills the
     * ResultBean data and either answers at once or chains getTunnel. The ResultBean is answered
     * exactly once on each branch.
     */
    public void getLogin(final boolean isLogin, final Context mContext, final LOGINParam user, final CallBack callBack) {
        if (StringUtils.isEmpty(Utils.getInstance().getSaveBaseUrl(mContext))) {
            ResultBean resultBean = new ResultBean();
            resultBean.setCode(HttpCode.ERROR.code());
            resultBean.setMessages(HttpCode.ERROR.desc());
            callBack.cack(resultBean);
            return;
        }
        Resquest.getInstance().HttpReq1Controller(mContext, HttpCode.API_LOGIN.desc(), GlobalVars.POST_REQ_METHOD, user, new RequestCallBack() {
            private ResultBean resultBean = new ResultBean();

            @Override
            public void onFailure(Call call, IOException e) {
                resultBean.setCode(HttpCode.ERROR_CODE.code());
                if (e.toString().contains(HttpCode.ERROR_EXCEPTION.desc())) {
                    resultBean.setMessages(HttpCode.ERROR_CODE.desc());
                } else {
                    resultBean.setMessages(e.getMessage());
                }
                callBack.cack(resultBean);
                Utils.LOG_Show("onFailure: " + resultBean);
            }

            @Override
            public void onResponse(Call call, Response response, String json) {
                // Kept outside the 200 branch so the final log line has an object even when the
                // HTTP status is not 200.
                LoginResult cHmcLoginResult = new LoginResult();
                if (response.code() == 200) {
                    cHmcLoginResult = Utils.getInstance().toJson(json, LoginResult.class);
                    resultBean.setCode(cHmcLoginResult.getCode());
                    resultBean.setMessages(cHmcLoginResult.getMessages());
                    ResultBean.DataBean data = resultBean.getData();
                    if (cHmcLoginResult.getCode().equals(HttpCode.OK.code())) {
                        LoginResult.DataBean mData = cHmcLoginResult.getData();
                        // setCoreData stores this user; getTunnel reads the user id from it to
                        // build its URL, and getLoginOut sends the id and name with the logout.
                        CoreDataBean coreDataBean = new CoreDataBean();
                        coreDataBean.setName(mData.getName());
                        coreDataBean.setUser_Name(mData.getUsername());
                        coreDataBean.setUser_Rank(mData.getRank());
                        // The session id from the server is stored as the user token.
                        coreDataBean.setUser_Token(mData.getSid());
                        coreDataBean.setUser_Id(mData.getId());
                        coreDataBean.setMd5Email(mData.getMd5Email());
                        coreDataBean.setEmail(mData.getEmail());
                        coreDataBean.setMd5Mobile(mData.getMd5Mobile());
                        coreDataBean.setMobile(mData.getMobile());
                        coreDataBean.setStrategyCode(mData.getStrategyCode());
                        coreDataBean.setStrongPass(mData.isStrongPass());
                        coreDataBean.setAccount(mData.getUsername());
                        enSDKUtils.setCoreData(mContext, coreDataBean);

                        // userkey is the key obtained in getLoginKey, carried in the login
                        // parameters.
                        data.setUserkey(user.getKey());
                        data.setUsername(mData.getUsername());
                        data.setUserid(mData.getId());
                        data.setEmail(mData.getEmail());
                        data.setMd5Email(mData.getMd5Email());
                        data.setMobile(mData.getMobile());
                        data.setMd5Mobile(mData.getMd5Mobile());
                        data.setStrategyCode(mData.getStrategyCode());
                        data.setStrategyMessage(mData.getStrategyMessage());
                        data.setStrongPass(mData.isStrongPass());
                        data.setToKen(mData.getSid());
                        data.setRank(mData.getRank());
                        // The cookie is read after the login response, so it reflects whatever
                        // Utils holds at that point.
                        data.setCookie(enSDKUtils.getCookie(mContext));

                        // A non-empty strategy code ends the flow with the login result and no
                        // tunnel request. isLogin == true does the same.
                        if (!StringUtils.isEmpty(cHmcLoginResult.getData().getStrategyCode())) {
                            callBack.cack(resultBean);
                        } else if (isLogin) {
                            callBack.cack(resultBean);
                        } else {
                            // The tunnel's code and messages overwrite the login's, so the caller
                            // sees the tunnel outcome while the user data stays filled.
                            getTunnel(mContext, new CallBack<TunnelBean>() {
                                @Override
                                public void cack(TunnelBean tunnelBean) {
                                    resultBean.setCode(tunnelBean.getCode());
                                    resultBean.setMessages(tunnelBean.getMessages());
                                    if (tunnelBean.getCode().equals(HttpCode.OK.code())) {

                                        // On the current version each gateway overwrites the same
                                        // three fields, so with two gateways the data ends up
                                        // holding the second gateway's values.
                                        if (enSDKUtils.getCurrent_Version(mContext)) {
                                            for (TunnelBean.DataBean.GatewayListBean gatewayList : tunnelBean.getData().getGateway_list()) {
                                                data.getGateway_list().setGatewayAddress(gatewayList.getIp());
                                                data.getGateway_list().setInDomain(gatewayList.getInDomainFilter());
                                                data.getGateway_list().setInIpList(gatewayList.getInIpList());
                                            }
                                        } else {
                                            // The older version takes the address and filters from
                                            // the top-level server and filter_rules fields instead
                                            // of the per-gateway list.
                                            data.getGateway_list().setGatewayAddress(tunnelBean.getData().getServer());
                                            data.getGateway_list().setInDomain(tunnelBean.getData().getFilter_rules().getIn_domain_filter());
                                            data.getGateway_list().setInIpList(tunnelBean.getData().getFilter_rules().getIn_ip_list());

                                        }
                                    }
                                    callBack.cack(resultBean);
                                }
                            });
                        }
                    } else {
                        // A parsed body with a non-OK code is passed through with the server's
                        // code and message and no stored core data.
                        callBack.cack(resultBean);
                    }
                } else {
                    resultBean.setCode(String.valueOf(response.code()));
                    resultBean.setMessages(response.message());
                    callBack.cack(resultBean);
                }
                MyLog.v(HttpCode.API_LOGIN.desc(), "onResponse: " + cHmcLoginResult);
            }
        });
    }


    /**
     * The stop event with "-1" is posted before the logout request, so the tunnel is told to stop
     * whatever the server answers. Without a base URL, nothing is posted.
     */
    public void getLoginOut(final Context context, final CallBack callBack) {
        if (StringUtils.isEmpty(Utils.getInstance().getSaveBaseUrl(context))) {
            LoginOutBean resultBean = new LoginOutBean();
            resultBean.setCode(HttpCode.ERROR.code());
            resultBean.setMessages(HttpCode.ERROR.desc());
            callBack.cack(resultBean);
            return;
        }

        EventBus.getDefault().post(new ReceiveBean.StopTelnelioVpnEvent(true, "-1"));
        // Reads the user id and name stored by getLogin to identify the session to end.
        CoreDataBean coreDataBean = enSDKUtils.getCoreData(context);
        LoginOutParam logOutParam = new LoginOutParam();
        logOutParam.setUserId(coreDataBean.getUser_Id());
        logOutParam.setUsername(coreDataBean.getUser_Name());
        Resquest.getInstance().HttpReq1Controller(context, HttpCode.API_LOGOUT.desc(), GlobalVars.POST_REQ_METHOD, logOutParam, new RequestCallBack() {
            private LoginOutBean user = new LoginOutBean();

            @Override
            public void onFailure(Call call, IOException e) {
                user.setCode(HttpCode.ERROR_CODE.code());
                if (e.toString().contains(HttpCode.ERROR_EXCEPTION.desc())) {
                    user.setMessages(HttpCode.ERROR_CODE.desc());
                } else {
                    user.setMessages(e.getMessage());
                }
                callBack.cack(user);
                Utils.LOG_Show("onFailure: " + user);
            }

            @Override
            public void onResponse(Call call, Response response, String json) {
                if (response.code() == 200) {
                    user = Utils.getInstance().toJson(json, LoginOutBean.class);
                } else if (response.code() == 302) {
                    String redirectUrl = response.header("Location");
                    user.setCode(String.valueOf(response.code()));
                    user.setMessages(redirectUrl);
                } else {
                    user.setCode(String.valueOf(response.code()));
                    user.setMessages(response.message());
                }
                callBack.cack(user);
                MyLog.v(HttpCode.API_LOGOUT.desc(), "onResponse: " + user);
            }
        });
    }

    /**
     * Fetches the terminal rules for the logged-in user and rebuilds the shared tunnel state from
     * them. It then tries gateways in list order until startTunnel reports a connection. The
     * caller is answered once for each response, either through an early NO_RULUES return or
     * through the final cack.
     */
    public void getTunnel(final Context context, final CallBack callBack) {
        if (StringUtils.isEmpty(Utils.getInstance().getSaveBaseUrl(context))) {
            TunnelBean resultBean = new TunnelBean();
            resultBean.setCode(HttpCode.ERROR.code());
            resultBean.setMessages(HttpCode.ERROR.desc());
            callBack.cack(resultBean);
            return;
        }
        // The user id is appended directly to the rules path, so a login must have stored core
        // data first.
        Resquest.getInstance().HttpReq1Controller(context, HttpCode.API_TERMINALRULES.desc() + enSDKUtils.getCoreData(context).getUser_Id(), GlobalVars.GET_REQ_METHOD, null, new RequestCallBack() {
            private TunnelBean tunnelBean = new TunnelBean();

            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failure is reported three ways: to the log, to the tunnel listener and
                // to the caller. In each case the code is STOP_SERVICE_EXCEPTION and the data is
                // null.
                Utils.getInstance().LOG_Show(HttpCode.STOP_SERVICE_EXCEPTION.code(), HttpCode.STOP_SERVICE_EXCEPTION.desc());
                Utils.getInstance().setTunnelListen(HttpCode.STOP_SERVICE_EXCEPTION.code(), HttpCode.STOP_SERVICE_EXCEPTION.desc());
                tunnelBean.setCode(HttpCode.STOP_SERVICE_EXCEPTION.code());
                if (e.toString().contains(HttpCode.ERROR_EXCEPTION.desc())) {
                    tunnelBean.setMessages(HttpCode.STOP_SERVICE_EXCEPTION.desc());
                } else {
                    tunnelBean.setMessages(e.getMessage());
                }
                tunnelBean.setData(null);
                callBack.cack(tunnelBean);
                Utils.LOG_Show("onFailure: " + tunnelBean);
            }

            @Override
            public void onResponse(Call call, Response response, String json) {
                if (response.code() == 200) {
                    tunnelBean = Utils.getInstance().toJson(json, TunnelBean.class);
                    if (tunnelBean.getCode().equals(HttpCode.OK.code())) {

                        // Clears the previous rules before rebuilding, so lists from an earlier
                        // call do not carry over. connect_json is set again only when gateways
                        // exist.
                        GlobalVars.getInstance().setConnect_json(null);
                        TunnelVars.getInstance().getInIpList().clear();
                        TunnelVars.getInstance().getInDomain().clear();


                        // On this path the caller is answered with NO_RULUES, and the tunnel
                        // listener is told as well.
                        if (tunnelBean.getData() == null || tunnelBean.getData().getGateway_list() == null) {
                            Utils.getInstance().LOG_Show(HttpCode.NO_RULUES.code(), HttpCode.NO_RULUES.desc());
                            Utils.getInstance().setTunnelListen(HttpCode.NO_RULUES.code(), HttpCode.NO_RULUES.desc());
                            tunnelBean.setCode(HttpCode.NO_RULUES.code());
                            tunnelBean.setMessages(HttpCode.NO_RULUES.desc());
                            callBack.cack(tunnelBean);
                            return;
                        }

                        List<TunnelBean.DataBean.GatewayListBean> gatewayList = tunnelBean.getData().getGateway_list();

                        // Copy every gateway into the shared tunnel list first
                        List<GatewayListBean> listBeans = TunnelVars.getInstance().getTunnelsBeans();
                        // Cleared before the loop, so the shared list holds exactly this
                        // response's gateways in response order.
                        listBeans.clear();
                        for (int i = 0; i < gatewayList.size(); i++) {
                            GatewayListBean gatewayListBean = new GatewayListBean();
                            TunnelBean.DataBean.GatewayListBean nowBean = gatewayList.get(i);
                            gatewayListBean.setId(nowBean.getId());
                            gatewayListBean.setIp(nowBean.getIp());
                            gatewayListBean.setDns(nowBean.getDns());
                            gatewayListBean.setSpaPort(nowBean.getSpaPort());
                            gatewayListBean.setInternalDnsResolveStatus(nowBean.getInternalDNSResolveStatus());


                            gatewayListBean.setInIpList(nowBean.getInIpList());

                            gatewayListBean.setInIpManageList(nowBean.getInIpManageList());

                            gatewayListBean.setInDomain(nowBean.getInDomain());

                            gatewayListBean.setInDomainFilter(nowBean.getInDomainFilter());
                            // The shared list is cleared before this loop, so add(i, ...) puts
                            // gateway i at position i.
                            listBeans.add(i, gatewayListBean);
                        }


                        // An OK response with an empty gateway list skips the connection loop and
                        // still reaches the final cack with the OK code.
                        if (!enSDKUtils.isEmpty(gatewayList)) {
                            GlobalVars.getInstance().setConnect_json(json);
                            for (int i = 0; i < gatewayList.size(); i++) {
                                TunnelBean.DataBean.GatewayListBean gatewayList1 = gatewayList.get(i);
                                String gatewayAddress = gatewayList1.getIp();
                                String[] address = gatewayAddress == null ? new String[0] : gatewayAddress.split("\\|\\|");
                                // A gateway without a usable address is skipped
                                if (address.length < 2) {
                                    continue;
                                }
                                if (!StringUtils.isEmpty(gatewayAddress)) {
                                    // These globals are overwritten for each gateway tried, so
                                    // after the loop they describe the last gateway handled.
                                    GlobalVars.getInstance().setGateway_domain_name(address[0]);
                                    GlobalVars.getInstance().setGateway_ip(address[1]);
                                    GlobalVars.getInstance().setGateway_id(gatewayList1.getId());

                                    Utils.getInstance().setGateway_Ip(context, gatewayList1.getIp());

                                    String gatewayDns = gatewayList1.getDns();
                                    String dnsResolve = gatewayList1.getInternalDNSResolveStatus();
                                    // The DNS resolve status is only recorded when the gateway
                                    // also has a DNS server.
                                    if (!StringUtils.isEmpty(gatewayDns)) {
                                        GlobalVars.getInstance().setTunnel_DNS(gatewayDns);
                                        if (!StringUtils.isEmpty(dnsResolve)) {
                                            GlobalVars.getInstance().setTunnel_DNSResolveStatus(dnsResolve);
                                        }
                                    }

                                    // Older version: the same top-level in_ip_list replaces the
                                    // shared list for every gateway.
                                    if (!enSDKUtils.getCurrent_Version(context)) {
                                        List<String> in_ip_list = tunnelBean.getData().getFilter_rules().getIn_ip_list();
                                        TunnelVars.getInstance().setInIpList(in_ip_list);
                                        // The caller is answered with NO_RULUES on this return.
                                        if (in_ip_list == null) {
                                            Utils.getInstance().LOG_Show(HttpCode.NO_RULUES.code(), HttpCode.NO_RULUES.desc());
                                            Utils.getInstance().setTunnelListen(HttpCode.NO_RULUES.code(), HttpCode.NO_RULUES.desc());
                                            tunnelBean.setCode(HttpCode.NO_RULUES.code());
                                            tunnelBean.setMessages(HttpCode.NO_RULUES.desc());
                                            callBack.cack(tunnelBean);
                                            return;
                                        }
                                    } else {
                                        TunnelBean.DataBean.GatewayListBean gatewayListBean = gatewayList.get(i);
                                        List<String> inIpList = gatewayListBean.getInIpList();
                                        List<String> inIpManageList = gatewayListBean.getInIpManageList();
                                        // The caller is answered with NO_RULUES on this return.
                                        if (inIpList == null) {
                                            Utils.getInstance().LOG_Show(HttpCode.NO_RULUES.code(), HttpCode.NO_RULUES.desc());
                                            Utils.getInstance().setTunnelListen(HttpCode.NO_RULUES.code(), HttpCode.NO_RULUES.desc());
                                            tunnelBean.setCode(HttpCode.NO_RULUES.code());
                                            tunnelBean.setMessages(HttpCode.NO_RULUES.desc());
                                            callBack.cack(tunnelBean);
                                            return;
                                        }

                                        if(inIpManageList!=null && inIpList.toString().contains("-")){
                                            for (int k = 0; k < inIpManageList.size(); k++) {
                                                TunnelVars.getInstance().getInIpList().add(inIpManageList.get(k));
                                            }
                                        }else{
                                            for (int j = 0; j < inIpList.size(); j++) {
                                                TunnelVars.getInstance().getInIpList().add(inIpList.get(j));
                                            }
                                        }


                                        List<String> inDomainFilter = gatewayListBean.getInDomainFilter();

                                        // Domain filter entries are appended to the shared domain
                                        // list used by startTunnel's emptiness check.
                                        for (int k = 0; k < inDomainFilter.size(); k++) {
                                            TunnelVars.getInstance().getInDomain().add(inDomainFilter.get(k));
                                        }
                                    }

                                    // Route DNS queries to the gateway DNS through the tunnel
                                    if (!StringUtils.isEmpty(gatewayDns) && TunnelVars.getInstance().getInIpList().size() > 0) {
                                        String dnsIn = "UDP;" + gatewayDns + "/32;53";

                                        TunnelVars.getInstance().getInIpList().add(dnsIn);
                                    }
                                }

                                // On the current version the address and SPA port of gateway i are
                                // used, on the older version the top-level server string. A value
                                // with fewer than three "||" parts skips this gateway.
                                String gatewayinfo = enSDKUtils.getCurrent_Version(context) ? gatewayAddress + "||" + gatewayList1.getSpaPort() : tunnelBean.getData().getServer();
                                String[] addrArr = gatewayinfo == null ? new String[0] : gatewayinfo.split("\\|\\|");
                                if (addrArr.length < 3) {
                                    continue;
                                }
                                String gatewayip = addrArr[1];
                                String spaPort = addrArr[2];
                                List<TelnelioTunnelRoute> tunnelRoutes = new ArrayList<>();
                                try {
                                    SharedPreferences mShared = context.getSharedPreferences("jzz", Context.MODE_PRIVATE);

                                    String gatewayUrl = gatewayip;
                                    // A value without ":" or with a non-numeric port throws here.
                                    // The catch below then leaves tunnelRoutes empty, but
                                    // startTunnel is still attempted.
                                    String[] split = gatewayUrl.split(":");

                                    GlobalVars.getInstance().setUserInputUrl(split[0]);
                                    GlobalVars.getInstance().setUserInputPort(Integer.parseInt(split[1]));

                                    // This is the MD5 digest saved by Init, or "" when no SPA
                                    // secret was configured.
                                    String PasswdStr = mShared.getString("PasswdStr", "");


                                    CoreDataBean.SpaGatewayData spaGatewayData = new CoreDataBean.SpaGatewayData();
                                    spaGatewayData.setTelnelioPort(spaPort);
                                    spaGatewayData.setSpaPassword(PasswdStr);
                                    spaGatewayData.setTelnelioIp(split[0]);
                                    spaGatewayData.setSpaPort(gatewayList1.getSpaPort());
                                    spaGatewayData.setSpaPort(tunnelBean.getData().getGateway_list().get(i).getSpaPort());
                                    // The SPA data for gateway i is stored just before
                                    // doSpaInGateway is called, and both happen before startTunnel
                                    // for the same gateway.
                                    enSDKUtils.setSpaGatewayData(context, spaGatewayData);

                                    SendSpa.getInstance().doSpaInGateway(context);


                                    String fnRouteIp = IPNetworkSegmentCalculation.findMask(split[0], "255.255.0.0");
                                    TelnelioTunnelRoute telnelioTunnelRoute = new TelnelioTunnelRoute();
                                    telnelioTunnelRoute.setFnRouteIp(fnRouteIp);
                                    telnelioTunnelRoute.setSubnetMask("255.255.0.0");
                                    tunnelRoutes.add(telnelioTunnelRoute);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The tunnel id is the gateway's index, and the route list is
                                // replaced for each gateway tried.
                                TunnelVars.getInstance().setTunnelId(i);
                                TunnelVars.getInstance().setTunnelRoutes(tunnelRoutes);
                                // Passing the list size lets startTunnel raise the failure
                                // listener only for the last gateway.
                                boolean active = startTunnel(context, i, gatewayList.size());
                                // The first gateway that connects ends the loop; later gateways
                                // are not tried. The result of startTunnel is not written into
                                // tunnelBean.
                                if (active) {
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // A non-200 HTTP status notifies the listener and is returned with the status
                    // code and reason phrase.
                    Utils.getInstance().LOG_Show(HttpCode.STOP_SERVICE_EXCEPTION.code(), HttpCode.STOP_SERVICE_EXCEPTION.desc());
                    Utils.getInstance().setTunnelListen(HttpCode.STOP_SERVICE_EXCEPTION.code(), HttpCode.STOP_SERVICE_EXCEPTION.desc());
                    tunnelBean.setCode(String.valueOf(response.code()));
                    tunnelBean.setMessages(response.message());
                }
                // Reached on every path without an early return, including OK responses where no
                // gateway connected.
                callBack.cack(tunnelBean);
                MyLog.v(HttpCode.API_TERMINALRULES.desc(), "onResponse: " + tunnelBean);
            }
        });
    }

    /**
     * PUTs the session update and only logs the outcome. There is no callback, and no base-URL
     * check is made before sending.
     */
    public void getVirtualip(final Context context, VirtualipParam virtualipParam) {
        Resquest.getInstance().HttpReq1Controller(context, HttpCode.API_UPDATEUSERSESSION.desc(), GlobalVars.PUT_REQ_METHOD, virtualipParam, new RequestCallBack() {
            private com.Telnelio.EnUES.model.bean.VirtualipBean user = new com.Telnelio.EnUES.model.bean.VirtualipBean();

            @Override
            public void onFailure(Call call, IOException e) {
                // Logs the freshly created, still empty object; the exception itself is not
                // recorded.
                Utils.LOG_Show("onFailure: " + user);
            }

            @Override
            public void onResponse(Call call, Response response, String json) {
                MyLog.v(HttpCode.API_UPDATEUSERSESSION.desc(), "onResponse: " + response);
                if (response.code() == 200) {
                    user = Utils.getInstance().toJson(json, com.Telnelio.EnUES.model.bean.VirtualipBean.class);
                } else {
                    user.setCode(String.valueOf(response.code()));
                    user.setMessages(response.message());
                }
                MyLog.v(HttpCode.API_UPDATEUSERSESSION.desc(), "onResponse: " + user);
            }
        });
    }

    /**
     * Tries to bring up the tunnel for one gateway and returns true only when a connection is up.
     * getTunnel uses false to move on to the next gateway.
     */
    public boolean startTunnel(Context context, int gatewaysId, int size) {
        if (StringUtils.isEmpty(Utils.getInstance().getSaveBaseUrl(context))) {
            return false;
        }
        // With neither IP nor domain rules there is nothing to route, so this reports
        // STOP_SERVICE_EXCEPTION and gives up.
        if (enSDKUtils.isEmpty(TunnelVars.getInstance().getInIpList()) && enSDKUtils.isEmpty(TunnelVars.getInstance().getInDomain())) {
            Utils.getInstance().LOG_Show(HttpCode.STOP_SERVICE_EXCEPTION.code(), HttpCode.STOP_SERVICE_EXCEPTION.desc());
            Utils.getInstance().setTunnelListen(HttpCode.STOP_SERVICE_EXCEPTION.code(), HttpCode.STOP_SERVICE_EXCEPTION.desc());
            return false;
        }
        // An already active VPN makes every call return false, so the getTunnel loop goes through
        // all gateways without connecting.
        boolean vpnActive = TelnelioVpnService.isVpnActive();
        if (vpnActive) {
            return false;
        }
        TunnelConnector tunnelConnector = new TunnelConnector(context);
        Socket authenticate;
        // The connector authenticates against the gateway stored for this attempt by the preceding
        // setSpaGatewayData and GlobalVars updates.
        authenticate = tunnelConnector.authenticate(false, context);
        // In secure-channel mode only the secureConnected flag decides the result, and the
        // returned socket is not inspected.
        if (TunnelConnector.useSecureChannel) {
            if (TunnelConnector.secureConnected) {
                return true;
            } else
                return false;
        } else {
            if (authenticate.equals("") || authenticate.equals(null)) {
                return false;
            }
            if (!authenticate.isConnected()) {
                // The failure listener fires only for the last gateway. For example, with size 3,
                // index 2 gives 2 + 1 == 3, while indexes 0 and 1 fail silently.
                if (gatewaysId + 1 == size) {
                    Utils.getInstance().LOG_Show(HttpCode.STOP_SERVICE_EXCEPTION.code(), HttpCode.STOP_SERVICE_EXCEPTION.desc());
                    Utils.getInstance().setTunnelListen(HttpCode.STOP_SERVICE_EXCEPTION.code(), HttpCode.STOP_SERVICE_EXCEPTION.desc());
                }
                return false;
            } else {
                return true;
            }
        }
    }

    public void TunnelListenSignUp(Context context) {
        EventBus.getDefault().register(context);
    }
}
