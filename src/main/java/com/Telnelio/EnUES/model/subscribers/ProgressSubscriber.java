package com.Telnelio.EnUES.model.subscribers;

import android.content.Context;
import android.widget.Toast;

import com.Telnelio.EnUES.R;
import com.Telnelio.EnUES.model.progress.ProgressCancelListener;
import com.Telnelio.EnUES.model.progress.ProgressDialogHandler;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;

/**
 * Subscriber that shows a loading dialog while its request runs and hands the result to a
 * SubscriberOnNextListener.
 */
public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {

    private final SubscriberOnNextListener<T> mSubscriberOnNextListener;
    private final ProgressDialogHandler mProgressDialogHandler;
    private final Context context;

    public ProgressSubscriber(SubscriberOnNextListener<T> mSubscriberOnNextListener, int resId, Context context) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        mProgressDialogHandler = new ProgressDialogHandler(context, this, true, resId);
    }

    public ProgressSubscriber(SubscriberOnNextListener<T> mSubscriberOnNextListener, Context context) {
        this(mSubscriberOnNextListener, R.string.loading, context);
    }

    public ProgressSubscriber(int resId, Context context) {
        this(null, resId, context);
    }

    private void showProgressDialog() {
        mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
    }

    private void hideProgressDialog() {
        mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
    }

    /** Dismisses whatever loading dialog a ProgressSubscriber is showing. */
    public static void dismissProgressDialog() {
        ProgressDialogHandler.dismissProgressDialog();
    }

    @Override
    public void onStart() {
        showProgressDialog();
    }

    @Override
    public void onCompleted() {
        hideProgressDialog();
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onResComplete();
        }
    }

    @Override
    public void onError(Throwable e) {
        hideProgressDialog();
        showError(context, e);
    }

    @Override
    public void onNext(T t) {
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext(t);
        }
    }

    @Override
    public void onCancelProgress() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    /** Turns a request error into a short message for the user. */
    static void showError(Context context, Throwable e) {
        if (context == null) {
            return;
        }
        int resId;
        if (e instanceof SocketTimeoutException || e instanceof ConnectException
                || e instanceof UnknownHostException) {
            resId = R.string.network_error;
        } else if (e instanceof JsonParseException) {
            resId = R.string.Parsing_error;
        } else {
            resId = R.string.Server_request_error;
        }
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
