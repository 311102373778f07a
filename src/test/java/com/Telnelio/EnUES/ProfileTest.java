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
import com.Telnelio.EnUES.view.activity.MailBoxbinding_ValidationMailBoxActivity;
import com.Telnelio.EnUES.view.activity.MailboxbindingActivity;
import com.Telnelio.EnUES.view.activity.PhonebindingActivity;
import com.Telnelio.EnUES.view.activity.Phonenumber_VerificationcodeActivity;
import com.Telnelio.EnUES.view.activity.ScanActivity;
import com.Telnelio.EnUES.view.activity.XgPassWordActivity;
import com.Telnelio.EnUES.view.activity_v3.Safety_v3Activity;
import com.Telnelio.EnUES.view.activity_v3.Show_v3Activity;
import com.Telnelio.EnUES.view.fragment.Show_v3Fragment.IndicatorView;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.Telnelio.EnUES.view.activity.UpdateNameActivity;
import com.Telnelio.EnUES.view.activity_v3.HistoryEntryActivity;
import com.Telnelio.EnUES.view.activity_v3.OtherUnBindActivity;
import com.Telnelio.EnUES.view.activity_v3.OtherUnBindCheckCodeActivity;
import com.Telnelio.EnUES.view.activity_v3.PorsenV3Activity;

import com.android.dingtalk.openauth.DDAuthApiFactory;
import com.quararia.dingdingsdk.DingDingCallbackActivity;
import com.ss.android.larksso.LarkSSO;
import com.tencent.wework.api.WWAPIFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import androidx.test.platform.app.InstrumentationRegistry;
import controller.Controller;
import controller.routes.ProfileRoutes;

