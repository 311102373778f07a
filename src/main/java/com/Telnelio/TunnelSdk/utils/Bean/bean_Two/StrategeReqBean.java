/*
 * Carries two strings, policyType and version, with plain getters and setters; both are null until
 * set and nothing checks their values.
 */
package com.Telnelio.TunnelSdk.utils.Bean.bean_Two;

public class StrategeReqBean {

    private String policyType;
    private String version;

    public String getPolicyType() {
        return policyType;
    }

    public String getVersion() {
        return version;
    }

    public void setPolicyType(String policyType) {
        this.policyType = policyType;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
