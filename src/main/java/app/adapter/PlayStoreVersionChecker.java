/*
 * Checks whether the installed Play Store package is new enough for Install Referrer. A missing
 * package manager or any exception is logged and gives false.
 */
package app.adapter;

public final class PlayStoreVersionChecker {
    /**
     * Taken from the dispatcher's runtime once at construction, so later changes to that field are
     * not seen here.
     */
    public final AppRuntime helper;

    public PlayStoreVersionChecker(LogDispatcher logDispatcher) {
        this.helper = logDispatcher.runtime;
    }

    public final boolean isPlayStoreCompatible() {
        AppRuntime appRuntime = this.helper;
        try {
            i.PackageManagerHelper packageManagerHelper = v2.PackageManagerProvider.get(appRuntime.context);
            if (packageManagerHelper == null) {
                DiagnosticLogger diagnosticLogger = appRuntime.diagnosticLogger;
                AppRuntime.requireLogger(diagnosticLogger);
                diagnosticLogger.errorLogger.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            // Install Referrer needs at least this Play Store version code
            return packageManagerHelper.getPackageInfo(128, "com.android.vending").versionCode >= 80837300;
        } catch (Exception e) {
            DiagnosticLogger diagnosticLogger2 = appRuntime.diagnosticLogger;
            AppRuntime.requireLogger(diagnosticLogger2);
            diagnosticLogger2.errorLogger.logWithCause(e, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }
    }
}
