/*
 * Function object copying a registration view state with hasError replaced by the flag fixed at
 * construction.
 */
package tormevan.app.ui.screens.registration

import tormevan.app.ui.screens.registration.RegistrationViewModel.RegisterViewState

class ErrorFlagStateUpdater(private val hasError: Boolean) : (RegisterViewState) -> RegisterViewState {
	override fun invoke(state: RegisterViewState) = state.copy(hasError = hasError)
}
