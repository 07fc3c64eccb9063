// Stand-in for the measurement library's event-parameter holder: only the members this app calls.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public final class zzbe {
    private final Bundle params;

    public zzbe(Bundle params) {
        this.params = params;
    }

    /** A copy, so callers cannot change the held parameters. */
    public Bundle u0() {
        return new Bundle(params);
    }
}
