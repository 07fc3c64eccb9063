package com.lantevan.apkhub.bean;

import java.util.List;

/**
 * Home screen data; each list feeds one section, and any list may be null when absent.
 */
public class MainData {
    /** banners */
    public List<App> bannerAppList;

    /** recommendations */
    public List<App> recommendationAppList;

    /** discovery */
    public List<App> discoverAppList;

    /** discovery for more */
    public List<App> discoverMoreAppList;

    /** most viewed */
    public List<App> mostViewedAppList;

    /** popular apps */
    public List<App> popularAppsAppList;

    /** popular games */
    public List<App> popularGamesAppList;

    /** top apps */
    public List<App> topAppsAppList;

    /** top games */
    public List<App> topGamesAppList;

    /** search apps */
    public List<App> searchAppsAppList;

    /** search games */
    public List<App> seachGamesAppList;

    /** search hot keywords */
    public List<String> searchHotKeywords;

    /** latest update apps */
    public List<App> latestUpdateAppsAppList;

    /** latest update games */
    public List<App> latestUpdateGamesAppList;

    /** hot apps */
    public List<App> hotAppsAppList;

    /** hot games */
    public List<App> hotGamesAppList;
}
