/*
 * Renders the registration title and passes the click callback through to RegistrationTitle.
 */
package app.ui.registration

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.registration.RegistrationTitle

@Composable
private fun registrationTitleContent(
    title: String,
    callback: () -> Unit,
) {
    RegistrationTitle(
        title = title,
        onClick = callback,
    )
}
