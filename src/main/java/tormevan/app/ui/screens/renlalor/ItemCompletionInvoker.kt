/*
 * Keyboard action that moves focus to the requester after index. The index must be below the last
 * position, or the list lookup throws.
 */
package tormevan.app.ui.screens.renlalor

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

class ItemCompletionInvoker(
    private val items: List<FocusRequester>,
    private val index: Int
) : (KeyboardActionScope) -> Unit {
    override fun invoke(focus: KeyboardActionScope) {
        items[index + 1].requestFocus()
    }
}
