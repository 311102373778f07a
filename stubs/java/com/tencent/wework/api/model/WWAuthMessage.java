// Stand-in for the WeCom (WeChat Work) SDK, com.tencent.wework.api; members the app calls only.
package com.tencent.wework.api.model;

/** Authorisation request and answer. */
public class WWAuthMessage {

    /** Authorisation request: callback scheme, corp app id and agent id. */
    public static class Req extends BaseMessage {
        public String sch;
        public String appId;
        public String agentId;
    }

    /** Authorisation answer: errCode 0 = granted (code set), 1 = cancelled, 2 = failed. */
    public static class Resp extends BaseMessage {
        public static final int ERR_OK = 0;
        public static final int ERR_CANCEL = 1;
        public static final int ERR_FAIL = 2;

        public int errCode;
        public String code;
    }
}
