package com.Telnelio.EnUES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.Telnelio.EnUES.view.activity.InformationCenterActivity;
import com.Telnelio.EnUES.view.activity.InformationCenterDetailsActivity;
import com.Telnelio.EnUES.view.activity.Login_Activity;
import com.Telnelio.EnUES.view.activity.PorsenActivity;
import com.Telnelio.EnUES.view.activity.ShowActivity;
import com.Telnelio.EnUES.view.activity.SystemsettingsActivity;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import controller.Controller;

/**
 * Server type 1 (/telnelio, /enlink): the jobs' type-1 branches, against the stand-in in its
 * type-1 mode. Its version 2.3.0 (Current-Version) opens the older main screen, ShowActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class Type1Test {
    @Rule
    public final Fixture.Settle settle = new Fixture.Settle();

    private Controller c;

    @Before
    public void server() throws Exception {
        c = Fixture.controller(1, "2.3.0");
    }

    @After
    public void stop() {
        c.stop();
    }

    private static String shown(View v) {
        return Screens.text(v);
    }

    /** The rows of a list, laid out in full as on a tall screen. */
    static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        return rv;
    }

    private JsonObject message(String id) {
        for (JsonElement e : c.data("messages").getAsJsonObject().getAsJsonArray("messages")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new AssertionError(id);
    }

    private boolean readByAlice(String id) {
        return message(id).getAsJsonArray("readBy").toString().contains("alice");
    }

    @Test
    public void aPasswordLoginOpensTheOlderMainScreenWithTheUsersAppsAndProfile() {
        Activity main = Fixture.login(c, "alice", "Passw0rd!");
        assertTrue(main.getClass().getName(), main instanceof ShowActivity);
        assertTrue(c.count("POST /telnelio/api/client/auth/login") == 1);
        Fixture.click(main, R.id.home_btn);
        Fixture.until("the app groups", () -> list(main, R.id.recycleyy).getAdapter().getItemCount() == 3);
        String groups = shown(list(main, R.id.recycleyy));
        assertTrue(groups, groups.contains("Office") && groups.contains("Engineering Tools") && groups.contains("Operations"));
        assertTrue(groups, groups.contains("Issue Tracker"));
        assertFalse("not alice's app", groups.contains("Payroll Portal"));
        Fixture.until("the favourites", () -> shown(list(main, R.id.Favorite)).contains("Code Review"));
        String favourites = shown(list(main, R.id.Favorite));
        assertTrue(favourites, favourites.contains("Mail") && favourites.contains("Warehouse"));
        assertFalse(favourites, favourites.contains("Issue Tracker"));
        assertTrue("the watermark policy", c.count("GET /telnelio/api/client/policy/v2/client/getWaterMark/u-1001") > 0);

        Fixture.click(main, R.id.my_btn);
        Fixture.until("the profile", () -> shown(main.findViewById(R.id.name_tv)).contains("Alice Chen"));
        assertTrue(c.count("GET /telnelio/api/client/user/findByUserId/u-1001") > 0);
    }

    @Test
    public void aWrongPasswordIsRefusedAndNoSessionOpens() {
        Activity login = Fixture.setUpServer(c);
        Fixture.type(login, R.id.editTextUsername, "alice");
        Fixture.type(login, R.id.editTextPassword, "Passw0rd?");
        Fixture.click(login, R.id.btn_login);
        Fixture.until("the refusal", () -> "Wrong user name or password".equals(ShadowToast.getTextOfLatestToast()));
        for (Intent i = shadowOf(login).getNextStartedActivity(); i != null; i = shadowOf(login).getNextStartedActivity()) {
            assertFalse(ShowActivity.class.getName().equals(i.getComponent().getClassName()));
        }
    }

    @Test
    public void loggingOutEndsTheSessionAndOpensTheLoginScreen() {
        Activity main = Fixture.login(c, "alice", "Passw0rd!");
        String sid = Utils.getInstance().getCoreData(main).getUser_Token();
        assertEquals("alice", c.sessionUser(sid));
        Fixture.click(main, R.id.my_btn);
        Fixture.click(main, R.id.my_system_setting_btn);
        SystemsettingsActivity settings = Fixture.next(main, SystemsettingsActivity.class);
        Fixture.click(settings, R.id.loginout);
        Screens.dialog().findViewById(R.id.ok).performClick();
        Login_Activity login = Fixture.next(settings, Login_Activity.class);
        Fixture.until("the logout call", () -> c.count("POST /telnelio/api/client/auth/logout") == 1);
        assertNull("the session has ended", c.sessionUser(sid));
        assertFalse(login.getSharedPreferences("firstStartApp", 0).getBoolean("check", true));
    }

    @Test
    public void messagesAreListedReadOneByOneOrAllAndDeleted() {
        Activity main = Fixture.login(c, "alice", "Passw0rd!");
        Fixture.click(main, R.id.my_btn);
        Fixture.click(main, R.id.my_system_information_btn);
        InformationCenterActivity center = Fixture.next(main, InformationCenterActivity.class);
        Fixture.until("alice's messages", () -> list(center, R.id.ll_message_recycler_view).getAdapter().getItemCount() == 4);
        RecyclerView rows = list(center, R.id.ll_message_recycler_view);
        String text = shown(rows);
        assertTrue(text, text.indexOf("Office network maintenance") < text.indexOf("Access request approved"));
        assertFalse("bob's message", text.contains("Expense claim waiting"));

        rows.findViewHolderForAdapterPosition(0).itemView.performClick(); // the newest
        InformationCenterDetailsActivity details = Fixture.next(center, InformationCenterDetailsActivity.class);
        assertTrue(shown(details.getWindow().getDecorView()).contains("Office network maintenance"));
        Fixture.until("read on the server", () -> readByAlice("m-1001"));
        assertFalse(readByAlice("m-1002"));

        Fixture.tap(center, R.id.readall);
        Fixture.until("all read on the server", () -> readByAlice("m-1002") && readByAlice("m-1003"));

        Fixture.click(center, R.id.message_history_btn); // edit
        Fixture.click(center, R.id.tv_all_readed); // select all
        Fixture.click(center, R.id.btn); // delete
        Screens.dialog().findViewById(R.id.ok).performClick();
        Fixture.until("deleted on the server", () -> !message("m-1003").getAsJsonArray("users").toString().contains("alice"));
        assertTrue("bob keeps his", message("m-1001").getAsJsonArray("users").toString().contains("bob"));
    }

    @Test
    public void theProfileShowsTheAccountAndUnbindsTheEmail() {
        Activity main = Fixture.login(c, "alice", "Passw0rd!");
        Fixture.click(main, R.id.my_btn);
        Fixture.click(main, R.id.personalback_btn);
        PorsenActivity profile = Fixture.next(main, PorsenActivity.class);
        Fixture.until("the profile", () -> shown(profile.findViewById(R.id.eamil_tv)).contains("alice@example.com"));
        assertTrue(shown(profile.findViewById(R.id.phone_tv)).contains("13800000001"));
        Fixture.click(profile, R.id.email_linear);
        Screens.dialog().findViewById(R.id.ok).performClick();
        Fixture.until("the unbinding", () -> profile.getString(R.string.Unbind_the_mailbox_successfully).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("unbound on the server", c.user("alice").has("email"));
        assertEquals(profile.getString(R.string.person_Unbound), shown(profile.findViewById(R.id.eamil_tv)).trim());
    }
}
