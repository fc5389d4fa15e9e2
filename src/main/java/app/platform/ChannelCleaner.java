/*
 * Thin static wrappers over Android APIs: one deletes the replies notification channel by its
 * fixed id, and one sets StaticLayout justification. noop has an empty body.
 */
package app.platform;

import android.app.NotificationManager;
import android.text.StaticLayout;

public final class ChannelCleaner {
    public static void noop() {
    }

    public static void deleteRepliesChannel(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("intercom_chat_replies_channel");
    }

    public static void setJustification(StaticLayout.Builder builder, int i) {
        builder.setJustificationMode(i);
    }
}
