/*
 * Keeps a PagerTitleStrip in step with its ViewPager, acting as page-change listener,
 * adapter-change listener and data-set observer. Scroll progress goes to the strip's c and an
 * adapter swap goes to its a. A settled selection or a data change passes the current item and
 * adapter to b, then calls c.
 */
package ui.pager;

import android.database.DataSetObserver;

import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

public final class PagerTitleStripListener extends DataSetObserver implements PageChangeListener, AdapterChangeListener {
    
    public final PagerTitleStrip strip;
    
    public int scrollState;
    
    public PagerTitleStripListener(PagerTitleStrip strip) {
        this.strip = strip;
    }
    
    @Override
    public final void onPageScrolled(int position, float positionOffset) {
        // Past halfway the next page counts as current, so position 2 at offset 0.6 is sent as 3
        // with the offset still 0.6.
        if (positionOffset > 0.5f) {
            position++;
        }
        strip.c(positionOffset, position, false);
    }
    
    @Override
    public final void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        strip.a(oldAdapter, newAdapter);
    }
    
    @Override
    public final void onPageScrollStateChanged(int state) {
        scrollState = state;
    }
    
    @Override
    public final void onPageSelected(int position) {
        // Skipped unless the last reported scroll state was 0, ViewPager's idle state.
        if (scrollState == 0) {
            PagerTitleStrip strip = this.strip;
            strip.b(strip.l.getCurrentItem(), strip.l.getAdapter());
            // A negative stored q is passed on as 0.
            float offset = strip.q;
            strip.c(offset >= 0.0f ? offset : 0.0f, strip.l.getCurrentItem(), true);
        }
    }
    
    @Override
    public final void onChanged() {
        PagerTitleStrip strip = this.strip;
        strip.b(strip.l.getCurrentItem(), strip.l.getAdapter());
        float offset = strip.q;
        strip.c(offset >= 0.0f ? offset : 0.0f, strip.l.getCurrentItem(), true);
    }
}
