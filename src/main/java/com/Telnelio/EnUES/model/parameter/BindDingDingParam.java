package com.Telnelio.EnUES.model.parameter;

/**
 * DingTalk authorisation code to bind to the account.
 */
public class BindDingDingParam {
    private String code;
    private String state;
    private String isOAuth;

    public void setCode(String code) {
        this.code = code;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setIsOAuth(String isOAuth) {
        this.isOAuth = isOAuth;
    }
}
