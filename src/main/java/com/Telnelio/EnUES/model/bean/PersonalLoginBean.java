package com.Telnelio.EnUES.model.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * One remembered login (display name, server, user name, phone, avatar). toString gives the JSON
 * object stored in the "PersonalLogin" preference and read back as PersonalLoginGsonBean.
 */
public class PersonalLoginBean implements Serializable {
    private String fullname;
    private String url;
    private String name;
    private String mobile;
    private String photo;

    public PersonalLoginBean(String fullname, String url, String name, String mobile, String photo) {
        this.fullname = fullname;
        this.url = url;
        this.name = name;
        this.mobile = mobile;
        this.photo = photo;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
