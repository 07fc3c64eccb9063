// Stand-in for the measurement library's network-result dispatcher: logs each result it is handed.
package app.adapter;

import android.util.Log;

import java.util.List;

public final class LogDispatcher {
    public final AppRuntime runtime;

    public LogDispatcher(AppRuntime runtime) {
        this.runtime = runtime;
    }

    public void handleResult(boolean sent, int status, Throwable error, byte[] body, String message, List tags) {
        String text = message + " " + tags + ": sent=" + sent + ", status=" + status + ", bytes=" + (body == null ? 0 : body.length);
        if (error != null || status < 200 || status >= 300) {
            runtime.diagnosticLogger.errorLogger.logWithCause(error, text);
        } else {
            Log.d("FA", text);
        }
    }
}
