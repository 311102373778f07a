/*
 * Serializable pair of strings, reToken and code. The fields are package-private, so classes in
 * the same package can reach them without the accessors.
 */
package com.Telnelio.EnUES.model.parameter;

import java.io.Serializable;

public class RememberPassParam implements Serializable {

    String reToken;

    String code;

    public String getReToken() {
        return reToken;
    }

    public void setReToken(String reToken) {
        this.reToken = reToken;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
