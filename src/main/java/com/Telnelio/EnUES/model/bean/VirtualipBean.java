package com.Telnelio.EnUES.model.bean;

/** Reply of the session (virtual IP) update. */
public class VirtualipBean {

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
        return "VirtualipBean{" +
            "code='" + code + '\'' +
            ", messages='" + messages + '\'' +
            '}';
    }
}
