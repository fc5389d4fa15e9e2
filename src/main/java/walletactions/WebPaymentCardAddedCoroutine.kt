/*
 * Reacts to a card saved on the payment page. invoke starts run directly in the caller's
 * continuation, with no dispatcher hop, and returns either true or the suspension marker. run
 * calls reset on the view model's resetController, then has the view model reduce with a
 * ClearPromoAddCardLambda built for it, passing null as the first argument, and returns true.
 */
package walletactions

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import tormevan.app.ui.screens.wallet.ClearPromoAddCardLambda
import tormevan.app.ui.screens.wallet.WalletViewModel

/**
 * A card was saved on the provider's payment page (WebPaymentCardAddedNavigationResult): the
 * wallet reloads; a card added for a promo code goes on to the promo code screen
 * ([ClearPromoAddCardLambda]).
 */
class WebPaymentCardAddedCoroutine(
    private val viewModel: WalletViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (Any?, Any?) -> Any? {
    private suspend fun run(result: Any?): Boolean {
        viewModel.resetController.reset()
        viewModel.reduce(null, ClearPromoAddCardLambda(viewModel))
        return true
    }

    /** Runs for [result] as the coroutine [completion] of the navigation result's collector. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?, completion: Any?): Any? =
        (::run as suspend (Any?) -> Boolean).startCoroutineUninterceptedOrReturn(result, completion as Continuation<Boolean>)
}
