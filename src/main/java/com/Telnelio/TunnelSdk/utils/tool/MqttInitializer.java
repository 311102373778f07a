package com.Telnelio.TunnelSdk.utils.tool;

import android.content.Context;

import java.io.File;

/**
 * Set-up before the SDK's MQTT service starts: makes sure the directory the MQTT client persists
 * its messages in exists.
 */
public class MqttInitializer {

    private static MqttInitializer instance = new MqttInitializer();

    private MqttInitializer() {
    }

    public static MqttInitializer getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        File dir = new File(context.getFilesDir(), "MqttConnection");
        if (!dir.exists() && !dir.mkdirs()) {
            MyLog.v("MqttInitializer", "cannot create " + dir);
        }
    }
}
