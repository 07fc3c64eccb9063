/*
 * Caches the views of one APK row for AppListAdapter view type 0: icon, name, size and version
 * text, and the delete and install buttons.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ApkViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView name;
    public TextView size;
    public TextView version;
    public View deleteButton;
    public Button installButton;

    public ApkViewHolder(View itemView) {
        super(itemView);
    }
}
