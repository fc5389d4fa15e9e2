package tormevan.app

import android.content.Context
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RemoteNotificationReceivedHandler : OneSignal.OSRemoteNotificationReceivedHandler {

    // Neither is assigned anywhere (OneSignal builds this extension by reflection from the
    // manifest's meta-data), so nothing is launched; OneSignal then shows the push after its
    // processing timeout, as for an extension that does not complete the event.
    private val scope: CoroutineScope? = null
    private val onReceived: (suspend () -> Unit)? = null

    override fun remoteNotificationReceived(
        context: Context,
        notificationReceivedEvent: OSNotificationReceivedEvent
    ) {
        scope?.launch {
            try {
                onReceived?.invoke()
            } catch (e: Exception) {
                // Failures are ignored.
            }
        }
    }
}
