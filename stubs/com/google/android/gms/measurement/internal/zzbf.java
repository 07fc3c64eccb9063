// Stand-in for the measurement library's event parcel: only the fields this app reads.
package com.google.android.gms.measurement.internal;

public final class zzbf {
    public final String l;
    public final zzbe m;
    public final String n;
    public final long o;

    public zzbf(String name, zzbe params, String origin, long timestamp) {
        this.l = name;
        this.m = params;
        this.n = origin;
        this.o = timestamp;
    }
}
