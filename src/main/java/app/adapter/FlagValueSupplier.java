package app.adapter;

import com.google.android.gms.internal.measurement.a9;
import com.google.android.gms.internal.measurement.b9;
import com.google.android.gms.internal.measurement.bb;
import com.google.android.gms.internal.measurement.c9;
import com.google.android.gms.internal.measurement.cb;
import com.google.android.gms.internal.measurement.db;
import com.google.android.gms.internal.measurement.e9;
import com.google.android.gms.internal.measurement.eb;
import com.google.android.gms.internal.measurement.fb;
import com.google.android.gms.internal.measurement.gb;
import com.google.android.gms.internal.measurement.hb;
import com.google.android.gms.internal.measurement.ib;
import com.google.android.gms.internal.measurement.j9;
import com.google.android.gms.internal.measurement.l9;
import com.google.android.gms.internal.measurement.lb;
import com.google.android.gms.internal.measurement.m9;
import com.google.android.gms.internal.measurement.na;
import com.google.android.gms.internal.measurement.nb;
import com.google.android.gms.internal.measurement.ob;
import com.google.android.gms.internal.measurement.p9;
import com.google.android.gms.internal.measurement.pa;
import com.google.android.gms.internal.measurement.pb;
import com.google.android.gms.internal.measurement.qa;
import com.google.android.gms.internal.measurement.qb;
import com.google.android.gms.internal.measurement.r9;
import com.google.android.gms.internal.measurement.ra;
import com.google.android.gms.internal.measurement.rb;
import com.google.android.gms.internal.measurement.s9;
import com.google.android.gms.internal.measurement.sa;
import com.google.android.gms.internal.measurement.sb;
import com.google.android.gms.internal.measurement.ta;
import com.google.android.gms.internal.measurement.tb;
import com.google.android.gms.internal.measurement.ua;
import com.google.android.gms.internal.measurement.ub;
import com.google.android.gms.internal.measurement.v9;
import com.google.android.gms.internal.measurement.va;
import com.google.android.gms.internal.measurement.wa;
import com.google.android.gms.internal.measurement.x8;
import com.google.android.gms.internal.measurement.x9;
import com.google.android.gms.internal.measurement.y9;
import com.google.android.gms.internal.measurement.z8;
import com.google.android.gms.internal.measurement.za;

/**
 * Maps a fixed index to one configuration flag read; the index is chosen at construction and never
 * changes, so each instance always yields the same flag.
 */
public final class FlagValueSupplier implements Supplier {
    public final int flagIndex;

    public FlagValueSupplier(int flagIndex) {
        this.flagIndex = flagIndex;
    }

    @Override
    public final Object getValue() {
        // Indices 0 to 28 select a specific flag; any other index, including negative ones, falls
        // to the default branch instead of failing.
        switch (flagIndex) {
            case 0:
                ((gb) (db) eb.m.get()).getClass();
                return ((Boolean) gb.c.a()).booleanValue();
            case 1:
                ((z8) (a9) x8.m.get()).getClass();
                // The flag is stored as a Long and narrowed to int here; values outside the int
                // range wrap around silently.
                return (int) ((Long) z8.u.a()).longValue();
            case 2:
                ((z8) (a9) x8.m.get()).getClass();
                return ((Long) z8.H.a()).longValue();
            case 3:
                ((z8) (a9) x8.m.get()).getClass();
                // String flags are returned as is, with no null check.
                return (String) z8.f.a();
            case 4:
                ((z8) (a9) x8.m.get()).getClass();
                return (int) ((Long) z8.t.a()).longValue();
            case 5:
                ((z8) (a9) x8.m.get()).getClass();
                return ((Boolean) z8.z.a()).booleanValue();
            case 6:
                ((z8) (a9) x8.m.get()).getClass();
                return ((Boolean) z8.c.a()).booleanValue();
            case 7:
                ((x9) (y9) v9.m.get()).getClass();
                return ((Boolean) x9.b.a()).booleanValue();
            case 8:
                ((bb) (cb) za.m.get()).getClass();
                return ((Boolean) bb.a.a()).booleanValue();
            case 9:
                ((gb) (db) eb.m.get()).getClass();
                return ((Boolean) gb.b.a()).booleanValue();
            case 10:
                ((x9) (y9) v9.m.get()).getClass();
                return ((Boolean) x9.a.a()).booleanValue();
            case 11:
                ((va) (wa) ta.m.get()).getClass();
                return ((Boolean) va.a.a()).booleanValue();
            case 12:
                ((x9) (y9) v9.m.get()).getClass();
                return ((Boolean) x9.c.a()).booleanValue();
            case 13:
                ((tb) (ub) rb.m.get()).getClass();
                return ((Boolean) tb.a.a()).booleanValue();
            case 14:
                ((sb) (pb) qb.m.get()).getClass();
                return ((Boolean) sb.a.a()).booleanValue();
            case 15:
                ((z8) (a9) x8.m.get()).getClass();
                return (int) ((Long) z8.R.a()).longValue();
            case 16:
                ((e9) (b9) c9.m.get()).getClass();
                return (int) ((Long) e9.a.a()).longValue();
            case 17:
                ((r9) (s9) p9.m.get()).getClass();
                return ((Boolean) r9.b.a()).booleanValue();
            case 18:
                ((r9) (s9) p9.m.get()).getClass();
                return ((Boolean) r9.a.a()).booleanValue();
            case 19:
                ((nb) (ob) lb.m.get()).getClass();
                return ((Boolean) nb.d.a()).booleanValue();
            case 20:
                ((hb) (ib) fb.m.get()).getClass();
                return ((Boolean) hb.a.a()).booleanValue();
            case 21:
                ((nb) (ob) lb.m.get()).getClass();
                return ((Boolean) nb.b.a()).booleanValue();
            case 22:
                ((l9) (m9) j9.m.get()).getClass();
                return ((Boolean) l9.b.a()).booleanValue();
            case 23:
                ((z8) (a9) x8.m.get()).getClass();
                return (String) z8.E.a();
            case 24:
                ((nb) (ob) lb.m.get()).getClass();
                return ((Boolean) nb.c.a()).booleanValue();
            case 25:
                ((nb) (ob) lb.m.get()).getClass();
                return ((Boolean) nb.a.a()).booleanValue();
            case 26:
                ((nb) (ob) lb.m.get()).getClass();
                return ((Boolean) nb.e.a()).booleanValue();
            case 27:
                ((z8) (a9) x8.m.get()).getClass();
                return (int) ((Long) z8.Z.a()).longValue();
            case 28:
                ((pa) (qa) na.m.get()).getClass();
                return ((Boolean) pa.a.a()).booleanValue();
            // The default branch also serves every out-of-range index, so a mistyped index returns
            // this flag's value without any error.
            default:
                ((ua) (ra) sa.m.get()).getClass();
                return ((Boolean) ua.a.a()).booleanValue();
        }
    }
}
