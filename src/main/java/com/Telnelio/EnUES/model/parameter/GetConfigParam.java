package com.Telnelio.EnUES.model.parameter;

/**
 * Key and password of a config entry.
 */
public class GetConfigParam {
    private String key;
    private String password;

    public void setKey(String key) {
        this.key = key;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
