package com.Telnelio.EnUES;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.Telnelio.EnUES.view.activity.Basic_configurationActivity;
import com.Telnelio.EnUES.view.activity.Login_Activity;
import com.Telnelio.EnUES.view.activity.StartActivity;
import com.Telnelio.TunnelSdk.utils.tool.Utils;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import controller.Controller;

/**
 * Test fixture: the controller stand-in, and the steps a user takes through the app's own
 * screens that many jobs start with.
 */
public final class Fixture {
    private static Controller shared;

    private Fixture() {
    }

    /** One controller stand-in for the JVM: server type 2, version 3.2.0. */
    public static synchronized Controller controller() throws Exception {
        if (shared == null) shared = new Controller(2, "3.2.0").start(0, 0);
        return shared;
    }

    /** A controller stand-in of its own, with the given server type and version. */
    public static Controller controller(int type, String version) throws Exception {
        return new Controller(type, version).start(0, 0);
    }

    /**
     * Ends a test as the app's process would end: its requests answered and their replies run on
     * the main looper, within the test. A reply that came later would run in the next test's
     * Robolectric setup, on this test's screens, before the next app exists.
     */
    public static final class Settle extends ExternalResource {
        @Override
        protected void after() {
            long quietSince = System.currentTimeMillis(), end = quietSince + 5000;
            while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 300) {
                if (Controller.serving() || !shadowOf(Looper.getMainLooper()).isIdle()) {
                    quietSince = System.currentTimeMillis();
                }
                shadowOf(Looper.getMainLooper()).idle();
                sleep(20);
            }
        }
    }

    /** Waits in real time (the app's threads and the stand-ins go on; the main looper does not run). */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for the given time (posted and delayed work runs). */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Waits up to 20 s, running the main looper, until the activity starts another one whose
     * class is the given one (or any, for null); returns that activity, created and resumed.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        long wallEnd = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < wallEnd) {
            Intent i = shadowOf(from).getNextStartedActivity();
            while (i != null) {
                if (i.getComponent() != null && (cls == null || cls.getName().equals(i.getComponent().getClassName()))) {
                    try {
                        return start((Class<T>) Class.forName(i.getComponent().getClassName()), i);
                    } catch (ClassNotFoundException e) {
                        throw new AssertionError(e);
                    }
                }
                i = shadowOf(from).getNextStartedActivity();
            }
            idle(100);
            sleep(50);
        }
        throw new AssertionError(from.getClass().getSimpleName() + " did not open " + (cls == null ? "a screen" : cls.getSimpleName())
                + "; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** Creates and resumes the activity with the intent, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        idle(100);
        return c.get();
    }

    /** Waits (running the main looper) until the condition holds, up to 20 s. */
    public static void until(String what, java.util.function.BooleanSupplier condition) {
        long wallEnd = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > wallEnd) {
                throw new AssertionError("timed out waiting for " + what + "; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            idle(100);
            sleep(50);
        }
    }

    /** Runs the step and waits for the toast it shows: the same text shown before the step does not count. */
    public static void untilToast(String text, Runnable step) {
        int shown = ShadowToast.shownToastCount();
        step.run();
        until("the toast \"" + text + "\"", () -> ShadowToast.shownToastCount() > shown && text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until no thread runs code of the class or its inner classes: its requests and callbacks have returned. */
    public static void untilReturned(Class<?> cls) {
        until(cls.getSimpleName() + " to return", () -> Thread.getAllStackTraces().values().stream()
                .flatMap(java.util.Arrays::stream).noneMatch(f -> f.getClassName().startsWith(cls.getName())));
    }

    /**
     * A first start: the app's StartActivity, with the user agreement accepted. Returns what it opens next.
     */
    public static Activity firstStart() {
        // a new app process: screens of earlier tests in this JVM no longer listen
        org.robolectric.util.ReflectionHelpers.setStaticField(android.support.v4.content.LocalBroadcastManager.class, "mInstance", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        org.robolectric.util.ReflectionHelpers.setStaticField(android.support.v4.content.FileProvider.class, "sCache", new java.util.HashMap<>());
        grantPermissions();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        agreementDialog().findViewById(R.id.agreement_agree).performClick();
        StartActivity again = next(start, StartActivity.class);
        idle(2500);
        return next(again, null);
    }

    /**
     * A first start and the server set up by hand (address 127.0.0.1, the stand-in's ports);
     * returns the login screen the app opens, once the app knows the server type.
     */
    public static Activity setUpServer(Controller c) {
        Activity scan = firstStart();
        clickTag(scan, "onServer_Click");
        Activity conf = next(scan, Basic_configurationActivity.class);
        type(conf, R.id.area_tv, "Test server");
        type(conf, R.id.dress, "127.0.0.1");
        type(conf, R.id.dress_port, String.valueOf(c.port()));
        type(conf, R.id.spa_port, String.valueOf(c.spaPort()));
        click(conf, R.id.dl);
        Screens.dialog().findViewById(R.id.ok).performClick(); // "save?" - yes
        Activity login = next(conf, Login_Activity.class);
        until("the server type probe", () -> Utils.getInstance().getSERVERTYPE(login) == c.type());
        return login;
    }

    /** setUpServer, then a password login (tab 0 of the login screen); returns the main screen opened. */
    public static Activity login(Controller c, String user, String password) {
        Activity login = setUpServer(c);
        type(login, R.id.editTextUsername, user);
        type(login, R.id.editTextPassword, password);
        click(login, R.id.btn_login);
        return next(login, null);
    }

    /** The host's part: the system's sticky network-change broadcast of a connected device (the home page loads on it). */
    public static void connectedNetwork() {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** The user-agreement dialog on screen (a later test's dialogs may be shown over it). */
    public static android.app.Dialog agreementDialog() {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.agreement_agree) != null) return d;
        }
        throw new AssertionError("the user-agreement dialog is not showing");
    }

    /** The user allows what the app asks for (location, camera, storage, phone). */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE);
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        idle(100);
    }

    /** Touches the window where the view is drawn, as a finger does: the view on top there gets the tap. */
    public static void tap(Activity a, int id) {
        // the base activities drop a touch within 500 ms (wall clock) of the screen's start or of the last touch
        sleep(600);
        View v = a.findViewById(id);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    /** Clicks the view the layout wires to the activity's onClick method of that name. */
    public static void clickTag(Activity a, String tag) {
        a.getWindow().getDecorView().findViewWithTag(tag).performClick();
        idle(100);
    }
}
