/*
 * Groups three strings, a session id, a virtual IP and a gateway, with getters and setters; all
 * start null and nothing validates their format.
 */
package com.Telnelio.EnUES.model.bean;

public class VirtualipParam {

    private String sessionId;
    private String virtualIp;
    private String gateway;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getVirtualIp() {
        return virtualIp;
    }

    public void setVirtualIp(String virtualIp) {
        this.virtualIp = virtualIp;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }
}
