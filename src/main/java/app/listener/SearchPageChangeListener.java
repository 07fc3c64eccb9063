/*
 * Page-change listener with two roles chosen by kind. Kind 0 serves SearchActivity's result pager:
 * the selected page becomes orderIndex and is passed to selectOrder. Any other kind drives an x_2
 * that holds a ViewPager in field b and a page list in c. It forwards selections to the x_2's h
 * and, once scrolling stops, moves off edge pages.
 */
package app.listener;

import androidx.appcompat.widget.x_2;
import androidx.viewpager.widget.ViewPager;

import com.lantevan.apkhub.activity.SearchActivity;

import java.util.List;

import ui.pager.PageChangeListener;

public final class SearchPageChangeListener implements PageChangeListener {
    
    public final int kind;
    
    public final Object target;
    
    public SearchPageChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onPageScrolled(int position, float offset) { }
    
    @Override
    public final void onPageScrollStateChanged(int state) {
        switch (kind) {
            case 0: {
                break;
            }
            default: {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    x_2 holder = (x_2) target;
                    // e_3 keeps the page index boxed as an Integer, which both edge checks read
                    // back. It ends up holding the page finally shown.
                    holder.e_3 = ((ViewPager) holder.b).getCurrentItem();
                    // resting on an edge page jumps without animation to the matching inner page
                    int nextPage = -1;
                    if (((Integer) holder.e_3) == 0) {
                        nextPage = ((List) holder.c).size() - 2;
                    }
                    if (((Integer) holder.e_3) == ((List) holder.c).size() - 1) {
                        nextPage = 1;
                    }
                    // With five pages, resting on 0 jumps to 3 and resting on 4 jumps to 1. Pages
                    // 1 to 3 leave nextPage at -1 and nothing moves.
                    if (nextPage != -1) {
                        holder.e_3 = nextPage;
                        ViewPager pager = (ViewPager) holder.b;
                        pager.G = false;
                        pager.w(nextPage, 0, false, false);
                    }
                }
            }
        }
    }
    
    @Override
    public final void onPageSelected(int position) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                SearchActivity activity = (SearchActivity) target;
                // The index is read from the pager, not from position, and orderIndex is set
                // before selectOrder runs.
                activity.selectOrder(activity.orderIndex = activity.resultPager.getCurrentItem(), false);
                break;
            }
            default: {
                ((x_2) target).h(position);
            }
        }
    }
}
