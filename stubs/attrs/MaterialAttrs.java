// Stand-in for Material's theme attribute ids: the app's resource table defines none of these
// attributes, so each id is 0 (no attribute) and lookups fall back to their defaults.
package attrs;

public final class MaterialAttrs {
    public static final int elevationOverlayEnabled = 0;
    public static final int elevationOverlayColor = 0;
    public static final int elevationOverlayAccentColor = 0;
    public static final int colorSurface = 0;

    private MaterialAttrs() {
    }
}
