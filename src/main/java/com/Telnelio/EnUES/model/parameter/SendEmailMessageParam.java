package com.Telnelio.EnUES.model.parameter;

/**
 * Sends a code to an email address.
 */
public class SendEmailMessageParam {
    private String type;
    private String loginNum;

    public void setType(String type) {
        this.type = type;
    }

    public void setLoginNum(String loginNum) {
        this.loginNum = loginNum;
    }
}
