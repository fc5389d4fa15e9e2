/*
 * Keyboard action handler that clears focus from the focused element whenever the action fires,
 * calling clearFocus with force set to false.
 */
package profile

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class MarketingOptOutCallback(
    private val clearFlag: FocusManager
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(p1: KeyboardActionScope) {
        clearFlag.clearFocus(false)
    }
}
