package com.Telnelio.EnUES.model.bean;

/** Captcha answer; data is the image as Base64 text. */
public class CaptchaBean {
    private String code;
    private String messages;
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessages() {
        return messages;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
