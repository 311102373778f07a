package com.Telnelio.EnUES.model.bean;

/** MQTT push message warning that the account is about to expire. */
public class AccountBean {
    private String messageValue;

    public String getMessageValue() {
        return messageValue;
    }
}
