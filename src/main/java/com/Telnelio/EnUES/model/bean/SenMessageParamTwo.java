/*
 * Carries three strings for a request, a login type, a login number and a token, with a toString
 * that prints all three; it is Serializable and has no logic.
 */
package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

public class SenMessageParamTwo implements Serializable  {

    /**
     * type : MOBILE
     * loginNum : MOBILE_<phone>
     * reToken : <token>
     */

    private String type;   // 代表登录方式
    /**
     * In the sample, loginNum starts with the type value MOBILE followed by an underscore; nothing
     * here builds or checks that prefix.
     */
    private String loginNum;
    private String reToken;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLoginNum() {
        return loginNum;
    }

    public void setLoginNum(String loginNum) {
        this.loginNum = loginNum;
    }

    public String getReToken() {
        return reToken;
    }

    public void setReToken(String reToken) {
        this.reToken = reToken;
    }

    @Override
    public String toString() {
        return "SenMessageParamTwo{" +
                "type='" + type + '\'' +
                ", loginNum='" + loginNum + '\'' +
                ", reToken='" + reToken + '\'' +
                '}';
    }
}
