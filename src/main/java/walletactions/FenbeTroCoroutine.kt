/*
 * Adapts a navigation-result callback to a two-argument function. invoke starts the suspend body
 * with the result and the caller's continuation, and returns its Boolean at once, or the suspended
 * marker if the body suspends.
 */
package walletactions

import fenbetro.FenbeTroResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import px.NavigationResultCoroutine
import tormevan.app.ui.screens.wallet.WalletViewModel

/**
 * The card-saving charge was confirmed (FenbeTroNavigationResult): the wallet goes on with the
 * card or the amount it carries ([NavigationResultCoroutine]).
 */
class FenbeTroCoroutine(
    private val viewModel: WalletViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (Any?, Any?) -> Any? {
    /**
     * A result of any type other than FenbeTroResult throws ClassCastException inside the
     * coroutine.
     */
    private suspend fun run(result: Any?): Boolean =
        NavigationResultCoroutine(viewModel, result as FenbeTroResult)()

    /** Runs for [result] as the coroutine [completion] of the navigation result's collector. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?, completion: Any?): Any? =
        (::run as suspend (Any?) -> Boolean).startCoroutineUninterceptedOrReturn(result, completion as Continuation<Boolean>)
}
