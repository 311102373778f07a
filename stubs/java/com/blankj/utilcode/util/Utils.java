// Stand-in for AndroidUtilCode, com.blankj.utilcode.util.Utils; members the app calls only.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;

/** Utility entry point. */
public final class Utils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Utils() {
    }

    /** Runs the task on the main thread: at once when already there, else posted. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
