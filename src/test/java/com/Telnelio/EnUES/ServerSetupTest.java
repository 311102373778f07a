package com.Telnelio.EnUES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.Telnelio.EnUES.view.activity.Basic_configurationActivity;
import com.Telnelio.EnUES.view.activity.Login_Activity;
import com.Telnelio.EnUES.view.activity.ScanServerActivity;
import com.Telnelio.TunnelSdk.utils.tool.Utils;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.Telnelio.EnUES.greendao.DaoMaster;
import com.Telnelio.EnUES.model.bean.ServiceContentBean;
import com.Telnelio.EnUES.view.activity.DiagnoseActivity;
import com.Telnelio.EnUES.view.activity.ServerSelectionActivity;

import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import controller.Controller;

/** Server setup: by QR code or by hand, the server profiles, and the network diagnosis. */
@RunWith(RobolectricTestRunner.class)
public class ServerSetupTest {
    @Rule
    public final Fixture.Settle settle = new Fixture.Settle();

    @Test
    public void configureByHandOpensLoginAndStoresTheProfile() throws Exception {
        Controller c = Fixture.controller();
        Activity login = Fixture.setUpServer(c); // first start, scan screen, set up by hand, type probed
        assertTrue(login instanceof Login_Activity);
        SharedPreferences jzz = login.getSharedPreferences("jzz", Context.MODE_PRIVATE);
        assertEquals("https://127.0.0.1:" + c.port(), jzz.getString("dressBaseUrl", ""));
        assertEquals(2, Utils.getInstance().getSERVERTYPE(login));
    }

    @Test
    public void configureByQrCodeStoresTheProfileAndKnocks() throws Exception {
        Controller c = Fixture.controller();
        String key = "qr-" + c.hex(4);
        ScanServerActivity scan = (ScanServerActivity) Fixture.firstStart();
        Fixture.clickTag(scan, "onScan_Click");
        ServerSetupSteps.scan(scan, ServerSetupSteps.qrImage(ServerSetupSteps.serverCode("From QR", c.port(), c.spaPort(), key)));
        Basic_configurationActivity conf = Fixture.next(scan, Basic_configurationActivity.class);
        assertEquals("From QR", ((EditText) conf.findViewById(R.id.area_tv)).getText().toString());
        assertEquals(String.valueOf(c.spaPort()), ((EditText) conf.findViewById(R.id.spa_port)).getText().toString());
        int knocks = c.spaKnocks().size();
        Thread.sleep(2000); // the SDK sends at most one knock per 2 s: none from an earlier test may suppress it
        Fixture.click(conf, R.id.dl);
        Screens.dialog().findViewById(R.id.ok).performClick(); // "save?" - yes
        Login_Activity login = Fixture.next(conf, Login_Activity.class);
        List<ServiceContentBean> profiles = DaoMaster.newDevSession(login, "serverSelect.db").getServiceContentBeanDao().loadAll();
        assertEquals("From QR", profiles.get(0).getServer_area());
        assertEquals(key, DaoMaster.newDevSession(login, "spa.db").getSpaConfigurationBeanDao().loadAll().get(0).getPassword());
        Fixture.until("the server type probe", () -> Utils.getInstance().getSERVERTYPE(login) == 2);
        Fixture.until("a knock with the key", () -> c.spaKnocks().stream().skip(knocks)
                .anyMatch(k -> Controller.knockValid(k, Controller.md5(key))));
    }

    @Test
    public void aQrCodeThatIsNoServerCodeIsRefused() throws Exception {
        ScanServerActivity scan = (ScanServerActivity) Fixture.firstStart();
        Fixture.clickTag(scan, "onScan_Click");
        // the app's code for logging in on another terminal: readable, but no server in it
        String inner = Controller.aes(Cipher.ENCRYPT_MODE, "web@login:" + System.nanoTime(), ServerSetupSteps.QR_KEY);
        ServerSetupSteps.scan(scan, ServerSetupSteps.qrImage(
                Controller.aes(Cipher.ENCRYPT_MODE, "{\"login\":\"" + inner + "\"}", ServerSetupSteps.QR_KEY)));
        assertEquals("无效二维码", ShadowToast.getTextOfLatestToast());
        for (Intent i = shadowOf(scan).getNextStartedActivity(); i != null; i = shadowOf(scan).getNextStartedActivity()) {
            assertNotEquals(Basic_configurationActivity.class.getName(), i.getComponent() == null ? "" : i.getComponent().getClassName());
        }
    }

