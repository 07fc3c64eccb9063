// Stand-in for Material's MaterialColors: only the members this app calls.
package color;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import graphics.ColorMath;

public final class ColorResolver {
    private ColorResolver() {
    }

    /** The colour a theme attribute names, or the default when the theme lacks it. */
    public static int getColor(Context context, int attr, int defaultColor) {
        TypedValue value = new TypedValue();
        if (attr == 0 || !context.getTheme().resolveAttribute(attr, value, true)) {
            return defaultColor;
        }
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    /** Lays overlay, with its alpha scaled by overlayAlpha, over background. */
    public static int layer(int background, float overlayAlpha, int overlay) {
        int alpha = Math.round(Color.alpha(overlay) * overlayAlpha);
        return ColorMath.composite(ColorMath.withAlpha(overlay, alpha), background);
    }
}
