package dialog;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.lantevan.apkhub.bean.DownloadApp;
import com.lantevan.apkhub.service.Constants;
import com.lantevan.apkhub.service.DownloadService;
import com.lantevan.apkhub.service.LocalStorage;

/**
 * The remove button of a download row's dialog: removes the record, and its files when the box is
 * checked; the box's state is kept as the next dialog's default.
 */
public final class RemoveDownloadClickListener implements DialogInterface.OnClickListener {

    public final DownloadApp downloadApp;
    public final CheckBox checkBox;

    public RemoveDownloadClickListener(DownloadApp downloadApp, CheckBox checkBox) {
        this.downloadApp = downloadApp;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Read once, so the stored default and the removal use the same value.
        boolean deletePackage = checkBox.isChecked();
        // Saved before the removal, so the choice is kept even if removing throws.
        LocalStorage.setBoolean(Constants.LOCAL_STORAGE_KEY_DOWNLOAD_LIST_DELETE_PACKAGE, deletePackage);
        DownloadService.GLOBAL_downloadManagement.remove(downloadApp, deletePackage);
        // Marks the list changed, so the refresh task saves it.
        DownloadService.GLOBAL_downloadManagement.update(downloadApp);
    }
}
