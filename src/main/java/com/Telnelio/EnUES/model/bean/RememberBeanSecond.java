package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Response of POST /enclient/api/users/second/find/verify/type.
 */
public class RememberBeanSecond implements Serializable {
    private String code;
    private DataBean data;
    private String messages;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessages() {
        return messages;
    }

    public static class DataBean implements Serializable {
        private String phone;
        private String email;

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }
    }
}
