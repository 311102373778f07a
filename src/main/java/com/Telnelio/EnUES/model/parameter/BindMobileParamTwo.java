/*
 * Holds a type, a bind number and a verification code as strings, each with a plain getter and
 * setter; it is Serializable, so a whole instance can go through Java serialization.
 */
package com.Telnelio.EnUES.model.parameter;

import java.io.Serializable;

/**
 * 手机绑定
 */
public class BindMobileParamTwo  implements Serializable {
    /**
     * Stored as text; the class puts no limit on its values, and it stays null until set.
     */
    private String type;
    private String bindNumber;
    //验证码
    private String validCode ;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBindNumber() {
        return bindNumber;
    }

    public void setBindNumber(String bindNumber) {
        this.bindNumber = bindNumber;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }
}
