package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Response of POST /enclient/api/users/reset/password/send/code, POST /enclient/api/users/reset/password/verify/code.
 */
public class SenMessageTwo implements Serializable {
    private String code;
    private String messages;

    public String getCode() {
        return code;
    }

    public String getMessages() {
        return messages;
    }
}
