/*
 * Holds a single package-private account string behind a getter and setter.
 */
package com.Telnelio.EnUES.model.parameter;

/**
 * 忘记密码
 */
public class FindByUsernameParamTwo {
    String account;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
