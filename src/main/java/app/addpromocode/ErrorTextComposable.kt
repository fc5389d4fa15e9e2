/*
 * Shows the given error message as Material text with default styling.
 */
package app.addpromocode

import androidx.compose.runtime.Composable
import androidx.compose.material.Text

@Composable
internal fun ErrorTextComposable(errorText: String) {
    Text(errorText)
}
