package g3;

import app.fragment.UpdateCheckCallback;
import app.ui.UpdateListAdapter;

import com.lantevan.apkhub.bean.App;
import com.lantevan.apkhub.service.DownloadService;

import java.util.List;

/**
 * Kind 9, the only one: the update check's answer on the UI thread. The owner is the
 * UpdateCheckCallback holding the installed apps; value the server's apps (null when the check
 * failed, which adds nothing).
 */
public final class UiRunnable implements Runnable {

    public final Object owner;
    public final int kind;
    public final Object value;

    public UiRunnable(Object owner, int kind, Object value) {
        this.owner = owner;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void run() {
        UpdateCheckCallback callback = (UpdateCheckCallback) owner;
        // The lists change before either adapter refreshes, so both redraw from the merged result.
        DownloadService.GLOBAL_updateManagement.addUpdateApp(callback.updates, (List<App>) value);
        ((UpdateListAdapter) callback.fragment.updateHolder.adapter).refresh(true);
        ((UpdateListAdapter) callback.fragment.ignoredHolder.adapter).refresh(true);
    }
}
