/*
 * Holds an event's name, origin, parameter bundle and timestamp, and converts between this form
 * and the zzbf parcel form in both directions.
 */
package app.adapter;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzbe;
import com.google.android.gms.measurement.internal.zzbf;

public final class EventPayload {
    /**
     * Fields are typed Object, but the constructor only stores Strings and a Bundle, so the casts
     * in toParcel and toString rely on that.
     */
    public final Object origin;
    public final Object params;
    public final long timestamp;
    public final Object name;

    public EventPayload(String name, String origin, Bundle params, long timestamp) {
        this.name = name;
        this.origin = origin;
        this.params = params;
        this.timestamp = timestamp;
    }

    public static EventPayload fromParcel(zzbf zzbf1) {
        return new EventPayload(zzbf1.l, zzbf1.n, zzbf1.m.u0(), zzbf1.o);
    }

    public final zzbf toParcel() {
        // The Bundle copy constructor gives the parcel its own bundle, so later changes to this
        // payload's params do not reach it.
        return new zzbf((String) this.name, new zzbe(new Bundle((Bundle) this.params)), (String) this.origin, this.timestamp);
    }

    @Override
    public final String toString() {
        return "origin=" + ((String) this.origin) + ",name=" + ((String) this.name) + ",params=" + ((Bundle) this.params);
    }
}
