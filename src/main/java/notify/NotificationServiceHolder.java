/*
 * Looks up the Android notification system service once, at construction, and exposes it as a
 * final field.
 */
package notify;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;

public final class NotificationServiceHolder {
    public final NotificationManager notificationManager;

    static {
        new HashSet<>();
    }

    public NotificationServiceHolder(Context context) {
        // "notification" is the value of Context.NOTIFICATION_SERVICE, so the cast expects a
        // NotificationManager back.
        this.notificationManager = (NotificationManager) context.getSystemService("notification");
    }
}
