/*
 * Renders a login prompt in which callIcon is the plain text and linkTitle is the clickable link
 * that calls onClick.
 */
package app.ui.registration

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.registration.LoginPrompt

@Composable
internal fun registrationLinkContent(
    callIcon: String,
    linkTitle: String,
    onClick: () -> Unit,
) {
    LoginPrompt(
        normalText = callIcon,
        linkText = linkTitle,
        onClick = onClick,
    )
}
