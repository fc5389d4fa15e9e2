/*
 * Chooses the startup path from stored session info. With no access token it goes to registration
 * and marks the user resolved. With a token last updated more than fourteen days ago it refreshes
 * the token through DataLoader. Otherwise it starts normal navigation.
 */
package app.welviria

import androidx.compose.runtime.snapshots.Snapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import app.ui.registration.registrationRoute
import storage.DataLoader
import tormevan.app.ui.RiderAppViewModel
import java.util.Calendar

/**
 * ()-> Unit
 */
class GetUserAndRefreshTokenLambda(
    private val viewModel: RiderAppViewModel,
    private val scope: CoroutineScope
) {
    suspend fun invoke() {
        // Only the first emitted preferences value is read, so this suspends until preferences are
        // available.
        val sessionInfo = viewModel.analyticsTracker.getPreferences().first()
        if (sessionInfo.accessToken.isEmpty()) {
            /* user not authorized */
            viewModel.sessionRepository.navigate(registrationRoute)
            // Inside a mutable snapshot, the state writes made by this call are applied together
            // when the block finishes.
            Snapshot.withMutableSnapshot {
                viewModel.markInitialNavigationCompleted()
            }
            viewModel.isUserResolved.value = true
        } else {
            // The cutoff is now minus 14 days in milliseconds. A token updated 15 days ago falls
            // below it and is refreshed; one updated 13 days ago goes straight to navigation.
            val daysWithoutAction = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_YEAR, -14)
            }.timeInMillis
            if (sessionInfo.accessTokenLastUpdateTimestamp < daysWithoutAction) {
                DataLoader.load(viewModel.requestExecutor,
                    scope,
                    load = RefreshTokenCoroutine(viewModel),
                    onSuccess = RefreshTokenCompletionCoroutine(viewModel, scope),
                    onError = RefreshTokenErrorCoroutine(viewModel, scope)
                )
            } else {
                viewModel.launchNavigationJob(scope)
            }
        }
    }
}
