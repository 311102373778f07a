/*
 * Base for the app's activities that fixes one start-up order and common window behavior. onCreate
 * prepares the window and crash handler, locks portrait, sets the layout from initLayout, makes
 * the status bar transparent, then creates and attaches the presenter before the subclass's
 * initView and initdata run, so subclasses can already use p there. onDestroy runs the subclass's
 * onsonDestory before detaching the presenter. Every touch passes through dispatchTouchEvent,
 * which hides the keyboard when a press lands outside the focused text field and drops presses
 * that come too soon after the last accepted one.
 */
package com.Telnelio.EnUES.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.tool.EnAPPUtils;
import com.Telnelio.EnUES.model.utils.CrashHandler;
import com.Telnelio.EnUES.presenter.BasePresenter;
import com.Telnelio.EnUES.view.interfac.IBaseView;

import demo.gradle.com.shotscreenshareproject.ScreenShotManager;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements IBaseView {
    public P p;
    public Logger logger = LoggerFactory.getLogger(getClass());
    public EnAPPUtils enAPPUtils = EnAPPUtils.getInstance();
    private static final String COOKIE_PREF = "cookies_prefs";
    private static final String COOKIE_KEY = "cookie_key";

    /**
     * 初始化布局
     *
     * @return int
     */
    protected abstract int initLayout();

    /**
     * 初始化view
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initdata();

    /**
     * 设置Presenter
     *
     * @return Presenter
     */
    protected abstract P setPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        enAPPUtils.setWindowManager(this);
        CrashHandler.getInstance().init(getApplicationContext());
        Log.e("brand","onCreate: "+Build.BRAND);
        super.onCreate(savedInstanceState);
        //设置屏幕不随手机转屏幕
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The title feature must be requested before setContentView; after content is added the
        // framework rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTheme(R.style.AppTheme_Light);
        setContentView(initLayout());


        setTranslucentStatus();
        // The presenter is attached before initView and initdata, because subclasses call p from
        // initdata.
        p = setPresenter();
        p.attach(this);
        initView();
        initdata();
        // Runs after setTranslucentStatus because it reads the current UI visibility and only adds
        // or removes one bit, keeping the layout flags set there.
        changStatusIconCollor(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Screenshot listening runs only while the activity is in the foreground, and only when a
        // manager is present.
        if (screenShotManager != null)
            screenShotManager.startListener();

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (screenShotManager != null)
            screenShotManager.stopListener();
    }

    private ScreenShotManager screenShotManager;

    /**
     * 更改状态栏图标、文字颜色的方法
     */
    public void changStatusIconCollor(boolean setDakStatusIcon) {
        // Light status bar icons exist from API 23; on older systems the call has no effect.
        // Passing true adds the flag, which gives dark icons on a light bar.
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (setDakStatusIcon) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }


    @SuppressLint("WrongConstant")
    protected void setTranslucentStatus() {
        // 5.0以上系统状态栏透明
        if (android.os.Build.VERSION.SDK_INT >= 21){
            //clear FLAG_TRANSLUCENT_STATUS flag:
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }else if (android.os.Build.VERSION.SDK_INT >= 19){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }
    /**
     * 判断用户是否点击了屏幕空白处，如果是的话就让输入框失去焦点并且收起键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                closeInputMethod(this);
            }
            // Swallowing the press here blocks it from every view in the window, not only buttons.
            if (isFastDoubleClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only an EditText with focus counts; any other focused view never hides the keyboard.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            // Edges are exclusive. Example: a field at left 100, top 200, 300 wide and 80 high; a
            // press at (150, 250) is inside and keeps the keyboard, while (50, 250) is outside and
            // hides it.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    public void closeInputMethod(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the focused view's window token, so nothing happens when
        // no view has focus.
        if (imm.isActive() && context.getCurrentFocus() != null) {
            if (context.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(context.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private boolean isHome() {
        String topApp = getTopApp(this);
        // True when the most recently used package is one of the installed home launchers.
        return getHomes().contains(topApp);
    }

     /**
     * 获取桌面应用的包名集合
     */
    private List<String> getHomes() {

        List<String> names = new ArrayList<>();
        PackageManager packageManager = this.getPackageManager();
         Intent intent = new Intent(Intent.ACTION_MAIN);
         intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent,
                 PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo ri : resolveInfo) {
             names.add(ri.activityInfo.packageName);
         }
        return names;
     }


     /**
     * 获取当前最新的运行app包名
     * @param context Context
     * @return 包名
     */

    private String getTopApp(Context context) {
         if (Build.VERSION.SDK_INT >= 21) {
            UsageStatsManager mUsageStatsManager = (UsageStatsManager) context
                     .getSystemService(Context.USAGE_STATS_SERVICE);
            if (mUsageStatsManager == null) {
                return null;
            }

            long time = System.currentTimeMillis();
             // Looks back one hour of usage statistics and picks the entry with the latest
             // last-used time; it returns null when the service is missing and an empty string
             // when no stats exist.
             List<UsageStats> stats = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST,
                    time - 3600 * 1000, time);
             // 获取最新的app
            if (stats == null || stats.isEmpty()) {
                return "";
             }
             int j = 0;
             for (int i = 0; i < stats.size(); i++) {
                if (stats.get(i).getLastTimeUsed() > stats.get(j).getLastTimeUsed()) {
                    j = i;
                 }
             }

             return stats.get(j).getPackageName();
         } else {
            ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
            // Before API 21, the top activity of the first running task gives the package.
            return runningTaskInfos.get(0).topActivity.getPackageName();
        }
    }

    /**
     * 用于隐藏状态栏
     */
    public static void statusBarHide(Activity activity) {
         if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                     View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            activity.getActionBar();
         } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT
                 && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
             activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
         }
     }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onsonDestory();
        p.detach();
    }

    protected abstract void onsonDestory();

    /**
     * 双击过快判断，避免双击启动两次 true  上次点击与当前点击时间间隔小于阈值
     */
    
    private boolean isFastDoubleClick() {
         long time = System.currentTimeMillis();
         long timeD = time - lastClickTime;
         // A press within 500 ms of the last accepted one counts as fast. lastClickTime moves only
         // on accepted presses: accepted at 0, pressed at 300 is dropped, pressed at 600 is
         // accepted. A negative gap, when the clock moves back, is accepted.
         if (0 <= timeD && timeD <= 500) {
             return true;
         }
        lastClickTime = time;
         return false;
     }
 
     /**
      * Starting at construction time means a press within 500 ms of the activity being created is
      * also dropped.
      */
     private long lastClickTime = System.currentTimeMillis();
}
