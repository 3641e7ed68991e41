/*
 * Fetches an APK on a background thread into the app's Download folder, named after the version's
 * app name, and hands each percent change to the listener through a main-thread Handler.
 * downloadApk fixes the target file and starts the thread. download streams the bytes and posts
 * progress, a final report or a failure toast. The final report clears the busy flag and calls
 * installApk, which does nothing once the weakly held activity is gone.
 */
package com.ixvatia.library.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.ixvatia.library.common.common.YSProvider;
import com.ixvatia.library.common.model.VersionInfoBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a new version's APK into the app's external files (Download folder), reports the
 * progress to the listener on the main thread and opens the installer when done, also while the
 * activity is paused behind the screen that shows the update dialog.
 */
public class AppDownloadManager {

    private final WeakReference<Activity> weakActivity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnUpdateListener updateListener;
    private File apkFile;
    /**
     * Blocks a second start until a download ends or fails; it is cleared only inside main-thread
     * posts.
     */
    private boolean downloading;

    public AppDownloadManager(Activity activity) {
        weakActivity = new WeakReference<>(activity);
    }

    public void setUpdateListener(OnUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void downloadApk(VersionInfoBean versionInfo) {
        Activity activity = weakActivity.get();
        // A call made while busy, or after the activity is gone, is dropped without notice.
        if (activity == null || downloading) {
            return;
        }
        downloading = true;
        // Set before the thread starts, so both download and installApk see this file.
        apkFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), versionInfo.getAppName());
        final String url = versionInfo.getUrl();
        new Thread() {
            @Override
            public void run() {
                download(url);
            }
        }.start();
    }

    private void download(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            // This is -1 when the server sends no length, and then no progress is posted until the
            // final report.
            int total = connection.getContentLength();
            int done = 0;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apkFile)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    // The product is a long because done * 100 in int would overflow past about 21
                    // MB. With total 2,000,000 and done 30,000 the percent is 1; later chunks post
                    // only when the percent changes, so there are at most 101 posts, the first at
                    // 0.
                    if (total > 0 && done * 100L / total != lastPercent) {
                        lastPercent = (int) (done * 100L / total);
                        postProgress(done, total, false);
                    }
                }
            } finally {
                connection.disconnect();
            }
            // Reports done as the total too, so on completion the listener sees two equal numbers
            // even when the length was unknown.
            postProgress(done, done, true);
        } catch (IOException e) {
            // Any I/O failure, such as a connect timeout after 10 s, clears the busy flag so the
            // user can retry; the listener hears nothing.
            YSLogUtil.e(e.getMessage());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    downloading = false;
                    ToastUtil.showToast("更新失败，请稍候重试");
                }
            });
        }
    }

    private void postProgress(final int done, final int total, final boolean isFinished) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isFinished) {
                    downloading = false;
                }
                if (updateListener != null) {
                    updateListener.update(done, total);
                }
                if (isFinished) {
                    installApk();
                }
            }
        });
    }

    private void installApk() {
        Activity activity = weakActivity.get();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = YSProvider.getUriForFile(activity, "com.ixvatia.health.fileprovider", apkFile);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    /**
     * Called from the activity's onResume and onPause: nothing to do, since progress is reported
     * as it comes, whether or not the activity is in front.
     */
    public void resume() {
    }

    public void onPause() {
    }

    public interface OnUpdateListener {
        void update(int finishSize, int totalSize);
    }
}
