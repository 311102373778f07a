package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Request body of POST /enclient/api/users/auth/secondAuth.
 */
public class SecondPhoneTwo implements Serializable {
    private String code;

    public void setCode(String code) {
        this.code = code;
    }
}
