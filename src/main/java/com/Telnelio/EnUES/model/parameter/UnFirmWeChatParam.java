package com.Telnelio.EnUES.model.parameter;

/**
 * Third-party type to unbind ("weChatEns").
 */
public class UnFirmWeChatParam {
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
