// Stand-in for the screenshot listener module demo.gradle.com.shotscreenshareproject; members the app calls only.
package demo.gradle.com.shotscreenshareproject;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/** Watches the media store for new images (screenshots) while started. */
public class ScreenShotManager {

    private final Context context;
    private final ContentObserver observer;
    private boolean listening;

    public ScreenShotManager(Context context, final Runnable onScreenShot) {
        this.context = context.getApplicationContext();
        this.observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                if (onScreenShot != null) {
                    onScreenShot.run();
                }
            }
        };
    }

    public void startListener() {
        if (!listening) {
            context.getContentResolver().registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
            listening = true;
        }
    }

    public void stopListener() {
        if (listening) {
            context.getContentResolver().unregisterContentObserver(observer);
            listening = false;
        }
    }
}
