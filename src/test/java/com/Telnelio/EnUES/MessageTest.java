package com.Telnelio.EnUES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.Telnelio.EnUES.view.activity.InformationCenterActivity;
import com.Telnelio.EnUES.view.activity.InformationCenterDetailsActivity;
import com.Telnelio.EnUES.view.activity_v3.MessageCenterDownActivity;
import com.Telnelio.EnUES.view.activity_v3.MsgSearActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import androidx.test.platform.app.InstrumentationRegistry;
import controller.Controller;
import controller.routes.MessageRoutes;

/** Reading messages and their attachments, marking all read, searching. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    @Rule
    public final Fixture.Settle settle = new Fixture.Settle();

    private Controller c;

    @Before
    public void unread() throws Exception {
        c = Fixture.controller();
        MessageRoutes.reset(c);
    }

    private static String shown(View v) {
        return Screens.text(v);
    }

    /** Logs in as alice and opens the message centre from the Mine tab's message button. */
    private InformationCenterActivity messageCentre() {
        Activity main = Fixture.login(c, "alice", "Passw0rd!");
        Fixture.click(main, R.id.mine_btn);
        Fixture.click(main, R.id.my_system_setting_btn);
        InformationCenterActivity centre = Fixture.next(main, InformationCenterActivity.class);
        Fixture.until("the unread counts", () -> shown(centre.findViewById(R.id.every_tv)).contains("(3)"));
        return centre;
    }

    /** The rows of the all-messages tab, laid out. */
    private static RecyclerView allRows(InformationCenterActivity centre) {
        ViewPager pager = centre.findViewById(R.id.viewPager);
        View page = pager.getChildAt(0);
        RecyclerView rv = page.findViewById(R.id.rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        return rv;
    }

    private static View row(RecyclerView rv, String title) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            if (((TextView) v.findViewById(R.id.title)).getText().toString().equals(title)) return v;
        }
        throw new AssertionError("no row " + title + " in\n" + shown(rv));
    }

    private static long reads(Controller c) {
        return c.count("GET /enclient/api/users/message/get");
    }

    private static boolean unreadDot(RecyclerView rv, String title) {
        return row(rv, title).findViewById(R.id.Red_dot).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aMessageOpensWithItsBodyIsMarkedReadAndItsPdfAttachmentOpens() {
        InformationCenterActivity centre = messageCentre();
        assertEquals("Approvals(1)", shown(centre.findViewById(R.id.examine_tv)).trim());
        Fixture.until("the messages", () -> allRows(centre).getChildCount() == 4);
        RecyclerView rows = allRows(centre);
        assertTrue(unreadDot(rows, "Office network maintenance"));
        assertFalse(unreadDot(rows, "Holiday schedule"));

        row(rows, "Office network maintenance").performClick();
        InformationCenterDetailsActivity details = Fixture.next(centre, InformationCenterDetailsActivity.class);
        String text = shown(details.getWindow().getDecorView());
        assertTrue(text, text.contains("Office network maintenance") && text.contains("2024-05-20 09:30:00"));
        WebView body = details.findViewById(R.id.web_view);
        assertTrue(shadowOf(body).getLastLoadData().data.contains("<b>Saturday 22:00-24:00</b>"));
        Fixture.until("the message marked read", () -> !unreadDot(allRows(centre), "Office network maintenance"));

        RecyclerView files = details.findViewById(R.id.rv);
        files.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
        files.layout(0, 0, 720, files.getMeasuredHeight());
        assertTrue(shown(files).contains("maintenance-plan.pdf"));
        files.getChildAt(0).findViewById(R.id.file_btn).performClick();
        MessageCenterDownActivity pdf = Fixture.next(details, MessageCenterDownActivity.class);
        String pdfText = shown(pdf.getWindow().getDecorView());
        assertTrue(pdfText, pdfText.contains("maintenance-plan.pdf — 2 pages"));

        InstrumentationRegistry.getInstrumentation().callActivityOnPause(centre); // back to the centre
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(centre);
        Fixture.until("one unread less", () -> shown(centre.findViewById(R.id.every_tv)).contains("(2)"));
        assertEquals("Announcements(0)", shown(centre.findViewById(R.id.announcement_tv)).trim());
    }

    @Test
    public void aRowShowsTheMessageTextAsWrittenWithItsColour() throws Exception {
        c = Fixture.controller(2, "3.2.0"); // a stand-in of its own: this test edits a message
        try {
            for (JsonElement e : c.data("messages").getAsJsonObject().getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("id").getAsString().equals("m-1002")) {
                    m.addProperty("content", "<p>Access to <span style=\"color:#ff0000\">CRM Portal</span> spans all offices.</p>");
                }
            }
            InformationCenterActivity centre = messageCentre();
            Fixture.until("the messages", () -> allRows(centre).getChildCount() == 4);
            CharSequence text = ((TextView) row(allRows(centre), "Access request approved").findViewById(R.id.msg)).getText();
            assertTrue(text.toString(), text.toString().startsWith("Access to CRM Portal spans all offices."));
            assertTrue(text instanceof Spanned);
            ForegroundColorSpan[] colours = ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class);
            assertEquals(1, colours.length);
            assertEquals(0xFFFF0000, colours[0].getForegroundColor());
            assertEquals("CRM Portal", text.subSequence(((Spanned) text).getSpanStart(colours[0]), ((Spanned) text).getSpanEnd(colours[0])).toString());
        } finally {
            c.stop();
        }
    }

    @Test
    public void aTextAttachmentIsHandedToAViewerThroughTheFileProvider() throws Exception {
        c = Fixture.controller(2, "3.2.0"); // a stand-in of its own: this test adds an attachment
        try {
            JsonObject file = new JsonObject();
            file.addProperty("name", "rota.txt");
            file.addProperty("path", "/notice/rota.txt");
            for (JsonElement e : c.data("messages").getAsJsonObject().getAsJsonArray("messages")) {
                if (e.getAsJsonObject().get("id").getAsString().equals("m-1002")) e.getAsJsonObject().getAsJsonArray("files").add(file);
            }
            c.route("GET", "/enclient/files/notice/rota.txt", r -> Controller.Reply.bytes("Mon: Dan".getBytes(StandardCharsets.UTF_8), "text/plain"));
            InformationCenterActivity centre = messageCentre();
            Fixture.until("the messages", () -> allRows(centre).getChildCount() == 4);
            row(allRows(centre), "Access request approved").performClick();
            InformationCenterDetailsActivity details = Fixture.next(centre, InformationCenterDetailsActivity.class);
            RecyclerView files = details.findViewById(R.id.rv);
            files.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
            files.layout(0, 0, 720, files.getMeasuredHeight());
            files.getChildAt(0).findViewById(R.id.file_btn).performClick();
            Intent[] chooser = new Intent[1];
            Fixture.until("the viewer chooser", () -> (chooser[0] = shadowOf(details).getNextStartedActivity()) != null);
            Intent view = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("content", view.getData().getScheme());
            assertEquals("com.Telnelio.EnUES.fileprovider", view.getData().getAuthority());
        } finally {
            c.stop();
        }
    }

    @Test
    public void markingAllReadClearsTheUnreadCountsAndDots() {
        InformationCenterActivity centre = messageCentre();
        Fixture.until("the messages", () -> allRows(centre).getChildCount() == 4);
        assertTrue(unreadDot(allRows(centre), "Access request approved"));

        Fixture.tap(centre, R.id.readall); // the drawn "Mark all as read"
        assertEquals(centre.getString(R.string.read_all_messages), shown(Screens.dialog().findViewById(R.id.titlename)).trim());
        Screens.dialog().findViewById(R.id.ok).performClick();
        Fixture.until("the counts cleared", () -> shown(centre.findViewById(R.id.every_tv)).trim().equals("All"));
        Fixture.until("every row read", () -> {
            RecyclerView rows = allRows(centre);
            for (String title : new String[]{"Office network maintenance", "Access request approved", "New login from a new device"}) {
                if (unreadDot(rows, title)) return false;
            }
            return true;
        });

        InstrumentationRegistry.getInstrumentation().callActivityOnPause(centre); // leave and come back
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(centre);
        Fixture.until("no unread message", () -> shown(centre.findViewById(R.id.every_tv)).contains("(0)"));
    }

    @Test
    public void aSearchListsOnlyTheMatchingMessages() {
        InformationCenterActivity centre = messageCentre();
        Fixture.click(centre, R.id.ss);
        MsgSearActivity search = Fixture.next(centre, MsgSearActivity.class);
        Fixture.type(search, R.id.edtext, "network");
        Fixture.click(search, R.id.sear_iv);
        RecyclerView results = search.findViewById(R.id.recycleview);
        Fixture.until("the results", () -> results.getVisibility() == View.VISIBLE);
        results.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
        results.layout(0, 0, 720, results.getMeasuredHeight());
        assertEquals(1, results.getChildCount());
        assertTrue(shown(results), shown(results).contains("Office network maintenance"));
        assertEquals(View.GONE, search.findViewById(R.id.ss).getVisibility());
        long reads = reads(c);
        results.getChildAt(0).performClick(); // the result opens, with its attachment
        InformationCenterDetailsActivity details = Fixture.next(search, InformationCenterDetailsActivity.class);
        assertEquals(View.VISIBLE, details.findViewById(R.id.lin_file_btn).getVisibility());
        Fixture.until("the message read", () -> reads(c) > reads);
        Fixture.idle(1000);
        assertNotEquals(details.getString(R.string.Server_request_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSearchThatMatchesNothingShowsTheEmptyState() {
        InformationCenterActivity centre = messageCentre();
        Fixture.click(centre, R.id.ss);
        MsgSearActivity search = Fixture.next(centre, MsgSearActivity.class);
        Fixture.type(search, R.id.edtext, "payroll");
        Fixture.click(search, R.id.sear_iv);
        View empty = search.findViewById(R.id.ss);
        Fixture.until("the empty state", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(search.getString(R.string.message_search_empty), shown(empty).trim());
        assertEquals(View.GONE, search.findViewById(R.id.recycleview).getVisibility());
    }
}
