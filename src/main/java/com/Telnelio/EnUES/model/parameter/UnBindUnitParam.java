package com.Telnelio.EnUES.model.parameter;

import java.util.List;

/**
 * Unbinds devices after a code check.
 */
public class UnBindUnitParam {
    private String code;
    private List<String> deviceIds;

    public void setCode(String code) {
        this.code = code;
    }

    public void setDeviceIds(List<String> deviceIds) {
        this.deviceIds = deviceIds;
    }
}
