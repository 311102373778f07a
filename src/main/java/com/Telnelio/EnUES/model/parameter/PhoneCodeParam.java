package com.Telnelio.EnUES.model.parameter;

/**
 * Sends an SMS code to a mobile number.
 */
public class PhoneCodeParam {
    private String username;
    private String mobile;
    private String verifyCode;

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
