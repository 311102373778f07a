package com.Telnelio.EnUES.model.parameter;

import java.util.List;

/**
 * Body of the batch "add favourites" request (server type 1).
 */
public class AddBatchByUserIdBeanParam {
    private String userId;
    private List<String> serviceIds;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setServiceIds(List<String> serviceIds) {
        this.serviceIds = serviceIds;
    }
}
