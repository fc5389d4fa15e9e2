/*
 * Polls the user repository through the view model's loader. The first load waits one minute, and
 * after each load it waits another minute. If a load fails, it pauses five seconds and hands off
 * to retryRefresh. The loop ends once the scope is inactive.
 */
package px

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import storage.DataLoader
import tormevan.app.ui.screens.wallet.WalletViewModel

// Reloads the user every minute while the scope stays active.
suspend fun refreshUserPeriodically(viewModel: WalletViewModel, scope: CoroutineScope) {
    if (!scope.isActive) return

    delay(60_000)
    while (true) {
        DataLoader.load(
            viewModel.loader,
            scope = scope,
            load = { viewModel.userRepository.getUser() },
            onError = {
                delay(5_000)
                viewModel.retryRefresh(scope)
                true
            },
        )
        if (!scope.isActive) break
        delay(60_000)
    }
}
