/*
 * Carries a code, a reToken and a password together as a Serializable value, with a setter for
 * each and only the default constructor.
 */
package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

public class CheckEmailParamTwo implements Serializable {
    /**
     * code : 966117
     *
     */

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
     * Prints all three fields, password included, each in single quotes, so a null field appears
     * as 'null'.
     */
    @Override
    public String toString() {
        return "CheckEmailParamTwo{" +
                "code='" + code + '\'' +
                ", reToken='" + reToken + '\'' +
                ", password='" + password + '\'' +
                '}';
    }
}
