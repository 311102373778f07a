package com.Telnelio.EnUES.model.parameter;

import java.util.List;

/**
 * Body of the batch "remove favourites" request.
 */
public class DeleteBatchByUserIdParam {
    private String userId;
    private List<String> serviceIds;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setServiceIds(List<String> serviceIds) {
        this.serviceIds = serviceIds;
    }
}
