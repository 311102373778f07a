/*
 * Carries a loginNum and a type string; it implements Serializable, and since both fields are
 * Strings, default serialization handles instances without extra code.
 */
package com.Telnelio.TunnelSdk.utils.Param.param_Two;

import java.io.Serializable;

/**
 * 发送验证码
 */
public class SendSecondCodeParam implements Serializable {

    private String loginNum;
    private String type;

    public String getLoginNum() {
        return loginNum;
    }

    public String getType() {
        return type;
    }

    public void setLoginNum(String loginNum) {
        this.loginNum = loginNum;
    }

    public void setType(String type) {
        this.type = type;
    }
}
