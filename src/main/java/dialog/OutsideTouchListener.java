/*
 * Forwards touches that land outside a dialog's content box to the dialog as a copied event, and
 * leaves touches inside the box to normal view handling. The box is the content view's bounds
 * shifted by the left and top insets given at construction. The scaled window touch slop, read
 * once at construction, places the forwarded event on older platform levels.
 */
package dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {

    public final Dialog dialog;

    public final int insetLeft, insetTop;

    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect insets) {
        this.dialog = dialog;
        this.insetLeft = insets.left;
        this.insetTop = insets.top;

        ViewConfiguration config = ViewConfiguration.get(dialog.getContext());

        touchSlop = config.getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        View content = view.findViewById(android.R.id.content);
        // Only the box's position is shifted, not its size: insets 10 and 20 on a 300 by 200 view
        // at 0,0 give the box 10,20 to 310,220.
        int left = content.getLeft() + insetLeft, right = left + content.getWidth();
        int top = content.getTop() + insetTop, bottom = top + content.getHeight();
        RectF contentRect = new RectF(left, top, right, bottom);
        if (contentRect.contains(event.getX(), event.getY())) {
            return false;
        }

        MotionEvent obtain = MotionEvent.obtain(event);
        // Only an up becomes an outside action; a down or a move keeps its own action in the copy.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            obtain.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        if (Build.VERSION.SDK_INT < 28) { // below 28 send a down event just outside the touch slop
            // This overwrites any action set above, including the outside action, so on these
            // levels every forwarded event is a down. With a slop of 16 it lands at -17,-17.
            obtain.setAction(MotionEvent.ACTION_DOWN);
            obtain.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        view.performClick();

        // The dialog's own result is returned as whether the touch was consumed.
        return dialog.onTouchEvent(obtain);
    }
}
