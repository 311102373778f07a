package com.Telnelio.EnUES.model.bean;

/** Answer of /enclient/api/users/auth/dingtalk/app/login: the same shape as the WeCom login answer. */
public class DingDingLoginResult extends FirmWeChatBean {
}
