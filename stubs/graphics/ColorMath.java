// Stand-in for AndroidX ColorUtils: only the members this app calls.
package graphics;

import android.graphics.Color;

public final class ColorMath {
    private ColorMath() {
    }

    public static int withAlpha(int color, int alpha) {
        return (color & 0x00ffffff) | (alpha << 24);
    }

    /** Draws foreground over background (source-over). */
    public static int composite(int foreground, int background) {
        int fgA = Color.alpha(foreground);
        int bgA = Color.alpha(background);
        int a = 0xff - (0xff - bgA) * (0xff - fgA) / 0xff;
        return Color.argb(a,
                component(Color.red(foreground), fgA, Color.red(background), bgA, a),
                component(Color.green(foreground), fgA, Color.green(background), bgA, a),
                component(Color.blue(foreground), fgA, Color.blue(background), bgA, a));
    }

    private static int component(int fg, int fgA, int bg, int bgA, int a) {
        return a == 0 ? 0 : (0xff * fg * fgA + bg * bgA * (0xff - fgA)) / (a * 0xff);
    }
}
