package com.Telnelio.TunnelSdk.service.dns;

import com.Telnelio.TunnelSdk.service.TelnelioVpnService;

import java.net.DatagramSocket;

/**
 * Holds the running VPN service for helpers that work beside it: sockets they protect leave
 * through the real network, and packets they build are written back to the VPN interface.
 */
public final class RouteManager {

    private static volatile TelnelioVpnService service;

    private RouteManager() {
    }

    /** Called once the VPN interface is established. */
    public static void attach(TelnelioVpnService vpnService) {
        service = vpnService;
    }

    public static void detach() {
        service = null;
    }

    /** Keeps the socket out of the VPN; false when no VPN service is attached. */
    public static boolean protect(DatagramSocket socket) {
        TelnelioVpnService current = service;
        return current != null && current.protect(socket);
    }

    /** Writes a built IPv4/UDP packet to the VPN interface; false when no service is attached. */
    public static boolean sendUdpPacket(IpPacket ipPacket, UdpPacket udpPacket) {
        TelnelioVpnService current = service;
        if (current == null) {
            return false;
        }
        current.sendUdpPacket(ipPacket, udpPacket);
        return true;
    }
}
