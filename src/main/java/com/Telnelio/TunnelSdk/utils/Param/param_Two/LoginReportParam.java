/*
 * Carries one alertCode string through a getter and setter, null by default.
 */
package com.Telnelio.TunnelSdk.utils.Param.param_Two;

/**
 * 上报登陆日志
 */
public class LoginReportParam {

    private String alertCode;

    public String getAlertCode() {
        return alertCode;
    }

    public void setAlertCode(String alertCode) {
        this.alertCode = alertCode;
    }
}
