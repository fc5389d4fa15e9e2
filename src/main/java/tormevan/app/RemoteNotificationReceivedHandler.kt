package tormevan.app

import android.content.Context
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RemoteNotificationReceivedHandler : OneSignal.OSRemoteNotificationReceivedHandler {

    // Neither is ever assigned, so the handler fails when OneSignal calls it.
    private val scope: CoroutineScope? = null
    private val onReceived: (suspend () -> Unit)? = null

    override fun remoteNotificationReceived(
        context: Context,
        notificationReceivedEvent: OSNotificationReceivedEvent
    ) {
        // Both scope and onReceived are null here, so the !! throws before anything is launched;
        // the try block never guards that.
        scope!!.launch {
            try {
                onReceived!!.invoke()
            } catch (e: Exception) {
                // Failures are ignored.
            }
        }
    }
}
