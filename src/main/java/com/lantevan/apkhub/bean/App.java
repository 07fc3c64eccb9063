/*
 * Plain data holder for one catalog entry, with public fields and no logic; lists in AppInfo and
 * UpdateApp hold these.
 */
package com.lantevan.apkhub.bean;

public class App {
    public String appId;
    public String name;
    public String icon;
    public String category;
    public String version;
    public int versionCode;
    public String type;
    public long size;
    public float score;
    public long download;
    public String feature;
    public String post;
    public String updatedInfo;
    public String downloadUrl;
}
