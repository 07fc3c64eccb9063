/*
 * Serves as the shared scroll listener for three list screens, chosen by kind: 0 drives
 * ArticleFragment, 1 HotFragment and any other value SearchResultFragment. For the first two it
 * slides the header out of view once the content has scrolled HEADER_HEIGHT pixels and brings it
 * back when the content returns above that. It then asks the fragment for its next page when the
 * bottom is reached. For search results it only asks SearchActivity for more.
 */
package app.fragment;

import android.animation.ObjectAnimator;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import com.lantevan.apkhub.activity.SearchActivity;
import com.lantevan.apkhub.service.Constants;

public final class HeaderScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final int kind;
    public final Fragment fragment;

    public HeaderScrollListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged() {
        switch (kind) {
            case 0: {
                ArticleFragment eThis = (ArticleFragment) fragment;
                // Example: a scroll of HEADER_HEIGHT - 1 keeps the header, and HEADER_HEIGHT or
                // more hides it. The animation runs only when this state flips, so steady
                // scrolling does not restart it.
                boolean newHeaderVisible = eThis.content.getScrollY() < Constants.HEADER_HEIGHT;
                if (eThis.headerVisible != newHeaderVisible) {
                    eThis.headerVisible = newHeaderVisible;
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(eThis.header, "translationY", newHeaderVisible ? 0 : Constants.HEADER_HEIGHT * -1);
                    objectAnimator.setDuration(300);
                    objectAnimator.start();
                }
                // getHeight() > 0 skips the check before layout, when an empty view also cannot
                // scroll. canScrollVertically(1) returning false means the bottom is reached, and
                // the fragment's loading flag drops repeated requests.
                if (!eThis.noMoreData && eThis.content.getHeight() > 0 && !eThis.content.canScrollVertically(1)) {
                    eThis.loadArticles(false);
                }
                return;
            }
            case 1: {
                HotFragment eThis = (HotFragment) fragment;
                boolean newHeaderVisible = eThis.content.getScrollY() < Constants.HEADER_HEIGHT;
                if (eThis.headerVisible != newHeaderVisible) {
                    eThis.headerVisible = newHeaderVisible;
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(eThis.header, "translationY", newHeaderVisible ? 0 : Constants.HEADER_HEIGHT * -1);
                    objectAnimator.setDuration(300);
                    objectAnimator.start();
                }
                if (!eThis.noMoreData && eThis.content.getHeight() > 0 && !eThis.content.canScrollVertically(1)) {
                    eThis.loadHotApps(false);
                }
                return;
            }
            default: {
                SearchResultFragment eThis = (SearchResultFragment) fragment;
                if (!eThis.noMoreData) {
                    if (eThis.contentView.getHeight() > 0 && !eThis.contentView.canScrollVertically(1)) {
                        SearchActivity.instance.search(null, false);
                    }
                }
            }
        }
    }
}
