package com.lantevan.apkhub.bean;

import android.graphics.drawable.Drawable;

/**
 * A local APK file found on the device, with metadata read from the package.
 */
public class Apk {
    /** app id */
    public String appId;

    /** file path with apk */
    public String path;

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
