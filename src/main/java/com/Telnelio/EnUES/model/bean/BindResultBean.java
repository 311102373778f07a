/*
 * Carries a mobile and an email string, both null until their setters are called, since no
 * constructor assigns them.
 */
package com.Telnelio.EnUES.model.bean;

public class BindResultBean {

    String Mobile;
    String Email;

    public String getMobile() {
        return Mobile;
    }

    public String getEmail() {
        return Email;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setEmail(String email) {
        Email = email;
    }

}
