package com.Telnelio.TunnelSdk.utils.tool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.ProxyInfo;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.Telnelio.TunnelSdk.utils.Bean.ReceiveBean;
import com.Telnelio.TunnelSdk.utils.Bean.TelnelioTunnelRoute;
import com.Telnelio.TunnelSdk.utils.Bean.TunnelVars;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.GatewayListBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.LoginInformationBean;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.TunnelBean;
import com.Telnelio.TunnelSdk.utils.IPNetworkSegmentCalculation;
import com.Telnelio.TunnelSdk.utils.Param.INITBean;
import com.Telnelio.TunnelSdk.utils.Param.LOGINBean;
import com.Telnelio.TunnelSdk.utils.encryption.Aes;
import com.Telnelio.TunnelSdk.utils.httpcode.HttpCode;
import com.Telnelio.TunnelSdk.utils.tool.Control.control_Two.Control_Two;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * SDK state and helpers: the server type, base URL, tokens, cookie, server version, language,
 * privacy flag, user core data and gateway data (kept in SharedPreferences), plus logging,
 * JSON parsing, address helpers, log upload and starting the tunnel from a stored policy.
 */
public class Utils {

    /** Log switch of the SDK (EnSDK_DEBUGMODE). */
    public static boolean LOGSWITCH = true;
    /** Gateway authorisation state: 1 authorised, -1 failed, 0 not tried. */
    public static int ISAUTHORIZATION = 0;

    private static final String TAG = "EnSDK";
    private static final String PREFS = "ensdk_utils";
    /** Path the log archive is posted to, under the saved base URL. */
    private static final String LOG_UPLOAD_PATH = "/enclient/api/users/client/log/upload";
    /** Value Resquest and HttpMethods compare against when no address was found. */
    private static final String LOCATION_FAILED = "获取失败";

    private static Utils instance = new Utils();
    private final Gson gson = new Gson();

    public Utils() {
    }

