package com.Telnelio.EnUES.model.parameter;

/**
 * Binds or unbinds a device of a user.
 */
public class UserDeviceBindMpVoParam {
    private String userId;
    private String deviceId;
    private String bindStatus;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }
}
