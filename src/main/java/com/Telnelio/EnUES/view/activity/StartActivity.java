/*
 * Runs the launch screen: it secures the window, picks the interface language from a saved setting
 * or the system locale, draws under a transparent status bar, then after two seconds chooses the
 * next screen. That choice in enterHomeActivity depends on preference flags, stored server rows in
 * a local database, a stored fingerprint user name and a server type. saveServerConfig reads
 * server settings from the bundled vpn_config.xml, stores them in the database and preferences,
 * and initializes the tunnel SDK, whose callback sets that server type.
 */
package com.Telnelio.EnUES.view.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.greendao.DaoMaster;
import com.Telnelio.EnUES.greendao.DaoSession;
import com.Telnelio.EnUES.greendao.ServiceContentBeanDao;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.LanguageBean;
import com.Telnelio.EnUES.model.bean.ServiceContentBean;
import com.Telnelio.EnUES.model.tool.CommonUtils;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.tool.UIUtils;
import com.Telnelio.EnUES.view.activity_v3.SSOLoginActivity;
import com.Telnelio.TunnelSdk.api.CallBack;
import com.Telnelio.TunnelSdk.prenser.EnSDK;
import com.Telnelio.TunnelSdk.prenser.EnSDK_TWO;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.GenerateKey;
import com.Telnelio.TunnelSdk.utils.Param.INITBean;
import com.Telnelio.TunnelSdk.utils.SecurityUtils;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.prisatix.freerdpcore.entity.GlobalVars;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.greenrobot.eventbus.EventBus;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class StartActivity extends AppCompatActivity {
    //首次进入APP判断
    private SharedPreferences firstStartApp;
    /**
     * Only permission results carrying this code are checked in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE = 10;
    /**
     * Shared helper that performs the screen changes, the clean dialog and the stored error and
     * language settings used below.
     */
    private EnAPPUtils enAPPUtils = EnAPPUtils.getInstance();

    // -----------------------------------------以下参数获取服务器地址进行账号登录,名称会进行切换------------------------
    private SharedPreferences saveData;
    private SharedPreferences name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        String brand= Build.BRAND;//手机品牌

        // Opened before anything else because the language choice below reads "getLanguage" from
        // it, and saveServerConfig later writes server settings into it.
        this.saveData = getSharedPreferences("jzz", MODE_PRIVATE);
        this.name = getSharedPreferences("name", MODE_PRIVATE);
        // FLAG_SECURE marks the window as secure, so Android keeps its content out of screenshots
        // and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        Utils.getInstance().setPrivacy(StartActivity.this, "true");
        EnSDK_TWO.getInstance().EnSDK_RECONNECTION(true);
        // The SDK calls above run before super.onCreate; requestWindowFeature, setTheme and
        // setTranslucentStatus follow it, and all of them run before initView calls
        // setContentView, so they apply to the layout it inflates.
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTheme(R.style.AppTheme_Light);
        setTranslucentStatus();
        // Index order matters: the branches below pick entries by position, with Chinese at 0,
        // English 1, Japanese 2, German 3 and Korean 4.
        List<LanguageBean> list = new ArrayList<>();
        list.add(new LanguageBean(Locale.CHINESE, UIUtils.getString(R.string.language_selection_Chinese)));
        list.add(new LanguageBean(Locale.ENGLISH, UIUtils.getString(R.string.language_selection_English)));
        list.add(new LanguageBean(Locale.JAPANESE, UIUtils.getString(R.string.language_selection_Japan)));
        list.add(new LanguageBean(Locale.GERMAN, UIUtils.getString(R.string.language_selection_German)));
        list.add(new LanguageBean(Locale.KOREAN, UIUtils.getString(R.string.language_selection_Korea)));
        // 根据已保存的语言或系统语言切换界面语言
        String langua = saveData.getString("getLanguage", "");
        // With no saved choice, the system locale's two-letter code decides; for example "ja"
        // selects list.get(2), Locale.JAPANESE. A code outside the five, such as "fr", forces
        // nothing and leaves the current locale.
        if (StringUtils.isEmpty(langua)) {
            String language = getResources().getConfiguration().locale.getLanguage();
            if (language.equalsIgnoreCase("en")) {
                forceLocale(list.get(1).getLanguage());
            } else if (language.equalsIgnoreCase("zh")) {
                forceLocale(list.get(0).getLanguage());
            } else if (language.equalsIgnoreCase("ja")) {
                forceLocale(list.get(2).getLanguage());
            } else if (language.equalsIgnoreCase("de")) {
                forceLocale(list.get(3).getLanguage());
            } else if (language.equalsIgnoreCase("ko")) {
                forceLocale(list.get(4).getLanguage());
            }
        } else {
            // A saved choice is a language-region tag matched exactly; "de-DE" selects
            // list.get(3), Locale.GERMAN, while any other tag forces nothing.
            if (langua.equals("zh-CN")) {
                forceLocale(list.get(0).getLanguage());
            } else if (langua.equals("en-US")) {
                forceLocale(list.get(1).getLanguage());
            } else if (langua.equals("ja-JP")) {
                forceLocale(list.get(2).getLanguage());
            } else if (langua.equals("de-DE")) {
                forceLocale(list.get(3).getLanguage());
            } else if (langua.equals("ko-KR")) {
                forceLocale(list.get(4).getLanguage());
            }
        }
        // Language is forced before initView so that the layout inflated there uses strings for
        // the chosen locale.
        initView();
        changStatusIconCollor(true);
    }

    /**
     * Applies the locale to this app's resources and to the system Resources object, each
     * refreshed with the app's display metrics, then makes it the JVM default so later
     * Locale-dependent formatting matches.
     */
    public void forceLocale(Locale locale) {
        Configuration config = getResources().getConfiguration();
        updateConfiguration(config, locale);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        updateConfiguration(Resources.getSystem().getConfiguration(), locale);
        Resources.getSystem().updateConfiguration(Resources.getSystem().getConfiguration(), getResources().getDisplayMetrics());
        Locale.setDefault(locale);
    }

    /**
     * Configuration.setLocale exists from API 17; older releases only have the public locale
     * field, so that field is assigned there instead.
     */
    public void updateConfiguration(Configuration config, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            //noinspection deprecation
            config.locale = locale;
        }
    }

    //改变状态栏图标颜色
    public void changStatusIconCollor(boolean setDark) {
        // The light status bar flag exists from API 23; on older releases the icon color is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                // Setting SYSTEM_UI_FLAG_LIGHT_STATUS_BAR makes the system draw dark icons; the
                // mask form clears just that bit and keeps the other visibility flags already in
                // vis.
                if (setDark) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }

    //沉浸状态栏
    protected void setTranslucentStatus() {
        // From API 21 the app draws the status bar background itself and makes it transparent,
        // with the layout extending under it; on API 19 and 20 the translucent flag is used; below
        // 19 nothing changes.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    protected void initView() {
        // A language of "zh-CN" is stored only when none is saved yet, so a later launch keeps the
        // existing value.
        EnSDK_TWO.getInstance().EnSDK_STATE(0);
        if (StringUtils.isEmpty(Utils.getInstance().getLanguage(StartActivity.this)))
            Utils.getInstance().setLanguage(StartActivity.this, "zh-CN");

        setContentView(R.layout.activity_start);
        firstStartApp = getSharedPreferences("firstStartApp", MODE_PRIVATE);
        //清除已保存的错误信息
        enAPPUtils.clearErrorMessage(StartActivity.this);
        enAPPUtils.setCurrentLanguage(StartActivity.this, "Locale.ENGLISH");
        // commit writes the flag synchronously, before the delayed navigation below reads
        // preferences.
        getSharedPreferences("first", MODE_PRIVATE).edit().putBoolean("check", true).commit();
        boolean youno = getSharedPreferences("youno", MODE_PRIVATE).getBoolean("check", false);
        // Until the "youno" flag is true, only the clean dialog is shown and no navigation is
        // scheduled from here.
        if (!youno) {
            enAPPUtils.showCleanDialog(StartActivity.this);
        } else {
            //延时2秒进入下一个界面
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        enterHomeActivity();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }, 2000);
        }
    }

    //解析vpn_config.xml文件
    private ServiceContentBean readFromVpnConfig(InputStream inputStream) {
        // Returned in every case; when parsing fails, including a null stream, which leaves doc
        // null and throws at the next step, the exception is caught and printed and the bean keeps
        // only the fields set before the failure.
        ServiceContentBean serviceContentBean = new ServiceContentBean();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = null;
            if (inputStream != null) {
                doc = builder.parse(inputStream);
            }
            NodeList root = doc.getElementsByTagName("vpn_config");
            // Only the first vpn_config element is read; extra ones are ignored.
            Node item = root.item(0);
            NodeList childNodes = item.getChildNodes();
            for (int i = 0; i < childNodes.getLength(); i++) {
                // Element children alone are considered, skipping the whitespace text nodes
                // between tags; each element's first child text is trimmed, so <server_port> 443
                // </server_port> yields "443".
                if (childNodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                    if (childNodes.item(i).getNodeName().equals("server_area")) {
                        String server_area = childNodes.item(i).getFirstChild().getNodeValue().trim();
                        serviceContentBean.setServer_area(server_area);
                    }
                    if (childNodes.item(i).getNodeName().equals("server_address")) {
                        String server_area = childNodes.item(i).getFirstChild().getNodeValue().trim();
                        serviceContentBean.setServer_address(server_area);
                    }
                    if (childNodes.item(i).getNodeName().equals("server_port")) {
                        String server_area = childNodes.item(i).getFirstChild().getNodeValue().trim();
                        serviceContentBean.setServer_port(server_area);
                    }
                    // Six tag names map to six setters; an unknown tag is ignored, and a repeated
                    // tag overwrites the value from the earlier one.
                    if (childNodes.item(i).getNodeName().equals("server_knock_on_port")) {
                        String server_area = childNodes.item(i).getFirstChild().getNodeValue().trim();
                        serviceContentBean.setServer_Knock_on_port(server_area);
                    }
                    if (childNodes.item(i).getNodeName().equals("server_listening_port")) {
                        String server_area = childNodes.item(i).getFirstChild().getNodeValue().trim();
                        serviceContentBean.setServer_Listening_port(server_area);
                    }
                    if (childNodes.item(i).getNodeName().equals("server_pre_shared_key")) {
                        String server_area = childNodes.item(i).getFirstChild().getNodeValue().trim();
                        serviceContentBean.setServer_Pre_shared_key(server_area);
                    }
                }
            }
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serviceContentBean;
    }

    private void enterHomeActivity() throws IOException {
        // Every stored server row is loaded and the database closed at once; only the row count is
        // used below.
        DaoSession daoSession = DaoMaster.newDevSession(StartActivity.this, "serverSelect.db");
        ServiceContentBeanDao serviceContentBeanDao = daoSession.getServiceContentBeanDao();
        List<ServiceContentBean> list = serviceContentBeanDao.queryBuilder().list();
        daoSession.getDatabase().close();
        //根据首次启动标记和升级标记决定跳转的页面
        boolean check = firstStartApp.getBoolean("check", false);
        int SERVERTYPE = Utils.getInstance().getSERVERTYPE(StartActivity.this);
        if (check) {
            SharedPreferences upgrade = getSharedPreferences("upgrade", MODE_PRIVATE);
            boolean isUpgrade = upgrade.getBoolean("check", false);
            // After an upgrade, the SSO branch leaves the upgrade flag set, so the same branch is
            // taken again on the next launch; the other branch clears it first.
            if (isUpgrade) {
                //如果是SSO登录
                if (enAPPUtils.isLastSSOLogin(StartActivity.this)) {
                    enAPPUtils.startActivity(StartActivity.this, SSOLoginActivity.class);
                    StartActivity.this.overridePendingTransition(R.anim.in, R.anim.out);
                    StartActivity.this.finish();
                } else {
                    //清除升级标记
                    upgrade.edit().putBoolean("check", false).commit();
                    String touchInfo = CommonUtils.getTouchInfo(StartActivity.this).getUserName();
                    // A stored fingerprint user name means the user has logged in before, so the
                    // fingerprint screen opens with "login"; otherwise the password login screen
                    // opens.
                    if (StringUtils.isEmpty(touchInfo)) {
                        enAPPUtils.startActivity(StartActivity.this, Login_Activity.class);
                        StartActivity.this.overridePendingTransition(R.anim.in, R.anim.out);
                        StartActivity.this.finish();
                    } else {
                        enAPPUtils.startActivity(StartActivity.this, FingerprintActivity.class, "login");
                        StartActivity.this.overridePendingTransition(R.anim.in, R.anim.out);
                        StartActivity.this.finish();
                    }
                }
            } else {
                // Server type 1 or 2 goes to the main screen; any other value matches neither
                // branch, so no navigation happens and this screen stays open.
                if (1 == SERVERTYPE) {
                    enAPPUtils.match_startActivity(StartActivity.this);
                    StartActivity.this.overridePendingTransition(R.anim.in, R.anim.out);
                    StartActivity.this.finish();
                } else if (2 == SERVERTYPE) {
                    //根据保存的地址是否有效设置重新登录标记
                    Utils.getInstance();
                    // The relogin flag becomes "1" when the saved base URL passes isValidAddress
                    // and "0" otherwise, and is read by the screens opened next.
                    if (!Utils.isValidAddress(Utils.getInstance().getSaveBaseUrl(StartActivity.this)))
                        GlobalVars.getInstance().setRelogin("0");
                    else GlobalVars.getInstance().setRelogin("1");
                    Log.e("lint", "重新登录直接跳转到展示页面:不走登录逻辑");
                    enAPPUtils.match_startActivity(StartActivity.this);
                    StartActivity.this.overridePendingTransition(R.anim.in, R.anim.out);
                    StartActivity.this.finish();
                }
            }
        } else {
            // Without the first-start flag, stored server rows decide: with at least one row the
            // same SSO, login or fingerprint choice applies, and with none the server scan screen
            // opens.
            if (list.size() > 0) {
                //如果是SSO登录
                if (enAPPUtils.isLastSSOLogin(StartActivity.this)) {
                    enAPPUtils.startActivity(StartActivity.this, SSOLoginActivity.class);
                    StartActivity.this.overridePendingTransition(R.anim.in, R.anim.out);
                    StartActivity.this.finish();
                } else {
                    String touchInfo = CommonUtils.getTouchInfo(StartActivity.this).getUserName();
                    if (StringUtils.isEmpty(touchInfo)) {
                        enAPPUtils.startActivity(StartActivity.this, Login_Activity.class);
                        StartActivity.this.overridePendingTransition(R.anim.in, R.anim.out);
                        StartActivity.this.finish();
                    } else {
                        enAPPUtils.startActivity(StartActivity.this, FingerprintActivity.class, "login");
                        StartActivity.this.overridePendingTransition(R.anim.in, R.anim.out);
                        StartActivity.this.finish();
                    }
                }
            } else {
                enAPPUtils.startActivity(StartActivity.this, ScanServerActivity.class);
                StartActivity.this.overridePendingTransition(R.anim.in, R.anim.out);
                StartActivity.this.finish();
            }
        }

    }

    //使用服务器地址信息保存进入的数据库
    private void saveServerConfig(List IPList, List qfeQuabbaProfileEntityList, final ServiceContentBeanDao serviceContentBeanDao) {
        InputStream inputStream = null;
        AssetManager assetManager = getAssets();
        try {
            // Server settings ship as an asset; if it cannot be opened, the error is logged and
            // nothing is stored.
            inputStream = assetManager.open("vpn_config.xml");
        } catch (IOException e) {
            Log.e("IOException", e.getMessage());
            e.printStackTrace();
            return;
        }
        //获取 vpn_config.xml 地址信息存入本地内存
        ServiceContentBean serviceContentBean = readFromVpnConfig(inputStream);
        //判断现存数据中是否已有该区域，有的话就使用已选择的数据
        if (IPList.size() > 0 && IPList.contains(serviceContentBean.getServer_area())) {
            for (Object object : qfeQuabbaProfileEntityList) {
                ServiceContentBean profile = (ServiceContentBean) object;
                if (profile.getSelect()) {
                    String dressBaseUrl = "https://" + profile.getServer_address() + ":" + profile.getServer_port();
                    Utils.getInstance().setSaveBaseUrl(StartActivity.this, dressBaseUrl);
                    saveData.edit().putString("dressBaseUrl", dressBaseUrl).apply();
                }
            }
        } else {
            //没有匹配到，将数据保存至数据库中
            if (qfeQuabbaProfileEntityList.size() > 0) {
                // Every existing row is deselected before the new one is inserted as selected, so
                // exactly the bundled server is marked selected.
                for (Object object : qfeQuabbaProfileEntityList) {
                    ServiceContentBean profile = (ServiceContentBean) object;
                    profile.setSelect(false);
                    serviceContentBeanDao.update(profile);
                }
            }
            serviceContentBean.setSelect(true);
            serviceContentBeanDao.insert(serviceContentBean);

            SharedPreferences.Editor edit = saveData.edit();
            //address
            String dress = serviceContentBean.getServer_address();
            edit.putString("dress", dress);
            //port
            String dress_Port = serviceContentBean.getServer_port();
            edit.putString("dress_Port", dress_Port);
            String qm_port = serviceContentBean.getServer_Knock_on_port();
            edit.putString("qm_Port", qm_port);
            String dressBaseUrl = "https://" + serviceContentBean.getServer_address() + ":" + serviceContentBean.getServer_port();
            edit.putString("dressBaseUrl", dressBaseUrl);
            //SPA server port
            String ServerPort = serviceContentBean.getServer_Listening_port();
            edit.putString("ServerPort", ServerPort);
            // 口令的MD5值
            String PasswdStr = SecurityUtils.lowerCaseMd5Encode(serviceContentBean.getServer_Pre_shared_key());
            edit.putString("PasswdStr", PasswdStr);
            edit.putString("ServePasswd", serviceContentBean.getServer_Pre_shared_key());
            edit.commit();
            edit.apply();
            Utils.getInstance().setSaveBaseUrl(StartActivity.this, dressBaseUrl);//地址存入sp中

            saveData.edit().putString("dressBaseUrl", dressBaseUrl);
            INITBean initBean = new INITBean();
            //服务器地址
            initBean.setEnsbrainHost(serviceContentBean.getServer_address());
            //服务器端口
            initBean.setEnsbrainPort(serviceContentBean.getServer_port());
            //敲门端口
            initBean.setDoorPort(serviceContentBean.getServer_Knock_on_port());
            //spa虚拟服务端口
            initBean.setSpaServerPort(serviceContentBean.getServer_Listening_port());
            //口令
            initBean.setSpaSharedSecret(serviceContentBean.getServer_Pre_shared_key());
            // The callback stores server type 2 when the SDK reports code "200" and 1 otherwise;
            // enterHomeActivity reads this value on later launches. A sticky "2" event is posted
            // either way, so subscribers registering later still receive it.
            EnSDK.getInstance().EnSDK_INIT(StartActivity.this, initBean, new CallBack<GenerateKey>() {
                @Override
                public void cack(GenerateKey key) {
                    Log.e("cack", "GenerateKey: " + key.getCode());
                    if (key.getCode().equals("200")) {
                        Utils.getInstance().setSERVERTYPE(StartActivity.this, 2);
                    } else {
                        Utils.getInstance().setSERVERTYPE(StartActivity.this, 1);
                    }
                    EventBus.getDefault().postSticky("2");
                }
            });
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with other request codes are ignored here beyond the superclass handling.
        if (requestCode == REQUEST_CODE) {
            boolean isAllGranted = true;

            // 判断是否所有的权限都已经授予了
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                } else isAllGranted = isAllGranted & true;
            }
            //有权限被拒绝时提示
            if (!isAllGranted) ToastUtils.showMessage(StartActivity.this, "您已禁止所需要权限，需要重新开启");
        }
    }


}
