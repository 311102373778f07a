/*
 * Holds only a status code and a message string, each null until its setter is called.
 */
package com.Telnelio.TunnelSdk.utils.Bean.bean_Two;

/**
 * 上传日志
 */
public class UpdateLogFileBean {

    /**
     * Both fields have package access, so classes in this package can read or write them directly,
     * bypassing the accessors.
     */
    String messages;
    String code;

    public String getCode() {
        return code;
    }

    public String getMessages() {
        return messages;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }
}
