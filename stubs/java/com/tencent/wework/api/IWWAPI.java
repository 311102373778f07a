// Stand-in for the WeCom (WeChat Work) SDK, com.tencent.wework.api; members the app calls only.
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

/** Link between the app and the WeCom app. */
public interface IWWAPI {
    boolean isWWAppInstalled();

    boolean registerApp(String schema);

    void unregisterApp();

    boolean sendMessage(BaseMessage message, IWWAPIEventHandler handler);
}
