// Stand-in for AndroidX SwipeRefreshLayout: only the members this app calls.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

// Pulling the content down from its top shows the spinner and, pulled far enough, starts a refresh.
public class SwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    // Pulls count at half their distance, as the library's drag rate.
    private static final float DRAG_RATE = 0.5f;

    private final ProgressBar spinner;
    private final int touchSlop;
    private OnRefreshListener listener;
    private boolean refreshing;
    // The spinner's top while hidden and while refreshing.
    private int startOffset;
    private int endOffset;
    private float downY;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int size = Math.round(40 * density);
        startOffset = -size;
        endOffset = Math.round(64 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        spinner.setVisibility(View.GONE);
        addView(spinner, new LayoutParams(size, size, android.view.Gravity.CENTER_HORIZONTAL));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated content came after the spinner; the spinner is drawn over it.
        spinner.bringToFront();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setColorSchemeColors(int... colors) {
        // Only the first colour is used; the library's spinner cycles through all the given
        // colours.
        spinner.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
    }

    /**
     * The scale flag is ignored here; the library makes the spinner grow as it is pulled when it
     * is true.
     */
    public void setProgressViewOffset(boolean scale, int start, int end) {
        startOffset = start;
        endOffset = end;
        if (refreshing) {
            spinner.setTranslationY(end);
        }
    }

    public int getProgressViewStartOffset() {
        return startOffset;
    }

    public int getProgressViewEndOffset() {
        return endOffset;
    }

    // Shows or hides the spinner; the listener is called only when the user pulls.
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // The spinner jumps into place at once; the library animates it in and out.
        spinner.setTranslationY(refreshing ? endOffset : startOffset);
        spinner.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private boolean contentCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != spinner) {
                return child.canScrollVertically(-1);
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled() || refreshing || contentCanScrollUp()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getY() - downY > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        float pulled = (event.getY() - downY) * DRAG_RATE;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                spinner.setVisibility(pulled > 0 ? View.VISIBLE : View.GONE);
                spinner.setTranslationY(startOffset + Math.min(pulled, endOffset - startOffset));
                return true;
            case MotionEvent.ACTION_UP:
                boolean start = pulled > endOffset - startOffset;
                setRefreshing(start);
                if (start && listener != null) {
                    listener.onRefresh();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setRefreshing(false);
                return true;
            // Extra pointers are ignored, the pull following only getY() of the first; the library
            // switches to another pointer when one lifts.
            default:
                return true;
        }
    }
}
