/*
 * Shows one of two lists of DownloadService's shared update entries, split by each entry's ignored
 * flag. refresh reads the entries again, keeps the first three unless showAll is set, and tells
 * the installed list fragment to update its sections. Each row binds the app's icon, name, version
 * and size, a k0_2 menu listener, and an install button from DownloadService.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.k0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.InstalledListFragment;
import app.res.LayoutIds;
import app.res.ViewIds;

import com.lantevan.apkhub.bean.UpdateApp;
import com.lantevan.apkhub.service.DownloadService;
import com.lantevan.apkhub.service.Helper;
import com.lantevan.apkhub.service.ImageHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The update list (ignored false) or the ignored list (true) of UpdateManagement's entries. It
 * shows the first three until showAll is set; totalCount is the whole list's size.
 */
public final class UpdateListAdapter extends RecyclerView.Adapter {

    public final boolean ignored;
    /**
     * The rows actually shown, at most three unless showAll is set. getItemCount reads this list,
     * not totalCount.
     */
    public List items = new ArrayList();
    public int totalCount;
    public boolean showAll;

    public UpdateListAdapter(boolean ignored) {
        this.ignored = ignored;
        // Forced so that items is filled at construction. This also calls
        // InstalledListFragment.instance.updateVisibility, so the fragment instance must exist
        // before any adapter is made.
        refresh(true);
    }

    /**
     * Reads the list again; the rows are rebuilt when force is set or when the whole count or the
     * shown count changed, and then the fragment's sections follow.
     */
    public final void refresh(boolean force) {
        ArrayList<UpdateApp> updateApps = new ArrayList<>();
        for (UpdateApp updateApp : DownloadService.GLOBAL_updateManagement.updateApps) {
            if (updateApp.ignored == ignored) {
                updateApps.add(updateApp);
            }
        }
        // Five matching entries give 3 rows, or 5 with showAll set; two entries give 2 either way.
        int shown = showAll ? updateApps.size() : Math.min(3, updateApps.size());
        // Only the counts are compared, not the entries: when both counts are equal, only force
        // rebinds the rows.
        if (!force && updateApps.size() == totalCount && shown == items.size()) {
            return;
        }
        totalCount = updateApps.size();
        // subList is a view of the filtered list, so it is copied into a list of its own.
        items = new ArrayList<>(updateApps.subList(0, shown));
        notifyDataSetChanged();
        InstalledListFragment.instance.updateVisibility();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.fragment_management_update_list_item, parent, false);
        UpdateAppViewHolder viewHolder = new UpdateAppViewHolder(view);
        viewHolder.icon = view.findViewById(ViewIds.fragment_management_update_list_item_icon);
        viewHolder.name = view.findViewById(ViewIds.fragment_management_update_list_item_name);
        viewHolder.version = view.findViewById(ViewIds.fragment_management_update_list_item_version);
        viewHolder.size = view.findViewById(ViewIds.fragment_management_update_list_item_size);
        // The menu button is the view with the remove id; its click opens the k0_2 popup.
        viewHolder.menuButton = view.findViewById(ViewIds.fragment_management_update_list_item_remove);
        viewHolder.installButton = view.findViewById(ViewIds.button_install_track);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        UpdateAppViewHolder holder = (UpdateAppViewHolder) viewHolder;
        UpdateApp updateApp = (UpdateApp) items.get(position);
        ImageHelper.loadIcon(holder.itemView.getContext(), updateApp.app.icon, holder.icon);
        holder.name.setText(updateApp.app.name);
        // For example, version 2.1 shows as V2.1.
        holder.version.setText("V" + updateApp.app.version);
        holder.size.setText(Helper.FormatSize(updateApp.app.size));
        // A new listener on each bind carries this adapter, so the popup picks the menu that
        // matches this list's ignored flag.
        holder.menuButton.setOnClickListener(new k0_2(updateApp, this));
        DownloadService.addInstallButton(holder.installButton, updateApp.app);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
