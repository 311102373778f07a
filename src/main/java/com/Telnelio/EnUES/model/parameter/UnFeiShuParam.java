package com.Telnelio.EnUES.model.parameter;

/**
 * Third-party type to unbind ("dingDing" or "feishu").
 */
public class UnFeiShuParam {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
