package com.Telnelio.EnUES.model.utils;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of Glide's image disk cache.
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    private GlideCacheUtil() {
    }

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /** Clears the disk cache; Glide requires a background thread for this, so one is used. */
    public void clearImageDiskCache(final Context context) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable clear = new Runnable() {
            @Override
            public void run() {
                try {
                    Glide.get(app).clearDiskCache();
                } catch (Exception e) {
                    Log.w("GlideCacheUtil", "clearing the image cache failed", e);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(clear).start();
        } else {
            clear.run();
        }
    }

    /** The disk cache size, formatted such as "0.0B", "12.5KB" or "3.2MB". */
    public String getCacheSize(Context context) {
        File dir = new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
        return getFormatSize(getFolderSize(dir));
    }

    private long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return round(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return round(megaByte) + "MB";
        }
        return round(gigaByte) + "GB";
    }

    private static String round(double value) {
        return new BigDecimal(Double.toString(value)).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
