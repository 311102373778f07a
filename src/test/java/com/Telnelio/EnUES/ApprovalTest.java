package com.Telnelio.EnUES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.Telnelio.EnUES.view.activity.DetailsActivity;
import com.Telnelio.EnUES.view.activity.ResultActivity;
import com.Telnelio.EnUES.view.activity_v3.ApplyforV3Activity;
import com.Telnelio.EnUES.view.activity_v3.Show_v3Activity;
import com.Telnelio.EnUES.view.fragment.Examin_v3Fragment.AllDispose_v3Fragment;
import com.Telnelio.EnUES.view.fragment.Examin_v3Fragment.AllExamine_v3Fragment;
import com.Telnelio.EnUES.view.fragment.Examin_v3Fragment.AllPendingFragment;
import com.Telnelio.EnUES.view.fragment.Show_v3Fragment.Workbench_v3Fragment;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import controller.Controller;
import controller.routes.ApprovalRoutes;

/**
 * Approval counts and lists, approving and rejecting, an application's flow
 * and withdrawing it. Alice approves Bob's applications (with Carol); Bob approves Alice's.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTest {
    @Rule
    public final Fixture.Settle settle = new Fixture.Settle();

    /** A stand-in of its own per test: the approvals change with each call. */
    private final Controller c;

    public ApprovalTest() throws Exception {
        c = Fixture.controller(2, "3.2.0");
    }

    /** The app keeps its tap gates in static fields, which outlive a test in the same sandbox. */
    @Before
    public void openGates() throws Exception {
        for (Class<?> cls : new Class<?>[]{Workbench_v3Fragment.class, ApplyforV3Activity.class}) {
            Field last = cls.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        }
    }

    @After
    public void stop() {
        c.stop();
    }

    @Test
    public void theWorkbenchCountsAndTheThreeListsWithSearchAndFilter() {
        Activity main = Fixture.login(c, "alice", "Passw0rd!");
        ApplyforV3Activity lists = openApprovals(main, "3", "3", "1");
        List<String> mine = rows(lists, AllExamine_v3Fragment.class, "Build Server");
        assertEquals(mine.toString(), 3, mine.size());
        assertTrue(mine.get(0), mine.get(0).contains("Bob Li")); // still waiting for Bob
        assertTrue(mine.get(1), mine.get(1).contains("Code Review") && mine.get(1).contains(lists.getString(R.string.already_passed)));
        assertTrue(mine.get(2), mine.get(2).contains("Staging Database") && mine.get(2).contains(lists.getString(R.string.rejected)));

        search(lists, "review");
        Fixture.until("one row found", () -> rows(lists, AllExamine_v3Fragment.class, null).size() == 1);
        assertTrue(rows(lists, AllExamine_v3Fragment.class, "Code Review").size() == 1);
        search(lists, "");
        assertEquals(3, rows(lists, AllExamine_v3Fragment.class, "Staging Database").size());

        // the filter: submitted since 1 Feb 2024 (chosen with the time picker), requests for apps
        Fixture.clickTag(lists, "onScreen_Btn");
        Dialog filter = Screens.dialog();
        filter.findViewById(R.id.app_btn).performClick();
        filter.findViewById(R.id.submit_start_time_btn).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(2024, 1, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Fixture.idle(100);
        assertTrue(((TextView) filter.findViewById(R.id.submit_start_time)).getText().toString().startsWith("2024-02-01"));
        filter.findViewById(R.id.sure).performClick();
        Fixture.until("the filtered list", () -> rows(lists, AllExamine_v3Fragment.class, null).size() == 2);
        assertFalse(rows(lists, AllExamine_v3Fragment.class, null).toString().contains("Staging Database"));

        tab(lists, "onAlready_Btn");
        List<String> waiting = rows(lists, AllPendingFragment.class, "Meeting Room Laptop");
        assertEquals(waiting.toString(), 3, waiting.size());
        assertTrue(waiting.toString(), waiting.toString().contains("Bob Li") && waiting.toString().contains("Payroll Portal"));
        search(lists, "payroll");
        Fixture.until("one row found", () -> rows(lists, AllPendingFragment.class, null).size() == 1);
        assertTrue(rows(lists, AllPendingFragment.class, "Payroll Portal").size() == 1);

        tab(lists, "onRejected_Btn");
        List<String> handled = rows(lists, AllDispose_v3Fragment.class, "Expense Claims");
        assertEquals(handled.toString(), 1, handled.size());
        assertTrue(handled.get(0), handled.get(0).contains(lists.getString(R.string.already_passed)));
    }

    @Test
    public void theWaitingListLoadsItsNextPageBelowTheFirst() {
        List<JsonObject> all = ApprovalRoutes.applications(c);
        for (int i = 1; i <= 9; i++) { // nine more of Bob's pending applications: 12 in all
            JsonObject copy = all.get(0).deepCopy();
            copy.addProperty("id", "ap-290" + i);
            all.add(copy);
        }
        Activity main = Fixture.login(c, "alice", "Passw0rd!");
        ApplyforV3Activity lists = openApprovals(main, "3", "12", "1");
        tab(lists, "onAlready_Btn");
        Fixture.until("the first page", () -> rows(lists, AllPendingFragment.class, null).size() == 10);
        SmartRefreshLayout list = page(lists, AllPendingFragment.class).getView().findViewById(R.id.refreshLayout);
        assertTrue(list.autoLoadmore());
        Fixture.until("both pages", () -> rows(lists, AllPendingFragment.class, null).size() == 12);
    }

    @Test
    public void approvingOneAndRejectingTwoMovesThemToTheHandledList() {
        ApplyforV3Activity lists = waitingListShowing("Payroll Portal");
        row(lists, AllPendingFragment.class, "Payroll Portal").findViewById(R.id.apply_check).performClick();
        DetailsActivity detail = Fixture.next(lists, DetailsActivity.class);
        Fixture.until("the flow", () -> shown(detail).contains("Alice Chen(2)" + detail.getString(R.string.pending_approval)));
        Fixture.clickTag(detail, "onPass_btn");
        ResultActivity result = Fixture.next(detail, ResultActivity.class);
        assertTrue(shown(result), shown(result).contains(result.getString(R.string.passed) + "Bob Li"));
        countGateOpen();
        Fixture.clickTag(result, "onFinish_btn");
        Activity main = Fixture.next(result, Show_v3Activity.class);

        // batch: reject the other two with a reason
        ApplyforV3Activity batch = openApprovals(main, "3", "2", "2");
        tab(batch, "onAlready_Btn");
        rows(batch, AllPendingFragment.class, "Finance Reports");
        batch.findViewById(R.id.check_ok).performClick();
        Fixture.idle(100);
        for (String app : new String[]{"Finance Reports", "Meeting Room Laptop"}) {
            row(batch, AllPendingFragment.class, app).findViewById(R.id.apply_check).performClick();
        }
        page(batch, AllPendingFragment.class).getView().findViewById(R.id.bohui).performClick();
        Dialog reason = Screens.dialog();
        assertTappable(reason, R.id.edit_bohui, R.id.ok, R.id.no, R.id.cancel);
        ((EditText) reason.findViewById(R.id.edit_bohui)).setText("Not this quarter");
        reason.findViewById(R.id.ok).performClick();
        result = Fixture.next(batch, ResultActivity.class);
        countGateOpen();
        Fixture.clickTag(result, "onFinish_btn");
        main = Fixture.next(result, Show_v3Activity.class);

        ApplyforV3Activity after = openApprovals(main, "3", "0", "4");
        tab(after, "onRejected_Btn");
        rows(after, AllDispose_v3Fragment.class, "Meeting Room Laptop");
        assertEquals(4, rows(after, AllDispose_v3Fragment.class, null).size());
        assertTrue(rowText(after, AllDispose_v3Fragment.class, "Payroll Portal").contains(after.getString(R.string.already_passed)));
        assertTrue(rowText(after, AllDispose_v3Fragment.class, "Finance Reports").contains(after.getString(R.string.rejected)));
        assertTrue(rowText(after, AllDispose_v3Fragment.class, "Meeting Room Laptop").contains(after.getString(R.string.rejected)));
        tab(after, "onAlready_Btn");
        Fixture.until("an empty pending list", () -> rows(after, AllPendingFragment.class, null).isEmpty());
    }

    @Test
    public void theFlowOfMyPendingApplicationAndWithdrawingIt() {
        Activity main = Fixture.login(c, "alice", "Passw0rd!");
        ApplyforV3Activity lists = openApprovals(main, "3", "3", "1");
        rows(lists, AllExamine_v3Fragment.class, "Build Server");
        row(lists, AllExamine_v3Fragment.class, "Build Server").findViewById(R.id.apply_btn).performClick();
        DetailsActivity detail = Fixture.next(lists, DetailsActivity.class);
        Fixture.until("the flow", () -> shown(detail).contains("Bob Li"));
        assertTrue(shown(detail), shown(detail).contains("Alice Chen") && shown(detail).contains("WO20240301101"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.chexiao).getVisibility());
        Fixture.clickTag(detail, "onCheXiao_btn");
        assertTappable(Screens.dialog(), R.id.ok, R.id.no);
        Screens.dialog().findViewById(R.id.ok).performClick();
        ResultActivity result = Fixture.next(detail, ResultActivity.class);
        assertTrue(shown(result), shown(result).contains(result.getString(R.string.withdraw_success)));
        countGateOpen();
        Fixture.clickTag(result, "onFinish_btn");
        main = Fixture.next(result, Show_v3Activity.class);

        ApplyforV3Activity after = openApprovals(main, "3", "3", "1");
        rows(after, AllExamine_v3Fragment.class, "Build Server");
        assertTrue(rowText(after, AllExamine_v3Fragment.class, "Build Server").contains(after.getString(R.string.revoked)));
        row(after, AllExamine_v3Fragment.class, "Build Server").findViewById(R.id.apply_btn).performClick();
        DetailsActivity again = Fixture.next(after, DetailsActivity.class);
        Fixture.until("the flow", () -> shown(again).contains("Bob Li(" + again.getString(R.string.revoked) + ")"));
        assertEquals(View.GONE, again.findViewById(R.id.chexiao).getVisibility());
    }

    @Test
    public void afterATabChangeAFilterIsPickedWithOneTap() {
        Activity main = Fixture.login(c, "alice", "Passw0rd!");
        ApplyforV3Activity lists = openApprovals(main, "3", "3", "1");
        Fixture.clickTag(lists, "onScreen_Btn");
        Screens.dialog().findViewById(R.id.app_btn).performClick();
        Screens.dialog().findViewById(R.id.sure).performClick();
        tab(lists, "onRejected_Btn"); // the tab change clears the filters
        Fixture.clickTag(lists, "onScreen_Btn");
        TextView apps = Screens.dialog().findViewById(R.id.app_btn);
        apps.performClick();
        assertEquals(lists.getColor(R.color.white), apps.getCurrentTextColor()); // picked
    }

    @Test
    public void onTheWaitingListThePassedFilterIsPicked() {
        ApplyforV3Activity lists = waitingListShowing("Meeting Room Laptop");
        Fixture.clickTag(lists, "onScreen_Btn");
        TextView passed = Screens.dialog().findViewById(R.id.passed_type_pending_btn);
        passed.performClick();
        assertEquals(lists.getColor(R.color.white), passed.getCurrentTextColor()); // picked
        Screens.dialog().findViewById(R.id.sure).performClick();
        quiet();
        Fixture.until("no waiting application listed as passed", () -> rows(lists, AllPendingFragment.class, null).isEmpty());
    }

    @Test
    public void approvingWhatAnotherApproverHandledIsRefused() {
        ApplyforV3Activity lists = waitingListShowing("Finance Reports");
        // meanwhile Carol, the other approver of Bob's applications, rejects it
        ApprovalRoutes.decide(c, c.user("carol"), Collections.singletonList("t-ap-2001"), "30", "");

        lists.findViewById(R.id.check_ok).performClick();
        Fixture.idle(100);
        row(lists, AllPendingFragment.class, "Finance Reports").findViewById(R.id.apply_check).performClick();
        page(lists, AllPendingFragment.class).getView().findViewById(R.id.tongguo).performClick();
        Fixture.until("the refusal", () -> "This application has already been handled by Carol Wu".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(lists.isFinishing());

        // a pull on the list shows it is gone
        ((SmartRefreshLayout) page(lists, AllPendingFragment.class).getView().findViewById(R.id.refreshLayout)).autoRefresh();
        Fixture.until("the refreshed list", () -> rows(lists, AllPendingFragment.class, null).size() == 2);
        assertFalse(rows(lists, AllPendingFragment.class, null).toString().contains("Finance Reports"));
    }

    // ------------------------------------------------------------------ steps

    /** Fails unless each of the dialog's controls, once laid out, is drawn with a size and a label: what a user taps. */
    static void assertTappable(Dialog d, int... ids) {
        Fixture.idle(100);
        for (int id : ids) {
            TextView v = d.findViewById(id);
            assertTrue(v.getResources().getResourceEntryName(id) + " " + v.getMeasuredWidth() + "x" + v.getMeasuredHeight(), v.isShown()
                    && v.getMeasuredWidth() > 0 && v.getMeasuredHeight() > 0 && v.getGlobalVisibleRect(new Rect()) && !Screens.text(v).isEmpty());
        }
    }

    /** The workbench tab shows the counts (mine, waiting for me, handled); a tap opens the lists. */
    private static ApplyforV3Activity openApprovals(Activity main, String mine, String waiting, String handled) {
        Fixture.click(main, R.id.work_btn);
        Fixture.until("the counts " + mine + "/" + waiting + "/" + handled, () -> text(main, R.id.faqi_tv).equals(mine)
                && text(main, R.id.daichuli_tv).equals(waiting) && text(main, R.id.yichuli_tv).equals(handled));
        main.findViewById(R.id.examine_btn).performClick();
        return Fixture.next(main, ApplyforV3Activity.class);
    }

    /** Alice logs in and opens the approvals' waiting tab; returns the lists once the application shows. */
    private ApplyforV3Activity waitingListShowing(String application) {
        ApplyforV3Activity lists = openApprovals(Fixture.login(c, "alice", "Passw0rd!"), "3", "3", "1");
        tab(lists, "onAlready_Btn");
        rows(lists, AllPendingFragment.class, application);
        return lists;
    }

    /**
     * Waits until the workbench's gate lets its next count reload through: it counts 1.5 s of wall
     * time since its last call (idling the looper does not pass it), as a user's pause would.
     */
    private static void countGateOpen() {
        Fixture.until("the workbench's count gate", () -> {
            try {
                Field last = Workbench_v3Fragment.class.getDeclaredField("lastClickTime");
                last.setAccessible(true);
                return System.currentTimeMillis() - last.getLong(null) >= 1500;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Opens a tab of the lists; it reloads, and the reload is awaited. */
    private void tab(Activity lists, String tag) {
        Fixture.clickTag(lists, tag);
        quiet();
    }

    /** Waits until the app has sent no approval request for half a second and has its answers. */
    private void quiet() {
        long sent;
        do {
            sent = c.requests().stream().filter(r -> r.contains("/approve/center/")).count();
            for (int i = 0; i < 5; i++) {
                Fixture.idle(100);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        } while (c.requests().stream().filter(r -> r.contains("/approve/center/")).count() != sent);
    }

    /** Types into the search field and sends it (an empty field reloads the whole list). */
    private static void search(Activity lists, String text) {
        EditText field = lists.findViewById(R.id.edit_sear);
        field.setText(text);
        if (!text.isEmpty()) field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Fixture.idle(100);
    }

    private static <T extends Fragment> T page(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The rows a page lists (waiting until one shows the expected text, when given). */
    private static List<String> rows(FragmentActivity a, Class<? extends Fragment> page, String expected) {
        if (expected != null) {
            Fixture.until(expected + " in " + page.getSimpleName(), () -> rows(a, page, null).toString().contains(expected));
        }
        List<String> out = new ArrayList<>();
        for (View row : rowViews(a, page)) out.add(Screens.text(row).replace('\n', ' '));
        return out;
    }

    private static List<View> rowViews(FragmentActivity a, Class<? extends Fragment> page) {
        RecyclerView rv = page(a, page).getView().findViewById(R.id.rv);
        List<View> out = new ArrayList<>();
        if (rv.getVisibility() != View.VISIBLE || rv.getAdapter() == null) return out;
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY)); // every row in view
        rv.layout(0, 0, 720, 6000);
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    private static View row(FragmentActivity a, Class<? extends Fragment> page, String text) {
        for (View row : rowViews(a, page)) {
            if (Screens.text(row).contains(text)) return row;
        }
        throw new AssertionError("no row " + text + " in " + rows(a, page, null));
    }

    private static String rowText(FragmentActivity a, Class<? extends Fragment> page, String text) {
        return Screens.text(row(a, page, text)).replace('\n', ' ');
    }

    private static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** What the screen shows, laid out at phone width (lists show all their rows). */
    private static String shown(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 6000);
        return Screens.text(root);
    }
}
