/*
 * Function object that takes a charge response and a continuation; invoke starts the suspend run
 * on them without dispatching and returns its result or COROUTINE_SUSPENDED.
 */
package paymentmethod

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import app.stripe2.StripeManager
import tormevan.app.data.payment.StripeChargeResponse
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel

/**
 * The answer to the payment methods screen's Stripe charge: a charge that needs the customer's
 * confirmation (3-D Secure) goes to Stripe with its client secret; otherwise it is done and the
 * success screen shows the backend's message.
 */
class StripeChargeHandler(
    private val viewModel: PaymentMethodViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (Any?, Any?) -> Any? {
    private suspend fun run(response: StripeChargeResponse) {
        // Copied to a local so that the null check smart-casts the value passed on.
        val secret = response.secret
        // Both conditions are needed: requiresAction with a null secret goes to onContinue, like
        // any response that asks for no action.
        if (response.requiresAction && secret != null) {
            // send suspends until the channel accepts the event, so run ends only after that.
            viewModel.mapper.channel.send(StripeManager.PaymentEvent.RequiresAction(secret))
        } else {
            viewModel.onContinue(response.message)
        }
    }

    /** Runs for [response] as the coroutine [completion] of the loader. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(response: Any?, completion: Any?): Any? =
        (::run as suspend (StripeChargeResponse) -> Unit).startCoroutineUninterceptedOrReturn(response as StripeChargeResponse, completion as Continuation<Unit>)
}
