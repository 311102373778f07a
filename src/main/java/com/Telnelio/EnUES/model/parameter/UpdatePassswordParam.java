package com.Telnelio.EnUES.model.parameter;

/**
 * Password change of a user.
 */
public class UpdatePassswordParam {
    private String id;
    private String oldPassword;
    private String password;

    public void setId(String id) {
        this.id = id;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
