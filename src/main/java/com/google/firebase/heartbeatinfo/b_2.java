package com.google.firebase.heartbeatinfo;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Builds the notification channel the download worker posts its foreground notification on.
 */
public final class b_2 {

    /**
     * Low importance, so the progress notification updates without sound; the id matches the one
     * the notification builder names.
     */
    public static NotificationChannel b() {
        return new NotificationChannel("channel_id_download", "Download", NotificationManager.IMPORTANCE_LOW);
    }
}
