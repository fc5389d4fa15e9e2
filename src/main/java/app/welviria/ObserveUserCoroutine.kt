package app.welviria

import androidx.compose.runtime.snapshots.Snapshot
import com.google.android.gms.internal.mlkit_vision_face_bundled.b_2
import kotlinx.coroutines.flow.filterNotNull
import app.home.compose.HomeRouteFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.navigation.HideBlankPageAction
import tormevan.app.ui.RiderAppViewModel

class ObserveUserCoroutine(
    private val viewModel: RiderAppViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val userUpdates = viewModel.pushRepository.userFlow.filterNotNull()

        // Suspends on the user flow before the start destination is chosen.
        b_2.v(userUpdates)

        // Only the first run picks the start destination; once the flag is set, later user updates
        // skip straight to clearing the loading state.
        if (!viewModel.initialNavigationCompleted) {
            val sessionRepository = viewModel.sessionRepository
            val scope = sessionRepository.scope

            scope.launch(block = HideBlankPageAction(sessionRepository, null))

            sessionRepository.sendEvent(HomeRouteFactory.createHomeRoute())

            // Set inside a mutable snapshot so the flag change is applied atomically and seen by
            // Compose readers.
            Snapshot.withMutableSnapshot { viewModel.markInitialNavigationCompleted() }
        }

        viewModel.isLoading.value = true
    }
}
