package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.j1_2;

/**
 * Holds an app version row with version name, code, type, update info and install button.
 */
public final class VersionViewHolder extends j1_2 {
    public TextView version;
    public TextView versionCode;
    public TextView type;
    public TextView updated;
    public View installButton;

    public VersionViewHolder(View itemView) {
        super(itemView);
    }
}
