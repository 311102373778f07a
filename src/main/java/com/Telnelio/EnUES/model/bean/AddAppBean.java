package com.Telnelio.EnUES.model.bean;

/** Plain code/messages answer (add favourite, unbind send/check code, favourites update). */
public class AddAppBean {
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
