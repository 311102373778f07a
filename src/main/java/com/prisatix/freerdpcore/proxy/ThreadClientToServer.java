/*
 * Copies bytes from the local client to the gateway, wrapping each read in a frame. When the
 * client stream ends or fails, it marks its direction complete and polls each second until the
 * other direction is complete. It then closes both streams and sockets.
 */
package com.prisatix.freerdpcore.proxy;

import java.io.InputStream;
import java.io.OutputStream;

public class ThreadClientToServer implements Runnable {

    private SocketPair socketPair = null;
    private byte[] header = new byte[]{0x02, 0x07};

    public ThreadClientToServer(SocketPair socketPair) {
        this.socketPair = socketPair;
    }

    /**
     * Concatenates into a new array; if one side is null the other is returned as is, and two
     * nulls give null.
     */
    public byte[] byteMerger(byte[] bt1, byte[] bt2) {
        if (bt1 == null && bt2 != null) {
            return bt2;
        } else if (bt1 != null && bt2 == null) {
            return bt1;
        } else if (bt1 == null && bt2 == null) {
            return null;
        } else {
            byte[] bt3 = new byte[bt1.length + bt2.length];
            System.arraycopy(bt1, 0, bt3, 0, bt1.length);
            System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
            return bt3;
        }
    }

    public void run() {
        InputStream clientInput = null;
        OutputStream remoteOutput = null;
        try {

            clientInput = socketPair.getClientSocket().getInputStream();
            remoteOutput = socketPair.getRemoteSocket().getOutputStream();
            // Caps each frame's payload at 512 bytes, so the length field is at most 516.
            byte[] buffer = new byte[512];
            int count;
            // each chunk is framed as: 2-byte header, 2-byte total length (including these 4 bytes), payload
            while ((count =clientInput.read(buffer)) >= 0) {
                // The full 512-byte buffer is merged but only count+4 bytes are sent: a 100-byte
                // read writes length 104 and 104 bytes.
                remoteOutput.write(byteMerger(byteMerger(header,ByteUtil.shortToByteArray((short)(count+4))),buffer),0,count+4);
            }
        } catch (Exception e) {
            System.out.println("ThreadClentToServer:" + e.toString());
        }
        socketPair.setClientToRemoteComplete(true);

        // Keeps this thread from closing the sockets while the other direction may still use them.
        while (true) {
            if (socketPair.isRemoteToClientComplete()) {
                System.out.println("Client send:remote to clent complete");
                break;
            } else {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace(System.err);
                }
            }
        }

        SocketProxyUtil.closeInputStream(clientInput);
        SocketProxyUtil.closeOutputStream(remoteOutput);
        SocketProxyUtil.closeSocket(socketPair.getClientSocket());
        SocketProxyUtil.closeSocket(socketPair.getRemoteSocket());
    }
}
