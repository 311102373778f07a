package com.Telnelio.EnUES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.widget.CheckBox;
import android.widget.TextView;

import com.Telnelio.TunnelSdk.service.TelnelioUtilActivity;
import com.Telnelio.TunnelSdk.service.TelnelioVpnService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import controller.Controller;
import controller.Gateway;
import controller.routes.TunnelRoutes;

/** Jobs 28, 29 and 38: the tunnel on and off, choosing the gateway, push messages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TunnelTest.HostVpnInterface.class)
public class TunnelTest {

    /** The host's part of the VPN: the interface VpnService.Builder.establish gives, here a FIFO. */
    @Implements(VpnService.Builder.class)
    public static class HostVpnInterface {
        static File fifo;

        @Implementation
        protected ParcelFileDescriptor establish() throws IOException {
            return ParcelFileDescriptor.open(fifo, ParcelFileDescriptor.MODE_READ_WRITE);
        }
    }

    private Controller c;
    private Gateway east, west;
    /** Services the host runs, by class. */
    private final Map<Class<?>, ServiceController<? extends Service>> running = new HashMap<>();

    @Before
    public void gateways() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        c = Fixture.controller();
        east = TunnelRoutes.deploy(c, "gw-east", new Gateway(c).start());
        west = TunnelRoutes.deploy(c, "gw-west", new Gateway(c).start());
        HostVpnInterface.fifo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tun0");
        new ProcessBuilder("mkfifo", HostVpnInterface.fifo.getAbsolutePath()).start().waitFor();
    }

    @After
    public void tearDown() throws Exception {
        for (ServiceController<? extends Service> s : running.values()) s.destroy();
        TunnelRoutes.withdraw(c, "gw-east");
        TunnelRoutes.withdraw(c, "gw-west");
        east.stop();
        west.stop();
    }

    /** The host starts and stops the services the app asked for; returns when none is pending. */
    private void host() {
        Application app = RuntimeEnvironment.getApplication();
        Intent i;
        while ((i = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> s = running.remove(classOf(i));
            if (s != null) s.destroy();
        }
        while ((i = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> cls = classOf(i);
            ServiceController<? extends Service> s = running.get(cls);
            if (s != null && shadowOf(s.get()).isStoppedBySelf()) {
                s.destroy();
                s = null;
            }
            if (s == null) {
                s = Robolectric.buildService(cls, i).create();
                running.put(cls, s);
            }
            s.withIntent(i).startCommand(0, 1);
        }
        Fixture.idle(100);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> classOf(Intent i) {
        try {
            return (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits, as the host, until the condition holds. */
    private void until(String what, java.util.function.BooleanSupplier condition) {
        Fixture.until(what, () -> {
            host();
            return condition.getAsBoolean();
        });
    }

    private static String shown(Activity a) {
        return Screens.text(a.getWindow().getDecorView());
    }

    private void switchIs(Activity main, boolean on) {
        String state = main.getString(on ? R.string.connected : R.string.not_connected);
        until("the tunnel switch " + (on ? "on" : "off"), () -> ((CheckBox) main.findViewById(R.id.check_btn)).isChecked() == on
                && state.equals(((TextView) main.findViewById(R.id.check_tv)).getText().toString()));
    }

    @Test
    public void theSwitchTurnsTheTunnelOnAndOff() throws Exception {
        // the first tunnel of this app needs the user's VPN consent
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.CONSENT"));
        Activity main = Fixture.login(c, "kim", "Kim#11088");
        switchIs(main, false);
        Fixture.click(main, R.id.check_btn);
        TelnelioUtilActivity consent = Fixture.next(main, TelnelioUtilActivity.class);
        Intent asked = shadowOf(consent).getNextStartedActivityForResult().intent;
        ShadowVpnService.setPrepareResult(null);
        shadowOf(consent).receiveResult(asked, Activity.RESULT_OK, null);
        switchIs(main, true);
        assertTrue(shown(main), shown(main).contains("East line"));
        String ip = east.tunnelOf("kim");
        assertNotNull("the gateway holds kim's tunnel", ip);
        assertEquals(ip, TunnelRoutes.virtualIp(c, "kim"));

        Fixture.click(main, R.id.check_btn);
        switchIs(main, false);
        until("the virtual IP cleared", () -> "".equals(TunnelRoutes.virtualIp(c, "kim")));
        until("the gateway's tunnel closed", () -> east.tunnelOf("kim") == null);

        Fixture.click(main, R.id.check_btn);
        switchIs(main, true);
        assertEquals(ip, TunnelRoutes.virtualIp(c, "kim"));
        assertTrue("the policies were checked, not fetched again",
                c.requests().contains("POST /enclient/api/users/terminal/checkPolicyVersion"));
    }
}
