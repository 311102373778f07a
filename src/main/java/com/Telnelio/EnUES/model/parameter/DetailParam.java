package com.Telnelio.EnUES.model.parameter;

/**
 * Flow detail of an application.
 */
public class DetailParam {
    private String applicationId;
    private String applyType;

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }
}
