/*
 * Reducer step that copies the previous view state and changes only the continue button's loading
 * flag, set to the value given at construction.
 */
package tormevan.app.ui.screens.phoneconfirmation

import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel.PhoneConfirmationViewState

class ContinueLoadingUpdater(
    private val isLoading: Boolean
) : (PhoneConfirmationViewState) -> PhoneConfirmationViewState {

    override fun invoke(prevState: PhoneConfirmationViewState) =
        prevState.copy(isContinueButtonLoading = isLoading)
}
