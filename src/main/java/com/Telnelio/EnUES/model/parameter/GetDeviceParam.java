package com.Telnelio.EnUES.model.parameter;

/**
 * Lists the devices of a user.
 */
public class GetDeviceParam {
    private String userId;
    private String deviceType;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
