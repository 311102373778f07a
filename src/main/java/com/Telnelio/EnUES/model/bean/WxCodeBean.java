package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Response of the WeChat OAuth access_token request.
 */
public class WxCodeBean implements Serializable {
    private String refresh_token;

    public String getRefresh_token() {
        return refresh_token;
    }
}
