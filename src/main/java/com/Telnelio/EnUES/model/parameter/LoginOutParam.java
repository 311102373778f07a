package com.Telnelio.EnUES.model.parameter;

/**
 * User being logged out.
 */
public class LoginOutParam {
    private String userId;
    private String username;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
