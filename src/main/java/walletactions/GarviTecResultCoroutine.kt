/*
 * Wraps a navigation-result callback as a two-argument function. invoke starts the suspend body on
 * the caller's continuation and returns either its Boolean or the suspended marker.
 */
package walletactions

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import px.PaymentMethodCheckCoroutine
import tormevan.app.ui.screens.wallet.WalletViewModel

/**
 * The rider agreed to add a card (GarviTecNavigationResult): the card adding starts
 * ([PaymentMethodCheckCoroutine]).
 */
class GarviTecResultCoroutine(
    private val viewModel: WalletViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (Any?, Any?) -> Any? {
    /**
     * The result value is never read, so any result starts the same check.
     */
    private suspend fun run(result: Any?): Boolean = PaymentMethodCheckCoroutine(viewModel)()

    /** Runs for [result] as the coroutine [completion] of the navigation result's collector. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?, completion: Any?): Any? =
        (::run as suspend (Any?) -> Boolean).startCoroutineUninterceptedOrReturn(result, completion as Continuation<Boolean>)
}
