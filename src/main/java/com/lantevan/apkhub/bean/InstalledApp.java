package com.lantevan.apkhub.bean;

import android.graphics.drawable.Drawable;

/**
 * An app already installed on the device, with its icon loaded as a Drawable.
 */
public class InstalledApp {
    /** app id */
    public String appId;

    /** app name */
    public String name;

    /** apk icon */
    public Drawable icon;

    /** version */
    public String version;

    /** version code */
    public int versionCode;

    /** file size */
    public long size;
}
