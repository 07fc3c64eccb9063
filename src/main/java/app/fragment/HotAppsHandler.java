package app.fragment;

import android.app.Activity;

import com.lantevan.apkhub.service.Http;

import g3.DispatchRunnable;

import java.util.List;

/**
 * Sends one page of hot apps to the UI thread; refresh tells page 1 apart from further pages.
 */
public final class HotAppsHandler extends Http.HotAppsCallback {
    public final HotFragment fragment;
    public final boolean refresh;

    public HotAppsHandler(HotFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void run(List appList) {
        // Cleared before the UI update runs, as in ArticleListHandler.
        fragment.loading = false;
        // Once the user has left, the fragment is detached and a late result is dropped.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new DispatchRunnable(this, 8, appList));
        }
    }
}
