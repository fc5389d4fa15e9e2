/*
 * Bundles a label, the current text, a change callback and the showClear flag, and forwards them
 * unchanged to ProfileTextField when composed.
 */
package profile

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.profile.ProfileTextField

class ProfileSectionComposable(
    private val label: String,
    private val state: String,
    private val onInput: (String) -> Unit,
    private val showClear: Boolean
) {
    @Composable
    operator fun invoke() {
        ProfileTextField(label, state, onInput, showClear)
    }
}
