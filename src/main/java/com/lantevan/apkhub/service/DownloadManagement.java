/*
 * Tracks the app's download records in a list, newest first, loaded from local storage as JSON
 * when the object is built. Clicks on an App either create a new record or route to the existing
 * one, and clicks on a record move it between states or install it. update stamps the record and a
 * shared timestamp. The static save writes the global instance's list only if update has run since
 * the last save. remove drops a record, cancels its Downloader if one is running and can delete
 * its files.
 */
package com.lantevan.apkhub.service;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lantevan.apkhub.activity.MainActivity;
import com.lantevan.apkhub.bean.App;
import com.lantevan.apkhub.bean.DownloadApp;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dialog.DownloadingDialogFragment;

public class DownloadManagement {
    /**
     * Newest records come first because download inserts at index 0.
     */
    public List<DownloadApp> downloadApps;

    /**
     * Both times are static, so they are shared by every instance, and save compares them to
     * decide whether anything needs writing.
     */
    private static long LAST_UPDATE_TIME = 0;
    private static long LAST_SAVE_TIME = 0;

    /**
     * Keyed by record id; remove takes entries out of this map.
     */
    public Map<String, Downloader> downloadAppDownloaderMap = new HashMap<>();

    /**
     * Looks the app up by its appId plus version, so a new version of the same app gets a new
     * record.
     */
    public void onClick(App app) {
        DownloadApp downloadApp = find(app);
        if (downloadApp == null) {
            download(app);
            return;
        } else {
            onClick(downloadApp);
        }
    }

    /**
     * Downloading and paused toggle; completed installs; failed and deleted restart. The waiting
     * status and any other value leave the status as it is.
     */
    public void onClick(DownloadApp downloadApp) {
        switch (downloadApp.status) {
            case Constants.DOWNLOAD_STATUS_DOWNLOADING:
                downloadApp.status = Constants.DOWNLOAD_STATUS_PAUSED;
                break;
            case Constants.DOWNLOAD_STATUS_PAUSED:
                downloadApp.status = Constants.DOWNLOAD_STATUS_DOWNLOADING;
                break;
            case Constants.DOWNLOAD_STATUS_COMPLETED:
                install(downloadApp);
                break;
            case Constants.DOWNLOAD_STATUS_FAILED:
            case Constants.DOWNLOAD_STATUS_DELETED:
                restart(downloadApp);
                break;
        }
        // Runs for every status, so even an unchanged record marks the list as changed for the
        // next save.
        update(downloadApp);
    }

    /**
     * A stored value that fails to parse is treated as an empty list rather than thrown.
     */
    public DownloadManagement() {
        String downlodListString = LocalStorage.get(Constants.LOCAL_STORAGE_KEY_DOWNLOAD_LIST);

        if (downlodListString.isEmpty()) {
            downloadApps = new ArrayList<>();
        } else {
            try {
                downloadApps = new Gson().fromJson(downlodListString, new TypeToken<List<DownloadApp>>() {}.getType());
            } catch (Exception ignored) {
                downloadApps = new ArrayList<>();
            }
        }

        // Speeds reset to 0 because nothing is transferring yet. A completed record whose final
        // file is gone becomes deleted, so a click restarts it.
        for (DownloadApp downloadApp : downloadApps) {
            downloadApp.speed = 0;
            if (downloadApp.status == Constants.DOWNLOAD_STATUS_COMPLETED) {
                if (!new File(downloadApp.downloadApk).exists()) {
                    downloadApp.status = Constants.DOWNLOAD_STATUS_DELETED;
                }
            }
        }
    }

