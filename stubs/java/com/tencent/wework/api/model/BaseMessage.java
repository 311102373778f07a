// Stand-in for the WeCom (WeChat Work) SDK, com.tencent.wework.api; members the app calls only.
package com.tencent.wework.api.model;

/** Base of every message the SDK sends to or receives from the WeCom app. */
public class BaseMessage {
}
