package com.Telnelio.EnUES.model.tool;

import android.content.Context;

import com.Telnelio.EnUES.app.App;

/**
 * Resource look-ups through the application context.
 */
public class UIUtils {

    public static Context getContext() {
        return App.context;
    }

    public static String getString(int resId) {
        return getContext().getResources().getString(resId);
    }
}