    private int findPosition(DownloadApp findDownloadApp) {
        for (int i = 0; i < downloadApps.size(); i++) {
            DownloadApp downloadApp = downloadApps.get(i);
            if (findDownloadApp.id.equals(downloadApp.id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Plain concatenation: appId "com.x" with version "1.2" gives "com.x1.2".
     */
    private String getIdByApp(App app) {
        return app.appId + app.version;
    }

    /**
     * Writes DownloadService.GLOBAL_downloadManagement's list, not necessarily this instance's.
     */
    public static void save() {
        if (DownloadService.GLOBAL_downloadManagement == null) {
            return;
        }

        // Nothing changed since the last save
        if (LAST_UPDATE_TIME < LAST_SAVE_TIME) {
            return;
        }

        // Example: an update at 1000 ms and a save at 1200 store 1200. A later save skips while
        // LAST_UPDATE_TIME is still 1000, and saves again after an update at 1500.
        LAST_SAVE_TIME = new Date().getTime();
        LocalStorage.set(Constants.LOCAL_STORAGE_KEY_DOWNLOAD_LIST, new Gson().toJson(DownloadService.GLOBAL_downloadManagement.downloadApps));
    }

    public DownloadApp find(App app) {
        for (DownloadApp downloadApp : downloadApps) {
            if (downloadApp.id.equals(getIdByApp(app))) {
                return downloadApp;
            }
        }
        return null;
    }

    /**
     * A record not in the list is skipped, but its files are still deleted when asked.
     */
    public void remove(DownloadApp downloadApp, boolean deleteDownloadFile) {
        int position = findPosition(downloadApp);
        // Only an actively downloading record has its Downloader cancelled; the map entry goes too,
        // so a new download of the same app gets a Downloader of its own.
        if (position > -1) {
            if (downloadApp.status == Constants.DOWNLOAD_STATUS_DOWNLOADING) {
                Downloader downloader = downloadAppDownloaderMap.remove(downloadApp.id);
                if (downloader != null) {
                    downloader.cancel();
                }
            }
            downloadApps.remove(position);
        }

        // Deletes both the temporary file and the final package path, whichever of them exist.
        if (deleteDownloadFile) {
            File file = new File(downloadApp.downloadFile);
            if (file.exists()) {
                file.delete();
            }
            file = new File(downloadApp.downloadApk);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Keeps the file paths but zeroes size, progress and speed, so progress starts over.
     */
    private void restart(DownloadApp downloadApp) {
        downloadApp.status = Constants.DOWNLOAD_STATUS_DOWNLOADING;
        downloadApp.size = 0;
        downloadApp.downloadSize = 0;
        downloadApp.speed = 0;

        update(downloadApp);
    }

    /**
     * Does nothing when no download path is set.
     */
    private void download(App app) {
        if (DownloadService.GLOBAL_downloadPath.isEmpty()) {
            return;
        }

        String appFilePath = DownloadService.GLOBAL_downloadPath + File.separator + Helper.GetAppFilename(app);
        DownloadApp downloadApp = new DownloadApp();

        downloadApp.id = getIdByApp(app);
        downloadApp.appId = app.appId;
        downloadApp.name = app.name;
        downloadApp.icon = app.icon;

        downloadApp.url = app.downloadUrl;
        downloadApp.status = Constants.DOWNLOAD_STATUS_DOWNLOADING;
        downloadApp.size = 0;
        downloadApp.downloadSize = 0;
        downloadApp.type = app.type;
        downloadApp.speed = 0;
        // The partial file ends in ".tmp"; the finished file ends in "." plus the app type, such
        // as ".apk" or ".xapk".
        downloadApp.downloadFile = appFilePath + ".tmp";
        downloadApp.downloadApk = appFilePath + "." + app.type;
        downloadApp.updateTime = new Date().getTime();

        downloadApps.add(0, downloadApp);

        // The dialog is shown only while MainActivity is resumed.
        if (MainActivity.resumed) {
            new DownloadingDialogFragment(downloadApp).show(MainActivity.instance.getSupportFragmentManager(), "downloadingDialogFragment");
        }
    }

    /**
     * A missing file marks the record deleted, so the next click restarts the download instead of
     * installing.
     */
    private void install(DownloadApp downloadApp) {
        if (!new File(downloadApp.downloadApk).exists()) {
            downloadApp.status = Constants.DOWNLOAD_STATUS_DELETED;
            update(downloadApp);
        } else {
            Helper.InstallApp(downloadApp);
        }
    }

    /**
     * One timestamp sets both the record's time and the shared LAST_UPDATE_TIME that save checks.
     */
    public void update(DownloadApp downloadApp) {
        long timestamp = new Date().getTime();

        LAST_UPDATE_TIME = timestamp;
        downloadApp.updateTime = timestamp;
    }
}
