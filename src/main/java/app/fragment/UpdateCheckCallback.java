/*
 * Receives an update check's result list and, only while the fragment is attached, posts a
 * UiRunnable built from this callback and the list to the UI thread.
 */
package app.fragment;

import com.lantevan.apkhub.service.Http;
import g3.UiRunnable;

import java.util.List;

public final class UpdateCheckCallback extends Http.AppUpdateCheckCallback {

    public final InstalledListFragment fragment;
    public final List updates;

    public UpdateCheckCallback(InstalledListFragment installedListFragment, List list) {
        fragment = installedListFragment;
        updates = list;
    }

    @Override
    public final void run(List list) {
        if (!fragment.attached) {
            return;
        }

        fragment.requireActivity().runOnUiThread(
                new UiRunnable(this, 9, list)
        );
    }
}
