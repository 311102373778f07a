package com.Telnelio.EnUES.model.bean;

/** Answer of /telnelio/api/client/user/sms/sendSmsCode. */
public class LoginSmsCodeBean {
    private String messages;

    public String getMessages() {
        return messages;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }
}
