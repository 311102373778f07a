// Stand-in for the DingTalk open auth SDK, com.android.dingtalk.openauth; members the app calls only.
package com.android.dingtalk.openauth;

/** OAuth parameters of a DingTalk login, made with AuthLoginParamBuilder. */
public class AuthLoginParam {
    public final String appId;
    public final String redirectUri;
    public final String responseType;
    public final String scope;
    public final String nonce;
    public final String state;
    public final String prompt;

    private AuthLoginParam(AuthLoginParamBuilder b) {
        appId = b.appId;
        redirectUri = b.redirectUri;
        responseType = b.responseType;
        scope = b.scope;
        nonce = b.nonce;
        state = b.state;
        prompt = b.prompt;
    }

    public static class AuthLoginParamBuilder {
        private String appId, redirectUri, responseType, scope, nonce, state, prompt;

        public static AuthLoginParamBuilder newBuilder() {
            return new AuthLoginParamBuilder();
        }

        public AuthLoginParamBuilder appId(String v) { appId = v; return this; }

        public AuthLoginParamBuilder redirectUri(String v) { redirectUri = v; return this; }

        public AuthLoginParamBuilder responseType(String v) { responseType = v; return this; }

        public AuthLoginParamBuilder scope(String v) { scope = v; return this; }

        public AuthLoginParamBuilder nonce(String v) { nonce = v; return this; }

        public AuthLoginParamBuilder state(String v) { state = v; return this; }

        public AuthLoginParamBuilder prompt(String v) { prompt = v; return this; }

        public AuthLoginParam build() {
            return new AuthLoginParam(this);
        }
    }
}
