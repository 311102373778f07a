package com.Telnelio.EnUES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.Telnelio.EnUES.model.dynamic_token.DynamicTokenActivity;
import com.Telnelio.EnUES.view.activity.EquipmentManagementActivity;
import com.Telnelio.EnUES.view.activity.Login_Activity;
import com.Telnelio.EnUES.view.activity.MailBoxbinding_ValidationMailBoxActivity;
import com.Telnelio.EnUES.view.activity.MailboxbindingActivity;
import com.Telnelio.EnUES.view.activity.PhonebindingActivity;
import com.Telnelio.EnUES.view.activity.Phonenumber_VerificationcodeActivity;
import com.Telnelio.EnUES.view.activity.PorsenActivity;
import com.Telnelio.EnUES.view.activity.SafetyActivity;
import com.Telnelio.EnUES.view.activity.ScanActivity;
import com.Telnelio.EnUES.view.activity.ShowActivity;
import com.Telnelio.EnUES.view.activity.XgPassWordActivity;
import com.Telnelio.TunnelSdk.utils.tool.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.ByteBuffer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import controller.Controller;
import controller.routes.ProfileRoutes;
import controller.routes.Type1Routes;

/**
 * Profile and security on a type-1 server (the older main screen's profile and security screens), where
 * the type-1 branch takes another path than ProfileTest's type-2 one.
 */
@RunWith(RobolectricTestRunner.class)
public class Type1ProfileTest {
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

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Mine tab -> the profile screen, once it shows the user's account. */
    private static PorsenActivity profile(Activity main, String user) {
        Fixture.click(main, R.id.my_btn);
        Fixture.click(main, R.id.personalback_btn);
        PorsenActivity p = Fixture.next(main, PorsenActivity.class);
        Fixture.until("the profile", () -> user.equals(text(p, R.id.zh_tv)));
        return p;
    }

    /** The picture-code dialog: the user types the characters of the picture and confirms. */
    private void pictureCode() {
        // the app builds the dialog on a thread of its own: ready once its buttons answer
        Fixture.until("the picture code", () -> Screens.dialog() != null && Screens.dialog().findViewById(R.id.bag) != null
                && Screens.dialog().findViewById(R.id.ok).hasOnClickListeners());
        Dialog d = Screens.dialog();
        ((EditText) d.findViewById(R.id.editText)).setText(Type1Routes.picture(c));
        d.findViewById(R.id.ok).performClick();
    }

    private static void enterCode(Activity a, String code) {
        Fixture.type(a, R.id.verificationCodeInput, code);
        Fixture.clickTag(a, "onClick_send_password");
    }

