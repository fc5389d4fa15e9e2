/*
 * Watches Zendesk chat state and posts a system notification for the newest chat log when it is a
 * text or attachment message, but only while ZendeskChatSetup.configured is true.
 * ZendeskChatSetup.visitorKey keeps the id of the last log seen, so a repeated state update does
 * not notify twice. Once a message qualifies, configured is cleared, and further messages are not
 * shown until something such as ZendeskReconnectAction sets it true again. Tapping the
 * notification opens the messaging screen with the pre-chat form and agent availability turned
 * off.
 */
package app.support

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.data.rider.LocalizationLoader
import moin.app.R
import zendesk.chat.ChatState
import zendesk.chat.ChatLog
import zendesk.chat.ChatConfiguration
import zendesk.chat.Observer
import kotlin.random.Random

class ZendeskChatObserver(
    private val context: Context,
    private val stringsProvider: LocalizationLoader
) : Observer<ChatState> {

    override fun update(o: ChatState?) {

        val chatState = o ?: return

        if (chatState.chatLogs.isEmpty()) return

        val visitorChatLog = chatState.chatLogs.last()

        // A state update whose newest log is the one already handled is ignored.
        if (visitorChatLog.id == ZendeskChatSetup.visitorKey) return

        // The id is stored before the configured check, so a log that arrives while configured is
        // false counts as seen and is never notified later.
        ZendeskChatSetup.visitorKey = visitorChatLog.id

        if (!ZendeskChatSetup.configured) return

        // Any other ChatLog kind ends here without a notification, though its id stays stored.
        val messageData = when (visitorChatLog) {
            is ChatLog.Message -> visitorChatLog.message
            is ChatLog.AttachmentMessage -> visitorChatLog.attachment.name
            else -> return
        }

        // Cleared before posting, so it stays false even if the permission check below fails.
        ZendeskChatSetup.configured = false
        val messagingActivityBuilder = ZendeskChatSetup.createMessagingConfig()

        val configuration =
            ChatConfiguration.builder()
                .withPreChatFormEnabled(false)
                .withAgentAvailabilityEnabled(false)
                .build()

        val requestCode = 0

        val intent = messagingActivityBuilder.intent(context, configuration)

        val flags = PendingIntent.FLAG_IMMUTABLE

        val pendingIntent =
            PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                flags
            )

        // From Android O a channel is required; creating the existing "support_chat" channel again
        // on each call leaves it unchanged.
        val notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(
                "support_chat",
                "Support",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
            Notification.Builder(context, "support_chat")

        } else {

            @Suppress("DEPRECATION")
            Notification.Builder(context)

        }
            .setContentTitle(stringsProvider.localization().value.translate("menu.support"))
            .setContentText(messageData)
            .setSmallIcon(R.drawable.ic_os_notification_fallback_white_24dp)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()

        val notificationManager = NotificationManagerCompat.from(context)
        val permission = Manifest.permission.POST_NOTIFICATIONS

        // Without the notification permission nothing is posted, and the message is lost because
        // its id is already stored.
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            // A random id keeps each notification from replacing an earlier one.
            notificationManager.notify(
                Random.nextInt(),
                notification
            )
            ZendeskChatSetup.configured = false
        }
    }
}
