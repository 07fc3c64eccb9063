/*
 * Holds drawable resource identifiers as public static int fields, in the same shape as the color
 * holder: an abstract class with no methods whose non-final fields are read by name at each use
 * and can be reassigned by any code. Blank lines split the fields into groups, and the numeric
 * order of the values does not follow the order of declaration.
 */
package app.res;

public abstract class DrawableRes {
    /**
     * The tab_ entries come in pairs, a _normal and a _primary variant for each of home, article,
     * hot and me, so code that switches a tab's state needs both fields of a pair.
     */
    public static int icon_shield_green = 0x7f0700dd;
    public static int tab_home_primary = 0x7f07012d;
    public static int tab_home_normal = 0x7f07012c;
    public static int tab_article_primary = 0x7f07012b;
    public static int tab_me_primary = 0x7f070131;
    /**
     * icon_star_gray is declared here, while its orange counterpart sits in the icon_ series
     * below.
     */
    public static int icon_star_gray = 0x7f0700de;
    public static int tab_article_normal = 0x7f07012a;
    public static int tab_hot_normal = 0x7f07012e;
    public static int tab_me_normal = 0x7f070130;
    public static int tab_hot_primary = 0x7f07012f;

    /**
     * Backgrounds for app and article list parts; more background_app_ fields are declared in the
     * last group.
     */
    public static int background_app_version_type = 0x7f070081;
    public static int background_article_list_type = 0x7f070082;
    public static int background_category = 0x7f070083;
    public static int background_content = 0x7f070084;
    public static int background_app_description_more = 0x7f070079;

    public static int background_app_feature_more = 0x7f07007c;
    public static int background_download_dot = 0x7f070085;
    public static int background_download_list_item = 0x7f070086;
    public static int background_footer = 0x7f070087;
    public static int background_home_banner_tab = 0x7f070088;
    public static int background_home_banner_tab_active = 0x7f070089;
    public static int background_install_outlined = 0x7f07008a;
    public static int background_install_outlined_disabled = 0x7f07008b;
    /**
     * Both primary and primary2 install backgrounds have a base, a _disabled and a _downloading
     * variant, while outlined has only a base and a _disabled variant.
     */
    public static int background_install_primary = 0x7f07008c;
    public static int background_install_primary_disabled = 0x7f070090;
    public static int background_install_primary_downloading = 0x7f070091;
    public static int background_install_primary2 = 0x7f07008d;
    public static int background_install_primary2_disabled = 0x7f07008e;
    public static int background_install_primary2_downloading = 0x7f07008f;
    public static int background_me_content = 0x7f070092;
    public static int background_search = 0x7f070093;
    public static int background_search_history_keyword = 0x7f070094;
    public static int background_settings_list_item = 0x7f070095;
    public static int default_icon = 0x7f0700b1;
    public static int default_image = 0x7f0700b2;
    /**
     * Most names in this series give a shape and then a color, such as icon_download_ in black,
     * gray, orange and white.
     */
    public static int icon = 0x7f0700c6;
    public static int icon_android_green = 0x7f0700c7;
    public static int icon_arrow_down_black = 0x7f0700c8;
    public static int icon_arrow_down_primary = 0x7f0700c9;
    public static int icon_back_black = 0x7f0700ca;
    public static int icon_back_white = 0x7f0700cb;
    public static int icon_chat_gray = 0x7f0700cc;
    public static int icon_check_blue = 0x7f0700cd;
    public static int icon_close_gray = 0x7f0700ce;
    public static int icon_copy_gray = 0x7f0700cf;
    public static int icon_delete_gray = 0x7f0700d0;
    public static int icon_download_black = 0x7f0700d1;
    public static int icon_download_gray = 0x7f0700d2;
    public static int icon_download_orange = 0x7f0700d3;
    public static int icon_download_white = 0x7f0700d4;
    public static int icon_more_gray = 0x7f0700d5;
    public static int icon_right_gray = 0x7f0700d6;
    public static int icon_search_black = 0x7f0700d7;
    public static int icon_search_primary = 0x7f0700d8;
    public static int icon_search_white = 0x7f0700d9;
    public static int icon_setting_black = 0x7f0700da;
    public static int icon_share_black = 0x7f0700db;
    public static int icon_share_gray = 0x7f0700dc;
    public static int icon_star_orange = 0x7f0700df;

    public static int icon_thumb_gray = 0x7f0700e0;
    public static int icon_trash_gray = 0x7f0700e1;
    public static int icon_update_orange = 0x7f0700e2;

    /**
     * These background_app_ fields are declared apart from the others above, so search the whole
     * class when adding or renaming one.
     */
    public static int background_app_divider = 0x7f07007a;
    public static int background_app_reviews_avatar = 0x7f070080;
    public static int background_app_install = 0x7f07007d;
    public static int background_app_dot = 0x7f07007b;
    public static int background_app_list_info = 0x7f07007f;
    public static int background_app_list_horizontal2 = 0x7f07007e;
}
