/*
 * Immutable value holding a single enabled flag set at construction.
 */
package notify;

public final class NotificationStatus {
    public final boolean enabled;

    public NotificationStatus(boolean z) {
        this.enabled = z;
    }
}
