/*
 * Suspend lambda that fetches the user from the view model's phone repository. Its completion
 * parameter is accepted but not used.
 */
package phoneconfirmation

import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel

class GetUserContinuation(private val viewModel: PhoneConfirmationViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null) : suspend () -> tormevan.app.data.user.User {
    override suspend fun invoke() = viewModel.phoneRepository.getUser()
}
