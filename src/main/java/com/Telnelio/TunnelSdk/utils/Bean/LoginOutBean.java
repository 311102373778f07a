package com.Telnelio.TunnelSdk.utils.Bean;

/** Reply of the logout request; code and messages only. */
public class LoginOutBean {

    private String code;
    private String messages;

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

    @Override
    public String toString() {
        return "LoginOutBean{" +
            "code='" + code + '\'' +
            ", messages='" + messages + '\'' +
            '}';
    }
}
