package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Response of POST /enclient/api/users/noPassLogin/send/code.
 */
public class SendMessagePhoneBean implements Serializable {
    private String messages;

    public String getMessages() {
        return messages;
    }
}
