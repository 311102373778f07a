/*
 * Carries five strings for one request: account, code, loginNum, password and reToken, each set
 * and read through plain accessors with no checks.
 */
package com.Telnelio.TunnelSdk.utils.Param.param_Two;

public class ChangePassCodeParam {

    private String account;
    private String code;
    private String loginNum;
    /**
     * Held as a String and returned unchanged by getPassword; nothing here encodes or clears it.
     */
    private String password;
    private String reToken;

    public String getAccount() {
        return account;
    }

    public String getCode() {
        return code;
    }

    public String getLoginNum() {
        return loginNum;
    }

    public String getPassword() {
        return password;
    }

    public String getReToken() {
        return reToken;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLoginNum(String loginNum) {
        this.loginNum = loginNum;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setReToken(String reToken) {
        this.reToken = reToken;
    }
}
