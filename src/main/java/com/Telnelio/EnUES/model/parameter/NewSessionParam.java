/*
 * Holds two strings, clientSessionId and checkId, with plain accessors; unlike several sibling
 * classes, it does not implement Serializable.
 */
package com.Telnelio.EnUES.model.parameter;

/**
 * 会话
 */
public class NewSessionParam {

    private String clientSessionId;

    private String checkId;

    public String getClientSessionId() {
        return clientSessionId;
    }

    public void setClientSessionId(String clientSessionId) {
        this.clientSessionId = clientSessionId;
    }

    public String getCheckId() {
        return checkId;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }



}
