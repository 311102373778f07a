package com.Telnelio.TunnelSdk.utils.Bean;

/** Common head of every controller reply, read by the response interceptors. */
public class ResponseBean {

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
        return "ResponseBean{" +
            "code='" + code + '\'' +
            ", messages='" + messages + '\'' +
            '}';
    }
}
