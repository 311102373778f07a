// Stand-in for the Lark/Feishu SSO SDK, com.ss.android.larksso; members the app calls only.
package com.ss.android.larksso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Lark SSO entry point. The Lark app is not rebuilt: startSSOVerify answers the callback with an
 * authorisation code "lark-code-N" (or nextCode), or with onError when failNext is set.
 */
public class LarkSSO {

    /** Code of the next answer; null gives "lark-code-" + a counter. */
    public static String nextCode;
    /** When true, the next request fails. */
    public static boolean failNext;
    /** Last request made. */
    public static Builder lastBuilder;

    private static final LarkSSO INSTANCE = new LarkSSO();
    private static final AtomicInteger counter = new AtomicInteger();

    private IGetDataCallback pending;

    public static LarkSSO inst() {
        return INSTANCE;
    }

    public void startSSOVerify(Builder builder, IGetDataCallback callback) {
        lastBuilder = builder;
        pending = callback;
        final CallBackData data = new CallBackData();
        final boolean fail = failNext;
        failNext = false;
        if (!fail) {
            data.code = nextCode != null ? nextCode : "lark-code-" + counter.incrementAndGet();
            data.codeVerifier = "verifier-" + counter.get();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                IGetDataCallback cb = pending;
                pending = null;
                if (cb == null) {
                    return;
                }
                if (fail) {
                    cb.onError(data);
                } else {
                    cb.onSuccess(data);
                }
            }
        });
    }

    /** Handles the Lark app's answer intent; here the answer is delivered directly, so nothing to do. */
    public void parseIntent(Activity activity, Intent intent) {
    }

    /** Parameters of an SSO request. */
    public static class Builder {
        String server;
        String language;
        boolean challengeMode;
        String deviceId;
        ArrayList<String> scopeList;
        Activity context;
        String appId;

        public Builder setServer(String server) { this.server = server; return this; }

        public Builder setLanguage(String language) { this.language = language; return this; }

        public Builder setChallengeMode(boolean challengeMode) { this.challengeMode = challengeMode; return this; }

        public Builder setDeviceId(String deviceId) { this.deviceId = deviceId; return this; }

        public Builder setScopeList(ArrayList<String> scopeList) { this.scopeList = scopeList; return this; }

        public Builder setContext(Activity context) { this.context = context; return this; }

        public Builder setAppId(String appId) { this.appId = appId; return this; }
    }
}
