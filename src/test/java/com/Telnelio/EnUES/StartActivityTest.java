package com.Telnelio.EnUES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.Telnelio.EnUES.view.activity.ScanServerActivity;
import com.Telnelio.EnUES.view.activity.StartActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/** The user agreement on the first start, and the routing after it. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Rule
    public final Fixture.Settle settle = new Fixture.Settle();

    private static boolean agreed() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("youno", Context.MODE_PRIVATE)
                .getBoolean("check", false);
    }

    @Test
    public void agreeingStoresTheChoiceAndLaterStartsGoStraightToServerSetup() {
        StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog dialog = Screens.dialog();
        assertNotNull("the agreement dialog shows on the first start", dialog);
        assertTrue(Screens.text(dialog.getWindow().getDecorView())
                .contains(first.getString(R.string.tool_agreement_title)));

        dialog.findViewById(R.id.agreement_agree).performClick();
        assertTrue(agreed());
        Intent again = shadowOf(first).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), again.getComponent().getClassName());

        // the later start: no dialog, and with no server profile stored the app opens server setup
        StartActivity later = Robolectric.buildActivity(StartActivity.class, again).setup().get();
        assertFalse(Screens.dialog() != null && Screens.dialog() != dialog);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        Intent next = shadowOf(later).getNextStartedActivity();
        assertEquals(ScanServerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    @Test
    public void decliningStoresNothingAndGoesNowhere() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Screens.dialog().findViewById(R.id.agreement_decline).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertFalse(agreed());
        assertNull(shadowOf(start).getNextStartedActivity());
        assertTrue(start.isFinishing());
    }
}
