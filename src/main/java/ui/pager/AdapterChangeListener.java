/*
 * Callback told when a ViewPager swaps adapters, receiving the old and new ones.
 */
package ui.pager;

import androidx.viewpager.widget.ViewPager;

public interface AdapterChangeListener {
    
    void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter);
}
