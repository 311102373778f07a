package com.Telnelio.EnUES;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.Telnelio.EnUES.view.activity.StartActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app as its host would: the App of the manifest, then its launcher StartActivity.
 * It follows each screen the app opens by itself, prints what each shows and saves a
 * screenshot under target/screens/. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone: 720x1280 pixels
public class AppLauncher {
    @Rule
    public final Fixture.Settle settle = new Fixture.Settle();

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        for (int step = 1; activity != null && step <= 5; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
            View top = Screens.top(activity);
            String name = step + "-" + activity.getClass().getSimpleName()
                    + (Screens.dialog() != null ? "-dialog" : "");
            System.out.println("=== screen " + name + " ===");
            System.out.print(Screens.text(top));
            System.out.println("screenshot: " + Screens.shot(top, name));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            activity = Robolectric.buildActivity(cls, next).setup().get();
        }
    }
}
