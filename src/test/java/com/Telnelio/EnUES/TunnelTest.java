package com.Telnelio.EnUES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.Telnelio.EnUES.model.utils.MyMqttService;
import com.Telnelio.EnUES.view.activity.GwActivity;
import com.Telnelio.EnUES.view.activity_v3.SystemsettingsV3Activity;
import com.Telnelio.TunnelSdk.service.TelnelioUtilActivity;
import com.Telnelio.TunnelSdk.service.TelnelioVpnService;
import com.Telnelio.TunnelSdk.utils.httpcode.HttpCode;
import com.Telnelio.TunnelSdk.utils.tool.Control.control_Two.LoginPersistence;

import org.eclipse.paho.android.service.MqttService;
import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.net.DatagramSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import controller.Broker;
import controller.Controller;
import controller.Gateway;
import controller.routes.TunnelRoutes;

/** The tunnel on and off, choosing the gateway, push messages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TunnelTest.HostVpnInterface.class, TunnelTest.HostVpnService.class})
public class TunnelTest {
    @Rule
    public final Fixture.Settle settle = new Fixture.Settle();

    /**
     * The host's part of the VPN, which Robolectric lacks: the interface's addresses and routes
     * (kept as "address/prefix"), and the interface establish() gives, here a FIFO.
     */
    @Implements(VpnService.Builder.class)
    public static class HostVpnInterface {
        static File fifo;
        static final List<String> addresses = new CopyOnWriteArrayList<>();
        static final List<String> routes = new CopyOnWriteArrayList<>();
        @RealObject
        VpnService.Builder real;

        @Implementation
        protected VpnService.Builder addAddress(String address, int prefix) {
            addresses.add(address + "/" + prefix);
            return real;
        }

        @Implementation
        protected VpnService.Builder addRoute(String address, int prefix) {
            routes.add(address + "/" + prefix);
            return real;
        }

        @Implementation
        protected VpnService.Builder addDnsServer(String address) {
            return real;
        }

        @Implementation
        protected ParcelFileDescriptor establish() throws IOException {
            return ParcelFileDescriptor.open(fifo, ParcelFileDescriptor.MODE_READ_WRITE);
        }
    }

    /** The host's part Robolectric lacks: a socket kept out of the VPN by datagram socket or descriptor. */
    @Implements(VpnService.class)
    public static class HostVpnService extends ShadowVpnService {
        @Implementation
        protected boolean protect(DatagramSocket socket) {
            return true;
        }

        @Implementation
        protected boolean protect(int fd) {
            return true;
        }
    }

    private Controller c;
    private Gateway east, west;
    /** Services the host runs, by class. */
    static final Map<Class<?>, ServiceController<? extends Service>> running = new HashMap<>();

    @Before
    public void gateways() throws Exception {
        // a new app process: screens of earlier tests in this JVM no longer listen
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        c = Fixture.controller();
        TunnelRoutes.reset(c);
        east = TunnelRoutes.deploy(c, "gw-east", new Gateway(c).start());
        west = TunnelRoutes.deploy(c, "gw-west", new Gateway(c).start());
        HostVpnInterface.addresses.clear();
        HostVpnInterface.routes.clear();
        HostVpnInterface.fifo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tun0");
        new ProcessBuilder("mkfifo", HostVpnInterface.fifo.getAbsolutePath()).start().waitFor();
    }

    @After
    public void tearDown() throws Exception {
        for (ServiceController<? extends Service> s : running.values()) s.destroy();
        running.clear();
        TunnelRoutes.withdraw(c, "gw-east");
        TunnelRoutes.withdraw(c, "gw-west");
        east.stop();
        west.stop();
    }

    /**
     * The host starts and stops the services the app asked for, and rings the wall-clock alarms
     * that are due (keep-alives); returns when none is pending.
     */
    static void host() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            boolean wallClock = a.type == AlarmManager.RTC || a.type == AlarmManager.RTC_WAKEUP;
            if (wallClock && a.triggerAtTime <= System.currentTimeMillis()) alarms.fireAlarm(a);
        }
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
    static void until(String what, java.util.function.BooleanSupplier condition) {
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

    /** The switch turned on for the first time: the app asks for the VPN consent, the user allows. */
    private void firstTunnel(Activity main) {
        Fixture.click(main, R.id.check_btn);
        allowVpn(main);
        switchIs(main, true);
    }

    /** The app asks for the VPN consent, the user allows. */
    static void allowVpn(Activity main) {
        TelnelioUtilActivity consent = Fixture.next(main, TelnelioUtilActivity.class);
        Intent asked = shadowOf(consent).getNextStartedActivityForResult().intent;
        ShadowVpnService.setPrepareResult(null); // the system keeps the consent
        shadowOf(consent).receiveResult(asked, Activity.RESULT_OK, null);
    }

    @Test
    public void theSwitchTurnsTheTunnelOnAndOff() throws Exception {
        Activity main = Fixture.login(c, "kim", "Kim#11088");
        switchIs(main, false);
        firstTunnel(main);
        assertTrue(shown(main), shown(main).contains("East line"));
        String ip = east.tunnelOf("kim");
        assertNotNull("the gateway holds kim's tunnel", ip);
        assertEquals(ip, TunnelRoutes.virtualIp(c, "kim"));
        assertTrue(HostVpnInterface.addresses.toString(), HostVpnInterface.addresses.contains(ip + "/24"));
        assertTrue(HostVpnInterface.routes.toString(), HostVpnInterface.routes.contains("10.20.0.0/16"));
        assertNotNull("the foreground notification has its icon",
                shadowOf(running.get(TelnelioVpnService.class).get()).getLastForegroundNotification().getSmallIcon());

        Fixture.click(main, R.id.check_btn);
        switchIs(main, false);
        until("the virtual IP cleared", () -> "".equals(TunnelRoutes.virtualIp(c, "kim")));
        until("the gateway's tunnel closed", () -> east.tunnelOf("kim") == null);

        Fixture.click(main, R.id.check_btn);
        switchIs(main, true);
        // the switch shows on before the app has reported the tunnel's address
        until("the virtual IP reported again", () -> ip.equals(TunnelRoutes.virtualIp(c, "kim")));
        assertTrue("the policies were checked, not fetched again",
                c.requests().contains("POST /enclient/api/users/terminal/checkPolicyVersion"));
    }

    @Test
    public void aDeclinedConsentEndsTheGatewaySession() throws Exception {
        Activity main = Fixture.login(c, "kim", "Kim#11088");
        Fixture.click(main, R.id.check_btn);
        TelnelioUtilActivity consent = Fixture.next(main, TelnelioUtilActivity.class);
        until("the gateway holds the session", () -> east.tunnelOf("kim") != null);
        shadowOf(consent).receiveResult(shadowOf(consent).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        switchIs(main, false);
        until("the gateway's session closed", () -> east.tunnelOf("kim") == null);
        until("the virtual IP cleared", () -> "".equals(TunnelRoutes.virtualIp(c, "kim")));
        assertFalse(TelnelioVpnService.isVpnActive());
    }

    /** The text views of a gateway row, or null while the list lacks it. */
    private static View row(GwActivity gw, String name) {
        RecyclerView rows = gw.findViewById(R.id.rv_gw);
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0); // lay the list out in full
        rows.layout(0, 0, 720, rows.getMeasuredHeight());
        for (int i = 0; i < rows.getChildCount(); i++) {
            View r = rows.getChildAt(i);
            if (name.equals(((TextView) r.findViewById(R.id.gate_tv)).getText().toString())) return r;
        }
        return null;
    }

    /** The probe result a row shows: its time in green, "0ms" in red, or null before the probe. */
    private static String probe(View row) {
        TextView ms = row.findViewById(R.id.ms_tv);
        return ms.getVisibility() == View.VISIBLE ? ms.getText().toString() : null;
    }

    @Test
    public void theUserPicksAnotherGatewayAndTheTunnelMovesThere() throws Exception {
        Activity main = Fixture.login(c, "kim", "Kim#11088");
        firstTunnel(main);
        assertEquals("gw-east", TunnelRoutes.chosenGateway(c, "kim"));

        Fixture.click(main, R.id.gate_btn_off);
        GwActivity gw = Fixture.next(main, GwActivity.class);
        until("both gateways listed and probed", () -> row(gw, "East line") != null && row(gw, "West line") != null
                && probe(row(gw, "West line")) != null);
        View east0 = row(gw, "East line"), west0 = row(gw, "West line");
        String eastIp = east.tunnelOf("kim");
        assertTrue(shown(gw), Screens.text(east0).contains(eastIp));
        assertEquals(0xFF44BA00, ((TextView) west0.findViewById(R.id.ms_tv)).getCurrentTextColor());
        assertTrue(probe(west0), probe(west0).matches("\\d+ms"));

        west0.findViewById(R.id.gw_kuang).performClick();
        Screens.dialog().findViewById(R.id.ok).performClick();
        until("the tunnel through the west gateway", () -> west.tunnelOf("kim") != null);
        until("the east gateway let go", () -> east.tunnelOf("kim") == null);
        until("the choice reported", () -> "gw-west".equals(TunnelRoutes.chosenGateway(c, "kim")));
        // the east tunnel's closing is reported too; the west address may come after the choice
        until("the west tunnel's address reported", () -> west.tunnelOf("kim").equals(TunnelRoutes.virtualIp(c, "kim")));
        assertTrue(west.tunnelOf("kim").startsWith("10.66.2."));
        gw.finish();
        switchIs(main, true);
        until("the main screen names the west line", () -> shown(main).contains("West line"));
    }

    @Test
    public void aGatewayThatDoesNotAnswerLeavesTheTunnelOff() throws Exception {
        TunnelRoutes.withdraw(c, "gw-west");
        east.stop();
        Activity main = Fixture.login(c, "kim", "Kim#11088");
        Fixture.click(main, R.id.check_btn);
        until("the failure shown", () -> HttpCode.SETUP_FAILED_VIRTUAL_CARD.desc().equals(ShadowToast.getTextOfLatestToast()));
        switchIs(main, false);
        assertFalse(TelnelioVpnService.isVpnActive());
        assertFalse("no VPN was started", running.containsKey(TelnelioVpnService.class));
        String ip = TunnelRoutes.virtualIp(c, "kim");
        assertTrue("no virtual IP: " + ip, ip == null || ip.isEmpty());
    }

    /** The titles of the notifications shown. */
    private static List<String> notices() {
        List<String> out = new java.util.ArrayList<>();
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) out.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        return out;
    }

    /** The controller pushes a notice to kim until it shows (a message sent before the app subscribed is not kept). */
    private void pushShown(String title) throws Exception {
        for (int i = 0; i < 10 && !notices().contains(title); i++) {
            TunnelRoutes.push(c, "kim", title, "The VPN will be down from 22:00 to 23:00.");
            try {
                until("the notice " + title, () -> notices().contains(title));
            } catch (AssertionError notYet) {
                // subscribing still under way
            }
        }
        assertTrue(notices().toString(), notices().contains(title));
    }

    @Test
    public void pushMessagesShowAsNotificationsAndTheSettingTurnsThemOff() throws Exception {
        Broker broker = new Broker().start();
        TunnelRoutes.broker(c, broker);
        Application app = RuntimeEnvironment.getApplication();
        // the host binds the push library's service
        ServiceController<MqttService> paho = Robolectric.buildService(MqttService.class).create();
        running.put(MqttService.class, paho);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), paho.get().onBind(new Intent()));
        try {
            Activity main = Fixture.login(c, "kim", "Kim#11088");
            pushShown("Maintenance tonight");

            // a changed network policy makes the app fetch it again
            long fetched = c.count("GET /enclient/api/users/terminal/networkControl");
            String version = TunnelRoutes.addTunnelRule(c, "TCP;10.30.0.0/16;443");
            until("the policy fetched again", () -> c.count("GET /enclient/api/users/terminal/networkControl") > fetched);
            until("the new policy kept", () -> LoginPersistence.getInstance().getStrategyFromDatabase(main, "NETWORK_CONTROL_POLICY") != null
                    && version.equals(LoginPersistence.getInstance().getStrategyFromDatabase(main, "NETWORK_CONTROL_POLICY").getStrategyVersion()));

            // push off in the system settings: nothing shows; on again: notices show
            Fixture.click(main, R.id.mine_btn);
            RecyclerView grid = main.findViewById(R.id.mode_rv);
            grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
            grid.layout(0, 0, 720, grid.getMeasuredHeight());
            grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.mode_btn).performClick(); // system settings
            SystemsettingsV3Activity settings = Fixture.next(main, SystemsettingsV3Activity.class);
            CheckBox push = settings.findViewById(R.id.manamagerCheck);
            assertTrue("push shows as on", push.isChecked());
            Fixture.click(settings, R.id.manamagerCheck);
            host();
            assertFalse(push.isChecked());
            assertFalse("the push service stopped", running.containsKey(MyMqttService.class));
            TunnelRoutes.push(c, "kim", "While push is off", "-");
            Fixture.idle(2000);
            host();
            assertFalse(notices().contains("While push is off"));

            Fixture.click(settings, R.id.manamagerCheck);
            until("push on again", () -> push.isChecked() && running.containsKey(MyMqttService.class));
            Fixture.untilReturned(SystemsettingsV3Activity.class);
            pushShown("Push is back");
        } finally {
            broker.stop();
            TunnelRoutes.broker(c, null);
        }
    }
}
