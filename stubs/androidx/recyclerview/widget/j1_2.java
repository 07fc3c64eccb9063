// Stand-in for AndroidX RecyclerView.ViewHolder (obfuscated j1_2): only the members this app calls.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class j1_2 {

    // The row's view.
    public final View a;

    public j1_2(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        a = itemView;
    }
}
