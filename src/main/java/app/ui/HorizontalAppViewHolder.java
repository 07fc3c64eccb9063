package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.j1_2;

/**
 * Holds the icon, name and install button of a horizontal app row.
 */
public final class HorizontalAppViewHolder extends j1_2 {
    public ImageView icon;
    public TextView name;
    public View installButton;

    public HorizontalAppViewHolder(View itemView) {
        super(itemView);
    }
}
