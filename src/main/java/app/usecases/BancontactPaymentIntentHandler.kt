/*
 * Confirms a Bancontact payment for an already fetched intent. It waits for the current user,
 * turns the user's name, email and phone into Stripe billing details, and wraps them in Bancontact
 * payment-method params. It then pairs those params with the intent's secret and sends the confirm
 * request to the StripeManager's channel.
 */
package app.usecases

import app.stripe2.StripeManager
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import tormevan.app.data.payment.PaymentIntentResponse

class BancontactPaymentIntentHandler(
    private val bancontactUseCase: StripeBancontactUseCase,
    private val paymentRequester: StripeManager
) : suspend (PaymentIntentResponse) -> Unit {
    override suspend fun invoke(paymentIntent: PaymentIntentResponse) {
        // filterNotNull makes this suspend until the user flow emits a non-null user, so no
        // request is built without billing details.
        val user = bancontactUseCase.userStore.userFlow.filterNotNull().first()
        val billingDetails = PaymentMethod.BillingDetails(
            name = user.name,
            email = user.email,
            phone = user.phone
        )
        val bancontactDetails = PaymentMethodCreateParams.createBancontact(billingDetails = billingDetails)
        val paymentIntentParams =
            ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(bancontactDetails, paymentIntent.secret)
        // Nothing is confirmed directly here; the request only becomes a ConfirmPaymentIntent
        // event on the manager's channel.
        paymentRequester.channel.send(
            StripeManager.PaymentEvent.ConfirmPaymentIntent(paymentIntentParams)
        )
    }
}
