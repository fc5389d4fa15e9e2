/*
 * Function object that starts the charge as a coroutine on the continuation it is invoked with,
 * returning the StripeChargeResponse or COROUTINE_SUSPENDED.
 */
package paymentmethod

import app.payment2.stripeCharge
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import tormevan.app.data.payment.StripeChargeResponse
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel

/**
 * The request of the payment methods screen's Stripe charge: charges the card [stripeToken] with
 * [amount] (cents) through the payment repository.
 */
class StripeChargeWork(
    private val viewModel: PaymentMethodViewModel,
    private val stripeToken: String,
    private val amount: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (Any?) -> Any? {
    /**
     * Token and amount are fixed at construction, so each charge needs a new instance; the amount
     * goes through unchanged.
     */
    private suspend fun run(): StripeChargeResponse = viewModel.paymentRepository.stripeCharge(stripeToken, amount)

    /** Runs as the coroutine [completion] of the loader that asked for it. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(completion: Any?): Any? =
        (::run as suspend () -> StripeChargeResponse).startCoroutineUninterceptedOrReturn(completion as Continuation<StripeChargeResponse>)
}
