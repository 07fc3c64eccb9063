// Stand-in for AndroidX FragmentManager: only the members this app calls.
package androidx.fragment.app;

public class FragmentManager extends u0_2 {

    FragmentManager(FragmentActivity host) {
        super(host, null, Fragment.CREATED);
    }

    FragmentManager(Fragment parent) {
        super(null, parent, parent.state);
    }
}
