/*
 * Keyboard action that clears the current focus. Force is false, so a component that has captured
 * focus keeps it.
 */
package tormevan.app.ui.screens.renlalor

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class ExpandedStateReset(
    private val expandedState: FocusManager
) : (KeyboardActionScope) -> Unit {
    override fun invoke(focus: KeyboardActionScope) {
        expandedState.clearFocus(false)
    }
}
