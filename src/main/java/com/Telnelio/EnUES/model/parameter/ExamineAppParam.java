package com.Telnelio.EnUES.model.parameter;

import java.util.List;

/**
 * Application for access to services, with the reason given.
 */
public class ExamineAppParam {
    private List<String> serviceIds;
    private String reason;

    public void setServiceIds(List<String> serviceIds) {
        this.serviceIds = serviceIds;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
