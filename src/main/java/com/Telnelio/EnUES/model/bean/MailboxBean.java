package com.Telnelio.EnUES.model.bean;

/** Answer of the type 1 bind/unbind email calls. */
public class MailboxBean {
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
}
