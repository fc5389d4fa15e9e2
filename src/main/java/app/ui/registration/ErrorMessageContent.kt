/*
 * Composable wrapper that shows an error message string by passing it to RegistrationMessage.
 */
package app.ui.registration

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.registration.RegistrationMessage

@Composable
private fun registrationErrorMessageContent(
    message: String,
) {
    RegistrationMessage(
        message = message,
    )
}
