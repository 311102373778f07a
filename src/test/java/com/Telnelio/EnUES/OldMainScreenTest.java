package com.Telnelio.EnUES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.Telnelio.EnUES.view.activity.ApplyforActivity;
import com.Telnelio.EnUES.view.activity.DetailsActivity;
import com.Telnelio.EnUES.view.activity.ExamineActivity;
import com.Telnelio.EnUES.view.activity.GwActivity;
import com.Telnelio.EnUES.view.activity.FwStutesActivity;
import com.Telnelio.EnUES.view.activity.HelpActivity;
import com.Telnelio.EnUES.view.activity.InformationCenterActivity;
import com.Telnelio.EnUES.view.activity.LogUpdateActivity;
import com.Telnelio.EnUES.view.activity.LogUpdateTitleActivity;
import com.Telnelio.EnUES.view.activity.PrivacyActivity;
import com.Telnelio.EnUES.view.activity.SafetyActivity;
import com.Telnelio.EnUES.view.activity.ScanActivity;
import com.Telnelio.EnUES.view.activity.EquipmentManagementActivity;
import com.Telnelio.EnUES.view.activity.XgPassWordActivity;
import com.Telnelio.EnUES.model.tool.CommonUtils;
import com.Telnelio.EnUES.view.activity.ResultActivity;
import com.Telnelio.EnUES.view.activity.Login_Activity;
import com.Telnelio.EnUES.view.activity.PorsenActivity;
import com.Telnelio.EnUES.view.activity.SearActivity;
import com.Telnelio.EnUES.model.utils.MyMqttService;
import com.Telnelio.EnUES.view.activity.SystemsettingsActivity;
import com.Telnelio.EnUES.view.activity.ShowActivity;
import com.Telnelio.EnUES.view.activity.WebViewActivity;
import com.Telnelio.EnUES.view.fragment.ExaminFragment.AllExamineFragment;
import com.Telnelio.EnUES.view.fragment.WDispose.AllDisposeFragment;
import com.Telnelio.EnUES.view.fragment.ShowFragment.NetGateFragment;
import com.Telnelio.TunnelSdk.service.TelnelioVpnService;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import controller.Controller;
import controller.Gateway;
import controller.routes.TunnelRoutes;
import controller.routes.ApprovalRoutes;
import controller.routes.ProfileRoutes;
import controller.routes.SettingsRoutes;

/**
 * The older main screen (ShowActivity and its tabs), which the app opens for servers below
 * version 3.2: the jobs of the v3 screens, through these screens, from the same stand-in data.
 */
@RunWith(RobolectricTestRunner.class)
public class OldMainScreenTest {
    @Rule
    public final Fixture.Settle settle = new Fixture.Settle();

    private final Controller c;

    public OldMainScreenTest() throws Exception {
        c = Fixture.controller(2, "3.1.0");
    }

    /** The app's sticky events (edit mode, favourite taps) live as long as the process. */
    @After
    public void stop() {
        EventBus.getDefault().removeAllStickyEvents();
        c.stop();
    }

    private static String shown(View v) {
        return Screens.text(v);
    }

    /** The user logs in, and the older main screen shows its home tab. */
    private ShowActivity home(String user, String password) {
        Fixture.connectedNetwork();
        ShowActivity main = (ShowActivity) Fixture.login(c, user, password);
        Fixture.until("the home tab's apps", () -> ((RecyclerView) main.findViewById(R.id.Favorite)).getChildCount() > 0
                && ((RecyclerView) main.findViewById(R.id.recycleyy)).getChildCount() > 0);
        return main;
    }

