package com.Telnelio.EnUES.model.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.app.MyActivityLifecycle;
import com.Telnelio.EnUES.greendao.DaoMaster;
import com.Telnelio.EnUES.model.HttpMethods;
import com.Telnelio.EnUES.model.bean.CoreDataBean;
import com.Telnelio.EnUES.model.bean.ErrorBean;
import com.Telnelio.EnUES.view.LoadingDialog;
import com.Telnelio.EnUES.view.activity.ScanServerActivity;
import com.Telnelio.EnUES.view.activity.ServerSelectionActivity;
import com.Telnelio.EnUES.view.activity.ShowActivity;
import com.Telnelio.EnUES.view.activity_v3.Show_v3Activity;
import com.Telnelio.TunnelSdk.utils.tool.MyLog;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import rx.Subscriber;

/**
 * App-wide helpers: screen navigation, the first-run agreement, cookies, user ("core") data,
 * stored error messages, loading dialogs, input checks, the update prompt and log zipping.
 */
public class EnAPPUtils {
    private static EnAPPUtils instance;

    /** Extra that carries the optional String of startActivity. */
    public static final String START_KEY = "startActivity_key";

    private static final String APP_PREF = "enapp_utils";
    private static final String CORE_DATA_KEY = "coreData";
    private static final String CURRENT_VERSION_KEY = "current_version";
    private static final String CURRENT_LANGUAGE_KEY = "currentLanguage";
    private static final String COOKIE_PREF = "cookies_prefs";
    private static final String COOKIE_KEY = "cookie_key";
    private static final String ERROR_PREF = "ErrorMessage";

    private static final int MIN_CLICK_DELAY_TIME = 2000;
    private static long lastClickTime;

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    private LoadingDialog loadingDialog;

    public static synchronized EnAPPUtils getInstance() {
        if (instance == null) {
            instance = new EnAPPUtils();
        }
        return instance;
    }

