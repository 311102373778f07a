/*
 * Carries a single account string, null until setAccount is called; the field also has package
 * access.
 */
package com.Telnelio.TunnelSdk.utils.Param.param_Two;

public class FindByUsernameParam {

    String account;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
