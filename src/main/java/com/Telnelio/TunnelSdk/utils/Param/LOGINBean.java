package com.Telnelio.TunnelSdk.utils.Param;

/** Login input: account, plain password, login type and whether to skip the tunnel. */
public class LOGINBean {

    private String username;
    private String password;
    private String type;
    private boolean tunnelFlag;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isTunnelFlag() {
        return tunnelFlag;
    }

    public void setTunnelFlag(boolean tunnelFlag) {
        this.tunnelFlag = tunnelFlag;
    }
}
