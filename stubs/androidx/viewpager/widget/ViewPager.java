// Stand-in for AndroidX ViewPager: only the members this app calls.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import ui.pager.AdapterChangeListener;
import ui.pager.PageChangeListener;

// Every page's fragment is added into the pager and only the current page is shown; a page
// change (set or swiped) is reported to the listeners.
public class ViewPager extends FrameLayout {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    // True until the first layout: till then setCurrentItem moves at once, without settling.
    public boolean G = true;

    private FragmentPagerAdapter adapter;
    private int current;
    private final List<PageChangeListener> pageListeners = new ArrayList<>();
    private final List<AdapterChangeListener> adapterListeners = new ArrayList<>();
    private final int touchSlop;
    private float downX;
    private boolean dragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        FragmentPagerAdapter old = this.adapter;
        this.adapter = adapter;
        current = 0;
        if (adapter != null) {
            adapter.g(this);
            showCurrent();
        }
        for (AdapterChangeListener listener : new ArrayList<>(adapterListeners)) {
            listener.onAdapterChanged(this, old, adapter);
        }
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        w(item, 0, !G, false);
    }

    // Every page stays added, which meets any limit.
    public void setOffscreenPageLimit(int limit) {
    }

    public void addOnPageChangeListener(PageChangeListener listener) {
        pageListeners.add(listener);
    }

    public void addOnAdapterChangeListener(AdapterChangeListener listener) {
        adapterListeners.add(listener);
    }

    // Moves to item (kept within the pages). A smooth move settles and then reports the idle state;
    // pages switch at once, so the velocity changes nothing. Unless always, moving to the current
    // item does nothing; a new item is reported selected.
    public void w(int item, int velocity, boolean smoothScroll, boolean always) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (!always && item == current) {
            return;
        }
        boolean selected = item != current;
        if (smoothScroll) {
            // Settling and idle are reported back to back because the page switches without
            // animating, while AndroidX scrolls in between.
            dispatchScrollState(SCROLL_STATE_SETTLING);
        }
        current = item;
        showCurrent();
        if (selected) {
            for (PageChangeListener listener : new ArrayList<>(pageListeners)) {
                listener.onPageSelected(item);
            }
        }
        for (PageChangeListener listener : new ArrayList<>(pageListeners)) {
            // Only offset 0 is reported, after the switch, while AndroidX reports offsets
            // throughout the drag and the scroll.
            listener.onPageScrolled(item, 0f);
        }
        if (smoothScroll) {
            dispatchScrollState(SCROLL_STATE_IDLE);
        }
    }

    private void showCurrent() {
        if (current < adapter.getCount()) {
            adapter.a(current, adapter.getItem(current));
        }
        adapter.b();
    }

    private void dispatchScrollState(int state) {
        for (PageChangeListener listener : new ArrayList<>(pageListeners)) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        G = false;
    }

    // A horizontal drag past the touch slop is the pager's; released after a third of its width it
    // turns to the neighbouring page.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        trackDrag(event);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        trackDrag(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragging) {
            dragging = false;
            float dx = event.getX() - downX;
            int item = current;
            if (action == MotionEvent.ACTION_UP && Math.abs(dx) > getWidth() / 3f) {
                item += dx < 0 ? 1 : -1;
            }
            w(item, 0, true, true);
        }
        return true;
    }

    private void trackDrag(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging
                && Math.abs(event.getX() - downX) > touchSlop) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
            dispatchScrollState(SCROLL_STATE_DRAGGING);
        }
    }
}
