// Stand-in for the DingTalk open auth SDK, com.android.dingtalk.openauth; members the app calls only.
package com.android.dingtalk.openauth;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Creates the auth API. The DingTalk app is not rebuilt: authLogin() answers at once with an
 * Intent carrying the extras "authCode" ("dingtalk-code-N", or nextCode) and "state" (or
 * "error" when nextError is set). The Intent goes to an activity of the calling app that handles
 * ACTION_AUTH_RESULT, if there is one, and is kept in lastResult either way.
 */
public class DDAuthApiFactory {

    public static final String ACTION_AUTH_RESULT = "com.android.dingtalk.openauth.AUTH_RESULT";

    /** Code of the next answer; null gives "dingtalk-code-" + a counter. */
    public static String nextCode;
    /** When set, the next answer is this error instead of a code. */
    public static String nextError;
    /** Last parameters passed and last answer made. */
    public static AuthLoginParam lastParam;
    public static Intent lastResult;

    private static final AtomicInteger counter = new AtomicInteger();

    public static IDDAuthApi createDDAuthApi(final Context context, final AuthLoginParam param) {
        return new IDDAuthApi() {
            @Override
            public boolean authLogin() {
                lastParam = param;
                Intent result = new Intent(ACTION_AUTH_RESULT);
                if (nextError != null) {
                    result.putExtra("error", nextError);
                } else {
                    result.putExtra("authCode", nextCode != null ? nextCode : "dingtalk-code-" + counter.incrementAndGet());
                }
                result.putExtra("state", param.state);
                lastResult = result;
                result.setPackage(context.getPackageName());
                List<ResolveInfo> targets = context.getPackageManager().queryIntentActivities(result, 0);
                if (targets == null || targets.isEmpty()) {
                    return false;
                }
                ResolveInfo target = targets.get(0);
                result.setComponent(new ComponentName(target.activityInfo.packageName, target.activityInfo.name));
                result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(result);
                return true;
            }
        };
    }
}
