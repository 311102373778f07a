/*
 * Holds a response code, a message string and an empty nested DataBean, with getters, setters and
 * a toString.
 */
package com.Telnelio.TunnelSdk.utils.Bean.bean_Two;

public class PhoneCodeBean{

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
        // Output starts with VirtualipBean, so log lines from this class share that label with
        // ChangePassBean.
        return "VirtualipBean{" +
                "code='" + code + '\'' +
                ", data=" + data +
                ", messages='" + messages + '\'' +
                '}';
    }

    /**
     * Has no fields or toString, so a set data prints as class name and hash code.
     */
    public static class DataBean {


    }
}
