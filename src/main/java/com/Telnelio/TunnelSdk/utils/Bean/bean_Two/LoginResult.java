/*
 * Holds a login response: a code, a message and a DataBean with token, userId, account, name,
 * refreshToken and sid strings.
 */
package com.Telnelio.TunnelSdk.utils.Bean.bean_Two;

public class LoginResult {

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

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    @Override
    public String toString() {
        // data prints through DataBean.toString, or as null when unset.
        return "LoginResult{" +
                "code='" + code + '\'' +
                ", messages='" + messages + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Only refreshToken and sid have setters; nothing in this class assigns token, userId, account
     * or name, so those read null unless written by reflection.
     */
    public static class DataBean {

        /**
         * Every field is a plain String with no default, so getters return null until assigned.
         */
        private String token;
        private String userId;
        private String account;
        private String name;
        private String refreshToken;
        private String sid;


        public String getAccount() {
            return account;
        }

        public String getName() {
            return name;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getSid() {
            return sid;
        }

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Stores the value as given, with no null or format check.
         */
        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        @Override
        public String toString() {
            // Prints token, userId, account and name but leaves out refreshToken and sid.
            return "DataBean{" +
                    "token='" + token + '\'' +
                    ", userId='" + userId + '\'' +
                    ", account='" + account + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
