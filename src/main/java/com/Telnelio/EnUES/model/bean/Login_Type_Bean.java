package com.Telnelio.EnUES.model.bean;

/** Error answer of a login call (code and messages), read from the raw JSON. */
public class Login_Type_Bean {
    private String code;
    private String messages;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return messages;
    }
}
