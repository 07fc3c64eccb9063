/*
 * Click handler that moves the ViewPager behind a PagerTabStrip by one page: direction 0 goes
 * back, any other direction goes forward.
 */
package ui.pager;

import android.view.View;

import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

public final class TabStripClickListener implements View.OnClickListener {
    
    public final int direction;
    
    public final PagerTabStrip tabStrip;
    
    public TabStripClickListener(PagerTabStrip tabStrip, int direction) {
        this.direction = direction;
        this.tabStrip = tabStrip;
    }
    
    @Override
    public final void onClick(View view) {
        int direction = this.direction;
        // Typed as PagerTitleStrip, the parent type whose field l holds the pager.
        PagerTitleStrip tabStrip = this.tabStrip;
        switch (direction) {
            case 0: {
                ViewPager pager = tabStrip.l;
                // The target is always the current item minus one, so from page 4 this requests
                // page 3.
                pager.setCurrentItem(pager.getCurrentItem() - 1);
                break;
            }
            default: {
                ViewPager pager = tabStrip.l;
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        }
    }
}
