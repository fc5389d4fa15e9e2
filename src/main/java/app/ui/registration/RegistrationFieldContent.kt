/*
 * Renders the main registration action as a PrimaryButton.
 */
package app.ui.registration

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.registration.PrimaryButton

@Composable
private fun registrationFieldContent(
    title: String,
    onClick: () -> Unit,
    enabled: Boolean,
    loading: Boolean,
) {
    // The loading flag is passed as PrimaryButton's active parameter, while enabled is forwarded
    // separately.
    PrimaryButton(
        text = title,
        onClick = onClick,
        enabled = enabled,
        active = loading,
    )
}
