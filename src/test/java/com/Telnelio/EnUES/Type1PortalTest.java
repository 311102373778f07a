package com.Telnelio.EnUES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Service;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.Telnelio.EnUES.view.activity.SearActivity;
import com.Telnelio.EnUES.view.activity.ShowActivity;
import com.Telnelio.EnUES.view.activity.WebViewActivity;
import com.Telnelio.EnUES.view.fragment.ShowFragment.NetGateFragment;
import com.Telnelio.TunnelSdk.service.TelnelioVpnService;
import com.Telnelio.TunnelSdk.utils.httpcode.HttpCode;
import com.Telnelio.TunnelSdk.utils.tool.SendSpa;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import controller.Controller;
import controller.Gateway;
import controller.routes.TunnelRoutes;
import controller.routes.Type1Routes;

/**
 * Server type 1 on the older main screen: favourites, search, and opening apps and the tunnel
 * through the type-1 SDK façade (EnSDK, Control), against the stand-in in its type-1 mode.
 */
@RunWith(RobolectricTestRunner.class)
public class Type1PortalTest {
    @Rule
    public final Fixture.Settle settle = new Fixture.Settle();

    private Controller c;

    @Before
    public void server() throws Exception {
        // a new app process: screens of earlier tests in this JVM no longer listen
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        c = Fixture.controller(1, "2.3.0");
    }

    @After
    public void stop() {
        EventBus.getDefault().removeAllStickyEvents();
        for (ServiceController<? extends Service> s : TunnelTest.running.values()) s.destroy();
        TunnelTest.running.clear();
        c.stop();
    }

    /** The user logs in; the home tab shows the user's apps. */
    private ShowActivity home(String user, String password) {
        Fixture.connectedNetwork();
        ShowActivity main = (ShowActivity) Fixture.login(c, user, password);
        Fixture.click(main, R.id.home_btn);
        Fixture.until("the apps", () -> Type1Test.list(main, R.id.recycleyy).getChildCount() > 0 && Type1Test.list(main, R.id.Favorite).getChildCount() > 0);
        return main;
    }

