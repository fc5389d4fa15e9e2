package app.usecases

import paymentmodel.PaymentIntentFactory
import paymentmodel.PaymentIntentRequest
import paymentmodel.PaymentMethodData
import payments.PaymentRequester
import kotlinx.coroutines.flow.first
import tormevan.app.data.payment.PaymentIntentResponse

class IdealPaymentIntentHandler(
    private val idealUseCase: IdealUseCase,
    private val paymentRequester: PaymentRequester,
    private val selectedBank: String
) : suspend (PaymentIntentResponse) -> Unit {
    /**
     * Waits for the first user value before it builds the billing details.
     */
    override suspend fun invoke(paymentIntent: PaymentIntentResponse) {
        val user = idealUseCase.userStore.user.first()
        val billingDetails = PaymentMethodData.BillingDetails(
            name = user.name,
            email = user.email,
            phone = user.phone
        )
        // The bank code is selectedBank exactly as given, with no check.
        val idealDetails = PaymentIntentRequest.IdealDetails(bankCode = selectedBank)
        val idealParams = PaymentIntentRequest(
            PaymentMethodData.Type.Ideal,
            ideal = idealDetails,
            billingDetails = billingDetails
        )
        // The parameters are built with the intent's secret so that they confirm that exact
        // intent.
        val paymentIntentParams = PaymentIntentFactory.create(idealParams, paymentIntent.secret)
        // Suspends while the channel is full. Confirmation is done by the channel consumer.
        paymentRequester.channel.send(
            PaymentRequester.PaymentEvent.ConfirmPaymentIntent(paymentIntentParams)
        )
    }
}
