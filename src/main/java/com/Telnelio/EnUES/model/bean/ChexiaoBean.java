package com.Telnelio.EnUES.model.bean;

/** Answer of /enclient/api/users/service/cancleServiceApply (withdraw an application). */
public class ChexiaoBean {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
