/*
 * Each method builds a new CachedFetcher from a request lambda, the dispatcher, null, and a second
 * lambda taken from the helpers beside this file, then returns the first value of its flow. The
 * call therefore suspends until one value arrives; later emissions are ignored and collection
 * stops. If the flow ends without a value, first() throws NoSuchElementException, and an exception
 * thrown inside the flow reaches the caller. No result is kept between calls, so every call starts
 * a fresh fetch.
 */
package app.payment2

import app.fetch.CachedFetcher
import core.request.RequestHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import tormevan.app.data.payment.ConfirmPaymentIntentResponse
import tormevan.app.data.payment.DalleTecResponse
import tormevan.app.data.payment.DeletePaymentMethodResponse
import tormevan.app.data.payment.DeleteRenlaLorResponse
import tormevan.app.data.payment.PaymentIntentResponse
import tormevan.app.data.payment.PaymentMethodsResponse
import tormevan.app.data.payment.RenlaLorResponse
import tormevan.app.data.payment.SaveRenlaLorResponse
import tormevan.app.data.payment.SetPaymentMethodAsSelectedResponse
import tormevan.app.data.payment.StripeChargeResponse
import tormevan.app.data.payment.WalletResponse

/**
 * Wallet, payment methods, Stripe charges and corporate accounts (AppComponent, binding 28). Each
 * call runs through a CachedFetcher on [scope]; a 401 runs [cacheCleaner] (log out). The request
 * and refresh steps are the small classes and extensions beside this file.
 */
class PaymentRepository(
    val api: PaymentApi,
    val cacheCleaner: RequestHandler,
    val scope: CoroutineDispatcher,
) {
    /** The wallet screen's data for a flow (SHARING, RENTAL, TAXI). */
    suspend fun getWallet(flow: String): WalletResponse =
        CachedFetcher({ walletFetcher(flow) }, scope, null, { walletFetcherAwait() }).flow.first()

    /**
     * userId, cursor and forceRefresh go to PaymentMethodsRequest unchanged. One call returns one
     * response, and this method does no paging of its own.
     */
    suspend fun getPaymentMethods(userId: String, cursor: Long?, forceRefresh: Boolean): PaymentMethodsResponse =
        CachedFetcher({ PaymentMethodsRequest(this, userId, cursor, forceRefresh).invoke() }, scope, null, { PaymentMethodsRefresh(this).invoke() }).flow.first()

    /**
     * Unlike most methods here, the second step is the setPaymentMethodSelected extension rather
     * than a Refresh class.
     */
    suspend fun setPaymentMethodAsSelected(methodId: String, customerId: String): SetPaymentMethodAsSelectedResponse =
        CachedFetcher({ SetPaymentMethodAsSelectedRequest(this, methodId, customerId).invoke() }, scope, null, { setPaymentMethodSelected() }).flow.first()

    /**
     * Both the method id and the customer id are needed, and both pass straight through to the
     * request.
     */
    suspend fun deletePaymentMethod(methodId: String, customerId: String): DeletePaymentMethodResponse =
        CachedFetcher({ DeletePaymentMethodRequest(this, methodId, customerId).invoke() }, scope, null, { DeletePaymentMethodRefresh(this).invoke() }).flow.first()

    /** Charges a saved card; the wallet balance grows by [amount] (cents). */
    suspend fun chargeStripe(paymentMethodId: String, amount: Long): StripeChargeResponse =
        CachedFetcher({ stripeCharge(paymentMethodId, amount) }, scope, null, { stripeChargeAwait() }).flow.first()

    /**
     * Only the request step sees intentId; the paired step takes no arguments.
     */
    suspend fun confirmPaymentIntent(intentId: String): ConfirmPaymentIntentResponse =
        CachedFetcher({ stripeChargeHandledIntent(intentId) }, scope, null, { stripeChargeHandledIntentAwait() }).flow.first()

    /**
     * amount and type are passed as given; this method neither checks nor converts them.
     */
    suspend fun createPaymentIntent(amount: Long, type: String): PaymentIntentResponse =
        CachedFetcher({ stripePaymentIntent(amount, type) }, scope, null, { stripePaymentIntentAwait() }).flow.first()

    /**
     * filter passes unchanged to DalleTecRequest, so filtering happens there, not here.
     */
    suspend fun getDalleTec(filter: String): DalleTecResponse =
        CachedFetcher({ DalleTecRequest(this, filter).invoke() }, scope, null, { DalleTecRefresh(this).invoke() }).flow.first()

    /**
     * accountId may be null here and is passed on as is; deleteRenlaLor, by contrast, requires a
     * non-null id.
     */
    suspend fun getRenlaLor(accountId: Int?): RenlaLorResponse =
        CachedFetcher({ RenlaLorRequest(this, accountId).invoke() }, scope, null, { RenlaLorRefresh(this).invoke() }).flow.first()

    /**
     * The metadata map, account name and number go to the request exactly as given. A null
     * accountId is also accepted.
     */
    suspend fun saveRenlaLor(accountId: Int?, metadata: Map<String, String>, accountName: String, accountNumber: String): SaveRenlaLorResponse =
        CachedFetcher({ SaveRenlaLorRequest(this, accountId, metadata, accountName, accountNumber).invoke() }, scope, null, { SaveRenlaLorRefresh(this).invoke() }).flow.first()

    /**
     * The id must be non-null here, unlike in getRenlaLor and saveRenlaLor.
     */
    suspend fun deleteRenlaLor(accountId: Int): DeleteRenlaLorResponse =
        CachedFetcher({ DeleteRenlaLorRequest(this, accountId).invoke() }, scope, null, { DeleteRenlaLorRefresh(this).invoke() }).flow.first()
}
