package com.Telnelio.EnUES.model.parameter;

/**
 * Type to unbind ("phone" or "email").
 */
public class UnPhoneParamTwo {
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
