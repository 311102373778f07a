package com.Telnelio.EnUES.model.parameter;

/**
 * Code check before unbinding a third-party account.
 */
public class CheckCodeParam {
    private String type;
    private String validCode;

    public void setType(String type) {
        this.type = type;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }
}
