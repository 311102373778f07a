/*
 * Holds the app's shared runtime state in one object that is created eagerly and reached through
 * getInstance, so a value one caller writes through a setter is what any later getter call
 * elsewhere returns. Each field has a plain getter and setter that store or return the reference
 * exactly as given, with no checks, copying or conversion. The field initializers and the
 * constructor give most String fields an empty string and four of the list fields fresh empty
 * ArrayLists, so reads before any write see "" or an empty list rather than null. Fields that
 * neither of them touches start at Java's defaults. No method here clears the fields in bulk, so
 * each value stays until a setter overwrites it.
 */
package com.prisatix.freerdpcore.entity;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor is public, so more objects can be built, but callers only share state through
 * the one held in instance. Values set on a separately constructed object are not seen through
 * getInstance.
 */
public class GlobalVars {
    private int code_login;
    /**
     * Holds a live Android TextView, not its text. Anything a caller does with the view returned
     * by getGwms falls under Android's rule that views are touched only on the thread that owns
     * them.
     */
    private TextView gwms;
    private String gwip;
    /**
     * The constructor does not set this field, so it reads as the int default 0 until
     * setRecodeTime is called.
     */
    private int recodeTime;
    /**
     * The constructor does not initialize this list, so getGate_ms_list returns null until a
     * setter runs and callers must check for null before iterating. It is stored apart from the
     * gate_ms string, and no method here keeps the two in step.
     */
    private List<String> gate_ms_list;
    private String gate_ms;
    private String location;
    private String Forget_PasswordPhone;
    private String Forget_PasswordEmile;
    private String xyphone;
    private String xyemile;
    private int num;
    private String title;
    private String rank;
    private String userPhone;
    private String userEmil;
    /**
     * This field is reached only through getI and setI, not through accessors named after it.
     */
    private int index;
    /**
     * The constructor sets this field to true. Every other boolean here starts as false.
     */
    private boolean spaStatues;
    private String dressip;
    /**
     * This int is separate from the long spaTime further down. The constructor sets only this one
     * explicitly, and no method copies a value between the two.
     */
    private int spa_time;
    /**
     * This field is not initialized and stays null until setList_select_String is called.
     */
    private List<String> list_select_String;
    private String wechat;
    private String wechatens;
    private String dingding;
    /**
     * The constructor does not set this field, so it reads 0 until its setter runs.
     */
    private int logint_user_sms;

    private String mode;
    private String spa_Gatewayport;

    private String userName;
    private String password;
    private String token;
    private String userId;
    private String port;
    private String ip;
    private String SPA_ip;
    private String SPA_part;
    private String SPA_SPA_Part;
    /**
     * Starts as a fresh empty ArrayList, so callers can call size or contains without a null
     * check, unless a setter later stores null.
     */
    private List<String> featureCode;
    private List<WatermarkBean> watermarkBeanList;
    private String name;
    private String checkboxBaseUrl;
    private String id;
    private String phone;
    private String second_phone;

    private String second_email;

    private String wechatens_appid;
    private String wechatens_agentid;
    private String wechatens_schema;

    /**
     * Reached only through getMox and setMox.
     */
    private String moxValue;
    /**
     * Reached only through getSj and setSj.
     */
    private String sessionJson;
    private boolean check;
    private String zhname;
    private String GATEWAY_SERVER;
    private String GATEWAY_SERVER_JSON;
    private String key;
    private List<String> list;
    /**
     * Neither an initializer nor the constructor sets this field, so getStatus returns null, not
     * "", until setStatus runs.
     */
    private String status;
    private String app_id;
    private String app_name;
    private String userInputUrl;
    /**
     * Port values come in two forms. userInputPort, gatePort and vpnPort are ints that default to
     * 0. port, serverPort and spa_Gatewayport are Strings that the constructor sets to "".
     */
    private int userInputPort;
    private String errorMessage;
    private String baseUrl;
    /**
     * Unlike ip and gwip, this field is not set by the constructor, so it starts as null.
     */
    private String vpnIp;
    private int gatePort;
    private int vpnPort;
    private boolean currentLoginStatu;
    /**
     * Stays null until setLoginResult is called. Callers that read it before login completes must
     * handle null.
     */
    private LoginResult loginResult;

