/*
 * Reacts to popup menu choices for saved APKs, downloads, installed apps and update entries,
 * reusing the action code of the listener that opened the menu. Codes 0 and 1 build confirmation
 * dialogs whose positive buttons carry the selected item into a separate dialog listener. Code 2
 * uninstalls directly, and any other code dispatches on the menu item ID for update-list entries.
 * Every path returns false.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.k0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.google.android.gms.internal.measurement.r5;
import com.lantevan.apkhub.bean.Apk;
import com.lantevan.apkhub.bean.App;
import com.lantevan.apkhub.bean.DownloadApp;
import com.lantevan.apkhub.bean.InstalledApp;
import com.lantevan.apkhub.bean.UpdateApp;
import com.lantevan.apkhub.service.DownloadService;
import com.lantevan.apkhub.service.LocalStorage;

import dialog.ApkDialogClickListener;
import dialog.DialogOkClickListener;
import dialog.RemoveDownloadClickListener;
import app.fragment.InstalledListFragment;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final int action;
    /**
     * Cast back to ActionClickListener for codes 0 to 2 and to k0_2 otherwise; a mismatched pair
     * throws ClassCastException.
     */
    public final View.OnClickListener listener;

    public MenuItemClickListener(View.OnClickListener listener, int action) {
        this.action = action;
        this.listener = listener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (action) {
            case 0: {
                ActionClickListener listener = (ActionClickListener) this.listener;
                Context mContext = com.google.gson.internal.f_2.n;
                Apk apk = (Apk) listener.target;
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(apk.name);
                builder.setMessage(mContext.getText(StringIds.delete_apk));
                CharSequence cancelText = mContext.getText(StringIds.cancel);
                DialogOkClickListener cancelListener = new DialogOkClickListener();
                builder.setNegativeButton(cancelText, cancelListener);
                CharSequence deleteText = mContext.getText(StringIds.delete);
                // The Apk goes with code 0 to the positive-button listener; nothing is deleted
                // until that button is pressed.
                ApkDialogClickListener deleteListener = new ApkDialogClickListener(apk, 0);
                builder.setPositiveButton(deleteText, deleteListener);
                builder.create().show();
                break;
            }
            case 1: {
                ActionClickListener listener = (ActionClickListener) this.listener;
                Context mContext = r5.o;
                // The adapter held by the row's listener supplies the RecyclerView used as the
                // inflation parent.
                r5 binding = ((DownloadListAdapter) listener.holder).binding;
                DownloadApp downloadApp = (DownloadApp) listener.target;
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(downloadApp.name);
                // Pre-ticks the checkbox from the stored preference, defaulting to unchecked when
                // nothing is saved.
                boolean remove = LocalStorage.getBoolean("LOCAL_STORAGE_KEY_DOWNLOAD_LIST_DELETE_PACKAGE", false);
                // Passing the parent with attachToRoot false lets the layout resolve its params
                // without adding the view to the list.
                View checkboxView = LayoutInflater.from(mContext).inflate(LayoutIds.dialog_remove_download_app, (RecyclerView) binding.l, false);
                CheckBox checkBox = (CheckBox) checkboxView.findViewById(ViewIds.dialog_remove_download_app_checkbox);
                checkBox.setChecked(remove);
                builder.setView(checkboxView);
                CharSequence cancelText = mContext.getText(StringIds.cancel);
                DialogOkClickListener cancelListener = new DialogOkClickListener();
                builder.setNegativeButton(cancelText, cancelListener);
                CharSequence removeText = mContext.getText(StringIds.remove);
                // Receives the CheckBox object itself, not a copied boolean.
                RemoveDownloadClickListener removeListener = new RemoveDownloadClickListener(downloadApp, checkBox);
                builder.setPositiveButton(removeText, removeListener);
                builder.create().show();
                break;
            }
            case 2: {
                ActionClickListener listener = (ActionClickListener) this.listener;
                InstalledApp app = (InstalledApp) listener.target;
                // Uninstalls straight away with no confirmation dialog, unlike codes 0 and 1.
                AppUtils.uninstallApp(app.appId);
                break;
            }
            default: {
                // Item IDs other than the four update-list entries fall through and do nothing.
                if (item.getItemId() == ViewIds.menu_update_list_open) {
                    k0_2 updateApp = (k0_2) this.listener;
                    AppUtils.launchApp(((App) updateApp.o).appId);
                } else if (item.getItemId() == ViewIds.menu_update_list_uninstall) {
                    k0_2 updateApp = (k0_2) this.listener;
                    AppUtils.uninstallApp(((App) updateApp.o).appId);
                } else if (item.getItemId() == ViewIds.menu_update_list_ignore) {
                    k0_2 updateApp = (k0_2) this.listener;
                    // The state changes before either adapter refreshes, so both refreshes come
                    // after it; InstalledListFragment.instance must be non-null here or this
                    // branch throws.
                    DownloadService.GLOBAL_updateManagement.ignore((UpdateApp) updateApp.n);
                    ((UpdateListAdapter) updateApp.p).refresh(true);
                    ((UpdateListAdapter) InstalledListFragment.instance.ignoredHolder.adapter).refresh(true);
                } else if (item.getItemId() == ViewIds.menu_update_list_unignore) {
                    k0_2 updateApp = (k0_2) this.listener;
                    // Mirrors the ignore branch, refreshing the update-list adapter in place of
                    // the ignored-list adapter.
                    DownloadService.GLOBAL_updateManagement.unignore((UpdateApp) updateApp.n);
                    ((UpdateListAdapter) updateApp.p).refresh(true);
                    ((UpdateListAdapter) InstalledListFragment.instance.updateHolder.adapter).refresh(true);
                }
                // Returns false even after handling an item, as codes 0 to 2 do below.
                return false;
            }
        }
        return false;
    }
}
