package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Response of POST /telnelio/api/client/user/sms/sendMessage, POST /telnelio/api/client/user/email/sendEmail, POST /telnelio/api/client/user/email/sendEmailForBind, POST /telnelio/api/client/user/email/checkEmailCode.
 */
public class SenMessage implements Serializable {
    private String code;
    private String messages;

    public String getCode() {
        return code;
    }

    public String getMessages() {
        return messages;
    }
}
