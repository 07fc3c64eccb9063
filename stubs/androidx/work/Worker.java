// Stand-in for AndroidX WorkManager's Worker: only the members this app calls.
package androidx.work;

import android.app.NotificationManager;
import android.content.Context;

public abstract class Worker {

    public static final class Result {

        private static final Result SUCCESS = new Result();

        private Result() {
        }

        public static Result success() {
            return SUCCESS;
        }
    }

    private final Context context;
    private final WorkerParameters parameters;

    public Worker(Context context, WorkerParameters parameters) {
        this.context = context;
        this.parameters = parameters;
    }

    // Runs on one of WorkManager's background threads.
    public abstract Result doWork();

    public final Context getApplicationContext() {
        return context;
    }

    public final Data getInputData() {
        return parameters.inputData;
    }

    // The worker runs as long-running work: its notification is posted (and updated) at once.
    public final void setForegroundAsync(ForegroundInfo info) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(info.notificationId, info.notification);
    }
}
