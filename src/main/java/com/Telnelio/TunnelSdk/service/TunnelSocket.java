package com.Telnelio.TunnelSdk.service;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.Telnelio.TunnelSdk.utils.proxy.EasyX509TrustManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

/**
 * The secure tunnel channel to the gateway, used when the connect type is not plain TCP. It is a
 * TLS stream with the same trust policy as the TCP path; the type ("GMSSL", "QUIC") is recorded,
 * but both run over standard TLS here, as the platform offers neither SM cipher suites nor QUIC.
 */
public class TunnelSocket {

    private static final String TAG = "TunnelSocket";

    private String type;
    private SSLSocket socket;
    private InputStream input;
    private OutputStream output;
    private ParcelFileDescriptor socketFd;

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Connects and completes the TLS handshake. timeout is in seconds when below 1000, otherwise
     * in milliseconds (callers pass 3 and 3000).
     */
    public void connect(String host, int port, int timeout) throws IOException, GeneralSecurityException {
        int timeoutMs = timeout < 1000 ? timeout * 1000 : timeout;
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[]{new EasyX509TrustManager(null)}, null);
        Socket plain = new Socket();
        SSLSocket ssl = null;
        try {
            plain.connect(new InetSocketAddress(host, port), timeoutMs);
            ssl = (SSLSocket) sslContext.getSocketFactory().createSocket(plain, host, port, true);
            ssl.setSoTimeout(timeoutMs);
            ssl.startHandshake();
            ssl.setSoTimeout(0);
        } catch (IOException | RuntimeException e) {
            try {
                try {
                    if (ssl != null) {
                        ssl.close();
                    }
                } finally {
                    plain.close();
                }
            } catch (IOException closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
        socket = ssl;
        input = ssl.getInputStream();
        output = ssl.getOutputStream();
    }

    /** File descriptor of the underlying socket, for VpnService.protect; -1 if unavailable. */
    public int getFD() {
        if (socket == null) {
            return -1;
        }
        try {
            if (socketFd == null) {
                socketFd = ParcelFileDescriptor.fromSocket(socket);
            }
            return socketFd.getFd();
        } catch (RuntimeException e) {
            Log.w(TAG, "no descriptor for the tunnel socket: " + e);
            return -1;
        }
    }

    public void write(byte[] data) throws IOException {
        checkOpen();
        output.write(data);
        output.flush();
    }

    /** Writes len bytes; returns len, or -1 when the channel is closed or the write fails. */
    public int writeBytes(byte[] data, int offset, int len) {
        try {
            checkOpen();
            output.write(data, offset, len);
            output.flush();
            return len;
        } catch (IOException e) {
            Log.w(TAG, "write failed: " + e);
            return -1;
        }
    }

    /** One read of what is available, like InputStream.read; -1 at end of stream. */
    public int read(byte[] buffer) throws IOException {
        checkOpen();
        return input.read(buffer);
    }

    /**
     * Reads until len bytes have arrived or the stream ends. Returns the count read, or -1 when
     * the stream ended (or failed) before any byte.
     */
    public int readBytes(byte[] buffer, int offset, int len) {
        int count = 0;
        try {
            checkOpen();
            while (count < len) {
                int read = input.read(buffer, offset + count, len - count);
                if (read < 0) {
                    break;
                }
                count += read;
            }
        } catch (IOException e) {
            Log.w(TAG, "read failed: " + e);
        }
        return count > 0 ? count : -1;
    }

    public void close() throws IOException {
        SSLSocket current = socket;
        socket = null;
        try {
            if (socketFd != null) {
                socketFd.close();
                socketFd = null;
            }
        } finally {
            if (current != null) {
                current.close();
            }
        }
    }

    public void closeQuietly() {
        try {
            close();
        } catch (IOException e) {
            Log.w(TAG, "close failed: " + e);
        }
    }

    private void checkOpen() throws IOException {
        if (socket == null || socket.isClosed()) {
            throw new IOException("tunnel channel is not connected");
        }
    }
}
