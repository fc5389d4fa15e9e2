/*
 * Keyboard action callback that drops focus from the current field by calling clearFocus with
 * force set to false.
 */
package phoneconfirmation

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class ClearFocusLambda(private val focusState: FocusManager) : (KeyboardActionScope) -> Unit {
    override fun invoke(state: KeyboardActionScope) {
        focusState.clearFocus(false)
    }
}
