/*
 * Caches the views of a vertical app row for AppListAdapter view type 3, including both the score
 * and the download views, of which the adapter shows at most one pair.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class VerticalAppViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView name;
    public TextView star;
    public ImageView starIcon;
    public TextView download;
    public ImageView downloadIcon;
    public TextView size;
    public TextView category;
    public View installButton;

    public VerticalAppViewHolder(View itemView) {
        super(itemView);
    }
}
