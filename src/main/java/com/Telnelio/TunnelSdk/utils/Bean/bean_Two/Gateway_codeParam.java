package com.Telnelio.TunnelSdk.utils.Bean.bean_Two;

/** Body of the gateway unique-code report. */
public class Gateway_codeParam {

    private String unique;
    private String changeType;

    public void setUnique(String unique) {
        this.unique = unique;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    @Override
    public String toString() {
        return "Gateway_codeParam{" +
            "unique='" + unique + '\'' +
            ", changeType='" + changeType + '\'' +
            '}';
    }
}
