package com.Telnelio.EnUES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Telnelio.EnUES.view.activity.AppDetailsActivity;
import com.Telnelio.EnUES.view.activity.Login_Activity;
import com.Telnelio.EnUES.view.activity.WebViewActivity;
import com.Telnelio.EnUES.view.activity_v3.AppSelectV3Activity;
import com.Telnelio.EnUES.view.activity_v3.Searv3Activity;
import com.Telnelio.EnUES.view.activity_v3.SystemsettingsV3Activity;
import com.Telnelio.TunnelSdk.utils.tool.Utils;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Arrays;
import java.util.List;

import controller.Controller;

/** The app portal (home, favourites, search, opening and applying for apps). */
@RunWith(RobolectricTestRunner.class)
public class PortalTest {
    @Rule
    public final Fixture.Settle settle = new Fixture.Settle();

    private static String shown(Activity a) {
        return Screens.text(a.getWindow().getDecorView());
    }

    /** The user logs in; the home page has loaded the favourites (more than the "More" tile) or says there are none. */
    private static Activity home(Controller c, String user, String password) {
        Fixture.connectedNetwork();
        Activity main = Fixture.login(c, user, password);
        Fixture.until("the home page's apps", () -> ((RecyclerView) main.findViewById(R.id.Favorite)).getChildCount() > 1
                || main.getString(R.string.serveradd).equals(text(main, R.id.add_apply_btn)));
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The names of the app tiles in a grid, in order. */
    private static List<String> tiles(Activity a, int grid) {
        RecyclerView r = a.findViewById(grid);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < r.getChildCount(); i++) names.add(((TextView) r.getChildAt(i).findViewById(R.id.ts)).getText().toString());
        return names;
    }

