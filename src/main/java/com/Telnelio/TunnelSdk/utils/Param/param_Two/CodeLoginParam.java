/*
 * Carries a type and a loginNum string and renders both in toString.
 */
package com.Telnelio.TunnelSdk.utils.Param.param_Two;

public class CodeLoginParam {

    String   type;
    String loginNum;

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

    /**
     * Wraps each value in single quotes, and a null prints as the text null, so type a with
     * loginNum unset gives CodeLoginParam{type='a', loginNum='null'}.
     */
    @Override
    public String toString() {
        return "CodeLoginParam{" +
                "type='" + type + '\'' +
                ", loginNum='" + loginNum + '\'' +
                '}';
    }
}
