package com.Telnelio.EnUES.model.bean;

import java.io.Serializable;

/**
 * Server settings carried by a scanned configuration QR code (type "EnAPP").
 */
public class ScanBean implements Serializable {
    private String type;
    private String server_name;
    private String server_ip;
    private String server_port;
    private String controllerPort;
    private String server_spa_port;
    private String server_spa_key;

    public String getType() {
        return type;
    }

    public String getServer_name() {
        return server_name;
    }

    public String getServer_ip() {
        return server_ip;
    }

    public String getServer_port() {
        return server_port;
    }

    public String getControllerPort() {
        return controllerPort;
    }

    public String getServer_spa_port() {
        return server_spa_port;
    }

    public String getServer_spa_key() {
        return server_spa_key;
    }
}
