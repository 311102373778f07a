/*
 * Reads frames from the gateway, each starting with a 4-byte header whose bytes 2–3 give the total
 * length, and writes each payload to the local client. Heartbeat frames are dropped. A failed
 * header read, a negative length or any Throwable ends the loop. The thread then sets the
 * completion flag ThreadClientToServer polls for and closes both streams and sockets.
 */
package com.prisatix.freerdpcore.proxy;

import java.io.InputStream;
import java.io.OutputStream;

public class ThreadServerToClient implements Runnable {
    private SocketPair socketPair = null;
    private byte[] dirtyBuffer = new byte[256];

    public ThreadServerToClient(SocketPair socketPair) {
        this.socketPair = socketPair;
    }

    /**
     * Repeats reads into one array until count reaches length, joining split segments; a read
     * exception returns null.
     */
    public byte[] getBytes(java.io.InputStream is, int length) {
        byte[] result = new byte[length];
        int count = 0;
        while (count < length) {
            int readed = 0;
            try {
                readed = is.read(result, count, length - count);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            count += readed;
        }
        return result;
    }

    /**
     * Reads the short at offset 2 of a 4-byte header; any other array gives 0.
     */
    private short getLength(byte[] bytes) {
        short length = 0;
        if (bytes != null && bytes.length == 4) {
            length = ByteUtil.getShort(bytes, 2);
        }

        return length;
    }

    public void run() {
        InputStream remoteInput = null;
        OutputStream clientOutput = null;
        try {

            remoteInput = socketPair.getRemoteSocket().getInputStream();
            clientOutput = socketPair.getClientSocket().getOutputStream();

            while (true) {
                byte[] headers = getBytes(remoteInput, 4);
                if (headers == null) {
                    break;
                }

                // Header 01 02 00 0C announces 12 bytes, so its 8-byte body is read and discarded
                // without reaching the client.
                if (headers!=null && headers[0] == 1 && headers[1] == 2 &&
                        headers[2] == 0 && headers[3] == 12) {
                    System.out.println("=================RDP 心跳保持中===============");
                    getBytes(remoteInput, 8);
                    continue;
                }


                short length = getLength(headers);
                if (length < 0) {
                    break;
                }
                // A zero length has no body; the next 4 bytes are read as a new header.
                if (length == 0){
                    continue;
                }
                // Removes the header from the count: 104 leaves 100 payload bytes; a length of 1
                // to 3 goes negative, the allocation throws, and the catch ends the relay.
                length = (short)(length - 4) ;

                byte[] buffer = getBytes(remoteInput, length);
                // A null from getBytes makes this write throw, ending the relay.
                clientOutput.write(buffer);
            }
        } catch (Throwable throwable) {
            System.out.println("ThreadServerToClient: ex##" + throwable.toString());
        }
        socketPair.setRemoteToClientComplete(true);

        while (true) {
            if (socketPair.isRemoteToClientComplete()) {
                System.out.println("Server send:remote to clent complete");
                break;
            } else {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace(System.err);
                }
            }
        }

        SocketProxyUtil.closeInputStream(remoteInput);
        SocketProxyUtil.closeOutputStream(clientOutput);
        SocketProxyUtil.closeSocket(socketPair.getClientSocket());
        SocketProxyUtil.closeSocket(socketPair.getRemoteSocket());

    }
}
