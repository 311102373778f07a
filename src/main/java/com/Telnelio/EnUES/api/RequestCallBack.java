/*
 * Callback contract for OkHttp calls that separates transport failures from responses delivered
 * along with their body text.
 */
package com.Telnelio.EnUES.api;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * OKHttp的回调
 */
public interface RequestCallBack {
    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response, String json);

}
