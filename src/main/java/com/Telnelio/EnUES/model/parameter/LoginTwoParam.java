/*
 * Serializable holder for a single alertCode string, which stays null until set.
 */
package com.Telnelio.EnUES.model.parameter;

import java.io.Serializable;

public class LoginTwoParam implements Serializable {


    private String alertCode;

    public String getAlertCode() {
        return alertCode;
    }

    public void setAlertCode(String alertCode) {
        this.alertCode = alertCode;
    }
}
