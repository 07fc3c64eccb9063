/*
 * Hides the home header on downward scrolling and shows it on upward scrolling, but only once the
 * content is at least HEADER_HEIGHT down. Above that, events are ignored and lastScrollY is not
 * updated.
 */
package app.fragment;

import android.animation.ObjectAnimator;
import android.view.ViewTreeObserver;

import com.lantevan.apkhub.service.Constants;

public final class HomeScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final HomeFragment home;
    public final int[] lastScrollY;

    public HomeScrollListener(HomeFragment home, int[] lastScrollY) {
        this.home = home;
        this.lastScrollY = lastScrollY;
    }

    @Override
    public void onScrollChanged() {
        int scrollY = home.content.getScrollY();
        if (scrollY < Constants.HEADER_HEIGHT) return;
        // Example: moving from 500 to 520 hides the header, then moving to 510 shows it; an
        // unchanged position counts as upward.
        boolean newInitial = scrollY <= lastScrollY[0];
        if (home.initial != newInitial) {
            home.initial = newInitial;
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(home.header, "translationY", newInitial ? 0 : Constants.HEADER_HEIGHT * -1);
            objectAnimator.setDuration(300);
            objectAnimator.start();
        }
        lastScrollY[0] = scrollY;
    }
}
