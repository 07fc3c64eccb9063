// Stand-in for AndroidX ConstraintLayout's ImageFilterButton: only the members this app calls.
package androidx.constraintlayout.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class ImageFilterButton extends ImageButton {

    // Corner radius as a share of the shorter side (q), or in pixels (r).
    public float q;
    public float r;

    public ImageFilterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
