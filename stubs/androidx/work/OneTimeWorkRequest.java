// Stand-in for AndroidX WorkManager's OneTimeWorkRequest: only the members this app calls.
package androidx.work;

import java.util.Collections;

public final class OneTimeWorkRequest extends WorkRequest {

    OneTimeWorkRequest(Class<? extends Worker> workerClass, Data inputData) {
        super(workerClass, inputData);
    }

    public static final class Builder {

        private final Class<? extends Worker> workerClass;
        private Data inputData = new Data(Collections.emptyMap());

        public Builder(Class<? extends Worker> workerClass) {
            this.workerClass = workerClass;
        }

        public Builder setInputData(Data inputData) {
            this.inputData = inputData;
            return this;
        }

        public OneTimeWorkRequest build() {
            return new OneTimeWorkRequest(workerClass, inputData);
        }
    }
}
