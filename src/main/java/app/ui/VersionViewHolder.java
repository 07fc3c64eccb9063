/*
 * Caches the views of a version row for AppListAdapter view type 6: version, version code, type,
 * update line and install button.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class VersionViewHolder extends RecyclerView.ViewHolder {
    public TextView version;
    public TextView versionCode;
    public TextView type;
    public TextView updated;
    public View installButton;

    public VersionViewHolder(View itemView) {
        super(itemView);
    }
}
