// Stand-in for AndroidX ConstraintLayout's ImageFilterView: only the members this app calls.
package androidx.constraintlayout.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageFilterView extends ImageView {

    // Corner radius as a share of the shorter side (t), or in pixels (u).
    public float t;
    public float u;

    public ImageFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
