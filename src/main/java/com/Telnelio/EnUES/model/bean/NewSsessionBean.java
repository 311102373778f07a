package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Response of POST /telnelio/api/client/auth/v2/online/up.
 */
public class NewSsessionBean implements Serializable {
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
        private String name;
        private String username;
        private String rank;
        private String sid;
        private String id;
        private String md5Email;
        private String email;
        private String md5Mobile;
        private String mobile;
        private String strategyCode;
        private boolean strongPass;

        public String getName() {
            return name;
        }

        public String getUsername() {
            return username;
        }

        public String getRank() {
            return rank;
        }

        public String getSid() {
            return sid;
        }

        public String getId() {
            return id;
        }

        public String getMd5Email() {
            return md5Email;
        }

        public String getEmail() {
            return email;
        }

        public String getMd5Mobile() {
            return md5Mobile;
        }

        public String getMobile() {
            return mobile;
        }

        public String getStrategyCode() {
            return strategyCode;
        }

        public boolean isStrongPass() {
            return strongPass;
        }
    }
}
