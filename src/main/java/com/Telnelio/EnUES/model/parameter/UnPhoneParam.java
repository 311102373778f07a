package com.Telnelio.EnUES.model.parameter;

/**
 * User whose mobile number is unbound.
 */
public class UnPhoneParam {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
