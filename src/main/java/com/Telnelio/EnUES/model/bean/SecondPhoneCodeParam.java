package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Request body of POST /enclient/api/users/second/send/code.
 */
public class SecondPhoneCodeParam implements Serializable {
    private String account;
    private String loginNum;
    private String type;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setLoginNum(String loginNum) {
        this.loginNum = loginNum;
    }

    public void setType(String type) {
        this.type = type;
    }
}
