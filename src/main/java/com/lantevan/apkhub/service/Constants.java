/*
 * Holds the app's shared configuration: fixed values such as hosts, page sizes, status codes,
 * storage keys and timings, plus lookup tables built at runtime. The numeric and string codes are
 * set when the class loads. The maps, key lists, tab titles and screen-derived sizes stay null or
 * zero until init(activity) runs, so init must be called before any of them is read. init fills
 * the tables from the activity's string resources and display. Other code reads the codes as keys
 * into those tables, for example a download status into DOWNLOAD_STATUS_MAP for its label.
 */
package com.lantevan.apkhub.service;

import android.app.Activity;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.res.StringIds;

public final class Constants {
    /**
     * Unlike HOST, this is not final, so any code can reassign it at runtime.
     */
    public static String API_HOST = "https://store.example/apk/api/";
    public static final String HOST = "https://store.example/apk/";

    public static final int ARTICLE_PAGE_SIZE = 10;
    public static final int HOT_PAGE_SIZE = 10;

    /**
     * These order codes are the keys of SEARCH_ORDER_MAP, which init maps to "latest", "rating"
     * and "downloads".
     */
    public static final int SEARCH_ORDER_LATEST_UPDATE = 0;
    public static final int SEARCH_ORDER_RATING = 1;
    public static final int SEARCH_ORDER_DOWNLOADS = 2;
    public static final int SEARCH_PAGE_SIZE = 20;
    /**
     * Stays null until init builds it.
     */
    public static Map<Integer, String> SEARCH_ORDER_MAP;

    /**
     * Article types 1 to 3 key both ARTICLE_TYPE_MAP (localized labels) and ARTICLE_TYPE_PATH_MAP
     * ("news", "reviews", "how_to").
     */
    public static final int ARTICLE_TYPE_NEWS = 1;
    public static final int ARTICLE_TYPE_REVIEWS = 2;
    public static final int ARTICLE_TYPE_HOWTO = 3;
    public static Map<Integer, String> ARTICLE_TYPE_MAP;
    public static Map<Integer, String> ARTICLE_TYPE_PATH_MAP;

    /**
     * Status codes are keys of DOWNLOAD_STATUS_MAP and DOWNLOAD_BUTTON_MAP; the waiting code 11
     * sits apart from the 1 to 5 range.
     */
    public static final int DOWNLOAD_STATUS_DOWNLOADING = 1;
    public static final int DOWNLOAD_STATUS_PAUSED = 2;
    public static final int DOWNLOAD_STATUS_COMPLETED = 3;
    public static final int DOWNLOAD_STATUS_FAILED = 4;
    public static final int DOWNLOAD_STATUS_DELETED = 5;
    public static final int DOWNLOAD_STATUS_DOWNLOADING_WAITING = 11;
    public static Map<Integer, String> DOWNLOAD_STATUS_MAP;
    /**
     * Has entries only for statuses 1 to 5, so a lookup for DOWNLOAD_STATUS_DOWNLOADING_WAITING
     * returns null.
     */
    public static Map<Integer, String> DOWNLOAD_BUTTON_MAP;
    public static final int DOWNLOAD_REFRESH_INTERVAL = 500;

    /**
     * Tab codes 0 and 1 index DOWNLOAD_TAB_TITLE, whose length of 2 matches them.
     */
    public static final int APP_MANAGEMENT_TAB_DOWNLOAD = 0;
    public static final int APP_MANAGEMENT_TAB_UPDATE = 1;
    public static final String[] DOWNLOAD_TAB_TITLE = new String[2];

    public static final int REQUEST_CODE_STORAGE_PERMISSION = 1;

