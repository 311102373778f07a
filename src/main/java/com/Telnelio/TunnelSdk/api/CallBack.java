package com.Telnelio.TunnelSdk.api;

/**
 * 有某个操作的返回值的回调
 */
public interface CallBack<B> {

    /**
     * 真正回调的方法
     */
    void cack(B back);

}
