/*
 * Passes payment requests to the UI as PaymentEvent values. Callers send events into a buffered
 * channel, and a collector reads them from eventFlow. The repository is also used by extension
 * functions such as chargeHandledIntent.
 */
package app.stripe2

import storage.DataLoader
import app.payment2.PaymentRepository
import app.stripe.StripeApi
import com.stripe.android.model.ConfirmPaymentIntentParams
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class StripeManager(
    val events: StripeApi,
    @JvmField val config: DataLoader,
    val repository: PaymentRepository
) {
    /**
     * Once the buffer fills, send suspends until a collector takes an event.
     */
    val channel = Channel<PaymentEvent>(Channel.BUFFERED)
    /**
     * Each event goes to only one collector, even if several collect.
     */
    val eventFlow: Flow<PaymentEvent> = channel.receiveAsFlow()

    suspend fun launchGooglePay(amount: Long) {
        channel.send(PaymentEvent.LaunchGooglePay(amount))
    }

    sealed class PaymentEvent {
        data class LaunchGooglePay(val amount: Long) : PaymentEvent()
        data class ConfirmPaymentIntent(val params: ConfirmPaymentIntentParams) : PaymentEvent()
        data class LaunchPaymentMethodActivity(val canDeletePaymentMethods: Boolean) : PaymentEvent()
        data class RequiresAction(val clientSecret: String) : PaymentEvent()
        object Dismissed : PaymentEvent()
    }
}
