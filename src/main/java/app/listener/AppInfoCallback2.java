/*
 * Delivers fetched app info about the stored package to the main screen. It clears MainActivity's
 * static updateChecking flag, then posts the result and this callback to the UI thread of
 * MainActivity's static instance as kind 4.
 */
package app.listener;

import android.content.pm.PackageInfo;

import com.lantevan.apkhub.activity.MainActivity;
import com.lantevan.apkhub.bean.AppInfo;
import com.lantevan.apkhub.service.Http;

public final class AppInfoCallback2 extends Http.GetAppInfoCallback {
    
    public final boolean checkUpdate;
    
    public final PackageInfo packageInfo;
    
    public AppInfoCallback2(PackageInfo packageInfo, boolean checkUpdate) {
        this.packageInfo = packageInfo;
        this.checkUpdate = checkUpdate;
    }
    
    @Override
    public final void run(AppInfo appInfo) {
        MainActivity.updateChecking = false;
        MainActivity.instance.runOnUiThread(new g3.AnswerRunnable(this, 4, appInfo));
    }
}
