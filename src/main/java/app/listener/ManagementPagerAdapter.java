package app.listener;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.a1_2;
import androidx.fragment.app.u0_2;

import java.util.List;

public final class ManagementPagerAdapter extends a1_2 {
    
    public final int kind;
    
    public final List items;
    
    public ManagementPagerAdapter(u0_2 fragmentManager, List items, int kind) {
        super(fragmentManager);
        this.kind = kind;
        this.items = items;
    }
    
    /**
     * Every kind returns items.size(), so kind never changes the page count. An empty list gives
     * zero pages.
     */
    @Override
    public final int getCount() {
        int kind = this.kind;
        List items = this.items;
        int count;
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
