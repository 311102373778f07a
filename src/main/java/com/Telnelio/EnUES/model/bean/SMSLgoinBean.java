package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Response of POST /enclient/api/users/auth/noPasswordLogin when sent through Resquest.
 */
public class SMSLgoinBean implements Serializable {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String token;
        private String userId;
        private String name;
        private String account;

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getAccount() {
            return account;
        }
    }
}
