package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.j1_2;

/**
 * Holds a poster row of the hot list: the poster, its feature line, the app icon, name and
 * install button.
 */
public final class VerticalPostViewHolder extends j1_2 {
    public ImageView post;
    public TextView feature;
    public ImageView icon;
    public TextView name;
    public View installButton;

    public VerticalPostViewHolder(View itemView) {
        super(itemView);
    }
}
