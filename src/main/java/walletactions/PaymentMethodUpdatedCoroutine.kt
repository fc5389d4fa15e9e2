/*
 * Turns a payment-method result into a wallet refresh, exposed as a two-argument function whose
 * invoke runs the suspend body on the supplied continuation.
 */
package walletactions

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import tormevan.app.ui.screens.wallet.WalletViewModel

/**
 * The default payment method changed on the payment methods screen (PaymentMethodUpdatedResult):
 * the wallet reloads, so its payment card row shows the new one.
 */
class PaymentMethodUpdatedCoroutine(
    private val viewModel: WalletViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (Any?, Any?) -> Any? {
    private suspend fun run(result: Any?): Boolean {
        // The result is never read; invalidating the fetcher is the only effect, and the callback
        // reports true every time.
        viewModel.walletFetcher.invalidate()
        return true
    }

    /** Runs for [result] as the coroutine [completion] of the navigation result's collector. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?, completion: Any?): Any? =
        (::run as suspend (Any?) -> Boolean).startCoroutineUninterceptedOrReturn(result, completion as Continuation<Boolean>)
}
