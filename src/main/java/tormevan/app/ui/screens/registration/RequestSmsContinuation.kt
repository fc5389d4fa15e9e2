/*
 * Handles a successful SMS request during registration: it stores the returned phone if present,
 * navigates to phone confirmation, then clears the error flag through reduce.
 */
package tormevan.app.ui.screens.registration

import phoneconfirmation.buildRoute
import tormevan.app.data.user.RequestSmsResponse
import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationArgs

class RequestSmsContinuation(
	private val viewModel: RegistrationViewModel,
	private val phoneNumber: String,
	private val fallbackPhoneNumber: String,
) : suspend (RequestSmsResponse) -> Unit {
	override suspend fun invoke(response: RequestSmsResponse) {
		response.phone?.let { viewModel.updatePhone(it) }
		// The resend deadline is the response's boot-relative timestamp plus leftSeconds in
		// milliseconds, for example 5000 + 60 × 1000 = 65000; a missing phone in the response
		// falls back to fallbackPhoneNumber.
		viewModel.navigator.navigate(
			buildRoute(
				PhoneConfirmationArgs(
					tokenForPhoneVerification = response.phoneToken.orEmpty(),
					countryCallingCode = phoneNumber,
					nextSmsCodeResendMillisInFuture = response.millisSinceBootTimestamp + response.leftSeconds * 1000,
					isLoginFlow = false,
					phoneNumber = response.phone ?: fallbackPhoneNumber,
				)
			)
		)
		viewModel.reduce(300) {
			copy(hasError = false)
		}
	}
}
