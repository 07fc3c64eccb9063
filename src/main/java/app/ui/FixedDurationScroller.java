/*
 * Both startScroll overloads route to the five-argument super call, so neither a caller's duration
 * nor the default the four-argument form would use ever reaches Scroller.
 */
package app.ui;

import android.content.Context;
import android.widget.Scroller;

// Every scroll runs for a fixed 1000 ms, whatever duration is requested.
public final class FixedDurationScroller extends Scroller {
    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, 1000);
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, 1000);
    }

    public FixedDurationScroller(Context context) {
        super(context);
    }
}
