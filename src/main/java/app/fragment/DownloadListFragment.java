/*
 * Shows two lists on a management screen and toggles their containers, a divider and an empty
 * placeholder from the lists' sizes. onCreateView inflates the layout and schedules a
 * MainTimerTask on a Timer. The two holders are assigned outside this class, and updateVisibility
 * reads each holder's m field as a DownloadListAdapter to count its entries. rootView and both
 * holders are static, so every instance shares them. onDestroy resets all three and also nulls two
 * slots of the service's adapter list.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.listener.MainTimerTask;
import app.ui.DownloadListAdapter;

import com.google.android.gms.internal.measurement.r5;
import com.lantevan.apkhub.service.Constants;
import com.lantevan.apkhub.service.DownloadService;

import java.util.Timer;

@SuppressLint("StaticFieldLeak")
public class DownloadListFragment extends Fragment {

    /**
     * Static so that the static updateVisibility can reach the layout; onCreateView sets it and
     * onDestroy resets it.
     */
    public static View rootView = null;
    public static r5 downloadHolder = null;
    public static r5 downloadedHolder = null;
    private Timer renderTimer;

    public static void updateVisibility() {
        // Nothing is read until both holders are set, so calls made before then are no-ops.
        if (downloadHolder == null || downloadedHolder == null) {
            return;
        }

        View downloadContainer = rootView.findViewById(ViewIds.fragment_management_download_list_container);
        int downloadCount = ((DownloadListAdapter) downloadHolder.m).downloadApps.size();
        downloadContainer.setVisibility(downloadCount > 0 ? View.VISIBLE : View.GONE);
        View downloadedContainer = rootView.findViewById(ViewIds.fragment_management_downloaded_list_container);
        int downloadedCount = ((DownloadListAdapter) downloadedHolder.m).downloadApps.size();
        downloadedContainer.setVisibility(downloadedCount > 0 ? View.VISIBLE : View.GONE);

        View downloadDivider = rootView.findViewById(ViewIds.fragment_management_download_list_divider);
        View downloadEmpty = rootView.findViewById(ViewIds.fragment_management_download_empty);
        // Counts of 2 and 0 show only the first container. The divider needs both counts above
        // zero, and the placeholder needs both at zero.
        downloadDivider.setVisibility(downloadCount > 0 && downloadedCount > 0 ? View.VISIBLE : View.GONE);
        downloadEmpty.setVisibility(downloadCount <= 0 && downloadedCount <= 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(LayoutIds.fragment_management_download, container, false);

        // Rendering runs later on a Timer thread, after RENDER_DELAY_TIME, so the view is returned
        // before that task runs; onDestroy ends the thread.
        renderTimer = new Timer();
        renderTimer.schedule(new MainTimerTask(this, 3), Constants.RENDER_DELAY_TIME);
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // List.set needs slots 0 and 1 to exist already; afterwards the service holds a null in
        // each.
        DownloadService.GLOBAL_downloadListAdapters.set(0, null);
        DownloadService.GLOBAL_downloadListAdapters.set(1, null);
        // The check covers a destroy that comes without onCreateView having run.
        if (renderTimer != null) {
            renderTimer.cancel();
        }
        // The destroyed views are let go; updateVisibility does nothing until the next render.
        rootView = null;
        downloadHolder = null;
        downloadedHolder = null;
    }
}
