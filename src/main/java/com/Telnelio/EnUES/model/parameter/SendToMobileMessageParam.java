package com.Telnelio.EnUES.model.parameter;

/**
 * Sends an SMS code to a mobile number.
 */
public class SendToMobileMessageParam {
    private String username;
    private String mobile;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
