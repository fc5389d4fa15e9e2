package com.onesignal

import android.content.Context
import org.json.JSONObject

/**
 * Stands in for OneSignal's push delivery (its backend and the FCM message that carries a push to
 * the device): reads the handlers the app registered with OneSignal, and builds the received-push
 * event OneSignal hands the app's foreground handler for a payload (the package-private
 * constructors OneSignal's receiver uses). Completing the event goes on in OneSignal's own code.
 */
object OneSignalPushes {
    val foregroundHandler: OneSignal.OSNotificationWillShowInForegroundHandler? get() = OneSignal.notificationWillShowInForegroundHandler

    val serviceExtension: OneSignal.OSRemoteNotificationReceivedHandler? get() = OneSignal.remoteNotificationReceivedHandler

    /** A push as OneSignal sends it: [title], [body] and its additional data ("custom"."a"). */
    fun payload(id: String, title: String, body: String, data: JSONObject): JSONObject =
        JSONObject().put("title", title).put("alert", body).put("custom", JSONObject().put("i", id).put("a", data).toString())

    fun receivedEvent(context: Context, payload: JSONObject): OSNotificationReceivedEvent {
        val notification = OSNotification(payload)
        val controller = OSNotificationController(context, notification, payload, false, false, System.currentTimeMillis() / 1000)
        return OSNotificationReceivedEvent(controller, notification)
    }
}
