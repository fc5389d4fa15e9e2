/*
 * Reacts to a confirmed payment. invoke starts run directly in the caller's continuation, with no
 * dispatcher hop, and returns either true or the suspension marker. run resets the wallet screen
 * to None and invalidates walletFetcher so the wallet data loads again. It then invokes
 * px.PaymentSuccessCoroutine for the same view model and returns true.
 */
package walletactions

import androidx.compose.runtime.snapshots.Snapshot
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import tormevan.app.ui.screens.wallet.WalletViewModel

/**
 * A payment made on the payment methods screen was confirmed (PaymentSuccessNavigationResult,
 * its success screen already showed it): the wallet reloads its data and the user
 * ([px.PaymentSuccessCoroutine]) and is idle again.
 */
class PaymentSuccessCoroutine(
    private val viewModel: WalletViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (Any?, Any?) -> Any? {
    private suspend fun run(result: Any?): Boolean {
        // The state change is applied as one mutable-snapshot commit.
        Snapshot.withMutableSnapshot {
            viewModel.setState(WalletViewModel.UiState.None)
        }
        viewModel.walletFetcher.invalidate()
        px.PaymentSuccessCoroutine(viewModel)()
        return true
    }

    /** Runs for [result] as the coroutine [completion] of the navigation result's collector. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?, completion: Any?): Any? =
        (::run as suspend (Any?) -> Boolean).startCoroutineUninterceptedOrReturn(result, completion as Continuation<Boolean>)
}
