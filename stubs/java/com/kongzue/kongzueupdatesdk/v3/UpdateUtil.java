// Stand-in for KongzueUpdateSDK v3, com.kongzue.kongzueupdatesdk.v3.UpdateUtil; members the app calls only.
package com.kongzue.kongzueupdatesdk.v3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Update helper: start() asks the user, then downloads the URL to a file in the app's files
 * directory and reports through the listener (and a toast with the file or the error).
 */
public class UpdateUtil {

    /** Download status events. */
    public interface OnUpdateStatusChangeListener {
        void onDownloadStart();

        void onDownloading(int progress);

        void onDownloadCompleted();

        void onInstallStart();

        void onDownloadCancel();
    }

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnUpdateStatusChangeListener listener;
    private String notificationTitle;
    private String progressTitle;

    public UpdateUtil(Context context) {
        this.context = context;
    }

    public UpdateUtil setOnUpdateStatusChangeListener(OnUpdateStatusChangeListener listener) {
        this.listener = listener;
        return this;
    }

    public UpdateUtil showDownloadNotification(String title, String description) {
        notificationTitle = title;
        return this;
    }

    public UpdateUtil showDownloadProgressDialog(String title, String backgroundText, String cancelText) {
        progressTitle = title;
        return this;
    }

    public void start(final String url, String title, String message, String okText, String cancelText,
                      String storeText, boolean forced) {
        AlertDialog.Builder b = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(!forced)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(url);
                    }
                });
        if (!forced) {
            b.setNegativeButton(cancelText, null);
        }
        b.show();
    }

    private void download(final String url) {
        if (listener != null) {
            listener.onDownloadStart();
        }
        final File file = new File(context.getFilesDir(), "update.apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = null;
                HttpURLConnection c = null;
                try {
                    c = (HttpURLConnection) new URL(url).openConnection();
                    long total = c.getContentLength();
                    long done = 0;
                    try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            if (total > 0) {
                                final int p = (int) (done * 100 / total);
                                main.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onDownloading(p);
                                        }
                                    }
                                });
                            }
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    error = String.valueOf(e.getMessage());
                } finally {
                    if (c != null) {
                        c.disconnect();
                    }
                }
                final String failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        String head = progressTitle != null ? progressTitle : notificationTitle;
                        if (failure == null) {
                            Toast.makeText(context, (head == null ? "" : head + ": ") + file.getPath(), Toast.LENGTH_LONG).show();
                            if (listener != null) {
                                listener.onDownloadCompleted();
                            }
                        } else {
                            Toast.makeText(context, (head == null ? "" : head + ": ") + failure, Toast.LENGTH_LONG).show();
                            if (listener != null) {
                                listener.onDownloadCancel();
                            }
                        }
                    }
                });
            }
        }).start();
    }
}
