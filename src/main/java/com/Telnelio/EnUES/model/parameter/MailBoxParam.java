package com.Telnelio.EnUES.model.parameter;

/**
 * Email of a user.
 */
public class MailBoxParam {
    private String id;
    private String email;

    public void setId(String id) {
        this.id = id;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
