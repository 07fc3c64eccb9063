// Stand-in for AndroidX WorkManager's WorkerParameters: only the members this app calls.
package androidx.work;

public final class WorkerParameters {

    final Data inputData;

    WorkerParameters(Data inputData) {
        this.inputData = inputData;
    }
}
