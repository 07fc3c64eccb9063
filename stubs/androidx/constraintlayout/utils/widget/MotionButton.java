// Stand-in for AndroidX ConstraintLayout's MotionButton: only the members this app calls.
package androidx.constraintlayout.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MotionButton extends Button {

    // Corner radius as a share of the shorter side (o), or in pixels (p).
    public float o;
    public float p;

    public MotionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
