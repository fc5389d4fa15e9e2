/*
 * Watches the user repository's user flow and turns each user into a flag meaning verification is
 * still needed. It replaces the view model's job when that flag becomes true. UserVerifiedFlow
 * wraps the upstream with UserVerifiedMapper to produce the flag, and UserVerificationCollector
 * acts on it.
 */
package app.home.compose

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import tormevan.app.data.user.User
import tormevan.app.ui.screens.home.HomeViewModel

internal class ObserveUserVerificationAction(
    private val viewModel: HomeViewModel,
    private val scope: CoroutineScope,
) {
    suspend operator fun invoke() {
        // Because of distinctUntilChanged, equal flags in a row are skipped, so replaceJob runs
        // once per switch to true rather than once per user emission.
        UserVerifiedFlow(viewModel.userRepository.user)
            .distinctUntilChanged()
            .collect(UserVerificationCollector(viewModel, scope))
    }

    private class UserVerifiedFlow(
        private val upstream: Flow<User?>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(UserVerifiedMapper(collector))
        }

        private class UserVerifiedMapper<T>(
            private val downstream: FlowCollector<Boolean>,
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val user = value as User
                // True if the user is unverified or still needs document verification. For
                // example, a verified user with no document check required gives false.
                downstream.emit(!user.isVerified || user.isDocumentVerificationRequired)
            }
        }
    }

    private class UserVerificationCollector<T>(
        private val viewModel: HomeViewModel,
        private val scope: CoroutineScope,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            if (value as Boolean) HomeViewModel.replaceJob(viewModel, scope)
        }
    }
}
