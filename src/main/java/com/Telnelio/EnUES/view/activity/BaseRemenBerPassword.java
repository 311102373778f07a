/*
 * Base activity that applies the saved or system language, fetches and draws a screen watermark,
 * and then builds the screen through subclass hooks in a fixed order: initLayout, setPresenter,
 * initView and initdata. The locale, theme and watermark request run before super.onCreate, so
 * inflated resources use the chosen language. The activity is registered on EventBus so that a
 * posted LanguageBean recreates it and reruns that setup. The presenter p is attached in onCreate
 * and detached in onDestroy. A touch filter hides the keyboard on taps outside the focused
 * EditText and drops presses that come within 500 ms of the last accepted one.
 */
package com.Telnelio.EnUES.view.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.TunnelSdk.utils.Bean.bean_Two.LanguageBean;
import com.Telnelio.EnUES.model.tool.ActivityManagerUtils;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.tool.StringUtils;
import com.Telnelio.EnUES.model.tool.ToastUtils;
import com.Telnelio.EnUES.model.tool.UIUtils;
import com.Telnelio.EnUES.model.utils.CrashHandler;
import com.Telnelio.EnUES.model.utils.Watermark;
import com.Telnelio.EnUES.presenter.BasePresenter;
import com.Telnelio.EnUES.view.interfac.Cack;
import com.Telnelio.EnUES.view.interfac.IBaseView;
import com.prisatix.freerdpcore.entity.GlobalVars;
import com.prisatix.freerdpcore.entity.WatermarkBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseRemenBerPassword<P extends BasePresenter> extends AppCompatActivity implements IBaseView {

    /**
     * The logger is keyed by the runtime subclass, not by this base class, because it uses
     * getClass().
     */
    public Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * Set from setPresenter() during onCreate and attached before initView runs, so subclass hooks
     * can use it; it is detached in onDestroy.
     */
    public P p;
    public EnAPPUtils enAPPUtils = EnAPPUtils.getInstance();
    public String system;
    public String themeType;
    public String check;
    public SharedPreferences saveData;
    public SharedPreferences themeCheck;
    /**
     * Pushes the locale into this activity's Resources, into the shared system Resources and into
     * the JVM default, so that resource lookups and Locale-dependent formatting all agree.
     */
    public void forceLocale(Locale locale) {
        Resources resources= getResources();
        Configuration configuration=resources.getConfiguration();
        updateConfiguration(configuration,locale);
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        Configuration systemConfiguration = Resources.getSystem().getConfiguration();
        updateConfiguration(systemConfiguration,locale);

        Resources.getSystem().updateConfiguration(systemConfiguration,resources.getDisplayMetrics());
        Locale.setDefault(locale);
    }

    /**
     * On API 17 and above, setLocale also updates the layout direction; older versions only allow
     * assigning the public locale field.
     */
    public void updateConfiguration(Configuration conf, Locale loc) {
        if (Build.VERSION.SDK_INT >= 17) {
            conf.setLocale(loc);
        } else {
            conf.locale = loc;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The WebView is created and destroyed before forceLocale runs, so any configuration
        // change its setup makes happens before the chosen locale is applied rather than after it.
        WebView webview = new WebView(this);
        webview.destroy();

        enAPPUtils.setWindowManager(this);
        // The "jzz" preferences hold the saved language under "getLanguage" and the id used in the
        // watermark URL.
        saveData = getSharedPreferences("jzz", MODE_PRIVATE);
        CrashHandler.getInstance().init(getApplicationContext());
        // The list order fixes the indices used below: 0 Chinese, 1 English, 2 Japanese, 3 German,
        // 4 Korean.
        List<LanguageBean> languageList = new ArrayList<>();
        languageList.add(new LanguageBean(Locale.CHINESE, UIUtils.getString(R.string.language_selection_Chinese)));
        languageList.add(new LanguageBean(Locale.ENGLISH, UIUtils.getString(R.string.language_selection_English)));
        languageList.add(new LanguageBean(Locale.JAPANESE, UIUtils.getString(R.string.language_selection_Japan)));
        languageList.add(new LanguageBean(Locale.GERMAN, UIUtils.getString(R.string.language_selection_German)));
        languageList.add(new LanguageBean(Locale.KOREAN, UIUtils.getString(R.string.language_selection_Korea)));
        String getLanguage = saveData.getString("getLanguage", "");
        // With no saved choice, the device language decides. For example, "de" forces index 3,
        // while an unlisted language such as "fr" forces nothing and the device locale stays.
        if (StringUtils.isEmpty(getLanguage)) {
            String language = this.getResources().getConfiguration().locale.getLanguage();
            if (language.equalsIgnoreCase("en")) {
                forceLocale(languageList.get(1).getLanguage());
            } else if (language.equalsIgnoreCase("zh")) {
                forceLocale(languageList.get(0).getLanguage());
            } else if (language.equalsIgnoreCase("ja")) {
                forceLocale(languageList.get(2).getLanguage());
            } else if (language.equalsIgnoreCase("de")) {
                forceLocale(languageList.get(3).getLanguage());
            } else if (language.equalsIgnoreCase("ko")) {
                forceLocale(languageList.get(4).getLanguage());
            }
        } else {
            // A saved tag must match one of these five exact strings. Any other value leaves the
            // locale unchanged.
            if (getLanguage.equals("zh-CN")) {
                forceLocale(languageList.get(0).getLanguage());
            } else if (getLanguage.equals("en-US")) {
                forceLocale(languageList.get(1).getLanguage());
            } else if (getLanguage.equals("ja-JP")) {
                forceLocale(languageList.get(2).getLanguage());
            } else if (getLanguage.equals("de-DE")) {
                forceLocale(languageList.get(3).getLanguage());
            } else if (getLanguage.equals("ko-KR")) {
                forceLocale(languageList.get(4).getLanguage());
            }
        }

        // The theme must be set before super.onCreate and setContentView so that the views inflate
        // with it.
        setTheme(R.style.AppTheme_Light);
        String brand = Build.BRAND;
        enAPPUtils.LOG_Show("brand", "onCreate: " + brand);
        SharedPreferences jzz = getSharedPreferences("jzz", MODE_PRIVATE);
        SharedPreferences.Editor edit = jzz.edit();

        //拉取水印
        if (enAPPUtils.getCurrent_Version(this)) {
            // When no "id" is saved, the path ends in an empty segment.
            String url = "api/client/policy/v2/client/getWaterMark/" + jzz.getString("id", "");
            HttpMethods.getInstance(BaseRemenBerPassword.this).getWatermarkBean(new Cack<WatermarkBean>() {
                private String localIpAddress;
                private String format;

                @Override
                public void cack(WatermarkBean data) {

                    // Only code "200" is handled; any other code shows the server message as a
                    // toast. The response is stored in GlobalVars before the null checks, so it is
                    // kept even when it carries no watermark data.
                    if (data.getCode().equals("200")) {
                        List<WatermarkBean> list = new ArrayList<>();
                        list.add(data);
                        GlobalVars.getInstance().setWatermarkBeanList(list);
                        //文字水印或隐藏水印
                        if (data.getData() == null) {
                            return;
                        }
                        WatermarkBean.DataBean.WaterMarkBean waterMark = data.getData().getWaterMark();
                        if (waterMark == null) {
                            return;
                        }
                        String display = waterMark.getDisplay();
                        String enabled = waterMark.getEnabled();
                        // An empty enabled value stops here, so no watermark is drawn and
                        // FLAG_SECURE is not set. Only "true" takes the text branch; any other
                        // value falls to the else branch.
                        if (StringUtils.isEmpty(enabled)) {
                            return;
                        }
                        format = new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis()));
                        // Each style and content field falls back to null when its parent object
                        // is missing, so the checks below can test plain strings.
                        String color = waterMark.getStyle() == null ? null : waterMark.getStyle().getColor();
                        String direction = waterMark.getStyle() == null ? null : waterMark.getStyle().getDirection();
                        String size = waterMark.getStyle() == null ? null : waterMark.getStyle().getSize();
                        String typeface = waterMark.getStyle() == null ? null : waterMark.getStyle().getTypeface();
                        String transparency = waterMark.getStyle() == null ? null : waterMark.getStyle().getTransparency();
                        String diytext = waterMark.getContent() == null ? null : waterMark.getContent().getDiytext();
                        String hostname = waterMark.getContent() == null ? null : waterMark.getContent().getHostname();
                        String company = waterMark.getContent() == null ? null : waterMark.getContent().getCompany();
                        String time = waterMark.getContent() == null ? null : waterMark.getContent().getTime();
                        String ipaddress = waterMark.getContent() == null ? null : waterMark.getContent().getIpaddress();
                        String username = waterMark.getContent() == null ? null : waterMark.getContent().getUsername();
                        if (enabled.equals("true")) {
                            List<String> texts = new ArrayList<String>();
                            // A custom text replaces every other field. The username, company,
                            // host, date and IP lines are added only when no custom text is set.
                            if (!StringUtils.isEmpty(diytext)) {
                                texts.add(diytext);
                            } else {
                                if ("true".equals(username)) {
                                    String user_name = getString(R.string.username) + enAPPUtils.getCoreData(BaseRemenBerPassword.this).getUser_Name();
                                    texts.add(user_name);
                                }
                                // Company is the only field that carries its own text. It is shown
                                // unless it is empty or equals "false".
                                if (!StringUtils.isEmpty(company) && !company.equals("false")) {
                                    texts.add(getString(R.string.company) + company);
                                }
                                if ("true".equals(hostname)) {

                                    String device_name = Settings.Global.getString(getContentResolver(), Settings.Global.DEVICE_NAME);
                                    device_name = Build.BRAND.toUpperCase() + "_" + Build.MODEL;
                                    GlobalVars.getInstance().setDevicename(device_name);
                                    texts.add(getString(R.string.CPU_name) + GlobalVars.getInstance().getDevicename());
                                }
                                if ("true".equals(time)) {
                                    texts.add(getString(R.string.date) + format);
                                }
                                if ("true".equals(ipaddress)) {
                                    localIpAddress = Watermark.getInstance().getLocalIpAddress(BaseRemenBerPassword.this);
                                    if (!StringUtils.isEmpty(localIpAddress)) {
                                        String iP = localIpAddress.split("/")[1];
                                        texts.add(getString(R.string.address) + iP);
                                    }
                                }
                            }
                            // Nothing is drawn when every field was switched off.
                            if (texts.size() != 0) {
                                Watermark.getInstance().show(BaseRemenBerPassword.this, typeface, direction, transparency, color, size, texts);
                            }
                            //隐藏水印
                            enAPPUtils.LOG_Show("hide", "cack: " + display);
                            // When display is "show", FLAG_SECURE is set in both branches, which
                            // makes the system block screenshots and showing the window on
                            // non-secure displays.
                            if (!StringUtils.isEmpty(display) && display.equals("show")) {
                                getWindow().setFlags(
                                        WindowManager.LayoutParams.FLAG_SECURE,
                                        WindowManager.LayoutParams.FLAG_SECURE);
                            }
                        } else {
                            //隐藏水印
                            if (!StringUtils.isEmpty(display) && display.equals("show")) {
                                getWindow().setFlags(
                                        WindowManager.LayoutParams.FLAG_SECURE,
                                        WindowManager.LayoutParams.FLAG_SECURE);
                            }
                        }


                    } else {
                        ToastUtils.showMessage(BaseRemenBerPassword.this, data.getMessages());
                    }
                }
            }, url);
        }
        // This comes after the locale, theme and watermark request, so those settings are in place
        // before the base activity restores state.
        super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);//声明当前activity使用透明模式
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//固定为竖屏,
        // A window feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(initLayout());
        // Pushing to the activity stack and registering on EventBus happen before setPresenter,
        // initView and initdata. The register call must pair with the unregister in onDestroy.
        ActivityManagerUtils.getInstance().pushOneActivity(this);
        setTranslucentStatus();
        EventBus.getDefault().register(this);
        enAPPUtils.loadInit(this);
        // setPresenter must return a non-null presenter, because attach is called on it at once.
        p = setPresenter();
        p.attach(this);
        initView();
        initdata();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LanguageBean message) {
        if (message != null) {
            this.recreate();
        }
    }

    /**
     * 改变状态栏图标和字体颜色  true--深色  false--浅色
     */
    public void changStatusIconCollor(boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (dark) {
                    // Setting LIGHT_STATUS_BAR gives dark icons and text, which is why dark ==
                    // true sets the bit and false clears it. This only works on API 23 and above;
                    // on lower versions the call does nothing.
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }

    /**
     * 透明状态栏
     */
    protected void setTranslucentStatus() {
        // On API 21 and above, the layout draws under a fully transparent status bar. On 19–20 the
        // translucent flag is used. Below 19 the status bar is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//        5.0 以上透明状态栏
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //4.4 5.0以下
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    protected abstract int initLayout();

    protected abstract P setPresenter();

    protected abstract void initView();

    protected abstract void initdata();

    protected abstract void onsonDestory();


    /**
     * Returns true when the focused view is an EditText and the press lands outside its window
     * bounds. For example, an EditText at (20,100) sized 200×50 spans x 20–220 and y 100–150, so a
     * press at (300,120) returns true. The bounds are strict, so a press exactly on an edge counts
     * as outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // 焦点不是EditText则忽略
        return false;
    }

    public void closeInputMethod(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() with no argument reports whether the input method is active for any view, so
        // the hide call is skipped when no keyboard is active.
        boolean isOpen = imm.isActive();//isOpen若返回true，则表示输入法打开
        if (isOpen) {
            if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 是否在Home页面
     *
     * @return true: 是    false: 否
     */
    private boolean isHome() {
        // A null top package is never in the list, so a failed lookup counts as not home.
        String currentApp = getTopApp(this);
        List<String> homes = getHomes();
        return homes.contains(currentApp);
    }

    /**
     * 获取Home列表
     *
     * @return 包名List
     */
    private List<String> getHomes() {
        List<String> names = new ArrayList<>();
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Lists the package of every activity that can handle the HOME intent, so any installed
        // launcher counts as a home package.
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo ri : resolveInfo) {
            names.add(ri.activityInfo.packageName);
        }
        return names;
    }

    private String getTopApp(Context context) {

        /** 5.0以后需要用这种方法获取顶层应用信息 */

        String topPackageName = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            if (usageStatsManager != null) {
                long endTime = System.currentTimeMillis();
                // The window is one hour: 1000 × 60 × 60 = 3,600,000 ms before now.
                long beginTime = endTime - 1000 * 60 * 60L;
                // 取得最近一小时内使用的应用程序
                List<UsageStats> usageStatsList = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST,
                        beginTime, endTime);
                // Without usage-access permission the query usually returns an empty list, and
                // then "" is returned.
                if (usageStatsList == null || usageStatsList.isEmpty()) {
                    return topPackageName;
                }
                int index = 0;
                // A linear scan keeps the entry with the latest getLastTimeUsed. On a tie the
                // earlier index is kept.
                for (int i = 0; i < usageStatsList.size(); i++) {
                    UsageStats usageStats = usageStatsList.get(i);
                    if (usageStats.getLastTimeUsed() > usageStatsList.get(index).getLastTimeUsed()) {
                        index = i;
                    }
                }
                topPackageName = usageStatsList.get(index).getPackageName();
            } else {
                // A missing UsageStatsManager returns null rather than "", so callers must handle
                // both empty results.
                return null;
            }
        } else { // 5.0以前要用这个方法获取最近使用的应用信息
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            // Before API 21, the first running task's top activity gives the foreground package.
            ActivityManager.RunningTaskInfo runningTaskInfo = am.getRunningTasks(1).get(0);
            topPackageName = runningTaskInfo.topActivity.getPackageName();
        }
        return topPackageName;
    }

    /**
     * A static form of the status-bar change for any activity. Unlike setTranslucentStatus, it
     * does not add LAYOUT_STABLE or the FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag.
     */
    public static void statusBarHide(Activity l_Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//      5.0以上透明状态栏
            l_Activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            l_Activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            ActionBar l_Ab = l_Activity.getActionBar();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {//      4.4 5.0以下
            l_Activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown runs super.onDestroy first, then EventBus unregister, then the subclass hook,
        // then presenter detach. The subclass hook can still use p because detach comes last.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        onsonDestory();
        p.detach();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is filtered. The keyboard is hidden before the fast-tap check, so even
        // a swallowed tap can close it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                closeInputMethod(this);
            }

            if (isFastDoubleClick()) {
                // Consuming the down event means no child view gets this gesture. The later move
                // and up events of that gesture are still dispatched.
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Set when the activity object is created, so a press within 500 ms of creation is also
     * swallowed.
     */
    private long lastClickTime = System.currentTimeMillis();

    /**
     * The time is updated only when a press is accepted. For example, with the last accepted press
     * at 1000, a press at 1300 (interval 300) is dropped and 1000 stays; a press at 1600 (interval
     * 600) is accepted and becomes the new time. A negative interval, from a clock set back, is
     * accepted.
     */
    private boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long interval = currentTime - lastClickTime;
        if (interval >= 0 && interval <= 500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * Always returns false; the context is not read.
     */
    public static boolean getDarkModeStatus(Context context) {
        boolean darkModeStatus = false;
        return darkModeStatus;
    }
}
