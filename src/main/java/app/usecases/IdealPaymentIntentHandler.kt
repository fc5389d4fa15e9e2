/*
 * Confirms an iDEAL payment for an already fetched intent. It waits for the current user and
 * builds billing details from the user's name, email and phone. It combines them with iDEAL
 * details for the chosen bank and pairs the result with the intent's secret. The confirm request
 * is then sent to the StripeManager's channel.
 */
package app.usecases

import app.stripe2.StripeManager
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import tormevan.app.data.payment.PaymentIntentResponse

class IdealPaymentIntentHandler(
    private val idealUseCase: StripeIdealUseCase,
    private val paymentRequester: StripeManager,
    private val selectedBank: String
) : suspend (PaymentIntentResponse) -> Unit {
    override suspend fun invoke(paymentIntent: PaymentIntentResponse) {
        // Suspends until a non-null user is emitted, so the billing details are always filled from
        // a real user object.
        val user = idealUseCase.userStore.userFlow.filterNotNull().first()
        val billingDetails = PaymentMethod.BillingDetails(
            name = user.name,
            email = user.email,
            phone = user.phone
        )
        // selectedBank is fixed when the handler is constructed and is used unchanged on every
        // call.
        val idealDetails = PaymentMethodCreateParams.Ideal(bank = selectedBank)
        val idealParams = PaymentMethodCreateParams.create(
            idealDetails,
            billingDetails = billingDetails
        )
        val paymentIntentParams = ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(idealParams, paymentIntent.secret)
        paymentRequester.channel.send(
            StripeManager.PaymentEvent.ConfirmPaymentIntent(paymentIntentParams)
        )
    }
}
