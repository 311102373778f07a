package com.Telnelio.TunnelSdk.utils.Bean.bean_One;

/** Result of reopening the tunnel (server type 1). */
public class ResultTunnelBean {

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
        return "ResultTunnelBean{" +
            "code='" + code + '\'' +
            ", messages='" + messages + '\'' +
            '}';
    }
}
