// Stand-in for AndroidX RecyclerView: only the members this app calls.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

// Every item gets its row, laid out one after another along the layout manager's orientation.
public class RecyclerView extends LinearLayout {

    private Adapter adapter;
    // The holder of each shown row, by position.
    private final List<ViewHolder> holders = new ArrayList<>();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rows do not scroll here. They show without a layout manager, while AndroidX lays out
        // nothing until one is set.
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.mObservable.views.remove(this);
        }
        removeAllViews();
        holders.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.mObservable.views.add(this);
            syncRows(0);
        }
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        setOrientation(layoutManager.orientation);
    }

    // Rebinds the rows from position on, creating the missing ones and dropping those past the end.
    final void syncRows(int position) {
        int count = adapter.getItemCount();
        for (int i = position; i < count; i++) {
            if (i < holders.size()) {
                bindRow(i);
                continue;
            }
            // The view type is always 0 here, while AndroidX passes getItemViewType(position).
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            holders.add(holder);
            bind(holder, i);
            addView(holder.itemView);
        }
        while (holders.size() > count) {
            removeView(holders.remove(holders.size() - 1).itemView);
        }
    }

    final void bindRow(int position) {
        if (position >= 0 && position < holders.size()) {
            bind(holders.get(position), position);
        }
    }

    // Binding may give the row plain layout params; they are turned into this layout's own.
    private void bind(ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params == null) {
            holder.itemView.setLayoutParams(generateDefaultLayoutParams());
        } else if (!checkLayoutParams(params)) {
            holder.itemView.setLayoutParams(generateLayoutParams(params));
        }
    }

    public abstract static class Adapter {

        // The lists showing this adapter; the notify calls go through it.
        final AdapterDataObservable mObservable = new AdapterDataObservable();

        // Creates the holder of one row.
        public abstract ViewHolder onCreateViewHolder(RecyclerView parent, int viewType);

        // Fills the holder's views from the item at position.
        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();

        // Every row changed: rebind all, adding or removing rows to match getItemCount().
        public final void notifyDataSetChanged() {
            mObservable.notifyRowsFrom(0);
        }

        // The item at position changed: rebind its row.
        public final void notifyItemChanged(int position) {
            mObservable.notifyItemChanged(position);
        }

        // Items were added from positionStart on: rebind those rows and add the new ones.
        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            mObservable.notifyRowsFrom(positionStart);
        }
    }

    public abstract static class ViewHolder {

        // The row's view.
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }
}
