/*
 * Stand-in for what the SMS Retriever API (com.google.android.gms.auth.api.phone) needs around the
 * app and that does not exist where the app runs under Robolectric: a phone that receives text
 * messages, and the Google Play services app that, once the app started a retriever
 * (SmsRetrieverClient.startSmsRetriever), hands the next message to it as the SMS_RETRIEVED
 * broadcast (status SUCCESS, the message text) that the app's SmsRetrieverReceiver reads.
 *
 * A message sent to the phone (the backend stand-in's onSmsSent) is in transit until a retriever
 * listens; then it is delivered, one message per started retriever, as on a device where the SMS
 * arrives a moment after the app asked for it.
 */
package standin

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object SmsRetrieverHost {
    private val inTransit = ArrayDeque<String>()
    private var listening: Context? = null

    /** The phone receives a text message. */
    @Synchronized
    fun receive(text: String) {
        inTransit.addLast(text)
        deliver()
    }

    /** The app started a retriever: the next message (one in transit, or the next to arrive) goes to it. */
    @Synchronized
    fun startRetriever(context: Context) {
        listening = context.applicationContext
        deliver()
    }

    /** Forgets messages in transit and a waiting retriever (between tests). */
    @Synchronized
    fun reset() {
        inTransit.clear()
        listening = null
    }

    private fun deliver() {
        val context = listening ?: return
        // Any text is handed over and a retriever never times out, whereas Play services passes on
        // only a message carrying the app's hash and reports TIMEOUT after about five minutes.
        val text = inTransit.removeFirstOrNull() ?: return
        listening = null
        val intent = Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .setPackage(context.packageName)
            .putExtra(SmsRetriever.EXTRA_STATUS, CommonStatusCodes.SUCCESS)
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, text)
        Handler(Looper.getMainLooper()).post { context.sendBroadcast(intent, SmsRetriever.SEND_PERMISSION) }
    }

    /** The retriever client the Play services app would serve. */
    class Client(private val context: Context) : SmsRetrieverClient(context) {
        override fun startSmsRetriever(): Task<Void> {
            startRetriever(context)
            return Tasks.forResult(null)
        }

        /**
         * Starts no consent listener and never broadcasts, unlike Play services, where this waits
         * for a matching message and broadcasts a consent intent.
         */
        override fun startSmsUserConsent(senderPhoneNumber: String?): Task<Void> = Tasks.forResult(null)
    }
}
