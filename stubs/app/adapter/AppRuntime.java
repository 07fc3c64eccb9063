// Stand-in for the measurement library's runtime: only the members this app reads.
package app.adapter;

import android.content.Context;

public final class AppRuntime {
    public final Context context;
    public final DiagnosticLogger diagnosticLogger = new DiagnosticLogger();

    public AppRuntime(Context context) {
        this.context = context;
    }

    public static void requireLogger(DiagnosticLogger logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
