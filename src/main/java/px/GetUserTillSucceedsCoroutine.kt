/*
 * Waits five seconds, then asks the wallet view model to retry its refresh in the stored scope,
 * and returns true.
 */
package px

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import tormevan.app.ui.screens.wallet.WalletViewModel

class GetUserTillSucceedsCoroutine(
    private val viewModel: WalletViewModel,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke(): Boolean {
        delay(5000L)
        viewModel.retryRefresh(scope)
        return true
    }
}
