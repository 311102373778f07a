/*
 * Holds a response code, a message string and an empty nested DataBean, with getters, setters and
 * a toString.
 */
package com.Telnelio.TunnelSdk.utils.Bean.bean_Two;

public class ChangePassBean {

    private String code;
    private DataBean data;
    private String messages;


    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessages() {
        return messages;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    @Override
    public String toString() {
        // Output starts with VirtualipBean rather than this class's name, so log lines from it
        // appear under that label.
        return "VirtualipBean{" +
                "code='" + code + '\'' +
                ", data=" + data +
                ", messages='" + messages + '\'' +
                '}';
    }

    /**
     * Declares no fields or toString, so a set data prints as class name and hash code.
     */
    public static class DataBean {

    }
}
