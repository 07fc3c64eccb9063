package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds an installed app row: icon, name, size, version and the uninstall and open buttons.
 */
public final class InstalledAppViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView name;
    public TextView size;
    public TextView version;
    public View uninstallButton;
    public View openButton;

    /**
     * The adapter fills the fields after construction; they are null until then.
     */
    public InstalledAppViewHolder(View itemView) {
        super(itemView);
    }
}