    @Test
    public void anEmptyAddressOrAPortOutOfRangeIsRefused() throws Exception {
        Controller c = Fixture.controller();
        ScanServerActivity scan = (ScanServerActivity) Fixture.firstStart();
        Fixture.clickTag(scan, "onServer_Click");
        Basic_configurationActivity conf = Fixture.next(scan, Basic_configurationActivity.class);
        Fixture.type(conf, R.id.area_tv, "No address");
        Fixture.type(conf, R.id.dress_port, String.valueOf(c.port()));
        Fixture.click(conf, R.id.dl);
        assertEquals(conf.getString(R.string.server_address_isEmpty), ShadowToast.getTextOfLatestToast());
        assertNull("no save dialog", Screens.dialog());
        assertNull("no other screen", shadowOf(conf).getNextStartedActivity());

        Fixture.type(conf, R.id.dress, "127.0.0.1");
        Fixture.type(conf, R.id.dress_port, "70000");
        Fixture.type(conf, R.id.spa_port, String.valueOf(c.spaPort()));
        Fixture.click(conf, R.id.dl);
        Screens.dialog().findViewById(R.id.ok).performClick(); // "save?" - yes
        Fixture.until("the port refused", () -> conf.getString(R.string.Server_port_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((EditText) conf.findViewById(R.id.dress_port)).getText().toString());
        assertTrue(conf.findViewById(R.id.dress_port).hasFocus());

        Fixture.type(conf, R.id.dress_port, String.valueOf(c.port()));
        Fixture.type(conf, R.id.port, "443,70000"); // a knock-port pair, its second port out of range
        Fixture.click(conf, R.id.dl);
        Screens.dialog().findViewById(R.id.ok).performClick();
        Fixture.until("the knock port refused", () -> conf.getString(R.string.Internal_access_port_error).equals(ShadowToast.getTextOfLatestToast()));
        Fixture.until("the knock port cleared", () -> ((EditText) conf.findViewById(R.id.port)).getText().length() == 0);
        assertTrue(conf.findViewById(R.id.port).hasFocus());
        assertFalse(conf.isFinishing());
    }

    /** Keeps the text events posted while it is registered. */
    public static class Ear {
        final List<String> heard = new CopyOnWriteArrayList<>();

        @Subscribe
        public void heard(String event) {
            heard.add(event);
        }
    }

    @Test
    public void profilesAreAddedSwitchedEditedDeletedAndShared() throws Exception {
        Controller c = Fixture.controller();
        Controller other = Fixture.controller(2, "3.2.0");
        try {
            ServerSelectionActivity list = firstAndSecond(c, other); // add
            SharedPreferences jzz = list.getSharedPreferences("jzz", Context.MODE_PRIVATE);
            List<View> rows = ServerSetupSteps.rows(list, R.id.select);
            assertEquals(Arrays.asList("First", "Second"), ServerSetupSteps.texts(rows, R.id.area_tv));
            assertEquals("https://127.0.0.1:" + other.port(), jzz.getString("dressBaseUrl", ""));
            // switch: heard as it is posted, as the screens that answer it post other text events
            Ear ear = new Ear();
            EventBus.getDefault().register(ear);
            rows.get(0).findViewById(R.id.area_select_btn).performClick();
            Fixture.until("the switch", () -> ("https://127.0.0.1:" + c.port()).equals(jzz.getString("dressBaseUrl", "")));
            Fixture.until("the switch announced", () -> ear.heard.contains("2"));
            EventBus.getDefault().unregister(ear);
            // edit
            rows.get(1).findViewById(R.id.more_iv).performClick();
            ServerSetupSteps.popup().findViewById(R.id.update_iv).performClick();
            Basic_configurationActivity edit = Fixture.next(list, Basic_configurationActivity.class);
            assertEquals(String.valueOf(other.port()), ((EditText) edit.findViewById(R.id.dress_port)).getText().toString());
            Fixture.type(edit, R.id.area_tv, "Second edited");
            Fixture.click(edit, R.id.dl);
            Screens.dialog().findViewById(R.id.ok).performClick();
            Fixture.next(edit, Login_Activity.class);
            rows = ServerSetupSteps.rows(list, R.id.select);
            assertEquals(Arrays.asList("First", "Second edited"), ServerSetupSteps.texts(rows, R.id.area_tv));
            // delete
            rows.get(1).findViewById(R.id.more_iv).performClick();
            ServerSetupSteps.popup().findViewById(R.id.delete_iv).performClick();
            Screens.dialog().findViewById(R.id.ok).performClick();
            rows = ServerSetupSteps.rows(list, R.id.select);
            assertEquals(Arrays.asList("First"), ServerSetupSteps.texts(rows, R.id.area_tv));
            // share: the QR code shown is read back by the scanner
            rows.get(0).findViewById(R.id.qrcode).performClick();
            Uri photo = ServerSetupSteps.png(ServerSetupSteps.bitmap(ServerSetupSteps.popup().findViewById(R.id.server_iv)));
            Fixture.clickTag(list, "AddService");
            Screens.dialog().findViewById(R.id.scan_id).performClick();
            ServerSetupSteps.scan(list, photo);
            Basic_configurationActivity readBack = Fixture.next(list, Basic_configurationActivity.class);
            assertEquals("First", ((EditText) readBack.findViewById(R.id.area_tv)).getText().toString());
            assertEquals(String.valueOf(c.port()), ((EditText) readBack.findViewById(R.id.dress_port)).getText().toString());
        } finally {
            other.stop();
        }
    }

    /** A saved profile opened for editing is stored with the header's "Done". */
    @Test
    public void anEditedProfileIsStoredWithDone() throws Exception {
        Controller c = Fixture.controller();
        Login_Activity login = ServerSetupSteps.firstServer("First", c);
        ServerSetupSteps.menu(login, R.id.server_btn);
        ServerSelectionActivity list = Fixture.next(login, ServerSelectionActivity.class);
        ServerSetupSteps.rows(list, R.id.select).get(0).findViewById(R.id.more_iv).performClick();
        ServerSetupSteps.popup().findViewById(R.id.update_iv).performClick();
        Basic_configurationActivity edit = Fixture.next(list, Basic_configurationActivity.class);
        Fixture.type(edit, R.id.spa_port, "40001");
        Fixture.click(edit, R.id.edit_but); // "Done"
        Screens.dialog().findViewById(R.id.ok).performClick(); // "save?" - yes
        Fixture.until("the edit stored", () -> "40001".equals(DaoMaster.newDevSession(edit, "serverSelect.db")
                .getServiceContentBeanDao().loadAll().get(0).getServer_Listening_port()));
        Fixture.until("the fields locked", () -> edit.getString(R.string.account_edit)
                .equals(((TextView) edit.findViewById(R.id.edit_text)).getText().toString()));
    }

    @Test
    public void deletingAnotherProfileKeepsTheSelectedServer() throws Exception {
        Controller c = Fixture.controller();
        Controller other = Fixture.controller(2, "3.2.0");
        try {
            ServerSelectionActivity list = firstAndSecond(c, other);
            SharedPreferences jzz = list.getSharedPreferences("jzz", Context.MODE_PRIVATE);
            // "Second" is selected; "First" is deleted
            ServerSetupSteps.rows(list, R.id.select).get(0).findViewById(R.id.more_iv).performClick();
            ServerSetupSteps.popup().findViewById(R.id.delete_iv).performClick();
            Screens.dialog().findViewById(R.id.ok).performClick();
            assertEquals(Arrays.asList("Second"), ServerSetupSteps.texts(ServerSetupSteps.rows(list, R.id.select), R.id.area_tv));
            assertEquals("https://127.0.0.1:" + other.port(), jzz.getString("dressBaseUrl", ""));
        } finally {
            other.stop();
        }
    }

    /** "First" set up for c, then "Second" added for other from the login screen's server list, which is returned. */
    private static ServerSelectionActivity firstAndSecond(Controller c, Controller other) {
        Login_Activity login = ServerSetupSteps.firstServer("First", c);
        ServerSetupSteps.menu(login, R.id.server_btn);
        ServerSelectionActivity list = Fixture.next(login, ServerSelectionActivity.class);
        Fixture.clickTag(list, "AddService");
        Screens.dialog().findViewById(R.id.server_id).performClick();
        ServerSetupSteps.save(Fixture.next(list, Basic_configurationActivity.class), "Second", other.port(), other.spaPort());
        return list;
    }

    @Test
    public void diagnosisShowsTheReachableServerAndFailsAClosedPort() throws Exception {
        Controller c = Fixture.controller();
        Login_Activity login = ServerSetupSteps.firstServer("Reachable", c);
        ServerSetupSteps.menu(login, R.id.server_btn);
        ServerSelectionActivity list = Fixture.next(login, ServerSelectionActivity.class);
        Fixture.clickTag(list, "AddService");
        Screens.dialog().findViewById(R.id.server_id).performClick();
        Login_Activity again = ServerSetupSteps.save(Fixture.next(list, Basic_configurationActivity.class), "Closed",
                ServerSetupSteps.closedPort(), c.spaPort());
        ServerSetupSteps.menu(again, R.id.diagnose_btn);
        DiagnoseActivity d = Fixture.next(again, DiagnoseActivity.class);
        d.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)); // the system tells of the network
        Fixture.until("both servers probed", () -> ServerSetupSteps.rows(d, R.id.rv_diagnose).size() == 2);
        List<String> rows = ServerSetupSteps.texts(ServerSetupSteps.rows(d, R.id.rv_diagnose), R.id.conn_net);
        String client = d.getString(R.string.client) + "127.0.0.1";
        assertTrue(rows.toString(), rows.contains(client + d.getString(R.string.connect_success)));
        assertTrue(rows.toString(), rows.contains(client + d.getString(R.string.connect_fail)));
        assertEquals("1" + d.getString(R.string.Item_diagnosis_anomaly) + "!",
                ((TextView) d.findViewById(R.id.jiance_tv)).getText().toString());
        int shut = d.findViewById(R.id.gate_connect_btn).getVisibility();
        Fixture.clickTag(d, "gate_zk_onclick"); // the gateway row opens, though no gateway is checked before login
        assertNotEquals(shut, d.findViewById(R.id.gate_connect_btn).getVisibility());
    }
}
