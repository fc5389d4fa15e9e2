/*
 * Renders AddDocumentButton with the given title and click callback; being internal, it is
 * callable anywhere in the module.
 */
package app.ui.registration

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.registration.AddDocumentButton

@Composable
internal fun registrationButtonContent(
    buttonTitle: String,
    onClick: () -> Unit,
) {
    AddDocumentButton(
        text = buttonTitle,
        onClick = onClick,
    )
}
