/*
 * Gives an ImageFilterView a rounded-rectangle outline over its full width and height. The size is
 * read from the stored view, not from the view argument. In mode 0 the radius is half the shorter
 * side times the view's t; otherwise the radius is the view's u.
 */
package app.widget.outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.ImageFilterView;

public final class ImageFilterViewOutline extends ViewOutlineProvider {

    public final ImageFilterView view;
    public final int mode;

    public ImageFilterViewOutline(ImageFilterView imageFilterView, final int i) {
        mode = i;
        view = imageFilterView;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // Mode 0 rounds relative to the shorter side; any other mode uses a fixed radius
        switch(this.mode){
            case 0:
                int width = this.view.getWidth();
                int height = this.view.getHeight();
                // A 100 by 300 view with t of 0.5 gets a radius of 100 * 0.5 / 2 = 25.
                outline.setRoundRect(0, 0, width, height, (Math.min(width, height) * this.view.t) / 2.0f);
                return;
        }
        int b3 = this.view.getWidth();
        int b2 = this.view.getHeight();
        outline.setRoundRect(0, 0, b3, b2, this.view.u);
    }
}
