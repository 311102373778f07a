package com.Telnelio.EnUES;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Host-side helpers: what a screen shows, as text and as a PNG. */
public final class Screens {
    private Screens() {
    }

    /** The shown texts (and hints of empty fields) of the visible views under root, one per line. */
    public static String text(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            CharSequence s = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (s != null && s.length() > 0) sb.append(s).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    /** The dialog on top: the last shown one that is still showing, if any. */
    public static Dialog dialog() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i);
        }
        return null;
    }

    /** What the activity shows: the dialog on top if one is showing, else its window. */
    public static View top(Activity a) {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : a.getWindow().getDecorView();
    }

    private static int spec(int size, boolean exactly) {
        return View.MeasureSpec.makeMeasureSpec(size, exactly ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
    }

    /**
     * Draws root into target/screens/name.png: an activity's window at exactly 720x1280, as a phone
     * lays it out; a dialog or popup at its own size (a side that fills the window is 720 or 1280).
     */
    public static File shot(View root, String name) throws IOException {
        int w = 720, h = 1280;
        ViewGroup.LayoutParams lp = root.getLayoutParams();
        boolean window = lp instanceof WindowManager.LayoutParams
                && ((WindowManager.LayoutParams) lp).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
        root.measure(spec(w, window || lp != null && lp.width == ViewGroup.LayoutParams.MATCH_PARENT),
                spec(h, window || lp != null && lp.height == ViewGroup.LayoutParams.MATCH_PARENT));
        int mw = Math.max(1, root.getMeasuredWidth()), mh = Math.max(1, root.getMeasuredHeight());
        root.layout(0, 0, mw, mh);
        Bitmap b = Bitmap.createBitmap(mw, mh, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFFFFFFFF);
        root.draw(new Canvas(b));
        File f = new File("target/screens/" + name + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f;
    }
}
