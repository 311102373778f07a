/*
 * Holds one package-private username string behind a getter and setter.
 */
package com.Telnelio.EnUES.model.parameter;

public class RememberParam {
    String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
