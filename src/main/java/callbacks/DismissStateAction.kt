/*
 * Keyboard action callback that clears focus through the held FocusManager.
 */
package callbacks

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

/** Sets the held state to false. */
class DismissStateAction(private val dialogState: FocusManager) : (KeyboardActionScope) -> Unit {
    override fun invoke(dialog: KeyboardActionScope) {
        // false means clearing is not forced.
        dialogState.clearFocus(false)
    }
}
