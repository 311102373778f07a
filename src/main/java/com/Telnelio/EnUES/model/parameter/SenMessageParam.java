package com.Telnelio.EnUES.model.parameter;

/**
 * Sends a code by SMS or email.
 */
public class SenMessageParam {
    private String username;
    private String mobile;
    private String email;
    private String verifyCode;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
