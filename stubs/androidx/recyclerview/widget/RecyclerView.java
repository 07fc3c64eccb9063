// Stand-in for AndroidX RecyclerView: only the members this app calls.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

// Every item gets its row, laid out one after another along the layout manager's orientation.
public class RecyclerView extends LinearLayout {

    private h0_2 adapter;
    // The holder of each shown row, by position.
    private final List<j1_2> holders = new ArrayList<>();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(h0_2 adapter) {
        if (this.adapter != null) {
            this.adapter.a.views.remove(this);
        }
        removeAllViews();
        holders.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.a.views.add(this);
            syncRows(0);
        }
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        setOrientation(layoutManager.orientation);
    }

    // Rebinds the rows from position on, creating the missing ones and dropping those past the end.
    final void syncRows(int position) {
        int count = adapter.a();
        for (int i = position; i < count; i++) {
            if (i < holders.size()) {
                bindRow(i);
                continue;
            }
            j1_2 holder = adapter.f(this, 0);
            holders.add(holder);
            bind(holder, i);
            addView(holder.a);
        }
        while (holders.size() > count) {
            removeView(holders.remove(holders.size() - 1).a);
        }
    }

    final void bindRow(int position) {
        if (position >= 0 && position < holders.size()) {
            bind(holders.get(position), position);
        }
    }

    // Binding may give the row plain layout params; they are turned into this layout's own.
    private void bind(j1_2 holder, int position) {
        adapter.e(holder, position);
        ViewGroup.LayoutParams params = holder.a.getLayoutParams();
        if (params == null) {
            holder.a.setLayoutParams(generateDefaultLayoutParams());
        } else if (!checkLayoutParams(params)) {
            holder.a.setLayoutParams(generateLayoutParams(params));
        }
    }
}
