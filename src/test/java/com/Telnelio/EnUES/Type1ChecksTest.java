package com.Telnelio.EnUES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.widget.EditText;

import com.Telnelio.EnUES.view.activity.Second_authentication_InputPhoneActivity;
import com.Telnelio.EnUES.view.activity.Second_certification_ValidationPhoneActivity;
import com.Telnelio.EnUES.view.activity.ShowActivity;
import com.Telnelio.TunnelSdk.utils.tool.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicBoolean;

import controller.Controller;
import controller.routes.Type1Routes;

/** Server type 1: a login the server holds back until a code sent to the account's phone is entered (or, without one, to the phone it binds). */
@RunWith(RobolectricTestRunner.class)
public class Type1ChecksTest {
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
    public void aWrongSecondFactorCodeIsRefusedAndTheRightOneLogsIn() {
        Second_authentication_InputPhoneActivity phone = byPhone("mia", "Mia#13011");
        Fixture.type(phone, R.id.phone_code, "13800000013");
        Fixture.clickTag(phone, "send");
        answerPicture(phone);
        Fixture.untilReturned(Second_authentication_InputPhoneActivity.class); // the picture's thread ends with its dialog
        Second_certification_ValidationPhoneActivity code = Fixture.next(phone, Second_certification_ValidationPhoneActivity.class);
        String sid = Utils.getInstance().getCoreData(code).getUser_Token();
        String sent = Type1Routes.smsCode(c, "13800000013");

        Fixture.type(code, R.id.verificationCodeInput, "000000".equals(sent) ? "111111" : "000000");
        Fixture.clickTag(code, "onClick_send_password");
        OtherLoginTest.toast("Wrong verification code");
        assertNull("no live session yet", c.sessionUser(sid));
        Fixture.type(code, R.id.verificationCodeInput, sent);
        Fixture.clickTag(code, "onClick_send_password");
        Activity main = Fixture.next(code, ShowActivity.class);
        assertEquals("mia", c.sessionUser(Utils.getInstance().getCoreData(main).getUser_Token()));
    }

    @Test
    public void anAccountWithoutAPhoneBindsTheTypedOneAtTheSecondFactor() {
        Second_authentication_InputPhoneActivity phone = byPhone("nora", "Nora#14022");
        Fixture.type(phone, R.id.phone_code, "13800000013");
        Fixture.clickTag(phone, "send");
        answerPicture(phone);
        OtherLoginTest.toast("This phone number is bound to another account");
        Fixture.type(phone, R.id.phone_code, "13800000014");
        Fixture.clickTag(phone, "send");
        answerPicture(phone);
        Second_certification_ValidationPhoneActivity code = Fixture.next(phone, Second_certification_ValidationPhoneActivity.class);
        Fixture.type(code, R.id.verificationCodeInput, Type1Routes.smsCode(c, "13800000014"));
        Fixture.clickTag(code, "onClick_send_password");
        Activity main = Fixture.next(code, ShowActivity.class);
        assertEquals("nora", c.sessionUser(Utils.getInstance().getCoreData(main).getUser_Token()));
        assertEquals("13800000014", c.user("nora").get("mobile").getAsString());
    }

    /** Logs in as a user whose login asks for the second factor and picks the phone in the dialogs that follow. */
    private Second_authentication_InputPhoneActivity byPhone(String user, String password) {
        Activity login = Fixture.setUpServer(c);
        Fixture.type(login, R.id.editTextUsername, user);
        Fixture.type(login, R.id.editTextPassword, password);
        Fixture.click(login, R.id.btn_login);
        String asked = login.getString(R.string.Please_perform_strong_secondary_authentication);
        Fixture.until("the second-factor dialog", () -> Screens.dialog() != null
                && Screens.text(Screens.dialog().getWindow().getDecorView()).contains(asked));
        Screens.dialog().findViewById(R.id.ok).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tel_find_bk_tv).performClick();
        return Fixture.next(login, Second_authentication_InputPhoneActivity.class);
    }

    /** Types the picture's characters into the picture-code dialog (made on a thread of its own) and taps OK there. */
    private void answerPicture(Activity phone) {
        Fixture.until("the picture code", () -> {
            Dialog d = ReflectionHelpers.getField(phone, "cleanDialog");
            return d != null && d.isShowing() && d.findViewById(R.id.ok).hasOnClickListeners();
        });
        Dialog picture = ReflectionHelpers.getField(phone, "cleanDialog");
        AtomicBoolean done = new AtomicBoolean();
        ((Handler) ReflectionHelpers.getField(picture, "mHandler")).post(() -> {
            ((EditText) picture.findViewById(R.id.editText)).setText(Type1Routes.picture(c));
            picture.findViewById(R.id.ok).performClick();
            done.set(true);
        });
        Fixture.until("the picture code typed", done::get);
    }
}
