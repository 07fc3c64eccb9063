/*
 * Gives a MotionButton a rounded-rectangle outline over its full width and height. The size is
 * read from the stored button, not from the view argument. In mode 0 the radius is half the
 * shorter side times the button's o; otherwise the radius is the button's p.
 */
package app.widget.outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.MotionButton;

public final class MotionButtonOutline extends ViewOutlineProvider {

    public final MotionButton button;
    public final int mode;

    public MotionButtonOutline(MotionButton motionButton, final int i) {
        mode = i;
        this.button = motionButton;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // Mode 0 rounds relative to the shorter side; any other mode uses a fixed radius
        switch(this.mode){
            case 0:
                int width = this.button.getWidth();
                int height = this.button.getHeight();
                // A 120 by 48 button with o of 1 gets a radius of 48 * 1 / 2 = 24, making the
                // short ends fully round.
                outline.setRoundRect(0, 0, width, height, (Math.min(width, height) * this.button.o) / 2.0f);
                return;
        }

        int width2 = this.button.getWidth();
        int height2 = this.button.getHeight();
        outline.setRoundRect(0, 0, width2, height2, (float) this.button.p);
    }
}
