/*
 * Abstract base for pager adapters: subclasses supply the page count, state saving and restoring,
 * and the other hooks. A shared DataSetObservable carries change notices to observers.
 */
package ui.pager;

import android.database.DataSetObservable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class PagerAdapter {
    /**
     * Final, so observers registered on it stay attached for the adapter's whole life.
     */
    public final DataSetObservable observable = new DataSetObservable();
    
    public abstract void g(ViewGroup container);
    
    public abstract void a(int position, Fragment fragment);
    
    public abstract int getCount();
    
    public abstract void b();
    
    public abstract Bundle saveState();
    
    public abstract void restoreState(Parcelable savedState, ClassLoader loader);
    
    public final void f() {
        // only acquires and releases the adapter's lock
        synchronized (this) {
        }
    }
}
