package com.Telnelio.EnUES.model.parameter;

/**
 * Sends a code to a mobile number or email address.
 */
public class SendPhoneMessageParam {
    private String type;
    private String loginNum;

    public void setType(String type) {
        this.type = type;
    }

    public void setLoginNum(String loginNum) {
        this.loginNum = loginNum;
    }
}
