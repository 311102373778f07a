package com.Telnelio.TunnelSdk.utils.Bean.bean_Two;

/** Login data kept for a later re-login: account, encrypted password, type, key. */
public class LoginInformationBean {

    private String account;
    private String encryptedpassword;
    private String type;
    private String oldkey;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getEncryptedpassword() {
        return encryptedpassword;
    }

    public void setEncryptedpassword(String encryptedpassword) {
        this.encryptedpassword = encryptedpassword;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOldkey() {
        return oldkey;
    }

    public void setOldkey(String oldkey) {
        this.oldkey = oldkey;
    }
}
