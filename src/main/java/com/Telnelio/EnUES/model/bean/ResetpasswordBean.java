package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Response of POST /enlink/api/client/user/v1/resetPassword.
 */
public class ResetpasswordBean implements Serializable {
    private String code;
    private String messages;

    public String getCode() {
        return code;
    }

    public String getMessages() {
        return messages;
    }
}
