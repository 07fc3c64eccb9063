// Stand-in for AndroidX RecyclerView's adapter observable: only the members this app calls.
package androidx.recyclerview.widget;

import java.util.ArrayList;
import java.util.List;

final class AdapterDataObservable {

    final List<RecyclerView> views = new ArrayList<>();

    // The item at position changed: rebind its row.
    final void notifyItemChanged(int position) {
        for (RecyclerView view : views) {
            view.bindRow(position);
        }
    }

    // Items from position on changed or were added: rebind those rows and match the item count.
    final void notifyRowsFrom(int position) {
        for (RecyclerView view : views) {
            view.syncRows(position);
        }
    }
}
