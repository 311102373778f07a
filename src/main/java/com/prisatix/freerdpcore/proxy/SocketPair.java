package com.prisatix.freerdpcore.proxy;

import java.net.Socket;

/**
 * A local client socket joined to its remote (gateway) socket, with the completion flags of the
 * two copy directions.
 */
public class SocketPair {
    private final Socket clientSocket;
    private final Socket remoteSocket;
    private volatile boolean clientToRemoteComplete;
    private volatile boolean remoteToClientComplete;

    public SocketPair(Socket clientSocket, Socket remoteSocket) {
        this.clientSocket = clientSocket;
        this.remoteSocket = remoteSocket;
    }

    public Socket getClientSocket() {
        return clientSocket;
    }

    public Socket getRemoteSocket() {
        return remoteSocket;
    }

    public boolean isClientToRemoteComplete() {
        return clientToRemoteComplete;
    }

    public void setClientToRemoteComplete(boolean clientToRemoteComplete) {
        this.clientToRemoteComplete = clientToRemoteComplete;
    }

    public boolean isRemoteToClientComplete() {
        return remoteToClientComplete;
    }

    public void setRemoteToClientComplete(boolean remoteToClientComplete) {
        this.remoteToClientComplete = remoteToClientComplete;
    }
}
