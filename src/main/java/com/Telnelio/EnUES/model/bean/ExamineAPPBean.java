package com.Telnelio.EnUES.model.bean;

/** Answer of /enclient/api/users/service/createServiceApply. */
public class ExamineAPPBean {
    private String code;
    private String messages;

    public String getCode() {
        return code;
    }

    public String getMessages() {
        return messages;
    }
}
