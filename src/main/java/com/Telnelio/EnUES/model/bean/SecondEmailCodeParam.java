package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Request body of POST /enclient/api/users/second/send/code.
 */
public class SecondEmailCodeParam implements Serializable {
    private String type;
    private String loginNum;

    public void setType(String type) {
        this.type = type;
    }

    public void setLoginNum(String loginNum) {
        this.loginNum = loginNum;
    }
}
