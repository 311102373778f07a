package com.Telnelio.EnUES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.provider.Telephony;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.Telnelio.EnUES.model.utils.SMSBroadcastReceiver;
import com.Telnelio.EnUES.view.activity.LoginEmailBing_InputEmailActivity;
import com.Telnelio.EnUES.view.activity.LoginEmail_ValidationEmailActivity;
import com.Telnelio.EnUES.view.activity.LoginPhineBing_InputPhoneActivity;
import com.Telnelio.EnUES.view.activity.LoginPhone_ValidationPhoneActivity;
import com.Telnelio.EnUES.view.activity.Login_Activity;
import com.Telnelio.EnUES.view.activity.Login_UptatePasswordActivity;
import com.Telnelio.EnUES.view.activity.Second_authentication_InputMailboxActivity;
import com.Telnelio.EnUES.view.activity.Second_authentication_InputPhoneActivity;
import com.Telnelio.EnUES.view.activity.Second_certification_ValidationMailBoxActivity;
import com.Telnelio.EnUES.view.activity.Second_certification_ValidationPhoneActivity;
import com.Telnelio.EnUES.view.activity.UnitActivity;
import com.Telnelio.EnUES.view.activity_v3.Show_v3Activity;
import com.google.gson.JsonArray;
import com.ss.android.larksso.LarkSSO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import controller.Controller;
import controller.routes.CheckRoutes;

/** The checks a password or third-party login can be held back by (server type 2). */
@RunWith(RobolectricTestRunner.class)
public class AfterLoginChecksTest {
    @Rule
    public final Fixture.Settle settle = new Fixture.Settle();

    private Controller c;

    @Before
    public void setUp() throws Exception {
        c = Fixture.controller(2, "3.2.0"); // its own, as the checks change users and devices
    }

    @After
    public void tearDown() {
        c.stop();
    }

    /** Types the user and password on the login screen and taps log in. */
    private static void logIn(Activity login, String user, String password) {
        Fixture.type(login, R.id.editTextUsername, user);
        Fixture.type(login, R.id.editTextPassword, password);
        Fixture.click(login, R.id.btn_login);
    }

    /** Logs in and waits for the dialog that shows the message of the check; returns it. */
    private static Dialog held(Activity login, String user, String password, String message) {
        logIn(login, user, password);
        return dialog(message);
    }

    /** Waits for the dialog that shows the message; returns it. */
    private static Dialog dialog(String message) {
        // the app builds this dialog on a thread of its own: wait until its button is wired
        Fixture.until("the dialog: " + message, () -> Screens.dialog() != null
                && Screens.text(Screens.dialog().getWindow().getDecorView()).contains(message)
                && Screens.dialog().findViewById(R.id.ok).hasOnClickListeners());
        return Screens.dialog();
    }

