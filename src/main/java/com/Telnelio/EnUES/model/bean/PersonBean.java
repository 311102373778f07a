package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Response of POST /telnelio/api/client/user/changeName.
 */
public class PersonBean implements Serializable {
    private String messages;
    private String code;

    public String getMessages() {
        return messages;
    }

    public String getCode() {
        return code;
    }
}
