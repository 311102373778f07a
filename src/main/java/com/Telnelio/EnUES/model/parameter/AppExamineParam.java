package com.Telnelio.EnUES.model.parameter;

/**
 * Filter of the services a user may apply for.
 */
public class AppExamineParam {
    private String serviceType;
    private String serviceName;

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
