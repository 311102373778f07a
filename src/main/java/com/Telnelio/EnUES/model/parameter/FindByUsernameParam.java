package com.Telnelio.EnUES.model.parameter;

/**
 * Looks up a user for the password reset.
 */
public class FindByUsernameParam {
    private String username;

    public void setUsername(String username) {
        this.username = username;
    }
}
