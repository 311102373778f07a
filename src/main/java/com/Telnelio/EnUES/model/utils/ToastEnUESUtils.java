package com.Telnelio.EnUES.model.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.app.App;

/**
 * Centred toast with an icon (yes/no mark) above the message; icon 0 shows the text alone.
 * Callable from any thread.
 */
public class ToastEnUESUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast toast;

    public static void show(final String message, final int iconRes) {
        final Context context = App.getContext();
        if (context == null || message == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(context, message, iconRes);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    showNow(context, message, iconRes);
                }
            });
        }
    }

    private static void showNow(Context context, String message, int iconRes) {
        if (toast != null) {
            toast.cancel();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.toast_enues, null);
        ImageView icon = view.findViewById(R.id.toast_enues_icon);
        TextView text = view.findViewById(R.id.toast_enues_text);
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        text.setText(message);
        toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
