package c2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.UpdateListAdapter;

/**
 * One list of the update tab: its UpdateListAdapter shown in a vertical RecyclerView.
 */
public final class ListHolder {

    public final RecyclerView.Adapter adapter;

    /**
     * ignored picks the list: false the pending updates, true the ignored ones.
     */
    public ListHolder(RecyclerView recyclerView, boolean ignored) {
        // Building the adapter reads the list at once and refreshes the fragment's sections.
        adapter = new UpdateListAdapter(ignored);
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        layoutManager.n1(1);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }
}
