package com.lantevan.apkhub.bean;

/**
 * One download task; size is the total bytes and downloadSize is the bytes received so far.
 */
public class DownloadApp {

    public String id;

    /** app id */
    public String appId;

    /** download status */
    public int status;

    /** file size */
    public long size;

    /** download size */
    public long downloadSize;

    /** download file path */
    public String downloadFile;

    /** download apk path */
    public String downloadApk;

    /** app name */
    public String name;

    /** app icon */
    public String icon;

    /** app type */
    public String type;

    /** download url */
    public String url;

    /** modify time */
    public long updateTime;

    /** download speed */
    public int speed;
}
