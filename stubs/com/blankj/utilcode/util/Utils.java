// Stand-in for utilcode's Utils: keeps the Application the other utilities act through.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {
    private static Application app;

    private Utils() {
    }

    /** Keeps the app and applies the language LanguageUtils kept, as each start does. */
    public static void init(Application application) {
        app = application;
        LanguageUtils.applyKeptLanguage(application);
    }

    public static Application getApp() {
        if (app == null) {
            throw new IllegalStateException("Utils.init was not called");
        }
        return app;
    }
}
