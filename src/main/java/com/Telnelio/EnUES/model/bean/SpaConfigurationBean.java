package com.Telnelio.EnUES.model.bean;

/**
 * greenDAO entity (spa.db): the SPA knock port and pre-shared key, keyed by a String id.
 */
public class SpaConfigurationBean {
    private String id;
    private String port;
    private String password;

    public SpaConfigurationBean(String id, String port, String password) {
        this.id = id;
        this.port = port;
        this.password = password;
    }

    public SpaConfigurationBean() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPort() {
        return this.port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
