/*
 * Closes streams and sockets for the relay threads, ignoring null arguments and swallowing any
 * Throwable, so cleanup runs to the end even when both threads close the same socket.
 */
package com.prisatix.freerdpcore.proxy;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

public class SocketProxyUtil {

	public static void closeInputStream(InputStream in) {
		try {
			if (in != null) {
				in.close();
			}
		} catch (Throwable ex) {

		}
	}

	public static void closeOutputStream(OutputStream out) {
		try {
			if (out != null) {
				out.close();
			}
		} catch (Throwable ex) {

		}
	}

	public static void closeSocket(Socket socket) {
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (Throwable ex) {

		}
	}

	public static void closeServerSocket(ServerSocket socket) {
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (Throwable ex) {

		}
	}

}
