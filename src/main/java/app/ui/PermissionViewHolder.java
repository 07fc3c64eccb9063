/*
 * Holds the single text view of a permission row, which AppListAdapter fills for view type 4.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PermissionViewHolder extends RecyclerView.ViewHolder {
    public TextView name;

    public PermissionViewHolder(View itemView) {
        super(itemView);
    }
}
