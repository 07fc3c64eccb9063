/*
 * Delivers fetched app info to an AppActivity. Unless that activity is already destroyed, the
 * result is posted to its UI thread inside an AnswerRunnable tagged with kind 3.
 */
package app.listener;

import android.app.Activity;

import com.lantevan.apkhub.activity.AppActivity;
import com.lantevan.apkhub.bean.AppInfo;
import com.lantevan.apkhub.service.Http;

public final class AppInfoCallback extends Http.GetAppInfoCallback {
    
    public final AppActivity activity;
    
    public AppInfoCallback(AppActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run(AppInfo appInfo) {
        Activity activity = this.activity;
        if (activity.isDestroyed()) {
            return;
        }
        activity.runOnUiThread(new g3.AnswerRunnable(this, 3, appInfo));
    }
}
