package com.Telnelio.TunnelSdk.utils.Bean;

/** A route kept with the tunnel: network address and its mask. */
public class TelnelioTunnelRoute {

    private String fnRouteIp;
    private String subnetMask;

    public String getFnRouteIp() {
        return fnRouteIp;
    }

    public void setFnRouteIp(String fnRouteIp) {
        this.fnRouteIp = fnRouteIp;
    }

    public String getSubnetMask() {
        return subnetMask;
    }

    public void setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
    }

    @Override
    public String toString() {
        return "TelnelioTunnelRoute{" +
            "fnRouteIp='" + fnRouteIp + '\'' +
            ", subnetMask='" + subnetMask + '\'' +
            '}';
    }
}
