/*
 * Holds named int ids as public static fields, read by other code through the class name, with no
 * logic of its own. Values rise strictly in declaration order, which follows the field names
 * sorted as text, so no value repeats within the class. The span, 2131230734 to 2131231527, lies
 * below LayoutIds and MenuIds with no overlap. The run is broken by gaps, where the numbers in
 * between belong to no field of this class.
 */
package app.res;

/**
 * Being abstract, the class cannot be instantiated directly. Because the fields lack final, they
 * are not compile-time constants, so they cannot be switch case labels, each read goes to the
 * field at run time, and any code that can see a field can overwrite it for every later reader.
 */
public abstract class ViewIds {
	/**
	 * The first three values, 2131230734 to 2131230736, are consecutive; the next field jumps to
	 * 2131230805, leaving 68 values unused by this class.
	 */
	public static int about_email = 2131230734;
	public static int about_version = 2131230735;
	public static int about_website = 2131230736;
	/**
	 * From 2131230805 the values climb by exactly one per field through app_versions_title at
	 * 2131230892, eighty-eight fields with no gap.
	 */
	public static int apk_list_back = 2131230805;
	public static int apk_list_container = 2131230806;
	public static int apk_list_empty = 2131230807;
	public static int apk_list_recommendation = 2131230808;
	public static int apk_list_recycle_view = 2131230809;
	public static int apk_list_show_more = 2131230810;
	public static int app_app_list_by = 2131230811;
	public static int app_app_list_by_container = 2131230812;
	public static int app_app_list_by_name = 2131230813;
	public static int app_app_list_like = 2131230814;
	public static int app_app_list_like_container = 2131230815;
	public static int app_app_list_like_name = 2131230816;
	public static int app_app_list_recommendation = 2131230817;
	public static int app_app_list_recommendation_container = 2131230818;
	public static int app_article_list = 2131230819;
	public static int app_article_list_container = 2131230820;
	public static int app_container = 2131230821;
	public static int app_developer_app_list_back = 2131230822;
	public static int app_developer_app_list_content = 2131230823;
	public static int app_developer_app_list_download = 2131230824;
	public static int app_developer_app_list_download_icon = 2131230825;
	public static int app_developer_app_list_title = 2131230826;
	public static int app_error = 2131230827;
	public static int app_header = 2131230828;
	public static int app_header_back = 2131230829;
	public static int app_header_download = 2131230830;
	public static int app_header_download_icon = 2131230831;
	public static int app_header_name = 2131230832;
	public static int app_header_search = 2131230833;
	public static int app_header_share = 2131230834;
	public static int app_info_category = 2131230835;
	public static int app_info_category2 = 2131230836;
	public static int app_info_description = 2131230837;
	public static int app_info_description_collapse = 2131230838;
	public static int app_info_description_container = 2131230839;
	public static int app_info_description_content = 2131230840;
	public static int app_info_description_more = 2131230841;
	public static int app_info_developer = 2131230842;
	public static int app_info_developer_container = 2131230843;
	public static int app_info_download = 2131230844;
	public static int app_info_feature = 2131230845;
	public static int app_info_feature_collapse = 2131230846;
	public static int app_info_feature_container = 2131230847;
	public static int app_info_feature_more = 2131230848;
	public static int app_info_icon = 2131230849;
	public static int app_info_information_category = 2131230850;
	public static int app_info_information_download_size = 2131230851;
	public static int app_info_information_get_it_on = 2131230852;
	public static int app_info_information_permissions = 2131230853;
	public static int app_info_information_rating = 2131230854;
	public static int app_info_information_type = 2131230855;
	public static int app_info_information_updated = 2131230856;
	public static int app_info_information_version = 2131230857;
	public static int app_info_name = 2131230858;
	public static int app_info_review_container = 2131230859;
	public static int app_info_review_content = 2131230860;
	public static int app_info_review_star = 2131230861;
	public static int app_info_review_user = 2131230862;
	public static int app_info_reviews = 2131230863;
	public static int app_info_reviews_number = 2131230864;
	public static int app_info_screenshots = 2131230865;
	public static int app_info_screenshots_container = 2131230866;
	public static int app_info_size = 2131230867;
	public static int app_info_size2 = 2131230868;
	public static int app_info_star = 2131230869;
	public static int app_info_star2 = 2131230870;
	public static int app_info_star_progress = 2131230871;
	/**
	 * app_info_star_progress1 to app_info_star_progress5 hold 2131230872 to 2131230876, one step
	 * above app_info_star_progress at 2131230871 per suffix; the fields are not final, so any
	 * offset arithmetic on them holds only while none of them is reassigned.
	 */
	public static int app_info_star_progress1 = 2131230872;
	public static int app_info_star_progress2 = 2131230873;
	public static int app_info_star_progress3 = 2131230874;
	public static int app_info_star_progress4 = 2131230875;
	public static int app_info_star_progress5 = 2131230876;
	public static int app_info_type = 2131230877;
	public static int app_info_updatedInfo = 2131230878;
	public static int app_info_version = 2131230879;
	public static int app_info_versions = 2131230880;
	public static int app_info_what_new_container = 2131230881;
	public static int app_install_container = 2131230882;
	public static int app_pending = 2131230883;
	public static int app_permissions_back = 2131230884;
	public static int app_permissions_recycle_view = 2131230885;
	public static int app_reviews_back = 2131230886;
	public static int app_reviews_list = 2131230887;
	public static int app_versions_back = 2131230888;
	public static int app_versions_content = 2131230889;
	public static int app_versions_download = 2131230890;
	public static int app_versions_download_icon = 2131230891;
	public static int app_versions_title = 2131230892;
	/**
	 * After app_versions_title at 2131230892 the value 2131230893 is skipped, and article_app_list
	 * resumes at 2131230894; the twelve article_ fields then run without a gap to 2131230905.
	 */
	public static int article_app_list = 2131230894;
	public static int article_content = 2131230895;
	public static int article_detail_back = 2131230896;
	public static int article_detail_pending = 2131230897;
	public static int article_detail_title = 2131230898;
	public static int article_detail_web_view = 2131230899;
	public static int article_error = 2131230900;
	public static int article_header = 2131230901;
	public static int article_no_more = 2131230902;
	public static int article_pending = 2131230903;
	public static int article_refresh = 2131230904;
	public static int article_title = 2131230905;
	/**
	 * A gap of eighteen values follows 2131230905, so button_install starts at 2131230924, and its
	 * five fields run to 2131230928.
	 */
	public static int button_install = 2131230924;
	public static int button_install_bar = 2131230925;
	public static int button_install_disabled = 2131230926;
	public static int button_install_downloading = 2131230927;
	public static int button_install_track = 2131230928;
	/**
	 * This field stands alone: 54 unused values, 2131230929 to 2131230982, separate it from the
	 * button_install group, and seven more, 2131230984 to 2131230990, separate it from the
	 * downloading_ group.
	 */
	public static int dialog_remove_download_app_checkbox = 2131230983;
	/**
	 * Twelve consecutive values, 2131230991 to 2131231002, all with the downloading_ prefix.
	 */
	public static int downloading_blank = 2131230991;
	public static int downloading_close = 2131230992;
	public static int downloading_downloading = 2131230993;
	public static int downloading_icon = 2131230994;
	public static int downloading_install = 2131230995;
	public static int downloading_name = 2131230996;
	public static int downloading_progress = 2131230997;
	public static int downloading_progress_bar = 2131230998;
	public static int downloading_progress_track = 2131230999;
	public static int downloading_size = 2131231000;
	public static int downloading_speed = 2131231001;
	public static int downloading_status = 2131231002;
	/**
	 * After 40 unused values past 2131231002, the fragment_ fields begin at 2131231043 and run
	 * fifty in a row to 2131231092 at fragment_article_list_vertical_item_type.
	 */
	public static int fragment_apk_list_item_delete = 2131231043;
	public static int fragment_apk_list_item_icon = 2131231044;
	public static int fragment_apk_list_item_install = 2131231045;
	public static int fragment_apk_list_item_name = 2131231046;
	public static int fragment_apk_list_item_size = 2131231047;
	public static int fragment_apk_list_item_version = 2131231048;
	public static int fragment_app_list_horizontal_item1_icon = 2131231049;
	public static int fragment_app_list_horizontal_item1_name = 2131231050;
	public static int fragment_app_list_horizontal_item2_category = 2131231051;
	public static int fragment_app_list_horizontal_item2_icon = 2131231052;
	public static int fragment_app_list_horizontal_item2_name = 2131231053;
	public static int fragment_app_list_horizontal_item2_star = 2131231054;
	public static int fragment_app_list_horizontal_item2_star_icon = 2131231055;
	public static int fragment_app_list_horizontal_item3_icon = 2131231056;
	public static int fragment_app_list_horizontal_item3_name = 2131231057;
	public static int fragment_app_list_vertical_item2_feature = 2131231058;
	public static int fragment_app_list_vertical_item2_icon = 2131231059;
	public static int fragment_app_list_vertical_item2_name = 2131231060;
	public static int fragment_app_list_vertical_item2_post = 2131231061;
	public static int fragment_app_list_vertical_item2_post_container = 2131231062;
	public static int fragment_app_list_vertical_item_category = 2131231063;
	public static int fragment_app_list_vertical_item_download = 2131231064;
	public static int fragment_app_list_vertical_item_download_icon = 2131231065;
	public static int fragment_app_list_vertical_item_icon = 2131231066;
	public static int fragment_app_list_vertical_item_name = 2131231067;
	public static int fragment_app_list_vertical_item_size = 2131231068;
	public static int fragment_app_list_vertical_item_star = 2131231069;
	public static int fragment_app_list_vertical_item_star_icon = 2131231070;
	public static int fragment_app_permissions_item_name = 2131231071;
	public static int fragment_app_reviews_item_avatar = 2131231072;
	public static int fragment_app_reviews_item_content = 2131231073;
	public static int fragment_app_reviews_item_replys = 2131231074;
	public static int fragment_app_reviews_item_star = 2131231075;
	public static int fragment_app_reviews_item_thumbs = 2131231076;
	public static int fragment_app_reviews_item_time = 2131231077;
	public static int fragment_app_reviews_item_user = 2131231078;
	public static int fragment_app_versions_item_type = 2131231079;
	public static int fragment_app_versions_item_updated = 2131231080;
	public static int fragment_app_versions_item_version = 2131231081;
	public static int fragment_app_versions_item_version_code = 2131231082;
	/**
	 * The name fragment_article_list_vertical_item also exists in LayoutIds with 2131427404, while
	 * here it is 2131231083, so the class qualifier decides which number a reference gets.
	 */
	public static int fragment_article_list_vertical_item = 2131231083;
	public static int fragment_article_list_vertical_item_created = 2131231084;
	public static int fragment_article_list_vertical_item_post = 2131231085;
	public static int fragment_article_list_vertical_item_small = 2131231086;
	public static int fragment_article_list_vertical_item_small_created = 2131231087;
	public static int fragment_article_list_vertical_item_small_post = 2131231088;
	public static int fragment_article_list_vertical_item_small_title = 2131231089;
	public static int fragment_article_list_vertical_item_small_type = 2131231090;
	public static int fragment_article_list_vertical_item_title = 2131231091;
	public static int fragment_article_list_vertical_item_type = 2131231092;
	/**
	 * 2131231093 is skipped, so the fragment_installed_ and fragment_management_ fields resume at
	 * 2131231094 and run without a break to 2131231131, thirty-eight fields in all.
	 */
	public static int fragment_installed_app_list_item_icon = 2131231094;
	public static int fragment_installed_app_list_item_name = 2131231095;
	public static int fragment_installed_app_list_item_open = 2131231096;
	public static int fragment_installed_app_list_item_size = 2131231097;
	public static int fragment_installed_app_list_item_uninstall = 2131231098;
	public static int fragment_installed_app_list_item_version = 2131231099;
	public static int fragment_management_download_empty = 2131231100;
	public static int fragment_management_download_list = 2131231101;
	public static int fragment_management_download_list_container = 2131231102;
	public static int fragment_management_download_list_divider = 2131231103;
	public static int fragment_management_download_list_item_downloading = 2131231104;
	public static int fragment_management_download_list_item_icon = 2131231105;
	public static int fragment_management_download_list_item_install = 2131231106;
	public static int fragment_management_download_list_item_more = 2131231107;
	public static int fragment_management_download_list_item_name = 2131231108;
	public static int fragment_management_download_list_item_progress = 2131231109;
	public static int fragment_management_download_list_item_progress_bar = 2131231110;
	public static int fragment_management_download_list_item_progress_track = 2131231111;
	public static int fragment_management_download_list_item_size = 2131231112;
	public static int fragment_management_download_list_item_speed = 2131231113;
	public static int fragment_management_download_list_item_status = 2131231114;
	public static int fragment_management_download_recommendation = 2131231115;
	public static int fragment_management_downloaded_list = 2131231116;
	public static int fragment_management_downloaded_list_container = 2131231117;
	public static int fragment_management_ignored_list = 2131231118;
	public static int fragment_management_ignored_list_container = 2131231119;
	public static int fragment_management_ignored_list_show_more = 2131231120;
	public static int fragment_management_update_empty = 2131231121;
	public static int fragment_management_update_list = 2131231122;
	public static int fragment_management_update_list_container = 2131231123;
	public static int fragment_management_update_list_divider = 2131231124;
	public static int fragment_management_update_list_item_icon = 2131231125;
	public static int fragment_management_update_list_item_name = 2131231126;
	public static int fragment_management_update_list_item_remove = 2131231127;
	public static int fragment_management_update_list_item_size = 2131231128;
	public static int fragment_management_update_list_item_version = 2131231129;
	public static int fragment_management_update_list_show_more = 2131231130;
	public static int fragment_management_update_recommendation = 2131231131;
	/**
	 * Fifteen values, 2131231132 to 2131231146, are skipped before home_app_list_discover at
	 * 2131231147; the twenty-eight home_ fields then run consecutively to 2131231174.
	 */
	public static int home_app_list_discover = 2131231147;
	public static int home_app_list_discover_more = 2131231148;
	public static int home_app_list_hot_apps = 2131231149;
	public static int home_app_list_hot_games = 2131231150;
	public static int home_app_list_latest_update_apps = 2131231151;
	public static int home_app_list_latest_update_games = 2131231152;
	public static int home_app_list_most_viewed = 2131231153;
	public static int home_app_list_popular_apps = 2131231154;
	public static int home_app_list_popular_games = 2131231155;
	public static int home_app_list_recommendation = 2131231156;
	public static int home_app_list_top_apps = 2131231157;
	public static int home_app_list_top_games = 2131231158;
	public static int home_banner = 2131231159;
	public static int home_banner_tab = 2131231160;
	public static int home_banner_view_item = 2131231161;
	public static int home_banner_view_item_bg = 2131231162;
	public static int home_banner_view_item_icon = 2131231163;
	public static int home_banner_view_item_name = 2131231164;
	public static int home_banner_view_item_post = 2131231165;
	public static int home_banner_viewpager = 2131231166;
	public static int home_content = 2131231167;
	public static int home_download = 2131231168;
	public static int home_download_icon = 2131231169;
	public static int home_error = 2131231170;
	public static int home_header = 2131231171;
	public static int home_refresh = 2131231172;
	public static int home_search = 2131231173;
	public static int home_search_text = 2131231174;
	/**
	 * Two values, 2131231175 and 2131231176, are skipped; the eight hot_ fields occupy 2131231177
	 * to 2131231184.
	 */
	public static int hot_app_list = 2131231177;
	public static int hot_content = 2131231178;
	public static int hot_error = 2131231179;
	public static int hot_header = 2131231180;
	public static int hot_no_more = 2131231181;
	public static int hot_pending = 2131231182;
	public static int hot_refresh = 2131231183;
	public static int hot_title = 2131231184;
	/**
	 * Eleven values are skipped after 2131231184, so the five installed_app_list fields hold
	 * 2131231196 to 2131231200.
	 */
	public static int installed_app_list = 2131231196;
	public static int installed_app_list_back = 2131231197;
	public static int installed_app_list_container = 2131231198;
	public static int installed_app_list_recommendation = 2131231199;
	public static int installed_app_list_show_more = 2131231200;
	/**
	 * Eighteen values are skipped after 2131231200; main_content resumes at 2131231219, and the
	 * run continues unbroken through management_viewpager at 2131231230.
	 */
	public static int main_content = 2131231219;
	/**
	 * Sorting by name places each footer tab beside its _active partner, and the _active value is
	 * one above it, for example main_footer_tab_home at 2131231222 and main_footer_tab_home_active
	 * at 2131231223.
	 */
	public static int main_footer_tab_article = 2131231220;
	public static int main_footer_tab_article_active = 2131231221;
	public static int main_footer_tab_home = 2131231222;
	public static int main_footer_tab_home_active = 2131231223;
	public static int main_footer_tab_hot = 2131231224;
	public static int main_footer_tab_hot_active = 2131231225;
	public static int main_footer_tab_me = 2131231226;
	public static int main_footer_tab_me_active = 2131231227;
	public static int management_back = 2131231228;
	public static int management_tab_layout = 2131231229;
	public static int management_viewpager = 2131231230;
	/**
	 * A gap of 25 values follows 2131231230, so the me_ fields start at 2131231256.
	 */
	public static int me_app_apk = 2131231256;
	public static int me_app_download = 2131231257;
	public static int me_app_installed = 2131231258;
	public static int me_app_list_recommendation = 2131231259;
	public static int me_app_updates = 2131231260;
	public static int me_header = 2131231261;
	public static int me_setting = 2131231262;
	/**
	 * These menu_update_list_ fields, 2131231263 to 2131231266, belong to this table. They are
	 * separate from MenuIds, whose menu_update_list is 2131558401, and the two families share no
	 * value.
	 */
	public static int menu_update_list_ignore = 2131231263;
	public static int menu_update_list_open = 2131231264;
	public static int menu_update_list_unignore = 2131231265;
	public static int menu_update_list_uninstall = 2131231266;
	/**
	 * The largest gap in the run, 98 values from 2131231267 to 2131231364, comes before
	 * search_apps at 2131231365.
	 */
	public static int search_apps = 2131231365;
	public static int search_back = 2131231366;
	/**
	 * From here the search_ fields have small holes: 2131231367 to 2131231370 before search_close,
	 * 2131231372 and 2131231373 before search_edit_text, 2131231376 before
	 * search_history_container, 2131231382 before search_order_downloads, and 2131231389 before
	 * search_result_app_list.
	 */
	public static int search_close = 2131231371;
	public static int search_edit_text = 2131231374;
	public static int search_games = 2131231375;
	public static int search_history_container = 2131231377;
	public static int search_history_toggle = 2131231378;
	public static int search_history_trash = 2131231379;
	public static int search_hot_container = 2131231380;
	public static int search_hot_toggle = 2131231381;
	/**
	 * Each of the three shorter search_order_ names is followed by its longer-named partner one
	 * value higher; for example, search_order_downloads is 2131231383 and the next field is
	 * 2131231384.
	 */
	public static int search_order_downloads = 2131231383;
	public static int search_order_downloads_activity = 2131231384;
	public static int search_order_latest_update = 2131231385;
	public static int search_order_latest_update_activity = 2131231386;
	public static int search_order_rating = 2131231387;
	public static int search_order_rating_activty = 2131231388;
	/**
	 * The nine search_result_ and search_search fields run consecutively from 2131231390 to
	 * 2131231398.
	 */
	public static int search_result_app_list = 2131231390;
	public static int search_result_container = 2131231391;
	public static int search_result_content = 2131231392;
	public static int search_result_load = 2131231393;
	public static int search_result_not_found = 2131231394;
	public static int search_result_refresh = 2131231395;
	public static int search_result_viewpager = 2131231396;
	public static int search_search = 2131231397;
	public static int search_search_container = 2131231398;
	/**
	 * Eighteen values, 2131231399 to 2131231416, are skipped; the settings_ and share_ fields then
	 * hold eighteen consecutive values, 2131231417 to 2131231434.
	 */
	public static int settings_about = 2131231417;
	public static int settings_back = 2131231418;
	public static int settings_check_updates = 2131231419;
	public static int settings_delete_package = 2131231420;
	public static int settings_delete_package_switch = 2131231421;
	public static int settings_download_path = 2131231422;
	public static int settings_download_wifi = 2131231423;
	public static int settings_download_wifi_switch = 2131231424;
	public static int settings_installation_option = 2131231425;
	public static int settings_installation_option_textview = 2131231426;
	public static int settings_language = 2131231427;
	public static int settings_language_textview = 2131231428;
	public static int settings_list = 2131231429;
	public static int settings_privacy = 2131231430;
	public static int settings_terms = 2131231431;
	public static int share_blank = 2131231432;
	public static int share_copy = 2131231433;
	public static int share_more = 2131231434;
	/**
	 * The final pair comes after a gap of 91 values, 2131231435 to 2131231525, and
	 * update_check_title at 2131231527 holds the highest value in this class.
	 */
	public static int update_check_feature = 2131231526;
	public static int update_check_title = 2131231527;
}
