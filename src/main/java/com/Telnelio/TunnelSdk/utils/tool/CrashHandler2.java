/*
 * Process-wide singleton that installs itself as the default uncaught-exception handler. It passes
 * every uncaught exception on to the handler that was the default when init ran.
 */
package com.Telnelio.TunnelSdk.utils.tool;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class CrashHandler2 implements Thread.UncaughtExceptionHandler {
    private static CrashHandler2 instance = new CrashHandler2();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;
    private Map<String, String> extras = new HashMap<String, String>();

    private CrashHandler2() {
    }

    public static CrashHandler2 getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // The previous default must be saved before replacing it, because uncaughtException
        // delegates to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        defaultHandler.uncaughtException(thread, ex);
    }
}
