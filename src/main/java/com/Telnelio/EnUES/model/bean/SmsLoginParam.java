package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Request body of POST /enclient/api/users/auth/noPasswordLogin.
 */
public class SmsLoginParam implements Serializable {
    private String type;
    private String account;
    private String code;

    public void setType(String type) {
        this.type = type;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