    /**
     * Each storage key's value equals its own name, so all the keys are distinct.
     */
    public static final String LOCAL_STORAGE_KEY_INSTALL_CHANNEL_APP_ID = "LOCAL_STORAGE_KEY_INSTALL_CHANNEL_APP_ID";
    public static final String LOCAL_STORAGE_KEY_MAIN_DATA = "LOCAL_STORAGE_KEY_MAIN_DATA";
    public static final String LOCAL_STORAGE_KEY_SEARCH_HISTORY = "LOCAL_STORAGE_KEY_SEARCH_HISTORY";
    public static final String LOCAL_STORAGE_KEY_ARTICLE_DATA = "LOCAL_STORAGE_KEY_ARTICLE_DATA";
    public static final String LOCAL_STORAGE_KEY_DOWNLOAD_LIST = "LOCAL_STORAGE_KEY_DOWNLOAD_LIST";
    public static final String LOCAL_STORAGE_KEY_DOWNLOAD_LIST_DELETE_PACKAGE = "LOCAL_STORAGE_KEY_DOWNLOAD_LIST_DELETE_PACKAGE";
    public static final String LOCAL_STORAGE_KEY_UPDATE_LIST = "LOCAL_STORAGE_KEY_UPDATE_LIST";
    public static final String LOCAL_STORAGE_KEY_SETTINGS_DOWNLOAD_WIFI = "LOCAL_STORAGE_KEY_SETTINGS_DOWNLOAD_WIFI";
    public static final String LOCAL_STORAGE_KEY_SETTINGS_DELETE_PACKAGE = "LOCAL_STORAGE_KEY_SETTINGS_DELETE_PACKAGE";
    public static final String LOCAL_STORAGE_KEY_SETTINGS_LANGUAGE = "LOCAL_STORAGE_KEY_SETTINGS_LANGUAGE";
    public static final String LOCAL_STORAGE_KEY_SETTINGS_INSTALLATION_OPTION = "LOCAL_STORAGE_KEY_SETTINGS_INSTALLATION_OPTION";
    public static final String LOCAL_STORAGE_FILE_NAME = "LocalStorage";

    public static int DEFAULT_SCHEDULE_TIME = 16;

    public final static String EMAIL = "service@store.example";
    public final static String API_TOKEN = "YOUR_API_TOKEN";

    public static int CHANNEL_CHECK_TIME = 3000;
    public static int TOAST_EXIT_TIME = 3000;
    public static int RENDER_DELAY_TIME = 333;
    public static int HOME_BANNER_INTERVAL_TIME = 10000;

    /**
     * Created empty when the class loads; init fills the same object in place from the default
     * display.
     */
    public static DisplayMetrics DISPLAY_METRICS = new DisplayMetrics();
    /**
     * Zero until init sets it.
     */
    public static int HEADER_HEIGHT;
    public static int REVIEW_PROGRESS_WIDTH = 0;
    public static int DOWNLOAD_PROGRESS_WIDTH = 0;


    /**
     * The key under which init registers English, and the first entry of LANGUAGES_KEYS.
     */
    public static String DEFAULT_LANGUAGE = "en";
    public static List<String> LANGUAGES_KEYS;
    public static Map<String, String> LANGUAGE_NAME_MAP;
    public static Map<String, Locale> LANGUAGE_LOCALE_MAP;

    public static final String APP_TYPE_APK = "apk";
    public static final String APP_TYPE_XAPK = "xapk";

    /**
     * Each option string is both an entry of INSTALLATION_OPTIONS_KEYS and a key of
     * INSTALLATION_OPTIONS_MAP, which maps it to a localized label.
     */
    public static String INSTALLATION_OPTION_ALWAYS = "always";
    public static String INSTALLATION_OPTION_FOREGROUND = "foreground";
    public static String INSTALLATION_OPTION_NEVER = "never";
    public static List<String> INSTALLATION_OPTIONS_KEYS;
    public static Map<String, String> INSTALLATION_OPTIONS_MAP;

    /**
     * Identifiers for the four footer tabs of the main screen.
     */
    public static final String MAIN_FOOTER_TAB_HOME = "HOME";
    public static final String MAIN_FOOTER_TAB_HOT = "HOT";
    public static final String MAIN_FOOTER_TAB_ARTICLE = "ARTICLE";
    public static final String MAIN_FOOTER_TAB_ME = "ME";

