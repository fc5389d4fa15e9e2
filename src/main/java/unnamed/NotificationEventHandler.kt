/*
 * Filters pushes that arrive while the app is in front, completing each event once with either the
 * notification or null.
 */
package unnamed

import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal

/**
 * Decides whether a push that arrives while the app is in the foreground is shown: only when its
 * additional data says `showInForeground: true`; otherwise it is completed without a notification.
 */
class NotificationEventHandler : OneSignal.OSNotificationWillShowInForegroundHandler {
    override fun notificationWillShowInForeground(event: OSNotificationReceivedEvent) {
        val notification = event.notification
        val data = notification.additionalData
        // A missing data object, a missing key or a false value all lead to null, which suppresses
        // the display.
        if (data != null && data.has("showInForeground") && data.getBoolean("showInForeground")) {
            event.complete(notification)
        } else {
            event.complete(null)
        }
    }
}
