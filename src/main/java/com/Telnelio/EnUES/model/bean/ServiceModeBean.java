package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Response of GET /telnelio/api/client/user/getServiceMode.
 */
public class ServiceModeBean implements Serializable {
    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
