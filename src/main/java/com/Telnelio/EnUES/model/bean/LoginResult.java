package com.Telnelio.EnUES.model.bean;

/** Login reply: user data and the strategy code of a second check. */
public class LoginResult {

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
        return "LoginResult{" +
            "code='" + code + '\'' +
            ", messages='" + messages + '\'' +
            '}';
    }

    /** Logged-in user. */
    public static class DataBean {

        private String id;
        private String name;
        private String username;
        private String rank;
        private String sid;
        private String email;
        private String md5Email;
        private String mobile;
        private String md5Mobile;
        private String strategyCode;
        private String strategyMessage;
        private boolean strongPass;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMd5Email() {
            return md5Email;
        }

        public void setMd5Email(String md5Email) {
            this.md5Email = md5Email;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMd5Mobile() {
            return md5Mobile;
        }

        public void setMd5Mobile(String md5Mobile) {
            this.md5Mobile = md5Mobile;
        }

        public String getStrategyCode() {
            return strategyCode;
        }

        public void setStrategyCode(String strategyCode) {
            this.strategyCode = strategyCode;
        }

        public String getStrategyMessage() {
            return strategyMessage;
        }

        public void setStrategyMessage(String strategyMessage) {
            this.strategyMessage = strategyMessage;
        }

        public boolean isStrongPass() {
            return strongPass;
        }

        public void setStrongPass(boolean strongPass) {
            this.strongPass = strongPass;
        }
    }
}
