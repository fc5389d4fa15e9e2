/*
 * Holds a label string and draws it as a plain Material Text when invoked.
 */
package profile

import androidx.compose.runtime.Composable
import androidx.compose.material.Text

class HeaderTextComposable(private val label: String) {
    @Composable
    operator fun invoke() {
        Text(label)
    }
}
