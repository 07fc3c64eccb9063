// Stand-in for AndroidX WorkManager's Data: only the members this app calls.
package androidx.work;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Data {

    private final Map<String, Object> values;

    Data(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }

    public Map<String, Object> getKeyValueMap() {
        return values;
    }

    public static final class Builder {

        private final Map<String, Object> values = new HashMap<>();

        public Builder putAll(Map<String, Object> values) {
            // Takes any value type; WorkManager's Builder throws on unsupported types.
            this.values.putAll(values);
            return this;
        }

        public Data build() {
            return new Data(values);
        }
    }
}
