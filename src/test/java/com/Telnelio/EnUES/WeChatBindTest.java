package com.Telnelio.EnUES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.Telnelio.EnUES.Three_party_login.WXEntryActivity;
import com.Telnelio.EnUES.model.HttpMethods1;
import com.Telnelio.EnUES.view.activity.PorsenActivity;
import com.Telnelio.EnUES.view.activity_v3.PorsenV3Activity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import controller.Controller;
import controller.WeChat;

/**
 * Personal WeChat: the profile binds the WeChat account the user approves in WeChat (the
 * app reads it from WeChat's OAuth API) and unbinds it, on a type-1 server; only type 1 offers it.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatBindTest {
    @Rule
    public final Fixture.Settle settle = new Fixture.Settle();

    private Controller c;
    private WeChat wechat;
    private ProxySelector before;

    @Before
    public void servers() throws Exception {
        wechat = new WeChat().start();
        // the phone's network proxy (the host's setting): WeChat's API through the stand-in, the rest direct
        Proxy standIn = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", wechat.port()));
        before = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(WeChat.HOST.equals(uri.getHost()) ? standIn : Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        // a new app process: its WeChat API client is built under this proxy setting
        ReflectionHelpers.setStaticField(HttpMethods1.class, "instance", null);
        // the phone has WeChat
        PackageInfo mm = new PackageInfo();
        mm.packageName = "com.tencent.mm";
        mm.applicationInfo = new ApplicationInfo();
        mm.applicationInfo.packageName = mm.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(mm);
    }

    @After
    public void stop() {
        ProxySelector.setDefault(before);
        ReflectionHelpers.setStaticField(HttpMethods1.class, "instance", null);
        wechat.stop();
        if (c != null) c.stop();
    }

    private static String weChatLabel(Activity a) {
        return ((TextView) a.findViewById(R.id.WeChat_tv)).getText().toString();
    }

    /** The WeChat row tapped and "bind WeChat?" confirmed; WeChat opens with the app's sign-in request. */
    private static Intent askWeChat(Activity profile) {
        Fixture.clickTag(profile, "onClick_WeChat");
        Fixture.until("the bind question", () -> {
            Dialog d = Screens.dialog();
            TextView title = d == null ? null : d.findViewById(R.id.titlename);
            return title != null && profile.getString(R.string.person_Confirm_to_bind_WeChat_account).equals(title.getText().toString());
        });
        Screens.dialog().findViewById(R.id.ok).performClick();
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && "com.tencent.mm".equals(i.getComponent().getPackageName())) return i;
        }
        throw new AssertionError("WeChat was not opened");
    }

    /** WeChat's part: the user approves as the WeChat account; WeChat answers the app's entry screen. */
    private void approve(Intent request, String account) {
        SendAuth.Req req = new SendAuth.Req(request.getExtras());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = wechat.authorize(account);
        resp.state = req.state;
        resp.transaction = req.transaction;
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent answer = new Intent().setClassName(pkg, pkg + ".wxapi.WXEntryActivity").putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
        Fixture.start(WXEntryActivity.class, answer);
    }

    private static void unbind(Activity profile) {
        Fixture.clickTag(profile, "onClick_WeChat");
        Screens.dialog().findViewById(R.id.ok).performClick(); // unbind WeChat?
        Fixture.until("WeChat unbound", () -> profile.getString(R.string.person_WeChat_Untiebinding_Success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(profile.getString(R.string.person_Unbound), weChatLabel(profile));
    }

    @Test
    public void theV3ProfileBindsTheApprovedWeChatAccountAndUnbindsIt() throws Exception {
        c = Fixture.controller(1, "3.2.0");
        Activity main = Fixture.login(c, "lee", "Lee#12099");
        Fixture.click(main, R.id.mine_btn);
        Fixture.click(main, R.id.personal_Btn);
        PorsenV3Activity p = Fixture.next(main, PorsenV3Activity.class);
        Fixture.until("the profile", () -> p.getString(R.string.person_Unbound).equals(weChatLabel(p)));
        approve(askWeChat(p), "lee.wx");
        Fixture.until("WeChat bound", () -> "Lee Wang".equals(weChatLabel(p)));
        assertEquals("wx_lee", c.user("lee").get("weChatOpenid").getAsString());
        assertEquals("un_lee", c.user("lee").get("weChatUnionid").getAsString());
        unbind(p);
        assertFalse(c.user("lee").has("weChatOpenid"));
    }

    @Test
    public void theOldProfileRefusesAWeChatAccountOfAnotherUserAndBindsAndUnbindsTheUsersOwn() throws Exception {
        c = Fixture.controller(1, "2.3.0");
        Activity main = Fixture.login(c, "lee", "Lee#12099");
        Fixture.click(main, R.id.my_btn);
        Fixture.click(main, R.id.personalback_btn);
        PorsenActivity p = Fixture.next(main, PorsenActivity.class);
        Fixture.until("the profile", () -> "lee".equals(((TextView) p.findViewById(R.id.zh_tv)).getText().toString()));
        approve(askWeChat(p), "alice.wx");
        Fixture.until("another user's WeChat refused", () -> ShadowToast.showedToast("This WeChat account is bound to another user"));
        assertEquals(p.getString(R.string.person_Unbound), weChatLabel(p));
        assertFalse(c.user("lee").has("weChatOpenid"));

        approve(askWeChat(p), "lee.wx");
        Fixture.until("WeChat bound", () -> "Lee Wang".equals(weChatLabel(p)));
        assertEquals("wx_lee", c.user("lee").get("weChatOpenid").getAsString());
        unbind(p);
        assertFalse(c.user("lee").has("weChatOpenid"));
    }
}
