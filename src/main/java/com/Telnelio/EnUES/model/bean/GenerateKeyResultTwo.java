package com.Telnelio.EnUES.model.bean;

/** Answer of /enclient/api/users/client/auth/generateKey. */
public class GenerateKeyResultTwo {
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

    public static class DataBean {
        private String enToken;

        public String getEnToken() {
            return enToken;
        }

        /** Callers store this text as the key data. */
        @Override
        public String toString() {
            return enToken;
        }
    }
}
