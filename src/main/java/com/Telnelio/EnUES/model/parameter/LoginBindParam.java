package com.Telnelio.EnUES.model.parameter;

/**
 * Account login that binds a third-party identity.
 */
public class LoginBindParam {
    private String account;
    private String passwd;
    private String thirdType;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }
}