/** Profile, name, avatar, phone and email, bindings, password, devices, history, rank, QR login. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule
    public final Fixture.Settle settle = new Fixture.Settle();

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
            Login_Activity login = loggedOut(change, main);
            assertEquals("N3w#Secret", c.user("bob").get("password").getAsString());
            assertNull("the sessions have ended", c.sessionUser(token));
            logInAfterChange(login, "bob", "Secret#22", "N3w#Secret");
            assertTrue(Fixture.next(login, null) instanceof Show_v3Activity);
        } finally {
            c.stop();
        }
    }

    /** The login screen the app opens when it logs out (the screen or the main screen's session check). */
    private static Login_Activity loggedOut(Activity... from) {
        Intent[] seen = new Intent[1];
        Fixture.until("the login screen", () -> {
            for (Activity a : from) {
                for (Intent i = shadowOf(a).getNextStartedActivity(); i != null && seen[0] == null; i = shadowOf(a).getNextStartedActivity()) {
                    if (Login_Activity.class.getName().equals(i.getComponent().getClassName())) seen[0] = i;
                }
            }
            return seen[0] != null;
        });
        return Fixture.start(Login_Activity.class, seen[0]);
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

    @Test
    public void aLoginOfAnotherTerminalIsConfirmedOrCancelledByScanningItsCode() throws Exception {
        Controller c = Fixture.controller();
        Activity main = Fixture.login(c, "alice", "Passw0rd!");
        String web = ProfileRoutes.qrLogin(c, "web", "Windows", "Windows 11 / Chrome 124", "10.20.30.40", "Shanghai");
        ScanActivity scan = scanLogin(main, web);
        Fixture.until("the code scanned", () -> status(c, web).equals("1 alice"));
        Fixture.until("the terminal's details", () -> shown(scan).contains("10.20.30.40"));
        assertTrue(shown(scan), shown(scan).contains(scan.getString(R.string.Web_login_confirmation)));
        assertTrue(shown(scan), shown(scan).contains("Windows 11 / Chrome 124"));
        assertTrue(shown(scan), shown(scan).contains("Shanghai"));
        Fixture.click(scan, R.id.dl);
        Fixture.until("the login confirmed", () -> status(c, web).equals("2 alice"));
        Fixture.until("the screen closed", scan::isFinishing);
        assertEquals(scan.getString(R.string.Scan_code_login_successfully), ShadowToast.getTextOfLatestToast());

        String agent = ProfileRoutes.qrLogin(c, "EnAgent", "macOS", "macOS 14", "10.20.30.41", "Hangzhou");
        // the camera not allowed yet: the app asks, the user allows it (the system's part), the scanner opens
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.CAMERA);
        Fixture.click(main, R.id.my_scan_btn);
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        Fixture.grantPermissions();
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        ServerSetupSteps.scan(main, ServerSetupSteps.qrImage(agent));
        ScanActivity cancel = Fixture.next(main, ScanActivity.class);
        assertTrue(shown(cancel).contains(cancel.getString(R.string.EnAgent_login_confirmation)));
        Fixture.clickTag(cancel, "qx");
        Fixture.until("the login cancelled", () -> status(c, agent).equals("3 alice"));
    }

    @Test
    public void aCodeThatIsNotALoginCodeIsRefused() throws Exception {
        Controller c = Fixture.controller();
        Activity main = Fixture.login(c, "alice", "Passw0rd!");
        Fixture.click(main, R.id.mine_btn);
        Fixture.click(main, R.id.my_scan_btn);
        ServerSetupSteps.scan(main, ServerSetupSteps.qrImage(ServerSetupSteps.serverCode("Other", 443, 62201, "k")));
        assertEquals(main.getString(R.string.Invalid_QR_code), ShadowToast.getTextOfLatestToast());
        for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
            assertFalse("no confirmation screen", ScanActivity.class.getName().equals(i.getComponent() == null ? "" : i.getComponent().getClassName()));
        }
    }

    /** The Mine tab's scan button, the code's picture picked: the confirmation screen opens. */
    private static ScanActivity scanLogin(Activity main, String code) throws Exception {
        Fixture.click(main, R.id.mine_btn);
        Fixture.click(main, R.id.my_scan_btn);
        ServerSetupSteps.scan(main, ServerSetupSteps.qrImage(code));
        return Fixture.next(main, ScanActivity.class);
    }

    private static String status(Controller c, String code) {
        try {
            return ProfileRoutes.qrStatus(c, code);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aPhoneNumberAndAnEmailAreBoundWithTheCodesSentAndAWrongCodeIsRefused() throws Exception {
        Controller c = Fixture.controller(2, "3.2.0");
        try {
            PorsenV3Activity p = profile(Fixture.login(c, "lee", "Lee#12099"));
            assertEquals(p.getString(R.string.person_Unbound), text(p, R.id.phone_tv));
            Fixture.clickTag(p, "phone_dj");
            PhonebindingActivity phone = Fixture.next(p, PhonebindingActivity.class);
            Fixture.type(phone, R.id.getMailbox, "13800000012");
            Fixture.click(phone, R.id.dl);
            Phonenumber_VerificationcodeActivity phoneCode = Fixture.next(phone, Phonenumber_VerificationcodeActivity.class);
            enterCode(phoneCode, "000000");
            Fixture.until("the wrong code refused", () -> ShadowToast.showedToast("The verification code is wrong"));
            enterCode(phoneCode, ProfileRoutes.codeSent(c, "lee", "13800000012"));
            Fixture.until("the phone bound", phoneCode::isFinishing);
            assertEquals("13800000012", c.user("lee").get("mobile").getAsString());
            assertEquals("138****0012", text(p, R.id.phone_tv));

            Fixture.clickTag(p, "email_dj");
            MailboxbindingActivity mail = Fixture.next(p, MailboxbindingActivity.class);
            Fixture.type(mail, R.id.mailbox_code, "lee.wang@example.com");
            Fixture.clickTag(mail, "send");
            MailBoxbinding_ValidationMailBoxActivity mailCode = Fixture.next(mail, MailBoxbinding_ValidationMailBoxActivity.class);
            Fixture.untilToast("The verification code is wrong", () -> enterCode(mailCode, "111111")); // shown for the phone before
            enterCode(mailCode, ProfileRoutes.codeSent(c, "lee", "lee.wang@example.com"));
            Fixture.until("the email bound", mailCode::isFinishing);
            assertEquals("lee.wang@example.com", c.user("lee").get("email").getAsString());
            assertEquals("l*******@example.com", text(p, R.id.eamil_tv));
        } finally {
            c.stop();
        }
    }

    private static void enterCode(Activity a, String code) {
        Fixture.type(a, R.id.verificationCodeInput, code);
        Fixture.clickTag(a, "onClick_send_password");
    }

    @Test
    public void anUnbindingTheServerAsksToCheckNeedsACodeSentToThePhoneAndAWrongNumberOrCodeIsRefused() throws Exception {
        Controller c = Fixture.controller(2, "3.2.0");
        try {
            PorsenV3Activity p = profile(Fixture.login(c, "bob", "Secret#22"));
            Fixture.clickTag(p, "email_dj");
            Screens.dialog().findViewById(R.id.ok).performClick(); // unbind the email?
            Fixture.until("the extra check asked", () -> Screens.dialog() != null && "Please confirm with a code sent to your phone"
                    .equals(((TextView) Screens.dialog().findViewById(R.id.titlename)).getText().toString()));
            Screens.dialog().findViewById(R.id.ok).performClick();
            OtherUnBindActivity number = Fixture.next(p, OtherUnBindActivity.class);
            Fixture.type(number, R.id.phone_code, "13800000001");
            Fixture.clickTag(number, "send");
            Fixture.until("another number refused", () -> ShadowToast.showedToast("This is not the number of your account"));
            Fixture.type(number, R.id.phone_code, "13800000002");
            Fixture.clickTag(number, "send");
            OtherUnBindCheckCodeActivity check = Fixture.next(number, OtherUnBindCheckCodeActivity.class);
            fillCode(check, "000000");
            Fixture.until("the wrong code refused", () -> ShadowToast.showedToast("The verification code is wrong"));
            assertEquals("bob@example.com", c.user("bob").get("email").getAsString());
            fillCode(check, ProfileRoutes.codeSent(c, "bob", "13800000002"));
            Fixture.until("the email unbound", check::isFinishing);
            assertEquals(check.getString(R.string.Unbind_successfully), ShadowToast.getTextOfLatestToast());
            assertFalse(c.user("bob").has("email"));
            assertEquals("13800000002", c.user("bob").get("mobile").getAsString());
        } finally {
            c.stop();
        }
    }

    /** Types a code into the six boxes of the check screen (emptied first). */
    private static void fillCode(Activity a, String code) {
        ViewGroup boxes = a.findViewById(R.id.verificationCodeInput);
        for (int i = boxes.getChildCount() - 1; i >= 0; i--) ((EditText) boxes.getChildAt(i)).setText("");
        for (int i = 0; i < code.length(); i++) ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        Fixture.idle(100);
    }

    @Test
    public void theSecurityScreensGaugeShowsTheTrustRank() throws Exception {
        Activity main = Fixture.login(Fixture.controller(), "alice", "Passw0rd!");
        Fixture.click(main, R.id.mine_btn);
        Fixture.until("the profile on the Mine tab", () -> "Alice Chen".equals(text(main, R.id.name_tv)));
        Safety_v3Activity safety = SettingsTest.openFromMine(main, 1, Safety_v3Activity.class);
        IndicatorView gauge = safety.findViewById(R.id.mv);
        Fixture.idle(2500);
        assertEquals(View.VISIBLE, gauge.getVisibility());
        assertEquals("high: three quarters of the dial", 270, gauge.getCurrentNum());
    }

    @Test
    public void withTheServerGoneTheUsageHistorySaysTheNetworkFailed() throws Exception {
        Controller c = Fixture.controller(2, "3.2.0");
        Activity main = Fixture.login(c, "alice", "Passw0rd!");
        Safety_v3Activity safety = SettingsTest.openFromMine(main, 1, Safety_v3Activity.class);
        c.stop();
        Fixture.untilToast(main.getString(R.string.network_error), () -> {
            Fixture.click(safety, R.id.Dynamic_token_r1);
            Fixture.next(safety, HistoryEntryActivity.class);
        });
    }

    @Test
    public void theUsageHistoryListsEachLogin() throws Exception {
        Controller c = Fixture.controller(2, "3.2.0");
        try {
            Activity main = Fixture.login(c, "alice", "Passw0rd!");
            Safety_v3Activity safety = SettingsTest.openFromMine(main, 1, Safety_v3Activity.class);
            Fixture.click(safety, R.id.Dynamic_token_r1);
            HistoryEntryActivity history = Fixture.next(safety, HistoryEntryActivity.class);
            RecyclerView list = history.findViewById(R.id.recycleHls);
            Fixture.until("the history", () -> SettingsTest.layout(list).getChildCount() == 3);
            assertTrue(text(history, R.id.history_count), text(history, R.id.history_count).contains(" 3 "));
            String newest = Screens.text(list.getChildAt(0));
            assertTrue(newest, newest.startsWith(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
            assertTrue(Screens.text(list.getChildAt(1)).contains("ALICE-LAPTOP"));
            assertTrue(Screens.text(list.getChildAt(2)).contains("Alice's MacBook"));
            // a tap on a row shows that row's device
            list.getChildAt(1).findViewById(R.id.item_recycle).performClick();
            TextView name = Screens.dialog().findViewById(R.id.copy_tv);
            assertEquals(history.getString(R.string.Equipment_name) + "：ALICE-LAPTOP", name.getText().toString());
        } finally {
            c.stop();
        }
    }

    @Test
    public void aPictureFromTheGalleryIsUploadedAndShownAsTheAvatar() throws Exception {
        Controller c = Fixture.controller(2, "3.2.0");
        try {
            PorsenV3Activity p = profile(Fixture.login(c, "alice", "Passw0rd!"));
            Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            picture.eraseColor(0xff3366cc);
            File file = new File(p.getCacheDir(), "holiday.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Gallery.file = file.getPath();
            Robolectric.setupContentProvider(Gallery.class, "media");

            Fixture.click(p, R.id.avtar_iv);
            Screens.dialog().findViewById(R.id.btn_1).performClick(); // from the gallery
            ShadowActivity.IntentForResult pick = shadowOf(p).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            shadowOf(p).receiveResult(pick.intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.parse("content://media/external/images/media/7")));
            Fixture.until("the new avatar loaded", () -> c.requests().stream().anyMatch(r -> r.startsWith("GET /enclient/files/avatar/u-1001-")));
            assertTrue(c.requests().contains("POST /enclient/api/users/center/uploadPicture"));
        } finally {
            c.stop();
        }
    }

    @Test
    public void aPhotoTakenWithTheCameraIsWrittenThroughTheFileProviderAndUploaded() throws Exception {
        Controller c = Fixture.controller();
        PorsenV3Activity p = profile(Fixture.login(c, "alice", "Passw0rd!"));
        Fixture.click(p, R.id.avtar_iv);
        Screens.dialog().findViewById(R.id.btn_2).performClick(); // take a photo
        // the system's part: the user allows the camera
        p.onRequestPermissionsResult(10, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED, android.content.pm.PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult shot = shadowOf(p).getNextStartedActivityForResult();
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("another app gets a content URI, not a file path", "content", output.getScheme());
        // the camera's part: the photo, written through the URI it was given
        new File(Environment.getExternalStorageDirectory(), "EnSDK").mkdirs();
        try (java.io.OutputStream out = p.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(p).receiveResult(shot.intent, Activity.RESULT_OK, null);
        Fixture.until("the photo uploaded", () -> c.requests().contains("POST /enclient/api/users/center/uploadPicture"));
    }

    @Test
    public void aPickedPictureWithoutAFilePathLeavesTheProfileOpen() throws Exception {
        PorsenV3Activity p = profile(Fixture.login(Fixture.controller(), "alice", "Passw0rd!"));
        Fixture.click(p, R.id.avtar_iv);
        Screens.dialog().findViewById(R.id.btn_1).performClick(); // from the gallery
        ShadowActivity.IntentForResult pick = shadowOf(p).getNextStartedActivityForResult();
        // an app whose provider gives the resolver no cursor, so no file path
        shadowOf(p).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://cloud.drive/photos/7")));
        Fixture.idle(200);
        assertFalse(p.isFinishing());
    }

    /** The system gallery: the picture the user picks, as MediaStore gives its path. */
    public static class Gallery extends ContentProvider {
        static String file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{file});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void feishuWeComAndDingTalkAreBoundAndUnboundAndAnAccountOfAnotherUserIsRefused() throws Exception {
        Controller c = Fixture.controller(2, "3.2.0");
        try {
            PorsenV3Activity p = profile(Fixture.login(c, "lee", "Lee#12099"));
            String bound = p.getString(R.string.Binding);
            Fixture.until("the providers", () -> p.findViewById(R.id.FeiShuKuang).getVisibility() == View.VISIBLE);
            LarkSSO.nextCode = "lark-alice";
            Fixture.clickTag(p, "onClick_FlyBook");
            Screens.dialog().findViewById(R.id.ok).performClick();
            Fixture.until("another user's account refused", () -> ShadowToast.showedToast("This account is linked to another user"));
            LarkSSO.nextCode = "lark-carol";
            Fixture.clickTag(p, "onClick_FlyBook");
            Screens.dialog().findViewById(R.id.ok).performClick();
            Fixture.until("Feishu bound", () -> bound.equals(text(p, R.id.FeiShu_tv)));

            WWAPIFactory.nextCode = "wework-dave";
            Fixture.clickTag(p, "onClick_Firm_Wechat");
            Fixture.until("WeCom bound", () -> bound.equals(text(p, R.id.firm_wechat_tv)));

            DDAuthApiFactory.nextCode = "dingtalk-erin";
            Fixture.clickTag(p, "onClickDingDing");
            Screens.dialog().findViewById(R.id.ok).performClick();
            Fixture.next(p, DingDingCallbackActivity.class); // the DingTalk app answers
            Fixture.until("DingTalk bound", () -> bound.equals(text(p, R.id.firm_dingding_tv)));

            Fixture.clickTag(p, "onClick_FlyBook");
            Screens.dialog().findViewById(R.id.ok).performClick(); // unbind Feishu?
            Fixture.until("Feishu unbound", () -> p.getString(R.string.person_Unbound).equals(text(p, R.id.FeiShu_tv)));
            leaveAndReturn(p);
            Fixture.until("the bindings reloaded", () -> bound.equals(text(p, R.id.firm_wechat_tv)) && bound.equals(text(p, R.id.firm_dingding_tv)));
            assertEquals(p.getString(R.string.person_Unbound), text(p, R.id.FeiShu_tv));
        } finally {
            c.stop();
        }
    }

    /** On the login screen after a password change: the old password is refused, then the new one is sent. */
    static void logInAfterChange(Login_Activity login, String user, String old, String fresh) {
        Fixture.type(login, R.id.editTextUsername, user);
        Fixture.type(login, R.id.editTextPassword, old);
        Fixture.click(login, R.id.btn_login);
        Fixture.until("the old password refused", () -> "Wrong user name or password".equals(ShadowToast.getTextOfLatestToast()));
        Fixture.type(login, R.id.editTextPassword, fresh);
        Fixture.click(login, R.id.btn_login);
    }
}
