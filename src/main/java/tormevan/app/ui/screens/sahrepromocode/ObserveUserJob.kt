/*
 * Keeps the view model's referral code in step with its user flow: each emitted user, null
 * included, goes through reduce with a PromoCodeUserMapper built from it.
 */
package tormevan.app.ui.screens.sahrepromocode

import kotlinx.coroutines.flow.FlowCollector
import tormevan.app.data.user.User

class ObserveUserJob(
    private val viewModel: SharePromoCodeViewModel
) {
    /**
     * Suspends for as long as the flow keeps emitting, so cancel the calling coroutine to stop
     * observing.
     */
    suspend operator fun invoke() {
        viewModel
            .userSource
            .userFlow
            .collect(UserCollector(viewModel))
    }

    private class UserCollector(private val viewModel: SharePromoCodeViewModel) :
        FlowCollector<User?> {
        override suspend fun emit(value: User?) {
            viewModel.reduce(null, reducer = PromoCodeUserMapper(value))
        }
    }
}
