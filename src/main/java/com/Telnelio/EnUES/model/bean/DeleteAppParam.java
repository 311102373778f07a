package com.Telnelio.EnUES.model.bean;

/** Body of /enclient/api/users/service/collect/delete. */
public class DeleteAppParam {
    private String serviceId;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
