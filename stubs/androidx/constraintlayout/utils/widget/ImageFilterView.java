// Stand-in for AndroidX ConstraintLayout's ImageFilterView: only the members this app calls.
package androidx.constraintlayout.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.widget.outline.ImageFilterViewOutline;

public class ImageFilterView extends ImageView {

    // Corner radius as a share of the shorter side (t), or in pixels (u).
    public float t;
    public float u;

    public ImageFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoundPercent(float percent) {
        t = percent;
        setOutlineProvider(new ImageFilterViewOutline(this, 0));
        setClipToOutline(percent != 0f);
    }

    public void setRound(float radius) {
        u = radius;
        setOutlineProvider(new ImageFilterViewOutline(this, 1));
        setClipToOutline(radius != 0f);
    }
}
