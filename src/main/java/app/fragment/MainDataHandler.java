package app.fragment;

import android.app.Activity;

import com.lantevan.apkhub.bean.MainData;
import com.lantevan.apkhub.service.Http;

import g3.DispatchRunnable;

/**
 * Sends the home data to the UI thread, where the dispatch runnable takes it.
 */
public final class MainDataHandler extends Http.GetMainDataCallback {
    public final HomeFragment home;

    public MainDataHandler(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void run(MainData mainData) {
        // Once the user has left, the fragment is detached and a late result is dropped.
        Activity activity = home.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new DispatchRunnable(this, 7, mainData));
        }
    }
}