    public static Utils getInstance() {
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /*============================ logging ============================*/

    public static void LOG_Show(String msg) {
        if (LOGSWITCH) {
            MyLog.v(TAG, msg);
        }
    }

    public static void LOG_Show(String code, String msg) {
        if (LOGSWITCH) {
            MyLog.v(TAG, code + ": " + msg);
        }
    }

    /** Reports a tunnel state to the app's TunnelListen subscribers. */
    public void setTunnelListen(String code, String desc) {
        ReceiveBean.TunnelListen tunnelListen = new ReceiveBean.TunnelListen();
        tunnelListen.setMycontent(code, desc);
        EventBus.getDefault().post(tunnelListen);
    }

    /*============================ JSON ============================*/

    /** Parses json into type (Gson); a malformed text throws JsonParseException. */
    public <T> T toJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /*============================ stored state ============================*/

    public int getSERVERTYPE(Context context) {
        return prefs(context).getInt("serverType", 0);
    }

    public void setSERVERTYPE(Context context, int type) {
        prefs(context).edit().putInt("serverType", type).commit();
    }

    /**
     * The controller's base URL: the SDK's own, else the app's stored server (prefs "jzz"). With no
     * server set up yet it is a local placeholder that HTTP clients accept (HttpMethods builds its
     * client from it before the first server is saved); no request is sent before setup.
     */
    public String getSaveBaseUrl(Context context) {
        String url = prefs(context).getString("baseUrl", "");
        if (TextUtils.isEmpty(url)) {
            url = context.getSharedPreferences("jzz", Context.MODE_PRIVATE).getString("dressBaseUrl", "");
        }
        return TextUtils.isEmpty(url) ? NO_SERVER_URL : url;
    }

    /** Base URL before any server is set up. */
    public static final String NO_SERVER_URL = "https://localhost/";

    public void setSaveBaseUrl(Context context, String baseUrl) {
        prefs(context).edit().putString("baseUrl", baseUrl).commit();
    }

    public String getToken(Context context) {
        return prefs(context).getString("token", "");
    }

    public void setToken(Context context, String token) {
        prefs(context).edit().putString("token", token == null ? "" : token).commit();
    }

    public void clearToken(Context context) {
        prefs(context).edit().remove("token").commit();
    }

    public String getRefreshToken(Context context) {
        return prefs(context).getString("refreshToken", "");
    }

    public void setRefreshToken(Context context, String refreshToken) {
        prefs(context).edit().putString("refreshToken", refreshToken == null ? "" : refreshToken).commit();
    }

    public String getCookie(Context context) {
        return prefs(context).getString("cookie", "");
    }

    public void setCookie(Context context, String cookie) {
        prefs(context).edit().putString("cookie", cookie == null ? "" : cookie).commit();
    }

    public void clearCookie(Context context) {
        prefs(context).edit().remove("cookie").commit();
    }

    /** Server version from the Version / Current-Version response header, e.g. "3.2.0". */
    public String getVersion_Code(Context context) {
        return prefs(context).getString("versionCode", "");
    }

    public void setVersion_Code(Context context, String versionCode) {
        prefs(context).edit().putString("versionCode", versionCode).commit();
    }

    public void clearTokenVersion(Context context) {
        prefs(context).edit().remove("versionCode").commit();
    }

    /** True once a type-2 server has sent its Version header (per-gateway rule format). */
    public boolean getVersion(Context context) {
        return prefs(context).getBoolean("version", false);
    }

    public void setVersion(Context context, boolean version) {
        prefs(context).edit().putBoolean("version", version).commit();
    }

    /** True once a type-1 server has sent its Current-Version header (per-gateway rule format). */
    public boolean getCurrent_Version(Context context) {
        return prefs(context).getBoolean("currentVersion", false);
    }

    public void setCurrent_Version(Context context, boolean currentVersion) {
        prefs(context).edit().putBoolean("currentVersion", currentVersion).commit();
    }

    public void clearVersion(Context context) {
        prefs(context).edit().remove("version").remove("currentVersion").commit();
    }

    /** Interface language sent as Accept-Language, e.g. "zh-CN", "en-US". */
    public String getLanguage(Context context) {
        return prefs(context).getString("language", "");
    }

    public void setLanguage(Context context, String language) {
        prefs(context).edit().putString("language", language).commit();
    }

    /** "true" once the user accepted the agreement; device details are sent only then. */
    public String getPrivacy(Context context) {
        return prefs(context).getString("privacy", "");
    }

    public void setPrivacy(Context context, String privacy) {
        prefs(context).edit().putString("privacy", privacy).commit();
    }

    /** Tunnel transport: "TLS" (default), "QUIC" or "GMSSL". */
    public String getConnectType(Context context) {
        return prefs(context).getString("connectType", "TLS");
    }

    public void setConnectType(Context context, String type) {
        prefs(context).edit().putString("connectType", type).commit();
    }

    /** Whether the user closed the tunnel on purpose (then it is not reopened automatically). */
    public boolean getCloseTunnel(Context context) {
        return prefs(context).getBoolean("closeTunnel", false);
    }

    public void setCloseTunnel(Context context, boolean closeTunnel) {
        prefs(context).edit().putBoolean("closeTunnel", closeTunnel).commit();
    }

    /** Set when the network was lost, so the next connection counts as a network change. */
    public boolean getNetworkConnectChanged(Context context) {
        return prefs(context).getBoolean("networkChanged", false);
    }

    public void setNetworkConnectChanged(Context context, boolean changed) {
        prefs(context).edit().putBoolean("networkChanged", changed).commit();
    }

    /** "reception" (foreground) or "background". */
    public void setAppState(Context context, String state) {
        prefs(context).edit().putString("appState", state).commit();
    }

    /** Gateway address of the tunnel in use, as the policy gives it ("domain:port||ip:port||port"). */
    public String getGateway_Ip(Context context) {
        return prefs(context).getString("gatewayIp", "");
    }

    public void setGateway_Ip(Context context, String gatewayIp) {
        prefs(context).edit().putString("gatewayIp", gatewayIp).commit();
    }

    public CoreDataBean getCoreData(Context context) {
        String json = prefs(context).getString("coreData", "");
        CoreDataBean bean = TextUtils.isEmpty(json) ? null : gson.fromJson(json, CoreDataBean.class);
        return bean == null ? new CoreDataBean() : bean;
    }

    public void setCoreData(Context context, CoreDataBean coreDataBean) {
        prefs(context).edit().putString("coreData", gson.toJson(coreDataBean)).commit();
    }

    public CoreDataBean.SpaGatewayData getSpaGatewayData(Context context) {
        String json = prefs(context).getString("spaGatewayData", "");
        CoreDataBean.SpaGatewayData data = TextUtils.isEmpty(json) ? null : gson.fromJson(json, CoreDataBean.SpaGatewayData.class);
        return data == null ? new CoreDataBean.SpaGatewayData() : data;
    }

    public void setSpaGatewayData(Context context, CoreDataBean.SpaGatewayData data) {
        prefs(context).edit().putString("spaGatewayData", gson.toJson(data)).commit();
    }

    public void setLoginInformation(Context context, LoginInformationBean bean) {
        prefs(context).edit().putString("loginInformation", gson.toJson(bean)).commit();
    }

    /**
     * Login data of username saved at the last password login, with the password decrypted
     * again, or null if none is stored for that account.
     */
    public LOGINBean getLOGINBean(Context context, String username) {
        String json = prefs(context).getString("loginInformation", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        LoginInformationBean info = gson.fromJson(json, LoginInformationBean.class);
        if (info == null || info.getAccount() == null || !info.getAccount().equals(username)
                || TextUtils.isEmpty(info.getOldkey())) {
            return null;
        }
        String key = info.getOldkey();
        LOGINBean loginBean = new LOGINBean();
        loginBean.setUsername(info.getAccount());
        loginBean.setPassword(Aes.decrypt(info.getEncryptedpassword(), key, new StringBuilder(key).reverse().toString()));
        loginBean.setType(info.getType());
        return loginBean;
    }

    /** Device id sent as featureCode: ANDROID_ID, or a random id kept from the first call. */
    @SuppressLint("HardwareIds")
    public String getUniqueID(Context context) {
        SharedPreferences sp = prefs(context);
        String id = sp.getString("uniqueId", "");
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
            }
            sp.edit().putString("uniqueId", id).commit();
        }
        return id;
    }