    /** The names of the tiles in a grid, in order. */
    private static List<String> tiles(Activity a, int grid) {
        RecyclerView r = a.findViewById(grid);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < r.getChildCount(); i++) names.add(((TextView) r.getChildAt(i).findViewById(R.id.ts)).getText().toString());
        return names;
    }

    /** Taps (or long-presses) the tile of that name under root. */
    private static void tap(View root, String name, boolean longPress) {
        View tile = find(root, name);
        if (tile == null) throw new AssertionError("no tile " + name + " in\n" + shown(root));
        View frame = ((View) tile.getParent()).findViewById(R.id.kuang);
        if (longPress) frame.performLongClick();
        else frame.performClick();
        Fixture.idle(200);
    }

    private static View find(View v, String name) {
        if (v.getId() == R.id.ts && v.getVisibility() == View.VISIBLE && name.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), name);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    static TextView text(View v, String text) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView hit = text(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    @Test
    public void homeTabShowsFavouritesAndAppGroupsAndOpensAnApp() {
        ShowActivity main = home("alice", "Passw0rd!");
        List<String> favourites = Arrays.asList("Mail", "Code Review", "Old CRM", "Warehouse", "Audit Console", main.getString(R.string.Add_app));
        Fixture.until("the favourites", () -> favourites.equals(tiles(main, R.id.Favorite)));
        String groups = shown(main.findViewById(R.id.recycleyy));
        assertTrue(groups, groups.contains("Office\nM\nMail\nW\nWiki\nEngineering Tools\nC\nCode Review\nI\nIssue Tracker"));
        assertFalse("not granted to alice", groups.contains("Build Server"));

        tap(main.findViewById(R.id.Favorite), "Old CRM", false);
        assertEquals(main.getString(R.string.This_service_is_disabled), ShadowToast.getTextOfLatestToast());
        tap(main.findViewById(R.id.recycleyy), "Issue Tracker", false);
        WebViewActivity issues = Fixture.next(main, WebViewActivity.class);
        assertEquals("s-105", issues.getIntent().getStringExtra("id"));
        tap(main.findViewById(R.id.Favorite), "Mail", false);
        WebViewActivity mail = Fixture.next(main, WebViewActivity.class);
        assertEquals("s-100", mail.getIntent().getStringExtra("id"));
    }

    @Test
    public void favouritesAreAddedAndRemovedInEditMode() {
        ShowActivity main = home("bob", "Secret#22");
        assertEquals(Arrays.asList(main.getString(R.string.Add_app)), tiles(main, R.id.Favorite));
        tap(main.findViewById(R.id.Favorite), main.getString(R.string.Add_app), false); // edit mode
        tap(main.findViewById(R.id.recycleyy), "Wiki", false);
        Fixture.until("added", () -> main.getString(R.string.Collection_application_success).equals(ShadowToast.getTextOfLatestToast()));
        tap(main.findViewById(R.id.recycleyy), "Expense Claims", false);
        String add = main.getString(R.string.Add_app);
        Fixture.until("both favourites", () -> tiles(main, R.id.Favorite).equals(Arrays.asList("Wiki", "Expense Claims", add)));

        tap(main.findViewById(R.id.Favorite), "Wiki", false); // removes it
        Fixture.until("removed", () -> tiles(main, R.id.Favorite).equals(Arrays.asList("Expense Claims", add)));
        assertEquals(main.getString(R.string.Successfully_removed_the_app), ShadowToast.getTextOfLatestToast());
        assertEquals("[\"s-303\"]", c.data("portal").getAsJsonObject().getAsJsonObject("favourites").get("bob").toString());

        Fixture.click(main, R.id.edit_but); // done
        tap(main.findViewById(R.id.Favorite), "Expense Claims", false);
        assertEquals("s-303", Fixture.next(main, WebViewActivity.class).getIntent().getStringExtra("id"));
    }

    /** Types text into the search screen's field and submits it, as the keyboard's search key does. */
    static void search(SearActivity search, String text) {
        EditText query = search.findViewById(R.id.edtext);
        query.setText(text);
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchListsMatchingAppsAndOpensOne() {
        ShowActivity main = home("alice", "Passw0rd!");
        Fixture.click(main, R.id.sear);
        SearActivity search = Fixture.next(main, SearActivity.class);
        search(search, "re");
        RecyclerView results = search.findViewById(R.id.recycleview);
        Fixture.until("the results", () -> results.getChildCount() > 0);
        String list = shown(results);
        assertTrue(list, list.contains("Code Review\nEngineering Tools") && list.contains("Warehouse\nOperations"));
        assertFalse(list, list.contains("Mail"));

        ((View) text(results, "Warehouse").getParent().getParent()).performClick();
        assertEquals("The gateway of Warehouse is offline", ShadowToast.getTextOfLatestToast());
        ((View) text(results, "Code Review").getParent().getParent()).performClick();
        assertEquals("Code Review", Fixture.next(search, WebViewActivity.class).getIntent().getStringExtra("title"));

        search(search, "payroll");
        Fixture.until("no result", () -> search.findViewById(R.id.ss).getVisibility() == View.VISIBLE);
    }

    /** The rows of a list, as their shown text (laid out tall enough to hold them all). */
    private static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 8000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(shown(list.getChildAt(i)));
        return out;
    }

    /** The rows of the list of the activity's page of that fragment class. */
    private static List<String> rows(Activity a, Class<?> page) {
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null) return rows((RecyclerView) f.getView().findViewById(R.id.rv));
        }
        return new ArrayList<>();
    }

    private ExamineActivity approvals(ShowActivity main, String mine, String waiting, String handled) {
        Fixture.click(main, R.id.work_btn);
        main.findViewById(R.id.examine_btn).performClick();
        ExamineActivity counts = Fixture.next(main, ExamineActivity.class);
        Fixture.until("the counts", () -> mine.equals(((TextView) counts.findViewById(R.id.faqi_tv)).getText().toString()));
        assertEquals(waiting, ((TextView) counts.findViewById(R.id.chuli_tv)).getText().toString());
        assertEquals(handled, ((TextView) counts.findViewById(R.id.wchuli_tv)).getText().toString());
        return counts;
    }

    @Test
    public void myRequestsAndHandledListsFromTheWorkbenchTab() {
        ExamineActivity counts = approvals(home("alice", "Passw0rd!"), "3", "3", "1");
        Fixture.clickTag(counts, "onSponsor");
        ApplyforActivity mine = Fixture.next(counts, ApplyforActivity.class);
        Fixture.until("my requests", () -> rows(mine, AllExamineFragment.class).size() == 3);
        List<String> rows = rows(mine, AllExamineFragment.class);
        assertTrue(rows.toString(), rows.get(0).contains("Build Server") && rows.get(1).contains("Code Review")
                && rows.get(2).contains("Staging Database"));
        Fixture.clickTag(mine, "back");

        Fixture.clickTag(counts, "onDispose");
        ApplyforActivity handled = Fixture.next(counts, ApplyforActivity.class);
        Fixture.until("handled by me", () -> rows(handled, AllDisposeFragment.class).size() == 1);
        assertTrue(rows(handled, AllDisposeFragment.class).get(0).contains("Expense Claims"));
    }

    /** Alice's pending list of approvals, loaded. */
    private ApplyforActivity pendingList() {
        ExamineActivity counts = approvals(home("alice", "Passw0rd!"), "3", "3", "1");
        Fixture.clickTag(counts, "onPending");
        ApplyforActivity pending = Fixture.next(counts, ApplyforActivity.class);
        Fixture.until("the pending list", () -> rows((RecyclerView) pending.findViewById(R.id.rv)).size() == 3);
        return pending;
    }

    @Test
    public void approvingAnApplicationFromThePendingList() {
        ApplyforActivity pending = pendingList();
        RecyclerView list = pending.findViewById(R.id.rv);
        assertTrue(rows(list).toString(), rows(list).get(1).contains("Bob Li") && rows(list).get(1).contains("Payroll Portal"));

        Fixture.clickTag(pending, "onPass_btn"); // nothing chosen yet
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith(pending.getString(R.string.please_select)));
        pending.findViewById(R.id.check_ok).performClick();
        Fixture.idle(100);
        list.getChildAt(1).findViewById(R.id.apply_check).performClick();
        Fixture.clickTag(pending, "onPass_btn");
        ResultActivity result = Fixture.next(pending, ResultActivity.class);
        assertTrue(shown(result.getWindow().getDecorView()).contains(result.getString(R.string.passed)));
        String payroll = ApprovalRoutes.applications(c).stream().filter(a -> a.get("id").getAsString().equals("ap-2002"))
                .findFirst().get().get("status").getAsString();
        assertEquals("passed", payroll);
    }

    /** A reload of the pending list ends the choice made before it: the pass bar goes, and a new choice is passed. */
    @Test
    public void reloadingThePendingListEndsTheEarlierChoice() {
        ApplyforActivity pending = pendingList();
        RecyclerView list = pending.findViewById(R.id.rv);
        pending.findViewById(R.id.check_ok).performClick();
        Fixture.idle(100);
        list.getChildAt(1).findViewById(R.id.apply_check).performClick(); // Bob's Payroll Portal
        RecyclerView.Adapter<?> before = list.getAdapter();
        ((SmartRefreshLayout) pending.findViewById(R.id.refreshLayout)).autoRefresh();
        Fixture.until("the reloaded list", () -> list.getAdapter() != before && rows(list).size() == 3);
        assertEquals(View.GONE, pending.findViewById(R.id.linear_pass).getVisibility());

        pending.findViewById(R.id.check_ok).performClick();
        Fixture.idle(100);
        list.getChildAt(0).findViewById(R.id.apply_check).performClick();
        Fixture.clickTag(pending, "onPass_btn");
        Fixture.next(pending, ResultActivity.class);
        String payroll = ApprovalRoutes.applications(c).stream().filter(a -> a.get("id").getAsString().equals("ap-2002"))
                .findFirst().get().get("status").getAsString();
        assertEquals("pending", payroll);
    }

    @Test
    public void profileAndLogoutFromTheMeTab() {
        ShowActivity main = home("alice", "Passw0rd!");
        Fixture.click(main, R.id.my_btn);
        Fixture.until("the user's name", () -> "Alice Chen".equals(((TextView) main.findViewById(R.id.name_tv)).getText().toString()));
        assertEquals("alice", ((TextView) main.findViewById(R.id.Account_tv)).getText().toString());
        main.findViewById(R.id.personalback_btn).performClick();
        Fixture.next(main, PorsenActivity.class);

        main.findViewById(R.id.my_system_setting_btn).performClick();
        SystemsettingsActivity settings = Fixture.next(main, SystemsettingsActivity.class);
        settings.findViewById(R.id.loginout).performClick();
        Screens.dialog().findViewById(R.id.ok).performClick();
        Fixture.next(settings, Login_Activity.class);
        assertTrue(c.requests().toString(), c.requests().contains("POST /enclient/api/users/auth/logout"));
    }

    /** Slides the gateway page's handle up (dy < 0) or down and lets go. */
    static void slide(View handle, int dy) {
        long t = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 1000, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 1000 + dy, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 1000 + dy, 0));
        Fixture.idle(100);
    }

    /** The tunnel the home tab opened goes off and on again with the gateway page's slide switch. */
    @Test
    @Config(shadows = {TunnelTest.HostVpnInterface.class, TunnelTest.HostVpnService.class})
    public void theGatewayPageSwitchTurnsTheTunnelOnAndOff() throws Exception {
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        TunnelRoutes.reset(c);
        Gateway east = TunnelRoutes.deploy(c, "gw-east", new Gateway(c).start());
        TunnelTest.HostVpnInterface.fifo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tun0");
        new ProcessBuilder("mkfifo", TunnelTest.HostVpnInterface.fifo.getAbsolutePath()).start().waitFor();
        try {
            Fixture.connectedNetwork();
            ShowActivity main = (ShowActivity) Fixture.login(c, "kim", "Kim#11088");
            TunnelTest.allowVpn(main); // the home tab opens the tunnel
            TunnelTest.until("the tunnel up", TelnelioVpnService::isVpnActive);
            Fixture.click(main, R.id.net_gate_btn);
            View page = main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof NetGateFragment).findFirst().get().getView();
            TextView state = page.findViewById(R.id.slow_tv_on);
            String on = main.getString(R.string.connected), off = main.getString(R.string.Up_slide_connection);
            TunnelTest.until("the switch on", () -> on.equals(state.getText().toString()));
            String ip = east.tunnelOf("kim");
            assertNotNull("the gateway holds kim's tunnel", ip);

            slide(page.findViewById(R.id.slow_btn_ok), 1000);
            TunnelTest.until("the switch off", () -> off.equals(state.getText().toString()) && !TelnelioVpnService.isVpnActive());
            TunnelTest.until("the gateway's tunnel closed", () -> east.tunnelOf("kim") == null);

            slide(page.findViewById(R.id.slow_btn), -1000);
            TunnelTest.until("the switch on again", () -> on.equals(state.getText().toString()) && TelnelioVpnService.isVpnActive());
            assertEquals(ip, east.tunnelOf("kim"));
            assertEquals(ip, TunnelRoutes.virtualIp(c, "kim"));
        } finally {
            for (ServiceController<? extends Service> s : TunnelTest.running.values()) s.destroy();
            TunnelTest.running.clear();
            TunnelRoutes.withdraw(c, "gw-east");
            east.stop();
        }
    }

    /** The row of that gateway in the gateway list, once listed and probed; else null. */
    private static View gatewayRow(GwActivity gw, String name) {
        RecyclerView rows = gw.findViewById(R.id.rv_gw);
        rows(rows); // laid out in full
        for (int i = 0; i < rows.getChildCount(); i++) {
            View r = rows.getChildAt(i);
            if (name.equals(((TextView) r.findViewById(R.id.gate_tv)).getText().toString())
                    && r.findViewById(R.id.ms_tv).getVisibility() == View.VISIBLE) return r;
        }
        return null;
    }

    /** From the gateway page the user moves the tunnel to the west line; service status shows it up. */
    @Test
    @Config(shadows = {TunnelTest.HostVpnInterface.class, TunnelTest.HostVpnService.class})
    public void theGatewayPageMovesTheTunnelToAnotherLine() throws Exception {
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        TunnelRoutes.reset(c);
        Gateway east = TunnelRoutes.deploy(c, "gw-east", new Gateway(c).start());
        Gateway west = TunnelRoutes.deploy(c, "gw-west", new Gateway(c).start());
        TunnelTest.HostVpnInterface.fifo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tun0");
        new ProcessBuilder("mkfifo", TunnelTest.HostVpnInterface.fifo.getAbsolutePath()).start().waitFor();
        try {
            Fixture.connectedNetwork();
            ShowActivity main = (ShowActivity) Fixture.login(c, "kim", "Kim#11088");
            TunnelTest.allowVpn(main);
            TunnelTest.until("the tunnel through the east line", () -> east.tunnelOf("kim") != null);
            Fixture.click(main, R.id.net_gate_btn);
            View page = main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof NetGateFragment).findFirst().get().getView();
            TextView line = page.findViewById(R.id.gate_tv);
            TunnelTest.until("the page names the east line", () -> "East line".equals(line.getText().toString())
                    && page.findViewById(R.id.gate_btn_off).hasOnClickListeners());

            page.findViewById(R.id.gate_btn_off).performClick();
            GwActivity gw = Fixture.next(main, GwActivity.class);
            TunnelTest.until("both lines listed and probed", () -> gatewayRow(gw, "East line") != null && gatewayRow(gw, "West line") != null);
            gatewayRow(gw, "West line").findViewById(R.id.gw_kuang).performClick();
            Screens.dialog().findViewById(R.id.ok).performClick();
            TunnelTest.until("the tunnel through the west line", () -> west.tunnelOf("kim") != null && east.tunnelOf("kim") == null);
            TunnelTest.until("the choice reported", () -> "gw-west".equals(TunnelRoutes.chosenGateway(c, "kim")));
            gw.finish();
            TunnelTest.until("the page names the west line", () -> "West line".equals(line.getText().toString()));

            // service status, from the workbench tab: the tunnel is up; its switch turns it off
            Fixture.click(main, R.id.work_btn);
            main.findViewById(R.id.gateway_btn).performClick();
            FwStutesActivity status = Fixture.next(main, FwStutesActivity.class);
            assertEquals(status.getString(R.string.fw_connected), status.findViewById(R.id.status).getContentDescription());
            assertTrue(shown(status.findViewById(R.id.dress)).contains("127.0.0.1"));
            View tunnel = status.findViewById(R.id.tunnel_checkbox);
            tunnel.setPressed(true);
            tunnel.performClick();
            TunnelTest.until("the tunnel off", () -> west.tunnelOf("kim") == null && !TelnelioVpnService.isVpnActive());
            assertEquals(status.getString(R.string.fw_not_connected), status.findViewById(R.id.status).getContentDescription());
        } finally {
            for (ServiceController<? extends Service> s : TunnelTest.running.values()) s.destroy();
            TunnelTest.running.clear();
            for (String g : new String[]{"gw-east", "gw-west"}) TunnelRoutes.withdraw(c, g);
            east.stop();
            west.stop();
        }
    }

    /** The row of my requests that names the app (the list laid out in full). */
    private static View request(ApplyforActivity mine, String app) {
        for (android.support.v4.app.Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof AllExamineFragment) || f.getView() == null) continue;
            RecyclerView list = f.getView().findViewById(R.id.rv);
            rows(list);
            for (int i = 0; i < list.getChildCount(); i++) if (shown(list.getChildAt(i)).contains(app)) return list.getChildAt(i);
        }
        return null;
    }

    /** My request's detail and flow from the old lists, then withdrawing it. */
    @Test
    public void myRequestsDetailAndWithdrawingIt() {
        ExamineActivity counts = approvals(home("alice", "Passw0rd!"), "3", "3", "1");
        Fixture.clickTag(counts, "onSponsor");
        ApplyforActivity mine = Fixture.next(counts, ApplyforActivity.class);
        Fixture.until("my requests", () -> request(mine, "Build Server") != null);
        request(mine, "Build Server").findViewById(R.id.apply_btn).performClick();
        DetailsActivity detail = Fixture.next(mine, DetailsActivity.class);
        Fixture.until("the flow", () -> shown(detail.getWindow().getDecorView()).contains("Bob Li"));
        assertTrue(shown(detail.getWindow().getDecorView()).contains("WO20240301101"));
        Fixture.clickTag(detail, "onCheXiao_btn");
        ApprovalTest.assertTappable(Screens.dialog(), R.id.ok, R.id.no);
        Screens.dialog().findViewById(R.id.ok).performClick();
        ResultActivity result = Fixture.next(detail, ResultActivity.class);
        assertTrue(shown(result.getWindow().getDecorView()).contains(result.getString(R.string.withdraw_success)));
        Fixture.clickTag(result, "onFinish_btn");
        ShowActivity main = Fixture.next(result, ShowActivity.class);

        ExamineActivity again = approvals(main, "3", "3", "1");
        Fixture.clickTag(again, "onSponsor");
        ApplyforActivity after = Fixture.next(again, ApplyforActivity.class);
        Fixture.until("revoked", () -> request(after, "Build Server") != null
                && shown(request(after, "Build Server")).contains(after.getString(R.string.revoked)));
    }

    /** The Me tab's safety entry: the fingerprint switch stores the login; password and device entries open. */
    @Test
    public void meTabSafetyFingerprintPasswordAndDevices() {
        Fixture.connectedNetwork();
        ShowActivity main = (ShowActivity) OtherLoginTest.loginWithReader(c);
        Fixture.click(main, R.id.my_btn);
        main.findViewById(R.id.my_safe_protect_btn).performClick();
        SafetyActivity safety = Fixture.next(main, SafetyActivity.class);
        CheckBox touch = safety.findViewById(R.id.open_touch_id_checkbox);
        assertFalse(touch.isChecked());
        touch.performClick(); // on
        assertEquals("alice", CommonUtils.getTouchInfo(safety).getUserName());
        Fixture.until("the toast", () -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && shown(ShadowToast.getLatestToast().getView()).contains(safety.getString(R.string.open_finger_ok)));
        touch.performClick(); // off
        assertTrue(TextUtils.isEmpty(CommonUtils.getTouchInfo(safety).getUserName()));

        Fixture.click(safety, R.id.person_info_rl);
        Fixture.next(safety, XgPassWordActivity.class);
        Fixture.click(safety, R.id.auth_dev_manager_rl);
        EquipmentManagementActivity devices = Fixture.next(safety, EquipmentManagementActivity.class);
        RecyclerView list = devices.findViewById(R.id.recycleHls);
        Fixture.until("alice's devices", () -> rows(list).size() == 3);
        assertTrue(rows(list).toString(), rows(list).toString().contains("Alice's MacBook"));
    }

    /** The Me tab's help, messages and (through settings) push switch and log upload entries. */
    @Test
    public void meTabHelpMessagesAndLogUpload() throws Exception {
        SettingsTest.keepExternalStorage();
        Fixture.grantPermissions();
        ShowActivity main = home("alice", "Passw0rd!");
        Fixture.click(main, R.id.my_btn);
        main.findViewById(R.id.my_aboutEnapp_btn).performClick();
        HelpActivity help = Fixture.next(main, HelpActivity.class);
        assertTrue(shown(help.findViewById(R.id.versionCode)).startsWith("Version "));
        Fixture.clickTag(help, "onClick_privacy");
        Fixture.next(help, PrivacyActivity.class);

        main.findViewById(R.id.my_system_information_btn).performClick();
        InformationCenterActivity centre = Fixture.next(main, InformationCenterActivity.class);
        Fixture.until("the unread counts", () -> shown(centre.findViewById(R.id.every_tv)).contains("(3)"));

        main.findViewById(R.id.my_system_setting_btn).performClick();
        SystemsettingsActivity settings = Fixture.next(main, SystemsettingsActivity.class);
        CheckBox push = settings.findViewById(R.id.manamagerCheck);
        if (push.isChecked()) push.performClick();
        push.performClick(); // push on: the server's push settings are fetched and the push service started
        Fixture.until("the push service", () -> {
            android.content.Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            return started != null && MyMqttService.class.getName().equals(started.getComponent().getClassName());
        });
        Fixture.untilReturned(SystemsettingsActivity.class);
        Fixture.click(settings, R.id.logupload);
        LogUpdateActivity logs = Fixture.next(settings, LogUpdateActivity.class);
        Fixture.clickTag(logs, "log_update");
        LogUpdateTitleActivity upload = Fixture.next(logs, LogUpdateTitleActivity.class);
        Fixture.type(upload, R.id.edit_title, "VPN drops");
        Fixture.clickTag(upload, "log_update");
        Screens.dialog().findViewById(R.id.ok).performClick();
        String user = upload.getString(R.string.app_username) + "-";
        Fixture.until("the log upload", () -> SettingsRoutes.uploads(c).stream().anyMatch(u -> u.get("file").startsWith(user)));
    }

    /** The Me tab's scan entry: a web login code scanned and confirmed. */
    @Test
    public void meTabScanConfirmsAnotherTerminalsLogin() throws Exception {
        ShowActivity main = home("alice", "Passw0rd!");
        String web = ProfileRoutes.qrLogin(c, "web", "Windows", "Windows 11 / Chrome 124", "10.20.30.40", "Shanghai");
        Fixture.click(main, R.id.my_btn);
        main.findViewById(R.id.my_scan__btn).performClick();
        ServerSetupSteps.scan(main, ServerSetupSteps.qrImage(web));
        ScanActivity scan = Fixture.next(main, ScanActivity.class);
        Fixture.until("the terminal's details", () -> shown(scan.getWindow().getDecorView()).contains("10.20.30.40"));
        assertTrue(shown(scan.getWindow().getDecorView()).contains(scan.getString(R.string.Web_login_confirmation)));
        Fixture.click(scan, R.id.dl);
        Fixture.until("the screen closed", scan::isFinishing);
        assertEquals("2 alice", ProfileRoutes.qrStatus(c, web));
    }
}
