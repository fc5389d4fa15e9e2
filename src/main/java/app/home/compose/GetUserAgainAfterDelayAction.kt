package app.home.compose

import app.data.loader.load
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import tormevan.app.ui.screens.home.HomeViewModel

internal class GetUserAgainAfterDelayAction(
    private val viewModel: HomeViewModel,
    private val scope: CoroutineScope,
) {
    suspend operator fun invoke() {
        // Waits 30 seconds before the reload; cancelling the calling coroutine during the wait
        // skips the reload entirely.
        delay(30000)
        viewModel.dataLoader.load(
            scope,
            action = { viewModel.userRepository.getUser() },
            success = {
                it?.let {
                    viewModel.currentUser = it
                    HomeViewModel.replaceJob(viewModel, scope)
                }
            },
            error = { viewModel.showErrorMessage(it) },
        )
    }
}
