/*
 * Shows the placeholder string as Material text without any style arguments.
 */
package app.ui.registration

import androidx.compose.runtime.Composable

@Composable
private fun placeholderTextContent(
    placeholder: String,
) {
    androidx.compose.material.Text(
        text = placeholder,
    )
}
