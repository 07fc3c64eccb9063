/*
 * Builds a dialog view holder from the record and registers itself in a static DownloadService
 * slot so the service can push redraws into it. onCreateView fills the holder, wires the clicks,
 * registers the dialog and draws once. refreshView redraws through the same updater the download
 * list rows use. onDestroy clears the slot only while it still points here.
 */
package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.ui.DownloadItemView;
import app.ui.DownloadListAdapter;

import com.lantevan.apkhub.bean.DownloadApp;
import com.lantevan.apkhub.service.DownloadService;
import com.lantevan.apkhub.service.ImageHelper;

/**
 * Shown when a download starts: the record's progress as a download row shows it, refreshed by
 * DownloadService while this is the registered dialog. Its button pauses, continues, restarts or
 * installs; close and the blank area dismiss it.
 */
public final class DownloadingDialogFragment extends DialogFragment implements View.OnClickListener {

    public final DownloadApp downloadApp;
    /**
     * Null until onCreateView has run; refreshView reads it, so a refresh must not come before the
     * view exists.
     */
    public DownloadItemView views;

    public DownloadingDialogFragment(DownloadApp downloadApp) {
        this.downloadApp = downloadApp;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; only the title bar is dropped.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.dialog_downloading, container, false);
        // The holder's fields are then pointed one by one at this layout's own ids, so the shared
        // updater can fill a dialog as it fills a row.
        views = new DownloadItemView(root);
        views.icon = root.findViewById(ViewIds.downloading_icon);
        views.name = root.findViewById(ViewIds.downloading_name);
        views.status = root.findViewById(ViewIds.downloading_status);
        views.size = root.findViewById(ViewIds.downloading_size);
        views.speed = root.findViewById(ViewIds.downloading_speed);
        views.progress = root.findViewById(ViewIds.downloading_progress);
        views.progressBar = root.findViewById(ViewIds.downloading_progress_bar);
        views.downloadingButton = root.findViewById(ViewIds.downloading_downloading);
        views.installButton = root.findViewById(ViewIds.downloading_install);
        ImageHelper.loadIcon(requireContext(), downloadApp.icon, views.icon);
        views.downloadingButton.setOnClickListener(this);
        views.installButton.setOnClickListener(this);
        root.findViewById(ViewIds.downloading_close).setOnClickListener(this);
        root.findViewById(ViewIds.downloading_blank).setOnClickListener(this);
        // Registration comes after every view is bound and has its listener, so a service refresh
        // that arrives next finds a complete holder.
        DownloadService.GLOBAL_downloadingDialogFragment = this;
        refreshView();
        return root;
    }

    public final void refreshView() {
        DownloadListAdapter.updateItemView(views, downloadApp);
    }

    @Override
    public final void onClick(View v) {
        // Both buttons go to the same manager call, which picks the action for the record;
        // redrawing at once shows the new state without waiting for the service.
        if (v == views.downloadingButton || v == views.installButton) {
            DownloadService.GLOBAL_downloadManagement.onClick(downloadApp);
            refreshView();
        } else {
            dismiss();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The identity check matters when a second dialog has registered before this one is
        // destroyed: clearing the slot unconditionally would cut the newer dialog off from
        // updates.
        if (DownloadService.GLOBAL_downloadingDialogFragment == this) {
            DownloadService.GLOBAL_downloadingDialogFragment = null;
        }
    }
}
