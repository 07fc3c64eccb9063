package com.lantevan.apkhub.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Builds the notification channel the download worker posts its foreground notification on.
 */
public final class DownloadChannel {

    /**
     * Low importance, so the progress notification updates without sound; the id matches the one
     * the notification builder names.
     */
    public static NotificationChannel create() {
        // NotificationChannel exists only from API 26 on, so this must not be reached on older
        // devices.
        return new NotificationChannel("channel_id_download", "Download", NotificationManager.IMPORTANCE_LOW);
    }
}
