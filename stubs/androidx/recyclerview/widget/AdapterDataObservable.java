// Stand-in for AndroidX RecyclerView's adapter observable: only the members this app calls.
package androidx.recyclerview.widget;

import java.util.ArrayList;
import java.util.List;

public final class AdapterDataObservable {

    final List<RecyclerView> views = new ArrayList<>();

    // The item at position changed: rebind its row.
    public final void c(int position) {
        for (RecyclerView view : views) {
            view.bindRow(position);
        }
    }

    // Items from position on changed or were added: rebind those rows and match the item count.
    public final void d(int position) {
        for (RecyclerView view : views) {
            view.syncRows(position);
        }
    }
}
