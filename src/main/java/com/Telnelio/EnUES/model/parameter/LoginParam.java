package com.Telnelio.EnUES.model.parameter;

/**
 * Password (or fingerprint) login.
 */
public class LoginParam {
    private String username;
    private String password;
    private String code;
    private boolean fingerPrint;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFingerPrint(boolean fingerPrint) {
        this.fingerPrint = fingerPrint;
    }
}
