package com.Telnelio.TunnelSdk.utils.Param.param_One;

/** Login body (server type 1): account, encrypted password and key. */
public class LOGINParam {

    private String username;
    private String password;
    private String key;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
