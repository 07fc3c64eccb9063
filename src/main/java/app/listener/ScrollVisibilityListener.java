/*
 * Shows a title only once a watched view has scrolled far enough, rechecking on every scroll
 * change the view tree reports.
 */
package app.listener;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public final class ScrollVisibilityListener implements ViewTreeObserver.OnScrollChangedListener {
    
    public final TextView title;
    
    public final View scrollView;
    
    public final int threshold;
    
    public ScrollVisibilityListener(TextView title, View scrollView, int threshold) {
        this.title = title;
        this.scrollView = scrollView;
        this.threshold = threshold;
    }
    
    @Override
    public final void onScrollChanged() {
        // With threshold 120, scrollY 119 hides the title and 120 shows it. INVISIBLE still keeps
        // the title's layout space.
        int visibility = scrollView.getScrollY() >= threshold ? View.VISIBLE : View.INVISIBLE;
        title.setVisibility(visibility);
    }
}
