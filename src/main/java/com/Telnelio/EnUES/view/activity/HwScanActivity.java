package com.Telnelio.EnUES.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.Telnelio.EnUES.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * QR code scanner. The user picks an image holding the code; it is decoded with ZXing and the
 * text is returned to the caller as RESULT_OK with the extra "codedContent".
 */
public class HwScanActivity extends AppCompatActivity {

    /** Extra holding the decoded text in the result Intent. */
    public static final String EXTRA_CODED_CONTENT = "codedContent";
    private static final int REQUEST_PICK_IMAGE = 0x51;
    /** Longest side an image is scaled down to before decoding. */
    private static final int MAX_SIDE = 1600;

    private TextView tipsTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hw_scan);
        tipsTv = findViewById(R.id.hw_scan_tips);
        if (savedInstanceState == null) {
            pickImage();
        }
    }

    public void onPickImage(View view) {
        pickImage();
    }

    public void back(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, getString(R.string.hw_scan_pick)), REQUEST_PICK_IMAGE);
        } catch (ActivityNotFoundException e) {
            tipsTv.setText(R.string.hw_scan_no_picker);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String text = decode(data.getData());
        if (text == null) {
            tipsTv.setText(R.string.Invalid_QR_code);
            return;
        }
        Intent result = new Intent();
        result.putExtra(EXTRA_CODED_CONTENT, text);
        setResult(RESULT_OK, result);
        finish();
    }

    /** The QR code's text in the image at uri, or null when none is found or it cannot be read. */
    private String decode(Uri uri) {
        Bitmap bitmap = loadBitmap(uri);
        if (bitmap == null) {
            return null;
        }
        return decode(bitmap);
    }

    /** The QR code's text in the bitmap, or null. */
    public static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        String text = decode(source, hints);
        if (text == null) {
            // a screenshot or saved image holds the bare code, which the finder search sometimes misses
            hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
            text = decode(source, hints);
        }
        return text;
    }

    private static String decode(RGBLuminanceSource source, Map<DecodeHintType, Object> hints) {
        MultiFormatReader reader = new MultiFormatReader();
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private Bitmap loadBitmap(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
