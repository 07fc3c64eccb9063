// Stand-in for AndroidX PagerTitleStrip: only the members this app calls.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import ui.pager.PagerAdapter;
import ui.pager.PagerTitleStripListener;

// Placed in a ViewPager it names the previous, current and next pages (the adapters have no
// titles: pages are numbered) and follows the pager's scrolling.
public class PagerTitleStrip extends LinearLayout {

    // The pager this strip sits in, and the last offset drawn (-1 before any).
    public ViewPager l;
    public float q = -1f;

    final TextView prev;
    final TextView current;
    final TextView next;
    private final PagerTitleStripListener listener = new PagerTitleStripListener(this);
    private PagerAdapter watched;
    private int shownPage = -1;

    public PagerTitleStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        prev = title(context);
        current = title(context);
        next = title(context);
    }

    private TextView title(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return view;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (l == null) {
            if (!(getParent() instanceof ViewPager)) {
                throw new IllegalStateException("PagerTitleStrip must be a child of a ViewPager.");
            }
            l = (ViewPager) getParent();
            l.addOnPageChangeListener(listener);
            l.addOnAdapterChangeListener(listener);
            a(null, l.getAdapter());
        }
    }

    // The pager's adapter changed: follow the new one's data and show its titles.
    public final void a(PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        if (watched != null) {
            watched.observable.unregisterObserver(listener);
        }
        watched = newAdapter;
        if (newAdapter != null) {
            newAdapter.observable.registerObserver(listener);
        }
        shownPage = -1;
        b(l.getCurrentItem(), newAdapter);
        c(Math.max(q, 0f), l.getCurrentItem(), true);
    }

    // Names the pages around page.
    public final void b(int page, PagerAdapter adapter) {
        int count = adapter == null ? 0 : adapter.getCount();
        prev.setText(page >= 1 && page - 1 < count ? String.valueOf(page) : null);
        current.setText(page < count ? String.valueOf(page + 1) : null);
        next.setText(page + 1 < count ? String.valueOf(page + 2) : null);
        shownPage = page;
    }

    // Shifts the titles by offset (the share of a page scrolled past page).
    public final void c(float offset, int page, boolean force) {
        if (page != shownPage) {
            b(page, l.getAdapter());
        }
        if (!force && offset == q) {
            return;
        }
        q = offset;
        scrollTo(Math.round(offset * current.getWidth()), 0);
    }
}
