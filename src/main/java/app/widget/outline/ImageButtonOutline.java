/*
 * Gives an ImageFilterButton a rounded-rectangle outline over its full width and height. The size
 * is read from the stored button, not from the view argument. In mode 0 the radius is half the
 * shorter side times the button's q; otherwise the radius is the button's r.
 */
package app.widget.outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.ImageFilterButton;

public final class ImageButtonOutline extends ViewOutlineProvider {

    public final ImageFilterButton button;
    public final int mode;

    public ImageButtonOutline(ImageFilterButton imageFilterButton, final int i) {
        mode = i;
        button = imageFilterButton;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // Mode 0 rounds relative to the shorter side; any other mode uses a fixed radius
        switch (this.mode){
            case 0:
                int width = this.button.getWidth();
                int height = this.button.getHeight();
                // A 200 by 80 button with q of 1 gets a radius of 80 * 1 / 2 = 40, making the
                // short ends fully round.
                outline.setRoundRect(0, 0, width, height, (Math.min(width, height) * this.button.q) / 2.0f);
                return;
        }
        int b3 = this.button.getWidth();
        int b2 = this.button.getHeight();
        outline.setRoundRect(0, 0, b3, b2, (float) this.button.r);
    }
}
