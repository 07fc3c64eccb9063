/*
 * Holds color resource identifiers as public static int fields that other code reads by name. The
 * class is abstract and has no methods, so it only serves as a holder. The fields are not final,
 * so they are not compile-time constants: every read fetches the current value, and any code can
 * reassign one.
 */
package app.res;

public abstract class ColorRes {
    /**
     * Blank lines are the only grouping, and values within a group are not in numeric order, so
     * look up a field by its name rather than its position.
     */
    public static int border = 0x7f050033;
    public static int text_light = 0x7f05030c;
    public static int text_primary = 0x7f050311;
    public static int text_gray = 0x7f05030a;
    public static int text_green = 0x7f05030b;
    public static int text_black = 0x7f050308;
    public static int text_orange = 0x7f05030e;
    public static int text_orange1 = 0x7f05030f;
    public static int text_orange2 = 0x7f050310;
    public static int primary_500 = 0x7f0502f2;
    public static int background_red = 0x7f05002a;
    public static int red = 0x7f0502fb;

    public static int background_black_opacity = 0x7f05001d;
    public static int background_install_pressed2 = 0x7f050022;
    public static int background_secondary_opacity = 0x7f05002c;
    public static int background_white_opacity2 = 0x7f050030;
    public static int background_white_opacity3 = 0x7f050031;
    public static int line_border = 0x7f05007c;
    public static int background_install_progress2 = 0x7f050024;
    public static int background_white = 0x7f05002e;
    public static int green = 0x7f050079;
    public static int line_primary_light = 0x7f05007d;
    public static int background_main = 0x7f050025;
    public static int background_primary_light = 0x7f050029;
    public static int white = 0x7f050315;
    public static int primary_200 = 0x7f0502f0;
    public static int text_white = 0x7f050312;
    public static int text_main = 0x7f05030d;


    public static int black = 0x7f050032;
    /**
     * Hex digits in this group are uppercase; the letter case has no effect on the int value.
     */
    public static int background_white_opacity = 0x7F05002F;
    public static int background_install_pressed1 = 0x7F050021;
    public static int background_secondary = 0x7F05002B;
    public static int background_primary = 0x7F050028;
    public static int background_green = 0x7F050020;
    public static int background_transparent = 0x7F05002D;
    public static int orange = 0x7F0502EF;
    public static int background_install_progress1 = 0x7F050023;
    public static int primary_400 = 0x7F0502F1;
    public static int text_blue = 0x7F050309;
}
