package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds an update row: icon, name, new version, size, the menu button and the install button.
 */
public final class UpdateAppViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView name;
    public TextView version;
    public TextView size;
    public View menuButton;
    public View installButton;

    /**
     * The adapter fills the fields after construction; they are null until then.
     */
    public UpdateAppViewHolder(View itemView) {
        super(itemView);
    }
}
