// Stand-in for AndroidX ConstraintLayout's MotionButton: only the members this app calls.
package androidx.constraintlayout.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import app.widget.outline.MotionButtonOutline;

public class MotionButton extends Button {

    // Corner radius as a share of the shorter side (o), or in pixels (p).
    public float o;
    public float p;

    public MotionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoundPercent(float percent) {
        o = percent;
        setOutlineProvider(new MotionButtonOutline(this, 0));
        setClipToOutline(percent != 0f);
    }

    public void setRound(float radius) {
        p = radius;
        setOutlineProvider(new MotionButtonOutline(this, 1));
        setClipToOutline(radius != 0f);
    }
}
