/*
 * Runs the wallet state observation as a function of a scope and a continuation; invoke ignores
 * the scope and starts the collecting body on the continuation it is given.
 */
package walletactions

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import tormevan.app.ui.screens.wallet.WalletResponseStateUpdater
import tormevan.app.ui.screens.wallet.WalletViewModel

/**
 * While the wallet screen collects its state: each wallet answer updates the view state (the auto
 * top-up switch) through [WalletResponseStateUpdater].
 */
class ObserveWalletStateCoroutine(
    private val viewModel: WalletViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (Any?, Any?) -> Any? {
    private suspend fun run() {
        // Null answers are skipped, and collect does not return while the flow stays active, so
        // this coroutine lives until whoever launched it cancels it.
        viewModel.wallet.filterNotNull().collect { response ->
            viewModel.reduce(null, WalletResponseStateUpdater(response))
        }
    }

    /** Runs as the coroutine [completion] that the screen's start launches in [scope]. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (::run as suspend () -> Unit).startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
