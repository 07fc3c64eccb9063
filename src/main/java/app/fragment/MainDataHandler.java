package app.fragment;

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
        home.requireActivity().runOnUiThread(new DispatchRunnable(this, 7, mainData));
    }
}
