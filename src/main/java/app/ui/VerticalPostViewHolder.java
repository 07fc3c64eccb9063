package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a poster row of the hot list: the poster, its feature line, the app icon, name and
 * install button.
 */
public final class VerticalPostViewHolder extends RecyclerView.ViewHolder {
    public ImageView post;
    public TextView feature;
    public ImageView icon;
    public TextView name;
    public View installButton;

    /**
     * The adapter fills the fields after construction; they are null until then.
     */
    public VerticalPostViewHolder(View itemView) {
        super(itemView);
    }
}
