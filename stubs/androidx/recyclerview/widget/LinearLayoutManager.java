// Stand-in for AndroidX LinearLayoutManager: only the members this app calls.
package androidx.recyclerview.widget;

public class LinearLayoutManager {

    // 0 horizontal, 1 vertical, as LinearLayout's; RecyclerView.setLayoutManager reads it.
    int orientation;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    public final void n1(int orientation) {
        this.orientation = orientation;
    }
}
