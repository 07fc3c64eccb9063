/*
 * Runs a half-second refresh loop on the main thread that keeps download state and every
 * registered piece of UI in step. init must run first: it sets the shared download path, the
 * Wi-Fi-only flag and the two management objects, then starts the loop. While any activity is
 * resumed, each tick starts downloads that should be running, then repaints install buttons, the
 * download and update lists and the downloading dialog, saves, and stamps GLOBAL_lastRefreshTime.
 * Views and adapters register through the static maps and lists. Most repaint steps skip items
 * whose updateTime is not newer than the previous stamp.
 */
package com.lantevan.apkhub.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantevan.apkhub.activity.BaseActivity;
import com.lantevan.apkhub.activity.MainActivity;
import com.lantevan.apkhub.bean.App;
import com.lantevan.apkhub.bean.DownloadApp;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import app.res.ViewIds;

import app.ui.DownloadItemView;
import app.ui.DownloadListAdapter;
import app.ui.UpdateListAdapter;

import dialog.DownloadingDialogFragment;

import app.fragment.DownloadListFragment;

@SuppressLint("StaticFieldLeak")
public class DownloadService {
    /**
     * Time of the last completed refresh, in milliseconds, starting at class load; the refresh
     * steps compare each DownloadApp.updateTime against it to skip items that have not changed
     * since.
     */
    public static long GLOBAL_lastRefreshTime = new Date().getTime();

    public static String GLOBAL_downloadPath;

    public static boolean GLOBAL_downloadWifi;

    public static DownloadManagement GLOBAL_downloadManagement;

    public static UpdateManagement GLOBAL_updateManagement;

    public static DownloadingDialogFragment GLOBAL_downloadingDialogFragment;

    /**
     * Both maps share one random key per registered view, which keeps a view paired with its app;
     * entries leave both maps together when the view is detached.
     */
    private static final Map<Double, View> GLOBAL_installButtonViewMap = new HashMap<>();
    private static final Map<Double, App> GLOBAL_installButtonAppMap = new HashMap<>();

    /**
     * These lists are scanned on every tick, and null entries are skipped.
     */
    public static List<DownloadListAdapter> GLOBAL_downloadListAdapters = new ArrayList<>();
    public static List<UpdateListAdapter> GLOBAL_updateListAdapters = new ArrayList<>();

    // Each MainActivity's service runs its own loop, so one's destroy leaves another's running.
    private Timer GLOBAL_refreshTimer;

    public void init(Context context) {
        // 初始化
        GLOBAL_downloadPath = Helper.GetDownloadPath(context);
        GLOBAL_downloadWifi = LocalStorage.getBoolean("LOCAL_STORAGE_KEY_SETTINGS_DOWNLOAD_WIFI", true);
        GLOBAL_downloadManagement = new DownloadManagement();
        GLOBAL_updateManagement = new UpdateManagement();

        // 设置默认 Adapter
        GLOBAL_downloadListAdapters.add(null);
        // Each call appends two null entries to each adapter list; the refresh loops pass over
        // nulls.
        GLOBAL_downloadListAdapters.add(null);
        GLOBAL_updateListAdapters.add(null);
        GLOBAL_updateListAdapters.add(null);

        // 监控下载状态
        downloadRefreshTask();
    }

    /**
     * Cancelling stops a pending tick, and clearing the field makes a tick already posted to the
     * UI thread return early, because that tick compares the field with its own timer.
     */
    public void onDestroy() {
        if (GLOBAL_refreshTimer != null) {
            GLOBAL_refreshTimer.cancel();
        }
        GLOBAL_refreshTimer = null;
    }

