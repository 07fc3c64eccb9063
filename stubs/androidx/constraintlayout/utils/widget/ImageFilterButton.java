// Stand-in for AndroidX ConstraintLayout's ImageFilterButton: only the members this app calls.
package androidx.constraintlayout.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import app.widget.outline.ImageButtonOutline;

public class ImageFilterButton extends ImageButton {

    // Corner radius as a share of the shorter side (q), or in pixels (r).
    public float q;
    public float r;

    public ImageFilterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoundPercent(float percent) {
        q = percent;
        setOutlineProvider(new ImageButtonOutline(this, 0));
        setClipToOutline(percent != 0f);
    }

    public void setRound(float radius) {
        r = radius;
        setOutlineProvider(new ImageButtonOutline(this, 1));
        setClipToOutline(radius != 0f);
    }
}
