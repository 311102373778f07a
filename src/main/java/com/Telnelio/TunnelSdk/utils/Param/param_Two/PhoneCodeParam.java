/*
 * Carries an account and a loginNum string, both null until set, with no checks on either value.
 */
package com.Telnelio.TunnelSdk.utils.Param.param_Two;

public class PhoneCodeParam {

    private String account;
    private String loginNum;

    public String getAccount() {
        return account;
    }

    public String getLoginNum() {
        return loginNum;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setLoginNum(String loginNum) {
        this.loginNum = loginNum;
    }
}
