package com.Telnelio.EnUES.model.bean;

/** Reply of the key request; data is the key text. */
public class GenerateKeyResult {

    private String code;
    private String messages;
    private String message;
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /** Code and messages only; the payload holds keys or tokens. */
    @Override
    public String toString() {
        return "GenerateKeyResult{" +
            "code='" + code + '\'' +
            ", messages='" + messages + '\'' +
            '}';
    }
}
