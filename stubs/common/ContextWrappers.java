// Stand-in for the Play services wrappers: one package-manager wrapper per application context.
package common;

import android.content.Context;

import i.PackageManagerHelper;

public final class ContextWrappers {
    private static PackageManagerHelper wrapper;

    private ContextWrappers() {
    }

    public static synchronized PackageManagerHelper of(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (wrapper == null || wrapper.context != app) {
            wrapper = new PackageManagerHelper(app);
        }
        return wrapper;
    }
}
