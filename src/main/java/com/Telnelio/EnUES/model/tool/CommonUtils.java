package com.Telnelio.EnUES.model.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.Telnelio.EnUES.model.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.Collection;

/**
 * Collection checks and the stored fingerprint-login ("touch") credentials.
 */
public class CommonUtils {
    private static final String TOUCH_PREF = "touch";
    private static final String TOUCH_KEY = "touchInfo";

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Stores the fingerprint-login info as JSON; an empty UserInfo turns fingerprint login off. */
    public static void setTouchInfo(Context context, UserInfo userInfo) {
        SharedPreferences prefs = context.getSharedPreferences(TOUCH_PREF, Context.MODE_PRIVATE);
        if (userInfo == null) {
            prefs.edit().remove(TOUCH_KEY).commit();
        } else {
            prefs.edit().putString(TOUCH_KEY, new Gson().toJson(userInfo)).commit();
        }
    }

    /** The stored fingerprint-login info, or an empty UserInfo when none is stored. */
    public static UserInfo getTouchInfo(Context context) {
        String json = context.getSharedPreferences(TOUCH_PREF, Context.MODE_PRIVATE).getString(TOUCH_KEY, "");
        if (!StringUtils.isEmpty(json)) {
            try {
                UserInfo info = new Gson().fromJson(json, UserInfo.class);
                if (info != null) {
                    return info;
                }
            } catch (JsonParseException e) {
                // fall through to an empty record
            }
        }
        return new UserInfo();
    }
}
