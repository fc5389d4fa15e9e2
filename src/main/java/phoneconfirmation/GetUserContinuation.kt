package phoneconfirmation

import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel

/**
 * Loads the user through the view model's phone repository.
 */
class GetUserContinuation(private val viewModel: PhoneConfirmationViewModel) {
    suspend operator fun invoke() = viewModel.phoneRepository.getUser()
}
