/*
 * Caches the icon, name and install button of a horizontal app row, filled by AppListAdapter for
 * view type 1.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HorizontalAppViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView name;
    public View installButton;

    public HorizontalAppViewHolder(View itemView) {
        super(itemView);
    }
}
