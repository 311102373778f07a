package com.Telnelio.EnUES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Telnelio.EnUES.model.tool.CommonUtils;
import com.Telnelio.EnUES.view.activity.BindLoginActivity;
import com.Telnelio.EnUES.view.activity.FingerprintActivity;
import com.Telnelio.EnUES.view.activity.StartActivity;
import com.Telnelio.EnUES.view.activity_v3.Safety_v3Activity;
import com.android.dingtalk.openauth.DDAuthApiFactory;
import com.quararia.dingdingsdk.DingDingCallbackActivity;
import com.ss.android.larksso.LarkSSO;
import com.tencent.wework.api.WWAPIFactory;

import com.Telnelio.EnUES.view.activity.Login_Activity;
import com.Telnelio.EnUES.view.activity.WebViewActivity;
import com.Telnelio.EnUES.view.activity_v3.SSOLoginActivity;
import com.Telnelio.EnUES.view.activity_v3.Show_v3Activity;
import com.Telnelio.EnUES.view.fragment.LoginFragment.SmsLoginFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.Scanner;

import controller.Controller;

/** SMS code, fingerprint, SSO, Feishu, WeCom, DingTalk login and linking an identity. */
@RunWith(RobolectricTestRunner.class)
public class OtherLoginTest {
    @Rule
    public final Fixture.Settle settle = new Fixture.Settle();

    @Test
    public void smsCodeLogsIn() throws Exception {
        Controller c = Fixture.controller();
        Login_Activity login = loginScreen(c);
        View sms = smsTab(login);
        ((EditText) sms.findViewById(R.id.editTextPhoneNumber)).setText("13800000001");
        sms.findViewById(R.id.sms_send_code).performClick();
        Fixture.until("the code is sent", () -> c.state.containsKey("sms:13800000001"));
        ((EditText) sms.findViewById(R.id.editTextSMSCode)).setText((String) c.state.get("sms:13800000001"));
        sms.findViewById(R.id.btn_login).performClick();
        mainScreen(login);
    }

    @Test
    public void smsLoginRefusesWrongCodeAndUnknownPhone() throws Exception {
        Controller c = Fixture.controller();
        Login_Activity login = loginScreen(c);
        View sms = smsTab(login);
        ((EditText) sms.findViewById(R.id.editTextPhoneNumber)).setText("13800000002");
        sms.findViewById(R.id.sms_send_code).performClick();
        Fixture.until("the code is sent", () -> c.state.containsKey("sms:13800000002"));
        ((EditText) sms.findViewById(R.id.editTextSMSCode)).setText("000000".equals(c.state.get("sms:13800000002")) ? "111111" : "000000");
        sms.findViewById(R.id.btn_login).performClick();
        toast("The verification code is wrong");

        ((EditText) sms.findViewById(R.id.editTextPhoneNumber)).setText("13900000009");
        sms.findViewById(R.id.sms_send_code).performClick();
        toast("This phone number is not registered");
    }

    @Test
    public void feishuLogsInBoundUser() throws Exception {
        Login_Activity login = loginScreen(Fixture.controller());
        LarkSSO.nextCode = "lark-alice";
        otherLogin(login, R.string.person_FeiShu);
        mainScreen(login);
    }

    @Test
    public void weComLogsInBoundUser() throws Exception {
        Login_Activity login = loginScreen(Fixture.controller());
        WWAPIFactory.nextCode = "wework-alice";
        otherLogin(login, R.string.Enterprise_WeChat);
        mainScreen(login);
    }

    @Test
    public void weComIsNotOfferedWhenTheServerOmitsItsAppId() throws Exception {
        Controller c = Fixture.controller();
        c.data("otherlogin").getAsJsonObject().getAsJsonObject("loginPage").getAsJsonObject("scannerCodeType").remove("weChatEnsAppId");
        Login_Activity login = loginScreen(c);
        AssertionError missing = assertThrows(AssertionError.class, () -> otherLogin(login, R.string.Enterprise_WeChat));
        assertTrue(missing.getMessage(), missing.getMessage().contains(login.getString(R.string.person_FeiShu)));
    }

    @Test
    public void dingTalkLogsInBoundUser() throws Exception {
        Login_Activity login = loginScreen(Fixture.controller());
        DDAuthApiFactory.nextCode = "dingtalk-bob";
        otherLogin(login, R.string.Enterprise_DingDing);
        Fixture.next(login, DingDingCallbackActivity.class); // the DingTalk app answers
        mainScreen(login);
    }

    @Test
    public void unboundIdentityIsLinkedToAnAccount() throws Exception {
        Login_Activity login = loginScreen(Fixture.controller());
        LarkSSO.nextCode = "lark-carol";
        otherLogin(login, R.string.person_FeiShu);
        BindLoginActivity bind = Fixture.next(login, BindLoginActivity.class);
        Fixture.type(bind, R.id.editTextUsername, "alice");
        Fixture.type(bind, R.id.editTextPassword, "wrong-password");
        Fixture.clickTag(bind, "onClick_btn_login");
        toast("Wrong user name or password");
        assertTrue(bind.isFinishing());

        otherLogin(login, R.string.person_FeiShu);
        bind = Fixture.next(login, BindLoginActivity.class);
        Fixture.type(bind, R.id.editTextUsername, "alice");
        Fixture.type(bind, R.id.editTextPassword, "Passw0rd!");
        Fixture.clickTag(bind, "onClick_btn_login");
        mainScreen(bind);
    }

