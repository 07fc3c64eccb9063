// Stand-in for utilcode's AppUtils: only the members this app calls; each starts the system's
// install, uninstall or launch activity.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public final class AppUtils {
    private AppUtils() {
    }

    /** Opens the package installer on the APK at filePath; nothing happens when there is no such file. */
    public static void installApp(String filePath) {
        File file = new File(filePath);
        if (!file.isFile()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A file: URI here; utilcode passes a FileProvider content URI.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent);
    }

    public static void uninstallApp(String packageName) {
        start(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
    }

    /** Starts the app's launcher activity; nothing happens when it has none. */
    public static void launchApp(String packageName) {
        Intent intent = Utils.getApp().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            start(intent);
        }
    }

    private static void start(Intent intent) {
        Context app = Utils.getApp();
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
