/*
 * Keeps the SDK's process-wide settings and session state in one mutable object that other code
 * reaches through the static getInstance. Apart from getInstance and setInstance, every method
 * only reads or writes a single field, and none of them validates, copies or derives a value. Any
 * ordering between writes and reads is therefore left to the callers. Fields start either from the
 * values written on them or from Java's defaults (null, false, 0), and setInstance can swap the
 * whole object.
 */
package com.Telnelio.TunnelSdk.utils.tool;

import com.Telnelio.TunnelSdk.utils.Bean.ResponseBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.GateWay_mqtt;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.MQTTBEAN;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.MQTTSOCKETBEAN;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.TunnelBean;
import com.Telnelio.TunnelSdk.utils.Param.INITBean;
import com.Telnelio.TunnelSdk.utils.Param.LOGINBean;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class GlobalVars {

    /**
     * The constructor is public and empty, so code can build separate GlobalVars objects that
     * start from the same field defaults. Only the one held in instance is what getInstance hands
     * out.
     */
    public GlobalVars() {
    }

    /**
     * Created eagerly when the class loads, so getInstance returns a non-null object from the
     * first call unless setInstance has stored null.
     */
    private static GlobalVars instance = new GlobalVars();

    /**
     * Holds the class lock only while reading the reference. Later reads and writes of the
     * returned object's fields happen outside it, and setInstance does not take this lock.
     */
    public synchronized static GlobalVars getInstance(){
        return instance;
    }

    /**
     * Replaces the shared object for all later getInstance calls. Code that kept the earlier
     * reference still reads and writes the old object, so a swap is seen only by callers that
     * fetch the instance again.
     */
    public static void setInstance(GlobalVars instance) {
        GlobalVars.instance = instance;
    }
    /**
     * These eight strings have no initializer, so their getters return null until set. Most other
     * String fields here start as "".
     */
    private String ENSBRAIN_SERVER;
    private String ENSBRAIN_SERVER_JSON;
    private String GATEWAY_SERVER;
    private String GATEWAY_SERVER_JSON;
    private String Connect_json;
    private String Mqtt_json;
    private String MQTT_ID;
    private String EnsbrainHost_mqtt;
    /**
     * Static and not final, so these method strings are shared by every GlobalVars object and can
     * be reassigned by any code. They are not reset when setInstance swaps the instance.
     */
    public static String POST_REQ_METHOD = "POST";
    public static String GET_REQ_METHOD = "GET";
    public static String PUT_REQ_METHOD = "PUT";

    private String Area_ = "";

    /**
     * Reads address_location, which is declared further down; Java allows a method to use a field
     * declared later in the class.
     */
    public String getAddress_location() {
        return address_location;
    }

    public void setAddress_location(String address_location) {
        this.address_location = address_location;
    }

    /**
     * These accessors use Area_code, declared below, and leave the separate Area_ field untouched.
     */
    public String getArea_code() {
        return Area_code;
    }

    public void setArea_code(String area_code) {
        Area_code = area_code;
    }

    private String Area_code = "";
    private String gateway_domain_name = "";
    private String gateway_ip = "";
    /**
     * tunnelFlag starts true, so getTunnelFlag reports true before anything sets it, while most
     * other booleans here start false.
     */
    private boolean tunnelFlag = true;
    private String gateway_id = "";
    private String Tunnel_DNSResolveStatus = "";
    private String Tunnel_DNS = "";
    private String Tunnel_Tance = "";
    private String GateWay_Name = "";
    private String TUNNEL_IP = "";
    private String gateway_ip_route = "";
    private int i;
    private String DETECE_PATH = "";
    private int gate_type;
    private String LANGUAGE = "";
    private boolean reopen_code;
    private boolean isconnect;
    private int session_expired_config = 0;              //Tunnel会话保持(0:smartCor1:long2:short)

    public boolean isVPN_flag() {
        return VPN_flag;
    }

    public void setVPN_flag(boolean VPN_flag) {
        this.VPN_flag = VPN_flag;
    }

    private boolean VPN_flag = false;

    public boolean isRECONNECT_FLAG() {
        return RECONNECT_FLAG;
    }

    public void setRECONNECT_FLAG(boolean RECONNECT_FLAG) {
        this.RECONNECT_FLAG = RECONNECT_FLAG;
    }

    /**
     * MQTT_FLAG (a boolean) and MQTTFLAG (an MQTTBEAN object) are separate fields despite the
     * similar names. isMQTT_FLAG and getMQTTFLAG read different state.
     */
    public boolean isMQTT_FLAG() {
        return MQTT_FLAG;
    }

    public void setMQTT_FLAG(boolean MQTT_FLAG) {
        this.MQTT_FLAG = MQTT_FLAG;
    }

    public MQTTBEAN getMQTTFLAG() {
        return MQTTFLAG;
    }

    public void setMQTTFLAG(MQTTBEAN MQTTFLAG) {
        this.MQTTFLAG = MQTTFLAG;
    }
    private boolean MQTT_FLAG = false;

    private boolean RECONNECT_FLAG = false;

    private MQTTBEAN MQTTFLAG;

    /**
     * MQTTSOCKETFLAG has no initializer, so this returns null until setMQTTSOCKETFLAG is called.
     */
    public MQTTSOCKETBEAN getMQTTSOCKETFLAG() {
        return MQTTSOCKETFLAG;
    }

    public void setMQTTSOCKETFLAG(MQTTSOCKETBEAN MQTTSOCKETFLAG) {
        this.MQTTSOCKETFLAG = MQTTSOCKETFLAG;
    }

    private MQTTSOCKETBEAN MQTTSOCKETFLAG;

    private String RETRY_CONF;
    private boolean AGENCY = false;
    /*
     * 透传标志
     */
    private long passThrough = 100000;
    private String username_sort = "";

    /**
     * The field starts as "EnSDK", so callers get that value until setLOGIN_CLIENT_TYPE overrides
     * it.
     */
    public String getLOGIN_CLIENT_TYPE() {
        return LOGIN_CLIENT_TYPE;
    }

    public void setLOGIN_CLIENT_TYPE(String LOGIN_CLIENT_TYPE) {
        this.LOGIN_CLIENT_TYPE = LOGIN_CLIENT_TYPE;
    }

    /*
     * 客户端类型 AND, EnSDK
     * */
    private String LOGIN_CLIENT_TYPE = "EnSDK";

    public boolean isLOGIN_TYPE() {
        return LOGIN_TYPE;
    }

    public void setLOGIN_TYPE(boolean LOGIN_TYPE) {
        this.LOGIN_TYPE = LOGIN_TYPE;
    }

    /**
     * No initializer, so isLOGIN_TYPE returns false until a setter runs.
     */
    private boolean LOGIN_TYPE;

    /**
     * Created along with the object, so getResponseBean is non-null by default. setResponseBean
     * may replace it with any value, including null.
     */
    private ResponseBean responseBean = new ResponseBean();

    /*
     * Tunnel状态
     */
    private boolean TunnelStatus = false;

    private String code = "";

    private String data = "";

    private String usertoken = "";

    /**
     * userName here and username, declared further down, are two separate fields that differ only
     * in letter case. getUserName and getUsername return different values and are not
     * interchangeable.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    private String userName = "";


    /**
     * userInputPort (an int starting at 0) and userInputUrl (starting as "") are declared near the
     * end of the class.
     */
    public int getUserInputPort() {
        return userInputPort;
    }

    public void setUserInputPort(int userInputPort) {
        this.userInputPort = userInputPort;
    }

    public String getUserInputUrl() {
        return userInputUrl;
    }

    public void setUserInputUrl(String userInputUrl) {
        this.userInputUrl = userInputUrl;
    }

    private String username = "";

    private String BaseUrl = "";
    /*
     * Tunnel 身份
     */
    private boolean Is_it_abnormal = false;
    /*
     * 刷新所有应用
     */
    private boolean needRefreshAllApps = false;
    private String serverPort = "";
    /*
     * 绑定手机号
     */
    private String Phonebinding = "";

    public String getPhonebinding() {
        return Phonebinding;
    }

    public void setPhonebinding(String phonebinding) {
        Phonebinding = phonebinding;
    }

    public boolean isSocket_0x0000() {
        return socket_0x0000;
    }

    public void setSocket_0x0000(boolean socket_0x0000) {
        this.socket_0x0000 = socket_0x0000;
    }

    private boolean socket_0x0000 = false;

    /**
     * 探测的时候存个title
     */
    private String tj_title = "";

    /**
     * RetryTimes, RetryInterval, DetectTimes and DetectInterval are declared further down with
     * defaults of 5, 3, 5 and 3. The setters accept any int.
     */
    public int getRetryTimes() {
        return RetryTimes;
    }

    public void setRetryTimes(int retryTimes) {
        RetryTimes = retryTimes;
    }

    public int getRetryInterval() {
        return RetryInterval;
    }

    public void setRetryInterval(int retryInterval) {
        RetryInterval = retryInterval;
    }

    public int getDetectTimes() {
        return DetectTimes;
    }

    public void setDetectTimes(int detectTimes) {
        DetectTimes = detectTimes;
    }

    public int getDetectInterval() {
        return DetectInterval;
    }

    public void setDetectInterval(int detectInterval) {
        DetectInterval = detectInterval;
    }

    /**
     * This boolean getter uses the get prefix instead of is, as do getTunnelFlag, getTunnelStatus
     * and getIs_it_abnormal. Force starts false.
     */
    public boolean getForce() {
        return Force;
    }

    public void setForce(boolean Force) {
        this.Force = Force;
    }

    private boolean Force = false;

    public boolean isTanceCode() {
        return TanceCode;
    }

    public void setTanceCode(boolean TanceCode) {
        this.TanceCode = TanceCode;
    }

    private boolean TanceCode = false;
    /*
     * 探测域名
     */
    private List<String> diagnose_ms;

    /**
     * LoginResult is declared further down and starts as "".
     */
    public String getLoginResult() {
        return LoginResult;
    }

    public void setLoginResult(String loginResult) {
        LoginResult = loginResult;
    }

    /*
     * 探测不通记录
     */
    private String Connect_error = "NO";
    /*
     * 隧道服务状态
     */
    private String Tunnel_ERROR = "OUT";

    /**
     * Tunnel_ERROR starts as "OUT" and Connect_error as "NO". Code that compares against them sees
     * exactly those strings before any setter runs.
     */
    public String getTunnel_ERROR() {
        return Tunnel_ERROR;
    }

    public void setTunnel_ERROR(String tunnel_ERROR) {
        Tunnel_ERROR = tunnel_ERROR;
    }

    /**
     * initBeans and initBeans_one are independent lists, and both are null until set. The getters
     * hand back the stored list itself, so a change a caller makes to it is visible to every user
     * of this instance.
     */
    private List<INITBean> initBeans;

    public List<INITBean> getInitBeans_one() {
        return initBeans_one;
    }

    public void setInitBeans_one(List<INITBean> initBeans_one) {
        this.initBeans_one = initBeans_one;
    }

    private List<INITBean> initBeans_one;

    public List<String> getGateWay_InIpList() {
        return GateWay_InIpList;
    }

    public void setGateWay_InIpList(List<String> gateWay_InIpList) {
        GateWay_InIpList = gateWay_InIpList;
    }

    public List<String> getGateWay_InDomainFilter() {
        return GateWay_InDomainFilter;
    }

    public void setGateWay_InDomainFilter(List<String> gateWay_InDomainFilter) {
        GateWay_InDomainFilter = gateWay_InDomainFilter;
    }

    /**
     * Both address arrays are null until set. Each getter returns the very array that was stored,
     * so writing into it alters the shared state.
     */
    public InetAddress[] getGatewayResolvedIpIn() {
        return gatewayResolvedIpIn;
    }

    public void setGatewayResolvedIpIn(InetAddress[] gatewayResolvedIpIn) {
        this.gatewayResolvedIpIn = gatewayResolvedIpIn;
    }

    public InetAddress[] getGatewayResolvedIpOut() {
        return gatewayResolvedIpOut;
    }

    public void setGatewayResolvedIpOut(InetAddress[] gatewayResolvedIpOut) {
        this.gatewayResolvedIpOut = gatewayResolvedIpOut;
    }

    private InetAddress[] gatewayResolvedIpIn;
    private InetAddress[] gatewayResolvedIpOut;

    /*
     *  排除隧道探测域名ip
     */
    private List<String> GateWay_InIpList;
    /*
     * 日志路径域名
     */
    private List<String> GateWay_InDomainFilter;
    /**
     * Starts as an empty list, so getTunnel_ip_mqtt is non-null by default. The setter replaces
     * the whole outer list reference rather than its contents.
     */
    private List<List<GateWay_mqtt.MessageValueBean>> Tunnel_ip_mqtt = new ArrayList<>();

    /**
     * Tunnel_ip likewise starts as an empty list of lists, while GateWay_List has no initializer
     * and stays null until setGateWay_List runs.
     */
    public List<List<TunnelBean.DataBean.GatewayListBean>> getTunnel_ip() {
        return Tunnel_ip;
    }

    public void setTunnel_ip(List<List<TunnelBean.DataBean.GatewayListBean>> tunnel_ip) {
        Tunnel_ip = tunnel_ip;
    }

    /*
     * 隧道的ip集合
     */
    private List<List<TunnelBean.DataBean.GatewayListBean>> Tunnel_ip = new ArrayList<>();
    /*
     * cs中gateway_list
     */
    private List<TunnelBean.DataBean.GatewayListBean> GateWay_List;

    public boolean getTunnelFlag() {
        return tunnelFlag;
    }

    public void setTunnelFlag(boolean tunnelFlag) {
        this.tunnelFlag = tunnelFlag;
    }

    /**
     * tunnelError (a boolean starting false) is separate from the String Tunnel_ERROR and from
     * Is_it_abnormal; setting one does not change the others.
     */
    public boolean isTunnelError() {
        return tunnelError;
    }

    public void setTunnelError(boolean tunnelError) {
        this.tunnelError = tunnelError;
    }

    private boolean tunnelError = false;

    public String getTunnel_DNSResolveStatus() {
        return Tunnel_DNSResolveStatus;
    }

    public void setTunnel_DNSResolveStatus(String tunnel_DNSResolveStatus) {
        Tunnel_DNSResolveStatus = tunnel_DNSResolveStatus;
    }

    /**
     * These defaults apply when no setter runs: 5 retries at interval 3 and 5 detections at
     * interval 3.
     */
    private int RetryTimes = 5;
    private int RetryInterval = 3;
    private int DetectTimes = 5;
    private int DetectInterval = 3;
    private String LoginHeadVersion = "";

    public String getLoginHeadVersion() {
        return LoginHeadVersion;
    }

    public void setLoginHeadVersion(String loginHeadVersion) {
        LoginHeadVersion = loginHeadVersion;
    }

    public String getHeader_location() {
        return header_location;
    }

    public void setHeader_location(String header_location) {
        this.header_location = header_location;
    }

    private String header_location = "";
    private String address_location = "";
    private boolean RELOGIN = false;
    private boolean REGATE = false;

    public boolean isRELOGIN() {
        return RELOGIN;
    }

    public void setRELOGIN(boolean RELOGIN) {
        this.RELOGIN = RELOGIN;
    }

    public boolean isREGATE() {
        return REGATE;
    }

    public void setREGATE(boolean REGATE) {
        this.REGATE = REGATE;
    }

    /**
     * spa_time (an int starting at 1) is separate from spaTime (a long starting at 0). getSpa_time
     * and getSpaTime read different fields.
     */
    private int spa_time = 1;

    public boolean isSpaStatues() {
        return spaStatues;
    }

    public void setSpaStatues(boolean spaStatues) {
        this.spaStatues = spaStatues;
    }

    /**
     * spaStatues starts true, so isSpaStatues reports true until it is set false.
     */
    private boolean spaStatues = true;

    /**
     * 登录原始数据
     */
    private String LoginResult = "";

    public int getSpa_time() {
        return spa_time;
    }

    public void setSpa_time(int spa_time) {
        this.spa_time = spa_time;
    }

    /**
     * All three start as "". getSPA_part and getSPA_SPA_Part read different fields despite the
     * similar names.
     */
    private String SPA_ip = "";

    private String SPA_part = "";
    private String SPA_SPA_Part = "";
    /*
     * 隧道策略组
     */
    private String strategyCode = "";

    public String getSPA_ip() {
        return SPA_ip;
    }

    public void setSPA_ip(String SPA_ip) {
        this.SPA_ip = SPA_ip;
    }

    public String getSPA_part() {
        return SPA_part;
    }

    public void setSPA_part(String SPA_part) {
        this.SPA_part = SPA_part;
    }

    public String getSPA_SPA_Part() {
        return SPA_SPA_Part;
    }

    public void setSPA_SPA_Part(String SPA_SPA_Part) {
        this.SPA_SPA_Part = SPA_SPA_Part;
    }

    public String getTunnel_Tance() {
        return Tunnel_Tance;
    }

    public void setTunnel_Tance(String tunnel_Tance) {
        Tunnel_Tance = tunnel_Tance;
    }

    public String getTunnel_DNS() {
        return Tunnel_DNS;
    }

    public void setTunnel_DNS(String tunnel_DNS) {
        Tunnel_DNS = tunnel_DNS;
    }

    public String getGateWay_Name() {
        return GateWay_Name;
    }

    public void setGateWay_Name(String gateWay_Name) {
        GateWay_Name = gateWay_Name;
    }

    public String getTUNNEL_IP() {
        return TUNNEL_IP;
    }

    public void setTUNNEL_IP(String TUNNEL_IP) {
        this.TUNNEL_IP = TUNNEL_IP;
    }

    public String getGateway_ip_route() {
        return gateway_ip_route;
    }

    public void setGateway_ip_route(String gateway_ip_route) {
        this.gateway_ip_route = gateway_ip_route;
    }

    public List<TunnelBean.DataBean.GatewayListBean> getGateWay_List() {
        return GateWay_List;
    }

    public void setGateWay_List(List<TunnelBean.DataBean.GatewayListBean> gateWay_List) {
        GateWay_List = gateWay_List;
    }

    public List<List<GateWay_mqtt.MessageValueBean>> getTunnel_ip_mqtt() {
        return Tunnel_ip_mqtt;
    }

    public void setTunnel_ip_mqtt(List<List<GateWay_mqtt.MessageValueBean>> tunnel_ip_mqtt) {
        Tunnel_ip_mqtt = tunnel_ip_mqtt;
    }

    public String getEnsbrainHost_mqtt() {
        return EnsbrainHost_mqtt;
    }

    public void setEnsbrainHost_mqtt(String ensbrainHost_mqtt) {
        EnsbrainHost_mqtt = ensbrainHost_mqtt;
    }

    public String getGateway_id() {
        return gateway_id;
    }

    public void setGateway_id(String gateway_id) {
        this.gateway_id = gateway_id;
    }

    public String getMQTT_ID() {
        return MQTT_ID;
    }

    public void setMQTT_ID(String MQTT_ID) {
        this.MQTT_ID = MQTT_ID;
    }

    public String getConnect_json() {
        return Connect_json;
    }

    public void setConnect_json(String connect_json) {
        Connect_json = connect_json;
    }

    public String getMqtt_json() {
        return Mqtt_json;
    }

    public void setMqtt_json(String mqtt_json) {
        Mqtt_json = mqtt_json;
    }

    private String Emile = "";

    private String dataBean_getMd5Mobile = "";

    private String dataBean_getMd5Emile = "";

    /**
     * LOGIN_OUT starts false and changes only through setLOGIN_OUT.
     */
    public boolean isLOGIN_OUT() {
        return LOGIN_OUT;
    }

    public void setLOGIN_OUT(boolean LOGIN_OUT) {
        this.LOGIN_OUT = LOGIN_OUT;
    }

    private boolean LOGIN_OUT = false;

    private String dataBean_getPhone = "";

    /**
     * Reads the long spaTime, which starts at 0, not the int spa_time.
     */
    public long getSpaTime() {
        return spaTime;
    }

    public void setSpaTime(long spaTime) {
        this.spaTime = spaTime;
    }

    /*
     * 分解 503 时间
     */

    private long spaTime = 0;

    private String dataBean_getEmile = "";
    private String updateName = "";

    /*
     * 分解 503 long
     */
    private int num = 0;

    private String xyphone = "";
    private String xyemile = "";

    /**
     * passThrough starts at 100000, so that is what this returns until setPassThrough is called.
     */
    public long getPassThrough() {
        return passThrough;
    }

    public void setPassThrough(long passThrough) {
        this.passThrough = passThrough;
    }

    public String getUsername_sort() {
        return username_sort;
    }

    public void setUsername_sort(String username_sort) {
        this.username_sort = username_sort;
    }

    public boolean isAGENCY() {
        return AGENCY;
    }

    public void setAGENCY(boolean AGENCY) {
        this.AGENCY = AGENCY;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title = "";

    public String getRETRY_CONF() {
        return RETRY_CONF;
    }

    public void setRETRY_CONF(String RETRY_CONF) {
        this.RETRY_CONF = RETRY_CONF;
    }

    public String getGATEWAY_SERVER() {
        return GATEWAY_SERVER;
    }

    public void setGATEWAY_SERVER(String GATEWAY_SERVER) {
        this.GATEWAY_SERVER = GATEWAY_SERVER;
    }

    public String getGATEWAY_SERVER_JSON() {
        return GATEWAY_SERVER_JSON;
    }

    public void setGATEWAY_SERVER_JSON(String GATEWAY_SERVER_JSON) {
        this.GATEWAY_SERVER_JSON = GATEWAY_SERVER_JSON;
    }

    public String getENSBRAIN_SERVER() {
        return ENSBRAIN_SERVER;
    }

    public void setENSBRAIN_SERVER(String ENSBRAIN_SERVER) {
        this.ENSBRAIN_SERVER = ENSBRAIN_SERVER;
    }

    public String getENSBRAIN_SERVER_JSON() {
        return ENSBRAIN_SERVER_JSON;
    }

    public void setENSBRAIN_SERVER_JSON(String ENSBRAIN_SERVER_JSON) {
        this.ENSBRAIN_SERVER_JSON = ENSBRAIN_SERVER_JSON;
    }

    public boolean isIsconnect() {
        return isconnect;
    }

    public void setIsconnect(boolean isconnect) {
        this.isconnect = isconnect;
    }

    public int getI() {
        return i;
    }

    public void setI(int i) {
        this.i = i;
    }

    public List<INITBean> getInitBeans() {
        return initBeans;
    }

    public void setInitBeans(List<INITBean> initBeans) {
        this.initBeans = initBeans;
    }

    public String getDETECE_PATH() {
        return DETECE_PATH;
    }

    public void setDETECE_PATH(String DETECE_PATH) {
        this.DETECE_PATH = DETECE_PATH;
    }

    public String getLANGUAGE() {
        return LANGUAGE;
    }

    public void setLANGUAGE(String LANGUAGE) {
        this.LANGUAGE = LANGUAGE;
    }

    public boolean isReopen_code() {
        return reopen_code;
    }

    public void setReopen_code(boolean reopen_code) {
        this.reopen_code = reopen_code;
    }

    public int getSession_expired_config() {
        return session_expired_config;
    }

    /**
     * Stores any int with no range check, so a value outside the set listed on the field is kept
     * as given. The default is 0.
     */
    public void setSession_expired_config(int session_expired_config) {
        this.session_expired_config = session_expired_config;
    }

    /**
     * loginBeans has no initializer, so this returns null until setLoginBeans is called.
     */
    public LOGINBean getLoginBeans() {
        return loginBeans;
    }

    public void setLoginBeans(LOGINBean loginBeans) {
        this.loginBeans = loginBeans;
    }

    private LOGINBean loginBeans;

    public int getGate_type() {
        return gate_type;
    }

    public void setGate_type(int gate_type) {
        this.gate_type = gate_type;
    }

    /**
     * diagnose_ms is null until set, and the stored list is returned itself, not a copy.
     */
    public List<String> getDiagnose_ms() {
        return diagnose_ms;
    }

    public void setDiagnose_ms(List<String> diagnose_ms) {
        this.diagnose_ms = diagnose_ms;
    }

    public String getGateway_domain_name() {
        return gateway_domain_name;
    }

    public void setGateway_domain_name(String gateway_domain_name) {
        this.gateway_domain_name = gateway_domain_name;
    }

    public String getGateway_ip() {
        return gateway_ip;
    }

    public void setGateway_ip(String gateway_ip) {
        this.gateway_ip = gateway_ip;
    }

    public String getBaseUrl() {
        return BaseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        BaseUrl = baseUrl;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getUsertoken() {
        return usertoken;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The parameter is named isDoing, but it writes TunnelStatus, which starts false.
     */
    public boolean getTunnelStatus() {
        return TunnelStatus;
    }

    public void setTunnelStatus(boolean isDoing) {
        this.TunnelStatus = isDoing;
    }

    public ResponseBean getResponseBean() {
        return responseBean;
    }

    public void setResponseBean(ResponseBean responseBean) {
        this.responseBean = responseBean;
    }

    /**
     * json has no initializer, so getJson returns null until set, unlike data and code, which
     * start as "".
     */
    private String json;

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private String userId = "";

    public boolean getIs_it_abnormal() {
        return Is_it_abnormal;
    }

    public void setIs_it_abnormal(boolean is_it_abnormal) {
        Is_it_abnormal = is_it_abnormal;
    }

    /**
     * port is kept as a String starting "", unlike userInputPort, which is an int starting at 0.
     */
    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    private String port = "";

    /**
     * Connect_time starts at 2000 and Connect_count at 5. The unit of Connect_time is not fixed by
     * this class.
     */
    public long getConnect_time() {
        return Connect_time;
    }

    public void setConnect_time(long connect_time) {
        Connect_time = connect_time;
    }

    private long Connect_time = 2000;

    public int getConnect_count() {
        return Connect_count;
    }

    public void setConnect_count(int connect_count) {
        Connect_count = connect_count;
    }

    private int Connect_count = 5;

    /**
     * Connect_error starts as "NO" and holds whatever string is set afterwards.
     */
    public String getConnect_error() {
        return Connect_error;
    }

    public void setConnect_error(String connect_error) {
        Connect_error = connect_error;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String token = "";

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    private String password = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name = "";


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id = "";

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    private int count = 0;

    /**
     * recodetime is initialized with the literal 00, which Java reads as octal zero, so its
     * starting value is simply 0.
     */
    public int getRecodetime() {
        return recodetime;
    }

    public void setRecodetime(int recodetime) {
        this.recodetime = recodetime;
    }

    /*
     * update后返回的时间
     */
    private int recodetime = 00;

    /*
     * 绑定手机号
     * */
    private String mm = "";
    private String userInputUrl = "";
    private int userInputPort = 0;

    public String getMm() {
        return mm;
    }

    public void setMm(String mm) {
        this.mm = mm;
    }

    /**
     * VPN_COUNT has no initializer, so isVPN_COUNT returns false until set. It is a separate field
     * from VPN_flag, which also starts false.
     */
    public boolean isVPN_COUNT() {
        return VPN_COUNT;
    }

    public void setVPN_COUNT(boolean VPN_COUNT) {
        this.VPN_COUNT = VPN_COUNT;
    }

    private boolean VPN_COUNT;
}
