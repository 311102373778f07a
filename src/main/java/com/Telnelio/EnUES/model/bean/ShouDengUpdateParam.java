package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Request body of POST /enclient/api/users/auth/modifyPwd.
 */
public class ShouDengUpdateParam implements Serializable {
    private String oldPwd;
    private String newPwd;

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }
}
