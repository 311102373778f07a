package com.Telnelio.EnUES.model.parameter;

/**
 * SMS login: mobile number, code, picture captcha.
 */
public class PhoneParm {
    private String mobile;
    private String code;
    private String verifyCode;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
