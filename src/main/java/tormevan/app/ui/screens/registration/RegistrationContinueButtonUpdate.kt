/*
 * Function object that sets isFormValid on the registration state, true only when phone, name and
 * email are all valid and the terms are accepted.
 */
package tormevan.app.ui.screens.registration

import tormevan.app.ui.screens.registration.RegistrationViewModel.RegisterViewState

class RegistrationContinueButtonUpdate(
	private val isPhoneInvalid: Boolean,
	private val isNameInvalid: Boolean,
	private val isEmailInvalid: Boolean,
	private val isTermsAccepted: Boolean,
) : (RegisterViewState) -> RegisterViewState {
	override fun invoke(state: RegisterViewState) =
		state.copy(
			isFormValid = (
					!isPhoneInvalid && !isNameInvalid && !isEmailInvalid &&
							isTermsAccepted
					)
		)
}
