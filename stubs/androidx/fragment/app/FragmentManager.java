// Stand-in for AndroidX FragmentManager: only the members this app calls.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Holds the fragments of an activity (or of a parent fragment) and keeps each at the host's
 * lifecycle state; every operation runs at once.
 */
public class FragmentManager {

    final FragmentActivity host;
    final Fragment parent;
    final ArrayList<Fragment> fragments = new ArrayList<>();
    int state;

    FragmentManager(FragmentActivity host) {
        this.host = host;
        this.parent = null;
        // Starts at CREATED; the library's manager starts lower and reaches it with the activity's
        // create dispatch.
        this.state = Fragment.CREATED;
    }

    FragmentManager(Fragment parent) {
        this.host = null;
        this.parent = parent;
        this.state = parent.state;
    }

    final FragmentActivity activity() {
        return parent != null ? parent.getActivity() : host;
    }

    final ViewGroup container(int id) {
        View found = parent != null ? parent.getView().findViewById(id) : host.findViewById(id);
        if (!(found instanceof ViewGroup))
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(id) + " for fragment");
        return (ViewGroup) found;
    }

    final void add(Fragment fragment, ViewGroup container) {
        if (fragments.contains(fragment))
            throw new IllegalStateException("Fragment already added: " + fragment);
        fragment.manager = this;
        fragment.container = container;
        fragments.add(fragment);
        // Runs before add returns, where library transactions wait for the main thread unless
        // committed with commitNow.
        fragment.moveTo(state);
    }

    final void remove(Fragment fragment) {
        if (fragments.contains(fragment))
            fragment.moveTo(Fragment.INITIALIZING);
    }

    final void setHidden(Fragment fragment, boolean hidden) {
        fragment.hidden = hidden;
        View view = fragment.getView();
        if (view != null)
            view.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    final void dispatch(int state) {
        this.state = state;
        for (Fragment fragment : new ArrayList<>(fragments))
            fragment.moveTo(state);
    }
}
