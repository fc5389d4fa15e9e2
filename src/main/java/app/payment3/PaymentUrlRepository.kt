package app.payment3

import app.fetch.CachedFetcher
import core.request.RequestHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import tormevan.app.data.payment.custombaseurl.PaymentRequestResponse

/**
 * The payment-page link of a web payment provider (AppComponent, binding 40), asked from the
 * second base URL (payments).
 */
class PaymentUrlRepository(
    val api: PaymentUrlApi,
    val cacheCleaner: RequestHandler,
    val dispatcher: CoroutineDispatcher,
) {
    suspend fun requestPaymentUrl(paymentProvider: String, amount: Long, paymentMethodId: String?): PaymentRequestResponse =
        CachedFetcher({ requestPaymentUrlCoroutine(this, paymentProvider, amount, paymentMethodId) }, dispatcher, null, { paymentStepCoroutine(this) }).flow.first()
}
