// Stand-in for the WeCom (WeChat Work) SDK, com.tencent.wework.api; members the app calls only.
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

/** Receives the answer to a message sent with IWWAPI.sendMessage. */
public interface IWWAPIEventHandler {
    void handleResp(BaseMessage message);
}
