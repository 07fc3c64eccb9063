// Stand-in for AndroidX FragmentPagerAdapter: only the members this app calls.
package androidx.fragment.app;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import ui.pager.PagerAdapter;

/** Pager adapter whose pages are fragments kept in a fragment manager. */
public abstract class FragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager manager;

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    /** The fragment of page position. */
    public abstract Fragment getItem(int position);

    /** Adds the fragment of every page not added yet, its view going into container in page order. */
    @Override
    public void g(ViewGroup container) {
        for (int i = 0; i < getCount(); i++) {
            Fragment fragment = getItem(i);
            if (fragment.manager == null)
                manager.add(fragment, container);
        }
    }

    /** Makes fragment (page position) the one shown: its view visible, the other pages' hidden. */
    @Override
    public void a(int position, Fragment fragment) {
        for (int i = 0; i < getCount(); i++) {
            Fragment page = getItem(i);
            if (page.manager == manager)
                manager.setHidden(page, page != fragment);
        }
    }

    /** Ends an update; the fragment operations have already run. */
    @Override
    public void b() {
    }

    /** Fragment pages keep no adapter state. */
    @Override
    public Bundle saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable savedState, ClassLoader loader) {
    }
}
