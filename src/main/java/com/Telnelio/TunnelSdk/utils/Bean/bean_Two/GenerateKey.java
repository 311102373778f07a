package com.Telnelio.TunnelSdk.utils.Bean.bean_Two;

/** Reply of the key request (server type 2); data.enToken is the session token. */
public class GenerateKey {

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
        return "GenerateKey{" +
            "code='" + code + '\'' +
            ", messages='" + messages + '\'' +
            '}';
    }

    /** Key payload. */
    public static class DataBean {

        private String enToken;

        public String getEnToken() {
            return enToken;
        }

        public void setEnToken(String enToken) {
            this.enToken = enToken;
        }
    }
}
