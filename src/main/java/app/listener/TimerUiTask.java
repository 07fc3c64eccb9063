/*
 * Runs on the UI thread the work that the timer tasks hand over, picking the job by kind and
 * casting owner to the task type that kind belongs to. The toast kinds cancel a toast, and 22 also
 * clears the main activity's pending-exit flag. The collapse kinds scroll a section back into
 * view, 23 opens a stored channel app once, and 24 advances the banner. Kind 25 and the default
 * rebuild the download or update lists of the management fragments and put the new adapters into
 * DownloadService's shared lists.
 */
package app.listener;

import android.app.Activity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.widget.x_2;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.DownloadListFragment;
import app.fragment.InstalledListFragment;
import app.fragment.UpdateCheckCallback;
import app.res.ViewIds;
import app.ui.DownloadListAdapter;
import app.ui.UpdateListAdapter;

import c2.ListHolder;

import com.google.android.gms.internal.measurement.r5;
import com.lantevan.apkhub.activity.MainActivity;
import com.lantevan.apkhub.bean.InstalledApp;
import com.lantevan.apkhub.service.ActivityManagement;
import com.lantevan.apkhub.service.Constants;
import com.lantevan.apkhub.service.DownloadService;
import com.lantevan.apkhub.service.Helper;
import com.lantevan.apkhub.service.Http;
import com.lantevan.apkhub.service.LocalStorage;

import java.util.List;

/**
 * The UI-thread half of the timer tasks; kind fixes the owner's type: 19 and 22 a ToastHideTask,
 * 20 and 21 a CollapseTask, 23 to 26 a MainTimerTask.
 */
public final class TimerUiTask implements Runnable {

    /**
     * run casts this by kind, so a kind paired with another owner type fails with
     * ClassCastException.
     */
    public final Object owner;
    public final int kind;

    public TimerUiTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 19: {
                ((Toast) ((ToastHideTask) owner).extra).cancel();
                break;
            }
            case 20:
            case 21: {
                // After a collapse the page may be scrolled past the shortened section: bring its
                // top back into view.
                Activity activity = ((CollapseTask) owner).activity;
                View section = activity.findViewById(kind == 20 ? ViewIds.app_info_description_content : ViewIds.app_info_feature_container);
                // Adds up getTop from the section through its ancestors below the ScrollView,
                // which gives the section's top inside the scroll content. For example, a section
                // at 40 inside a container at 300 gives 340.
                int top = 0;
                View view = section;
                // Stops at the first ScrollView ancestor, or at the root when there is none; in
                // that case the check below does nothing.
                while (view.getParent() instanceof View && !(view instanceof ScrollView)) {
                    top += view.getTop();
                    view = (View) view.getParent();
                }
                // Only scrolls back up. With scrollY 500 and top 340 the view moves to 340; with
                // scrollY 200 it stays where it is.
                if (view instanceof ScrollView && view.getScrollY() > top) {
                    view.scrollTo(0, top);
                }
                break;
            }
            case 22: {
                ToastHideTask task = (ToastHideTask) owner;
                ((MainActivity) task.activity).exitPending = false;
                ((Toast) task.extra).cancel();
                break;
            }
            case 23: {
                // An install that came through a channel names its app once: open that app's page
                // and forget it.
                String appId = LocalStorage.get(Constants.LOCAL_STORAGE_KEY_INSTALL_CHANNEL_APP_ID);
                // An empty value means no channel install is pending. The key is cleared before
                // the page opens, so a second run finds it empty and opens nothing.
                if (!appId.isEmpty()) {
                    LocalStorage.set(Constants.LOCAL_STORAGE_KEY_INSTALL_CHANNEL_APP_ID, "");
                    ActivityManagement.openAppActivity(appId);
                }
                break;
            }
            case 24: {
                // A single banner has no pages to move through; the page change listener turns a
                // move onto the last copy into the real page.
                x_2 banner = (x_2) ((MainTimerTask) owner).target;
                // c is null until the banner has its pages. Otherwise each tick asks the pager for
                // the index after e_3.
                if (banner.c != null && banner.c.size() > 1) {
                    banner.b.setCurrentItem(banner.e_3 + 1);
                }
                break;
            }
            case 25: {
                DownloadListFragment fragment = (DownloadListFragment) ((MainTimerTask) owner).target;
                Activity activity = fragment.requireActivity();
                View root = DownloadListFragment.rootView;
                // New holders build new adapters that read the download records again, and
                // listType 0 and 1 match indexes 0 and 1 set below.
                DownloadListFragment.downloadHolder = new r5(activity, root.findViewById(ViewIds.fragment_management_download_list), 0);
                DownloadListFragment.downloadedHolder = new r5(activity, root.findViewById(ViewIds.fragment_management_downloaded_list), 1);
                // Storing the new adapters makes DownloadService update these rows instead of the
                // ones from the replaced holders.
                DownloadService.GLOBAL_downloadListAdapters.set(0, (DownloadListAdapter) DownloadListFragment.downloadHolder.m);
                DownloadService.GLOBAL_downloadListAdapters.set(1, (DownloadListAdapter) DownloadListFragment.downloadedHolder.m);
                ActivityManagement.renderRecommendationAppList(activity, (RecyclerView) root.findViewById(ViewIds.fragment_management_download_recommendation));
                DownloadListFragment.updateVisibility();
                break;
            }
            default: {
                InstalledListFragment fragment = (InstalledListFragment) ((MainTimerTask) owner).target;
                Activity activity = fragment.requireActivity();
                View root = fragment.rootView;
                // Each ListHolder builds an UpdateListAdapter, whose constructor calls
                // InstalledListFragment.instance.updateVisibility, so that instance must already
                // be set.
                fragment.updateHolder = new ListHolder(root.findViewById(ViewIds.fragment_management_update_list), false);
                fragment.ignoredHolder = new ListHolder(root.findViewById(ViewIds.fragment_management_ignored_list), true);
                // Index 0 holds the pending list (ignored false) and index 1 the ignored list
                // (true).
                DownloadService.GLOBAL_updateListAdapters.set(0, (UpdateListAdapter) fragment.updateHolder.adapter);
                DownloadService.GLOBAL_updateListAdapters.set(1, (UpdateListAdapter) fragment.ignoredHolder.adapter);
                ActivityManagement.renderRecommendationAppList(activity, (RecyclerView) root.findViewById(ViewIds.fragment_management_update_recommendation));
                // The installed apps are asked about on the server; the callback adds the updates.
                List<InstalledApp> installedApps = Helper.GetAllInstalledPackages(activity);
                Http.appUpdateCheck(installedApps, new UpdateCheckCallback(fragment, installedApps));
                fragment.updateVisibility();
            }
        }
    }
}