    /**
     * Only apps of type "apk" get an active install button; any other type shows the disabled
     * button and is not registered. For apk apps, the view is registered under a random key so
     * installButtonRefresh can repaint it. Both the install button and the downloading button
     * forward to GLOBAL_downloadManagement.onClick.
     */
    public static void addInstallButton(View v, App app) {
        Button button_install = v.findViewById(ViewIds.button_install);
        Button button_install_downloading = v.findViewById(ViewIds.button_install_downloading);
        Button button_install_disabled = v.findViewById(ViewIds.button_install_disabled);
        if (!Objects.equals(app.type, "apk")) {
            button_install.setVisibility(View.GONE);
            button_install_disabled.setVisibility(View.VISIBLE);
            return;
        }
        button_install.setVisibility(View.VISIBLE);
        button_install_disabled.setVisibility(View.GONE);
        Double fetchId = Math.random();
        GLOBAL_installButtonViewMap.put(fetchId, v);
        GLOBAL_installButtonAppMap.put(fetchId, app);
        button_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GLOBAL_downloadManagement.onClick(app);
            }
        });
        button_install_downloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GLOBAL_downloadManagement.onClick(app);
            }
        });
        // Detaching the view from its window removes it from both maps, so the refresh loop stops
        // updating it.
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                GLOBAL_installButtonViewMap.remove(fetchId);
                GLOBAL_installButtonAppMap.remove(fetchId);
            }
        });
    }

    /**
     * Schedules a single tick 500 ms ahead on a new Timer. The tick moves to the UI thread, does
     * its work and calls this method again, so ticks never overlap and the real period is 500 ms
     * plus the time the work takes.
     */
    private void downloadRefreshTask() {
        // 500ms 后在主线程刷新，然后重新调度
        GLOBAL_refreshTimer = new Timer();
        final Timer timer = GLOBAL_refreshTimer;
        GLOBAL_refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // One tick a timer: its thread ends here, and a tick queued before destroy stops the
                // loop.
                timer.cancel();
                MainActivity.instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A tick whose timer is no longer the current one belongs to a stopped or
                        // replaced loop, so it ends without rescheduling.
                        if (GLOBAL_refreshTimer != timer) {
                            return;
                        }
                        // With no activity resumed, the work is skipped but the loop still
                        // reschedules, so refreshing resumes as soon as an activity is resumed
                        // again.
                        if (BaseActivity.resumedCount > 0) {
                            Downloader.IS_WIFI = Helper.IsWIFI(MainActivity.instance);
                            downloaderRefresh();
                            installButtonRefresh();
                            downloadListRefresh();
                            updateListRefresh();
                            downloadingRefresh();
                            DownloadManagement.save();
                            // The stamp is taken after all the steps, so the next tick repaints
                            // only what changed after this pass.
                            GLOBAL_lastRefreshTime = new Date().getTime();
                        }
                        downloadRefreshTask();
                    }
                });
            }
        }, 500);
    }

    /**
     * Status 1 marks a download that should be running. A new Downloader is started when none is
     * recorded for the id or when the recorded one has executed, which updateStatus sets. A
     * download set back to status 1 therefore gets a new worker.
     */
    private void downloaderRefresh() {
        for (int i = 0; i < GLOBAL_downloadManagement.downloadApps.size(); i++) {
            DownloadApp downloadApp = GLOBAL_downloadManagement.downloadApps.get(i);
            if (downloadApp.status != 1) {
                continue;
            }
            Downloader downloader = GLOBAL_downloadManagement.downloadAppDownloaderMap.get(downloadApp.id);
            if (downloader == null || downloader.executed) {
                downloader = new Downloader(downloadApp);
                downloader.start(MainActivity.instance);
                GLOBAL_downloadManagement.downloadAppDownloaderMap.put(downloadApp.id, downloader);
            }
        }
    }

    /**
     * Any exception thrown inside the loop ends this step for the current pass but lets the rest
     * of the tick run.
     */
    private void installButtonRefresh() {
        try {
            for (Double id : GLOBAL_installButtonViewMap.keySet()) {
                View v = GLOBAL_installButtonViewMap.get(id);
                App app = GLOBAL_installButtonAppMap.get(id);
                if (v == null || app == null) {
                    continue;
                }
                DownloadApp downloadApp = GLOBAL_downloadManagement.find(app);
                if (downloadApp == null) {
                    View button_install_bar = v.findViewById(ViewIds.button_install_bar);
                    // A visible bar on an app with no download task means the view still shows old
                    // progress, so the plain install button is restored.
                    if (button_install_bar.getVisibility() == View.VISIBLE) {
                        // 没有下载任务
                        v.findViewById(ViewIds.button_install).setVisibility(View.VISIBLE);
                        v.findViewById(ViewIds.button_install_downloading).setVisibility(View.GONE);
                        button_install_bar.setVisibility(View.GONE);
                    }
                    continue;
                }
                // Items changed before the last refresh are skipped, but one stamped in exactly
                // that millisecond is still repainted.
                if (downloadApp.updateTime < GLOBAL_lastRefreshTime) {
                    continue;
                }
                TextView button_install = v.findViewById(ViewIds.button_install);
                TextView button_install_downloading = v.findViewById(ViewIds.button_install_downloading);
                View button_install_bar = v.findViewById(ViewIds.button_install_bar);
                if (downloadApp.status == 1) {
                    int parentWidth = v.getWidth();
                    // 正在下载中
                    button_install.setVisibility(View.GONE);
                    button_install_downloading.setText(Helper.CalcDownloadPercent(downloadApp));
                    button_install_downloading.setVisibility(View.VISIBLE);
                    // The bar's width is the view's width times the progress fraction. For
                    // example, a 400-pixel view at 0.25 gets a 100-pixel bar.
                    button_install_bar.setLayoutParams(new RelativeLayout.LayoutParams(Math.round(parentWidth * Helper.CalcDownloadProgress(downloadApp)), RelativeLayout.LayoutParams.MATCH_PARENT));
                    button_install_bar.setVisibility(View.VISIBLE);
                } else {
                    button_install.setVisibility(View.VISIBLE);
                    button_install_downloading.setVisibility(View.GONE);
                    button_install_bar.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * When the filtered list for the adapter's type differs in count from what the adapter holds,
     * the whole list is replaced and the fragment's visibility is updated. Otherwise only item
     * views whose download changed since the last refresh are repainted in place.
     */
    private void downloadListRefresh() {
        for (DownloadListAdapter adapter : GLOBAL_downloadListAdapters) {
            if (adapter == null) {
                continue;
            }
            ArrayList<DownloadApp> downloadApps = DownloadListAdapter.filterDownloadApps(adapter.listType);
            if (adapter.downloadApps.size() != downloadApps.size()) {
                adapter.downloadApps = downloadApps;
                adapter.notifyDataSetChanged();
                DownloadListFragment.updateVisibility();
                continue;
            }
            for (int i = 0; i < adapter.downloadApps.size(); i++) {
                DownloadApp downloadApp = adapter.downloadApps.get(i);
                if (downloadApp.updateTime <= GLOBAL_lastRefreshTime) {
                    continue;
                }
                DownloadItemView v = adapter.itemViews.get(downloadApp.id);
                if (v == null) {
                    continue;
                }
                DownloadListAdapter.updateItemView(v, adapter.downloadApps.get(i));
            }
        }
    }

    /**
     * Each registered update list adapter refreshes itself on every tick with false.
     */
    private void updateListRefresh() {
        for (UpdateListAdapter adapter : GLOBAL_updateListAdapters) {
            if (adapter == null) {
                continue;
            }
            adapter.refresh(false);
        }
    }

    /**
     * An open downloading dialog is repainted only when its download changed since the last
     * refresh.
     */
    private void downloadingRefresh() {
        if (GLOBAL_downloadingDialogFragment == null) {
            return;
        }
        if (GLOBAL_downloadingDialogFragment.downloadApp.updateTime > GLOBAL_lastRefreshTime) {
            GLOBAL_downloadingDialogFragment.refreshView();
        }
    }
}
