// Stand-in for AndroidX RecyclerView.Adapter (obfuscated h0_2): only the members this app calls.
package androidx.recyclerview.widget;

public abstract class h0_2 {

    // The lists showing this adapter; the notify calls go through it.
    public final AdapterDataObservable a = new AdapterDataObservable();

    // Creates the holder of one row.
    public abstract j1_2 f(RecyclerView parent, int viewType);

    // Fills the holder's views from the item at position.
    public abstract void e(j1_2 holder, int position);

    // The number of items.
    public abstract int a();

    // Every row changed: rebind all, adding or removing rows to match a().
    public void d() {
        a.d(0);
    }

    public void notifyDataSetChanged() {
        a.d(0);
    }
}
