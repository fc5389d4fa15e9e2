/*
 * Handles a failed token refresh. An UnauthorizedException routes to registration, marks initial
 * navigation completed and sets isLoading to true. Any other error waits five seconds and restarts
 * the refresh through DataLoader, passing a new instance of this class as onError.
 */
package app.welviria

import androidx.compose.runtime.snapshots.Snapshot
import core.errors.UnauthorizedException as AuthException
import storage.DataLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.ui.registration.registrationRoute
import tormevan.app.ui.RiderAppViewModel

class RefreshTokenErrorCoroutine(
    private val viewModel: RiderAppViewModel,
    private val scope: CoroutineScope,
) : suspend (Throwable) -> Boolean {

    override suspend fun invoke(cause: Throwable): Boolean {
        if (cause is AuthException) {
            viewModel.sessionRepository.sendEvent(registrationRoute)

            Snapshot.withMutableSnapshot(viewModel::markInitialNavigationCompleted)

            viewModel.isLoading.value = true

            // Both branches report the error as handled by returning true.
            return true
        }

        // Any other failure retries the refresh after a pause.
        delay(5_000L)

        // The retry reuses the same dispatcher and scope and builds a new success handler and a
        // new error handler.
        DataLoader.load(viewModel.effectsDispatcher,
            scope = scope,
            load = RefreshTokenCoroutine(viewModel),
            onSuccess = RefreshTokenCompletionCoroutine(viewModel, scope),
            onError = RefreshTokenErrorCoroutine(viewModel, scope),
        )

        return true
    }
}
