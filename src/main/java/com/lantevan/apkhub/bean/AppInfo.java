/*
 * Plain data holder for the full details of one app. It has the listing fields of App plus a
 * description, per-star review counts, screenshots, permissions, and nested lists of reviews,
 * articles and related App entries. ActivityManagement passes it between detail screens through a
 * static field.
 */
package com.lantevan.apkhub.bean;

import java.util.List;

public class AppInfo {
    public String appId;
    public String name;
    public String icon;
    public String developer;
    public String category;
    public String feature;
    public String version;
    public int versionCode;
    public String type;
    public float score;
    public long download;
    public String downloadUrl;
    public String post;
    public long size;
    public String updatedInfo;
    public String description;
    public long reviews;
    public String rating;
    public long fiveStar;
    public long fourStar;
    public long threeStar;
    public long twoStar;
    public long oneStar;
    public String[] screenshots;
    public List<String> permissions;
    public List<Review> reviewList;
    public List<Article> articleList;
    public List<App> likeList;
    public List<App> versionList;
    public String googleplayUrl;
    public List<App> developerAppList;
    public List<App> recommendationList;
}
