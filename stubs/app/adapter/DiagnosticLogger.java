// Stand-in for the measurement library's diagnostic logger: only the error channel this app uses.
package app.adapter;

import android.util.Log;

public final class DiagnosticLogger {
    public final Channel errorLogger = new Channel(Log.ERROR);

    /** Writes to the Android log at one priority. */
    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void logWithCause(Throwable cause, String message) {
            Log.println(priority, "FA", message + "\n" + Log.getStackTraceString(cause));
        }
    }
}
