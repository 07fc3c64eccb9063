/*
 * Holds integer dimension resource IDs for compat button insets and padding, a default drawer
 * elevation and notification layout sizes, as named static fields.
 */
package app.resid;

/**
 * The fields are public static and not final, so they are read at run time and any class could
 * overwrite a value.
 */
public abstract class DimenIds {

    /**
     * The seven compat entries run consecutively from 0x7f060061 to 0x7f060067.
     */
    public static int compat_button_inset_horizontal_material = 0x7f060061;

    public static int compat_button_inset_vertical_material = 0x7f060062;

    public static int compat_button_padding_horizontal_material = 0x7f060063;

    public static int compat_button_padding_vertical_material = 0x7f060064;

    public static int compat_control_corner_material = 0x7f060065;

    public static int compat_notification_large_icon_max_height = 0x7f060066;

    public static int compat_notification_large_icon_max_width = 0x7f060067;

    public static int def_drawer_elevation = 0x7f06006a;

    /**
     * The fifteen notification entries form an unbroken run from 0x7f060307 to 0x7f060315, one per
     * field.
     */
    public static int notification_action_icon_size = 0x7f060307;

    public static int notification_action_text_size = 0x7f060308;

    public static int notification_big_circle_margin = 0x7f060309;

    public static int notification_content_margin_start = 0x7f06030a;

    public static int notification_large_icon_height = 0x7f06030b;

    public static int notification_large_icon_width = 0x7f06030c;

    public static int notification_main_column_padding_top = 0x7f06030d;

    public static int notification_media_narrow_margin = 0x7f06030e;

    public static int notification_right_icon_size = 0x7f06030f;

    public static int notification_right_side_padding_top = 0x7f060310;

    public static int notification_small_icon_background_padding = 0x7f060311;

    public static int notification_small_icon_size_as_large = 0x7f060312;

    public static int notification_subtext_size = 0x7f060313;

    public static int notification_top_pad = 0x7f060314;

    public static int notification_top_pad_large_text = 0x7f060315;
}
