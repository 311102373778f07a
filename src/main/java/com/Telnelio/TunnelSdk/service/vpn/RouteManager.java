package com.Telnelio.TunnelSdk.service.vpn;

import java.net.DatagramSocket;

/** Lets code outside the VPN service keep its sockets out of the VPN (e.g. SPA knocks). */
public final class RouteManager {

    private RouteManager() {
    }

    /** Protects the socket through the running VPN service; false when none is running. */
    public static boolean protectSocket(DatagramSocket socket) {
        return com.Telnelio.TunnelSdk.service.dns.RouteManager.protect(socket);
    }
}
