package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.j1_2;

/**
 * Holds a single text line showing one permission string.
 */
public final class PermissionViewHolder extends j1_2 {
    public TextView name;

    public PermissionViewHolder(View itemView) {
        super(itemView);
    }
}
