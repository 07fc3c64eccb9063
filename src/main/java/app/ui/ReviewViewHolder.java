/*
 * Caches the views of one review row for AppListAdapter view type 5; starContainer is emptied and
 * refilled with star images on every bind.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ReviewViewHolder extends RecyclerView.ViewHolder {
    public TextView avatar;
    public TextView user;
    public LinearLayout starContainer;
    public TextView time;
    public TextView content;
    public TextView thumbs;
    public TextView replys;

    public ReviewViewHolder(View itemView) {
        super(itemView);
    }
}
