package com.Telnelio.EnUES.model.subscribers;

/**
 * Receives the result of a request run through a ProgressSubscriber.
 */
public interface SubscriberOnNextListener<T> {
    void onNext(T t);

    void onResComplete();
}
