package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of a download row (and of the downloading dialog, which shows the same fields):
 * icon, name, status, size, speed, percent, the progress bar (filling its track), the
 * pause/continue/restart button, the install button and the menu button.
 */
public final class DownloadItemView extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView name;
    public TextView status;
    public TextView size;
    public TextView speed;
    public TextView progress;
    public View progressBar;
    public TextView downloadingButton;
    public View installButton;
    public View menuButton;

    /**
     * The adapter fills the fields after construction; they are null until then.
     */
    public DownloadItemView(View itemView) {
        super(itemView);
    }
}
