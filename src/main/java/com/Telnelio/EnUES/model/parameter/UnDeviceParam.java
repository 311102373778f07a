package com.Telnelio.EnUES.model.parameter;

/**
 * Unbinds one device of a user.
 */
public class UnDeviceParam {
    private String userId;
    private String featureCode;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFeatureCode(String featureCode) {
        this.featureCode = featureCode;
    }
}