    @Test
    public void aPhoneAndAnEmailAreBoundWithTheCodesSentAWrongCodeIsRefusedAndThePhoneIsUnbound() {
        PorsenActivity p = profile(Fixture.login(c, "lee", "Lee#12099"), "lee");
        assertEquals(p.getString(R.string.person_Unbound), text(p, R.id.phone_tv));
        Fixture.click(p, R.id.phone_linear);
        PhonebindingActivity phone = Fixture.next(p, PhonebindingActivity.class);
        Fixture.type(phone, R.id.getMailbox, "13800000012");
        Fixture.click(phone, R.id.dl);
        pictureCode();
        Fixture.untilReturned(PhonebindingActivity.class); // the picture's thread ends with its dialog
        Phonenumber_VerificationcodeActivity phoneCode = Fixture.next(phone, Phonenumber_VerificationcodeActivity.class);
        enterCode(phoneCode, "000000");
        Fixture.until("the wrong code refused", () -> ShadowToast.showedToast("Wrong verification code"));
        enterCode(phoneCode, Type1Routes.smsCode(c, "13800000012"));
        Fixture.until("the phone bound", phoneCode::isFinishing);
        assertEquals("13800000012", c.user("lee").get("mobile").getAsString());
        assertEquals("138****0012", text(p, R.id.phone_tv));

        Fixture.click(p, R.id.email_linear);
        MailboxbindingActivity mail = Fixture.next(p, MailboxbindingActivity.class);
        Fixture.type(mail, R.id.mailbox_code, "lee.wang@example.com");
        Fixture.clickTag(mail, "send");
        pictureCode();
        Fixture.untilReturned(MailboxbindingActivity.class);
        MailBoxbinding_ValidationMailBoxActivity mailCode = Fixture.next(mail, MailBoxbinding_ValidationMailBoxActivity.class);
        Fixture.untilToast("Wrong verification code", () -> enterCode(mailCode, "111111")); // shown for the phone before
        enterCode(mailCode, Type1Routes.smsCode(c, "lee.wang@example.com"));
        Fixture.until("the email bound", mailCode::isFinishing);
        assertEquals("lee.wang@example.com", c.user("lee").get("email").getAsString());
        assertEquals("l*******@example.com", text(p, R.id.eamil_tv));

        Fixture.click(p, R.id.phone_linear);
        Screens.dialog().findViewById(R.id.ok).performClick(); // unbind the phone?
        Fixture.until("the phone unbound", () -> p.getString(R.string.Unbind_the_phone_number_successfully).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(c.user("lee").has("mobile"));
        assertEquals(p.getString(R.string.person_Unbound), text(p, R.id.phone_tv));
    }

    @Test
    public void aPhotoTakenWithTheCameraIsUploadedAsTheAvatar() throws Exception {
        PorsenActivity p = profile(Fixture.login(c, "lee", "Lee#12099"), "lee");
        Fixture.click(p, R.id.avtar_iv);
        Screens.dialog().findViewById(R.id.btn_2).performClick(); // take a photo
        // the system's part: the user allows the camera
        p.onRequestPermissionsResult(10, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult shot = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("another app gets a content URI, not a file path", "content", output.getScheme());
        // the camera's part: the photo, written through the URI it was given
        new File(Environment.getExternalStorageDirectory(), "EnSDK").mkdirs();
        try (OutputStream out = p.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(p).receiveResult(shot.intent, Activity.RESULT_OK, null);
        Fixture.until("the photo uploaded", () -> c.requests().contains("POST /enclient/api/users/center/uploadPicture"));
    }

    /** Mine tab -> the security screen. */
    private static SafetyActivity security(Activity main) {
        Fixture.click(main, R.id.my_btn);
        Fixture.click(main, R.id.my_safe_protect_btn);
        return Fixture.next(main, SafetyActivity.class);
    }

    private static void changePassword(XgPassWordActivity change, String old, String fresh, boolean confirm) {
        Fixture.type(change, R.id.pass, old);
        Fixture.type(change, R.id.pass1, fresh);
        Fixture.type(change, R.id.pass2, fresh);
        Fixture.click(change, R.id.confirm);
        if (confirm) Screens.dialog().findViewById(R.id.ok).performClick();
    }

    @Test
    public void aNewPasswordLogsInWhileTheOldOneAWrongOldOneAndAShortNewOneAreRefused() {
        Activity main = Fixture.login(c, "bob", "Secret#22");
        String sid = Utils.getInstance().getCoreData(main).getUser_Token();
        SafetyActivity safety = security(main);
        Fixture.click(safety, R.id.person_info_rl);
        XgPassWordActivity change = Fixture.next(safety, XgPassWordActivity.class);
        changePassword(change, "Secret#22", "N3w#", false);
        assertEquals(change.getString(R.string.weak_modify_pwd_prompt), ShadowToast.getTextOfLatestToast());
        changePassword(change, "Secret#2", "N3w#Secret", true);
        Fixture.until("the refusal", () -> ShadowToast.showedToast("The old password is wrong"));
        assertEquals("Secret#22", c.user("bob").get("password").getAsString());

        changePassword(change, "Secret#22", "N3w#Secret", true);
        Login_Activity login = Fixture.next(change, Login_Activity.class);
        assertEquals("N3w#Secret", c.user("bob").get("password").getAsString());
        assertNull("the session has ended", c.sessionUser(sid));
        Fixture.until("the change reported", () -> Type1Routes.logOf(c).contains("bob 个人中心 修改密码 200"));
        ProfileTest.logInAfterChange(login, "bob", "Secret#22", "N3w#Secret");
        // (the login screen may open again before the main screen does)
        Fixture.next(login, ShowActivity.class);
    }

    @Test
    public void theDevicesAreListedAndOneIsUnbound() {
        Activity main = Fixture.login(c, "alice", "Passw0rd!");
        SafetyActivity safety = security(main);
        Fixture.click(safety, R.id.auth_dev_manager_rl);
        EquipmentManagementActivity devices = Fixture.next(safety, EquipmentManagementActivity.class);
        RecyclerView list = devices.findViewById(R.id.recycleHls);
        Fixture.until("the devices", () -> SettingsTest.layout(list).getChildCount() == 3);
        assertTrue(Screens.text(list), Screens.text(list).contains("macOS 14.4 Alice's MacBook"));
        assertTrue("this phone", Screens.text(list).contains(devices.getString(R.string.Currently_online)));
        SettingsTest.row(list, "ALICE-LAPTOP").findViewById(R.id.bding).performClick();
        Screens.dialog().findViewById(R.id.ok).performClick(); // unbind the device?
        Fixture.until("the device gone", () -> SettingsTest.layout(list).getChildCount() == 2);
        assertFalse(Screens.text(list).contains("ALICE-LAPTOP"));
        assertEquals(devices.getString(R.string.Unbind_the_device_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLoginOfAnotherTerminalIsConfirmedByScanningItsCode() throws Exception {
        Activity main = Fixture.login(c, "alice", "Passw0rd!");
        Fixture.click(main, R.id.my_btn);
        Fixture.click(main, R.id.my_scan__btn);
        ServerSetupSteps.scan(main, ServerSetupSteps.qrImage(ProfileRoutes.qrLogin(c, "web", "Windows", "Windows 11", "10.20.30.40", "Shanghai")));
        ScanActivity scan = Fixture.next(main, ScanActivity.class);
        assertEquals(scan.getString(R.string.Web_login_confirmation), text(scan, R.id.bs));
        Fixture.click(scan, R.id.dl);
        Fixture.until("the screen closed", scan::isFinishing);
        assertEquals(scan.getString(R.string.Scan_code_login_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals("confirmed by alice", "1 alice android", c.state.get("type1.verify.web"));
    }

    /** RFC 6238 TOTP (HMAC-SHA1) of a Base32 secret for the time step (seconds) at the given time. */
    private static String totp(String base32, long millis, int digits, int period) throws Exception {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        ByteBuffer key = ByteBuffer.allocate(base32.length() * 5 / 8);
        long bits = 0;
        int n = 0;
        for (char ch : base32.toCharArray()) {
            bits = (bits << 5) | alphabet.indexOf(ch);
            n += 5;
            if (n >= 8) {
                key.put((byte) (bits >> (n - 8)));
                n -= 8;
            }
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.array(), "HmacSHA1"));
        byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(millis / 1000 / period).array());
        int o = h[h.length - 1] & 0xf;
        int code = ((h[o] & 0x7f) << 24 | (h[o + 1] & 0xff) << 16 | (h[o + 2] & 0xff) << 8 | (h[o + 3] & 0xff)) % (int) Math.pow(10, digits);
        return String.format("%0" + digits + "d", code);
    }

    @Test
    public void dynamicTokensAreAddedByScanningTheirKeysAndDeleted() throws Exception {
        Activity main = Fixture.login(c, "alice", "Passw0rd!");
        SafetyActivity safety = security(main);
        Fixture.click(safety, R.id.Dynamic_token_r1);
        DynamicTokenActivity tokens = Fixture.next(safety, DynamicTokenActivity.class);
        assertEquals(View.VISIBLE, tokens.findViewById(R.id.dynamic_token_empty).getVisibility());
        long before = System.currentTimeMillis();
        String[] keys = {"otpauth://totp/Corp:alice?secret=JBSWY3DPEHPK3PXP&issuer=Corp",
                "otpauth://totp/alice.phone?secret=GEZDGNBVGY3TQOJQ&digits=8&period=60", "a plain text, no key",
                "otpauth://totp/alice?digits=6"};
        for (String key : keys) {
            Fixture.click(tokens, R.id.dynamic_token_scan);
            ServerSetupSteps.scan(tokens, ServerSetupSteps.qrImage(key));
        }
        assertEquals(tokens.getString(R.string.dynamic_token_invalid), ShadowToast.getTextOfLatestToast());
        RecyclerView list = SettingsTest.layout((RecyclerView) tokens.findViewById(R.id.dynamic_token_rv));
        long after = System.currentTimeMillis();
        assertEquals(2, list.getChildCount());
        assertEquals(View.GONE, tokens.findViewById(R.id.dynamic_token_empty).getVisibility());
        String[][] rows = {{"alice", "JBSWY3DPEHPK3PXP", "6", "30"}, {"alice.phone", "GEZDGNBVGY3TQOJQ", "8", "60"}};
        for (int i = 0; i < rows.length; i++) {
            View row = list.getChildAt(i);
            String shown = ((TextView) row.findViewById(R.id.dynamic_token)).getText().toString();
            int digits = Integer.parseInt(rows[i][2]), period = Integer.parseInt(rows[i][3]);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.user_name_tv)).getText().toString());
            assertTrue(shown, shown.equals(totp(rows[i][1], before, digits, period)) || shown.equals(totp(rows[i][1], after, digits, period)));
        }

        list.getChildAt(0).findViewById(R.id.pull).performClick();
        Screens.dialog().findViewById(R.id.ok).performClick(); // delete it?
        tokens.finish();
        Fixture.click(safety, R.id.Dynamic_token_r1); // the screen opened again
        DynamicTokenActivity again = Fixture.next(safety, DynamicTokenActivity.class);
        list = SettingsTest.layout((RecyclerView) again.findViewById(R.id.dynamic_token_rv));
        assertEquals(1, list.getChildCount());
        assertEquals("alice.phone", ((TextView) list.getChildAt(0).findViewById(R.id.user_name_tv)).getText().toString());
    }
}
