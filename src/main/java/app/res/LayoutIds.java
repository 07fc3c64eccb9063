/*
 * Holds a table of named int ids as public static fields that other code reads through the class
 * name, with no logic of its own. The values rise strictly in declaration order, and that order
 * follows the field names sorted as text, so no two fields share a value. The whole span,
 * 2131427356 to 2131427414, lies above every value in ViewIds and below every value in MenuIds, so
 * it overlaps neither.
 */
package app.res;

/**
 * Being abstract, the class cannot be instantiated directly. The fields lack final, so they are
 * not compile-time constants: they cannot serve as switch case labels, each use reads the field at
 * run time, and any code that can see a field can overwrite it for all later readers.
 */
public abstract class LayoutIds {
	public static int activity_apk_list = 2131427356;
	public static int activity_app = 2131427357;
	public static int activity_app_developer_app_list = 2131427358;
	public static int activity_app_permissions = 2131427359;
	public static int activity_app_reviews = 2131427360;
	public static int activity_app_versions = 2131427361;
	public static int activity_article = 2131427362;
	public static int activity_installed_app_list = 2131427363;
	public static int activity_main = 2131427364;
	public static int activity_management = 2131427365;
	public static int activity_search = 2131427366;
	public static int activity_settings = 2131427367;
	public static int button_install_outlined = 2131427368;
	public static int button_install_primary = 2131427369;
	public static int button_install_primary2 = 2131427370;
	public static int button_install_primary3 = 2131427371;
	/**
	 * The run jumps from 2131427371 to 2131427388 here, so the sixteen values between them belong
	 * to no field of this class.
	 */
	public static int dialog_about = 2131427388;
	public static int dialog_downloading = 2131427389;
	public static int dialog_remove_download_app = 2131427390;
	public static int dialog_share = 2131427391;
	public static int dialog_update_check = 2131427392;
	public static int fragment_apk_list_item = 2131427393;
	public static int fragment_app_list_horizontal_item1 = 2131427394;
	public static int fragment_app_list_horizontal_item2 = 2131427395;
	public static int fragment_app_list_horizontal_item3 = 2131427396;
	public static int fragment_app_list_vertical_item = 2131427397;
	public static int fragment_app_list_vertical_item2 = 2131427398;
	public static int fragment_app_permissions_item = 2131427399;
	public static int fragment_app_reviews_item = 2131427400;
	public static int fragment_app_reviews_star = 2131427401;
	public static int fragment_app_versions_item = 2131427402;
	public static int fragment_articel = 2131427403;
	public static int fragment_article_list_vertical_item = 2131427404;
	public static int fragment_home = 2131427405;
	public static int fragment_home_banner = 2131427406;
	public static int fragment_hot = 2131427407;
	public static int fragment_installed_app_list_item = 2131427408;
	public static int fragment_management_download = 2131427409;
	public static int fragment_management_download_list_item = 2131427410;
	public static int fragment_management_update = 2131427411;
	public static int fragment_management_update_list_item = 2131427412;
	public static int fragment_me = 2131427413;
	public static int fragment_search_result = 2131427414;
}
