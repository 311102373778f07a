package com.Telnelio.EnUES.model.parameter;

/**
 * Binds a mobile number with its SMS code.
 */
public class PhoneParam {
    private String id;
    private String username;
    private String mobile;
    private String code;

    public void setId(String id) {
        this.id = id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
