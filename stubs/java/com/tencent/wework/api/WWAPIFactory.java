// Stand-in for the WeCom (WeChat Work) SDK, com.tencent.wework.api; members the app calls only.
package com.tencent.wework.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Creates the IWWAPI. The WeCom app itself is not rebuilt: an auth request is answered here with an
 * authorisation code "wework-code-N", or with what a test set in the static fields below.
 */
public class WWAPIFactory {

    /** Whether the WeCom app counts as installed. */
    public static boolean installed = true;
    /** errCode of the next answer (0 granted, 1 cancelled, 2 failed). */
    public static int nextErrCode = WWAuthMessage.Resp.ERR_OK;
    /** Code of the next answer; null gives "wework-code-" + a counter. */
    public static String nextCode;
    /** Last request sent, and the schema registered. */
    public static WWAuthMessage.Req lastReq;
    public static String registeredSchema;

    private static final AtomicInteger counter = new AtomicInteger();

    public static IWWAPI createWWAPI(Context context) {
        return new Api();
    }

    private static class Api implements IWWAPI {
        @Override
        public boolean isWWAppInstalled() {
            return installed;
        }

        @Override
        public boolean registerApp(String schema) {
            registeredSchema = schema;
            return true;
        }

        @Override
        public void unregisterApp() {
            registeredSchema = null;
        }

        @Override
        public boolean sendMessage(BaseMessage message, final IWWAPIEventHandler handler) {
            if (!(message instanceof WWAuthMessage.Req) || handler == null) {
                return false;
            }
            lastReq = (WWAuthMessage.Req) message;
            final WWAuthMessage.Resp resp = new WWAuthMessage.Resp();
            resp.errCode = nextErrCode;
            if (resp.errCode == WWAuthMessage.Resp.ERR_OK) {
                resp.code = nextCode != null ? nextCode : "wework-code-" + counter.incrementAndGet();
            }
            // The answer arrives later, on the main thread, as it would from the WeCom app.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    handler.handleResp(resp);
                }
            });
            return true;
        }
    }
}
