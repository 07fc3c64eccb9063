/*
 * Pager adapter over a caller-supplied list of fragments. The page count is the list's size and
 * page N is element N, so list order is page order.
 */
package app.listener;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public final class ManagementPagerAdapter extends FragmentPagerAdapter {
    
    public final int kind;
    
    /**
     * Stored without copying. Each element must be a Fragment, or getItem throws
     * ClassCastException for that position.
     */
    public final List items;
    
    public ManagementPagerAdapter(FragmentManager fragmentManager, List items, int kind) {
        super(fragmentManager);
        this.kind = kind;
        this.items = items;
    }
    
    @Override
    public final int getCount() {
        int kind = this.kind;
        List items = this.items;
        int count;
        // All three branches return items.size(), so kind never changes the count.
        switch (kind) {
            case 0: {
                count = items.size();
                break;
            }
            case 1: {
                count = items.size();
                break;
            }
            default: {
                count = items.size();
            }
        }
        return count;
    }

    /**
     * The fragment of page position, in the order the list holds them.
     */
    @Override
    public final Fragment getItem(int position) {
        return (Fragment) items.get(position);
    }
}
