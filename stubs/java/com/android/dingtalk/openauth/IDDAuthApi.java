// Stand-in for the DingTalk open auth SDK, com.android.dingtalk.openauth; members the app calls only.
package com.android.dingtalk.openauth;

/** Starts a DingTalk OAuth login. */
public interface IDDAuthApi {
    boolean authLogin();
}
