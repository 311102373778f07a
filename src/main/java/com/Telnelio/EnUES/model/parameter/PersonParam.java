package com.Telnelio.EnUES.model.parameter;

/**
 * New display name of a user (server type 1).
 */
public class PersonParam {
    private String userId;
    private String name;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
