/*
 * Holds the views of one article row, which contains two cards, a small set and a large set;
 * ArticleAdapter fills and shows one and hides the other per position.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ArticleViewHolder extends RecyclerView.ViewHolder {
    public View smallContainer;
    public ImageView smallPost;
    public TextView smallTitle;
    public TextView smallType;
    public TextView smallCreated;
    public View container;
    public ImageView post;
    public TextView title;
    public TextView type;
    public TextView created;

    public ArticleViewHolder(View itemView) {
        super(itemView);
    }
}
