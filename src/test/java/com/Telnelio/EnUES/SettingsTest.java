package com.Telnelio.EnUES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Telnelio.EnUES.model.utils.AddCookiesInterceptor;
import com.Telnelio.EnUES.view.activity.CopyrightActivity;
import com.Telnelio.EnUES.view.activity.LanguageActivity;
import com.Telnelio.EnUES.view.activity.Login_Activity;
import com.Telnelio.EnUES.view.activity.PrivacyActivity;
import com.Telnelio.EnUES.view.activity.ServiceActivity;
import com.Telnelio.EnUES.view.activity.StartActivity;
import com.Telnelio.EnUES.view.activity_v3.About_EnAPP_V3Activity;
import com.Telnelio.EnUES.view.activity_v3.FAQActivity;
import com.Telnelio.EnUES.view.activity_v3.LogUpdateTitleV3Activity;
import com.Telnelio.EnUES.view.activity_v3.LogUpdateV3Activity;
import com.Telnelio.EnUES.view.activity_v3.SystemsettingsV3Activity;
import com.Telnelio.TunnelSdk.utils.tool.MyLog;

import com.bumptech.glide.Glide;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.Collections;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

import controller.Controller;
import controller.routes.SettingsRoutes;

/** Language, logs and FAQ, app update, clearing the cache, about. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public final Fixture.Settle settle = new Fixture.Settle();

    @Test
    public void languageChosenAtLoginIsShownAndSurvivesARestart() throws Exception {
        Login_Activity login = (Login_Activity) Fixture.setUpServer(Fixture.controller());
        menu(login).findViewById(R.id.language_btn).performClick();
        LanguageActivity language = Fixture.next(login, LanguageActivity.class);
        RecyclerView rows = layout(language.findViewById(R.id.rv_language));
        row(rows, "Deutsch").findViewById(R.id.language_btn).performClick();
        language.findViewById(R.id.check_ok).performClick();
        Screens.dialog().findViewById(R.id.ok).performClick();
        Login_Activity again = Fixture.next(language, Login_Activity.class);
        assertEquals("de-DE", again.getSharedPreferences("jzz", Context.MODE_PRIVATE).getString("getLanguage", ""));
        assertTrue(Screens.text(menu(again)).contains("Protokollcenter"));

        // a new start of the app: the system language is English again; the stored choice applies
        RuntimeEnvironment.setQualifiers("en-rUS");
        assertEquals("Log center", RuntimeEnvironment.getApplication().getString(R.string.Log_center));
        Activity restarted = Fixture.next(Robolectric.buildActivity(StartActivity.class).setup().get(), Login_Activity.class);
        assertTrue(Screens.text(menu(restarted)).contains("Protokollcenter"));
    }

    @Test
    public void logsAreSharedAndUploadedWithAReasonAndTheFaqListsTheQuestions() throws Exception {
        Controller c = Fixture.controller();
        keepExternalStorage();
        Activity login = Fixture.setUpServer(c);
        menu(login).findViewById(R.id.log_btn).performClick();
        LogUpdateV3Activity logs = Fixture.next(login, LogUpdateV3Activity.class);

        Fixture.clickTag(logs, "onFAQClick");
        FAQActivity faq = Fixture.next(logs, FAQActivity.class);
        assertTrue(Screens.text(layout(faq.findViewById(R.id.rv))).contains(faq.getString(R.string.Unable_to_receive_code)));

        Fixture.clickTag(logs, "log_share");
        Intent share = shadowOf(logs).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri zip = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.Telnelio.EnUES.fileprovider", zip.getAuthority());
        assertTrue(zip.getPath().endsWith("Log.zip"));

        Fixture.clickTag(logs, "log_update");
        LogUpdateTitleV3Activity reasons = Fixture.next(logs, LogUpdateTitleV3Activity.class);
        String reason = reasons.getString(R.string.The_application_cannot_be_accessed);
        row(layout(reasons.findViewById(R.id.rv)), reason).performClick();
        Fixture.click(reasons, R.id.log_btn);
        Screens.dialog().findViewById(R.id.ok).performClick();
        String user = reasons.getString(R.string.app_username) + "-";
        Fixture.until("the log upload", () -> SettingsRoutes.uploads(c).stream().anyMatch(u -> u.get("file").startsWith(user)));
    }

    @Test
    public void aTypedReasonStaysWhenAnotherReasonIsPicked() throws Exception {
        Activity login = Fixture.setUpServer(Fixture.controller());
        menu(login).findViewById(R.id.log_btn).performClick();
        LogUpdateV3Activity logs = Fixture.next(login, LogUpdateV3Activity.class);
        Fixture.clickTag(logs, "log_update");
        LogUpdateTitleV3Activity reasons = Fixture.next(logs, LogUpdateTitleV3Activity.class);
        row(layout(reasons.findViewById(R.id.rv)), reasons.getString(R.string.Manual_input)).performClick();
        Fixture.type(reasons, R.id.edit_describe, "The VPN drops at noon");
        row(layout(reasons.findViewById(R.id.rv)), reasons.getString(R.string.VPN_network_instability)).performClick();
        assertEquals("The VPN drops at noon", ((TextView) reasons.findViewById(R.id.edit_describe)).getText().toString());
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        Controller c = Fixture.controller(2, "3.2.0");
        Activity main = Fixture.login(c, "alice", "Passw0rd!");
        SettingsRoutes.publish(c, "3.3.0", false);
        SystemsettingsV3Activity settings = openFromMine(main, 4, SystemsettingsV3Activity.class);
        Fixture.until("the new-version mark", () -> settings.findViewById(R.id.newtp).getVisibility() == View.VISIBLE);
        // without the storage permission the package is not kept, and the download ends with a message
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Fixture.untilToast("因版本升级需要，需去设置开启存储权限", () -> updateOffer(settings).getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        Fixture.untilReturned(AddCookiesInterceptor.class);
        assertNull(installIntent());

        Fixture.grantPermissions();
        AlertDialog offer = updateOffer(settings);
        assertTrue(shadowOf(offer).getTitle().toString().contains("3.3.0"));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent[] install = new Intent[1];
        Fixture.until("the installer", () -> (install[0] = installIntent()) != null);
        assertEquals("com.Telnelio.sdp.fileProvider", install[0].getData().getAuthority());
        try (ZipFile apk = new ZipFile(new File(Environment.getExternalStorageDirectory(), "enapp.apk"))) {
            String release = new String(readAll(apk.getInputStream(apk.getEntry("release.json"))), StandardCharsets.UTF_8);
            assertTrue(release.contains("\"version\":\"3.3.0\""));
        }
    }

    /** Taps the version check and returns the update offer it shows. */
    private static AlertDialog updateOffer(Activity settings) {
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.getVersionControl_dj).performClick();
        Fixture.until("the update offer", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().length() > 0);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void theLoginScreenOffersANewerVersionPublishedWithoutADescription() throws Exception {
        Controller c = Fixture.controller(2, "3.2.0");
        SettingsRoutes.publish(c, "3.3.0", false);
        com.google.gson.JsonArray releases = c.data("settings").getAsJsonObject().getAsJsonArray("releases");
        releases.get(releases.size() - 1).getAsJsonObject().remove("description");
        Fixture.setUpServer(c);
        // a later start of the app, now that it knows the server
        Activity login = Fixture.next(Fixture.start(StartActivity.class, new Intent()), Login_Activity.class);
        Fixture.until("the update offer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString().contains("3.3.0"));
        String text = shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
        assertTrue(text, text.contains(login.getString(R.string.Version_check)));
    }

    @Test
    public void withNoNewerVersionTheCheckSaysItIsUpToDate() throws Exception {
        Controller c = Fixture.controller();
        Activity main = Fixture.login(c, "alice", "Passw0rd!");
        int asked = Collections.frequency(c.requests(), "GET /enclient/api/users/pkgRelease/latest");
        SystemsettingsV3Activity settings = openFromMine(main, 4, SystemsettingsV3Activity.class);
        Fixture.until("the check", () -> Collections.frequency(c.requests(), "GET /enclient/api/users/pkgRelease/latest") > asked);
        Fixture.until("the answer", () -> {
            // a tap before the check's answer has come only checks again, so the user taps until it shows
            if (Screens.dialog() == null) settings.findViewById(R.id.getVersionControl_dj).performClick();
            return Screens.dialog() != null
                    && Screens.text(Screens.dialog().getWindow().getDecorView()).contains(settings.getString(R.string.up_to_date));
        });
        assertEquals(View.GONE, settings.findViewById(R.id.newtp).getVisibility());
        long before = messageReceivers();
        Robolectric.buildActivity(SystemsettingsV3Activity.class, settings.getIntent()).setup().destroy();
        assertEquals("the screen left lets its message receiver go", before, messageReceivers());
    }

    private static long messageReceivers() {
        java.util.Map<?, ?> receivers = org.robolectric.util.ReflectionHelpers.getField(
                android.support.v4.content.LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()), "mReceivers");
        return receivers.keySet().stream().filter(r -> r instanceof SystemsettingsV3Activity.MessageReceiver).count();
    }

    @Test
    public void clearingTheCacheEmptiesTheImageCacheAndTheShownSizeDrops() throws Exception {
        Activity main = Fixture.login(Fixture.controller(), "alice", "Passw0rd!");
        // images the app cached; Glide is one per process (on this host possibly made for an earlier test's app)
        File glideImage = cachedImage(Glide.get(main).getContext());
        cachedImage(main);
        SystemsettingsV3Activity settings = openFromMine(main, 4, SystemsettingsV3Activity.class);
        TextView size = settings.findViewById(R.id.cleanTipsTv);
        assertTrue(size.getText().toString().endsWith("KB"));
        Fixture.click(settings, R.id.clean_cache_rl);
        Screens.dialog().findViewById(R.id.ok).performClick();
        assertEquals("0.0B", size.getText().toString());
        assertTrue(Screens.text(ShadowToast.getLatestToast().getView()).contains(settings.getString(R.string.clean_ok)));
        Fixture.until("the image cache emptied", () -> !glideImage.exists());
    }

    @Test
    public void aboutShowsTheVersionDialsSupportAndOpensTheLegalTexts() throws Exception {
        Activity main = Fixture.login(Fixture.controller(), "alice", "Passw0rd!");
        About_EnAPP_V3Activity about = openFromMine(main, 2, About_EnAPP_V3Activity.class);
        assertTrue(Screens.text(about.getWindow().getDecorView()).contains("V3.2.0"));
        Fixture.clickTag(about, "onClick_help_center");
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + about.getString(R.string.settings_support_phone), dial.getDataString());

        Fixture.clickTag(about, "onClick_copyright_info");
        CopyrightActivity copyright = Fixture.next(about, CopyrightActivity.class);
        assertTrue(Screens.text(copyright.getWindow().getDecorView()).contains("Version 3.2.0"));
        Fixture.clickTag(about, "onClick_service");
        ServiceActivity service = Fixture.next(about, ServiceActivity.class);
        assertTrue(shownHtml(service).contains(about.getString(R.string.service_text)));
        Fixture.clickTag(about, "onClick_privacy");
        PrivacyActivity privacy = Fixture.next(about, PrivacyActivity.class);
        assertTrue(shownHtml(privacy).contains(about.getString(R.string.privacy_text)));
    }

    // ------------------------------------------------------------------ steps

    /**
     * A device's external storage stays where it is; the host gives each test a new one, while the
     * app's log writer keeps the folder it found first. Keep that one for this test.
     */
    static void keepExternalStorage() throws Exception {
        Field dir = MyLog.class.getDeclaredField("logDir");
        dir.setAccessible(true);
        ShadowEnvironment.setExternalStorageDirectory(Paths.get((String) dir.get(null)).getParent());
    }

    /** An image in the app's image cache (Glide's disk cache folder). */
    static File cachedImage(Context app) throws Exception {
        File images = new File(app.getCacheDir(), "image_manager_disk_cache");
        images.mkdirs();
        File image = new File(images, "avatar.0");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[3 * 1024]);
        }
        return image;
    }

    /** Opens the login screen's menu and returns its content. */
    static View menu(Activity login) {
        Fixture.click(login, R.id.drop_down_btn);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return menu.getContentView();
    }

    /** Taps item position of the main screen's Mine tab menu; returns the screen it opens. */
    static <T extends Activity> T openFromMine(Activity main, int position, Class<T> cls) {
        Fixture.click(main, R.id.mine_btn);
        RecyclerView items = layout(main.findViewById(R.id.mode_rv));
        items.getChildAt(position).findViewById(R.id.mode_btn).performClick();
        return Fixture.next(main, cls);
    }

    /** Lays a view out at phone size so that lists create their rows. */
    static <V extends View> V layout(V v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
        return v;
    }

    /** The row of the list that shows the text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.text(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + Screens.text(list));
    }

    static Intent installIntent() {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if ("application/vnd.android.package-archive".equals(i.getType())) return i;
        }
        return null;
    }

    static String shownHtml(Activity a) {
        WebView web = a.findViewById(R.id.policyWebview);
        assertNotNull(web);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) out.write(b, 0, n);
        return out.toByteArray();
    }
}
