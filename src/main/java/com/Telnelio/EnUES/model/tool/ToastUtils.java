package com.Telnelio.EnUES.model.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Short toasts from a string resource, a plain string, or an icon plus text. Safe to call from any
 * thread: the toast is posted to the main thread when needed.
 */
public class ToastUtils {
    private static Toast lastToast;

    public static void showMessage(Context context, int resId) {
        if (context == null) {
            return;
        }
        show(context, context.getString(resId));
    }

    public static void showMessage(Context context, String message) {
        show(context, message);
    }

    public static void showMessageString(Context context, String message) {
        show(context, message);
    }

    /** A centred toast with an icon above the text. */
    public static void showCustomizeMessage(final Context context, final int iconRes, final int textRes) {
        if (context == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                LinearLayout box = new LinearLayout(app);
                box.setOrientation(LinearLayout.VERTICAL);
                box.setGravity(Gravity.CENTER);
                int pad = dp(app, 16);
                box.setPadding(pad, pad, pad, pad);
                box.setBackgroundColor(0xCC333333);
                ImageView icon = new ImageView(app);
                icon.setImageResource(iconRes);
                box.addView(icon, new LinearLayout.LayoutParams(dp(app, 40), dp(app, 40)));
                TextView text = new TextView(app);
                text.setText(textRes);
                text.setTextColor(0xFFFFFFFF);
                text.setGravity(Gravity.CENTER);
                text.setPadding(0, dp(app, 8), 0, 0);
                box.addView(text);
                Toast toast = new Toast(app);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setView(box);
                replace(toast);
            }
        });
    }

    private static void show(final Context context, final String message) {
        if (context == null || message == null || message.length() == 0) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                replace(Toast.makeText(app, message, Toast.LENGTH_SHORT));
            }
        });
    }

    // A new toast replaces the one still showing, so repeated messages do not queue up.
    private static void replace(Toast toast) {
        if (lastToast != null) {
            lastToast.cancel();
        }
        lastToast = toast;
        toast.show();
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
