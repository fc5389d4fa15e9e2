/*
 * Holds the phone number, the confirm callback, the disabled flag and the indicator flag. When
 * invoked during composition, it passes them to ConfirmButton in that order.
 */
package phoneconfirmation

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.phoneconfirmation.ConfirmButton

class PhoneConfirmationScreenLambda(
    private val phoneNumber: String,
    private val onConfirm: () -> Unit,
    private val isDisabled: Boolean,
    private val showIndicator: Boolean
) {
    @Composable
    operator fun invoke() {
        // Calls the ConfirmButton composable with the provided parameters
        ConfirmButton(phoneNumber, onConfirm, isDisabled, showIndicator)
    }
}
