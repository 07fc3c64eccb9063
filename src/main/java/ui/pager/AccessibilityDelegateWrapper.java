package ui.pager;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.fragment.app.o_2;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

import f4.k_2;
import f4.n_2;

/**
 * One delegate for several widgets, chosen by kind: 0 ViewPager, 1 drag handle, 2 toggle group, 3
 * checkable image button, 4 navigation item, 5 dismissable target. Target must match kind or the
 * casts throw.
 */
public final class AccessibilityDelegateWrapper extends n0.c_2 {
    
    // selects which widget's accessibility behaviour this delegate provides
    public final int kind;
    
    public final Object target;
    
    public AccessibilityDelegateWrapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void c(View view, AccessibilityEvent event) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                super.c(view, event);
                event.setClassName(ViewPager.class.getName());
                boolean scrollable = false;
                // Scrollable only with more than one page; a null adapter counts as not
                // scrollable.
                PagerAdapter adapter = ((ViewPager) target).p;
                if (adapter != null) {
                    scrollable = adapter.getCount() > 1;
                }
                event.setScrollable(scrollable);
                // Scroll events report the page count, and both indexes are set to the same
                // pager.q value.
                if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED) {
                    ViewPager pager = (ViewPager) target;
                    PagerAdapter pagerAdapter = pager.p;
                    if (pagerAdapter != null) {
                        event.setItemCount(pagerAdapter.getCount());
                        event.setFromIndex(pager.q);
                        event.setToIndex(pager.q);
                    }
                }
                break;
            }
            case 3: {
                super.c(view, event);
                CheckableImageButton button = (CheckableImageButton) target;
                event.setChecked(button.isChecked());
                break;
            }
            default: {
                super.c(view, event);
            }
        }
    }
    
    @Override
    public final void d(View view, o0.i_2 nodeInfo) {
        AccessibilityNodeInfo info = nodeInfo.a;
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                a.onInitializeAccessibilityNodeInfo(view, info);
                nodeInfo.g(ViewPager.class.getName());
                boolean available = false;
                PagerAdapter adapter = ((ViewPager) target).p;
                if (adapter != null) {
                    if (adapter.getCount() > 1) {
                        available = true;
                    }
                }
                // Uses the same rule as the event: more than one page is needed, and a null
                // adapter gives false.
                nodeInfo.k(available);
                ViewPager pager = (ViewPager) target;
                // Each direction is offered only where the pager can scroll, matching what g later
                // accepts.
                if (pager.canScrollHorizontally(1)) {
                    nodeInfo.a(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
                }
                if (pager.canScrollHorizontally(-1)) {
                    nodeInfo.a(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
                }
                break;
            }
            case 2: {
                a.onInitializeAccessibilityNodeInfo(view, info);
                int toggleGroupConst = MaterialButtonToggleGroup.v;
                MaterialButtonToggleGroup group = (MaterialButtonToggleGroup) target;
                group.getClass();
                // Counts only MaterialButton children before view that pass group.c. It stays -1
                // if view is not a MaterialButton or not among the children.
                int buttonIndex = -1;
                if (view instanceof MaterialButton) {
                    buttonIndex = 0;
                    for (int index = 0; index < group.getChildCount(); index++) {
                        if (group.getChildAt(index) == view) {
                            // With children [button, other, button] and group.c true at index 0,
                            // the third child gets row index 1.
                            nodeInfo.h(o_2.j(0, 1, buttonIndex, 1, false, ((MaterialButton) view).isChecked()));
                            return;
                        }
                        if ((group.getChildAt(index) instanceof MaterialButton) && group.c(index)) {
                            buttonIndex++;
                        }
                    }
                    buttonIndex = -1;
                }
                // Reached with index -1 when view was not found in the loop.
                nodeInfo.h(o_2.j(0, 1, buttonIndex, 1, false, ((MaterialButton) view).isChecked()));
                break;
            }
            case 3: {
                a.onInitializeAccessibilityNodeInfo(view, info);
                CheckableImageButton button = (CheckableImageButton) target;
                info.setCheckable(button.p);
                info.setChecked(button.isChecked());
                break;
            }
            case 4: {
                a.onInitializeAccessibilityNodeInfo(view, info);
                NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) target;
                info.setCheckable(navigationMenuItemView.I);
                break;
            }
            case 5: {
                a.onInitializeAccessibilityNodeInfo(view, info);
                // Dismiss is advertised both as an action and as a flag; g handles ACTION_DISMISS
                // for this kind.
                nodeInfo.a(AccessibilityNodeInfo.ACTION_DISMISS);
                info.setDismissable(true);
                break;
            }
            default: {
                a.onInitializeAccessibilityNodeInfo(view, info);
            }
        }
    }
    
    @Override
    public final void e(View view, AccessibilityEvent event) {
        switch (this.kind) {
            case 1: {
                super.e(view, event);
                // A click event on the drag handle also calls handle.c(); every other event only
                // goes to the base delegate.
                if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                    BottomSheetDragHandleView handle = (BottomSheetDragHandleView) target;
                    int dragHandleX = BottomSheetDragHandleView.x;
                    handle.c();
                }
                break;
            }
            default: {
                super.e(view, event);
            }
        }
    }
    
    @Override
    public final boolean g(View view, int action, Bundle bundle) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                // The base delegate gets the first chance, and the scroll handling below runs only
                // if it declines.
                if (super.g(view, action, bundle)) {
                    return true;
                }
                // Each scroll action moves exactly one page. It returns false when the pager
                // cannot scroll that way, so the action reports failure.
                if (action != AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) {
                    if (action != AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) {
                        return false;
                    }
                    ViewPager pager = (ViewPager) target;
                    if (!pager.canScrollHorizontally(-1)) {
                        return false;
                    }
                    pager.setCurrentItem(pager.q - 1);
                    return true;
                }
                ViewPager pager = (ViewPager) target;
                if (!pager.canScrollHorizontally(1)) {
                    return false;
                }
                pager.setCurrentItem(pager.q + 1);
                return true;
            }
            case 5: {
                // Only dismiss is intercepted for kind 5; every other action falls through to the
                // base delegate.
                if (action == AccessibilityNodeInfo.ACTION_DISMISS) {
                    ((n_2) (k_2) target).a(3);
                    return true;
                }
                return super.g(view, action, bundle);
            }
            default: {
                return super.g(view, action, bundle);
            }
        }
    }
}
