/*
 * Holds the single view reference that subclass callbacks read through getT(); attach or setT sets
 * it, and detach clears it to null.
 */
package com.Telnelio.EnUES.presenter;

import com.Telnelio.EnUES.view.interfac.IBaseView;

public class BasePresenter<T extends IBaseView> {
    public T t;

    public void attach(T t) {
        this.t = t;
    }

    public void detach() {
        t = null;
    }

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }
}
