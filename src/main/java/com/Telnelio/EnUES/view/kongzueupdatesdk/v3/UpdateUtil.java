package com.Telnelio.EnUES.view.kongzueupdatesdk.v3;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.FileProvider;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Telnelio.EnUES.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * App update helper: asks the user, downloads the APK with a progress dialog and notification,
 * then hands it to the package installer through the app's FileProvider.
 */
public class UpdateUtil {

    /** Download and install status events. */
    public interface OnUpdateStatusChangeListener {
        void onDownloadStart();

        void onDownloading(int progress);

        void onDownloadCompleted();

        void onInstallStart();

        void onDownloadCancel();
    }

    public static final String FILE_PROVIDER_AUTHORITY = "com.Telnelio.sdp.fileProvider";
    private static final String CHANNEL_ID = "app_update";
    private static final int NOTIFICATION_ID = 0x5d01;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean installWhenDownloadFinish;
    private OnUpdateStatusChangeListener listener;

    private boolean showNotification;
    private String notificationTitle;
    private String notificationDescription;

    private boolean showProgressDialog;
    private String progressDialogTitle;
    private String progressBackgroundText;
    private String progressCancelText;

    private AlertDialog progressDialog;
    private ProgressBar progressBar;
    private TextView progressText;
    private volatile boolean cancelled;
    private volatile boolean downloading;
    private File apkFile;

    public UpdateUtil(Context context) {
        this.context = context;
    }

    public UpdateUtil setInstallWhenDownloadFinish(boolean installWhenDownloadFinish) {
        this.installWhenDownloadFinish = installWhenDownloadFinish;
        return this;
    }

    public UpdateUtil setOnUpdateStatusChangeListener(OnUpdateStatusChangeListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the download progress in a notification with this title and text. */
    public UpdateUtil showDownloadNotification(String title, String description) {
        showNotification = true;
        notificationTitle = title;
        notificationDescription = description;
        return this;
    }

    /** Shows the download progress in a dialog with a "keep in background" and a cancel button. */
    public UpdateUtil showDownloadProgressDialog(String title, String backgroundButtonText, String cancelButtonText) {
        showProgressDialog = true;
        progressDialogTitle = title;
        progressBackgroundText = backgroundButtonText;
        progressCancelText = cancelButtonText;
        return this;
    }

    /**
     * Asks the user whether to update. okText downloads url, cancelText closes the question (not
     * offered when forced), storeText opens the app's page in a store.
     */
    public void start(final String url, String title, String message, String okText, String cancelText,
                      String storeText, boolean forced) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(!forced)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(url);
                    }
                });
        if (!forced && cancelText != null) {
            builder.setNegativeButton(cancelText, null);
        }
        if (storeText != null) {
            builder.setNeutralButton(storeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    openStore();
                }
            });
        }
        builder.show();
    }

    private void openStore() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showError(context.getString(R.string.update_no_store));
        }
    }

    private File targetFile() {
        File dir = new File(context.getFilesDir(), "update");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, context.getPackageName() + ".apk");
    }

    private void download(final String url) {
        if (downloading) {
            return;
        }
        downloading = true;
        cancelled = false;
        apkFile = targetFile();
        if (showProgressDialog) {
            openProgressDialog();
        }
        if (listener != null) {
            listener.onDownloadStart();
        }
        updateNotification(0, false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetch(url);
            }
        }, "UpdateUtil-download").start();
    }

    private void fetch(String url) {
        HttpURLConnection connection = null;
        File part = new File(apkFile.getPath() + ".part");
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code);
            }
            long total = connection.getContentLength();
            long done = 0;
            int lastProgress = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (cancelled) {
                        break;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) {
                        int progress = (int) (done * 100 / total);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            postProgress(progress);
                        }
                    }
                }
            }
            if (cancelled) {
                part.delete();
                postCancelled();
                return;
            }
            if (apkFile.exists()) {
                apkFile.delete();
            }
            if (!part.renameTo(apkFile)) {
                throw new IOException("rename failed");
            }
            postCompleted();
        } catch (IOException | RuntimeException e) {
            part.delete();
            postFailed(e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void postProgress(final int progress) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (progressBar != null) {
                    progressBar.setProgress(progress);
                    progressText.setText(progress + "%");
                }
                updateNotification(progress, false);
                if (listener != null) {
                    listener.onDownloading(progress);
                }
            }
        });
    }

    private void postCancelled() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                downloading = false;
                closeProgressDialog();
                cancelNotification();
                if (listener != null) {
                    listener.onDownloadCancel();
                }
            }
        });
    }

    private void postCompleted() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                downloading = false;
                closeProgressDialog();
                updateNotification(100, true);
                if (listener != null) {
                    listener.onDownloadCompleted();
                }
                if (installWhenDownloadFinish) {
                    install();
                }
            }
        });
    }

    private void postFailed(final String reason) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                downloading = false;
                closeProgressDialog();
                cancelNotification();
                showError(context.getString(R.string.update_download_failed) + (reason == null ? "" : " (" + reason + ")"));
                if (listener != null) {
                    listener.onDownloadCancel();
                }
            }
        });
    }

    /** Hands the downloaded APK to the package installer. */
    private void install() {
        if (listener != null) {
            listener.onInstallStart();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Older installers open the file directly, so it must be readable by other apps.
            apkFile.getParentFile().setExecutable(true, false);
            apkFile.setReadable(true, false);
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showError(context.getString(R.string.update_no_installer));
        }
    }

    private void openProgressDialog() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        content.addView(progressBar);
        progressText = new TextView(context);
        progressText.setText("0%");
        content.addView(progressText);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(progressDialogTitle)
                .setView(content)
                .setCancelable(false);
        if (progressBackgroundText != null) {
            // Closes the dialog; the download goes on in the background.
            builder.setPositiveButton(progressBackgroundText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    progressBar = null;
                    progressText = null;
                    progressDialog = null;
                }
            });
        }
        if (progressCancelText != null) {
            builder.setNegativeButton(progressCancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancelled = true;
                }
            });
        }
        progressDialog = builder.show();
    }

    private void closeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        progressBar = null;
        progressText = null;
    }

    private void updateNotification(int progress, boolean finished) {
        if (!showNotification) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (nm != null && nm.getNotificationChannel(CHANNEL_ID) == null) {
                    nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                            context.getString(R.string.update_channel_name), NotificationManager.IMPORTANCE_LOW));
                }
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentTitle(notificationTitle)
                    .setContentText(finished ? context.getString(R.string.update_download_done) : notificationDescription)
                    .setOnlyAlertOnce(true)
                    .setOngoing(!finished)
                    .setAutoCancel(finished);
            if (!finished) {
                builder.setProgress(100, progress, false);
            }
            NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
        } catch (SecurityException e) {
            // No permission to post notifications: the dialog still shows the progress.
        }
    }

    private void cancelNotification() {
        if (showNotification) {
            NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID);
        }
    }

    private void showError(String text) {
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_LONG).show();
    }
}
