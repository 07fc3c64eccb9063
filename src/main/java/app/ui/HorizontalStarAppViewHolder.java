/*
 * Caches the views of a horizontal app row with a score: icon, name, score text and icon, category
 * and install button, used by AppListAdapter for view type 2.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HorizontalStarAppViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView name;
    public TextView star;
    public ImageView starIcon;
    public TextView category;
    public View installButton;

    public HorizontalStarAppViewHolder(View itemView) {
        super(itemView);
    }
}
