// Stand-in for the Lark/Feishu SSO SDK, com.ss.android.larksso; members the app calls only.
package com.ss.android.larksso;

/** Answer of LarkSSO.startSSOVerify. */
public interface IGetDataCallback {
    void onSuccess(CallBackData data);

    void onError(CallBackData data);
}
