package com.Telnelio.EnUES.model.bean;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Loads the app's default server settings from the properties file in its assets.
 */
public class ProperTies {

    private static final String FILE_NAME = "appConfig.properties";

    /** Returns the settings; empty if the file is missing or unreadable. */
    public static Properties getProperties(Context context) {
        Properties properties = new Properties();
        InputStream in = null;
        try {
            in = context.getAssets().open(FILE_NAME);
            properties.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return properties;
    }
}
