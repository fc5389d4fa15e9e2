/*
 * Captures a label, the current text and an input callback, then renders NameField with all three
 * unchanged on each composition.
 */
package profile

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.profile.NameField

class ProfileFieldComposable(
    private val label: String,
    private val state: String,
    private val onInput: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        NameField(label, state, onInput)
    }
}
