package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Response of POST /enclient/api/users/reset/password/find/verify/type.
 */
public class RememberBeanTwo implements Serializable {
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
        private String email;
        private String phone;
        private String reToken;

        public String getEmail() {
            return email;
        }

        public String getPhone() {
            return phone;
        }

        public String getReToken() {
            return reToken;
        }
    }
}
