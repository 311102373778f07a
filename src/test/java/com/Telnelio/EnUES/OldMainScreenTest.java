package com.Telnelio.EnUES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.Telnelio.EnUES.view.activity.ApplyforActivity;
import com.Telnelio.EnUES.view.activity.ExamineActivity;
import com.Telnelio.EnUES.view.activity.ResultActivity;
import com.Telnelio.EnUES.view.activity.SearActivity;
import com.Telnelio.EnUES.view.activity.ShowActivity;
import com.Telnelio.EnUES.view.activity.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import controller.Controller;

/**
 * The older main screen (ShowActivity and its tabs), which the app opens for servers below
 * version 3.2: the jobs of the v3 screens, through these screens, from the same stand-in data.
 */
@RunWith(RobolectricTestRunner.class)
public class OldMainScreenTest {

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

    /** The device has a network, the user logs in, and the older main screen shows its home tab. */
    private ShowActivity home(String user, String password) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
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

    private static TextView text(View v, String text) {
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
        assertEquals(Arrays.asList("Mail", "Code Review", "Old CRM", "Warehouse", "Audit Console", main.getString(R.string.Add_app)),
                tiles(main, R.id.Favorite));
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

    @Test
    public void searchListsMatchingAppsAndOpensOne() {
        ShowActivity main = home("alice", "Passw0rd!");
        Fixture.click(main, R.id.sear);
        SearActivity search = Fixture.next(main, SearActivity.class);
        EditText query = search.findViewById(R.id.edtext);
        query.setText("re");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.recycleview);
        Fixture.until("the results", () -> results.getChildCount() > 0);
        String list = shown(results);
        assertTrue(list, list.contains("Code Review\nEngineering Tools") && list.contains("Warehouse\nOperations"));
        assertFalse(list, list.contains("Mail"));

        ((View) text(results, "Warehouse").getParent().getParent()).performClick();
        assertEquals("The gateway of Warehouse is offline", ShadowToast.getTextOfLatestToast());
        ((View) text(results, "Code Review").getParent().getParent()).performClick();
        assertEquals("Code Review", Fixture.next(search, WebViewActivity.class).getIntent().getStringExtra("title"));

        query.setText("payroll");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Fixture.until("no result", () -> search.findViewById(R.id.ss).getVisibility() == View.VISIBLE);
    }

    /** The rows of a list, as their shown text. */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(shown(list.getChildAt(i)));
        return out;
    }

    @Test
    public void approvalCountsListsAndApprovingFromTheWorkbenchTab() {
        ShowActivity main = home("alice", "Passw0rd!");
        Fixture.click(main, R.id.work_btn);
        main.findViewById(R.id.examine_btn).performClick();
        ExamineActivity counts = Fixture.next(main, ExamineActivity.class);
        Fixture.until("the counts", () -> "3".equals(((TextView) counts.findViewById(R.id.faqi_tv)).getText().toString()));
        assertEquals("3", ((TextView) counts.findViewById(R.id.chuli_tv)).getText().toString());
        assertEquals("1", ((TextView) counts.findViewById(R.id.wchuli_tv)).getText().toString());

        Fixture.clickTag(counts, "onPending");
        ApplyforActivity pending = Fixture.next(counts, ApplyforActivity.class);
        RecyclerView list = pending.findViewById(R.id.rv);
        Fixture.until("the pending list", () -> list.getChildCount() == 3);
        System.out.println("ROWS " + rows(list));
        pending.findViewById(R.id.check_ok).performClick();
        Fixture.idle(100);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shown(list.getChildAt(i)).contains("Payroll Portal")) list.getChildAt(i).findViewById(R.id.apply_check).performClick();
        }
        Fixture.clickTag(pending, "onPass_btn");
        ResultActivity result = Fixture.next(pending, ResultActivity.class);
        System.out.println("RESULT " + shown(result.getWindow().getDecorView()));
        System.out.println("APPS " + controller.routes.ApprovalRoutes.applications(c));
    }
}
