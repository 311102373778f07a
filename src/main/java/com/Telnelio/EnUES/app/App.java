/*
 * Application class that sets up process-wide services in onCreate. These cover MultiDex, an empty
 * StrictMode VM policy, a TLSv1.2 default socket factory, per-process WebView data directories,
 * the EnSDK calls, activity lifecycle tracking, WeChat API registration, the global crash handler
 * and AutoSize screen adaptation. Other classes read its static fields (context, instance1, wxapi,
 * appid); the first three are null until onCreate has run. isAppBackground relies on the
 * MyActivityLifecycle registered in onCreate.
 */
package com.Telnelio.EnUES.app;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.webkit.WebView;

import com.Telnelio.TunnelSdk.prenser.EnSDK;
import com.Telnelio.TunnelSdk.prenser.EnSDK_TWO;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import me.jessyan.autosize.AutoSizeConfig;

public class App extends Application {
    public static Context context;
    public int i = 0;
    private static MyActivityLifecycle myActivityLifecycle;
    // IWXAPI 是第三方app和微信通信的openapi接口
    public static IWXAPI wxapi;
    public static App instance1;
    public static App instance;
    public static String appid="";
    /**
     * Returns the application object saved in onCreate, so it is null if called earlier.
     */
    public static Context getContext() {
        return instance1;
    }


    public static App getInstance() {
        if (instance == null) {
            instance = new App();
        }
        return instance;
    }

    /**
     * Writes a static field, so every App reference and the static getAppid see the same value,
     * which starts as "".
     */
    public void setAppid(String appid) {
        App.appid= appid;
    }

    /**
     * 获取appid
     * @return
     */
    public static String getAppid() {

        return appid;
    }

    /**
     * Applies a locale to both the app's resources and the system Resources, then to
     * Locale.getDefault. Example: forceLocale(Locale.ENGLISH) leaves all three configurations
     * reporting en. Each configuration is modified first and then applied, so skipping the
     * updateConfiguration call would leave the change unapplied.
     */
    public void forceLocale(Locale locale) {
        Configuration config = getResources().getConfiguration();
        updateConfiguration(config, locale);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        Configuration sysConfig = Resources.getSystem().getConfiguration();
        updateConfiguration(sysConfig, locale);
        Resources.getSystem().updateConfiguration(sysConfig, getResources().getDisplayMetrics());
        Locale.setDefault(locale);
    }

    public void updateConfiguration(Configuration config, Locale locale) {
        // Configuration.setLocale exists from API 17; older devices only have the public locale
        // field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can load when onCreate and the code it calls first touch them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        instance1 = this;
        if (Build.VERSION.SDK_INT >= 24) {
            // An empty VmPolicy turns off all VM checks, including the file URI exposure check
            // that API 24 and later enforce.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        // Runs before the SDKs and WeChat registration below, so their HttpsURLConnection traffic
        // uses the TLSv1.2 factory.
        App.handleSSLHandshake();

        fixWebViewDataDirectoryBug();
        EnSDK.getInstance().EnSDK_DEBUGMODE(true);//测试模式
        // MyCatchException.init below runs after this call and saves whatever handler is the
        // default at that moment as its fallback.
        EnSDK.getInstance().EnSDK_EXCEPTIONCATCH(this);
        EnSDK_TWO.getInstance().EnSDK_registerListenerAppForGround(this);

        myActivityLifecycle = new MyActivityLifecycle();
        this.registerActivityLifecycleCallbacks(myActivityLifecycle);
        // wxapi must exist before WXEntryActivity calls handleIntent; Application.onCreate runs
        // before any activity is created, so it is ready in time.
        registToWX();
        Log.e("appid", "onCreate: "+getAppid() );

        /**===================异常崩溃，日志收集，应用bug的全局捕获===================*/
        MyCatchException.getInstance().init(context);


        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        if (Build.VERSION.SDK_INT >= 24) {
            builder.setGroupSummary(false).setGroup("group");
        }


        //设置适配的屏幕基准,屏幕宽度，设备dp的适配方式,设备sp的适配方式
        AutoSizeConfig.getInstance().setBaseOnWidth(true).getUnitsManager().setSupportDP(true).setSupportSP(true);



    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        System.out.println("System onTerminate");
    }
    public void fixWebViewDataDirectoryBug() {
        // From API 28 each process that uses WebView needs its own data directory. The suffix must
        // be set before that process creates any WebView, and the main process, whose name equals
        // the package name, keeps the default.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = getProcessName();
            if (!getPackageName().equals(processName)) { //判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }
    private void disableAPIDialog() {
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * @return true:后台
     */
    public static boolean isAppBackground() {
        // The process counts as background when no activity is started; this throws
        // NullPointerException if called before onCreate has created the tracker.
        return myActivityLifecycle.getStartCount() == 0;
    }
    /**
     * 处理HTTPS 适配低版本服务器
     */
    public static void handleSSLHandshake() {
        try {
            // Install a TLSv1.2 context backed by the platform's default trust managers
            SSLContext sc = SSLContext.getInstance("TLSv1.2");
            // Null key and trust managers make the context use the platform's default key and
            // trust managers.
            sc.init(null, null, new java.security.SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception ignored) {
        }
    }

    private void registToWX() {
String APP_ID="YOUR_WECHAT_APP_ID";
        // The API object is created with signature checking off; registerApp then binds it to the
        // same id that WeChat responses are matched against.
        wxapi = WXAPIFactory.createWXAPI(this, APP_ID, false);
        // 将该app注册到微信
        wxapi.registerApp(APP_ID);
    }

    @Override
    public void unregisterComponentCallbacks(ComponentCallbacks callback) {
        super.unregisterComponentCallbacks(callback);
    }

    @Override
    public void unregisterOnProvideAssistDataListener(OnProvideAssistDataListener callback) {
        super.unregisterOnProvideAssistDataListener(callback);
        Log.e("applicationc", "onCreate: 21111111111");
    }

}