    /** Version of this SDK. */
    public String getVersionName(Context context) {
        return HttpCode.VERSION.desc();
    }

    /*============================ headers ============================*/

    /** The values of one response header as one text (comma separated when repeated). */
    public String encodeRequestId(List<String> values) {
        if (values == null || values.isEmpty()) {
            return "";
        }
        return TextUtils.join(",", values);
    }

    /** Set-Cookie values as one Cookie header: "a=1; b=2" (attributes dropped). */
    public String encodeCookie(List<String> setCookies) {
        List<String> pairs = new ArrayList<>();
        if (setCookies != null) {
            for (String c : setCookies) {
                String pair = c.split(";", 2)[0].trim();
                if (!pair.isEmpty()) {
                    pairs.add(pair);
                }
            }
        }
        return TextUtils.join("; ", pairs);
    }

    /** MAC address of the Wi-Fi interface, or the placeholder Android gives apps. */
    public String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format(Locale.US, "%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            LOG_Show("getMacAddress: " + e);
        }
        return "02:00:00:00:00:00";
    }

    /** Local IPv4 address of this device (sent as Device-Info), or null if it has none. */
    public static String getIpAddressString(String url, Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LOG_Show("getIpAddressString: " + e);
        }
        return null;
    }

    /**
     * Reads the last known position and stores "lat,lon,address" in GlobalVars for the lat/lon/
     * location request headers. The caller has asked for the location permission.
     */
    @SuppressLint("MissingPermission")
    public void getlocation(final Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return;
        }
        Location location = null;
        try {
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (location == null || l.getTime() > location.getTime())) {
                    location = l;
                }
            }
        } catch (SecurityException e) {
            LOG_Show("getlocation: " + e);
            return;
        }
        if (location == null) {
            return;
        }
        final double lat = location.getLatitude();
        final double lon = location.getLongitude();
        GlobalVars.getInstance().setHeader_location(lat + "," + lon + "," + LOCATION_FAILED);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String place = LOCATION_FAILED;
                try {
                    if (Geocoder.isPresent()) {
                        List<Address> list = new Geocoder(context, Locale.getDefault()).getFromLocation(lat, lon, 1);
                        if (list != null && !list.isEmpty() && list.get(0).getAddressLine(0) != null) {
                            // Commas would break the "lat,lon,address" format.
                            place = list.get(0).getAddressLine(0).replace(",", " ");
                        }
                    }
                } catch (Exception e) {
                    LOG_Show("getlocation: " + e);
                }
                GlobalVars.getInstance().setHeader_location(lat + "," + lon + "," + place);
            }
        }).start();
    }

    /*============================ addresses ============================*/

    /** True for an https or http URL with a host and, if given, a port in 1..65535. */
    public static boolean isValidAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            return false;
        }
        try {
            URL url = new URL(address);
            if (TextUtils.isEmpty(url.getHost())) {
                return false;
            }
            int port = url.getPort();
            return port == -1 || (port > 0 && port <= 65535);
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isIpv4(InetAddress address) {
        return address instanceof Inet4Address;
    }

    /** First IPv4 address of host, or "" if it cannot be resolved. */
    public String getInetAddress(Context context, String host) {
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                if (address instanceof Inet4Address) {
                    return address.getHostAddress();
                }
            }
        } catch (Exception e) {
            LOG_Show("getInetAddress " + host + ": " + e);
        }
        return "";
    }

    /** DNS servers of the active network. */
    public static List<InetAddress> getDnsAddr(Context context) {
        List<InetAddress> servers = new ArrayList<>();
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network network = cm.getActiveNetwork();
                LinkProperties lp = network == null ? null : cm.getLinkProperties(network);
                if (lp != null) {
                    servers.addAll(lp.getDnsServers());
                }
            }
        } catch (Exception e) {
            LOG_Show("getDnsAddr: " + e);
        }
        return servers;
    }

    /**
     * With proxy checking on (EnSDK_AGENCY(true)), true while the device sends its traffic
     * through an HTTP proxy: the request to url is then not sent.
     */
    public boolean isAgency(String url, Context context) {
        if (!GlobalVars.getInstance().isAGENCY()) {
            return false;
        }
        String host = System.getProperty("http.proxyHost");
        if (TextUtils.isEmpty(host) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            ProxyInfo proxy = cm == null ? null : cm.getDefaultProxy();
            host = proxy == null ? null : proxy.getHost();
        }
        if (!TextUtils.isEmpty(host)) {
            LOG_Show("proxy " + host + " in use, request not sent: " + url);
            return true;
        }
        return false;
    }

    /*============================ collections ============================*/

    public boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public boolean nonEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /*============================ tunnel ============================*/

    /**
     * Opens the tunnel from a terminal rules policy (the JSON of the rules reply): the gateways are
     * tried in order until one connects. Runs off the main thread.
     */
    public void startVpn(final Context context, final String policyJson) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                connectGateways(context, policyJson);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(task).start();
        } else {
            task.run();
        }
    }

    private void connectGateways(Context context, String policyJson) {
        TunnelBean tunnelBean;
        try {
            tunnelBean = toJson(policyJson, TunnelBean.class);
        } catch (JsonParseException e) {
            LOG_Show("startVpn: " + e);
            return;
        }
        if (tunnelBean == null || tunnelBean.getData() == null || isEmpty(tunnelBean.getData().getGateway_list())) {
            LOG_Show(HttpCode.NO_RULUES.code(), HttpCode.NO_RULUES.desc());
            setTunnelListen(HttpCode.NO_RULUES.code(), HttpCode.NO_RULUES.desc());
            return;
        }
        List<TunnelBean.DataBean.GatewayListBean> gateways = tunnelBean.getData().getGateway_list();
        GlobalVars.getInstance().setConnect_json(policyJson);
        GlobalVars.getInstance().setGateWay_List(gateways);
        String passwdStr = context.getSharedPreferences("jzz", Context.MODE_PRIVATE).getString("PasswdStr", "");
        for (int i = 0; i < gateways.size(); i++) {
            TunnelBean.DataBean.GatewayListBean gateway = gateways.get(i);
            String ip = gateway.getIp();
            if (TextUtils.isEmpty(ip)) {
                continue;
            }
            String[] parts = ip.split("\\|\\|");
            if (parts.length < 3) {
                continue;
            }
            TunnelVars.getInstance().getInIpList().clear();
            TunnelVars.getInstance().getInDomain().clear();

            GatewayListBean listBean = new GatewayListBean();
            listBean.setId(gateway.getUniqueNo());
            listBean.setIp(ip);
            listBean.setName(gateway.getName());
            listBean.setDns(gateway.getDns());
            listBean.setSpaPort(gateway.getSpaPort());
            listBean.setInternalDnsResolveStatus(gateway.getInternalDnsResolveStatus());
            listBean.setInIpList(gateway.getInIpList());
            listBean.setInDomain(gateway.getInDomain());
            listBean.setInDomainFilter(gateway.getInDomainFilter());
            TunnelVars.getInstance().getTunnelsBeans().add(listBean);

            GlobalVars.getInstance().setGateway_domain_name(parts[0]);
            GlobalVars.getInstance().setGateway_ip(parts[1]);
            GlobalVars.getInstance().setGateway_id(gateway.getUniqueNo());
            GlobalVars.getInstance().setGateWay_Name(gateway.getName());
            setGateway_Ip(context, ip);

            String dns = gateway.getDns();
            if (!TextUtils.isEmpty(dns)) {
                GlobalVars.getInstance().setTunnel_DNS(dns);
                if (!TextUtils.isEmpty(gateway.getInternalDnsResolveStatus())) {
                    GlobalVars.getInstance().setTunnel_DNSResolveStatus(gateway.getInternalDnsResolveStatus());
                }
            }

            List<String> inIpList = new ArrayList<>();
            List<String> inDomain = new ArrayList<>();
            if (getVersion(context)) {
                // Newer servers send the rules in the network control policy.
                if (GlobalVars.getInstance().getGateWay_InIpList() != null) {
                    inIpList.addAll(GlobalVars.getInstance().getGateWay_InIpList());
                }
                if (GlobalVars.getInstance().getGateWay_InDomainFilter() != null) {
                    inDomain.addAll(GlobalVars.getInstance().getGateWay_InDomainFilter());
                }
            } else {
                if (gateway.getInIpList() != null) {
                    inIpList.addAll(gateway.getInIpList());
                }
                if (gateway.getInDomainFilter() != null) {
                    inDomain.addAll(gateway.getInDomainFilter());
                }
            }
            if (!TextUtils.isEmpty(dns) && !inIpList.isEmpty()) {
                inIpList.add("UDP;" + dns + "/32;53");
            }
            TunnelVars.getInstance().getInIpList().addAll(inIpList);
            TunnelVars.getInstance().getInDomain().addAll(inDomain);

            List<TelnelioTunnelRoute> routes = new ArrayList<>();
            try {
                String host = parts[0].split(":")[0];
                CoreDataBean.SpaGatewayData spaGatewayData = new CoreDataBean.SpaGatewayData();
                spaGatewayData.setTelnelioIp(host);
                spaGatewayData.setTelnelioPort(parts[2]);
                spaGatewayData.setSpaPort(gateway.getSpaPort());
                spaGatewayData.setSpaPassword(passwdStr);
                setSpaGatewayData(context, spaGatewayData);
                SendSpa.getInstance().doSpaInGateway(context);

                TelnelioTunnelRoute route = new TelnelioTunnelRoute();
                route.setFnRouteIp(IPNetworkSegmentCalculation.findMask(host, "255.255.0.0"));
                route.setSubnetMask("255.255.0.0");
                routes.add(route);
            } catch (Exception e) {
                LOG_Show("startVpn gateway " + i + ": " + e);
            }
            TunnelVars.getInstance().setTunnelId(i);
            TunnelVars.getInstance().setTunnelRoutes(routes);
            if (Control_Two.getInstance().startTunnel(context, i, gateways.size())) {
                break;
            }
        }
    }

    /**
     * Switches to the other controller of the two configured for the "SUICAI" client
     * (EnSDK_INIT_SUICAI) and logs in there again.
     */
    public void qiehuan(final Context context) {
        List<INITBean> beans = GlobalVars.getInstance().getInitBeans();
        if (beans == null) {
            beans = GlobalVars.getInstance().getInitBeans_one();
        }
        if (beans == null) {
            LOG_Show("qiehuan: no controllers configured");
            return;
        }
        final List<INITBean> initBeans = beans;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Control_Two.getInstance().Init_SuiCai(context, initBeans);
            }
        }).start();
    }

    /*============================ log upload ============================*/

    /**
     * Zips the SDK log folder and posts it to the controller in the background. name goes into the
     * file name with the device id. At most one upload a minute per name.
     */
    public void logupdate(final Context context, final String name) {
        final String baseUrl = getSaveBaseUrl(context);
        if (!isValidAddress(baseUrl) || NO_SERVER_URL.equals(baseUrl)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File zip = zipLogs(context);
                    if (zip == null) {
                        return;
                    }
                    LogUploader uploader = new LogUploader();
                    uploader.setupConnection(context, baseUrl + LOG_UPLOAD_PATH);
                    uploader.uploadLog(context, zip.getAbsolutePath(), 2, name);
                    zip.delete();
                } catch (Exception e) {
                    LOG_Show("logupdate: " + e);
                }
            }
        }).start();
    }

    private File zipLogs(Context context) throws IOException {
        File dir = new File(android.os.Environment.getExternalStorageDirectory().getPath() + "/EnSDK");
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return null;
        }
        File zip = new File(context.getCacheDir(), "EnSDKLog.zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        try {
            byte[] buffer = new byte[4096];
            for (File f : files) {
                if (!f.isFile()) {
                    continue;
                }
                out.putNextEntry(new ZipEntry(f.getName()));
                FileInputStream in = new FileInputStream(f);
                try {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    in.close();
                }
                out.closeEntry();
            }
        } finally {
            out.close();
        }
        return zip;
    }
}
