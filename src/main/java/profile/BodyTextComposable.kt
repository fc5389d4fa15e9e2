/*
 * Holds a string and renders it as a single Material Text when invoked.
 */
package profile

import androidx.compose.runtime.Composable
import androidx.compose.material.Text

class BodyTextComposable(private val text: String) {
    @Composable
    operator fun invoke() {
        Text(text)
    }
}
