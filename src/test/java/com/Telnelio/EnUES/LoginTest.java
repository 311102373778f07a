package com.Telnelio.EnUES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.Telnelio.EnUES.view.activity.Login_Activity;
import com.Telnelio.EnUES.view.activity.StartActivity;
import com.Telnelio.EnUES.view.activity_v3.Show_v3Activity;
import com.Telnelio.EnUES.view.activity_v3.SystemsettingsV3Activity;
import com.Telnelio.TunnelSdk.utils.tool.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import androidx.test.platform.app.InstrumentationRegistry;
import controller.Controller;
import controller.routes.LoginRoutes;

/** Password login, silent re-login, logout, session upkeep. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final Fixture.Settle settle = new Fixture.Settle();

    private static String shown(Activity a) {
        return Screens.text(a.getWindow().getDecorView());
    }

    /** The Mine tab shows the user's profile from the stand-in. */
    private static void showsAlice(Activity main) {
        Fixture.click(main, R.id.mine_btn);
        Fixture.until("the user's profile", () -> shown(main).contains("Alice Chen"));
        assertTrue(shown(main), shown(main).contains("Northwind Trading"));
        assertTrue(shown(main), shown(main).contains("Engineering"));
    }

    /** The user leaves the app and comes back: the screens reload their data. */
    private static void leaveAndReturn(Activity a) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        Fixture.idle(200);
    }

    @Test
    public void aPasswordLoginOpensTheMainScreenWithTheUsersData() throws Exception {
        Activity main = Fixture.login(Fixture.controller(), "alice", "Passw0rd!");
        assertTrue(main.getClass().getName(), main instanceof Show_v3Activity);
        Fixture.click(main, R.id.home_btn);
        Fixture.click(main, R.id.work_btn);
        showsAlice(main);
    }

    @Test
    public void emptyFieldsAreRefusedByTheAppAndAWrongPasswordByTheServer() throws Exception {
        Controller c = Fixture.controller();
        Activity login = Fixture.setUpServer(c);
        long tries = c.count("POST /enclient/api/users/auth/login");
        Fixture.type(login, R.id.editTextPassword, "Passw0rd!");
        Fixture.click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.login_Username_isEmpty), ShadowToast.getTextOfLatestToast());
        Fixture.type(login, R.id.editTextUsername, "alice");
        Fixture.type(login, R.id.editTextPassword, "");
        Fixture.click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.login_Password_isEmpty), ShadowToast.getTextOfLatestToast());
        assertEquals("nothing was sent", tries, c.count("POST /enclient/api/users/auth/login"));

        Fixture.type(login, R.id.editTextPassword, "Passw0rd?");
        Fixture.click(login, R.id.btn_login);
        Fixture.until("the refusal", () -> "Wrong user name or password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(tries + 1, c.count("POST /enclient/api/users/auth/login"));
        assertFalse(login.isFinishing());
        for (Intent i = shadowOf(login).getNextStartedActivity(); i != null; i = shadowOf(login).getNextStartedActivity()) {
            assertNotEquals(Show_v3Activity.class.getName(), i.getComponent().getClassName());
        }
    }

    @Test
    public void aNewStartAfterALoginGoesStraightToTheMainScreen() throws Exception {
        Controller c = Fixture.controller();
        Fixture.login(c, "alice", "Passw0rd!");
        StartActivity start = Fixture.start(StartActivity.class, new Intent());
        Activity main = Fixture.next(start, null);
        assertTrue(main.getClass().getName(), main instanceof Show_v3Activity);
        showsAlice(main);
    }

    @Test
    public void loggingOutEndsTheSessionAndTheNextStartAsksForALogin() throws Exception {
        Controller c = Fixture.controller();
        Activity main = Fixture.login(c, "alice", "Passw0rd!");
        String token = Utils.getInstance().getToken(main);
        assertEquals("alice", c.sessionUser(token));
        Fixture.click(main, R.id.mine_btn);
        RecyclerView grid = main.findViewById(R.id.mode_rv);
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0); // lay the grid out in full
        grid.layout(0, 0, 720, grid.getMeasuredHeight());
        grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.mode_btn).performClick(); // system settings
        SystemsettingsV3Activity settings = Fixture.next(main, SystemsettingsV3Activity.class);
        Fixture.clickTag(settings, "logout_Click");
        Login_Activity login = Fixture.next(settings, Login_Activity.class);
        assertNull("the session has ended", c.sessionUser(token));
        assertFalse(login.getSharedPreferences("firstStartApp", Context.MODE_PRIVATE).getBoolean("check", true));

        long logins = c.count("POST /enclient/api/users/auth/login");
        StartActivity start = Fixture.start(StartActivity.class, new Intent());
        Activity next = Fixture.next(start, null);
        assertTrue(next.getClass().getName(), next instanceof Login_Activity);
        Fixture.idle(2000);
        assertEquals("no silent login", logins, c.count("POST /enclient/api/users/auth/login"));
    }

    @Test
    public void anExpiredTokenIsRefreshedAndAnEndedSessionSendsTheUserToLogin() throws Exception {
        Controller c = Fixture.controller(2, "3.2.0");
        try {
            Activity main = Fixture.login(c, "alice", "Passw0rd!");
            Fixture.click(main, R.id.mine_btn);
            String token = Utils.getInstance().getToken(main);
            c.state.put(LoginRoutes.CLOCK, 3 * 3600 * 1000L); // three hours later: the token has expired
            leaveAndReturn(main);
            Fixture.until("a new token", () -> !token.equals(Utils.getInstance().getToken(main)));
            assertTrue(c.count("GET /enclient/api/users/client/refreshToken") > 0);
            assertEquals("alice", c.sessionUser(Utils.getInstance().getToken(main)));
            Fixture.idle(1000);
            assertFalse("still on the main screen", main.isFinishing());
            assertNull("no other screen", shadowOf(main).getNextStartedActivity());

            c.logoutUser("alice"); // the server ends the session
            leaveAndReturn(main);
            Login_Activity login = Fixture.next(main, Login_Activity.class);
            assertNotNull(login);
            assertFalse(login.getSharedPreferences("firstStartApp", Context.MODE_PRIVATE).getBoolean("check", true));
        } finally {
            c.stop();
        }
    }
}
