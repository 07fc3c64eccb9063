// Stand-in for AndroidX WorkManager's ForegroundInfo: only the members this app calls.
package androidx.work;

import android.app.Notification;

public final class ForegroundInfo {

    final int notificationId;
    final Notification notification;

    // The service type matters only to a foreground service, which this stand-in doesn't start.
    public ForegroundInfo(int notificationId, Notification notification, int foregroundServiceType) {
        this.notificationId = notificationId;
        this.notification = notification;
    }
}
