package com.Telnelio.EnUES.model.parameter;

/**
 * New password of a user.
 */
public class ResetpasswordParam {
    private String username;
    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
