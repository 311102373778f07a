package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Response of POST /telnelio/api/client/user/findByUsername.
 */
public class RememberBean implements Serializable {
    private String code;
    private DataBean data;
    private String messages;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessages() {
        return messages;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    public static class DataBean implements Serializable {
        private String email;
        private String md5Email;
        private String mobile;
        private String md5Mobile;

        public String getEmail() {
            return email;
        }

        public String getMd5Email() {
            return md5Email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMd5Mobile() {
            return md5Mobile;
        }
    }
}
