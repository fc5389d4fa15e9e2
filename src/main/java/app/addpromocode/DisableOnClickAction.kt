/*
 * Keyboard action handler that drops focus through the held FocusManager, passing false so focus
 * is not forcibly cleared.
 */
package app.addpromocode

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

internal class DisableOnClickAction internal constructor(internal val state: FocusManager):
    Function1<KeyboardActionScope, Unit> {

    override fun invoke(p1: KeyboardActionScope) {
        state.clearFocus(false)
    }
}
