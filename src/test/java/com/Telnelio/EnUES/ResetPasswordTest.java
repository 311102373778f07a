package com.Telnelio.EnUES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.Telnelio.EnUES.view.activity.Forget_PasswordActivivy;
import com.Telnelio.EnUES.view.activity.Forget_Password_EmileActivity;
import com.Telnelio.EnUES.view.activity.Forgot_Password_Enter_PasswordActivity;
import com.Telnelio.EnUES.view.activity.Forgot_Password_VerificationCodeActivivty;
import com.Telnelio.EnUES.view.activity.Forgot_Password_VerificationCode_EmileActivivty;
import com.Telnelio.EnUES.view.activity.Login_Activity;
import com.Telnelio.EnUES.view.activity.RememberPasswordActivity;
import com.Telnelio.EnUES.view.activity_v3.Show_v3Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import controller.Controller;
import controller.routes.ResetRoutes;

/** Reset a forgotten password by phone or by email (server type 2). */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    @Rule
    public final Fixture.Settle settle = new Fixture.Settle();

    private static final String NEW_PASSWORD = "N3w-Secret!";
    private Controller c;

    @Before
    public void setUp() throws Exception {
        c = Fixture.controller(2, "3.2.0"); // its own, as the reset changes a password
    }

    @After
    public void tearDown() {
        c.stop();
    }

    /** Login screen -> "forgot password" -> by phone (update_iv) or by email (delete_iv) -> account name. */
    private Activity forgot(Activity login, int way, String account) {
        Fixture.click(login, R.id.forget_password);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(way).performClick();
        RememberPasswordActivity remember = Fixture.next(login, RememberPasswordActivity.class);
        Fixture.type(remember, R.id.user_name_tv, account);
        Fixture.click(remember, R.id.save_account_btn);
        return remember;
    }

    private static void waitToast(String text) {
        Fixture.until("toast " + text, () -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void byPhoneTheNewPasswordReplacesTheOld() {
        Activity login = Fixture.setUpServer(c);
        Forget_PasswordActivivy phone = Fixture.next(forgot(login, R.id.update_iv, "alice"), Forget_PasswordActivivy.class);
        assertTrue(Screens.text(phone.getWindow().getDecorView()).contains("138****0001"));
        Fixture.type(phone, R.id.phone_code, "13800000001");
        Fixture.clickTag(phone, "send");
        Forgot_Password_VerificationCodeActivivty code = Fixture.next(phone, Forgot_Password_VerificationCodeActivivty.class);
        Fixture.type(code, R.id.verificationCodeInput, ResetRoutes.codesSent(c).get("13800000001"));
        Fixture.clickTag(code, "onClick_send_password");
        Forgot_Password_Enter_PasswordActivity enter = Fixture.next(code, Forgot_Password_Enter_PasswordActivity.class);
        Fixture.type(enter, R.id.new_password, NEW_PASSWORD);
        Fixture.type(enter, R.id.confirm_password, NEW_PASSWORD);
        Fixture.clickTag(enter, "ok");
        Login_Activity again = Fixture.next(enter, Login_Activity.class);
        Fixture.type(again, R.id.editTextUsername, "alice");
        Fixture.type(again, R.id.editTextPassword, NEW_PASSWORD);
        Fixture.click(again, R.id.btn_login);
        assertTrue(Fixture.next(again, null) instanceof Show_v3Activity);
    }

    @Test
    public void byEmailTheNewPasswordReplacesTheOld() {
        Activity login = Fixture.setUpServer(c);
        Forget_Password_EmileActivity email = Fixture.next(forgot(login, R.id.delete_iv, "bob"), Forget_Password_EmileActivity.class);
        assertTrue(Screens.text(email.getWindow().getDecorView()).contains("b*b@example.com"));
        Fixture.type(email, R.id.phone_code, "bob@example.com");
        Fixture.clickTag(email, "send");
        Forgot_Password_VerificationCode_EmileActivivty code = Fixture.next(email, Forgot_Password_VerificationCode_EmileActivivty.class);
        ShadowToast.reset();
        Fixture.clickTag(code, "send"); // the user asks for the code again
        waitToast(code.getString(R.string.Email_send_successfully));
        Fixture.type(code, R.id.verificationCodeInput, ResetRoutes.codesSent(c).get("bob@example.com"));
        Fixture.clickTag(code, "onClick_send_password");
        Forgot_Password_Enter_PasswordActivity enter = Fixture.next(code, Forgot_Password_Enter_PasswordActivity.class);
        Fixture.type(enter, R.id.new_password, NEW_PASSWORD);
        Fixture.type(enter, R.id.confirm_password, NEW_PASSWORD);
        Fixture.clickTag(enter, "ok");
        Fixture.next(enter, Login_Activity.class);
        assertEquals(NEW_PASSWORD, c.user("bob").get("password").getAsString());
    }

    @Test
    public void unknownUserWrongNumberOrCodeAndBadPasswordsAreRefused() {
        Activity login = Fixture.setUpServer(c);
        Activity remember = forgot(login, R.id.update_iv, "nobody");
        waitToast("The user does not exist");
        assertFalse(remember.isFinishing());

        Fixture.type(remember, R.id.user_name_tv, "alice");
        Fixture.click(remember, R.id.save_account_btn);
        Forget_PasswordActivivy phone = Fixture.next(remember, Forget_PasswordActivivy.class);
        Fixture.type(phone, R.id.phone_code, "13800000009");
        Fixture.clickTag(phone, "send");
        waitToast("The phone number does not match the account");
        Fixture.type(phone, R.id.phone_code, "13800000001");
        Fixture.clickTag(phone, "send");
        Forgot_Password_VerificationCodeActivivty code = Fixture.next(phone, Forgot_Password_VerificationCodeActivivty.class);
        String sent = ResetRoutes.codesSent(c).get("13800000001");
        Fixture.type(code, R.id.verificationCodeInput, sent.equals("000000") ? "111111" : "000000");
        Fixture.clickTag(code, "onClick_send_password");
        waitToast("The verification code is wrong");
        assertFalse(code.isFinishing());

        Fixture.type(code, R.id.verificationCodeInput, sent);
        Fixture.clickTag(code, "onClick_send_password");
        Forgot_Password_Enter_PasswordActivity enter = Fixture.next(code, Forgot_Password_Enter_PasswordActivity.class);
        Fixture.type(enter, R.id.new_password, NEW_PASSWORD);
        Fixture.type(enter, R.id.confirm_password, NEW_PASSWORD + "x");
        Fixture.clickTag(enter, "ok");
        waitToast(enter.getString(R.string.The_two_passwords_entered_are_inconsistent));
        Fixture.type(enter, R.id.new_password, "abcdefgh"); // too weak for the server's password rules
        Fixture.type(enter, R.id.confirm_password, "abcdefgh");
        Fixture.clickTag(enter, "ok");
        Fixture.until("the password rules", () -> enter.findViewById(R.id.stongthLevel3).getVisibility() == View.VISIBLE);
        assertEquals("Passw0rd!", c.user("alice").get("password").getAsString());
    }
}
