package com.Telnelio.EnUES;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prisatix.freerdpcore.entity.GlobalVars;
import com.prisatix.freerdpcore.entity.LoginResult;
import com.prisatix.freerdpcore.entity.RdpApps;
import com.prisatix.freerdpcore.proxy.RdpProxy;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.DataInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.Random;

import controller.Controller;
import controller.Gateway;

/** The remote desktop proxy: local port 9933 relayed through the gateway to a loopback echo server. */
public class RdpProxyTest {
    private static Controller controller;
    private static Gateway gateway;
    private static RdpApps.Res echoApp = new RdpApps.Res();

    @BeforeClass
    public static void gatewayAndEchoServer() throws Exception {
        controller = Fixture.controller();
        gateway = new Gateway(controller).start();
        ServerSocket echo = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            try (Socket s = echo.accept()) {
                InputStream in = s.getInputStream();
                byte[] buf = new byte[1000];
                for (int n; (n = in.read(buf)) >= 0; ) s.getOutputStream().write(buf, 0, n);
            } catch (Exception ignored) {
                // client gone
            }
        });
        t.setDaemon(true);
        t.start();
        echoApp.setId(7);
        echoApp.setHost_or_ip("127.0.0.1");
        echoApp.setPort(echo.getLocalPort());
        GlobalVars.getInstance().setVpnIp("127.0.0.1");
        GlobalVars.getInstance().setGatePort(gateway.port());
    }

    private static void signIn(String token, String user, String password) {
        LoginResult.Data d = new LoginResult.Data();
        d.setUser_name(user);
        d.setPassword(password);
        d.setGroup_name("staff");
        LoginResult r = new LoginResult();
        r.setToken(token);
        r.setData(Collections.singletonList(d));
        GlobalVars.getInstance().setLoginResult(r);
    }

    private static void echoes(Socket client, byte[] sent) throws Exception {
        client.getOutputStream().write(sent);
        byte[] got = new byte[sent.length];
        new DataInputStream(client.getInputStream()).readFully(got);
        assertArrayEquals(sent, got);
    }

    @Test
    public void relaysAClientsBytesBothWays() throws Exception {
        signIn(controller.login("alice"), "alice", "Passw0rd!");
        assertTrue("the gateway accepts the session", RdpProxy.getInstance().auth(echoApp));
        try (Socket client = new Socket("127.0.0.1", 9933)) {
            client.setSoTimeout(10000);
            echoes(client, "hello desktop".getBytes("UTF-8"));
            byte[] large = new byte[3000];
            new Random(1).nextBytes(large);
            echoes(client, large);
        }
    }

    @Test
    public void aWrongPasswordOrEndedSessionIsRefused() {
        signIn(controller.login("alice"), "alice", "wrong");
        assertFalse(RdpProxy.getInstance().auth(echoApp));
        String token = controller.login("bob");
        controller.logout(token);
        signIn(token, "bob", "Secret#22");
        assertFalse(RdpProxy.getInstance().auth(echoApp));
    }
}
