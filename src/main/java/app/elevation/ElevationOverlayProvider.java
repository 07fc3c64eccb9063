/*
 * Tints surface-coloured backgrounds by elevation. The constructor reads the overlay switch, the
 * overlay, accent and surface colours and the display density once, and applyOverlay blends them
 * into a given colour.
 */
package app.elevation;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.internal.i0_2;

import attrs.MaterialAttrs;

import color.ColorResolver;

import graphics.ColorMath;

public final class ElevationOverlayProvider {
    /**
     * Rounds to 5; used as the alpha byte of the accent tint.
     */
    public static final int ELEVATION_SCALE = ((int) Math.round(5.1d));
    public final boolean enabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float density;

    public ElevationOverlayProvider(Context context) {
        boolean enabled = i0_2.M(context, MaterialAttrs.elevationOverlayEnabled, false);
        int overlayColor = ColorResolver.getColor(context, MaterialAttrs.elevationOverlayColor, 0);
        int accentColor = ColorResolver.getColor(context, MaterialAttrs.elevationOverlayAccentColor, 0);
        int surfaceColor = ColorResolver.getColor(context, MaterialAttrs.colorSurface, 0);
        float density = context.getResources().getDisplayMetrics().density;
        this.enabled = enabled;
        this.overlayColor = overlayColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.density = density;
    }

    public final int applyOverlay(float elevation, int color) {
        if (!this.enabled) {
            return color;
        }
        // Only a colour that equals the surface colour once its alpha is forced opaque gets
        // tinted; any other colour passes through unchanged.
        if (ColorMath.withAlpha(color, 255) != this.surfaceColor) {
            return color;
        }
        // Worked example: density 2 and elevation 16 give log1p(8) ≈ 2.197, times 4.5 plus 2 ≈
        // 11.89, divided by 100 ≈ 0.119; the result is capped at 1.
        float elevationOverlayAlphaForElevation = (this.density <= 0.0f || elevation <= 0.0f) ? 0.0f : Math.min(((((float) Math.log1p(elevation / this.density)) * 4.5f) + 2.0f) / 100.0f, 1.0f);
        int alpha = Color.alpha(color);
        int result = ColorResolver.layer(ColorMath.withAlpha(color, 255), elevationOverlayAlphaForElevation, this.overlayColor);
        if (elevationOverlayAlphaForElevation > 0.0f && this.accentColor != 0) {
            result = ColorMath.composite(ColorMath.withAlpha(this.accentColor, ELEVATION_SCALE), result);
        }
        // Blending works on an opaque copy, and the caller's original alpha is put back here.
        return ColorMath.withAlpha(result, alpha);
    }
}
