/*
 * Callback for OkHttp requests: success gets the call, the response and a result string, while
 * failure gets the IOException.
 */
package com.Telnelio.TunnelSdk.api;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public interface RequestCallBack {


    /**
     * 响应成功
     */
    void onResponse(Call call, Response response, String result);

    /**
     * 响应失败
     */
    void onFailure(Call call, IOException e);

}
