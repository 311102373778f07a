package com.Telnelio.EnUES.model.bean;

/** WeChat OAuth refresh-token answer. */
public class Fresh_tokenBean {
    private String openid;
    private String access_token;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getAccess_token() {
        return access_token;
    }
}
