/*
 * Click handler for an Apk row: code 0 opens the app's activity by its appId, and any other code
 * starts installing from the apk's file path.
 */
package app.ui;

import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.lantevan.apkhub.bean.Apk;
import com.lantevan.apkhub.service.ActivityManagement;

public final class ApkClickListener implements View.OnClickListener {
    public final int action;
    public final Apk apk;

    public ApkClickListener(Apk apk, int action) {
        this.action = action;
        this.apk = apk;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                ActivityManagement.openAppActivity(apk.appId);
                break;
            }
            default: {
                AppUtils.installApp(apk.path);
                break;
            }
        }
    }
}