    private static List<String> tiles(Activity a) {
        RecyclerView r = Type1Test.list(a, R.id.Favorite);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < r.getChildCount(); i++) names.add(((TextView) r.getChildAt(i).findViewById(R.id.ts)).getText().toString());
        return names;
    }

    private String favourites(String user) {
        return c.data("portal").getAsJsonObject().getAsJsonObject("favourites").get(user).toString();
    }

    /** Taps the tile of that name under root. */
    private static void tap(View root, String name) {
        TextView t = OldMainScreenTest.text(root, name);
        if (t == null) throw new AssertionError("no " + name + " in\n" + Screens.text(root));
        View tile = ((View) t.getParent()).findViewById(R.id.kuang);
        (tile != null ? tile : (View) t.getParent().getParent()).performClick();
        Fixture.idle(200);
    }

    private static void touch(View v, int action, long down, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** Presses a favourite until it lifts, drags it left over its neighbour and lets go. */
    private static void dragLeft(Activity a, int position) {
        RecyclerView r = Type1Test.list(a, R.id.Favorite);
        View from = r.findViewHolderForAdapterPosition(position).itemView, to = r.findViewHolderForAdapterPosition(position - 1).itemView;
        float x = from.getLeft() + from.getWidth() / 2f, y = from.getTop() + from.getHeight() / 2f, dx = to.getLeft() - from.getLeft() - 10;
        long down = SystemClock.uptimeMillis();
        touch(r, MotionEvent.ACTION_DOWN, down, x, y);
        Fixture.idle(1000);
        for (int i = 1; i <= 3; i++) touch(r, MotionEvent.ACTION_MOVE, down, x + dx * i / 3, y);
        touch(r, MotionEvent.ACTION_UP, down, x + dx, y);
        Fixture.idle(1000);
    }

    @Test
    public void favouritesAreAddedReorderedAndRemoved() {
        ShowActivity main = home("bob", "Secret#22");
        String add = main.getString(R.string.Add_app);
        assertEquals(Arrays.asList(add), tiles(main));
        tap(main.findViewById(R.id.Favorite), add); // edit mode
        for (String app : new String[]{"Wiki", "Expense Claims", "Mail"}) {
            int n = tiles(main).size();
            tap(main.findViewById(R.id.recycleyy), app);
            Fixture.until(app + " added", () -> tiles(main).size() == n + 1);
        }
        assertTrue(ShadowToast.showedToast(main.getString(R.string.Collection_application_success)));
        assertEquals(Arrays.asList("Wiki", "Expense Claims", "Mail", add), tiles(main));

        dragLeft(main, 2); // Mail before Expense Claims
        Fixture.until("the new order stored", () -> favourites("bob").equals("[\"s-104\",\"s-100\",\"s-303\"]"));
        assertTrue(ShadowToast.showedToast(main.getString(R.string.Sorted_successfully)));
        assertEquals(Arrays.asList("Wiki", "Mail", "Expense Claims", add), tiles(main));

        tap(main.findViewById(R.id.Favorite), "Wiki"); // removes it
        Fixture.until("removed", () -> tiles(main).equals(Arrays.asList("Mail", "Expense Claims", add)));
        assertTrue(ShadowToast.showedToast(main.getString(R.string.Successfully_removed_the_app)));
        assertEquals("[\"s-100\",\"s-303\"]", favourites("bob"));
    }

    @Test
    public void searchListsTheUsersMatchingAppsAndOpensOne() {
        ShowActivity main = home("alice", "Passw0rd!");
        Fixture.click(main, R.id.sear);
        SearActivity search = Fixture.next(main, SearActivity.class);
        OldMainScreenTest.search(search, "re");
        RecyclerView results = search.findViewById(R.id.recycleview);
        Fixture.until("the results", () -> results.getChildCount() > 0);
        String list = Screens.text(results);
        assertTrue(list, list.contains("Code Review") && list.contains("Warehouse"));
        assertFalse(list, list.contains("Mail") || list.contains("Payroll"));
        assertTrue(c.requests().contains("POST /telnelio/api/client/service/group/treeWithService"));

        tap(results, "Warehouse");
        assertTrue(ShadowToast.showedToast(search.getString(R.string.The_gateway_configured_for_this_service_is_disconnected)));
        tap(results, "Code Review");
        WebViewActivity app = Fixture.next(search, WebViewActivity.class);
        assertEquals("https://review.northwind.test/", app.getIntent().getStringExtra("server"));

        OldMainScreenTest.search(search, "payroll");
        Fixture.until("no result", () -> search.findViewById(R.id.ss).getVisibility() == View.VISIBLE);
    }

    @Test
    @Config(shadows = {TunnelTest.HostVpnInterface.class, TunnelTest.HostVpnService.class})
    public void theHomeTabOpensTheTunnelAppsKnockFirstAndTheSwitchTurnsItOffAndOn() throws Exception {
        Gateway east = TunnelRoutes.deploy(c, "gw-east", new Gateway(c).start());
        TunnelTest.HostVpnInterface.fifo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tun0");
        new ProcessBuilder("mkfifo", TunnelTest.HostVpnInterface.fifo.getAbsolutePath()).start().waitFor();
        try {
            ShowActivity main = home("kim", "Kim#11088");
            TunnelTest.allowVpn(main);
            TunnelTest.until("the tunnel up", TelnelioVpnService::isVpnActive);
            String ip = east.tunnelOf("kim");
            assertNotNull("the gateway holds kim's tunnel", ip);
            TunnelTest.until("the virtual IP reported", () -> ip.equals(Type1Routes.virtualIp(c, "kim")));

            // the app sends a controller knock at most every 2 s: the user opens the app a moment later
            Fixture.until("a pause", () -> System.currentTimeMillis() - (long) ReflectionHelpers.getStaticField(SendSpa.class, "lastClickTime") > 2100);
            int toController = c.spaKnocks().size(), toGateway = east.knocks().size();
            tap(main.findViewById(R.id.Favorite), "Wiki");
            assertEquals("Wiki", Fixture.next(main, WebViewActivity.class).getIntent().getStringExtra("title"));
            // the controller's knock and the gateway's: SendSpa keeps the target in shared fields, so
            // the first may go to the gateway too when the second is built before it is sent
            Fixture.until("two knocks", () -> c.spaKnocks().size() - toController + east.knocks().size() - toGateway >= 2);
            assertTrue(east.knocks().size() > toGateway);

            Fixture.click(main, R.id.net_gate_btn);
            View page = main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof NetGateFragment).findFirst().get().getView();
            TextView state = page.findViewById(R.id.slow_tv_on);
            String on = main.getString(R.string.connected), off = main.getString(R.string.Up_slide_connection);
            TunnelTest.until("the switch on", () -> on.equals(state.getText().toString()));
            OldMainScreenTest.slide(page.findViewById(R.id.slow_btn_ok), 1000);
            TunnelTest.until("the switch off", () -> off.equals(state.getText().toString()) && !TelnelioVpnService.isVpnActive());
            TunnelTest.until("the gateway's tunnel closed", () -> east.tunnelOf("kim") == null);
            TunnelTest.until("the virtual IP cleared", () -> "".equals(Type1Routes.virtualIp(c, "kim")));

            OldMainScreenTest.slide(page.findViewById(R.id.slow_btn), -1000);
            TunnelTest.until("the tunnel up again", () -> TelnelioVpnService.isVpnActive() && east.tunnelOf("kim") != null);
            TunnelTest.until("the switch on again", () -> on.equals(state.getText().toString()));
            assertEquals(ip, Type1Routes.virtualIp(c, "kim"));
        } finally {
            TunnelRoutes.withdraw(c, "gw-east");
            east.stop();
        }
    }

    @Test
    public void aGatewayThatDoesNotAnswerLeavesTheTunnelOff() throws Exception {
        Gateway east = TunnelRoutes.deploy(c, "gw-east", new Gateway(c).start());
        east.stop(); // listed for kim, but down
        try {
            ShowActivity main = home("kim", "Kim#11088");
            TunnelTest.until("the failure shown", () -> ShadowToast.showedToast(HttpCode.SETUP_FAILED_VIRTUAL_CARD.desc()));
            TunnelTest.until("the virtual IP cleared", () -> "".equals(Type1Routes.virtualIp(c, "kim")));
            assertFalse(TelnelioVpnService.isVpnActive());
            assertFalse("no VPN was started", TunnelTest.running.containsKey(TelnelioVpnService.class));
            Fixture.click(main, R.id.net_gate_btn);
            View page = main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof NetGateFragment).findFirst().get().getView();
            String off = main.getString(R.string.Up_slide_connection);
            TunnelTest.until("the switch off", () -> off.equals(((TextView) page.findViewById(R.id.slow_tv_on)).getText().toString()));
        } finally {
            TunnelRoutes.withdraw(c, "gw-east");
        }
    }
}
