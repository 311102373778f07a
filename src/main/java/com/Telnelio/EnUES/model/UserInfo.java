package com.Telnelio.EnUES.model;

import java.io.Serializable;

/**
 * Fingerprint-login record: the account, its password and server, and whether fingerprint login
 * is on. An empty UserInfo means fingerprint login is off.
 */
public class UserInfo implements Serializable {
    private String userName;
    private String pwd;
    private String serverIp;
    private boolean openTouch;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public boolean isOpenTouch() {
        return openTouch;
    }

    public void setOpenTouch(boolean openTouch) {
        this.openTouch = openTouch;
    }
}
