package app.ui;

import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.lantevan.apkhub.bean.InstalledApp;
import com.lantevan.apkhub.service.ActivityManagement;

/**
 * Action 0 opens the app's page in the store; any other value launches the installed app.
 */
public final class InstalledAppActionListener implements View.OnClickListener {
    public final InstalledApp app;
    public final int action;

    public InstalledAppActionListener(InstalledApp app, int action) {
        this.app = app;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 opens the store page; every other value launches the app.
        if (action == 0) {
            ActivityManagement.openAppActivity(app.appId);
        } else {
            // appId is passed as the package name to launch.
            AppUtils.launchApp(app.appId);
        }
    }
}
