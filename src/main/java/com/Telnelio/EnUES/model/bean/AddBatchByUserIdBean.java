package com.Telnelio.EnUES.model.bean;

/** Answer of /telnelio/api/client/service/sucmp/addBatchByUserId. */
public class AddBatchByUserIdBean {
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
