package com.Telnelio.EnUES.model.tool;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the activities that registered themselves, so they can all be closed at once
 * (logout, language change, session expiry).
 */
public class ActivityManagerUtils {
    private static ActivityManagerUtils instance;
    private final List<Activity> activityList = new ArrayList<>();

    public static synchronized ActivityManagerUtils getInstance() {
        if (instance == null) {
            instance = new ActivityManagerUtils();
        }
        return instance;
    }

    public synchronized void pushOneActivity(Activity activity) {
        removeGone();
        if (activity != null && !activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /** The most recently pushed activity that is still alive, or null. */
    public synchronized Activity getLastActivity() {
        removeGone();
        return activityList.isEmpty() ? null : activityList.get(activityList.size() - 1);
    }

    public synchronized void finishAllActivity() {
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }

    // Drops activities that have finished since they were pushed.
    private void removeGone() {
        for (int i = activityList.size() - 1; i >= 0; i--) {
            Activity activity = activityList.get(i);
            if (activity == null || activity.isFinishing()) {
                activityList.remove(i);
            }
        }
    }
}
