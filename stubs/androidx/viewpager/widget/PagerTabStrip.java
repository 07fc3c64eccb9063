// Stand-in for AndroidX PagerTabStrip: only the members this app calls.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;

import ui.pager.TabStripClickListener;

// A PagerTitleStrip whose side titles turn the pager a page back or forward.
public class PagerTabStrip extends PagerTitleStrip {

    public PagerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        prev.setOnClickListener(new TabStripClickListener(this, 0));
        next.setOnClickListener(new TabStripClickListener(this, 1));
    }
}
