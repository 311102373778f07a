package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Response of POST /enclient/api/users/center/device/unbind.
 */
public class UnDeviceBean implements Serializable {
    private String code;

    public String getCode() {
        return code;
    }
}
