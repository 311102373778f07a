package com.Telnelio.EnUES.model.bean;

/** WeChat OAuth access-token answer. */
public class AuthBean {
    private String errmsg;

    public String getErrmsg() {
        return errmsg;
    }
}
