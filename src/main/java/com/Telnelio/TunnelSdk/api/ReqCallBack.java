package com.Telnelio.TunnelSdk.api;

/**
 * 网络请求回调接口
 */
public interface ReqCallBack<T> {

    /**
     * 响应成功
     */
    void onSuccess(T result);

    /**
     * 响应失败
     */
    void onFailure(String error,String errormessage);

}
