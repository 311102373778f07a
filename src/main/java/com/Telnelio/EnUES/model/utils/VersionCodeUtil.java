package com.Telnelio.EnUES.model.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Version name and package name of the running app, from the PackageManager. */
public class VersionCodeUtil {

    /** versionName of this app, or "" if it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Package name of this app. */
    public static String getPackName(Context context) {
        return context.getPackageName();
    }
}