    // ---------------------------------------------------------------- navigation

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    /** Starts cls; a non-null value is passed as the "startActivity_key" extra. */
    public static void startActivity(Context context, Class<?> cls, String value) {
        Intent intent = new Intent(context, cls);
        if (value != null) {
            intent.putExtra(START_KEY, value);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the main screen that matches the server: version below 3.2 gets ShowActivity, 3.2 and
     * later (or an unknown version) get Show_v3Activity.
     */
    public void match_startActivity(Context context) {
        if (isBelow32(Utils.getInstance().getVersion_Code(context))) {
            startActivity(context, ShowActivity.class);
        } else {
            startActivity(context, Show_v3Activity.class);
        }
    }

    // "3.1.9" -> true, "3.2.0" / "4.0" -> false; an unreadable version counts as current.
    static boolean isBelow32(String version) {
        if (StringUtils.isEmpty(version)) {
            return false;
        }
        String[] parts = version.trim().split("[.]");
        try {
            int major = Integer.parseInt(parts[0].trim());
            int minor = parts.length > 1 ? Integer.parseInt(parts[1].replaceAll("\\D.*$", "")) : 0;
            return major < 3 || (major == 3 && minor < 2);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** True when the last login went through SSO ("as" loginType = "ssoLogin"). */
    public boolean isLastSSOLogin(Context context) {
        String loginType = context.getSharedPreferences("as", Context.MODE_PRIVATE).getString("loginType", "");
        return "ssoLogin".equals(loginType);
    }

    /**
     * No usable server is set: tells the user and opens server set-up (the profile list when
     * profiles exist, otherwise the scan screen).
     */
    public void Check_configuration(Context context) {
        ToastUtils.showMessage(context, R.string.tool_configure_server_first);
        boolean hasProfiles = false;
        DaoMaster.DevOpenHelper helper = null;
        try {
            helper = new DaoMaster.DevOpenHelper(context, "serverSelect.db");
            hasProfiles = new DaoMaster(helper.getWritableDb()).newSession()
                    .getServiceContentBeanDao().count() > 0;
        } catch (RuntimeException e) {
            MyLog.e("EnAPPUtils", "serverSelect.db: " + e);
        } finally {
            if (helper != null) {
                helper.close();
            }
        }
        startActivity(context, hasProfiles ? ServerSelectionActivity.class : ScanServerActivity.class);
    }

    // ---------------------------------------------------------------- first-run agreement

    /**
     * The first-run user agreement. Agree stores youno.check = true and starts the launch screen
     * again, which then routes on; Decline stores nothing and closes the screen.
     */
    public void showCleanDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_user_agreement);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(R.id.agreement_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.getSharedPreferences("youno", Context.MODE_PRIVATE).edit()
                        .putBoolean("check", true).commit();
                dialog.dismiss();
                Intent again = new Intent(activity, activity.getClass());
                activity.startActivity(again);
                activity.finish();
            }
        });
        dialog.findViewById(R.id.agreement_decline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();
            }
        });
        dialog.show();
    }

    // ---------------------------------------------------------------- window, language, log

    /** Keyboard starts hidden and pans the window instead of resizing it. */
    public void setWindowManager(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public void setCurrentLanguage(Context context, String language) {
        appPrefs(context).edit().putString(CURRENT_LANGUAGE_KEY, language).commit();
    }

    public void LOG_Show(String tag, String msg) {
        MyLog.d(tag, msg);
    }

    // ---------------------------------------------------------------- error message

    /** The last stored server error (prefs "ErrorMessage": errorMessage, code). */
    public ErrorBean getErrorMessage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(ERROR_PREF, Context.MODE_PRIVATE);
        ErrorBean bean = new ErrorBean();
        bean.setErrorMassage(prefs.getString("errorMessage", ""));
        bean.setErroeCode(prefs.getString("code", ""));
        return bean;
    }

    public void clearErrorMessage(Context context) {
        context.getSharedPreferences(ERROR_PREF, Context.MODE_PRIVATE).edit()
                .putString("errorMessage", "").putString("code", "").commit();
    }

    // ---------------------------------------------------------------- cookies and tokens

    /** Joins the name=value part of each Set-Cookie header into one Cookie header value. */
    public String encodeCookie(List<String> cookies) {
        StringBuilder sb = new StringBuilder();
        if (cookies == null) {
            return "";
        }
        for (String cookie : cookies) {
            if (cookie == null) {
                continue;
            }
            String pair = cookie.split(";")[0].trim();
            if (pair.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append(pair);
        }
        return sb.toString();
    }

    public void setCookie(Context context, String cookie) {
        context.getSharedPreferences(COOKIE_PREF, Context.MODE_PRIVATE).edit().putString(COOKIE_KEY, cookie).commit();
    }

    public String getCookie(Context context) {
        return context.getSharedPreferences(COOKIE_PREF, Context.MODE_PRIVATE).getString(COOKIE_KEY, "");
    }

    public void clearCookie(Context context) {
        context.getSharedPreferences(COOKIE_PREF, Context.MODE_PRIVATE).edit().remove(COOKIE_KEY).commit();
    }

    /** Drops the session token: the SDK's bearer token and the one kept in the user data. */
    public void clearToken(Context context) {
        Utils.getInstance().clearToken(context);
        CoreDataBean coreData = getCoreData(context);
        if (!StringUtils.isEmpty(coreData.getUser_Token())) {
            coreData.setUser_Token("");
            setCoreData(context, coreData);
        }
    }

    public void setGateway_Ip(Context context, String ip) {
        Utils.getInstance().setGateway_Ip(context, ip);
    }

    // ---------------------------------------------------------------- user data

    public void setCoreData(Context context, CoreDataBean coreDataBean) {
        appPrefs(context).edit().putString(CORE_DATA_KEY, new Gson().toJson(coreDataBean)).commit();
        // Type 1 logs in through the app's own calls: the SDK (tunnel rules, logout) reads the
        // same user from its store.
        if (Utils.getInstance().getSERVERTYPE(context) == 1) {
            com.Telnelio.TunnelSdk.utils.tool.CoreDataBean sdk = new com.Telnelio.TunnelSdk.utils.tool.CoreDataBean();
            sdk.setName(coreDataBean.getName());
            sdk.setUser_Name(coreDataBean.getUser_Name());
            sdk.setUser_Id(coreDataBean.getUser_Id());
            sdk.setUser_Token(coreDataBean.getUser_Token());
            sdk.setUser_Rank(coreDataBean.getUser_Rank());
            sdk.setAccount(coreDataBean.getAccount());
            sdk.setEmail(coreDataBean.getEmail());
            sdk.setMd5Email(coreDataBean.getMd5Email());
            sdk.setMobile(coreDataBean.getMobile());
            sdk.setMd5Mobile(coreDataBean.getMd5Mobile());
            sdk.setStrategyCode(coreDataBean.getStrategyCode());
            sdk.setStrongPass(coreDataBean.getStrongPass());
            Utils.getInstance().setCoreData(context, sdk);
        }
    }

    /**
     * The stored user data, or an empty bean (all fields "") when nothing is stored. The SDK's
     * user data (what a login of either server type stores there) takes precedence for the id,
     * name and token.
     */
    public CoreDataBean getCoreData(Context context) {
        CoreDataBean bean = null;
        String json = appPrefs(context).getString(CORE_DATA_KEY, "");
        if (!StringUtils.isEmpty(json)) {
            try {
                bean = new Gson().fromJson(json, CoreDataBean.class);
            } catch (JsonParseException e) {
                MyLog.e("EnAPPUtils", "coreData: " + e);
            }
        }
        if (bean == null) {
            bean = new CoreDataBean();
        }
        com.Telnelio.TunnelSdk.utils.tool.CoreDataBean sdk = Utils.getInstance().getCoreData(context);
        if (!StringUtils.isEmpty(sdk.getUser_Id())) bean.setUser_Id(sdk.getUser_Id());
        if (!StringUtils.isEmpty(sdk.getUser_Name())) bean.setUser_Name(sdk.getUser_Name());
        if (!StringUtils.isEmpty(sdk.getUser_Token())) bean.setUser_Token(sdk.getUser_Token());
        return bean;
    }

    public void clearCoreData(Context context) {
        appPrefs(context).edit().remove(CORE_DATA_KEY).commit();
    }

    /** Whether the server announced its version (Current-Version header), i.e. has the newer API. */
    public boolean getCurrent_Version(Context context) {
        return appPrefs(context).getBoolean(CURRENT_VERSION_KEY, false);
    }

    public void setCurrent_Version(Context context, boolean current) {
        appPrefs(context).edit().putBoolean(CURRENT_VERSION_KEY, current).commit();
    }

    // ---------------------------------------------------------------- loading dialog

    public void loadInit(Context context) {
        loadingDialog = new LoadingDialog(context);
    }

    public void loadShow(Context context, int textRes) {
        loadDismiss();
        loadingDialog = new LoadingDialog(context, context.getString(textRes));
        loadingDialog.show();
    }

    public void loadDismiss() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    // ---------------------------------------------------------------- input checks, clipboard

    /** An 11-digit mainland mobile number starting with 13-19. */
    public boolean isTelPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    public boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /** Copies the text of textView to the clipboard under label and confirms with a toast. */
    public void copy_text(Context context, TextView textView, String label) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return;
        }
        cm.setPrimaryClip(ClipData.newPlainText(label, textView.getText()));
        ToastUtils.showMessageString(context, context.getString(R.string.tool_copied, label));
    }

    /** Debounce: true when at least 2 s passed since the previous call. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean allowed = (now - lastClickTime) >= MIN_CLICK_DELAY_TIME;
        lastClickTime = now;
        return allowed;
    }

    // ---------------------------------------------------------------- network

    public boolean NetManager(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void Toast_NetError(Context context) {
        ToastUtils.showMessage(context, R.string.network_error);
    }

    /**
     * The IP address of host, or "" when it cannot be resolved. The look-up runs on a worker
     * thread (at most 5 s), so this may be called from the main thread.
     */
    public String getInetAddress(Context context, final String host) {
        if (StringUtils.isEmpty(host)) {
            return "";
        }
        final AtomicReference<String> result = new AtomicReference<>("");
        Thread lookup = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    result.set(InetAddress.getByName(host.trim()).getHostAddress());
                } catch (IOException | RuntimeException e) {
                    MyLog.e("EnAPPUtils", "resolve " + host + ": " + e);
                }
            }
        });
        lookup.start();
        try {
            lookup.join(5000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result.get();
    }

    // ---------------------------------------------------------------- update prompt

    /**
     * Shows the "new version" prompt on the screen in front. Update downloads the package through
     * the server (the response interceptor saves and installs it); a forced update has no Later
     * button and cannot be dismissed.
     */
    public void UpdateAppUtils(final String url, final String title, final String content, final boolean force) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final Activity activity = frontActivity();
                if (activity == null) {
                    MyLog.e("EnAPPUtils", "no screen for the update prompt");
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(content)
                        .setCancelable(!force)
                        .setPositiveButton(R.string.tool_update_now, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                downloadUpdate(activity, url);
                            }
                        });
                if (!force) {
                    builder.setNegativeButton(R.string.tool_update_later, null);
                }
                builder.show();
            }
        });
    }

    private Activity frontActivity() {
        Activity activity = MyActivityLifecycle.getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            activity = ActivityManagerUtils.getInstance().getLastActivity();
        }
        return activity;
    }

    // Asks the server for the package at url; type 1 paths live under /telnelio, type 2 under /enclient.
    private void downloadUpdate(Context context, String url) {
        int serverType = Utils.getInstance().getSERVERTYPE(context);
        String prefix = serverType == 1 ? "/telnelio" : "/enclient";
        String channel;
        int at = url.indexOf(prefix);
        if (at >= 0) {
            channel = url.substring(at);
        } else {
            String path = Uri.parse(url).getPath();
            channel = prefix + (path == null ? "" : path);
        }
        String versionName = versionName(context);
        String userName = getCoreData(context).getUser_Name();
        Subscriber<Object> ignore = new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                MyLog.e("EnAPPUtils", "update download: " + e);
            }

            @Override
            public void onNext(Object o) {
            }
        };
        ToastUtils.showMessage(context, R.string.tool_update_downloading);
        if (serverType == 1) {
            HttpMethods.getInstance(context).getVersionAPK(ignore, userName, "android-v" + versionName, channel);
        } else {
            HttpMethods.getInstance(context).getVersionAPKTwo(ignore, userName, "android" + versionName, channel);
        }
    }

    private static String versionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    // ---------------------------------------------------------------- log archive

    /** Zips the folder srcPath (recursively) into the file zipPath; failures are logged. */
    public static void ZipFolder(String srcPath, String zipPath) {
        File src = new File(srcPath);
        if (!src.exists()) {
            MyLog.e("EnAPPUtils", "nothing to zip at " + srcPath);
            return;
        }
        ZipOutputStream out = null;
        try {
            out = new ZipOutputStream(new FileOutputStream(zipPath));
            addToZip(out, src, src.isDirectory() ? "" : src.getName());
        } catch (IOException e) {
            MyLog.e("EnAPPUtils", "zip " + srcPath + ": " + e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // already reported above if writing failed
                }
            }
        }
    }

    private static void addToZip(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children == null) {
                return;
            }
            if (!name.isEmpty()) {
                out.putNextEntry(new ZipEntry(name + "/"));
                out.closeEntry();
            }
            for (File child : children) {
                addToZip(out, child, name.isEmpty() ? child.getName() : name + "/" + child.getName());
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        InputStream in = new FileInputStream(file);
        try {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } finally {
            in.close();
        }
        out.closeEntry();
    }

    private static SharedPreferences appPrefs(Context context) {
        return context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
    }
}
