package com.Telnelio.TunnelSdk.utils.Bean.bean_Two;

/** Reply of the second-factor code check; data holds the logged-in user. */
public class CheckCodeBean {

    private String code;
    private String messages;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessages() {
        return messages;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** Code and messages only; the payload holds keys or tokens. */
    @Override
    public String toString() {
        return "CheckCodeBean{" +
            "code='" + code + '\'' +
            ", messages='" + messages + '\'' +
            '}';
    }

    /** Logged-in user. */
    public static class DataBean {

        private String name;
        private String account;
        private String token;
        private String userId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