    @Test
    public void ssoLogsInThroughTheControllersPage() throws Exception {
        Login_Activity login = loginScreen(Fixture.controller());
        otherLogin(login, "SSO" + login.getString(R.string.login_login));
        SSOLoginActivity sso = Fixture.next(login, SSOLoginActivity.class);
        Fixture.click(sso, R.id.cas_login);
        WebViewActivity web = Fixture.next(sso, WebViewActivity.class);
        redirect(web, submitSsoPage(web, "bob", "Wrong!"));
        SSOLoginActivity again = Fixture.next(web, SSOLoginActivity.class);
        toast("Wrong user name or password");

        Fixture.click(again, R.id.cas_login);
        web = Fixture.next(again, WebViewActivity.class);
        redirect(web, submitSsoPage(web, "bob", "Secret#22"));
        mainScreen(web);
    }

    @Test
    public void fingerprintSwitchStoresTheLogin() throws Exception {
        Activity main = loginWithReader(Fixture.controller());
        Safety_v3Activity safety = (Safety_v3Activity) mineRow(main, R.string.account_safe_protect);
        CheckBox touch = safety.findViewById(R.id.open_touch_id_checkbox);
        touch.performClick(); // on
        assertTrue(touch.isChecked());
        assertEquals("alice", CommonUtils.getTouchInfo(safety).getUserName());
        touch.performClick(); // off
        assertTrue(TextUtils.isEmpty(CommonUtils.getTouchInfo(safety).getUserName()));
    }

    @Test
    public void fingerprintLogsInFromTheStartScreen() throws Exception {
        Activity main = loginWithReader(Fixture.controller());
        mineRow(main, R.string.account_safe_protect).findViewById(R.id.open_touch_id_checkbox).performClick();
        Activity settings = mineRow(main, R.string.my_account_system_setting);
        Fixture.clickTag(settings, "logout_Click");
        Fixture.next(settings, FingerprintActivity.class);

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get(); // the app started again
        Fixture.idle(2500);
        FingerprintActivity finger = Fixture.next(start, FingerprintActivity.class);
        ShadowFingerprintManager reader = Shadow.extract(finger.getSystemService(FingerprintManager.class));
        reader.authenticationFails();
        Fixture.idle(100);
        toast(finger.getString(R.string.no_match_finger));
        reader.authenticationSucceeds();
        mainScreen(finger);
    }

    // ------------------------------------------------------------------ steps

    /** Server set up by hand: the login screen. */
    static Login_Activity loginScreen(Controller c) {
        return (Login_Activity) Fixture.setUpServer(c);
    }

    /** The SMS tab of the login screen: its view. */
    static View smsTab(Login_Activity login) {
        Fixture.clickTag(login, "onClick_btn_SMSlogin");
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof SmsLoginFragment) return f.getView();
        }
        throw new AssertionError("no SMS tab");
    }

    /** Opens the 'other login' popup of the login screen and taps the entry with that label. */
    static void otherLogin(Login_Activity login, int label) {
        otherLogin(login, login.getString(label));
    }

    static void otherLogin(Login_Activity login, String label) {
        Fixture.until("other ways to log in offered", () -> login.findViewById(R.id.other_btn).getVisibility() == View.VISIBLE);
        Fixture.clickTag(login, "other_onClick");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rv = popup.getContentView().findViewById(R.id.rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        for (int i = 0; i < rv.getChildCount(); i++) {
            View item = rv.getChildAt(i);
            if (label.equals(((TextView) item.findViewById(R.id.other_tv)).getText().toString())) {
                item.performClick();
                Fixture.idle(100);
                return;
            }
        }
        throw new AssertionError("not offered: " + label + " in\n" + Screens.text(rv));
    }

    /**
     * What the browser does with the page the web screen loads: fetches it, fills in its form and
     * posts it; returns where the controller redirects to.
     */
    static String submitSsoPage(WebViewActivity web, String user, String password) throws Exception {
        WebView view = web.findViewById(R.id.id_webView);
        String page = shadowOf(view).getLastLoadedUrl();
        HttpURLConnection get = (HttpURLConnection) new URL(page).openConnection();
        String html = new Scanner(get.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(html, html.contains("name=\"password\""));
        HttpURLConnection post = (HttpURLConnection) new URL(page).openConnection();
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.getOutputStream().write(("username=" + URLEncoder.encode(user, "UTF-8") + "&password="
                + URLEncoder.encode(password, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        assertEquals(302, post.getResponseCode());
        return post.getHeaderField("Location");
    }

    /** The web view host tells the screen's WebViewClient of a redirect to url. */
    static void redirect(WebViewActivity web, String url) {
        WebView view = web.findViewById(R.id.id_webView);
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request);
        Fixture.idle(100);
    }

    /** alice logged in, with a fingerprint enrolled on the device: the main screen. */
    static Activity loginWithReader(Controller c) {
        ShadowFingerprintManager reader = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        reader.setIsHardwareDetected(true);
        reader.setDefaultFingerprints(1);
        return Fixture.login(c, "alice", "Passw0rd!");
    }

    /** Taps the row of the main screen's 'mine' menu with that label; returns the screen it opens. */
    static Activity mineRow(Activity main, int label) {
        Fixture.click(main, R.id.mine_btn);
        RecyclerView rv = main.findViewById(R.id.mode_rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (main.getString(label).equals(((TextView) row.findViewById(R.id.mode_name)).getText().toString())) {
                row.findViewById(R.id.mode_btn).performClick();
                return Fixture.next(main, null);
            }
        }
        throw new AssertionError("no row " + main.getString(label) + " in\n" + Screens.text(rv));
    }

    /** The main screen opens from the activity. */
    static Show_v3Activity mainScreen(Activity from) {
        return Fixture.next(from, Show_v3Activity.class);
    }

    static void toast(String text) {
        Fixture.until("toast " + text, () -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
