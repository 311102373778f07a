/*
 * Opens a TLS connection to the gateway named in GlobalVars, sends an authentication packet for
 * one remote application, and waits for a 12-byte reply. If the reply matches
 * ByteUtil.VPN_AUTH_SUCCESS, a background thread accepts one local connection on port 9933 and
 * pairs it with the authenticated socket. ThreadClientToServer and ThreadServerToClient then carry
 * the two directions. Every auth call shares the singleton's listening socket.
 */
package com.prisatix.freerdpcore.proxy;

import com.prisatix.freerdpcore.entity.GlobalVars;
import com.prisatix.freerdpcore.entity.RdpApps;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RdpProxy {
    Logger logger=LoggerFactory.getLogger(this.getClass());
    /**
     * Bound in the constructor to port 9933 on every local interface with a backlog of 500; if
     * binding throws, the trace is printed and the field stays null.
     */
    public ServerSocket mServerSocket;
    private RdpProxy() {
        try {
            mServerSocket=new ServerSocket(9933,500);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true once the gateway accepts and the accept thread is started, before any local
     * client connects; a rejected reply or IOException closes the remote socket and returns false.
     */
    public boolean auth(final RdpApps.Res data)  {
        Socket remoteSocket =connectToRemoteServerSSL();
        if (remoteSocket==null){
            logger.error("remoteSocket is null...");
            return false;
        }
        try {
            String host=data.getHost_or_ip()+":"+data.getPort();
            // The id with the digit 2 appended, read as an int: id 15 gives "152", so 152; a
            // result above Integer.MAX_VALUE throws NumberFormatException, which the IOException
            // catch does not handle.
            int port =Integer.valueOf(String.valueOf(data.getId()+"2"));
            // Credentials come from the first login entry, so an empty data list throws before
            // anything is written.
            byte[] auth=ByteUtil.VPNAuthData(GlobalVars.getInstance().getLoginResult().getToken(),host,
                    GlobalVars.getInstance().getLoginResult().getData().get(0).getUser_name(),
                    GlobalVars.getInstance().getLoginResult().getData().get(0).getPassword(),
                    GlobalVars.getInstance().getLoginResult().getData().get(0).getGroup_name(),
                    port);
            OutputStream outputStream= remoteSocket.getOutputStream();
            // An SSLSocket runs its handshake and host name check on this first write, so those
            // failures surface here as IOException.
            outputStream.write(auth);
            // A reply slower than 10 s raises a SocketTimeoutException and takes the close path.
            remoteSocket.setSoTimeout(10000);
            InputStream inputStream=remoteSocket.getInputStream();
            byte[] result=ByteUtil.getBytes(inputStream,12);
            if (result!=null&& Arrays.equals(result,ByteUtil.VPN_AUTH_SUCCESS)){
                logger.warn("auth=====success");
                // Zero removes the timeout so relay reads on an idle session block instead of
                // failing.
                remoteSocket.setSoTimeout(0);
                // Accepting runs apart so auth can return before the local client connects.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        boolean threadStop=false;
                        while (!threadStop){
                            Socket clientSocket = null;
                            try {
                                clientSocket = getInstance().mServerSocket.accept();
                                getInstance().logger.warn("serverscocke accept...");
                                // Both relay threads share one SocketPair, which carries their
                                // completion flags.
                                SocketPair socketPair = new SocketPair(clientSocket, remoteSocket);
                                Thread t1 = new Thread(new ThreadClientToServer(socketPair));
                                t1.start();
                                Thread t2 = new Thread(new ThreadServerToClient(socketPair));
                                t2.start();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // only a single client connection is accepted for this remote socket
                            threadStop=true;
                        }
                    }
                }).start();
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            remoteSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        getInstance().logger.warn("auth=====false");
        return false;
    }

    /**
     * Returns a connected TLS socket, not yet handshaken, or null on any exception.
     */
    public Socket connectToRemoteServerSSL() {

        try {
            logger.warn("FromVPNToClient=====connectToRemoteServerSSL=====");
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            sslContext.init(null, trustManagers, null);
            logger.warn("====="+GlobalVars.getInstance().getVpnIp());
            logger.warn("====="+GlobalVars.getInstance().getGatePort());
            InetSocketAddress inetSocketAddress =new InetSocketAddress(GlobalVars.getInstance().getVpnIp(),GlobalVars.getInstance().getGatePort());
            SSLSocketFactory factory = sslContext.getSocketFactory();
            Socket socket = factory.createSocket();
            SSLParameters sslParameters = ((SSLSocket) socket).getSSLParameters();
            sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
            ((SSLSocket) socket).setSSLParameters(sslParameters);
            socket.connect(inetSocketAddress,10000);
            return socket;
        } catch (KeyStoreException e1) {
            e1.printStackTrace();
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (KeyManagementException e1) {
            e1.printStackTrace();
        }
        catch ( SocketException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


    /**
     * The holder class is initialized on first call, so the constructor and its port binding run
     * once even under concurrent first calls.
     */
    public static final RdpProxy getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final RdpProxy INSTANCE = new RdpProxy();
    }
}
