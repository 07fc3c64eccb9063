// Stand-in for AndroidX NotificationCompat: only the members this app calls.
package androidx.core.app;

import android.app.Notification;
import android.content.Context;

public final class NotificationCompat {

    private NotificationCompat() {
    }

    public static final class Builder {

        private final Notification.Builder builder;

        public Builder(Context context, String channelId) {
            // Needs API 26 for this constructor; the library's builder also runs on older
            // releases.
            builder = new Notification.Builder(context, channelId);
        }

        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Notification build() {
            return builder.build();
        }
    }
}
