package com.Telnelio.EnUES.model.bean;

/** Answer of /telnelio/api/client/conf/v2/app/bind: which bindings the server allows. */
public class BindBean {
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
        private boolean wechat;
        private boolean sms;

        public boolean isWechat() {
            return wechat;
        }

        public void setWechat(boolean wechat) {
            this.wechat = wechat;
        }

        public boolean isSms() {
            return sms;
        }
    }
}
