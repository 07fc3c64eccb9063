/*
 * Downloads one app's file with resumable ranged HTTP requests inside a WorkManager worker that
 * runs in the foreground. start records the Downloader in a static map under the app id and
 * enqueues a DownloadWorker that carries only that id; the worker takes the Downloader out of the
 * map and calls download on its own thread. download streams bytes into the partial file, updates
 * the shared DownloadApp and reports it to GLOBAL_downloadManagement. It finishes through
 * updateStatus, which marks the Downloader executed, renames a completed file to the APK path, and
 * may install it depending on the installation setting.
 */
package com.lantevan.apkhub.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Data;
import androidx.work.ForegroundInfo;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.lantevan.apkhub.activity.BaseActivity;
import com.lantevan.apkhub.bean.DownloadApp;

import app.res.DrawableRes;
import app.res.StringIds;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Downloader {
    /**
     * Passes Downloader objects from start, on the UI thread, to the worker thread, which is why
     * the map is synchronized; an entry stays only until its worker removes it.
     */
    private static final Map<String, Downloader> DownloadAppDownloaderMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * DownloadService writes this on the UI thread each tick, and the download loop reads it.
     */
    public static boolean IS_WIFI = false;
    /**
     * updateStatus sets this; DownloadService then replaces the Downloader if the app is back in
     * status 1.
     */
    public boolean executed = false;
    private long latestDownloadSize;
    private final DownloadApp downloadApp;
    private final File downloadFile;
    private long latestDownloadSizeTime = 0;
    private boolean removed = false;

    public Downloader(DownloadApp downloadApp) {
        this.downloadApp = downloadApp;
        this.downloadFile = new File(downloadApp.downloadFile);
    }

    /**
     * Recomputes bytes per second only after at least 500 ms. For example, 300000 new bytes over
     * 600 ms gives 300000 / 600 * 1000 = 500000. It returns true only when it recomputed, and the
     * download loop uses that to refresh the notification. Because the last time starts at 0, the
     * first call always recomputes.
     */
    private boolean calcSpeed() {
        long downloadSize = this.downloadApp.downloadSize;
        long currentTime = new Date().getTime();
        long diffTime = currentTime - this.latestDownloadSizeTime;
        if (diffTime > 499) {
            this.downloadApp.speed = (int) (((double) (downloadSize - latestDownloadSize)) / ((double) diffTime) * 1000);
            latestDownloadSize = downloadSize;
            latestDownloadSizeTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * Sends a GET and takes the body's declared length without reading the body. An unsuccessful
     * response or an I/O error yields 0, and OkHttp reports -1 when the server gives no length.
     */
    private long getContentLength(String downloadUrl) {
        long contentLength = 0;

        try {
            Request request = new Request.Builder()
                    .url(downloadUrl)
                    .build();

            OkHttpClient client = new OkHttpClient();

            Response response = client.newCall(request).execute();
            if (response.isSuccessful() && response.body() != null) {
                contentLength = response.body().contentLength();
            } else {
                response.close();
                return 0;
            }
            response.close();
        } catch (IOException ignore) {

        }

        return contentLength;
    }

    /**
     * The download loop returns at its next read without calling updateStatus, so no status is
     * written.
     */
    public void cancel() {
        removed = true;
    }

    /**
     * The input data carries only the app id; the worker uses it to find this object in the static
     * map.
     */
    public void start(Context ctx) {
        DownloadAppDownloaderMap.put(downloadApp.id, this);
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("id", downloadApp.id);
        Data dataBuilder = new Data.Builder().putAll(dataMap).build();
        OneTimeWorkRequest.Builder workerBuilder = new OneTimeWorkRequest.Builder(DownloadWorker.class);
        OneTimeWorkRequest.Builder workerReqBuilder = workerBuilder.setInputData(dataBuilder);
        WorkRequest workerReq = workerReqBuilder.build();
        WorkManager.getInstance(ctx).enqueue(Collections.singletonList(workerReq));
    }

    /**
     * Takes the size from the server when it is unknown, and counts bytes already in the partial
     * file as downloaded so a restart resumes. A size of 0 then ends as failed (4), and a size
     * equal to the bytes on disk ends as complete (3) without a request.
     */
    public void download(DownloadWorker d) {
        if (downloadApp.size == 0) {
            downloadApp.size = getContentLength(downloadApp.url);
        }
        if (downloadFile.exists()) {
            downloadApp.downloadSize = downloadFile.length();
            latestDownloadSize = downloadApp.downloadSize;
        }
        if (downloadApp.size == 0) {
            updateStatus(4);
            return;
        }
        if (downloadApp.size == downloadApp.downloadSize) {
            updateStatus(3);
            return;
        }
        RandomAccessFile randomAccessFile = null;
        InputStream inputStream = null;
        try {
            // 断点续传：从已下载的位置继续
            Request request = new Request.Builder()
                    .addHeader("RANGE", "bytes=" + downloadApp.downloadSize + "-")
                    .url(downloadApp.url)
                    .build();

            // Asks for the bytes from downloadSize onward. For example, with 1000 bytes on disk it
            // sends "bytes=1000-" and writing starts at offset 1000.
            Response response = new OkHttpClient().newCall(request).execute();
            if (response.body() == null) {
                updateStatus(4);
                return;
            }
            // An error answer is no part of the file; a server that ignores the range sends the
            // whole file, which is then written from the start.
            if (!response.isSuccessful()) {
                response.close();
                updateStatus(4);
                return;
            }
            if (response.code() != 206) {
                downloadApp.downloadSize = 0;
                latestDownloadSize = 0;
            }
            inputStream = response.body().byteStream();
            randomAccessFile = new RandomAccessFile(downloadFile, "rw");
            randomAccessFile.seek(downloadApp.downloadSize);
            byte[] buffer = new byte[1024];

            int i;
            while ((i = inputStream.read(buffer)) != -1) {
                // These checks run once per read of up to 1024 bytes: cancellation first, then a
                // status changed elsewhere, then the Wi-Fi-only setting, which sets status 2 when
                // Wi-Fi is off.
                if (removed) {
                    return;
                }
                if (downloadApp.status != 1) {
                    response.body().close();
                    // Re-applying the status set elsewhere zeroes the speed and marks this
                    // Downloader executed.
                    updateStatus(downloadApp.status);
                    return;
                }
                if (DownloadService.GLOBAL_downloadWifi && !IS_WIFI) {
                    updateStatus(2);
                    return;
                }

                randomAccessFile.write(buffer, 0, i);
                downloadApp.downloadSize += i;

                if (calcSpeed()) {
                    d.refresh();
                }
                // Every chunk is reported to GLOBAL_downloadManagement, not only the ones that
                // change the speed.
                DownloadService.GLOBAL_downloadManagement.update(downloadApp);
            }
            response.body().close();
            updateStatus(3);
        } catch (IOException ignored) {
            // The connection dropped or timed out: shown as failed, so the user can restart it.
            updateStatus(4);

        } finally {
            // Closes the stream and the file on every path, early returns included.
            try {
                if (inputStream != null)
                    inputStream.close();

                if (randomAccessFile != null)
                    randomAccessFile.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Status 3 renames the partial file to the APK path and then installs it when the option is
     * "always", or when it is "foreground" and some activity is resumed.
     */
    public void updateStatus(int status) {
        executed = true;
        downloadApp.speed = 0;
        downloadApp.status = status;
        DownloadService.GLOBAL_downloadManagement.update(downloadApp);
        if (status == 3) {
            downloadFile.renameTo(new File(downloadApp.downloadApk));
            String installationOption = LocalStorage.get("LOCAL_STORAGE_KEY_SETTINGS_INSTALLATION_OPTION", Constants.INSTALLATION_OPTION_ALWAYS);
            if (installationOption.equals(Constants.INSTALLATION_OPTION_ALWAYS)) {
                Helper.InstallApp(downloadApp);
            } else if (installationOption.equals(Constants.INSTALLATION_OPTION_FOREGROUND) && BaseActivity.resumedCount > 0) {
                Helper.InstallApp(downloadApp);
            }
        }
    }

    /**
     * Runs one download on WorkManager's background thread and returns success on every path, so
     * WorkManager never retries; the outcome is kept in the DownloadApp status instead.
     */
    public static class DownloadWorker extends Worker {
        private static final int NOTIFICATION = 1;

        @NonNull
        @Override
        public Result doWork() {
            Data inputData = getInputData();
            Object id = inputData.getKeyValueMap().get("id");
            String fetchId = null;
            if (id instanceof String) {
                fetchId = (String) id;
            }
            // Input without a string id does nothing, and neither does an id whose Downloader was
            // already taken from the map.
            if (fetchId == null) {
                return Result.success();
            }
            // Moves the work to the foreground before the download starts; download calls refresh
            // again each time the speed is recomputed.
            refresh();
            Downloader downloader = DownloadAppDownloaderMap.remove(fetchId);
            if (downloader != null) {
                downloader.download(this);
            }
            return Result.success();
        }

        public DownloadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
            super(context, workerParams);
        }

        public void refresh() {
            setForegroundAsync(createForegroundInfo());
        }

        @NonNull
        private ForegroundInfo createForegroundInfo() {
            int version = Build.VERSION.SDK_INT;
            // Notification channels exist from Android O onward, so the channel is created only
            // there before the notification uses its id.
            if (version >= android.os.Build.VERSION_CODES.O) {
                NotificationChannel channel = DownloadChannel.create();
                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(channel);
            }

            NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext(), "channel_id_download")
                    .setContentTitle(getApplicationContext().getText(StringIds.downloading))
                    .setContentText(getApplicationContext().getText(StringIds.notification_download))
                    .setSmallIcon(DrawableRes.icon);
            // From Android Q onward, the foreground work declares the data sync service type.
            if (version >= Build.VERSION_CODES.Q) {
                return new ForegroundInfo(NOTIFICATION, notification.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            } else {
                return new ForegroundInfo(NOTIFICATION, notification.build(), 0);
            }
        }
    }
}
