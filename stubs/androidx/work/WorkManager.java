// Stand-in for AndroidX WorkManager: only the members this app calls.
package androidx.work;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Each enqueued request makes its worker and runs doWork() on a background thread.
public final class WorkManager {

    private static WorkManager instance;

    private final Context context;
    // As the library's default executor: a few threads, further work waits its turn.
    private final ExecutorService executor = Executors.newFixedThreadPool(4, task -> {
        Thread thread = new Thread(task, "WorkManager");
        thread.setDaemon(true);
        return thread;
    });

    private WorkManager(Context context) {
        this.context = context;
    }

    public static synchronized WorkManager getInstance(Context context) {
        // One per application (a new one when a new application runs in the same process).
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new WorkManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Kept only in memory: unlike WorkManager, which persists work, pending requests die with the
     * process.
     */
    public void enqueue(List<? extends WorkRequest> requests) {
        for (WorkRequest request : requests) {
            executor.execute(() -> run(request));
        }
    }

    private void run(WorkRequest request) {
        try {
            Worker worker = request.workerClass.getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, new WorkerParameters(request.inputData));
            worker.doWork();
        } catch (Exception e) {
            Log.e("WorkManager", "Work " + request.workerClass.getName() + " failed", e);
        }
    }
}
