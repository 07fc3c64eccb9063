// Stand-in for AndroidX Fragment: only the members this app calls.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    static final int INITIALIZING = 0, CREATED = 1, STARTED = 2, RESUMED = 3;

    int state = INITIALIZING;
    FragmentManager manager;
    ViewGroup container;
    boolean hidden;
    private FragmentActivity activity;
    private View view;
    private FragmentManager childManager;
    private Bundle arguments;

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final Fragment getParentFragment() {
        return manager != null ? manager.parent : null;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public final FragmentActivity getActivity() {
        return activity;
    }

    public final FragmentActivity requireActivity() {
        if (activity == null)
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return activity;
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final View getView() {
        return view;
    }

    public final FragmentManager getChildFragmentManager() {
        // Created even before the fragment is attached; the library throws IllegalStateException
        // then.
        if (childManager == null)
            childManager = new FragmentManager(this);
        return childManager;
    }

    /** Steps this fragment up or down its lifecycle to target; its children follow it. */
    final void moveTo(int target) {
        // Only four states are stepped through; the library also has attach and view-created steps
        // between these.
        while (state < target) {
            if (state == INITIALIZING)
                performCreate();
            else if (state == CREATED)
                performStart();
            else
                onResume();
            state++;
            if (childManager != null)
                childManager.dispatch(state);
        }
        while (state > target) {
            state--;
            if (childManager != null)
                childManager.dispatch(state);
            if (state == STARTED)
                onPause();
            else if (state == CREATED)
                performStop();
            else
                performDestroy();
        }
    }

    LayoutInflater onGetLayoutInflater() {
        return activity.getLayoutInflater();
    }

    void performCreate() {
        activity = manager.activity();
        // Saved state is always null here, as nothing is saved; the library passes the saved
        // bundle after recreation.
        onCreate(null);
        view = onCreateView(onGetLayoutInflater(), container, null);
        if (view == null)
            return;
        if (container != null)
            container.addView(view);
        if (hidden)
            view.setVisibility(View.GONE);
    }

    /** Hooks for the step to started and back, used by dialog fragments. */
    void performStart() {
    }

    void performStop() {
    }

    void performDestroy() {
        if (view != null && view.getParent() instanceof ViewGroup)
            ((ViewGroup) view.getParent()).removeView(view);
        view = null;
        onDestroy();
        onDetach();
        manager.fragments.remove(this);
        manager = null;
        activity = null;
        childManager = null;
    }
}
