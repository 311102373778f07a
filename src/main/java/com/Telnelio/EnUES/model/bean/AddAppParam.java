package com.Telnelio.EnUES.model.bean;

/** Body of /enclient/api/users/service/collect/add. */
public class AddAppParam {
    private String serviceId;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
