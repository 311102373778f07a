/*
 * Eagerly created singleton exposing a SharedPreferences field that callers set and read directly.
 */
package com.Telnelio.EnUES.model.utils;

import android.content.SharedPreferences;

public class LightUtils {

    private static LightUtils instance = new LightUtils();

    public static LightUtils getInstance(){
        return instance;
    }
    public SharedPreferences themeCheck;
}
