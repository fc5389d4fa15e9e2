/*
 * Suspends on the view model's userRepository.getUser() and returns its result unchanged, typed as
 * Any?.
 */
package app.ui.registration

import tormevan.app.ui.screens.registration.RegistrationViewModel

class RegistrationGetUserCoroutine(
	val viewModel: RegistrationViewModel
) {
	suspend operator fun invoke(): Any? {
		val out = viewModel.userRepository.getUser()

		return out
	}
}
