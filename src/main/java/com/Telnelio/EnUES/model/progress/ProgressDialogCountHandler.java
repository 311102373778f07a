package com.Telnelio.EnUES.model.progress;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows the loading dialog of ProgressCountSubscriber with the seconds left, and dismisses it by
 * itself once the given number of seconds has run out.
 */
public class ProgressDialogCountHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;
    private static final int TICK = 3;

    private static ProgressDialog pd;
    private static ProgressDialogCountHandler current;

    private final Context context;
    private final boolean cancelable;
    private final ProgressCancelListener mProgressCancelListener;
    private final int resId;
    private final int count;
    private int left;

    public ProgressDialogCountHandler(Context context, ProgressCancelListener mProgressCancelListener,
                                      boolean cancelable, int resId, int count) {
        super(Looper.getMainLooper());
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;
        this.resId = resId;
        this.count = count;
    }

    private void initProgressDialog() {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dismissProgressDialog();
        left = count;
        pd = new ProgressDialog(context);
        pd.setMessage(text());
        pd.setCancelable(cancelable);
        pd.setCanceledOnTouchOutside(false);
        if (cancelable) {
            pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (mProgressCancelListener != null) {
                        mProgressCancelListener.onCancelProgress();
                    }
                }
            });
        }
        pd.show();
        current = this;
        sendEmptyMessageDelayed(TICK, 1000);
    }

    private String text() {
        return context.getString(resId) + " (" + left + "s)";
    }

    /** Dismisses the loading dialog, if one is showing, and stops its countdown. */
    public static void dismissProgressDialog() {
        if (current != null) {
            current.removeMessages(TICK);
            current = null;
        }
        if (pd != null) {
            try {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // the dialog's window is already gone with its activity
            }
            pd = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                if (current == this) {
                    dismissProgressDialog();
                }
                break;
            case TICK:
                if (current != this || pd == null) {
                    break;
                }
                left--;
                if (left <= 0) {
                    dismissProgressDialog();
                } else {
                    pd.setMessage(text());
                    sendEmptyMessageDelayed(TICK, 1000);
                }
                break;
            default:
                break;
        }
    }
}
