package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Response of POST /enclient/api/users/auth/bindMobileOrEmail.
 */
public class SendEmailBean implements Serializable {
    private String messages;
    private String code;
    private DataBean data;

    public String getMessages() {
        return messages;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String email;
        private String mobile;

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
