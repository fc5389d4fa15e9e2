/*
 * Reacts to a failed user fetch. An UnauthorizedException sends the user to registration, clears
 * the session and marks the user resolved. Any other error waits five seconds and relaunches
 * navigation. The result is true in both cases.
 */
package app.welviria

import androidx.compose.runtime.snapshots.Snapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import core.errors.UnauthorizedException
import app.ui.registration.registrationRoute
import tormevan.app.ui.RiderAppViewModel

/**
 * (Throwable)->Boolean
 */
class GetUserRetryLambda(
    private val viewModel: RiderAppViewModel,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke(error: Throwable): Boolean {
        if (error is UnauthorizedException) {
            /* user not authorized */
            viewModel.sessionRepository.navigate(registrationRoute)
            // Clearing the session inside a mutable snapshot makes its state writes apply as one
            // unit.
            Snapshot.withMutableSnapshot {
                viewModel.clearSession()
            }
            viewModel.isUserResolved.value = true
        } else {
            delay(5000)
            viewModel.launchNavigationJob(scope)
        }
        return true
    }
}
