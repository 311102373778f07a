package com.Telnelio.TunnelSdk.utils.Param;

/** Body of the session update: virtual addresses, gateway and session. */
public class VirtualipParam {

    private String virtualIp;
    private String virtualIpV6;
    private String gateway;
    private String sessionId;

    public void setVirtualIp(String virtualIp) {
        this.virtualIp = virtualIp;
    }

    public void setVirtualIpV6(String virtualIpV6) {
        this.virtualIpV6 = virtualIpV6;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
