/*
 * Wraps the second-generation server API of the tunnel SDK. It sends key, login,
 * verification-code, policy, logout and status requests through the shared Resquest helper and
 * turns each HTTP outcome into a result bean for the caller's callback. Most calls are
 * asynchronous, but CheckGateWayID, getTerminalStrategy and getNetStrategy block the calling
 * thread on a synchronous request. A typical session runs getKey, which stores the server token as
 * token and cookie, then a login call that saves the user's core data and fetches the tunnel
 * policy through getTunnel2 or getTunnel, ending in openTunnel starting the VPN. State is shared
 * through the GlobalVars, TunnelVars and Utils singletons, the private preferences file "jzz" and
 * the saved base URL, which Init or Init_SuiCai fill in and which most methods check before
 * sending anything.
 */
package com.Telnelio.TunnelSdk.utils.tool.Control.control_Two;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.Telnelio.TunnelSdk.R;
import com.Telnelio.TunnelSdk.api.CallBack;
import com.Telnelio.TunnelSdk.api.ReqCallBack;
import com.Telnelio.TunnelSdk.api.RequestCallBack;
import com.Telnelio.TunnelSdk.prenser.EnSDK_TWO;
import com.Telnelio.TunnelSdk.service.TelnelioVpnService;
import com.Telnelio.TunnelSdk.service.TunnelConnector;
import com.Telnelio.TunnelSdk.utils.Bean.TelnelioTunnelRoute;
import com.Telnelio.TunnelSdk.utils.Bean.LoginOutBean;
import com.Telnelio.TunnelSdk.utils.Bean.ReceiveBean;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.TunnelSdk.utils.Bean.TunnelVars;
import com.Telnelio.EnUES.model.bean.GenerateKeyResult;
import com.Telnelio.TunnelSdk.utils.Bean.bean_One.ResultBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.Access_bypassBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.AttestationBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.ChangePassBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.ChangePassCodeBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.CheckCodeBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.CheckGwBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.CodeLoginBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.ControllerBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.Controller_mqtt;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.DeviceUnitBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.GatewayListBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.GatewayServerBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.Gateway_codeBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.Gateway_codeParam;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.GenerateKey;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.LoginInformationBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.LoginReportBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.LoginResult;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.LoginResultDevice;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.MQTTIDBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.MQTTSOCKETBEAN;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.PhoneCodeBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.RefreshTokenResultBean;
import com.Telnelio.EnUES.model.bean.RememberBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.Result;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.ResultTunBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.SendSecondCodeBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.StrategeReqBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.StrategeResultBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.ThroughWithUrlBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.TokenResult;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.TunnelBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.TunnelBeanTwo;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.Tunnel_ConnectBean;
import com.Telnelio.EnUES.model.bean.VersionControlBean;
import com.Telnelio.EnUES.model.bean.VirtualipBean;
import com.Telnelio.TunnelSdk.utils.IPNetworkSegmentCalculation;
import com.Telnelio.TunnelSdk.utils.Param.INITBean;
import com.Telnelio.TunnelSdk.utils.Param.LOGINBean;
import com.Telnelio.TunnelSdk.utils.Param.TicketParam;
import com.Telnelio.TunnelSdk.utils.Param.VirtualipParam;
import com.Telnelio.TunnelSdk.utils.Param.param_Two.ChangePassCodeParam;
import com.Telnelio.TunnelSdk.utils.Param.param_Two.ChangePassParam;
import com.Telnelio.TunnelSdk.utils.Param.param_Two.CheckCodeParam;
import com.Telnelio.TunnelSdk.utils.Param.param_Two.CodeLoginParam;
import com.Telnelio.TunnelSdk.utils.Param.param_Two.DoTelnelioParam;
import com.Telnelio.TunnelSdk.utils.Param.param_Two.FindByUsernameParam;
import com.Telnelio.TunnelSdk.utils.Param.param_Two.LOGINParam;
import com.Telnelio.EnUES.model.parameter.LoginOutParam;
import com.Telnelio.TunnelSdk.utils.Param.param_Two.LoginReportParam;
import com.Telnelio.TunnelSdk.utils.Param.param_Two.NoPassLoginParam;
import com.Telnelio.TunnelSdk.utils.Param.param_Two.PhoneCodeParam;
import com.Telnelio.TunnelSdk.utils.Param.param_Two.SendSecondCodeParam;
import com.Telnelio.EnUES.model.utils.VersionCodeUtil;
import com.Telnelio.TunnelSdk.utils.encryption.Aes;
import com.Telnelio.TunnelSdk.utils.httpcode.HttpCode;
import com.Telnelio.TunnelSdk.utils.tool.Control.control_One.Control;
import com.Telnelio.TunnelSdk.utils.tool.CoreDataBean;
import com.Telnelio.TunnelSdk.utils.tool.GlobalVars;
import com.Telnelio.TunnelSdk.utils.tool.MyLog;
import com.Telnelio.TunnelSdk.utils.tool.MyMqttService;
import com.Telnelio.TunnelSdk.utils.tool.Resquest;
import com.Telnelio.TunnelSdk.utils.tool.SendSpa;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.Body;

public class Control_Two {

    /**
     * Single shared instance, created eagerly in the static block below. getInstance therefore
     * never returns null, and all callers share the mutable fields of this class: init_suicai,
     * flag_reopen and the IP and domain lists.
     */
    private static Control_Two instance;
    /**
     * Cached reference to the Utils singleton. It is used for persisted settings such as the base
     * URL, token, cookie, core user data, server type and gateway SPA data.
     */
    private Utils enSDKUtils = Utils.getInstance();

    static {
        instance = new Control_Two();
    }

    public static Control_Two getInstance() {
        return instance;
    }

    ReceiveBean.TunnelListen tunnelListen = new ReceiveBean.TunnelListen();


