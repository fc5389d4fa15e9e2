package phoneconfirmation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Receives retrieved SMS broadcasts and publishes extracted codes.
 */
class SmsRetrieverReceiver() : BroadcastReceiver() {
    /**
     * Replay of one with drop oldest means tryEmit never fails and only the newest code is kept.
     */
    val smsChannel = MutableSharedFlow<String>(
        replay = 1, // so that the latest value is emitted to new collectors
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Public SharedFlow of the received verification codes.
     */
    val smsFlow: SharedFlow<String> = smsChannel.asSharedFlow()

    /**
     * Extracts the verification code that follows ": " in a retrieved SMS message
     * and emits it to [smsChannel].
     */
    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        // Other broadcast actions are ignored.
        if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED" != intent.action) return

        val extras = intent.extras ?: return
        val status = Status(
            extras.getInt("com.google.android.gms.auth.api.phone.EXTRA_STATUS"),
            null
        )

        // Any status other than success, such as a timeout, emits nothing.
        if (status.statusCode == CommonStatusCodes.SUCCESS) {
            val pattern = extras.getString("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
                ?: return

            val logger = timber.log.Timber
            logger.d("SMS message received")
            // The code follows ": " and is at most 6 characters long
            val separatorIndex = pattern.indexOf(": ")
            // For "Your code: 123456 more", this yields "123456 more"; a message without ": "
            // yields an empty code.
            val code = if (separatorIndex == -1) "" else pattern.substring(separatorIndex + 2)

            if (code.isNotEmpty()) {
                // Keeps at most the first six characters, so "123456 more" becomes "123456".
                val smsValue = code.take(6)
                logger.d("Phone number verification code received")
                smsChannel.tryEmit(smsValue)
            }
        }
    }
}
