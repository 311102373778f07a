package com.Telnelio.EnUES.model.subscribers;

import android.content.Context;

import com.Telnelio.EnUES.model.progress.ProgressCancelListener;
import com.Telnelio.EnUES.model.progress.ProgressDialogCountHandler;

import rx.Subscriber;

/**
 * Subscriber whose loading dialog counts down the given number of seconds and closes by itself
 * when they run out, or earlier on onCompleted.
 */
public class ProgressCountSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {

    private final ProgressDialogCountHandler mProgressDialogHandler;
    private final Context context;

    public ProgressCountSubscriber(int resId, int count, Context context) {
        this.context = context;
        mProgressDialogHandler = new ProgressDialogCountHandler(context, this, true, resId, count);
    }

    @Override
    public void onStart() {
        mProgressDialogHandler.obtainMessage(ProgressDialogCountHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
    }

    @Override
    public void onCompleted() {
        mProgressDialogHandler.obtainMessage(ProgressDialogCountHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
    }

    @Override
    public void onError(Throwable e) {
        onCompleted();
        ProgressSubscriber.showError(context, e);
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onCancelProgress() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }
}
