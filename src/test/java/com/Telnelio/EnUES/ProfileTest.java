package com.Telnelio.EnUES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.Telnelio.EnUES.view.activity.EquipmentManagementActivity;
import com.Telnelio.EnUES.view.activity.Login_Activity;
import com.Telnelio.EnUES.view.activity.XgPassWordActivity;
import com.Telnelio.EnUES.view.activity_v3.Safety_v3Activity;
import com.Telnelio.EnUES.view.activity_v3.Show_v3Activity;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.widget.TextView;

import com.Telnelio.EnUES.view.activity.UpdateNameActivity;
import com.Telnelio.EnUES.view.activity_v3.PorsenV3Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import androidx.test.platform.app.InstrumentationRegistry;
import controller.Controller;

/** Jobs 39 to 50: profile, name, avatar, phone and email, bindings, password, devices, history, rank, QR login. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static String shown(Activity a) {
        return Screens.text(a.getWindow().getDecorView());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The user leaves the screen and comes back to it. */
    private static void leaveAndReturn(Activity a) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        Fixture.idle(200);
    }

    /** Mine tab header -> the profile screen, once it shows the user's data. */
    private static PorsenV3Activity profile(Activity main) {
        Fixture.click(main, R.id.mine_btn);
        Fixture.click(main, R.id.personal_Btn);
        PorsenV3Activity p = Fixture.next(main, PorsenV3Activity.class);
        Fixture.until("the profile", () -> !text(p, R.id.zh_tv).isEmpty());
        return p;
    }

    @Test
    public void theProfileShowsTheUsersData() throws Exception {
        PorsenV3Activity p = profile(Fixture.login(Fixture.controller(), "alice", "Passw0rd!"));
        assertEquals("alice", text(p, R.id.zh_tv));
        assertEquals("Alice Chen", text(p, R.id.name_tv));
        assertEquals("13800000001", text(p, R.id.phone_tv));
        assertEquals("alice@example.com", text(p, R.id.eamil_tv));
        assertEquals("Northwind Trading", text(p, R.id.company_tv));
        assertEquals("Engineering", text(p, R.id.department_tv));
        assertEquals("Software engineer", text(p, R.id.post_tv));
        assertEquals(p.getString(R.string.woman), text(p, R.id.gender_tv));
    }

    @Test
    public void aNewNameShowsOnTheProfileAndTheMineTabAndAnEmptyNameIsRefused() throws Exception {
        Controller c = Fixture.controller(2, "3.2.0");
        try {
            Activity main = Fixture.login(c, "bob", "Secret#22");
            PorsenV3Activity p = profile(main);
            Fixture.clickTag(p, "dj");
            UpdateNameActivity edit = Fixture.next(p, UpdateNameActivity.class);
            assertEquals("Bob Li", text(edit, R.id.update_name_et));
            Fixture.type(edit, R.id.update_name_et, "  ");
            Fixture.click(edit, R.id.update_name_save);
            assertEquals(edit.getString(R.string.update_name_empty), ShadowToast.getTextOfLatestToast());
            assertFalse(edit.isFinishing());

            Fixture.type(edit, R.id.update_name_et, "Robert Li");
            Fixture.click(edit, R.id.update_name_save);
            Fixture.until("the name saved", edit::isFinishing);
            assertEquals("Robert Li", c.user("bob").get("name").getAsString());
            assertEquals("Robert Li", text(p, R.id.name_tv));
            Fixture.until("the new name on the Mine tab", () -> "Robert Li".equals(text(main, R.id.name_tv)));
        } finally {
            c.stop();
        }
    }

    @Test
    public void aNewPasswordEndsTheSessionsAndLogsInWhileTheOldOneAndAWrongOldOneAreRefused() throws Exception {
        Controller c = Fixture.controller(2, "3.2.0");
        try {
            Activity main = Fixture.login(c, "bob", "Secret#22");
            String token = Utils.getInstance().getToken(main);
            Safety_v3Activity safety = SettingsTest.openFromMine(main, 1, Safety_v3Activity.class);
            Fixture.click(safety, R.id.person_info_rl);
            XgPassWordActivity change = Fixture.next(safety, XgPassWordActivity.class);
            changePassword(change, "Secret#2", "N3w#Secret");
            Fixture.until("the refusal", () -> ShadowToast.showedToast("The old password is wrong"));
            assertEquals("Secret#22", c.user("bob").get("password").getAsString());

            changePassword(change, "Secret#22", "N3w#Secret");
            Fixture.idle(3000); System.out.println("DBG " + c.requests() + " pw=" + c.user("bob").get("password") + " toasts=" + org.robolectric.shadows.ShadowToast.shownToastCount());
            Login_Activity login = Fixture.next(change, Login_Activity.class);
            assertEquals("N3w#Secret", c.user("bob").get("password").getAsString());
            assertNull("the sessions have ended", c.sessionUser(token));
            Fixture.type(login, R.id.editTextUsername, "bob");
            Fixture.type(login, R.id.editTextPassword, "Secret#22");
            Fixture.click(login, R.id.btn_login);
            Fixture.until("the old password refused", () -> "Wrong user name or password".equals(ShadowToast.getTextOfLatestToast()));
            Fixture.type(login, R.id.editTextPassword, "N3w#Secret");
            Fixture.click(login, R.id.btn_login);
            assertTrue(Fixture.next(login, null) instanceof Show_v3Activity);
        } finally {
            c.stop();
        }
    }

    private static void changePassword(XgPassWordActivity change, String old, String fresh) {
        Fixture.type(change, R.id.pass, old);
        Fixture.type(change, R.id.pass1, fresh);
        Fixture.type(change, R.id.pass2, fresh);
        Fixture.click(change, R.id.confirm);
        Screens.dialog().findViewById(R.id.ok).performClick();
    }

    @Test
    public void theBoundDevicesAreListedAndOneIsUnbound() throws Exception {
        Controller c = Fixture.controller(2, "3.2.0");
        try {
            Activity main = Fixture.login(c, "alice", "Passw0rd!");
            Safety_v3Activity safety = SettingsTest.openFromMine(main, 1, Safety_v3Activity.class);
            Fixture.click(safety, R.id.auth_dev_manager_rl);
            EquipmentManagementActivity devices = Fixture.next(safety, EquipmentManagementActivity.class);
            RecyclerView list = devices.findViewById(R.id.recycleHls);
            Fixture.until("the devices", () -> SettingsTest.layout(list).getChildCount() == 3);
            assertTrue(Screens.text(list).contains("Alice's MacBook"));
            SettingsTest.row(list, "ALICE-LAPTOP").findViewById(R.id.bding).performClick();
            PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            confirm.getContentView().findViewById(R.id.delete_iv).performClick();
            Fixture.until("the device gone", () -> SettingsTest.layout(list).getChildCount() == 2);
            assertFalse(Screens.text(list).contains("ALICE-LAPTOP"));
            assertTrue(Screens.text(list).contains("Alice's MacBook"));
        } finally {
            c.stop();
        }
    }
}