    private int scan;
    private String scan_userid;
    private String logname;
    private String bindType;
    private String allJson;
    private String secondlogin;
    private String Md5Email;
    private String Md5phone;
    private boolean ischec;

    private String login_count;
    /**
     * This long is not set by the constructor and reads 0 until setSpaTime runs. It is independent
     * of spa_time.
     */
    private long spaTime;
    private String serverPort;
    private String Phonebinding;

    private String Terminal;
    private String strategyCode;
    private String tj_title;
    private String passwdStr;
    private String userDeviceName;
    private String c;
    private String mm;
    private String gatename;
    private String Emile;
    private String dataBean_getMd5Mobile;
    private String dataBean_getMd5Emile;
    private String dataBean_getPhone;
    private String dataBean_getEmile;

    private  String feiShu_appid;
    private  String dingDing_appid;
    private  String wechat_appid;
    private String unit_second_unbind;

    /**
     * The field comes textually after this method, which Java allows inside method bodies. It has
     * no initializer and the constructor skips it, so this returns null until setMQTT_JSON is
     * called.
     */
    public String getMQTT_JSON() {
        return MQTT_JSON;
    }

    public void setMQTT_JSON(String MQTT_JSON) {
        this.MQTT_JSON = MQTT_JSON;
    }

    private String MQTT_JSON;

    public String getMQTT_CONNECT_TYPE() {
        return MQTT_CONNECT_TYPE;
    }

    public void setMQTT_CONNECT_TYPE(String MQTT_CONNECT_TYPE) {
        this.MQTT_CONNECT_TYPE = MQTT_CONNECT_TYPE;
    }

    /**
     * Instance initializers like this one run before the constructor body, so the empty string is
     * already in place by the time getInstance hands out the object.
     */
    private String MQTT_CONNECT_TYPE="";

    private String examine_type="";

    private boolean server_detele;

    public boolean isServer_detele() {
        return server_detele;
    }

    public void setServer_detele(boolean server_detele) {
        this.server_detele = server_detele;
    }

    public String getExamine_type() {
        return examine_type;
    }

    public void setExamine_type(String examine_type) {
        this.examine_type = examine_type;
    }




    /**
     * Starts as a fixed non-empty label instead of "", so a caller that tests for an empty value
     * will treat a selection as already made.
     */
    private String type_select="全部";

    public String getType_select() {
        return type_select;
    }

    public void setType_select(String type_select) {
        this.type_select = type_select;
    }

    /**
     * The accessors for this flag are named getProgressCheck and setProgressCheck, not
     * isProgressCheck.
     */
    private boolean progressCheck=false;

    /**
     * Starts as an empty list. setProgress_suns replaces the reference rather than copying the
     * elements in.
     */
    private List<Progress_Sun> progress_suns=new ArrayList<>();
    private String count="";

    private String useTunnel="";

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getUseTunnel() {
        return useTunnel;
    }

    public void setUseTunnel(String useTunnel) {
        this.useTunnel = useTunnel;
    }

    public List<Progress_Sun> getProgress_suns() {
        return progress_suns;
    }

    public void setProgress_suns(List<Progress_Sun> progress_suns) {
        this.progress_suns = progress_suns;
    }

    public List<WatermarkBean> getWatermarkBeanList() {
        return watermarkBeanList;
    }

    public void setWatermarkBeanList(List<WatermarkBean> watermarkBeanList) {
        this.watermarkBeanList = watermarkBeanList;
    }

    /**
     * Returns the stored flag, which is false unless setProgressCheck(true) has run.
     */
    public boolean getProgressCheck() {
        return progressCheck;
    }

    public void setProgressCheck(boolean progressCheck) {
        this.progressCheck = progressCheck;
    }

    /**
     * This flag is independent of Is_it_abnormal. Both start false, and setting one leaves the
     * other unchanged.
     */
    private boolean abnormal=false;

    public boolean isAbnormal() {
        return abnormal;
    }

    public void setAbnormal(boolean abnormal) {
        this.abnormal = abnormal;
    }

    private String gateway_id="";

    public String getGateway_id() {
        return gateway_id;
    }

    public void setGateway_id(String gateway_id) {
        this.gateway_id = gateway_id;
    }

