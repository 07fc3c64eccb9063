package dialog;

import android.content.DialogInterface;
import android.view.View;

import com.lantevan.apkhub.activity.ApkListActivity;
import com.lantevan.apkhub.bean.Apk;

import java.io.File;

import app.res.ViewIds;

/**
 * The delete button of the APK file dialog (the only kind, 0): deletes the file and scans again.
 */
public final class ApkDialogClickListener implements DialogInterface.OnClickListener {

    public final Apk apk;

    /**
     * kind is not stored; the listener acts the same for any value.
     */
    public ApkDialogClickListener(Apk apk, int kind) {
        this.apk = apk;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The return value of delete is not checked, so the screen is reset and the scan runs even
        // when the file could not be removed.
        new File(apk.path).delete();
        // The scan shows the list and its show more button again only when there is something to
        // show, so both are hidden first.
        ApkListActivity activity = ApkListActivity.instance;
        activity.findViewById(ViewIds.apk_list_container).setVisibility(View.GONE);
        if (activity.showMoreView != null) {
            activity.showMoreView.setVisibility(View.GONE);
        }
        activity.loadApks();
    }
}
