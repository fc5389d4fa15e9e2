/*
 * Waits for the first non-null user from the push repository before deciding where the app starts.
 * If initial navigation has not yet happened, it hides the blank page, sends the home route
 * through the session repository and marks navigation done. In every case it finishes by setting
 * isLoading to true.
 */
package app.welviria

import androidx.compose.runtime.snapshots.Snapshot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterNotNull
import app.home.compose.HomeRouteFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tormevan.app.ui.RiderAppViewModel

class ObserveUserCoroutine(
    private val viewModel: RiderAppViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val userUpdates = viewModel.pushRepository.userFlow.filterNotNull()

        // Suspends on the user flow before the start destination is chosen.
        userUpdates.first()

        // The flag stops a second call from sending the home route again once the start
        // destination is set.
        if (!viewModel.initialNavigationCompleted) {
            val sessionRepository = viewModel.sessionRepository
            val scope = sessionRepository.scope

            sessionRepository.hideBlankPage()

            sessionRepository.sendEvent(HomeRouteFactory.createHomeRoute())

            // Applying the flag change inside a mutable snapshot makes Compose readers see it as
            // one atomic state change.
            Snapshot.withMutableSnapshot { viewModel.markInitialNavigationCompleted() }
        }

        viewModel.isLoading.value = true
    }
}
