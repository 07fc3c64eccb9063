// Stand-in for utilcode's LanguageUtils: only the member this app calls.
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public final class LanguageUtils {
    private LanguageUtils() {
    }

    /**
     * Makes locale the default and the app resources' locale; with isRelaunchApp the app's launcher
     * activity is started afresh in a new task, so every screen is rebuilt in that language.
     */
    public static void applyLanguage(Locale locale, boolean isRelaunchApp) {
        Application app = Utils.getApp();
        Locale.setDefault(locale);
        Resources resources = app.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        if (isRelaunchApp) {
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent != null) {
                app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        }
    }
}