    /**
     * 认证方式
     */
    public void AttestationType(Context context, final CallBack<AttestationBean> cack) {
        // Posts to the authentication-type endpoint with no body. A 200 reply is parsed into
        // AttestationBean, and any other status copies the HTTP code and reason phrase into the
        // prefilled bean. If parsing throws, the exception is only printed and the callback still
        // fires with the prefilled bean, so every path delivers one result.
        Resquest.getInstance().HttpReq1Controller(context, HttpCode.API_TYPE.desc(),
                GlobalVars.POST_REQ_METHOD, null, new RequestCallBack() {
                    // Created once per request. onFailure and non-200 replies fill it in place,
                    // while a successful parse replaces it with a new instance.
                    AttestationBean attestationBean = new AttestationBean();

                    @Override
                    public void onFailure(Call call, IOException e) {
                        attestationBean.setCode(HttpCode.ERROR_CODE.code());
                        // An exception whose text contains the ERROR_EXCEPTION marker is reported
                        // with the generic ERROR_CODE description; any other failure passes the
                        // exception's own message through. Most failure handlers in this class
                        // follow the same rule.
                        if (e.toString().contains(HttpCode.ERROR_EXCEPTION.desc())) {
                            attestationBean.setMessages(HttpCode.ERROR_CODE.desc());
                        } else {
                            attestationBean.setMessages(e.getMessage());
                        }
                        cack.cack(attestationBean);
                    }

                    @Override
                    public void onResponse(Call call, Response response, String data) {
                        try {
                            if (response.code() == 200) {
                                attestationBean = Utils.getInstance().toJson(data, AttestationBean.class);
                            } else {
                                attestationBean.setCode(String.valueOf(response.code()));
                                attestationBean.setMessages(response.message());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cack.cack(attestationBean);
                    }
                });
    }

    /**
     * 验证二次认证码
     */
    public void CHECK_CERTIFICATIONCODE(Context context, CheckCodeParam checkCodeParam, final CallBack<CheckCodeBean> callBack) {
        // Verifies the second-factor code, and on success treats the reply like a completed login.
        // The user's core data is saved, the tunnel policy is requested, the callback fires, and,
        // when MQTT is enabled, an MQTT address is requested and the MQTT service started. The raw
        // reply body is kept in GlobalVars as the login result, and a transport failure resets it
        // to an empty string.
        Resquest.getInstance().HttpReq1Controller(context, HttpCode.API_CHECK_CERTIFICATIONCODE.desc(),
                GlobalVars.POST_REQ_METHOD, checkCodeParam, new RequestCallBack() {
                    CheckCodeBean checkCodeBean = new CheckCodeBean();

                    @Override
                    public void onFailure(Call call, IOException e) {
                        checkCodeBean.setCode(HttpCode.ERROR_CODE.code());
                        if (e.toString().contains(HttpCode.ERROR_EXCEPTION.desc())) {
                            checkCodeBean.setMessages(HttpCode.ERROR_CODE.desc());
                        } else {
                            checkCodeBean.setMessages(e.getMessage());
                        }
                        GlobalVars.getInstance().setLoginResult("");
                        callBack.cack(checkCodeBean);
                    }

                    @Override
                    public void onResponse(Call call, Response response, String data) {
                        try {
                            // The body is stored before any status check, so even an error reply
                            // becomes the current login result.
                            GlobalVars.getInstance().setLoginResult(data);
                            if (response.code() == 200) {
                                checkCodeBean = Utils.getInstance().toJson(data, CheckCodeBean.class);
                                // This "200" is the code inside the JSON body, which is checked
                                // separately from the HTTP status tested above.
                                if (checkCodeBean.getCode().equals("200")) {
                                    // getLoginOut and other later calls read these four fields
                                    // back through getCoreData, so they are saved before the
                                    // tunnel fetch and the callback.
                                    CoreDataBean coreDataBean = new CoreDataBean();
                                    coreDataBean.setName(checkCodeBean.getData().getName());
                                    coreDataBean.setUser_Name(checkCodeBean.getData().getAccount());
                                    coreDataBean.setUser_Token(checkCodeBean.getData().getToken());
                                    coreDataBean.setUser_Id(checkCodeBean.getData().getUserId());
                                    enSDKUtils.setCoreData(context, coreDataBean);
                                    // getVersion selects the policy path. getTunnel2 fetches
                                    // network-control rules and then chains into getTunnel, while
                                    // getTunnel alone fetches the terminal rules. Both get null
                                    // callbacks and run asynchronously, so the caller's callback
                                    // below fires before any tunnel is up.
                                    if (enSDKUtils.getVersion(context)) {
                                        getTunnel2(context, "Tunnel", null);
                                    } else {
                                        getTunnel(context, null);
                                    }
                                    callBack.cack(checkCodeBean);
                                    // The MQTT client id is the user id from the core data, and
                                    // the feature code is the device's unique id. The service is
                                    // started only when the MQTT address request returns code
                                    // "200".
                                    if (GlobalVars.getInstance().isMQTT_FLAG()) {
                                        GlobalVars.getInstance().setMQTT_ID(coreDataBean.getUser_Id());
                                        String deviceID = new Utils().getUniqueID(context);
                                        Control_Two.getInstance().MQTT_CONNECT(context, coreDataBean.getUser_Id(),
                                                deviceID, new CallBack<MQTTSOCKETBEAN>() {
                                            @Override
                                            public void cack(MQTTSOCKETBEAN mqttsocketbean) {
                                                if (mqttsocketbean.getCode().equals("200")) {
                                                    Log.i("mqttbean", "cack: " + mqttsocketbean.getData().getClientId());
                                                    MyMqttService.startMqttService(context);
                                                }
                                            }
                                        });
                                    }

                                } else {
                                    callBack.cack(checkCodeBean);
                                }
                            } else {
                                checkCodeBean.setCode(String.valueOf(response.code()));
                                checkCodeBean.setMessages(response.message());
                                callBack.cack(checkCodeBean);
                            }
                        } catch (Exception e) {
                            // Any exception in the block above is only printed. If it is thrown
                            // before one of the callback calls, the caller gets no result for this
                            // request.
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 验证企业服务器与网关连接数
     */
    public void CONNECT_NUMBER(Context context, final CallBack<Tunnel_ConnectBean> cack) {
        // Fetches the connection settings with a GET and no body. Unlike most handlers here, a
        // transport failure always uses the generic ERROR_CODE description and never the exception
        // text. The callback may be null, in which case the result is simply dropped.
        Resquest.getInstance().HttpReq1Controller(context, HttpCode.API_CONNECT.desc(),
                GlobalVars.GET_REQ_METHOD, null, new RequestCallBack() {
                    Tunnel_ConnectBean mqttbean = new Tunnel_ConnectBean();

                    @Override
                    public void onFailure(Call call, IOException e) {
                        mqttbean.setCode(HttpCode.ERROR_CODE.code());
                        mqttbean.setMessages(HttpCode.ERROR_CODE.desc());
                        cack.cack(mqttbean);
                    }

                    @Override
                    public void onResponse(Call call, Response response, String data) {
                        try {
                            if (response.code() == 200) {
                                mqttbean = Utils.getInstance().toJson(data, Tunnel_ConnectBean.class);
                            } else {
                                mqttbean.setCode(String.valueOf(response.code()));
                                mqttbean.setMessages(response.message());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (cack != null) {
                            cack.cack(mqttbean);
                        }

                    }
                });
    }

    /**
     * 验证企业Id是否拥有网关设备
     */
    public void CheckGateWayID(Context context, String gateWayId, final CallBack<CheckGwBean> checkGwBeanCallBack) {
        // Runs a synchronous request on the calling thread, appending the gateway id directly to
        // the path, and passes the parsed bean straight to the callback. For a null or empty id
        // nothing is sent and the callback is never called. The calling thread waits for the full
        // network round trip.
        if (!StringUtils.isEmpty(gateWayId) && gateWayId != null) {
            CheckGwBean checkGwBean = Resquest.getInstance().HttpReqSynController(context, HttpCode.API_TWO_CHECKBYPOOLID.desc() + gateWayId,
                    GlobalVars.GET_REQ_METHOD, null, CheckGwBean.class);
            checkGwBeanCallBack.cack(checkGwBean);

        }
    }

    //用于判断用户名是否存在
    public void CheckUser(Context context, FindByUsernameParam rememberParam,
                          final CallBack<RememberBean> cack) {
        // Posts the username lookup. The body is parsed whatever the HTTP status is, so a non-200
        // reply shows only through the code inside the parsed bean. If the body cannot be parsed,
        // the callback receives the empty prefilled bean.
        Resquest.getInstance().HttpReq1Controller(context, HttpCode.API_USER.desc(),
                GlobalVars.POST_REQ_METHOD, rememberParam, new RequestCallBack() {
                    RememberBean rememberBean = new RememberBean();

                    @Override
                    public void onFailure(Call call, IOException e) {
                        rememberBean.setCode(HttpCode.ERROR_CODE.code());
                        if (e.toString().contains(HttpCode.ERROR_EXCEPTION.desc())) {
                            rememberBean.setMessages(HttpCode.ERROR_CODE.desc());
                        } else {
                            rememberBean.setMessages(e.getMessage());
                        }
                        cack.cack(rememberBean);
                    }

                    @Override
                    public void onResponse(Call call, Response response, String data) {
                        try {
                            rememberBean = Utils.getInstance().toJson(data, RememberBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cack.cack(rememberBean);
                    }
                });
    }

    /**
     * Requests device information with a GET. As in CheckUser, any HTTP status is parsed as a
     * DeviceUnitBean. Transport failures are also written to the error log with the exception text
     * before the callback runs.
     */
    public void Device_app(Context context, final CallBack<DeviceUnitBean> cack) {
        Resquest.getInstance().HttpReq1Controller(context, HttpCode.API_DEVICE.desc(),
                GlobalVars.GET_REQ_METHOD, null, new RequestCallBack() {
                    DeviceUnitBean deviceUnitBean = new DeviceUnitBean();

                    @Override
                    public void onFailure(Call call, IOException e) {
                        deviceUnitBean.setCode(HttpCode.ERROR_CODE.code());
                        if (e.toString().contains(HttpCode.ERROR_EXCEPTION.desc())) {
                            deviceUnitBean.setMessages(HttpCode.ERROR_CODE.desc());
                        } else {
                            deviceUnitBean.setMessages(e.getMessage());
                        }
                        MyLog.e("Device_app接口失败", deviceUnitBean.getCode() + "---" + deviceUnitBean.getMessages() + "~~~" + e.toString());
                        cack.cack(deviceUnitBean);
                    }

                    @Override
                    public void onResponse(Call call, Response response, String data) {
                        try {
                            deviceUnitBean = Utils.getInstance().toJson(data, DeviceUnitBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cack.cack(deviceUnitBean);
                    }
                });
    }

    /**
     * 发送唯一标识
     */
    public void GATEWAY_CODE(Context context, final CallBack<Gateway_codeBean> callBack) {
        // The unique value sent is the gateway id held in GlobalVars. getTunnelSelectVersion sets
        // it when a gateway is chosen, and the terminal-rule fetches reset it to an empty string.
        // With no gateway selected, nothing is sent and the callback is never called.
        String unique = GlobalVars.getInstance().getGateway_id();
        if (!StringUtils.isEmpty(unique)) {
            Gateway_codeParam gateway_codeParam = new Gateway_codeParam();
            gateway_codeParam.setUnique(unique);
            // This method always sends the change type as the fixed value "2".
            gateway_codeParam.setChangeType("2");
            Resquest.getInstance().HttpReq1Controller(context, HttpCode.API_GATAWAY_CODE.desc(),
                    GlobalVars.POST_REQ_METHOD, gateway_codeParam, new RequestCallBack() {
                        Gateway_codeBean gateway_codeBean = new Gateway_codeBean();

                        @Override
                        public void onFailure(Call call, IOException e) {
                            gateway_codeBean.setCode(HttpCode.ERROR_CODE.code());
                            gateway_codeBean.setMessages(HttpCode.ERROR_CODE.desc());
                            Utils.LOG_Show("onFailure: " + gateway_codeBean);
                            callBack.cack(gateway_codeBean);
                        }

                        @Override
                        public void onResponse(Call call, Response response, String data) {
                            MyLog.v(HttpCode.API_GATAWAY_CODE.desc(), "onResponse: " + response);
                            try {
                                if (response.code() == 200) {
                                    gateway_codeBean = Utils.getInstance().toJson(data, Gateway_codeBean.class);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // After parsing, the code and message are overwritten with the HTTP
                            // status and reason phrase. The caller therefore sees "200" for any
                            // HTTP 200 reply, even when the body carried a different code.
                            gateway_codeBean.setCode(String.valueOf(response.code()));
                            gateway_codeBean.setMessages(response.message());
                            MyLog.v(HttpCode.API_GATAWAY_CODE.desc(), "onResponse: " + gateway_codeBean);
                            callBack.cack(gateway_codeBean);
                        }
                    });
        }

    }

    //获取当前APP的包名
    public String Get_PackName(Context applicationContext) {
        // Delegates to VersionCodeUtil for the application's package name.
        return VersionCodeUtil.getPackName(applicationContext);
    }

    /**
     * Index, 0 or 1, into the two-entry controller list used by Init_SuiCai. Each call flips it
     * before reading: starting from 1, the first call reads entry 0, the next entry 1, then entry
     * 0 again.
     */
    private int init_suicai = 1;

    int count;

    int count_flag = 0;

    /**
     * Configures the SDK against the first controller entry only. It stores host, ports and SPA
     * settings in the "jzz" preferences, saves the base URL, then requests a key to decide the
     * server type. An empty list or any other exception is caught and printed, and in that case
     * the callback is never called.
     */
    public void Init(Context context, @Body List<INITBean> initBean, CallBack<GenerateKey> cack) {
        // Sets the login client type. getLogin and the tunnel-policy failure handlers compare it
        // with "SUICAI", so this value keeps them on the ordinary path.
        GlobalVars.getInstance().setLOGIN_CLIENT_TYPE("EnSDK");
        try {
            String ip = initBean.get(0).getEnsbrainHost();
            String port = initBean.get(0).getEnsbrainPort();
            String doorPort = initBean.get(0).getDoorPort();
            String serverPort = initBean.get(0).getSpaServerPort();
            String passwd = initBean.get(0).getSpaSharedSecret();
            if (StringUtils.isEmpty(ip) && StringUtils.isEmpty(port)) {
                Utils.LOG_Show(context.getString(R.string.initialization_failed));
            } else {
                String baseUrl = "https://" + ip + ":" + port;
                if (StringUtils.isEmpty(baseUrl)) {

                } else {
                    // The private "jzz" preferences file holds the controller address, door port
                    // and SPA settings. getTunnelSelectVersion later reads "PasswdStr" from it for
                    // the gateway SPA data.
                    SharedPreferences sharedPreferences = context.getSharedPreferences("jzz", Context.MODE_PRIVATE);
                    SharedPreferences.Editor mEditor = sharedPreferences.edit();

                    mEditor.putString("dress", ip);
                    mEditor.putString("dress_Port", port);
                    mEditor.putString("door_Port", doorPort);
                    // SPA port and secret are stored only as a pair. If either is empty, both are
                    // stored as empty strings.
                    if (!StringUtils.isEmpty(serverPort) && !StringUtils.isEmpty(passwd)) {
                        mEditor.putString("ServerPort", serverPort);
                        mEditor.putString("PasswdStr", passwd);
                    } else {
                        mEditor.putString("ServerPort", "");
                        mEditor.putString("PasswdStr", "");
                    }

                    // commit writes synchronously and returns only after the values are stored,
                    // unlike apply.
                    mEditor.commit();
                    enSDKUtils.setSaveBaseUrl(context, baseUrl);
                    // The server type comes from the key response. A "200" from this controller's
                    // key endpoint selects type 2. Otherwise the Control class is asked for a key:
                    // its success selects type 1, its failure type 2. The caller's callback gets
                    // this controller's key result at once and does not wait for the fallback
                    // request.
                    getInstance().getKey(context, new CallBack<GenerateKey>() {
                        @Override
                        public void cack(GenerateKey generateKey) {
                            if (generateKey.getCode().equals("200")) {
                                enSDKUtils.setSERVERTYPE(context, 2);
                            } else {
                                Control.getInstance().getKey(context, new CallBack<GenerateKeyResult>() {
                                    @Override
                                    public void cack(GenerateKeyResult generateKeyResult) {
                                        if (generateKeyResult.getCode().equals("200")) {
                                            enSDKUtils.setSERVERTYPE(context, 1);
                                        } else {
                                            enSDKUtils.setSERVERTYPE(context, 2);
                                        }
                                    }
                                });
                            }
                            cack.cack(generateKey);
                        }
                    });
                    // Logged as soon as the key request is queued, before any response has
                    // arrived.
                    Utils.LOG_Show(context.getString(R.string.initialized_successfully));

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static switch read by Init_SuiCai. Unless it is 1, Init_SuiCai sleeps five seconds before
     * switching controllers. Init_SuiCai sets it back to 0 right after the check, so a value of 1
     * skips the delay for one call only.
     */
    public static int connect_init = 0;

    /**
     * Switches to the other of two controller entries and logs in again. It does nothing while the
     * VPN is active and returns early unless exactly two entries are given. After storing the
     * chosen entry as Init does, it requests a key. On a key failure it waits 500 ms and calls
     * itself again; on a key success it logs in with the stored login beans and calls itself again
     * if the login code is not "200". The retries alternate between the two entries until key and
     * login succeed or the VPN becomes active.
     */
    public void Init_SuiCai(final Context context, @Body final List<INITBean> initBean) {
        if (!TelnelioVpnService.isVpnActive()) {
            // The index is flipped before the size check, so even a call that returns early for a
            // wrong list size changes which entry the next call uses.
            if (init_suicai == 1) {
                init_suicai = 0;
            } else {
                init_suicai = 1;
            }
            // Thread.sleep blocks whatever thread calls this method; on a retry, that is the
            // thread delivering the previous callback. connect_init is reset to 0 just below, so
            // unless other code sets it to 1 again, every retry waits the full five seconds.
            if (connect_init != 1) {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            connect_init = 0;
            // Server type 2 is set here and again after saving, so this path keeps using this
            // controller's API instead of trying the fallback key request that Init uses.
            enSDKUtils.setSERVERTYPE(context, 2);
            Log.i("InitInit", "Init: " + initBean.size());
            // Any list size other than two ends the call here, after the index was flipped and the
            // server type already set to 2.
            if (initBean.size() != 2) {
                return;
            }
            Log.i("InitInit", "Init: " + init_suicai);
            // All five settings come from the entry selected by init_suicai.
            String ip = initBean.get(init_suicai).getEnsbrainHost();
            String port = initBean.get(init_suicai).getEnsbrainPort();
            String door_port = initBean.get(init_suicai).getDoorPort();
            String serverPort = initBean.get(init_suicai).getSpaServerPort();
            String passwd = initBean.get(init_suicai).getSpaSharedSecret();
            if (StringUtils.isEmpty(ip) && StringUtils.isEmpty(port)) {
                Utils.LOG_Show(context.getString(R.string.initialization_failed));
            } else {
                // The chosen host is also kept as the MQTT host.
                GlobalVars.getInstance().setEnsbrainHost_mqtt(ip);
                String baseUrl = "https://" + ip + ":" + port;
                if (StringUtils.isEmpty(baseUrl)) {

                } else {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("jzz", Context.MODE_PRIVATE);
                    SharedPreferences.Editor mEditor = sharedPreferences.edit();

                    mEditor.putString("dress", ip);
                    mEditor.putString("dress_Port", port);
                    mEditor.putString("door_Port", door_port);
                    if (!StringUtils.isEmpty(serverPort) && !StringUtils.isEmpty(passwd)) {
                        mEditor.putString("ServerPort", serverPort);
                        mEditor.putString("PasswdStr", passwd);
                    } else {
                        mEditor.putString("ServerPort", "");
                        mEditor.putString("PasswdStr", "");
                    }

                    mEditor.commit();
                    Log.i("InitInit", "Init: " + baseUrl);
                    enSDKUtils.setSaveBaseUrl(context, baseUrl);
                    Utils.LOG_Show(context.getString(R.string.initialized_successfully));
                    Log.i("InitInit", "11Init: " + baseUrl);


                    // Client type "SUICAI" turns on the connection-number fetch in getLogin and
                    // the call to qiehuan when a tunnel-policy request fails.
                    GlobalVars.getInstance().setLOGIN_CLIENT_TYPE("SUICAI");
                    enSDKUtils.setSERVERTYPE(context, 2);

                    // After a successful key, the base URL is saved again and REGATE is set. The
                    // login then uses the login beans stored in GlobalVars. A login code other
                    // than "200" restarts this method, which flips to the other entry.
                    getInstance().getKey(context, new CallBack<GenerateKey>() {
                        @Override
                        public void cack(GenerateKey generateKey) {
                            Log.i("InitInit", "serviceUrl=" + generateKey.getCode());
                            if (generateKey.getCode().equals("200")) {
                                Log.i("TAG", "serviceUrl=" + baseUrl);
                                enSDKUtils.setSaveBaseUrl(context, baseUrl);
                                LOGINBean loginBeans = GlobalVars.getInstance().getLoginBeans();
                                GlobalVars.getInstance().setREGATE(true);
                                EnSDK_TWO.getInstance().EnSDK_LOGIN(context, loginBeans, new CallBack<Result>() {
                                    @Override
                                    public void cack(Result result) {
                                        if (!result.getCode().equals("200")) {
                                            Init_SuiCai(context, initBean);
                                        }
                                    }
                                });
                            } else {
                                // After a key failure the method waits 500 ms and retries with the
                                // other entry. Together with the five-second wait at the top, each
                                // key-failure cycle takes about 5.5 seconds plus the request time.
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                Init_SuiCai(context, initBean);
                            }
                        }
                    });

                }
            }
        }
    }


    /**
     * 监听取消方法
     *
     * @param context
     */
    public void ListeningToCancellation(Context context) {
        // Unregisters the context from the default EventBus only when it is registered, so calling
        // this twice does no harm.
        if (EventBus.getDefault().isRegistered(context)) {
            EventBus.getDefault().unregister(context);
        }
    }

    /**
     * 监听注册方法
     *
     * @param context
     */
    public void ListeningToRegister(Context context) {
        // Registers the context as a subscriber on the default EventBus. EventBus throws when a
        // subscriber is already registered or has no @Subscribe methods, so a context must be
        // registered once and unregistered through ListeningToCancellation.
        EventBus.getDefault().register(context);
    }

    /**
     * MQTT长链接地址获取
     *
     */
    public void MQTT_CONNECT(Context context, String clientId, String deviceID, final CallBack<MQTTSOCKETBEAN> cack) {
        // Requests the MQTT long-connection address for a user and device, sending clientId as the
        // user id and deviceID as the feature code. The raw 200 body is stored in GlobalVars
        // before parsing, so the JSON is kept even if parsing fails. In that case the callback
        // still fires with the empty prefilled bean.
        MQTTIDBean mqttidBean = new MQTTIDBean();
        mqttidBean.setUserId(clientId);
        mqttidBean.setFeatureCode(deviceID);
        Resquest.getInstance().HttpReq1Controller(context, HttpCode.API_MQTT.desc(),
                GlobalVars.POST_REQ_METHOD, mqttidBean, new RequestCallBack() {
                    MQTTSOCKETBEAN mqttbean = new MQTTSOCKETBEAN();

                    @Override
                    public void onFailure(Call call, IOException e) {
                        mqttbean.setCode(HttpCode.ERROR_CODE.code());
                        if (e.toString().contains(HttpCode.ERROR_EXCEPTION.desc())) {
                            mqttbean.setMessages(HttpCode.ERROR_CODE.desc());
                        } else {
                            mqttbean.setMessages(e.getMessage());
                        }
                        cack.cack(mqttbean);
                    }

                    @Override
                    public void onResponse(Call call, Response response, String data) {
                        if (response.code() == 200) {
                            GlobalVars.getInstance().setMqtt_json(data);
                            try {
                                mqttbean = Utils.getInstance().toJson(data, MQTTSOCKETBEAN.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {

                            mqttbean.setCode(String.valueOf(response.code()));
                            mqttbean.setMessages(response.message());
                        }
                        cack.cack(mqttbean);
                    }
                });
    }

    /*判断版本 调隧道**/

    boolean flag_reopen;

    /**
     * Requests the tunnel policy again and returns flag_reopen. Both branches are asynchronous, so
     * the returned value is the flag as it stood before this call's responses arrive, and this
     * method only ever sets it to true. In the getVersion branch the flag is set when the
     * control-rules reply has a code other than "200". In the other branch it is set when the last
     * gateway's in-IP list is empty, and the result is reported through tunBeanCack once
     * authorization has settled.
     */
    public boolean Reopen(Context context, CallBack<ResultTunBean> tunBeanCack) {
        // VPN_flag is cleared first. getTunnel2 and setIpAndDomainToMem set it back to true when
        // the new policy carries tunnel entries.
        GlobalVars.getInstance().setVPN_flag(false);
        if (enSDKUtils.getVersion(context)) {
            getTunnel2(context, "Tunnel", new CallBack<TunnelBeanTwo>() {
                @Override
                public void cack(TunnelBeanTwo tunnelBeanTwo) {
                    Log.i("resultTunBean", "cack: " + tunnelBeanTwo.getCode());
                    if (!tunnelBeanTwo.getCode().equals("200")) {

                        flag_reopen = true;
                    }
                }
            });
        } else {
            getTunnel(context, new CallBack<TunnelBean>() {
                // These fields are initialized when the anonymous callback is constructed inside
                // Reopen, on the caller's thread. The Handler therefore binds to that thread's
                // Looper, the polling below runs there, and the calling thread must have a Looper.
                ResultTunBean resultTunnelBean = new ResultTunBean();

                Handler handler = new Handler();
                private Runnable runnable;

                @Override
                public void cack(TunnelBean tunnelBean) {

                    resultTunnelBean.setCode(tunnelBean.getCode());
                    resultTunnelBean.setMessages(tunnelBean.getMessages());

                    // Only the messages text "OK" counts as success here; the code is not checked.
                    if (tunnelBean.getMessages().equals("OK")) {

                        List<TunnelBean.DataBean.GatewayListBean> gatewayListBeans = tunnelBean.getData().getGateway_list();
                        // Each pass overwrites inIpList_reopen, so after the loop it holds the
                        // last gateway's list only. With two gateways whose lists are [a] and [],
                        // the flag is set because the second list is empty.
                        for (int i = 0; i < gatewayListBeans.size(); i++) {
                            inIpList_reopen = gatewayListBeans.get(i).getInIpList();
                        }
                        if (inIpList_reopen.isEmpty()) {
                            flag_reopen = true;
                        }

                        ResultTunBean.GatewayBean tunnelsBeans = resultTunnelBean.getTunnelsBeans();
                        tunnelsBeans.setVirtualIp(TunnelVars.getInstance().getVirtualIp());
                        tunnelsBeans.setAddress(GlobalVars.getInstance().getGateway_domain_name());

                        // The runnable re-posts itself every second and then checks
                        // Utils.ISAUTHORIZATION. Once the value is 1 or -1, it records whether the
                        // VPN is active, removes the post it just queued and reports once. Posting
                        // before the check is what keeps the loop running while the value is
                        // anything else.
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                // 每隔1s循环执行run方法
                                handler.postDelayed(runnable, 1 * 1000);
                                if (Utils.ISAUTHORIZATION == 1 || Utils.ISAUTHORIZATION == -1) {
                                    tunnelsBeans.setIsRunning(TelnelioVpnService.isVpnActive());
                                    handler.removeCallbacks(runnable);
                                    tunBeanCack.cack(resultTunnelBean);
                                }
                            }
                        };
                        handler.postDelayed(runnable, 1 * 1000);
                    } else {
                        tunBeanCack.cack(resultTunnelBean);
                    }


                }
            });
        }
        return flag_reopen;
    }


    /**
     * Domain-filter list chosen by getTunnelSelectVersion for the selected gateway.
     */
    List<String> inDomainFilter;
    /**
     * In-IP list of the last gateway seen by Reopen's terminal-rules branch.
     */
    List<String> inIpList_reopen;

    /**
     * Posts a login report. The reply body is parsed for any HTTP status, and transport failures
     * are logged with the exception text before the callback.
     */
    public void Report_login(Context context, LoginReportParam loginReportParam, final CallBack<LoginReportBean> cack) {

        Resquest.getInstance().HttpReq1Controller(context, HttpCode.API_REPORT.desc(),
                GlobalVars.POST_REQ_METHOD, loginReportParam, new RequestCallBack() {
                    LoginReportBean loginReportBean = new LoginReportBean();

                    @Override
                    public void onFailure(Call call, IOException e) {
                        loginReportBean.setCode(HttpCode.ERROR_CODE.code());
                        if (e.toString().contains(HttpCode.ERROR_EXCEPTION.desc())) {
                            loginReportBean.setMessages(HttpCode.ERROR_CODE.desc());
                        } else {
                            loginReportBean.setMessages(e.getMessage());
                        }
                        MyLog.e("Report_login接口失败", loginReportBean.getCode() + "---" + loginReportBean.getMessages() + "~~~" + e.toString());
                        cack.cack(loginReportBean);
                    }

                    @Override
                    public void onResponse(Call call, Response response, String data) {
                        try {
                            loginReportBean = Utils.getInstance().toJson(data, LoginReportBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cack.cack(loginReportBean);
                    }
                });
    }


    /**
     * 发送二次验证码
     */
    public void SEND_CERTIFICATIONCODE(Context context, SendSecondCodeParam sendSecondCodeParam, final CallBack<SendSecondCodeBean> cack) {
        // Asks the server to send a second-factor code. A 200 reply is parsed, and other statuses
        // copy the HTTP code and reason. A parse exception is printed and the prefilled bean is
        // still delivered.
        Resquest.getInstance().HttpReq1Controller(context, HttpCode.API_SEND_CERTIFICATIONCODE.desc(),
                GlobalVars.POST_REQ_METHOD, sendSecondCodeParam, new RequestCallBack() {
                    SendSecondCodeBean sendSecondCodeBean = new SendSecondCodeBean();

                    @Override
                    public void onFailure(Call call, IOException e) {
                        sendSecondCodeBean.setCode(HttpCode.ERROR_CODE.code());
                        if (e.toString().contains(HttpCode.ERROR_EXCEPTION.desc())) {
                            sendSecondCodeBean.setMessages(HttpCode.ERROR_CODE.desc());
                        } else {
                            sendSecondCodeBean.setMessages(e.getMessage());
                        }
                        cack.cack(sendSecondCodeBean);
                    }

                    @Override
                    public void onResponse(Call call, Response response, String data) {
                        try {
                            if (response.code() == 200) {
                                sendSecondCodeBean = Utils.getInstance().toJson(data, SendSecondCodeBean.class);
                            } else {
                                sendSecondCodeBean.setCode(String.valueOf(response.code()));
                                sendSecondCodeBean.setMessages(response.message());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cack.cack(sendSecondCodeBean);
                    }
                });
    }


    /**
     * SPA向服务器发送指令
     */
    public void SpaController(Context context) {
        // Sends the SPA packet to the controller server through SendSpa.
        SendSpa.getInstance().doSpaInController(context);
    }


    /**
     * SPA向网关发送指令
     */
    public void SpaGateWay(Context context) {
        // Sends the SPA packet to the gateway. getTunnelSelectVersion stores the gateway SPA
        // settings before calling the same SendSpa method.
        SendSpa.getInstance().doSpaInGateway(context);
    }


    /**
     * @param context
     * @describe 停止VPN
     */
    public void StopTunnel(Context context, String reason) {
        // Acts only when a base URL is saved. It posts the stop-VPN event with the given reason on
        // the default EventBus, then clears the session's virtual IPv4 and IPv6 addresses on the
        // server by sending empty strings, ignoring the reply. Without a base URL only an error is
        // logged.
        String dress = enSDKUtils.getSaveBaseUrl(context);
        if (!StringUtils.isEmpty(dress)) {
            EventBus.getDefault().post(new ReceiveBean.StopTelnelioVpnEvent(true, reason));
            VirtualipParam virtualipParam = new VirtualipParam();
            virtualipParam.setVirtualIp("");
            virtualipParam.setVirtualIpV6("");
            getInstance().getVirtualip(context, virtualipParam, new CallBack<VirtualipBean>() {
                @Override
                public void cack(VirtualipBean virtualipBean) {
                }
            });
        } else {
            Utils.LOG_Show(HttpCode.ERROR.desc());
        }
    }

    /**
     * @describe 监听注册方法
     */
    public void TunnelListenSignUp(Context context) {
        // Same registration as ListeningToRegister, under the same EventBus rule that a context
        // may be registered only once.
        EventBus.getDefault().register(context);
    }

    /**
     * 策略获取
     *
     * @param context
     * @param cack
     */
    //隧道未开启的方式开启
    public boolean getTerminalStrategy(final Context context, final ReqCallBack<TunnelBean> cack) {
        // Synchronous counterpart of getTunnel. It blocks on the terminal-rules request, stores
        // the policy, clears the previous gateway selection and starts the VPN, returning true
        // only when openTunnel was reached. cack is used only for the missing-base-URL case; every
        // other outcome is reported through the return value and the tunnel listener.
        String dress = enSDKUtils.getSaveBaseUrl(context);
        if (StringUtils.isEmpty(dress)) {
            cack.onFailure(HttpCode.ERROR.code(), HttpCode.ERROR.desc());
            return false;
        }
        TunnelBean tunnelBean = Resquest.getInstance().HttpReqSynController(context, HttpCode.API_TWO_TERMINALRULES.desc(), GlobalVars.GET_REQ_METHOD, null, TunnelBean.class);
        // A missing or non-"200" body code counts as a service exception and is reported through
        // both the log and the tunnel listener.
        if (tunnelBean.getCode() == null || !tunnelBean.getCode().equals("200")) {
            Utils.getInstance().LOG_Show(HttpCode.STOP_SERVICE_EXCEPTION.code(), HttpCode.STOP_SERVICE_EXCEPTION.desc());
            Utils.getInstance().setTunnelListen(HttpCode.STOP_SERVICE_EXCEPTION.code(), HttpCode.STOP_SERVICE_EXCEPTION.desc());
            Utils.LOG_Show("onFailure: " + tunnelBean);
            return false;
        } else {
            // The JSON passed on is re-serialized from the parsed bean with Gson, not taken from
            // the raw body, so fields the bean does not model are not included.
            String jsonString = new Gson().toJson(tunnelBean);
            GlobalVars.getInstance().setConnect_json(jsonString);
            //清空内存中的ip 跟 域名
            TunnelVars.getInstance().getInIpList().clear();
            TunnelVars.getInstance().getInDomain().clear();

            // Together with the two list clears above, this resets the selected gateway before the
            // new policy is applied, so GATEWAY_CODE sends nothing until getTunnelSelectVersion
            // picks a gateway again.
            GlobalVars.getInstance().setGateway_domain_name("");
            GlobalVars.getInstance().setGateway_ip("");
            GlobalVars.getInstance().setGateway_id("");
            GlobalVars.getInstance().setGateWay_Name("");

            enSDKUtils.setGateway_Ip(context, "");
            GlobalVars.getInstance().setGateWay_List(null);
            if (tunnelBean.getCode().equals(HttpCode.OK.code())) {
                // The policy is persisted under the key TERMINAL_RULES_POLICY together with the
                // version it carries.
                LoginPersistence.getInstance().insertOrUpdate(context, tunnelBean.getData().getVersion(), "", "TERMINAL_RULES_POLICY", jsonString);

                TunnelVars.getInstance().getTunnelsBeans();
                if (tunnelBean.getData() != null && tunnelBean.getData().getGateway_list() != null) {
                    GlobalVars.getInstance().setSession_expired_config(0);
                    // The expiry setting is first reset to 0. A non-zero policy value is
                    // multiplied by 60 before storing, so a configured 30 is kept as 1800.
                    if (tunnelBean.getData().getSession_expired_config() != 0) {
                        int session_expired_config = tunnelBean.getData().getSession_expired_config() * 60;
                        GlobalVars.getInstance().setSession_expired_config(session_expired_config);
                    }

                    // openTunnel receives the re-serialized JSON here, whereas getTunnel passes
                    // the raw body.
                    openTunnel(context, jsonString);
                    return true;
                } else {
                    Utils.getInstance().LOG_Show(HttpCode.NO_RULUES.code(), HttpCode.NO_RULUES.desc());
                    Utils.getInstance().setTunnelListen(HttpCode.NO_RULUES.code(), HttpCode.NO_RULUES.desc());
                    return false;
                }
            } else {
                Utils.getInstance().LOG_Show(HttpCode.STOP_SERVICE_EXCEPTION.code(), HttpCode.STOP_SERVICE_EXCEPTION.desc());
                Utils.getInstance().setTunnelListen(HttpCode.STOP_SERVICE_EXCEPTION.code(), HttpCode.STOP_SERVICE_EXCEPTION.desc());
                Utils.LOG_Show("onFailure: " + tunnelBean);
                return false;
            }
        }

    }


    /**
     * 判断版本的 网络控制策略获取
     *
     *
     */
    public boolean getNetStrategy(Context context, final CallBack<TunnelBeanTwo> cack) {
        // Synchronous fetch of the network-control rules. On a "200" reply it persists the JSON
        // under NETWORK_CONTROL_POLICY and loads the tunnel IP and domain entries into GlobalVars
        // through setIpAndDomainToMem. Unlike getTunnel2, it does not go on to fetch terminal
        // rules or open the tunnel. A missing base URL is reported through cack; other failures
        // only through the log, the tunnel listener and a false return.
        String dress = enSDKUtils.getSaveBaseUrl(context);
        if (StringUtils.isEmpty(dress)) {
            TunnelBeanTwo tunnelBeanTwoResult = new TunnelBeanTwo();
            tunnelBeanTwoResult.setCode(HttpCode.ERROR.code());
            tunnelBeanTwoResult.setMessages(HttpCode.ERROR.desc());
            cack.cack(tunnelBeanTwoResult);
            return false;
        }
        TunnelBeanTwo tunnelBeanTwo = Resquest.getInstance().HttpReqSynController(context, HttpCode.API_TWO_TERMINALCONTROLRULES.desc(),
                GlobalVars.GET_REQ_METHOD, null, TunnelBeanTwo.class);
        if (tunnelBeanTwo.getCode() == null || !tunnelBeanTwo.getCode().equals("200")) {
            Utils.getInstance().LOG_Show(HttpCode.STOP_SERVICE_EXCEPTION.code(), HttpCode.STOP_SERVICE_EXCEPTION.desc());
            Utils.getInstance().setTunnelListen(HttpCode.STOP_SERVICE_EXCEPTION.code(), HttpCode.STOP_SERVICE_EXCEPTION.desc());
            Utils.LOG_Show("onFailure: " + tunnelBeanTwo);
            return false;
        } else {

            String jsonString = new Gson().toJson(tunnelBeanTwo);

            // The previous in-IP and domain lists are dropped before the new rules are read. If no
            // entry has scope "0", they stay null afterwards.
            GlobalVars.getInstance().setGateWay_InIpList(null);
            GlobalVars.getInstance().setGateWay_InDomainFilter(null);
            if (tunnelBeanTwo.getCode().equals("200")) {
                // The version stored with the policy is taken from the first entry of the list.
                List<TunnelBeanTwo.DataBean> dataBeanList = tunnelBeanTwo.getData();

                //储存 最新规则到数据库
                LoginPersistence.getInstance().insertOrUpdate(context,
                        dataBeanList.get(0).getVersion(), "",
                        "NETWORK_CONTROL_POLICY", jsonString);

                setIpAndDomainToMem(dataBeanList);
                return true;

            } else {
                Utils.getInstance().LOG_Show(HttpCode.STOP_SERVICE_EXCEPTION.code(), HttpCode.STOP_SERVICE_EXCEPTION.desc());
                Utils.getInstance().setTunnelListen(HttpCode.STOP_SERVICE_EXCEPTION.code(), HttpCode.STOP_SERVICE_EXCEPTION.desc());
                Utils.LOG_Show("onFailure: " + tunnelBeanTwo);
                return false;
            }
        }
    }

    /**
     * Asks a gateway whether an app may bypass the tunnel, using the caller's timeout. The URL is
     * the gateway address, then the bypass path, then the app name, concatenated with no separator
     * or encoding. A transport failure or non-200 status becomes a parsed code "500" with
     * accessbypass "false", so the caller receives a denial bean rather than an error.
     */
    public void getACCESS_BYPASS(Context context, String GateWayAdress, String AppName, int time, final CallBack<Access_bypassBean> cack) {
        String url = GateWayAdress + HttpCode.API_ACCESS_BYPASS.desc() + AppName;
        Resquest.getInstance().DetectOkHttpRequest(context, url,
                GlobalVars.GET_REQ_METHOD, " ", time, new RequestCallBack() {

                    Access_bypassBean access_bypassBean;

                    @Override
                    public void onFailure(Call call, IOException e) {
                        try {
                            // The fixed JSON is parsed rather than building the bean field by
                            // field. If that parse throws, the exception is printed and cack is
                            // not called.
                            access_bypassBean = Utils.getInstance().toJson("{\"code\":\"500\",\"data\":{\"accessbypass\":\"false\"}}", Access_bypassBean.class);
                            cack.cack(access_bypassBean);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response, String data) {
                        try {
                            if (response.code() == 200) {
                                access_bypassBean = Utils.getInstance().toJson(data, Access_bypassBean.class);
                            } else {
                                access_bypassBean = Utils.getInstance().toJson("{\"code\":\"500\",\"data\":{\"accessbypass\":\"false\"}}", Access_bypassBean.class);
                            }

                            cack.cack(access_bypassBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 修改密码
     */
    public void getChangePassword(Context context, ChangePassParam changePassParam, final CallBack<ChangePassBean> cack) {
        // Posts a password change. The body is parsed for any HTTP status and delivered as
        // received; a parse exception means no callback for that response.
        Resquest.getInstance().HttpReq1Controller(context, HttpCode.API_PASSWORD.desc(),
                GlobalVars.POST_REQ_METHOD, changePassParam, new RequestCallBack() {
                    private ChangePassBean user = new ChangePassBean();

                    @Override
                    public void onFailure(Call call, IOException e) {
                        user.setCode(HttpCode.ERROR_CODE.code());
                        if (e.toString().contains(HttpCode.ERROR_EXCEPTION.desc())) {
                            user.setMessages(HttpCode.ERROR_CODE.desc());
                        } else {
                            user.setMessages(e.getMessage());
                        }
                        Utils.LOG_Show("onFailure: " + user);
                        cack.cack(user);
                    }

                    @Override
                    public void onResponse(Call call, Response response, String data) {
                        try {
                            MyLog.v(HttpCode.API_UPDATEUSERSESSION.desc(), "onResponse: " + response);
                            user = Utils.getInstance().toJson(data, ChangePassBean.class);
                            user.setCode(user.getCode());
                            user.setMessages(user.getMessages());
                            cack.cack(user);
                            MyLog.v(HttpCode.API_PASSWORD.desc(), "onResponse: " + user);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 验证码修改密码
     */
    public void getChangePassword_code(Context context, ChangePassCodeParam changePassCodeParam, final CallBack<ChangePassCodeBean> cack) {
        // Same flow as getChangePassword, against the endpoint that changes the password with a
        // verification code.
        Resquest.getInstance().HttpReq1Controller(context, HttpCode.API_PASSWORD_CODE.desc(),
                GlobalVars.POST_REQ_METHOD, changePassCodeParam, new RequestCallBack() {
                    private ChangePassCodeBean user = new ChangePassCodeBean();

                    @Override
                    public void onFailure(Call call, IOException e) {
                        user.setCode(HttpCode.ERROR_CODE.code());
                        if (e.toString().contains(HttpCode.ERROR_EXCEPTION.desc())) {
                            user.setMessages(HttpCode.ERROR_CODE.desc());
                        } else {
                            user.setMessages(e.getMessage());
                        }
                        Utils.LOG_Show("onFailure: " + user);
                        cack.cack(user);
                    }

                    @Override
                    public void onResponse(Call call, Response response, String data) {
                        try {
                            MyLog.v(HttpCode.API_UPDATEUSERSESSION.desc(), "onResponse: " + response);
                            user = Utils.getInstance().toJson(data, ChangePassCodeBean.class);
                            user.setCode(user.getCode());
                            user.setMessages(user.getMessages());
                            cack.cack(user);
                            MyLog.v(HttpCode.API_PASSWORD_CODE.desc(), "onResponse: " + user);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 用户登录的第一个key
     *
     * @param context
     * @param cack
     */
    public void getKey(Context context, final CallBack<GenerateKey> cack) {

        // Stored cookie, token, version and token version are cleared before the new key is
        // requested, so calling getKey drops the current session's credentials even if the request
        // then fails.
        Utils.getInstance().clearCookie(context);
        Utils.getInstance().clearToken(context);
        Utils.getInstance().clearVersion(context);
        Utils.getInstance().clearTokenVersion(context);

        MyLog.v("EnSDK_KEY-----", HttpCode.EnSDK_KEY.desc());
        //判断当前地址是否为空
        if (StringUtils.isEmpty(enSDKUtils.getSaveBaseUrl(context))) {
            GenerateKey generateKey_null = new GenerateKey();
            generateKey_null.setCode(HttpCode.ERROR.code());
            generateKey_null.setMessages(HttpCode.ERROR.desc());
            cack.cack(generateKey_null);
        }

        // A 200 reply is parsed, then the code and message are overwritten with the HTTP status
        // and reason. Callers such as getLoginKey and Init that compare the code are therefore
        // comparing the HTTP status as a string.
        Resquest.getInstance().HttpReq1Controller(context, HttpCode.API_TWO_GENERATEKEY.desc(),
                GlobalVars.GET_REQ_METHOD, null, new RequestCallBack() {
                    private GenerateKey user = new GenerateKey();

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Unlike the other failure handlers, a key failure also shows a toast with
                        // the generic error text.
                        ToastUtils.showMessageString(context, HttpCode.ERROR_CODE.desc());
                        user.setCode(HttpCode.ERROR_CODE.code());
                        if (e.toString().contains(HttpCode.ERROR_EXCEPTION.desc())) {
                            user.setMessages(HttpCode.ERROR_CODE.desc());
                        } else {
                            user.setMessages(e.getMessage());
                        }
                        cack.cack(user);
                        Utils.LOG_Show("onFailure: " + user);
                    }

                    @Override
                    public void onResponse(Call call, Response response, String data) {
                        try {
                            MyLog.v(HttpCode.API_TWO_GENERATEKEY.desc(), "onResponse: " + response);
                            if (response.code() == 200) {
                                user = Utils.getInstance().toJson(data, GenerateKey.class);
                                // The enToken is stored as both token and cookie only when
                                // present; the code is taken from the HTTP status either way.
                                if (user.getData().getEnToken() != null) {
                                    enSDKUtils.setToken(context, user.getData().getEnToken());
                                    enSDKUtils.setCookie(context, user.getData().getEnToken());
                                }
                            }
                            user.setCode(String.valueOf(response.code()));
                            user.setMessages(response.message());
                            cack.cack(user);
                            MyLog.v(HttpCode.API_TWO_GENERATEKEY.desc(), "onResponse: " + user);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 用户登录的第一个key
     *
     * @param context
     * @param cack
     */
    public void getKey_Token(Context context, final CallBack<GenerateKey> cack) {
        // Requests a key like getKey, but leaves the stored cookie, token and versions untouched
        // and does not store the returned enToken. It also shows no toast on failure. The code
        // again carries the HTTP status.
        MyLog.v("EnSDK_KEY-----", HttpCode.EnSDK_KEY.desc());
        //判断当前地址是否为空
        if (StringUtils.isEmpty(enSDKUtils.getSaveBaseUrl(context))) {
            GenerateKey generateKey_null = new GenerateKey();
            generateKey_null.setCode(HttpCode.ERROR.code());
            generateKey_null.setMessages(HttpCode.ERROR.desc());
            cack.cack(generateKey_null);
        }

        Resquest.getInstance().HttpReq1Controller(context, HttpCode.API_TWO_GENERATEKEY.desc(),
                GlobalVars.GET_REQ_METHOD, null, new RequestCallBack() {
                    private GenerateKey user = new GenerateKey();

                    @Override
                    public void onFailure(Call call, IOException e) {
                        user.setCode(HttpCode.ERROR_CODE.code());
                        if (e.toString().contains(HttpCode.ERROR_EXCEPTION.desc())) {
                            user.setMessages(HttpCode.ERROR_CODE.desc());
                        } else {
                            user.setMessages(e.getMessage());
                        }
                        cack.cack(user);
                        Utils.LOG_Show("onFailure: " + user);
                    }

                    @Override
                    public void onResponse(Call call, Response response, String data) {
                        try {
                            MyLog.v(HttpCode.API_TWO_GENERATEKEY.desc(), "onResponse: " + response);
                            if (response.code() == 200) {
                                user = Utils.getInstance().toJson(data, GenerateKey.class);
                            }
                            user.setCode(String.valueOf(response.code()));
                            user.setMessages(response.message());
                            cack.cack(user);
                            MyLog.v(HttpCode.API_TWO_GENERATEKEY.desc(), "onResponse: " + user);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * @describe 登录方法
     */
    public void getLogin(boolean tunnelFlag, final Context context, LOGINParam authenticationParam, final CallBack cack) {
        // Posts the login with an already encrypted password. The raw body is stored as the login
        // result and copied into the Result as allJson. On HTTP 200 with body code OK it saves the
        // core user data, stores the refresh token and, unless tunnelFlag is true, starts the
        // tunnel-policy fetch before the callback. With no base URL the callback gets an ERROR
        // Result and nothing is sent.
        String dress = enSDKUtils.getSaveBaseUrl(context);
        if (StringUtils.isEmpty(dress)) {
            Result resultBean_null = new Result();
            resultBean_null.setCode(HttpCode.ERROR.code());
            resultBean_null.setMessages(HttpCode.ERROR.desc());
            cack.cack(resultBean_null);
        } else {
            Resquest.getInstance().HttpReq1Controller(context, HttpCode.API_TWO_LOGIN.desc(),
                    GlobalVars.POST_REQ_METHOD, authenticationParam, new RequestCallBack() {
                        private Result resultBean = new Result();
                        @Override
                        public void onFailure(Call call, IOException e) {
                            resultBean.setCode(HttpCode.ERROR_CODE.code());
                            if (e.toString().contains(HttpCode.ERROR_EXCEPTION.desc())) {
                                resultBean.setMessages(HttpCode.ERROR_CODE.desc());
                            } else {
                                resultBean.setMessages(e.getMessage());
                            }
                            cack.cack(resultBean);
                            Utils.LOG_Show("onFailure: " + resultBean);
                        }
                        @Override
                        public void onResponse(Call call, Response response, String data) {
                            LoginResult result = new LoginResult();
                            LoginResultDevice resultDevice = new LoginResultDevice();
                            try {
                                GlobalVars.getInstance().setLoginResult(data);
                                // The fixed marker text decides which bean shape the body is
                                // parsed into. Both shapes are kept in locals so the else branch
                                // below can report either one.
                                if (data.contains("自主解绑设备")) {
                                    resultDevice = Utils.getInstance().toJson(data, LoginResultDevice.class);
                                } else {
                                    result = Utils.getInstance().toJson(data, LoginResult.class);
                                }
                                resultBean.setAllJson(data);
                                // The success path needs both HTTP 200 and no marker text.
                                // Everything else falls to the else branch, which reports the code
                                // and messages parsed from the body rather than the HTTP status.
                                if (response.code() == 200 && !data.contains("自主解绑设备")) {
                                    resultBean.setCode(result.getCode());
                                    resultBean.setMessages(result.getMessages());
                                    if (result.getData() != null) {
                                        String refreshToken = result.getData().getRefreshToken();
                                        // A refresh token is stored only when it is non-empty, so
                                        // an earlier one survives a reply without it.
                                        if (!StringUtils.isEmpty(refreshToken)) {
                                            MyLog.v("EnSDK", "存储refreshToken");
                                            enSDKUtils.setRefreshToken(context, refreshToken);
                                        }
                                    } else {
                                        MyLog.v("EnSDK", "refreshToken null");
                                    }

                                    Result.DataBean data1 = resultBean.getData();
                                    LoginResult.DataBean data2 = result.getData();
                                    // Only a body code equal to OK sets up the session. Other
                                    // codes are passed back with the body's messages and nothing
                                    // is saved.
                                    if (result.getCode().equals(HttpCode.OK.code())) {
                                        CoreDataBean coreDataBean = new CoreDataBean();
                                        coreDataBean.setName(data2.getName());
                                        coreDataBean.setUser_Name(data2.getAccount());
                                        coreDataBean.setUser_Token(data2.getToken());
                                        coreDataBean.setUser_Id(data2.getUserId());
                                        enSDKUtils.setCoreData(context, coreDataBean);
                                        // The account, user id and token are copied into the
                                        // Result's data object for the caller.
                                        data1.setAccount(data2.getAccount());
                                        data1.setUserid(data2.getUserId());
                                        data1.setToKen(data2.getToken());
                                        /*********获取连接数量********/
                                        if (GlobalVars.getInstance().getLOGIN_CLIENT_TYPE().equals("SUICAI")) {
                                            // Only the SUICAI client type fetches connection
                                            // settings. The retry and detect counts and intervals
                                            // are stored in GlobalVars when the reply code is
                                            // "200" and carries data. The fetch runs alongside the
                                            // tunnel request and is not awaited before the
                                            // callback.
                                            EnSDK_TWO.getInstance().EnSDK_CONNECT_NUMBER(context, new CallBack<Tunnel_ConnectBean>() {
                                                @Override
                                                public void cack(Tunnel_ConnectBean connectBean) {
                                                    if (connectBean.getCode().equals("200")) {
                                                        if (connectBean.getData() != null) {
                                                            GlobalVars.getInstance().setRetryTimes(connectBean.getData().getRetryTimes());
                                                            GlobalVars.getInstance().setRetryInterval(connectBean.getData().getRetryInterval());
                                                            GlobalVars.getInstance().setDetectTimes(connectBean.getData().getDetectTimes());
                                                            GlobalVars.getInstance().setDetectInterval(connectBean.getData().getDetectInterval());
                                                        }
                                                    }
                                                }
                                            });
                                        }

                                        // tunnelFlag comes from LOGINBean.isTunnelFlag in
                                        // getLoginKey; when true, no tunnel policy is fetched
                                        // after login.
                                        if (!tunnelFlag) {
                                            /*****判断版本号 调用隧道策略**********/
                                            if (enSDKUtils.getVersion(context)) {
                                                getTunnel2(context, "Tunnel", null);
                                            } else {
                                                getTunnel(context, null);
                                            }
                                        }
                                    }
                                    cack.cack(resultBean);
                                }else {
                                    if (data.contains("自主解绑设备")) {
                                        resultBean.setCode(resultDevice.getCode());
                                        resultBean.setMessages(resultDevice.getMessages());
                                        cack.cack(resultBean);
                                    }else {
                                        resultBean.setCode(result.getCode());
                                        resultBean.setMessages(result.getMessages());
                                        cack.cack(resultBean);
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    });
        }
    }

    /**
     * 退出登录
     */
    public void getLoginOut(Context context, final CallBack cack) {
        // With a base URL saved, this stops the MQTT service when enabled, posts the stop-VPN
        // event with reason "-1", marks LOGIN_OUT, and then sends the stored user id and username
        // to the logout endpoint. The local steps run before the request, so they take effect even
        // if the server call fails.
        if (StringUtils.isEmpty(enSDKUtils.getSaveBaseUrl(context))) {
            LoginOutBean loginOutBean_null = new LoginOutBean();
            loginOutBean_null.setCode(HttpCode.ERROR.code());
            loginOutBean_null.setMessages(HttpCode.ERROR.desc());
            cack.cack(loginOutBean_null);
            return;
        }
        if (GlobalVars.getInstance().isMQTT_FLAG()) {
            // The MQTT service is stopped only when the MQTT flag is on, the same flag the login
            // flows check before starting it.
            MyMqttService.stopMqttService(context);
        }
        EventBus.getDefault().post(new ReceiveBean.StopTelnelioVpnEvent(true, "-1"));
        GlobalVars.getInstance().setLOGIN_OUT(true);
        CoreDataBean coreDataBean = enSDKUtils.getCoreData(context);
        LoginOutParam loginOutParam = new LoginOutParam();
        // The user id and username come from the core data saved at login.
        loginOutParam.setUserId(coreDataBean.getUser_Id());
        loginOutParam.setUsername(coreDataBean.getUser_Name());
        Resquest.getInstance().HttpReq1Controller(context, HttpCode.API_TWO_LOGOUT.desc(),
                GlobalVars.POST_REQ_METHOD, loginOutParam, new RequestCallBack() {
                    private LoginOutBean user = new LoginOutBean();

                    @Override
                    public void onFailure(Call call, IOException e) {
                        user.setCode(HttpCode.ERROR_CODE.code());
                        if (e.toString().contains(HttpCode.ERROR_EXCEPTION.desc())) {
                            user.setMessages(HttpCode.ERROR_CODE.desc());
                        } else {
                            user.setMessages(e.getMessage());
                        }
                        cack.cack(user);
                        Utils.LOG_Show("onFailure: " + user);
                    }

                    @Override
                    public void onResponse(Call call, Response response, String data) {
                        try {
                            MyLog.v(HttpCode.API_TWO_LOGOUT.desc(), "onResponse: " + response);
                            // A non-empty body is always parsed, whatever the status. Only an
                            // empty 302 reply reports the Location header as the message; other
                            // empty replies report the status and reason phrase. For example, an
                            // empty 302 with a Location header gives code "302" and that location
                            // as messages.
                            if (!StringUtils.isEmpty(data)) {
                                user = Utils.getInstance().toJson(data, LoginOutBean.class);
                            } else if (response.code() == 302) {
                                // 重定向时返回跳转地址
                                String location = response.header("Location");
                                user.setCode(String.valueOf(response.code()));
                                user.setMessages(location);
                            } else {
                                user.setCode(String.valueOf(response.code()));
                                user.setMessages(response.message());
                            }
                            cack.cack(user);
                            MyLog.v(HttpCode.API_TWO_LOGOUT.desc(), "onResponse: " + user);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取 key 后票据登录
     */
    public void getLoginTicketKey(final Context context, @Body TicketParam ticketParam, final CallBack cack) {
        // Ticket login preceded by a key request. The key reply must carry data and an enToken,
        // and both ticket and account must be non-empty. The token's last '-'-separated segment
        // must also be non-empty before the token is stored as token and cookie and
        // getTicketLogin's result is passed straight back.
        if (StringUtils.isEmpty(enSDKUtils.getSaveBaseUrl(context))) {
            Result resultBean_null = new Result();
            resultBean_null.setCode(HttpCode.ERROR.code());
            resultBean_null.setMessages(HttpCode.ERROR.desc());
            cack.cack(resultBean_null);
        } else {
            getKey(context, new CallBack<GenerateKey>() {
                Result resultBean = new Result();

                @Override
                public void cack(GenerateKey generateKey) {
                    // The key reply's code is the HTTP status set by getKey, so this branch is
                    // taken for any HTTP 200; the data and token checks below catch a reply
                    // without a key.
                    if (generateKey.getCode().equals(HttpCode.OK.code())) {
                        if (generateKey.getData() == null) {
                            resultBean.setCode(HttpCode.ERROR_KEY_ERROR.code());
                            resultBean.setMessages(HttpCode.ERROR_KEY_ERROR.desc());
                            cack.cack(resultBean);
                            return;
                        }
                        if (generateKey.getData().getEnToken() == null) {
                            Utils.LOG_Show(context.getString(R.string.key_is_empty));
                            resultBean.setCode(HttpCode.ERROR_KEY_ERROR.code());
                            resultBean.setMessages(HttpCode.ERROR_KEY_ERROR.desc());
                            cack.cack(resultBean);
                            return;
                        }
                        String token = generateKey.getData().getEnToken();
                        String ticket = ticketParam.getTicket();
                        String account = ticketParam.getAccount();
                        // Both ticket and account are required. A missing one is reported as code
                        // "500" without any request being sent.
                        if (StringUtils.isEmpty(ticket) || StringUtils.isEmpty(account)) {
                            resultBean.setCode("500");
                            resultBean.setMessages("信息有误");
                            cack.cack(resultBean);
                            return;
                        }
                        // String.split drops trailing empty parts, so token "a-b-c" yields the
                        // segment "c" and "a-b-" yields "b". Only an empty token leaves an empty
                        // segment, and then nothing is sent and cack is not called.
                        String[] key = token.split("-");
                        if (!StringUtils.isEmpty(key[key.length - 1])) {
                            enSDKUtils.setToken(context, token);
                            enSDKUtils.setCookie(context, token);
                            getTicketLogin(context, ticketParam, new CallBack() {
                                @Override
                                public void cack(Object o) {
                                    cack.cack(o);
                                }
                            });
                        }
                    } else {
                        resultBean.setCode(generateKey.getCode());
                        resultBean.setMessages(generateKey.getMessages());
                        cack.cack(resultBean);
                    }
                    // On the successful path this logs resultBean still unchanged, because the
                    // login result travels through the nested callback instead.
                    MyLog.v(HttpCode.API_TWO_GENERATEKEY.desc(), "onResponse: " + resultBean);
                }
            });
        }
    }

    /**
     * 票据登录
     */
    public void getTicketLogin(final Context context, TicketParam ticketParam, final CallBack cack) {
        // Posts the ticket. On HTTP 200 the body's code and messages are copied into the Result
        // with the raw JSON, and body code OK saves the core user data and starts the
        // tunnel-policy fetch. For any other HTTP status the callback receives the Result with
        // nothing set, because only the 200 branch fills it.
        if (StringUtils.isEmpty(enSDKUtils.getSaveBaseUrl(context))) {
            Result resultBean_null = new Result();
            resultBean_null.setCode(HttpCode.ERROR.code());
            resultBean_null.setMessages(HttpCode.ERROR.desc());
            cack.cack(resultBean_null);
        } else {
            Resquest.getInstance().HttpReq1Controller(context, HttpCode.API_TICKET_LOGIN.desc(),
                    GlobalVars.POST_REQ_METHOD, ticketParam, new RequestCallBack() {
                        private Result resultBean = new Result();

                        @Override
                        public void onFailure(Call call, IOException e) {
                            resultBean.setCode(HttpCode.ERROR_CODE.code());
                            if (e.toString().contains(HttpCode.ERROR_EXCEPTION.desc())) {
                                resultBean.setMessages(HttpCode.ERROR_CODE.desc());
                            } else {
                                resultBean.setMessages(e.getMessage());
                            }
                            cack.cack(resultBean);
                            Utils.LOG_Show("onFailure: " + resultBean);
                        }

                        @Override
                        public void onResponse(Call call, Response response, String data) {
                            LoginResult result = new LoginResult();
                            try {
                                if (response.code() == 200) {
                                    if (data.contains("自主解绑设备")) {
                                        Utils.getInstance().toJson(data, LoginResultDevice.class);
                                    } else {
                                        result = Utils.getInstance().toJson(data, LoginResult.class);
                                    }
                                    resultBean.setCode(result.getCode());
                                    resultBean.setMessages(result.getMessages());
                                    resultBean.setAllJson(data);
                                    Result.DataBean data1 = resultBean.getData();
                                    LoginResult.DataBean data2 = result.getData();
                                    if (result.getCode().equals(HttpCode.OK.code())) {
                                        CoreDataBean coreDataBean = new CoreDataBean();
                                        coreDataBean.setName(data2.getName());
                                        coreDataBean.setUser_Name(data2.getAccount());
                                        coreDataBean.setUser_Token(data2.getToken());
                                        coreDataBean.setUser_Id(data2.getUserId());
                                        enSDKUtils.setCoreData(context, coreDataBean);
                                        data1.setAccount(data2.getAccount());
                                        data1.setUserid(data2.getUserId());
                                        data1.setToKen(data2.getToken());
                                        /*****判断版本号 调用隧道策略**********/
                                        if (enSDKUtils.getVersion(context)) {
                                            getTunnel2(context, "Tunnel", null);
                                        } else {
                                            getTunnel(context, null);
                                        }
                                    }
                                }
                                cack.cack(resultBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * 获取token
     */
    public void getToken(Context context, final CallBack<TokenResult> cack) {
        // Requests a token. A transport failure is treated as a service stop: STOP_SERVICE is
        // pushed to the tunnel listener and logged before the failure result is returned. A 200
        // reply is parsed as received; other statuses carry the HTTP code and reason.
        MyLog.v("EnSDK_KEY-----", HttpCode.EnSDK_KEY.desc());
        if (StringUtils.isEmpty(enSDKUtils.getSaveBaseUrl(context))) {
            TokenResult tokenResult_null = new TokenResult();
            tokenResult_null.setCode(HttpCode.ERROR.code());
            tokenResult_null.setMessages(HttpCode.ERROR.desc());
            cack.cack(tokenResult_null);
            return;
        }
        Resquest.getInstance().HttpReq1Controller(context, HttpCode.API_TOKEN.desc(),
                GlobalVars.GET_REQ_METHOD, null, new RequestCallBack() {
                    private TokenResult user = new TokenResult();

                    @Override
                    public void onFailure(Call call, IOException e) {
                        user.setCode(HttpCode.ERROR_CODE.code());
                        enSDKUtils.setTunnelListen(HttpCode.STOP_SERVICE.code(), HttpCode.STOP_SERVICE.desc());
                        Utils.LOG_Show(HttpCode.STOP_SERVICE.desc());
                        if (e.toString().contains(HttpCode.ERROR_EXCEPTION.desc())) {
                            user.setMessages(HttpCode.ERROR_CODE.desc());
                        } else {
                            user.setMessages(e.getMessage());
                        }
                        MyLog.e("getToken接口失败", user.getCode() + "---" + user.getMessages() + "~~~" + e.toString());
                        cack.cack(user);
                        Utils.LOG_Show("onFailure: " + user);
                    }

                    @Override
                    public void onResponse(Call call, Response response, String data) {
                        try {
                            MyLog.v(HttpCode.API_TOKEN.desc(), "onResponse: " + response);
                            if (response.code() == 200) {
                                Log.i("onResponseonResponse", "onResponse: " + response.code());
                                user = Utils.getInstance().toJson(data, TokenResult.class);
                            } else {
                                user.setCode(String.valueOf(response.code()));
                                user.setMessages(response.message());
                            }
                            cack.cack(user);
                            MyLog.v(HttpCode.API_GENERATEKEY.desc(), "onResponse: " + user);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取隧道策略
     */
    public void getTunnel(Context context, final CallBack<TunnelBean> callBack) {
        // Fetches the terminal rules, which hold the gateway list, and starts the VPN with them.
        // callBack may be null, except when no base URL is saved. A transport failure reports a
        // service exception, returns a bean with null data and, in SUICAI mode, calls qiehuan on
        // Utils.
        if (StringUtils.isEmpty(enSDKUtils.getSaveBaseUrl(context))) {
            TunnelBean generateKey_null = new TunnelBean();
            generateKey_null.setCode(HttpCode.ERROR.code());
            generateKey_null.setMessages(HttpCode.ERROR.desc());
            callBack.cack(generateKey_null);
        } else {
        Resquest.getInstance().HttpReq1Controller(context, HttpCode.API_TWO_TERMINALRULES.desc(),
                GlobalVars.GET_REQ_METHOD, null, new RequestCallBack() {
                    private TunnelBean tunnelBean = new TunnelBean();
                    GatewayListBean bean = new GatewayListBean();

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Utils.getInstance().LOG_Show(HttpCode.STOP_SERVICE_EXCEPTION.code(), HttpCode.STOP_SERVICE_EXCEPTION.desc());
                        Utils.getInstance().setTunnelListen(HttpCode.STOP_SERVICE_EXCEPTION.code(), HttpCode.STOP_SERVICE_EXCEPTION.desc());
                        tunnelBean.setCode(HttpCode.ERROR_CODE.code());
                        if (e.toString().contains(HttpCode.ERROR_EXCEPTION.desc())) {
                            tunnelBean.setMessages(HttpCode.ERROR_CODE.desc());
                        } else {
                            tunnelBean.setMessages(e.getMessage());
                        }
                        tunnelBean.setData(null);
                        if (callBack != null) {
                            callBack.cack(tunnelBean);
                        }
                        Utils.LOG_Show("onFailure: " + tunnelBean);
                        // SUICAI 模式下切换
                        if (GlobalVars.getInstance().getLOGIN_CLIENT_TYPE().equals("SUICAI")) {
                            enSDKUtils.qiehuan(context);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response, String data) {
                        try {
                            MyLog.v(HttpCode.API_TWO_TERMINALRULES.desc(), "onResponse: " + response);
                            if (response.code() == 200) {
                                // The raw body is stored and the gateway state cleared before
                                // parsing. Even a reply that then fails to parse resets the
                                // selected gateway and the in-memory IP and domain lists.
                                GlobalVars.getInstance().setConnect_json(data);
                                //清空内存中的ip 跟 域名
                                TunnelVars.getInstance().getInIpList().clear();
                                TunnelVars.getInstance().getInDomain().clear();

                                GlobalVars.getInstance().setGateway_domain_name("");
                                GlobalVars.getInstance().setGateway_ip("");
                                GlobalVars.getInstance().setGateway_id("");
                                GlobalVars.getInstance().setGateWay_Name("");

                                enSDKUtils.setGateway_Ip(context, "");
                                GlobalVars.getInstance().setGateWay_List(null);

                                tunnelBean = Utils.getInstance().toJson(data, TunnelBean.class);

                                // Without data or a gateway list, the policy is treated as empty.
                                // NO_RULUES is reported, the returned bean is relabelled with that
                                // code, and the method returns, so no tunnel is opened and the
                                // final callback below is skipped.
                                if (tunnelBean.getCode().equals(HttpCode.OK.code())) {

                                    if (tunnelBean.getData() != null) {
                                        LoginPersistence.getInstance().insertOrUpdate(context, tunnelBean.getData().getVersion(), "", "TERMINAL_RULES_POLICY", data);
                                    }


                                    TunnelVars.getInstance().getTunnelsBeans();
                                    if (tunnelBean.getData() != null && tunnelBean.getData().getGateway_list() != null) {
                                        GlobalVars.getInstance().setSession_expired_config(0);
                                        if (tunnelBean.getData().getSession_expired_config() != 0) {
                                            int session_expired_config = tunnelBean.getData().getSession_expired_config() * 60;
                                            GlobalVars.getInstance().setSession_expired_config(session_expired_config);
                                        }

                                        // The raw body, not a re-serialized bean, is passed to
                                        // startVpn through openTunnel.
                                        openTunnel(context, data);
                                    } else {
                                        Utils.getInstance().LOG_Show(HttpCode.NO_RULUES.code(), HttpCode.NO_RULUES.desc());
                                        Utils.getInstance().setTunnelListen(HttpCode.NO_RULUES.code(), HttpCode.NO_RULUES.desc());
                                        tunnelBean.setCode(HttpCode.NO_RULUES.code());
                                        tunnelBean.setMessages(HttpCode.NO_RULUES.desc());
                                        if (callBack != null) {
                                            callBack.cack(tunnelBean);
                                        }
                                        return;
                                    }
                                }
                            } else {
                                // For non-200 statuses the HTTP code and reason fill the bean. For
                                // a 200 reply the code stays as parsed from the body, unlike
                                // getTunnel2.
                                tunnelBean.setCode(String.valueOf(response.code()));
                                tunnelBean.setMessages(response.message());
                            }

                            if (callBack != null) {
                                callBack.cack(tunnelBean);
                            }
                            MyLog.v(HttpCode.API_TWO_TERMINALRULES.desc(), "onResponse: " + tunnelBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        }
    }

    /**
     * In-IP list chosen by getTunnelSelectVersion for the selected gateway: taken from GlobalVars
     * when getVersion is true, otherwise from the gateway bean.
     */
    List<String> inIpList;

    /**
     * 获取隧道策略
     */
    public void getTunnel2(final Context context, String s, final CallBack<TunnelBeanTwo> callBack) {
        // Fetches the network-control rules, collects their tunnel IP and domain policies into
        // GlobalVars, then chains into getTunnel to load the gateway list and open the VPN.
        // callBack may be null, except when no base URL is saved. Failures report a service
        // exception and, in SUICAI mode, call qiehuan.
        if (StringUtils.isEmpty(enSDKUtils.getSaveBaseUrl(context))) {
            TunnelBeanTwo tunnelBean = new TunnelBeanTwo();
            tunnelBean.setCode(HttpCode.ERROR.code());
            tunnelBean.setMessages(HttpCode.ERROR.desc());
            callBack.cack(tunnelBean);
        } else {
            Resquest.getInstance().HttpReq1Controller(context, HttpCode.API_TWO_TERMINALCONTROLRULES.desc(),
                    GlobalVars.GET_REQ_METHOD, null, new RequestCallBack() {
                        private TunnelBeanTwo tunnelBean = new TunnelBeanTwo();
                        List<String> iniplist = new ArrayList<>();
                        List<String> indomain = new ArrayList<>();

                        @Override
                        public void onFailure(Call call, IOException e) {
                            Utils.getInstance().LOG_Show(HttpCode.STOP_SERVICE_EXCEPTION.code(), HttpCode.STOP_SERVICE_EXCEPTION.desc());
                            Utils.getInstance().setTunnelListen(HttpCode.STOP_SERVICE_EXCEPTION.code(), HttpCode.STOP_SERVICE_EXCEPTION.desc());
                            tunnelBean.setCode(HttpCode.ERROR_CODE.code());
                            if (e.toString().contains(HttpCode.ERROR_EXCEPTION.desc())) {
                                tunnelBean.setMessages(HttpCode.ERROR_CODE.desc());
                            } else {
                                tunnelBean.setMessages(e.getMessage());
                            }
                            tunnelBean.setData(null);
                            if (callBack != null) {
                                callBack.cack(tunnelBean);
                            }
                            Utils.LOG_Show("onFailure: " + tunnelBean);
                            // SUICAI 模式下切换
                            if (GlobalVars.getInstance().getLOGIN_CLIENT_TYPE().equals("SUICAI")) {
                                enSDKUtils.qiehuan(context);
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response, String data) {
                            // Both lists are cleared to null at the start of every response,
                            // before the status is known, so an error reply leaves no tunnel IP or
                            // domain list in GlobalVars.
                            GlobalVars.getInstance().setGateWay_InIpList(null);
                            GlobalVars.getInstance().setGateWay_InDomainFilter(null);

                            try {
                                if (response.code() == 200) {
                                    tunnelBean = Utils.getInstance().toJson(data, TunnelBeanTwo.class);
                                    //存入数据库条件
                                    if (tunnelBean.getData() != null && tunnelBean.getData().size() > 0) {
                                        LoginPersistence.getInstance().insertOrUpdate(context,
                                                tunnelBean.getData().get(0).getVersion(), "",
                                                "NETWORK_CONTROL_POLICY", data);
                                    } else {
                                        // An empty or missing rule list is reported as NO_RULUES
                                        // and ends processing without persisting anything or
                                        // fetching terminal rules.
                                        Utils.getInstance().LOG_Show(HttpCode.NO_RULUES.code(), HttpCode.NO_RULUES.desc());
                                        Utils.getInstance().setTunnelListen(HttpCode.NO_RULUES.code(), HttpCode.NO_RULUES.desc());
                                        tunnelBean.setCode(HttpCode.NO_RULUES.code());
                                        tunnelBean.setMessages(HttpCode.NO_RULUES.desc());
                                        if (callBack != null) {
                                            callBack.cack(tunnelBean);
                                        }
                                        return;
                                    }
                                    iniplist.clear();
                                    indomain.clear();
                                    if (tunnelBean.getCode().equals("200")) {
                                        List<TunnelBeanTwo.DataBean> gateway_list = tunnelBean.getData();
                                        // Only entries whose scopeId is "0" contribute. An action
                                        // "tunnel" of type "domain" adds its policy to the domain
                                        // list; of type "ip", it adds to the IP list and sets
                                        // VPN_flag. Actions (tunnel, domain, P1), (tunnel, ip, P2)
                                        // and (direct, ip, P3) give domain list [P1] and IP list
                                        // [P2], and P3 is ignored. The same list objects are
                                        // handed to GlobalVars, so later additions change them.
                                        for (int i = 0; i < gateway_list.size(); i++) {
                                            if (gateway_list.get(i).getScopeId().equals("0")) {
                                                if(gateway_list.get(i).getPolicyActionVos()!=null) {
                                                    for (int j = 0; j < gateway_list.get(i).getPolicyActionVos().size(); j++) {
                                                        String action = gateway_list.get(i).getPolicyActionVos().get(j).getAction();
                                                        String type = gateway_list.get(i).getPolicyActionVos().get(j).getType();
                                                        if (action.equals("tunnel") && type.equals("domain")) {
                                                            indomain.add(gateway_list.get(i).getPolicyActionVos().get(j).getPolicy());
                                                            GlobalVars.getInstance().setGateWay_InDomainFilter(indomain);
                                                        }
                                                        if (action.equals("tunnel") && type.equals("ip")) {
                                                            iniplist.add(gateway_list.get(i).getPolicyActionVos().get(j).getPolicy());
                                                            GlobalVars.getInstance().setGateWay_InIpList(iniplist);
                                                            GlobalVars.getInstance().setVPN_flag(true);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Terminal rules are fetched only after the control rules
                                        // have been read, so the lists collected above are already
                                        // in GlobalVars when getTunnel runs.
                                        getTunnel(context, null);
                                    }


                                }
                                // The reported code is the HTTP status, so "200" here means the
                                // request succeeded even if the body's own code differed.
                                tunnelBean.setCode(String.valueOf(response.code()));
                                tunnelBean.setMessages(response.message());
                                if (callBack != null) {
                                    callBack.cack(tunnelBean);
                                }
                                MyLog.v(HttpCode.API_TWO_TERMINALRULES.desc(), "onResponse: " + tunnelBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

        }

    }


    /**
     * 启动便捷连接 VPN
     */
    public void openTunnel(Context context, String connect_json) {
        // Starts the VPN through Utils with the given policy JSON.
        enSDKUtils.startVpn(context, connect_json);
    }


    /**
     * 启动便捷连接 判断版本  兼容
     */
    public boolean getTunnelSelect(Context context, GatewayServerBean bean, String s) {
        // Delegates to getTunnelSelectVersion.
        return getTunnelSelectVersion(context, bean);
    }

    /**
     * Makes the given gateway the active one and tries to connect. It resets the in-memory IP and
     * domain lists and appends a gateway entry to TunnelVars' list. It then splits the gateway's
     * ip field on "||", stores the selection and DNS settings, fills the in-memory lists, sends
     * the gateway SPA packet, sets a route, and calls startTunnel. It returns startTunnel's
     * result, or false when the ip field is empty.
     */
    public boolean getTunnelSelectVersion(Context context, GatewayServerBean bean) {
        //清空内存中的ip 跟 域名
        TunnelVars.getInstance().getInIpList().clear();
        TunnelVars.getInstance().getInDomain().clear();

        List<GatewayListBean> tunnelsBeans = TunnelVars.getInstance().getTunnelsBeans();

        GatewayListBean gatewayListBean = new GatewayListBean();

        gatewayListBean.setId(bean.getUniqueNo());

        gatewayListBean.setIp(bean.getIp());

        gatewayListBean.setName(bean.getName());

        gatewayListBean.setDns(bean.getDns());
        gatewayListBean.setSpaPort(bean.getSpaPort());
        gatewayListBean.setInternalDnsResolveStatus(bean.getInternalDnsResolveStatus());

        // These are the bean's own lists. When getVersion is true they are replaced below by the
        // GlobalVars lists.
        gatewayListBean.setInIpList(bean.getInIpList());
        gatewayListBean.setInDomain(bean.getInDomain());
        gatewayListBean.setInDomainFilter(bean.getInDomainFilter());

        // The entry is appended to the TunnelVars list and not removed here, so that list grows by
        // one per call; its size becomes the listsize passed to startTunnel.
        tunnelsBeans.add(gatewayListBean);
        if (!bean.getIp().isEmpty() || bean.getIp() != null) {
            if (!StringUtils.isEmpty(bean.getIp())) {
                String[] ips = bean.getIp().split("\\|\\|");
                GlobalVars.getInstance().setGateway_domain_name(ips[0]);
                GlobalVars.getInstance().setGateway_ip(ips[1]);
                GlobalVars.getInstance().setGateWay_Name(bean.getName());
                GlobalVars.getInstance().setGateway_id(bean.getUniqueNo());
                enSDKUtils.setGateway_Ip(context, bean.getIp());
                String DNS = bean.getDns();
                String isResolve = bean.getInternalDnsResolveStatus();
                // The resolve status is stored only when a DNS server is given as well.
                if (!StringUtils.isEmpty(DNS)) {
                    GlobalVars.getInstance().setTunnel_DNS(DNS);
                    if (!StringUtils.isEmpty(isResolve)) {
                        GlobalVars.getInstance().setTunnel_DNSResolveStatus(isResolve);
                    }
                }

                if (enSDKUtils.getVersion(context)) {

                    if (!StringUtils.isEmpty(DNS)) {
                        String s = "UDP;" + DNS + "/32;53";
                        if (GlobalVars.getInstance().getGateWay_InIpList() != null) {
                            GlobalVars.getInstance().getGateWay_InIpList().add(s);
                        }
                    }

                    inIpList = GlobalVars.getInstance().getGateWay_InIpList();

                    inDomainFilter = GlobalVars.getInstance().getGateWay_InDomainFilter();

                    gatewayListBean.setInIpList(inIpList);
                    gatewayListBean.setInDomainFilter(inDomainFilter);

                } else {
                    inIpList = bean.getInIpList();

                    inDomainFilter = bean.getInDomainFilter();
                }


                // Entries are copied one by one into the TunnelVars lists that startTunnel checks.
                // If both stay empty, startTunnel reports a service exception and fails.
                if (inIpList != null) {
                    for (int i = 0; i < inIpList.size(); i++) {
                        TunnelVars.getInstance().getInIpList().add(inIpList.get(i));
                    }
                }
                if (inDomainFilter != null) {
                    for (int j = 0; j < inDomainFilter.size(); j++) {
                        TunnelVars.getInstance().getInDomain().add(inDomainFilter.get(j));
                    }
                }

                // The first "||" part supplies the SPA and route address, and the third supplies
                // the tunnel port.
                String dataValue = ips[0];
                String port = ips[2];
                List<TelnelioTunnelRoute> telnelioTunnelRouteList = new ArrayList<>();
                try {
                    // The SPA secret comes from the "PasswdStr" preference written by Init or
                    // Init_SuiCai. It is empty when those did not store both port and secret.
                    SharedPreferences sharedPreferences = context
                            .getSharedPreferences("jzz", Context.MODE_PRIVATE);
                    String[] dataVales = dataValue.split(":");
                    String passwdStr = sharedPreferences.getString("PasswdStr", "");
                    CoreDataBean.SpaGatewayData spaGatewayData = new CoreDataBean.SpaGatewayData();
                    spaGatewayData.setTelnelioPort(port);
                    spaGatewayData.setSpaPassword(passwdStr);
                    spaGatewayData.setTelnelioIp(dataVales[0]);
                    spaGatewayData.setSpaPort(bean.getSpaPort());
                    // The SPA address is the first part of the ip field cut at ':', so
                    // "gw.example:443" gives "gw.example". The gateway SPA data is saved and the
                    // gateway SPA packet sent before startTunnel authenticates.
                    enSDKUtils.setSpaGatewayData(context, spaGatewayData);
                    // Spa网关
                    SendSpa.getInstance().doSpaInGateway(context);

                    String findMask = IPNetworkSegmentCalculation.findMask(dataVales[0], "255.255.0.0");
                    TelnelioTunnelRoute telnelioTunnelRoute = new TelnelioTunnelRoute();
                    telnelioTunnelRoute.setFnRouteIp(findMask);
                    telnelioTunnelRoute.setSubnetMask("255.255.0.0");
                    telnelioTunnelRouteList.add(telnelioTunnelRoute);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Tunnel id 0 and the freshly built routes are stored before the connection
                // attempt.
                TunnelVars.getInstance().setTunnelId(0);
                TunnelVars.getInstance().setTunnelRoutes(telnelioTunnelRouteList);

                // i is 0, so startTunnel treats this as the last attempt only when the list holds
                // exactly one entry.
                return startTunnel(context, 0, tunnelsBeans.size());
            }
        }
        return false;
    }

    /**
     * Authenticates a tunnel connection for the current in-memory policy and reports whether it is
     * up. It fails without trying when no base URL is saved, when both in-memory lists are empty,
     * or when the VPN is already active. Only the last attempt of a list, where i + 1 equals
     * listsize, reports a service exception for an unconnected socket: i = 0 with listsize 1
     * reports, while i = 0 with listsize 2 fails silently.
     */
    public boolean startTunnel(Context context, int i, int listsize) {
        if (StringUtils.isEmpty(enSDKUtils.getSaveBaseUrl(context))) {
            return false;
        }

        // 判断当前策略内存是否为空 为空直接返回
        if (enSDKUtils.isEmpty(TunnelVars.getInstance().getInIpList()) && enSDKUtils.isEmpty(TunnelVars.getInstance().getInDomain())) {
            Utils.getInstance().LOG_Show(HttpCode.STOP_SERVICE_EXCEPTION.code(), HttpCode.STOP_SERVICE_EXCEPTION.desc());
            Utils.getInstance().setTunnelListen(HttpCode.STOP_SERVICE_EXCEPTION.code(), HttpCode.STOP_SERVICE_EXCEPTION.desc());
            return false;
        }
        // An active VPN makes this return false without authenticating, so no second tunnel is
        // started over a running one.
        if (TelnelioVpnService.isVpnActive()) {
            return false;
        }

        TunnelConnector tunnelConnector = new TunnelConnector(context);
        Socket socket = tunnelConnector.authenticate(false, context);
        // When the secure channel is in use, the socket is not inspected; the static
        // secureConnected flag of TunnelConnector decides the result.
        if (TunnelConnector.useSecureChannel) {
            if (TunnelConnector.secureConnected) {
                return true;
            } else {
                return false;
            }

        } else {

            // Outside the secure channel, a null socket fails at once, and a socket that exists
            // but is not connected fails as well.
            if (socket == null || socket.equals("")) {
                return false;
            } else if (!socket.isConnected()) {
                if ((i + 1) == listsize) {
                    Utils.getInstance().LOG_Show(HttpCode.STOP_SERVICE_EXCEPTION.code(), HttpCode.STOP_SERVICE_EXCEPTION.desc());
                    Utils.getInstance().setTunnelListen(HttpCode.STOP_SERVICE_EXCEPTION.code(), HttpCode.STOP_SERVICE_EXCEPTION.desc());
                    return false;
                }
                return false;
            } else {
                //连接OK
                return true;
            }
        }
    }

    //获取虚拟ip
    public void getVirtualip(Context context, VirtualipParam virtualipParam, final CallBack<VirtualipBean> callBack) {
        // Posts the virtual IPs to the user-session update endpoint. A 200 reply is parsed, then
        // its code and message are replaced by the HTTP status and reason. StopTunnel sends empty
        // addresses here, and callBack may be null.
        Resquest.getInstance().HttpReq1Controller(context, HttpCode.API_TWO_UPDATEUSERSESSION.desc(),
                GlobalVars.POST_REQ_METHOD, virtualipParam, new RequestCallBack() {
                    private VirtualipBean user = new VirtualipBean();
                    private ReceiveBean.TunnelListen tunnelListen = new ReceiveBean.TunnelListen();

                    @Override
                    public void onFailure(Call call, IOException e) {
                        user.setCode(HttpCode.ERROR_CODE.code());
                        user.setMessages(HttpCode.ERROR_CODE.desc());
                        Utils.LOG_Show("onFailure: " + user);
                        if (callBack != null) {
                            callBack.cack(user);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response, String data) {
                        try {
                            if (response.code() == 200) {
                                user = Utils.getInstance().toJson(data, VirtualipBean.class);
                            }
                            user.setCode(String.valueOf(response.code()));
                            user.setMessages(response.message());
                            MyLog.v(HttpCode.API_TWO_UPDATEUSERSESSION.desc(), "onResponse: " + user);
                            if (callBack != null) {
                                callBack.cack(user);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 发送手机验证码
     */
    public void getUserPhoneCode(Context context, PhoneCodeParam phoneCodeParam, final CallBack<PhoneCodeBean> cack) {
        // Requests a phone verification code. As in CheckUser, the body is parsed for any HTTP
        // status, and a parse exception means no callback.
        Resquest.getInstance().HttpReq1Controller(context, HttpCode.API_SEND_CODE.desc(),
                GlobalVars.POST_REQ_METHOD, phoneCodeParam, new RequestCallBack() {
                    private PhoneCodeBean user = new PhoneCodeBean();

                    @Override
                    public void onFailure(Call call, IOException e) {
                        user.setCode(HttpCode.ERROR_CODE.code());
                        if (e.toString().contains(HttpCode.ERROR_EXCEPTION.desc())) {
                            user.setMessages(HttpCode.ERROR_CODE.desc());
                        } else {
                            user.setMessages(e.getMessage());
                        }
                        Utils.LOG_Show("onFailure: " + user);
                        cack.cack(user);
                    }

                    @Override
                    public void onResponse(Call call, Response response, String data) {
                        try {
                            MyLog.v(HttpCode.API_UPDATEUSERSESSION.desc(), "onResponse: " + response);
                            user = Utils.getInstance().toJson(data, PhoneCodeBean.class);
                            user.setCode(user.getCode());
                            user.setMessages(user.getMessages());
                            cack.cack(user);
                            MyLog.v(HttpCode.API_SEND_CODE.desc(), "onResponse: " + user);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 版本信息获取
     */
    public void getapkRelease(Context context, final CallBack<VersionControlBean> cack) {
        // Fetches the release information. A 200 reply is parsed, and the code and message are
        // then replaced by the HTTP status and reason.
        MyLog.v("API_apkRelease-----", HttpCode.API_apkRelease.desc());
        if (StringUtils.isEmpty(enSDKUtils.getSaveBaseUrl(context))) {
            VersionControlBean versionControlBean_null = new VersionControlBean();
            versionControlBean_null.setCode(HttpCode.ERROR.code());
            versionControlBean_null.setMessages(HttpCode.ERROR.desc());
            cack.cack(versionControlBean_null);
        }
        Resquest.getInstance().HttpReq1Controller(context, HttpCode.API_apkRelease.desc(),
                GlobalVars.GET_REQ_METHOD, null, new RequestCallBack() {
                    private VersionControlBean user = new VersionControlBean();

                    @Override
                    public void onFailure(Call call, IOException e) {
                        user.setCode(HttpCode.ERROR_CODE.code());
                        if (e.toString().contains(HttpCode.ERROR_EXCEPTION.desc())) {
                            user.setMessages(HttpCode.ERROR_CODE.desc());
                        } else {
                            user.setMessages(e.getMessage());
                        }
                        cack.cack(user);
                        Utils.LOG_Show("onFailure: " + user);
                    }

                    @Override
                    public void onResponse(Call call, Response response, String data) {
                        try {
                            MyLog.v(HttpCode.API_TWO_GENERATEKEY.desc(), "onResponse: " + response);
                            if (response.code() == 200) {
                                user = Utils.getInstance().toJson(data, VersionControlBean.class);
                            }
                            user.setCode(String.valueOf(response.code()));
                            user.setMessages(response.message());
                            cack.cack(user);
                            MyLog.v(HttpCode.API_TWO_GENERATEKEY.desc(), "onResponse: " + user);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    public void getControllerSort(Context context, final CallBack<ControllerBean> cack) {
        // Fetches the controller list for the username stored in GlobalVars, which getLoginKey
        // sets, appended to the query string as is. The list is turned into INITBean entries kept
        // in GlobalVars. When GlobalVars already holds an ENSBRAIN_SERVER value, the reply body is
        // ignored and the list is built from the stored server JSON instead.
        Resquest.getInstance().HttpReq1Controller(context, HttpCode.API_CONTROLLER.desc() + "?" + "username=" + GlobalVars.getInstance().getUsername(),
                GlobalVars.GET_REQ_METHOD, null, new RequestCallBack() {
                    private ControllerBean controllerBean = new ControllerBean();
                    List<INITBean> list = new ArrayList<>();

                    @Override
                    public void onFailure(Call call, IOException e) {
                        controllerBean.setCode(HttpCode.ERROR_CODE.code());
                        if (e.toString().contains(HttpCode.ERROR_EXCEPTION.desc())) {
                            controllerBean.setMessages(HttpCode.ERROR_CODE.desc());
                        } else {
                            controllerBean.setMessages(e.getMessage());
                        }
                        controllerBean.setData(null);
                        if (cack != null) {
                            cack.cack(controllerBean);
                        }
                        Utils.LOG_Show("onFailure: " + controllerBean);
                    }

                    @Override
                    public void onResponse(Call call, Response response, String data) {
                        try {
                            MyLog.v("onResponse", "onResponse: " + response);
                            if (response.code() == 200) {
                                // The list field is reused across responses, so it is cleared
                                // first to keep entries from a previous reply out.
                                list.clear();
                                String serverString = GlobalVars.getInstance().getENSBRAIN_SERVER();
                                String ensbrainServerJson = GlobalVars.getInstance().getENSBRAIN_SERVER_JSON();
                                // An empty stored server value means the reply body itself is
                                // used.
                                if (StringUtils.isEmpty(serverString)) {
                                    controllerBean = Utils.getInstance().toJson(data, ControllerBean.class);

                                    if (controllerBean.getCode().equals("200")) {

                                        List<ControllerBean.DataBean> dataBeanList = controllerBean.getData();
                                        if (dataBeanList != null) {
                                            for (int i = 0; i < dataBeanList.size(); i++) {
                                                INITBean initBean = new INITBean();
                                                initBean.setEnsbrainHost(dataBeanList.get(i).getHost());
                                                // One public client port fills the main, door and
                                                // SPA server ports alike, so a controller with port
                                                // "8443" gets "8443" in all three fields. Every
                                                // entry also gets the same fixed SPA secret value.
                                                initBean.setEnsbrainPort(dataBeanList.get(i).getPublicClientPort());
                                                initBean.setDoorPort(dataBeanList.get(i).getPublicClientPort());
                                                initBean.setSpaServerPort(dataBeanList.get(i).getPublicClientPort());
                                                initBean.setSpaSharedSecret("<SPA_SHARED_SECRET>");
                                                list.add(initBean);
                                            }
                                            GlobalVars.getInstance().setInitBeans(list);
                                        }
                                    }
                                } else {
                                    // The stored server JSON is parsed as Controller_mqtt, and its
                                    // messageValue entries are converted exactly like a controller
                                    // reply.
                                    Controller_mqtt controller_mqtt = Utils.getInstance().toJson(ensbrainServerJson, Controller_mqtt.class);
                                    List<Controller_mqtt.MessageValueBean> dataBeanList = controller_mqtt.getMessageValue();
                                    if (dataBeanList != null) {
                                        for (int i = 0; i < dataBeanList.size(); i++) {
                                            INITBean initBean = new INITBean();
                                            initBean.setEnsbrainHost(dataBeanList.get(i).getHost());
                                            initBean.setEnsbrainPort(dataBeanList.get(i).getPublicClientPort());
                                            initBean.setDoorPort(dataBeanList.get(i).getPublicClientPort());
                                            initBean.setSpaServerPort(dataBeanList.get(i).getPublicClientPort());
                                            initBean.setSpaSharedSecret("<SPA_SHARED_SECRET>");
                                            list.add(initBean);
                                        }
                                        GlobalVars.getInstance().setInitBeans(list);
                                    }
                                }

                            }
                            // The reported code is the HTTP status. When the stored server JSON
                            // was used, controllerBean was never replaced, so the callback carries
                            // no data even though the list in GlobalVars was updated.
                            controllerBean.setCode(String.valueOf(response.code()));
                            controllerBean.setMessages(controllerBean.getMessages());

                            if (cack != null) {
                                cack.cack(controllerBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 获取 key 后账号密码登录
     */
    public void getLoginKey(final Context context, @Body LOGINBean login, final CallBack cack) {
        // Password login preceded by a key request. It requires a key with data and enToken and a
        // non-empty username and password. The last '-'-separated token segment becomes the key
        // material, the token is stored as token and cookie, and getLogin's result is passed
        // straight back. A failed key request is reported with its code and messages.
        if (StringUtils.isEmpty(enSDKUtils.getSaveBaseUrl(context))) {
            Result resultBean_null = new Result();
            resultBean_null.setCode(HttpCode.ERROR.code());
            resultBean_null.setMessages(HttpCode.ERROR.desc());
            cack.cack(resultBean_null);
        } else {
            getKey(context, new CallBack<GenerateKey>() {
                Result resultBean = new Result();

                @Override
                public void cack(GenerateKey generateKey) {
                    if (generateKey.getCode().equals(HttpCode.OK.code())) {
                        // A successful key reply without data, or without enToken below, is
                        // reported as ERROR_KEY_ERROR and stops the login.
                        if (generateKey.getData() == null) {
                            resultBean.setCode(HttpCode.ERROR_KEY_ERROR.code());
                            resultBean.setMessages(HttpCode.ERROR_KEY_ERROR.desc());
                            cack.cack(resultBean);
                            return;
                        }
                        if (generateKey.getData().getEnToken() == null) {
                            Utils.LOG_Show(context.getString(R.string.key_is_empty));
                            resultBean.setCode(HttpCode.ERROR_KEY_ERROR.code());
                            resultBean.setMessages(HttpCode.ERROR_KEY_ERROR.desc());
                            cack.cack(resultBean);
                            return;
                        }
                        String token = generateKey.getData().getEnToken();
                        String password = login.getPassword();
                        String account = login.getUsername();
                        // An empty password or username is reported as ERROR_ACCOUNT_ERROR before
                        // anything is encrypted or sent.
                        if (StringUtils.isEmpty(password) || StringUtils.isEmpty(account)) {
                            resultBean.setCode(HttpCode.ERROR_ACCOUNT_ERROR.code());
                            resultBean.setMessages(HttpCode.ERROR_ACCOUNT_ERROR.desc());
                            cack.cack(resultBean);
                            return;

                        } else {
                            String[] key = token.split("-");
                            // key1 is the text after the last '-' of the token; for "x-y-z1" it is
                            // "z1".
                            String key1 = key[key.length - 1];
                            if (!StringUtils.isEmpty(key1)) {
                                enSDKUtils.setToken(context, token);
                                enSDKUtils.setCookie(context, token);
                                // The password is encrypted with key1 and key1 reversed as the
                                // other two Aes.encrypt arguments: for key1 "abcd" the third
                                // argument is "dcba".
                                String content = Aes.encrypt(password, key1, new StringBuilder(key1).reverse().toString());
                                LOGINParam authenticationParam = new LOGINParam();
                                authenticationParam.setAccount(account);
                                authenticationParam.setPasswd(content);
                                // The username is kept in GlobalVars, where getControllerSort
                                // reads it for its query.
                                GlobalVars.getInstance().setUsername(account);
                                // The login type defaults to "local" when the caller gives none.
                                if (!StringUtils.isEmpty(login.getType())) {
                                    authenticationParam.setType(login.getType());
                                } else {
                                    authenticationParam.setType("local");
                                }

                                // Account, encrypted password and type are saved through
                                // setLoginInformation, with the key segment stored as oldkey next
                                // to the password it encrypted.
                                LoginInformationBean loginInformationBean = new LoginInformationBean();
                                loginInformationBean.setAccount(authenticationParam.getAccount());
                                loginInformationBean.setEncryptedpassword(authenticationParam.getPasswd());
                                loginInformationBean.setType(authenticationParam.getType());
                                loginInformationBean.setOldkey(key1);
                                enSDKUtils.setLoginInformation(context, loginInformationBean);


                                getLogin(login.isTunnelFlag(), context, authenticationParam, new CallBack() {
                                    @Override
                                    public void cack(Object o) {
                                        cack.cack(o);
                                    }
                                });
                            }
                        }
                    } else {
                        resultBean.setCode(generateKey.getCode());
                        resultBean.setMessages(generateKey.getMessages());
                        cack.cack(resultBean);
                    }
                    MyLog.v(HttpCode.API_TWO_GENERATEKEY.desc(), "onResponse: " + resultBean);
                }
            });
        }
    }


    /**
     * 免密登录
     */
    public void getNoPassLogin(final Context context, NoPassLoginParam noPassLoginParam, final CallBack cack) {
        // Password-less login. A body containing both "2080" and the fixed marker text, whose
        // parsed code is "2080", is reported at once with no session set up. Otherwise, HTTP 200
        // with body code OK saves the core data, starts the tunnel-policy fetch, calls back, then
        // starts MQTT when enabled; other codes and statuses are reported without side effects.
        // With no base URL the callback gets a ResultBean rather than the Result used on other
        // paths.
        if (StringUtils.isEmpty(enSDKUtils.getSaveBaseUrl(context))) {
            ResultBean resultBean_null = new ResultBean();
            resultBean_null.setCode(HttpCode.ERROR.code());
            resultBean_null.setMessages(HttpCode.ERROR.desc());
            cack.cack(resultBean_null);
        } else {
            Resquest.getInstance().HttpReq1Controller(context, HttpCode.API_NOPASSWORD_LOGIN.desc(),
                    GlobalVars.POST_REQ_METHOD, noPassLoginParam, new RequestCallBack() {
                        private Result resultBean = new Result();

                        @Override
                        public void onFailure(Call call, IOException e) {
                            resultBean.setCode(HttpCode.ERROR_CODE.code());
                            if (e.toString().contains(HttpCode.ERROR_EXCEPTION.desc())) {
                                resultBean.setMessages(HttpCode.ERROR_CODE.desc());
                            } else {
                                resultBean.setMessages(e.getMessage());
                            }
                            cack.cack(resultBean);
                            Utils.LOG_Show("onFailure: " + resultBean);
                        }

                        @Override
                        public void onResponse(Call call, Response response, String data) {
                            LoginResult result = new LoginResult();
                            try {
                                MyLog.v(HttpCode.API_NOPASSWORD_LOGIN.desc(), "onResponse: " + response);
                                Log.i("onResponse_Version", "onResponse: " + response.code());
                                boolean result2 = false;
                                if (!StringUtils.isEmpty(data)) {
                                    // Both "2080" and the marker text must appear in the raw body
                                    // before it is parsed as a device result. A body with only one
                                    // of them goes through the normal path.
                                    if (data.contains("2080") && data.contains("自主解绑")) {
                                        result2 = true;
                                    }
                                }

                                if (result2) {
                                    LoginResultDevice result3 = Utils.getInstance().toJson(data, LoginResultDevice.class);
                                    Log.i("onResponse_Version", "onResponse: " + result3.getCode());
                                    // Only a parsed code of exactly "2080" takes this early exit;
                                    // otherwise the body is handled as a normal login reply below.
                                    if (result3.getCode().equals("2080")) {
                                        resultBean.setCode(result3.getCode());
                                        resultBean.setMessages(result3.getMessages());

                                        Result.DataBean data1 = resultBean.getData();
                                        // For this reply, the device result's data field is placed
                                        // in the token slot of the result.
                                        data1.setToKen(result3.getData());
                                        resultBean.setData(data1);
                                        cack.cack(resultBean);
                                        return;
                                    }
                                }
                                if (response.code() == 200) {
                                    result = Utils.getInstance().toJson(data, LoginResult.class);
                                    resultBean.setCode(result.getCode());
                                    resultBean.setMessages(result.getMessages());
                                    Result.DataBean data1 = resultBean.getData();
                                    if (result.getCode().equals(HttpCode.OK.code())) {
                                        LoginResult.DataBean data2 = result.getData();
                                        CoreDataBean coreDataBean = new CoreDataBean();
                                        coreDataBean.setName(data2.getName());
                                        coreDataBean.setUser_Name(data2.getAccount());
                                        coreDataBean.setUser_Token(data2.getToken());
                                        coreDataBean.setUser_Id(data2.getUserId());
                                        enSDKUtils.setCoreData(context, coreDataBean);
                                        data1.setAccount(data2.getAccount());
                                        data1.setUserid(data2.getUserId());
                                        data1.setToKen(data2.getToken());
                                        /*****判断版本号 调用隧道策略**********/
                                        if (enSDKUtils.getVersion(context)) {
                                            getTunnel2(context, "Tunnel", null);
                                        } else {
                                            getTunnel(context, null);
                                        }
                                        cack.cack(resultBean);
                                        // MQTT is started after the caller's callback, so the
                                        // caller learns of the login before the MQTT address
                                        // request is sent.
                                        if (GlobalVars.getInstance().isMQTT_FLAG()) {
                                            GlobalVars.getInstance().setMQTT_ID(coreDataBean.getUser_Id());
                                            String deviceID = new Utils().getUniqueID(context);
                                            Control_Two.getInstance().MQTT_CONNECT(context, coreDataBean.getUser_Id(),
                                                    deviceID, new CallBack<MQTTSOCKETBEAN>() {
                                                        @Override
                                                        public void cack(MQTTSOCKETBEAN mqttsocketbean) {
                                                            if (mqttsocketbean.getCode().equals("200")) {
                                                                Log.i("mqttbean", "cack: " + mqttsocketbean.getData().getClientId());
                                                                MyMqttService.startMqttService(context);
                                                            }
                                                        }
                                                    });
                                        }
                                    } else {
                                        cack.cack(resultBean);
                                    }
                                } else {
                                    resultBean.setCode(String.valueOf(response.code()));
                                    resultBean.setMessages(response.message());
                                    cack.cack(resultBean);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    });
        }
    }

    /**
     * 获取 key 后免密登录
     */
    public void getnoPassLoginKey(final Context context, NoPassLoginParam noPassLoginParam, final CallBack cack) {
        // Requests a key and checks it as getLoginKey does. It stores the token as token and
        // cookie when the token's last '-' segment is non-empty, then passes getNoPassLogin's
        // result back.
        if (StringUtils.isEmpty(enSDKUtils.getSaveBaseUrl(context))) {
            ResultBean resultBean_null = new ResultBean();
            resultBean_null.setCode(HttpCode.ERROR.code());
            resultBean_null.setMessages(HttpCode.ERROR.desc());
            cack.cack(resultBean_null);
        } else {
            getKey(context, new CallBack<GenerateKey>() {
                Result resultBean = new Result();

                @Override
                public void cack(GenerateKey generateKey) {
                    if (generateKey.getCode().equals(HttpCode.OK.code())) {
                        if (generateKey.getData() == null) {
                            resultBean.setCode(HttpCode.ERROR_KEY_ERROR.code());
                            resultBean.setMessages(HttpCode.ERROR_KEY_ERROR.desc());
                            cack.cack(resultBean);
                            return;
                        }
                        if (generateKey.getData().getEnToken() == null) {
                            Utils.LOG_Show(context.getString(R.string.key_is_empty));
                            resultBean.setCode(HttpCode.ERROR_KEY_ERROR.code());
                            resultBean.setMessages(HttpCode.ERROR_KEY_ERROR.desc());
                            cack.cack(resultBean);
                            return;
                        }
                        String token = generateKey.getData().getEnToken();
                        String[] key = token.split("-");
                        if (!StringUtils.isEmpty(key[key.length - 1])) {
                            enSDKUtils.setToken(context, token);
                            enSDKUtils.setCookie(context, token);
                            getNoPassLogin(context, noPassLoginParam, new CallBack() {
                                @Override
                                public void cack(Object o) {
                                    cack.cack(o);
                                }
                            });
                        }
                    } else {
                        resultBean.setCode(generateKey.getCode());
                        resultBean.setMessages(generateKey.getMessages());
                        cack.cack(resultBean);
                    }
                    MyLog.v(HttpCode.API_TWO_GENERATEKEY.desc(), "onResponse: " + resultBean);
                }
            });
        }
    }

    public void getpassThroughWithUrl(Context context, DoTelnelioParam doTelnelioParam, final CallBack<ThroughWithUrlBean> cack) {
        // Posts through HttpReq2Controller rather than the HttpReq1Controller used elsewhere. A
        // transport failure or non-200 status becomes a parsed bean with code "500" and messages
        // "NO", so the caller receives a bean unless that parse throws.
        Resquest.getInstance().HttpReq2Controller(context, HttpCode.API_ThroughWithUrl.desc(),
                "POST", doTelnelioParam, new RequestCallBack() {

                    ThroughWithUrlBean throughWithUrlBean;

                    @Override
                    public void onFailure(Call call, IOException e) {
                        try {
                            throughWithUrlBean = Utils.getInstance().toJson("{\"code\":\"500\",\"messages\":\"NO\"}", ThroughWithUrlBean.class);
                            cack.cack(throughWithUrlBean);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response, String data) {
                        try {
                            if (response.code() == 200) {
                                throughWithUrlBean = Utils.getInstance().toJson(data, ThroughWithUrlBean.class);
                            } else {
                                throughWithUrlBean = Utils.getInstance().toJson("{\"code\":\"500\",\"messages\":\"NO\"}", ThroughWithUrlBean.class);
                            }

                            cack.cack(throughWithUrlBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 退出后用保存的账号重新登录
     */
    public void quick_login(final Context context, final String username, final CallBack<ResultBean> cack) {
        // Logs out, then, whatever the logout result, logs in again with the login bean saved for
        // username. A missing bean is reported as code "1000". Once the login has started its
        // result is not passed back, so cack is called only in that error case.
        getLoginOut(context, new CallBack<LoginOutBean>() {
            @Override
            public void cack(LoginOutBean loginOutBean) {
                LOGINBean loginBean = enSDKUtils.getLOGINBean(context, username);
                if (loginBean == null) {
                    ResultBean resultBean = new ResultBean();
                    resultBean.setCode("1000");
                    resultBean.setMessages("帐号错误");
                    cack.cack(resultBean);
                    return;
                }
                EnSDK_TWO.getInstance().EnSDK_LOGIN(context, loginBean, new CallBack<Result>() {
                    @Override
                    public void cack(Result result) {
                    }
                });
            }
        });
    }

    /**
     * 将策略中的隧道 ip 与域名存入内存
     */
    public void setIpAndDomainToMem(List<TunnelBeanTwo.DataBean> dataBeanList) {

        // Builds fresh IP and domain lists from the tunnel actions of scope "0" entries, as
        // getTunnel2 does, and publishes them to GlobalVars. Lists are published and VPN_flag set
        // for every scope "0" entry that has actions, even one without IP entries. The same two
        // lists are reused, so entries accumulate across all such entries. With no scope "0"
        // entries, GlobalVars keeps what it held, which after getNetStrategy is null.
        List<String> iplist = new ArrayList<>();
        List<String> domainlist = new ArrayList<>();

        for (int i = 0; i < dataBeanList.size(); i++) {
            if (dataBeanList.get(i).getScopeId().equals("0")) {
                if(dataBeanList.get(i).getPolicyActionVos()!=null) {
                    for (int j = 0; j < dataBeanList.get(i).getPolicyActionVos().size(); j++) {
                        String action = dataBeanList.get(i).getPolicyActionVos().get(j).getAction();
                        String type = dataBeanList.get(i).getPolicyActionVos().get(j).getType();
                        if (action.equals("tunnel") && type.equals("domain")) {
                            domainlist.add(dataBeanList.get(i).getPolicyActionVos().get(j).getPolicy());
                        }
                        if (action.equals("tunnel") && type.equals("ip")) {
                            iplist.add(dataBeanList.get(i).getPolicyActionVos().get(j).getPolicy());
                        }
                    }
                    // Publishing happens inside the loop for each qualifying entry; the last
                    // publish holds everything collected.
                    GlobalVars.getInstance().setGateWay_InDomainFilter(domainlist);
                    GlobalVars.getInstance().setGateWay_InIpList(iplist);
                    GlobalVars.getInstance().setVPN_flag(true);

                }
            }
        }
    }


    /**
     * 验证码登录
     */
    public void getCodeLogin(final Context context, final CodeLoginParam codeLoginParam, final CallBack<CodeLoginBean> callBack) {
        // Verification-code login. A 200 reply is parsed as received, and other statuses carry the
        // HTTP code and reason. Unlike the other login calls, it saves no user data and starts no
        // tunnel.
        MyLog.v("API_LOGIN_TYPE-----", HttpCode.API_LOGIN_TYPE.desc());
        if (StringUtils.isEmpty(enSDKUtils.getSaveBaseUrl(context))) {
            CodeLoginBean user = new CodeLoginBean();
            user.setCode(HttpCode.ERROR.code());
            user.setMessages(HttpCode.ERROR.desc());
            callBack.cack(user);
        } else {
            Resquest.getInstance().HttpReq1Controller(context, HttpCode.API_LOGIN_TYPE.desc(),
                    GlobalVars.POST_REQ_METHOD, codeLoginParam, new RequestCallBack() {
                        private CodeLoginBean user = new CodeLoginBean();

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
                        public void onResponse(Call call, Response response, String data) {
                            try {
                                MyLog.v(HttpCode.API_LOGIN_TYPE.desc(), "onResponse: " + response);
                                if (response.code() == 200) {
                                    Log.i("onResponseonResponse", "onResponse: " + response.code());
                                    user = Utils.getInstance().toJson(data, CodeLoginBean.class);
                                } else {
                                    user.setCode(String.valueOf(response.code()));
                                    user.setMessages(response.message());
                                }
                                callBack.cack(user);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * 更新token
     */
    public void refreshNewToken(Context context, String token, ReqCallBack<RefreshTokenResultBean> reqCallback) {
        // Refreshes the session with the given token through a dedicated request helper. Success
        // needs HTTP 200 and body code "200". A different body code goes to onFailure with the
        // body's message; a transport failure or other HTTP status gives onFailure the generic
        // ERROR_CODE code and ERROR_EXCEPTION text. A parse exception is printed and neither
        // callback runs.
        Resquest.getInstance().HttpRefreshTokenReq(context, HttpCode.API_REFRESH_TOKEN.desc(), GlobalVars.GET_REQ_METHOD, token, new RequestCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                reqCallback.onFailure(HttpCode.ERROR_CODE.code(), HttpCode.ERROR_EXCEPTION.desc());
            }

            @Override
            public void onResponse(Call call, Response response, String data) {
                try {
                    RefreshTokenResultBean user = new RefreshTokenResultBean();
                    if (response.code() == 200) {
                        Log.i("EnSDK", "refreshNewToken onResponse code :" + response.code());
                        RefreshTokenResultBean resultBean = Utils.getInstance().toJson(data, RefreshTokenResultBean.class);
                        if (!resultBean.getCode().equals("200")) {
                            reqCallback.onFailure(resultBean.getCode(), resultBean.getMessages());
                        } else {
                            reqCallback.onSuccess(resultBean);
                        }
                    } else {
                        user.setCode(String.valueOf(response.code()));
                        user.setMessages(response.message());
                        reqCallback.onFailure(HttpCode.ERROR_CODE.code(), HttpCode.ERROR_EXCEPTION.desc());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the caller's policy versions for checking. HTTP 200 with body code "200" calls
     * onSuccess, and a different body code goes to onFailure with the body's message. Another HTTP
     * status passes its code and reason phrase, and a transport failure passes the generic error
     * pair.
     */
    public void checkPolicyRule(Context context, List<StrategeReqBean> reqBean, ReqCallBack<StrategeResultBean> reqCallBack) {
        Resquest.getInstance().HttpReq1Controller(context, HttpCode.API_CHECK_POLICY_VERSION.desc(),
                GlobalVars.POST_REQ_METHOD, reqBean, new RequestCallBack() {

                    private StrategeResultBean resultBean = new StrategeResultBean();

                    @Override
                    public void onFailure(Call call, IOException e) {
                        resultBean.setCode(HttpCode.ERROR_CODE.code());
                        if (e.toString().contains(HttpCode.ERROR_EXCEPTION.desc())) {
                            resultBean.setMessages(HttpCode.ERROR_CODE.desc());
                        } else {
                            resultBean.setMessages(e.getMessage());
                        }
                        reqCallBack.onFailure(HttpCode.ERROR_CODE.code(), HttpCode.ERROR_EXCEPTION.desc());

                        Utils.LOG_Show("onFailure: " + resultBean);
                    }

                    @Override
                    public void onResponse(Call call, Response response, String data) {
                        try {
                            MyLog.v(HttpCode.API_LOGIN_TYPE.desc(), "onResponse: " + response);
                            if (response.code() == 200) {
                                Log.i("EnSDK", "checkPolicyRule onResponse: " + data);
                                resultBean = Utils.getInstance().toJson(data, StrategeResultBean.class);
                                if (!resultBean.getCode().equals("200")) {
                                    reqCallBack.onFailure(resultBean.getCode(), resultBean.getMessages());
                                } else {
                                    reqCallBack.onSuccess(resultBean);
                                }
                            } else {
                                reqCallBack.onFailure(String.valueOf(response.code()), response.message());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