    /** Taps the app tile of that name under root. */
    private static void tap(View root, String name) {
        View tile = find(root, name);
        if (tile == null) throw new AssertionError("no tile " + name + " in\n" + Screens.text(root));
        ((View) tile.getParent()).findViewById(R.id.kuang).performClick();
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

    /** The page at url, as the web view would get it with the app's access_token cookie. */
    private static String page(String url, Activity a) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        String token = Utils.getInstance().getToken(a).replace("Bearer ", "");
        http.setRequestProperty("Cookie", "access_token=" + Base64.getEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8)));
        InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int b = in.read(); b >= 0; b = in.read()) out.write(b);
        return http.getResponseCode() + " " + out.toString("UTF-8");
    }

    private static String loaded(WebViewActivity web) {
        return shadowOf((WebView) web.findViewById(R.id.id_webView)).getLastLoadedUrl();
    }

    private static String base(Controller c) {
        return "https://127.0.0.1:" + c.port();
    }

    @Test
    public void homeShowsTheBannerFavouritesAndAppGroups() throws Exception {
        Controller c = Fixture.controller();
        Activity main = home(c, "alice", "Passw0rd!");
        assertEquals(Arrays.asList("Mail", "Code Review", "Old CRM", "Warehouse", "Audit Console", main.getString(R.string.more_apply)),
                tiles(main, R.id.Favorite));
        assertTrue(shown(main), shown(main).contains("Ma\nMail\nCo\nCode Review")); // placeholder icons: the names' first letters

        Fixture.until("the banner", () -> main.findViewById(R.id.banner_show).getVisibility() == View.VISIBLE);
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_show)).getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) pages.getChildAt(i).performClick(); // only the first banner links a page
        WebViewActivity banner = Fixture.next(main, WebViewActivity.class);
        assertEquals(base(c) + "/enclient/files/banner/security-week.html", loaded(banner));
        assertTrue(page(loaded(banner), banner), page(loaded(banner), banner).contains("Security week: update your password"));

        Fixture.click(main, R.id.home_btn);
        tap(main.findViewById(R.id.Favorite), main.getString(R.string.more_apply));
        AppSelectV3Activity all = Fixture.next(main, AppSelectV3Activity.class);
        Fixture.until("the app groups", () -> shown(all).contains("Operations"));
        assertTrue(shown(all), shown(all).contains("Office\nMa\nMail\nWi\nWiki\nEngineering Tools\nCo\nCode Review\nIs\nIssue Tracker"));
        assertFalse("not granted to alice", shown(all).contains("Build Server"));
    }

    @Test
    public void aTileOpensItsAppThroughTheController() throws Exception {
        Controller c = Fixture.controller();
        Activity main = home(c, "alice", "Passw0rd!");
        tap(main.findViewById(R.id.Favorite), "Mail");
        WebViewActivity mail = Fixture.next(main, WebViewActivity.class);
        assertEquals(base(c) + "/enclient/api/users/service/open/s-100", loaded(mail));
        assertTrue(page(loaded(mail), mail), page(loaded(mail), mail).startsWith("200 ") && page(loaded(mail), mail).contains("<h1>Mail</h1>"));

        tap(main.findViewById(R.id.Favorite), main.getString(R.string.more_apply));
        AppSelectV3Activity all = Fixture.next(main, AppSelectV3Activity.class);
        Fixture.until("the app groups", () -> shown(all).contains("Issue Tracker"));
        tap(all.findViewById(R.id.recycleyy), "Issue Tracker");
        WebViewActivity issues = Fixture.next(all, WebViewActivity.class);
        assertEquals(base(c) + "/enclient/api/users/service/open/s-105", loaded(issues));
        assertTrue(page(loaded(issues), issues).contains("<h1>Issue Tracker</h1>"));
    }

    @Test
    public void disabledOfflineAndLowCreditAppsAreRefused() throws Exception {
        Controller c = Fixture.controller();
        Activity main = home(c, "alice", "Passw0rd!");
        View favourites = main.findViewById(R.id.Favorite);
        tap(favourites, "Old CRM");
        assertEquals(main.getString(R.string.This_service_is_disabled), ShadowToast.getTextOfLatestToast());
        tap(favourites, "Warehouse");
        assertEquals(main.getString(R.string.The_gateway_configured_for_this_service_is_disconnected), ShadowToast.getTextOfLatestToast());
        tap(favourites, "Audit Console");
        assertEquals(main.getString(R.string.Your_credit_rating_is_too_low), ShadowToast.getTextOfLatestToast());
        assertNull("no app opened", shadowOf(main).getNextStartedActivity());
        // the controller itself refuses them too
        assertTrue(page(base(c) + "/enclient/api/users/service/open/s-106", main).startsWith("403 "));
        assertTrue(page(base(c) + "/enclient/api/users/service/open/s-101", main).contains("no access"));
    }

    @Test
    public void aTileDrawnGreyForADisabledAppShowsTheNextAppsIconWithoutTheGrey() throws Exception {
        Controller c = Fixture.controller();
        Activity main = home(c, "alice", "Passw0rd!");
        for (com.google.gson.JsonElement e : c.data("portal").getAsJsonObject().getAsJsonArray("services")) {
            e.getAsJsonObject().addProperty("icon", "/diy/default-house.svg");
        }
        tap(main.findViewById(R.id.Favorite), main.getString(R.string.more_apply));
        AppSelectV3Activity edit = Fixture.next(main, AppSelectV3Activity.class);
        Fixture.until("the favourites", () -> tiles(edit, R.id.Favorite).contains("Old CRM"));
        Fixture.click(edit, R.id.edit_update);
        tap(edit.findViewById(R.id.Favorite), "Old CRM"); // removed: its grey tile is drawn again for another app
        RecyclerView grid = edit.findViewById(R.id.Favorite);
        Fixture.until("Old CRM removed", () -> !tiles(edit, R.id.Favorite).contains("Old CRM"));
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            if (tile.findViewById(R.id.forbid).getVisibility() == View.GONE && tile.findViewById(R.id.rank).getVisibility() == View.VISIBLE) {
                assertNull("tile " + i + " is not grey", tile.findViewById(R.id.tv_back).getBackground());
            }
        }
    }

    @Test
    public void anAppWhoseIdIsPartOfAFavouritesIdCanStillBeChosen() throws Exception {
        Controller c = Fixture.controller();
        // bob's favourite s-3030 holds the id of Expense Claims, s-303, in its own
        com.google.gson.JsonObject portal = c.data("portal").getAsJsonObject();
        com.google.gson.JsonObject archive = portal.getAsJsonArray("services").get(2).getAsJsonObject().deepCopy();
        archive.addProperty("id", "s-3030");
        archive.addProperty("name", "Archive");
        portal.getAsJsonArray("services").add(archive);
        portal.getAsJsonArray("groups").get(0).getAsJsonObject().getAsJsonArray("services").add("s-3030");
        portal.getAsJsonObject("favourites").getAsJsonArray("bob").add("s-3030");
        Activity main = home(c, "bob", "Secret#22");
        tap(main.findViewById(R.id.Favorite), main.getString(R.string.more_apply));
        AppSelectV3Activity edit = Fixture.next(main, AppSelectV3Activity.class);
        Fixture.until("the app groups", () -> find(edit.findViewById(R.id.recycleyy), "Expense Claims") != null);
        Fixture.click(edit, R.id.edit_update);
        tap(edit.findViewById(R.id.recycleyy), "Expense Claims");
        Fixture.until("chosen", () -> tiles(edit, R.id.Favorite).indexOf("Expense Claims") == 1);
    }

    @Test
    public void chosenFavouritesAreSavedInTheirOrder() throws Exception {
        Controller c = Fixture.controller(2, "3.2.0");
        Activity main = home(c, "bob", "Secret#22");
        assertEquals(main.getString(R.string.no_favorite), text(main, R.id.no_apply));
        main.findViewById(R.id.add_apply_rebtn).performClick();
        AppSelectV3Activity edit = Fixture.next(main, AppSelectV3Activity.class);
        Fixture.until("the app groups", () -> find(edit.findViewById(R.id.recycleyy), "Expense Claims") != null);
        for (String app : new String[]{"Wiki", "Mail", "Expense Claims"}) tap(edit.findViewById(R.id.recycleyy), app);
        tap(edit.findViewById(R.id.Favorite), "Wiki"); // removed
        tap(edit.findViewById(R.id.recycleyy), "Wiki"); // added again, now last
        assertEquals(Arrays.asList("Mail", "Expense Claims", "Wiki"), tiles(edit, R.id.Favorite).subList(0, 3));
        Fixture.click(edit, R.id.edit_but);
        Fixture.until("saved", () -> edit.getString(R.string.Saved_successfully).equals(ShadowToast.getTextOfLatestToast()));
        edit.findViewById(R.id.back).performClick();
        // the home page shows again and reloads
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        List<String> chosen = Arrays.asList("Mail", "Expense Claims", "Wiki", main.getString(R.string.more_apply));
        Fixture.until("the saved favourites", () -> chosen.equals(tiles(main, R.id.Favorite)));

        // a new login shows them too
        Fixture.click(main, R.id.mine_btn);
        RecyclerView grid = main.findViewById(R.id.mode_rv);
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
        grid.layout(0, 0, 720, grid.getMeasuredHeight());
        grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.mode_btn).performClick();
        SystemsettingsV3Activity settings = Fixture.next(main, SystemsettingsV3Activity.class);
        Fixture.clickTag(settings, "logout_Click");
        Login_Activity login = Fixture.next(settings, Login_Activity.class);
        Fixture.type(login, R.id.editTextUsername, "bob");
        Fixture.type(login, R.id.editTextPassword, "Secret#22");
        Fixture.click(login, R.id.btn_login);
        Activity again = Fixture.next(login, null);
        Fixture.until("the favourites after a new login", () -> chosen.equals(tiles(again, R.id.Favorite)));
        c.stop();
    }

    @Test
    public void searchListsMatchingAppsKeepsTheQueryAndOpensAResult() throws Exception {
        Controller c = Fixture.controller();
        Activity main = home(c, "alice", "Passw0rd!");
        tap(main.findViewById(R.id.Favorite), main.getString(R.string.more_apply));
        AppSelectV3Activity all = Fixture.next(main, AppSelectV3Activity.class);
        Fixture.click(all, R.id.sear);
        Searv3Activity search = Fixture.next(all, Searv3Activity.class);
        EditText query = search.findViewById(R.id.edtext);
        query.setText("re");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Fixture.until("the results", () -> ((RecyclerView) search.findViewById(R.id.recycleview)).getChildCount() > 0);
        assertTrue(shown(search), shown(search).contains("Code Review\nEngineering Tools\nWa\nWarehouse\nOperations"));
        assertFalse(shown(search), shown(search).contains("Mail"));

        query.setText("payroll");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Fixture.until("no result", () -> search.findViewById(R.id.ss).getVisibility() == View.VISIBLE);
        assertTrue(shown(search), shown(search).contains(search.getString(R.string.portal_no_result)));

        search.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Fixture.click(all, R.id.sear);
        Searv3Activity again = Fixture.next(all, Searv3Activity.class);
        assertTrue(shown(again), shown(again).contains(again.getString(R.string.portal_history) + "\n"));
        assertTrue(shown(again), shown(again).contains("\nre\n") && shown(again).contains("\npayroll\n"));
        TextView past = (TextView) find(again.findViewById(R.id.mXCFlowLayout), "re", TextView.class);
        past.performClick();
        Fixture.until("the results", () -> shown(again).contains("Code Review"));
        RecyclerView results = again.findViewById(R.id.recycleview);
        ((View) find(results, "Code Review", TextView.class).getParent().getParent()).performClick(); // the row

        WebViewActivity review = Fixture.next(again, WebViewActivity.class);
        assertEquals(base(c) + "/enclient/api/users/service/open/s-102", loaded(review));
    }

    private static View find(View v, String text, Class<?> type) {
        if (type.isInstance(v) && v.getVisibility() == View.VISIBLE && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text, type);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    @Test
    public void anApplicationForAppsIsSentAndKeptPending() throws Exception {
        Controller c = Fixture.controller(2, "3.2.0");
        Activity main = home(c, "alice", "Passw0rd!");
        Fixture.click(main, R.id.work_btn);
        main.findViewById(R.id.app_request_btn).performClick();
        AppDetailsActivity apply = Fixture.next(main, AppDetailsActivity.class);
        ListView list = apply.findViewById(R.id.app_details_list);
        Fixture.until("the apps to apply for", () -> list.getCount() > 0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) rows.add(list.getItemAtPosition(i).toString().split("\n")[0]);
        assertEquals(Arrays.asList("Expense Claims", "Build Server", "Staging Database", "Finance Reports", "Payroll Portal"), rows);

        Fixture.click(apply, R.id.app_details_submit);
        assertEquals(apply.getString(R.string.app_details_choose), ShadowToast.getTextOfLatestToast());
        list.setItemChecked(rows.indexOf("Build Server"), true);
        Fixture.type(apply, R.id.app_details_reason, "Release builds");
        Fixture.click(apply, R.id.app_details_submit);
        Fixture.until("the refusal", () -> "Your application for Build Server is still pending".equals(ShadowToast.getTextOfLatestToast()));

        list.setItemChecked(rows.indexOf("Build Server"), false);
        list.setItemChecked(rows.indexOf("Staging Database"), true);
        list.setItemChecked(rows.indexOf("Finance Reports"), true);
        Fixture.type(apply, R.id.app_details_reason, "");
        Fixture.click(apply, R.id.app_details_submit);
        assertEquals(apply.getString(R.string.app_details_reason_empty), ShadowToast.getTextOfLatestToast());
        Fixture.type(apply, R.id.app_details_reason, "Load tests for the release");
        Fixture.click(apply, R.id.app_details_submit);
        Fixture.until("sent", () -> apply.isFinishing());
        assertEquals(apply.getString(R.string.app_details_sent), ShadowToast.getTextOfLatestToast());

        JsonObject sent = controller.routes.ApprovalRoutes.applications(c).stream()
                .filter(a -> "Load tests for the release".equals(a.get("reason").getAsString())).findFirst().get();
        assertEquals("pending", sent.get("status").getAsString());
        assertEquals("u-1001", sent.get("userId").getAsString());
        assertEquals("[\"Staging Database\",\"Finance Reports\"]", sent.get("serviceNames").toString());
        c.stop();
    }
}
