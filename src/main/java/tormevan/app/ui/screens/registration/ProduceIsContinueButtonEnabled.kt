/*
 * Keeps the registration continue button's enabled flag in step with the form. The phone, email
 * and name inputs are merged with the settings, required documents and terms flows, and each
 * emission recomputes the flag through the view model's reduce.
 */
package tormevan.app.ui.screens.registration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

class ProduceIsContinueButtonEnabled(
	private val viewModel: RegistrationViewModel,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) = with(viewModel) {
		val enteredValues =
			combine(
				phoneInput,
				emailInput,
				nameInput,
				::Triple,
			)

		val ui = combine(
			settingsState,
			requiredDocuments,
			termsAccepted,
			::Triple,
		)
		enteredValues.combine(ui) { (phone, email, nameOnCard), (settingsConfig, docs, terms) ->
			reduce {
				// Documents and terms only count when the settings turn those checks on; the email
				// must pass isValidEmail, while phone and name need only non-empty text.
				copy(isContinueButtonEnabled = phone.text.isNotEmpty() && isValidEmail(email.text) && nameOnCard.text.isNotEmpty() && (!settingsConfig.isDocumentVerificationEnabled || docs.isNotEmpty())
						&& (!settingsConfig.termsCheckbox || terms))
			}
		}.collect {
		}
	}
}
