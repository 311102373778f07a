package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Response of POST /enclient/api/users/auth/bindMobileOrEmail.
 */
public class PhoneBeanTwo implements Serializable {
    private String messages;
    private String code;

    public String getMessages() {
        return messages;
    }

    public String getCode() {
        return code;
    }
}
