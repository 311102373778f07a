package com.Telnelio.EnUES.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Counts started activities (0 means the app is in the background) and remembers the resumed one.
 */
public class MyActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private int startCount = 0;
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public int getStartCount() {
        return startCount;
    }

    /** The activity in the foreground, or null when none is resumed. */
    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startCount > 0) {
            startCount--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }
}
