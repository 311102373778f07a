package com.Telnelio.EnUES.model.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.Telnelio.EnUES.R;

/**
 * Saves a picture (the shared server QR code) to the photo gallery, asking for the storage
 * permission first where the system needs it.
 */
public class DownloadPhotoUtil {

    public static final int REQUEST_WRITE_STORAGE = 2;

    /**
     * Saves bitmap to the gallery if storage may be written; otherwise asks for the permission,
     * and the user saves again once it is granted.
     */
    public static void requestPermission(Activity activity, Bitmap bitmap) {
        if (activity == null || bitmap == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
            return;
        }
        savePhoto(activity, bitmap);
    }

    private static void savePhoto(Activity activity, Bitmap bitmap) {
        String uri = null;
        try {
            uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                    "IMG" + System.currentTimeMillis(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(activity, uri != null ? R.string.Saved_successfully : R.string.photo_save_failed,
                Toast.LENGTH_SHORT).show();
    }
}
