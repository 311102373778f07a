// Stand-in for the Lark/Feishu SSO SDK, com.ss.android.larksso; members the app calls only.
package com.ss.android.larksso;

/** Result of an SSO request: the authorisation code and the PKCE verifier. */
public class CallBackData {
    public String code;
    public String codeVerifier;
}
