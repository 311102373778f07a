package com.Telnelio.TunnelSdk.utils.Bean.bean_Two;

/** Reply of the pass-through request; data is the gateway reply as JSON text. */
public class ThroughWithUrlBean {

    private String code;
    private String messages;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ThroughWithUrlBean{" +
            "code='" + code + '\'' +
            ", messages='" + messages + '\'' +
            ", data='" + data + '\'' +
            '}';
    }
}
