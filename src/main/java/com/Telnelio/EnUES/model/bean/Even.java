package com.Telnelio.EnUES.model.bean;

import java.util.List;

/** Event asking to remove services from the favourites. */
public class Even {
    private String userId;
    private List<String> serviceIds;

    public Even(String userId, List<String> serviceIds) {
        this.userId = userId;
        this.serviceIds = serviceIds;
    }

    public String getUserId() {
        return userId;
    }

    public List<String> getServiceIds() {
        return serviceIds;
    }
}
