/*
 * Mutable holder for a page's fragment, position, offset, weight and scrolling flag.
 */
package ui.pager;

import androidx.fragment.app.Fragment;

public final class PageInfo {
    
    public Fragment fragment;
    
    public int position;
    
    public float offset;
    
    public float weight;
    
    public boolean scrolling;
}
