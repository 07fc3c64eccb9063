/*
 * Handles clicks for list rows and for a language picker, choosing what to do by an action code
 * fixed at construction. Codes 0 to 2 open the same popup menu, anchored on a button of the row's
 * view holder. They hand this listener, with the same code, to MenuItemClickListener, which later
 * reads target and holder from it. Any other code, as set by the list constructor, runs the
 * radio-button language selection.
 */
package app.ui;

import android.view.View;
import android.widget.PopupMenu;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.r5;
import com.lantevan.apkhub.service.Helper;

import java.util.ArrayList;
import java.util.List;

import app.res.MenuIds;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object source;
    /**
     * The row item for codes 0 to 2, or the radio button to check for the picker.
     */
    public final Object target;
    /**
     * The adapter for codes 0 to 2; the picker constructor stores the language string here
     * instead.
     */
    public final Object holder;

    public ActionClickListener(RecyclerView.Adapter holder, RecyclerView.ViewHolder source, Object target, int action) {
        this.action = action;
        this.holder = holder;
        this.source = source;
        this.target = target;
    }

    public ActionClickListener(ArrayList list, RadioButton radioButton, String str) {
        // Code 3 matches no case in onClick, so it falls to the default branch.
        this.action = 3;
        this.source = list;
        this.target = radioButton;
        this.holder = str;
    }

    @Override
    public final void onClick(View view) {
        Object source = this.source;
        switch (action) {
            case 0: {
                ApkViewHolder viewHolder = (ApkViewHolder) source;
                PopupMenu popup = new PopupMenu(com.google.gson.internal.f_2.n, viewHolder.deleteButton);
                // Across codes 0 to 2 only the context and the anchor view differ; the menu
                // resource is shared.
                popup.inflate(MenuIds.menu_download_list);
                popup.setOnMenuItemClickListener(new MenuItemClickListener(this, 0));
                popup.show();
                break;
            }
            case 1: {
                DownloadItemView viewHolder = (DownloadItemView) source;
                PopupMenu popup = new PopupMenu(r5.o, viewHolder.menuButton);
                popup.inflate(MenuIds.menu_download_list);
                popup.setOnMenuItemClickListener(new MenuItemClickListener(this, 1));
                popup.show();
                break;
            }
            case 2: {
                InstalledAppViewHolder viewHolder = (InstalledAppViewHolder) source;
                PopupMenu popup = new PopupMenu(com.google.gson.internal.f_2.t, viewHolder.uninstallButton);
                popup.inflate(MenuIds.menu_download_list);
                popup.setOnMenuItemClickListener(new MenuItemClickListener(this, 2));
                popup.show();
                break;
            }
            default: {
                // Language picker: only the chosen button stays checked, then its language is applied.
                for (Object item : (List) source) {
                    ((RadioButton) item).setChecked(false);
                }
                ((RadioButton) target).setChecked(true);
                Helper.SetLanguage((String) holder);
                break;
            }
        }
    }
}
