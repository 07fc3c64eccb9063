// Stand-in for AndroidX WorkManager's WorkRequest: only the members this app calls.
package androidx.work;

public abstract class WorkRequest {

    final Class<? extends Worker> workerClass;
    final Data inputData;

    WorkRequest(Class<? extends Worker> workerClass, Data inputData) {
        this.workerClass = workerClass;
        this.inputData = inputData;
    }
}
