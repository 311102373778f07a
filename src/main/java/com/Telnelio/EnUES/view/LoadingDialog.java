/*
 * Wraps an AlertDialog built from the loading_dialog layout with a transparent window background.
 * Showing the dialog starts a Timer that dismisses it 3000 ms later, so it closes on its own
 * unless dismissed earlier.
 */
package com.Telnelio.EnUES.view;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.Telnelio.EnUES.R;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingDialog {
    private View mView;
    private Context mContext;
    private AlertDialog mAlertDialog;

    /**
     * With text, this constructor sets the prompt and makes the dialog cancelable; the text-less
     * constructor leaves the layout's default text and makes the dialog non-cancelable.
     */
    public LoadingDialog(Context context, String text) {
        mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        TextView loadingText = mView.findViewById(R.id.loading_dialog_text_view);
        loadingText.setText(text);
        mAlertDialog = new AlertDialog.Builder(context, R.style.NoDimAlertDialog).setView(mView).setCancelable(true).create();
        // Clearing the decor view background leaves only the inflated layout visible instead of
        // the default dialog frame.
        mAlertDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
    }

    public LoadingDialog(Context context) {
        mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        mAlertDialog = new AlertDialog.Builder(context, R.style.NoDimAlertDialog).setView(mView).setCancelable(false).create();
        mAlertDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
    }

    public void show(int showTime) {
        // The isShowing check keeps a repeated call from scheduling a second timer while the
        // dialog is already up.
        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
            showMyToast(3000);
        }
    }

    public void show() {
        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
            showMyToast(3000);
        }
    }

    // Dismisses the dialog automatically after the given delay in milliseconds
    public void showMyToast(int duration) {
        final Timer timer = new Timer();// 实例化Timer类
        timer.schedule(new TimerTask() {
            public void run() {
                mAlertDialog.dismiss();
                // Cancelling after the single run ends this Timer's thread; each show creates a
                // new Timer.
                timer.cancel();
            }
        }, duration);
    }

    /**
     * Only affects touches outside the dialog; back-button cancelability stays as set by the
     * constructor.
     */
    public void setCanceleable(boolean isCancelable) {
        mAlertDialog.setCanceledOnTouchOutside(isCancelable);
    }

    public void setCanceleableFalse() {
        mAlertDialog.setCanceledOnTouchOutside(false);
    }

    public void dismiss() {
        if (mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

    /**
     * Works after either constructor because both inflate the same layout that contains this
     * TextView.
     */
    public void changePrompt(String text) {
        TextView loadingText = mView.findViewById(R.id.loading_dialog_text_view);
        loadingText.setText(text);
    }

}
