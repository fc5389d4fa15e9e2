/*
 * Renders an error string as Material text with font weight 500, one step above normal.
 */
package app.ui.registration

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Composable
private fun errorTextContent(
    errorText: String,
) {
    androidx.compose.material.Text(
        text = errorText,
        fontWeight = FontWeight(500),
    )
}
