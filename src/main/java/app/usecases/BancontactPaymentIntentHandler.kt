package app.usecases

import paymentmodel.PaymentIntentFactory
import paymentmodel.PaymentIntentRequest
import paymentmodel.PaymentMethodData
import payments.PaymentRequester
import kotlinx.coroutines.flow.first
import tormevan.app.data.payment.PaymentIntentResponse

class BancontactPaymentIntentHandler(
    private val bancontactUseCase: BancontactUseCase,
    private val paymentRequester: PaymentRequester
) : suspend (PaymentIntentResponse) -> Unit {
    /**
     * Waits for the first user value, so it suspends until the store emits one.
     */
    override suspend fun invoke(paymentIntent: PaymentIntentResponse) {
        val user = bancontactUseCase.userStore.user.first()
        val billingDetails = PaymentMethodData.BillingDetails(
            name = user.name,
            email = user.email,
            phone = user.phone
        )
        // Only the method type and billing details are set.
        val bancontactDetails = PaymentIntentRequest(PaymentMethodData.Type.Bancontact, billingDetails = billingDetails)
        // The intent's secret ties these parameters to the payment intent the server created.
        val paymentIntentParams =
            PaymentIntentFactory.create(bancontactDetails, paymentIntent.secret)
        // Suspends while the channel cannot take the event. The payment is confirmed by whoever
        // reads the channel, not here.
        paymentRequester.channel.send(
            PaymentRequester.PaymentEvent.ConfirmPaymentIntent(paymentIntentParams)
        )
    }
}
