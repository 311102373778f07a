/*
 * Serialises authentication requests: addAuth puts each RdpApps.Res into a bounded queue, and
 * start, looping forever on its caller's thread, takes them one at a time. For each request it
 * opens a TLS connection to the gateway and authenticates. If the user is still logged in, it then
 * waits for one local client on port 9933 and starts the two relay threads. If not, it discards
 * all pending requests. Because accept blocks inside the loop, the next request waits until the
 * previous one has its local client.
 */
package com.prisatix.freerdpcore.proxy;

import android.content.Context;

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
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SocketProxy  {
    Logger logger=LoggerFactory.getLogger(this.getClass());
    /**
     * Set by the first start call; later calls return at once so one loop consumes the queue.
     */
    private boolean mIsStart=false;
    /**
     * Raw-typed queue of RdpApps.Res with capacity 50.
     */
    private BlockingQueue mBlockingQueue;
    private ServerSocket mServerSocket;
    public static Socket rdpHeartSocket;


    private SocketProxy() {
        mBlockingQueue = new ArrayBlockingQueue<RdpApps.Res>(50);
        try {
            mServerSocket=new ServerSocket(9933,500);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * put blocks the caller while 50 requests are pending; if interrupted, the request is dropped.
     */
    public void addAuth(RdpApps.Res auth, Context context){
        try {
            mBlockingQueue.put(auth);
            logger.warn("mBlockingQueue.put");
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same exchange as RdpProxy.auth on a socket the caller opened, with no relay started; the
     * socket is closed on a rejected reply or IOException.
     */
    public  boolean auth(Socket remoteSocket,RdpApps.Res data) {
        if (remoteSocket==null){
            logger.error("remoteSocket is null...");
            return false;
        }
        try {
            String host=data.getHost_or_ip()+":"+data.getPort();
            // Appends the digit 2 to the id: id 7 gives port 72; an int overflow throws
            // NumberFormatException, absorbed by start's catch-all.
            int port =Integer.valueOf(String.valueOf(data.getId()+"2")).intValue();
            byte[] auth= ByteUtil.VPNAuthData(GlobalVars.getInstance().getLoginResult().getToken(),host,
                    GlobalVars.getInstance().getLoginResult().getData().get(0).getUser_name(),
                    GlobalVars.getInstance().getLoginResult().getData().get(0).getPassword(),
                    GlobalVars.getInstance().getLoginResult().getData().get(0).getGroup_name(),
                    port);
            OutputStream outputStream= remoteSocket.getOutputStream();
            outputStream.write(auth);
            remoteSocket.setSoTimeout(10000);
            InputStream inputStream=remoteSocket.getInputStream();
            byte[] result=ByteUtil.getBytes(inputStream,12);
            if (result!=null&& Arrays.equals(result,ByteUtil.VPN_AUTH_SUCCESS)){
                logger.warn("auth=====success");
                remoteSocket.setSoTimeout(0);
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
     * Default trust store, host name checking and a 10 s connect timeout; checked failures return
     * null, unchecked ones reach start's catch.
     */
    public  Socket connectToRemoteServerSSL() {

        try {
            logger.warn("FromVPNToClient=====connectToRemoteServerSSL=====");
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            sslContext.init(null, trustManagers, null);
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

        return null;
    }

    public static final SocketProxy getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final SocketProxy INSTANCE = new SocketProxy();
    }


    /**
     * Never returns after the first call, so it needs a dedicated thread.
     */
    public  void start(){
        if (!mIsStart){
            logger.debug("FromVPNToClient================已经启动==========");
            mIsStart=true;
        }
        else return;
        logger.debug("FromVPNToClient================ start ===========");
        while (true) {
            try {
                logger.debug("FromVPNToClient=size="+String.valueOf(mBlockingQueue.size()));
                // Blocks until addAuth supplies a request.
                RdpApps.Res res = (RdpApps.Res) mBlockingQueue.take();
                logger.debug("FromVPNToClient=====start");

                // A null socket makes auth return false.
                Socket remoteSocket =connectToRemoteServerSSL();

                if(auth(remoteSocket,res)){
                    // Checked after authentication, so a logout drops this request and every one
                    // still queued.
                    if (GlobalVars.getInstance().getCurrentLoginStatu()){
                        Socket clientSocket = null;
                        // The next local client to connect receives this gateway connection.
                        clientSocket = mServerSocket.accept();
                        logger.warn("onEventMainThread=====do.....accepted");
                        SocketPair socketPair = new SocketPair(clientSocket, remoteSocket);
                        Thread t1 = new Thread(new ThreadClientToServer(socketPair));

                        t1.start();
                        Thread t2 = new Thread(new ThreadServerToClient(socketPair));
                        t2.start();
                    }else {
                        logger.warn("清空mBlockingQueue...");
                        mBlockingQueue.clear();
                    }

                }
            } catch (Exception e) {
                // Any exception ends just this request; the loop continues with the next.
                e.printStackTrace(System.err);
                logger.error("oh-------------no------------"+e.toString());
            }
        }
    }
}
