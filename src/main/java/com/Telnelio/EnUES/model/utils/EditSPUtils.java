package com.Telnelio.EnUES.model.utils;

import android.content.SharedPreferences;

/**
 * Writes one string value into the given preferences (the third-party login flags).
 */
public class EditSPUtils {

    private static final EditSPUtils INSTANCE = new EditSPUtils();

    private EditSPUtils() {
    }

    public static EditSPUtils getInstance() {
        return INSTANCE;
    }

    /** Stores value under key at once; an empty value clears the flag. */
    public void search(SharedPreferences sharedPreferences, String key, String value) {
        if (sharedPreferences == null || key == null) {
            return;
        }
        sharedPreferences.edit().putString(key, value).commit();
    }
}
