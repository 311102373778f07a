/*
 * Serializable holder for code, reToken and password strings, with plain accessors and a toString
 * that prints every field.
 */
package com.Telnelio.EnUES.model.parameter;

import java.io.Serializable;

public class XyParamTwo implements Serializable {


    private String code;
    private String reToken;
    private String password;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getReToken() {
        return reToken;
    }

    public void setReToken(String reToken) {
        this.reToken = reToken;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Lists all three values in single quotes in declaration order, so an instance with only code
     * "12" set prints code='12', reToken='null', password='null'.
     */
    @Override
    public String toString() {
        return "XyParamTwo{" +
                "code='" + code + '\'' +
                ", reToken='" + reToken + '\'' +
                ", password='" + password + '\'' +
                '}';
    }
}
