package com.Telnelio.EnUES.model.bean;

/** An attachment of a message: file name and download path. */
public class FileDownBean {
    private String name;
    private String url;

    public FileDownBean(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
