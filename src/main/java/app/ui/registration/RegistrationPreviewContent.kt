/*
 * Composable that shows only the app name header.
 */
package app.ui.registration

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.registration.AppNameHeader

@Composable
private fun registrationPreviewContent() {
    AppNameHeader()
}
