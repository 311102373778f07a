package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Response of PUT /enlink/api/client/user/v1/updatePassword.
 */
public class UpdatePassswordBean implements Serializable {
    private String code;
    private String messages;

    public String getCode() {
        return code;
    }

    public String getMessages() {
        return messages;
    }
}
