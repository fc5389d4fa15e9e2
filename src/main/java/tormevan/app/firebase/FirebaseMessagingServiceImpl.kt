/*
 * Receives Firebase Cloud Messaging pushes and token changes and forwards them to the Intercom
 * push client; only messages Intercom recognises are handled here, and every new token is sent to
 * Intercom.
 */
package tormevan.app.firebase

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.intercom.android.sdk.push.IntercomPushClient

class FirebaseMessagingServiceImpl : FirebaseMessagingService() {

    private val intercomClient = IntercomPushClient()

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data

        if (intercomClient.isIntercomPush(data)) {
            intercomClient.handlePush(application, data)
        }
    }

    override fun onNewToken(token: String) {
        intercomClient.sendTokenToIntercom(application, token)
    }
}
