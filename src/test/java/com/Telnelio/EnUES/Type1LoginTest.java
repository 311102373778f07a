package com.Telnelio.EnUES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.Telnelio.EnUES.model.utils.VersionCodeUtil;
import com.Telnelio.EnUES.view.activity.FingerprintActivity;
import com.Telnelio.EnUES.view.activity.Login_Activity;
import com.Telnelio.EnUES.view.activity.SMSloginActivity;
import com.Telnelio.EnUES.view.activity.ShowActivity;
import com.Telnelio.EnUES.view.activity.SafetyActivity;
import com.Telnelio.EnUES.view.activity.StartActivity;
import com.Telnelio.EnUES.view.activity.SystemsettingsActivity;
import com.Telnelio.TunnelSdk.utils.tool.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import controller.Controller;
import controller.routes.Type1Routes;

/**
 * Server type 1 (/telnelio, /enlink): logging in by SMS code and by fingerprint, the picture code
 * the server asks for, and the update check. The stand-in's version 2.3.0 opens ShowActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class Type1LoginTest {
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

    @Test
    public void anSmsCodeAfterThePictureCodeLogsIn() {
        Login_Activity login = restarted();
        View sms = OtherLoginTest.smsTab(login);
        ((EditText) sms.findViewById(R.id.editTextPhoneNumber)).setText("13800000001");
        Dialog picture = sendCode(sms);
        answer(picture, Type1Routes.picture(c));
        SMSloginActivity entry = Fixture.next(login, SMSloginActivity.class);
        String code = Type1Routes.smsCode(c, "13800000001");
        enter(entry, code);
        Activity main = Fixture.next(entry, ShowActivity.class);
        assertEquals("alice", c.sessionUser(Utils.getInstance().getCoreData(main).getUser_Token()));
    }

    @Test
    public void aWrongPictureCodeOrSmsCodeIsRefused() {
        Login_Activity login = restarted();
        View sms = OtherLoginTest.smsTab(login);
        ((EditText) sms.findViewById(R.id.editTextPhoneNumber)).setText("13800000002");
        Dialog picture = sendCode(sms);
        answer(picture, "x" + Type1Routes.picture(c));
        OtherLoginTest.toast("Wrong picture code");
        assertNull("no code sent", Type1Routes.smsCode(c, "13800000002"));

        Fixture.idle(121000); // the send button counts down for two minutes
        Dialog again = sendCode(sms);
        answer(again, Type1Routes.picture(c));
        SMSloginActivity entry = Fixture.next(login, SMSloginActivity.class);
        String code = Type1Routes.smsCode(c, "13800000002");
        enter(entry, "000000".equals(code) ? "111111" : "000000");
        OtherLoginTest.toast("Wrong verification code");
        assertFalse(entry.isFinishing());
        assertEquals(0, c.count("POST /telnelio/api/client/auth/login"));
    }

    @Test
    public void aFingerprintLogsInAgainAfterALogout() {
        Activity main = OtherLoginTest.loginWithReader(c);
        Fixture.click(main, R.id.my_btn);
        Fixture.click(main, R.id.my_safe_protect_btn);
        SafetyActivity safety = Fixture.next(main, SafetyActivity.class);
        safety.findViewById(R.id.open_touch_id_checkbox).performClick(); // fingerprint login on
        Fixture.click(main, R.id.my_system_setting_btn);
        SystemsettingsActivity settings = Fixture.next(main, SystemsettingsActivity.class);
        Fixture.click(settings, R.id.loginout);
        Screens.dialog().findViewById(R.id.ok).performClick();
        FingerprintActivity finger = Fixture.next(settings, FingerprintActivity.class);
        Fixture.until("the logout", () -> c.count("POST /telnelio/api/client/auth/logout") == 1);

        ShadowFingerprintManager reader = Shadow.extract(finger.getSystemService(FingerprintManager.class));
        reader.authenticationFails();
        Fixture.idle(100);
        OtherLoginTest.toast(finger.getString(R.string.no_match_finger));
        assertEquals(1, c.count("POST /telnelio/api/client/auth/login"));
        reader.authenticationSucceeds();
        Activity again = Fixture.next(finger, ShowActivity.class);
        assertEquals(2, c.count("POST /telnelio/api/client/auth/login"));
        assertEquals("alice", c.sessionUser(Utils.getInstance().getCoreData(again).getUser_Token()));
    }

    @Test
    public void theSettingsScreenMarksANewerVersionAndOffersIt() {
        Activity main = Fixture.login(c, "alice", "Passw0rd!");
        Fixture.click(main, R.id.my_btn);
        Fixture.click(main, R.id.my_system_setting_btn);
        SystemsettingsActivity settings = Fixture.next(main, SystemsettingsActivity.class);
        View check = settings.findViewById(R.id.getVersionControl_dj);
        Fixture.until("the answer to the check", () -> String.valueOf(shadowOf(check).getOnClickListener()).startsWith(SystemsettingsActivity.class.getName()));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.newtp).getVisibility());
        check.performClick();
        assertTrue(Screens.text(Screens.dialog().getWindow().getDecorView()).contains(settings.getString(R.string.Ordinary_upgrade)));
        Screens.dialog().findViewById(R.id.no).performClick(); // not now
        assertNull(Screens.dialog());
    }

    /**
     * After repeated wrong passwords the server asks for the characters of a picture. The app has
     * a picture-code dialog for the password login, but nothing opens it: the user sees the
     * server's message, and no picture is fetched.
     */
    @Test
    public void whenTheServerAsksForAPictureCodeThePasswordLoginShowsItsMessage() {
        Activity login = Fixture.setUpServer(c);
        Fixture.type(login, R.id.editTextUsername, "bob");
        tryPassword(login, "Wrong#1", 1, "Wrong user name or password");
        tryPassword(login, "Wrong#2", 2, "Wrong user name or password");
        tryPassword(login, "Secret#22", 3, "Please enter the characters of the picture");
        assertNull("no picture-code dialog", Screens.dialog());
        assertEquals(0, c.count("GET /enlink/api/client/auth/v2/getCaptcha"));
    }

    // ------------------------------------------------------------------ steps

    /**
     * The server set up, then the app started again: its login screen checks for a newer version
     * (the stand-in offers 9.0.0) and the user declines the offer. Returns the login screen.
     */
    private Login_Activity restarted() {
        Fixture.setUpServer(c);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Fixture.idle(2500);
        Login_Activity login = Fixture.next(start, Login_Activity.class);
        Fixture.until("the update offer", () -> Screens.dialog() != null && Screens.text(Screens.dialog().getWindow().getDecorView())
                .contains(login.getString(R.string.Ordinary_upgrade)));
        assertTrue(c.count("GET /telnelio/api/client/clusters/v2/versionControl/last/android-v" + VersionCodeUtil.getVersionName(login)) > 0);
        Screens.dialog().findViewById(R.id.no).performClick();
        return login;
    }

    /** Taps 'send code' on the SMS tab; returns the new picture-code dialog (made on a thread of its own). */
    private static Dialog sendCode(View sms) {
        List<Dialog> before = new ArrayList<>(ShadowDialog.getShownDialogs());
        sms.findViewById(R.id.sms_send_code).performClick();
        Dialog[] shown = new Dialog[1];
        Fixture.until("the picture code", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (!before.contains(d) && d.isShowing() && d.findViewById(R.id.editText) instanceof EditText
                        && shadowOf((View) d.findViewById(R.id.ok)).getOnClickListener() != null) shown[0] = d; // set up in full
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    /** Types the characters into the picture-code dialog and taps OK, on the thread that made the dialog. */
    private static void answer(Dialog picture, String text) {
        AtomicBoolean done = new AtomicBoolean();
        ((Handler) ReflectionHelpers.getField(picture, "mHandler")).post(() -> {
            ((EditText) picture.findViewById(R.id.editText)).setText(text);
            picture.findViewById(R.id.ok).performClick();
            done.set(true);
        });
        Fixture.until("the picture code typed", done::get);
    }

    private void tryPassword(Activity login, String password, int tries, String answer) {
        Fixture.type(login, R.id.editTextPassword, password);
        Fixture.click(login, R.id.btn_login);
        Fixture.until(answer, () -> c.count("POST /telnelio/api/client/auth/login") == tries && answer.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types the code into the SMS code boxes, one digit a box. */
    private static void enter(SMSloginActivity entry, String code) {
        ViewGroup boxes = entry.findViewById(R.id.verificationCodeInput);
        for (int i = 0; i < code.length(); i++) ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        Fixture.idle(100);
    }
}
