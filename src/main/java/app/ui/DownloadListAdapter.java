package app.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.gms.internal.measurement.r5;
import com.lantevan.apkhub.bean.DownloadApp;
import com.lantevan.apkhub.service.Constants;
import com.lantevan.apkhub.service.DownloadService;
import com.lantevan.apkhub.service.Helper;
import com.lantevan.apkhub.service.ImageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One of the two download lists: listType 0 the downloads not finished, 1 the downloaded ones
 * (completed, or completed and since deleted). DownloadService swaps in a new downloadApps when
 * the count changes and otherwise updates the changed rows through itemViews.
 */
public final class DownloadListAdapter extends RecyclerView.Adapter {

    public final int listType;
    public ArrayList<DownloadApp> downloadApps;
    // The row showing each record, by record id.
    public final Map<String, DownloadItemView> itemViews = new HashMap<>();
    public final r5 binding;

    public DownloadListAdapter(int listType, r5 binding) {
        this.listType = listType;
        this.binding = binding;
        // The list is filtered once here. Later changes come only from DownloadService replacing
        // downloadApps.
        this.downloadApps = filterDownloadApps(listType);
    }

    /**
     * The records of the list, newest first as DownloadManagement keeps them.
     */
    public static ArrayList<DownloadApp> filterDownloadApps(int listType) {
        ArrayList<DownloadApp> result = new ArrayList<>();
        for (DownloadApp downloadApp : DownloadService.GLOBAL_downloadManagement.downloadApps) {
            // Deleted records count as downloaded, so they stay in list 1.
            boolean downloaded = downloadApp.status == Constants.DOWNLOAD_STATUS_COMPLETED || downloadApp.status == Constants.DOWNLOAD_STATUS_DELETED;
            // Any listType other than 1 acts as 0 and gets the unfinished records.
            if (downloaded == (listType == 1)) {
                result.add(downloadApp);
            }
        }
        return result;
    }

    /**
     * Shows the record's state: status, bytes, speed while downloading, percent and bar, and
     * either the install button (completed) or the pause/continue/restart button.
     */
    public static void updateItemView(DownloadItemView view, DownloadApp downloadApp) {
        view.name.setText(downloadApp.name);
        view.status.setText(Constants.DOWNLOAD_STATUS_MAP.get(downloadApp.status));
        view.size.setText(Helper.FormatSize(downloadApp.downloadSize) + " / " + Helper.FormatSize(downloadApp.size));
        // Cleared outside downloading, so a reused row shows no old speed.
        view.speed.setText(downloadApp.status == Constants.DOWNLOAD_STATUS_DOWNLOADING ? Helper.FormatSize(downloadApp.speed) + "/s" : "");
        view.progress.setText(Helper.CalcDownloadPercent(downloadApp));
        // The bar fills its track from the left; an unknown size (0) counts as no progress.
        float progress = Helper.CalcDownloadProgress(downloadApp);
        // Pivot 0 makes the scale shrink the bar toward its left edge.
        view.progressBar.setPivotX(0);
        // Clamped to 0..1: a progress of 1.3 draws a full bar, and NaN, failing the > 0 test,
        // draws none.
        view.progressBar.setScaleX(progress > 0 ? Math.min(progress, 1f) : 0f);
        boolean completed = downloadApp.status == Constants.DOWNLOAD_STATUS_COMPLETED;
        view.installButton.setVisibility(completed ? View.VISIBLE : View.GONE);
        view.downloadingButton.setVisibility(completed ? View.GONE : View.VISIBLE);
        view.downloadingButton.setText(Constants.DOWNLOAD_BUTTON_MAP.get(downloadApp.status));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.fragment_management_download_list_item, parent, false);
        DownloadItemView viewHolder = new DownloadItemView(view);
        viewHolder.icon = view.findViewById(ViewIds.fragment_management_download_list_item_icon);
        viewHolder.name = view.findViewById(ViewIds.fragment_management_download_list_item_name);
        viewHolder.status = view.findViewById(ViewIds.fragment_management_download_list_item_status);
        viewHolder.size = view.findViewById(ViewIds.fragment_management_download_list_item_size);
        viewHolder.speed = view.findViewById(ViewIds.fragment_management_download_list_item_speed);
        viewHolder.progress = view.findViewById(ViewIds.fragment_management_download_list_item_progress);
        viewHolder.progressBar = view.findViewById(ViewIds.fragment_management_download_list_item_progress_bar);
        viewHolder.downloadingButton = view.findViewById(ViewIds.fragment_management_download_list_item_downloading);
        viewHolder.installButton = view.findViewById(ViewIds.fragment_management_download_list_item_install);
        viewHolder.menuButton = view.findViewById(ViewIds.fragment_management_download_list_item_more);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DownloadItemView holder = (DownloadItemView) viewHolder;
        DownloadApp downloadApp = downloadApps.get(position);
        // A recycled holder is put under the new id but stays under its earlier id too. Updates
        // keyed by that old id reach this row.
        itemViews.put(downloadApp.id, holder);
        // Icons load with r5.o, which is the context of the last r5 built.
        ImageHelper.loadIcon(r5.o, downloadApp.icon, holder.icon);
        updateItemView(holder, downloadApp);
        // Pause, continue, restart and install are all the record's click in DownloadManagement.
        View.OnClickListener toggle = v -> DownloadService.GLOBAL_downloadManagement.onClick(downloadApp);
        holder.downloadingButton.setOnClickListener(toggle);
        holder.installButton.setOnClickListener(toggle);
        holder.menuButton.setOnClickListener(new ActionClickListener(this, holder, downloadApp, 1));
    }

    @Override
    public final int getItemCount() {
        return downloadApps.size();
    }
}