    private String tunnelText="";

    private String devicename="";

    public String getDevicename() {
        return devicename;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public String getTunnelText() {
        return tunnelText;
    }

    public void setTunnelText(String tunnelText) {
        this.tunnelText = tunnelText;
    }

    /**
     * This holds a separate value from gwip, ip, SPA_ip and vpnIp. Each setter writes only its own
     * field.
     */
    private String gateway_ip="";

    private String gateway_domain_name="";

    public String getGateway_ip() {
        return gateway_ip;
    }

    public void setGateway_ip(String gateway_ip) {
        this.gateway_ip = gateway_ip;
    }

    public String getGateway_domain_name() {
        return gateway_domain_name;
    }

    public void setGateway_domain_name(String gateway_domain_name) {
        this.gateway_domain_name = gateway_domain_name;
    }

    private String Area_code="";

    public String getArea_code() {
        return Area_code;
    }

    /**
     * The parameter is lowercase while the field is capitalized, so the explicit this qualifier is
     * what stores the value.
     */
    public void setArea_code(String area_code) {
        this.Area_code = area_code;
    }

    /**
     * Created once, when the JVM initializes the class, and its class-initialization rules make
     * that creation happen exactly once. Instance fields with initializers written below this line
     * still get their values, because those initializers run inside the constructor and not in
     * textual order with this static field.
     */
    private static GlobalVars instance = new GlobalVars();


    /**
     * Returns the same object on every call. It is never null, because the static field is
     * assigned during class initialization and nothing here reassigns it.
     */
    public static GlobalVars getInstance() {
        return instance;
    }
    /**
     * Reads the capitalized Is_it_abnormal field, which is separate from the abnormal field read
     * by isAbnormal.
     */
    public boolean getIs_it_abnormal() {
        return Is_it_abnormal;
    }

    public void setIs_it_abnormal(boolean is_it_abnormal) {
        this.Is_it_abnormal = is_it_abnormal;
    }

    private boolean Is_it_abnormal=false;
    public boolean getTunnelStatus() {
        return TunnelStatus;
    }

    public void setTunnelStatus(boolean TunnelStatus) {
        this.TunnelStatus = TunnelStatus;
    }

    /**
     * Starts false, so getTunnelStatus reports false until a caller sets it.
     */
    private boolean TunnelStatus=false;
    public String getPhonebinding() {
        return Phonebinding;
    }

    public void setPhonebinding(String phonebinding) {
        this.Phonebinding = phonebinding;
    }
    public boolean getForce() {
        return Force;
    }

    public void setForce(boolean force) {
        this.Force = force;
    }

    /**
     * Starts false, so getForce returns false until setForce(true) is called.
     */
    private boolean Force=false;

    public String getGate_ms() {
        return gate_ms;
    }

    public void setGate_ms(String gate_ms) {
        this.gate_ms = gate_ms;
    }
    /**
     * Returns the stored list itself, so any add or remove on the result changes the shared state
     * for every other caller.
     */
    public List<String> getGate_ms_list() {
        return gate_ms_list;
    }

    /**
     * Stores the caller's list object, not a copy. Later changes the caller makes to that list
     * show up through getGate_ms_list.
     */
    public void setGate_ms_list(List<String> Gate_ms_list) {
        this.gate_ms_list = Gate_ms_list;
    }



    public int getRecodeTime() {
        return recodeTime;
    }

    public void setRecodeTime(int recodeTime) {
        this.recodeTime = recodeTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public int getCode_login() {
        return code_login;
    }

    public void setCode_login(int code_login) {
        this.code_login = code_login;
    }

    public int getScan() {
        return scan;
    }

    public void setScan(int scan) {
        this.scan = scan;
    }

    /**
     * Starts as the fixed string "500" rather than "", so a check for an empty value will not see
     * this field as unset.
     */
    private String Update_code= "500";

    public String getUpdate_code() {
        return Update_code;
    }

    public void setUpdate_code(String update_code) {
        this.Update_code = update_code;
    }

    /**
     * Returns null until setGwms has stored a view.
     */
    public TextView getGwms() {
        return gwms;
    }

    public void setGwms(TextView gwms) {
        this.gwms = gwms;
    }

    public String getGwip() {
        return gwip;
    }

    public void setGwip(String gwip) {
        this.gwip = gwip;
    }



    /**
     * Starts as "". This field and the update and re-login strings below are plain holders that no
     * other method here reads.
     */
    private String callBackDatacode="";

    public String getCallBackDatacode() {
        return callBackDatacode;
    }

    public void setCallBackDatacode(String callBackDatacode) {
        this.callBackDatacode = callBackDatacode;
    }
    private String updateusername="";

    public String getUpdateusername() {
        return updateusername;
    }

    public void setUpdateusername(String updateusername) {
        this.updateusername = updateusername;
    }

    private String reusername="";

    public String getReusername() {
        return reusername;
    }

    public void setReusername(String reusername) {
        this.reusername = reusername;
    }

    private String repassword="";

    public String getRepassword() {
        return repassword;
    }

    public void setRepassword(String repassword) {
        this.repassword = repassword;
    }

    public String getRelogin() {
        return relogin;
    }

    public void setRelogin(String relogin) {
        this.relogin = relogin;
    }

    /**
     * The initializer runs before the constructor body even though it appears after the accessors,
     * so getRelogin returns "" from the start.
     */
    private String relogin="";

    private String keytoken="";

    public String getKeytoken() {
        return keytoken;
    }

    public void setKeytoken(String keytoken) {
        this.keytoken = keytoken;
    }

    public String getSMS_Phone() {
        return SMS_Phone;
    }

    public void setSMS_Phone(String SMS_Phone) {
        this.SMS_Phone = SMS_Phone;
    }

    /**
     * This holds a separate value from phone, userPhone, second_phone and xyphone. Setting one
     * does not change the others.
     */
    private String SMS_Phone="";

    public String getTunnel_DNSResolveStatus() {
        return Tunnel_DNSResolveStatus;
    }

    public void setTunnel_DNSResolveStatus(String tunnel_DNSResolveStatus) {
        this.Tunnel_DNSResolveStatus = tunnel_DNSResolveStatus;
    }

    public String getTunnel_DNS() {
        return Tunnel_DNS;
    }

    public void setTunnel_DNS(String tunnel_DNS) {
        this.Tunnel_DNS = tunnel_DNS;
    }

    private String Tunnel_DNSResolveStatus="";

    private String Tunnel_DNS="";


    /**
     * This is separate from updateusername above. Each has its own accessors.
     */
    private  String updateName="";

    public String getUpdateName() {
        return updateName;
    }

    public void setUpdateName(String updateName) {
        this.updateName = updateName;
    }

    /**
     * This body runs after all field initializers, so any field assigned both here and in an
     * initializer ends with the value set here. Fields set by neither keep Java's defaults: null
     * for gate_ms_list, list_select_String, status, vpnIp, loginResult, gwms and MQTT_JSON; 0 for
     * recodeTime, logint_user_sms, gatePort, vpnPort and spaTime; and false for currentLoginStatu
     * and needRefreshAllApps.
     */
    public GlobalVars()
    {
        location="";
        dressip = "";
        Forget_PasswordEmile ="";
        Forget_PasswordPhone ="";
        xyphone ="" ;
        xyemile ="";
        userDeviceName = "";
        num=0;

        spa_Gatewayport="";
        userInputUrl = "";
        userInputPort=0;
        rank="";
        userPhone="";
        userEmil="";
        password = "";
        index=0;
        userName = "";
        ip = "";
        port = "";
         password = "";
        userId = "";
        token = "";
        spa_time=0;
        // This is the only boolean the constructor sets to true, so isSpaStatues returns true
        // before any setter runs.
        spaStatues=true;
        SPA_ip = "";
        SPA_part = "";
        SPA_SPA_Part = "";
        // Each new object gets its own empty lists here, so lists are not shared between
        // separately constructed objects.
        featureCode = new ArrayList<>();
        watermarkBeanList = new ArrayList<>();
        name= "";
        checkboxBaseUrl = "";
        id = "";
        phone = "";
        moxValue = "";
        sessionJson = "";
        check = false;
        zhname =  "";
        GATEWAY_SERVER =  "";
        GATEWAY_SERVER_JSON = "";
        key =  "";
        list = new ArrayList<>();
        app_id = "";
        app_name = "";
        errorMessage = "";
        baseUrl = "";
        title = "";
        mode = "";
        gwip = "";
        gate_ms = "";
        passwdStr = "";
        c = "";
        mm = "";
        gatename = "";
        Emile = "";
        dataBean_getMd5Mobile = "";
        dataBean_getMd5Emile = "";
        dataBean_getPhone = "";
        dataBean_getEmile = "";
        userPhone="";
        userEmil="";

        scan = 0;
        scan_userid = "";
        logname = "";
        bindType = "";
        allJson = "";
        secondlogin = "";
        Md5Email = "";
        Md5phone = "";
        ischec = false;
        // Starts as the literal "login" rather than "". A caller that compares against that word
        // sees a match before setLogin_count is ever called.
        login_count="login";
        serverPort = "";
        Phonebinding="";

        Terminal="";

        strategyCode = "";
        tj_title = "";

        second_phone="";
        second_email="";
        feiShu_appid="";
        dingDing_appid="";
        wechat_appid="";
        // Starts as the literal "NO" instead of an empty string.
        unit_second_unbind="NO";

        list = new ArrayList<>();
        code_login = 0;
        wechat = "";
        wechatens = "";
        dingding = "";
        GATEWAY_SERVER = "";
        GATEWAY_SERVER_JSON = "";
        login_count="login";

        wechatens_appid="";//企业微信id
        wechatens_agentid="";//企业微信agentid
        wechatens_schema="";//企业微信schema

    }

    public String getSecondlogin() {
        return secondlogin;
    }

    public void setSecondlogin(String secondlogin) {
        this.secondlogin = secondlogin;
    }

    public String getMd5Email() {
        return Md5Email;
    }

    public void setMd5Email(String md5Email) {
        Md5Email = md5Email;
    }

    public String getMd5phone() {
        return Md5phone;
    }

    public void setMd5phone(String md5phone) {
        Md5phone = md5phone;
    }

    /**
     * This getter and setMox read and write moxValue. No accessor is named after that field.
     */
    public String getMox() {
        return moxValue;
    }

    public void setMox(String mox) {
        this.moxValue = mox;
    }

    /**
     * This getter and setSj read and write sessionJson.
     */
    public String getSj() {
        return sessionJson;
    }

    public void setSj(String sj) {
        this.sessionJson = sj;
    }

    public String getZhname() {
        return zhname;
    }

    public void setZhname(String zhname) {
        this.zhname = zhname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Returns the live list created in the constructor, or whatever setList last stored, including
     * null if null was passed.
     */
    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCheckboxBaseUrl() {
        return checkboxBaseUrl;
    }

    public void setCheckboxBaseUrl(String checkboxBaseUrl) {
        this.checkboxBaseUrl = checkboxBaseUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getUserDeviceName() {
        return userDeviceName;
    }

    public void setUserDeviceName(String userDeviceName) {
        this.userDeviceName = userDeviceName;
    }

    public int getUserInputPort() {
        return userInputPort;
    }

    public void setUserInputPort(int userInputPort) {
        this.userInputPort = userInputPort;
    }


    /**
     * Not set by the constructor, so it reads false until setNeedRefreshAllApps(true) is called.
     */
    private boolean needRefreshAllApps;
    public boolean isNeedRefreshAllApps() {
        return needRefreshAllApps;
    }
    public void setNeedRefreshAllApps(boolean needRefreshAllApps) {
        this.needRefreshAllApps = needRefreshAllApps;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getUserInputUrl() {
        return userInputUrl;
    }

    public void setUserInputUrl(String userInputUrl) {
        this.userInputUrl = userInputUrl;
    }

    /**
     * Reads the flag as stored. It is false until setCurrentLoginStatu(true) runs.
     */
    public boolean getCurrentLoginStatu() {
        return currentLoginStatu;
    }

    public void setCurrentLoginStatu(boolean currentLoginStatu) {
        this.currentLoginStatu = currentLoginStatu;
    }

    public LoginResult getLoginResult() {
        return loginResult;
    }

    public void setLoginResult(LoginResult loginResult) {
        this.loginResult = loginResult;
    }

    public String getVpnIp() {
        return vpnIp;
    }

    public void setVpnIp(String vpnIp) {
        this.vpnIp = vpnIp;
    }

    public int getGatePort() {
        return gatePort;
    }

    public void setGatePort(int gatePort) {
        this.gatePort = gatePort;
    }

    public int getVpnPort() {
        return vpnPort;
    }

    public void setVpnPort(int vpnPort) {
        this.vpnPort = vpnPort;
    }


    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns exactly the string last passed to setPassword, or "" from the constructor. Nothing
     * here transforms the value.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getServerPort() {
        return serverPort;
    }

    public void setServerPort(String serverPort) {
        this.serverPort = serverPort;
    }

    public String getPasswdStr() {
        return passwdStr;
    }

    public void setPasswdStr(String passwdStr) {
        this.passwdStr = passwdStr;
    }

    /**
     * Returns the long spaTime, not the int returned by getSpa_time. The two are stored and set
     * apart.
     */
    public long getSpaTime() {
        return spaTime;
    }

    public void setSpaTime(long spaTime) {
        this.spaTime = spaTime;
    }

    public String getDataBean_getMd5Emile() {
        return dataBean_getMd5Emile;
    }

    public void setDataBean_getMd5Emile(String dataBean_getMd5Emile) {
        this.dataBean_getMd5Emile = dataBean_getMd5Emile;
    }

    public String getDataBean_getPhone() {
        return dataBean_getPhone;
    }

    public void setDataBean_getPhone(String dataBean_getPhone) {
        this.dataBean_getPhone = dataBean_getPhone;
    }

    public String getDataBean_getEmile() {
        return dataBean_getEmile;
    }

    public void setDataBean_getEmile(String dataBean_getEmile) {
        this.dataBean_getEmile = dataBean_getEmile;
    }

    public String getForget_PasswordEmile() {
        return Forget_PasswordEmile;
    }

    public void setForget_PasswordEmile(String forget_PasswordEmile) {
        this.Forget_PasswordEmile = forget_PasswordEmile;
    }

    public String getForget_PasswordPhone() {
        return Forget_PasswordPhone;
    }

    public void setForget_PasswordPhone(String forget_PasswordPhone) {
        this.Forget_PasswordPhone = forget_PasswordPhone;
    }

    public String getDataBean_getMd5Mobile() {
        return dataBean_getMd5Mobile;
    }

    public void setDataBean_getMd5Mobile(String dataBean_getMd5Mobile) {
        this.dataBean_getMd5Mobile = dataBean_getMd5Mobile;
    }

    public String getEmile() {
        return Emile;
    }

    public void setEmile(String emile) {
        this.Emile = emile;
    }

    public String getStrategyCode() {
        return strategyCode;
    }

    public void setStrategyCode(String strategyCode) {
        this.strategyCode = strategyCode;
    }

    public int getSpa_time() {
        return spa_time;
    }

    public void setSpa_time(int spa_time) {
        this.spa_time = spa_time;
    }

    public String getTj_title() {
        return tj_title;
    }

    public void setTj_title(String tj_title) {
        this.tj_title = tj_title;
    }

    public String getXyemile() {
        return xyemile;
    }

    public void setXyemile(String xyemile) {
        this.xyemile = xyemile;
    }

    public String getXyphone() {
        return xyphone;
    }

    public void setXyphone(String xyphone) {
        this.xyphone = xyphone;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Returns true on a new object, because the constructor sets spaStatues to true.
     */
    public boolean isSpaStatues() {
        return spaStatues;
    }

    public void setSpaStatues(boolean spaStatues) {
        this.spaStatues = spaStatues;
    }

    public String getDressip() {
        return dressip;
    }

    public void setDressip(String dressip) {
        this.dressip = dressip;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every caller of
     * getInstance.
     */
    public List<String> getFeatureCode() {
        return featureCode;
    }

    public void setFeatureCode(List<String> featureCode) {
        this.featureCode = featureCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getTerminal() {
        return Terminal;
    }

    public void setTerminal(String terminal) {
        this.Terminal = terminal;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public boolean isIschec() {
        return ischec;
    }

    public void setIschec(boolean ischec) {
        this.ischec = ischec;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserEmil() {
        return userEmil;
    }

    public void setUserEmil(String userEmil) {
        this.userEmil = userEmil;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getMm() {
        return mm;
    }

    public void setMm(String mm) {
        this.mm = mm;
    }

    /**
     * Reads the index field. The short name does not match the field name.
     */
    public int getI() {
        return index;
    }

    public void setI(int i) {
        this.index = i;
    }

    public String getSpa_Gatewayport() {
        return spa_Gatewayport;
    }

    public void setSpa_Gatewayport(String spa_Gatewayport) {
        this.spa_Gatewayport = spa_Gatewayport;
    }

    public int getLogint_user_sms() {
        return logint_user_sms;
    }

    public void setLogint_user_sms(int logint_user_sms) {
        this.logint_user_sms = logint_user_sms;
    }

    public String getWechat_appid() {
        return wechat_appid;
    }

    public void setWechat_appid(String wechat_appid) {
        this.wechat_appid = wechat_appid;
    }

    public String getDingDing_appid() {
        return dingDing_appid;
    }

    public void setDingDing_appid(String dingDing_appid) {
        this.dingDing_appid = dingDing_appid;
    }

    public String getFeiShu_appid() {
        return feiShu_appid;
    }

    public void setFeiShu_appid(String feiShu_appid) {
        this.feiShu_appid = feiShu_appid;
    }

    public String getUnit_second_unbind() {
        return unit_second_unbind;
    }

    public void setUnit_second_unbind(String unit_second_unbind) {
        this.unit_second_unbind = unit_second_unbind;
    }

    public String getSecond_phone() {
        return second_phone;
    }

    public void setSecond_phone(String second_phone) {
        this.second_phone = second_phone;
    }

    public String getSecond_email() {
        return second_email;
    }

    public void setSecond_email(String second_email) {
        this.second_email = second_email;
    }

    public String getWechatens_appid() {
        return wechatens_appid;
    }

    public void setWechatens_appid(String wechatens_appid) {
        this.wechatens_appid = wechatens_appid;
    }

    public String getWechatens_agentid() {
        return wechatens_agentid;
    }

    public void setWechatens_agentid(String wechatens_agentid) {
        this.wechatens_agentid = wechatens_agentid;
    }

    public String getWechatens_schema() {
        return wechatens_schema;
    }

    public void setWechatens_schema(String wechatens_schema) {
        this.wechatens_schema = wechatens_schema;
    }

    /**
     * Returns null until setList_select_String has been called, because the field has no
     * initializer.
     */
    public List<String> getList_select_String() {
        return list_select_String;
    }

    public void setList_select_String(List<String> list_select_String) {
        this.list_select_String = list_select_String;
    }

    public String getGATEWAY_SERVER_JSON() {
        return GATEWAY_SERVER_JSON;
    }

    public void setGATEWAY_SERVER_JSON(String GATEWAY_SERVER_JSON) {
        this.GATEWAY_SERVER_JSON = GATEWAY_SERVER_JSON;
    }

    public String getGATEWAY_SERVER() {
        return GATEWAY_SERVER;
    }

    public void setGATEWAY_SERVER(String GATEWAY_SERVER) {
        this.GATEWAY_SERVER = GATEWAY_SERVER;
    }

    /**
     * Returns "login" until a setter replaces it, because the constructor sets that literal.
     */
    public String getLogin_count() {
        return login_count;
    }

    public void setLogin_count(String login_count) {
        this.login_count = login_count;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getWechatens() {
        return wechatens;
    }

    public void setWechatens(String wechatens) {
        this.wechatens = wechatens;
    }

    public String getDingding() {
        return dingding;
    }

    public void setDingding(String dingding) {
        this.dingding = dingding;
    }

    public String getGatename() {
        return gatename;
    }

    public void setGatename(String gatename) {
        this.gatename = gatename;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getScan_userid() {
        return scan_userid;
    }

    public void setScan_userid(String scan_userid) {
        this.scan_userid = scan_userid;
    }

    public String getLogname() {
        return logname;
    }

    public void setLogname(String logname) {
        this.logname = logname;
    }

    public String getBindType() {
        return bindType;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    /**
     * Returns "" on a new object, or whatever string was last stored, including null.
     */
    public String getAllJson() {
        return allJson;
    }

    public void setAllJson(String allJson) {
        this.allJson = allJson;
    }

}
