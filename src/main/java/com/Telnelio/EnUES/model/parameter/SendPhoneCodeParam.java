/*
 * Serializable holder for type, bindNumber and validCode strings, the same three fields that
 * BindMobileParamTwo has, plus a toString that prints them all.
 */
package com.Telnelio.EnUES.model.parameter;

import java.io.Serializable;

public class SendPhoneCodeParam implements Serializable {

    private String type;
    private String bindNumber;
    //验证码
    private String validCode;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBindNumber() {
        return bindNumber ;
    }

    public void setBindNumber(String bindNumber) {
        this.bindNumber  = bindNumber;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    /**
     * Wraps each value in single quotes, so a null shows as quoted text: type "1" with nothing
     * else set gives SendPhoneCodeParam{type='1', bindNumber='null', validCode='null'}.
     */
    @Override
    public String toString() {
        return "SendPhoneCodeParam{" +
                "type='" + type + '\'' +
                ", bindNumber='" + bindNumber + '\'' +
                ", validCode='" + validCode + '\'' +
                '}';
    }
}