    /** Taps a row of the popup on top (the bind or second-factor choice). */
    private static void choose(int row) {
        Fixture.until("the choice", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        View v = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(row);
        assertEquals(View.VISIBLE, v.getVisibility());
        v.performClick();
    }

    /** Opens the code screen again with its intent and leaves it: how many SMS receivers that left registered. */
    private static long smsReceiversLeftBy(Activity screen) {
        long before = smsReceivers();
        Robolectric.buildActivity(screen.getClass(), screen.getIntent()).setup().destroy();
        return smsReceivers() - before;
    }

    private static long smsReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION))
                .stream().filter(r -> r instanceof SMSBroadcastReceiver).count();
    }

    private static void waitToast(String text) {
        Fixture.until("toast " + text, () -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** The main screen, with the user's name on the Mine tab. */
    private static void mainScreenOf(Activity from, String name) {
        Show_v3Activity main = Fixture.next(from, Show_v3Activity.class);
        Fixture.click(main, R.id.mine_btn);
        Fixture.until(name + " on the Mine tab", () -> Screens.text(main.getWindow().getDecorView()).contains(name));
    }

    @Test
    public void aForcedPasswordChangeReplacesTheOldPassword() {
        Activity login = Fixture.setUpServer(c);
        held(login, "dave", "Dave#4401", "Your password must be changed").findViewById(R.id.ok).performClick();
        Login_UptatePasswordActivity change = Fixture.next(login, Login_UptatePasswordActivity.class);
        Fixture.type(change, R.id.pass, "Dave#4401");
        Fixture.type(change, R.id.pass1, "Dave#New-77");
        Fixture.type(change, R.id.pass2, "Dave#New-77");
        Fixture.click(change, R.id.bt_submit_uppass);
        Screens.dialog().findViewById(R.id.ok).performClick(); // "confirm the changes?"
        Login_Activity again = Fixture.next(change, Login_Activity.class);
        assertEquals("Dave#New-77", c.user("dave").get("password").getAsString());

        logIn(again, "dave", "Dave#4401");
        waitToast("Wrong user name or password");
        logIn(again, "dave", "Dave#New-77");
        mainScreenOf(again, "Dave Sun");
    }

    @Test
    public void aFirstLoginBindsAPhoneThenOpensTheMainScreen() {
        Activity login = Fixture.setUpServer(c);
        held(login, "erin", "Erin#5502", "Bind a phone number").findViewById(R.id.ok).performClick();
        choose(R.id.tel_find_bk_tv);
        LoginPhineBing_InputPhoneActivity phone = Fixture.next(login, LoginPhineBing_InputPhoneActivity.class);
        Fixture.type(phone, R.id.phone_code, "13800000005");
        Fixture.clickTag(phone, "send");
        LoginPhone_ValidationPhoneActivity code = Fixture.next(phone, LoginPhone_ValidationPhoneActivity.class);
        assertTrue(Screens.text(code.getWindow().getDecorView()).contains("138****0005"));
        assertEquals("the screen left lets its SMS receiver go", 0, smsReceiversLeftBy(code));
        Fixture.type(code, R.id.verificationCodeInput, CheckRoutes.codesSent(c).get("13800000005"));
        Fixture.clickTag(code, "onClick_send_password");
        mainScreenOf(code, "Erin Ma");
        assertEquals("13800000005", c.user("erin").get("mobile").getAsString());
    }

    @Test
    public void aThirdPartyLoginHeldForABindingOffersThePhoneToBind() {
        Login_Activity login = (Login_Activity) Fixture.setUpServer(c);
        LarkSSO.nextCode = "lark-erin";
        OtherLoginTest.otherLogin(login, R.string.person_FeiShu);
        dialog("Bind a phone number").findViewById(R.id.ok).performClick();
        choose(R.id.tel_find_bk_tv);
        Fixture.next(login, LoginPhineBing_InputPhoneActivity.class);
    }

    /** Asks for a code to the value and edits the field before the reply; returns the value the code screen got. */
    private String sentWhileEdited(String user, String password, int row, Class<? extends Activity> input, String value,
            Class<? extends Activity> codeScreen) {
        Activity login = Fixture.setUpServer(c);
        held(login, user, password, "Bind a phone number").findViewById(R.id.ok).performClick();
        choose(row);
        Activity screen = Fixture.next(login, input);
        Fixture.type(screen, R.id.phone_code, value);
        screen.getWindow().getDecorView().findViewWithTag("send").performClick();
        Fixture.type(screen, R.id.phone_code, value.substring(0, 3)); // the user edits the field before the reply
        return Fixture.next(screen, codeScreen).getIntent().getStringExtra("shoudengphone");
    }

    @Test
    public void aPhoneNumberEditedWhileItsCodeIsSentGoesOnWithTheNumberSent() {
        assertEquals("13800000005", sentWhileEdited("erin", "Erin#5502", R.id.tel_find_bk_tv,
                LoginPhineBing_InputPhoneActivity.class, "13800000005", LoginPhone_ValidationPhoneActivity.class));
    }

    @Test
    public void aWrongBindingCodeIsRefusedAndTheRightOneBindsTheEmail() {
        Activity login = Fixture.setUpServer(c);
        held(login, "fay", "Fay#66033", "Bind a phone number").findViewById(R.id.ok).performClick();
        choose(R.id.email_find_bk_tv);
        LoginEmailBing_InputEmailActivity email = Fixture.next(login, LoginEmailBing_InputEmailActivity.class);
        Fixture.type(email, R.id.phone_code, "fay@example.com");
        Fixture.clickTag(email, "send");
        LoginEmail_ValidationEmailActivity code = Fixture.next(email, LoginEmail_ValidationEmailActivity.class);
        assertEquals("the screen left lets its SMS receiver go", 0, smsReceiversLeftBy(code));
        String sent = CheckRoutes.codesSent(c).get("fay@example.com");
        Fixture.type(code, R.id.verificationCodeInput, sent.equals("000000") ? "111111" : "000000");
        Fixture.clickTag(code, "onClick_send_password");
        waitToast("The verification code is wrong");
        Fixture.idle(100);
        assertFalse("the loading dialog closed", ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(c.user("fay").has("email"));
        Fixture.type(code, R.id.verificationCodeInput, sent);
        Fixture.clickTag(code, "onClick_send_password");
        mainScreenOf(code, "Fay Hu");
        assertEquals("fay@example.com", c.user("fay").get("email").getAsString());
    }

    @Test
    public void anEmailEditedWhileItsCodeIsSentGoesOnWithTheAddressSent() {
        assertEquals("fay@example.com", sentWhileEdited("fay", "Fay#66033", R.id.email_find_bk_tv,
                LoginEmailBing_InputEmailActivity.class, "fay@example.com", LoginEmail_ValidationEmailActivity.class));
    }

    @Test
    public void aSecondFactorByPhoneOpensTheMainScreen() {
        Activity login = Fixture.setUpServer(c);
        held(login, "gus", "Gus#77044", "needs a second verification").findViewById(R.id.ok).performClick();
        choose(R.id.tel_find_bk_tv);
        Second_authentication_InputPhoneActivity phone = Fixture.next(login, Second_authentication_InputPhoneActivity.class);
        Fixture.type(phone, R.id.phone_code, "13800000099");
        Fixture.clickTag(phone, "send");
        waitToast("The phone number does not match the account");
        Fixture.type(phone, R.id.phone_code, "13800000007");
        Fixture.clickTag(phone, "send");
        Second_certification_ValidationPhoneActivity code = Fixture.next(phone, Second_certification_ValidationPhoneActivity.class);
        Fixture.type(code, R.id.verificationCodeInput, CheckRoutes.codesSent(c).get("13800000007"));
        Fixture.clickTag(code, "onClick_send_password");
        mainScreenOf(code, "Gus Lin");
    }

    @Test
    public void aWrongSecondFactorCodeIsRefusedAndTheRightOneLogsIn() {
        Activity login = Fixture.setUpServer(c);
        held(login, "hana", "Hana#8805", "from a new place").findViewById(R.id.ok).performClick();
        choose(R.id.email_find_bk_tv);
        Second_authentication_InputMailboxActivity email = Fixture.next(login, Second_authentication_InputMailboxActivity.class);
        Fixture.type(email, R.id.mailbox_code, "hana@example.com");
        Fixture.clickTag(email, "showemile");
        Second_certification_ValidationMailBoxActivity code = Fixture.next(email, Second_certification_ValidationMailBoxActivity.class);
        String sent = CheckRoutes.codesSent(c).get("hana@example.com");
        Fixture.type(code, R.id.verificationCodeInput, sent.equals("000000") ? "111111" : "000000");
        Fixture.clickTag(code, "onClick_send_password");
        waitToast("The verification code is wrong");
        Fixture.type(code, R.id.verificationCodeInput, sent);
        Fixture.clickTag(code, "onClick_send_password");
        mainScreenOf(code, "Hana Xu");
    }

    @Test
    public void aConfirmedRiskAlertLetsTheLoginThrough() {
        Activity login = Fixture.setUpServer(c);
        held(login, "ivan", "Ivan#9906", "An unusual login").findViewById(R.id.ok).performClick();
        mainScreenOf(login, "Ivan Qi");
    }

    @Test
    public void atTheDeviceLimitAnUnboundDeviceMakesRoomForThisOne() {
        Activity login = Fixture.setUpServer(c);
        logIn(login, "judy", "Judy#1007");
        UnitActivity unit = Fixture.next(login, UnitActivity.class);
        Fixture.until("the bound devices", () -> Screens.text(unit.getWindow().getDecorView()).contains("Judy's old phone"));
        assertTrue(Screens.text(unit.getWindow().getDecorView()).contains("JUDY-LAPTOP"));
        RecyclerView phones = unit.findViewById(R.id.phonerecy);
        phones.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
        phones.layout(0, 0, 720, phones.getMeasuredHeight());
        phones.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkBox).performClick();
        Fixture.click(unit, R.id.ununit);
        Screens.dialog().findViewById(R.id.phone).performClick(); // "unbind?" - yes
        choose(R.id.tel_find_bk_tv);
        Second_authentication_InputPhoneActivity phone = Fixture.next(unit, Second_authentication_InputPhoneActivity.class);
        Fixture.type(phone, R.id.phone_code, "13800000010");
        Fixture.clickTag(phone, "send");
        Second_certification_ValidationPhoneActivity code = Fixture.next(phone, Second_certification_ValidationPhoneActivity.class);
        Fixture.type(code, R.id.verificationCodeInput, CheckRoutes.codesSent(c).get("13800000010"));
        Fixture.clickTag(code, "onClick_send_password");
        mainScreenOf(code, "Judy Ye");
        JsonArray phonesNow = c.data("checks").getAsJsonObject().getAsJsonObject("deviceLimits")
                .getAsJsonObject("judy").getAsJsonArray("phoneList");
        assertEquals(1, phonesNow.size()); // this device in place of the old phone
        assertNotEquals("phone-51c2", phonesNow.get(0).getAsJsonObject().get("featureCode").getAsString());
    }
}
