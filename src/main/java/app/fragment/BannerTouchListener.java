package app.fragment;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.x_2;

/**
 * Touch on the home banner: the advance timer stops while a finger is down and starts again on
 * release. The touch still goes on to the pager.
 */
public final class BannerTouchListener implements View.OnTouchListener {

    public final x_2 holder;
    public final int kind;

    public BannerTouchListener(x_2 holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // Only cancels when a timer exists, but every up or cancel starts a new one through g().
        if (action == MotionEvent.ACTION_DOWN && holder.f != null) {
            holder.f.cancel();
            holder.f = null;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            holder.g();
        }
        // Returning false leaves the event unconsumed, so the pager still sees the touch and can
        // be swiped.
        return false;
    }
}
