package unnamed;

import android.app.Notification;

import com.google.android.exoplayer2.ui.PlayerNotificationManager;

/**
 * No-op default implementations of the notification listener callbacks.
 */
public final class NotificationHelperKt {

    public static void updateNotificationState(PlayerNotificationManager.NotificationListener receiver, int playbackState, boolean isPlaying) {
    }

    public static void updateNotificationPosted(PlayerNotificationManager.NotificationListener receiver, int notificationId, Notification notification, boolean ongoing) {
    }
}
