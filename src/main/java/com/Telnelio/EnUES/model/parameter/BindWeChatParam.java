package com.Telnelio.EnUES.model.parameter;

/**
 * Third-party type to bind or unbind (e.g. "weChat").
 */
public class BindWeChatParam {
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
