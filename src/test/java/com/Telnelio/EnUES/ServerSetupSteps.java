package com.Telnelio.EnUES;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Telnelio.EnUES.view.activity.Basic_configurationActivity;
import com.Telnelio.EnUES.view.activity.HwScanActivity;
import com.Telnelio.EnUES.view.activity.Login_Activity;
import com.Telnelio.EnUES.view.activity.ScanServerActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

import controller.Controller;

/** Steps of server setup: QR codes the user picks, profiles typed in, the profile list. */
final class ServerSetupSteps {
    /** Key of the app's QR codes (its reverse is the IV). */
    static final String QR_KEY = "EnAPP-ScanQRcode";

    private ServerSetupSteps() {
    }

    /** A server code as a server's admin page shows it: the profile JSON, AES-encrypted. */
    static String serverCode(String name, int port, int spaPort, String spaKey) throws Exception {
        JsonObject o = new JsonObject();
        o.addProperty("server_name", name);
        o.addProperty("server_ip", "127.0.0.1");
        o.addProperty("server_port", String.valueOf(port));
        o.addProperty("controllerPort", "443,58679");
        o.addProperty("server_spa_port", String.valueOf(spaPort));
        o.addProperty("server_spa_key", spaKey);
        o.addProperty("type", "EnAPP");
        return Controller.aes(Cipher.ENCRYPT_MODE, o.toString(), QR_KEY);
    }

    /** A PNG of a QR code holding text, in a file the user can pick. */
    static Uri qrImage(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) b.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
        }
        return png(b);
    }

    /** A photo of the image as a screen shows it (over white), in a file the user can pick. */
    static Uri png(Bitmap shown) throws Exception {
        int w = shown.getWidth(), h = shown.getHeight();
        int[] px = new int[w * h];
        shown.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int a = px[i] >>> 24, rgb = 0;
            for (int shift = 0; shift < 24; shift += 8) {
                rgb |= (((px[i] >> shift) & 0xff) * a / 255 + 255 - a) << shift;
            }
            px[i] = 0xff000000 | rgb;
        }
        Bitmap b = Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr" + System.nanoTime() + ".png");
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return Uri.fromFile(f);
    }

    /**
     * from has just opened the scanner (HwScanActivity) for a result: the user picks image in the
     * system picker, and from gets what the scanner returns.
     */
    static void scan(Activity from, Uri image) {
        IntentForResult toScanner = shadowOf(from).getNextStartedActivityForResult();
        HwScanActivity scanner = Fixture.start(HwScanActivity.class, toScanner.intent);
        IntentForResult toPicker = shadowOf(scanner).getNextStartedActivityForResult();
        shadowOf(scanner).receiveResult(toPicker.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertTrue("the scanner read the code", scanner.isFinishing());
        shadowOf(from).receiveResult(toScanner.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Fixture.idle(100);
    }

    /** Fills in the configuration screen by hand and saves: the login screen opens. */
    static Login_Activity save(Basic_configurationActivity conf, String name, int port, int spaPort) {
        Fixture.type(conf, R.id.area_tv, name);
        Fixture.type(conf, R.id.dress, "127.0.0.1");
        Fixture.type(conf, R.id.dress_port, String.valueOf(port));
        Fixture.type(conf, R.id.spa_port, String.valueOf(spaPort));
        Fixture.click(conf, R.id.dl);
        Screens.dialog().findViewById(R.id.ok).performClick(); // "save?" - yes
        return Fixture.next(conf, Login_Activity.class);
    }

    /** A first start with one server set up by hand; returns the login screen. */
    static Login_Activity firstServer(String name, Controller c) {
        ScanServerActivity scan = (ScanServerActivity) Fixture.firstStart();
        Fixture.clickTag(scan, "onServer_Click");
        return save(Fixture.next(scan, Basic_configurationActivity.class), name, c.port(), c.spaPort());
    }

    /** Opens the login screen's ⋮ menu and taps the entry with that id. */
    static void menu(Login_Activity login, int entry) {
        Fixture.click(login, R.id.drop_down_btn);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(entry).performClick();
        Fixture.idle(100);
    }

    /** The content of the popup window on top. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The bitmap an ImageView shows. */
    static Bitmap bitmap(View image) {
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
    }

    /** The rows of a list, each as the view of its holder. */
    static List<View> rows(Activity a, int listId) {
        Fixture.idle(200);
        RecyclerView list = a.findViewById(listId);
        List<View> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null) rows.add(h.itemView);
        }
        return rows;
    }

    /** The text of the view with that id in each row. */
    static List<String> texts(List<View> rows, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows) texts.add(((TextView) row.findViewById(id)).getText().toString());
        return texts;
    }

    /** A local port nothing listens on. */
    static int closedPort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }
}
