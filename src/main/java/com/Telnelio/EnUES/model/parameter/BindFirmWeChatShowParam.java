package com.Telnelio.EnUES.model.parameter;

/**
 * WeCom authorisation code to bind to the account.
 */
public class BindFirmWeChatShowParam {
    private String code;
    private String state;

    public void setCode(String code) {
        this.code = code;
    }

    public void setState(String state) {
        this.state = state;
    }
}
