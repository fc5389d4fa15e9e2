/*
 * Waits 30 seconds, then reloads the user through DataLoader in the constructor's scope rather
 * than the launched one. A non-null user is stored on the view model and the pending job
 * restarted. Errors go to showErrorMessage.
 */
package app.home.compose

import storage.DataLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import tormevan.app.ui.screens.home.HomeViewModel

internal class GetUserAgainAfterDelayAction(
    private val viewModel: HomeViewModel,
    private val scope: CoroutineScope,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(launched: CoroutineScope) {
        delay(30000)
        DataLoader.load(viewModel.paymentRepository,
            scope,
            load = { viewModel.userRepository.getUser() },
            onSuccess = {
                it?.let {
                    viewModel.currentUser = it
                    HomeViewModel.restartPendingJob(viewModel, scope)
                }
            },
            onError = { viewModel.showErrorMessage(it) },
        )
    }
}
