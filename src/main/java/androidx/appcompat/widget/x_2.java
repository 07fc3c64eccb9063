package androidx.appcompat.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.fragment.HomeFragment;
import app.listener.MainTimerTask;
import app.res.DrawableRes;

import com.lantevan.apkhub.service.Constants;
import com.lantevan.apkhub.service.Helper;

import java.util.List;
import java.util.Timer;

/**
 * The home banner: a the home fragment, b its pager, c the page fragments (with a copy of the
 * last page first and of the first page last when there are several), d one dot per page, e_3
 * the current page, f the timer that advances the pages.
 */
public final class x_2 {

    public final HomeFragment a;
    public ViewPager b;
    public List<Fragment> c;
    public List<View> d;
    public int e_3;
    public Timer f;

    public x_2(HomeFragment home) {
        this.a = home;
    }

    // A dot of the page strip; the copies' dots are given GONE.
    public final View c(int visibility) {
        View dot = new View(a.getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Helper.DPPixels(6), Helper.DPPixels(6));
        params.setMargins(Helper.DPPixels(3), 0, Helper.DPPixels(3), 0);
        dot.setLayoutParams(params);
        dot.setBackgroundResource(DrawableRes.background_home_banner_tab);
        dot.setVisibility(visibility);
        return dot;
    }

    // (Re)starts the timer that moves to the next page every HOME_BANNER_INTERVAL_TIME.
    public final void g() {
        // The old timer is cancelled first so that two timers never advance the pager together.
        if (f != null) {
            f.cancel();
        }
        f = new Timer();
        // The first move comes one interval after the start, not at once.
        f.schedule(new MainTimerTask(this, 1), Constants.HOME_BANNER_INTERVAL_TIME, Constants.HOME_BANNER_INTERVAL_TIME);
    }

    // Marks the dot of the page at position; a copy marks the dot of the page it copies.
    public final void h(int position) {
        // With a single dot (last 0) no mapping is done, and position 0 marks that dot.
        int last = d.size() - 1;
        if (last > 0) {
            // A copy's dot maps to the page it copies: with five dots (last 4), position 0 marks
            // dot 3, 4 marks dot 1, and 1 to 3 mark themselves.
            position = position == 0 ? last - 1 : position == last ? 1 : position;
        }
        for (int i = 0; i <= last; i++) {
            d.get(i).setBackgroundResource(i == position ? DrawableRes.background_home_banner_tab_active : DrawableRes.background_home_banner_tab);
        }
    }
}
