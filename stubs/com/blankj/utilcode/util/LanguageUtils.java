// Stand-in for utilcode's LanguageUtils: only the member this app calls; the locale it applies is kept and re-applied by Utils.init.
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public final class LanguageUtils {
    private static final String KEY_LOCALE = "KEY_LOCALE";

    private LanguageUtils() {
    }

    /**
     * Keeps locale, makes it the default and the app resources' locale; with isRelaunchApp the
     * app's launcher activity is started afresh in a new task, so every screen is rebuilt in that
     * language.
     */
    public static void applyLanguage(Locale locale, boolean isRelaunchApp) {
        Application app = Utils.getApp();
        preferences(app).edit().putString(KEY_LOCALE, locale.toLanguageTag()).apply();
        apply(app, locale);
        if (isRelaunchApp) {
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent != null) {
                app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        }
    }

    /** Applies the locale kept by applyLanguage, if any, as the app starts again. */
    static void applyKeptLanguage(Application app) {
        String tag = preferences(app).getString(KEY_LOCALE, null);
        if (tag != null) {
            apply(app, Locale.forLanguageTag(tag));
        }
    }

    private static SharedPreferences preferences(Application app) {
        return app.getSharedPreferences("LanguageUtils", Context.MODE_PRIVATE);
    }

    private static void apply(Application app, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = app.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
