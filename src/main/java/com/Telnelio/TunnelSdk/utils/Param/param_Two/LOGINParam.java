package com.Telnelio.TunnelSdk.utils.Param.param_Two;

/** Login body (server type 2): account, encrypted password and type. */
public class LOGINParam {

    private String account;
    private String passwd;
    private String type;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
