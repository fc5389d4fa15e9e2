/*
 * Deletes the new-chats notification channel by its fixed id; noop has an empty body.
 */
package app.platform;

import android.app.NotificationManager;

public final class ChatChannelCleaner {
    public static void noop() {
    }

    public static void deleteChatsChannel(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("intercom_new_chats_channel");
    }
}
