package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Request body of POST /enclient/api/client/user/center/resetUserPassword.
 */
public class UpdatePasswordParam implements Serializable {
    private String password;
    private String oldPassword;
    private String id;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setId(String id) {
        this.id = id;
    }
}