    /**
     * Builds every runtime table. Each call creates new maps and lists rather than adding to the
     * old ones, so calling it again never duplicates entries. Labels are read from the activity's
     * resources at call time, so they match the locale in effect at that moment.
     */
    public static void init(Activity activity) {
        Constants.SEARCH_ORDER_MAP = new HashMap<>();
        Constants.SEARCH_ORDER_MAP.put(SEARCH_ORDER_LATEST_UPDATE, "latest");
        Constants.SEARCH_ORDER_MAP.put(SEARCH_ORDER_RATING, "rating");
        Constants.SEARCH_ORDER_MAP.put(SEARCH_ORDER_DOWNLOADS, "downloads");

        Constants.ARTICLE_TYPE_MAP = new HashMap<>();
        Constants.ARTICLE_TYPE_PATH_MAP = new HashMap<>();
        // Labels come from resources, while the path map below holds fixed strings that do not
        // change with the locale.
        Constants.ARTICLE_TYPE_MAP.put(ARTICLE_TYPE_NEWS, activity.getResources().getString(StringIds.article_news));
        Constants.ARTICLE_TYPE_MAP.put(ARTICLE_TYPE_REVIEWS, activity.getResources().getString(StringIds.article_reviews));
        Constants.ARTICLE_TYPE_MAP.put(ARTICLE_TYPE_HOWTO, activity.getResources().getString(StringIds.article_how_to));
        Constants.ARTICLE_TYPE_PATH_MAP.put(ARTICLE_TYPE_NEWS, "news");
        Constants.ARTICLE_TYPE_PATH_MAP.put(ARTICLE_TYPE_REVIEWS, "reviews");
        Constants.ARTICLE_TYPE_PATH_MAP.put(ARTICLE_TYPE_HOWTO, "how_to");

        Constants.DOWNLOAD_STATUS_MAP = new HashMap<>();
        Constants.DOWNLOAD_STATUS_MAP.put(DOWNLOAD_STATUS_DOWNLOADING, activity.getResources().getString(StringIds.download_status_downloading));
        Constants.DOWNLOAD_STATUS_MAP.put(DOWNLOAD_STATUS_PAUSED, activity.getResources().getString(StringIds.download_status_paused));
        Constants.DOWNLOAD_STATUS_MAP.put(DOWNLOAD_STATUS_COMPLETED, activity.getResources().getString(StringIds.download_status_completed));
        Constants.DOWNLOAD_STATUS_MAP.put(DOWNLOAD_STATUS_FAILED, activity.getResources().getString(StringIds.download_status_failed));
        Constants.DOWNLOAD_STATUS_MAP.put(DOWNLOAD_STATUS_DELETED, activity.getResources().getString(StringIds.download_status_deleted));
        Constants.DOWNLOAD_STATUS_MAP.put(DOWNLOAD_STATUS_DOWNLOADING_WAITING, activity.getResources().getString(StringIds.download_status_waiting));
        // Failed and deleted both map to the restart label, matching how DownloadManagement
        // restarts either status.
        Constants.DOWNLOAD_BUTTON_MAP = new HashMap<>();
        Constants.DOWNLOAD_BUTTON_MAP.put(DOWNLOAD_STATUS_DOWNLOADING, activity.getResources().getString(StringIds.pause));
        Constants.DOWNLOAD_BUTTON_MAP.put(DOWNLOAD_STATUS_PAUSED, activity.getResources().getString(StringIds._continue));
        Constants.DOWNLOAD_BUTTON_MAP.put(DOWNLOAD_STATUS_COMPLETED, activity.getResources().getString(StringIds.install));
        Constants.DOWNLOAD_BUTTON_MAP.put(DOWNLOAD_STATUS_FAILED, activity.getResources().getString(StringIds.restart));
        Constants.DOWNLOAD_BUTTON_MAP.put(DOWNLOAD_STATUS_DELETED, activity.getResources().getString(StringIds.restart));

        // Writes into the existing final array by index; the array itself is never replaced.
        Constants.DOWNLOAD_TAB_TITLE[APP_MANAGEMENT_TAB_DOWNLOAD] = activity.getResources().getString(StringIds.management_download);
        Constants.DOWNLOAD_TAB_TITLE[APP_MANAGEMENT_TAB_UPDATE] = activity.getResources().getString(StringIds.management_update);

        // LANGUAGES_KEYS keeps insertion order, English first, then 22 more. Both maps use the
        // same keys, so every listed key has a display name and a Locale.
        Constants.LANGUAGES_KEYS = new ArrayList<>();
        Constants.LANGUAGE_NAME_MAP = new HashMap<>();
        Constants.LANGUAGE_LOCALE_MAP = new HashMap<>();
        Constants.LANGUAGES_KEYS.add(DEFAULT_LANGUAGE);
        Constants.LANGUAGE_NAME_MAP.put(DEFAULT_LANGUAGE, "English");
        Constants.LANGUAGE_LOCALE_MAP.put(DEFAULT_LANGUAGE, Locale.ENGLISH);

        Constants.LANGUAGES_KEYS.add("zh-Hans");
        Constants.LANGUAGE_NAME_MAP.put("zh-Hans",  "中文(简体)");
        Constants.LANGUAGE_LOCALE_MAP.put("zh-Hans",  Locale.SIMPLIFIED_CHINESE);

        Constants.LANGUAGES_KEYS.add("zh-Hant");
        Constants.LANGUAGE_NAME_MAP.put("zh-Hant",  "中文(繁體)");
        Constants.LANGUAGE_LOCALE_MAP.put("zh-Hant",  Locale.TAIWAN);

        Constants.LANGUAGES_KEYS.add("pt");
        Constants.LANGUAGE_NAME_MAP.put("pt",  "Português");
        // Language-only Locale with no country, unlike entries such as Locale.TAIWAN or
        // Locale.JAPAN, which also carry a country.
        Constants.LANGUAGE_LOCALE_MAP.put("pt",  new Locale("pt"));

        Constants.LANGUAGES_KEYS.add("es");
        Constants.LANGUAGE_NAME_MAP.put("es",  "Español");
        Constants.LANGUAGE_LOCALE_MAP.put("es",  new Locale("es"));

        Constants.LANGUAGES_KEYS.add("ru");
        Constants.LANGUAGE_NAME_MAP.put("ru",  "Русский");
        Constants.LANGUAGE_LOCALE_MAP.put("ru",  new Locale("ru"));

        Constants.LANGUAGES_KEYS.add("ar");
        Constants.LANGUAGE_NAME_MAP.put("ar",  "العربية");
        Constants.LANGUAGE_LOCALE_MAP.put("ar",  new Locale("ar"));

        Constants.LANGUAGES_KEYS.add("hi");
        Constants.LANGUAGE_NAME_MAP.put("hi",  "हिन्दी");
        Constants.LANGUAGE_LOCALE_MAP.put("hi",  new Locale("hi"));

        Constants.LANGUAGES_KEYS.add("id");
        Constants.LANGUAGE_NAME_MAP.put("id",  "Bahasa Indonesia");
        // The key is "id" but the Locale is built from "in", so lookups must use "id".
        Constants.LANGUAGE_LOCALE_MAP.put("id",  new Locale("in"));

        Constants.LANGUAGES_KEYS.add("it");
        Constants.LANGUAGE_NAME_MAP.put("it",  "Italiano");
        Constants.LANGUAGE_LOCALE_MAP.put("it",  Locale.ITALIAN);

        Constants.LANGUAGES_KEYS.add("nl");
        Constants.LANGUAGE_NAME_MAP.put("nl",  "Nederlands");
        Constants.LANGUAGE_LOCALE_MAP.put("nl",  new Locale("nl"));

        Constants.LANGUAGES_KEYS.add("ja");
        Constants.LANGUAGE_NAME_MAP.put("ja",  "日本語");
        Constants.LANGUAGE_LOCALE_MAP.put("ja",  Locale.JAPAN);

        Constants.LANGUAGES_KEYS.add("pl");
        Constants.LANGUAGE_NAME_MAP.put("pl",  "Polski");
        Constants.LANGUAGE_LOCALE_MAP.put("pl",  new Locale("pl"));

        Constants.LANGUAGES_KEYS.add("de");
        Constants.LANGUAGE_NAME_MAP.put("de",  "Deutsch");
        Constants.LANGUAGE_LOCALE_MAP.put("de",  new Locale("de"));

        Constants.LANGUAGES_KEYS.add("vi");
        Constants.LANGUAGE_NAME_MAP.put("vi",  "Tiếng Việt");
        Constants.LANGUAGE_LOCALE_MAP.put("vi",  new Locale("vi"));

        Constants.LANGUAGES_KEYS.add("fr");
        Constants.LANGUAGE_NAME_MAP.put("fr",  "Français");
        Constants.LANGUAGE_LOCALE_MAP.put("fr",  Locale.FRANCE);

        Constants.LANGUAGES_KEYS.add("tr");
        Constants.LANGUAGE_NAME_MAP.put("tr",  "Türkçe");
        Constants.LANGUAGE_LOCALE_MAP.put("tr",  new Locale("tr"));

        Constants.LANGUAGES_KEYS.add("ko");
        Constants.LANGUAGE_NAME_MAP.put("ko",  "한국어");
        Constants.LANGUAGE_LOCALE_MAP.put("ko",  Locale.KOREA);

        Constants.LANGUAGES_KEYS.add("ms");
        Constants.LANGUAGE_NAME_MAP.put("ms",  "Bahasa Melayu");
        Constants.LANGUAGE_LOCALE_MAP.put("ms",  new Locale("ms"));

        Constants.LANGUAGES_KEYS.add("th");
        Constants.LANGUAGE_NAME_MAP.put("th",  "ไทย");
        Constants.LANGUAGE_LOCALE_MAP.put("th",  new Locale("th"));

        Constants.LANGUAGES_KEYS.add("ur");
        Constants.LANGUAGE_NAME_MAP.put("ur",  "اردو");
        Constants.LANGUAGE_LOCALE_MAP.put("ur",  new Locale("ur"));

        Constants.LANGUAGES_KEYS.add("bn");
        Constants.LANGUAGE_NAME_MAP.put("bn",  "বাংলা");
        Constants.LANGUAGE_LOCALE_MAP.put("bn",  new Locale("bn"));

        Constants.LANGUAGES_KEYS.add("fa");
        Constants.LANGUAGE_NAME_MAP.put("fa",  "فارسی");
        Constants.LANGUAGE_LOCALE_MAP.put("fa",  new Locale("fa"));


        activity.getWindowManager().getDefaultDisplay().getMetrics(DISPLAY_METRICS);

        HEADER_HEIGHT = Helper.DPPixels(56);
        // Screen width minus Helper.DPPixels(140); for example, a 1080-pixel-wide screen with
        // DPPixels(140) returning 420 gives 660.
        REVIEW_PROGRESS_WIDTH = DISPLAY_METRICS.widthPixels - Helper.DPPixels(140);

        // Key order is always, foreground, never, and each key is paired with its localized label.
        INSTALLATION_OPTIONS_KEYS = new ArrayList<>();
        INSTALLATION_OPTIONS_MAP = new HashMap<>();

        INSTALLATION_OPTIONS_KEYS.add(INSTALLATION_OPTION_ALWAYS);
        INSTALLATION_OPTIONS_MAP.put(INSTALLATION_OPTION_ALWAYS, activity.getResources().getString(StringIds.settings_installation_always));

        INSTALLATION_OPTIONS_KEYS.add(INSTALLATION_OPTION_FOREGROUND);
        INSTALLATION_OPTIONS_MAP.put(INSTALLATION_OPTION_FOREGROUND, activity.getResources().getString(StringIds.settings_installation_foreground));

        INSTALLATION_OPTIONS_KEYS.add(INSTALLATION_OPTION_NEVER);
        INSTALLATION_OPTIONS_MAP.put(INSTALLATION_OPTION_NEVER, activity.getResources().getString(StringIds.settings_installation_never));
    }
}
