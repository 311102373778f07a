package com.Telnelio.EnUES.model.bean;

/** Answer of the WeCom bind call: the same shape as the WeCom login answer. */
public class BindFirmWeChatRulesBean extends FirmWeChatBean {
}
